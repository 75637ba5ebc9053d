/*
 * Stand-in for Google Play Billing (com.android.billingclient.api): the billing service is not on
 * these machines, so this package holds only the members BuyPremiumActivity calls. See BillingClient
 * for how it answers.
 */
package com.android.billingclient.api;

/** A completed purchase (state 1, PURCHASED), not yet acknowledged. */
public class Purchase {
    private final String purchaseToken;

    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return 1;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
