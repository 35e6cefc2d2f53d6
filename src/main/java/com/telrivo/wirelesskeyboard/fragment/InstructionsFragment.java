/*
 * Inflates the instructions layout as this fragment's entire view. It holds no state and attaches
 * no listeners.
 */
package com.telrivo.wirelesskeyboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrivo.wirelesskeyboard.R;

/**
 * The help page with the steps to use the app.
 */
public class InstructionsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.instructions, container, false);
    }
}
