/*
 * Shows the reset instructions for adding a pan-tilt camera. It picks a title from the device type
 * code passed in the launch intent and builds the top bar by hand. It then starts a looping
 * animation and sends the same type code, plus a Wi-Fi reset flag, to the next add step when the
 * user taps Next.
 */
package com.valvodor.device.impl.camera.pantilt

import android.animation.ValueAnimator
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

@Route(path = RoutePath.deviceAddPanTilt)
class AddPanTiltCamResetTipActivity : BaseActivity<ActivityAddPanTiltCameraResetTipBinding>() {
    override fun setup() {

        // If the intent, its extras or the "ADD_TYPE" key is missing, this falls back to the
        // WoPanTiltCam code, which matches no branch below and so gets the generic title.
        val addDescrip = intent?.extras?.getString("ADD_TYPE") ?: DeviceType.WoPanTiltCam.code
        // Branches are tried in order and the first equal code wins; any code not listed,
        // including the default, uses add_pan_tilt_camera.
        val title = when {
            addDescrip == DeviceType.WoCamKvs5mp.code-> R.string.add_ptc_5mp_title
            addDescrip == DeviceType.WoPanTiltCam3MP.code-> R.string.add_pan_tilt_camera_2K
            addDescrip == DeviceType.WoCamKvs.code-> R.string.ptc_3mp_pro_add
           else -> R.string.add_pan_tilt_camera
        }

        // 标题栏：居中标题、左侧返回键、右侧隐藏文字按钮
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        // The dimension resource resolves to pixels, so the unit here is PX, while the right text
        // below uses 16 SP directly.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(title)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and kept to one line with an end ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // The button is 40 dp square with 8 dp padding on each side, leaving 24 dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The right text is empty and GONE, so it takes no space in the bar even though it is
        // added below.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If setting the white background or the translucent status bar throws, the error is only
        // printed and setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode makes the status bar icons dark so they show against the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        binding.tvResetStepOneTip.text = getString(R.string.camera_reset_tip1)

        // Image files that the animation refers to are looked up under this assets folder, and
        // INFINITE makes the animation loop until the screen closes.
        binding.ivCamera.imageAssetsFolder = "pan_tilt_cam_reset_images/"
        binding.ivCamera.repeatCount = ValueAnimator.INFINITE
        binding.ivCamera.setAnimation(R.raw.pan_tilt_cam_reset_images)

        binding.btnNext.setOnClickListener {
            // The flag is read on each tap from the launch intent and defaults to false when
            // absent.
            val reset = intent.getBooleanExtra("isResetWifi", false)

            // The array alternates keys and values: "deviceType" gets the possibly defaulted code
            // from above, and "isResetWifi" gets the flag.
            ARouterUtil.navigation(
                this,
                "/device/deviceAddCameraStep2",
                arrayOf("deviceType", addDescrip, "isResetWifi", reset)
            )
        }

    }




}
