/*
 * Sets up app-wide services when the process starts and supplies the React Native host to the
 * platform. attachBaseContext runs first: it reads the manifest meta-data to create IApp sub-apps,
 * sorts them by priority and forwards the raw base context to them. In the main process, onCreate
 * loads config from the stored server environment and hands a WoLauncher to each sub-app. It then
 * registers named tasks, each with the names of tasks it waits on, and starts the launcher. After
 * that it attaches login-status and memory observers; other processes only set the WebView data
 * directory suffix.
 */
package com.valvodor.milebex

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.Glide
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactContext
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvodor.common.apm.ArchLogger
import com.valvodor.common.app.IApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.AndroidLogAdapter
import com.valvodor.common.logger.DiskLogAdapter
import com.valvodor.common.logger.FileLogAdapter
import com.valvodor.common.logger.FileLogger
import com.valvodor.common.logger.Logger
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.common.logger.SimpleFormatStrategy
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.manager.GalleryManager
import com.valvodor.common.manager.MessagePushManage
import com.valvodor.common.manager.ScreenRecordingManager
import com.valvodor.common.manager.ScreenshotManager
import com.valvodor.common.manager.launch.WoLauncher
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.LocationStateMonitor
import com.valvodor.common.util.MemoryMonitor
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.activity.ProcessUtils
import com.valvodor.common.util.activity.Utils
import com.valvodor.connector.event.FirebaseManager
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.device.abs.store.MetaDataPool
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.hotupdate.HotUpdateManager
import com.valvodor.device.hotupdate.PluginManager
import com.valvodor.device.impl.camera.TuYaInitializer
import com.valvodor.device.impl.camshare.view.CamImageLoader
import com.valvodor.device.impl.camshare.view.floatview.FloatX
import com.valvodor.device.impl.camshare.view.imagepreview.ZoomMediaLoader
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.protocol.mqtt.manager.MqttUserMessageManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.rn.container.CustomReactNativeHost
import com.valvodor.milebex.index.ui.debug.ShakeKit
import com.valvodor.milebex.migrate.UserDataMigrateUtil
import com.valvodor.milebex.msg.util.NotificationUtil
import com.valvodor.user.UserApp
import com.valvodor.user.ui.feedback.FeedbackCommentActivity
import com.valvodor.user.ui.feedback.FeedbackCommentDataStore
import com.valvodor.user.ui.feedback.SubmitFeedbackActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class App : Application(), ReactApplication {

    companion object {
        /**
         * Assigned at the start of onCreate in every process, so it can be read from anywhere once
         * onCreate has begun.
         */
        lateinit var instance: App

        /**
         * Assigned only when the BaseTask block runs, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var logParentPath: String
    }

    /**
     * Becomes true only as the last step of onCreate in the main process.
     */
    private var inited = false

    /**
     * Filled by parseManifest during attachBaseContext, before onCreate, with the highest priority
     * first.
     */
    private val subApps = ArrayList<IApp>()

    private val mReactNativeHost: ReactNativeHost = CustomReactNativeHost(this)

    override fun getReactNativeHost(): ReactNativeHost = mReactNativeHost

    /**
     * Null until the React instance manager has created a context.
     */
    val reactContext: ReactContext?
        get() = getReactNativeHost().reactInstanceManager.currentReactContext

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        // Everything below runs only in the main process; other processes keep just instance,
        // Utils and the WebView data directory suffix, and inited stays false there.
        if (!ProcessUtils.isMainProcess()) {
            fixWebViewDataDirectoryBug()
            return
        }
        SpAccessor.init(this)
        // Falls back to "prd" when no environment has been stored.
        val env = SpAccessor.getString("KEY_SERVER_ENV", "prd")
        MileBexConfig.init(this, env, false)
        // The CN flavor always forces Simplified Chinese, whatever the device locale.
        if (AppUtil.getAppFlavor() == "CN") {
            LocaleUtil.setLocale(this, Locale.SIMPLIFIED_CHINESE)
        }
        // 启动器
        val launcher = WoLauncher { tag, msg ->
            android.util.Log.d(
                tag,
                msg
            )
        }
        // Sub-apps get the launcher before start() and register their own tasks on it ("CommonApp",
        // "UserApp", ...), which the tasks below depend on.
        subApps.forEach {
            it.onAppCreate(this, launcher)
        }

        // BaseTask declares no prerequisites; the others below list it, so the logger and router
        // are set up before they run.
        launcher.addMainTask("BaseTask") {
            Utils.init(instance)
            ARouterUtil.init(false, instance)
            LocaleUtil.init(instance)
            MessagePushManage.initMessagePush(this)
            // initialize logger
            logParentPath = LoggerUtils.getLogPath()
            FileLogger.init(instance, logParentPath)
            val formatStrategy =
                SimpleFormatStrategy()
            // The logcat adapter checks isDebug on every call, so release builds print nothing to
            // logcat, while the file and disk adapters still receive every message.
            Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
                override fun isLoggable(
                    priority: Int,
                    tag: String?
                ): Boolean {
                    return MileBexConfig.getInstance().isDebug
                }
            })
            Logger.addLogAdapter(FileLogAdapter())
            Logger.addLogAdapter(object : DiskLogAdapter() {})
        }
        launcher.addMainTask(
            "UserDataMigrate",
            setOf<String>("BaseTask", "UserApp")
        ) {
            // The migration runs on IO in GlobalScope, so this task finishes without waiting for
            // it to complete.
            GlobalScope.launch(Dispatchers.IO) {
                UserDataMigrateUtil.migrate()
            }
        }
        launcher.addMainTask("OtherTask", setOf<String>("BaseTask")) {
            FirebaseManager.initFirebaseAnalytics(this)
            NotificationUtil.init(this)
            ActivityManager.init(this)
            BLEStateMonitor.init(this)
            LocationStateMonitor.init(this)
            // 初始化浮窗
            FloatX.get().init(this)

            ZoomMediaLoader.getInstance().init(CamImageLoader())

            GalleryManager.init(this)
            // Shake opens feedback or the debug kit, in debug builds only, like the version-text taps.
            if (MileBexConfig.getInstance().isDebug) {
                ShakeKit.init(this)
            }

            ScreenshotManager.init(this)
            ScreenshotManager.addExcludeActivity(SubmitFeedbackActivity::class.java)
            // A screenshot opens a new feedback form when there is no current ticket, so an empty
            // ticketId leads to SubmitFeedbackActivity. A non-empty ticketId attaches the picture
            // to that ticket's comment screen.
            ScreenshotManager.addCallback {
                android.util.Log.d("ScreenshotManager", "output: $it")
                val ticketId = FeedbackCommentDataStore.ticketId
                if (ticketId.isEmpty()) {
                    SubmitFeedbackActivity.startWithPicture(it)
                } else {
                    FeedbackCommentActivity.startWithPicture(
                        ticketId,
                        it
                    )
                }
            }

            // Screen recording is wired up only outside the CN flavor, with the same ticket
            // routing as screenshots.
            if (AppUtil.getAppFlavor() != "CN") {
                ScreenRecordingManager.init(this)
                ScreenRecordingManager.addExcludeActivity(SubmitFeedbackActivity::class.java)
                ScreenRecordingManager.addOnCompletedListener {
                    android.util.Log.d("ScreenRecordingManager", "output: $it")
                    val ticketId = FeedbackCommentDataStore.ticketId
                    if (ticketId.isEmpty()) {
                        SubmitFeedbackActivity.startWithVideo(it)
                    } else {
                        FeedbackCommentActivity.startWithVideo(
                            ticketId,
                            it
                        )
                    }
                }
            }

            // A new MainScope is created each time this block runs and is never cancelled here.
            val mainScope = MainScope()
            mainScope.launch(Dispatchers.IO) {
                Logger.i(HotUpdateManager.TAG, "getInnerPackageList")
                PluginManager.getInstance().getInnerPackageList()
            }

            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                MaterialHeader(context)
            }
        }
        // Saves uiMode before the SDK init and writes it back afterwards, so any change the init
        // makes to the app configuration is undone. The night mode is then applied from
        // DarkModeUtils.
        launcher.addMainTask("TuYaInitializer", setOf<String>("BaseTask", "UserApp")) {
            // 初始化涂鸦SDK，并恢复初始化前的uiMode
            val mode = applicationContext.resources.configuration.uiMode
            TuYaInitializer.initTuYaSdk(this)
            val config = applicationContext.resources.configuration
            config.uiMode = mode
            AppCompatDelegate.setDefaultNightMode(DarkModeUtils.getDarkModeIndex())
        }

        // The MQTT setup waits for BaseTask and the task named "UserApp", because it reads
        // UserApp.userStatus and UserUtil.
        launcher.addMainTask("MQTT", setOf<String>("BaseTask", "UserApp")) {
           initMqtt()
        }

        if (AppUtil.getAppFlavor() != "CN") {
            // Registered as an async task, unlike the main tasks above, and only outside the CN
            // flavor.
            launcher.addAsyncTask("Zendesk", setOf<String>("BaseTask", "UserApp")) {
                ZendeskUtils.init(
                    instance,
                    MileBexConfig.getInstance().zendeskUrl,
                    MileBexConfig.getInstance().zendeskAppId,
                    MileBexConfig.getInstance().zendeskClientId,
                    MileBexConfig.getInstance().zendeskAccountKey
                )
            }
        }
        // Every task is added before start, so all of the task names above can be resolved as
        // dependencies.
        launcher.start()
        // In the main process, where the process name matches the package name, no suffix is set.
        fixWebViewDataDirectoryBug()

        // 登录状态变化后，通知设备服务模块
        UserApp.userStatus.observeForever {
            if (AppUtil.getAppFlavor() != "CN") {
                ZendeskUtils.setZendeskIdentity()
                ZendeskUtils.checkUnread()
            }
            WoDeviceServiceCenter.loginStatusChanged(it)
        }

        MemoryMonitor.init(this) { tag, msg -> Logger.d(tag, msg) }
        // Only when clearMemory is true does it clear Glide's memory cache and both data pools,
        // then ask for a GC; javaMax and remain are ignored here.
        MemoryMonitor.start { javaMax, remain, clearMemory ->
            if (clearMemory) {
                Glide.get(this).clearMemory()
                RunDataPool.clearMemory()
                MetaDataPool.clearMemory()
                System.gc()
            }
        }

        // Called only after the launcher has started and the observers are attached.
        ArchLogger.logAppInitEnd()

        inited = true
    }

    /**
     * The observer is registered before setUserStatus, so the current login state reaches it
     * straight away. Login true sets up MQTT with a certificate supplier and the two message
     * managers. Logout empties the stored mqtt_cert and disconnects.
     */
    private fun initMqtt() {
        UserApp.userStatus.observeForever {
            if (it) {
                // mqtt
                MqttServiceManager.init {
                    DeviceRepo.getMqttCert()
                }
                MqttDeviceStatusManager.init()
                MqttUserMessageManager.init()
            } else {
                // 登出时，清理缓存，和断开连接
                SpAccessor.put("mqtt_cert", "")

                MqttServiceManager.disconnect()
            }
        }
        UserApp.setUserStatus(UserUtil.isLogin())
        // On return to the foreground while logged in, it tries to reconnect, but not while
        // MqttServiceManager reports it is still initializing.
        ActivityManager.addOnForegroundListener(object : ActivityManager.OnForegroundListener {
            override fun onForeground(isForeground: Boolean) {
                if (isForeground && UserUtil.isLogin()) {
                    if (!MqttServiceManager.isInitializing()) {
                        MqttServiceManager.tryConnect()
                    }
                }
            }
        })
    }


    /**
     * Each meta-data entry whose value is "appInjectKey" uses its key as a class name, and that
     * class is created through its no-argument constructor. The sort puts higher priority first:
     * for priorities 10 and 5, the comparator gives 5 - 10 = -5, so 10 comes first.
     */
    private fun parseManifest() {
        val packageManager: PackageManager = this.getPackageManager()
        val applicationInfo = packageManager.getApplicationInfo(
            this.getPackageName(),
            PackageManager.GET_META_DATA
        )
        val bundle: Bundle = applicationInfo.metaData
        val keys = bundle.keySet()
        for (key in keys) {
            val value = bundle.get(key)
            if (value is String && value == "appInjectKey") {
                subApps.add(
                    (Class.forName(key) as Class<IApp>).newInstance()
                )
            }
        }
        subApps.sortWith { p0, p1 ->
            p1.getPriority() - p0.getPriority()
        }
    }

    /**
     * The framework gets the locale-wrapped context, while the sub-apps receive the unwrapped
     * base. parseManifest has to run here, because onCreate reads subApps.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtil.createConfigurationContext(base))
        parseManifest()
        for (subApp in subApps) {
            subApp.attachBaseContext(base)
        }
    }

    /**
     * WebView.setDataDirectorySuffix needs API 28 (Android P), as does Application.getProcessName.
     * The suffix gives each extra process its own WebView data directory, and it must be set
     * before that process creates any WebView.
     */
    private fun fixWebViewDataDirectoryBug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val packageName = packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}
