// Stand-in for the vendor base SDK com.q360.voice.base (not served): dp to pixels.
package com.q360.voice.base.common.utils;

import android.content.Context;

public class DensityUtil {
    public static int dipToPixel(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
