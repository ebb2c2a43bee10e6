/*
 * Checks the ad placements: each listed screen puts exactly one AdView banner into its adView
 * container, and a process start makes AppOpenManager request an app-open ad.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {

    @Test
    public void everyScreenWithAnAdViewGetsItsBanner() {
        ListViewAdapter.global_id = 1;
        for (Class<? extends Activity> screen : java.util.List.of(Statistics.class, Liste2.class, OneWord.class, Exercice.class, ResultTest.OfflineResult.class)) {
            LinearLayout adView = launch(screen).findViewById(R.id.adView);
            assertEquals(screen.getName(), 1, adView.getChildCount());
            assertTrue(adView.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void comingToTheForegroundAsksForAnAppOpenAd() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        launch(Infos.class);
        // AppOpenManager logs under this tag only in onAdFailedToLoad, so this passes when the
        // load fails with error text that names the requested unit id.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").get(0).msg.contains(AppConfig.get_open_ap()));
    }
}
