/*
 * Handles key presses on the plain symbol keyboard and sends each press as a short string through
 * a new ConnectTask, with the same key codes and strings as LanguageSymbolKeyListener. Delete and
 * done send their key code as text, codes 1010 to 1014 send fixed strings, and any other code
 * indexes symbolCodes behind a "1000" prefix. Code 951 loads the letter layout without a language
 * key, relabels one of its keys, installs it on the same KeyboardView and hands control to a new
 * LetterKeyListener.
 */
package com.telrivo.wirelesskeyboard.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.home.ConnectTask;
import com.telrivo.wirelesskeyboard.utils.Prefs;

public class SymbolKeyListener implements KeyboardView.OnKeyboardActionListener {
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private AppCompatActivity activity;
    // Characters sent for the symbol keys, indexed by key code
    private static final int[] symbolCodes = {49, 50, 51, 52, 53, 54, 55, 56, 57, 48, 123, 125, 91, 93, 40, 41, 42, 43, 45, 47, 95, 34, 39, 59, 61, 38, 36, 37, 92, 35, 63, 64, 33, 58, 60, 62, 126, 96, 124};
    private boolean isPortrait;

    public SymbolKeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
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
                // KEYCODE_DELETE is -5, so this sends the text "-5".
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;

            // Switches back to the letter keyboard
            case 951:
                // Any layout value other than "azerty" falls to the qwerty layouts; the portrait
                // flag then picks the portrait or the landscape XML.
                if (Prefs.getEnglishLayoutSelected(activity).equals("azerty")) {
                    if (isPortrait) {
                        keyboard = new Keyboard(activity, R.xml.azerty_portrait);
                    }else {
                        keyboard = new Keyboard(activity, R.xml.azerty);
                    }
                } else {
                    if (isPortrait) {
                        keyboard = new Keyboard(activity, R.xml.qwerty_portrait);
                    }else {
                        keyboard = new Keyboard(activity, R.xml.qwerty);
                    }
                }

                // The second-to-last key gets the character at code point 0x1f60a as its label, so
                // the loaded layout needs at least two keys, or get(size - 2) throws
                // IndexOutOfBoundsException.
                int size = keyboard.getKeys().size();
                keyboard.getKeys().get(size - 2).label = new String(Character.toChars(0x1f60a));
                keyboardView.setKeyboard(keyboard);
                // This replaces the current listener on the view, so this instance gets no further
                // key events after this line.
                keyboardView.setOnKeyboardActionListener(new LetterKeyListener(activity, keyboard, keyboardView));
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
                // Only primary codes 0 to 38 index the 39 entries of symbolCodes; for example,
                // code 10 sends "1000" followed by the character whose code point is 123.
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
