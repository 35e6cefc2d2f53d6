package com.telrivo.wirelesskeyboard.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.listeners.LanguageEmojiKeyListener;
import com.telrivo.wirelesskeyboard.listeners.LanguageKeyListener;

/**
 * Letter keyboard shown while a language is active. It handles the keys as LetterKeyListener
 * does, and its language key, labelled with languageLabel, opens the accent page of the language.
 * language and languageLabel pass on unchanged to the symbol, emoji and accent listeners.
 */
public class LanguageLetterKeyListener extends LetterKeyListener {
    private static final int LANGUAGE_KEY = 1001;
    private final String language;
    private final String languageLabel;

    public LanguageLetterKeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView, String language, String languageLabel) {
        super(activity, keyboard, keyboardView);
        this.language = language;
        this.languageLabel = languageLabel;

        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] == LANGUAGE_KEY) {
                key.label = languageLabel;
            }
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode != LANGUAGE_KEY) {
            super.onKey(primaryCode, keyCodes);
            return;
        }
        keyboard = new Keyboard(activity, accentLayout());
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(new LanguageKeyListener(activity, keyboard, keyboardView, language, languageLabel));
    }

    /**
     * The accent page of each language that LanguageKeyListener has a table for.
     */
    private int accentLayout() {
        switch (language) {
            case "french_language_selected":
                return R.xml.french_accents;
            case "spanish_language_selected":
                return R.xml.spanish_accents;
            case "portugese_language_selected":
                return R.xml.portugese_accents;
            case "german_language_selected":
                return R.xml.german_accents;
            case "italian_language_selected":
                return R.xml.italian_accents;
            default:
                return R.xml.romania_accents;
        }
    }

    @Override
    protected KeyboardView.OnKeyboardActionListener symbolListener() {
        return new LanguageSymbolKeyListener(activity, keyboard, keyboardView, language, languageLabel);
    }

    @Override
    protected KeyboardView.OnKeyboardActionListener emojiListener() {
        return new LanguageEmojiKeyListener(activity, keyboard, keyboardView, language, languageLabel);
    }
}
