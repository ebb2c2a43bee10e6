// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached,
// and every ad load answers that no ad is available.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
