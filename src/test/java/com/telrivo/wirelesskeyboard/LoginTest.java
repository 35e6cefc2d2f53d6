/*
 * Runs Login and HomeNavigator against a FakePc. A connect sends an empty line as the check, and
 * then the IP and the login_yes_no flag are saved. An empty octet is refused with a toast and
 * focus, and a closed port leaves the user on Login with a failure toast. In HomeNavigator, back
 * first closes the open drawer and only then sends "stop" and finishes. Results from the
 * background connect arrive on the main looper, hence waitUntil.
 */
package com.telrivo.wirelesskeyboard;

import static com.telrivo.wirelesskeyboard.FakePc.prefs;
import static com.telrivo.wirelesskeyboard.FakePc.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;

import com.telrivo.wirelesskeyboard.home.HomeNavigator;
import com.telrivo.wirelesskeyboard.home.Login;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Fills the four octet fields in order and clicks connect; parts needs at least four entries.
     */
    private static void type(Login login, String... parts) {
        int[] ids = {R.id.ip1, R.id.ip2, R.id.ip3, R.id.ip4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) login.findViewById(ids[i])).setText(parts[i]);
        }
        login.findViewById(R.id.connect).performClick();
    }

    @Test
    public void connectSavesTheIpLogsInAndOpensHome() throws Exception {
        try (FakePc pc = new FakePc()) {
            // The FakePc constructor wrote saved_ip, so clearing it makes the later check show
            // that Login saved the typed IP.
            prefs().edit().clear().commit();
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            type(login, "127", "0", "0", "1");

            // The connect check is a connection closed without a line, recorded as "".
            assertEquals("", pc.next());
            // getNextStartedActivity removes the intent it returns, so either condition is enough
            // to show the connect result was handled.
            waitUntil(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
            assertEquals("127.0.0.1", prefs().getString("saved_ip", null));
            assertTrue(prefs().getBoolean("login_yes_no", false));
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void aSavedLoginConnectsAtStartAndOpensHome() throws Exception {
        try (FakePc pc = new FakePc()) {
            // With the flag set and saved_ip from FakePc, Login connects on its own without any
            // typing.
            prefs().edit().putBoolean("login_yes_no", true).commit();
            Login login = Robolectric.buildActivity(Login.class).setup().get();

            assertEquals("", pc.next());
            waitUntil(login::isFinishing);
            Intent started = shadowOf(login).getNextStartedActivity();
            assertEquals(HomeNavigator.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyFieldGetsFocusAndNothingIsSent() throws Exception {
        try (FakePc pc = new FakePc()) {
            // Removing the IP that FakePc saved makes the null check below prove the refused input
            // wrote nothing.
            prefs().edit().remove("saved_ip").commit();
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            type(login, "127", "0", "", "1");

            assertEquals("Data cannot be empty", ShadowToast.getTextOfLatestToast());
            // Focus moves to the third field, the empty one.
            assertTrue(login.findViewById(R.id.ip3).hasFocus());
            assertNull(prefs().getString("saved_ip", null));
            assertTrue(pc.nothingSent());
        }
    }

    @Test
    public void noServerShowsTheFailureAndStaysOnLogin() throws Exception {
        // Constructing points the app at a free port and closing frees it, so the connect is
        // refused.
        new FakePc().close(); // a port with nothing listening
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, "127", "0", "0", "1");

        // The failure toast is posted from the connect's result, so the looper has to run until it
        // shows.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not connect to the PC"));
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("login_yes_no", false));
    }

    @Test
    public void backClosesAnOpenDrawerElseSendsStop() throws Exception {
        try (FakePc pc = new FakePc()) {
            HomeNavigator home = Robolectric.buildActivity(HomeNavigator.class).setup().get();
            DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
            // HomeNavigator starts with the drawer open, so the first back has a drawer to close.
            assertTrue(drawer.isDrawerOpen(Gravity.START));

            home.onBackPressed();
            // Advancing the clock one second runs the timed steps of the drawer's close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawer.computeScroll(); // the drawer's animation ends as on a drawn frame
            FakePc.idle();
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            // Closing the drawer must send nothing and leave the activity open.
            assertTrue(pc.nothingSent());
            assertFalse(home.isFinishing());

            // With the drawer closed, back sends "stop" before finishing.
            home.onBackPressed();
            assertEquals("stop", pc.next());
            assertTrue(home.isFinishing());
        }
    }
}
