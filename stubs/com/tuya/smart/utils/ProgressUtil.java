// Stand-in for the Tuya SDK (not served): ProgressUtil — the SDK's loading dialog; none is shown here.
package com.tuya.smart.utils;

public class ProgressUtil {
    public static void hideLoading() {
    }
}
