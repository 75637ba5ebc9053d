/*
 * Stand-in for Google Play Billing (com.android.billingclient.api): the billing service is not on
 * these machines, so this package holds only the members BuyPremiumActivity calls.
 *
 * It answers as a store for a user who has not paid: the connection is set up, each queried
 * product comes back with a price, and a purchase flow ends without a purchase (USER_CANCELED).
 * Answers are posted to the main thread, as a service's answers arrive later. Only test code may
 * set paidForTests, which makes the purchase flow end with a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    static final int OK = 0;
    static final int USER_CANCELED = 1;

    /** The price every queried product is offered at. */
    static final String PRICE = "$4.99";

    /** Test hook: only tests set it, to make the purchase flow end paid. */
    public static boolean paidForTests = false;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, PRICE));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paidForTests) {
            List<Purchase> purchases = Collections.singletonList(new Purchase("test-purchase-token"));
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(OK), purchases));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
        }
        return new BillingResult(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK)));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
