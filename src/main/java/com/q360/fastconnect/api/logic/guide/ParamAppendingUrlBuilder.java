/*
 * Adds device-specific query parameters to a guide URL: the Wi-Fi setup mode, the connect method
 * and the theme color without alpha. Values come from the cached DeviceConfInfo2 for the params'
 * pk. When no entry is cached, or params are null, the URL comes back unchanged.
 */
package com.q360.fastconnect.api.logic.guide;

import android.text.TextUtils;

import com.q360.common.module.api.ConnectMode;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.StyleFormat;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.model.ConnectModeResolver;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.voice.base.common.utils.AppInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamAppendingUrlBuilder implements UrlParamDecorator {

    /**
     * A null or empty value skips the WiFi/Ethernet narrowing in decorateUrl.
     */
    private String userSelConnectionMode = "";

    public ParamAppendingUrlBuilder(String userSelConnectionMode) {
        this.userSelConnectionMode = userSelConnectionMode;
    }

    @Override
    public String decorateUrl(String baseUrl, NetConfParams netParams) {
        if (netParams != null) {
            DeviceConfInfo2 info2 = FCNetFetchConfigure.getInstance().findDeviceConfInfo2FromCache(netParams.getPk());
            if (info2 != null) {
                Map<String, String> params = new HashMap<>();
                SupportMode mode = netParams.getMode();
                // An explicit mode on the params wins; otherwise it is derived from the device
                // config, and if still null, wifi_method is omitted.
                if (mode == null) {
                    mode = ConnectModeResolver.resolveSupportMode(info2);
                }
                if (mode != null) {
                    params.put("wifi_method", mode.getMode() + "");
                }

                String connectMethod = info2.getConnect_method();
                // Only a device configured for the combined WiFi_Ethernet method is narrowed:
                // "action_connect_device" selects WiFi, "action_active_device" selects Ethernet,
                // and any other value keeps the combined one.
                if (!TextUtils.isEmpty(userSelConnectionMode) && TextUtils.equals(connectMethod, ConnectMode.WiFi_Ethernet.getDesc())) {
                    if (TextUtils.equals(userSelConnectionMode, "action_connect_device")) {
                        connectMethod = ConnectMode.WiFi.getDesc();
                    } else if (TextUtils.equals(userSelConnectionMode, "action_active_device")) {
                        connectMethod = ConnectMode.Ethernet.getDesc();
                    }
                }

                params.put("connect", connectMethod);
                // 透传主题色到 web 端
                StyleFormat format = ServiceHub.getDeviceService().getStyleFormat();
                // The style format's color takes priority over the resource color.
                int color = format != null ? format.getColor() : AppInfoUtils.getColorById(R.color.fc_common_h5_help_color);
                String hexString = Integer.toHexString(color);
                // toHexString drops leading zeros, so only colors with alpha of 0x10 or more give
                // eight digits: 0xFF3A7BD5 gives "ff3a7bd5" and then "3a7bd5", while 0x0A3A7BD5
                // gives seven digits and an empty color.
                if (hexString.length() == 8) {
                    hexString = hexString.substring(2); // 去掉 Alpha 通道，只保留 RGB
                } else {
                    hexString = "";
                }
                params.put("color", hexString);
                baseUrl = buildQuery(baseUrl, params);
            }
        }

        return baseUrl;
    }

    public static String buildQuery(String baseUrl, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        boolean hasQuery = baseUrl.contains("?");
        boolean hasEndSign = baseUrl.endsWith("?");

        if (hasQuery && !hasEndSign) {
            urlBuilder.append("&"); // 如果URL包含查询参数且不以"?"结尾，则追加"&"
        }
        if (params != null) {
            // Each pair is followed by "&", so with params the result ends in "&". Values are
            // appended without URL encoding, in HashMap iteration order. Null params leave only
            // the separator.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue())
                        .append("&");
            }
        }

        return urlBuilder.toString();
    }
}
