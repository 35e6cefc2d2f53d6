/*
 * Replaces whatever fragment sits in a given container of an activity with a new one through a
 * single static call, which HomeNavigator uses for its page changes; the two fields only keep the
 * latest call's manager and transaction.
 */
package com.telrivo.wirelesskeyboard.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class FragmentSwitcher extends FragmentActivity {

    private static FragmentManager fragmentManager;
    private static FragmentTransaction fragmentTransaction;

    public static void replaceFragment(AppCompatActivity activity, Fragment fragmentToBeLoaded,
                                       int container) {
        fragmentManager = activity.getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(container, fragmentToBeLoaded);
        // commit() schedules the replacement on the main thread, so the new fragment is not yet
        // attached when this method returns.
        fragmentTransaction.commit();
    }

}
