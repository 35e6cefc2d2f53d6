/*
 * Opens HomeNavigator with a premium language saved and follows the keyboard's listener swaps,
 * checked by exact class. The key labelled with the language (code 1001) opens an accent page
 * served by LanguageKeyListener, and code 30 returns to LanguageLetterKeyListener. Code 951
 * switches to LanguageSymbolKeyListener and back. Every typed key sends "1000" followed by its
 * character.
 */
package com.telrivo.wirelesskeyboard;

import static com.telrivo.wirelesskeyboard.FakePc.key;
import static com.telrivo.wirelesskeyboard.FakePc.listener;
import static com.telrivo.wirelesskeyboard.FakePc.prefs;
import static com.telrivo.wirelesskeyboard.FakePc.pressOnly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.KeyboardView;

import com.telrivo.wirelesskeyboard.fragment.LanguageKeyboardFragment;
import com.telrivo.wirelesskeyboard.home.HomeNavigator;
import com.telrivo.wirelesskeyboard.keyboard.LanguageLetterKeyListener;
import com.telrivo.wirelesskeyboard.keyboard.LanguageSymbolKeyListener;
import com.telrivo.wirelesskeyboard.listeners.LanguageKeyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageKeyboardTest {

    /**
     * The language is saved before the activity is built, since the assertion below shows the
     * fragment is chosen during setup.
     */
    private static KeyboardView home(String language) {
        prefs().edit().putString("language_selected", language).commit();
        HomeNavigator home = Robolectric.buildActivity(HomeNavigator.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.navigated_frame)
                instanceof LanguageKeyboardFragment);
        return home.findViewById(R.id.keyboard_view);
    }

    @Test
    public void frenchKeyOpensTheAccentsAndBackToTheLetters() throws Exception {
        try (FakePc pc = new FakePc()) {
            KeyboardView view = home("french_language_selected");
            assertEquals("French", String.valueOf(key(view, 1001).label));
            pressOnly(view, 1001);
            // assertEquals on the class, not instanceof, so a subclass of the expected listener
            // would fail.
            assertEquals(LanguageKeyListener.class, listener(view).getClass());
            assertEquals("1000ù", pc.press(view, 0));
            // Code 30 on the accent page leads back to the letter layout.
            pressOnly(view, 30);
            assertEquals(LanguageLetterKeyListener.class, listener(view).getClass());
            // Letter keys carry the character code: 113 is 'q'.
            assertEquals("1000q", pc.press(view, 113));
        }
    }

    @Test
    public void germanSymbolsKeepTheLanguageAndItsAccents() throws Exception {
        try (FakePc pc = new FakePc()) {
            KeyboardView view = home("german_language_selected");
            // The same code 951 switches into the symbols and, below, back out.
            pressOnly(view, 951);
            assertEquals(LanguageSymbolKeyListener.class, listener(view).getClass());
            assertEquals("1000{", pc.press(view, 10));
            pressOnly(view, 951);
            assertEquals(LanguageLetterKeyListener.class, listener(view).getClass());
            // After the symbols round trip the language key still names German, so the language
            // was kept.
            assertEquals("German", String.valueOf(key(view, 1001).label));
            pressOnly(view, 1001);
            assertEquals("1000ß", pc.press(view, 3));
        }
    }
}
