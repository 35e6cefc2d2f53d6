/*
 * Shows the help screen: a swipeable pager whose pages and titles come from HelpPagerAdapter, with
 * a tab strip above it labelling each page.
 */
package com.telrivo.wirelesskeyboard.home;

import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.adapter.HelpPagerAdapter;

public class HelpActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private PagerTabStrip tabStrip;
    private HelpPagerAdapter helpPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_dialog);

        viewPager = findViewById(R.id.pager);
        tabStrip = findViewById(R.id.pager_title_strip);
        // Tab titles are sized in density-independent units, 18dp, so they keep the same physical
        // size across screen densities.
        tabStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        helpPagerAdapter = new HelpPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(helpPagerAdapter);
    }
}
