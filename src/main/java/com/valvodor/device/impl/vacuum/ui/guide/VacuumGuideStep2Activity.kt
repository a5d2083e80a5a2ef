/*
 * Second step of the vacuum setup guide: builds the top bar in code, then plays a looping Lottie
 * animation chosen by device type and forwards to the third step. The device type and id arrive as
 * the intent extras "vacuumDeviceType" and "vacuumDeviceId". They are read once in setup and
 * captured by the Next button's click handler, which passes them on under the same keys. The bar,
 * status bar and animation are all configured in this single setup call.
 */
package com.valvodor.device.impl.vacuum.ui.guide

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieDrawable
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityVacuumGuideStep2Binding

/**
 * 机器引导页面2
 */
@Route(path = "/device/deviceVacuumGuideStep2")
class VacuumGuideStep2Activity : BaseActivity<ActivityVacuumGuideStep2Binding>() {

    override fun setup() {
        // Title bar: centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        // The title is a plain TextView in bold, sized from a dimension resource in pixels, and
        // placed as the bar's center view.
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.vacuum_guide_step_title)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, so on a 1080 px wide screen it gets at
        // most 648 px. Longer text stays on one line and is cut with an ellipsis at the end.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        // The back button is a 40 dp square with 8 dp padding on each side, which leaves 24 dp for
        // the icon itself.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        // The right slot gets an empty, hidden text view whose click does nothing, so the bar
        // still has a view under the id top_bar_right_text.
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // If either color lookup or the translucent status bar call throws, the stack trace is
        // printed and setup carries on without a white bar.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light status bar mode is set outside the try block, so it runs even when the white
        // background could not be applied.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // The page counter is a fixed string and is not derived from the route.
        binding.tvPage.text = "2/3"
        // Either extra may be null if the caller did not supply it.
        val deviceType = intent.getStringExtra("vacuumDeviceType")
        val deviceId = intent.getStringExtra("vacuumDeviceId")
        binding.ivAnim.apply {
            imageAssetsFolder = "vacuum_guide_step2_images/"
            // Only the S1 and S1 Mini codes get their own animations; any other value uses the
            // plus animation.
            if (deviceType == DeviceType.WoVacuumS1.code) {
                setAnimation(cn.valvodor.milebex.R.raw.vacuum_s1_guide_step2)
            } else if (deviceType == DeviceType.WoVacuumS1Mini.code) {
                setAnimation(cn.valvodor.milebex.R.raw.vacuum_k10p_guide_step2)
            }  else {
                setAnimation(cn.valvodor.milebex.R.raw.vacuum_plus_guide_step2)
            }
            // With an infinite repeat count the animation loops until the view is torn down.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        binding.btnNext.clickWithTrigger {
            // A missing extra is forwarded as an empty string, because navigation takes non-null
            // values.
            ARouterUtil.navigation(this@VacuumGuideStep2Activity, "/device/deviceVacuumGuideStep3", "vacuumDeviceType", deviceType ?: "", "vacuumDeviceId", deviceId ?: "")
        }
    }
}
