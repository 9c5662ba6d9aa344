/*
 * Stand-in for the Play Billing Library's purchase request (not served here): it carries the sku.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    private final String mSku;

    private BillingFlowParams(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mSku;

        public Builder setSku(String sku) {
            mSku = sku;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(mSku);
        }
    }
}
