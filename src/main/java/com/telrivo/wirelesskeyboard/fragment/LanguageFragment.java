/*
 * Lets the user pick the keyboard language from eight radio buttons and saves the choice.
 * onCreateView finds the views and disables the six buttons other than English and Hindi unless
 * BillingManager reports purchases. It then checks the button that matches the saved language, and
 * only after that installs the listener that writes each new choice to shared preferences. A saved
 * value is a string such as "french_language_selected", and the same strings appear in both the
 * restore switch and the listener, so they must be changed together. The activity is kept in a
 * static field set by newInstance and serves as the context for reading and writing preferences.
 */
package com.telrivo.wirelesskeyboard.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.billing.BillingManager;
import com.telrivo.wirelesskeyboard.utils.Prefs;

public class LanguageFragment extends android.support.v4.app.Fragment {
    /**
     * Static, set by newInstance and shared by all instances. It must be set before onCreateView runs.
     */
    private static android.support.v7.app.AppCompatActivity activity;
    /**
     * Taken from BillingManager.getInstance() each time the view is created, so
     * updateLanguageOptions sees the purchases as they are at that point.
     */
    private BillingManager billingManager;
    private RadioGroup languageGroup;
    private RadioButton englishButton;
    private RadioButton hindiButton;
    private RadioButton frenchButton;
    private RadioButton spanishButton;
    private RadioButton germanButton;
    private RadioButton italianButton;
    private RadioButton romanianButton;
    private RadioButton portugueseButton;
    private TextView messageView;

    public static LanguageFragment newInstance(android.support.v7.app.AppCompatActivity activity) {
        LanguageFragment.activity = activity;
        return new LanguageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.language, container, false);
        languageGroup = (RadioGroup) view.findViewById(R.id.choose_language_radio_group);

        englishButton = (RadioButton) view.findViewById(R.id.english_language);
        hindiButton = (RadioButton) view.findViewById(R.id.hindi_language);
        portugueseButton = (RadioButton) view.findViewById(R.id.portugese_language);
        frenchButton = (RadioButton) view.findViewById(R.id.french_language);
        germanButton = (RadioButton) view.findViewById(R.id.german_language);
        italianButton = (RadioButton) view.findViewById(R.id.italian_language);
        spanishButton = (RadioButton) view.findViewById(R.id.spanish_language);
        romanianButton = (RadioButton) view.findViewById(R.id.romanian_language);
        messageView = (TextView) view.findViewById(R.id.upgrade_to_premium_language_message);

        // Must be assigned before updateLanguageOptions runs, because that method reads purchases
        // through this field.
        billingManager = BillingManager.getInstance();

        // The enabled state is set once per view creation; a purchase made while this view is
        // showing appears only when the view is created again.
        updateLanguageOptions();

        // A switch on a String throws NullPointerException when the value is null, so this must be
        // non-null; a value that matches no case leaves every button unchecked.
        String language = Prefs.getSelectedLanguage(activity);
        switch (language) {
            case "english_language_selected": {
                englishButton.setChecked(true);
                break;
            }
            case "hindi_language_selected": {
                hindiButton.setChecked(true);
                break;
            }
            case "spanish_language_selected": {
                spanishButton.setChecked(true);
                break;
            }
            case "portugese_language_selected": {
                portugueseButton.setChecked(true);
                break;
            }
            case "italian_language_selected": {
                italianButton.setChecked(true);
                break;
            }
            case "french_language_selected": {
                frenchButton.setChecked(true);
                break;
            }
            // The Romanian value is "romania_language_selected", the same string the listener
            // writes for R.id.romanian_language, so the two stay matched.
            case "romania_language_selected": {
                romanianButton.setChecked(true);
                break;
            }
            case "german_language_selected": {
                germanButton.setChecked(true);
                break;
            }
        }

        // The listener is installed after the button is checked above, so those setChecked calls
        // do not fire it and do not rewrite the saved value.
        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SharedPreferences sharedPref = activity.getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // An id that matches no case leaves the editor with no changes, so the commit
                // below writes nothing new.
                switch (checkedId) {
                    case R.id.english_language: {
                        editor.putString("language_selected", "english_language_selected");
                        break;
                    }
                    case R.id.french_language: {
                        editor.putString("language_selected", "french_language_selected");
                        break;
                    }
                    case R.id.portugese_language: {
                        editor.putString("language_selected", "portugese_language_selected");
                        break;
                    }
                    case R.id.hindi_language: {
                        editor.putString("language_selected", "hindi_language_selected");
                        break;
                    }
                    case R.id.german_language: {
                        editor.putString("language_selected", "german_language_selected");
                        break;
                    }
                    case R.id.italian_language: {
                        editor.putString("language_selected", "italian_language_selected");
                        break;
                    }
                    case R.id.romanian_language: {
                        editor.putString("language_selected", "romania_language_selected");
                        break;
                    }
                    case R.id.spanish_language: {
                        editor.putString("language_selected", "spanish_language_selected");
                        break;
                    }
                }
                // commit writes synchronously before the callback returns, so a read of the
                // preference right afterwards sees the new value.
                editor.commit();
            }
        });

        return view;
    }

    // Languages other than English and Hindi are only available to premium users
    private void updateLanguageOptions() {
        // Only a null result locks the options; this method never disables English or Hindi,
        // whatever the result.
        if (billingManager.getPurchases() == null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("Upgrade to premium to unlock all languages");
            frenchButton.setEnabled(Boolean.FALSE);
            portugueseButton.setEnabled(Boolean.FALSE);
            spanishButton.setEnabled(Boolean.FALSE);
            italianButton.setEnabled(Boolean.FALSE);
            germanButton.setEnabled(Boolean.FALSE);
            romanianButton.setEnabled(Boolean.FALSE);
        } else {
            messageView.setVisibility(View.GONE);
            frenchButton.setEnabled(Boolean.TRUE);
            portugueseButton.setEnabled(Boolean.TRUE);
            spanishButton.setEnabled(Boolean.TRUE);
            italianButton.setEnabled(Boolean.TRUE);
            germanButton.setEnabled(Boolean.TRUE);
            romanianButton.setEnabled(Boolean.TRUE);
        }
    }
}
