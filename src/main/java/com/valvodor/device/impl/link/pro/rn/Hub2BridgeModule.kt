/*
 * Bridges device data and device screens from native code to React Native script. The two query
 * methods resolve their promise with a JSON string built by Gson from repository records, filtered
 * before serialising. The other two methods return without doing anything when the current
 * activity is not an AppCompatActivity. toForceOTA stores the device and its OTA check result as
 * in-memory data, then opens an upgrade route.
 */
package com.valvodor.device.impl.link.pro.rn

import androidx.appcompat.app.AppCompatActivity

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.DeviceOperatorChecker

class Hub2BridgeModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "Hub2BridgeModule"

    @ReactMethod
    fun getDeviceRemote(deviceMac: String, promise: Promise){
        // The given MAC is passed through DeviceController.revivificationMac before the lookup.
        val list = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(deviceMac,true))
        // Only remotes whose groupID matches the current family are kept.
        val json = Gson().toJson(list.filter { it.groupID == FamilyManager.getCurFamilyId() })
        promise.resolve(json)
    }


    @ReactMethod
    fun getDeviceScene(promise: Promise){
        val list = DeviceRepo.loadSceneDataFromDb()
        // Only manual scenes are sent.
        val json = Gson().toJson(list.filter { it.isManual })
        promise.resolve(json)
    }

    @ReactMethod
    fun showOfflineCheckDialog(deviceMac: String) {
        val currentActivity = currentActivity as? AppCompatActivity ?: return
        // An unknown MAC ends the call quietly, so no dialog is shown.
        val device = DeviceUtil.getDevice(deviceMac) ?: return
        DeviceOperatorChecker().showOfflineCheckDialog(currentActivity, device)
    }

    @ReactMethod
    fun toForceOTA(params: ReadableMap) {
        val currentActivity = currentActivity as? AppCompatActivity ?: return
        val forceBleVersion = params.getInt("forceBleVersion")
        val forceWifiVersion = params.getInt("forceWifiVersion")
        // A null deviceMac stops the call before any data is stored or any navigation happens.
        val deviceMac = params.getString("deviceMac") ?: return
        val device = DeviceUtil.getPhysicalDevice(deviceMac)
        val OTAInfo = OTAManager.checkForceOTA(device, forceBleVersion, forceWifiVersion)
        // Both values are stored before navigation so the route's screen can read them under these
        // keys.
        ARouterUtil.putMemData("curDeviceData", device)
        ARouterUtil.putMemData("otaInfoKey", OTAInfo)
        ARouterUtil.navigation(currentActivity, "/device/importantUpgrade")
    }
}
