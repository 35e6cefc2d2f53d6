/*
 * Supplies the three help pages to a ViewPager: getItem builds a new fragment for a position and
 * getPageTitle gives that position's tab title, each chosen by a switch on the same position
 * values.
 */
package com.telrivo.wirelesskeyboard.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telrivo.wirelesskeyboard.fragment.ContactDeveloperFragment;
import com.telrivo.wirelesskeyboard.fragment.DownloadLinksFragment;
import com.telrivo.wirelesskeyboard.fragment.InstructionsFragment;

/**
 * Three fixed pages. Positions 0, 1 and 2 must stay in step across getItem, getCount and
 * getPageTitle.
 */
public class HelpPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public HelpPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 matches no case and returns null, so getCount must keep the
        // pager from asking for any other position.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new DownloadLinksFragment();
                break;
            case 1:
                fragment = new InstructionsFragment();
                break;
            case 2:
                fragment = new ContactDeveloperFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of positions handled in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Starts as an empty string, so a position that matches no case gives an empty title
        // rather than null.
        String title = "";
        switch (position) {
            case 0:
                title = "Download Links";
                break;
            case 1:
                title = "Instructions";
                break;
            case 2:
                title = "Contact Developer";
                break;
        }
        return title;
    }
}
