/*
 * Wraps a physical camera device as a proxy that exposes its run data and metadata as properties,
 * along with a fixed list of actions for Wi‑Fi setup and 2K mode handling. It also provides a JSON
 * detail object for a React Native screen. toWoCameraDevice reads the proxy stored on the device
 * record and creates and stores one when none is there, so later calls get the same instance. The
 * two page methods build the React property object, open a BatteryCam page, and then query the
 * product list for this device.
 */
package com.valvodor.device.impl.camshare.device

import android.content.Context
import com.valvodor.common.ext.toJson
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.navigateToRN
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

class WoCameraDevice(
    physicalDevice: PhysicalDevice
) : DeviceProxy(physicalDevice), IReactDevice {

    val TAG: String? = WoCameraDevice::class.simpleName

    override var device: PhysicalDevice = physicalDevice

    var setWifiInfoCommand: ByteArray? = null

    var qrcodeUrl: String? = null

    /**
     * 视频类设备 是否打开隐私模式
     */
    var privacyMode by runData(RunDataType.WO_PRIVACY_MODE, false)

    var camContractStatus by metaData("camContractStatus", "")

    var camBleMac by runData(RunDataType.WO_CAM_BLE_MAC, "")

    /**
     * A new list is built on each call, always in this order: Wi‑Fi setup, get mode, set mode,
     * wake up.
     */
    override fun getActions(): List<IAction> =
        mutableListOf<IAction>()
            .apply {
                //Osc 配网
                add(OscSetWifiInfoAction(this@WoCameraDevice))
                //2K 基础功能
                add(Osc2kGetModeAction(this@WoCameraDevice))
                add(Osc2kSetModeAction(this@WoCameraDevice))
                add(Osc2kWakeUpAction(this@WoCameraDevice))
            }

    @Throws(JSONException::class)
    override fun deviceRNDetail(): JSONObject {
        // The detail holds only the privacy flag and the home ID; it is serialised to JSON text
        // and parsed back, so text that does not parse surfaces as JSONException.
        val detail = CameraRnDetail(privacyMode, device.homeID)
        return JSONObject(detail.toJson())
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun toWoCameraDevice(): WoCameraDevice {
        //首先得拿到原设备
        val deviceOrigin: PhysicalDevice =
            DeviceUtil.getPhysicalDevice(uniqueId())
        //判断是否是一个代理类的实例
        val devAny: Any? =
            deviceOrigin.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // If the stored value is null or of another type, the cast throws. The catch then builds a
        // new proxy for the looked-up device through its PhysicalDevice constructor, stores it
        // under WO_DEVICE_PROXY and returns it, so later calls take the cast path.
        return try {
            devAny as WoCameraDevice
        } catch (ignore: Throwable) {
            //不是，则新建一个并设置到原设备
            val deviceSelf = WoCameraDevice::class.java
                .getConstructor(PhysicalDevice::class.java)
                .newInstance(deviceOrigin)
            deviceOrigin.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, deviceSelf)
            deviceSelf
        }
    }


    fun cloudStorageOrderPage(context: Context) {
        val jsonObject = generateReactProperty()
        ARouterUtil.navigateToRN(context, "BatteryCam", "CloudStorageOrderPage", jsonObject)
        // The product list query is started after the navigation call, keyed by the wrapped
        // device's unique ID and type.
        KvsCamManager.queryAllProductList(device.uniqueId(), device.devType)
    }

    fun cloudDetailPage(context: Context) {
        val jsonObject = generateReactProperty()
        ARouterUtil.navigateToRN(context, "BatteryCam", "CloudDetailPage", jsonObject)
        KvsCamManager.queryAllProductList(device.uniqueId(), device.devType)
    }

}
