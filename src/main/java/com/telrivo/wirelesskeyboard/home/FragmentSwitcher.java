package com.telrivo.wirelesskeyboard.home;

import android.support.v4.b.l;
import android.support.v4.b.m;
import android.support.v4.b.q;
import android.support.v4.b.v;
import android.support.v7.a.d;

public class FragmentSwitcher extends m {

    private static q fragmentManager;
    private static v fragmentTransaction;

    public static void replaceFragment(d activity, l fragmentToBeLoaded,
                                       int container) {
        fragmentManager = activity.f();

        fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(container, fragmentToBeLoaded);
        fragmentTransaction.a();
    }

}
