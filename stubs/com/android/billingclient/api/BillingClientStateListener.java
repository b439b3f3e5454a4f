/* Stand-in for the Google Play Billing Library (4.x API), not the real library: no store is reached. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
