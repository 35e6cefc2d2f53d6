/*
 * Opens HomeNavigator with Hindi saved and walks the Devanagari keyboard's three pages. Code 1003
 * moves forward and 1002 moves back. On each page key 0 sends "1000" plus the page's first
 * character while delete keeps its layout label. Delete sends "-5" and code 1010 sends "le".
 */
package com.telrivo.wirelesskeyboard;

import static com.telrivo.wirelesskeyboard.FakePc.key;
import static com.telrivo.wirelesskeyboard.FakePc.prefs;
import static com.telrivo.wirelesskeyboard.FakePc.pressOnly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.telrivo.wirelesskeyboard.fragment.HindiKeyboardFragment;
import com.telrivo.wirelesskeyboard.home.HomeNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HindiKeyboardTest {

    /** Key 0 shows and sends the page's first character; the controls keep their layout labels. */
    private static void onPage(FakePc pc, KeyboardView view, String first) throws Exception {
        assertEquals(first, String.valueOf(key(view, 0).label));
        assertEquals("⌫", String.valueOf(key(view, Keyboard.KEYCODE_DELETE).label));
        // The sent message is the "1000" prefix followed by the character itself, matching the
        // label checked above.
        assertEquals("1000" + first, pc.press(view, 0));
    }

    @Test
    public void threePagesOfDevanagariWithControls() throws Exception {
        try (FakePc pc = new FakePc()) {
            prefs().edit().putString("language_selected", "hindi_language_selected").commit();
            HomeNavigator home = Robolectric.buildActivity(HomeNavigator.class).setup().get();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.navigated_frame)
                    instanceof HindiKeyboardFragment);
            KeyboardView view = home.findViewById(R.id.keyboard_view);

            onPage(pc, view, "\u0905");
            assertEquals("-5", pc.press(view, Keyboard.KEYCODE_DELETE));
            assertEquals("le", pc.press(view, 1010));
            // Page changes use pressOnly because they send nothing; a press would wait for a
            // message that never comes.
            pressOnly(view, 1003);
            onPage(pc, view, "\u092E");
            pressOnly(view, 1003);
            onPage(pc, view, "\u0966");
            pressOnly(view, 1002);
            // Stepping back with 1002 must reach the same pages in reverse, second page and then
            // first.
            onPage(pc, view, "\u092E");
            pressOnly(view, 1002);
            onPage(pc, view, "\u0905");
            // Back on the first page, the forward key shows its layout label again.
            assertEquals("Next", String.valueOf(key(view, 1003).label));
        }
    }
}
