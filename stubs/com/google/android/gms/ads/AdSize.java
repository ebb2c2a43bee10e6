// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached,
// and every ad load answers that no ad is available.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
