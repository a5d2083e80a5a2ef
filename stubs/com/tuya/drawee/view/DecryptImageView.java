// Stand-in for the Tuya SDK (not served): DecryptImageView — Tuya's Fresco image view for encrypted camera pictures; it starts Fresco if nothing has yet.
package com.tuya.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public class DecryptImageView extends SimpleDraweeView {
    public DecryptImageView(Context context, AttributeSet attrs) {
        super(withFresco(context), attrs);
    }

    private static Context withFresco(Context context) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context.getApplicationContext());
        return context;
    }
}
