// Stand-in for the Play Billing library, which is not served here. Written from the app's callers.
// Only the stand-in BillingClient makes these, with its fixed price string.
package com.android.billingclient.api;

public class SkuDetails {

    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
