/*
 * Passes upgrade events on to a page proxy that it holds only weakly. If the proxy has been
 * collected, each event is dropped without error.
 */
package com.q360.fastconnect.api.callback;

import com.q360.fastconnect.api.interfaces.IDeviceUpgradePageProxy;
import com.q360.fastconnect.api.logic.ota.UpdateFileInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class UpgradeCallback implements IDeviceUpgradePageProxy {
    /**
     * This is the only link to the real listener, and it does not keep the proxy alive. The caller
     * must hold its own strong reference for events to arrive.
     */
    private WeakReference<IDeviceUpgradePageProxy> proxyRef;

    public UpgradeCallback(IDeviceUpgradePageProxy proxy) {
        proxyRef = new WeakReference<>(proxy);
    }

    @Override
    public void onFileUpdate(final List<UpdateFileInfo> updateFileInfo) {
        if (proxyRef.get() != null) {
            proxyRef.get().onFileUpdate(updateFileInfo);
        }
    }

    @Override
    public void onUpdateFailure(int errorCode, String errorMessage) {
        if (proxyRef.get() != null) {
            proxyRef.get().onUpdateFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onFileDownloadingProgress(int percent) {
        if (proxyRef.get() != null) {
            proxyRef.get().onFileDownloadingProgress(percent);
        }
    }
}
