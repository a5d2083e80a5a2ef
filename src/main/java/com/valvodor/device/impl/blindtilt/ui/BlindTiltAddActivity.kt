/*
 * Adds a tilt blind over BLE. The next button starts a scan and a countdown of the same length.
 * The first device found in pair mode stops the scan. A coroutine then reboots it, polls its work
 * mode, reads its hardware and version info, and checks whether a forced upgrade is required. If
 * every step succeeds and the device is not already added, it goes straight to the edit-info page,
 * or first to the upgrade page and then on from onActivityResult. The scaned flag ties the flow
 * together: it is set on the first usable find and cleared whenever that attempt ends, so a later
 * find can try again.
 */
package com.valvodor.device.impl.blindtilt.ui

import android.app.Activity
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
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.toHex
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddBlindTiltBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.devicemodel.ota.dto.OTAInfo
import kotlinx.coroutines.delay
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.BlindTilt.deviceBlindTiltAdd)
class BlindTiltAddActivity : AddDeviceScanActivity<ActivityAddBlindTiltBinding>() {
    private val tag = "BlindTiltAddActivity"
    /**
     * Seconds, used both for the countdown and for the scan timeout (60 becomes 60000 ms in
     * scanDevice).
     */
    private val timeOut = 60
    /**
     * True while a found device is being handled; it blocks further finds and rescans and stops
     * countDownOut from reporting failure.
     */
    private var scaned = false
    /**
     * Request code for the forced-upgrade page, matched again in onActivityResult.
     */
    private val forceOTAReq = 0x56

    override fun setup() {
        //标题栏：标题、返回按钮、隐藏的右侧文字（替换为帮助图标）
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.blind_tilt_add)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen, so long text
        // ends with an ellipsis.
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

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The text starts empty and hidden because QMUITopBarWrapper below swaps it for the help
        // icon.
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
        // Errors while colouring the bar or making the status bar translucent are only printed, so
        // setup still goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
            .replaceRightText2Image(this, R.mipmap.ptwo_elec_sync_icon) {
                openHelpWebPage()
            }
        binding.vNextButton.clNextPart.setOnClickListener {
            // Nothing happens unless BLE is ready; the button is then disabled so a second tap
            // cannot start a parallel scan.
            if (!blePrepared()) return@setOnClickListener
            it.isEnabled = false
            scanDevice()
            countDown(timeOut)
            showLoadingUnderTopView()
        }
        initLoadingWindow()
    }

    private fun scanDevice() {
        // The scan timeout is converted to milliseconds so that it matches the countdown.
        scanDevice(scanRule = ScanRule(scanTimeOut = timeOut * 1000L))
    }

    override fun getDeviceTypes(): Array<DeviceType> = arrayOf(DeviceType.WoBlindTilt)

    /**
     * Starts the scan again each time it ends without a taken device, as long as BLE is still
     * ready.
     */
    override fun onScanFinish() {
        if (!scaned && blePrepared()) {
            scanDevice()
        }
    }

    /**
     * When time runs out with no device taken, this reports failure and enables the button again
     * for a retry.
     */
    override fun countDownOut() {
        super.countDownOut()
        if (!scaned) {
            showToast(R.string.failed_connect_try_later)
            binding.vNextButton.clNextPart.isEnabled = true
            dismissLoadingWindow()
        }
    }

    private var currentDevice: IDevice? = null
    override fun onDeviceFounded(device: IDevice) {
        // Ignores devices that are not in pair mode, and every device after the first one taken.
        if (scaned || !device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) return
        scaned = true
        stopScan()
        job?.cancel()
        lifecycleScope.launchWhenCreated {
            try {
                this@BlindTiltAddActivity.currentDevice = device

                //先去重置一下
                val cmd = CmdMapper.mapGeneralCmd("reboot")
                // Reboots the device first; on failure it shows a toast and clears scaned so that
                // another find can try again.
                val resetR: CmdResult = sendDeviceData(cmd, device)
                if (!resetR.isSuccess) {
                    Logger.d(tag + "--reset err:" + resetR.reply.toHex())
                    TipUtil.showToast(
                        this@BlindTiltAddActivity,
                        R.string.failed_connect_try_later
                    )
                    scaned = false
                    return@launchWhenCreated
                }

                //连续读工作模式，最多31次
                var ok = false
                // Makes up to 31 reads (idx 0 to 30), 200 ms apart, which is about 6 s in total.
                // It stops once byte 4 of the reply is not 0x04. A reply shorter than 5 bytes
                // counts as not ready.
                for (idx in 0..30) {
                    val res = DeviceController.sendBleCmdSync(
                        device,
                        CmdMapper.mapCmd(device.devType, "readWorkMode")
                    )
                    if (res.isSuccess) {
                        if (res.reply.size >= 5 && res.reply[4] != 0x4.toByte()) {
                            ok = true
                            break
                        }
                        delay(200)
                    } else {
                        delay(200)
                    }
                }

                //读硬件
                val hardwareInfoResult = sendDeviceData(CmdGenerator.getHardwareVersion(), device)

                //获取版本信息，用于OTA
                val baseInfo = sendDeviceData(CmdGenerator.versionCmd(), device)
                val baseInfoSuccess = baseInfo.isSuccess
                val hardwareInfoSuccess = hardwareInfoResult.isSuccess
                // All three steps must succeed; any failure shows a toast and ends the attempt
                // with scaned cleared.
                if (!(baseInfoSuccess && hardwareInfoSuccess && ok)) {
                    Logger.d("$tag--baseInfoSuccess:$baseInfoSuccess--hardwareInfoSuccess:$hardwareInfoSuccess--reset:$ok")
                    TipUtil.showToast(
                        this@BlindTiltAddActivity,
                        R.string.failed_connect_try_later
                    )
                    scaned = false
                    return@launchWhenCreated
                }
                BleMsgParser.parseBaseInfo(device, baseInfo.reply)
                // The hardware version is byte 2 of the reply. A reply shorter than 3 bytes leaves
                // the version unchanged.
                if (hardwareInfoResult.reply.size >= 3) {
                    (device as PhysicalDevice).hardwareVersion = hardwareInfoResult.reply[2].toInt()
                }

                //检查是否要强制升级，强制升级完成会到下一步
                val needForceOTA = checkForceOta(device as PhysicalDevice)
                dismissLoadingWindow()
                // A device that is already added ends the attempt here, with scaned cleared.
                if (DeviceUtil.checkDeviceAdded(
                        this@BlindTiltAddActivity,
                        device.uniqueId()
                    )
                ) {
                    scaned = false
                    return@launchWhenCreated
                }

                // With a forced upgrade pending, the next page is opened later by onActivityResult
                // instead.
                if (!needForceOTA) {
                    toNextPage()
                }
                // The device is disconnected by the MAC derived from its uniqueId, and the button
                // is reset for another add.
                val deviceMac = DeviceController.revivificationMac(device.uniqueId())
                IBleManager.getInstance().disconnect(deviceMac)
                binding.vNextButton.pbNextButton.visibility = View.GONE
                binding.vNextButton.clNextPart.isEnabled = true
            } catch (t: Throwable) {
                Logger.d("$tag onDeviceFounded err:${t.message}")
                dismissLoadingWindow()
            }
            scaned = false
        }
    }

    private fun openHelpWebPage() {
        // The confirm button opens the FAQ link; cancel only closes the dialog.
        TipUtil.showConfirmDialog(
            this,
            getString(R.string.faq_tip),
            R.string.view_faqs,
            R.string.cancel,
            {
                val url = getString(R.string.milebex_blindtilt_add_faq)
                AppUtil.openUrl(this,url)
            }
        )
    }

    private fun toNextPage() {
        // Does nothing if no device was found. Otherwise it passes the device MAC to the edit
        // page, deletes extra metadata stored for that id, and closes this screen.
        if (currentDevice != null) {
            ARouterUtil.navigation(this, "/device/add/commonEditInfo", "deviceMac", DeviceController.revivificationMac(currentDevice!!.uniqueId()))
            ExtraDataRepo.deleteMeta(listOf(currentDevice!!.uniqueId()))
            finish()
        }
    }

    private suspend fun checkForceOta(device: PhysicalDevice): Boolean {
        // A missing forceUpgradeVersion becomes 0. An upgrade is then forced only for a negative
        // bleVersion; e.g. server 5 and device 3 does force one.
        val versionControl = DeviceRepo.getForceOTAVersion(device.devType)
        val forceOTAVersion: Int = versionControl.forceUpgradeVersion ?: 0
        val otaInfo: OTAInfo = OTAManager.checkForceOTA(device, forceOTAVersion)
        if (forceOTAVersion > device.bleVersion) {
            // The device and the OTA info are handed over through memory data under these keys.
            // The upgrade page is started for a result with request code 0x56.
            ARouterUtil.putMemData("curDeviceData", device)
            ARouterUtil.putMemData("otaInfoKey", otaInfo)
            ARouterUtil.navigation(this, "/device/importantUpgrade", forceOTAReq)
            return true
        }
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing Intent or extra counts as false.
        val isForceUpdate = data?.getBooleanExtra("isForceUpdate", false) ?: false

        // Only a successful forced upgrade moves on; a cancelled or failed one leaves the user on
        // this screen.
        if (requestCode == forceOTAReq && resultCode == Activity.RESULT_OK && isForceUpdate) {
            Logger.d("$tag force ota success")
            toNextPage()
        }
    }
}
