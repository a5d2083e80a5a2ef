/*
 * Describes one notification setting as a type and an on/off flag, with optional repeat days and
 * times.
 */
package com.valvodor.user.data

import java.io.Serializable

data class NotifySettingItem(
    var notifyType: String,
    var enable: Boolean,
    var repeatDay: Array<Boolean>? = null,
    var startTime: Long? = null,
    var periodTime: Long? = null,
) : Serializable {

    /**
     * Makes a shallow copy, so the new item shares the same repeatDay array and element changes
     * show in both.
     */
    fun copy(): NotifySettingItem {
        return NotifySettingItem(notifyType, enable, repeatDay, startTime, periodTime)
    }

    companion object{
        /**
         * Gives seven false repeatDay entries, startTime 75600 and periodTime 36000.
         */
        fun getDefault(notifyType: String,enable: Boolean): NotifySettingItem{
            return NotifySettingItem(notifyType,enable,
                arrayOf(false,false,false,false,false,false,false)
            ).apply {
                startTime = 75600
                periodTime = 36000
            }
        }
    }
}
