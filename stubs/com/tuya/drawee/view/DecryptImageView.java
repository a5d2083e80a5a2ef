// Stand-in for the Tuya SDK (not served): DecryptImageView — Tuya's Fresco image view for encrypted camera pictures; it starts Fresco if nothing has yet.
// An encrypted picture (a url and its key) is downloaded and decrypted off the main thread (TuyaCloud.picture) and shown.
package com.tuya.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.standin.TuyaCloud;

public class DecryptImageView extends SimpleDraweeView {
    /** The encrypted picture asked for last: a picture that comes after another was asked for is not shown. */
    private String encrypted;

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(withFresco(context), attrs);
    }

    private static Context withFresco(Context context) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context.getApplicationContext());
        return context;
    }

    public void setImageURI(String uri, byte[] key) {
        encrypted = uri;
        new Thread(() -> {
            Bitmap picture = TuyaCloud.picture(uri, key);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (picture != null && uri.equals(encrypted)) setImageBitmap(picture);
            });
        }, "standin-picture").start();
    }
}
