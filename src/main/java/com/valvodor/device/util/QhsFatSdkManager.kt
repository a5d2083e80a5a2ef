/*
 * Wraps a single QhsFatSdk instance for the vacuum SDK and tracks whether its asynchronous
 * initialization has finished. initVacuum360Config is the entry point. On the first call it builds
 * SdkConfigs from a device code, the app version and a region, then creates and initializes the
 * SDK, registers listeners and starts the log printer. Once the init callback has set the flag,
 * later calls only refresh the token list. The other methods forward to the held instance, most
 * through safe calls that do nothing before initialize has run, while setLogPath and setToken use
 * !! and throw if it hasn't.
 */
package com.valvodor.device.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.q360.common.module.LogPrinter
import com.qihoo.smartfatsdk.FeatureConfig
import com.qihoo.smartfatsdk.QhsFatSdk
import com.qihoo.smartfatsdk.RegionConfig
import com.qihoo.smartfatsdk.SdkConfigs
import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.util.AreaUnitUtil
import com.valvodor.device.dto.vacuum.VacuumFamilyRole
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import java.io.File
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object QhsFatSdkManager {
    /**
     * Set only inside the SDK's initialize callback, so it stays false between creating the
     * instance and that callback; resetInitStatus clears it so the next initVacuum360Config builds
     * a new SDK.
     */
    private var mIsInited = false
    /**
     * Filled by initVacuum360Config only when null, so a value assigned from outside takes
     * precedence over the locale check.
     */
    var regionConfig: RegionConfig? = null

    private var qhsFatSdk: QhsFatSdk? = null

    fun setLogPath(path: String?) {
        qhsFatSdk!!.setLogPath(path!!)
    }

    fun isInited(): Boolean {
        return mIsInited
    }

    fun setSettingActivity(context: Context?) {
        // Visibility reported by the SDK is persisted under a preference key, while the other
        // callbacks only log or do nothing.
        qhsFatSdk?.setOnFatSdkListener(object : QhsFatSdk.OnFatSdkListener {
            override fun onDustCollectionVisibility(visibility: Int) {
                SpAccessor.put("vacuum_set_collect_dust_visibility", visibility)
            }

            override fun onDeviceReConnect(reConnect: Boolean) {

            }

            override fun onLogPath(logPath: String) {
                Logger.d("扫地机sdk日志文件位置: $logPath")
            }

            override fun onSdkVersion(version: String) {
                Logger.d("扫地机SDK 版本号")
            }
        })
        qhsFatSdk?.setOnSettingScreenOpenListener(object : QhsFatSdk.OnSettingScreenOpenListener {
            /**
             * 跳转扫地机设置页
             */
            override fun openSettingActivity(productKey: String, deviceName: String) {
                // Opens the vacuum settings route with the device name passed as the "deviceMac"
                // extra; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
                ARouterUtil.navigation(
                    context, Intent.FLAG_ACTIVITY_NEW_TASK, "/device/deviceVacuumSetting",
                    "deviceMac", deviceName
                )
            }
        })
    }

    fun setFeatureConfig(context: Context?, areaUnitType: String?) {
        qhsFatSdk?.setFeatureConfig(context!!, FeatureConfig(areaUnitType!!))
    }

    fun startControlScreen(context: Context?, productKey: String?, deviceName: String?) {
        // The permission is pushed before the control screen starts, so the screen opens with the
        // default family role.
        qhsFatSdk?.setSharePermission(VacuumFamilyRole.default.toJson())
        qhsFatSdk?.startControlScreen(context!!, productKey!!, deviceName!!)
    }

    fun destroy() {
        qhsFatSdk?.destroy()
    }

    fun setDustCollectVisibility(deviceName: String, visibility: Boolean) {
        Logger.d("set扫地机集尘是否可见 $deviceName:$visibility")
        qhsFatSdk?.setDustCollectionVisibility(deviceName, if (visibility) 1 else 0)
    }

    /**
     * Registers a one-off listener for this query; a reported 1 maps to true and any other value
     * to false, matching the 1 or 0 that setDustCollectVisibility sends.
     */
    fun getDustCollectVisibility(deviceName: String, onCallback: (visibility: Boolean) -> Unit) {
        qhsFatSdk?.getDustCollectionVisibility(deviceName, object : QhsFatSdk.OnFatSdkListener {
            override fun onDustCollectionVisibility(visibility: Int) {
                Logger.d("get扫地机集尘是否可见 $deviceName:$visibility")
                onCallback.invoke(visibility == 1)
            }

            override fun onDeviceReConnect(reConnect: Boolean) {

            }

            override fun onLogPath(logPath: String) {

            }

            override fun onSdkVersion(version: String) {

            }
        })
    }

    fun setNotifyInfo(notifyInfo: String) {
        // Posts to the main dispatcher so the SDK call runs on the main thread whichever thread
        // calls this.
        MainScope().launch(Dispatchers.Main) {
            // 进行后续的 SDK 调用和处理
            qhsFatSdk?.setNotifyInfo(notifyInfo)
        }
    }

    fun resetInitStatus() {
        mIsInited = false
    }

    fun initialize(context: Context?, sdkConfigs: SdkConfigs?) {
        // Replaces any earlier instance; mIsInited turns true only later, in the callback.
        qhsFatSdk = QhsFatSdk(context!!, sdkConfigs!!)
        qhsFatSdk?.initialize(object : QhsFatSdk.OnInitializeListener {
            override fun onInitialize(s: String) {
                mIsInited = true
                // The log path, debug flag and area unit are applied only after the SDK reports it
                // is ready.
                setLogPath("$logPath/log.log")
                qhsFatSdk?.setDebug(MileBexConfig.getInstance().isDebug)
                Logger.d("360 扫地机sdk已初始化完成")
                val areaUnitUtil = AreaUnitUtil()
                val areaUnit = areaUnitUtil.getAreaUnit()
                VacuumUtil().setAreaUnit(areaUnit)
            }

        })
    }

    fun setToken(context: Context?, accessTokens: List<String>, qid: String?) {
        qhsFatSdk!!.setTokenList(
            context!!,
            accessTokens,
            qid!!,
        )
    }

    /**
     * 360扫地机
     * 1.初始化配置
     * 2.设置token
     */
    fun initVacuum360Config(
        context: Application?,
        qid: String,
        accessTokens: List<String>,
    ) {
        // When already initialized, only the token list changes and the configs given to the
        // earlier initialize stay in effect.
        if (mIsInited) {
            setToken(context, accessTokens, qid)
            Logger.d("扫地机设置token: $qid")
            return
        }
        val deviceUniqueCode = m2
        val appVersion =
            IAppService.getInstance()?.versionNameToHttp()
                ?: "1.0"
        // Example: system locale country "JP" yields RegionConfig.JP, and any other country, such
        // as "US", yields CN.
        if (regionConfig == null){
            regionConfig = if (isRegionJapan) {
                RegionConfig.JP
            } else {
                RegionConfig.CN
            }
        }
        val sdkConfigs =
            SdkConfigs(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                deviceUniqueCode,
                qid,
                accessTokens,
                appVersion,
                regionConfig
            )
        initialize(context, sdkConfigs)
        // The listeners are registered right after initialize is called rather than inside its
        // callback.
        setSettingActivity(context)
        //sdk日志初始化
        LogPrinter.init(context, true, qcLogPath)
    }

    private val isRegionJapan: Boolean
        get() = "JP" == LocaleUtil.getSystemLocale().country

    /**
     * Directory under the app's external cache; the SDK log file becomes logPath/log.log.
     */
    val logPath: String
        get() = "${CommonApp.getInstance().externalCacheDir}/log/flutter"
    private val qcLogPath: String
        get() = File(CommonApp.getInstance().externalCacheDir, "fast_connect").absolutePath
    /**
     * Nested inside qcLogPath, giving externalCache/fast_connect/fast_connect.
     */
    val quickConnectLogPath: String
        get() = "$qcLogPath/fast_connect"
    private var deviceId: String? = ""

    /**
     * Returns the cached id once set, otherwise ANDROID_ID, or a 30-character random string when
     * that is null or empty.
     */
    val m2: String
        get() {
            var androidId = Settings.System.getString(
                CommonApp.getInstance().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // deviceId starts empty, so the first read fills it and later reads reuse it for the
            // life of the process.
            if (deviceId.isNullOrEmpty()) {
                if (androidId.isNullOrEmpty()) {
                    //为空 生成随机数作为设备唯一标识
                    val base =
                        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                    val random = Random()
                    val sb = StringBuffer()
                    // The range 0..29 is inclusive, giving 30 characters, and each nextInt(62)
                    // picks an index from 0 to 61 into base.
                    for (i in 0..29) {
                        val number = random.nextInt(base.length)
                        sb.append(base[number])
                    }
                    androidId = sb.toString()
                }
                deviceId = androidId
            }
            Logger.d("M2: $deviceId")
            return deviceId!!
        }
}
