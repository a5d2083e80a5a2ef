/*
 * Tells the user that an important firmware update is required and hands off to the common
 * firmware OTA screen. The device and OTA info come from the in-memory store used by ARouterUtil,
 * under the keys "curDeviceData" and "otaInfoKey". When either is missing, intent extras are used
 * to rebuild them and write them back under the same keys. The action button blocks on low battery
 * and otherwise opens the OTA route with the force-update flag. The OTA screen's result is
 * forwarded to this screen's caller. Backing out reports `forceUpgradeResult` false for WoCurtain3
 * devices only.
 */
package com.valvodor.device.impl.curtain.ui.activity.upgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockFirmwareUpgradeTipsBinding
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.ota.DMOTAManager
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceImportantUpgrade)
class ImportantUpgradeActivity : BaseActivity<ActivityLockFirmwareUpgradeTipsBinding>() {

    /**
     * Set in `setup`, either from the memory store or by `checkFromRNPage`. It stays null if
     * neither source supplies a device.
     */
    var device: PhysicalDevice? = null

    /**
     * The top bar is built in code first. Device loading follows, then the battery extra, and
     * finally the content views and button.
     */
    override fun setup() {
        // Title bar: centered title, back button and a hidden right text view
        val context: Context = this
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.lock_ota_firmware_update)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and ellipsized at the end. For example, a
        // 1080 px wide screen gives a 648 px limit.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // The right-hand text view is empty, hidden, and its click handler does nothing, so the
        // bar has no right-side action.
        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If looking up the color or applying the translucent status bar throws, the error is
        // printed and setup carries on with the default look.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        device = ARouterUtil.getMemData("curDeviceData") as PhysicalDevice?
        val otaInfo = ARouterUtil.getMemData("otaInfoKey") as OTAInfo?
        if (device == null || otaInfo == null) {
            // `checkFromRNPage` runs only when the device or the OTA info is missing, and it may
            // replace `device`. The screen closes if that check yields no OTA info or there is
            // still no device. `finish()` does not return from `setup`, so the lines below still
            // run.
            if (checkFromRNPage() == null || device == null){
                Logger.e("设备重要升级界面mac为空")
                finish()
            }
        }
        // The default of -1 means "no battery extra". Only values from 0 to 100 are applied, so -1
        // or 150 leave the battery unchanged.
        intent.getIntExtra("battery", -1).takeIf { it in 0..100 }?.let {
            device?.setBattery(it)
        }
        binding.lavUpdate.setImageResource(R.mipmap.firmware_ota_init)
        binding.tvTitle.setText(R.string.lock_important_firmware)
        binding.tvContent.setText(R.string.lock_important_firmware_tips)
        binding.tvProgress.visibility = View.GONE
        binding.btnAction.visibility = View.VISIBLE
        binding.btnAction.setText(R.string.proceed_to_upgrade)
        binding.btnAction.clickWithTrigger {
            // On low battery, an alert is shown and the screen stays open. `device!!` throws if no
            // device was loaded.
            if (LowBatteryManager.isOTALowBattery(device!!)){
                WoAlertDialog.Builder(this)
                    .title(R.string.ota_low_battery_title)
                    .content(getString(R.string.sw_ota_low_battery_msg_curtain))
                    .positiveText(R.string.nfc_got_it)
                    .show()
                return@clickWithTrigger
            }
            // `FLAG_ACTIVITY_FORWARD_RESULT` passes the OTA screen's result to whoever started
            // this screen. That is why this screen can finish right after navigating.
            ARouterUtil.navigation(
                this,
                Intent.FLAG_ACTIVITY_FORWARD_RESULT,
                "/device/ota/deviceCommonFirmwareOta",
                "isForceUpdate", true,
                "deviceMac", device!!.uniqueId()
            )
            finish()
        }
    }

    override fun onBackPressed() {
        // Only WoCurtain3 devices get an explicit RESULT_OK with `forceUpgradeResult` false. Other
        // types keep whatever result is already set.
        if (device?.deviceType == DeviceType.WoCurtain3.code) {
            val intent = Intent()
            intent.putExtra("forceUpgradeResult", false)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    /**
     * Returns null if `deviceMac` is absent, if `targetBleVersion` is missing or not positive, if
     * the MAC resolves to no PhysicalDevice, or if `buildOTAInfo` yields null. `this.device` is
     * assigned before `buildOTAInfo`, so it stays set even when null is returned.
     */
    private fun checkFromRNPage(): OTAInfo? {
        val deviceMac = intent.getStringExtra("deviceMac") ?: return null
        // A missing extra reads as 0, which fails the positive check below, so the method returns
        // null.
        val targetVersion = intent.getIntExtra("targetBleVersion", 0)
        val isAddIng = intent.getBooleanExtra("isAddIng", false)
        if (targetVersion <= 0) {
            return null;
        }
        val device = DeviceUtil.getDevice(deviceMac) as? PhysicalDevice ?: return null
        this.device = device
        val chipSet = OTAManager.getChipSet(device)
        return DMOTAManager().buildOTAInfo(
            deviceMac,
            device.deviceType,
            targetVersion, chipSet
        )?.apply {
            this.isAdding = isAddIng
        }?.also {
            // On success, the device, OTA info and adding flag are written to the memory store
            // under the keys `setup` reads.
            ARouterUtil.putMemData("curDeviceData",device)
            ARouterUtil.putMemData("otaInfoKey", it)
            ARouterUtil.putMemData("isAddIng", isAddIng)
        }
    }
}
