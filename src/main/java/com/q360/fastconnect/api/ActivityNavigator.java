/*
 * Static entry points that open the screens of the device network-setup flow. Each method packs
 * its arguments into a Bundle or Intent under fixed string keys and starts a target activity,
 * mostly through ActivityStarter and sometimes directly. H5 pages go through H5InfoFragment.
 * ODWifiFragment and SoundWifiSetFragment are both hosted by FCCommonActivity, which gets the
 * class name to show under "extra_fragment_name". Keys such as "extra_prepare_bind_config_info"
 * and "extra_net_all_mode_params" are shared by several methods, so the same screen can be reached
 * from different entries. openScannedDevice is the one method that chooses a route; it picks an
 * ODWifi entry from the device's supported modes.
 */
package com.q360.fastconnect.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.ActivityStarter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.AllModeParams;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.ui.FCCommonActivity;
import com.q360.fastconnect.api.logic.guide.GuideUrlResolver;
import com.q360.fastconnect.api.model.ConnectModeResolver;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.dialog.FCUploadLogDialog;
import com.q360.fastconnect.ui.BluetoothDirectActivity;
import com.q360.fastconnect.ui.ChannelPrepareActivity;
import com.q360.fastconnect.ui.FCApCompatTipsActivity;
import com.q360.fastconnect.ui.FCApSearchTipsActivity;
import com.q360.fastconnect.ui.FCFirmwareDownloadActivity;
import com.q360.fastconnect.ui.FCH5Activity;
import com.q360.fastconnect.ui.FCRouteJumpActivity;
import com.q360.fastconnect.ui.FCSearchDeviceActivity;
import com.q360.fastconnect.ui.fragment.H5InfoFragment;
import com.q360.fastconnect.ui.fragment.ODWifiFragment;
import com.q360.fastconnect.ui.fragment.SoundWifiSetFragment;
import com.qihoo.lan.ui.MobileNetActivity;

public class ActivityNavigator {

    /**
     * 弹出日志上传窗口
     */
    public static void showUploadLogDialog(FragmentActivity activity, String title, String content) {
        // title goes to the dialog's pk field and content to its sn field. The dialog is shown
        // with the tag "UploadLogDialog", the same tag showUploadLogDialogAlt uses.
        FCUploadLogDialog.newBuilder(activity, activity.getSupportFragmentManager())
                .setPk(title)
                .setSn(content)
                .showAllowingStateLoss("UploadLogDialog");
    }

    /**
     * 弹出日志上传窗口
     */
    public static void showUploadLogDialogAlt(FragmentActivity activity, String title, String content) {
        // Uses the same dialog and tag as showUploadLogDialog. Here title fills the scan-name
        // field and content fills the guide-url field, instead of pk and sn.
        FCUploadLogDialog.newBuilder(activity, activity.getSupportFragmentManager())
                .setScanName(title)
                .setGuideUrl(content)
                .showAllowingStateLoss("UploadLogDialog");
    }

    public static void openH5Info(Activity activity, String method, H5ActionInfo h5Action) {
        // method is passed in the position where openH5PageWithBundle passes the URL, with an
        // empty title and no extra bundle.
        H5InfoFragment.startFragment(activity, method, "", h5Action, null);
    }

    /**
     * h5跳转Action
     */
    public static void openH5Action(Activity activity, H5ActionInfo h5Action) {
        // A null action, or an action without data, leaves nothing to resolve a URL from, so the
        // call silently does nothing.
        if (h5Action == null || h5Action.data == null) {
            return;
        }
        // The guide URL is derived from the action itself. The page is then opened with that same
        // action attached and no extra bundle.
        String h5Url = GuideUrlResolver.INSTANCE.resolveGuideUrl(h5Action);
        openH5Page(activity, h5Url, h5Action);
    }

    public static void openH5Page(Activity activity, String h5Url, H5ActionInfo h5Action) {
        openH5PageWithBundle(activity, h5Url, h5Action, null);
    }

    public static void openH5PageWithBundle(Activity activity, String h5Url, H5ActionInfo h5Action, Bundle extras) {
        // All the H5 page helpers end here, and extras may be null.
        H5InfoFragment.startFragment(activity, h5Url, "", h5Action, extras);
    }

    /**
     * 配网流程h5
     */
    public static void openNetConfH5(Activity activity, String activateMethod, String activateId, SupportMode activateMode, String activityClsName) {

        // Builds an action marked "action_connect_device" whose data holds the activation method,
        // id and mode. The H5 URL is then resolved from that NetConfParams.
        H5ActionInfo h5Action = new H5ActionInfo();
        h5Action.userSelConnectionMode = "action_connect_device";
        h5Action.data = new NetConfParams(activateMethod, activateId, activateMode);

        String h5Url = GuideUrlResolver.INSTANCE.resolveGuideUrl((NetConfParams) h5Action.data);

        Bundle extras = new Bundle();
        // activityClsName is used only as a boolean key set to true, not as a class to start; this
        // method always launches FCH5Activity.
        extras.putBoolean(activityClsName, true);
        extras.putString("extra_h5_url", h5Url);
        extras.putString("extra_h5_title", "");
        extras.putSerializable("extra_h5_action_info", h5Action);
        extras.putString("extra_fragment_name", H5InfoFragment.class.getName());
        Intent intent = new Intent(activity, FCH5Activity.class);
        // With CLEAR_TOP, if an FCH5Activity is already in the task, the activities above it are
        // cleared before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        activity.startActivity(intent);
        // The calling activity is closed right after the launch.
        activity.finish();
    }

    /**
     * 启动配网准备页
     */
    public static void openChannelPrepare(Activity activity, H5ActionInfo h5Action) {
        openChannelPrepareWithBundle(activity, h5Action, null);
    }

    public static void openChannelPrepareWithBundle(Activity activity, H5ActionInfo h5Action, Bundle extras) {

        // The Intent only serves as a container for merging extras. Caller extras are added after
        // the action, so a caller key "extra_h5_action_info" replaces the action passed in.
        Intent intent = new Intent();

        intent.putExtra("extra_h5_action_info", h5Action);

        if (extras != null) {
            intent.putExtras(extras);
        }

        // getExtras yields the merged Bundle, which is what ActivityStarter receives.
        ActivityStarter.start(activity, ChannelPrepareActivity.class, intent.getExtras());
    }

    /**
     * 启动路由跳转页面
     */
    public static void openRouteJump(Activity activity, H5ActionInfo h5Action, Bundle extras) {
        // Does the same merge as openChannelPrepareWithBundle, but targets FCRouteJumpActivity;
        // extras may still be null.
        Intent intent = new Intent();

        intent.putExtra("extra_h5_action_info", h5Action);

        if (extras != null) {
            intent.putExtras(extras);
        }

        ActivityStarter.start(activity, FCRouteJumpActivity.class, intent.getExtras());
    }

    /**
     * 经典蓝牙配网
     */
    public static void openBluetoothDirect(Activity activity, NetConfParams netConfParams, DeviceConfInfo2 deviceConfInfo2) {
        Bundle extras = new Bundle();
        // Uses the same config key as the search and ODWifi helpers, plus the network params under
        // "extra_net_conf_params".
        extras.putParcelable("extra_prepare_bind_config_info", deviceConfInfo2);
        extras.putParcelable("extra_net_conf_params", netConfParams);
        ActivityStarter.start(activity, BluetoothDirectActivity.class, extras);
    }

    /**
     * 启动AP兼容模式指引
     */
    public static void openApCompatTips(Activity activity, String smartPk) {
        Intent intent = new Intent(activity, FCApCompatTipsActivity.class);
        // Launched without asking for a result; openApSearchTips is the variant that reports back.
        intent.putExtra("extra_scan_pk", smartPk);
        activity.startActivity(intent);
    }

    /**
     * 启动AP兼容模式查找设备指引
     */
    public static void openApSearchTips(Activity activity, int requestCode, String smartPk) {

        Intent intent = new Intent(activity, FCApSearchTipsActivity.class);
        intent.putExtra("extra_scan_pk", smartPk);
        // The result returns to activity.onActivityResult with requestCode, so callers must pass a
        // code they handle there.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 点灯
     */
    public static void openSearchDeviceByNet(Activity activity, DeviceConfInfo2 deviceConfInfo2, NetConfParams netConfParams) {
        Bundle extras = new Bundle();
        extras.putParcelable("extra_prepare_bind_config_info", deviceConfInfo2);
        // Opens the same search screen as openSearchDeviceByAllMode. Only the params key differs:
        // "extra_net_conf_params" here, "extra_net_all_mode_params" there.
        extras.putSerializable("extra_net_conf_params", netConfParams);
        ActivityStarter.start(activity, FCSearchDeviceActivity.class, extras);
    }

    /**
     * 点灯
     */
    public static void openSearchDeviceByAllMode(Activity activity, DeviceConfInfo2 deviceConfInfo2, AllModeParams allModeParams) {
        Bundle extras = new Bundle();
        extras.putParcelable("extra_prepare_bind_config_info", deviceConfInfo2);
        extras.putParcelable("extra_net_all_mode_params", allModeParams);
        ActivityStarter.start(activity, FCSearchDeviceActivity.class, extras);
    }

    public static void openScannedDevice(Activity activity, ScanDeviceInfo scanDeviceInfo, int actionMode) {
        // Looks up the device config by the scan's product name. If no config is found, or it has
        // no supported modes, nothing is opened.
        String pk = scanDeviceInfo.getProductScanName();

        DeviceConfInfo2 deviceConfInfo = DeviceProductUtil.getDeviceConfInfo(pk);
        if (null != deviceConfInfo) {
            SupportMode[] modes = ConnectModeResolver.getSupportModes(deviceConfInfo);
            if (null != modes) {
                // Only the first supported mode decides the route. Example: modes [BLE, ...] open
                // ODWifi with the scan info and auto-scan true. A first mode outside AP, BLE and
                // BLE_AP opens ODWifi with the looked-up config instead. Both paths start at bind
                // mode index 0.
                SupportMode mode = modes[0];
                switch (mode) {
                    case AP:
                    case BLE:
                    case BLE_AP: {
                        openOdWifiAutoScan(activity, scanDeviceInfo, 0, actionMode, true);
                        break;
                    }
                    default: {
                        openOdWifi(activity, deviceConfInfo, 0, actionMode);
                        break;
                    }
                }
            }
        }
    }

    public static void openOdWifiAutoScan(Activity activity,
                                          ScanDeviceInfo scanDeviceInfo,
                                          int bindModeIndex,
                                          int actionMode,
                                          boolean isAutoScan) {
        Bundle extras = new Bundle();
        // FCCommonActivity hosts the fragment whose class name is stored here. The three ODWifi
        // entries share this key and the bind-mode-index and action-mode keys.
        extras.putString("extra_fragment_name", ODWifiFragment.class.getName());
        extras.putParcelable("extra_scan_device_info", scanDeviceInfo);
        extras.putInt("extra_bind_mode_index", bindModeIndex);
        extras.putInt("extra_action_mode", actionMode);
        extras.putBoolean("extra_from_auto_scan", isAutoScan);
        ActivityStarter.start(activity, FCCommonActivity.class, extras);
    }

    public static void openOdWifiAllMode(Activity activity,
                                         ScanDeviceInfo scanDeviceInfo,
                                         int bindModeIndex,
                                         int actionMode,
                                         AllModeParams allModeParams) {
        Bundle extras = new Bundle();
        extras.putString("extra_fragment_name", ODWifiFragment.class.getName());
        extras.putParcelable("extra_scan_device_info", scanDeviceInfo);
        extras.putInt("extra_bind_mode_index", bindModeIndex);
        extras.putInt("extra_action_mode", actionMode);
        // The all-mode entry always stores auto-scan as false, unlike openOdWifiAutoScan, which
        // takes the flag as an argument.
        extras.putBoolean("extra_from_auto_scan", false);
        extras.putParcelable("extra_net_all_mode_params", allModeParams);
        ActivityStarter.start(activity, FCCommonActivity.class, extras);
    }

    public static void openOdWifi(Activity activity,
                                  DeviceConfInfo2 connectInfo2,
                                  int bindModeIndex,
                                  int actionMode) {
        Bundle extras = new Bundle();
        extras.putString("extra_fragment_name", ODWifiFragment.class.getName());
        // Carries the device config instead of scan info and sets no auto-scan flag.
        extras.putParcelable("extra_prepare_bind_config_info", connectInfo2);
        extras.putInt("extra_bind_mode_index", bindModeIndex);
        extras.putInt("extra_action_mode", actionMode);
        ActivityStarter.start(activity, FCCommonActivity.class, extras);
    }

    /**
     * 声波配网
     */
    public static void openSoundWifiSet(Activity activity, AllModeParams allModeParams) {
        Bundle extras = new Bundle();
        // Hosted by FCCommonActivity like ODWifi, but only the all-mode params are passed.
        extras.putString("extra_fragment_name", SoundWifiSetFragment.class.getName());
        extras.putParcelable("extra_net_all_mode_params", allModeParams);
        ActivityStarter.start(activity, FCCommonActivity.class, extras);
    }

    /**
     * 双网配网设置
     */
    public static void openMobileNet(Activity activity, NetConfParams netConfParams) {
        Intent intent = new Intent(activity, MobileNetActivity.class);
        // Only pk and sn are read from the params, so netConfParams must not be null.
        intent.putExtra("extra_prepare_bind_pk", netConfParams.getPk());
        intent.putExtra("extra_prepare_bind_sn", netConfParams.getSn());
        activity.startActivity(intent);
    }

    /**
     * 设备升级
     */
    public static void gotoDeviceUpgradePage(Activity activity, String pk, String sn) {
        Bundle extras = new Bundle();
        // Uses the same pk/sn keys as openMobileNet, but goes through ActivityStarter instead of a
        // direct intent.
        extras.putString("extra_prepare_bind_pk", pk);
        extras.putString("extra_prepare_bind_sn", sn);
        ActivityStarter.start(activity, FCFirmwareDownloadActivity.class, extras);
    }

    public static void openWifiSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // setFlags replaces any flags with FORWARD_RESULT. If the caller was itself started for a
        // result, that result request passes on to the Wi-Fi settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
    }


    @Deprecated
    public static void startConnect(Activity activity, String pk, String sn) {
        // Delegates to the extension service held by ServiceHub, which
        // QHFastConnectManager.initSDk sets up; startConnectAlt calls that service's alternate
        // entry.
        ServiceHub.getExtensionService().startConnect(activity, pk, sn);
    }

    public static void startConnectAlt(Activity activity, String pk, String sn) {
        ServiceHub.getExtensionService().startConnectAlt(activity, pk, sn);
    }
}
