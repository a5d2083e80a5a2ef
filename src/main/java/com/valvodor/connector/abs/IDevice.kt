/*
 * Describes a device that also exposes user identity through IUser and a list-item type through
 * MultiItemEntity, so devices can be shown in the adapter library's multi-type lists. Its live
 * state is the runData map keyed by RunDataType. That map is read through an untyped getter or
 * typed getters that each take a default value, and written through typed setters or in bulk.
 */
package com.valvodor.connector.abs

import com.chad.library.adapter.base.entity.MultiItemEntity

interface IDevice : IUser, MultiItemEntity {
    var runData: Map<RunDataType, Any>

    val devName: String

    val devType: String

    val groupId: String

    var order: Int

    var roomId: String

    /**
     * Only this getter returns a nullable value; each typed getter takes a defVal instead.
     */
    fun getRunAnyValue(dataType: RunDataType): Any?

    fun getRunBoolValue(dataType: RunDataType, defVal: Boolean = false): Boolean

    fun getRunFloatValue(dataType: RunDataType, defVal: Float = 0f): Float

    fun getRunIntValue(dataType: RunDataType, defVal: Int = 0): Int

    fun getRunLongValue(dataType: RunDataType, defVal: Long = 0L): Long

    fun getRunStringValue(dataType: RunDataType, defVal: String = ""): String

    fun setRunAnyValue(dataType: RunDataType, value: Any?)

    fun setRunBoolValue(dataType: RunDataType, value: Boolean)

    fun setRunFloatValue(dataType: RunDataType, value: Float)

    fun setRunIntValue(dataType: RunDataType, value: Int)

    fun setRunLongValue(dataType: RunDataType, value: Long)

    fun setRunStringValue(dataType: RunDataType, value: String)

    fun subDeviceType(): Int

    fun uniqueId(): String

    /**
     * The two overloads take either RunData records, which carry their own type tag, or a
     * ready-made map.
     */
    fun updateRunData(data: List<RunData>)

    fun updateRunData(data: Map<RunDataType, Any>)
}
