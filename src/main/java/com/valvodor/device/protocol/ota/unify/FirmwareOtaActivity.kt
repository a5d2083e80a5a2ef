/*
 * Runs a device firmware upgrade screen. setup builds the top bar and resolves the device and its
 * OTAInfo: forced targets when the request comes from React Native, otherwise a cached object or a
 * fresh check. It then picks an IFirmwareOtaStep by device type and starts the upgrade at once.
 * The step reports back through the listener callbacks init, upgrade, upgradeSuccess and
 * upgradeFail, which switch the layout between a progress state with a looping animation and a
 * result state with one action button. That button's label acts as the screen state: its text
 * decides whether a press starts, retries, leaves or finishes.
 */
package com.valvodor.device.protocol.ota.unify

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ValueAnimator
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

import com.bumptech.glide.Glide
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.FakeProgressUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityFirmwareOtaBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.dto.VacuumOTAInfo

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/device/ota/deviceCommonFirmwareOta")
class FirmwareOtaActivity : DeviceOperateActivity<ActivityFirmwareOtaBinding>(),
    IFirmwareOtaCompatListener {

    /**
     * Set when a retry scan matches either the normal or the DFU address; onScanFinished reports
     * failure only while it is still false.
     */
    var deviceFounded = false

    /**
     * Read from the "backToMain" extra; when true, the finishing button unwinds to the main index
     * page instead of going back one screen.
     */
    private var isBackToMain = false
    private lateinit var otaInfo: OTAInfo
    /**
     * Starts true and, for locks, is ANDed over every lock in the list, so it stays true only if
     * all of them have bleVersion below 62; versions 60 and 63 give false. It is only read
     * together with a WoLock type check.
     */
    private var needRecalibrate = true
    /**
     * Read from the "isForceUpdate" extra; combined with which add-device screens are open, it
     * decides whether the screen returns a result instead of navigating.
     */
    private var mIsForceOTA = false//是否强制升级场景
    private lateinit var otaStep: IFirmwareOtaStep
    /**
     * Guards the animation setup so it runs once per upgrade run; success and failure reset it so
     * the next run restarts the animation.
     */
    private var showLottie = false
    /**
     * Taken from memory under "vacuumOtaInfo"; vacuum robots cannot proceed without it.
     */
    private var mVacuumOtaInfo: VacuumOTAInfo? = null
    /**
     * Keeps the back button reachable as leftImageView so the progress and result states can hide
     * and show it.
     */
    private lateinit var topbarWrapper: QMUITopBarWrapper

    override fun binding() = ActivityFirmwareOtaBinding.inflate(layoutInflater)

    /**
     * Order matters: the device is resolved first, then OTA info, then the step, and the upgrade
     * starts last, because each stage reads what the previous one set.
     */
    override fun setup() {
        super.setup()
        // Must run before anything reads device, because it may replace device with the cached
        // curDeviceData.
        checkMetaData()

        val appbar = binding.appbar
        val titleView = TextView(this).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                R.dimen.sp_16.resIdToDimens().toFloat()
            )
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.lock_ota_firmware_update)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, so 1080 px gives 648 px, with longer
            // titles cut off by an ellipsis.
            maxWidth = (getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            val params = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
            params.addRule(RelativeLayout.CENTER_VERTICAL) // 设置Rule为CENTER_VERTICAL
            layoutParams = params
            setImageResource(R.mipmap.common_back_black)
            // Goes through onBackPressed, which ignores the press while the action button is
            // invisible.
            setOnClickListener { this@FirmwareOtaActivity.onBackPressed() }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            // The right-hand text view is added empty and hidden.
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        appbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // A failure to colour the bar or the status bar is only printed, and setup carries on.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this@FirmwareOtaActivity, R.color.white))
            QMUIStatusBarHelper.translucent(
                this@FirmwareOtaActivity,
                ContextCompat.getColor(this@FirmwareOtaActivity, R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this@FirmwareOtaActivity)
        topbarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)

        // On the React Native path, missing target versions default to 0 before checkForceOTA
        // builds the info.
        otaInfo = if (intent.getBooleanExtra("otaReqFromRN", false)) {
            val targetBle = intent.getIntExtra("targetBleVer", 0)
            val targetWifi = intent.getIntExtra("targetWifiVer", 0)
            val device = device as PhysicalDevice
            OTAManager.checkForceOTA(
                device,
                targetBle,
                targetWifi
            )
        } else {
            // Otherwise, info stashed in memory under "otaInfoKey" is preferred, with a fresh
            // check only when none is stored.
            ARouterUtil.retrieveMemData("otaInfoKey") as OTAInfo? ?: kotlin.run {
                OTAManager.checkOTA(device as PhysicalDevice)
            }
        }

        mIsForceOTA = intent.getBooleanExtra("isForceUpdate", false)

        mVacuumOtaInfo = ARouterUtil.retrieveMemData("vacuumOtaInfo") as VacuumOTAInfo?
        if (device!!.devType in DeviceType.vacummRobot && mVacuumOtaInfo == null) {
            upgradeFail("设备升级信息为空")
            return
        }

        val devType = device!!.devType
        // Branches are tested in order and the first match wins. Ceiling, link and unmatched types
        // all get the same BLE plus WiFi step.
        otaStep = when {
            devType in DeviceType.keypadTypes -> {
                ImpKeypadFirmwareOtaStep(this@FirmwareOtaActivity, device as PhysicalDevice, otaInfo, this@FirmwareOtaActivity)
            }

            devType == DeviceType.WoButton.code -> {
                ImpButtonFirmwareOtaStep(this@FirmwareOtaActivity, device as PhysicalDevice, otaInfo, this@FirmwareOtaActivity)
            }

            devType == DeviceType.WoPlug.code -> {
                ImpPlugFirmwareOtaStep(this@FirmwareOtaActivity, device!!, otaInfo, this@FirmwareOtaActivity)
            }

            devType == DeviceType.WoBatteryCam.code || devType == DeviceType.WoOSC2.code -> {
                ImpOscFirmwareOtaStep(this@FirmwareOtaActivity, otaInfo, this@FirmwareOtaActivity)
            }

            devType in DeviceType.ceilingTypes -> {
                ImpBleWifiIFirmwareOtaStep(this@FirmwareOtaActivity, otaInfo, this@FirmwareOtaActivity)
            }

            devType in DeviceType.linkDeviceTypes -> {
                ImpBleWifiIFirmwareOtaStep(this@FirmwareOtaActivity, otaInfo, this@FirmwareOtaActivity)
            }

            devType in DeviceType.wifiDeviceTypes -> {
                ImpWifiIFirmwareOtaStep(this@FirmwareOtaActivity, otaInfo, this@FirmwareOtaActivity)
            }

            devType == DeviceType.WoLock.code -> {
                // Locks take their device and info pairs from memory under "lockOtaListInfo"
                // rather than the single otaInfo.
                val lockOtaList = ARouterUtil.retrieveMemData("lockOtaListInfo") as java.util.ArrayList<Pair<PhysicalDevice, OTAInfo>>
                lockOtaList.forEach {
                    needRecalibrate = needRecalibrate && it.first.bleVersion < 62
                }
                ImpLockFirmwareOtaStep(this@FirmwareOtaActivity, device!!, lockOtaList, this@FirmwareOtaActivity)
            }

            devType in DeviceType.vacummRobot -> {
                ImpVacuumFirmwareOtaStep(this@FirmwareOtaActivity, mVacuumOtaInfo!!, this@FirmwareOtaActivity)
            }

            else -> {
                ImpBleWifiIFirmwareOtaStep(this@FirmwareOtaActivity, otaInfo, this@FirmwareOtaActivity)
            }
        }

        // The button's current label, set by the callbacks below, selects the action.
        binding.nextBto.onClick {
            when {
                binding.nextBto.text == getString(R.string.proceed_to_upgrade) -> {
                    startOta()
                }
                binding.nextBto.text == getString(R.string.retry) -> {
                    retryOta()
                }
                binding.nextBto.text == getString(R.string.later_retry) -> {
                    onBackPressed()
                }
                else -> {
                    // Any other label means a finished upgrade (finish or recalibrate) or a
                    // failure text not listed above.
                    if (mIsForceOTA && device?.devType == DeviceType.WoCurtain3.code) {
                        onCurtain3Back()
                        return@onClick
                    }

                    // A forced upgrade opened from the curtain or blind tilt add flow returns
                    // RESULT_OK with isForceUpdate set, so the caller continues adding.
                    if (mIsForceOTA && (ActivityManager.isOpenActivity("/device/deviceAddCurtain") || ActivityManager.isOpenActivity("/device/deviceBlindTiltAdd"))) {
                        intent.putExtra("isForceUpdate", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (device!!.devType == DeviceType.WoLock.code && needRecalibrate) {
                        // A successful lock upgrade whose locks all had bleVersion below 62 goes
                        // on to recalibration.
                        toOperatePage("/device/deviceLockReCalibrate")
                        finish()
                    } else {
                        if (isBackToMain) {
                            ActivityManager.finishToActivity("/app/mainIndex")
                        } else {
                            onBackPressed()
                        }
                    }
                }
            }
        }
        // The upgrade begins as soon as setup ends, without a user press.
        startOta()
    }

    /**
     * Adopts the cached device only when its id matches the "deviceMac" extra under macEquals. A
     * missing extra becomes "", and the existing device is then kept.
     */
    private fun checkMetaData() {
        val device = (ARouterUtil.retrieveMemData("curDeviceData") as PhysicalDevice?)
        val deviceMac = intent.getStringExtra("deviceMac") ?: ""
        if (device != null && DeviceController.macEquals(device.uniqueId(), deviceMac)) {
            this@FirmwareOtaActivity.device = device
        }
        isBackToMain = intent.getBooleanExtra("backToMain", false)
    }

    /**
     * Keeps the screen awake and starts simulated progress that feeds upgrade(). It clears
     * inOTAMode so the step starts from normal mode, and otaStep must already be assigned.
     */
    fun startOta() {
        binding.root.keepScreenOn = true
        FakeProgressUtil.startFakeProgress { progress -> upgrade(progress) }
        otaInfo.inOTAMode = false
        otaStep.startOta()
    }

    // 1.点重试后启动BLE扫描模块，查找普通模式和OTA模式的对应设备
    // 2.如果扫描到对应设备，就执行相关操作，如果超时未扫描到，则算升级失败
    protected fun retryOta() {
        // Cleared before each scan so a match from an earlier retry cannot hide a timeout.
        deviceFounded = false
        // Vacuum robots retry through their own step and skip the BLE scan.
        if (device!!.devType in DeviceType.vacummRobot) {
            (otaStep as ImpVacuumFirmwareOtaStep).retryOta()
            return
        }
        IBleManager.getInstance().startScan(
            null,
            object : ScanCallBack {
                override fun onScanning(device: WoBleDevice) {
                    // A scanned device counts if it matches the device's own address or the DFU
                    // address OTAWorker derives from it.
                    val isNormalDevice =
                        DeviceController.macEquals(
                            device.deviceAddress,
                            this@FirmwareOtaActivity.device!!.uniqueId()
                        )
                    val isOtaDevice = DeviceController.macEquals(
                        device.deviceAddress,
                        OTAWorker.dfuAddress(this@FirmwareOtaActivity.device!!.uniqueId())!!
                    )
                    if (isNormalDevice || isOtaDevice) {
                        deviceFounded = true
                        // Stops scanning on the first match before restarting progress and the
                        // step.
                        IBleManager.getInstance().stopScan(this)
                        if (isNormalDevice) {
                            Logger.d("OTA过程", "蓝牙==  重试升级发现普通模式设备")
                            // A normal-mode hit clears any recorded DFU device. An OTA-mode hit
                            // records its name, or "" when null, and its address for the step to
                            // use.
                            otaInfo.setScannedDfuDevice(false, null, null)
                        } else {
                            Logger.d("OTA过程", "蓝牙==  重试升级发现ota模式设备")
                            otaInfo.setScannedDfuDevice(
                                true,
                                device.deviceName ?: "",
                                device.deviceAddress
                            )
                        }
                        FakeProgressUtil.startFakeProgress { progress -> upgrade(progress) }
                        otaStep.startOta()
                    }
                }

                override fun onScanFinished() {
                    // Reached after a scan that found neither address, which is treated as a
                    // failed upgrade.
                    if (!deviceFounded) {
                        IBleManager.getInstance().stopScan(this)
                        upgradeFail("蓝牙 == 重试升级找不到普通设备和ota设备")
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // Cancels any Glide load into the image view before the activity is torn down.
        Glide.with(application).clear(binding.imageView)
        super.onDestroy()
    }

    /**
     * Back is ignored while the button is INVISIBLE, which upgrade() sets for the whole progress
     * state.
     */
    override fun onBackPressed() {
        if (binding.nextBto.visibility != View.INVISIBLE) {
            // onCurtain3Back finishes with a result, and super.onBackPressed still runs
            // afterwards.
            if (device?.devType == DeviceType.WoCurtain3.code) {
                onCurtain3Back()
            }
            super.onBackPressed()
        }
    }

    /**
     * Reports true only when the button is visible and reads the finish text, which means success.
     * Failure labels and the in-progress state report false.
     */
    fun onCurtain3Back() {
        val intent = Intent()
        if (binding.nextBto.visibility == View.VISIBLE
            && binding.nextBto.text.equals(R.string.text_finish.resIdToString())
        ) {
            intent.putExtra("forceUpgradeResult", true)
        } else {
            intent.putExtra("forceUpgradeResult", false)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Shows the progress state at 0 before the step sends real or simulated values.
     */
    override fun init() {
        Logger.e("OTA过程", "固件升级--->init")
        upgrade(0)
    }

    /**
     * The displayed percentage comes from FakeProgressUtil.handlerProgress, while the raw value is
     * logged. Every call also hides the back button and the action button.
     */
    override fun upgrade(tempProgress: Int) {
        val progress = FakeProgressUtil.handlerProgress(tempProgress)
        Logger.e("OTA过程", "固件升级--->upgrade-->progress=$tempProgress")
        topbarWrapper.leftImageView.visibility = View.GONE
        binding.nextBto.visibility = View.INVISIBLE
        binding.tvProgress.visibility = View.VISIBLE
        binding.tvProgress.text = "${progress}%"
        binding.stepText.text = getString(R.string.sb_upgrading)
        binding.stepDesText.text = getString(R.string.firmware_upgrade_tips)
        binding.tvOTATips.visibility = View.VISIBLE
        if (!showLottie) {
            binding.imageView.setImageAssetsFolder("ota/")
            binding.imageView.setAnimation(R.raw.firmware_upgrading)
            binding.imageView.repeatCount = ValueAnimator.INFINITE
            binding.imageView.playAnimation()
            showLottie = true
        }
    }

    override fun upgradeSuccess() {
        // Stops the simulated progress so it cannot call upgrade() afterwards and hide the result
        // button again.
        FakeProgressUtil.cancelAnim()
        showLottie = false
        Logger.e("OTA过程", "固件升级--->upgradeSuccess")
        binding.imageView.load(R.mipmap.firmware_ota_succeed)
        topbarWrapper.leftImageView.visibility = View.VISIBLE
        binding.nextBto.visibility = View.VISIBLE
        // The label chosen here decides what the click handler does next.
        binding.nextBto.setText(
            if (device!!.devType == DeviceType.WoLock.code && needRecalibrate)
                R.string.smart_lock_re_calibrate
            else
                R.string.text_finish
        )
        binding.tvProgress.visibility = View.GONE
        binding.stepText.text = getString(R.string.dfu_success)
        binding.stepDesText.text = ""
        binding.tvOTATips.visibility = View.GONE
        // Version bookkeeping is skipped for locks, keypads, the button and vacuum robots.
        if (!listOf(
                DeviceType.WoLock.code,
                DeviceType.WoKeypad.code,
                DeviceType.WoKeypadTouch.code,
                DeviceType.WoButton.code
            ).contains(device!!.devType)
            && device!!.devType !in DeviceType.vacummRobot) {
            // In OTA mode deviceId holds the DFU address, so it is mapped back to the normal
            // address. A null id is passed on as "".
            val deviceId =
                if (otaInfo.inOTAMode) OTAWorker.getNormalAddr(otaInfo.deviceId) else otaInfo.deviceId
            OTAManager.updateVersion(
                deviceId ?: "",
                otaInfo.targetBleVersion,
                otaInfo.targetWifiVersion
            )
            val luoshiDevice = device as PhysicalDevice
            // Versions are only raised, never lowered: a target WiFi version of 0 against a
            // current 5 leaves 5.
            if (otaInfo.targetWifiVersion > luoshiDevice.wifiVersion) {
                luoshiDevice.wifiVersion = otaInfo.targetWifiVersion
            }
            if (otaInfo.targetBleVersion > luoshiDevice.bleVersion) {
                luoshiDevice.bleVersion = otaInfo.targetBleVersion
            }
            // A device found among the user's devices by simplified MAC is saved to the database.
            // Otherwise, for a device still being added, an "isAddIng" event is sent instead.
            if (DeviceRepo.findUserPhysicalDevice(DeviceController.simplifyMac(luoshiDevice.uniqueId())) != null
                && device!!.devType !in DeviceType.vacummRobot) {
                DeviceRepo.saveDeviceToDb(luoshiDevice)
            } else {
                ReactNativeEvent.emitEvent("${luoshiDevice.deviceType}_CHANGE_BLE_VERSION", "isAddIng")
            }
            reactEvent(luoshiDevice)
        }
        Logger.e("OTA过程", "固件升级--->upgradeSuccess---> otaInfo.targetWifiVersion=${otaInfo.targetWifiVersion}")
        Logger.e("OTA过程", "固件升级--->upgradeSuccess---> otaInfo.targetBleVersion=${otaInfo.targetBleVersion}")

        // Posted on every success, whatever the device type.
        LiveDataBus.get().with("otaSucceedNotice").value = true
        binding.root.keepScreenOn = false
    }

    override fun upgradeFail(message: String) {
        FakeProgressUtil.cancelAnim()
        showLottie = false
        Logger.e("OTA过程", "固件升级--->upgradeFail--->message=$message")
        binding.imageView.load(R.mipmap.firmware_ota_fail)
        topbarWrapper.leftImageView.visibility = View.VISIBLE
        binding.nextBto.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.GONE
        binding.stepText.text = getString(R.string.upgrade_fail)
        // A forced upgrade in the curtain-add flow and WiFi single-module types get retry, which
        // runs retryOta. All others get later_retry, which only goes back.
        if (mIsForceOTA && ActivityManager.isOpenActivity("/device/deviceAddCurtain")) {
            binding.nextBto.setText(R.string.retry)
            binding.stepDesText.text = getString(R.string.lock_group_pair_failed_desc)
        } else if (device!!.devType in DeviceType.wifiSingleModule) {
            binding.nextBto.setText(R.string.retry)
            binding.stepDesText.text =
                getString(R.string.firmware_upgrade_fail_wifi)
        } else {
            binding.nextBto.setText(R.string.later_retry)
            binding.stepDesText.text =
                getString(R.string.firmware_upgrade_failed_tips)
        }
        binding.tvOTATips.visibility = View.GONE
        // Launched on a main-thread coroutine without waiting for it. The address passed is
        // revivificationMac of the device id.
        MainScope().launch {
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device!!.uniqueId()))
        }
        binding.root.keepScreenOn = false
    }

    /**
     * Builds the version-change event with the upper-cased device type and the simplified MAC.
     * Blind tilt devices use emitRnEvent, others emitEvent, and any throwable is logged and
     * swallowed.
     */
    private fun reactEvent(physicalDevice: PhysicalDevice) {
        try {
            val eventName =
                "${physicalDevice.deviceType.uppercase()}_CHANGE_BLE_VERSION"
            val deviceMac = DeviceController.simplifyMac(physicalDevice.deviceMac)
            val params: WritableMap = Arguments.createMap()
            params.putString("deviceMac", deviceMac)
            params.putInt("bleVersion", physicalDevice.bleVersion)
            params.putInt("wifiVersion", physicalDevice.wifiVersion)

            if (device?.devType == DeviceType.WoBlindTilt.code) {
                ReactNativeEvent.emitRnEvent(
                    eventName, params
                )
            } else {
                ReactNativeEvent.emitEvent(eventName, params)
            }
        } catch (t: Throwable) {
            Logger.d("OTA过程", "FirmwareOtaActivity reactEvent err:${t.message}")
        }
    }

}
