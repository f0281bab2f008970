// Stand-in for Play Billing 7 (com.android.billingclient:billing): the real client needs the Play Store,
// which a Robolectric run does not have, so it can never connect. See BillingClient.
// BillingClient: a store that connects at once and sells nothing: product queries answer the products a
// test set with setProduct, and a purchase flow ends unpaid (USER_CANCELED) unless a test set a purchase
// for that product with setPurchase; then it ends paid, the purchase carrying the flow's account id. A paid purchase
// the app left unfinished is one a test set with setOwnedPurchase; queries list the purchases not yet consumed.
// holdsPaid answers the stand-in server's purchase check from the same purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final Map<String, ProductDetails> products = new HashMap<>();
    private static final Map<String, String> purchasable = new HashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();

    /** A test's own call: the store offers this product. */
    public static synchronized void setProduct(ProductDetails product) {
        products.put(product.getProductId(), product);
    }

    /** A test's own call: the next purchase flow for this product is paid, with this token. */
    public static synchronized void setPurchase(String productId, String purchaseToken) {
        purchasable.put(productId, purchaseToken);
    }

    /** A test's own call: Play holds this paid purchase, which the app has not finished (verified and consumed). */
    public static synchronized void setOwnedPurchase(String productId, String purchaseToken, String accountId) {
        owned.add(new Purchase(productId, "GPA." + purchaseToken, purchaseToken, Purchase.PurchaseState.PURCHASED, accountId));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product p : params.productList) {
                ProductDetails d = products.get(p.productId);
                if (d != null && d.getProductType().equals(p.productType)) found.add(d);
            }
        }
        main.post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        String token;
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            token = purchasable.remove(productId);
            if (token != null) {
                purchase = new Purchase(productId, "GPA." + token, token, Purchase.PurchaseState.PURCHASED,
                        params.obfuscatedAccountId);
                owned.add(purchase);
            }
        }
        final Purchase bought = purchase;
        main.post(() -> {
            if (listener == null) return;
            if (bought != null) {
                List<Purchase> list = new ArrayList<>();
                list.add(bought);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), list);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "unpaid"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                ProductDetails d = products.get(p.getProducts().get(0));
                if (d == null || d.getProductType().equals(params.productType)) list.add(p);
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase p = find(params.purchaseToken);
        if (p != null) p.acknowledged = true;
        int code = p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        Purchase p = find(params.purchaseToken);
        synchronized (BillingClient.class) {
            owned.remove(p);
        }
        int code = p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> l.onConsumeResponse(new BillingResult(code, ""), params.purchaseToken));
    }

    /** Play's own record, which a pay server asks before it credits: a paid purchase of this product, with this token, not yet consumed. */
    public static synchronized boolean holdsPaid(String productId, String purchaseToken) {
        Purchase p = find(purchaseToken);
        return p != null && p.getProducts().contains(productId) && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    private static synchronized Purchase find(String token) {
        for (Purchase p : owned) if (p.getPurchaseToken().equals(token)) return p;
        return null;
    }
}
