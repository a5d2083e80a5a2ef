/*
 * Scans for a specific device in the mode given by NetConfParams, or in AP mode when params is
 * null. startScan checks permissions, GPS, and Wi-Fi or Bluetooth as the mode needs. If any of
 * these is missing, it asks for them first, and that flow starts the scan for null params, AP, BLE
 * and BLE_AP. Scan results are filtered, optionally shown in a dialog, and handed to the callback.
 * The finish callback is held back until the expected number of scan-finish events has arrived.
 * stopScan drops the callback, so later events go nowhere.
 */
package com.q360.fastconnect.api.scan2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.fastconnect.R;
import com.q360.fastconnect.ap.ApScanHelper;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.filter.ScanResultFilter;
import com.q360.fastconnect.api.interfaces.FcScanDeviceCallBack;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.permission.PermissionRequester;
import com.q360.fastconnect.dialog.FcDeviceScanDialog;
import com.q360.voice.base.common.utils.LocationUtils;
import com.q360.voice.base.common.utils.CollectionUtils;
import com.qihoo.ble.scan.BleManager2;
import com.qihoo.ble.scan.BleOperation;

import java.util.ArrayList;
import java.util.List;

public class SpecifiedDeviceScanner extends BaseScanTask {

    private final ScanResultFilter filter;
    private final NetConfParams params;
    /**
     * onScanFinish reports only when callbackCount equals this value. With 2, the first finish
     * event is swallowed.
     */
    private final int expectedCallbacks; // 期望回调次数
    private final AppInfoStore appInfoStore = new AppInfoStore();
    /**
     * Reset to 0 in each startScan.
     */
    private int callbackCount; // 当前回调次数
    private FcScanDeviceCallBack callBack;
    /**
     * This field is static, so it reflects the last call on any instance: any startScan sets it
     * true and any stopScan sets it false.
     */
    public static volatile boolean scanning;

    public SpecifiedDeviceScanner(FragmentActivity activity, NetConfParams params, ScanResultFilter filter, FcScanDeviceCallBack callBack) {
        super(activity);
        this.params = params;
        this.filter = filter;
        this.callBack = callBack;
        if (params != null && params.getMode() == SupportMode.BLE_AP) {
            expectedCallbacks = 2; // BLE_AP 模式下需等待两次扫描结束回调
        }
        else if (params == null) {
            expectedCallbacks = 1;
        }
        else {
            expectedCallbacks = 1;
        }
    }

    @Override
    public void init() {
        initScanTask();
    }

    public boolean hasRequirements() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return hasRequirements(activity);
    }

    /**
     * Every mode needs the app's permissions and GPS on. Null params and AP also need Wi-Fi on,
     * and BLE and BLE_AP need Bluetooth on. Any other mode needs only the common two, and each
     * branch is true only when all of its checks pass.
     */
    public boolean hasRequirements(FragmentActivity activity) {
        boolean appBindState = FastConnectApiImpl.checkPermissions(activity);
        boolean gpsEnabled = LocationUtils.isGpsEnable(activity);
        if (params == null) {
            boolean wifiEnabled = WifiHelper.getInstance().isWifiEnabled();
            return !(!appBindState || !wifiEnabled || !gpsEnabled);
        }
        else if (params.getMode() == SupportMode.BLE || params.getMode() == SupportMode.BLE_AP) {
            boolean bleEnabled = BleManager2.getInstance().isBluetoothEnabled();
            return !(!appBindState || !bleEnabled || !gpsEnabled);
        }
        else if (params.getMode() == SupportMode.AP) {
            boolean wifiEnabled = WifiHelper.getInstance().isWifiEnabled();
            return !(!appBindState || !wifiEnabled || !gpsEnabled);
        }
        return !(!appBindState || !gpsEnabled);
    }

    @Override
    public void startScan() {
        // Cleared here and written again in handlerScanResult, only when the filtered results are
        // non-empty and params is set.
        appInfoStore.clear();
        callbackCount = 0;
        scanning = true;
        LogPrinter.i("ScanDeviceTag", "指定设备开始扫描  startScan------");
        if (hasRequirements()) {
            doStartScan();
        }
        else {
            // When any requirement fails, it is requested with request code 17 instead of scanning
            // now.
            requestRequirements(getActivity(), 17);
        }
    }

    @Override
    public void stopScan() {
        scanning = false;
        // Once this is null, later result and finish events do nothing, because both handlers copy
        // the field and null-check the copy.
        callBack = null;
        stopScanTask();
    }

    @Override
    public boolean isMatcher(String name) {
        // A name matches when it contains a non-empty device ID, e.g. ID "ab12" matches
        // "Lamp-ab12". With no params, an empty ID, an empty name, or no match,
        // ConnectHelper.isMatcher decides.
        if (params != null && !TextUtils.isEmpty(params.getDeviceId()) && !TextUtils.isEmpty(name)) {
            if (name.startsWith(params.getDeviceId()) || name.contains(params.getDeviceId())) {
                return true;
            }
        }
        return ConnectHelper.isMatcher(name);
    }

    @Override
    protected void onScanFinish(int errorCode, String errorMessage) {
        callbackCount++;
        // Because the test is equality, only the Nth event reports. In BLE_AP the first finish is
        // counted silently and the second's code and message are passed on, and any events after
        // that are ignored.
        if (callbackCount == expectedCallbacks) {
            // The local copy stops a stopScan that nulls the field between the check and the call
            // from leading to a call on null.
            FcScanDeviceCallBack back = callBack;
            if (back != null) {
                back.onScanFinish(errorCode, errorMessage);
            }
        }
    }

    @Override
    protected void onScanResult(List<ScanDeviceInfo> resultList) {
        handlerScanResult(resultList);
    }

    private void handlerScanResult(List<ScanDeviceInfo> resultDeviceList) {
        ArrayList<ScanDeviceInfo> scanDeviceInfoList = new ArrayList<>();
        LogPrinter.i("ScanDeviceTag", "handlerScanResult resultDeviceList " + resultDeviceList.size());
        // 先按条件进行过滤
        for (ScanDeviceInfo deviceInfo : resultDeviceList) {
            LogPrinter.i("ScanDeviceTag", "[未过滤]扫描到的结果 ProductScanName " + deviceInfo.getProductScanName());
            // Without a filter nothing is accepted, so no dialog and no result callback follow.
            if (filter != null) {
                if (filter.accept(deviceInfo)) {
                    scanDeviceInfoList.add(deviceInfo);
                }
            }
        }

        if (filter != null) {
            // The filter decides only whether the dialog appears; the callback receives the
            // accepted devices either way.
            boolean b = filter.shouldShowResultView();
            if (b) {
                showResultView(scanDeviceInfoList);
            }
        }

        if (!CollectionUtils.isNullOrEmpty(scanDeviceInfoList)) {
            for (int i = 0; i < scanDeviceInfoList.size(); i++) {
                LogPrinter.i("ScanDeviceTag", "[已过滤]扫描到的结果 ProductScanName " + scanDeviceInfoList.get(i).getProductScanName());
            }
        }

        // Empty filtered results cause neither a save nor a callback. The app info is saved for
        // the params mode only when params exists.
        if (!CollectionUtils.isNullOrEmpty(scanDeviceInfoList)) {
            if (params != null) {
                appInfoStore.save(ServiceHub.getContext(), params.getMode());
            }
            FcScanDeviceCallBack back = callBack;
            if (back != null) {
                back.onScanResultList(scanDeviceInfoList);
            }
        }
    }

    private void showResultView(ArrayList<ScanDeviceInfo> scanDeviceInfoList) {
        if (CollectionUtils.isNullOrEmpty(scanDeviceInfoList)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A dialog already shown under the "showResultView" tag is updated in place, so
            // repeated results refresh one dialog instead of stacking new ones. A new one is
            // created non-cancelable with request code 16.
            FcDeviceScanDialog fcDeviceScanDialog = (FcDeviceScanDialog) findDialog(activity, "showResultView");
            if (fcDeviceScanDialog == null) {
                ((FcDeviceScanDialog.Builder) FcDeviceScanDialog.builder(activity, activity.getSupportFragmentManager())
                        .setCancelable(false)
                        .setRequestCode(16))
                        .setDeviceList(scanDeviceInfoList)
                        .showNowAllowingStateLoss("showResultView");
            }
            else {
                fcDeviceScanDialog.updateDeviceList(scanDeviceInfoList);
            }
        }
    }

    @Override
    public void requestScanPermission() {
        try {
            // Granted and denied both run the same chain: enable location, then Wi-Fi for null
            // params or AP, or Bluetooth for BLE and BLE_AP. Each branch ends in doStartScan
            // whatever the enable result was.
            FastConnectApiImpl.getInstance().requestPermissions(getActivity(), new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (getActivity() != null) {
                        enableLocation(getActivity(), new BleOperation.ResultCallback() {
                            @Override
                            public void onResult(boolean enabled) {
                                // For a non-null mode other than BLE, BLE_AP or AP, no branch
                                // starts a scan.
                                if (params == null) {
                                    enableWifi();
                                }
                                else if (params.getMode() != SupportMode.BLE && params.getMode() != SupportMode.BLE_AP) {
                                    if (params.getMode() == SupportMode.AP) {
                                        enableWifi();
                                    }
                                }
                                else {
                                    // The opened flag is not checked, so the scan starts even if
                                    // Bluetooth stayed off.
                                    enableBluetooth(getActivity(), new BleOperation.ResultCallback() {
                                        @Override
                                        public void onResult(boolean opened) {
                                            doStartScan();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }

                @Override
                public void onDenied(boolean denied) {
                    if (getActivity() != null) {
                        enableLocation(getActivity(), new BleOperation.ResultCallback() {
                            @Override
                            public void onResult(boolean enabled) {
                                if (params == null) {
                                    enableWifi();
                                }
                                else if (params.getMode() != SupportMode.BLE && params.getMode() != SupportMode.BLE_AP) {
                                    if (params.getMode() == SupportMode.AP) {
                                        enableWifi();
                                    }
                                }
                                else {
                                    enableBluetooth(getActivity(), new BleOperation.ResultCallback() {
                                        @Override
                                        public void onResult(boolean opened) {
                                            doStartScan();
                                        }
                                    });
                                }
                            }
                        });
                        // On denial the location-permission tip is also shown, while the enable
                        // chain still proceeds.
                        showTip(getActivity(), getActivity().getString(R.string.fc_location_permission_text), 0);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the request is only logged; no scan starts and the
            // callback is not told.
            e.printStackTrace();
            LogPrinter.e("ScanDeviceTag", "指定设备扫描异常 e:" + e.getMessage());
        }
    }

    private void enableWifi() {
        WifiHelper.getInstance().openWifi(getActivity(), new WifiHelper.WifiCallback() {
            @Override
            public void onResult(boolean opened) {
                // The scan starts whatever the Wi-Fi result was.
                doStartScan();
            }
        });
    }

    private void doStartScan() {
        // For null params or AP mode, ApScanHelper.startApScan runs before the base scan. Other
        // modes go straight to scanDevices with their own mode.
        if (params == null) {
            ApScanHelper.startApScan();
        }
        else {
            if (params.getMode() == SupportMode.AP) {
                ApScanHelper.startApScan();
            }
        }
        // 未指定参数时按 AP 模式扫描
        scanDevices(params == null ? SupportMode.AP : params.getMode());
    }

}
