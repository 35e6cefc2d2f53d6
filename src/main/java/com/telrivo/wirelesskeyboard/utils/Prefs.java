/*
 * Static readers for the app's "my_shared_preference" file, each opening it through the given
 * activity and returning the stored value, or a fixed default when the key is absent.
 */
package com.telrivo.wirelesskeyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

public class Prefs {

    public static String getEnglishLayoutSelected(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("my_shared_preference",
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("englishLayoutSelected", "qwerty");
    }

    public static String getSelectedLanguage(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("my_shared_preference",
                Context.MODE_PRIVATE);
        // Defaults to English, the value HomeNavigator.loadLanguageFragment maps to
        // KeyboardFragment.
        return sharedPreferences.getString("language_selected", "english_language_selected");
    }

    public static String getSavedIp(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("my_shared_preference",
                Context.MODE_PRIVATE);
        // Returns null when no address was saved, which Login checks before connecting
        // automatically.
        return sharedPreferences.getString(AppConstants.savedIpKey, null);
    }

    public static boolean isLoggedIn(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("my_shared_preference",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("login_yes_no", false);
    }

    public static boolean isPortraitMode(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("my_shared_preference",
                Context.MODE_PRIVATE);
        // Only the exact string "viewModePortraitSelected" counts as portrait, so a missing or any
        // other value gives landscape.
        return sharedPreferences.getString("viewModeSelected", "viewModeLandscapeSelected")
                .equals("viewModePortraitSelected");
    }
}
