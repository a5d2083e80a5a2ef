/*
 * Runs the Wi-Fi provisioning page: the user enters an SSID and password, and the page then sends
 * them to a device over a hotspot socket, BLE, sound or a QR code, depending on the launch
 * arguments and the current support mode. The AP and BLE models post ModelMsg events to observers
 * here, which move through three steps: connect start, device reached, and Wi-Fi config delivered.
 * After that, a 5-second polling task asks the presenter about device status until
 * showOnlineDevice arrives or a 3-minute timeout shows an error. WifiPresenter owns the connect
 * state that the next button switches on, and calls back the BindView methods that swap the input,
 * connecting, success and failure containers. The bind code fetched through
 * requestBindCode/showDeviceCode, the mode index, and the pendingActions map are shared across
 * these paths. onViewCreated must run initData before findViews and initNetConfig.
 */
package com.q360.fastconnect.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.q360.common.module.FCConst;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.event.MessageListener;
import com.q360.common.module.callback.ReceiverCallback;
import com.q360.common.module.ui.step.StepState;
import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.parser.JsonSocketParser;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.common.module.services.BindPageAdapter;
import com.q360.common.module.services.IBindPage;
import com.q360.common.module.ui.FCCommonActivity;
import com.q360.common.module.ui.recycleradapter.base.RecyclerViewHolder;
import com.q360.common.module.ui.recycleradapter.iface.OnItemBindListener;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.commonlib.widget.CustomOTEditText;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.bean.FCDeviceInfo;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.bean.WifiBean;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.UserServiceImpl;
import com.q360.fastconnect.api.logic.accesspoint.ApConnectModelImpl;
import com.q360.fastconnect.api.logic.accesspoint.BleConnectModelImpl;
import com.q360.fastconnect.api.logic.accesspoint.DeviceSender;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.logic.connect.ConnectStatusController;
import com.q360.fastconnect.api.logic.connect.ConnectStepView;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdController2;
import com.q360.fastconnect.api.model.ConnectModeResolver;
import com.q360.fastconnect.api.permission.PermissionRequester;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.api.utils.ViewModelLocator;
import com.q360.fastconnect.dialog.FcPerDialogFragment;
import com.q360.fastconnect.dialog.FcPerRefuseDialogFragment;
import com.q360.fastconnect.dialog.NetModeDialogHelper;
import com.q360.fastconnect.mvp.presenter.WifiPresenter;
import com.q360.fastconnect.mvp.view.BindView;
import com.q360.fastconnect.mvp.view.ResultCallback;
import com.q360.fastconnect.ui.error.ConnectStepHandler;
import com.q360.fastconnect.ui.error.ReplaceModeHandler;
import com.q360.fastconnect.ui.error.StepListener;
import com.q360.fastconnect.ui.click.DebouncedClickListener;
import com.q360.fastconnect.widget.WifiListPopup;
import com.q360.middle.toolbar.BackAction;
import com.q360.voice.base.AppContext;
import com.q360.voice.base.common.DialogHelper;
import com.q360.voice.base.common.utils.AppInfoUtils;
import com.q360.voice.base.common.utils.CollectionUtils;
import com.q360.voice.base.common.utils.DensityUtil;
import com.q360.voice.base.common.utils.LocationUtils;
import com.q360.voice.base.common.utils.ToastUtils;
import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.retrofit.util.NetworkUtils;
import com.q360.voice.base.retrofit.api.Error;
import com.q360.voice.base.ui.fragment.MvpFragment;
import com.qihoo.ble.scan.BleManager2;
import com.qihoo.ble.scan.BleOperation;
import com.qihoo.ble.scan.util.BleLogger;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;
import com.qihoo.local.libdialog.iface.IListDialogListener;
import com.qihoo.local.libdialog.iface.IPositiveButtonDialogListener;
import com.qihoo.local.libdialog.iface.IPositiveDialogListener;
import com.qihoo.local.utils.FastTimeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ODWifiFragment extends MvpFragment implements View.OnClickListener, IBindPage, OnItemBindListener, ResultCallback, BindView,
        IListDialogListener, IPositiveButtonDialogListener, IPositiveDialogListener {
    private TextView titleView;
    private RelativeLayout inputContainer;
    private ViewGroup nextActionContainer;
    private View connectingContainer, connectSuccessContainer;
    private RelativeLayout failContainer;
    private LottieAnimationView connectingAnimation, connectSuccessAnimation;
    private CustomOTEditText ssidInput, passwordInput;
    /**
     * Written by both wifiStateReceiver and the AP status observer. The receiver sets it true when
     * it sees Wi-Fi disabled, and the hotspot-cancel branch clears it and shows its toast at once.
     */
    private volatile boolean wifiEnabled;
    private StepListener netConfigView;
    /**
     * Holds at most two deferred actions in this file. Key 103 is the connect that waits for the
     * 2.4 GHz dialog's positive button (request code 3). Key 104 is the AP connect-success step
     * that waits for onResume. Both are cleared in onDestroyView, so a deferred action never
     * outlives the view.
     */
    private final Map<Integer, Runnable> pendingActions = Collections.synchronizedMap(
            new HashMap<Integer, Runnable>());
    private Button nextButton;
    private ProgressDialog progressDialog;
    private TextView subTitleView, tips24gText;
    private WifiListPopup wifiListPopup;
    /**
     * Set only by startApConnect. A non-null value is how getDeviceInfo2, showFailureView and
     * startHotspotSwitch tell that this is the hotspot path.
     */
    private DeviceSender apConnectModel;

    /**
     * Set only by startBleConnect. Null on the AP, sound and QR paths, so any use of it here is
     * guarded by isBleScan or a null check.
     */
    private BleConnectModelImpl bleConnectModel;

    /**
     * Filled only from the scanned AP's SSID on the hotspot path and passed to loadWifiList. On
     * every other path it stays null. The local variables named ssid elsewhere are separate and
     * read from the input field.
     */
    private String ssid;

    private SoundBirdController2 soundBirdModel;

    /**
     * Filled by showDeviceCode and sent along with the Wi-Fi config and the status polls. onError
     * also writes the error text into it. It survives recreation through onSaveInstanceState, and
     * clearBindCode does not touch it.
     */
    private String bindCode;
    /**
     * Set by onDeviceOnline. When it is non-null, clicking next in state 7 hands it back to the
     * presenter instead of sending the net-config params.
     */
    private FCDeviceConResInfo.OnlineBean bindToken;

    private RelativeLayout connectingLayout;

    /**
     * Index into supportModes for the mode now in use. initData overwrites any value restored in
     * onCreate whenever the fragment has arguments.
     */
    private int supportModeIndex;
    private int actionMode;

    private DeviceConfInfo2 deviceConfInfo;
    private ScanDeviceInfo scanDeviceInfo;

    private SupportMode[] supportModes;
    /**
     * Stays false unless the config's wifi_config frequency says the device supports 5 GHz. While
     * false, the page shows the 2.4 GHz tips and runs the band check before connecting.
     */
    private boolean support5g;
    private ViewGroup not24gLayout;
    private ConnectStatusController connectStateView;

    /**
     * True between onPause and onResume. The AP connect-success step is deferred into
     * pendingActions while this is set.
     */
    private boolean paused;

    /**
     * Set by onBindComplete and cleared by onConnectStart. A BLE disconnect is reported as a
     * failure only while this is false.
     */
    private boolean bindFinished;
    /**
     * Marks that the hotspot connection was cancelled. If Wi-Fi has not yet been seen disabled,
     * the receiver shows the toast later and clears this flag.
     */
    private volatile boolean hotspotCancelled;

    @Override
    public void onItemClick(RecyclerViewHolder holder, Object o, int i) {
        WifiBean item = (WifiBean) o;
        fillWifiInputs(holder, item, i);
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            if (((WifiPresenter) getPresenter()).isInConnectFlow()) {
                showExitConfirmDialog();
                return true;
            }
            finishFlow();
        }
        return false;
    }

    @Override
    // 使用该方法返回时，在页面退出的时候，需要主动调用finish；
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            bindCode = savedInstanceState.getString("bind_code");
            bindToken = savedInstanceState.getParcelable("bind_token");
            supportModeIndex = savedInstanceState.getInt("support_mode_index");
        }
    }

    /**
     * False when there are no arguments. finishFlow uses it to skip the product reset for pages
     * opened from an auto scan.
     */
    private boolean isFromAutoScan() {
        if (getArguments() != null) {
            return getArguments().getBoolean("extra_from_auto_scan", false);
        }
        return false;
    }

    private SupportMode supportMode() {
        try {
            if (supportModes != null) {
                // Returns the mode after supportModeIndex without changing the index. With a null
                // array, or when the next index is past the end, null is returned.
                return supportModes[supportModeIndex + 1];
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Out-of-range or null-array lookups are swallowed and return null. For example, index 2 on a
     * two-element array gives null, and isSoundMode and isQrCodeMode then both return false.
     */
    private SupportMode getCurrentSupportMode() {
        try {
            return supportModes[supportModeIndex];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same bounds handling as getCurrentSupportMode, but for any index. onListItemSelected uses it
     * to map a picked dialog row to a mode.
     */
    private SupportMode getSupportModeAtIndex(int index) {
        try {
            return supportModes[index];
        } catch (Exception e) {
            return null;
        }
    }

    private boolean isSoundMode() {
        try {
            return getCurrentSupportMode() == SupportMode.SOUND_RECEIVE;
        } catch (Exception e) {
        }
        return false;
    }

    private boolean isQrCodeMode() {
        try {
            return getCurrentSupportMode() == SupportMode.QR_CODE_RECEIVE;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns an empty string before a device config is loaded, so callers never receive null from
     * here.
     */
    private String getProductKey() {
        return deviceConfInfo != null ? deviceConfInfo.getProduct_key() : "";
    }

    /**
     * Takes the serial from the scanned product name, or returns an empty string on the sound and
     * QR paths, where no scan info exists.
     */
    private String getSN() {
        if (scanDeviceInfo != null) {
            return DeviceProductUtil.getSnFromName(scanDeviceInfo.getProductScanName());
        }
        return "";
    }

    private void startReplaceConnect() {
        // supportMode() reads the next index, so the replacement page gets the mode after the
        // current one, or null at the end of the list.
        ActivityNavigator.openNetConfH5(getActivity(), getProductKey(), getSN(), supportMode(), "extra_replace_connect_net");
    }

    /**
     * Packs product key, serial and the current mode, then passes them to netConfigView. That is a
     * ConnectStepHandler or a ReplaceModeHandler, depending on which argument initData found.
     */
    private void sendNetConfParams() {
        NetConfParams netConfParams = new NetConfParams();
        netConfParams.setPk(getProductKey());
        netConfParams.setSn(getSN());
        netConfParams.setMode(getCurrentSupportMode());
        netConfigView.onStepComplete(netConfParams);
    }

    /**
     * Every timer in the page is posted here: the failure view update, network polling and the
     * connect timeout. onDestroyView removes all of them, so none can fire after the view is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * Order matters. The mode index and step handler come first, then device info from either scan
     * info (which starts the AP or BLE model right away) or the prepare-bind config (the sound
     * path). The page finishes if no config exists. Only after that are the supported modes and
     * the 5 GHz flag read.
     */
    private void initData() {
        ((WifiPresenter) getPresenter()).bindHelpListener(getView());
        wifiListPopup = new WifiListPopup(getActivity(), this, R.color.color_F4F4F4);

        if (getArguments() != null) {
            supportModeIndex = getArguments().getInt("extra_bind_mode_index");
            actionMode = getArguments().getInt("extra_action_mode");
            // The presence of this key alone picks the handler type; its value is not read here.
            if (getArguments().containsKey("extra_net_all_mode_params")) {
                netConfigView = new ConnectStepHandler(getActivity());
            } else {
                netConfigView = new ReplaceModeHandler(getActivity());
            }
            netConfigView.setModeIndex(supportModeIndex);

            if (getArguments().containsKey("extra_scan_device_info")) {
                // On the scan path the cached code is refreshed before any model starts.
                DeviceCodeCache.refreshCode(false);
                scanDeviceInfo = getArguments().getParcelable("extra_scan_device_info");
                deviceConfInfo = scanDeviceInfo.getDeviceInfo();
                // Scan types 1 and 2 take the BLE path. Any other type, including 0, starts the
                // hotspot model.
                if (isBleScan()) {
                    startBleConnect();
                } else {
                    startApConnect();
                }
            } else if (getArguments().containsKey("extra_prepare_bind_config_info")) {
                initPrepareBindConfig();
            }

            // Returning here skips the mode list, the 5 GHz flag and the receiver registration
            // below, so supportModes stays null for the rest of the page.
            if (deviceConfInfo == null) {
                getActivity().finish();
                LogPrinter.e("配网操作时，设备信息不能为空，否则不能正常配网");
                return;
            }
            netConfigView.setDeviceConfInfo(deviceConfInfo);
            netConfigView.setScanDeviceInfo(scanDeviceInfo);

            supportModes = ConnectModeResolver.getSupportModes(deviceConfInfo);
            if (deviceConfInfo != null && deviceConfInfo.getExtra() != null && deviceConfInfo.getExtra().getWifi_config() != null) {
                support5g = DeviceConfInfo2.isSupport5G(deviceConfInfo.getExtra().getWifi_config().getFreq());
            }
        }

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.appShowMsg(R.string.fc_network_disable);
        }

        // Registered under id 6 and removed in onDestroyView with the same id and instance.
        ServiceHub.moduleHelper.register(6, wifiStateReceiver);
        // Stores the mode of the current index; it is skipped when the index has no mode.
        if (getCurrentSupportMode() != null) {
            AppInfoStore.put(getContext(), "connect_method", "method", getCurrentSupportMode().getMode());
        }
    }

    /**
     * Sound path setup. The controller is registered under id 5, and a listener under id 12
     * forwards each play-complete event to the user service with this page wrapped in a
     * BindPageAdapter. onDestroyView removes both registrations.
     */
    private void initPrepareBindConfig() {
        deviceConfInfo = getArguments().getParcelable("extra_prepare_bind_config_info");
        soundBirdModel = new SoundBirdController2(this);
        ServiceHub.moduleHelper.register(5, soundBirdModel);
        ServiceHub.moduleHelper.register(12, new MessageListener() {
            @Override
            public void onEvent(int id, Object object) {
                if (UserServiceImpl.getInstance() != null) {
                    UserServiceImpl.getInstance().onPlayMultiSoundComplete(new BindPageAdapter(ODWifiFragment.this));
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    /**
     * Maps AP model messages onto the page steps. Id 5 carries a string that is sent back with the
     * Wi-Fi config, 1 starts the connect, 2100 means the device was reached, 6 means the config
     * was delivered, and -1 carries a status code.
     */
    private void startApConnect() {
        ssid = scanDeviceInfo.getScanApInfo().SSID;
        apConnectModel = ViewModelLocator.of(this).get(ApConnectModelImpl.class);
        apConnectModel.setScanInfo(scanDeviceInfo);
        apConnectModel.setParser(new JsonSocketParser());
        apConnectModel.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (o instanceof ModelMsg) {
                    ModelMsg msg = (ModelMsg) o;
                    LogPrinter.e("AP配网，业务层通知View层的id：" + msg.id);
                    switch (msg.id) {
                        case 5:
                            String fetchMsg = (String) msg.data;
                            // The SSID and password are read from the fields when this message
                            // arrives, not when the next button was pressed, so edits made in
                            // between are what gets sent.
                            apConnectModel.sendWifiConfig(fetchMsg, ssidInput.getText().toString(), passwordInput.getText().toString(), bindCode, actionMode);
                            break;
                        case 1:
                            onConnectStart();
                            break;
                        case 2100:
                            // While paused, success and connect() wait under key 104. onResume
                            // runs them only when the model says it can resume pending work.
                            if (paused) {
                                pendingActions.put(104, new Runnable() {
                                    @Override
                                    public void run() {
                                        onConnectSuccess();
                                        apConnectModel.connect();
                                    }
                                });
                            } else {
                                onConnectSuccess();
                                apConnectModel.connect();
                            }
                            break;
                        case 6:
                            onBindComplete();
                            break;
                        case -1:
                            int status = (int) msg.data;
                            // Resets the presenter and stops the timeout, then fetches a fresh
                            // code tagged 20. showDeviceCode then opens the AP compat tips, and
                            // showError turns the tag into failure 2004.
                            if (status == 20) {
                                // socket 连接失败
                                refreshPresenter();
                                cancelConnectTimeout();
                                // 防止没有BindCode或者快超时了
                                LogPrinter.e("链接socket失败，获取BindCode，防止没有BindCode或者快超时了");
                                requestBindCode(status);
                            } else if (status == 2007) {
                                LogPrinter.d("Socket断开了");
                            } else if (status == 2005) {
                                LogPrinter.d("api29，用户取消了热点连接");
                                hotspotCancelled = true;
                                if (wifiEnabled) {
                                    wifiEnabled = false;
                                    ToastUtils.appShowMsg(getString(R.string.fc_compat_29_network_unavailable));
                                }
                            } else {
                                // Any other status goes straight to the failure view with that
                                // code as the error.
                                showStatus(status);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Maps BLE model messages: 1 starts the connect, 3 means the device was reached and writing
     * begins, 2 is a disconnect with a status, 4 asks for the Wi-Fi config, 5 marks the config
     * delivered, 6 starts status polling, and -1 reports an error code.
     */
    private void startBleConnect() {
        bleConnectModel = ViewModelLocator.of(this).get(BleConnectModelImpl.class);
        bleConnectModel.setScanInfo(scanDeviceInfo);
        bleConnectModel.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (o instanceof ModelMsg) {
                    ModelMsg msg = (ModelMsg) o;
                    switch (msg.id) {
                        case 1:
                            onConnectStart();
                            break;
                        case 3:
                            onConnectSuccess();
                            onWriteStart();
                            break;
                        case 2:
                            int status = (int) msg.data;
                            onDisconnect(status);
                            break;
                        case 4:
                            // 写入wifi信息
                            sendWifi();
                            break;
                        case 5:
                            onBindComplete();
                            break;

                        case 6:
                            startNetworkPolling();
                            break;
                        case -1:
                            int error = (int) msg.data;
                            showStatus(error);
                            break;
                        default:
                            break;
                    }
                }
            }

            // Helper of the anonymous observer, reachable only from onChanged. It moves the
            // presenter into connecting and then calls requestVersion on the model through
            // stopBleConnect.
            public void onWriteStart() {
                BleLogger.e("sendMessage() 我开始写数据啦~~~~");
                resetBindState();
                stopBleConnect();
            }

            // Only reports failure 1008 when the presenter is still preparing and the bind has not
            // finished. A disconnect after delivery, or outside preparing, is only logged.
            public void onDisconnect(int status) {
                BleLogger.e("设备断开连接 status：" + status);
                if (((WifiPresenter) getPresenter()).isPreparing() && !bindFinished) {
                    showStatus(1008);
                }
            }

            // Sends the current field text with the latest bindCode. If no code was fetched yet,
            // bindCode is whatever the field holds at that moment.
            public void sendWifi() {
                String wifiName = ssidInput.getText().toString();
                String wifiPwd = passwordInput.getText().toString();
                bleConnectModel.sendWifiConfig(wifiName, wifiPwd, bindCode, actionMode);
            }
        });
    }

    /**
     * Does nothing on paths without a BLE model; otherwise it only calls requestVersion on it.
     */
    private void stopBleConnect() {
        if (bleConnectModel != null) {
            bleConnectModel.requestVersion();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the fragment container
        // and not from the XML root.
        return inflater.inflate(R.layout.module_fc_o_d_activity_wifi_input, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initToolbar();
        findViews();
        initNetConfig();
        autoFillPassword(((WifiPresenter) getPresenter()).loadWifiList(getActivity(), ssid), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogPrinter.d("APConnectTag", "WiFiFragment ui state onResume");
        paused = false;
        if (pendingActions.containsKey(104) && apConnectModel.canResumePending()) {
            Runnable action = pendingActions.remove(104);
            if (action != null) {
                action.run();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrinter.d("APConnectTag", "WiFiFragment ui state onPause");
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        LogPrinter.d("APConnectTag", "WiFiFragment ui state onStop");
    }

    private boolean isBleScan() {
        return scanDeviceInfo != null && (scanDeviceInfo.getScanType() == 1 || scanDeviceInfo
                .getScanType() == 2);
    }

    /**
     * Only scan type 0 counts here. Types other than 0, 1 and 2 are neither BLE nor Wi-Fi scans,
     * so checkInputAndConnect skips both radio checks for them.
     */
    private boolean isWifiScan() {
        return scanDeviceInfo != null && scanDeviceInfo.getScanType() == 0;
    }

    private void initToolbar() {
        // Matches the hardware back key: outside the connect flow it runs finishFlow and then the
        // activity's back handling; inside the flow it asks for confirmation.
        getToolbar().addActions(
                new BackAction(getActivity(), R.drawable.fc_ic_back_black) {
                    @Override
                    public void onActionClick(View view) {
                        if (!((WifiPresenter) getPresenter()).isInConnectFlow()) {
                            finishFlow();
                            getActivity().onBackPressed();
                        } else {
                            showExitConfirmDialog();
                        }
                    }
                }
        );
    }

    /**
     * Request code 4 is routed to onPositiveButtonClicked, where the exit button finishes the
     * activity.
     */
    private void showExitConfirmDialog() {
        SimpleDialogFragment
                .createBuilder(getActivity(), getFragmentManager())
                .setTargetFragment(this, 4)
                .setMessage(R.string.fc_device_connect_ing_back_txt)
                .setPositiveButtonText(R.string.fc_exit)
                .setNegativeButtonText(R.string.fc_cancel)
                .showAllowingStateLoss();
    }

    /**
     * Looks up every view and sets the 2.4 GHz tips from support5g. The password starts masked.
     * Wires the title, next button, field icons and SSID watcher, sets the button state, and
     * finally resets the presenter.
     */
    private void findViews() {
        connectStateView = new ConnectStepView();
        connectStateView.bindView(getActivity(), getView());
        connectingContainer = getView().findViewById(R.id.container_connect_ing);
        connectSuccessContainer = getView().findViewById(R.id.container_connect_success);
        inputContainer = (RelativeLayout) getView().findViewById(R.id.input_container);
        titleView = (TextView) getView().findViewById(R.id.title);
        subTitleView = (TextView) getView().findViewById(R.id.tv_sub_title);
        subTitleView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_FF212121));
        failContainer = (RelativeLayout) getView().findViewById(R.id.fail_container);
        connectingLayout = (RelativeLayout) getView().findViewById(R.id.connecting_container);
        nextActionContainer = (ViewGroup) getView().findViewById(R.id.next_action_container);
        tips24gText = (TextView) nextActionContainer.findViewById(R.id.tv_24g_tips);
        not24gLayout = (ViewGroup) getView().findViewById(R.id.not_support_5g_layout);
        nextButton = (Button) nextActionContainer.findViewById(R.id.btn_next);
        TextView bindFailDescTv = (TextView) nextActionContainer.findViewById(R.id.tv_bind_fail_desc);
        bindFailDescTv.setVisibility(View.GONE);

        updateNot24gTips();
        tips24gText.setText(getString(R.string.fc_module_o_t_bind_wifi_24g_tips_o_t));
        ssidInput = (CustomOTEditText) getView().findViewById(R.id.et_id);
        passwordInput = (CustomOTEditText) getView().findViewById(R.id.et_pw);
        setPasswordVisibility(PasswordTransformationMethod.getInstance(), R.drawable.ic_hidekey_gray);
        connectingAnimation = (LottieAnimationView) getView().findViewById(R.id.animation_view_f_c_connect_net);
        connectSuccessAnimation = (LottieAnimationView) getView().findViewById(R.id.animation_view_f_c_connect_net_success);

        // The debounced title click opens the mode-switch list. A picked row comes back through
        // onListItemSelected.
        titleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                showConnectDialog();
            }
        });
        nextButton.setOnClickListener(this);
        ssidInput.setDrawableClickListener(new CustomOTEditText.DrawableClickListener() {
            @Override
            public void onDrawableClick(DrawablePosition target) {
                if (target == DrawablePosition.RIGHT) {
                    // The list and popup load only when GPS is on and permissions are granted.
                    // Otherwise the permission dialog (request code 18) opens, and its grant path
                    // reloads the list with the popup shown.
                    if (LocationUtils.isGpsEnable(getActivity()) && FastConnectApiImpl.getInstance().checkPermissions(getActivity())) {
                        autoFillPassword(((WifiPresenter) getPresenter()).loadWifiList(getActivity(), ssid), true);
                    } else {
                        showPermissionDialog();
                    }
                }
            }
        });

        passwordInput.setDrawableClickListener(new CustomOTEditText.DrawableClickListener() {
            @Override
            public void onDrawableClick(DrawablePosition target) {
                if (target == DrawablePosition.RIGHT) {
                    // Compares against the HideReturns singleton to tell whether the text is
                    // visible now, then flips it and swaps the eye icon.
                    if (passwordInput.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                        setPasswordVisibility(PasswordTransformationMethod.getInstance(), R.drawable.ic_hidekey_gray);
                    } else {
                        setPasswordVisibility(HideReturnsTransformationMethod.getInstance(), R.drawable.ic_showkey_gray);
                    }
                }
            }
        });

        ssidInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit puts the SSID text back to the wifi_support_ssid color. Checking the
                // current color first avoids a redundant set on each keystroke.
                if (ssidInput.getCurrentTextColor() != getResources().getColor(R.color.wifi_support_ssid)) {
                    ssidInput.setTextColor(getResources().getColor(R.color.wifi_support_ssid));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the next button disabled whenever the SSID field is empty.
                updateNextButton(editable.toString());
            }
        });

        ((WifiPresenter) getPresenter()).updateSsidField(ssidInput, support5g);
        // Evaluated after the presenter fills the SSID field, so a prefilled SSID enables the
        // button right away.
        updateNextButton(ssidInput.getText().toString());

        refreshPresenter();
    }

    private void showConnectDialog() {
        NetModeDialogHelper.showChangeNetModeDialog(this, deviceConfInfo, getCurrentSupportMode());
    }

    /**
     * Without 5 GHz support both the tip text and the warning layout show. The presenter then
     * adjusts the input container's top margin to match.
     */
    private void updateNot24gTips() {
        if (support5g) {
            tips24gText.setVisibility(View.GONE);
            not24gLayout.setVisibility(View.GONE);
        } else {
            tips24gText.setVisibility(View.VISIBLE);
            not24gLayout.setVisibility(View.VISIBLE);
        }

        ((WifiPresenter) getPresenter()).setLayoutTopMargin(inputContainer, support5g);
    }

    /**
     * Empty or null text disables the button and dims it to 30% alpha; any text enables it at full
     * alpha.
     */
    private void updateNextButton(String strValue) {
        if (TextUtils.isEmpty(strValue)) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.3f);
        } else {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1f);
        }
    }

    /**
     * The failure view's two buttons share one listener. Replace-mode opens the next mode's page,
     * and retry simulates a next-button click, so it goes through the fast-click guard and the
     * presenter's state switch in onClick.
     */
    private void initNetConfig() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_replace_mode) {
                    startReplaceConnect();
                } else if (v.getId() == R.id.btn_retry_bind) {
                    nextButton.performClick();
                }
            }
        };
        // Built from the product key only; the failure view the presenter manages is then given
        // the device info and these click handlers.
        NetConfParams params = NetConfParams.getNetConfigParams(getProductKey(), null);
        ((WifiPresenter) getPresenter()).setView(1);
        ((WifiPresenter) getPresenter()).getView().setDeviceInfo(deviceConfInfo, params, scanDeviceInfo);
        ((WifiPresenter) getPresenter()).getView().bindViews(getActivity(), getView());
        ((WifiPresenter) getPresenter()).getView().setClickListeners(listener);

    }

    /**
     * Request code 18 is handled by the two-argument onPositiveButtonClicked, which requests the
     * permissions.
     */
    public void showPermissionDialog() {
        FcPerDialogFragment.showFromFragment(this, 18, "", "fcPermissionDialog");
    }

    private Fragment findDialogByTag(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A non-null action replaces any earlier entry under key 103, even if the dialog is already
     * open. A null action leaves the stored one in place. The tag lookup keeps a second dialog
     * from being shown, and request code 3 later runs the stored action.
     */
    private void showNot24GDialog(Runnable action) {
        if (action != null) {
            pendingActions.put(103, action);
        }
        LogPrinter.e("APConnectTag", "showNot24GDialogTips");
        SimpleDialogFragment dialog = (SimpleDialogFragment) findDialogByTag("24GTips_dialog");
        if (dialog == null) {
            SimpleDialogFragment.createBuilder(getContext(), getFragmentManager())
                    .setTargetFragment(this, 3)
                    .setMessage(R.string.fc_bind_wifi_signal)
                    .setPositiveButtonText(R.string.fc_dialog_permission_allow)
                    .showAllowingStateLoss("24GTips_dialog");
        }
    }

    @Override
    public void showSuccess() {
        showNot24GDialog(null);
    }

    /**
     * Keeps the left drawable and replaces the right one with the icon sized to its minimum width
     * and height, so the drawable click target stays on the right. The cursor is moved to the end
     * of the text.
     */
    private void setPasswordVisibility(TransformationMethod transformationMethod, int drawableResId) {
        passwordInput.setTransformationMethod(transformationMethod);
        Drawable visibility = getResources().getDrawable(drawableResId);
        visibility.setBounds(0,
                0,
                visibility.getMinimumWidth(),
                visibility.getMinimumHeight());
        passwordInput.setCompoundDrawables(passwordInput.getCompoundDrawables()[0], null, visibility, null);
        passwordInput.setSelection(passwordInput.getText().length());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bind_code", bindCode);
        outState.putInt("support_mode_index", supportModeIndex);
        if (bindToken != null) {
            outState.putParcelable("bind_token", bindToken);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogPrinter.d("APConnectTag", "WiFiFragment ui state onDestroyView");
        if (connectingAnimation != null) {
            connectingAnimation.cancelAnimation();
        }

        if (connectSuccessAnimation != null) {
            connectSuccessAnimation.cancelAnimation();
        }
        if (connectStateView != null) {
            connectStateView.destroy();
        }
        if (wifiListPopup != null) {
            wifiListPopup.dismiss();
        }
        pendingActions.clear();
        mHandler.removeCallbacksAndMessages(null);
        if (apConnectModel != null) {
            apConnectModel.removeObservers(this);
            apConnectModel.destroy();
        }
        if (bleConnectModel != null) {
            bleConnectModel.removeObservers(this);
            bleConnectModel.destroy();
        }

        ServiceHub.moduleHelper.unregister(12);
        ServiceHub.moduleHelper.unregister(5, soundBirdModel);

        ServiceHub.moduleHelper.unregister(6, wifiStateReceiver);
    }

    /**
     * Reacts only to Wi-Fi state changes. On the disabled state it sets wifiEnabled and shows the
     * toast left pending by a cancelled hotspot. It always returns false.
     */
    ReceiverCallback wifiStateReceiver = new ReceiverCallback(1) {
        @Override
        public boolean onReceive(int scope, Object data) {
            Intent intent = (Intent) data;
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra reads as 0, which does not match the disabled state.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (state == WifiManager.WIFI_STATE_DISABLED) {
                    wifiEnabled = true;
                    // 上次用户主动取消热点连接
                    if (hotspotCancelled) {
                        hotspotCancelled = false;
                        ToastUtils.appShowMsg(getString(R.string.fc_compat_29_network_unavailable));
                    }

                }
            }
            return false;
        }
    };

    /**
     * Clears only the shared cache; the bindCode field keeps its value.
     */
    private void clearBindCode() {
        DeviceCodeCache.clearCache();
    }

    /**
     * Skipped on the sound and QR paths, which have no scan info, and while the presenter reports
     * busy.
     */
    private void removeBindListener() {
        if (scanDeviceInfo == null) {
            return;
        }
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        if (presenter.isBusy()) {
            return;
        }
        FastConnectApiImpl.getInstance().removeListener(scanDeviceInfo.getProductScanName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrinter.d("APConnectTag", "WiFiFragment ui state onDestroy");
        bindPageFinished(((WifiPresenter) getPresenter()).getConnectState());
        removeBindListener();
        clearBindCode();
        LogPrinter.i("APConnectTag", "退出了配网页面，缓存的code已经被销毁了");
    }

    public WifiPresenter newPresenter() {
        return new WifiPresenter();
    }

    @Override
    public void onError(String errMsg) {
        bindCode = errMsg;
    }

    @Override
    public void onResult(Object bindCode) {
        onConnectStart();
        onConnectSuccess();
        onBindComplete();
    }

    /**
     * Rejects an empty SSID, builds the send directive with an empty third argument, and pushes
     * the sound fragment onto the host activity. A null directive adds nothing.
     */
    private void startSoundBirdConnect() {
        String ssid = ssidInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.appShowMsg(R.string.fc_toast_input_wifi);
            return;
        }

        FCSendNetInfo info = ConnectHelper.createFcConnectDirective(ssid, pwd, "", actionMode);
        if (info != null) {
            FCSoundBirdFragment fragment = FCSoundBirdFragment.newInstance(info, deviceConfInfo);
            ((FCCommonActivity) getActivity()).addFragment(fragment);
        }
    }

    /**
     * Same checks and directive as the sound path, but the QR fragment is pushed instead.
     */
    private void startQrConnect() {
        String ssid = ssidInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.appShowMsg(R.string.fc_toast_input_wifi);
            return;
        }

        FCSendNetInfo info = ConnectHelper.createFcConnectDirective(ssid, pwd, "", actionMode);
        if (info != null) {
            FCQRFragment fragment = FCQRFragment.newInstance(info, deviceConfInfo);
            ((FCCommonActivity) getActivity()).addFragment(fragment);
        }
    }

    /**
     * Sound mode wins first, then any scanned device (AP or BLE), then QR. For example, with scan
     * info present and the current mode QR, a device code is fetched. With none of these, nothing
     * happens.
     */
    private void startConnectByMode() {
        if (isSoundMode()) {
            startSoundBirdConnect();
        } else if (scanDeviceInfo != null) {
            // AP/BLE/BT Mode
            fetchDeviceCode();
        } else if (isQrCodeMode()) {
            startQrConnect();
        }
    }

    /**
     * The value passed here is a tag: 1000 on BLE, 1001 on AP. The presenter hands it back to
     * showDeviceCode, where 1000 starts the BLE connect and 1001 starts the hotspot switch.
     */
    private void fetchDeviceCode() {
        LogPrinter.e("APConnectTag", "apOrBleStartConnect 准备获取code");
        int requestError = isBleScan() ? 1000 : 1001;
        requestBindCode(requestError);
    }


    /**
     * Saves the current field values as a WifiBean through the presenter; without an activity it
     * only logs.
     */
    private void saveWifiBean() {
        String ssid = ssidInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        WifiBean wifiBean = new WifiBean();
        wifiBean.setWifiName(ssid);
        wifiBean.setPassword(pwd);
        if (getActivity() != null) {
            ((WifiPresenter) getPresenter()).saveWifi(getActivity(), wifiBean);
        } else {
            LogPrinter.e("配网-->数据传输成功，保存ssid和psw Activity is Null ！！！");
        }
    }

    @Override
    public void onClick(View view) {
        if (FastTimeUtils.isFastTime()) {
            return;
        }
        if (view.getId() == R.id.btn_next) {
            int connectState = ((WifiPresenter) getPresenter()).getConnectState();
            switch (connectState) {
                case 0:
                    LogPrinter.e("APConnectTag", "准备开始发送配网信息 " + "prepare send message");
                    checkInputAndConnect();
                    break;
                case 6:
                    ((WifiPresenter) getPresenter()).onClickedBindSuccessBtn();
                    finishFlow();
                    getActivity().finish();
                    break;
                // showStatus sets this state, so after any failure the next click goes to the step
                // handler instead of reconnecting.
                case 4:
                    sendNetConfParams();
                    break;
                case 7:
                    if (bindToken == null) {
                        sendNetConfParams();
                    } else {
                        resetBindState();
                        ((WifiPresenter) getPresenter()).onDeviceOnline(bindToken);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets the product only when the bind succeeded and the page was not opened from an auto
     * scan.
     */
    private void finishFlow() {
        if (!isFromAutoScan() && ((WifiPresenter) getPresenter()).isBindSuccess()) {
            DeviceProductUtil.resetProduct(getActivity());
        }
    }

    /**
     * Checks run in order: a non-empty SSID, Bluetooth on for BLE scans, Wi-Fi on for Wi-Fi scans,
     * and a password that is either empty or at least 8 characters. For example, 7 characters are
     * rejected and the presenter is reset, while an empty password passes.
     */
    private void checkInputAndConnect() {
        String ssid = ssidInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.appShowMsg(R.string.fc_toast_input_wifi);
            return;
        }
        boolean isBleEnabled = BleManager2.getInstance().isBluetoothEnabled();
        if (!isBleEnabled && isBleScan()) {
            ToastUtils.appShowMsg(R.string.fc_toast_enable_ble);
            return;
        }
        boolean isWifiEnabled = WifiHelper.getInstance().isWifiEnabled();
        if (!isWifiEnabled && isWifiScan()) {
            ToastUtils.appShowMsg(R.string.fc_toast_enable_wifi);
            return;
        }
        int pwsLen = pwd == null ? 0 : pwd.length();
        if (pwsLen > 0 && pwsLen < 8) {
            ToastUtils.appShowMsg(R.string.fc_input_psw_len_tips);
            refreshPresenter();
            return;
        }

        // Asks first only when the SSID appears in the scan results and none of its entries is on
        // 2.4 GHz. For example, two 5 GHz-only entries give found true with an empty map, so the
        // connect waits for the dialog. An SSID missing from the results connects directly.
        if (!support5g) {
            Map<String, ScanResult> map = new HashMap<>();
            boolean found = false;
            List<ScanResult> scanResults = WifiHelper.getInstance().getScanResults();
            if (!CollectionUtils.isNullOrEmpty(scanResults)) {
                for (ScanResult scanResult : scanResults) {
                    if (scanResult.SSID.equals(ssid)) {
                        found = true;
                        boolean is24g = WifiHelper.getInstance().is24GHz(scanResult.frequency);
                        LogPrinter.e("APConnectTag", "WiFi List 找到了对应的SSID信息-------是否是2.4频段：" + is24g);
                        if (is24g) {
                            map.put(ssid, scanResult);
                        }
                    }
                }
            }
            if (found && map.isEmpty()) {
                LogPrinter.e("APConnectTag", "WiFi List 未匹配到2.4频段WiFi");
                showNot24GDialog(new Runnable() {
                    @Override
                    public void run() {
                        startConnectByMode();
                    }
                });
                return;
            }
        }
        startConnectByMode();

    }

    @Override
    public void onPositiveButtonClicked(int reqCode) {
        if (reqCode == 2) {
            WifiHelper.getInstance().openWifi();
        } else if (reqCode == 3) {
            if (pendingActions != null && pendingActions.containsKey(103)) {
                Runnable action = pendingActions.remove(103);
                if (action != null) {
                    action.run();
                }
            }
        } else if (reqCode == 4) {
            getActivity().finish();
        } else if (reqCode == REQID_OPEN_WIFI_SETTING) {
            openWifiSettings();
        } else if (reqCode == REQID_SWITCH_AVAILABLE_HOTSPOT) {
            startHotspotSwitch();
        } else {
            getActivity().finish();
        }
    }


    @Override
    public void onPositiveButtonClicked(int reqCode, Object data) {
        if (reqCode == 18) {
            FastConnectApiImpl.getInstance().requestPermissions(getActivity(), new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    BleOperation.getInstance().requestLocationService(getActivity(), new BleOperation.ResultCallback() {
                        @Override
                        public void onResult(boolean enabled) {
                            autoFillPassword(((WifiPresenter) getPresenter()).loadWifiList(getActivity(), ssid), true);
                        }
                    });
                }

                @Override
                public void onDenied(boolean permanentlyDenied) {
                    String appName = AppInfoUtils.getAppName(getActivity());
                    String permissionText = getActivity().getString(R.string.fc_location_permission_text);
                    String messageText = getActivity().getString(R.string.fc_dialog_permission_refuse_msg, appName);

                    FcPerRefuseDialogFragment.showFromActivity(getActivity(), 0, permissionText, messageText, "fcPermissionRefuseDialog");
                }
            });
        }
    }

    @Override
    public void showProgress() {
        progressDialog = DialogHelper.showProgress(getActivity(),
                getString(R.string.fc_progress_bind_code_txt), false);
    }

    @Override
    public void hideProgress() {
        DialogHelper.dismissProgress(progressDialog);
    }

    /**
     * The popup opens only when asked and the list is not empty. The password comes from the first
     * saved entry whose name equals the current SSID and whose password is not empty; with no
     * match the field is left as it is.
     */
    private void autoFillPassword(List<WifiBean> wifiBeanList, boolean showWifiList) {
        String ssid = ssidInput.getText().toString();
        if (!CollectionUtils.isNullOrEmpty(wifiBeanList)) {
            if (showWifiList) {
                wifiListPopup.show(ssidInput, wifiBeanList, support5g);
            }
            for (int i = 0; i < wifiBeanList.size(); i++) {
                WifiBean wifiBean = wifiBeanList.get(i);
                if (wifiBean.getWifiName().equals(ssid)
                        && !TextUtils.isEmpty(wifiBean.getPassword())) {
                    passwordInput.setText(wifiBean.getPassword());
                    break;
                }
            }
        }

    }

    private void hideInputContainer() {
        if (inputContainer != null) {
            inputContainer.setVisibility(View.GONE);
        }
    }

    private void hideConnectingLayout() {
        connectingLayout.setVisibility(View.GONE);
    }

    private void hideFailContainer() {
        if (failContainer != null) {
            failContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the presenter to its initial state; callers use it after a socket failure, a short
     * password and at view setup.
     */
    private void refreshPresenter() {
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.reset();
    }

    @Override
    public void showBinding() {
        updateNextButtonText(getString(R.string.fc_next_step));
        inputContainer.setVisibility(View.VISIBLE);
        nextActionContainer.setVisibility(View.VISIBLE);
        updateNot24gTips();
        hideFailContainer();
        hideConnectingLayout();
        titleView.setText(R.string.fc_input_wifi_title_text);
        setConnectingMargin(false, DensityUtil.dipToPixel(getActivity(), 50));
        if (connectStateView != null) {
            connectStateView.onPause();
        }
    }

    /**
     * Despite its name, this moves the presenter into its connecting state.
     */
    public void resetBindState() {
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.enterConnecting();
    }

    @Override
    public void stopScan() {
        hideInputContainer();
        hideFailContainer();
        tips24gText.setVisibility(View.GONE);
        not24gLayout.setVisibility(View.GONE);
        nextActionContainer.setVisibility(View.GONE);
        connectingLayout.setVisibility(View.VISIBLE);
        connectingContainer.setVisibility(View.VISIBLE);
        connectSuccessContainer.setVisibility(View.GONE);
        titleView.setText(R.string.fc_device_connecting);
        connectingAnimation.setVisibility(View.VISIBLE);
        connectSuccessAnimation.setVisibility(View.INVISIBLE);
        if (connectSuccessAnimation.isAnimating()) {
            connectSuccessAnimation.cancelAnimation();
        }
        // A repeat count of Integer.MAX_VALUE keeps the connecting animation looping until it is
        // cancelled.
        connectingAnimation.setRepeatCount(Integer.MAX_VALUE);
        connectingAnimation.playAnimation();
    }

    /**
     * Sets the next-action container's bottom margin in pixels; every caller here passes 50 dp
     * converted to pixels.
     */
    private void setConnectingMargin(boolean hideHelp, int pix) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nextActionContainer.getLayoutParams();
        layoutParams.bottomMargin = pix;
        nextActionContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onShowBindingView() {
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.onShowBindingView();
    }

    @Override
    public void onShowBindSuccessView() {
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.onShowBindSuccessView();
    }

    @Override
    public void finishPage() {
        hideInputContainer();
        hideFailContainer();
        updateNextButtonText(getString(R.string.fc_module_btn_connect_success));
        connectingLayout.setVisibility(View.VISIBLE);
        connectSuccessContainer.setVisibility(View.VISIBLE);
        nextActionContainer.setVisibility(View.VISIBLE);
        connectingContainer.setVisibility(View.GONE);
        titleView.setText(R.string.fc_device_success);
        connectingAnimation.setVisibility(View.INVISIBLE);
        connectSuccessAnimation.setVisibility(View.VISIBLE);
        if (connectingAnimation.isAnimating()) {
            connectingAnimation.cancelAnimation();
        }
        connectSuccessAnimation.playAnimation();
        if (connectStateView != null) {
            connectStateView.showBindStep(StepState.SUCCESS);
        }
    }

    @Override
    public void onShowBindFailureView(int errorCode, String errorMessage) {
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.onShowBindFailureView(errorCode, errorMessage);

    }

    @Override
    public void showBindFailure(int errorCode, String errorMessage) {
        showFailureView(errorCode, errorMessage);
        if (connectStateView != null) {
            connectStateView.showBindStep(StepState.FAIL);
        }
        AppInfoStore.put(getContext(), "activate_fail", "activate_fail", null);
        AppInfoStore.put(getContext(), "activatefail_reason", "reason_fail", errorMessage);
    }

    @Override
    public void showStatus(int state) {
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.setConnectState(4);
        showFailureView(state, FCConst.ErrorMessages.getErrorMessage(getContext(), state));
    }

    @Override
    public void onFinishView() {
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.onFinishView();
    }

    @Override
    public void showSearching() {
        if (scanDeviceInfo != null) {
            WifiPresenter presenter = (WifiPresenter) getPresenter();
            if (presenter.isBusy()) {
                DeviceProductUtil.resetProduct(getActivity());
            }
        }
        getActivity().finish();
    }

    /**
     * Returns when the fragment is detached. The view changes are posted to the handler, so they
     * run after the current message and are dropped if onDestroyView clears callbacks first.
     */
    private void showFailureView(final int errorCode, final String errorMessage) {
        LogPrinter.e(String.format("showFailureView 配网失败 %d", errorCode));
        if (getActivity() == null || !isAdded()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WifiPresenter presenter = (WifiPresenter) getPresenter();
                presenter.getView().showError(errorCode, errorMessage);

                hideInputContainer();
                hideConnectingLayout();
                tips24gText.setVisibility(View.GONE);
                not24gLayout.setVisibility(View.GONE);
                nextActionContainer.setVisibility(View.GONE);
                failContainer.setVisibility(View.VISIBLE);
                titleView.setText(R.string.fc_device_fail);

                // Stops the timeout and polling so neither can fire against the failure view.
                cancelConnectTimeout();
                cancelNetworkPolling();
                if (apConnectModel != null) {
                    WifiPresenter wifiPresenter = (WifiPresenter) getPresenter();
                    // The connect state is read when the posted task runs, so the AP reset happens
                    // only if the state is still 4 at that moment.
                    if (wifiPresenter.getConnectState() == 4) {
                        apConnectModel.resetConnection();
                    }
                }

                netConfigView.updateModeViews(getView());
            }
        });
    }

    /**
     * Also makes the next-action container visible, since the failure and connecting views hide
     * it.
     */
    private void updateNextButtonText(String desc) {
        nextActionContainer.setVisibility(View.VISIBLE);
        nextButton.setText(desc);
    }

    /**
     * Fills both fields from the picked entry and puts each cursor at the end of its text.
     */
    public void fillWifiInputs(RecyclerViewHolder holder, WifiBean wifiBean, int position) {
        this.ssidInput.setText(wifiBean.getWifiName());
        this.passwordInput.setText(wifiBean.getPassword());
        this.ssidInput.setSelection(ssidInput.getText().length());
        this.passwordInput.setSelection(passwordInput.getText().length());
    }

    /**
     * A single instance, so removeCallbacks in cancelNetworkPolling finds exactly what was posted.
     */
    private final NetworkPollTask networkPollTask = new NetworkPollTask();

    /**
     * 判断设备网络的轮询
     */
    class NetworkPollTask implements Runnable {

        @Override
        public void run() {
            if (!NetworkUtils.isNetworkAvailable(getContext()) && !networkUnavailableShown) {
                if (++retryCount > 3) {
                    networkUnavailableShown = true;
                    showSwitchNetworkDialog();
                }
            }

            WifiPresenter presenter = ((WifiPresenter) getPresenter());
            presenter.startPollingDeviceStatus(bindCode);
            mHandler.postDelayed(networkPollTask, 5 * 1000);
        }
    }

    private void cancelNetworkPolling() {
        mHandler.removeCallbacks(networkPollTask);
    }

    /**
     * Cancels first so a second start never leaves two polling chains running; the first run
     * happens at once.
     */
    private void startNetworkPolling() {
        cancelNetworkPolling();
        mHandler.post(networkPollTask);
    }

    /**
     * Set before the switch dialog is shown and not cleared anywhere here, so that dialog appears
     * at most once per fragment.
     */
    private boolean networkUnavailableShown;

    /**
     * Reset to 0 by onConnectStart and onBindComplete, so each new connect or delivery counts
     * offline polls from scratch.
     */
    private int retryCount;

    @Override
    public void onListItemSelected(CharSequence item, int itemPosition, int requestCode) {
        if (getSupportModeAtIndex(itemPosition) != getCurrentSupportMode()) {//switch network connect mode
            ActivityNavigator.openNetConfH5(getActivity(), getProductKey(), getSN(), getSupportModeAtIndex(itemPosition), "extra_again_connect_net");
        }
    }

    /**
     * Skipped when detached, and shown only once by tag. Its positive button uses
     * REQID_OPEN_WIFI_SETTING, which leads to the Wi-Fi settings screen.
     */
    private void showSwitchNetworkDialog() {
        if (getFragmentManager() != null) {
            DialogFragment dialog = (DialogFragment) getFragmentManager().findFragmentByTag("showAvailableNetworkDialog");
            if (dialog == null) {
                SimpleDialogFragment.createBuilder(getContext(), getFragmentManager())
                        .setMessage(getString(R.string.fc_auto_switch_available_network_fail))
                        .setTargetFragment(ODWifiFragment.this, REQID_OPEN_WIFI_SETTING)
                        .setPositiveButtonText(getString(R.string.fc_switch))
                        .setNegativeButtonText(R.string.fc_cancel)
                        .showAllowingStateLoss("showAvailableNetworkDialog");
            }
        }
    }

    /**
     * These share one request-code space with 2, 3 and 4 in the one-argument
     * onPositiveButtonClicked, so new codes must not reuse them.
     */
    private static final int REQID_OPEN_WIFI_SETTING = 5;
    private static final int REQID_SWITCH_AVAILABLE_HOTSPOT = 7;

    private void openWifiSettings() {
        ActivityNavigator.openWifiSettings(getActivity());
    }

    /**
     * Called by the connect timeout; sound mode reports 3001 and every other mode 101002.
     */
    private void showModeError() {
        int errorCode = isSoundMode() ? 3001 : 101002;
        showStatus(errorCode);
    }

    /**
     * The code is passed to the presenter unchanged and comes back in showDeviceCode or showError
     * to choose the next step.
     */
    private void requestBindCode(int errorCode) {
        LogPrinter.i("APConnectTag", "Ap/Ble配网 step1 ---------获取code");
        WifiPresenter presenter = (WifiPresenter) getPresenter();
        presenter.requestDeviceCode(errorCode);
    }

    @Override
    public void showDeviceCode(int errorCode, FCResDeviceCodeInfo info) {
        if (info == null || TextUtils.isEmpty(info.getCode())) {
            LogPrinter.i("APConnectTag", "获取code接口成功，但服务器异常，没有code");
            return;
        }
        LogPrinter.i("APConnectTag", "获取code接口成功");
        bindCode = info.getCode();
        if (errorCode == 20) {
            // 链接socket失败
            LogPrinter.e("链接socket失败，fetchFcDeviceCodeSuccess() showTryConnectHotspotDialog");
            ActivityNavigator.openApCompatTips(getActivity(), scanDeviceInfo.getProductScanName());
        } else if (errorCode == 1001) {
            startHotspotSwitch();
        } else if (errorCode == 1000) {
            if (isBleScan()) {
                bleConnectModel.connect();
            }
        }
    }

    @Override
    public void showError(int i, Error e) {
        LogPrinter.e("APConnectTag", "fetchFcDeviceCodeFailure e:" + e.msg);
        // 链接socket失败
        if (i == 20) {
            LogPrinter.e("链接socket失败，fetchFcDeviceCodeFailure() showConnectFailView");
            showStatus(2004);
            return;
        }

        if (e.error == 1) {
            showStatus(10000);
        } else {
            showStatus(10001);
        }
    }

    /**
     * Does nothing on the BLE path. The AP model gets the current field values before switching
     * the phone to the device hotspot.
     */
    private void startHotspotSwitch() {
        LogPrinter.e("APConnectTag", "startChangeHotspot 准备切换热点");
        if (apConnectModel != null) {
            apConnectModel.setWifiInfo(ssidInput.getText().toString(), passwordInput.getText().toString());
            apConnectModel.switchHotspot(getActivity());
        }
    }

    @Override
    public void showOnlineDevice(FCDeviceConResInfo.OnlineBean onlineBean) {
        LogPrinter.i("APConnectTag", String.format("[FC] notify result:%s", "checkDeviceStatusSuccess"));
        cancelConnectTimeout();
        cancelNetworkPolling();
        onDeviceOnline(onlineBean);
    }

    @Override
    public void showConnectError(Error e) {
        LogPrinter.i("APConnectTag", "checkDeviceStatusFailure，error:" + e.msg);
        if (e.error == 1) {
            showStatus(10000);
        }
    }

    private void cancelConnectTimeout() {
        mHandler.removeCallbacks(connectTimeoutTask);
    }

    /**
     * Removing first makes this a restart: each call pushes the deadline to 3 * 60 * 1000 = 180000
     * ms from now.
     */
    private void scheduleConnectTimeout() {
        mHandler.removeCallbacks(connectTimeoutTask);
        mHandler.postDelayed(connectTimeoutTask, 3 * 60 * 1000L);
    }

    private final ConnectTimeoutTask connectTimeoutTask = new ConnectTimeoutTask();

    /**
     * When the deadline passes, polling stops and the mode-specific timeout error is shown.
     */
    class ConnectTimeoutTask implements Runnable {
        @Override
        public void run() {
            cancelNetworkPolling();
            showModeError();
        }
    }
    private void deviceConnectStart() {
        ((WifiPresenter) getPresenter()).deviceConnectStart();
    }

    private void bindPageFinished(int connectState) {
        ((WifiPresenter) getPresenter()).bindPageFinished(connectState);
    }

    /**
     * Starts a connect attempt: notifies the presenter, enters connecting, arms the 3-minute
     * timeout, stops leftover polling, and clears the finished flag and retry count.
     */
    private void onConnectStart() {
        deviceConnectStart();
        resetBindState();
        scheduleConnectTimeout();
        cancelNetworkPolling();
        bindFinished = false;
        retryCount = 0;
        if (connectStateView != null) {
            connectStateView.showChannelStep(StepState.ING);
        }
    }

    /**
     * If the presenter is not already preparing, the start steps run first, so the timeout is
     * armed even when no start message arrived.
     */
    private void onConnectSuccess() {
        if (!((WifiPresenter) getPresenter()).isPreparing()) {
            onConnectStart();
        }
        if (connectStateView != null) {
            connectStateView.showChannelStep(StepState.SUCCESS);
            connectStateView.showDeviceStep(StepState.ING);
        }
    }

    /**
     * Marks the config as delivered, drops the cached code and starts status polling. The bindCode
     * field stays, and the polls use it.
     */
    private void onBindComplete() {
        bindFinished = true;
        retryCount = 0;
        clearBindCode();
        LogPrinter.i("APConnectTag", "配网成功，缓存的code已经被销毁了");
        startNetworkPolling();
        if (connectStateView != null) {
            connectStateView.showDeviceStep(StepState.SUCCESS);
            connectStateView.showNetStep(StepState.ING);
        }
    }

    /**
     * Saves the entered Wi-Fi and keeps the token for a later next-button click in state 7.
     */
    private void onDeviceOnline(FCDeviceConResInfo.OnlineBean token) {
        saveWifiBean();
        this.bindToken = token;
        setConnectingMargin(false, DensityUtil.dipToPixel(getActivity(), 50));
        if (connectStateView != null) {
            connectStateView.showNetStep(StepState.SUCCESS);
            connectStateView.showBindStep(StepState.ING);
        }
    }

    @Override
    public FCDeviceInfo getDeviceInfo2() {
        FCDeviceInfo deviceInfo;
        if (apConnectModel != null) {
            deviceInfo = apConnectModel.getDeviceInfo();
        } else {
            deviceInfo = bleConnectModel != null ? bleConnectModel.getDeviceInfo() : null;
        }
        return deviceInfo;
    }
}
