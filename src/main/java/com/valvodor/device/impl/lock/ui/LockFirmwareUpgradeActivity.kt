/*
 * Runs a firmware upgrade for a lock or keypad from one screen. It downloads a firmware zip,
 * switches the device into update mode over BLE, waits for the device to reappear under a shifted
 * address, and then hands the zip to the Nordic DFU service. setup picks the download URL and file
 * by device type and clicks the action button itself, which starts the download. A finished
 * download leads to sendSetOtaMode, whose coroutine does the handshake, has the server encrypt the
 * "set_ota" command, scans and starts DFU. The activity is also the DfuProgressListener, so DFU
 * callbacks redraw the screen through setStage, while currentStage, alreadyInOTA and failedCount
 * carry state across retries.
 */
package com.valvodor.device.impl.lock.ui

import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.collect.Lists
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.FakeProgressUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.databinding.ActivityLockFirmwareUpgradeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.keypad.ui.addDevice.KeypadAddDeviceActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.dto.LockEncryptCmd
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.device.impl.lock.kit.LockKitEditInfoActivity
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.DMOTAManager
import com.valvodor.devicemodel.ota.nordic.DfuService
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.apache.commons.lang3.StringUtils

/**
 * Opened through the router path. setup dereferences device with !!, so the activity must be
 * started for a device that is already set.
 */
@Route(path = RoutePath.deviceLockUpgrade)
class LockFirmwareUpgradeActivity : DeviceOperateActivity<ActivityLockFirmwareUpgradeBinding>(),
    DfuProgressListener {

    private lateinit var topbarWrapper: QMUITopBarWrapper

    /**
     * currentStage starts at 0, which matches neither constant, so the first switch to
     * STAGE_UPDATING always starts the animation.
     */
    private val STAGE_UPDATING = 1
    private val STAGE_FAILED = 2

    private var currentStage: Int = 0

    /**
     * These defaults stay in use for any device type that setup does not match, so plain locks
     * download this URL into this file.
     */
    private var OTA_URL =
        "https://firmware.example/firmware/WoLock/WoLock_app_LATEST.zip"
    private var otaFile = File(DeviceApp.instance.filesDir, "WoLock_app_LATEST.zip")

    /**
     * Set to true only after the encrypted set_ota command is acknowledged. While it is true, a
     * retry skips the BLE handshake and goes straight to scanning for the device in update mode.
     */
    private var alreadyInOTA = false
    private var addSlave = false
    private var lockIsKit = false

    /**
     * Counts entries into STAGE_FAILED. For example, after the first failure the count is 1, so a
     * retry keeps alreadyInOTA. After the second failure the count is 2, so the next retry clears
     * alreadyInOTA and sends set_ota again.
     */
    private var failedCount = 0

    override fun setup() {
        super.setup()
        val activity = this
        val topbar: QMUITopBarLayout = binding.topbar

        // title bar: centered title, back button on the left, hidden text on the right
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.lock_ota_firmware_update)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            activity.onBackPressed()
        }
        backButton.setPadding(
            dp2px(activity, 8), dp2px(activity, 8),
            dp2px(activity, 8), dp2px(activity, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        topbarWrapper = QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // These extras are read only later, in onDfuCompleted, to choose where to navigate.
        addSlave = intent.getBooleanExtra("lockAddSlave", false)
        lockIsKit = intent.getBooleanExtra("lockIsKit", false)

        // Both keypad types share one URL and one file name. WoLockPro instead asks DMOTAManager
        // for the URL and local file of the requested target version.
        if (device!!.devType == DeviceType.WoKeypad.code) {
            OTA_URL =
                "https://firmware.example/firmware/WoKeypad/WoKeypad_app_LATEST.zip"
            otaFile = File(DeviceApp.instance.filesDir, "WoKeypad_app_LATEST.zip")
        } else if (device!!.devType == DeviceType.WoKeypadTouch.code) {
            OTA_URL =
                "https://firmware.example/firmware/WoKeypad/WoKeypad_app_LATEST.zip"
            otaFile = File(DeviceApp.instance.filesDir, "WoKeypad_app_LATEST.zip")
        } else if (device?.devType == DeviceType.WoLockPro.code) {
            val manager = DMOTAManager()
            val targetVersion = intent.getIntExtra("targetVersion", 0)
            // With a missing or non-positive version, the screen shows failure and returns before
            // the button gets its listener or the automatic start runs.
            if (targetVersion <= 0) {
                Logger.d("LockFirmwareUpgradeActivity targetVersion:" + targetVersion)
                setStage(STAGE_FAILED)
                return
            }
            OTA_URL = manager.getOTAUrl(DeviceType.WoLockPro.code, 3, targetVersion)
            otaFile = manager.getOTAFile(OTA_URL)
        }

        setStage(STAGE_UPDATING)
        // The same button starts the first attempt and later acts as the retry button once the
        // screen shows failure.
        binding.btnAction.setOnClickListener {
            if (failedCount > 1) alreadyInOTA = false
            startOta()
        }
        // Starts the first attempt without waiting for a tap. setStage(STAGE_UPDATING) has already
        // hidden the button.
        binding.btnAction.performClick()
    }

    /**
     * Downloads the firmware to otaFile. On success it casts device to PhysicalDevice and
     * continues with sendSetOtaMode; on a download error it shows failure, so a retry downloads
     * again.
     */
    private fun startOta() {
        FileDownloader.getImpl().create(OTA_URL)
            .setPath(otaFile.absolutePath)
            .setListener(object : FileDownloadSampleListener() {
                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    sendSetOtaMode(device as PhysicalDevice)
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    setStage(STAGE_FAILED)
                }
            }).start()
    }

    /**
     * Registers for DFU callbacks on every resume; the unregister call is in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        DfuServiceListenerHelper.registerProgressListener(this, this)
    }

    /**
     * Redraws the screen for a stage. STAGE_UPDATING hides the back arrow and shows the percentage
     * and the looping animation; STAGE_FAILED counts the failure and shows the back arrow and a
     * retry button. Any other value only updates currentStage.
     */
    private fun setStage(stage: Int, progress: Int = 0) {
        when (stage) {
            STAGE_UPDATING -> {
                topbarWrapper.leftImageView.visibility = View.GONE
                // Progress updates call this many times while updating, so the animation is set up
                // only on entering the stage and is not restarted.
                if (currentStage != STAGE_UPDATING) {
                    binding.lavUpdate.imageAssetsFolder = "ota/"
                    binding.lavUpdate.setAnimation(R.raw.firmware_upgrading)
                    binding.lavUpdate.repeatCount = LottieDrawable.INFINITE
                    binding.lavUpdate.playAnimation()
                }
                binding.tvTitle.setText(R.string.lock_firmware_upgrading)
                binding.tvContent.setText(R.string.firmware_upgrade_tips)
                binding.tvProgress.text = progress.toString() + "%"
                binding.tvProgress.visibility = View.VISIBLE
                binding.btnAction.visibility = View.GONE
            }
            STAGE_FAILED -> {
                failedCount += 1
                topbarWrapper.leftImageView.visibility = View.VISIBLE
                binding.lavUpdate.setImageResource(R.mipmap.firmware_ota_fail)
                binding.tvTitle.setText(R.string.upgrade_fail)
                binding.tvContent.setText(R.string.firmware_upgrade_failed_tips)
                binding.tvProgress.visibility = View.GONE
                binding.btnAction.visibility = View.VISIBLE
                binding.btnAction.setText(R.string.retry)
            }
        }
        currentStage = stage
    }

    /**
     * Back is ignored unless the upgrade has failed. The top-bar back arrow calls this too, so it
     * is blocked in the same way.
     */
    override fun onBackPressed() {
        if (currentStage == STAGE_FAILED) super.onBackPressed()
    }

    /**
     * Runs on lifecycleScope, so leaving the activity cancels the handshake, the scan wait and the
     * DFU setup. Every failing step shows a message, sets STAGE_FAILED and stops this attempt.
     */
    private fun sendSetOtaMode(device: PhysicalDevice) {
        setStage(STAGE_UPDATING, 0)
        lifecycleScope.launch {
            try {
                if (!alreadyInOTA) {
                    val wear = LockBleConnector.getInstance(device)
                    // The handshake order matters: the master-random reply supplies the key and
                    // the MAC-encrypt reply supplies the token, and both are needed before the
                    // server can encrypt set_ota.
                    val masterRandom = CmdGenerator.lockMasterRandom()
                    val reply = wear.write(masterRandom, false)
                    if (!reply.isSuccess) {
                        showMessage(getString(R.string.something_wrong))
                        setStage(STAGE_FAILED)
                        return@launch
                    }

                    val macEncrypt = CmdGenerator.lockMacEncrypt()
                    val macReply = wear.write(macEncrypt, false)
                    if (!macReply.isSuccess) {
                        showMessage(getString(R.string.something_wrong))
                        setStage(STAGE_FAILED)
                        return@launch
                    }

                    // copyOfRange excludes its end index, so the key is bytes 4 to 19 (16 bytes)
                    // and the token is bytes 5 to 10 (6 bytes). A shorter reply throws, and the
                    // catch below turns that into failure.
                    val key = SimpleUtils.bytesToHex(reply.reply.copyOfRange(4, 20))
                    val token = SimpleUtils.bytesToHex(macReply.reply.copyOfRange(5, 11))

                    // The server returns the encrypted form of the plain "set_ota" command for
                    // this MAC, key and token.
                    val response = DeviceRepo.lockCmdEncrypt(
                        LockPlainCmd(
                            DeviceController.simplifyMac(device.deviceMac), key, token,
                            Lists.newArrayList("set_ota")
                        )
                    )
                    if (response.statusCode != BizStatus.success.code) {
                        showMessage(getString(R.string.something_wrong))
                        setStage(STAGE_FAILED)
                        return@launch
                    }

                    val cmds: LockEncryptCmd = response.body
                    // Only the first encrypted command is sent. An empty list throws and ends in
                    // failure.
                    val cmdSetOta = HexUtil.hexToBytes(cmds.encryptedCmds[0])
                    val rsp = wear.write(cmdSetOta, false)
                    if (!rsp.isSuccess) {
                        showMessage(getString(R.string.something_wrong))
                        setStage(STAGE_FAILED)
                        return@launch
                    }
                    alreadyInOTA = true
                }
                // Gives the device 30 s to reappear under its DFU address; null means it was not
                // seen and the attempt ends as failed with a message.
                val scanResult = withTimeoutOrNull(30 * 1000L) {
                    // The device is expected to advertise under getDFUAddr's address, which is its
                    // normal address with the last byte increased by one.
                    val lockDfuMacAddr = getDFUAddr(DeviceController.revivificationMac(device.deviceMac))
                    suspendCancellableCoroutine<WoBleDevice> { continuation ->
                        var resumed = false
                        // LiveData can deliver several scan results, so the resumed flag makes
                        // sure the continuation resumes only once, on the first match.
                        DeviceScanner.otaDeviceChanged.observe(this@LockFirmwareUpgradeActivity) {
                            Log.e("扫描到OTA设备", "设备mac===>" + it.deviceAddress)
                            if (it.deviceAddress == lockDfuMacAddr && !resumed) {
                                resumed = true
                                continuation.resume(it)
                                DeviceScanner.stop()
                            }
                        }
                        // Runs when the 30 s timeout cancels the wait. It stops scanning and
                        // removes all of this activity's observers on otaDeviceChanged.
                        continuation.invokeOnCancellation {
                            DeviceScanner.stop()
                            DeviceScanner.otaDeviceChanged.removeObservers(this@LockFirmwareUpgradeActivity)
                        }
                        // Scanning starts only after the observer and the cancellation handler are
                        // in place.
                        DeviceScanner.start()
                    }
                }
                if (scanResult == null) {
                    showMessage(getString(R.string.something_wrong))
                    setStage(STAGE_FAILED)
                    return@launch
                }
                // The DFU target is the scanned address and name. Bonding is dropped, 2 retries
                // are allowed, there is a 300 ms delay before each data object, and the device
                // confirms receipt after every packet.
                val starter = DfuServiceInitiator(scanResult.deviceAddress)
                    .setDeviceName(scanResult.deviceName)
                    .setKeepBond(false)
                    .setPrepareDataObjectDelay(300L)
                    .setNumberOfRetries(2)
                    .setPacketsReceiptNotificationsEnabled(true)
                    .setPacketsReceiptNotificationsValue(1)


                // On Android 8.0 (API 26) and later, the DFU service needs a notification channel
                // before it can post its notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DfuServiceInitiator.createDfuNotificationChannel(getApplicationContext())
                }
                // The fake progress goes through onProgressChanged with an empty address, so both
                // real and fake values pass through FakeProgressUtil.handlerProgress before
                // reaching the screen.
                FakeProgressUtil.startFakeProgress { value: Int ->
                    onProgressChanged(
                        "", value, 0f, 0f, 0, 0
                    )
                }
                starter.setZip(Uri.fromFile(otaFile))
                starter.start(this@LockFirmwareUpgradeActivity, DfuService::class.java)

            } catch (e: Exception) {
                e.printStackTrace()
                setStage(STAGE_FAILED)
            }
        }
    }

    /**
     * Stops any scan still running from a wait that did not finish, and balances the registration
     * made in onResume.
     */
    override fun onDestroy() {
        DeviceScanner.stop()
        DfuServiceListenerHelper.unregisterProgressListener(this, this)
        super.onDestroy()
    }

    /**
     * Connection and start-up callbacks leave the screen unchanged. Only progress, completion,
     * abort and error change it.
     */
    override fun onDeviceConnecting(deviceAddress: String) {
    }

    override fun onDeviceConnected(deviceAddress: String) {
    }

    override fun onDeviceDisconnecting(deviceAddress: String) {
    }

    override fun onDeviceDisconnected(deviceAddress: String) {
    }

    override fun onDfuProcessStarting(deviceAddress: String) {
    }

    override fun onDfuProcessStarted(deviceAddress: String) {
    }

    override fun onEnablingDfuMode(deviceAddress: String) {
    }

    /**
     * The raw percent is passed through FakeProgressUtil.handlerProgress, and its result is what
     * the screen shows.
     */
    override fun onProgressChanged(
        deviceAddress: String,
        percent: Int,
        speed: Float,
        avgSpeed: Float,
        currentPart: Int,
        partsTotal: Int
    ) {
        val progress = FakeProgressUtil.handlerProgress(percent)
        setStage(STAGE_UPDATING, progress)
    }

    override fun onFirmwareValidating(deviceAddress: String) {
    }

    /**
     * Waits 1 s and then leaves the screen. A kit returns to LockKitEditInfoActivity. A keypad
     * closes KeypadAddDeviceActivity and opens the keypad naming page. Any other lock opens the
     * lock edit-info page with lockAddSlave passed on. The two non-kit paths also close this
     * screen and the tips screen.
     */
    override fun onDfuCompleted(deviceAddress: String) {
        binding.btnAction.postDelayed({
            if (lockIsKit) {
                AppUtil.finishToActivity(LockKitEditInfoActivity::class.java.name, false)
            } else {
                if (listOf(DeviceType.WoKeypadTouch.code, DeviceType.WoKeypad.code).contains(device!!.devType)) { //keypad
                    AppUtil.finishActivity(KeypadAddDeviceActivity::class.java)
                    ARouter.getInstance()
                        .build("/device/keypad/addDeviceName")
                        .withString("PARAM_KEYPAD_MAC", DeviceController.revivificationMac(device!!.uniqueId()))
                        .navigation()
                } else if (!lockIsKit) {
                    ARouterUtil.navigation(
                        this, "/device/deviceAddLockEditInfo",
                        "deviceMac", DeviceController.revivificationMac(device!!.uniqueId()),
                        "lockAddSlave", addSlave
                    )
                }
                finish()
                AppUtil.finishActivity(LockFirmwareUpgradeTipsActivity::class.java)
            }
        }, 1000)
    }

    /**
     * Abort and error are handled the same way: the screen shows failure and the fake progress
     * animation is cancelled.
     */
    override fun onDfuAborted(deviceAddress: String) {
        setStage(STAGE_FAILED)
        FakeProgressUtil.cancelAnim()
    }

    override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
        setStage(STAGE_FAILED)
        FakeProgressUtil.cancelAnim()
    }

    /**
     * Adds one to the last two hex characters of addr and keeps the rest unchanged. For example,
     * an address ending in 09 becomes one ending in 0A, because the result "a" is uppercased and
     * left-padded to two characters. An ending of FF becomes 00 with no carry into the byte before
     * it. A null or empty addr returns null, and a non-hex ending throws NumberFormatException.
     */
    fun getDFUAddr(addr: String?): String? {
        var result: String? = null
        if (addr != null && addr.isNotEmpty()) {
            var newAddr0 = addr.substring(0, addr.length - 2)
            var newAddr1 = addr.substring(addr.length - 2)
            if (newAddr1.uppercase(Locale.getDefault()) == "FF") {
                newAddr1 = "00"
            } else {
                newAddr1 = Integer.toHexString(Integer.parseInt(newAddr1.uppercase(Locale.getDefault()), 16) + 1)
                newAddr1 = newAddr1.uppercase(Locale.getDefault())
            }
            newAddr1 = StringUtils.leftPad(newAddr1, 2, "0")
            result = newAddr0 + newAddr1
        }
        return result
    }
}
