/*
 * Stand-in for the Play Billing Library's client, which is not served here; billing is not
 * rebuilt. Every purchase is answered as not paid (BILLING_UNAVAILABLE). Only a test's own call to
 * setAnswerPaidForTests(true) makes it answer paid, with a purchase of the asked sku.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient {

    public interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    private static boolean sAnswerPaid;
    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static void setAnswerPaidForTests(boolean answerPaid) {
        sAnswerPaid = answerPaid;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (sAnswerPaid) {
            mListener.onPurchasesUpdated(BillingResponse.OK,
                    Collections.singletonList(new Purchase(params.getSku())));
            return BillingResponse.OK;
        }
        mListener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
