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
import com.telrivo.wirelesskeyboard.keyboard.LetterKeyListener;
import com.telrivo.wirelesskeyboard.utils.Prefs;

/**
 * The English keyboard: the qwerty or azerty letters, by the saved layout and view mode.
 */
public class KeyboardFragment extends Fragment {
    /**
     * Static, set by newInstance and shared by all instances. It must be set before onCreateView
     * runs.
     */
    private static AppCompatActivity activity;

    public static KeyboardFragment newInstance(AppCompatActivity activity) {
        KeyboardFragment.activity = activity;
        return new KeyboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keyboard, container, false);
        KeyboardView keyboardView = view.findViewById(R.id.keyboard_view);

        boolean isPortrait = Prefs.isPortraitMode(activity);
        Keyboard keyboard;
        if (Prefs.getEnglishLayoutSelected(activity).equals("azerty")) {
            keyboard = new Keyboard(activity, isPortrait ? R.xml.azerty_portrait : R.xml.azerty);
        } else {
            keyboard = new Keyboard(activity, isPortrait ? R.xml.qwerty_portrait : R.xml.qwerty);
        }

        // The second-to-last key is the emoji key, labelled with a smiley.
        int size = keyboard.getKeys().size();
        keyboard.getKeys().get(size - 2).label = new String(Character.toChars(0x1f60a));
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(new LetterKeyListener(activity, keyboard, keyboardView));
        return view;
    }
}
