/*
 * Static helpers for the fast-connect flow: recognising scanned BLE devices by name through the
 * registered scan matchers, building the network directive sent to a device, and comparing a
 * device code with the user's region. The directive builder reads the parameter provider from
 * VoiceBaseContext. When region data is present, it also fills in ports, extras and a time-zone
 * index from getTimeZone followed by getDeviceTimeZoneIndex.
 */
package com.q360.fastconnect.api.logic.connect;

import android.text.TextUtils;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.api.bean.FCParameter;
import com.q360.fastconnect.api.bean.RegionInfo;
import com.q360.fastconnect.api.logic.scan.IScanMatcher;
import com.q360.fastconnect.api.matcher.ScanMatcherRegistry;
import com.q360.voice.base.common.context.VoiceBaseContext;
import com.qihoo.ble.scan.data.BleDevice;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ConnectHelper {

    /**
     * Returns true only for a non-null device with a non-empty name that some registered matcher
     * accepts; unnamed devices return false without consulting the registry.
     */
    public static boolean fcBleExcludeDevice(BleDevice device) {
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return false;
        }
        return isMatcher(device.getName());
    }
    /**
     * 解析搜索到的设备名称
     */
    public static String[] splitScanDeviceName(String deviceName){
        // Returns the dash-separated parts only when there are at least three, so "A-B-C" gives
        // three parts and "A-B" gives null; since split drops trailing empty strings, "A-B-" also
        // gives null.
        if(!TextUtils.isEmpty(deviceName)){
            String[] parts = deviceName.split("-");
            if(parts != null && parts.length >= 3){
                return parts;
            }
        }
        return null;
    }

    public static boolean isMatcher(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        // Matchers are tried in registry order and the first that accepts the name ends the
        // search; a null or empty registry yields false.
        List<IScanMatcher> matchers = ScanMatcherRegistry.getScanMatchers();
        if (!com.q360.voice.base.common.utils.CollectionUtils.isNullOrEmpty(matchers)) {
            for (int i = 0; i < matchers.size(); i++) {
                IScanMatcher matcher = matchers.get(i);
                if (matcher.matcher(deviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static FCSendNetInfo createFcConnectDirective(String wifiSsid, String wifiPassword, String scode, int connectMode) {
        // Returns null when no provider or no parameter is available, so callers must handle a
        // missing directive.
        if (VoiceBaseContext.getInstance().getParameterProvider() != null
                && VoiceBaseContext.getInstance().getParameterProvider().getParameter() != null) {
            FCParameter parameter = VoiceBaseContext.getInstance().getParameterProvider().getParameter();
            FCSendNetInfo info = new FCSendNetInfo();
            info.setCode(scode);
            info.setWifi_ssid(wifiSsid);
            info.setWifi_psk(wifiPassword);
            info.setMode(connectMode);
            // Without region info the directive carries only code, SSID, password and mode;
            // region, ports, extras and time zone stay unset.
            if (parameter.getRegionInfo() != null) {
                RegionInfo region = parameter.getRegionInfo();
                info.setRegion(region.getRegion());
                info.setFc_port(region.getFc_port());
                info.setIot_port(region.getIot_port());
                info.setIot_tls_port(region.getIot_tls_port());
                info.setExtra(parameter.getExt());
                info.setTimeZone(getDeviceTimeZoneIndex(getTimeZone()));
            }
            LogPrinter.d("init-ConnectHelper mFCSendNetInfo：" + info.toString());
            return info;
        }
        return null;
    }

    /**
     * Maps a whole-hour UTC offset to a positive index: positive offsets pass through, zero
     * becomes 24, and negatives wrap, so -5 becomes 19 and -23 becomes 1.
     */
    public static int getDeviceTimeZoneIndex(int index) {
        if (index <= 0) {
            return 24 - Math.abs(index);
        }
        return index;
    }

    /***
     * 获取时区
     */
    public static int getTimeZone() {
        final Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        int mGMTOffset = mCalendar.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET is in milliseconds and excludes daylight saving; integer division truncates
        // toward zero, so +8:00 (28,800,000) gives 8 and +5:30 (19,800,000) gives 5.
        int gmtHours = mGMTOffset / 60 / 60 / 1000;
        return gmtHours;
    }

    public static boolean isDeviceRegionEqUserRegion(String deviceScode) {
        if (deviceScode == null) {
            return false;
        }
        RegionInfo regionInfo = VoiceBaseContext.getInstance().getRegionInfo();
        // Only the region is upper-cased, so region "cn" matches code "CN01" but not "cn01"; an
        // empty region never matches.
        if (regionInfo != null && !TextUtils.isEmpty(regionInfo.getRegion()) && deviceScode.startsWith(regionInfo.getRegion().toUpperCase())) {
            return true;
        }
        return false;
    }
}
