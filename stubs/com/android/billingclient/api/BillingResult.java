/*
 * Stand-in for Google Play Billing (com.android.billingclient.api): the billing service is not on
 * these machines, so this package holds only the members BuyPremiumActivity calls. See BillingClient
 * for how it answers.
 */
package com.android.billingclient.api;

/** A response code: 0 is OK, 1 is USER_CANCELED, 7 is ITEM_ALREADY_OWNED. */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
