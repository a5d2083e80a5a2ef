/*
 * Formats one year's entry for display. It joins the localized month names with a locale-dependent
 * separator and labels the year with a localized suffix.
 */
package com.valvodor.device.impl.plugmini.bean

import android.content.Context
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.LocaleUtil
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils

data class PTwoLogChildBean(val year: String, var month: MutableList<String>) {
    fun getMonthStr(context: Context): String {
        var monStr = ""
        for (str in month) {
            // Each name is followed by a separator: a space in English, otherwise an ideographic
            // comma. Two months give name, separator, name, separator.
            monStr += PTwoCommonUtils.getInternationMonthStr(context, str) +if (LocaleUtil.isEn()) " " else "、"
        }
        // Drops the last separator; an empty month list gives an empty string.
        return if (monStr.isEmpty()) "" else monStr.substring(0, monStr.length - 1)
    }

    fun getYearStr(): String {
        // Gives the year, then the localized year label, then a colon and a space.
        return "$year${resIdToString(R.string.ptwo_elec_year)}: "
    }
}
