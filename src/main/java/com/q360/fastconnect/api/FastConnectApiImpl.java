/*
 * A process-wide singleton that hosts call to open pairing pages and run scans, and that pages use
 * to reach the registered listeners. Manual scans go through startScanner, which stops the
 * previous scanner first, so only one manual SpecifiedDeviceScanner is kept. The auto scan runs
 * its own scanner in a loop on a main-thread Handler. Its results go through onAutoScanResult,
 * which drops devices whose serial is still in ignoreDevices.
 */
package com.q360.fastconnect.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.ActivityStarter;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.AllModeParams;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.services.IConnectListener;
import com.q360.common.module.services.IConnectStateListener;
import com.q360.common.module.services.IDeviceBindListener;
import com.q360.fastconnect.api.bean.GuidePageInfo;
import com.q360.fastconnect.api.bean.IgnoreDevice;
import com.q360.fastconnect.api.bean.PopWindowType;
import com.q360.fastconnect.api.bean.ScanDeviceCollection;
import com.q360.fastconnect.api.filter.ScanResultFilter;
import com.q360.fastconnect.api.interfaces.AutoScanConnectListener;
import com.q360.fastconnect.api.interfaces.AutoScanDeviceCallBack;
import com.q360.fastconnect.api.interfaces.FcScanDeviceCallBack;
import com.q360.fastconnect.api.interfaces.ICustomApi;
import com.q360.fastconnect.api.interfaces.IScanDeviceApi;
import com.q360.fastconnect.api.logic.guide.GuidePageInfoProvider;
import com.q360.fastconnect.api.logic.guide.IgnoreDeviceStore;
import com.q360.fastconnect.api.permission.PermissionRequester;
import com.q360.fastconnect.api.scan2.SpecifiedDeviceScanner;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.ui.ReceiveSoundActivity;
import com.qihoo.local.libdialog.iface.IPositiveDialogListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's entry points for hosts (scan, pair, activate, log upload) and the registry of the
 * listeners the pages report to.
 */
public class FastConnectApiImpl implements IScanDeviceApi, ICustomApi {

    /**
     * A device paired here stays out of the auto scan for this long.
     */
    private static final long IGNORE_MILLIS = 10 * 60 * 1000L;
    /**
     * The only permission that both checkPermissions and requestPermissions handle; adding one
     * here extends both.
     */
    private static final String[] SCAN_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Copy-on-write lists can be iterated while listeners are added or removed, without
     * ConcurrentModificationException. The add methods skip null and duplicates, so each listener
     * appears at most once.
     */
    private final List<IDeviceBindListener> bindListeners = new CopyOnWriteArrayList<>();
    private final List<IConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final List<IConnectStateListener> connectStateListeners = new CopyOnWriteArrayList<>();
    private final List<AutoScanDeviceCallBack> autoScanCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Maps a serial or id to its expiry time in epoch millis. Past entries are dropped lazily by
     * isIgnored, not by a timer.
     */
    private final Map<String, Long> ignoreDevices = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a list set from another thread is seen by the next auto-scan round, which reads
     * this field when it builds its filter.
     */
    private volatile List<String> supportBindList = new ArrayList<>();
    private volatile AutoScanConnectListener autoScanConnectListener;
    /**
     * Read and written only under this object's lock, in startScanner and stopScanTask.
     */
    private SpecifiedDeviceScanner currentScanner;
    /**
     * Unlike currentScanner, autoScanner and autoScanTask are not guarded by a lock. The task sets
     * them on the main thread, and stopAutoScan clears them.
     */
    private SpecifiedDeviceScanner autoScanner;
    private Runnable autoScanTask;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that thread-safe without locking.
     */
    private static class Holder {
        private static final FastConnectApiImpl INSTANCE = new FastConnectApiImpl();
    }

    public static FastConnectApiImpl getInstance() {
        return Holder.INSTANCE;
    }

    private FastConnectApiImpl() {
    }

    // --- settings from SdkInitializer ---

    public void setSupportBindList(List<String> list) {
        // Null becomes an empty list, so the auto-scan filter is never built from null.
        supportBindList = list == null ? new ArrayList<String>() : list;
    }

    public void setAutoScanConnectListener(AutoScanConnectListener listener) {
        autoScanConnectListener = listener;
    }

    public AutoScanConnectListener getAutoScanConnectListener() {
        return autoScanConnectListener;
    }

    public void addIgnoreDevice(long expireTime, String id) {
        // Entries with an empty id or an expiry that has already passed are not stored. An
        // existing entry for the id is overwritten, even by an earlier time.
        if (!TextUtils.isEmpty(id) && expireTime > System.currentTimeMillis()) {
            ignoreDevices.put(id, expireTime);
        }
    }

    private boolean isIgnored(String id) {
        Long expire = id == null ? null : ignoreDevices.get(id);
        if (expire == null) {
            return false;
        }
        // The comparison is strictly less than. Example: with an expiry of 1000, the id still
        // counts as ignored at time 1000, and at 1001 it returns false and the entry is removed.
        if (expire < System.currentTimeMillis()) {
            ignoreDevices.remove(id);
            return false;
        }
        return true;
    }

    /** Keeps a just-connected device out of the auto scan for a while, across app starts. */
    public void saveConnectTime(long when, String sn) {
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        // Example: a connection at time T keeps the device ignored until T plus 600000 ms.
        addIgnoreDevice(when + IGNORE_MILLIS, sn);
        // The whole map is saved, including expired entries that isIgnored has not yet pruned.
        List<IgnoreDevice> list = new ArrayList<>();
        for (Map.Entry<String, Long> entry : ignoreDevices.entrySet()) {
            list.add(new IgnoreDevice(entry.getKey(), entry.getValue()));
        }
        new IgnoreDeviceStore().saveIgnoreDevices("ignore_device_list", list);
    }

    public void clearCache() {
        ScanDeviceCollection.getInstance().clearScanDeviceList();
    }

    // --- listeners ---

    public List<IDeviceBindListener> getListeners() {
        // Returns the live list, not a copy. Callers that add to it directly bypass the null and
        // duplicate checks.
        return bindListeners;
    }

    public List<IConnectListener> getConnectListeners() {
        return connectListeners;
    }

    public List<IConnectStateListener> getConnectStateListeners() {
        return connectStateListeners;
    }

    /** Forgets a scanned device once its page no longer works on it, so a later scan can offer it again. */
    public void removeListener(String productScanName) {
        if (productScanName == null) {
            return;
        }
        // Relies on the collection's iterator supporting remove. Every entry with this name is
        // dropped.
        Iterator<ScanDeviceInfo> it = ScanDeviceCollection.getInstance().getScanDeviceList().iterator();
        while (it.hasNext()) {
            if (productScanName.equals(it.next().getProductScanName())) {
                it.remove();
            }
        }
    }

    @Override
    public void addBindDeviceListener(IDeviceBindListener listener) {
        if (listener != null && !bindListeners.contains(listener)) {
            bindListeners.add(listener);
        }
    }

    @Override
    public void removeBindDeviceListener(IDeviceBindListener listener) {
        bindListeners.remove(listener);
    }

    @Override
    public void addDeviceConnectListener(IConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    @Override
    public void removeDeviceConnectListener(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    @Override
    public void addDeviceConnectStateListener(IConnectStateListener listener) {
        if (listener != null && !connectStateListeners.contains(listener)) {
            connectStateListeners.add(listener);
        }
    }

    @Override
    public void removeDeviceConnectStateListener(IConnectStateListener listener) {
        connectStateListeners.remove(listener);
    }

    @Override
    public void addAutoScanDeviceCallback(AutoScanDeviceCallBack callBack) {
        if (callBack != null && !autoScanCallbacks.contains(callBack)) {
            autoScanCallbacks.add(callBack);
        }
    }

    @Override
    public void removeAutoScanDeviceCallback(AutoScanDeviceCallBack callBack) {
        autoScanCallbacks.remove(callBack);
    }

    // --- permissions ---

    public static boolean checkPermissions(Context context) {
        for (String permission : SCAN_PERMISSIONS) {
            // A single missing permission makes the whole check false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, PermissionRequester.PermissionCallback callback) {
        new PermissionRequester().request(activity, callback, SCAN_PERMISSIONS);
    }

    // --- pairing entry points ---

    @Override
    public void connectDeviceByPK(FragmentActivity fragmentActivity, NetConfParams data) {
        openPrepare(fragmentActivity, data, "action_connect_device");
    }

    @Override
    public void activeDeviceByPk(FragmentActivity fragmentActivity, NetConfParams data) {
        openPrepare(fragmentActivity, data, "action_active_device");
    }

    private void openPrepare(FragmentActivity activity, NetConfParams data, String action) {
        // Bad input is only logged; no callback reports the failure to the caller.
        if (activity == null || data == null || TextUtils.isEmpty(data.getPk())) {
            LogPrinter.e("FastConnectApi", "pairing needs an activity and a product key");
            return;
        }
        H5ActionInfo actionInfo = new H5ActionInfo();
        actionInfo.userSelConnectionMode = action;
        actionInfo.data = data;
        ActivityNavigator.openChannelPrepare(activity, actionInfo);
    }

    @Override
    public void activeDeviceByPk(FragmentActivity fragmentActivity, String data, SupportMode supportMode) {
        // data takes the product-key position in NetConfParams, with no serial.
        activeDeviceByPk(fragmentActivity, new NetConfParams(data, null, supportMode));
    }

    /**
     * The device sends its code by sound; codeString is the product key of that device.
     */
    @Override
    public void activeDeviceBySound(FragmentActivity fragmentActivity, String codeString) {
        Bundle extras = new Bundle();
        extras.putString("extra_prepare_bind_pk", codeString);
        ActivityStarter.start(fragmentActivity, ReceiveSoundActivity.class, extras);
    }

    @Override
    public void connectDeviceAllMode(FragmentActivity fragmentActivity, AllModeParams params) {
        // Without net parameters there is no mode to choose a page by, so the call does nothing.
        if (params == null || params.getNetConfParams() == null) {
            return;
        }
        SupportMode mode = params.getNetConfParams().getMode();
        // Both receive modes start on the Wi-Fi settings page. Every other mode, null included,
        // goes to the all-mode search.
        if (mode == SupportMode.SOUND_RECEIVE || mode == SupportMode.QR_CODE_RECEIVE) {
            ActivityNavigator.openSoundWifiSet(fragmentActivity, params);
        } else {
            ActivityNavigator.openSearchDeviceByAllMode(fragmentActivity, null, params);
        }
    }

    @Deprecated
    @Override
    public void connectDeviceByModel(FragmentActivity fragmentActivity, String model, String sn, SupportMode supportMode) {
        // model is used as the product key.
        connectDeviceByPK(fragmentActivity, new NetConfParams(model, sn, supportMode));
    }

    @Deprecated
    @Override
    public void connectDeviceByModel(FragmentActivity fragmentActivity, String model, SupportMode supportMode) {
        connectDeviceByModel(fragmentActivity, model, null, supportMode);
    }

    @Deprecated
    @Override
    public void connectDeviceByModel(FragmentActivity fragmentActivity, String model) {
        connectDeviceByModel(fragmentActivity, model, null, null);
    }

    @Deprecated
    @Override
    public void saveGuidePageInfo(String pk, GuidePageInfo guidePageInfo) {
        GuidePageInfoProvider.save(pk, guidePageInfo);
    }

    @Override
    public void uploadDeviceLog(FragmentActivity fragmentActivity, String deviceId, String info) {
        ActivityNavigator.showUploadLogDialog(fragmentActivity, deviceId, info);
    }

    // --- scanning ---

    @Override
    public void scanDeviceByPk(FragmentActivity fragmentActivity, String pk, String sn, SupportMode supportMode, boolean reset, FcScanDeviceCallBack callBack) {
        // reset empties the shared scanned-device collection before the new scan starts.
        if (reset) {
            clearCache();
        }
        // A null mode defaults to AP.
        NetConfParams params = new NetConfParams(pk, sn, supportMode == null ? SupportMode.AP : supportMode);
        // The filter is told whether the callback is also an IPositiveDialogListener.
        startScanner(new SpecifiedDeviceScanner(fragmentActivity, params, ScanResultFilter.byProduct(pk, sn, callBack instanceof IPositiveDialogListener), callBack));
    }

    @Override
    public void scanDeviceByCategory(FragmentActivity fragmentActivity, String deviceCategory, boolean isAutoScan, FcScanDeviceCallBack callBack) {
        // isAutoScan is not used here. A category scan carries no NetConfParams.
        startScanner(new SpecifiedDeviceScanner(fragmentActivity, null, ScanResultFilter.byCategory(deviceCategory), callBack));
    }

    @Override
    public void scanBleDeviceByModel(FragmentActivity fragmentActivity, String model, String data, FcScanDeviceCallBack callBack) {
        // Always a BLE scan with reset, so the collection is cleared first.
        scanDeviceByPk(fragmentActivity, model, data, SupportMode.BLE, true, callBack);
    }

    @Override
    public void scanDeviceOfCustomScanName(FragmentActivity activity, String scanName, SupportMode supportMode, FcScanDeviceCallBack callBack) {
        NetConfParams params = new NetConfParams(null, null, supportMode == null ? SupportMode.AP : supportMode);
        // The scan name is also stored as the device id on the params.
        params.setDeviceId(scanName);
        startScanner(new SpecifiedDeviceScanner(activity, params, ScanResultFilter.byScanName(scanName), callBack));
    }

    /**
     * Synchronized with stopScanTask. The old scanner is stopped and replaced before the new one
     * is initialized and started.
     */
    private synchronized void startScanner(SpecifiedDeviceScanner scanner) {
        stopScanTask();
        currentScanner = scanner;
        scanner.init();
        scanner.startScan();
    }

    @Override
    public synchronized void stopScanTask() {
        if (currentScanner != null) {
            currentScanner.stopScan();
            currentScanner = null;
        }
    }

    @Override
    public void startScanAllDevices(FragmentActivity topActivity, long timeout) {
        // timeout is not used. This starts the auto scan with fromUI true, so the first device
        // that is not ignored opens its page.
        startAutoScan(topActivity, true);
    }

    @Override
    public void startAutoScan(FragmentActivity fragmentActivity) {
        startAutoScan(fragmentActivity, false);
    }

    /**
     * Scans every QFCConfig scan interval (seconds) for devices of the supported products that are
     * not ignored, reports them to the auto-scan callbacks and, when the host allows it, opens the
     * pairing page of the first one.
     */
    @Override
    public void startAutoScan(final FragmentActivity fragmentActivity, final boolean fromUI) {
        // Stops any earlier loop first, so the handler never holds two auto-scan tasks.
        stopAutoScan();
        // Example: an interval of 30 gives 30000 ms, and with no global config the interval is
        // 45000 ms.
        final long interval = SdkInitializer.globalConfig != null ? SdkInitializer.globalConfig.getInterval() * 1000L : 45000L;
        autoScanTask = new Runnable() {
            @Override
            public void run() {
                // Each round builds a new scanner, and its filter is built from supportBindList as
                // it stands at that moment.
                autoScanner = new SpecifiedDeviceScanner(fragmentActivity, null, ScanResultFilter.bySupportList(supportBindList), new FcScanDeviceCallBack() {
                    @Override
                    public void onScanResultList(List<ScanDeviceInfo> list) {
                        onAutoScanResult(fragmentActivity, list, fromUI);
                    }

                    @Override
                    public void onScanFinish(int code, String msg) {
                    }
                });
                autoScanner.init();
                autoScanner.startScan();
                // Reposting itself is what makes the loop. stopAutoScan ends it by removing
                // autoScanTask from the handler.
                handler.postDelayed(this, interval);
            }
        };
        // The first round runs on a later turn of the main looper, not during this call.
        handler.post(autoScanTask);
    }

    private void onAutoScanResult(FragmentActivity activity, List<ScanDeviceInfo> list, boolean fromUI) {
        List<ScanDeviceInfo> found = new ArrayList<>();
        for (ScanDeviceInfo info : list) {
            // The ignore key is the serial parsed from the scan name, the same kind of key
            // saveConnectTime stores.
            if (!isIgnored(DeviceProductUtil.getSnFromName(info.getProductScanName()))) {
                found.add(info);
            }
        }
        // If no device was found, or every device is ignored, the callbacks are not called for
        // that round.
        if (found.isEmpty()) {
            return;
        }
        for (AutoScanDeviceCallBack callBack : autoScanCallbacks) {
            callBack.onScanDevices(found);
        }
        AutoScanConnectListener listener = autoScanConnectListener;
        // With fromUI, a page opens whatever the host's pop-up setting is. Otherwise the host
        // listener must exist and return ALLOW.
        if (fromUI || (listener != null && listener.getPopWindowType() == PopWindowType.ALLOW)) {
            // The loop stops before navigating, so a later round cannot open a second page.
            stopAutoScan();
            // Only the first remaining device gets a page.
            ActivityNavigator.openScannedDevice(activity, found.get(0), 0);
        }
    }

    @Override
    public void stopAutoScan() {
        if (autoScanTask != null) {
            handler.removeCallbacks(autoScanTask);
            autoScanTask = null;
        }
        if (autoScanner != null) {
            autoScanner.stopScan();
            autoScanner = null;
        }
    }
}
