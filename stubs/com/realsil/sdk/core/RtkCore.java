// Stand-in for the Realsil (Realtek) DFU SDK (not served): RtkCore.
package com.realsil.sdk.core;

import android.content.Context;

public class RtkCore {
    public static void initialize(Context context, boolean debug) {
    }
}
