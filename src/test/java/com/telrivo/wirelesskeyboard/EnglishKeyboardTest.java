/*
 * Robolectric tests for the English keyboard screen. Each test saves a layout and view mode,
 * starts HomeNavigator and presses keys through the keyboard view. The tests check the messages
 * LetterKeyListener sends and the smiley on the second-to-last key. They also check that the 951
 * and 1004 keys swap in their listeners, and that coming back from the symbols keeps the chosen
 * layout.
 */
package com.telrivo.wirelesskeyboard;

import static com.telrivo.wirelesskeyboard.FakePc.key;
import static com.telrivo.wirelesskeyboard.FakePc.listener;
import static com.telrivo.wirelesskeyboard.FakePc.prefs;
import static com.telrivo.wirelesskeyboard.FakePc.pressOnly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.telrivo.wirelesskeyboard.fragment.KeyboardFragment;
import com.telrivo.wirelesskeyboard.home.HomeNavigator;
import com.telrivo.wirelesskeyboard.keyboard.LetterKeyListener;
import com.telrivo.wirelesskeyboard.keyboard.SymbolKeyListener;
import com.telrivo.wirelesskeyboard.listeners.EmojiKeyListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnglishKeyboardTest {
    private static final String SMILEY = new String(Character.toChars(0x1F60A));

    private static KeyboardView home(String layout, String viewMode) {
        // The prefs are written before the activity is built, because the keyboard fragment reads
        // the layout and view mode in onCreateView.
        prefs().edit().putString("language_selected", "english_language_selected")
                .putString("englishLayoutSelected", layout).putString("viewModeSelected", viewMode)
                .commit();
        HomeNavigator home = Robolectric.buildActivity(HomeNavigator.class).setup().get();
        // With English selected the frame must hold KeyboardFragment; otherwise the keys pressed
        // below would go to another listener.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.navigated_frame)
                instanceof KeyboardFragment);
        return home.findViewById(R.id.keyboard_view);
    }

    private static String secondToLastLabel(KeyboardView view) {
        List<Keyboard.Key> keys = view.getKeyboard().getKeys();
        // KeyboardFragment relabels this key with the smiley, so the returned label is compared to
        // SMILEY.
        return String.valueOf(keys.get(keys.size() - 2).label);
    }

    @Test
    public void lettersShiftAndControlKeysSendTheirMessages() throws Exception {
        try (FakePc pc = new FakePc()) {
            KeyboardView view = home("qwerty", "viewModeLandscapeSelected");
            assertEquals(SMILEY, secondToLastLabel(view));
            // 113 is the code of q and is sent as "1000q". After one shift press it goes out as a
            // capital, and a second shift press undoes that.
            assertEquals("1000q", pc.press(view, 113));
            // pressOnly is used for keys that LetterKeyListener sends nothing for: shift here, and
            // the 951 and 1004 switches below.
            pressOnly(view, Keyboard.KEYCODE_SHIFT);
            assertEquals("1000Q", pc.press(view, 113));
            pressOnly(view, Keyboard.KEYCODE_SHIFT);
            assertEquals("1000q", pc.press(view, 113));
            // KEYCODE_DELETE is -5 and KEYCODE_DONE is -4, and both are sent as decimal text.
            // Space is sent bare, while tab and up are sent as words.
            assertEquals("-5", pc.press(view, Keyboard.KEYCODE_DELETE));
            assertEquals("-4", pc.press(view, Keyboard.KEYCODE_DONE));
            assertEquals(" ", pc.press(view, 1014));
            assertEquals("tab", pc.press(view, 950));
            assertEquals("up", pc.press(view, 1011));
        }
    }

    @Test
    public void azertyPortraitKeepsAzertyAcrossTheSymbolsAndShowsEmojis() throws Exception {
        try (FakePc pc = new FakePc()) {
            KeyboardView view = home("azerty", "viewModePortraitSelected");
            // In the azerty layout the first key is a, which tells it apart from qwerty.
            assertEquals("a", String.valueOf(view.getKeyboard().getKeys().get(0).label));

            pressOnly(view, 951);
            assertEquals(SymbolKeyListener.class, listener(view).getClass());
            assertEquals("10001", pc.press(view, 0));
            pressOnly(view, 951);
            // Back on the letters, the listener must be the plain LetterKeyListener again, with
            // azerty's first key and the smiley label.
            assertEquals(LetterKeyListener.class, listener(view).getClass());
            assertEquals("a", String.valueOf(view.getKeyboard().getKeys().get(0).label));
            assertEquals(SMILEY, secondToLastLabel(view));

            pressOnly(view, 1004);
            assertEquals(EmojiKeyListener.class, listener(view).getClass());
            String guitar = new String(Character.toChars(0x1F3B8));
            // The portrait emoji page starts with a guitar, which is sent with the same "1000"
            // prefix as a letter.
            assertEquals(guitar, String.valueOf(key(view, 0).label));
            assertEquals("1000" + guitar, pc.press(view, 0));
        }
    }
}
