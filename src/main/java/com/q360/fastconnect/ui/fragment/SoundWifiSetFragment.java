/*
 * Collects a Wi-Fi name and password, checks them, and hands them to a QR-code or sound child
 * fragment chosen by the configured mode. It then shows connecting, success or failure screens
 * driven by a WifiPresenter. Launch arguments supply actionMode, supportMode and supports5G, and
 * the next button's action depends on the presenter's integer connect state. onResult runs the
 * start, ready and sent steps in that order, which arms a three-minute timeout and a five-second
 * polling loop on one shared Handler. Presenter callbacks such as showOnlineDevice, showStatus and
 * showBindFailure stop those tasks and switch screens, and onDestroyView cancels everything still
 * posted.
 */
package com.q360.fastconnect.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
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

import com.airbnb.lottie.LottieAnimationView;
import com.q360.common.module.FCConst;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.ui.step.StepState;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.AllModeParams;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.sender.bean.FCSendNetInfo;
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
import com.q360.fastconnect.api.bean.WifiBean;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.logic.connect.ConnectStatusController;
import com.q360.fastconnect.api.logic.connect.ConnectStepView;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdController2;
import com.q360.fastconnect.api.permission.PermissionRequester;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.dialog.FcPerDialogFragment;
import com.q360.fastconnect.dialog.FcPerRefuseDialogFragment;
import com.q360.fastconnect.mvp.presenter.WifiPresenter;
import com.q360.fastconnect.mvp.view.BindView;
import com.q360.fastconnect.mvp.view.ResultCallback;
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
import com.q360.voice.base.retrofit.api.Error;
import com.q360.voice.base.retrofit.util.NetworkUtils;
import com.q360.voice.base.ui.fragment.MvpFragment;
import com.qihoo.ble.scan.BleOperation;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;
import com.qihoo.local.libdialog.iface.IPositiveButtonDialogListener;
import com.qihoo.local.libdialog.iface.IPositiveDialogListener;
import com.qihoo.local.utils.FastTimeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for several sources at once: item clicks from the Wi-Fi popup, presenter
 * results through BindView and ResultCallback, and positive buttons of every dialog it targets,
 * which are told apart by request code.
 */
public class SoundWifiSetFragment extends MvpFragment implements View.OnClickListener, IBindPage,
        OnItemBindListener, ResultCallback,
        BindView, IPositiveButtonDialogListener, IPositiveDialogListener {

    private ViewGroup nextActionContainer;
    private TextView titleView;
    private Button nextButton;

    /**
     * Starts true and is replaced from the launch arguments' wifi_freq when they carry params.
     * When false, the 2.4 GHz tips are shown and checkAndStartConnect inspects scan results before
     * connecting.
     */
    private boolean supports5G = true;
    private ViewGroup notSupport5gLayout;

    private SupportMode supportMode;
    private SoundBirdController2 soundBirdController;

    private ConnectStatusController connectStatusController;

    /**
     * Created with the Looper of the constructing thread. The polling loop, the timeout and the
     * failure-screen updates all run on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds at most one pending action, under key 103, that runs when the 2.4 GHz tips dialog
     * (request code 3) is confirmed. It is cleared in onDestroyView.
     */
    private Map<Integer, Runnable> delayedTasks = Collections.synchronizedMap(new HashMap());
    /**
     * Each task is a single reused instance, so removeCallbacks can cancel it by identity and a
     * re-post never leaves two copies queued.
     */
    private CheckNetworkTask checkNetworkTask = new CheckNetworkTask();
    private ConnectTimeoutTask connectTimeoutTask = new ConnectTimeoutTask();

    private ProgressDialog progressDialog;
    /**
     * Set by showDeviceCode and also by onError, saved across recreation, and passed to the
     * presenter each time CheckNetworkTask polls device status.
     */
    private String bindCode;
    private AllModeParams allModeParams;
    private TextView tip24gText;
    private RelativeLayout failContainer;
    private RelativeLayout connectingContainer;
    private View connectIngContainer;
    private View connectSuccessContainer;
    private LottieAnimationView connectAnimationView;
    private LottieAnimationView successAnimationView;
    private TextView subTitleView;
    /**
     * Device online info stored by onDeviceBound. In connect state 7, a non-null token is reported
     * to the presenter instead of closing the page.
     */
    private FCDeviceConResInfo.OnlineBean bindToken;
    /**
     * Together with retryCount, limits the network-lost dialog to one showing for the life of this
     * fragment once more than three offline checks have been counted.
     */
    private boolean networkErrorShown;
    private int retryCount;
    private RelativeLayout inputContainer;
    /**
     * Read from the launch params and passed unchanged to ConnectHelper when building the
     * directive sent to the device.
     */
    private int actionMode = 0;

    private CustomOTEditText ssidEditText;
    private CustomOTEditText passwordEditText;
    private WifiListPopup wifiListPopup;


    /**
     * The popup was built with this fragment as its listener, so every row model is cast to
     * WifiBean and copied into the input fields.
     */
    @Override
    public void onItemClick(RecyclerViewHolder recyclerViewHolder, Object model, int position) {
        fillWifiFromItem(recyclerViewHolder, (WifiBean) model, position);
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * During the connect flow, back is consumed and a confirm dialog is shown. Otherwise
     * finishPage2 runs, but the method still returns false so normal back handling goes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (((WifiPresenter) getPresenter()).isInConnectFlow()) {
                showExitConnectingDialog();
                return true;
            } else {
                finishPage2();
            }
        }
        return false;
    }

    /**
     * Closes the whole host activity rather than popping this fragment, and reports the event as
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    /**
     * Restores the code and token written in onSaveInstanceState, so polling and the state-7
     * button keep working after the fragment is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            bindCode = savedInstanceState.getString("bind_code");
            bindToken = savedInstanceState.getParcelable("bind_token");
        }
    }

    /**
     * Returns false when the fragment was created without arguments.
     */
    private boolean isFromAutoScan() {
        return getArguments() != null ? getArguments().getBoolean("extra_from_auto_scan", false) : false;
    }

    private void finishActivity() {
        getActivity().finish();
    }

    /**
     * Runs first in onViewCreated because initViews and initConnectController read supports5G and
     * supportMode, which are set here. The final store call also depends on supportMode having
     * been set from the arguments.
     */
    private void initData() {
        ((WifiPresenter) getPresenter()).bindHelpListener(getView());
        // Passing this fragment as listener routes row taps back through onItemClick.
        wifiListPopup = new WifiListPopup(getActivity(), this, R.color.color_F4F4F4);
        if (getArguments() != null) {
            allModeParams = getArguments().getParcelable("extra_net_all_mode_params");
            if (allModeParams != null) {
                actionMode = allModeParams.getNetConfParams().getActionMode();
                supportMode = allModeParams.getNetConfParams().getMode();
                supports5G = DeviceConfInfo2.isSupport5G(allModeParams.getWifi_freq());
            }
        }
        // Registers under key 5; onDestroyView unregisters the same instance under the same key.
        initSoundBirdController();
        // Only warns with a toast; setup continues without a network.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.appShowMsg(R.string.fc_network_disable);
        }
        // Records the connection mode in AppInfoStore under the connect_method group.
        AppInfoStore.put(getContext(), "connect_method", "method", supportMode.getMode());
    }

    private void initSoundBirdController() {
        soundBirdController = new SoundBirdController2(this);
        ServiceHub.moduleHelper.register(5, soundBirdController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_fc_o_d_activity_wifi_input, null);
    }

    /**
     * Order matters here: data, then toolbar, views and connect controller. Last comes a silent
     * list load (no popup), which fills in the saved password if a stored entry matches the SSID
     * already in the field.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initToolbar();
        initViews();
        initConnectController();
        applyWifiList(((WifiPresenter) getPresenter()).loadWifiList(getActivity(), ""), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogPrinter.d("APConnectTag", "WiFiFragment ui state onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrinter.d("APConnectTag", "WiFiFragment ui state onPause");
    }


    /**
     * toolBar
     */
    private void initToolbar() {

        // Outside the connect flow, finishPage2 runs and the activity's own back handling follows.
        // Inside the flow, the user must confirm through the exit dialog instead.
        getToolbar().addActions(new BackAction(getActivity(), R.drawable.fc_ic_back_black) {
            @Override
            public void onActionClick(View v) {
                if (!((WifiPresenter) getPresenter()).isInConnectFlow()) {
                    finishPage2();
                    getActivity().onBackPressed();
                } else {
                    showExitConnectingDialog();
                }
            }
        });
    }

    /**
     * Targets this fragment with request code 4, so the positive button reaches
     * onPositiveButtonClicked(4) and finishes the activity. showAllowingStateLoss lets it appear
     * even after state has been saved.
     */
    private void showExitConnectingDialog() {
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setTargetFragment(SoundWifiSetFragment.this, 4)
                .setMessage(R.string.fc_device_connect_ing_back_txt)
                .setPositiveButtonText(R.string.fc_exit)
                .setNegativeButtonText(R.string.fc_cancel)
                .showAllowingStateLoss();
    }

    private void initViews() {
        // This step view receives every channel, device, net and bind step update sent later in
        // the flow.
        connectStatusController = new ConnectStepView();
        connectStatusController.bindView(getActivity(), getView());
        connectIngContainer = getView().findViewById(R.id.container_connect_ing);
        connectSuccessContainer = getView().findViewById(R.id.container_connect_success);
        inputContainer = (RelativeLayout) getView().findViewById(R.id.input_container);
        titleView = (TextView) getView().findViewById(R.id.title);
        subTitleView = (TextView) getView().findViewById(R.id.tv_sub_title);
        subTitleView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_FF212121));
        failContainer = (RelativeLayout) getView().findViewById(R.id.fail_container);
        connectingContainer = (RelativeLayout) getView().findViewById(R.id.connecting_container);
        nextActionContainer = (ViewGroup) getView().findViewById(R.id.next_action_container);
        tip24gText = (TextView) nextActionContainer.findViewById(R.id.tv_24g_tips);
        notSupport5gLayout = (ViewGroup) getView().findViewById(R.id.not_support_5g_layout);
        nextButton = (Button) nextActionContainer.findViewById(R.id.btn_next);
        final TextView tvHint = (TextView) nextActionContainer.findViewById(R.id.tv_bind_fail_desc);
        // The bind-failure description stays hidden on the input screen.
        tvHint.setVisibility(View.GONE);
        updateNextActionVisibility();


        tip24gText.setText(getString(R.string.fc_module_o_t_bind_wifi_24g_tips_o_t));

        ssidEditText = (CustomOTEditText) getView().findViewById(R.id.et_id);
        passwordEditText = (CustomOTEditText) getView().findViewById(R.id.et_pw);
        // The password starts masked with the hidden-key icon. Tapping the right icon toggles both
        // through setPasswordVisibility.
        setPasswordVisibility(PasswordTransformationMethod.getInstance(), R.drawable.ic_hidekey_gray);
        connectAnimationView = (LottieAnimationView) getView().findViewById(R.id.animation_view_f_c_connect_net);
        successAnimationView = (LottieAnimationView) getView().findViewById(R.id.animation_view_f_c_connect_net_success);
        nextButton.setOnClickListener(this);
        // Tapping the SSID field's right icon opens the permission dialog when GPS is off or
        // permissions are missing. Otherwise it reloads the saved list and shows the popup.
        ssidEditText.setDrawableClickListener(new CustomOTEditText.DrawableClickListener() {
            @Override
            public void onDrawableClick(CustomOTEditText.DrawableClickListener.DrawablePosition target) {
                if (target == CustomOTEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    if (!LocationUtils.isGpsEnable(getActivity())
                            || !FastConnectApiImpl.getInstance().checkPermissions(getActivity())) {
                        requestLocationPermission();
                    } else {
                        applyWifiList(((WifiPresenter) getPresenter()).loadWifiList(getActivity(), ""), true);
                    }
                }
            }
        });
        passwordEditText.setDrawableClickListener(new CustomOTEditText.DrawableClickListener() {
            @Override
            public void onDrawableClick(CustomOTEditText.DrawableClickListener.DrawablePosition target) {
                if (target == CustomOTEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    int SrcId;
                    TransformationMethod transformationMethod;
                    // The identity check works because getInstance returns a shared singleton.
                    // Plain text flips to masked with the hide icon, and anything else flips to
                    // plain with the show icon.
                    if (passwordEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                        SrcId = R.drawable.ic_hidekey_gray;
                        transformationMethod = PasswordTransformationMethod.getInstance();
                    } else {
                        SrcId = R.drawable.ic_showkey_gray;
                        transformationMethod = HideReturnsTransformationMethod.getInstance();
                    }
                    setPasswordVisibility(transformationMethod, SrcId);
                }
            }
        });
        ssidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whenever the SSID text changes, the field's color is reset to the supported-SSID
                // color if it differs, so any other color lasts only until the next edit.
                if (ssidEditText.getCurrentTextColor() != getResources().getColor(R.color.wifi_support_ssid)) {
                    ssidEditText.setTextColor(getResources().getColor(R.color.wifi_support_ssid));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next button follows the SSID text: enabled for any non-empty value, disabled
                // when cleared.
                updateNextButtonState(s.toString());
            }
        });
        ((WifiPresenter) getPresenter()).updateSsidField(ssidEditText, supports5G);
        // Syncs the button once after the presenter fills the field, covering the case where no
        // text change fired the watcher.
        updateNextButtonState(ssidEditText.getText().toString());
        refreshWifiList();
    }


    /**
     * The 2.4 GHz tip and the not-supported layout are shown only when the device lacks 5 GHz. The
     * presenter then adjusts the input container's top margin for the same flag.
     */
    private void updateNextActionVisibility() {
        if (supports5G) {
            tip24gText.setVisibility(View.GONE);
            notSupport5gLayout.setVisibility(View.GONE);
        } else {
            tip24gText.setVisibility(View.VISIBLE);
            notSupport5gLayout.setVisibility(View.VISIBLE);
        }
        ((WifiPresenter) getPresenter()).setLayoutTopMargin(inputContainer, supports5G);
    }

    /**
     * An empty SSID gives a disabled button at 30% opacity. Any text gives an enabled button at
     * full opacity.
     */
    private void updateNextButtonState(String s) {
        if (TextUtils.isEmpty(s)) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.3f);
        } else {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        }
    }

    /**
     * Only the retry button acts: it re-clicks the next button, so retrying goes through onClick's
     * debounce and the current connect-state switch. In state 4, set by showStatus, that means the
     * activity closes.
     */
    private void initConnectController() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                if (viewId != R.id.tv_upload_log && viewId == R.id.btn_retry_bind) {
                    nextButton.performClick();
                }
            }
        };
        // The params are built from supportMode and handed to the presenter's view, together with
        // this layout and the retry listener.
        NetConfParams params = NetConfParams.getNetConfigParams("", supportMode);
        ((WifiPresenter) getPresenter()).setView(2);
        ((WifiPresenter) getPresenter()).getView().setDeviceInfo(null, params, null);
        ((WifiPresenter) getPresenter()).getView().bindViews(getActivity(), getView());
        ((WifiPresenter) getPresenter()).getView().setClickListeners(onClickListener);
    }


    //定位
    public void requestLocationPermission() {
        // Uses request code 18. The dialog's confirm comes back through
        // onPositiveButtonClicked(int, Object), which asks for the permissions.
        FcPerDialogFragment
                .showFromFragment(SoundWifiSetFragment.this, 18, "", "fcPermissionDialog");
    }

    private Fragment findFragmentByTagName(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The continuation is stored before the dialog is shown, and a null one keeps any earlier
     * task. When a dialog with the tag is already present, no second one is made, but a non-null
     * task still replaces the stored one. Request code 3 runs the task on confirm.
     */
    private void show24GTipsDialog(Runnable continueTask) {
        if (continueTask != null) {
            delayedTasks.put(103, continueTask);
        }
        LogPrinter.e("APConnectTag", "showNot24GDialogTips");
        final String TAG = "24GTips_dialog";
        SimpleDialogFragment dialog = (SimpleDialogFragment) findFragmentByTagName(TAG);
        if (dialog == null) {
            SimpleDialogFragment.createBuilder(getContext(), getFragmentManager())
                    .setTargetFragment(this, 3)
                    .setMessage(R.string.fc_bind_wifi_signal)
                    .setPositiveButtonText(R.string.fc_dialog_permission_allow)
                    .showAllowingStateLoss(TAG);
        }
    }

    /**
     * Shows the 2.4 GHz dialog without a new continuation, so confirming runs only a task stored
     * earlier, if any.
     */
    @Override
    public void showSuccess() {
        show24GTipsDialog((Runnable) null);
    }


    /**
     * setCompoundDrawables needs explicit bounds, so they come from the drawable's minimum size.
     * The left drawable is kept, the right one is replaced, and the cursor moves to the end of the
     * text.
     */
    private void setPasswordVisibility(TransformationMethod method, int eyesDrawable) {
        passwordEditText.setTransformationMethod(method);
        Drawable drawable = getResources().getDrawable(eyesDrawable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        passwordEditText.setCompoundDrawables(passwordEditText.getCompoundDrawables()[0], null, drawable, null);
        passwordEditText.setSelection(passwordEditText.getText().length());
    }


    /**
     * The code is always written, even when null. The token is written only when present, which
     * matches the null-tolerant restore in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bind_code", bindCode);
        if (bindToken != null) {
            outState.putParcelable("bind_token", bindToken);
        }
    }

    /**
     * Clearing delayedTasks and every Handler callback stops the polling loop, the timeout and any
     * queued failure-screen update after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (connectStatusController != null) {
            connectStatusController.destroy();
        }
        if (wifiListPopup != null) {
            wifiListPopup.dismiss();
        }
        delayedTasks.clear();
        mHandler.removeCallbacksAndMessages(null);
        ServiceHub.moduleHelper.unregister(5, soundBirdController);
    }

    /**
     * Reports the final connect state to the presenter, then clears the cached device code.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        bindPageFinished(((WifiPresenter) getPresenter()).getConnectState());

        clearDeviceCode();

        LogPrinter.i("APConnectTag", "退出了配网页面，缓存的code已经被销毁了");

    }

    private void clearDeviceCode() {
        DeviceCodeCache.clearCache();
    }

    public WifiPresenter newPresenter() {
        return new WifiPresenter();
    }

    /**
     * Stores the error content as the bind code that the polling loop sends.
     */
    @Override
    public void onError(String content) {
        bindCode = content;
    }

    /**
     * Runs the three step handlers in a fixed order. Start arms the three-minute timeout and marks
     * the channel step in progress. Ready re-runs start when the presenter is not preparing, then
     * advances to the device step. Sent clears the code cache and starts five-second polling with
     * the net step in progress.
     */
    @Override
    public void onResult(Object object) {
        onConnectStart();
        onConnectReady();
        onConfigSent();
    }

    /**
     * Re-checks the SSID, then builds the directive from both fields and actionMode. A null
     * directive does nothing. QR mode opens FCQRFragment and sound mode opens FCSoundBirdFragment;
     * any other mode adds nothing. The host must be an FCCommonActivity for the cast to hold.
     */
    private void openFcConnectFragment() {
        String wifiName = ssidEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(wifiName)) {
            ToastUtils.appShowMsg(R.string.fc_toast_input_wifi);
            return;
        }

        FCSendNetInfo fcSendNetInfo = ConnectHelper.createFcConnectDirective(wifiName, pwd, "", actionMode);
        if (fcSendNetInfo != null) {
            MvpFragment childFragment = null;
            if (supportMode == SupportMode.QR_CODE_RECEIVE) {
                childFragment = FCQRFragment.newInstance(fcSendNetInfo, null);
            } else if (supportMode == SupportMode.SOUND_RECEIVE) {
                childFragment = FCSoundBirdFragment.newInstance(fcSendNetInfo, null);
            }
            if (childFragment != null) {
                ((FCCommonActivity) getActivity()).addFragment(childFragment);
            }
        }
    }

    private void startConnect() {
        // shouldSendDirectly always returns true, so this always goes on to open the child
        // fragment.
        if (shouldSendDirectly()) {
            openFcConnectFragment();
        }
    }

    @Override
    public FCDeviceInfo getDeviceInfo2() {
        // Returns no device info.
        return null;
    }

    /**
     * Saves whatever is currently in both fields, only while an activity is attached; otherwise it
     * just logs.
     */
    private void saveWifiInfo() {
        String wifiName = ssidEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();
        WifiBean wifiBean = new WifiBean();
        wifiBean.setWifiName(wifiName);
        wifiBean.setPassword(pwd);
        if (getActivity() != null) {
            ((WifiPresenter) getPresenter()).saveWifi(getActivity(), wifiBean);
        } else {
            LogPrinter.e("配网-->数据传输成功，保存ssid和psw Activity is Null ！！！");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are dropped before the state switch is reached.
        if (FastTimeUtils.isFastTime()) {
            return;
        }

        if (v.getId() == R.id.btn_next) {
            // The action depends on the presenter's connect state. 4 (failure) closes the page. 0
            // validates and starts. 6 reports the success tap and closes. 7 closes when no token
            // is held, or else stops scanning and reports the token online. Any other state
            // ignores the tap.
            switch (((WifiPresenter) getPresenter()).getConnectState()) {
                case 4:
                    finishActivity();
                    break;
                case 0:
                    LogPrinter.e("APConnectTag", "准备开始发送配网信息 prepare send message");
                    checkAndStartConnect();
                    break;
                case 6:
                    ((WifiPresenter) getPresenter()).onClickedBindSuccessBtn();
                    finishPage2();
                    getActivity().finish();
                    break;
                case 7:
                    if (bindToken == null) {
                        finishActivity();
                    } else {
                        stopWifiScan();
                        ((WifiPresenter) getPresenter()).onDeviceOnline(bindToken);
                    }
                    break;
            }
        }
    }

    private void finishPage2() {
        // Resets the product only when the page was not opened from auto scan and binding
        // succeeded.
        if (!isFromAutoScan() && ((WifiPresenter) getPresenter()).isBindSuccess()) {
            DeviceProductUtil.resetProduct(getActivity());
        }
    }

    private void checkAndStartConnect() {
        String wifiName = ssidEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(wifiName)) {
            ToastUtils.appShowMsg(R.string.fc_toast_input_wifi);
            return;
        }
        // An empty password is accepted. One to seven characters is refused: for example, a
        // six-character password shows the length toast and resets the list through the presenter.
        int pwdLen = pwd == null ? 0 : pwd.length();
        if (pwdLen > 0 && pwdLen < 8) {
            ToastUtils.appShowMsg(R.string.fc_input_psw_len_tips);
            refreshWifiList();
            return;
        }
        // Runs only for devices without 5 GHz. A network missing from the scan results, or an
        // empty scan, is not blocked and goes straight to startConnect.
        if (!supports5G) {
            boolean is24G = true;
            boolean ssidIs24G = false;
            Map<String, ScanResult> wifiSet24G = new HashMap<>();
            List<ScanResult> wifiList = WifiHelper.getInstance().getScanResults();
            if (!CollectionUtils.isNullOrEmpty(wifiList)) {
                for (ScanResult scanResult : wifiList) {
                    // ssidIs24G becomes true on any name match whatever the band. The map gets an
                    // entry only if some matching result reports 2.4 GHz.
                    if (scanResult.SSID.equals(wifiName)) {
                        is24G = WifiHelper.getInstance().is24GHz(scanResult.frequency);
                        ssidIs24G = true;
                        LogPrinter.e("APConnectTag", "WiFi List 找到了对应的SSID信息-------是否2.4频段：" + is24G);
                        if (is24G) {
                            wifiSet24G.put(wifiName, scanResult);
                        }
                    }
                }
            }

            // The dialog appears only when the SSID was seen and none of its matching results were
            // 2.4 GHz. If one access point with that name is 5 GHz and another is 2.4 GHz,
            // connecting proceeds. Confirming the dialog runs startConnect.
            if (ssidIs24G && wifiSet24G.isEmpty()) {
                LogPrinter.e("APConnectTag", "WiFi List 未匹配到2.4频段WiFi");
                show24GTipsDialog(new Runnable() {
                    @Override
                    public void run() {
                        startConnect();
                    }
                });
                return;
            }
        }
        startConnect();
    }


    @Override
    public void onPositiveButtonClicked(int i) {
        // Dispatches by request code. 2 turns Wi-Fi on, 3 runs the stored 2.4 GHz continuation, 4
        // is the exit confirm, and 5 is the auto-switch dialog, which opens Wi-Fi settings. Every
        // other code closes the activity.
        if (i == 2) {
            WifiHelper.getInstance().openWifi();
        } else if (i == 3) {
            // Removing the task before running it makes each continuation run at most once.
            if (delayedTasks != null && delayedTasks.containsKey(103)) {
                Runnable task = delayedTasks.remove(103);
                if (task != null) {
                    task.run();
                }
            }
        } else if (i == 4) {
            getActivity().finish();
        } else if (i == 5) {
            openWifiSettings();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onPositiveButtonClicked(int messageId, Object params) {
        // Only request 18, the location permission dialog, is handled here.
        if (messageId == 18) {
            FastConnectApiImpl.getInstance().requestPermissions(getActivity(), new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    // After the grant, the location service is requested, and the list reloads
                    // with the popup whatever isSuccess reports.
                    BleOperation.getInstance().requestLocationService(getActivity(), new BleOperation.ResultCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            applyWifiList(((WifiPresenter) getPresenter()).loadWifiList(getActivity(), ""), true);
                        }
                    });

                }

                @Override
                public void onDenied(boolean isForever) {
                    // On denial, shows a refusal dialog whose message includes the app name and
                    // the location permission text.
                    String appName = AppInfoUtils.getAppName(getActivity());
                    String permissionText = getActivity().getString(R.string.fc_location_permission_text);
                    String dialogMessage = getActivity().getString(R.string.fc_dialog_permission_refuse_msg, appName);
                    FcPerRefuseDialogFragment
                            .showFromActivity(getActivity(), 0, permissionText, dialogMessage, "fcPermissionRefuseDialog");
                }
            });
        }
    }

    @Override
    public void showProgress() {
        // Keeps the latest dialog so hideProgress can dismiss that one.
        progressDialog = DialogHelper.showProgress(getActivity(), getString(R.string.fc_progress_bind_code_txt), false);
    }

    @Override
    public void hideProgress() {
        DialogHelper.dismissProgress(progressDialog);
    }

    /**
     * Returns early on a null or empty list, so no popup appears either. Otherwise it fills the
     * password from the first entry whose name equals the current SSID and has a non-empty
     * password, and stops at that first match.
     */
    private void applyWifiList(List<WifiBean> wifiList, boolean showPopup) {
        String wifiNameTxt = ssidEditText.getText().toString();
        if (CollectionUtils.isNullOrEmpty(wifiList)) {
            return;
        }
        if (showPopup) {
            wifiListPopup.show(ssidEditText, wifiList, supports5G);
        }
        for (int i = 0; i < wifiList.size(); i++) {
            WifiBean wifiBean = wifiList.get(i);
            if (wifiBean.getWifiName().equals(wifiNameTxt) && !TextUtils.isEmpty(wifiBean.getPassword())) {
                passwordEditText.setText(wifiBean.getPassword());
                break;
            }
        }
    }

    private void hideInputContainer() {
        if (inputContainer != null) {
            inputContainer.setVisibility(View.GONE);
        }
    }

    private void hideConnectingContainer() {
        connectingContainer.setVisibility(View.GONE);
    }

    private void hideFailContainer() {
        if (failContainer != null) {
            failContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the presenter's reset.
     */
    public void refreshWifiList() {
        ((WifiPresenter) getPresenter()).reset();
    }


    /**
     * Delegates to the presenter's enterConnecting.
     */
    public void stopWifiScan() {
        ((WifiPresenter) getPresenter()).enterConnecting();
    }


    /**
     * Only the bottom value is applied, to the next action container's bottom margin.
     */
    private void setInputBottomMargin(boolean supportScroll, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextActionContainer.getLayoutParams();
        params.bottomMargin = bottom;
        nextActionContainer.setLayoutParams(params);
    }

    /**
     * 展示绑定
     */
    @Override
    public void onShowBindingView() {
        ((WifiPresenter) getPresenter()).onShowBindingView();
    }

    /**
     * 绑定成功
     */
    @Override
    public void onShowBindSuccessView() {
        ((WifiPresenter) getPresenter()).onShowBindSuccessView();
    }

    @Override
    public void onShowBindFailureView(int arg0, String arg1) {
        ((WifiPresenter) getPresenter()).onShowBindFailureView(arg0, arg1);
    }


    /**
     * 绑定结束
     */
    @Override
    public void onFinishView() {
        getActivity().finish();
    }

    /**
     * Does nothing once detached. Otherwise it posts the switch to the failure screen onto
     * mHandler, and that queued update also cancels the timeout and the polling loop.
     */
    private void showConnectFail(final int errCode, final String errMsg) {
        if (getActivity() != null && isAdded()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((WifiPresenter) getPresenter()).getView().showError(errCode, errMsg);
                    hideInputContainer();
                    hideConnectingContainer();
                    tip24gText.setVisibility(View.GONE);
                    notSupport5gLayout.setVisibility(View.GONE);
                    nextActionContainer.setVisibility(View.GONE);
                    failContainer.setVisibility(View.VISIBLE);
                    titleView.setText(R.string.fc_device_fail);
                    cancelConnectTimeout();
                    cancelCheckNetwork();
                }
            });
        }
    }

    private void showNextButton(String nextBtnTxt) {
        nextActionContainer.setVisibility(View.VISIBLE);
        nextButton.setText(nextBtnTxt);
    }


    /**
     * Setting the SSID triggers the text watcher, so the next button becomes enabled. Both cursors
     * are moved to the end of their text.
     */
    public void fillWifiFromItem(RecyclerViewHolder recyclerViewHolder, WifiBean wifiBean, int position) {
        ssidEditText.setText(wifiBean.getWifiName());
        passwordEditText.setText(wifiBean.getPassword());
        ssidEditText.setSelection(ssidEditText.getText().length());
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    /**
     * Reschedules itself every 5 seconds until cancelled, polling device status with bindCode on
     * every pass whether or not the network is up. Offline passes add to retryCount, which only
     * resets when the connect step handlers run. For example, the fourth offline pass raises it to
     * 4, which exceeds 3 and shows the dialog once.
     */
    class CheckNetworkTask implements Runnable {

        @Override
        public void run() {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                if (!networkErrorShown) {
                    retryCount++;
                    if (retryCount > 3) {
                        networkErrorShown = true;
                        showAutoSwitchDialog();
                    }
                }
            }
            ((WifiPresenter) getPresenter()).startPollingDeviceStatus(bindCode);
            mHandler.postDelayed(checkNetworkTask, 5 * 1000);
        }
    }

    private void cancelCheckNetwork() {
        mHandler.removeCallbacks(checkNetworkTask);
    }

    /**
     * Removes any pending copy first, so only one polling loop exists at a time.
     */
    private void postCheckNetwork() {
        mHandler.removeCallbacks(checkNetworkTask);
        mHandler.post(checkNetworkTask);
    }


    /**
     * The tag prevents duplicate dialogs. Request code 5 sends the positive button to Wi-Fi
     * settings.
     */
    private void showAutoSwitchDialog() {
        if (getFragmentManager() != null) {
            DialogFragment dialogFragment = (DialogFragment) getFragmentManager()
                    .findFragmentByTag("showAvailableNetworkDialog");
            if (dialogFragment == null) {
                SimpleDialogFragment.createBuilder(getContext(), getFragmentManager())
                        .setMessage(getString(R.string.fc_auto_switch_available_network_fail))
                        .setTargetFragment(this, 5)
                        .setPositiveButtonText(getString(R.string.fc_switch))
                        .setNegativeButtonText(R.string.fc_cancel)
                        .showAllowingStateLoss("showAvailableNetworkDialog");
            }
        }
    }

    private void openWifiSettings() {
        ActivityNavigator.openWifiSettings(getActivity());
    }

    private void onConnectTimeout() {
        // Passes code 3001, which showStatus turns into an error message and the failure screen.
        showStatus(3001);
    }

    @Override
    public void showDeviceCode(int requestCode, FCResDeviceCodeInfo resBean) {
        // Keeps any earlier code when the response is null or has an empty code.
        if (resBean != null && !TextUtils.isEmpty(resBean.getCode())) {
            LogPrinter.i("APConnectTag", "获取code接口成功");
            bindCode = resBean.getCode();
        } else {
            LogPrinter.i("APConnectTag", "获取code接口成功，但服务器异常，没有code");
        }
    }

    @Override
    public void showError(int requestCode, Error error) {
        LogPrinter.e("APConnectTag", "fetchFcDeviceCodeFailure e:" + error.msg);
        // Request 20 maps to 2004. Otherwise error value 1 maps to 10000, and anything else maps
        // to 10001, each shown through showStatus.
        if (requestCode == 20) {
            LogPrinter.e("链接socket失败，fetchFcDeviceCodeFailure() showConnectFailView");
            showStatus(2004);
        } else if (error.error == 1) {
            showStatus(10000);
        } else {
            showStatus(10001);
        }
    }

    @Override
    public void showOnlineDevice(FCDeviceConResInfo.OnlineBean onlineDevice) {
        LogPrinter.i("APConnectTag", String.format("[FC] notify result:%s", "checkDeviceStatusSuccess"));

        // The device is online, so the timeout and polling stop before binding moves on.
        cancelConnectTimeout();
        cancelCheckNetwork();
        onDeviceBound(onlineDevice);
    }

    @Override
    public void showConnectError(Error error) {
        LogPrinter.i("APConnectTag", "checkDeviceStatusFailure，error:" + error.msg);

        // Only error value 1 ends the flow. Other errors are just logged, and the polling loop
        // keeps running.
        if (error.error == 1) {
            showStatus(10000);
        }
    }

    /**
     * Returns to the input screen with the next-step label and a 50 dp bottom margin, and pauses
     * the step view.
     */
    @Override
    public void showBinding() {
        showNextButton(getString(R.string.fc_next_step));
        inputContainer.setVisibility(View.VISIBLE);
        nextActionContainer.setVisibility(View.VISIBLE);
        updateNextActionVisibility();
        hideFailContainer();
        hideConnectingContainer();
        titleView.setText(R.string.fc_input_wifi_title_text);
        int bottomMargin = DensityUtil.dipToPixel(getActivity(), 50.0f);
        setInputBottomMargin(false, bottomMargin);
        if (connectStatusController != null) {
            connectStatusController.onPause();
        }
    }

    /**
     * Switches to the connecting screen and plays the connect animation with Integer.MAX_VALUE
     * repeats, stopping the success animation if it is running.
     */
    @Override
    public void stopScan() {
        hideInputContainer();
        hideFailContainer();
        tip24gText.setVisibility(View.GONE);
        notSupport5gLayout.setVisibility(View.GONE);
        nextActionContainer.setVisibility(View.GONE);
        connectingContainer.setVisibility(View.VISIBLE);
        connectIngContainer.setVisibility(View.VISIBLE);
        connectSuccessContainer.setVisibility(View.GONE);
        titleView.setText(R.string.fc_device_connecting);
        connectAnimationView.setVisibility(View.VISIBLE);
        successAnimationView.setVisibility(View.INVISIBLE);
        if (successAnimationView.isAnimating()) {
            successAnimationView.cancelAnimation();
        }
        connectAnimationView.setRepeatCount(Integer.MAX_VALUE);
        connectAnimationView.playAnimation();
    }

    /**
     * Switches to the success screen, swapping which animation plays, and marks the bind step
     * successful.
     */
    @Override
    public void finishPage() {
        hideInputContainer();
        hideFailContainer();
        showNextButton(getString(R.string.fc_module_btn_connect_success));
        connectingContainer.setVisibility(View.VISIBLE);
        connectSuccessContainer.setVisibility(View.VISIBLE);
        nextActionContainer.setVisibility(View.VISIBLE);
        connectIngContainer.setVisibility(View.GONE);
        titleView.setText(R.string.fc_device_success);
        connectAnimationView.setVisibility(View.INVISIBLE);
        successAnimationView.setVisibility(View.VISIBLE);
        if (connectAnimationView.isAnimating()) {
            connectAnimationView.cancelAnimation();
        }
        successAnimationView.playAnimation();
        if (connectStatusController != null) {
            connectStatusController.showBindStep(StepState.SUCCESS);
        }
    }

    /**
     * Besides the failure screen, records the failure and its reason in AppInfoStore.
     */
    @Override
    public void showBindFailure(int code, String reason) {
        showConnectFail(code, reason);
        if (connectStatusController != null) {
            connectStatusController.showBindStep(StepState.FAIL);
        }
        AppInfoStore.put(getContext(), "activate_fail", "activate_fail", null);
        AppInfoStore.put(getContext(), "activatefail_reason", "reason_fail", reason);
    }

    @Override
    public void showStatus(int code) {
        ((WifiPresenter) getPresenter()).setConnectState(4);
        showConnectFail(code, FCConst.ErrorMessages.getErrorMessage(getContext(), code));
    }

    private void cancelConnectTimeout() {
        mHandler.removeCallbacks(connectTimeoutTask);
    }

    private void startConnectTimeout() {
        mHandler.removeCallbacks(connectTimeoutTask);
        // 3 * 60 * 1000 = 180000 ms. Re-arming removes the pending timeout first, so the countdown
        // restarts rather than stacking.
        mHandler.postDelayed(connectTimeoutTask, 3 * 60 * 1000);
    }

    private void deviceConnectStart() {
        ((WifiPresenter) getPresenter()).deviceConnectStart();
    }

    private void bindPageFinished(int code) {
        ((WifiPresenter) getPresenter()).bindPageFinished(code);
    }

    /**
     * Resets the offline counter and stops any running poll before the config is sent.
     */
    private void onConnectStart() {
        deviceConnectStart();
        stopWifiScan();
        startConnectTimeout();
        cancelCheckNetwork();
        retryCount = 0;
        if (connectStatusController != null) {
            connectStatusController.showChannelStep(StepState.ING);
        }
    }

    private void onConnectReady() {
        // When the presenter is not preparing, the start step runs here, which restarts the
        // timeout.
        if (!((WifiPresenter) getPresenter()).isPreparing()) {
            onConnectStart();
        }
        if (connectStatusController != null) {
            connectStatusController.showChannelStep(StepState.SUCCESS);
            connectStatusController.showDeviceStep(StepState.ING);
        }
    }

    private void onConfigSent() {
        // The code cache is cleared once the config has gone out, then polling starts.
        retryCount = 0;
        clearDeviceCode();
        LogPrinter.i("APConnectTag", "配网信息发送完成,缓存的code已经被销毁了");
        postCheckNetwork();
        if (connectStatusController != null) {
            connectStatusController.showDeviceStep(StepState.SUCCESS);
            connectStatusController.showNetStep(StepState.ING);
        }
    }

    /**
     * Saves the Wi-Fi used, stores the token for state 7 of the next button, and moves the steps
     * from net to bind.
     */
    private void onDeviceBound(FCDeviceConResInfo.OnlineBean bindToken) {
        saveWifiInfo();
        this.bindToken = bindToken;
        int bottomMargin = DensityUtil.dipToPixel(getActivity(), 50.0f);
        setInputBottomMargin(false, bottomMargin);
        if (connectStatusController != null) {
            connectStatusController.showNetStep(StepState.SUCCESS);
            connectStatusController.showBindStep(StepState.ING);
        }
    }

    private boolean shouldSendDirectly() {
        return true;
    }

    @Override
    public void showSearching() {
    }

    class ConnectTimeoutTask implements Runnable {

        @Override
        public void run() {
            // Stops polling before showing the timeout failure, so no further status requests are
            // sent.
            cancelCheckNetwork();
            onConnectTimeout();
        }
    }
}
