/*
 * Base for a meter calibration action screen, the step that the guide screen routes to. setup
 * closes the screen when no device is resolved. setTitleBarByType builds the whole top bar from
 * the meterCalibrationType intent extra and hands the type back, so the subclass can show
 * temperature or humidity content. The bar has a title, a back button and an empty hidden right
 * slot, on a white bar with a translucent light status bar.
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
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

abstract class MeterBasicCalibrationActionActivity<T : ViewBinding> : DeviceOperateActivity<T>(){

    /**
     * After the base setup, a null device shows a retry message and finishes. finish only
     * schedules the close, so code after super.setup() in a subclass still runs.
     */
    override fun setup() {
        super.setup()
        if (device == null) {
            val errorMsg = getString(R.string.error_try_again)
            showMessage(errorMsg)
            finish()
        }
    }

    /**
     * Reads the type once and returns it unchanged. Any value other than 1 picks the humidity
     * title, and a missing extra defaults to 1, the temperature title.
     */
    fun setTitleBarByType(topBar: QMUITopBarLayout): Int {
        // 1: temperature, otherwise humidity
        val type = intent.getIntExtra("meterCalibrationType", 1)
        val titleRes =
        if (type == 1) R.string.text_meter_calibrate_temperature
        else R.string.text_meter_calibrate_humidity

        // Title is bold, one line and at most 60% of the screen width, ellipsized at the end; a
        // 1080 px wide screen caps it at 648 px.
        val titleTv = TextView(this).also { textView ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.text = getString(titleRes)
            textView.visibility = View.VISIBLE
            textView.maxWidth = (this.getScreenWidth() * 0.6).toInt()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setMaxLines(1)
            textView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
            topBar.setCenterView(textView)
        }
        // 40 dp square back button with 8 dp padding on each side, vertically centred, that runs
        // the normal back handling.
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

        // Right slot is added empty, GONE and with a no-op click, so it takes no space and reacts
        // to nothing.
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
        // Failures while colouring the bar or making the status bar translucent are only logged,
        // so the rest of the bar setup still runs.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dark status bar icons, readable against the white bar set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(leftBack, titleTv, rightTv, topBar)

        return type
    }
}
