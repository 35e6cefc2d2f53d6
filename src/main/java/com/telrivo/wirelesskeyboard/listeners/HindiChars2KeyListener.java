/*
 * Handles taps on a Hindi character page; the Hindi listeners swap one another in on the same
 * KeyboardView. The constructor labels the leading keys from hindiCodes. onKey sends done and
 * delete as their decimal key codes, a fixed set of control codes as short strings, code 1014 as
 * one space, and any other code as 1000 followed by the table character, each through a new
 * ConnectTask. Code 1003 loads the hindi_chars2 layout for the orientation read at construction
 * and installs a HindiCharsKeyListener over it.
 */
package com.telrivo.wirelesskeyboard.listeners;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.utils.Prefs;
import com.telrivo.wirelesskeyboard.home.ConnectTask;

public class HindiChars2KeyListener implements KeyboardView.OnKeyboardActionListener {
    private AppCompatActivity activity;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private boolean portrait;

    public HindiChars2KeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
        portrait = Prefs.isPortraitMode(this.activity);

        relabelKeys(keyboard);
    }

    public void relabelKeys(Keyboard keyboard) {
        int size = keyboard.getKeys().size();
        Keyboard.Key[] keys = new Keyboard.Key[size];
        keys = keyboard.getKeys().toArray(keys);
        // Only the first size - 9 keys take table characters, and the last nine keep their layout
        // labels; with 49 keys that covers indices 0 to 39, the whole 40-entry table, and more
        // keys would index past it.
        for (int i = 0; i < size-9; i++) {
            keys[i].label = new String(Character.toChars(hindiCodes[i]));
        }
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
            // KEYCODE_DONE and KEYCODE_DELETE are negative, so they have to be caught before the
            // default case uses the code as an array index.
            case Keyboard.KEYCODE_DONE:
                Log.e("Done", primaryCode+" "+keyCodes[0]);
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;
            case Keyboard.KEYCODE_DELETE:
                Log.e("Delete", primaryCode+" "+keyCodes[0]);
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;
            case 1003:
                if (portrait) {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars2_portrait);
                } else {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars2);
                }
                keyboardView.setKeyboard(keyboard);
                // The new listener relabels this keyboard from its own table, running after
                // setKeyboard within the same call.
                keyboardView.setOnKeyboardActionListener(new HindiCharsKeyListener(activity, keyboard, keyboardView));
                break;
            case 1010:
                new ConnectTask(activity, false, "le").execute();
                break;
            case 1011:
                new ConnectTask(activity, false, "up").execute();
                break;
            case 1012:
                new ConnectTask(activity, false, "do").execute();
                break;
            case 1013:
                new ConnectTask(activity, false, "ri").execute();
                break;
            case 950:
                new ConnectTask(activity, false, "tab").execute();
                break;
            case 1014:
                new ConnectTask(activity, false, Character.toString(' ')).execute();
                break;
            default:
                // A character key's code must equal its table position, 0 to 39, for the sent
                // character to match the label set by relabelKeys.
                new ConnectTask(activity, false, "1000" + new String(Character.toChars(hindiCodes[primaryCode]))).execute();
                break;
        }
    }

    private static final int[] hindiCodes = new int[] { 0x905, 0x906, 0x907, 0x908, 0x909, 0x90A, 0x90B, 0x90C, 0x90D, 0x90E, 0x90F, 0x910, 0x911, 0x912, 0x913, 0x914, 0x915, 0x916, 0x917, 0x918, 0x919, 0x91A, 0x91B, 0x91C, 0x91D, 0x91F, 0x920, 0x921, 0x922, 0x923, 0x924, 0x925, 0x926, 0x927, 0x928, 0x929, 0x92A, 0x92B, 0x92C, 0x92D };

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
