// Stand-in for the Tuya SDK (not served): TuyaOptimusSdk.
package com.tuya.smart.optimus.sdk;

import android.content.Context;

public class TuyaOptimusSdk {
    public static void init(Context context) {
    }
}
