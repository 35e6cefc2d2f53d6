/*
 * Asks the system speech recognizer for free-form text when the speak button is clicked. When the
 * recognizer answers with OK, its first result is sent to the PC as one ConnectTask message, using
 * the same "1000" prefix that LetterKeyListener gives letter keys. The click starts the
 * recognizer, and onActivityResult receives its answer, matched by SPEECH_REQUEST.
 */
package com.telrivo.wirelesskeyboard.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.home.ConnectTask;

import java.util.List;

/**
 * Starts the device's speech recognizer and types the first text it returns on the PC.
 */
public class SpeechToTextFragment extends Fragment {
    /**
     * Request code that ties the recognizer's answer to this request; onActivityResult ignores any
     * other code.
     */
    private static final int SPEECH_REQUEST = 1;
    /**
     * Static, set by newInstance and shared by all instances. It must be set before a result
     * arrives.
     */
    private static AppCompatActivity activity;

    public static SpeechToTextFragment newInstance(AppCompatActivity activity) {
        SpeechToTextFragment.activity = activity;
        return new SpeechToTextFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speech_to_text, container, false);
        view.findViewById(R.id.speak_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try {
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult. If no recognizer is installed the call throws, and a toast
                    // is shown instead.
                    startActivityForResult(intent, SPEECH_REQUEST);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Speech recognition is not available on this device",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition returns a result code other than RESULT_OK. That case, a foreign
        // request code and null data all return here without sending anything.
        if (requestCode != SPEECH_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results != null && !results.isEmpty()) {
            // Only the first text is typed. For "hello world" the message is "1000hello world".
            new ConnectTask(activity, false, "1000" + results.get(0)).execute();
        }
    }
}
