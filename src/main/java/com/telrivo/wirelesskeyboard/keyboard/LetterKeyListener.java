package com.telrivo.wirelesskeyboard.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.home.ConnectTask;
import com.telrivo.wirelesskeyboard.listeners.EmojiKeyListener;
import com.telrivo.wirelesskeyboard.utils.Prefs;

/**
 * Handles keys on the letter keyboard. A letter key's code is its character, sent after the "1000"
 * prefix, in capitals while shifted. Key 951 swaps in the symbol keyboard and 1004 the emojis,
 * each with its own listener.
 */
public class LetterKeyListener implements KeyboardView.OnKeyboardActionListener {
    protected Keyboard keyboard;
    protected KeyboardView keyboardView;
    protected AppCompatActivity activity;
    protected boolean isPortrait;

    public LetterKeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
        // Orientation is read once, here, as in the other listeners.
        isPortrait = Prefs.isPortraitMode(activity);
    }

    /**
     * Press, release, text and swipe callbacks do nothing; only onKey sends anything.
     */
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
            case Keyboard.KEYCODE_DONE:
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;

            case Keyboard.KEYCODE_SHIFT:
                keyboard.setShifted(!keyboard.isShifted());
                keyboardView.invalidateAllKeys();
                break;

            // Switches to the symbol keyboard
            case 951:
                keyboard = new Keyboard(activity, R.xml.symbols);
                keyboardView.setKeyboard(keyboard);
                keyboardView.setOnKeyboardActionListener(symbolListener());
                break;

            // Switches to the emoji keyboard
            case 1004:
                keyboard = new Keyboard(activity, isPortrait ? R.xml.emojis_portrait : R.xml.emojis);
                keyboardView.setKeyboard(keyboard);
                keyboardView.setOnKeyboardActionListener(emojiListener());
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

            case 950:
                new ConnectTask(activity, false, "tab").execute();
                break;

            case 1014:
                // Space is sent bare, without the "1000" prefix used for letters.
                new ConnectTask(activity, false, Character.toString(' ')).execute();
                break;

            default:
                String letter = new String(Character.toChars(primaryCode));
                if (keyboard.isShifted()) {
                    letter = letter.toUpperCase();
                }
                new ConnectTask(activity, false, "1000" + letter).execute();
        }
    }

    /**
     * The listeners of the symbol and emoji keyboards, made after the keyboard is swapped in.
     */
    protected KeyboardView.OnKeyboardActionListener symbolListener() {
        return new SymbolKeyListener(activity, keyboard, keyboardView);
    }

    protected KeyboardView.OnKeyboardActionListener emojiListener() {
        return new EmojiKeyListener(activity, keyboard, keyboardView);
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
