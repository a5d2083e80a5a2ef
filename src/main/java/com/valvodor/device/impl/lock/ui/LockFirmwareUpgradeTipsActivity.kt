/*
 * Shows a notice before a lock's firmware upgrade and, once the user agrees, opens the upgrade
 * screen. setup() builds a custom top bar, copies three launch extras into fields, fills the
 * notice views and wires the action button. A tap on that button first runs checkDeviceBattery(),
 * and only a passing check leads to navigation. The stored extras are forwarded unchanged,
 * together with the inherited device's uniqueId().
 */
package com.valvodor.device.impl.lock.ui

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityLockFirmwareUpgradeTipsBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.util.LowBatteryManager

@Route(path = RoutePath.deviceLockUpgradeTips)
class LockFirmwareUpgradeTipsActivity : DeviceOperateActivity<ActivityLockFirmwareUpgradeTipsBinding>() {

    /**
     * Filled from the launching intent in setup() and read only when building the upgrade route;
     * absent extras leave false, false and 0.
     */
    private var addSlave = false
    private var lockIsKit = false
    private var targetVersion = 0

    override fun setup() {
        super.setup()
        // Title bar: centered title, back button on the left, hidden text button on the right
        val topbar: QMUITopBarLayout = getBinding().topbar
        val context: Context = this
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.lock_ota_firmware_update)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so a 1080 px screen allows 648 px. With one
        // line and END ellipsizing, a long title is cut with an ellipsis.
        titleView.maxWidth = (context.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context)
        // The back button is a 40 dp square with 8 dp padding on every side, which leaves a 24 dp
        // area for the icon.
        val backParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Both calls resolve a colour from another module's resources; any exception is only
        // printed, so the rest of setup() still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode draws dark status bar icons so they stay visible on the white bar set just
        // above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // The keys must match those used by whoever starts this screen; a mismatch silently yields
        // the defaults.
        addSlave = intent.getBooleanExtra("lockAddSlave", false)
        lockIsKit = intent.getBooleanExtra("lockIsKit", false)
        targetVersion = intent.getIntExtra("targetVersion", 0)

        // The shared layout is put into its initial notice state: progress text hidden and the
        // action button visible with the upgrade label.
        getBinding().lavUpdate.setImageResource(R.mipmap.firmware_ota_init)
        getBinding().tvTitle.setText(R.string.lock_important_firmware)
        getBinding().tvContent.setText(R.string.lock_important_firmware_tips)
        getBinding().tvProgress.visibility = View.GONE
        getBinding().btnAction.visibility = View.VISIBLE
        getBinding().btnAction.setText(R.string.proceed_to_upgrade)
        getBinding().btnAction.setOnClickListener {
            // A failed check has already shown a dialog, so the tap ends here and the user must
            // tap again after charging.
            if (!checkDeviceBattery()) {
                return@setOnClickListener
            }
            // Arguments after the path alternate key and value. device!! throws if the inherited
            // device is null at tap time.
            ARouterUtil.navigation(
                this, "/device/deviceLockUpgrade", "deviceMac", device!!.uniqueId(),
                "lockIsKit", lockIsKit, "lockAddSlave", addSlave, "targetVersion", targetVersion
            )
        }

    }

    /**
     * Returns false and shows an acknowledge-only dialog when LowBatteryManager reports the
     * battery too low for an upgrade; otherwise returns true without any UI. It also dereferences
     * device with !!.
     */
    private fun checkDeviceBattery(): Boolean {
        if (LowBatteryManager.isOTALowBattery(device!!)) {
            WoAlertDialog.Builder(this)
                .title(R.string.ota_low_battery_title)
                .content(R.string.ota_low_battery_msg)
                .positiveText(R.string.nfc_got_it)
                .show()
            return false
        }
        return true
    }
}
