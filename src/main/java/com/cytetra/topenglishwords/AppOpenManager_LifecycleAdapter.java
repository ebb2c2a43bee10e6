/*
 * Relays lifecycle events from a LifecycleOwner to AppOpenManager, and only ON_START reaches it,
 * as a call to onStart.
 */
package com.cytetra.topenglishwords;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass is ignored because no ON_ANY handler exists.
        if (onAny) {
            return;
        }
        // With a logger, onStart runs only if approveCall accepts it; without one it runs on every
        // ON_START.
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onStart", 1))) {
            this.mReceiver.onStart();
        }
    }
}
