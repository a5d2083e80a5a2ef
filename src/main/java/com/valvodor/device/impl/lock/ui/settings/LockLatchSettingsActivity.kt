/*
 * Shows one lock setting, the latch mode, as a switch. setup builds a custom top bar, loads the
 * device state through initData and then attaches the switch handler. onResume calls initData
 * again, so the switch and both flags are refreshed each time the screen comes back to the front.
 * Flipping the switch does not change the device here: it opens a dialog that leads to
 * recalibration when the firmware supports the latch, or to a firmware upgrade otherwise.
 * Cancelling that dialog puts the switch back without firing its listener.
 */
package com.valvodor.device.impl.lock.ui.settings

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockLatchSettingsBinding
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

/**
 * The screen is opened by route path and uses the inherited device with !! and a cast to
 * PhysicalDevice, so it must be opened for a physical device that is already set.
 */
@Route(path = RoutePath.lockLatchSettings)
class LockLatchSettingsActivity : DeviceOperateActivity<ActivityLockLatchSettingsBinding>() {

    //是否扫描到BLE广播
    private var bleAvailable: Boolean = false

    //是否支持锁舌锁功能
    private var supportLatch = false

    override fun setup() {
        super.setup()
        // 标题栏：居中标题、左侧返回按钮、隐藏的右侧文字
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The size comes from a dimension resource already in pixels, so the unit is
        // COMPLEX_UNIT_PX, while the right text uses a plain 16 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.lock_settings_latch)
        titleView.visibility = View.VISIBLE
        // The title can take at most 60% of the screen width, for example 648 px on a 1080 px
        // screen, and longer titles end in an ellipsis on a single line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The white bar and translucent status bar are set inside try, so a failure is only logged
        // and setup still goes on to light mode and the switch wiring.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // State is loaded before the listener is attached, so the switch shows the stored lock
        // type and supportLatch is set before the first tap.
        initData()
        binding.sivLatch.setSwitchSettingClick(0, device!!) {
                _: CompoundButton, checked: Boolean ->
                val dlg: IosTipDialog.Builder = IosTipDialog.Builder(this)
                // With bleVersion 63 the user gets the upgrade dialog; with 64 or higher the user
                // gets the recalibration dialog.
                if (supportLatch) {
                    dlg.setTitle(getString(if (checked) R.string.lock_on_latch_set_need_recalibrate
                    else R.string.lock_off_latch_set_need_recalibrate))
                    // On confirm, the recalibration page gets the device uniqueId as deviceMac,
                    // plus designateType "NightLatchLock" when turning on or an empty string when
                    // turning off.
                    dlg.setCancelText(getString(R.string.dialog_action_cacnel))
                        .setEnsureText(getString(R.string.dialog_action_ok))
                        .setEnsureTextColor(resources.getColor(R.color.link_text_color))
                        .setEnsureClickListener { dialog ->
                            dialog.dismiss()
                            //开启/关闭锁舌锁之后 重新校准
                            ARouterUtil.navigation(this@LockLatchSettingsActivity,
                                "/device/deviceLockReCalibrate",
                                "deviceMac", device!!.uniqueId(), "designateType",
                                if (checked) "NightLatchLock" else "")
                        }.setCancelCickListener { dialog ->
                            binding.sivLatch.setRightSwitchCheckedNoEvent(!checked)
                            // Cancelling puts the switch back to its previous state without an
                            // event, so the dialog does not open again.
                            dialog.dismiss()
                        }
                } else {
                    // On confirm, the firmware page gets targetVersion 64, which is the same value
                    // that supportLatch checks, and autoFinish true.
                    dlg.setTitle(getString(R.string.device_function_need_upgrade))
                        .setCancelText(getString(R.string.dialog_action_cacnel))
                        .setEnsureText(getString(R.string.common_upgrade_app))
                        .setEnsureTextColor(resources.getColor(R.color.link_text_color))
                        .setEnsureClickListener { dialog ->
                            dialog.dismiss()
                            //跳到升级页面
                            ARouterUtil.navigation(this@LockLatchSettingsActivity,
                                "/device/deviceLockFirmware",
                                "deviceMac", device!!.uniqueId(), "targetVersion",
                                64, "autoFinish", true)
                        }
                        .setCancelCickListener { dialog ->
                            binding.sivLatch.setRightSwitchCheckedNoEvent(!checked)
                            dialog.dismiss()
                        }
                }
                // Each toggle builds and shows one dialog from whichever branch ran.
                dlg.build().show()

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means a new bleVersion or lockType shows up on return, for example after
        // recalibration or an upgrade.
        initData()
    }


    private fun initData() {
        val physical = device as PhysicalDevice
        // This value is read again on every resume, so the branch chosen by the next toggle
        // follows the latest version.
        supportLatch = physical.bleVersion >= 64
        bleAvailable = physical.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        // The switch is on only when lockType is exactly "NightLatchLock"; a missing value falls
        // back to "" and shows off, and NoEvent keeps this update from opening the dialog.
        binding.sivLatch.setRightSwitchCheckedNoEvent(physical.getMeta(
            "lockType", "") == "NightLatchLock")
    }

}
