// Stand-in for the Tuya SDK (not served): AbsOtaCallerService — the OTA bundle's caller hooks.
package com.tuya.smart.panel.ota.service;

import android.app.Activity;

public abstract class AbsOtaCallerService {
    /** Whether someone asked to be told about forced upgrades; nobody registers here. */
    public boolean hasObserver() {
        return false;
    }

    public void notifyForceUpgradeBehavior(Activity activity) {
    }
}
