/*
 * Starts the LAN scan page and passes the product config as an extra. The cast selects the
 * Parcelable overload of putExtra.
 */
package com.q360.fastconnect.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.qihoo.lan.ui.LanScanActivity;

/**
 * Opens the pages of the LAN activation flow.
 */
public class FCJumpCenter {

    public static void gotoLanScanActivity(Activity activity, DeviceConfInfo2 deviceConfInfo) {
        Intent intent = new Intent(activity, LanScanActivity.class);
        intent.putExtra("extra_prepare_bind_config_info", (Parcelable) deviceConfInfo);
        activity.startActivity(intent);
    }
}
