/*
 * Shows the first step of adding an indoor camera, which is a reset instruction with a looping
 * animation and a Next button that opens the second step. setup builds the top bar by hand: a bold
 * one-line title, a back button and a hidden right text view. It hands these three views and the
 * bar to QMUITopBarWrapper. Before that, the bar and status bar are tinted white and the status
 * icons are switched to dark.
 */
package com.valvodor.device.impl.camera.ui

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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityAddPanTiltCameraResetTipBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered under RoutePath.deviceAddCameraStep1, so ARouter navigation to that path opens this
 * screen.
 */
@Route(path = RoutePath.deviceAddCameraStep1)
class AddCameraResetTipActivity : BaseActivity<ActivityAddPanTiltCameraResetTipBinding>() {
    override fun binding() = ActivityAddPanTiltCameraResetTipBinding.inflate(layoutInflater)

    override fun setup() {

        //标题
        val titleText = getString(R.string.add_indoor_camera)
        val titleTv = TextView(this@AddCameraResetTipActivity)
        // resIdToDimens already yields pixels, so the unit is COMPLEX_UNIT_PX, and the value is
        // not scaled again as SP.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        titleTv.text = titleText
        titleTv.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen. A
        // longer title ends in an ellipsis on a single line.
        val maxWidth = (getScreenWidth(this@AddCameraResetTipActivity) * 0.6).toInt()
        titleTv.maxWidth = maxWidth
        titleTv.ellipsize = TextUtils.TruncateAt.END
        titleTv.setMaxLines(1)
        titleTv.setTextColor(ContextCompat.getColor(this@AddCameraResetTipActivity, R.color.cc4))
        binding.topbar.setCenterView(titleTv)

        // back
        val backButton = QMUIAlphaImageButton(this).apply {
            // A 40 dp square with 8 dp padding on each side leaves a 24 dp area for the back icon.
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
                .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }.also { binding.topbar.addLeftView(it, R.id.left_back_icon) }

        // rightText
        val rightTv = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@AddCameraResetTipActivity, R.color.cc4))
            text = ""
            // The right text starts hidden with empty text, and the click listener attached below
            // does nothing.
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(context, 8),
                0,
                QMUIDisplayHelper.dp2px(context, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }.also {
            binding.topbar.addRightView(it, R.id.top_bar_right_text, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                it.gravity = Gravity.CENTER_VERTICAL
                it.setOnClickListener {
                }
            })
        }
        //标题栏与状态栏背景为白色，状态栏图标为深色
        try {
            // A failure while tinting is only printed, so setup still goes on to the light-mode
            // call and the rest of the screen.
            binding.topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dark status bar icons keep them visible against the white background set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleTv, rightTv, binding.topbar)

        binding.tvResetStepOneTip.text = getString(R.string.indoor_camera_reset_tip1)
        binding.ivCamera.setImageAssetsFolder("indoor_cam_reset_images/")
        // A repeat count of -1 makes the animation loop without end. Images the animation refers
        // to are looked up in indoor_cam_reset_images/.
        binding.ivCamera.setRepeatCount(-1)
        binding.ivCamera.setAnimation(R.raw.indoor_cam_reset_images)
        binding.btnNext.setOnClickListener {
            // Opens step two with the extra "deviceType" set to the code of DeviceType.WoCamera.
            ARouterUtil.navigation(this, "/device/deviceAddCameraStep2", "deviceType", DeviceType.WoCamera.code)
        }
    }

}
