/*
 * Scans for devices of one product or category and lets the user pick one to configure. The
 * arguments supply either AllModeParams or separate NetConfParams and a device config;
 * readArguments derives the product key, the serial and the scan mode. startScanning first asks
 * for Bluetooth in BLE mode, then scanDevices scans with this fragment as the callback. Results go
 * to scanDeviceCache; if none arrive before onScanFinish, an AP or BLE empty dialog offers a
 * rescan, help or exit. Choosing a device opens the Wi-Fi setup flow and closes the activity.
 */
package com.q360.fastconnect.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.AllModeParams;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.dialog.EmptyDeviceScanDialog;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.scan.ScanDeviceCache;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.interfaces.FcScanDeviceCallBack;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.help.ConnectFailHelpClick;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.model.ConnectErrorType;
import com.q360.fastconnect.api.model.ConnectModeResolver;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.fastconnect.dialog.BleEmptyDeviceScanDialog;
import com.q360.middle.viper.ui.fragment.BaseFragment;
import com.q360.voice.base.common.utils.CollectionUtils;
import com.qihoo.ble.scan.BleOperation;
import com.qihoo.local.libdialog.iface.INegativeDialogListener;
import com.qihoo.local.libdialog.iface.INeutralButtonDialogListener;
import com.qihoo.local.libdialog.iface.IPositiveDialogListener;

import java.util.ArrayList;
import java.util.List;

public class FCSearchDeviceFragment extends BaseFragment implements FcScanDeviceCallBack,
        INegativeDialogListener, INeutralButtonDialogListener, IPositiveDialogListener {

    private String productKey;
    private String deviceSn;
    private SupportMode[] supportModes;
    private SupportMode supportMode;
    private NetConfParams netConfParams;
    private DeviceConfInfo2 deviceConfInfo;
    private ArrayList<ScanDeviceInfo> scannedDevices;
    private LottieAnimationView loadingAnimation;
    private ScanDeviceCache scanDeviceCache = new ScanDeviceCache();
    /**
     * When set, the scan can run by category and a chosen device opens the all-mode flow.
     */
    private AllModeParams allModeParams;
    //是否已经完成这次扫描
    private boolean scanFinished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
    }

    private void readArguments(Bundle savedInstanceState) {
        if (getArguments() == null || !ServiceHub.isInitialized()) {
            getActivity().finish();
            return;
        }
        enableDeviceCodeCache();
        allModeParams = getArguments().getParcelable("extra_net_all_mode_params");
        // AllModeParams supplies only NetConfParams, so deviceConfInfo, productKey and
        // supportModes stay null in that branch.
        if (allModeParams != null) {
            netConfParams = allModeParams.getNetConfParams();
        } else {
            netConfParams = (NetConfParams) getArguments().getSerializable("extra_net_conf_params");
            deviceConfInfo = getArguments().getParcelable("extra_prepare_bind_config_info");
        }
        if (deviceConfInfo != null) {
            supportModes = ConnectModeResolver.getSupportModes(deviceConfInfo);
            productKey = deviceConfInfo != null ? deviceConfInfo.getProduct_key() : "";
        }
        if (netConfParams != null) {
            deviceSn = netConfParams.getSn();
            supportMode = netConfParams.getMode();
        }
        // With no mode in the params the first supported mode is used; e.g. modes [BLE, AP] give
        // BLE, so startScanning asks for Bluetooth.
        if (supportMode == null) {
            if (supportModes != null) {
                supportMode = supportModes[0];
            }
        }
        DialogFragment dialogFragment = findDialogByTag("showEmptyView");
        // The saved flag is restored only while the empty dialog still exists, so a recreated page
        // without that dialog scans again.
        if (savedInstanceState != null && dialogFragment != null) {
            scanFinished = savedInstanceState.getBoolean("scan_finish");
        }
    }

    private void enableDeviceCodeCache() {
        DeviceCodeCache.refreshCode(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_fragment_scan_device, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scanDeviceCache.bindView(view);
        loadingAnimation = view.findViewById(R.id.lottie_view);
        loadingAnimation.setAnimation("fc_device_search.json");
        loadingAnimation.loop(true);
        // After recreation with the empty dialog still up, the finished scan is not restarted.
        if (!scanFinished) {
            startScanning();
        }
        if (!ConnectModeResolver.supportsMode(deviceConfInfo, SupportMode.AP)) {
            ConnectModeResolver.supportsMode(deviceConfInfo, SupportMode.BLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("scan_finish", scanFinished);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading animation plays only while a scan is unfinished.
        if (scanFinished) {
            loadingAnimation.cancelAnimation();
        } else {
            loadingAnimation.playAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loadingAnimation.cancelAnimation();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingAnimation.cancelAnimation();
        // Stops the scan task so no further results reach this fragment once its view is gone.
        FastConnectApiImpl.getInstance().stopScanTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScanResultList(List<ScanDeviceInfo> list) {
        LogPrinter.i("FCSearchDeviceFragment", String.format("扫描到%d个设备", list.size()));
        // The cast requires the callback to pass an ArrayList; any other List type throws
        // ClassCastException.
        scannedDevices = (ArrayList<ScanDeviceInfo>) list;
        scanDeviceCache.setScanResults(scannedDevices);
    }

    @Override
    public void onScanFinish(int code, String msg) {
        scanFinished = true;
        loadingAnimation.cancelAnimation();
        // The empty dialog appears only if no non-empty list arrived during this scan;
        // resetAndRescan clears the list first.
        if (CollectionUtils.isNullOrEmpty(scannedDevices)) {
            showEmptyDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code given to openApSearchTips: result 102 from that page closes the
        // activity and any other result rescans.
        if (requestCode == 101) {
            if (resultCode == 102) {
                getActivity().finish();
            } else {
                resetAndRescan();
            }
        } else if (requestCode == 19) {
            startScanning();
        }
    }

    private void showEmptyDialog() {
        // Any mode other than AP, including null, gets the BLE dialog.
        if (supportMode == SupportMode.AP) {
            showApEmptyDialog();
        } else {
            showBleEmptyDialog();
        }
    }

    /**
     * Returns null when no FragmentManager is attached; the cast requires this tag to be used only
     * for DialogFragments.
     */
    private DialogFragment findDialogByTag(String tag) {
        if (getFragmentManager() != null) {
            return (DialogFragment) getFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }

    private void showApEmptyDialog() {
        DialogFragment dialogFragment = findDialogByTag("showEmptyView");
        // The shared tag stops a second empty dialog from stacking on one already shown, and
        // showAllowingStateLoss lets it appear even after state has been saved.
        if (dialogFragment == null && getFragmentManager() != null) {
            EmptyDeviceScanDialog.createBuilder(getContext(), getFragmentManager())
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .setRequestCode(21)
                    .showAllowingStateLoss("showEmptyView");
        }
    }

    private void showBleEmptyDialog() {
        DialogFragment dialogFragment = findDialogByTag("showEmptyView");
        if (dialogFragment == null && getFragmentManager() != null) {
            BleEmptyDeviceScanDialog.createBuilder(getContext(), getFragmentManager())
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .setRequestCode(20)
                    .showAllowingStateLoss("showEmptyView");
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode, Object data) {
        // For request 16 the data must be an Integer, and only the value 1 closes the activity;
        // the negative button of dialog 21 or 20 always closes it.
        if (requestCode == 16) {
            if ((int) data == 1) {
                getActivity().finish();
            }
        } else if (requestCode == 21) {
            getActivity().finish();
        } else if (requestCode == 20) {
            getActivity().finish();
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Object data) {
        if (requestCode == 16) {
            //点击设备
            if (data instanceof ScanDeviceInfo) {
                // Only a ScanDeviceInfo payload leads to a connection; any other payload is
                // ignored.
                connectToDevice((ScanDeviceInfo) data);
            }
        } else if (requestCode == 21) {
            //再次扫描
            resetAndRescan();
        } else if (requestCode == 20) {
            //再次扫描
            resetAndRescan();
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        if (requestCode == 21) {
            //未发现设备，点击如何配网
            ActivityNavigator.openApSearchTips(getActivity(), 101, productKey);
        } else if (requestCode == 20) {
            // The BLE help page is built from the current product key and scan mode.
            NetConfParams netConfigParams = NetConfParams.getNetConfigParams(productKey, supportMode);
            ConnectFailHelpClick connectFailHelpClick = new ConnectFailHelpClick(netConfigParams,
                    ConnectErrorType.MORE_HELPER);
            connectFailHelpClick.showHelp(getActivity());

        }
    }

    /**
     * List选择
     */
    private void connectToDevice(ScanDeviceInfo clickInfo) {
        String[] result;
        // A config that was passed in is kept. Without one, the clicked device's own info is
        // used, and if that is null too, the config is looked up by scan name.
        if (deviceConfInfo == null && (deviceConfInfo = clickInfo.getDeviceInfo()) == null) {
            // The scan name is split and its second-to-last part is used as the cache key; e.g. a
            // three-part result uses the middle part.
            result = ConnectHelper.splitScanDeviceName(clickInfo.getProductScanName());
            if (result != null) {
                String deviceName = result[result.length - 2];
                deviceConfInfo = FCNetFetchConfigure.getInstance().findDeviceConfInfo2FromCache(deviceName);
            }
        }
        // A config found here stays in the field, so later clicks reuse it and skip the lookup.
        if (deviceConfInfo != null) {
            // netConfParams must be non-null for getActionMode; without AllModeParams the
            // auto-scan flow opens, otherwise the all-mode flow receives the params.
            if (allModeParams == null) {
                ActivityNavigator.openOdWifiAutoScan(getActivity(),
                        clickInfo,
                        ConnectModeResolver.resolveConnectMode(deviceConfInfo, supportMode),
                        netConfParams.getActionMode(),
                        false);
            } else {
                ActivityNavigator.openOdWifiAllMode(getActivity(),
                        clickInfo,
                        ConnectModeResolver.resolveConnectMode(deviceConfInfo, supportMode),
                        netConfParams.getActionMode(),
                        allModeParams);
            }
            getActivity().finish();
        } else {
            LogPrinter.e("未找到设备的详细信息，无法配网");
        }
    }


    private void resetAndRescan() {
        // Clearing the results means onScanFinish shows the empty dialog again if this scan also
        // finds nothing.
        scannedDevices = null;
        loadingAnimation.playAnimation();
        DialogFragment dialogFragment = findDialogByTag("showEmptyView");
        if (dialogFragment != null) {
            // Dismissing the open dialog frees its tag, so the next empty result can show a new
            // one.
            dialogFragment.dismiss();
        }
        startScanning();
    }

    private void startScanning() {
        // Marked unfinished before the Bluetooth prompt, so a state save during the prompt does
        // not record the scan as done.
        scanFinished = false;
        if (supportMode == SupportMode.BLE) {
            // In BLE mode Bluetooth must be on; if the user refuses, the activity closes and no
            // scan runs.
            BleOperation.getInstance().requestBluetoothEnabled(getActivity(),
                    new BleOperation.ResultCallback() {
                        @Override
                        public void onResult(boolean open) {
                            if (open) {
                                scanDevices();
                            } else {
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            scanDevices();
        }
    }

    /**
     * 开始扫描设备
     */
    private void scanDevices() {
        // The category scan is used only when AllModeParams came without a device config. Every
        // other case scans by product key, serial and mode, any of which may be null if no config
        // or params were supplied.
        if (deviceConfInfo == null && allModeParams != null) {
            FastConnectApiImpl.getInstance().scanDeviceByCategory(
                    getActivity(),
                    allModeParams.getCategory(),
                    true,
                    FCSearchDeviceFragment.this);
        } else {
            FastConnectApiImpl.getInstance().scanDeviceByPk(
                    getActivity(),
                    productKey,
                    deviceSn,
                    supportMode,
                    true,
                    FCSearchDeviceFragment.this);
        }
    }


}
