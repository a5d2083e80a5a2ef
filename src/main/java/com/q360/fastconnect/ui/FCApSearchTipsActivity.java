/*
 * Shows tips before a Wi-Fi search for the device whose pk arrives in the extra_scan_pk extra. The
 * pk selects a cached DeviceConfInfo2, which goes to TipsPresenter; the presenter then supplies
 * the text for both labels. The action button calls ActivityNavigator.openWifiSettings and closes
 * this page, while leaving by toolbar back or by the back key sets result code 102.
 */
package com.q360.fastconnect.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.fastconnect.presenter.TipsPresenter;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.middle.viper.ui.BaseActivity;

public class FCApSearchTipsActivity extends BaseActivity {

    private ViewGroup scanTipsContainer;

    private TextView apConnectTips;

    private String scanPk;

    private DeviceConfInfo2 deviceConfInfo;

    private TipsPresenter tipsPresenter = new TipsPresenter();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_scan_device_tips);

        scanPk = getIntent().getStringExtra("extra_scan_pk");
        // The lookup result is handed to the presenter unchecked, even when the extra is absent or
        // the cache has no entry for scanPk. This happens before the labels are bound below, so
        // the presenter already holds it when getTipText runs.
        deviceConfInfo = FCNetFetchConfigure.getInstance().findDeviceConfInfo2FromCache(scanPk);
        tipsPresenter.setDeviceInfo(deviceConfInfo);
        getTitleBar().setTitleColor(getString(R.string.fc_choose_wifi), R.color.color_choose_wifi);

        Button button = findViewById(R.id.btn_action);
        TextView ssidTitle = findViewById(R.id.tv_ssid_txt);
        TextView ssidTxt = findViewById(R.id.tv_ssid_sub_txt);

        // Both labels get the same string, because each call passes the same scanPk to getTipText.
        bindTipText(ssidTitle);
        bindTipText(ssidTxt);

        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startWifiSearch();
            }
        });

        setOnBackListener(new OnBackListener() {
            @Override public void onBack() {
                setResult(102);
            }
        });
        // Returning false leaves the key event unconsumed, so the normal back handling still runs
        // after result 102 is set.
        setOnKeyDownListener(new OnKeyDownListener() {
            @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setResult(102);
                }
                return false;
            }
        });

        scanTipsContainer = findViewById(R.id.scan_tips_container);
        apConnectTips = findViewById(R.id.tv_ap_connect_tips);

        // The layout is fixed to its scan-tips form: the tips container is shown and the AP
        // connect tips are hidden.
        scanTipsContainer.setVisibility(View.VISIBLE);
        apConnectTips.setVisibility(View.GONE);
        button.setText(R.string.fc_start_wifi_search);


    }

    private void bindTipText(TextView tv) {
        tv.setText(tipsPresenter.getTipText(scanPk));
    }
    private void startWifiSearch() {
        ActivityNavigator.openWifiSettings(this);
        finish();
    }
}
