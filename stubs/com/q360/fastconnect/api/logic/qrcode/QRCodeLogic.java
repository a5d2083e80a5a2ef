// Stand-in for the vendor QR pairing com.q360.fastconnect.api.logic.qrcode (not served): draws the
// pairing directive (JSON) as a QR code with ZXing.
package com.q360.fastconnect.api.logic.qrcode;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.R;

public class QRCodeLogic implements QRCodePresenter {
    private static final int SIZE = 600;
    private final Application application;
    private final QRCodeCallback callback;
    private FCSendNetInfo sendNetInfo;
    private ImageView qrView;
    private ImageView errorView;
    private ProgressBar loadingView;
    private TextView helpView;
    private Bitmap qrBitmap;

    public QRCodeLogic(Application application, QRCodeCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void setSendNetInfo(FCSendNetInfo info) {
        this.sendNetInfo = info;
    }

    @Override
    public void initQRCode() {
        qrBitmap = null;
    }

    @Override
    public View createView(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // a page over the Wi-Fi form: it hides the form and takes the taps on it
        root.setBackgroundResource(R.color.white);
        root.setClickable(true);
        qrView = new ImageView(activity);
        root.addView(qrView, new LinearLayout.LayoutParams(SIZE, SIZE));
        loadingView = new ProgressBar(activity);
        root.addView(loadingView);
        errorView = new ImageView(activity);
        errorView.setId(R.id.iv_qr_error);
        errorView.setImageResource(android.R.drawable.ic_menu_rotate);
        errorView.setOnClickListener(callback);
        root.addView(errorView);
        Button received = new Button(activity);
        received.setId(R.id.btn_receive_success);
        received.setText(R.string.fc_confirm);
        received.setOnClickListener(callback);
        root.addView(received);
        helpView = new TextView(activity);
        helpView.setText(R.string.fc_unreceived_sound);
        root.addView(helpView);
        showLoading();
        return root;
    }

    @Override
    public View getHelpView() {
        return helpView;
    }

    private void show(boolean qr, boolean loading, boolean error) {
        if (qrView == null) {
            return;
        }
        qrView.setVisibility(qr ? View.VISIBLE : View.INVISIBLE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        show(false, true, false);
    }

    @Override
    public void showQRCode() {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(GsonHelper.getInstance().toJson(sendNetInfo), BarcodeFormat.QR_CODE, SIZE, SIZE);
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            qrBitmap = bitmap;
            qrView.setImageBitmap(bitmap);
            show(true, false, false);
        } catch (WriterException | RuntimeException e) {
            showError();
        }
    }

    @Override
    public void showError() {
        show(false, false, true);
    }

    @Override
    public void onDestroy() {
        qrBitmap = null;
    }
}
