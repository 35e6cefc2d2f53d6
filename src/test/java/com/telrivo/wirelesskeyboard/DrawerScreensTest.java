/*
 * Robolectric tests that open each drawer screen of HomeNavigator the way a menu tap does, then
 * check what the screen saves, shows or sends. Messages to the PC are read back from a FakePc
 * opened in try-with-resources, which closes it when each test ends. The last test checks the
 * instructions page inside HelpActivity instead.
 */
package com.telrivo.wirelesskeyboard;

import static com.telrivo.wirelesskeyboard.FakePc.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.telrivo.wirelesskeyboard.home.HelpActivity;
import com.telrivo.wirelesskeyboard.home.HomeNavigator;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /** Starts Home and opens a drawer item as the user does. */
    static HomeNavigator open(int item) {
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist before an item is selected.
        HomeNavigator home = Robolectric.buildActivity(HomeNavigator.class).setup().get();
        select(home, item);
        return home;
    }

    static void select(HomeNavigator home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Calls the selection handler directly with the menu item, as a drawer tap would, and runs
        // FakePc.idle() before the caller reads any views.
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
        FakePc.idle();
    }

    static boolean checked(Activity activity, int id) {
        // Radio buttons implement Checkable, so this check works for any of the radio button ids.
        return ((Checkable) activity.findViewById(id)).isChecked();
    }

    @Test
    public void settingsSaveTheChoicesAndShowThemOnReopening() {
        HomeNavigator home = open(R.id.settings_nav);
        // Each click fires onCheckedChanged, which commits straight away, so the prefs can be read
        // right after the clicks.
        home.findViewById(R.id.azerty_layout).performClick();
        home.findViewById(R.id.portrait_mode).performClick();
        assertEquals("azerty", prefs().getString("englishLayoutSelected", null));
        assertEquals("viewModePortraitSelected", prefs().getString("viewModeSelected", null));

        // Selecting the item again shows the settings screen anew. Its buttons can only be checked
        // if onCreateView restored them from the saved values.
        select(home, R.id.settings_nav);
        assertTrue(checked(home, R.id.azerty_layout));
        assertTrue(checked(home, R.id.portrait_mode));
    }

    @Test
    public void presentationKeysSendLeftAndRight() throws Exception {
        try (FakePc pc = new FakePc()) {
            HomeNavigator home = open(R.id.presentation_nav);
            home.findViewById(R.id.previous_slide).performClick();
            assertEquals("le", pc.next());
            home.findViewById(R.id.next_slide).performClick();
            assertEquals("ri", pc.next());
        }
    }

    @Test
    public void speechAsksTheRecognizerAndTypesItsText() throws Exception {
        try (FakePc pc = new FakePc()) {
            HomeNavigator home = open(R.id.speak_nav);
            home.findViewById(R.id.speak_button).performClick();
            // The fragment's startActivityForResult goes through the host activity, so the
            // recognizer intent is read from the activity's shadow.
            Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

            Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                    new ArrayList<>(Collections.singletonList("hello world")));
            // receiveResult delivers the answer to the activity, which passes it on to the
            // fragment's onActivityResult.
            shadowOf(home).receiveResult(asked, Activity.RESULT_OK, data);
            assertEquals("1000hello world", pc.next());
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        HomeNavigator home = open(R.id.rate_app_nav);
        home.findViewById(R.id.rate_app_button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.telrivo.wirelesskeyboard", started.getDataString());
    }

    @Test
    public void helpsSecondPageShowsTheInstructions() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = help.findViewById(R.id.pager);
        // Passing false jumps to the page without a smooth scroll, so the page is already in place
        // after idling.
        pager.setCurrentItem(1, false);
        FakePc.idle();
        String instructions = help.getString(R.string.instructions);
        boolean shown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen. Only
            // that page can count as showing the instructions.
            shown |= page.getLeft() == pager.getScrollX() && page instanceof TextView
                    && instructions.equals(((TextView) page).getText().toString());
        }
        assertTrue(shown);
    }
}
