/*
 * Wraps a physical device, delegating IDevice to it, and adds lock state: a keypad MAC, a
 * calibration flag and a list of paired remote MACs. The remote list is kept as a JSON string in
 * metadata. Every write serializes the list and also pushes it to the device property cache under
 * property "129". Reads parse that JSON back. Add and delete copy the list, change it and rewrite
 * the whole list.
 */
package com.valvodor.device.impl.lock.dto

import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import org.json.JSONException
import org.json.JSONObject

open class WoLockDevice(
    override val device: PhysicalDevice,
) : IDevice by device,
    IReactDevice {
    var keypadMac by metaData("keypadMac", "")
    var isCalibration by runData<Boolean>(RunDataType.WO_LOCK_IS_CALIBRATION, true)

    private var _remoteMacList by metaData<String>("remoteMacList", "")

    /** The paired remote buttons' simplified MACs; the same list as get/setRemoteMacList. */
    var remoteMacList: List<String>
        @JvmName("remoteMacListOf") get() = getRemoteMacList()
        @JvmName("putRemoteMacList") set(value) = setRemoteMacList(value)

    @Deprecated("后续新品使用extra，不用detail")
    override fun deviceRNDetail(): JSONObject = super.deviceRNDetail()

    @Throws(JSONException::class)
    override fun deviceRNExtra(): JSONObject = super.deviceRNExtra()

    override fun generateReactProperty(): JSONObject = super.generateReactProperty()

    fun addRemoteMac(mac: String) {
        val list = ArrayList<String>(getRemoteMacList())
        // The simplified MAC is appended unconditionally, so adding the same remote twice stores
        // two copies.
        list.add(DeviceController.simplifyMac(mac))
        setRemoteMacList(list)
    }

    fun deleteRemoteMac(mac: String) {
        val list = ArrayList<String>(getRemoteMacList())
        // remove drops only the first matching entry; an absent MAC leaves the list as it was, yet
        // it is still rewritten and republished.
        list.remove(DeviceController.simplifyMac(mac))
        setRemoteMacList(list)
    }

    fun setRemoteMacList(list: List<String>) {
        _remoteMacList = getGson().toJson(list)
        val dp = DeviceProperty(uniqueId(), "129", list)
        DeviceCacheManager.setProperty(dp)
    }

    fun getRemoteMacList(): List<String> {
        if (_remoteMacList.isNotEmpty()) {
            try {
                // The TypeToken subclass keeps the List<String> generic type for Gson, which a
                // plain class literal would lose.
                val type = object : TypeToken<List<String>>() {}.type
                return getGson().fromJson(_remoteMacList, type)
            } catch (e: Throwable) {
                // unreadable stored list falls back to an empty one
            }
        }
        return emptyList()
    }
}
