package com.q360.common.module.style;

import android.graphics.drawable.Drawable;

/**
 * A styler that can also set a given drawable on its targets.
 */
public interface DrawableStyler extends Styler {
    void applyDrawable(Drawable drawable);
}
