/*
 * Describes one property's configuration as an ID, a value type name and integer flags for SQL,
 * upload, JS and operation support. The companion holds the string keys for these fields and the
 * type names that valueType is compared against.
 */
package com.valvodor.devicemodel.core.bean

internal data class PropertyCfg(val propertyID: String,
                                val valueType: String,
                                val isSupportSQL: Int,
                                val isSupportUpload: Int,
                                val jsFlag: Int,
                                val supportOperationType: Int) {
    /**
     * Each key constant equals its constructor parameter name, so a map or JSON object keyed by
     * them lines up with the fields.
     */
    companion object {
        const val VALUE_TYPE = "valueType"
        const val TYPE_BOOL = "Bool"
        const val TYPE_INT = "Int"
        const val TYPE_DOUBLE = "Double"
        const val TYPE_STRING = "String"
        const val TYPE_MAP = "Map"
        const val TYPE_ARRAY = "Array"

        const val JS_FLAG = "jsFlag"
        const val PROPERTY_ID = "propertyID"
        const val SUPPORT_OPERATION_TYPE = "supportOperationType"
        const val IS_SUPPORT_SQL = "isSupportSQL"
        const val IS_SUPPORT_UPLOAD = "isSupportUpload"
    }
}
