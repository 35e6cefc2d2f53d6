package com.telrivo.wirelesskeyboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.home.ConnectTask;

/**
 * Two keys for the slides shown on the PC: previous sends the left arrow, next the right arrow.
 */
public class PresentationModeFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, set by newInstance and shared by all instances. It must be set before a button is
     * clicked.
     */
    private static AppCompatActivity activity;

    public static PresentationModeFragment newInstance(AppCompatActivity activity) {
        PresentationModeFragment.activity = activity;
        return new PresentationModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presentation_mode, container, false);
        view.findViewById(R.id.previous_slide).setOnClickListener(this);
        view.findViewById(R.id.next_slide).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_slide:
                new ConnectTask(activity, false, "le").execute();
                break;
            case R.id.next_slide:
                new ConnectTask(activity, false, "ri").execute();
                break;
        }
    }
}
