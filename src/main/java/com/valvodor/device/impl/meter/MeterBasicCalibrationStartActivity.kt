/*
 * Base for the first meter calibration screen. initTitleBar builds a top bar with the fixed
 * calibration title, a back button and an empty hidden right slot, on a white bar with a light
 * translucent status bar. toGuidePage opens the route that the subclass gives in
 * getCalibrationGuidePagePath. It passes the device id and the chosen type, which the guide screen
 * reads as meterCalibrationType.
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

abstract class MeterBasicCalibrationStartActivity<T : ViewBinding> : DeviceOperateActivity<T>() {

    /**
     * Unlike the guide and action bars, the title does not depend on a type, so nothing is read
     * from the intent and nothing is returned.
     */
    fun initTitleBar(topBar: QMUITopBarLayout) {
        val titleTv = TextView(this).also { textView ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.text = getString(R.string.text_calibration)
            textView.visibility = View.VISIBLE
            // 60% cap: on a 1080 px wide screen the title ellipsizes past 648 px.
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
                // Back button runs the normal back handling.
                btn.setOnClickListener {
                    onBackPressed()
                }
                btn.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
                topBar.addLeftView(btn, R.id.left_back_icon)
            }

        // Right slot is hidden, empty and inert.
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
        // Styling failures are only logged, so the bar wrapper is still built.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(leftBack, titleTv, rightTv, topBar)
    }

    abstract fun getCalibrationGuidePagePath(): String

    /**
     * Throws if device is null. The start screen is not finished, so backing out of the guide
     * returns here. Pass 1 for temperature; the guide treats any other value as humidity.
     */
    fun toGuidePage(type: Int) {
        ARouterUtil.navigation(this, getCalibrationGuidePagePath(), "deviceMac", device!!.uniqueId(), "meterCalibrationType", type)
    }
}
