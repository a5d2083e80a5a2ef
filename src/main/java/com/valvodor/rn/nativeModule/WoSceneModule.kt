/*
 * Exposes scene calls from native code to React Native JavaScript under the name "WoSceneModule",
 * which getName returns. JavaScript passes a map or an id, and the module reads optional keys with
 * fallback defaults. Change calls forward the values to native scene managers on the UI thread,
 * while query calls answer a Promise with a description, mode, flag or count. The two description
 * lookups rebuild a plain map from the bridge map's "NativeMap" object, catch every failure and
 * resolve an empty string instead of rejecting. The module keeps no state of its own beyond the
 * React context.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.reflect.TypeToken
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.toHashMap
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.util.SceneProStatueManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.scene.data.SceneLog
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneEditType
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.tuya.smart.activator.ui.kit.utils.runOnUiThread
import org.json.JSONObject

class WoSceneModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "WoSceneModule"
    }

    /**
     * 处理场景事件通知集中管理
     */
    @ReactMethod
    fun autoSceneChange(param: ReadableMap) {
        // Each missing key takes a default: both flags become false and type becomes
        // SceneEditType.ADD.type. An empty map is therefore reported as an added scene with no
        // geofence and notifications off.
        val containsGeo =
            if (param.hasKey("containsGeo")) param.getBoolean("containsGeo") else false
        val notifyEnable =
            if (param.hasKey("notifyEnable")) param.getBoolean("notifyEnable") else false
        val type =
            if (param.hasKey("type")) param.getString("type") else SceneEditType.ADD.type
        // React methods are not called on the main thread, so the manager call is posted there
        // with runOnUiThread.
        runOnUiThread {
            SceneProStatueManager.autoSceneNotify(type!!, containsGeo, notifyEnable)
        }
    }


    @ReactMethod
    fun manualSceneChange(param: ReadableMap) {
        // A missing type or entity becomes an empty string. When present, entity is expected to be
        // a JSON array of ScenePro objects.
        val type = if (param.hasKey("type")) param.getString("type") else ""
        val entity = if (param.hasKey("entity")) param.getString("entity") else ""
        // The TypeToken keeps the generic List<ScenePro> type, so Gson builds ScenePro elements
        // rather than plain maps.
        val type1 = object : TypeToken<List<ScenePro>>() {}.type
        // A call without an entity carries no scenes, so there is nothing to change.
        val sceneData: List<ScenePro> = gson.fromJson(entity, type1) ?: return
        val homeVisible =
            if (param.hasKey("homeVisible")) param.getBoolean("homeVisible") else false
        runOnUiThread {
            // The list is serialized again instead of passing entity through, so the service
            // receives only the fields that ScenePro binds. When IAppService.instance is null, the
            // call is skipped without notice.
            IAppService.instance?.homeSceneProChange(type!!, gson.toJson(sceneData), homeVisible)
        }

    }

    /**
     * 兼容旧版场景 展示前台文案
     */
    @ReactMethod
    fun getOldSceneActionDesc(params: ReadableMap, promise: Promise) {
        val result = runCatching {
            // The map's string form is parsed, and its "NativeMap" object is converted to a
            // HashMap and back to JSON so that Gson can bind it to SceneLog.
            val hashMapString = JSONObject(params.toString()).getJSONObject("NativeMap").toHashMap()
            val string = hashMapString.toJson()
            val fromJson = gson.fromJson(string, SceneLog::class.java)
            SceneProTools.getOldSceneActionDesc(fromJson)
        }
        result.exceptionOrNull()?.apply {
            Logger.d("RN getOldSceneActionDesc err$this")
        }
        // Any exception is logged and resolved as "", including a missing "NativeMap" key or a
        // JSON that fails to bind, so JavaScript never sees a rejection.
        promise.resolve(if (result.isFailure) "" else result.getOrNull())
    }


    /**
     * 获取遥控器描述信息
     */
    @ReactMethod
    fun getRemoteActionDesc(params: ReadableMap, promise: Promise) {
        val result = runCatching {
            val hashMapString = JSONObject(params.toString()).getJSONObject("NativeMap").toHashMap()
            // Keys "0", "1" and "2" are read by position. A missing "0" throws inside runCatching
            // and resolves "", while "1" and "2" may be null. For example, {"0":"x"} builds
            // Value("x", null, null).
            val value = Value(
                hashMapString["0"]!!,
                hashMapString["1"],
                hashMapString["2"],
            )
            SceneProTools.getRemoteActionDesc(value)
        }
        result.exceptionOrNull()?.apply {
            Logger.d("RN getRemoteActionDesc err$this")
        }
        promise.resolve(if (result.isFailure) "" else result.getOrNull())
    }


    /**
     * 获取Bot的模式
     */
    @ReactMethod
    fun getBotIsPressMode(deviceID: String, promise: Promise) {
        // Only a device whose devType equals DeviceType.WoHand.code is wrapped as a WoHandDevice
        // to read its mode. Any other device, or a null mode, resolves "".
        val sensorDevice = SceneProTools.getDevice(deviceID)
        var type = ""
        if (sensorDevice.devType == DeviceType.WoHand.code) {
            val bot = WoHandDevice(sensorDevice as PhysicalDevice)
            type = bot.modeFromStr() ?: ""
        }
        promise.resolve(type)
    }

    /**
     * 获取联动列表中该场景是否首页可见
     */
    @ReactMethod
    fun sceneIsHomeVisible(sceneID: String, promise: Promise) {
        // The first home-config module of type "Scenes" is used. The result is true only when that
        // module exists, has data and that data contains sceneID; otherwise it is false.
        val flow = HomeConfigUtils.homeConfig.modules.find { it.type == "Scenes" }
        promise.resolve(flow?.data?.contains(sceneID) == true)
    }


    /**
     * 获取门口传感器感应位置
     */
    @ReactMethod
    fun getContactSensorSite(deviceID: String, promise: Promise) {
        promise.resolve(SceneProTools.getContactSensorSite(deviceID));
    }


    /**
     * 获取锁的校准方向
     */
    @ReactMethod
    fun getLockCalibrateMode(deviceID: String, promise: Promise) {
        promise.resolve(SceneProTools.getLockCalibrateMode(deviceID))
    }

    /**
     * 消息中心3.0后废弃此方法
     */
    @Deprecated("消息中心3.0后废弃此方法")
    @ReactMethod
    fun sceneNotifyEnable(promise: Promise) {
        // The result is always false, whatever the user's notification settings are.
        promise.resolve(false)
    }

    @ReactMethod
    fun geofenceTotal(promise: Promise) {
        promise.resolve(GeofenceManger.getGeofenceCount())
    }
}
