package com.valvodor.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.CommonApp;
import com.valvodor.common.logger.Logger;
import com.valvodor.common.receiver.MqReceiver;
import com.valvodor.common.service.MqttService;
import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.common.util.ViewBindingUtils;
import com.valvodor.common.viewmodel.BaseViewModel;
import com.valvodor.common.widget.LoadingWindow;

import java.util.Collections;
import java.util.List;

import cn.valvodor.milebex.R;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base Activity: sets the content view from binding() (by default the VB named by the subclass),
 * then calls setup(). Pages that need MQTT messages say so in needMqttMsg().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity
        implements BaseView, EasyPermissions.PermissionCallbacks, MqReceiver {

    private static final String TAG = "BaseActivity";

    protected VB binding;

    private final BaseViewDelegate delegate = new BaseViewDelegate();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean activityVisible = false;

    private long enterTime = 0L;

    /**
     * The page's loading window, once initLoadingWindow has made it.
     */
    protected LoadingWindow loadingWindow;

    /**
     * Called from onCreate() once the content view is set.
     */
    protected abstract void setup();

    /**
     * The page's binding, by default inflated from VB; null when setup() sets the content view
     * itself and calls setBinding.
     */
    @Nullable
    protected VB binding() {
        return ViewBindingUtils.binding(this, getLayoutInflater(), null, false);
    }

    public VB getBinding() {
        return binding;
    }

    public void setBinding(VB binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onTransition();
        super.onCreate(savedInstanceState);
        onSetupSystemBar();
        VB vb = binding();
        if (vb != null) {
            binding = vb;
            setContentView(vb.getRoot());
        }
        setup();
        // After setup(): the overrides read the views and the device that setup() sets.
        currentFamilyRole();
        if (needMqttMsg()) {
            registerMqtt(100);
        }
        Logger.i("SBCreateActivity", getClass().getSimpleName());
    }

    /**
     * Waits up to about 10 seconds (retries of 100 ms) for the MQTT service, then registers.
     */
    private void registerMqtt(int retryCount) {
        MqttService service = CommonApp.Companion.getMService();
        if (service != null) {
            service.register(this, subTopics());
        } else if (retryCount > 0) {
            handler.postDelayed(() -> {
                if (!isDestroyed()) {
                    registerMqtt(retryCount - 1);
                }
            }, 100);
        } else {
            Logger.e(TAG, "等待MQTT服务超时，添加消息接收器失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityVisible = true;
        enterTime = android.os.SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityVisible = false;
        onLeave(android.os.SystemClock.elapsedRealtime() - enterTime);
    }

    /**
     * Called from onPause with the time in milliseconds since the page was last resumed.
     */
    protected void onLeave(long stayTime) {
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isActivityVisible() {
        return activityVisible;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (loadingWindow != null) {
            loadingWindow.dismiss();
        }
        if (needMqttMsg()) {
            MqttService service = CommonApp.Companion.getMService();
            if (service != null) {
                service.unRegister(this);
            }
        }
        super.onDestroy();
    }

    /**
     * Window features and transitions of the page; runs before any content is added to the window.
     */
    protected void onTransition() {
    }

    /**
     * Status and navigation bar style of the page; by default the app's standard bars.
     */
    public void onSetupSystemBar() {
        UiUtilsKt.resetSystemBar(this);
    }

    protected void currentFamilyRole() {
    }

    /**
     * The view under which showLoadingUnderTopView shows its loading window.
     */
    @Nullable
    public View getTopView() {
        return null;
    }

    public void showLoadingUnderTopView() {
        showLoadingUnderTopView(getString(R.string.text_loading));
    }

    /**
     * Shows a loading window that covers the page below getTopView(), so the top bar stays usable.
     */
    public void showLoadingUnderTopView(String loadingText) {
        initLoadingWindow().showLoadingUnderTopView(this, loadingText);
    }

    public LoadingWindow initLoadingWindow() {
        return initLoadingWindow(LoadingWindow.TYPE_SIMPLE, 60);
    }

    /**
     * The page's loading window, made on first use.
     */
    public LoadingWindow initLoadingWindow(int type, int timeOut) {
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow(this, type, timeOut);
            loadingWindow.setOnDismissListener(this::enableTopBar);
        }
        return loadingWindow;
    }

    /**
     * A loading window shown under a QMUI top bar disables every bar item but Back; this gives them
     * back when the window closes.
     */
    public void enableTopBar() {
        View topView = getTopView();
        if (topView instanceof QMUITopBarLayout) {
            ViewGroup topBar = ((QMUITopBarLayout) topView).getTopBar();
            for (int i = 0; i < topBar.getChildCount(); i++) {
                topBar.getChildAt(i).setEnabled(true);
            }
        }
    }

    /**
     * Hides the soft keyboard of the view that has focus, if any.
     */
    public void closeSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            com.milebex.ui.utils.SBUIUtilsKt.hideKeyboard(view);
        }
    }

    /** Shows the message as a toast. */
    public void showMessage(String message) {
        com.valvodor.common.util.TipUtil.showToast(this, message);
    }

    public void dismissLoadingWindow() {
        if (loadingWindow != null) {
            loadingWindow.dismiss();
        }
    }

    @Override
    public void showLoading(@NonNull Activity activity) {
        delegate.showLoading(activity);
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    @Override
    public void observerLoadingStatus(@NonNull LifecycleOwner lifecycleOwner, @NonNull BaseViewModel viewModel) {
        delegate.observerLoadingStatus(lifecycleOwner, viewModel);
    }

    public boolean needMqttMsg() {
        return false;
    }

    public List<String> subTopics() {
        return Collections.emptyList();
    }

    @Override
    public void onMqttStatusChanged(@NonNull AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status) {
    }

    @Override
    public void onMqttMsg(@NonNull String topic, @NonNull byte[] payload) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this again once every permission requested with code -1000 is granted.
     */
    @AfterPermissionGranted(-1000)
    public void requestPermissions() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
