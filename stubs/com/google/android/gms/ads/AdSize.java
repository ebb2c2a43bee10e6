// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached,
// and every ad load answers that no ad is available.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
