/*
 * A tips page that puts the scanPk extra into the step text and a sub-label; its single button
 * opens the system Wi-Fi settings and closes the page.
 */
package com.q360.fastconnect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q360.common.module.store.AppInfoStore;
import com.q360.fastconnect.R;
import com.q360.middle.viper.ui.BaseActivity;

public class FCApCompatTipsActivity extends BaseActivity {

    private String scanPk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_ap_compat_api_29_tips);
        scanPk = getIntent().getStringExtra("extra_scan_pk");
        getTitleBar().setTitleColor(getString(R.string.fc_choose_wifi), R.color.color_choose_wifi);
        Button action = findViewById(R.id.btn_action);
        TextView textView = findViewById(R.id.tv_ssid_txt);

        TextView pkText = findViewById(R.id.tv_ssid_sub_txt);
        pkText.setText(scanPk);
        textView.setText(getString(R.string.fc_compat_api_29_tips_step_1_text, scanPk));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWifiSettings();
            }
        });
    }

    /**
     * Starts the system Wi-Fi settings, then calls finish, which only schedules closing, so
     * storing 2 under the connect_way key still runs afterwards on this context.
     */
    private void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        finish();
        AppInfoStore.put(this, "connect_way", "way", 2);
    }
}
