/*
 * A React Native bridge module that lets JavaScript open React Native pages, native router pages,
 * system location settings, other apps and device firmware, detail or upgrade screens. Each
 * exposed method reads a ReadableMap and usually converts it to a plain map by parsing the map's
 * string form and taking its "NativeMap" object. It then resolves the device by MAC through
 * DeviceController or DeviceRepo and hands off to ARouterUtil. Objects too large for route extras
 * are stored first with ARouterUtil.putMemData, and navigation is called after that. Most methods
 * return without doing anything when there is no current activity; the promise-based methods
 * reject instead when a MAC or device is missing.
 */
package com.valvodor.rn.nativeModule

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.toHashMap
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.SceneActionTriggerRepo
import com.valvodor.device.util.navigateToRN
import com.valvodor.scenepro.utlis.SceneProTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered with React Native under the name returned by getName.
 */
class WoRouterModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * Builds a JSONObject of properties for the target React Native page. It starts from the
     * device's own generateReactProperty output, then copies every param over it by type, so a
     * param overrides a device value that has the same key.
     */
    @ReactMethod
    @Throws(JSONException::class)
    fun navigation2RN(targetModule: ReadableMap, routeName: String, params: ReadableMap) {
        val context = currentActivity as? AppCompatActivity ?: return
        var reactProperty: JSONObject = JSONObject()
        // "deviceID" wins over "deviceMac"; when both are absent the empty string skips the device
        // lookup.
        var deviceMac = params.getString("deviceID") ?: params.getString("deviceMac") ?: ""
        if (deviceMac.isNotEmpty()) {
            // An unknown MAC, or a device that is not an IReactDevice, leaves an empty object to
            // be filled from params alone.
            reactProperty = DeviceController.loadPhysicalDeviceByMac(deviceMac)?.let {
                if (it is IReactDevice) {
                    return@let it.generateReactProperty()
                }
                return@let null
            } ?: JSONObject()
        }
        val params_ = params.keySetIterator()
        while (params_.hasNextKey()) {
            val key: String = params_.nextKey()
            val type = params.getType(key)
            when (type) {
                ReadableType.String -> {
                    reactProperty.put(key, params.getString(key))
                }

                ReadableType.Boolean -> {
                    reactProperty.put(key, params.getBoolean(key))
                }

                // Numbers are read from the parsed map rather than through getInt or getDouble, so
                // the value keeps the numeric type the JSON parser produced.
                ReadableType.Number -> {
                    // The whole params string is parsed again for every number, map or array key.
                    val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
                    reactProperty.put(key, nativeMap.toHashMap()[key])
                }

                ReadableType.Map -> {
                    val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
                    // Relies on the stored value's toString producing JSON text; if it does not,
                    // the JSONException propagates to the caller as declared.
                    val map = nativeMap.toHashMap()[key].toString()
                    reactProperty.put(key, JSONObject(map))
                }

                ReadableType.Array -> {
                    val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
                    val array = nativeMap.toHashMap()[key].toString()
                    reactProperty.put(key, JSONArray(array))
                }

                ReadableType.Null -> {
                    // With org.json, putting null removes the key, so a null param deletes any
                    // device-supplied property of the same name.
                    reactProperty.put(key, null)
                }

                else -> {}
            }
        }
        // appId is checked only after the properties are built; without it nothing navigates.
        val appId = targetModule.getString("appId") ?: return
        ARouterUtil.navigateToRN(
            context,
            appId,
            routeName,
            reactProperty,
        )
    }

    /**
     * Dispatches on the exact path string. Playback, FAQ, NFC write and remote paths can end
     * without any navigation when their inputs are missing; the other branches always navigate
     * with the full params map.
     */
    @ReactMethod
    @Throws(JSONException::class)
    fun navigation2Native(path: String, params: ReadableMap) {
        val mActivity = currentActivity ?: return
        if (path == "/device/playback") {
            gotoCamPlayBack(params, mActivity)
            return
        } else if (path == "/device/deviceFAQ") {
            val requestUrl = params.getString("requestUrl") ?: return
            AppUtil.openUrl(mActivity, requestUrl)
            return
        } else if (path == "/scene3/sceneNfcWrite") {
            handleNfcWritePage(path, params)
            return
        } else if (arrayListOf("/scene/deviceAction/bulb", "/scene/deviceAction/ceilingLight", "/scene/deviceAction/stripLight").contains(path)) {
            val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
            val map = nativeMap.toHashMap()
            ARouterUtil.navigation(mActivity, "/scene/deviceAction/scene3CommonLight", map)
        } else if (path == "/scene/deviceAction/remote") {
            // SceneProTools picks the real route from params; a blank result means no navigation
            // happens.
            val targetKey = SceneProTools.handleRemoteActionPath(params)
            val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
            val map = nativeMap.toHashMap()
            if (targetKey.isNotBlank()) {
                ARouterUtil.navigation(mActivity, targetKey, map)
                return
            }
        } else if (path == "/user/submitFeedback") {
            val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
            val map = nativeMap.toHashMap()
            // IS_RN_CHANNEL is added only for device feedback and never overwrites a value the
            // caller already supplied.
            if (map.containsKey("deviceMac") && !map.containsKey("IS_RN_CHANNEL")) {
                map["IS_RN_CHANNEL"] = true
            }
            ARouterUtil.navigation(mActivity, path, map)
        } else {
            val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
            val map = nativeMap.toHashMap()
            // A non-string deviceMac fails the safe cast and is treated as absent. For keypad
            // device types the MAC is also passed as PARAM_KEYPAD_MAC.
            val deviceMac = map["deviceMac"] as? String
            if (!deviceMac.isNullOrEmpty()) {
                val mDevc = DeviceUtil.getDevice(deviceMac)
                if (DeviceType.keypadTypes.contains(mDevc?.devType)) {
                    map["PARAM_KEYPAD_MAC"] = deviceMac
                }
            }
            ARouterUtil.navigation(mActivity, path, map)
        }
    }

    /**
     * Navigation stops silently unless deviceMac is present, timeStamp parses as a Long, and the
     * device is known. Cloud playback additionally requires a non-empty camCloudStatus.
     */
    private fun gotoCamPlayBack(params: ReadableMap, activity: Activity) {
        val deviceMac = params.getString("deviceMac")
        if (deviceMac.isNullOrEmpty()) return
        val timeStamp = params.getString("timeStamp")?.toLongOrNull()
        val type = params.getString("type")
        val camCloudStatus = params.getString("camCloudStatus")
        val device = DeviceController.loadPhysicalDeviceByMac(deviceMac)
        if (device == null || timeStamp == null) return
        if (type == "cloud" && camCloudStatus.isNullOrEmpty()) return
        val deviceType = device.devType
        // Tuya cameras use the MAC simplified with false and take seconds, so a timeStamp of
        // "12345678" becomes 12345.
        if (DeviceType.tuyaCameras.contains(deviceType)) {
            val newMac = DeviceController.simplifyMac(deviceMac, false)
            if (type == "cloud") {
                ARouterUtil.navigation(
                    activity,
                    "/device/deviceCamCloudPlayBack",
                    "curCameraId",
                    newMac,
                    "playBackTime",
                    timeStamp / 1000,
                    "cloudKey",
                    camCloudStatus!!
                )
            } else {
                ARouterUtil.navigation(
                    activity,
                    "/device/deviceCameraPlayBack",
                    "curCameraId",
                    newMac,
                    "playBackTime",
                    timeStamp / 1000,
                )
            }
        } else {
            // Other cameras use the MAC simplified with true and receive the timestamp unchanged
            // in milliseconds.
            val newMac = DeviceController.simplifyMac(deviceMac, true)
            if (type == "cloud") {
                // For cloud playback the status is written onto the device object's meta before
                // navigating.
                device.setMeta("camContractStatus", camCloudStatus)
                ARouterUtil.navigation(
                    activity,
                    "/device/deviceKvsCloudPlayBack",
                    "deviceMac",
                    newMac,
                    "playBackTime",
                    timeStamp,
                )
            } else {
                ARouterUtil.navigation(
                    activity,
                    "/device/deviceKvsSdPlayBack",
                    "deviceMac",
                    newMac,
                    "playBackTime",
                    timeStamp,
                )
            }
        }
    }

    /**
     * Rebuilds an ActionsItem by serializing the "actionsItem" entry to JSON and parsing it back.
     * Map.getValue throws when that key is missing, and value!! throws when the item has no value.
     */
    @ReactMethod
    fun navigation2Remote(path: String, params: ReadableMap) {
        val mActivity = currentActivity ?: return
        val map = params.toHashMap()
        val actionsItem =
            getGson().fromJson(
                map.getValue("actionsItem").toJson(),
                ActionsItem::class.java
            )
        // Stored in memory data before navigation is called; only the type key and the restored
        // MAC travel as extras.
        ARouterUtil.putMemData("actionEntity", actionsItem)
        ARouterUtil.navigation(mActivity, path, 102) {
            it.extras.putString("TYPE_KEY", WoButtonDataUtils.TYPE_SCENE)
            it.extras.putString(
                "deviceMac",
                DeviceController.revivificationMac(actionsItem.value!!.deviceID)
            )
        }
    }

    /**
     * Opens the system location source settings screen from the current activity.
     */
    @ReactMethod
    fun android2Location() {
        val activity = currentActivity ?: return
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(intent)
    }

    /**
     * The tryMarket flag is passed to AppUtil.openApp as isGooglePlay. The promise resolves true
     * once that call returns and does not report whether an app actually opened.
     */
    @ReactMethod
    fun openApp(packageName: String, extras: ReadableMap, promise: Promise) {
        val activity = currentActivity ?: run {
            promise.reject("-1", "currentActivity is null")
            return
        }
        val isGooglePlay = extras.getBoolean("tryMarket")
        AppUtil.openApp(activity, packageName, isGooglePlay)
        promise.resolve(true)
    }

    /**
     * Rejects with "-1" when the MAC is empty or no device matches. Otherwise it launches the
     * firmware page on the main dispatcher in the activity's lifecycle scope and resolves
     * immediately, before that coroutine runs.
     */
    @ReactMethod
    fun goDeviceFirmwarePage(params: ReadableMap, promise: Promise) {
        val deviceMac = params.getString("deviceMac")
        if (deviceMac.isNullOrEmpty()) {
            Logger.e("deviceMac为空，获取信息错误，$deviceMac")
            promise.reject("-1", "deviceMac为空，获取信息错误，$deviceMac")
            return
        }
        val device = DeviceController.loadPhysicalDeviceByMac(deviceMac)
        if (device == null) {
            Logger.e("device为空，获取信息错误，$deviceMac")
            promise.reject("-1", "device为空，获取信息错误，$deviceMac")
            return
        }
        val activity = currentActivity as AppCompatActivity
        activity.lifecycleScope.launch(Dispatchers.Main) {
            DeviceController.openDeviceFirmware(reactContext, deviceMac)
        }
        promise.resolve(true)
    }

    /**
     * Uses the same checks as the firmware page. Inside the coroutine, currentActivity is read
     * again when the coroutine runs rather than reusing the cast activity.
     */
    @ReactMethod
    fun goDeviceDetailPage(params: ReadableMap, promise: Promise) {
        val deviceMac = params.getString("deviceMac")
        if (deviceMac.isNullOrEmpty()) {
            Logger.e("deviceMac为空，获取信息错误，$deviceMac")
            promise.reject("-1", "deviceMac为空，获取信息错误，$deviceMac")
            return
        }
        val device = DeviceController.loadPhysicalDeviceByMac(deviceMac)
        if (device == null) {
            Logger.e("device为空，获取信息错误，$deviceMac")
            promise.reject("-1", "device为空，获取信息错误，$deviceMac")
            return
        }
        val activity = currentActivity as AppCompatActivity
        activity.lifecycleScope.launch(Dispatchers.Main) {
            DeviceController.openDeviceDetail(currentActivity, deviceMac)
        }
        promise.resolve(true)
    }

    /**
     * Requires both deviceMac and deviceType, because the device id is derived from the pair
     * through simplifyMacByDevice.
     */
    @ReactMethod
    fun goFirmwareUpgradePage(params: ReadableMap, promise: Promise) {
        val deviceMac = params.getString("deviceMac")
        val deviceType = params.getString("deviceType")
        val upgradeMode = params.getInt("upgradeMode")

        if (deviceMac.isNullOrEmpty()) {
            Logger.e("deviceMac为空，获取信息错误，$deviceMac")
            promise.reject("-1", "deviceMac为空，获取信息错误，$deviceMac")
            return
        }
        if (deviceType.isNullOrEmpty()) {
            Logger.e("deviceType为空，获取信息错误，$deviceType")
            promise.reject("-1", "deviceType为空，获取信息错误，$deviceType")
            return
        }
        val devId = DeviceController.simplifyMacByDevice(deviceMac, deviceType)
        // Looks the device up by the derived id in DeviceRepo rather than by raw MAC.
        val device = DeviceRepo.loadOnePhysicalDevice(devId)
        if (device == null) {
            Logger.e("device为空，获取信息错误，$deviceMac")
            promise.reject("-1", "device为空，获取信息错误，$deviceMac")
            return
        }
        val info = OTAManager.checkOTA(device)
        // The OTA check result must be stored under otaInfoKey before the OTA route opens; the
        // route itself carries only the simplified MAC.
        ARouterUtil.putMemData("otaInfoKey", info)
        val activity = currentActivity as AppCompatActivity
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ARouterUtil.navigation(
                currentActivity,
                "/device/ota/deviceCommonFirmwareOta",
                "deviceMac",
                DeviceController.simplifyMacByDevice(deviceMac, deviceType)
            )
        }
        promise.resolve(true)
    }

    /**
     * For "normalAction", all five string fields are required, and a missing one returns without
     * navigation. The trigger is tagged "NFC" with the current family id, and the read-only flag
     * is set on the payload. Any other type gets a scene3 entity instead. Both branches store the
     * payload under nfcWriteRnData and open the same path with slide-bottom animations.
     */
    @Throws(JSONException::class)
    private fun handleNfcWritePage(path: String, params: ReadableMap) {
        val mActivity = currentActivity ?: return
        if (params.hasKey("nfcWriteType") && params.getString("nfcWriteType") == "normalAction") {
            val mac = params.getString("mac") ?: return
            val cmd = params.getString("cmd") ?: return
            val deviceType = params.getString("deviceType") ?: return
            val cmdType = params.getString("cmdType") ?: return
            val parameter = params.getString("parameter") ?: return
            val makeReadonly = params.getBoolean("makeReadOnly")
            val nfcEntity = SceneActionTriggerRepo(mac, cmd, deviceType, cmdType, parameter, "NFC", FamilyManager.getCurFamilyId())
            val payload = NfcPayloadHelp.createActionPayload(nfcEntity)
            payload.isMakeReadOnly = makeReadonly
            ARouterUtil.putMemData("nfcWriteRnData", payload)
            val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
            val map = nativeMap.toHashMap()
            ARouterUtil.navigation(mActivity, path, map, com.tuya.ota.R.anim.slide_bottom_in, com.tuya.ota.R.anim.slide_bottom_out)
        } else {
            val nfcScene3Payload = NfcPayloadHelp.createScene3Entity()
            ARouterUtil.putMemData("nfcWriteRnData", nfcScene3Payload)
            val nativeMap = JSONObject(params.toString()).getJSONObject("NativeMap")
            val map = nativeMap.toHashMap()
            ARouterUtil.navigation(mActivity, path, map, com.tuya.ota.R.anim.slide_bottom_in, com.tuya.ota.R.anim.slide_bottom_out)
        }
    }

    /**
     * JavaScript looks the module up by this exact string, so it must match the name used on the
     * JS side.
     */
    override fun getName(): String {
        return "WoRouterModule"
    }
}
