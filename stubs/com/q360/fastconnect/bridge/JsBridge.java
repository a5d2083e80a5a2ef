// Stand-in for the vendor JS bridge com.q360.fastconnect.bridge (not served): the pairing H5 pages
// call FcJsBridge.postMessage(action, data) to go on (connect, upload a log, offline upgrade); it
// becomes bus event 8.
package com.q360.fastconnect.bridge;

import android.webkit.JavascriptInterface;

import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.api.bean.FCJSData;

public class JsBridge {
    @JavascriptInterface
    public void postMessage(String action, String data) {
        if (ServiceHub.moduleHelper != null) {
            ServiceHub.moduleHelper.dispatch(8, new FCJSData(action, data));
        }
    }
}
