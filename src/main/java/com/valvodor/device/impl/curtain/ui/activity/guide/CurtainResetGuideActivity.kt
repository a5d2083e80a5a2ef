/*
 * Shows the guide page behind RoutePath.deviceCurtainResetGuide. setup builds the same hand-made
 * top bar as the guide list, this time titled with curtain_init. It then makes the finish button
 * close the screen and finally calls initView. initView reads the inherited device and, for
 * WoButton devices only, hides the finish button and swaps in a different image and text. Because
 * initView runs last, its changes win over the defaults that setup and the layout provide.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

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
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityCurtainResetGuideBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered under RoutePath.deviceCurtainResetGuide so the router can open it by path.
 */
@Route(path = RoutePath.deviceCurtainResetGuide)
class CurtainResetGuideActivity : DeviceOperateActivity<ActivityCurtainResetGuideBinding>() {

    override fun binding(): ActivityCurtainResetGuideBinding =
        ActivityCurtainResetGuideBinding.inflate(layoutInflater)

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
            text = getString(R.string.curtain_init)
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
                onBackPressed()
            }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden text on the right
        val rightTextView = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            // GONE with empty text, so it occupies no space and shows nothing, and its empty click
            // listener does nothing.
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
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
        // printed and setup still reaches initView.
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

        // The finish button only closes this screen; for WoButton devices initView hides it.
        binding.btnFinish.setOnClickListener { finish() }
        // Called last so its device-specific changes override the layout defaults and the finish
        // button set up above.
        initView()
    }

    /**
     * Compares the device's devType with DeviceType.WoButton.code; any other type keeps the
     * layout's own image, text and visible finish button. The !! means a device must be set by the
     * time this runs, or it throws.
     */
    private fun initView() {
        if (device!!.devType == DeviceType.WoButton.code) {
            binding.btnFinish.visibility = View.GONE
            binding.guideIv.setImageResource(R.mipmap.wobutton_restore_guide)
            binding.contentTv.setText(R.string.text_wobutton_initialize_guide)
        }
    }
}
