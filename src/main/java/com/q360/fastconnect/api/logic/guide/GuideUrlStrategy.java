/*
 * Builds the web page URLs shown for network-setup guidance and help: a guide URL from the
 * device's cached template and pk, plus help, 5G and solution URLs from fixed prefixes. Each URL
 * gets a formatted pk, app id and region query part. The guide URL is then passed through a
 * UrlParamDecorator that adds mode, connect-method and color parameters. Region is static, so
 * every instance and the static builders use the value the last constructor loaded.
 */
package com.q360.fastconnect.api.logic.guide;

import android.text.TextUtils;

import com.q360.common.module.FCSdkConfig;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.interfaces.IParameterProvider;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.voice.base.common.utils.AppInfoUtils;

public class GuideUrlStrategy implements IGuideStrategy {
    private H5ActionInfo actionInfo;
    private NetConfParams netParams;
    private UrlParamDecorator urlDecorator;
    /**
     * Static and shared by all instances; each constructor may overwrite it, and the static
     * builders read it too.
     */
    private static String region = "cn";//默认是cn

    public GuideUrlStrategy(NetConfParams netParams) {
        this.netParams = netParams;
        // A null selected mode means the decorator never narrows a combined WiFi/Ethernet connect
        // method.
        this.urlDecorator = new ParamAppendingUrlBuilder(null);
        loadRegion();
    }

    public GuideUrlStrategy(H5ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
        // Requires actionInfo.data to hold a NetConfParams; any other type fails the cast here.
        this.netParams = (NetConfParams) actionInfo.data;
        this.urlDecorator = new ParamAppendingUrlBuilder(actionInfo.userSelConnectionMode);
        loadRegion();
    }

    private void loadRegion() {
        try {
            IParameterProvider parameterProvider = SdkInitializer.globalConfig.getParameterProvider();
            // With no provider set, region keeps whatever an earlier instance loaded, which is not
            // necessarily "cn".
            if (parameterProvider != null) {
                region = parameterProvider.getParameter().getRegionInfo().getRegion();
                LogPrinter.d("init-IOTStrategy mRegion：" + region);
            }
        } catch (Exception e) {
            // Any failure along the provider chain, including a null in between, falls back here.
            region = "cn";//默认是cn
        }
    }

    @Override
    public String generateGuideUrl() {
        // Without params there is no pk to look up, so an empty string signals that no URL is
        // available.
        if (netParams == null) {
            return "";
        }
        // Order matters: template lookup by pk, default fallback, pk part, then decorator, so the
        // decorator's parameters follow the pk part.
        String baseUrl = getTemplateUrl();
        baseUrl = TextUtils.isEmpty(baseUrl) ? FCSdkConfig.UrlConfig.DEFAULT_GUIDE_URL : baseUrl; // 使用默认URL

        baseUrl = buildUrlWithPk(baseUrl, netParams.getPk());
        return urlDecorator.decorateUrl(baseUrl, netParams); // 使用装饰模式添加参数
    }

    @Override
    public String generateMoreHelpUrl(SupportMode type) {
        if (null == netParams || null == type) {
            return "";
        }

        // Writes the empty pk back into the shared params object, so later calls and other holders
        // see "" instead of null.
        if (netParams.getPk() == null) {
            netParams.setPk("");
        }
        String url = "";
        // Modes not listed leave url empty, so the result is only the formatted query part with no
        // prefix.
        switch (type) {
            case BLE:
            case BLE_AP:
                url = FCSdkConfig.UrlConfig.BLE_HELP_URL;
                break;
            case SOUND_SEND:
                url = FCSdkConfig.UrlConfig.SOUND_SEND_HELP_URL;
                break;
            case SOUND_RECEIVE:
                url = FCSdkConfig.UrlConfig.SOUND_RECEIVE_HELP_URL;
                break;
            case QR_CODE_RECEIVE:
                url = FCSdkConfig.UrlConfig.QR_CODE_HELP_URL;
                break;
            case AP:
                url = FCSdkConfig.UrlConfig.AP_HELP_URL;
                break;
        }

        return buildCommonUrl(url);
    }

    private String buildCommonUrl(String url) {
        // Null params or pk give an empty first slot; app id and region fill the second and third.
        return url + String.format(FCSdkConfig.UrlConfig.HELP_URL_FORMAT, netParams == null || netParams.getPk() == null ? "" : netParams.getPk(), AppInfoUtils.getAppId(), region);
    }

    @Override
    public String generateSupport5GHelpUrl() {
        // No null check is needed here because buildCommonUrl tolerates null params.
        return buildCommonUrl(FCSdkConfig.UrlConfig.SUPPORT_5G_URL);
    }

    @Override
    public String generateMoreSolutionUrl() {
        if (netParams == null){
            return "";
        }
        if (netParams.getPk() == null) {
            netParams.setPk("");
        }
        return buildCommonUrl(FCSdkConfig.UrlConfig.SOLUTION_URL);
    }

    private String getTemplateUrl() {
        // Null params look up an empty pk; a missing cache entry yields "", which generateGuideUrl
        // replaces with the default URL.
        DeviceConfInfo2 deviceConfInfo2 = FCNetFetchConfigure.getInstance()
                .findDeviceConfInfo2FromCache(netParams == null ? "" : netParams.getPk());
        return deviceConfInfo2 != null ? deviceConfInfo2.getTemplate_url() : "";
    }

    public static String buildPageUrl(String page) {
        // The page value fills the first slot of the pk format, exactly as a pk would.
        return appendQuery(FCSdkConfig.UrlConfig.PAGE_URL_PREFIX, FCSdkConfig.UrlConfig.PK_URL_FORMAT, page);
    }

    public static String buildUrlWithPk(String baseUrl, String productKey) {
        return appendQuery(baseUrl, FCSdkConfig.UrlConfig.PK_URL_FORMAT, productKey);
    }

    /**
     * Ensures a "?" or "&" separator comes before the formatted pk, app id and region part.
     */
    private static String appendQuery(String baseUrl, String format, String value) {
        // Separator cases: "base" becomes "base?", "base?a=1" becomes "base?a=1&", and a URL
        // already ending in "?" or "&" gets nothing; baseUrl must not be null.
        if (!baseUrl.contains("?")) {
            baseUrl += "?";
        } else if (!baseUrl.endsWith("?") && !baseUrl.endsWith("&")) {
            baseUrl += "&";
        }
        return baseUrl + String.format(format, value, AppInfoUtils.getAppId(), region);
    }
}
