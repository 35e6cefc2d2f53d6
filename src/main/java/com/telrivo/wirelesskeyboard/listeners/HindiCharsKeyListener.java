/*
 * Acts as the hub among the Hindi character pages. It labels the leading keys of its keyboard from
 * hindiCodes. In onKey it sends done and delete as decimal key codes, control codes 1010 to 1013
 * and 950 as fixed strings, 1014 as a space, and other codes as 1000 plus the matching table
 * character, each through a new ConnectTask. Codes 1002 and 1003 switch the view to the
 * hindi_chars or hindi_chars3 layout for the orientation read at construction, each with a
 * listener that relabels that layout; the replaced listener is simply dropped.
 */
package com.telrivo.wirelesskeyboard.listeners;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.utils.Prefs;
import com.telrivo.wirelesskeyboard.home.ConnectTask;

public class HindiCharsKeyListener implements KeyboardView.OnKeyboardActionListener {
    private AppCompatActivity activity;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private boolean portrait;

    public HindiCharsKeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
        portrait = Prefs.isPortraitMode(activity);

        relabelKeys(keyboard);
    }

    public void relabelKeys(Keyboard keyboard) {
        int size = keyboard.getKeys().size();
        Keyboard.Key[] keys = new Keyboard.Key[size];
        keys = keyboard.getKeys().toArray(keys);
        // This layout leaves ten trailing keys out of the table labelling rather than nine; with
        // 50 keys, indices 0 to 39 take the 40 entries.
        for (int i = 0; i < size-10; i++) {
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
                // Both cases read keyCodes[0] only for logging; the value sent is primaryCode as
                // decimal text, so done goes out as "-4" and delete as "-5".
                Log.e("Done", primaryCode+" "+keyCodes[0]);
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;
            case Keyboard.KEYCODE_DELETE:
                Log.e("Delete", primaryCode+" "+keyCodes[0]);
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;
            case 1002:
                if (portrait) {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars_portrait);
                } else {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars);
                }

                // setKeyboard comes first, and the new listener's constructor then rewrites labels
                // on the keyboard the view now holds.
                keyboardView.setKeyboard(keyboard);
                keyboardView.setOnKeyboardActionListener(new HindiChars2KeyListener(activity, keyboard, keyboardView));
                break;
            case 1003:
                if (portrait) {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars3_portrait);
                } else {
                    keyboard = new Keyboard(activity, R.xml.hindi_chars3);
                }
                keyboardView.setKeyboard(keyboard);
                keyboardView.setOnKeyboardActionListener(new HindiChars3KeyListener(activity, keyboard, keyboardView));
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
                // Negative codes must all be handled above, since this indexes hindiCodes with the
                // raw code; valid character codes are 0 to 39.
                new ConnectTask(activity, false, "1000" + new String(Character.toChars(hindiCodes[primaryCode]))).execute();
                break;
        }
    }

    private static final int[] hindiCodes = new int[] { 0x92E, 0x92F, 0x930, 0x931, 0x932, 0x933, 0x934, 0x935, 0x936, 0x937, 0x938, 0x939, 0x93A, 0x93B, 0x93C, 0x93D, 0x93E, 0x93F, 0x940, 0x941, 0x942, 0x943, 0x944, 0x945, 0x946, 0x947, 0x948, 0x949, 0x94A, 0x94B, 0x94C, 0x94D, 0x94E, 0x94F, 0x950, 0x951, 0x952, 0x953, 0x954, 0x955 };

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
