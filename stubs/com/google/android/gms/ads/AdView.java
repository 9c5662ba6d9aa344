/*
 * Stand-in for the Google Mobile Ads banner view. The ads library is not served here and ads are
 * not rebuilt: this is a plain view that holds the banner's place in the layouts, and loadAd
 * fetches and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
