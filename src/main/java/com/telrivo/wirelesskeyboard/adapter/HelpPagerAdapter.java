package com.telrivo.wirelesskeyboard.adapter;

import android.content.Context;
import android.support.v4.b.l;
import android.support.v4.b.q;
import android.support.v4.b.t;

import com.telrivo.wirelesskeyboard.fragment.ContactDeveloperFragment;
import com.telrivo.wirelesskeyboard.fragment.DownloadLinksFragment;
import com.telrivo.wirelesskeyboard.fragment.InstructionsFragment;

/**
 * Three fixed pages. Positions 0, 1 and 2 must stay in step across a, b and c.
 */
public class HelpPagerAdapter extends t {
    private Context context;

    public HelpPagerAdapter(Context context, q fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public l a(int position) {
        // A position outside 0 to 2 returns null.
        l fragment = null;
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
    public int b() {
        // Must equal the number of positions handled in a and c.
        return 3;
    }

    @Override
    public CharSequence c(int position) {
        // Positions out of range get an empty title.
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
