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
import com.telrivo.wirelesskeyboard.listeners.HindiChars2KeyListener;
import com.telrivo.wirelesskeyboard.utils.Prefs;

/**
 * The Hindi keyboard. It starts on the first of the three character pages; the listeners switch
 * between them.
 */
public class HindiKeyboardFragment extends Fragment {
    /**
     * Static, set by newInstance and shared by all instances. It must be set before onCreateView
     * runs.
     */
    private static AppCompatActivity activity;

    public static HindiKeyboardFragment newInstance(AppCompatActivity activity) {
        HindiKeyboardFragment.activity = activity;
        return new HindiKeyboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keyboard, container, false);
        KeyboardView keyboardView = view.findViewById(R.id.keyboard_view);

        Keyboard keyboard = new Keyboard(activity, Prefs.isPortraitMode(activity)
                ? R.xml.hindi_chars_portrait : R.xml.hindi_chars);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(new HindiChars2KeyListener(activity, keyboard, keyboardView));
        return view;
    }
}
