// Stand-in for the vendor Wi-Fi helpers com.q360.common.module.wifi (not served): scans and bands of
// the system Wi-Fi, and joining a device's own hotspot (on Android 10 and later through a network
// request the user confirms; the process is then bound to that network so sockets reach the device).
package com.q360.common.module.wifi;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import com.q360.common.module.locator.ServiceHub;
import com.qihoo.ble.scan.util.SettingsOpener;

import java.util.Collections;
import java.util.List;

public class WifiHelper {

    public interface WifiCallback {
        void onResult(boolean success);
    }

    private static final WifiHelper INSTANCE = new WifiHelper();
    private ConnectivityManager.NetworkCallback hotspotCallback;

    public static WifiHelper getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return ServiceHub.getContext();
    }

    private WifiManager wifi() {
        return (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifi().isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public void openWifi() {
        wifi().setWifiEnabled(true);
    }

    /** Turns Wi-Fi on through the system settings when it is off. */
    public void openWifi(Activity activity, final WifiCallback callback) {
        SettingsOpener.openWifiSettings(activity, null, enabled -> callback.onResult(enabled));
    }

    @SuppressWarnings("deprecation")
    public void startScan() {
        wifi().startScan();
    }

    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifi().getScanResults();
        return results == null ? Collections.<ScanResult>emptyList() : results;
    }

    public WifiInfo getConnectionInfo() {
        return wifi().getConnectionInfo();
    }

    /** The SSID without quotes, "" when there is none. */
    public String getSsid(WifiInfo info) {
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getCurrentSsid() {
        return getSsid(getConnectionInfo());
    }

    /** The gateway of the current Wi-Fi network, which is the device on its own hotspot. */
    @SuppressWarnings("deprecation")
    public String getGatewayIp() {
        DhcpInfo dhcp = wifi().getDhcpInfo();
        int ip = dhcp == null ? 0 : dhcp.gateway;
        if (ip == 0) {
            return null;
        }
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    public boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    public boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    /** Devices pair on 2.4 GHz; an unknown band (-1) passes. */
    public boolean isFrequencySupported(int frequency) {
        return frequency == -1 || is24GHz(frequency);
    }

    public static int getSecurity(ScanResult result) {
        return getInstance().getSecurityType(result.capabilities) == SecurityType.EAP ? 2
                : getInstance().getSecurityType(result.capabilities) == SecurityType.OPEN ? 0 : 1;
    }

    public SecurityType getSecurityType(String capabilities) {
        if (capabilities == null) {
            return SecurityType.OPEN;
        }
        if (capabilities.contains("EAP")) {
            return SecurityType.EAP;
        }
        if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return SecurityType.PSK;
        }
        if (capabilities.contains("WEP")) {
            return SecurityType.WEP;
        }
        return SecurityType.OPEN;
    }

    /** Signal bars 1 to 4 from dBm. */
    public static int getSignalLevel(int rssi) {
        if (rssi >= -55) {
            return 4;
        }
        if (rssi >= -67) {
            return 3;
        }
        if (rssi >= -80) {
            return 2;
        }
        return 1;
    }

    /**
     * Joins the open hotspot of a device. Already on it, the callback gets true at once; false means
     * the network was refused or could not be joined.
     */
    @SuppressWarnings("deprecation")
    public void connectHotspot(String ssid, final WifiCallback callback) {
        if (TextUtils.equals(getCurrentSsid(), ssid)) {
            callback.onResult(true);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            releaseHotspot();
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(ssid).build())
                    .build();
            hotspotCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    connectivity().bindProcessToNetwork(network);
                    callback.onResult(true);
                }

                @Override
                public void onUnavailable() {
                    callback.onResult(false);
                }
            };
            connectivity().requestNetwork(request, hotspotCallback);
        } else {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int id = wifi().addNetwork(config);
            callback.onResult(id != -1 && wifi().enableNetwork(id, true));
        }
    }

    /** Leaves a hotspot joined through connectHotspot. */
    public void releaseHotspot() {
        if (hotspotCallback != null) {
            connectivity().bindProcessToNetwork(null);
            try {
                connectivity().unregisterNetworkCallback(hotspotCallback);
            } catch (IllegalArgumentException ignored) {
            }
            hotspotCallback = null;
        }
    }
}
