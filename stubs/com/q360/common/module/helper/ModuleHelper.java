// Stand-in for the vendor event bus com.q360.common.module.helper (not served): listeners per
// event id, posted to on the caller's thread. The first listener on id 6 also starts relaying the
// system's Wi-Fi state broadcasts under that id.
package com.q360.common.module.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.q360.common.module.event.MessageListener;
import com.q360.common.module.locator.ServiceHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleHelper {
    public static final int EVENT_WIFI_STATE = 6;

    private final Map<Integer, List<MessageListener>> listeners = new HashMap<>();
    private BroadcastReceiver wifiReceiver;

    public synchronized void register(int id, MessageListener listener) {
        if (listener == null) {
            return;
        }
        List<MessageListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (id == EVENT_WIFI_STATE && wifiReceiver == null && ServiceHub.getContext() != null) {
            wifiReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dispatch(EVENT_WIFI_STATE, intent);
                }
            };
            ServiceHub.getContext().registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        }
    }

    public synchronized void unregister(int id, MessageListener listener) {
        List<MessageListener> list = listeners.get(id);
        if (list != null && list.remove(listener)) {
            listener.onCleared();
        }
        releaseWifiReceiver();
    }

    public synchronized void unregister(int id) {
        List<MessageListener> list = listeners.remove(id);
        if (list != null) {
            for (MessageListener listener : list) {
                listener.onCleared();
            }
        }
        releaseWifiReceiver();
    }

    public void dispatch(int id, Object data) {
        List<MessageListener> copy;
        synchronized (this) {
            List<MessageListener> list = listeners.get(id);
            copy = list == null ? new ArrayList<MessageListener>() : new ArrayList<>(list);
        }
        for (MessageListener listener : copy) {
            listener.onEvent(id, data);
        }
    }

    private void releaseWifiReceiver() {
        List<MessageListener> list = listeners.get(EVENT_WIFI_STATE);
        if (wifiReceiver != null && (list == null || list.isEmpty()) && ServiceHub.getContext() != null) {
            ServiceHub.getContext().unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }
}
