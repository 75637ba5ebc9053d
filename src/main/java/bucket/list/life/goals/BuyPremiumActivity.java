/*
 * Sells one in-app product, life_goals_premium, through the Play Billing library. Control runs
 * from onCreate through connectBilling, queryProducts and onProductsQueried to showProductPrice,
 * which puts the price on a button; a tap shows the progress dialog and launches the billing flow.
 * Results come back through onPurchasesUpdated: a completed purchase, or an item already owned,
 * sets PremiumUser to 1 in the UserData preferences and ends in a restart through SplashActivity
 * that also finishes MainActivity.instance. Billing callbacks may run off the main thread, so UI
 * work is posted to a main-looper Handler.
 */
package bucket.list.life.goals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public class BuyPremiumActivity extends AppCompatActivity {

    /**
     * Built once in onCreate with the purchases listener, so all purchase results arrive in
     * onPurchasesUpdated.
     */
    private BillingClient billingClient;
    /**
     * Non-cancelable overlay shown while a purchase is in progress; it is dismissed when the
     * purchase fails or after acknowledgement.
     */
    private Dialog progressDialog;
    private Button priceButton;
    private Context context;
    /**
     * Disabled while a billing flow runs so the screen cannot be closed halfway, and enabled again
     * when a purchase fails.
     */
    RelativeLayout closeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_premium);
        this.context = this;
        this.priceButton = findViewById(R.id.price);
        this.progressDialog = new Dialog(this.context);
        this.progressDialog.setContentView(R.layout.popup_progress);
        this.progressDialog.setCancelable(false);
        // A transparent background and a full-width, wrap-height window (-1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT).
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.progressDialog.getWindow().setLayout(-1, -2);
        ((TextView) this.progressDialog.findViewById(R.id.text)).setText("Processing...");
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, list) -> onPurchasesUpdated(billingResult, list);
        this.closeLayout = findViewById(R.id.closeLayout);
        this.closeLayout.setOnClickListener((View v) -> {
            closeWithAnimation(v);
        });
        this.billingClient = BillingClient.newBuilder(this.context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        connectBilling();
    }

    /**
     * Response code 0 is OK and leads to the product query. On disconnect the method calls itself
     * again at once with no delay or retry limit.
     */
    private void connectBilling() {
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    BuyPremiumActivity.this.queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                BuyPremiumActivity.this.connectBilling();
            }
        });
    }

    /**
     * Asks for details of the single one-time (inapp) product; the answer arrives in
     * onProductsQueried.
     */
    private void queryProducts() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("life_goals_premium")
                .setProductType("inapp")
                .build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        this.billingClient.queryProductDetailsAsync(queryProductDetailsParams, this::onProductsQueried);
    }

    /**
     * Takes the first entry whose id matches and hands its index to showProductPrice on the main
     * thread. If nothing matches, the price button never gets a click listener, so no purchase can
     * start.
     */
    private void onProductsQueried(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        for (int i = 0; i < productDetailsList.size(); i++) {
            if (productDetailsList.get(i).getProductId().equals("life_goals_premium")) {
                int index = i;
                new Handler(Looper.getMainLooper()).post(() -> {
                    showProductPrice(productDetailsList, index);
                });
                return;
            }
        }
    }

    /**
     * requireNonNull throws when the product has no one-time offer. The click listener is attached
     * only after the price is shown, so a tap always has product details to use.
     */
    private void showProductPrice(List<ProductDetails> list, int selectedIndex) {
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = list.get(selectedIndex).getOneTimePurchaseOfferDetails();
        Objects.requireNonNull(offerDetails);
        this.priceButton.setText(offerDetails.getFormattedPrice());
        this.priceButton.setOnClickListener(view -> onProductClicked(list, selectedIndex, view));
    }

    /**
     * The progress dialog is shown and closing is blocked before the flow starts; both are undone
     * in onPurchasesUpdated on failure.
     */
    private void onProductClicked(List list, int selectedIndex, View view) {
        this.progressDialog.show();
        this.closeLayout.setEnabled(false);
        launchBillingFlow((ProductDetails) list.get(selectedIndex));
    }

    private void launchBillingFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build();
        this.billingClient.launchBillingFlow(this, billingFlowParams);
    }

    /**
     * Response code 0 with a purchase list handles each purchase. Code 7 (item already owned)
     * stores the premium flag and restarts without acknowledging. Any other code, a user cancel
     * for example, dismisses the progress dialog and lets the screen be closed again.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
            return;
        }
        if (billingResult.getResponseCode() == 7) {
            SharedPreferences preferences = this.context.getSharedPreferences("UserData", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("PremiumUser", 1);
            editor.apply();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> restartSplash());
            return;
        }
        billingResult.getResponseCode();
        this.progressDialog.dismiss();
        this.closeLayout.setEnabled(true);
    }

    /**
     * Starts the splash screen, then finishes MainActivity through its static instance and
     * finishes this activity.
     */
    private void restartSplash() {
        startActivity(new Intent(this.context, SplashActivity.class));
        MainActivity.instance.finish();
        finish();
    }

    /**
     * State 1 is PURCHASED, so pending purchases are skipped. The premium flag is written before
     * acknowledgement, and only an unacknowledged purchase goes on to the acknowledge call and the
     * thanks dialog.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            SharedPreferences preferences = this.context.getSharedPreferences("UserData", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("PremiumUser", 1);
            editor.apply();
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                this.billingClient.acknowledgePurchase(acknowledgeParams, this::onAcknowledged);
            }
        }
    }

    /**
     * Whatever the result code, the code goes on to dismiss the progress dialog and show the
     * thanks dialog on the main thread.
     */
    private void onAcknowledged(BillingResult billingResult) {
        new Handler(Looper.getMainLooper()).post(() -> {
            onPurchaseDismissed();
        });
    }

    private void onPurchaseDismissed() {
        this.progressDialog.dismiss();
        showThanksDialogLater();
    }

    private void showThanksDialogLater() {
        new Handler(Looper.getMainLooper()).post(this::showThanksDialog);
    }

    /**
     * Non-cancelable, so its save button is the only way out, and that button starts the restart.
     */
    private void showThanksDialog() {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.popup_thanks_premium);
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.save).setOnClickListener((View view) -> {
            onDialogOkClicked(dialog, view);
        });
        dialog.show();
    }

    /**
     * The 800 ms delay lets the dialog close before MainActivity and this activity are finished.
     */
    private void onDialogOkClicked(Dialog dialog, View view) {
        dialog.dismiss();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            restartApp();
        }, 800L);
    }

    private void restartApp() {
        MainActivity.instance.finish();
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    /**
     * Animates closeLayout rather than the passed view, then finishes 100 ms later.
     */
    private void closeWithAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_right_to_left_out_in);
        this.closeLayout.startAnimation(animation);
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 100L);
    }
}
