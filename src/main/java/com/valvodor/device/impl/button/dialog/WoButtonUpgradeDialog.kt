/*
 * Asks the user to confirm a button firmware upgrade, with the upgrade button locked for a
 * countdown each time the dialog is shown. Confirming closes the dialog and refreshes the device's
 * hardware info behind a loading spinner. It then picks a firmware URL by chip type, stores the
 * OTA info as memory data and navigates to the common OTA screen using the device's unique id. Any
 * failure in that chain closes the spinner and shows a retry toast. Cancelling or dismissing the
 * dialog stops the countdown.
 */
package com.valvodor.device.impl.button.dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.color
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.device.databinding.DialogWobuttonUpgradeBinding
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.device.WoButtonDevice.Companion.NORDIC_LATEST_URL
import com.valvodor.device.impl.button.device.WoButtonDevice.Companion.REALTEK_LATEST_URL
import com.valvodor.device.impl.button.device.WoButtonDevice.Companion.SUPPORT_LOCK_VERSION
import com.valvodor.device.impl.button.usecase.WoButtonGetHardwareVersionCase
import com.valvodor.device.protocol.ota.OTAManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Description 远程按钮升级对话框
 */
class WoButtonUpgradeDialog(activity: Activity, val woButton: WoButtonDevice) : CenterDialog<DialogWobuttonUpgradeBinding>(activity) {

    private var timeJob: Job? = null

    init {
        binding.btnCancel.onClick { dismiss() }
        binding.btnUpgrade.onClick {
            // Dismissing also cancels the countdown through the dismiss listener. The upgrade
            // coroutine runs in the activity's lifecycle scope, so it keeps running after this
            // dialog closes.
            dismiss()
            toUpgrade()
        }
        setOnCancelListener { timeJob?.cancel() }
        setOnDismissListener { timeJob?.cancel() }
    }

    override fun show() {
        super.show()
        startTiming()
    }

    /**
     * 点击升级按钮
     */
    private fun toUpgrade() {
        val loadingDialog = TipUtil.loadingDialog(activity)
        (activity as FragmentActivity).lifecycleScope.launch() {
            try {
                //蓝牙连接并获取最新设备信息
                loadingDialog.show()
                WoButtonGetHardwareVersionCase().execute(woButton)
                loadingDialog.dismiss()

                //获取固件升级信息，按芯片类型设置升级地址
                val otaInfo = OTAManager.targetOTA(woButton.device, SUPPORT_LOCK_VERSION)
                // Chip set 0x03 picks REALTEK_LATEST_URL, and any other value falls back to
                // NORDIC_LATEST_URL.
                if (otaInfo.chipSet == 0x03)
                    otaInfo.bleOTAUrl = REALTEK_LATEST_URL
                else
                    otaInfo.bleOTAUrl = NORDIC_LATEST_URL

                //跳转升级界面，升级
                ARouterUtil.putMemData("otaInfoKey", otaInfo)
                ARouterUtil.navigation(activity, "/device/ota/deviceCommonFirmwareOta", "deviceMac", woButton.uniqueId())
            } catch (e: Throwable) {
                // This is needed because a failure in the hardware-version step skips the earlier
                // dismiss and would leave the spinner up.
                loadingDialog.dismiss()
                TipUtil.showToast(activity, R.string.error_please_try_again)
            }
        }
    }

    /**
     * 倒计时
     */
    private fun startTiming() {
        // Cancelling the previous job stops repeated show calls from running two countdowns over
        // the same views.
        timeJob?.cancel()
        timeJob = MainScope().launch {
            binding.btnUpgrade.isEnabled = false
            binding.tvUpgrade.setTextColor(color(activity, R.color.desc_text_color))
            binding.tvTime.visibility = View.VISIBLE
            // Shows 5 down to 0 with a one-second pause after each label, so the button unlocks
            // about six seconds after show.
            for (i in 5 downTo 0) {

                binding.tvTime.text = "（${i}s）"
                delay(1000)
            }
            binding.btnUpgrade.isEnabled = true
            binding.tvUpgrade.setTextColor(color(activity, R.color.link_text_color))
            binding.tvTime.visibility = View.GONE
        }
    }

}
