/*
 * Room entity caching one property value per user, device and property, with the value stored as a
 * JSON string. fromDeviceProperty encodes a DeviceProperty: collections become JSON arrays, listed
 * scalars are wrapped in an object under SINGLE_TAG, and anything else is treated as a map.
 * toDeviceProperty reverses this by trying the tagged, array and object shapes in that order. The
 * three-column primary key lets the DAO's REPLACE inserts overwrite an existing row for the same
 * key.
 */
package com.valvodor.devicemodel.database.data

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.valvodor.common.logger.Logger
import com.valvodor.connector.dto.toHashMap
import com.valvodor.connector.dto.toList
import com.valvodor.devicemodel.simpleMac
import com.valvodor.devicemodel.core.bean.DeviceProperty

import org.json.JSONArray
import org.json.JSONObject

@Entity(tableName = "property_data", primaryKeys = ["userId", "deviceId", "propertyId"])
data class PropertyData(

    val userId: String,

    @ColumnInfo(name = "deviceId")
    val deviceId: String,

    /**
     * 属性id
     */
    @ColumnInfo(name = "propertyId")
    val propertyId: String,

    /**
     * 属性值。
     * String、Int、Float、Long、Double、Boolean 存为 JSON 对象中 SINGLE_TAG 的值,
     * Collection 存为 JSON 数组, Map 存为 JSON 对象
     */
    val value: String,

    /**
     * 更新属性的序列号
     */
    @ColumnInfo(name = "sequenceId")
    val seq: Int,

    /**
     * 属性的更新时间戳
     */
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,

    /**
     * 是否已上传失败
     */
    @ColumnInfo(name = "uploadFailed")
    var uploadFailed: Int = 0,

    ) {
    fun toDeviceProperty(): DeviceProperty {
        val anyObjectValueCopy: Any
        // a single value is wrapped in a JSON object under SINGLE_TAG
        if (value.contains(SINGLE_TAG)) {
            // For example {"SINGLE_TAG":5} yields 5. Numbers come back as whatever type the JSON
            // parser picks, so a stored Float or Long may return as a different numeric type.
            anyObjectValueCopy = JSONObject(value).get(SINGLE_TAG)
        } else {
            // An array is tried first; if that parse throws, the text is read as an object below.
            val arrayJSON = kotlin.runCatching { JSONArray(value) }

            anyObjectValueCopy = if (arrayJSON.isSuccess) {
                arrayJSON.getOrThrow().toList()
            } else {
                // Throws if the text is neither tagged, an array nor an object, since nothing here
                // catches it.
                JSONObject(value).toHashMap()
            }
        }
        return DeviceProperty(deviceId, propertyId, anyObjectValueCopy, timestamp, seq)
    }

    companion object {
        /**
         * Its presence anywhere in the stored text selects the scalar decoding path.
         */
        const val SINGLE_TAG = "SINGLE_TAG"

        fun fromDeviceProperty(
            userId: String,
            deviceProperty: DeviceProperty
        ): PropertyData? {
            // Any exception in encoding is caught here, logged and turned into a null result.
            val result = kotlin.runCatching {
                val formatValue = deviceProperty.value
                val value: String = when (formatValue) {
                    is Collection<*> -> JSONArray(formatValue).toString()
                    is String, is Int, is Float, is Long, is Double, is Boolean -> JSONObject().apply {
                        this.put(
                            SINGLE_TAG,
                            formatValue
                        )
                    }.toString()

                    else -> JSONObject(formatValue as Map<*, *>).toString()
                }
                PropertyData(
                    userId = userId,
                    deviceId = deviceProperty.deviceId.simpleMac(),
                    propertyId = deviceProperty.propertyId,
                    timestamp = deviceProperty.timestamp,
                    seq = deviceProperty.seq,
                    value = value,
                    uploadFailed = 0
                )
            }
            result.exceptionOrNull()?.let {
                Logger.d("fromDeviceProperty propertyId:${deviceProperty.propertyId} err:$it")
            }

            return result.getOrNull()
        }
    }

}
