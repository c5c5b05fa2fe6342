// Plain stand-in for Google Play in-app billing (the Play Store's billing service), written for the
// app's premium purchase: it reaches no store, so the account owns nothing and a purchase is
// cancelled. Answers come later, on the main thread, as the store's do.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InAppBilling {

    public interface OnOwnedItemsListener {
        void onOwnedItems(List<String> productIds);
    }

    public interface OnPurchaseFinishedListener {
        /** purchased is false when the purchase was cancelled or failed. */
        void onPurchaseFinished(String productId, boolean purchased);
    }

    /** The products the store account owns: none, as no store is reached. */
    private static final Set<String> owned = new HashSet<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public InAppBilling(Context context) {
    }

    /** Answers the products the account owns. */
    public void queryOwnedItems(final OnOwnedItemsListener listener) {
        final List<String> productIds;
        synchronized (owned) {
            productIds = new ArrayList<String>(owned);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOwnedItems(productIds);
            }
        });
    }

    /**
     * Asks the store to sell the product. There is no store to pay at: the purchase is cancelled,
     * unless the account owns the product already.
     */
    public void purchase(Activity activity, final String productId, final OnPurchaseFinishedListener listener) {
        final boolean purchased;
        synchronized (owned) {
            purchased = owned.contains(productId);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(productId, purchased);
            }
        });
    }

    /** Drops the answers not yet delivered. */
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }
}
