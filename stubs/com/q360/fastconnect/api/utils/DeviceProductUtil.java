// Stand-in for the vendor pairing SDK's product helpers com.q360.fastconnect.api.utils (not
// served): product facts from advertised names ("<prefix>-<pk>-<sn>") and cached configs, and the
// pages' closing steps.
package com.q360.fastconnect.api.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.bean.ScanDeviceCollection;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.UserServiceImpl;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.voice.base.common.utils.ToastUtils;

public class DeviceProductUtil {

    public static String getPkFromName(String scanName) {
        String[] parts = ConnectHelper.splitScanDeviceName(scanName);
        return parts == null ? "" : parts[parts.length - 2];
    }

    public static String getSnFromName(String scanName) {
        String[] parts = ConnectHelper.splitScanDeviceName(scanName);
        return parts == null ? "" : parts[parts.length - 1];
    }

    /** The cached config of the product that a scan name ("<prefix>-<pk>-<sn>") names. */
    public static DeviceConfInfo2 getDeviceConfInfo(String scanName) {
        return FCNetFetchConfigure.getInstance().findDeviceConfInfo2FromCache(getPkFromName(scanName));
    }

    public static DeviceConfInfo2 findByScanName(String scanName) {
        return getDeviceConfInfo(scanName);
    }

    /** The product name, with the serial's last four characters when asked, e.g. "S1 AB7K". */
    public static String getDisplayName(ScanDeviceInfo device, boolean withSn) {
        DeviceConfInfo2 conf = device.getDeviceInfo() != null ? device.getDeviceInfo() : findByScanName(device.getProductScanName());
        String name = conf != null && !TextUtils.isEmpty(conf.getProduct_name()) ? conf.getProduct_name() : device.getProductScanName();
        String sn = getSnFromName(device.getProductScanName());
        if (withSn && !TextUtils.isEmpty(sn)) {
            name = name + " " + (sn.length() > 4 ? sn.substring(sn.length() - 4) : sn);
        }
        return name;
    }

    /** Translucent screens may not fix their orientation on Android 8.0. */
    public static void fixOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The bind is done: the host is told the success button was pressed and the page closes. */
    public static void open(Activity activity) {
        UserServiceImpl.getInstance().onClickedBindSuccessBtn();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Drops what was kept for the product just paired: scanned devices and the bind code. */
    public static void resetProduct(Activity activity) {
        ScanDeviceCollection.getInstance().clearScanDeviceList();
        DeviceCodeCache.clearCache();
    }

    public static void showBindSuccess(Activity activity) {
        ToastUtils.showText(activity, activity.getString(R.string.fc_device_success));
    }

    /** Opens the product's own app, or its download page when it is not installed. */
    public static void openThirdPlatform(Activity activity, DeviceConfInfo2 conf) {
        if (activity == null || conf == null) {
            return;
        }
        Intent intent = TextUtils.isEmpty(conf.getAndroid_package()) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(conf.getAndroid_package());
        if (intent == null && !TextUtils.isEmpty(conf.getAndroid_url())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(conf.getAndroid_url()));
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
