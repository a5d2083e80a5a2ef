/*
 * Declares the ARouter provider contract for device work, which the companion looks up at
 * /device/deviceService. It covers device lookup and naming, property values, icons, log paths,
 * firmware and bundle versions, room changes, OTA download, AES string helpers, and fetching
 * devices and scenes for families. Members marked suspend must be called from a coroutine.
 * getCameraDeviceVersion instead reports its result through a callback.
 */
package com.valvodor.connector.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.DeviceSceneGroup
import com.valvodor.connector.dto.DeviceTypeConnect
import org.json.JSONException
import org.json.JSONObject

interface IDeviceService : IProvider {
    companion object {
        fun getInstance(): IDeviceService {
            return ARouterUtil.navigation("/device/deviceService") as IDeviceService
        }

        /**
         * The same provider as getInstance(), for callers that read it as a property.
         */
        @get:JvmName("instance")
        val instance: IDeviceService
            get() = getInstance()
    }

    fun getDeviceTypeItem(): MutableList<DeviceTypeConnect>
    fun propertyMapToDeviceValue(deviceId: String, propertyId: String, value: Any)
    /**
     * Java callers must handle the declared JSONException, and a null result is allowed.
     */
    @Throws(JSONException::class)
    fun getDeviceJSON(uniqueId: String): String?
    fun getCommonIconRes(type: String, model: Int): Int
    fun getVacuumLogPath(): String
    fun getQuickConnectLogPath(): String
    fun notifyResetVacuumConfig()
    fun setVacuumAreaUnit(areaUnit: Int)
    /**
     * includeSlave defaults to false. The default applies only to Kotlin callers, since no
     * JvmOverloads is declared.
     */
    fun loadAllDevice(familyId: String, includeSlave: Boolean = false): List<IDevice>
    suspend fun getRnBundleVersion(): String
    fun getCameraDeviceVersion(deviceId: String, callback: (String) -> Unit)

    suspend fun getVacuumDeviceVersion(deviceId: String): String
    fun getDeviceBleVersion(device: IDevice): Int
    fun startRnActivity(context: Context, module: String, path: String, jsonObject: JSONObject)
    fun getDeviceLinks(device: IDevice): MutableList<String>

    fun init360SDKAfterLogin()
    fun getAllDevice(deviceIdList: MutableList<String>): List<IDevice>

    suspend fun updateOpenApiToken()
    fun downloadOTA(url: String)
    fun getGroupOrDevName(device: IDevice): String

    fun changeDeviceRoom(deviceId: String, roomId: String)
    suspend fun switchTuYaFamily(familyId: String)
    fun aesEncrypt(value: String): String
    fun aesDecrypt(key: String): String
    fun getDeviceShowName(deviceMac: IDevice): String
    /**
     * Being vararg, it accepts any number of DeviceType values, including none.
     */
    fun hasDeviceType(vararg deviceType: DeviceType): Boolean

    /**
     * Each fetch returns a Pair of a Boolean and the list, and switchFamily defaults to true.
     */
    suspend fun fetchDeviceInCurFamily(switchFamily: Boolean = true): Pair<Boolean, List<IDevice>>
    suspend fun fetchSceneInCurFamily(): Pair<Boolean, List<Any>>
    suspend fun fetchAllFamilyDevices(): Pair<Boolean, List<IDevice>>
    fun saveFamilyAllInfo(deviceSceneGroup: DeviceSceneGroup)

    suspend fun deleteDeviceInFamily(familyId: String)
}
