// Stand-in for the Play Billing library, which is not served here. Written from the app's callers.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int resultCode);

    void onBillingServiceDisconnected();
}
