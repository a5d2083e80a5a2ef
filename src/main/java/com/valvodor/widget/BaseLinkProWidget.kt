/*
 * Adds a light reading to the meter widget after the base class has filled in its own fields.
 */
package com.valvodor.widget

import android.widget.RemoteViews
import cn.valvodor.milebex.R
import com.valvodor.device.abs.type.PhysicalDevice

abstract class BaseLinkProWidget : BaseMeterWidget() {

    override fun showContent(
        view: RemoteViews,
        device: PhysicalDevice,
        meterStatusVO: MeterGroupStatusVO
    ) {
        super.showContent(view, device, meterStatusVO)
        // The value is truncated toward zero, so "23.7" shows 23; null or non-numeric text shows
        // "- -".
        val light = meterStatusVO.light?.toFloatOrNull()?.toInt()?.toString() ?: "- -"
        view.setTextViewText(R.id.tvLight, light)
    }
}
