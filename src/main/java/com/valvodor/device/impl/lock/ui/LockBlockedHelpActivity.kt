/*
 * Shows the help screen for a blocked lock, offering either recalibration or a feedback request.
 * setup builds the top bar by hand: a bold one-line title, a back button and a hidden right-side
 * text view. It then wires the two action buttons. Recalibrate opens an operate page only when the
 * device run data says it was seen over Bluetooth, and shows a tip dialog otherwise. Get help
 * sends an ordered set of product details to the user service. currentFamilyRole decides whether
 * the recalibrate button shows, based on FamilyRole.MANAGER.
 */
package com.valvodor.device.impl.lock.ui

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.setTextPartBold
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IUserService
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.databinding.ActivityLockBlockedHelpBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

/**
 * Registered with ARouter under RoutePath.lockBlockedTips, so other modules open this screen by
 * path rather than by class.
 */
@Route(path = RoutePath.lockBlockedTips)
class LockBlockedHelpActivity: DeviceOperateActivity<ActivityLockBlockedHelpBinding>() {
    override fun setup() {
        super.setup()
        // Title bar: bold centered title, back button on the left, hidden text action on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.common_emergency_recover)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width. On a 1080 px wide screen that is 648 px, and
        // a longer title is cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // A 40 dp square touch area with 8 dp padding on every side leaves 24 dp for the back
        // icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        val backPadding = dp2px(this, 8)
        backButton.setPadding(backPadding, backPadding, backPadding, backPadding)
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // Added with an empty label, GONE visibility and a no-op click listener, so it holds the
        // top_bar_right_text slot but takes no space.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Any exception from the color lookup or the translucent status bar call is only printed.
        // Setup then continues to light mode and the button wiring.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        binding.btnRecalibrate.clickWithTrigger {
            // The non-null assertion means this handler throws if device is still null when
            // clicked.
            val device = device!!
            // Recalibration is allowed only when WO_BLE_SCANNED is true. Otherwise a dialog with a
            // single OK button explains that Bluetooth is unavailable, and no navigation happens.
            if (device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                toOperatePage("/device/deviceLockReCalibrate")
            } else {
                IosTipDialog.Builder(this)
                    .setTitle(getString(R.string.lock_lock_blocked_ble_unavailable))
                    .setShowOKButton(true)
                    .setOkTextColor(resources.getColor(R.color.link_text_color))
                    .setOkText(getString(R.string.nfc_got_it))
                    .build().show()
            }
        }
        binding.btnGetHelp.clickWithTrigger {
            val service =
                ARouter.getInstance().build("/user/userService").navigation() as IUserService
            // linkedMapOf keeps insertion order, so the entries reach submitFeedback as question
            // type, product type, then MAC.
            val infos = linkedMapOf<String, String>()
            infos["Question Type"] = getString(R.string.feedback_question_type_product)
            infos["Product Type"] = DeviceType.getShowingName(DeviceType.WoLock, this@LockBlockedHelpActivity)
            // Unlike the recalibrate handler, this one tolerates a null device and sends an empty
            // string as the MAC.
            infos["Product Mac"] = device?.uniqueId() ?: ""
            service.submitFeedback(infos)
        }
        binding.tvDesc1.setTextPartBold(getString(R.string.lock_emergency_desc2), R.color.cc4, getString(R.string.lock_emergency_take_keys))
    }

    /**
     * Runs the base role handling first, then ties the recalibrate button's visibility to
     * FamilyRole.MANAGER through visibleWithRole.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        binding.btnRecalibrate.visibleWithRole(FamilyRole.MANAGER)
    }
}
