/*
 * Shows the curtain guide menu: setup builds the top bar by hand with a bold centered title, a
 * back button and a hidden right text, then wires each guide row to a destination. Most rows pass
 * a literal route path to the inherited toOperatePage. The uninstall row launches
 * VideoPlayerActivity with texts and a video address taken from string resources. The trouble row
 * opens a web page in a Custom Tab. Every view is reached through the binding property, which
 * holds the layout inflated by binding().
 */
package com.valvodor.device.impl.curtain.ui.activity.guide

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.route.VideoPageAction
import com.valvodor.common.ui.video.VideoPlayerActivity
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.databinding.ActivityCurtainGuideListBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered under RoutePath.deviceCurtainGuideList so the router can open it by path; the generic
 * parameter fixes which layout binding the base class works with.
 */
@Route(path = RoutePath.deviceCurtainGuideList)
class CurtainGuideListActivity : DeviceOperateActivity<ActivityCurtainGuideListBinding>() {

    override fun binding(): ActivityCurtainGuideListBinding =
        ActivityCurtainGuideListBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        val context: Context = this
        val topbar: QMUITopBarLayout = binding.topbar

        // Title in the center of the top bar
        val titleView = TextView(context).apply {
            // The size unit is raw pixels, so the value from resIdToDimens is applied as a pixel
            // size with no further scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.string_faq)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, for example 648 px on a 1080 px wide
            // screen; longer text is cut to one line ending in an ellipsis.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(context).apply {
            // A fixed 40 dp square, centered vertically in the bar; the 8 dp padding on every side
            // leaves 24 dp for the icon.
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                // Tapping back behaves the same as the system back key.
                onBackPressed()
            }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden text on the right
        val rightTextView = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            // GONE with empty text, so it takes no space and shows nothing, yet it is still added
            // under top_bar_right_text.
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        // Fills the bar's height and wraps its width, so the CENTER_VERTICAL gravity set below
        // centers the text within the bar.
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // If the color lookup or the translucent status bar call throws, only a stack trace is
        // printed and setup goes on to wire the rows.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs outside the try, after the translucent call, so light mode is set even when that
        // call failed.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Each of these rows hands a literal path string to the inherited toOperatePage.
        binding.sivGuideURail.setOnSettingItemListener {
            toOperatePage("/device/deviceCurtainURailVersionList")
        }
        binding.sivGuideRod.setOnSettingItemListener {
            toOperatePage("/device/deviceCurtainRodGuide")
        }
        binding.sivGuideIRail.setOnSettingItemListener {
            toOperatePage("/device/CurtainIRailGuide")
        }
        binding.sivUninstall.setOnSettingItemListener {
            // The title, the video address and the closing tip all come from string resources; the
            // page action carries a finish label, a null and an empty array.
            VideoPlayerActivity.launch(
                this,
                getString(R.string.curtain_user_curtain_uninstall_guide),
                getString(R.string.curtain_rail_uninstall_guide_video_address),
                VideoPageAction(
                    getString(com.tuya.ota.R.string.finish),
                    null, arrayOf(),
                    getString(R.string.curtain_uninstall_tip)
                )
            )
        }
        binding.sivReset.setOnSettingItemListener {
            toOperatePage("/device/deviceCurtainResetGuide")
        }
        binding.sivTrouble.setOnSettingItemListener {
            // The FAQ address is read from a string resource and parsed as is; WebviewFallback is
            // passed for the case where the Custom Tab cannot be shown.
            CustomTabActivityHelper.openCustomTab(
                this, CustomTabsIntent.Builder().build(),
                Uri.parse(getString(R.string.curtain_faq_second)),
                WebviewFallback()
            )
        }
    }
}
