package com.telrivo.wirelesskeyboard.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    private static BillingManager instance;

    private BillingClient billingClient;
    private PurchaseCallback listener;
    private boolean connected;
    private List<SkuDetails> skuDetails; // each skuDetail is a product related to the app.
    private List<Purchase> purchases;

    public static BillingManager getInstance() {
        if (instance == null)
            instance = new BillingManager();

        return instance;
    }

    public void init(Context context) {
        billingClient = BillingClient.newBuilder(context).setListener(this).build();
        startConnection(null);
    }

    /**
     * Starts connection to the in-app-purchase service and fetches the in-app-purchase
     * related information.
     *
     * @param onConnected is a runnable that will be executed if the connection was successful.
     */
    private void startConnection(final Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(int resultCode) {

                if (resultCode == BillingClient.BillingResponse.OK) {
                    connected = true;
                    queryPurchases();
                    querySkuDetails(BillingClient.SkuType.INAPP, Arrays.asList("premium_features"));
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    public void querySkuDetails(final String itemType, final List<String> skuList) {

        executeWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(itemType).setSkusList(skuList).build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK)
                            skuDetails = skuDetailsList;
                    }
                });
            }
        });
    }

    public void queryPurchases() {

        executeWhenConnected(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (result == null) {
                    //Do Nothing
                } else if (result.getResponseCode() != BillingClient.BillingResponse.OK) {
                } else if (result.getPurchasesList() == null) {
                } else if (result.getPurchasesList().size() > 0) {
                    purchases = result.getPurchasesList();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public List<SkuDetails> getSkuDetailsList() {
        return skuDetails;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    /**
     * executes a runnable only if the client is connected to Google play, else tries to connect
     * and then executes it.
     *
     * @param onConnected : the runnable to be executed.
     */
    private void executeWhenConnected(Runnable onConnected) {
        if (this.isConnected()) {
            //If already connected, do our stuff.
            onConnected.run();
        } else {
            //request connection. And do our stuff.
            startConnection(onConnected);
        }
    }

    /**
     * launches the purchase flow for a given product id and product type.
     * As a purchase is an asynchronous task,use of listener is necessary.
     * On purchase completion, user must check the results with the help of listener to know the result.
     *
     * @param listener the callback interface to know result of purchase process.
     * @param sku      id of the in-app-product that is to be bought
     * @param itemType type of the in-app-product. Can be {@link BillingClient.SkuType#INAPP}
     *                 or {@link BillingClient.SkuType#SUBS}
     */
    public void launchPurchaseFlow(final android.support.v7.app.AppCompatActivity activity, final PurchaseCallback listener,
                                   final String sku, final String itemType) {
        this.listener = listener;

        executeWhenConnected(new Runnable() {

            @Override
            public void run() {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(itemType)
                        .build();
                billingClient.launchBillingFlow(activity, flowParams);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null && purchases.size() > 0) {
            this.purchases = purchases;
            if (listener != null)
                listener.onSuccess();
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            if (listener != null)
                listener.onCancel();
        } else {
            if (listener != null)
                listener.onFailure(responseCode);
        }
    }
}
