/*
 * Maps a dm key to a run data key and converts values between Int and Boolean forms.
 */
package com.valvodor.device.impl.curtain.dto

import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType

data class DmConvertBean(
    // dm key
    val dmId: String,
    // 数据类型
    val dataType: ValueType,
    // 要转换成app数据的dm key
    val runDataKey: RunDataType? = null,
    // 此dm是否需要转换成app数据类型的开关
    val needConvert: Boolean = false,
) {

    /**
     * 根据value类型转换成app类型
     */
    fun convertToProperty(value: Any): Any {
        // A Boolean becomes 1 or 0. An Int becomes true only for exactly 1, so 2 gives false. Any
        // other value is returned unchanged, and the bean's own fields are not used.
        return if (value is Boolean) {
            if (value) {
                1
            } else {
                0
            }
        } else if (value is Int) {
            value == 1
        } else {
            value
        }
    }

    /**
     * INT 与 BOOL 类型互换，其余类型不变
     */
    fun convertType(value: ValueType): ValueType {
        // Pairs with convertToProperty, so a converted value and its converted type stay in step.
        return when (value) {
            ValueType.INT -> ValueType.BOOL
            ValueType.BOOL -> ValueType.INT
            else -> value
        }
    }
}
