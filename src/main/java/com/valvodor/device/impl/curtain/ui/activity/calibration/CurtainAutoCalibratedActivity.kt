/*
 * Sets up a curtain calibration screen whose one action is to start calibration again. setup first
 * runs the inherited DeviceOperateActivity setup. It then builds a top bar with a bold centred
 * title, a back button and a hidden right text, and sets a white bar with light status-bar icons.
 * The done button records a "redo" calibration event through CurtainEventTracker, then passes the
 * calibration-type selection route to the inherited toOperatePage.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainAutoCalibratedBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainAutoCalibrated)
class CurtainAutoCalibratedActivity : DeviceOperateActivity<ActivityCurtainAutoCalibratedBinding>() {

    override fun setup() {
        // The parent setup is called first, so whatever it prepares is in place before this screen
        // adds its own bar and button handler.
        super.setup()
        // Title bar: bold centered title, back button on the left, hidden text on the right
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_calibration)
        titleView.visibility = View.VISIBLE
        // Limits the title to 60% of screen width. For example, on a 720 px screen that is 432 px,
        // and longer text ends with an ellipsis on a single line.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        // The right view is added to the bar but kept GONE with empty text and an empty click
        // listener, so it neither shows nor reacts.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // An exception while colouring the bar or making the status bar translucent is printed and
        // not rethrown. Light mode and the wrapper are still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        // The tracking call comes before navigation, so the event is logged as soon as the button
        // handler runs. Only then is the route string handed to toOperatePage.
        binding.btnDone.clickWithTrigger {
            CurtainEventTracker.trackCalibrate("curtain_redo_calibrate", "redo")
            toOperatePage("/device/deviceCurtainSelectCaliType")
        }
    }
}
