package com.telrivo.wirelesskeyboard.fragment;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.keyboard.LanguageLetterKeyListener;
import com.telrivo.wirelesskeyboard.utils.Prefs;

/**
 * The keyboard of a premium language: the English letters plus a key, labelled with the
 * language's name, that opens the language's accent page.
 */
public class LanguageKeyboardFragment extends Fragment {
    /**
     * Static, set by newInstance and shared by all instances. It must be set before onCreateView
     * runs.
     */
    private static AppCompatActivity activity;
    private static String language;
    private static String languageLabel;

    public static LanguageKeyboardFragment newInstance(AppCompatActivity activity,
                                                       String language, String languageLabel) {
        LanguageKeyboardFragment.activity = activity;
        LanguageKeyboardFragment.language = language;
        LanguageKeyboardFragment.languageLabel = languageLabel;
        return new LanguageKeyboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keyboard, container, false);
        KeyboardView keyboardView = view.findViewById(R.id.keyboard_view);

        boolean isPortrait = Prefs.isPortraitMode(activity);
        Keyboard keyboard;
        if (Prefs.getEnglishLayoutSelected(activity).equals("azerty")) {
            keyboard = new Keyboard(activity, isPortrait ? R.xml.azerty_with_language_portrait
                    : R.xml.azerty_with_language);
        } else {
            keyboard = new Keyboard(activity, isPortrait ? R.xml.qwerty_with_language_portrait
                    : R.xml.qwerty_with_language);
        }

        // The second-to-last key is the emoji key, labelled with a smiley.
        int size = keyboard.getKeys().size();
        keyboard.getKeys().get(size - 2).label = new String(Character.toChars(0x1F60A));
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(new LanguageLetterKeyListener(activity, keyboard,
                keyboardView, language, languageLabel));
        return view;
    }
}
