/*
 * Connects a host Android app to the Dart side of the SDK over one method channel named
 * "com.qihoo.smartfatsdk/fatsdk". Host calls such as initialize, the setters and the screen
 * starters go to Dart through invokeMethod. The three getters pass a Result callback that hands
 * Dart's reply to an OnFatSdkListener. Dart calls back through onMethodCall, which routes
 * initialization state, device reconnection and requests to open a settings screen to listeners
 * kept in three nullable fields. The channel is created only in onAttachedToEngine, so any
 * outgoing call made before that throws on the unset lateinit property.
 */
package com.qihoo.smartfatsdk

import android.os.Build
import android.util.Log

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FatSdkPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Set in onAttachedToEngine and shared by every outgoing call. After onDetachedFromEngine it
     * stays set but no longer handles incoming calls.
     */
    private lateinit var channel: MethodChannel

    /**
     * Set by initialize; it receives the state string Dart sends as "onInitialize".
     */
    private var mInitializeListener: QhsFatSdk.OnInitializeListener? = null
    /**
     * Only the "deviceReconnection" call uses this field; the getters report to the listener
     * passed with each call instead.
     */
    private var mListener: QhsFatSdk.OnFatSdkListener? = null
    private var mOnSettingScreenOpenListener: QhsFatSdk.OnSettingScreenOpenListener? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.qihoo.smartfatsdk/fatsdk")
        channel.setMethodCallHandler(this)
    }

    /**
     * Handles calls that start in Dart. Each branch forwards to a listener set from the host, and
     * does nothing if that listener has not been set, then answers Dart with null. A missing
     * argument or one of the wrong type makes its cast throw.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        // Only the Map type is checked at runtime, not the key or value types. Arguments that are
        // not a map become an empty map.
        @Suppress("UNCHECKED_CAST")
        val args = call.arguments as? Map<String, Any> ?: emptyMap()
        if (call.method == "getPlatformVersion") {
            // For example, a device on Android 13 answers "Android 13".
            result.success("Android ${Build.VERSION.RELEASE}")
        } else if (call.method == "openSettingScreen") { // 跳转扩展登录设置
            val productKey = args["productKey"] as String
            val deviceName = args["deviceName"] as String
            mOnSettingScreenOpenListener?.openSettingActivity(productKey, deviceName)
            result.success(null)
        } else if (call.method == "onInitialize") {
            val state = args["state"] as String
            mInitializeListener?.onInitialize(state)
            result.success(null)
        } else if (call.method == "deviceReconnection") {
            val connect = args["connect"] as Boolean
            mListener?.onDeviceReConnect(connect)
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Later Dart calls no longer reach this instance, but the stored listeners stay in their
        // fields.
        channel.setMethodCallHandler(null)
    }

    // Java层调用初始化方法
    fun initialize(config: SdkConfigs, listener: QhsFatSdk.OnInitializeListener) {
        // The listener is stored before the message is sent, so an "onInitialize" that Dart sends
        // in response finds it. A second call replaces the first listener.
        mInitializeListener = listener
        // No reply callback is given, so Dart's direct answer or error is dropped; the outcome
        // comes back only through "onInitialize".
        channel.invokeMethod("initialize", config.toArgs())
    }

    /**
     * Two keys differ from the property names: appVersion is sent as "appVer" and region as
     * "regionConfig". A null region still sends the key with a null value.
     */
    private fun SdkConfigs.toArgs() = mapOf(
        "appKey" to appKey,
        "appSecret" to appSecret,
        "tokens" to tokens,
        "qid" to qid,
        "m2" to m2,
        "appVer" to appVersion,
        "regionConfig" to region?.toArgs(),
        "languageCode" to languageCode
    )

    private fun RegionConfig.toArgs() = mapOf(
        "code" to code,
        "name" to name,
        "region" to region,
        "host" to host
    )

    /**
     * The unit is sent as a raw string, for example FeatureConfig.UNIT_METER gives "unit_meter".
     */
    private fun FeatureConfig.toArgs() = mapOf(
        "unit" to unit
    )

    // 启动体脂秤控制页面
    fun startControlScreen(pk: String, dn: String) {
        // Dart receives the product key and device name under the short keys "pk" and "dn".
        channel.invokeMethod("startControlScreen", mapOf(
            "pk" to pk,
            "dn" to dn
        ))
    }

    fun setTokenList(tokens: List<String>, qid: String) {
        channel.invokeMethod("setTokenList", mapOf(
            "tokens" to tokens,
            "qid" to qid
        ))
    }

    fun startBindingScreenByPk(pk: String) {
        channel.invokeMethod("startBindingScreenByPk", mapOf(
            "pk" to pk
        ))
    }

    fun setFeatureConfig(config: FeatureConfig) {
        channel.invokeMethod("setFeatureConfig", config.toArgs())
    }

    fun setLogPath(path: String) {
        channel.invokeMethod("setLogPath", mapOf("path" to path))
    }

    fun setDebug(debug: Boolean) {
        channel.invokeMethod("setDebug", mapOf("debug" to debug))
    }

    fun setDustCollectionVisibility(deviceName: String, visible: Int) {
        channel.invokeMethod(
            "setDustCollectionVisibility", mapOf(
                "deviceName" to deviceName,
                "visible" to visible
            )
        )
    }

    fun setNotifyInfo(info: String) {
        channel.invokeMethod("setNotifyInfo", mapOf("info" to info))
    }

    fun setSharePermission(json: String) {
        channel.invokeMethod("setSharePermission", mapOf("json" to json))
    }

    fun refreshControlScreen() {
        channel.invokeMethod("refreshControlScreen", null)
    }

    fun getLogPath(listener: QhsFatSdk.OnFatSdkListener) {
        // On error or notImplemented the reply is only logged, and the listener is never called.
        channel.invokeMethod("getLogPath", null, object: Result {
            override fun success(result: Any?) {
                // The string concatenation turns a null reply into the text "null".
                listener.onLogPath("" + result)
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                Log.e("getLogPath", "errorMessage=$errorMessage")
            }

            override fun notImplemented() {
                Log.e("getLogPath", "notImplemented getLogPath method")
            }
        })
    }

    fun getSdkVersion(listener: QhsFatSdk.OnFatSdkListener) {
        channel.invokeMethod("getSdkVersion", null, object: Result {
            override fun success(result: Any?) {
                listener.onSdkVersion("" + result)
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                Log.e("getSdkVersion", "errorMessage=$errorMessage")
            }

            override fun notImplemented() {
                Log.e("getSdkVersion", "notImplemented getSdkVersion method")
            }
        })
    }

    fun getDustCollectionVisibility(deviceName: String, listener: QhsFatSdk.OnFatSdkListener) {
        channel.invokeMethod("getDustCollectionVisibility", mapOf("deviceName" to deviceName), object: Result {
            override fun success(result: Any?) {
                // Any reply that is not an Int, including null, is reported as 1. A reply of 0
                // passes through as 0.
                listener.onDustCollectionVisibility((result as? Int) ?: 1)
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                Log.e("getDustCollectionVisibility", "errorMessage=$errorMessage")
            }

            override fun notImplemented() {
                Log.e("getDustCollectionVisibility", "notImplemented getDustCollectionVisibility method")
            }
        })
    }

    /**
     * This replaces any earlier listener; there is a single slot per plugin instance.
     */
    fun setOnFatSdkListener(value: QhsFatSdk.OnFatSdkListener) {
        mListener = value
    }

    fun setOnSettingScreenOpenListener(value: QhsFatSdk.OnSettingScreenOpenListener) {
        mOnSettingScreenOpenListener = value
    }
}
