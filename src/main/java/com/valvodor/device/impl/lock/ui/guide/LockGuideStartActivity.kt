/*
 * Shows the lock guide start screen, with a custom top bar and two ways forward: a button that
 * goes straight to recalibration, and a bottom sheet offering an installation video or a picture
 * guide. setup builds the bar, reads the lockAddSlave extra into addSlave, builds the sheet
 * through initDialog and only then wires the buttons, so the sheet exists before tvProcess can
 * show it. Each route out passes the device's uniqueId as deviceMac and forwards addSlave
 * unchanged. Back presses close the sheet before the screen is left.
 */
package com.valvodor.device.impl.lock.ui.guide

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.route.VideoPageAction
import com.valvodor.common.ui.video.VideoPlayerActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityLockGuideStartBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

@Route(path = RoutePath.deviceLockGuideStart)
class LockGuideStartActivity: DeviceOperateActivity<ActivityLockGuideStartBinding>() {
    /**
     * Built once by initDialog during setup; it is lateinit, so onBackPressed and the tvProcess
     * listener depend on setup having run first.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Copied from the lockAddSlave intent extra, false when the extra is absent, and passed on to
     * every screen this one opens.
     */
    private var addSlave = false

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        // Centered bold title
        val titleView = TextView(this)
        // The dimension is passed with COMPLEX_UNIT_PX, so the resolved value is used as raw
        // pixels and is not scaled again as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.smart_lock_install_success)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px wide screen; longer
        // titles are cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        // Back button on the left
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // Goes through onBackPressed, so the toolbar button gets the same sheet-first back
        // handling as the system back key.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // Hidden text action on the right
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // Kept GONE with empty text, so it takes no space in the bar.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception from the color lookup or the translucent call is printed, and setup
        // carries on with the bar left as it was.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which stay readable over the white background
        // set just above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        addSlave = intent.getBooleanExtra("lockAddSlave", false)

        initDialog()
        // Direct path: asks the recalibration screen to show its magnet guide (lockShowMagnetGuide
        // true), unlike the video path in initDialog, which sends false.
        binding.btnInstalled.setOnClickListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceLockReCalibrate",
                "deviceMac", device!!.uniqueId(),
                "lockShowMagnetGuide", true,
                "lockAddSlave", addSlave
            )
        }
        // bottomSheetDialog is already built here because initDialog ran on the line before these
        // listeners were set.
        binding.tvProcess.setOnClickListener {
            bottomSheetDialog.show()
        }
    }

    /**
     * While the sheet is open, back only dismisses it; a second back then runs the default
     * handling.
     */
    override fun onBackPressed() {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds the chooser sheet; each option dismisses the sheet before opening the next screen, so
     * it is not still showing when the user returns.
     */
    private fun initDialog() {
        bottomSheetDialog =
            BottomSheetDialog(this, R.style.AlertDialogStyle)
        val layout = layoutInflater.inflate(R.layout.dialog_lock_user_guide_bottom, null)
        val videoCl = layout.findViewById<ConstraintLayout>(R.id.video_cl)
        val pictureCl = layout.findViewById<ConstraintLayout>(R.id.picture_cl)
        videoCl.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Carries a label, the recalibration route and a flat key/value array in the same
            // order as the navigation calls, here with lockShowMagnetGuide false; it is handed to
            // the video player together with the title and video strings.
            val action = VideoPageAction(
                getString(R.string.smart_lock_to_calibrate),
                "/device/deviceLockReCalibrate",
                arrayOf(
                    "deviceMac", device!!.uniqueId(),
                    "lockShowMagnetGuide", false,
                    "lockAddSlave", addSlave
                )
            )
            VideoPlayerActivity.launch(this, getString(R.string.curtain_installation_guide_title), getString(R.string.lock_install_guide_video), action)
        }
        // Picture path opens the step-by-step guide, passing only deviceMac and lockAddSlave.
        pictureCl.setOnClickListener {
            bottomSheetDialog.dismiss()
            ARouterUtil.navigation(
                this,
                "/device/deviceLockGuideStep",
                "deviceMac", device!!.uniqueId(),
                "lockAddSlave", addSlave
            )
        }
        bottomSheetDialog.setContentView(layout)
    }
}
