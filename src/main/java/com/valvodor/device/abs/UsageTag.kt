/*
 * Converts between two display types, their stored string values and their localized labels.
 * showDeviceTypeList builds wheel items from getStringByUseTag, presets the current choice and, on
 * confirm, passes the picked tag to the caller's callback.
 */
package com.valvodor.device.abs

import android.app.Activity
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBBottomConfirmDialog
import com.milebex.ui.dialog.SBNumberPickerFactory
import com.milebex.ui.dialog.ViewFactory
import com.milebex.ui.picker.SBNumberItem
import com.milebex.ui.picker.SBNumberPickerConfig
import com.valvodor.common.ext.resIdToString

enum class UsageTag(val data: String) {
    Switch("switch"),
    Light("light");

    companion object {
        /**
         * Matching is exact and case-sensitive, so any other string, including a differently cased
         * one, returns null.
         */
        fun getUseTagByData(string: String): UsageTag? {
            return if (string == Switch.data) {
                Switch
            } else if (string == Light.data) {
                Light
            } else null
        }

        fun getStringByUseTag(usageTag: UsageTag): String {
            return when (usageTag) {
                Switch -> resIdToString(R.string.device_display_type_switch)
                Light -> resIdToString(R.string.device_display_type_light)
            }
        }

        fun showDeviceTypeList(
            activity: Activity,
            selected: UsageTag = Switch, onSelect: ((UsageTag) -> Unit)
        ) {

            val list = listOf(Switch, Light).map {
                SBNumberItem(getStringByUseTag(it), it)
            }
            // Both entries are always in the list, so the index is 0 for Switch or 1 for Light.
            val selectedIndex = list.indexOfFirst { it.data == selected }

            val pickerConfig: SBNumberPickerConfig =
                SBNumberPickerConfig().setList(list).setCurrentIndex(selectedIndex)
                    .apply {
                        isWrapWheel = false
                    }
            val factory = SBNumberPickerFactory()
            factory.addPicker(pickerConfig)

            SBBottomConfirmDialog.Builder(activity)
                .setTitle(R.string.home_pro_show_device_type)
                .setNegativeButton(R.string.dialog_cancel)
                .setPositiveButton(R.string.dialog_action_ok) { _, _ ->
                    onSelect(factory.getPickerValue(0)!!.data as UsageTag)
                }
                .setContentView(factory as ViewFactory)
                .show()
        }

    }
}
