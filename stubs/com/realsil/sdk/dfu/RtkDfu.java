// Stand-in for the Realsil (Realtek) DFU SDK (not served): RtkDfu.
package com.realsil.sdk.dfu;

import android.content.Context;

public class RtkDfu {
    public static void initialize(Context context, boolean debug) {
    }
}
