package com.telrivo.wirelesskeyboard.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.utils.Prefs;

/**
 * Lets the user pick the English layout (qwerty or azerty) and the view mode (landscape or
 * portrait). Each choice is saved in "my_shared_preference" as soon as a button is checked.
 */
public class SettingsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Static, set by newInstance and shared by all instances. It must be set before onCreateView
     * runs.
     */
    private static AppCompatActivity activity;

    public static SettingsFragment newInstance(AppCompatActivity activity) {
        SettingsFragment.activity = activity;
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);
        RadioGroup layoutGroup = view.findViewById(R.id.english_layout_group);
        RadioGroup viewModeGroup = view.findViewById(R.id.view_mode_group);

        // The saved choices are restored before the listeners are attached, so restoring them
        // does not trigger a write.
        layoutGroup.check(Prefs.getEnglishLayoutSelected(activity).equals("azerty")
                ? R.id.azerty_layout : R.id.qwerty_layout);
        viewModeGroup.check(Prefs.isPortraitMode(activity) ? R.id.portrait_mode : R.id.landscape_mode);

        layoutGroup.setOnCheckedChangeListener(this);
        viewModeGroup.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences sharedPref = activity.getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Values written here must match those Prefs reads.
        switch (checkedId) {
            case R.id.qwerty_layout:
                editor.putString("englishLayoutSelected", "qwerty");
                break;
            case R.id.azerty_layout:
                editor.putString("englishLayoutSelected", "azerty");
                break;
            case R.id.landscape_mode:
                editor.putString("viewModeSelected", "viewModeLandscapeSelected");
                break;
            case R.id.portrait_mode:
                editor.putString("viewModeSelected", "viewModePortraitSelected");
                break;
        }
        editor.commit();
    }
}
