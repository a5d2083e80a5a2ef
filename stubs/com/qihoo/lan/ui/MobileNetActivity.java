// Stand-in for the vendor mobile-network setup page com.qihoo.lan.ui (not served): a device on its
// own mobile data gets a bind code through the pairing cloud (passthrough to the device's serial),
// then the cloud is polled every 5 s, up to 36 times, until the device is online; the host binds
// it through the usual bind page calls.
package com.qihoo.lan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.q360.common.module.FCConst;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.api.bean.TokenInfo;
import com.q360.common.module.services.BindPageAdapter;
import com.q360.common.module.services.IBindPage;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.UserServiceImpl;
import com.q360.fastconnect.api.model.DeviceModel;
import com.q360.middle.viper.ui.BaseActivity;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;

public class MobileNetActivity extends BaseActivity implements IBindPage {
    private final Handler handler = new Handler();
    private TextView statusText;
    private String pk;
    private String sn;
    private int polls;
    private boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pk = getIntent().getStringExtra("extra_prepare_bind_pk");
        sn = getIntent().getStringExtra("extra_prepare_bind_sn");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(this));
        statusText = new TextView(this);
        statusText.setText(R.string.fc_device_connecting);
        content.addView(statusText);
        setContentView(content);
        UserServiceImpl.getInstance().deviceConnectStart();
        DeviceModel.getInstance().sdkGetFSCode(new MvpModel.ResultCallback() {
            @Override
            public void success(Object o) {
                sendCode(((FCResDeviceCodeInfo) o).getCode());
            }

            @Override
            public void failure(Error error) {
                showFailure(error.error, error.msg);
            }
        });
    }

    private void sendCode(final String code) {
        String config = "{\"code\":\"" + code + "\"}";
        DeviceModel.getInstance().passthroughToDevice(sn, pk, config, new MvpModel.ResultCallback() {
            @Override
            public void success(Object o) {
                poll(code);
            }

            @Override
            public void failure(Error error) {
                showFailure(error.error, error.msg);
            }
        });
    }

    private void poll(final String code) {
        if (isFinishing()) {
            return;
        }
        DeviceModel.getInstance().sdkGetFSCheckDeviceStatusInterval(code, new MvpModel.ResultCallback() {
            @Override
            public void success(Object o) {
                FCDeviceConResInfo info = (FCDeviceConResInfo) o;
                if (info != null && info.getOnline() != null && info.getOnline().getStatus() == 1) {
                    TokenInfo token = new TokenInfo();
                    token.token = info.getOnline().getToken();
                    token.sn = info.getOnline().getDn();
                    token.pk = info.getOnline().getPk();
                    UserServiceImpl.getInstance().deviceConnectDone(token, new BindPageAdapter(MobileNetActivity.this));
                } else if (++polls > 36) {
                    showFailure(101001, FCConst.ErrorMessages.getErrorMessage(MobileNetActivity.this, 101001));
                } else {
                    handler.postDelayed(() -> poll(code), 5000);
                }
            }

            @Override
            public void failure(Error error) {
                showFailure(error.error, error.msg);
            }
        });
    }

    private void showFailure(int code, String msg) {
        UserServiceImpl.getInstance().deviceConnectError(code, msg);
        statusText.setText(getString(R.string.fc_device_fail) + " (" + code + ")");
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        UserServiceImpl.getInstance().bindPageFinished(bound ? 6 : 7);
        super.onDestroy();
    }

    @Override
    public void onShowBindingView() {
        statusText.setText(R.string.fc_device_binding_txt);
    }

    @Override
    public void onShowBindSuccessView() {
        bound = true;
        statusText.setText(R.string.fc_bind_success_txt);
    }

    @Override
    public void onShowBindFailureView(int errorCode, String errorMessage) {
        showFailure(errorCode, errorMessage);
    }

    @Override
    public void onFinishView() {
        finish();
    }
}
