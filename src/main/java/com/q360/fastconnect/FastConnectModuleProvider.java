package com.q360.fastconnect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.locator.DeviceService2;
import com.q360.common.module.api.ITaskCallback;
import com.q360.common.module.api.bean.BindData;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.StyleFormat;
import com.q360.common.module.api.bean.TokenInfo;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.common.module.services.IBindPage;
import com.q360.common.module.services.IUserService;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.QFCConfig;
import com.q360.fastconnect.api.QHFastConnectManager;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.UserServiceImpl;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;
import com.q360.fastconnect.api.model.DeviceModel;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.voice.base.common.context.VoiceBaseContext;
import com.q360.voice.base.common.utils.AppInfoUtils;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;
import com.qihoo.middle.lib.util.text.StringHelper;

/**
 * Implements DeviceService2 by delegating to the fast-connect SDK's helpers. init casts its config
 * to QFCConfig and stores the app name, region and system name in AppInfoStore. The asynchronous
 * queries wrap an MvpModel.ResultCallback that casts the result and forwards it, or the error's
 * code and message, to an ITaskCallback; a null callback silently drops the outcome. The bind and
 * connect lifecycle events are forwarded unchanged to the UserServiceImpl created in the
 * constructor.
 */
public class FastConnectModuleProvider implements DeviceService2 {
    /**
     * Created once in the constructor; every lifecycle method below forwards to it.
     */
    private IUserService userService;

    public FastConnectModuleProvider() {
        userService = new UserServiceImpl();
    }

    @Override
    public void init(Context context, Object config) {
        Log.d("ModuleProvider", "ModuleFConnectProvider init");
        // A config of any other type fails this cast with a ClassCastException.
        initConfig(context, (QFCConfig) config);
    }



    private static void initConfig(Context context, QFCConfig config) {
        String appName = config.getAppName();
        String regionName = "";
        // The config parameters are only logged, and the region is only read, when region info
        // exists; otherwise an empty region name is stored.
        if(VoiceBaseContext.getInstance().getRegionInfo()!=null){
            LogPrinter.d("init-ModuleFConnectProvider config："+config.getParameterProvider().getParameter().toString());
            regionName = VoiceBaseContext.getInstance().getRegionInfo().getRegion();
        }

        // An app name missing from the config is replaced by the name read from the context.
        if (StringHelper.isEmpty(appName)) {
            appName = AppInfoUtils.getAppName(context);
        }
        LogPrinter.d("init-initFirebase regionName："+regionName);
        AppInfoStore.put(context, "app_name", "app_name", appName);
        AppInfoStore.put(context, "region_name", "region_name", regionName);
        AppInfoStore.put(context, "mobile_system", "mobile_system", "Android");
    }

    @Override
    public void openPage(Activity activity) {
        DeviceProductUtil.open(activity);
    }

    @Override
    public void handleH5Action(Activity context, H5ActionInfo info) {
        ActivityNavigator.openH5Action(context, info);
    }

    @Override
    public DeviceConfInfo2 getDeviceConf(String pid) {
        return FCNetFetchConfigure.getInstance().findDeviceConfInfo2FromCache(pid);
    }

    @Override
    public void getWifiName(final ITaskCallback<String> taskCallback) {
        // The success value is cast to FCResDeviceCodeInfo, and only its code string is handed to
        // the caller.
        DeviceCodeCache.fetchCodeInfoDirect(new MvpModel.ResultCallback() {

            @Override
            public void success(Object o) {
                handleDeviceCode((FCResDeviceCodeInfo) o);
            }

            public void handleDeviceCode(FCResDeviceCodeInfo info) {
                if (taskCallback != null) {
                    taskCallback.success(info.getCode());
                }
            }

            @Override
            public void failure(Error error) {
                if (taskCallback != null) {
                    // Passes on the error's numeric code and message fields separately.
                    taskCallback.failure(error.error, error.msg);
                }
            }
        });
    }

    @Override
    public void queryConnectState(String tid, final ITaskCallback<FCDeviceConResInfo> taskCallback) {
        // Polls the device status for the given tid and forwards the result object after casting
        // it to FCDeviceConResInfo.
        DeviceModel.getInstance().sdkGetFSCheckDeviceStatusInterval(tid, new MvpModel.ResultCallback() {
            @Override
            public void success(Object o) {
                handleConnectResult((FCDeviceConResInfo) o);
            }

            public void handleConnectResult(FCDeviceConResInfo fsDeviceConResInfo) {

                if (taskCallback != null) {
                    taskCallback.success(fsDeviceConResInfo);
                }
            }

            @Override
            public void failure(Error error) {
                if (taskCallback != null) {
                    taskCallback.failure(error.error, error.msg);
                }
            }
        });
    }

    @Override
    public void sendConfig(String tid, String pid, String config, final ITaskCallback taskCallback) {
        // The config string is passed through to the device unchanged, and the success object is
        // forwarded as-is through the raw ITaskCallback.
        DeviceModel.getInstance().passthroughToDevice(tid, pid, config, new MvpModel.ResultCallback() {
            @Override
            public void success(Object o) {
                if (taskCallback != null) {
                    taskCallback.success(o);
                }
            }

            @Override
            public void failure(Error error) {
                if (taskCallback != null) {
                    taskCallback.failure(error.error, error.msg);
                }
            }
        });
    }

    @Override
    public FCSendNetInfo buildSendNetInfo(String tid, String pid, String wf) {
        // Always builds the directive with 0 as its last argument.
        return ConnectHelper.createFcConnectDirective(tid, pid, wf, 0);
    }

    @Override
    public String getSsid() {
        return QHFastConnectManager.getInstance().getVersion();
    }

    @Override
    public StyleFormat getStyleFormat() {
        // Reads the style from the static SdkInitializer.globalConfig rather than from the config
        // passed to init.
        return SdkInitializer.globalConfig.getStyleFormat();
    }

    @Override
    public void deviceConnectStart() {
        userService.deviceConnectStart();
    }

    @Override
    public void deviceConnectError(int error, String msg) {
        userService.deviceConnectError(error,msg);
    }

    @Override
    public void bindPageFinished(int showMode) {
        userService.bindPageFinished(showMode);
    }

    @Override
    public void deviceConnectDone(TokenInfo tokenInfo, IBindPage bindPage) {
        userService.deviceConnectDone(tokenInfo,bindPage);
    }

    @Override
    public void onResult(BindData res, IBindPage bindPage) {
        userService.onResult(res,bindPage);
    }

    @Override
    public void onBindPageFinished(int showModel) {userService.bindPageFinished(showModel);
    }

    @Override
    public void onConnectStateChange(int pageShowModel) {
        // Forwards the page show mode unchanged.
        userService.onConnectStateChange(pageShowModel);
    }

    @Override
    public void onConnectedSuccess(TokenInfo tokenInfo, IBindPage bindPage) {
        userService.onConnectedSuccess(tokenInfo,bindPage);
    }

    @Override
    public void onClickedBindSuccessBtn() {
        userService.onClickedBindSuccessBtn();
    }
}
