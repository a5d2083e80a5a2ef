/*
 * Runs the SDK's Dart code in a dedicated FlutterEngine per instance and lets host code drive it.
 * initialize destroys any previous engine, then starts a new one at the default Dart entrypoint.
 * It registers the generated plugins so a FatSdkPlugin attaches, caches the engine under this
 * instance's id, and finally sends the configuration. Every other method finds that plugin on the
 * current engine and forwards to it. Until initialize runs, or after destroy, these methods throw
 * IllegalStateException. startControlScreen also opens QhsFatSdkActivity on the cached engine.
 */
package com.qihoo.smartfatsdk

import android.content.Context

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister

class QhsFatSdk(private val applicationContext: Context, private val sdkConfigs: SdkConfigs) {

    interface OnInitializeListener {
        fun onInitialize(state: String)
    }

    interface OnFatSdkListener {
        /** 日志路径 */
        fun onLogPath(path: String)
        /** SDK版本 */
        fun onSdkVersion(version: String)
        fun onDustCollectionVisibility(visible: Int)
        /** 设备是否重新连接 */
        fun onDeviceReConnect(connect: Boolean)
    }

    interface OnSettingScreenOpenListener {
        /** 跳转扩展账号登陆信息设置页面 */
        fun openSettingActivity(productKey: String, deviceName: String)
    }

    companion object {
        /**
         * Shared by all instances and incremented once per construction. The first instance gets
         * id "qhs_fat_sdk_engine_0" and the next "qhs_fat_sdk_engine_1".
         */
        private var engineIdInc = 0
    }

    private var engine: FlutterEngine? = null
    /**
     * Fixed for the life of this instance, so re-initializing caches the new engine under the same
     * key and replaces the old entry.
     */
    private val engineId: String = "qhs_fat_sdk_engine_${engineIdInc ++}"

    /**
     * FatSdk初始化
     */
    fun initialize(listener: QhsFatSdk.OnInitializeListener) {
        // Listeners given to setOnFatSdkListener or setOnSettingScreenOpenListener before this
        // call are held by the old engine's plugin. They must be set again afterwards.
        this.engine?.destroy()
        val engine = FlutterEngine(applicationContext)
        this.engine = engine

        // Start executing Dart code in background as soon as possible
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        // Register plugins
        GeneratedPluginRegister.registerGeneratedPlugins(engine)
        // Cache the FlutterEngine
        FlutterEngineCache.getInstance().put(engineId, engine)

        obtainPlugin().initialize(sdkConfigs, listener)
    }

    fun destroy() {
        // The cache entry is removed first so a later activity launch cannot pick up the destroyed
        // engine.
        FlutterEngineCache.getInstance().remove(engineId)
        engine?.destroy()
        engine = null
    }

    /**
     * 启动体脂秤控制页面
     */
    fun startControlScreen(context: Context, productKey: String, deviceName: String) {
        // The device is sent to Dart before the activity is launched on the same engine.
        obtainPlugin().startControlScreen(productKey, deviceName)

        // The intent reuses the cached engine rather than creating a new one, and the transparent
        // background mode lets the host screen show through.
        val intent = FlutterFragmentActivity.CachedEngineIntentBuilder(QhsFatSdkActivity::class.java, engineId)
            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
            .build(context)
        context.startActivity(intent)
    }

    fun setFeatureConfig(context: Context, config: FeatureConfig) {
        obtainPlugin().setFeatureConfig(config)
    }

    fun setTokenList(context: Context, tokens: List<String>, qid: String) {
        obtainPlugin().setTokenList(tokens, qid)
    }

    fun setLogPath(path: String) {
        obtainPlugin().setLogPath(path)
    }

    fun setDebug(debug: Boolean) {
        obtainPlugin().setDebug(debug)
    }

    /**
     * 粉尘检测显示配置
     * @param deviceName 设备名称
     * @param visible 0：不显示   1：显示
     */
    fun setDustCollectionVisibility(deviceName: String, visible: Int) {
        obtainPlugin().setDustCollectionVisibility(deviceName, visible)
    }

    fun getLogPath(listener: QhsFatSdk.OnFatSdkListener) {
        obtainPlugin().getLogPath(listener)
    }

    fun getSdkVersion(listener: QhsFatSdk.OnFatSdkListener) {
        obtainPlugin().getSdkVersion(listener)
    }

    fun getDustCollectionVisibility(deviceName: String, listener: QhsFatSdk.OnFatSdkListener) {
        obtainPlugin().getDustCollectionVisibility(deviceName, listener)
    }

    /**
     * 设置监听
     */
    fun setOnFatSdkListener(value: QhsFatSdk.OnFatSdkListener) {
        obtainPlugin().setOnFatSdkListener(value)
    }

    fun setOnSettingScreenOpenListener(value: QhsFatSdk.OnSettingScreenOpenListener) {
        obtainPlugin().setOnSettingScreenOpenListener(value)
    }

    /**
     * 设置通知信息
     */
    fun setNotifyInfo(info: String) {
        obtainPlugin().setNotifyInfo(info)
    }

    /**
     * 分享权限设置
     * @param json 权限配置 JSON
     */
    fun setSharePermission(json: String) {
        obtainPlugin().setSharePermission(json)
    }

    /**
     * 手动刷新设备控制列表页面
     */
    fun refreshControlScreen() {
        obtainPlugin().refreshControlScreen()
    }

    private fun obtainPlugin(): FatSdkPlugin {
        val engine = engine ?: throw IllegalStateException("call initialize first")
        return engine.plugins.get(FatSdkPlugin::class.java) as FatSdkPlugin
    }
}
