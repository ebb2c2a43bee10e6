// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached,
// and every ad load answers that no ad is available.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Synchronous here, unlike the SDK.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
