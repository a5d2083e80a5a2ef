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

    private var addSlave = false
    private var lockIsKit = false
    private var targetVersion = 0

    override fun setup() {
        super.setup()
        // Title bar: centered title, back button on the left, hidden text button on the right
        val topbar: QMUITopBarLayout = getBinding().topbar
        val context: Context = this
        val view = TextView(context)
        // The unit is PX, so the dimension must already be resolved to pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        view.text = getString(R.string.lock_ota_firmware_update)
        view.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, ellipsized on one
        // line.
        view.maxWidth = (context.getScreenWidth() * 0.6).toInt()
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
        view.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(view)
        val button = QMUIAlphaImageButton(context)
        val params = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        button.layoutParams = params
        button.setImageResource(R.mipmap.common_back_black)
        button.setOnClickListener { onBackPressed() }
        button.setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        topbar.addLeftView(button, R.id.left_back_icon)
        val view1 = QMUIAlphaTextView(context)
        view1.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        view1.text = ""
        // Kept hidden with empty text and a no-op click, but still added so the wrapper gets all
        // three views.
        view1.visibility = View.GONE
        view1.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val params1 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params1.addRule(RelativeLayout.CENTER_VERTICAL)
        view1.gravity = Gravity.CENTER_VERTICAL
        view1.setOnClickListener { }
        topbar.addRightView(view1, R.id.top_bar_right_text, params1)
        // A failure to set the white background or translucent status bar is only logged; setup
        // continues, and light status bar mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(button, view, view1, topbar)

        addSlave = intent.getBooleanExtra("lockAddSlave", false)
        lockIsKit = intent.getBooleanExtra("lockIsKit", false)
        // Missing extras default to false and 0, which are forwarded as they are.
        targetVersion = intent.getIntExtra("targetVersion", 0)

        getBinding().lavUpdate.setImageResource(R.mipmap.firmware_ota_init)
        getBinding().tvTitle.setText(R.string.lock_important_firmware)
        getBinding().tvContent.setText(R.string.lock_important_firmware_tips)
        getBinding().tvProgress.visibility = View.GONE
        getBinding().btnAction.visibility = View.VISIBLE
        getBinding().btnAction.setText(R.string.proceed_to_upgrade)
        getBinding().btnAction.setOnClickListener {
            // Stops here when the battery is too low for an upgrade; the dialog in
            // checkDeviceBattery is the only feedback, and no navigation happens.
            if (!checkDeviceBattery()) {
                return@setOnClickListener
            }
            // Forwards the three values read from the intent under the same keys, so the upgrade
            // screen gets them unchanged. Throws if device is still null at click time.
            ARouterUtil.navigation(
                this, "/device/deviceLockUpgrade", "deviceMac", device!!.uniqueId(),
                "lockIsKit", lockIsKit, "lockAddSlave", addSlave, "targetVersion", targetVersion
            )
        }

    }

    private fun checkDeviceBattery(): Boolean {
        // Shows a dismiss-only dialog and returns false, so the caller skips navigation.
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
