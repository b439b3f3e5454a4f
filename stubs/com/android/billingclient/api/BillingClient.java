/*
 * Stand-in for the Google Play Billing Library (4.x API), not the real library: no store is
 * reached. It answers unpaid: nothing is owned unless test code puts a purchase in
 * ownedPurchases. Like the real client, it reports back later, on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** What the store holds for this user, by SkuType: nothing, unless test code adds to it. */
    public static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    static {
        ownedPurchases.put(SkuType.INAPP, new ArrayList<>());
        ownedPurchases.put(SkuType.SUBS, new ArrayList<>());
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the real builder keeps it to bind to the Play Store billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub; in the real library it opts the app in to pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Always reports OK on the next main-looper turn, whereas the real client can report a failed
     * or lost connection.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        later(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Every sku asked for is found here; the real store returns details only for products it
     * knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        later(() -> {
            List<SkuDetails> details = new ArrayList<>();
            if (!ready) {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), details);
                return;
            }
            for (String sku : params.skus) {
                details.add(new SkuDetails(sku, params.skuType));
            }
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
        });
    }

    /**
     * Opens no purchase screen: it returns OK at once and later reports either the owned purchase
     * with that sku or USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails skuDetails = params.skuDetails;
        later(() -> {
            for (Purchase purchase : ownedPurchases.get(skuDetails.getType())) {
                if (purchase.getSkus().contains(skuDetails.getSku())) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                            Collections.singletonList(purchase));
                    return;
                }
            }
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        later(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(ownedPurchases.get(skuType))));
    }

    private static Purchase owned(String purchaseToken) {
        for (List<Purchase> purchases : ownedPurchases.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
            }
        }
        return null;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        later(() -> {
            Purchase purchase = owned(params.purchaseToken);
            if (purchase != null) purchase.acknowledged = true;
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(
                    purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
        });
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        later(() -> {
            Purchase purchase = owned(params.purchaseToken);
            for (List<Purchase> purchases : ownedPurchases.values()) purchases.remove(purchase);
            responseListener.onConsumeResponse(new BillingResult(
                    purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
        });
    }
}
