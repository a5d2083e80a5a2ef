/*
 * Runs a classic Bluetooth discovery through a broadcast receiver registered on the app context,
 * filters finds by name pattern and product key, and pushes the growing list to the view.
 * startScan resets state and registers the receiver; ACTION_FOUND feeds onFound, and
 * ACTION_DISCOVERY_FINISHED goes through stopScan before the end is reported. Every view call is
 * skipped once the view has detached. connectDevice is separate: it fetches a bind code and gives
 * it to the view together with the picked device.
 */
package com.q360.fastconnect.mvp.presenter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.mvp.view.BluetoothBindView;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.mvp.presenter.BasePresenter;
import com.q360.voice.base.retrofit.api.Error;
import com.qihoo.ble.scan.BleManager2;
import com.qihoo.ble.scan.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Classic Bluetooth binding: discovers devices of the product (their names "<prefix>-<pk>-<sn>"),
 * then gets a bind code for the one picked.
 */
@SuppressLint("MissingPermission")
public class BluetoothDirectPresenter extends BasePresenter<BluetoothBindView> {
    /**
     * Finds of the current scan, with no two sharing a device name.
     */
    private final List<ScanDeviceInfo> found = new ArrayList<>();
    /**
     * Non-null only while registered; stopScan uses it to know whether there is anything to undo.
     */
    private BroadcastReceiver receiver;
    private String pk;

    public void startScan(NetConfParams params) {
        // Ends any earlier discovery first so only one receiver is registered at a time.
        stopScan();
        found.clear();
        // A null or empty pk turns off the product filter in onFound.
        pk = params == null ? null : params.getPk();
        BluetoothAdapter adapter = BleManager2.getInstance().getBluetoothAdapter();
        Context context = ServiceHub.getContext();
        // Nothing is registered on this path, so a later stopScan does nothing.
        if (adapter == null || context == null) {
            if (!isViewDetached()) {
                getMvpView().onScanFinish(-1, "Bluetooth unavailable");
            }
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Short.MIN_VALUE stands for a missing RSSI and is passed on as it is.
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    onFound(device, rssi);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    // Unregisters before reporting, so no later broadcast reaches onFound after
                    // the finish.
                    stopScan();
                    if (!isViewDetached()) {
                        getMvpView().onScanFinish(0, "");
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before discovery starts so that the first finds are not
        // missed.
        context.registerReceiver(receiver, filter);
        adapter.startDiscovery();
    }

    private void onFound(BluetoothDevice device, int rssi) {
        String name = device == null ? null : device.getName();
        // Rejected when unnamed, not matching ConnectHelper's pattern or, with a pk set, from
        // another product; e.g. pk "ab" skips a device whose name yields pk "cd".
        if (name == null || !ConnectHelper.isMatcher(name)
                || (!TextUtils.isEmpty(pk) && !pk.equals(DeviceProductUtil.getPkFromName(name)))) {
            return;
        }
        // Discovery can report one device more than once; a repeated name is dropped without a new
        // report.
        for (ScanDeviceInfo info : found) {
            if (name.equals(info.getProductScanName())) {
                return;
            }
        }
        ScanDeviceInfo info = new ScanDeviceInfo();
        info.setProductScanName(name);
        // Type 1 as for BLE finds, with no scan record since discovery gives none.
        info.setScanType(1);
        info.setBleDevice(new BleDevice(device, rssi, null));
        info.setDeviceInfo(DeviceProductUtil.findByScanName(name));
        found.add(info);
        if (!isViewDetached()) {
            // A copy is sent so the view holds its own snapshot of the list.
            getMvpView().onScanResultList(new ArrayList<>(found));
        }
    }

    public void stopScan() {
        Context context = ServiceHub.getContext();
        // Guarded by the receiver reference because unregistering a receiver that is not
        // registered throws; discovery is cancelled only when a scan was active.
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
            BluetoothAdapter adapter = BleManager2.getInstance().getBluetoothAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
        }
    }

    /** The bind code the host's listeners get with the picked device. */
    public void connectDevice(final BluetoothDevice device) {
        // The code goes to the view only while it is attached; the device itself is not contacted
        // here.
        DeviceCodeCache.fetchCodeInfo(new MvpModel.ResultCallback<FCResDeviceCodeInfo>() {
            @Override
            public void success(FCResDeviceCodeInfo info) {
                if (!isViewDetached()) {
                    getMvpView().onDeviceCode(device, info);
                }
            }

            @Override
            public void failure(Error error) {
                if (!isViewDetached()) {
                    getMvpView().onBindError(error);
                }
            }
        });
    }
}
