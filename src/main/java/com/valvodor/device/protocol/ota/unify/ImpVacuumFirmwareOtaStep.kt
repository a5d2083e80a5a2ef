/*
 * Runs a vacuum's firmware upgrade as up to three stages in a fixed order: Wi-Fi through
 * VacuumOTAWorker, then the BLE host, then the BLE dock, each BLE stage first scanning for its
 * device before handing off to OTAManager. Every worker gets this object as its callback, so
 * onSuccess, onFail and onProgress all return here and move the run forward through onNextStep.
 * The need flags, curStep, curStepType and interruptProgress form the shared state of the run.
 * Progress from each stage is merged into one 0–100 value split evenly across the stages, and once
 * any stage fails, the whole run ends as a failure.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.FakeProgressUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.vacuum.VacuumVersions
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.VacuumOTAWorker
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.dto.VacuumOTAInfo

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImpVacuumFirmwareOtaStep(val context: AppCompatActivity, var upgradeInfo: VacuumOTAInfo, var listener: IFirmwareOtaCompatListener) :
    IFirmwareOtaStep {
    var deviceFounded = false
    /**
     * Zero means no stage has failed yet; once set, onProgress adds to it instead of computing
     * from curStep, and onLastStep reports failure.
     */
    var interruptProgress = 0
    var showingProgress = 0
    private val STEP_TYPE_WIFI = "STEP_TYPE_WIFI"
    private val STEP_TYPE_HOST = "STEP_TYPE_HOST"
    private val STEP_TYPE_DOCK = "STEP_TYPE_DOCK"

    /**
     * Decides which need flag onSuccess and onFail change, and which stage onNextStep picks next.
     */
    var curStepType = STEP_TYPE_WIFI
    var curStep = 1
    var totalStep = 1
    var needWifiOta = upgradeInfo.needWifiUpgrade
    /**
     * A stage is needed only when its MAC is known, its current version is non-zero and it is
     * lower than the target version.
     */
    var needHostOta = (upgradeInfo.hostBleMac.isNotEmpty()
            && upgradeInfo.hostCurVersion != 0
            && upgradeInfo.hostCurVersion < upgradeInfo.hostTargetVersion)
    var needDockOta = (upgradeInfo.dockBleMac.isNotEmpty()
            && upgradeInfo.dockCurVersion != 0
            && upgradeInfo.dockCurVersion < upgradeInfo.dockTargetVersion)

    override fun startOta() {
        // Counts only the pending stages, e.g. Wi-Fi and dock needed but not host gives 2, so each
        // stage is worth 50% of the bar.
        totalStep = (if (needWifiOta) 1 else 0) + (if (needHostOta) 1 else 0) + (if (needDockOta) 1 else 0)
        showingProgress = 0
        interruptProgress = 0
        listener.init()
        // Fake progress feeds onProgress with a total of 100, which goes into the same merged bar
        // as real progress.
        FakeProgressUtil.startFakeProgress {
            onProgress(it, 100)
        }
        if (needWifiOta) {
            upgradeWifi()
            // Reset to 1 because onNextStep only increments it, so a retry would otherwise start
            // counting from the last run's value.
            curStep = 1
        } else if (needHostOta) {
            upgradeHost()
            curStep = 1
        } else {
            upgradeDock()
            curStep = 1
        }
    }

    fun retryOta() {
        // The need flags keep their state from the last run (cleared on success, set on failure),
        // so a retry recomputes totalStep and runs only the stages still pending.
        startOta()
    }

    private fun upgradeWifi() {
        Logger.i("升级扫地机wifi固件")
        curStepType = STEP_TYPE_WIFI
        val wifiWorker = VacuumOTAWorker(
            context,
            upgradeInfo.deviceType,
            upgradeInfo.deviceId,
            this
        )
        wifiWorker.startOTA()
    }

    private fun upgradeHost() {
        Logger.i("升级扫地机主机固件")
        curStepType = STEP_TYPE_HOST
        scanAndUpgrade(
            upgradeInfo.hostBleMac,
            { isInDfuMode, deviceName, deviceAddress ->
                val hostOtaInfo = OTAInfo()
                hostOtaInfo.deviceType = DeviceType.vacuumMiniBleHost
                hostOtaInfo.deviceId = upgradeInfo.hostBleMac
                // The target version is set before getOTAUrl because the URL is built from
                // targetBleVersion and chipSet.
                hostOtaInfo.chipSet = 3
                hostOtaInfo.bleVersion = upgradeInfo.hostCurVersion
                hostOtaInfo.targetBleVersion = upgradeInfo.hostTargetVersion
                hostOtaInfo.bleOTAUrl = getOTAUrl(hostOtaInfo)
                hostOtaInfo.inOTAMode = false
                if (isInDfuMode != null) {
                    // The scanned name and address are attached only when the scan reports a mode.
                    hostOtaInfo.setScannedDfuDevice(isInDfuMode, deviceName, deviceAddress)
                }
                OTAManager.startBleOTACompat(context, hostOtaInfo, this)
            }
        ) {
            // Runs when the scan ends with no match, so a missing host counts as a failed stage
            // and takes the same path as an OTA error.
            onFail(Throwable("升级主机固件失败"))
        }
    }


    private fun upgradeDock() {
        Logger.i("升级扫地机基站固件")
        curStepType = STEP_TYPE_DOCK
        scanAndUpgrade(
            upgradeInfo.dockBleMac,
            { isInDfuMode, deviceName, deviceAddress ->
                val dockOtaInfo = OTAInfo()
                dockOtaInfo.deviceType = DeviceType.vacuumMiniBleDock
                dockOtaInfo.deviceId = upgradeInfo.dockBleMac
                dockOtaInfo.chipSet = 3
                dockOtaInfo.bleVersion = upgradeInfo.dockCurVersion
                dockOtaInfo.targetBleVersion = upgradeInfo.dockTargetVersion
                dockOtaInfo.bleOTAUrl = getOTAUrl(dockOtaInfo)
                dockOtaInfo.inOTAMode = false
                if (isInDfuMode != null) {
                    dockOtaInfo.setScannedDfuDevice(isInDfuMode, deviceName, deviceAddress)
                }
                OTAManager.startBleOTACompat(context, dockOtaInfo, this)
            }
        ) {
            onFail(Throwable("升级基站固件失败"))
        }
    }

    private fun getOTAUrl(otaInfo: OTAInfo): String {
        // Builds the "Ble" download URL from the device type, target version and chip set.
        return OTAManager.getOTAUrl(
            otaInfo.deviceType,
            "Ble",
            otaInfo.targetBleVersion,
            otaInfo.chipSet
        )
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        // Clearing the flag marks this stage as done, so retryOta will skip it.
        when (curStepType) {
            STEP_TYPE_HOST -> needHostOta = false
            STEP_TYPE_DOCK -> needDockOta = false
            else -> needWifiOta = false
        }
        if (curStepType == STEP_TYPE_WIFI) {
            onNextStep()
        } else {
            // 蓝牙升级成功,刷新设备信息
            onBleOtaSuccess {
                onNextStep()
            }
        }
    }

    override fun onFail(throwable: Throwable) {
        Logger.e("升级步骤${curStep} 失败 --> ${throwable.message}")
        // Marking the stage as pending again lets retryOta repeat it.
        when (curStepType) {
            STEP_TYPE_HOST -> needHostOta = true
            STEP_TYPE_DOCK -> needDockOta = true
            else -> needWifiOta = true
        }
        if (curStep < totalStep) {
            // If 3 stages are planned and stage 1 fails with the bar at 30, interruptProgress
            // becomes 30. max with 1 keeps it non-zero even when the failure happens at 0%.
            interruptProgress = max(showingProgress, 1)
            onNextStep()
        } else {
            listener.upgradeFail(throwable.message ?: "")
        }
    }

    override fun onProgress(progress: Int, total: Int) {
        // With 3 stages, curStep 2 and progress 50, the value is (50+200)/3 = 83. After an
        // interruption at 30, progress 60 gives 30+60/3 = 50.
        showingProgress = if (interruptProgress == 0) {
            (progress + (curStep - 1) * 100) / totalStep
        } else {
            //某一步失败后，从中断时的进度继续累加
            interruptProgress + progress / totalStep
        }
        Logger.d("singleProgress=${progress}-->" +
                " currentStep: $curStep" +
                " --> totalStep:$totalStep" +
                " --> showProgress=$showingProgress")
        // Capped at 99 so the bar reaches 100 only through onLastStep.
        listener.upgrade(min(showingProgress, 99))
    }


    // 轮到下一步升级
    private fun onNextStep() {
        // When curStep has reached totalStep, the stage that just ended was the last one planned.
        if (curStep >= totalStep) {
            onLastStep()
        } else {
            // Stages always run in the order Wi-Fi, host, dock; after the dock there is no next
            // stage.
            if (curStepType == STEP_TYPE_WIFI) {
                if (needHostOta) {
                    upgradeHost()
                } else if (needDockOta) {
                    upgradeDock()
                } else {
                    onLastStep()
                }
            } else if (curStepType == STEP_TYPE_HOST) {
                if (needDockOta) {
                    upgradeDock()
                } else {
                    onLastStep()
                }
            } else {
                onLastStep()
            }
            // Incremented after the next stage is started, so curStep counts the stages launched
            // so far.
            curStep++
        }
    }

    private fun onLastStep() {
        // The run counts as a success only if no stage set interruptProgress. The bar shows 100,
        // then after 500 ms upgradeSuccess is reported.
        if (interruptProgress == 0) {
            context.lifecycleScope.launch {
                listener.upgrade(100)
                delay(500)
                listener.upgradeSuccess()
            }
        } else {
            Logger.e("中间有一个步骤升级失败了")
            listener.upgradeFail(resIdToString(R.string.upgrade_fail))
        }
    }


    /**
     * 扫描设备，进入升级模式
     */
    private fun scanAndUpgrade(
        mac: String,
        onFound: (isInDfuMode: Boolean?, deviceName: String?, deviceAddress: String?) -> Unit,
        onNoFound: () -> Unit
    ) {
        // Reset so a match from an earlier scan does not stop onNoFound from running.
        deviceFounded = false
        IBleManager.getInstance().startScan(null, object : ScanCallBack {
            override fun onScanning(device: WoBleDevice) {
                // A device matches by its normal MAC or by the DFU address that
                // OTAWorker.dfuAddress derives from that MAC.
                val deviceFound = DeviceController.macEquals(device.deviceAddress, mac)
                val deviceDfuFound = DeviceController.macEquals(
                    device.deviceAddress,
                    OTAWorker.dfuAddress(mac)!!
                )
                if (deviceFound || deviceDfuFound) {
                    deviceFounded = true
                    // The scan stops at the first match, before onFound starts the OTA.
                    IBleManager.getInstance().stopScan(this)
                    if (deviceFound) {
                        Logger.d("蓝牙==  升级发现普通模式设备")
                        onFound(false, null, null)
                    } else {
                        Logger.d("蓝牙==  升级发现ota模式设备")
                        // A device in DFU mode passes its scanned name and address so the OTA can
                        // target that advertisement; a device in normal mode passes nulls.
                        onFound(true, device.deviceName ?: "", device.deviceAddress)
                    }
                }
            }

            override fun onScanFinished() {
                // Reports not found only when nothing matched during the scan.
                if (!deviceFounded) {
                    Logger.d("蓝牙==  升级未发现设备")
                    IBleManager.getInstance().stopScan(this)
                    onNoFound()
                }
            }
        })
    }


    /**
     * 蓝牙升级成功后，获取新版本号
     */
    private fun onBleOtaSuccess(onSuccess: () -> Unit) {
        // Both host and dock are queried whichever stage just succeeded, so the saved record
        // always holds both versions.
        context.lifecycleScope.launch {
            try {
                val host = PhysicalDevice().apply {
                    deviceMac = DeviceController.revivificationMac(upgradeInfo.hostBleMac)
                }
                val hostResp = DeviceController.sendBleCmdSync(host, CmdGenerator.getWifiDeviceInfo(), true)
                if (!hostResp.isSuccess) {
                    Logger.e("获取主机蓝牙版本失败")
                    // If the query fails, the target version is assumed to be the installed
                    // version.
                    host.bleVersion = upgradeInfo.hostTargetVersion
                } else {
                    BleMsgParser.parseWifiVersion(host, hostResp.reply)
                }

                val dock = PhysicalDevice().apply {
                    deviceMac = DeviceController.revivificationMac(upgradeInfo.dockBleMac)
                }
                val dockResp = DeviceController.sendBleCmdSync(dock, CmdGenerator.getWifiDeviceInfo(), true)
                if (!dockResp.isSuccess) {
                    Logger.e("获取基站蓝牙版本失败")
                    dock.bleVersion = upgradeInfo.dockTargetVersion
                } else {
                    BleMsgParser.parseWifiVersion(dock, dockResp.reply)
                }

                // 更新设备信息中的新版本号
                val info = DeviceInfo(
                    deviceMac = upgradeInfo.deviceId,
                    bleVersions = VacuumVersions(
                        host.bleVersion,
                        dock.bleVersion,
                        DeviceController.simplifyMac(upgradeInfo.hostBleMac),
                        DeviceController.simplifyMac(upgradeInfo.dockBleMac)
                    )
                )

                val code = DeviceRepo.updateDeviceV3(arrayListOf(info))
                // A save failure ends the whole run through upgradeFail instead of onFail, so the
                // remaining stages are not attempted.
                if (code != BizStatus.success.code) {
                    Logger.e("扫地机更新蓝牙固件失败")
                    listener.upgradeFail(resIdToString(R.string.upgrade_fail))
                    return@launch
                }
                onSuccess.invoke()
            } catch (e: Exception) {
                Logger.e(e, e.message)
                listener.upgradeFail(e.message ?: resIdToString(R.string.upgrade_fail))
            }
        }
    }
}
