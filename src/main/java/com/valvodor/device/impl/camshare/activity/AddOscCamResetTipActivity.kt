/*
 * Shows a reset-instructions screen for adding a camera, then moves on to the BLE add flow.
 * setup() runs the superclass setup first, picks a title from the "ADD_TYPE" extra and builds the
 * top bar in code through initTopbar. It then starts a looping animation and wires Next to route
 * on with the device type, the "isResetWifi" flag and the device id. It depends on binding and
 * device from DeviceOperateActivity.
 */
package com.valvodor.device.impl.camshare.activity

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityAddPanTiltCameraResetTipBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceAddBatteryCam)
class AddOscCamResetTipActivity : DeviceOperateActivity<ActivityAddPanTiltCameraResetTipBinding>() {

    override fun setup() {
        super.setup()
        // If the extras or the key are missing, type falls back to the WoBatteryCam code, so it is
        // never null.
        val type = intent?.extras?.getString("ADD_TYPE") ?: DeviceType.WoBatteryCam.code
        // Only WoOSC2 gets the 2k title. WoBatteryCam and any unrecognised type both get
        // cam_add_osc_title.
        val titleRes = if (type == DeviceType.WoBatteryCam.code) {
            R.string.cam_add_osc_title
        } else if (type == DeviceType.WoOSC2.code) {
            R.string.cam_add_osc2k_title
        } else {
            R.string.cam_add_osc_title
        }
        initTopbar(titleRes)


        binding.tvResetStepOneTip.text = getString(R.string.outdooor_camera_reset_tip1)

        binding.ivCamera.run {
            imageAssetsFolder = "outdoor_cam_reset_images/"
            // A value of -1 makes the animation repeat without end, while its frames load from the
            // assets folder set above.
            repeatCount = -1
            setAnimation(R.raw.outdoor_cam_reset_images)
        }
        binding.btnNext.setOnClickListener {

            // The flag is read when Next is clicked, not in setup, and is false when the extra is
            // absent.
            val isResetWifi = intent.getBooleanExtra("isResetWifi", false)
            // Arguments go as flat key/value pairs. With no device, deviceMac is sent as an empty
            // string.
            ARouterUtil.navigation(
                this,
                "/device/deviceAddCamOscBle",
                arrayOf("deviceType", type, "isResetWifi", isResetWifi, "deviceMac", device?.uniqueId() ?: "")
            )
        }

    }

    private fun initTopbar(titleRes: Int) {
        val activity: Activity = this
        val topBarWrapper = binding.topbar
        val titleTextView = TextView(activity).apply {
            // The dimension comes back in pixels, which is why the size is set with
            // COMPLEX_UNIT_PX rather than SP.
            val titleTxtSize = resIdToDimens(com.tuya.ota.R.dimen.sp_16)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTxtSize)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = activity.getString(titleRes)
        }
        titleTextView.visibility = View.VISIBLE
        // The title is capped at 60% of screen width, so a 1080 px screen gives 648 px, and longer
        // text is cut to one line with an end ellipsis.
        titleTextView.maxWidth = (activity.getScreenWidth() * 0.6).toInt()
        titleTextView.ellipsize = TextUtils.TruncateAt.END
        titleTextView.maxLines = 1
        titleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(activity,
                R.color.cc4
             ))
        topBarWrapper.setCenterView(titleTextView)


        val alphaButton = QMUIAlphaImageButton(activity)
        alphaButton.layoutParams = android.widget.RelativeLayout.LayoutParams(
            activity.dp2px(40),
            activity.dp2px(40)
        ).apply {
            addRule(android.widget.RelativeLayout.CENTER_VERTICAL)
        }
        alphaButton.setImageResource(R.mipmap.common_back_black)
        alphaButton.setOnClickListener {
            activity.onBackPressed()
        }
        alphaButton.setPadding(
            activity.dp2px(8),
            activity.dp2px(8),
            activity.dp2px(8),
            activity.dp2px(8)
        )
        // The back button is added under the left_back_icon id and calls onBackPressed when
        // tapped.
        topBarWrapper.addLeftView(alphaButton, R.id.left_back_icon)

        val leftAlphaTextView = QMUIAlphaTextView(activity).apply {
            setTextColor(androidx.core.content.ContextCompat.getColor(activity,
                    R.color.cc4
                 ))
            text = ""
            // The right text view is empty, hidden and has a no-op click listener, so it only
            // fills the wrapper's right slot.
            visibility = View.GONE
        }
        leftAlphaTextView.setPadding(
            QMUIDisplayHelper.dp2px(activity, 8),
            0, QMUIDisplayHelper.dp2px(activity, 8), 0
        )
        leftAlphaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val params = android.widget.RelativeLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.addRule(android.widget.RelativeLayout.CENTER_VERTICAL)
        leftAlphaTextView.setGravity(Gravity.CENTER_VERTICAL)
        leftAlphaTextView.setOnClickListener { }
        topBarWrapper.addRightView(leftAlphaTextView, R.id.top_bar_right_text, params)
        // A failed colour lookup or status-bar call is printed and skipped. The light status bar
        // mode below is still applied.
        try {
            topBarWrapper.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    this,
                    com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this, androidx.core.content.ContextCompat.getColor(
                    this, com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper instance is not stored. Only its constructor's work on the passed views
        // takes effect.
        QMUITopBarWrapper(
            alphaButton,
            titleTextView,
            leftAlphaTextView,
            topBarWrapper
        )
    }

}
