/*
 * Drives the Wi-Fi selection and device binding screen. It builds the nearby-network list from a
 * fresh scan merged with an encrypted saved list held in a LimitQueue of size 3, fills in the
 * current SSID and marks whether its frequency is supported, and fetches a device code. When
 * polling reports the device online, it moves connectState forward, starts a two-minute timeout
 * and hands a TokenInfo to UserServiceImpl; the IBindPage callbacks cancel that timeout on success
 * or failure. connectState is guarded by stateLock, and each change is also reported to the user
 * service. It can also zip the SDK log folder in the background and upload it.
 */
package com.q360.fastconnect.mvp.presenter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.api.bean.TokenInfo;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.services.BindPageAdapter;
import com.q360.common.module.services.IBindPage;
import com.q360.common.module.services.IConnectListener;
import com.q360.common.module.services.IConnectStateListener;
import com.q360.common.module.services.IUserService;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.common.module.widget.H5ServiceTextView;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.bean.FCDeviceInfo;
import com.q360.fastconnect.api.bean.FCParameter;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.bean.WifiBean;
import com.q360.fastconnect.api.interfaces.IParameterProvider;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.UserServiceImpl;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.logic.help.ConnectFailHelpClick;
import com.q360.fastconnect.api.model.ConnectErrorType;
import com.q360.fastconnect.api.model.DeviceModel;
import com.q360.fastconnect.mvp.view.BindView;
import com.q360.fastconnect.text.ZipUtils2;
import com.q360.fastconnect.ui.error.ErrorPageBase;
import com.q360.fastconnect.ui.error.ErrorPageFactory;
import com.q360.voice.base.AppContext;
import com.q360.voice.base.common.LimitQueue;
import com.q360.voice.base.common.PrefKeys;
import com.q360.voice.base.common.SpUtils;
import com.q360.voice.base.common.utils.AesUtils;
import com.q360.voice.base.common.utils.CollectionUtils;
import com.q360.voice.base.common.utils.DensityUtil;
import com.q360.voice.base.common.utils.FileUtils;
import com.q360.voice.base.common.utils.StorageUtils;
import com.q360.voice.base.common.utils.VersionUtils;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.mvp.presenter.BasePresenter;
import com.q360.voice.base.retrofit.api.Error;
import com.qihoo.cloud.logger.Config2;
import com.qihoo.cloud.logger.IUploadListener;
import com.qihoo.cloud.logger.IUploadService;
import com.qihoo.cloud.logger.QCloudLogger;
import com.qihoo.cloud.logger.bean.CLogResponse;
import com.qihoo.cloud.logger.bean.FileRequest;
import com.qihoo.cloud.logger.net.ErrorBundle;
import com.qihoo.cloud.logger.region.CLRegionInfo;
import com.qihoo.cloud.logger.utils.AndroidUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/// 对应wifi选择界面

public class WifiPresenter extends BasePresenter<BindView>
        implements IBindPage, IConnectListener, IConnectStateListener {

    /**
     * Static, so the flag is shared by every WifiPresenter instance: the most recent attachView or
     * detach on any instance decides what isAttached returns.
     */
    private static boolean attached;

    /**
     * 连接状态
     */
    private int connectState;

    /**
     * Guards connectState. The values set in this class are 0 after reset, 2 when preparing, 3
     * when the device is online, 5 when the binding view shows, 6 on bind success and 7 on bind
     * failure; onConnectStateChange can store any other value it receives.
     */
    private final Object stateLock = new Object();

    /**
     * The user service is notified while the lock is still held, so concurrent changes reach it in
     * the same order they were stored.
     */
    public void setConnectState(int state) {
        synchronized (stateLock) {
            this.connectState = state;
            userService.onConnectStateChange(state);
        }
    }

    public int getConnectState() {
        int state;
        synchronized (stateLock) {
            state = this.connectState;
        }
        return state;
    }

    /**
     * Covers states 2, 3 and 5. isBusy differs: it leaves out preparing (2) and adds bind success
     * (6).
     */
    public boolean isInConnectFlow() {
        synchronized (stateLock) {
            return this.connectState == 5 || this.connectState == 2 || this.connectState == 3;
        }
    }

    /**
     * Besides the base attach, this sets the static attached flag that isAttached reports.
     */
    @Override
    public void attachView(BindView bindView) {
        super.attachView(bindView);
        LogPrinter.d("WiFiPresenter Call attach()");
        attached = true;
    }

    @Override
    public void detach() {
        super.detach();
        LogPrinter.d("WiFiPresenter Call detach()");
        attached = false;
    }

    public static boolean isAttached() {
        return attached;
    }

    /**
     * A Handler built with no Looper argument uses the Looper of the thread that constructs the
     * presenter, so timeoutTask runs on that thread.
     */
    private final Handler mHandler = new Handler();

    //绑定过程总超时
    private void startTimeout() {
        // 2 * 60 * 1000 = 120000 ms. Each call posts another copy of the task, but cancelTimeout's
        // removeCallbacks drops every pending copy.
        mHandler.postDelayed(timeoutTask, 2 * 60 * 1000);
    }

    private void cancelTimeout() {
        mHandler.removeCallbacks(timeoutTask);
    }

    private final IUserService userService = new UserServiceImpl();

    /**
     * When the two minutes run out, status 101001 is shown unless the bind has already reached
     * success (6) or failure (7). Any other state, including 0 after reset, still shows it.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            int state = getConnectState();
            if (state != 6 && state != 7) {
                if (!isViewDetached()) {
                    getMvpView().showStatus(101001);
                }
            }
        }
    };

    public WifiPresenter() {

    }

    private ErrorPageBase view;

    /**
     * 设置错误页面
     */
    public void setView(int code) {
        // The page is only stored here; getView hands it out, and it stays null until this is
        // first called.
        this.view = ErrorPageFactory.Companion.createPage(code);
    }

    public ErrorPageBase getView() {
        return view;
    }

    /**
     * 获取WIFI列表
     */
    public List<WifiBean> loadWifiList(Context mContext, String deviceSsid) {
        // Saved entries keyed by Wi-Fi name. A later scan result with the same name reuses the
        // saved bean instead of creating a new one.
        Map<String, WifiBean> wifiMap = new HashMap<>();
        try {
            String json = readSavedWifiJson(mContext);
            LogPrinter.d("WIFI_LIST", "fetch - read wifi-list json:" + json);
            if (!TextUtils.isEmpty(json)) {
                // A failure in reading, decrypting or parsing the saved list is caught below. The
                // scan still runs, just without saved entries.
                LimitQueue<WifiBean> limitQueue = parseWifiQueue(json);
                if (!CollectionUtils.isNullOrEmpty(limitQueue.getList())) {
                    List<WifiBean> wifiBeans = limitQueue.getList();
                    for (WifiBean wifiBean : wifiBeans) {
                        //过滤掉指定的ssid
                        if (!TextUtils.equals(deviceSsid, wifiBean.getWifiName())) {
                            wifiMap.put(wifiBean.getWifiName(), wifiBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<WifiBean> wifiBeans = new ArrayList<>();
        List<WifiBean> secuWifiBeans = new ArrayList<>();
        List<WifiBean> result = new ArrayList<>();


        // A scan is started, then the results WifiHelper currently holds are read straight away.
        WifiHelper.getInstance().startScan();
        List<ScanResult> scanResults = WifiHelper.getInstance().getScanResults();
        Map<String, String> wifiNameMap = new HashMap<>();
        //去重
        if (!CollectionUtils.isNullOrEmpty(scanResults)) {
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                String ssid = scanResult.SSID;
                if (!TextUtils.isEmpty(ssid)) {
                    ssid = ssid.trim();
                    // Trimmed SSIDs are deduplicated through wifiNameMap. The device's own SSID
                    // and any name ConnectHelper.isMatcher accepts are dropped. Example: scan
                    // names "Home ", "Home" and the device SSID yield a single "Home".
                    if (!wifiNameMap.containsKey(ssid) && !TextUtils.equals(deviceSsid, ssid)&& !ConnectHelper.isMatcher(ssid)) {
                        wifiNameMap.put(ssid, ssid);
                        WifiBean wifiBean = wifiMap.get(ssid);
                        // The cached lookup uses the trimmed SSID, so only a saved name that
                        // matches exactly after trimming is reused.
                        if (wifiBean == null) {//缓存中没有时新建对象
                            wifiBean = new WifiBean();
                            wifiBean.setWifiName(ssid);
                        }
                        //设置wifi状态为未连接
                        wifiBean.setState("未连接");
                        // Scan data always overwrites these fields, including on a reused saved
                        // bean; the state is always reset to the unconnected text.
                        wifiBean.setCapabilities(scanResult.capabilities);
                        wifiBean.setLevel(scanResult.level);
                        wifiBean.setFrequency(scanResult.frequency);
                        wifiBean.setSecurity(WifiHelper.getSecurity(scanResult));
                        // Networks whose security value is 2 go to a separate list that ends up
                        // after all the others.
                        if(WifiHelper.getSecurity(scanResult)==2){
                            secuWifiBeans.add(wifiBean);
                        }else {
                            wifiBeans.add(wifiBean);
                        }
                    }
                }
            }

            // Each group is ordered by WifiBean's own compareTo, then the non-2 group is followed
            // by the security-2 group. Example: Cafe (security 2) and Home (other) give [Home,
            // Cafe] whatever their sort order.
            Collections.sort(wifiBeans);
            Collections.sort(secuWifiBeans);
            result.addAll(wifiBeans);
            result.addAll(secuWifiBeans);
        }



        // With no scan results this is an empty list, even when saved entries exist, because saved
        // beans are only added through a matching scan result.
        return result;
    }


    /**
     * 存储WIFI信息
     */
    public void saveWifi(Context mContext, WifiBean wifiBean) {
        // This is the same decrypt-and-parse path as loadWifiList, but without its try/catch
        // around it.
        String json = readSavedWifiJson(mContext);
        LogPrinter.d("WIFI_LIST", "save - read wifi-list json:" + json);
        LimitQueue<WifiBean> limitQueue = parseWifiQueue(json);
        LogPrinter.d("WIFI_LIST", "LimitQueue size:" + limitQueue.size());

        // Only the first entry with the same name is removed, so the new bean replaces it rather
        // than appearing twice. wifiBean must have a non-null name because equals is called on it.
        int index = 0;
        for (WifiBean wifiBean1 : limitQueue.getList()) {
            if (wifiBean.getWifiName().equals(wifiBean1.getWifiName())) {
                limitQueue.remove(index);
                break;
            }
            index++;
        }

        // The new bean is added after the removal. The queue was created with a limit of 3 in
        // parseWifiQueue.
        limitQueue.add(wifiBean);//插入新数据

        // Only the list is serialized, not the queue, so parseWifiQueue can read it back as a
        // plain List<WifiBean>. A failed encryption is caught and leaves the stored value
        // unchanged.
        String json2 = toJson2(limitQueue);
        try {
            String encryptStr = encryptJson(json2);
            LogPrinter.d("WIFI_LIST", "save json:" + encryptStr);
            SpUtils.putString(mContext, PrefKeys.getKey("sp_bind_wifi_list"), encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * This uses the same key and AES/CBC/PKCS5Padding transformation as readSavedWifiJson; the two
     * must stay in step or saved lists can no longer be read back.
     */
    private String encryptJson(String json) throws Exception {
        String encryptStr = AesUtils.encrypt("YOUR_AES_KEY", json, "AES/CBC/PKCS5Padding");
        return encryptStr;
    }

    private String readSavedWifiJson(Context mContext) {
        // An empty string is the default when nothing has been saved under this preference key
        // yet.
        String encryptStr = (String) SpUtils.getString(mContext, PrefKeys.getKey("sp_bind_wifi_list"), "");
        String decryptStr = AesUtils.decrypt("YOUR_AES_KEY", encryptStr, "AES/CBC/PKCS5Padding");
        return decryptStr;
    }

    public static String toJson2(LimitQueue<WifiBean> objects) {
        return GsonHelper.getInstance().toJson(objects.getList());
    }

    /**
     * Empty input or a null parse result becomes an empty list, so callers always get a queue and
     * never null.
     */
    private static LimitQueue<WifiBean> parseWifiQueue(String json) {
        List<WifiBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            Type listType = new TypeToken<List<WifiBean>>() {
            }.getType();

            list = GsonHelper.getInstance().fromJson(json, listType);
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        // The limit of 3 set here applies to both loading and saving.
        return new LimitQueue<>(list, 3);
    }

    /**
     * 请求设备码
     *
     * @param action 回传给界面的动作
     */
    public void requestDeviceCode(final int action) {
        // fetchCodeInfo's boolean decides only whether the progress indicator is shown below. Both
        // callbacks hide the progress before reporting.
        boolean use = DeviceCodeCache.fetchCodeInfo(
                new MvpModel.ResultCallback() {
                    @Override
                    public void success(Object data) {
                        handleDeviceCode((FCResDeviceCodeInfo) data);
                    }

                    public void handleDeviceCode(FCResDeviceCodeInfo deviceCodeInfo) {
                        if (!isViewDetached()) {
                            getMvpView().hideProgress();
                            getMvpView().showDeviceCode(action, deviceCodeInfo);
                        }
                    }

                    @Override
                    public void failure(Error error) {
                        if (!isViewDetached()) {
                            getMvpView().hideProgress();
                            // Unlike DeviceCodePresenter, the failure is reported together with
                            // the action.
                            getMvpView().showError(action, error);
                        }
                    }
                });

        // The progress indicator is shown only when fetchCodeInfo returns true and a view is still
        // attached.
        if (use && !isViewDetached()) {
            getMvpView().showProgress();
        }
    }

    private DeviceModel deviceModel = DeviceModel.getInstance();

    /**
     * 轮询设备上线状态
     */
    public void startPollingDeviceStatus(String code) {
        // A null code returns without polling or any callback to the view.
        if (code == null) return;
        LogPrinter.i("APConnectTag", "开始轮训接口 code：" +code);
        deviceModel.sdkGetFSCheckDeviceStatusInterval(code, new MvpModel.ResultCallback() {
            @Override
            public void success(Object data) {
                handleDeviceStatus((FCDeviceConResInfo) data);
            }

            // Only the online part of the response is used; onDeviceOnline decides whether it
            // starts a connection.
            public void handleDeviceStatus(FCDeviceConResInfo deviceList) {
                if (!isViewDetached()) {
                    FCDeviceConResInfo.OnlineBean onlineDevice = deviceList.getOnline();
                    onDeviceOnline(onlineDevice);
                }
            }

            @Override
            public void failure(Error error) {
                // A polling failure goes to showConnectError, not showError, and the connect state
                // is left unchanged.
                if (!isViewDetached()) {
                    getMvpView().showConnectError(error);
                }
            }
        });
    }


    /**
     * 设备上线
     */
    public void onDeviceOnline(FCDeviceConResInfo.OnlineBean onlineDevice) {
        //当处于连接流程(连接/绑定)中时，不允许再次触发上线
        if (onlineDevice != null && onlineDevice.getStatus() == 1 && !isBusy()) {
            // The device must report status 1, and no connection may already be underway (states
            // 3, 5 or 6). State 3 is set first, so a second online report arriving later sees
            // isBusy and is ignored.
            synchronized (stateLock) {
                setConnectState(3);
                // This calls the view without an attachment check, so a caller outside the polling
                // callback must make sure the view is attached.
                getMvpView().showOnlineDevice(onlineDevice);
                //记录连接时间
                recordConnectTime(onlineDevice.getDn());

                FCDeviceInfo fcDeviceInfo = getMvpView().getDeviceInfo2();
                // The attached view must also implement IBindPage, or this cast throws
                // ClassCastException.
                BindPageAdapter bindPageAdapter = new BindPageAdapter((IBindPage) getMvpView());
                connectNetwork(onlineDevice, fcDeviceInfo, bindPageAdapter);
            }
        }
    }

    /**
     * The current time in milliseconds is saved under the device's dn through FastConnectApiImpl.
     */
    private void recordConnectTime(String sn) {
        long when = System.currentTimeMillis();
        FastConnectApiImpl.getInstance().saveConnectTime(when, sn);
    }

    /**
     * 连接到设备
     */
    public void connectNetwork(FCDeviceConResInfo.OnlineBean onlineDevice, FCDeviceInfo fcDeviceInfo, IBindPage bindPage) {
        // A null online device or bind page returns before any TokenInfo is built or the timeout
        // is started.
        if (onlineDevice == null || bindPage == null) return;

        TokenInfo tokenInfo = new TokenInfo();
        // The token, sn and pk all come from the online report. ext comes from the device info
        // only when that is present and otherwise stays unset.
        tokenInfo.token = onlineDevice.getToken();
        tokenInfo.sn = onlineDevice.getDn();
        tokenInfo.pk = onlineDevice.getPk();

        if (fcDeviceInfo != null) {
            tokenInfo.ext = fcDeviceInfo.getExtString();
        }

        LogPrinter.i(String.format("connect network success pk:%s, sn:%s", tokenInfo.pk, tokenInfo.sn));

        // The two-minute timeout starts before the hand-off, so the bind callbacks can cancel it
        // however quickly they arrive.
        startTimeout();
        // This goes through this class's own IConnectListener method, which forwards to
        // UserServiceImpl.
        deviceConnectDone(tokenInfo, bindPage);
    }


    public void collectLogs() {
        // The zipping and upload run inside doInBackground, off the calling thread.
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objects) {
                zipAndUploadLogs();
                return null;
            }
        }.execute();
    }

    private void zipAndUploadLogs() {
        LogPrinter.i("FetchDLog", "开始准备上传本地SDK日志");
        try {
            File sdkLog = new File(LogPrinter.getLogDir());
            // With no SDK log folder, nothing is zipped or uploaded.
            if (!sdkLog.exists()) return;
            LogPrinter.i("FetchDLog", "开始准备压缩临时文件夹");
            // The millisecond timestamp in the name keeps each archive separate from earlier ones
            // still waiting to upload.
            File dst = new File(StorageUtils.getRootFileDir(ServiceHub.getContext()), "temp_" + System.currentTimeMillis() + ".zip");
            try {
                ZipUtils2.zipFolder(sdkLog.getAbsolutePath(), dst.getAbsolutePath());
                // The log folder is deleted only after zipFolder returns; if zipping throws, the
                // folder is kept.
                FileUtils.deleteDirectory(sdkLog.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                LogPrinter.e("FetchDLog", "压缩文件失败e:" + e.getMessage());
            }
            // The upload is attempted even after a zip failure; uploadLogFile skips it when no
            // archive file exists.
            uploadLogFile(dst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sdk自动上传日志
     */
    public void uploadLogFile(final File file) {
        if (file != null && file.exists()) {
            LogPrinter.i("FetchDLog", "压缩成功，准备开始上传");
            IUploadService service1 = QCloudLogger.getInstance().getUploadService();
            LogPrinter.i("FetchDLog", "自动上传SDK日志文件");
            doUpload(file, service1);
        }
    }

    private void doUpload(final File file, IUploadService service) {
        if (file == null || !file.exists()) return;

        IUploadListener listener = new IUploadListener() {
            @Override
            public void onSuccess(CLogResponse clogResponse) {
                LogPrinter.d("FetchDLog SDK日志上传成功 code " + clogResponse.errcode + " reqid:" + clogResponse.reqid);
                // The archive is deleted only on success; after a failure the zip stays on disk.
                file.delete();
            }

            @Override
            public void onFailure(ErrorBundle errorBundle) {
                LogPrinter.d("FetchDLog SDK日志上传失败 errcode:" + errorBundle.error + " errmsg:" + errorBundle.msg);
            }

            @Override
            public void onProgress(long l) {
                LogPrinter.d("FetchDLog SDK日志上传ing progress " + l);
            }
        };

        FileRequest request = new FileRequest();
        // Each upload is identified by a device id, module "fc_sdk" and extension "zip".
        request.setUniqid(AndroidUtils.getDeviceM2(AppContext.getApplication()));
        request.setModule("fc_sdk");
        request.setUploadFile(file);
        request.setExt("zip");

        Config2 clConfig = new Config2();
        clConfig.setAppKey(SdkInitializer.globalConfig.getAppKey());
        clConfig.setAppSecret(SdkInitializer.globalConfig.getAppSecret());
        CLRegionInfo clRegionInfo = new CLRegionInfo();
        IParameterProvider provider = SdkInitializer.globalConfig.getParameterProvider();
        // Port and region come from the parameter provider only when the provider, its parameter
        // and its region info are all non-null. Otherwise the default CLRegionInfo is sent
        // unchanged.
        if (provider != null) {
            FCParameter fcParameter = provider.getParameter();
            if (fcParameter != null && fcParameter.getRegionInfo() != null) {
                clRegionInfo.setPort(fcParameter.getRegionInfo().getFc_port());
                clRegionInfo.setRegion(fcParameter.getRegionInfo().getRegion());
                LogPrinter.d("FetchDLog clRegionInfo: " + clRegionInfo.getRegion().toString());
            }
        }

        clConfig.setRegionInfo(clRegionInfo);

        service.upload(AppContext.getApplication(), clConfig, request, listener);
    }

    /*
    * 动态修改布局的top margin
    * */
    public void setLayoutTopMargin(RelativeLayout view, boolean bigLayout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Big layouts get a 40dp top margin and others 62dp; both are converted to pixels for the
        // view's context.
        if (bigLayout) {
            layoutParams.topMargin = DensityUtil.dipToPixel(view.getContext(), 40);
        } else {
            layoutParams.topMargin = DensityUtil.dipToPixel(view.getContext(), 62);
        }
    }


    /*
    * WiFi选择异常界面绑定Help监听
    * */
    public void bindHelpListener(View view) {
        H5ServiceTextView view_help = view.findViewById(R.id.tv_view_help);
        // The help link opens the SUPPORT_5G_HELP help through ConnectFailHelpClick, passing null
        // as its first argument.
        view_help.setOnClickListener(new ConnectFailHelpClick(null, ConnectErrorType.SUPPORT_5G_HELP));
    }


    @Override
    public void onShowBindingView() {
        // State 5 marks the binding view as shown; isBusy then blocks further online reports.
        setConnectState(5);
    }

    @Override
    public void onShowBindSuccessView() {
        cancelTimeout();
        // On success the timeout is cancelled first so it cannot show 101001, then state 6 is
        // stored and the page finishes.
        setConnectState(6);
        getMvpView().finishPage();
    }

    @Override
    public void onShowBindFailureView(int connectState, String errorMsg) {
        // The connectState argument is the code passed in by the caller; it is forwarded to the
        // view, while the field is set to 7.
        cancelTimeout();
        setConnectState(7);
        getMvpView().showBindFailure(connectState, errorMsg);
    }

    @Override
    public void onFinishView() {
        getMvpView().showSearching();
    }

    /**
     * Setting state 0 clears both isBusy and isInConnectFlow, so a later online report can start a
     * new connection.
     */
    public void reset() {
        setConnectState(0);
        getMvpView().showBinding();
    }

    /**
     * 进入准备连接状态
     */
    public void enterConnecting() {
        // State 2 marks preparation, which isPreparing and isInConnectFlow report but isBusy does
        // not.
        setConnectState(2);
        getMvpView().stopScan();
    }

    public boolean isPreparing() {
        synchronized (stateLock) {
            return this.connectState == 2;
        }
    }


    /**
     * Used by onDeviceOnline to refuse a second connection while one is in progress or already
     * succeeded.
     */
    public boolean isBusy() {
        synchronized (stateLock) {
            return this.connectState == 3 || this.connectState == 5 || this.connectState == 6;
        }
    }

    public boolean isBindSuccess() {
        synchronized (stateLock) {
            return this.connectState == 6;
        }
    }


    public void updateSsidField(EditText etSsid, boolean is8G) {
        WifiInfo connectionInfo = WifiHelper.getInstance().getConnectionInfo();
        String ssid = WifiHelper.getInstance().getSsid(connectionInfo);

        LogPrinter.i("ScanDeviceTag","获取Wi-Fi列表 当前链接的ssid："+ssid);

        // 匹配 ConnectHelper.isMatcher 的 SSID 不处理
        if (ConnectHelper.isMatcher(ssid)){
            return;
        }

        // The SSID must not be null here, because its length sets the caret at the end of the
        // text.
        etSsid.setText(ssid);
        etSsid.setSelection(ssid.length());

        boolean hadVerified = false; // 标记是否已经验证过频率
        // Passing "" excludes no network by name, so the current SSID can be found. This also
        // starts a new scan.
        List<WifiBean> wifiList = loadWifiList(etSsid.getContext(), "");
        int wifiBeanFrequency=-1;
        for (int i = 0; i < wifiList.size(); i++) {
            WifiBean wifiBean = wifiList.get(i);
            if (TextUtils.equals(wifiBean.getWifiName(), ssid)) {
                wifiBeanFrequency = wifiBean.getFrequency();
                LogPrinter.i("ScanDeviceTag","获取Wi-Fi列表 wifi list wifiBeanFrequency："+wifiBeanFrequency);
                // The loop stops at the first matching entry whose frequency WifiHelper supports;
                // a matching entry with an unsupported frequency keeps the search going.
                if (WifiHelper.getInstance().isFrequencySupported(wifiBeanFrequency)) {
                    hadVerified = true;
                    break; // 如果频率满足条件，则直接跳出循环
                }
            }
        }

        // Lollipop及以上从 WifiInfo 读取当前频率，否则为-1
        if (VersionUtils.hasLollipop()) {

            // This replaces any frequency found in the list, so the check below uses the live
            // connection's frequency.
            wifiBeanFrequency = connectionInfo.getFrequency();
            LogPrinter.i("ScanDeviceTag","获取Wi-Fi列表 current wifiInfo wifiBeanFrequency："+wifiBeanFrequency);
        } else {
            wifiBeanFrequency = -1;
        }
        // The SSID is marked unsupported only when is8G is false, no list entry was verified and
        // the live frequency fails too. Example: is8G false, no supported match, unsupported live
        // frequency gives the not-supported colour.
        if (!is8G && !hadVerified && !WifiHelper.getInstance().isFrequencySupported(wifiBeanFrequency)) {

            // showSuccess is called on the view before the not-supported colour is applied.
            getMvpView().showSuccess();
            // 不支持的频率信息
            etSsid.setTextColor(etSsid.getResources().getColor(R.color.wifi_not_support_ssid));
            return;
        }
        // 支持的频率信息
        etSsid.setTextColor(etSsid.getResources().getColor(R.color.wifi_support_ssid));
    }


    //预留公开方法
    @Override
    public void deviceConnectStart() {
        // The IConnectListener methods below forward unchanged to UserServiceImpl.
        userService.deviceConnectStart();
    }

    @Override
    public void deviceConnectError(int apiCode, String msg) {
        userService.deviceConnectError(apiCode, msg);
    }

    @Override
    public void bindPageFinished(int defaultApiCode) {
        userService.bindPageFinished(defaultApiCode);
    }

    @Override
    public void deviceConnectDone(TokenInfo tokenInfo, IBindPage bindPage) {
        userService.deviceConnectDone(tokenInfo, bindPage);
    }

    @Override
    public void onConnectStateChange(int state) {
        // Goes through setConnectState, so the new state is both stored and passed back to
        // userService.onConnectStateChange.
        setConnectState(state);
    }

    @Override
    public void onConnectedSuccess(TokenInfo tokenInfo, IBindPage bindPage) {
        userService.onConnectedSuccess(tokenInfo, bindPage);
    }

    @Override
    public void onClickedBindSuccessBtn() {
        userService.onClickedBindSuccessBtn();
    }

}
