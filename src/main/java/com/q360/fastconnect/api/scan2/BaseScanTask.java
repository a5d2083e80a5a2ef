/*
 * Runs device discovery for subclasses: scanDevices starts a BLE scan, a repeating Wi-Fi scan or
 * both depending on the SupportMode, and every name accepted by isMatcher goes through addFound.
 * addFound attaches the product config, fetching it first when it is not cached, merges the find
 * into the shared ScanDeviceCollection and calls onScanResult with the whole list when a new name
 * appears. BLE results and failures are posted to the main-thread handler before they touch state.
 * A generation counter, bumped by stopScanTask, makes config replies that arrive after a stop or a
 * restart get dropped. Subclasses call initScanTask before scanDevices so the previous scan is
 * torn down and the list emptied.
 */
package com.q360.fastconnect.api.scan2;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.fastconnect.api.bean.ScanDeviceCollection;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;
import com.qihoo.ble.scan.BleManager2;
import com.qihoo.ble.scan.BleOperation;
import com.qihoo.ble.scan.data.BleDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds devices whose advertised name the subclass accepts: on Wi-Fi by their hotspot (a scan
 * every 3 s, 5 rounds) and over BLE by their advertisement (15 s). Each new find reports the
 * whole list so far; the end of each kind of scan is reported once.
 */
public abstract class BaseScanTask {
    private static final long WIFI_ROUND_MILLIS = 3000;
    private static final int WIFI_ROUNDS = 5;
    private static final long BLE_SCAN_MILLIS = 15000;

    private final WeakReference<FragmentActivity> activityRef;
    /**
     * Main-looper handler that runs the Wi-Fi rounds, the BLE stop timer and the posted BLE
     * results and failures.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Finds in first-seen order, one entry per product scan name; an entry is replaced in place
     * when newer merged info arrives.
     */
    private final List<ScanDeviceInfo> found = new ArrayList<>();
    private RepeatTask wifiTask;
    private ScanCallback bleCallback;
    /**
     * Bumped by every stopScanTask; a config fetch remembers the value it started under and drops
     * its reply if it has changed, e.g. a fetch starts at 3, a stop makes it 4, and the late reply
     * is ignored.
     */
    private int scanGeneration;
    /**
     * Kept as one instance so that removeCallbacks in stopScanTask can cancel the pending 15 s
     * stop.
     */
    private final Runnable bleStop = this::finishBleScan;

    protected BaseScanTask(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public abstract void init();

    public abstract void startScan();

    public abstract void stopScan();

    public abstract boolean isMatcher(String name);

    public abstract void requestScanPermission();

    protected abstract void onScanFinish(int errorCode, String errorMessage);

    protected abstract void onScanResult(List<ScanDeviceInfo> resultList);

    public FragmentActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Stops any running scan first, which also bumps the generation, then empties the list so a
     * new scan reports only its own finds.
     */
    protected void initScanTask() {
        stopScanTask();
        found.clear();
    }

    /**
     * Ends both scans without calling onScanFinish, so a caller that stops a scan gets no finish
     * report from here.
     */
    public void stopScanTask() {
        scanGeneration++;
        if (wifiTask != null) {
            wifiTask.setFinished(true);
            handler.removeCallbacks(wifiTask);
            wifiTask = null;
        }
        if (bleCallback != null) {
            // The pending 15 s timer is removed and the callback cleared, so finishBleScan has
            // nothing left to report for this scan.
            handler.removeCallbacks(bleStop);
            BleManager2.getInstance().stopScan(bleCallback);
            bleCallback = null;
        }
    }

    protected Fragment findDialog(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected void requestRequirements(FragmentActivity activity, int requestCode) {
        requestScanPermission();
    }

    protected void enableLocation(FragmentActivity activity, BleOperation.ResultCallback callback) {
        BleOperation.getInstance().requestLocationService(activity, callback);
    }

    protected void enableBluetooth(FragmentActivity activity, BleOperation.ResultCallback callback) {
        BleOperation.getInstance().requestBluetoothEnabled(activity, callback);
    }

    protected void showTip(FragmentActivity activity, String message, int duration) {
        // Any nonzero duration gives a long toast; 0 gives a short one.
        Toast.makeText(activity, message, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    /**
     * BLE runs for BLE and BLE_AP, and Wi-Fi runs for every mode except BLE, so BLE_AP starts both
     * scans and each reports its own finish.
     */
    protected void scanDevices(SupportMode mode) {
        if (mode == SupportMode.BLE || mode == SupportMode.BLE_AP) {
            scanBle();
        }
        if (mode != SupportMode.BLE) {
            scanWifi();
        }
    }

    private void scanWifi() {
        // Each round starts a new Wi-Fi scan but reads the results cached so far, so a round can
        // report networks from an earlier scan.
        wifiTask = new RepeatTask() {
            @Override
            public void onLoop() {
                WifiHelper.getInstance().startScan();
                List<ScanDeviceInfo> news = new ArrayList<>();
                for (android.net.wifi.ScanResult result : WifiHelper.getInstance().getScanResults()) {
                    if (result.SSID != null && isMatcher(result.SSID)) {
                        ScanDeviceInfo info = new ScanDeviceInfo();
                        info.setProductScanName(result.SSID);
                        // Scan type 0 marks a Wi-Fi hotspot find; BLE finds use 1.
                        info.setScanType(0);
                        info.setScanApInfo(result);
                        news.add(info);
                    }
                }
                addFound(news);
                // Re-posts itself after 3 s; the loop ends through the max count set below or
                // through stopScanTask.
                handler.postDelayed(this, WIFI_ROUND_MILLIS);
            }

            @Override
            public void onFinish() {
                // Clears the reference before reporting, so a later stopScanTask does not touch
                // the ended task.
                wifiTask = null;
                onScanFinish(0, "");
            }
        };
        wifiTask.setMaxCount(WIFI_ROUNDS);
        handler.post(wifiTask);
    }

    private void scanBle() {
        bleCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                // Prefers the name in the advertisement record and falls back to the device's own
                // name, which may be null for an unnamed device.
                final String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                        ? result.getScanRecord().getDeviceName() : result.getDevice().getName();
                if (name != null && isMatcher(name)) {
                    // Posted to the main handler so that the list and the subclass callbacks run
                    // there, not on the scanner's thread.
                    handler.post(() -> {
                        ScanDeviceInfo info = new ScanDeviceInfo();
                        info.setProductScanName(name);
                        info.setScanType(1);
                        info.setBleDevice(new BleDevice(result.getDevice(), result.getRssi(),
                                result.getScanRecord() == null ? null : result.getScanRecord().getBytes()));
                        List<ScanDeviceInfo> news = new ArrayList<>();
                        news.add(info);
                        addFound(news);
                    });
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // Stops everything, including a Wi-Fi scan running in BLE_AP mode, before the
                // error code is reported.
                handler.post(() -> {
                    stopScanTask();
                    onScanFinish(errorCode, "BLE scan failed");
                });
            }
        };
        // If the scanner will not start, no stop timer is set and the failure is reported at once
        // with code -1.
        if (!BleManager2.getInstance().startScan(bleCallback)) {
            bleCallback = null;
            onScanFinish(-1, "Bluetooth unavailable");
            return;
        }
        handler.postDelayed(bleStop, BLE_SCAN_MILLIS);
    }

    /**
     * Run by the 15 s timer; the null check makes it do nothing once stopScanTask has already
     * ended the scan, so the finish is reported at most once.
     */
    private void finishBleScan() {
        if (bleCallback != null) {
            BleManager2.getInstance().stopScan(bleCallback);
            bleCallback = null;
            onScanFinish(0, "");
        }
    }

    private void addFound(List<ScanDeviceInfo> news) {
        addFound(news, true);
    }

    /** A device is reported with its product's config (its pairing page needs it), fetched first when not cached. */
    private void addFound(List<ScanDeviceInfo> news, boolean fetch) {
        boolean changed = false;
        for (ScanDeviceInfo info : news) {
            // Looked up from the cached products by scan name; null means the product's config is
            // not cached yet.
            info.setDeviceInfo(DeviceProductUtil.findByScanName(info.getProductScanName()));
            // With fetch true an unknown product is held back until its config request returns; on
            // success or failure it is retried with fetch false, so it is reported even without a
            // config and never fetched twice.
            if (info.getDeviceInfo() == null && fetch) {
                // Captured so a reply arriving after stopScanTask or a new scan is dropped.
                final int generation = scanGeneration;
                FCNetFetchConfigure.getInstance().fetchDeviceConf(DeviceProductUtil.getPkFromName(info.getProductScanName()),
                        new MvpModel.ResultCallback<DeviceConfInfo2>() {
                            @Override
                            public void success(DeviceConfInfo2 conf) {
                                if (generation == scanGeneration) {
                                    addFound(Collections.singletonList(info), false);
                                }
                            }

                            @Override
                            public void failure(Error error) {
                                if (generation == scanGeneration) {
                                    addFound(Collections.singletonList(info), false);
                                }
                            }
                        });
                // Skips the device for now; only the retry from the fetch callback adds it.
                continue;
            }
            // Merged into the shared collection first; the list then stores the collection's
            // merged entry rather than the raw find.
            ScanDeviceCollection.getInstance().addScanDeviceInfo(info);
            ScanDeviceInfo merged = ScanDeviceCollection.getInstance().findDeviceInfo(info.getProductScanName());
            boolean known = false;
            for (int i = 0; i < found.size(); i++) {
                // Matched by product scan name only: a device seen over both Wi-Fi and BLE, or
                // again in a later round, replaces its entry instead of adding one.
                if (found.get(i).getProductScanName().equals(info.getProductScanName())) {
                    found.set(i, merged);
                    known = true;
                    break;
                }
            }
            if (!known) {
                found.add(merged);
                // Only a new name counts as a change; updates to known devices are stored but not
                // reported.
                changed = true;
            }
        }
        if (changed) {
            LogPrinter.i("ScanDeviceTag", "found " + found.size() + " device(s)");
            // A copy is handed out so the subclass cannot change the list; e.g. finds A then B
            // report [A] then [A, B], and A again reports nothing.
            onScanResult(new ArrayList<>(found));
        }
    }
}
