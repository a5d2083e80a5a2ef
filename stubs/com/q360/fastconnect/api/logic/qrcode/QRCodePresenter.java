// Stand-in for the vendor QR pairing com.q360.fastconnect.api.logic.qrcode (not served): the view
// that shows the Wi-Fi data as a QR code for the device's camera.
package com.q360.fastconnect.api.logic.qrcode;

import android.app.Activity;
import android.view.View;

import com.q360.common.module.sender.bean.FCSendNetInfo;

public interface QRCodePresenter {
    void setSendNetInfo(FCSendNetInfo info);

    void initQRCode();

    View createView(Activity activity);

    View getHelpView();

    void showLoading();

    void showQRCode();

    void showError();

    void onDestroy();
}
