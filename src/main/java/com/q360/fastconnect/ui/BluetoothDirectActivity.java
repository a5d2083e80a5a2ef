/*
 * A screen that scans for Bluetooth devices of one product, lists them, and hands the device the
 * user picks to the registered bind listeners. onCreate needs a DeviceConfInfo2 extra; it builds
 * the views, shows the searching state, and registers a Bluetooth state callback that scans when
 * Bluetooth is on and closes the page when it is off. BluetoothDirectPresenter scans and connects,
 * and results come back through the BluetoothBindView methods. Each show method makes one state's
 * containers visible and records a viewState code, which the listeners receive when the page is
 * destroyed.
 */
package com.q360.fastconnect.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.BindData;
import com.q360.common.module.api.bean.BleDirectInfo;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.image.ImageLoader;
import com.q360.common.module.services.BindPageAdapter;
import com.q360.common.module.services.IBindPage;
import com.q360.common.module.services.IDeviceBindListener;
import com.q360.common.module.ui.recycleradapter.adapter.BaseRecyclerAdapter;
import com.q360.common.module.ui.recycleradapter.base.RecyclerViewHolder;
import com.q360.common.module.ui.recycleradapter.iface.OnItemBindListener;
import com.q360.common.module.widget.H5ServiceTextView;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.help.ConnectFailHelpClick;
import com.q360.fastconnect.api.model.ConnectErrorType;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.divider.SpaceItemDecoration;
import com.q360.fastconnect.mvp.presenter.BluetoothDirectPresenter;
import com.q360.fastconnect.mvp.view.BluetoothBindView;
import com.q360.voice.base.common.utils.CollectionUtils;
import com.q360.voice.base.common.utils.DensityUtil;
import com.q360.voice.base.common.utils.ToastUtils;
import com.q360.voice.base.common.widget.NoteProgressView;
import com.q360.voice.base.retrofit.api.Error;
import com.q360.voice.base.ui.MvpActivity;
import com.qihoo.ble.scan.BleOperation;

import java.util.List;

public class BluetoothDirectActivity extends MvpActivity implements View.OnClickListener, IBindPage, BluetoothBindView {
    /*扫描蓝牙*/
    private ViewGroup searchIngContainer;
    private ViewGroup bindFailContainer;
    private ViewGroup searchNotFoundContainer;
    private ViewGroup searchResultContainer;
    private ViewGroup retryContainer;

    /*扫描动画*/
    private LottieAnimationView searchAnimation;
    private TextView searchDeviceText;

    /*重新搜索*/
    private TextView btnSearch;

    private H5ServiceTextView h5ServiceText;

    /*标题*/
    private TextView titleText;
    private TextView subTitleText;

    /*绑定失败*/
    private Button retryButton;
    private TextView bindErrorMsgText;
    private TextView bindErrorLogText;
    private TextView bindErrorCodeText;
    private H5ServiceTextView bindFailHelpText;

    private NoteProgressView progressView;
    /**
     * A required launch extra: the product key and product name used in texts and help links both
     * come from it.
     */
    private DeviceConfInfo2 deviceConfInfo;

    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter deviceAdapter;
    /**
     * Passed unchanged to the presenter on every scan; onCreate does not require it to be present.
     */
    private NetConfParams netConfParams;

    /*页面状态，页面关闭时回传给绑定监听*/
    private int viewState;

    /**
     * The latest list from the presenter; onScanFinish treats null or empty as nothing found.
     */
    private List<ScanDeviceInfo> mScanDeviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_ble_direct);
        deviceConfInfo = getIntent().getParcelableExtra("extra_prepare_bind_config_info");
        netConfParams = getIntent().getParcelableExtra("extra_net_conf_params");
        // Without the config the page closes before any view or Bluetooth callback is set up, and
        // initViews would otherwise read the product key from it.
        if (deviceConfInfo == null) {
            finish();
            return;
        }
        initViews();
        // The searching state is shown first, and the scan itself starts only from the Bluetooth
        // state callback or a retry.
        showSearchingView();
        BleOperation.getInstance().register(this, new BleOperation.BluetoothStateCallback() {
            @Override
            public void onStateChanged(boolean enabled) {
                if (enabled) {
                    startScanning();
                } else {
                    // Turning Bluetooth off ends the page, so onDestroy still stops the scan and
                    // notifies the listeners.
                    finish();
                }
            }
        });
        DeviceCodeCache.refreshCode(true);
    }

    @Override
    public BluetoothDirectPresenter createPresenter() {
        return new BluetoothDirectPresenter();
    }

    @Override
    public void onScanResultList(List<ScanDeviceInfo> deviceInfos) {
        // The list is kept so that onScanFinish can tell whether anything was found.
        mScanDeviceList = deviceInfos;
        showScanResults(deviceInfos);
    }

    @Override
    public void onScanFinish(int operId, String deviceId) {
        // Only an empty or null result switches to the not-found view; when results exist, they
        // stay on screen.
        if (CollectionUtils.isNullOrEmpty(mScanDeviceList)) {
            showNotFoundView();
        }
    }

    private void startScanning() {
        // Drops the previous scan's entries so that a finishing new scan does not count stale
        // results as found.
        if (!CollectionUtils.isNullOrEmpty(mScanDeviceList)) {
            mScanDeviceList.clear();
            mScanDeviceList = null;
        }
        ((BluetoothDirectPresenter) getPresenter()).startScan(netConfParams);
    }

    /**
     * Shared by the search-again and retry-bind buttons: resets the screen to searching, then
     * scans again.
     */
    private void restartSearch() {
        showSearchingView();
        startScanning();
    }

    private void initViews() {
        progressView = findViewById(R.id.progress_bar);
        // A clickable view consumes touches, so while the overlay is visible, taps do not reach
        // the list underneath.
        progressView.setClickable(true);

        retryContainer = findViewById(R.id.retry_container);

        bindFailContainer = findViewById(R.id.bind_fail_container);

        bindFailHelpText = findViewById(R.id.tv_bind_fail_help);
        bindFailHelpText.setText(getString(R.string.fc_module_connect_fail_desc));
        // The help link on the bind-failure view is built for this product key in BLE mode.
        NetConfParams confParams = NetConfParams.getNetConfigParams(deviceConfInfo.getProduct_key(), SupportMode.BLE);
        bindFailHelpText.setOnClickListener(new ConnectFailHelpClick(confParams, ConnectErrorType.MORE_HELPER));
        retryButton = findViewById(R.id.btn_retry_bind);
        retryButton.setOnClickListener(this);
        bindErrorMsgText = findViewById(R.id.tv_bind_error_msg);
        bindErrorLogText = findViewById(R.id.tv_bind_error_log);
        bindErrorCodeText = findViewById(R.id.tv_bind_error_code);

        searchIngContainer = findViewById(R.id.search_ing_container);
        searchAnimation = searchIngContainer.findViewById(R.id.lottie_view);
        searchAnimation.setAnimation("bluetooth.json");
        searchAnimation.loop(true);

        searchDeviceText = findViewById(R.id.tv_search_device_txt);
        subTitleText = findViewById(R.id.tv_sub_title);
        titleText = findViewById(R.id.title);

        h5ServiceText = findViewById(R.id.tv_h5_service);

        // The help link shown under the search results and the not-found view uses the same
        // product key and BLE mode.
        NetConfParams netParams = NetConfParams.getNetConfigParams(deviceConfInfo.getProduct_key(), SupportMode.BLE);
        h5ServiceText.setOnClickListener(new ConnectFailHelpClick(netParams, ConnectErrorType.MORE_HELPER));

        searchResultContainer = findViewById(R.id.search_result_container);
        mRecyclerView = searchResultContainer.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are spaced 12 dp apart, converted to pixels for the screen density.
        int spacePx = DensityUtil.dipToPixel(this, 12.0F);
        SpaceItemDecoration decoration = new SpaceItemDecoration(spacePx, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);

        searchNotFoundContainer = findViewById(R.id.search_not_found_container);

        btnSearch = retryContainer.findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);

    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Called only when no adapter exists yet; later scans pass their lists in through setData in
     * showScanResults.
     */
    private void initAdapter(List<ScanDeviceInfo> list) {
        deviceAdapter = new BaseRecyclerAdapter<ScanDeviceInfo>(BluetoothDirectActivity.this, list) {
            @Override
            protected void convert(RecyclerViewHolder holder, ScanDeviceInfo item, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.img);

                TextView textView = (TextView) holder.getView(R.id.name);
                String displayName = DeviceProductUtil.getDisplayName(item, true);
                textView.setText(displayName);

                // Falls back to an empty URL when the scan entry carries no device info.
                String logoUrl = "";
                if (item.getDeviceInfo() != null) {
                    logoUrl = item.getDeviceInfo().getIcon();
                }
                ImageLoader.loadPicWithUrl(BluetoothDirectActivity.this, imageView, logoUrl, 0);
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.fc_layout_ble_search_item;
            }
        };
        deviceAdapter.setItemListener(new OnItemBindListener<ScanDeviceInfo>() {
            @Override
            public void onItemClick(RecyclerViewHolder holder, ScanDeviceInfo item, int position) {
                onDeviceSelected(holder, item, position);
            }

            // Shows the progress overlay, stops scanning so it does not run while connecting, then
            // connects to the BluetoothDevice wrapped in the tapped entry.
            public void onDeviceSelected(RecyclerViewHolder holder, ScanDeviceInfo item, int position) {
                showProgress();
                ((BluetoothDirectPresenter) getPresenter()).stopScan();
                ((BluetoothDirectPresenter) getPresenter()).connectDevice(item.getBleDevice().getDevice());
            }
        });
    }

    /**
     * Sets viewState 1, which onResume checks before restarting the animation, and hides every
     * other container.
     */
    private void showSearchingView() {
        viewState = 1;
        searchIngContainer.setVisibility(View.VISIBLE);
        searchNotFoundContainer.setVisibility(View.GONE);
        searchResultContainer.setVisibility(View.GONE);
        bindFailContainer.setVisibility(View.GONE);
        retryContainer.setVisibility(View.GONE);

        titleText.setText(R.string.fc_scan_device_title);
        searchAnimation.playAnimation();
        searchDeviceText.setText(getString(R.string.fc_search_device_ing, deviceConfInfo.getProduct_name()));

        subTitleText.setText(getString(R.string.fc_ble_direct_connect_tips, deviceConfInfo.getProduct_name()));
    }

    /**
     * Each entry is logged before display; viewState becomes 8.
     */
    private void showScanResults(List<ScanDeviceInfo> list) {
        for (ScanDeviceInfo deviceInfo : list) {
            LogPrinter.d("BleByPKScan", "showScanSuccessView device:" + deviceInfo.toString());
        }
        viewState = 8;
        searchResultContainer.setVisibility(View.VISIBLE);
        retryContainer.setVisibility(View.VISIBLE);
        h5ServiceText.setVisibility(View.VISIBLE);
        // The retry container stays visible for the help link, but the search-again button is
        // hidden while results are listed.
        btnSearch.setVisibility(View.GONE);

        searchIngContainer.setVisibility(View.GONE);
        searchNotFoundContainer.setVisibility(View.GONE);
        bindFailContainer.setVisibility(View.GONE);

        searchAnimation.cancelAnimation();

        getTitleBar().showBackContainer();

        titleText.setText(R.string.fc_search_ble_direct_devices);

        // Builds the adapter on the first results and reuses it later; setAdapter runs on every
        // call.
        if (deviceAdapter == null) {
            initAdapter(list);
        } else {
            deviceAdapter.setData(list);
        }
        mRecyclerView.setAdapter(deviceAdapter);
    }

    /**
     * Sets viewState 9; unlike the results view, this one shows the search-again button beside the
     * help link.
     */
    private void showNotFoundView() {
        viewState = 9;
        searchNotFoundContainer.setVisibility(View.VISIBLE);
        retryContainer.setVisibility(View.VISIBLE);
        h5ServiceText.setVisibility(View.VISIBLE);
        btnSearch.setVisibility(View.VISIBLE);
        searchIngContainer.setVisibility(View.GONE);
        searchResultContainer.setVisibility(View.GONE);
        bindFailContainer.setVisibility(View.GONE);

        searchAnimation.cancelAnimation();

        getTitleBar().showBackContainer();
    }

    /**
     * Sets viewState 7 and hides the retry container; the bind-failure view's own retry button
     * restarts the search.
     */
    private void showBindFailedView(int code, String message) {
        viewState = 7;
        bindFailContainer.setVisibility(View.VISIBLE);
        searchNotFoundContainer.setVisibility(View.GONE);
        searchIngContainer.setVisibility(View.GONE);
        searchResultContainer.setVisibility(View.GONE);
        retryContainer.setVisibility(View.GONE);
        titleText.setText(R.string.fc_bind_device_fail);

        retryButton.setText(R.string.fc_home_try_again);
        bindErrorMsgText.setText(R.string.fc_module_ble_bind_try_txt);
        // The code is placed into a formatted string, and the raw message is shown separately
        // below it.
        String errMs = getString(R.string.module_home_bind_error, code);
        bindErrorCodeText.setText(errMs);
        bindErrorLogText.setText(message);
    }

    /**
     * Sends the last recorded viewState to each registered listener; with no listeners, nothing is
     * sent.
     */
    private void notifyBindPageFinished() {
        List<IDeviceBindListener> listeners = FastConnectApiImpl.getInstance().getListeners();
        if (!CollectionUtils.isNullOrEmpty(listeners)) {
            for (IDeviceBindListener listener : listeners) {
                listener.onBindPageFinished(viewState);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the searching state resumes the animation, while onPause cancels it in every state.
        if (viewState == 1) {
            searchAnimation.playAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchAnimation.cancelAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BluetoothDirectPresenter) getPresenter()).stopScan();
        // Runs after the scan stops, so the listeners get the final viewState of the page.
        notifyBindPageFinished();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons go back to the searching state and start a new scan.
        if (id == R.id.btn_search || id == R.id.btn_retry_bind) {
            restartSearch();
        }
    }

    @Override
    public void onDeviceCode(BluetoothDevice bleDevice, FCResDeviceCodeInfo code) {
        notifyBindResult(bleDevice, code);
    }

    /**
     * Sets viewState 5, then builds a new BindData for each listener, holding BLE mode, the device
     * and the code string; all listeners share one BindPageAdapter made from this page.
     */
    private void notifyBindResult(BluetoothDevice device, FCResDeviceCodeInfo code) {
        viewState = 5;
        BindPageAdapter callback = new BindPageAdapter(this);
        List<IDeviceBindListener> listeners = FastConnectApiImpl.getInstance().getListeners();
        if (!CollectionUtils.isNullOrEmpty(listeners)) {
            for (IDeviceBindListener listener : listeners) {
                BindData bindData = new BindData();
                bindData.setSupportMode(SupportMode.BLE);
                BleDirectInfo directInfo = new BleDirectInfo();
                directInfo.device = device;
                directInfo.code = code.getCode();
                bindData.setDirectInfo(directInfo);
                listener.onResult(bindData, callback);
            }
        }
    }

    @Override
    public void onBindError(Error error) {
        // Only hides the progress overlay and shows a toast; the device list stays on screen so
        // the user can pick again.
        hideProgress();
        ToastUtils.appShowMsg(error.msg);
    }


    /**
     * 正在绑定设备
     */
    @Override
    public void onShowBindingView() {
        // Only records viewState 5 and changes no view.
        viewState = 5;
    }

    /**
     * 绑定成功
     */
    @Override
    public void onShowBindSuccessView() {
        // viewState 6 is set before finish, so onDestroy reports it to the listeners.
        viewState = 6;
        hideProgress();
        DeviceProductUtil.showBindSuccess(this);
        finish();
    }

    /**
     * 绑定失败
     */
    @Override
    public void onShowBindFailureView(int code, String message) {
        // The failure view replaces the list, and the overlay is hidden after it.
        showBindFailedView(code, message);
        hideProgress();
    }

    /**
     * 关闭界面
     */
    @Override
    public void onFinishView() {
        finish();
    }
}
