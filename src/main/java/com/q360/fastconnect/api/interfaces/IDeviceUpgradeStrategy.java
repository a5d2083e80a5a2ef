package com.q360.fastconnect.api.interfaces;

/**
 * The host downloads the firmware of a product and reports through the proxy.
 */
public interface IDeviceUpgradeStrategy {
    void onDownloadOnly(String pk, IDeviceUpgradePageProxy proxy);

    void onPageFinished();
}
