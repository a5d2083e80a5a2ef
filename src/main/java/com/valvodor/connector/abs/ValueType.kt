package com.valvodor.connector.abs

/**
 * Names six value kinds, matching the six typed value slots in RunData.
 */
enum class ValueType {
    BOOL,
    INT,
    FLOAT,
    STRING,
    LONG,
    ANY
}
