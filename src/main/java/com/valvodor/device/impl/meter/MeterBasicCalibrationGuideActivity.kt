/*
 * Base for a meter calibration guide screen that sits between the start and action screens.
 * setTitleBarByType reads the meterCalibrationType extra and builds the same top bar as the action
 * screen. It then pushes the matching guide text to the subclass through updateDescText. It
 * returns the type, which the subclass passes back into toActionPage to route onward with the
 * device id.
 */
package com.valvodor.device.impl.meter

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

abstract class MeterBasicCalibrationGuideActivity<T : ViewBinding> : DeviceOperateActivity<T>() {

    fun setTitleBarByType(topBar: QMUITopBarLayout): Int {
        // 1: temperature, otherwise humidity
        val type = intent.getIntExtra("meterCalibrationType", 1)
        // The type picks both strings at once. A value of 1, also the default when the extra is
        // missing, gives the temperature guide and title; any other value gives the humidity pair.
        val (descRes, titleRes) = if (type == 1) {
            Pair(R.string.text_meter_calibrate_temperature_guide, R.string.text_meter_calibrate_temperature)
        } else {
            Pair(R.string.text_meter_calibrate_humidity_guide, R.string.text_meter_calibrate_humidity)
        }

        val titleTv = TextView(this).also { textView ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.text = getString(titleRes)
            textView.visibility = View.VISIBLE
            // Title width is capped at 60% of the screen, for example 432 px on a 720 px wide
            // screen.
            textView.maxWidth = (getScreenWidth() * 0.6).toInt()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setMaxLines(1)
            textView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
            topBar.setCenterView(textView)
        }
        val leftBack =
            QMUIAlphaImageButton(this).also { btn ->
                RelativeLayout.LayoutParams(dp2px(40), dp2px(40)).also { layoutParams ->
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    btn.layoutParams = layoutParams
                }
                btn.setImageResource(R.mipmap.common_back_black)
                btn.setOnClickListener {
                    onBackPressed()
                }
                btn.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
                topBar.addLeftView(btn, R.id.left_back_icon)
            }

        // Right slot stays empty, hidden and inert.
        val rightTv = QMUIAlphaTextView(this).also { textView ->
            textView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
            textView.text = ""
            textView.visibility = View.GONE

            textView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT).also { layoutParams ->
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                textView.gravity =  Gravity.CENTER_VERTICAL
                textView.setOnClickListener {

                }
                topBar.addRightView(textView, R.id.top_bar_right_text, layoutParams)
            }
        }
        // Styling errors are only logged, so the guide text below is still set.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(leftBack, titleTv, rightTv, topBar)
        // Called last, after the bar is built, so the subclass must already be able to show text
        // when it calls this method.
        updateDescText(getString(descRes))

        return type
    }

    /**
     * Route of the action screen; toActionPage sends it deviceMac and meterCalibrationType.
     */
    abstract fun getCalibrationActionPath(): String

    abstract fun updateDescText(text: String)

    /**
     * Throws if device is null, since this class has no null check of its own. Finishes the guide,
     * so going back from the action screen skips it.
     */
    fun toActionPage(type: Int) {
        ARouterUtil.navigation(this, getCalibrationActionPath(), "deviceMac", device!!.uniqueId(), "meterCalibrationType", type)
        finish()
    }
}
