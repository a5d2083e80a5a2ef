/*
 * Shows the curtain rod installation guide: it builds a custom top bar, shows a tip dialog, loads
 * three rod pictures from the server and routes each picture tap to the curtain style list. Every
 * tap sends the device's unique id, a rod version number (1, 2 or 3 for the V2, V3 and V4
 * pictures) and the skip-guide flag taken unchanged from the launching intent.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified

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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.ServerImageLoader
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainRodGuideBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter so other modules can open this screen through a route path instead of a
 * class reference.
 */
@Route(path = RoutePath.deviceCurtainRodGuide)
class CurtainRodGuideActivity : DeviceOperateActivity<ActivityCurtainRodGuideBinding>() {
    override fun binding() = ActivityCurtainRodGuideBinding.inflate(layoutInflater)

    override fun setup() {
        // The parent setup runs first, so the base screen is prepared before the bar and click
        // handlers are added.
        super.setup()

        val topbar = binding.topbar

        // Title bar: bold single-line title, back button and a hidden right text action
        val titleView = TextView(this).apply {
            // The dimension resource is resolved to pixels, so the size is applied with the pixel
            // unit rather than as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.curtain_installation_guide_title)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen,
            // so a long title ends with an ellipsis on one line.
            maxWidth = (getScreenWidth(this@CurtainRodGuideActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@CurtainRodGuideActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@CurtainRodGuideActivity, 40),
                dp2px(this@CurtainRodGuideActivity, 40)
            ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(this@CurtainRodGuideActivity, 8),
                dp2px(this@CurtainRodGuideActivity, 8),
                dp2px(this@CurtainRodGuideActivity, 8),
                dp2px(this@CurtainRodGuideActivity, 8)
            )
        }
        // The left view is registered under the left_back_icon id, which other code can use to
        // look it up.
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right action is created empty and hidden, and its click listener does nothing, so it
        // only holds the bar's right slot.
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@CurtainRodGuideActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@CurtainRodGuideActivity, 8), 0,
                QMUIDisplayHelper.dp2px(this@CurtainRodGuideActivity, 8), 0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // If the color lookup or the translucent status bar call throws, the stack trace is
        // printed and setup carries on without those changes.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode is set outside the try block, so it is applied even when the translucent call
        // fails.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Defaults to false when the launching intent has no such extra.
        val enableSkipGuide = intent.getBooleanExtra("curtainEnableSkipGuide", false)

        // Shown on every run of setup, before the pictures load.
        TipUtil.showConfirmDialog(
            this,
            getString(R.string.curtain_edition_tip)
        )
        // One loader instance fetches all three pictures, each by its own server picture key.
        ServerImageLoader().apply {
            loadCurtainServerPic(binding.ivRodV2, "rail_instal_pic1_2")
            loadCurtainServerPic(binding.ivRodV3, "rail_instal_pic2_3")
            loadCurtainServerPic(binding.ivRodV4, "rail_instal_pic4")
        }

        // V2
        binding.ivRodV2.setOnClickListener {
            ARouterUtil.navigation(
                this, "/device/deviceCurtainStyleList",
                "deviceMac", device!!.uniqueId(),
                "curtainRodVersion", 1,
                "curtainEnableSkipGuide", enableSkipGuide
            )
        }

        // V3
        binding.ivRodV3.setOnClickListener {
            ARouterUtil.navigation(
                this, "/device/deviceCurtainStyleList",
                "deviceMac", device!!.uniqueId(),
                "curtainRodVersion", 2,
                "curtainEnableSkipGuide", enableSkipGuide
            )
        }
        // V4
        binding.ivRodV4.setOnClickListener {
            ARouterUtil.navigation(
                this, "/device/deviceCurtainStyleList",
                "deviceMac", device!!.uniqueId(),
                "curtainRodVersion", 3,
                "curtainEnableSkipGuide", enableSkipGuide
            )
        }
    }
}
