/*
 * Handles key presses on the symbol keyboard shown in language mode and sends each press as a
 * short string through a new ConnectTask. Delete and done send their own key code as text, codes
 * 1010 to 1014 send fixed strings, and any other code indexes symbolCodes and is sent after a
 * "1000" prefix. Code 951 builds the letter keyboard with a language key, installs it on the same
 * KeyboardView and hands control to a new LanguageLetterKeyListener. language and languageLabel
 * are passed to that listener unchanged; this class uses them for nothing else.
 */
package com.telrivo.wirelesskeyboard.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.home.ConnectTask;
import com.telrivo.wirelesskeyboard.utils.Prefs;

public class LanguageSymbolKeyListener implements KeyboardView.OnKeyboardActionListener {
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private AppCompatActivity activity;
    private final String languageLabel;
    // Characters sent for the symbol keys, indexed by key code
    private static final int[] symbolCodes = {49, 50, 51, 52, 53, 54, 55, 56, 57, 48, 123, 125, 91, 93, 40, 41, 42, 43, 45, 47, 95, 34, 39, 59, 61, 38, 36, 37, 92, 35, 63, 64, 33, 58, 60, 62, 126, 96, 124};
    private boolean isPortrait;
    private final String language;

    public LanguageSymbolKeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView, String language, String languageLabel) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
        this.language = language;
        this.languageLabel = languageLabel;
        // Read once here, so an orientation preference changed after construction takes effect
        // only when a new listener is built.
        isPortrait = Prefs.isPortraitMode(activity);
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // KEYCODE_DELETE is -5 in android.inputmethodservice.Keyboard, so this sends the
                // text "-5".
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;

            // Switches back to the letter keyboard with the language key
            case 951:
                // Any layout value other than "azerty" falls to the qwerty layouts; the portrait
                // flag then picks the portrait or the landscape XML.
                if (Prefs.getEnglishLayoutSelected(activity).equals("azerty")) {
                    if (isPortrait) {
                        keyboard = new Keyboard(activity, R.xml.azerty_with_language_portrait);
                    }else {
                        keyboard = new Keyboard(activity, R.xml.azerty_with_language);
                    }
                } else {
                    if (isPortrait) {
                        keyboard = new Keyboard(activity, R.xml.qwerty_with_language_portrait);
                    }else {
                        keyboard = new Keyboard(activity, R.xml.qwerty_with_language);
                    }
                }

                keyboardView.setKeyboard(keyboard);
                // This replaces the current listener on the view, so this instance gets no further
                // key events after this line.
                keyboardView.setOnKeyboardActionListener(new LanguageLetterKeyListener(activity, keyboard, keyboardView, language, languageLabel));
                break;

            case Keyboard.KEYCODE_DONE:
                // Reads keyCodes[0], so the done key must supply at least one code; KEYCODE_DONE
                // is -4, so the text "-4" is sent.
                Log.e("Done", Integer.toString(primaryCode) + " " + Integer.toString(keyCodes[0]));
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;

            case 1011:
                new ConnectTask(activity, false, "up").execute();
                break;

            case 1012:
                new ConnectTask(activity, false, "do").execute();
                break;

            case 1010:
                new ConnectTask(activity, false, "le").execute();
                break;

            case 1013:
                new ConnectTask(activity, false, "ri").execute();
                break;

            case 1014:
                // Sends a string of one space character.
                new ConnectTask(activity, false, Character.toString(' ')).execute();
                break;
            default:
                // symbolCodes has 39 entries, so only primary codes 0 to 38 reach an entry, and
                // any other code throws ArrayIndexOutOfBoundsException; for example, code 0 sends
                // "1000" followed by the character whose code point is 49.
                new ConnectTask(activity, false, "1000" + new String(Character.toChars(symbolCodes[primaryCode]))).execute();
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
