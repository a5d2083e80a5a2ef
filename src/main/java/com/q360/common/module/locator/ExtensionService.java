package com.q360.common.module.locator;

import android.app.Activity;

import com.qihoo.middle.router.core.IRouterProvider;

/**
 * Activation of wired (LAN) devices by product key and serial.
 */
public interface ExtensionService extends IRouterProvider {

    void startConnect(Activity activity, String pk, String sn);

    /** For products that connect by Wi-Fi or cable. */
    void startConnectAlt(Activity activity, String pk, String sn);
}
