/*
 * Keeps a curtain's run data in step with a device-model property cache keyed by numeric property
 * ids, in both directions. uploadAllDmProperty reads run values and the delay state off the
 * device, turns them into id/value pairs and writes them into DeviceCacheManager; a group also
 * writes a second set under its first linked device. getCurtainPropertyCache asks service "841"
 * for the same ids, checks each value's type with evaluateProperty and converts the reply into
 * RunData; a group chains a second request for the linked device before applying either reply.
 * Both directions do nothing unless the "SP_WHITE_ROSTER" preference is true, and results reach
 * the caller only through the Boolean callback.
 */
package com.valvodor.device.impl.curtain.util

import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getLinkDevice
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.dto.CurtainDelay
import com.valvodor.device.impl.curtain.dto.DmConvertBean
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import com.valvodor.devicemodel.serNullHandler
import org.apache.commons.lang3.ArrayUtils

object CurtainDmManager {
    const val TAG = "CurtainDmManager"

    /**
     * Main-curtain table: property id, expected value type and the run-data key to read or write.
     * A trailing true sets needConvert, so the value passes through convertToProperty. Ids
     * 3430–3434 have no run-data key and are filled from CurtainDelay instead.
     */
    val propertyIds: java.util.ArrayList<DmConvertBean> = arrayListOf(
        DmConvertBean("3421", ValueType.INT,    RunDataType.WO_CURTAIN_ACTION_MODE),
        DmConvertBean("3422", ValueType.INT,    RunDataType.WO_CURTAIN_TIMER_NUM),
        DmConvertBean("3423", ValueType.BOOL,   RunDataType.WO_CURTAIN_0_SOLAR_PLUGIN),
        DmConvertBean("3424", ValueType.BOOL,   RunDataType.WO_CURTAIN_0_CHARGE_STATUS,  true),
        DmConvertBean("3425", ValueType.INT,    RunDataType.WO_CURTAIN_OPEN_INVERSE,     true),
        DmConvertBean("3426", ValueType.INT,    RunDataType.WO_CURTAIN_TOUCH_AND_GO,     true),
        DmConvertBean("3427", ValueType.INT,    RunDataType.WO_CURTAIN_LIGHT,     true),
        DmConvertBean("3429", ValueType.INT,    RunDataType.WO_CURTAIN_OPEN_DIRECTION),
        DmConvertBean("3430", ValueType.INT),
        DmConvertBean("3431", ValueType.INT),
        DmConvertBean("3432", ValueType.STRING),
        DmConvertBean("3433", ValueType.STRING),
        DmConvertBean("3434", ValueType.STRING),
        DmConvertBean("3403", ValueType.INT,    RunDataType.WO_CURTAIN_0_POSITION),
        DmConvertBean("820", ValueType.INT,     RunDataType.WO_CURTAIN_0_BATTERY),
    )

    /**
     * Used only when isGroup is true, both when uploading and when validating a fetched reply.
     */
    val groupPropertyIds: java.util.ArrayList<DmConvertBean> = arrayListOf(
        DmConvertBean("3435", ValueType.STRING, RunDataType.WO_CURTAIN_PRE_MAC),
        DmConvertBean("3436", ValueType.STRING, RunDataType.WO_CURTAIN_NEXT_MAC),
    )

    /**
     * Reuses the main table's property ids but maps them to the second curtain's run-data keys, so
     * a reply of the same shape fills the second curtain's state.
     */
    val slavePropertyIds: java.util.ArrayList<DmConvertBean> = arrayListOf(
        DmConvertBean("3423", ValueType.BOOL,   RunDataType.WO_CURTAIN_1_SOLAR_PLUGIN),
        DmConvertBean("3424", ValueType.BOOL,   RunDataType.WO_CURTAIN_1_CHARGE_STATUS,  true),
        DmConvertBean("3403", ValueType.INT,    RunDataType.WO_CURTAIN_1_POSITION),
        DmConvertBean("820", ValueType.INT,     RunDataType.WO_CURTAIN_1_BATTERY),
    )

    /**
     * Returns without writing anything when the flag is off or no delay is given. A missing run
     * value makes dmConvertBeanToPair throw, which the catch below swallows, so that upload stops
     * before the main list is written.
     */
    fun uploadAllDmProperty(curtainDevice: IDevice, curtainDelay: CurtainDelay? = null, isGroup: Boolean) {
        if (!isWhiteRoster()) return
        if (curtainDelay == null) return
        try {
            val properties = mutableListOf<Pair<String, Any>>()
            // The filter leaves out the delay ids; getDelayPropertyList adds those next.
            propertyIds.filter { it.runDataKey != null }.map {
                properties.add(it.dmConvertBeanToPair(curtainDevice))
            }

            getDelayPropertyList(curtainDelay, properties)

            if (isGroup) {
                groupPropertyIds.map {
                    properties.add(it.dmConvertBeanToPair(curtainDevice))
                }

                val linkDevices = curtainDevice.getLinkDevice()
                val mainMac = linkDevices?.firstOrNull()?.uniqueId() ?: ""

                val slaveProperties = mutableListOf<Pair<String, Any>>()
                // Unlike the main and group lists, the second curtain's list only includes values
                // that are present, so it can be partial.
                slavePropertyIds.filter { curtainDevice.getRunAnyValue(it.runDataKey!!) != null }.map {
                    slaveProperties.add(it.dmConvertBeanToPair(curtainDevice))
                }

                val deviceProperties: List<DeviceProperty> = slaveProperties.map {
                    DeviceProperty(mainMac, it.first, it.second)
                }
                Logger.d(TAG, "slaveProperties = ${deviceProperties.toJson()}")
                // The linked-device properties are written before the main list, under the first
                // linked device's id.
                DeviceCacheManager.setPropertyList(deviceProperties)
            }

            val deviceProperties: List<DeviceProperty> = properties.map {
                DeviceProperty(curtainDevice.uniqueId(), it.first, it.second)
            }
            DeviceCacheManager.setPropertyList(deviceProperties)
            Logger.d(TAG,  "properties = ${deviceProperties.toJson()}")
        } catch (e: Throwable) {
            Logger.d("CurtainDmManager", "updateAllRunData onFailure")
            e.printStackTrace()
        }
    }

    /**
     * Both !! operators throw when the bean has no run-data key or the device holds no value for
     * it.
     */
    private fun DmConvertBean.dmConvertBeanToPair(curtainDevice: IDevice): Pair<String, Any> {
        val beanAny = curtainDevice.getRunAnyValue(runDataKey!!)!!
        val value = when(needConvert) {
            true -> convertToProperty(beanAny)
            false -> beanAny
        }
        return Pair(dmId, value)
    }

    /**
     * Splits the delay into the five delay ids. When timeStamp > 0, action byte 0 goes to 3432 and
     * byte 1 to 3433, each as hex, and the remaining bytes go to 3434 as one hex string. For
     * example, a 4-byte action gives two one-byte strings and a two-byte string. The action must
     * then hold at least two bytes. mainDmConvertRunData reverses this by joining the three
     * strings.
     */
    private fun getDelayPropertyList(mCurtainDelay: CurtainDelay, properties: MutableList<Pair<String, Any>>) {
        properties.add(Pair("3430", mCurtainDelay.timeStamp))
        properties.add(Pair("3431", mCurtainDelay.mode))
        if (mCurtainDelay.timeStamp > 0) {
            properties.add(Pair("3432", HexUtil.byteToHex(mCurtainDelay.action[0])))
            properties.add(Pair("3433", HexUtil.byteToHex(mCurtainDelay.action[1])))
            properties.add(Pair("3434", ArrayUtils.subarray(mCurtainDelay.action, 2, mCurtainDelay.action.size).toHex()))
        } else {
            properties.add(Pair("3432", ""))
            properties.add(Pair("3433", ""))
            properties.add(Pair("3434", ""))
        }
    }

    /**
     * Replaced on every successful fetch applied by mainDmConvertRunData.
     */
    var delayInfo: CurtainDelay? = null

    fun getCurtainPropertyCache(isGroup: Boolean, curtainDevice: WoCurtainDevice, callBack: (Boolean) -> Unit) {
        // A device that getBleScanned reports as scanned skips the cache entirely and gets false.
        if (curtainDevice.getBleScanned() || !isWhiteRoster()) {
            callBack.invoke(false)
            return
        }

        // This local list shadows the object's field, which is why the callback names
        // CurtainDmManager.propertyIds explicitly. Unlike the upload, it asks for every id, delay
        // ids included.
        val propertyIds = propertyIds.map { it.dmId } + if (isGroup) groupPropertyIds.map { it.dmId } else listOf()
        val params = mapOf<String, List<String>>(
            "0" to propertyIds
        )
        val request = WoDeviceServiceRequest(
            deviceId = curtainDevice.uniqueId(),
            serviceId = "841",
            params = params
        ).apply {
            this.callback = object : WoResultCallback<Any> {
                override fun onSuccess(data: Any?) {
                    val formatData = data.serNullHandler() as Map<*, *>
                    Logger.i(TAG, "getCurtainPropertyCache formatData = " + formatData.toJson())
                    // The reply is read as a map whose "0" entry is a status code and whose "1"
                    // entry maps ids to values. A single curtain is applied at once. For a group,
                    // nothing is applied here: getSlavePropertyCache applies the main reply only
                    // if the linked device's reply is valid too.
                    if (evaluateProperty(formatData, CurtainDmManager.propertyIds) && !isGroup) {
                        mainDmConvertRunData(isGroup, curtainDevice, formatData)
                        callBack.invoke(true)
                    } else if (evaluateProperty(formatData, CurtainDmManager.propertyIds) && evaluateProperty(formatData, groupPropertyIds) && isGroup) {
                        getSlavePropertyCache(isGroup, curtainDevice, formatData, callBack)
                    } else {
                        callBack.invoke(false)
                    }
                }

                override fun onError(error: WoDeviceServiceError, msg: String?) {
                    callBack.invoke(false)
                }
            }
        }
        WoDeviceServiceCenter.callDeviceService(request)
    }

    /**
     * Missing or mistyped delay ids fall back to 0 or "", giving a zero timestamp and mode.
     */
    fun mainDmConvertRunData(isGroup: Boolean, curtainDevice: WoCurtainDevice, propertyMap: Map<*, *>) {
        val property = propertyMap["1"] as Map<String, *>
        val delayInfoTimeStamp = property["3430"] as? Int ?: 0
        val delayInfoMode = property["3431"] as? Int ?: 0
        val delayInfoActionType = property["3432"] as? String ?: ""
        val delayInfoPosition = property["3433"] as? String ?: ""
        val delayInfoLastAction = property["3434"] as? String ?: ""

        val delay = CurtainDelay()
        delay.timeStamp = delayInfoTimeStamp.toLong()
        delay.mode = delayInfoMode
        // A null result from the hex parse leaves an empty action.
        delay.action = HexUtil.hexStringToByteArray(delayInfoActionType + delayInfoPosition + delayInfoLastAction) ?: ByteArray(0)
        delayInfo = delay
        Logger.i(TAG, "delayInfo.toJson =" + delayInfo!!.toJson())

        try {
            val runDataList = mutableListOf<RunData>()
            // Despite the name, the filter below drops the delay ids, so only beans with a
            // run-data key become RunData.
            val delayProperties = if (isGroup) propertyIds + groupPropertyIds else propertyIds
            delayProperties.filter { it.runDataKey != null }.map { bean ->
                runDataList.add(getRunDataByDmBean(property[bean.dmId]!!, bean))
            }
            // Reached only if every filtered id is present in the reply. Otherwise the !! above
            // throws and the catch leaves the device's run data unchanged.
            curtainDevice.updateRunData(runDataList)
            Logger.i(TAG, "mainDmConvertRunData runDataList = " + runDataList.toJson())
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.i(TAG, "mainDmConvertRunData")
        }
    }

    /**
     * Fetches the second curtain's properties from the first linked device. On success it applies
     * the main map before the linked-device map, then reports true. Any failure reports false and
     * applies neither.
     */
    fun getSlavePropertyCache(isGroup: Boolean, curtainDevice: WoCurtainDevice, mainMap: Map<*, *>, callBack: (Boolean) -> Unit) {

        val linkDevices = curtainDevice.getLinkDevice()
        val mainMac = linkDevices?.firstOrNull()?.uniqueId() ?: ""

        val propertyIds = slavePropertyIds.map { it.dmId }
        val params = mapOf(
            "0" to propertyIds
        )
        val request = WoDeviceServiceRequest(
            deviceId = mainMac,
            serviceId = "841",
            params = params
        ).apply {
            this.callback = object : WoResultCallback<Any> {
                override fun onSuccess(data: Any?) {
                    val formatData = data.serNullHandler() as Map<*, *>
                    Logger.i(TAG, "getSlavePropertyCache formatData = " + formatData.toJson())
                    val slaveCode = formatData["0"]
                    if (slaveCode == 1 && evaluateProperty(formatData, slavePropertyIds)) {
                        mainDmConvertRunData(isGroup, curtainDevice, mainMap)
                        slaveDmConvertRunData(curtainDevice, formatData)
                        callBack.invoke(true)
                    } else {
                        callBack.invoke(false)
                    }
                }

                override fun onError(error: WoDeviceServiceError, msg: String?) {
                    Logger.d(msg)
                    callBack.invoke(false)
                }
            }
        }
        WoDeviceServiceCenter.callDeviceService(request)
    }

    /**
     * Same conversion as the main path, but it writes the second curtain's run-data keys and does
     * not touch delayInfo.
     */
    fun slaveDmConvertRunData(curtainDevice: WoCurtainDevice, propertyMap: Map<*, *>) {
        val property = propertyMap["1"] as Map<String, *>
        try {
            val runDataList = mutableListOf<RunData>()
            slavePropertyIds.filter { it.runDataKey != null }.map { bean ->
                runDataList.add(getRunDataByDmBean(property[bean.dmId]!!, bean))
            }
            curtainDevice.updateRunData(runDataList)
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.i(TAG, "slaveDmConvertRunData")
        }
    }

    /**
     * True only when the code is 1 and every listed id has a value of the bean's declared type. It
     * stops at the first miss. For example, a 3403 value arriving as a Long fails the INT check
     * and makes the whole reply false. An empty list with code 1 gives true.
     */
    fun evaluateProperty(propertyMap: Map<*, *>, propertyIds: List<DmConvertBean>): Boolean {
        val code = propertyMap["0"]
        var result = false
        if (code == 1) {
            propertyIds.forEach {
                val any = (propertyMap["1"] as Map<String, *>)[it.dmId]
                val flag = checkObjectType(any, it.dataType)
                if (!flag) {
                    result = false
                    return result
                }
            }
            result = true
        }
        return result
    }

    /**
     * Null is always false. Types match exactly, with no widening, and a ValueType outside these
     * five gives false.
     */
    private fun checkObjectType(obj: Any?, type: ValueType): Boolean {
        var result = false
        try {
            if (obj == null) return result
            when (type) {
                ValueType.BOOL -> result = obj is Boolean
                ValueType.FLOAT -> result = obj is Float
                ValueType.INT -> result = obj is Int
                ValueType.LONG -> result = obj is Long
                ValueType.STRING -> result = obj is String
                else -> {}
            }
        } catch (e: Throwable) {
            Logger.i(TAG, "checkObjectType")
            e.printStackTrace()
        }
        return result
    }

    /**
     * For converted beans, both the value and the RunData slot follow the converted type from
     * convertType, not the declared dataType. A type outside the five known ones is stored as
     * anyValue.
     */
    private fun getRunDataByDmBean(obj: Any, dm: DmConvertBean): RunData {
        val value = if (dm.needConvert) {
            dm.convertToProperty(obj)
        } else obj

        val type = if (dm.needConvert) dm.convertType(dm.dataType) else dm.dataType

        val data = when(type) {
            ValueType.BOOL ->   RunData(dataType = dm.runDataKey!!, boolValue = value as Boolean, valueType = type)
            ValueType.FLOAT ->  RunData(dataType = dm.runDataKey!!, floatValue = value as Float, valueType = type)
            ValueType.INT ->    RunData(dataType = dm.runDataKey!!, intValue = value as Int, valueType = type)
            ValueType.LONG ->   RunData(dataType = dm.runDataKey!!, longValue = value as Long, valueType = type)
            ValueType.STRING -> RunData(dataType = dm.runDataKey!!, stringValue = value as String, valueType = type)
            else -> {
                val any = value
                RunData(dataType = dm.runDataKey!!, anyValue = any, valueType = type)
            }
        }

        return data
    }

    /**
     * The gate for both upload and fetch. It defaults to false when the preference has never been
     * set.
     */
    fun isWhiteRoster(): Boolean {
        return SpAccessor.getBool("SP_WHITE_ROSTER", false)
    }
}
