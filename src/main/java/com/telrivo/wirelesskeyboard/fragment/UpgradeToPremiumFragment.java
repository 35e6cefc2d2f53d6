/*
 * Shows the premium upgrade screen and reflects the billing state held by BillingManager. A tap on
 * the button starts PortraitActivityForBilling through the static activity set by newInstance.
 * updateStatus reads the purchases and product details from the billing singleton and chooses one
 * of three states: already premium, an offer with a price, or a connection failure. It runs when
 * the view is created and again on every resume, so returning from the billing screen refreshes
 * the text and the button.
 */
package com.telrivo.wirelesskeyboard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.billing.BillingManager;
import com.telrivo.wirelesskeyboard.home.PortraitActivityForBilling;

import java.util.List;

public class UpgradeToPremiumFragment extends android.support.v4.app.Fragment {
    /**
     * Static and overwritten by each newInstance call, so every instance uses the activity from
     * the most recent call.
     */
    private static android.support.v7.app.AppCompatActivity activity;
    private BillingManager billingManager;
    private Button upgradeButton;
    private TextView messageView;
    private List<com.android.billingclient.api.SkuDetails> productDetails;
    private List<com.android.billingclient.api.Purchase> purchases;

    public static UpgradeToPremiumFragment newInstance(android.support.v7.app.AppCompatActivity activity) {
        UpgradeToPremiumFragment.activity = activity;
        return new UpgradeToPremiumFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.upgrade_to_premium, container, false);
        upgradeButton = (Button) view.findViewById(R.id.upgrade_to_premium);
        messageView = (TextView) view.findViewById(R.id.upgrade_to_premium_message);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PortraitActivityForBilling.class);
                startActivity(intent);
            }
        });
        billingManager = BillingManager.getInstance();
        updateStatus();
        return view;
    }

    private void updateStatus() {
        productDetails = billingManager.getSkuDetailsList();
        purchases = billingManager.getPurchases();
        // Purchases are checked first, so a non-null purchase list shows the premium state even
        // when product details are also loaded.
        if (purchases != null) {
            messageView.setText("Already a premium user " + new String(Character.toChars(0x1f60a)));
            upgradeButton.setEnabled(Boolean.FALSE);
        } else if (productDetails != null) {
            // Expects at least one product entry. The text from getPrice() on the first entry is appended
            // to the button as the price.
            String price = productDetails.get(0).getPrice();
            upgradeButton.setText("Upgrade to premium " + price);
            messageView.setText("This will also remove the ads");
            upgradeButton.setEnabled(Boolean.TRUE);
        } else {
            // Reached only when both lists are null; the button stays disabled until a later
            // resume finds data.
            messageView.setText("Failed to connect to google server");
            upgradeButton.setEnabled(Boolean.FALSE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatus();
    }
}
