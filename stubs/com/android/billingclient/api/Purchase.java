/* Stand-in for the Google Play Billing Library (4.x API), not the real library: no store is reached. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final int purchaseState;
    private final String purchaseToken;
    private final ArrayList<String> skus;
    boolean acknowledged;

    /** The store makes purchases; here only test code does, for the SKUs named. */
    public Purchase(int purchaseState, String purchaseToken, boolean acknowledged, String... skus) {
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
        this.skus = new ArrayList<>(Arrays.asList(skus));
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(skus);
    }
}
