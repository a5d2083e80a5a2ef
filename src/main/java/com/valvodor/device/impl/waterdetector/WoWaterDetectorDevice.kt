/*
 * Wraps a physical water-detector device so the app can read its alert properties and open its
 * React Native pages. Each property getter reads the cached value for this device's MAC from
 * DeviceCacheManager through getPropertyValue. A missing value, or one of the wrong type, falls
 * back to the given default. refreshPros lists the property ids that the model refreshes. The
 * navigation methods build a React property object and open a page in the WaterDetector module. No
 * actions are exposed.
 */
package com.valvodor.device.impl.waterdetector

import android.content.Context
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dm.IProRefresh
import com.valvodor.device.util.navigateToRN
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import org.json.JSONObject

class WoWaterDetectorDevice(override val device: PhysicalDevice)
    : DeviceProxy(device), IReactDevice, IProRefresh {
    override fun getActions(): List<IAction> = emptyList()

    val isInundateMode: Boolean
        get() {
            // The default is 1, so this is true while property "5600" is absent from the cache.
            val state = getPropertyValue("5600", 1)
            return state == 1
        }

    val isInAlert: Boolean
        get() {
            val state = getPropertyValue("5600", 1)
            val mode = getPropertyValue("5601", 1)
            // Both properties default to 1, so this is true when neither is cached, and also
            // whenever the two cached values match.
            return state == mode
        }

    val lastAlertUTC: Int
        get() {
            val utcSeconds = getPropertyValue("5605", 0)
            Logger.d("getLastAlertUTC:$utcSeconds")
            return getPropertyValue("5605", 0) ?: 0
        }

    val lastAlertInfo: MutableMap<String, Int>
        get() {
            val lastAlertInfo = getPropertyValue<MutableMap<String, Int>?>("5612", null)
            Logger.d("lastAlertInfo:${lastAlertInfo ?: mutableMapOf<String, Int>()}")
            // Returns the cached map, or a new empty map when the property is absent.
            return getPropertyValue("5612", mutableMapOf()) ?: mutableMapOf()
        }

    val lastUpdateAlertTime: Int
        get() {
            val lastUpdateAlertTime = getPropertyValue("5620", 0)
            Logger.d("lastUpdateAlertTime:${lastUpdateAlertTime}")
            return lastUpdateAlertTime ?: 0
        }

    override fun deviceRNDetail(): JSONObject = JSONObject()

    override fun deviceRNExtra(): JSONObject {
        return JSONObject().apply {
            put("deviceNotifyAble", device.getMeta("deviceNotifyAble", true))
        }
    }

    fun toDeviceDetail(context: Context) {
        val property = generateReactProperty()
        // The detail page gets both notification flags under "extra", while deviceRNExtra sends
        // only the device flag.
        property.put("extra", devicExtra())
        ARouterUtil.navigateToRN(context, "WaterDetector", "WaterDetectorPage", property)
    }

    fun toFirmwarePage(context: Context) {
        val property = generateReactProperty()
        // The firmware page is told to use service "805".
        property.put("serviceId", "805")
        ARouterUtil.navigateToRN(context, "WaterDetector", "FirmwareBatteryPage", property)
    }

    private fun devicExtra():JSONObject {
        return JSONObject().apply {
            put("deviceNotifyAble", device.getMeta("deviceNotifyAble", true))
            put("emailNotifyAble", device.getMeta("emailNotifyAble", true))
        }
    }

    inline fun <reified T> getPropertyValue(propertyId: String, defaultValue: T): T?{
        // The cast uses as?, so a value of another type yields defaultValue instead of throwing.
        // For generic types such as MutableMap<String, Int>, only the raw Map type is checked at
        // runtime, so the map's entries are not checked.
        return DeviceCacheManager.getProperty(device.deviceMac, propertyId)?.value as? T ?: defaultValue
    }

    fun setPropertyValue(propertyId: String, defaultValue: Any) {
        // Writes to the shared cache under this device's MAC, so later getters on any proxy for
        // the same MAC see the new value.
        DeviceCacheManager.setProperty(DeviceProperty(device.deviceMac, propertyId, defaultValue))
    }

    /**
     * Includes "65" and "66", which none of the getters here read.
     */
    override fun refreshPros(): List<String> = arrayListOf(
        "5600", "5601", "5605",
        "65", "66", "5612", "5620"
    )

    companion object {
        const val DEHYDRATE_STATE = 0
        const val INUNDATE_STATE = 1

        const val DEHYDRATE_MODE = 0
        const val INUNDATE_MODE = 1
    }
}
