// Stand-in for the Play Billing library, which is not served here. Written from the app's callers.
// It has only the implicit public no-argument constructor, so a test can build a Purchase and
// pass it to BillingManager.onPurchasesUpdated(OK, list) itself; the stand-in never makes one.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public static class PurchasesResult {

        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
