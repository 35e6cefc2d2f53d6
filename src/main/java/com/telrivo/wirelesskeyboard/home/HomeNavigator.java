/*
 * Hosts the main screen: a navigation drawer whose menu picks which fragment fills the
 * navigated_frame container, with FragmentSwitcher doing each swap. On creation it applies the
 * saved orientation, loads the keyboard for the saved language, opens the drawer and starts the
 * shared BillingManager so its purchase list can be read later. Back first closes an open drawer;
 * otherwise a ConnectTask is run with a "stop" argument and the activity finishes, showing an ad
 * only when no purchase has been recorded.
 */
package com.telrivo.wirelesskeyboard.home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.billing.BillingManager;
import com.telrivo.wirelesskeyboard.fragment.HindiKeyboardFragment;
import com.telrivo.wirelesskeyboard.fragment.KeyboardFragment;
import com.telrivo.wirelesskeyboard.fragment.LanguageFragment;
import com.telrivo.wirelesskeyboard.fragment.LanguageKeyboardFragment;
import com.telrivo.wirelesskeyboard.fragment.PresentationModeFragment;
import com.telrivo.wirelesskeyboard.fragment.RateAppFragment;
import com.telrivo.wirelesskeyboard.fragment.SettingsFragment;
import com.telrivo.wirelesskeyboard.fragment.SpeechToTextFragment;
import com.telrivo.wirelesskeyboard.fragment.UpgradeToPremiumFragment;
import com.telrivo.wirelesskeyboard.utils.Prefs;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class HomeNavigator extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    /**
     * The process-wide BillingManager singleton; PortraitActivityForBilling uses the same
     * instance, so purchases recorded there are seen here too.
     */
    private BillingManager billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_navigator);

        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // update the orientation depending on the orientation mode selected from the settings menu.
        updateOrientation();
        // Fills the frame on creation with the keyboard for the saved language; an unknown saved
        // value leaves the frame empty.
        loadLanguageFragment();

        drawerLayout.openDrawer(Gravity.START);

        billingManager = BillingManager.getInstance();
        // init builds the billing client with BillingManager as its purchase listener and starts
        // connecting; on success it queries owned in-app purchases, which is what getPurchases
        // later returns.
        billingManager.init(this);
    }

    /**
     * changes the orientation of the screen according to the view mode saved in the shared
     * preferences.
     */
    private void updateOrientation() {
        if (Prefs.isPortraitMode(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer; a later press, with the drawer closed,
        // leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Log.e("Back", "Pressed");
            new ConnectTask(this, false, "stop").execute();
            // getPurchases stays null until BillingManager has recorded a non-empty purchase list,
            // either from its query after connecting or from a successful purchase flow, so users
            // with no recorded purchase see the exit ad; if the query has not finished yet, a
            // buyer sees it too.
            if (billingManager.getPurchases() == null)
                StartAppAd.onBackPressed(this);
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Toggles the tapped item's checked state rather than setting it, so tapping an item that
        // is already checked unchecks it.
        if (menuItem.isChecked()) {
            menuItem.setChecked(false);
        } else {
            menuItem.setChecked(true);
        }

        // The drawer closes on every tap, including ids the switch below does not handle.
        drawerLayout.closeDrawer(Gravity.START);

        // Each case swaps the matching fragment into navigated_frame; the keyboard entry goes
        // through loadLanguageFragment so it follows the saved language instead of always showing
        // English.
        switch (id) {

            case R.id.keyboard_nav:
                loadLanguageFragment();
                break;

            case R.id.language_nav:
                FragmentSwitcher.replaceFragment(this, LanguageFragment.newInstance(this), R.id.navigated_frame);
                break;

            case R.id.speak_nav:
                FragmentSwitcher.replaceFragment(this, SpeechToTextFragment.newInstance(this),
                        R.id.navigated_frame);
                break;

            case R.id.premium_upgrade:
                FragmentSwitcher.replaceFragment(this, UpgradeToPremiumFragment.newInstance(this),
                        R.id.navigated_frame);
                break;

            case R.id.settings_nav:
                FragmentSwitcher.replaceFragment(this, SettingsFragment.newInstance(this),
                        R.id.navigated_frame);
                break;

            case R.id.presentation_nav:
                FragmentSwitcher.replaceFragment(this, PresentationModeFragment.newInstance(this),
                        R.id.navigated_frame);
                break;

            case R.id.rate_app_nav:
                FragmentSwitcher.replaceFragment(this, RateAppFragment.newInstance(),
                        R.id.navigated_frame);
                break;
        }
        // Returning true tells NavigationView the selection was handled, so it displays the item
        // as selected.
        return true;
    }

    /**
     * loads the fragment with keyboard depending on the selected language
     * i.e, if english is selected, {@link KeyboardFragment} is loaded, similarly, for hindi
     * {@link HindiKeyboardFragment} and so on.
     */
    private void loadLanguageFragment() {
        // Prefs falls back to "english_language_selected" when nothing is saved, so a fresh
        // install gets KeyboardFragment.
        String language = Prefs.getSelectedLanguage(this);

        // The saved value is matched exactly; any other string matches no case and leaves the
        // frame unchanged.
        switch (language) {
            case "english_language_selected":
                FragmentSwitcher.replaceFragment(this, KeyboardFragment.newInstance(this),
                        R.id.navigated_frame);
                break;

            case "hindi_language_selected":
                FragmentSwitcher.replaceFragment(this, HindiKeyboardFragment.newInstance(this),
                        R.id.navigated_frame);
                break;

            // Languages other than English and Hindi share LanguageKeyboardFragment, which
            // receives the same preference key and the localized display name for that language.
            case "spanish_language_selected":
                FragmentSwitcher
                        .replaceFragment(this
                                        , LanguageKeyboardFragment.newInstance(this,
                                                "spanish_language_selected", getString(R.string.spanish))
                                , R.id.navigated_frame);
                break;

            case "portugese_language_selected":
                FragmentSwitcher.replaceFragment(this,
                        LanguageKeyboardFragment.newInstance(this,
                                "portugese_language_selected", getString(R.string.portugese))
                        , R.id.navigated_frame);
                break;

            case "italian_language_selected":
                FragmentSwitcher.replaceFragment(this,
                        LanguageKeyboardFragment.newInstance(this,
                                "italian_language_selected", getString(R.string.italian))
                        , R.id.navigated_frame);
                break;

            case "french_language_selected":
                FragmentSwitcher.replaceFragment(this,
                        LanguageKeyboardFragment.newInstance(this,
                                "french_language_selected", getString(R.string.french))
                        , R.id.navigated_frame);
                break;

            case "romania_language_selected":
                FragmentSwitcher.replaceFragment(this,
                        LanguageKeyboardFragment.newInstance(this,
                                "romania_language_selected", getString(R.string.romania))
                        , R.id.navigated_frame);
                break;

            case "german_language_selected":
                FragmentSwitcher.replaceFragment(this,
                        LanguageKeyboardFragment.newInstance(this,
                                "german_language_selected", getString(R.string.german))
                        , R.id.navigated_frame);
                break;
        }
    }
}
