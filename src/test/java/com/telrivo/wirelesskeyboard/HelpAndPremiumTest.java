/*
 * Checks the help pager's links and the premium upgrade path. The help screen has three pages: the
 * first and last rows of a RecyclerView copy or email links, and the last page emails the
 * developer. The premium path runs from an unpaid state, where six languages are disabled, through
 * an upgrade click. That click opens PortraitActivityForBilling, whose posted BillingClient
 * callback reports code 3 (BILLING_UNAVAILABLE). A purchase is then handed straight to
 * BillingManager.onPurchasesUpdated, which unlocks the premium screen and every language. Screen
 * switching and radio checks come from DrawerScreensTest's static helpers.
 */
package com.telrivo.wirelesskeyboard;

import static com.telrivo.wirelesskeyboard.DrawerScreensTest.checked;
import static com.telrivo.wirelesskeyboard.DrawerScreensTest.open;
import static com.telrivo.wirelesskeyboard.DrawerScreensTest.select;
import static com.telrivo.wirelesskeyboard.FakePc.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.telrivo.wirelesskeyboard.billing.BillingManager;
import com.telrivo.wirelesskeyboard.home.HelpActivity;
import com.telrivo.wirelesskeyboard.home.HomeNavigator;
import com.telrivo.wirelesskeyboard.home.PortraitActivityForBilling;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndPremiumTest {

    /**
     * The six language options that must be disabled while unpaid; Hindi is checked separately as
     * the open one.
     */
    private static final int[] PREMIUM_LANGUAGES = {R.id.spanish_language, R.id.portugese_language,
            R.id.italian_language, R.id.french_language, R.id.romanian_language, R.id.german_language};

    /** BillingManager is a singleton: a purchase delivered here must not leak into other tests. */
    @Before
    @After
    public void unpaid() throws Exception {
        // The field is private, so reflection clears it on the single shared instance; running it
        // before each test as well covers a purchase left by a test in another class.
        Field purchases = BillingManager.class.getDeclaredField("purchases");
        purchases.setAccessible(true);
        purchases.set(BillingManager.getInstance(), null);
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void helpPagesCopyAndEmailLinksAndMailTheDeveloper() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = help.findViewById(R.id.pager);
        PagerAdapter pages = pager.getAdapter();
        // Exactly three pages, checked by title in order.
        assertEquals(3, pages.getCount());
        assertEquals("Download Links", pages.getPageTitle(0));
        assertEquals("Instructions", pages.getPageTitle(1));
        assertEquals("Contact Developer", pages.getPageTitle(2));

        RecyclerView list = help.findViewById(R.id.my_recycler_view);
        // A RecyclerView binds no rows until measured and laid out; an exact 480 by 10000 area is
        // tall enough for all five rows, so positions 0 and 4 both have view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        assertEquals(5, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = help.getSystemService(ClipboardManager.class);
        assertEquals("https://files.example/ServerApp.zip",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The email link opens a chooser; the mail intent itself is the chooser's EXTRA_INTENT,
        // and its text carries the link.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.email_link).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://files.example/ServerApp_Linux_64bit.zip",
                mail.getStringExtra(Intent.EXTRA_TEXT));

        // false jumps without smooth scrolling, and the idle lets the pager build page 2 so
        // drop_email can be found.
        pager.setCurrentItem(2, false);
        FakePc.idle();
        help.findViewById(R.id.drop_email).performClick();
        chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The scheme-specific part of the SENDTO data URI is the address alone, without its
        // scheme.
        assertEquals("contact@developer.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void unpaidLanguageChoiceIsSavedAndRestoredWithPremiumOnesDisabled() {
        HomeNavigator home = open(R.id.language_nav);
        assertEquals(View.VISIBLE,
                home.findViewById(R.id.upgrade_to_premium_language_message).getVisibility());
        for (int id : PREMIUM_LANGUAGES) {
            assertFalse(home.findViewById(id).isEnabled());
        }
        // Hindi is not premium, so it stays clickable while unpaid.
        assertTrue(home.findViewById(R.id.hindi_language).isEnabled());

        home.findViewById(R.id.hindi_language).performClick();
        assertEquals("hindi_language_selected", prefs().getString("language_selected", null));
        // Reopening the screen makes it read the saved choice back, which the checked radio then
        // proves.
        select(home, R.id.language_nav);
        assertTrue(checked(home, R.id.hindi_language));
    }

    @Test
    public void upgradeShowsThePriceTheFailedFlowThenPremium() {
        HomeNavigator home = open(R.id.premium_upgrade);
        View button = home.findViewById(R.id.upgrade_to_premium);
        // The label includes the price from BillingClient.querySkuDetailsAsync, the only
        // SkuDetails it returns.
        assertTrue(text(button).contains("$1.99"));
        assertTrue(button.isEnabled());

        button.performClick();
        // The click starts the billing activity rather than a purchase flow; the intent is reused
        // so the activity gets the same extras.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PortraitActivityForBilling.class.getName(), started.getComponent().getClassName());
        PortraitActivityForBilling billing =
                Robolectric.buildActivity(PortraitActivityForBilling.class, started).setup().get();
        // launchBillingFlow posts its BILLING_UNAVAILABLE (3) callback to the main looper, so only
        // this idle makes the failure message appear.
        FakePc.idle();
        assertEquals("Purchase failed with response code 3",
                text(billing.findViewById(R.id.billing_response_message)));

        // The assertion after this has no idle, so the success message must be set during this
        // call.
        BillingManager.getInstance().onPurchasesUpdated(BillingClient.BillingResponse.OK,
                Collections.singletonList(new Purchase()));
        assertEquals("Purchase Successful. Thanks a lot!",
                text(billing.findViewById(R.id.billing_response_message)));
        // Reopening the premium screen makes it read the now-paid state.
        select(home, R.id.premium_upgrade);
        assertTrue(text(home.findViewById(R.id.upgrade_to_premium_message))
                .startsWith("Already a premium user"));
        assertFalse(home.findViewById(R.id.upgrade_to_premium).isEnabled());

        // Paid, every language is open and a premium one keeps its saved spelling.
        select(home, R.id.language_nav);
        assertEquals(View.GONE,
                home.findViewById(R.id.upgrade_to_premium_language_message).getVisibility());
        // Before payment this option was disabled, so the click only registers once the purchase
        // is in.
        home.findViewById(R.id.romanian_language).performClick();
        assertEquals("romania_language_selected", prefs().getString("language_selected", null));
    }
}
