// Stand-in for the vendor QR pairing com.q360.fastconnect.api.logic.qrcode (not served): lets the
// QR view reach its page (weakly held) for clicks.
package com.q360.fastconnect.api.logic.qrcode;

import android.view.View;

import java.lang.ref.WeakReference;

public class QRCodeCallback implements View.OnClickListener {
    private final WeakReference<View.OnClickListener> pageRef;

    public QRCodeCallback(View.OnClickListener page) {
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener page = pageRef.get();
        if (page != null) {
            page.onClick(v);
        }
    }
}
