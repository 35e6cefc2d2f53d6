/*
 * Screen that starts the purchase of the "premium_features" in-app product as soon as it is
 * created, then shows a message describing the outcome, which BillingManager reports back through
 * the PurchaseResultHandler it is given.
 */
package com.telrivo.wirelesskeyboard.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.billing.BillingManager;
import com.telrivo.wirelesskeyboard.billing.PurchaseCallback;

public class PortraitActivityForBilling extends AppCompatActivity {

    private BillingManager billingManager;

    private TextView responseText;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portrait_activity_for_billing);
        billingManager = BillingManager.getInstance();

        responseText = (TextView) findViewById(R.id.billing_response_message);
        backButton = (Button) findViewById(R.id.back_to_app);

        // BillingManager keeps this handler as its listener and, when not yet connected, connects
        // first and opens the purchase dialog only after the connection succeeds.
        billingManager.launchPurchaseFlow(this, new PurchaseResultHandler(), "premium_features",
                BillingClient.SkuType.INAPP);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * BillingManager calls onSuccess for an OK response with a non-empty purchase list, onCancel
     * when the user cancels, and onFailure with the response code in every other case.
     */
    private class PurchaseResultHandler implements PurchaseCallback {

        @Override
        public void onSuccess() {
            responseText.setText("Purchase Successful. Thanks a lot!");
        }

        @Override
        public void onCancel() {
            responseText.setText("Purchase Cancelled");
        }

        @Override
        public void onFailure(int responseCode) {
            responseText.setText("Purchase failed with response code " + responseCode);
        }
    }
}
