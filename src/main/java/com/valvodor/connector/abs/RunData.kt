/*
 * Holds one run-data reading with a slot for each value kind; valueType marks which slot applies,
 * and every field is @Volatile for cross-thread visibility.
 */
package com.valvodor.connector.abs

data class RunData(
    @Volatile
    var dataType: RunDataType,
    @Volatile
    var floatValue: Float = 0f,
    @Volatile
    var intValue: Int = 0,
    @Volatile
    var boolValue: Boolean = false,
    @Volatile
    var stringValue: String = "",
    @Volatile
    var longValue: Long = 0,
    @Volatile
    var anyValue: Any? = null,
    @Volatile
    var valueType: ValueType
)
