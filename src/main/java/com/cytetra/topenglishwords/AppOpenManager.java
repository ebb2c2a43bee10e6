/*
 * Loads an app-open ad each time the whole process comes to the foreground and shows it over the
 * most recently started activity. The constructor registers one object twice. As application
 * activity callbacks, it keeps currentActivity on the last started activity. As a
 * process-lifecycle observer, it turns ON_START into a call to onStart. An ad that arrives while
 * no activity is held is dropped, and a load failure is only logged under the "AppOpenManager"
 * tag.
 */
package com.cytetra.topenglishwords;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

// Shows an app-open ad over the current activity each time the app comes to the foreground.
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application myApplication;
    /**
     * Written by onActivityStarted and cleared by onActivityDestroyed only when the destroyed
     * activity is the one held; read later from the ad-load callback.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner reports ON_START for the process as a whole, not for each
        // activity, so switching between screens does not trigger a new load.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Each foregrounding makes a new load with the unit id from AppConfig.get_open_ap(), and
        // the loaded ad is shown at once rather than kept for later.
        AppOpenAd.load(myApplication, AppConfig.get_open_ap(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                if (currentActivity != null) {
                    ad.show(currentActivity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenManager", loadAdError.toString());
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
