/*
 * Stores a named device value as a string plus an integer tag for its original type. setValue
 * writes both fields together, and getRealValue reads the tag to parse the string back. For
 * example, setValue(3.5f) stores "3.5" with tag 2, and getRealValue<Float>() then returns 3.5f.
 */
package com.valvodor.device.repo.data

class ExtraMeta() {
    constructor(deviceId: String, name: String, value: Any): this() {
        this.deviceId = deviceId
        this.name = name
        setValue(value)
    }

    var extraType = 0
    var deviceId: String = ""
    var name: String = ""
    /**
     * Assigning this directly leaves extraType unchanged.
     */
    var value: String = ""
        set(value) {
            field = value
        }


    /**
     * Any type not matched here falls back to toString() with the string tag 4.
     */
    fun setValue(value: Any) {
        if (value is Int) {
            this.value = value.toString()
            this.extraType = 1
        } else if (value is Float) {
            this.value = value.toString()
            this.extraType = 2
        } else if (value is Double) {
            this.value = value.toString()
            this.extraType = 3
        } else if (value is String) {
            this.value = value.toString()
            this.extraType = 4
        } else if (value is Boolean) {
            this.value = value.toString()
            this.extraType = 5
        } else {
            this.value = value.toString()
            this.extraType = 4
        }
    }

    /**
     * T is erased, so these casts are unchecked; only parse failures are caught here, which logs
     * them and returns null.
     */
    fun <T> getRealValue(): T? {
        return try {
            when (extraType) {
                1 -> {
                    value.toInt() as T
                }
                2 -> {
                    value.toFloat() as T
                }
                3 -> {
                    value.toDouble() as T
                }
                4 -> {
                    value as T
                }
                5 -> {
                    value.toBoolean() as T
                }
                else -> {
                    value as T
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
