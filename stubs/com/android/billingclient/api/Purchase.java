/*
 * Stand-in for the Play Billing Library's purchase (not served here): the sku that was bought.
 */
package com.android.billingclient.api;

public class Purchase {

    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
