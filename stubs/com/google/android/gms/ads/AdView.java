// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached,
// and every ad load answers that no ad is available.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

// An empty banner view: its load finds no ad.
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Notifies nobody, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
