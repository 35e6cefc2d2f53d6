/*
 * Handles taps on the Hindi page whose labels come from this file's hindiCodes table. Construction
 * records the orientation preference and relabels the given keyboard. onKey routes each code
 * through one switch: done and delete go out as their decimal key codes, the 1010 to 1013 and 950
 * keys as fixed short strings, 1014 as a space, and the rest as 1000 plus the table character,
 * each in its own ConnectTask. Code 1002 leaves this page by loading hindi_chars2 for the stored
 * orientation and attaching a HindiCharsKeyListener.
 */
package com.telrivo.wirelesskeyboard.listeners;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.utils.Prefs;
import com.telrivo.wirelesskeyboard.home.ConnectTask;

public class HindiChars3KeyListener implements KeyboardView.OnKeyboardActionListener {
    private AppCompatActivity activity;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private boolean portrait;

    public HindiChars3KeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
        // Captured once and reused by onKey, so the layout chosen on code 1002 reflects the
        // preference at the time this listener was built.
        portrait = Prefs.isPortraitMode(activity);

        relabelKeys(keyboard);
    }

    public void relabelKeys(Keyboard keyboard) {
        int size = keyboard.getKeys().size();
        Keyboard.Key[] keys = new Keyboard.Key[size];
        keys = keyboard.getKeys().toArray(keys);
        // Labels go to the first size - 9 keys by position; for a 49-key layout that is exactly
        // the 40 table entries, and the trailing nine keys keep their XML labels.
        for (int i = 0; i < size - 9; i++) {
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
            case Keyboard.KEYCODE_DONE:
                // keyCodes[0] is read only for the log line; the value sent is primaryCode itself,
                // so -4 becomes the string "-4".
                Log.e("Done", primaryCode + " " + keyCodes[0]);
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;
            case Keyboard.KEYCODE_DELETE:
                Log.e("Delete", primaryCode + " " + keyCodes[0]);
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;
            case 1002:
                if (portrait) {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars2_portrait);
                } else {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars2);
                }
                keyboardView.setKeyboard(keyboard);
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
                // Any code not matched above indexes hindiCodes directly, so character keys must
                // use codes 0 to 39 in label order.
                new ConnectTask(activity, false, "1000" + new String(Character.toChars(hindiCodes[primaryCode]))).execute();
                break;
        }
    }

    private static final int[] hindiCodes = new int[] { 0x966, 0x967, 0x968, 0x969, 0x96A, 0x96B, 0x96C, 0x96D, 0x96E, 0x96F, 0x956, 0x957, 0x958, 0x959, 0x95A, 0x95B, 0x95C, 0x95D, 0x95E, 0x95F, 0x960, 0x961, 0x962, 0x963, 0x964, 0x965, 0x971, 0x972, 0x973, 0x974, 0x975, 0x976, 0x977, 0x979, 0x97A, 0x97B, 0x97C, 0x97D, 0x97E, 0x97F };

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
