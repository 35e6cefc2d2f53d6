/*
 * Serves the emoji layout while a second language is active. Construction reads the orientation
 * preference and relabels the keys from emojiCodes, skipping one position. onKey either reloads
 * the emoji layout for that orientation with a replacement listener, or starts a ConnectTask
 * carrying 1000 followed by the tapped emoji. The language name and label play no part in sending;
 * they only travel into each replacement so the chain keeps them.
 */
package com.telrivo.wirelesskeyboard.listeners;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.utils.Prefs;
import com.telrivo.wirelesskeyboard.home.ConnectTask;

public class LanguageEmojiKeyListener implements KeyboardView.OnKeyboardActionListener {
    private AppCompatActivity activity;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private final String language;
    private final String languageLabel;
    private boolean portrait;

    public LanguageEmojiKeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView, String language, String languageLabel) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
        this.language = language;
        this.languageLabel = languageLabel;
        portrait = Prefs.isPortraitMode(activity);

        relabelKeys(keyboard);
    }

    private void relabelKeys(Keyboard keyboard) {
        int size = keyboard.getKeys().size();
        Keyboard.Key[] keys = new Keyboard.Key[size];
        keys = keyboard.getKeys().toArray(keys);

        // The key at size - 9 keeps its own label
        for (int i = 0; i < size; i++) {
            // Key index and table index move together, so with 49 keys index 40 is skipped,
            // matching the table's single 0 entry, and a layout of more than 49 keys would overrun
            // the table.
            if (i != size - 9) {
                keys[i].label = new String(Character.toChars(emojiCodes[i]));
            }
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
            case 1004:
                if (portrait) {
                    keyboard = new Keyboard(activity, R.xml.emojis_portrait);
                } else {
                    keyboard = new Keyboard(activity, R.xml.emojis);
                }
                keyboardView.setKeyboard(keyboard);
                // Passing language and languageLabel forward is what keeps them across reloads, as
                // no other code here reads them.
                keyboardView.setOnKeyboardActionListener(new LanguageEmojiKeyListener(activity, keyboard, keyboardView, language, languageLabel));
                break;
            default:
                // The raw key code is the table index, so emoji keys need codes 0 to 48; a code
                // point above 0xFFFF is sent as a two-char surrogate pair.
                new ConnectTask(activity, false, "1000" + new String(Character.toChars(emojiCodes[primaryCode]))).execute();
                break;
        }
    }

    private static final int[] emojiCodes = new int[] { 0x1F3B8, 0x1F3B6, 0x1F3B5, 0x1F38A, 0x1F389, 0x1F388, 0x1F385, 0x1F384, 0x1F382, 0x1F381, 0x1F37A, 0x1F379, 0x1F377, 0x1F374, 0x1F36B, 0x1F357, 0x1F355, 0x1F353, 0x1F352, 0x1F351, 0x1F34E, 0x1F34C, 0x1F349, 0x1F348, 0x1F340, 0x1F33B, 0x1F339, 0x1F334, 0x1F3C3, 0x1F40E, 0x1F412, 0x1F41C, 0x1F41E, 0x1F420, 0x1F42D, 0x1F436, 0x1F446, 0x1F447, 0x1F448, 0x1F449, 0, 0x1F453, 0x1F464, 0x1F46B, 0x1F47D, 0x1F48B, 0x1F493, 0x1F494, 0x1F495 };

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
