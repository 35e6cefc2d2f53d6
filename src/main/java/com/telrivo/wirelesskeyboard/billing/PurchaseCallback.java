package com.telrivo.wirelesskeyboard.billing;

/**
 * Callback to be used in place of the default intent onActivityResult callback used when
 * starting a purchase, to help get the results from inside the {@link BillingManager}
 */
public interface PurchaseCallback {

    void onSuccess();

    void onFailure(int responseCode);

    void onCancel();
}
