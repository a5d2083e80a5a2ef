/*
 * Runs a firmware upgrade for one or two lock devices over BLE and reports to a listener. startOta
 * sends the OTA command to the first device, drops all BLE connections and hands its OTA info to
 * OTAManager, with this object as the callback. The first onSuccess of a two-device run starts the
 * second device the same way. Any other success syncs each lock's time, records the new versions
 * and saves each device. onProgress maps each device's progress onto one 0–100 scale using total
 * and progressAddStatus.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.appcompat.app.AppCompatActivity
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImpLockFirmwareOtaStep(
    val context: AppCompatActivity,
    var device: IDevice,
    var listToUpgrade: ArrayList<Pair<PhysicalDevice, OTAInfo>>,
    var listener: IFirmwareOtaCompatListener
) : IFirmwareOtaStep{
    /**
     * Set once the first of two firmwares has been upgraded
     */
    var progressAddStatus: Boolean = false

    /**
     * Used as the progress denominator: 100 for one device and 200 for two, so with two devices
     * each one fills half the bar.
     */
    var total: Int = 100

    init {
        total = 100
        if (listToUpgrade.size > 1) {
            total = 200
        }

        // Called once during construction, before startOta reports any progress.
        listener.init()
    }


    override fun startOta() {
        // Resets the bar to zero before the asynchronous work starts.
        listener.upgrade(0)

        MainScope().launch {
            val otaInfo = listToUpgrade.first().second
            val phyDevice = listToUpgrade.first().first

            val bleConnector = LockBleConnector.getInstance(phyDevice)
            // The device must accept the OTA command before any connection is dropped; if it does
            // not, the flow ends through onFail and no transfer starts.
            val result = bleConnector.write(CmdGenerator.deviceOTA())

            if (result.isSuccess()) {
                IBleManager.getInstance().disconnectAll()
                delay(5000)
                // If no DFU address can be derived from the MAC, an empty device id is passed on.
                otaInfo.deviceId = OTAWorker.dfuAddress(phyDevice.deviceMac) ?: ""
                // Marks deviceId as a DFU address, so the finishing loop converts it back with
                // getNormalAddr before recording versions.
                otaInfo.inOTAMode = true
                OTAManager.startBleOTACompat(context, otaInfo, this@ImpLockFirmwareOtaStep)

            } else {
                onFail(Throwable(context.getString(R.string.failed_connect_try_later)))
                return@launch
            }
        }
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        // With one device, total is 100, so the first success goes straight to the finishing
        // branch. With two devices, only the first success comes here, because the flag is set at
        // once.
        if (total == 200 && progressAddStatus == false) {
            progressAddStatus = true
            MainScope().launch {
                //第一个升级成功 再进行第二个
                delay(8000)

                val secondOtaInfo = listToUpgrade[1].second
                val secondPhyDevice = listToUpgrade[1].first

                val bleConnector = LockBleConnector.getInstance(secondPhyDevice)
                val result = bleConnector.write(CmdGenerator.deviceOTA())

                if (result.isSuccess()) {
                    delay(5000)
                    secondOtaInfo.deviceId = OTAWorker.dfuAddress(secondOtaInfo.deviceId) ?: ""
                    secondOtaInfo.inOTAMode = true
                    OTAManager.startBleOTACompat(context, secondOtaInfo, this@ImpLockFirmwareOtaStep)
                } else {
                    // A failure here leaves progressAddStatus set and never calls upgradeSuccess.
                    onFail(Throwable(context.getString(R.string.failed_connect_try_later)))
                    return@launch
                }
            }
        } else {
            MainScope().launch {
                delay(4000)
                listToUpgrade.forEach { it ->
                    // sync the lock's clock after the upgrade
                    val bleConnector = LockBleConnector.getInstance(it.first)
                    bleConnector.write(CmdGenerator.utcTime())

                    val actWifiVersion = it.second.targetWifiVersion
                    val actBleVersion = it.second.targetBleVersion
                    // Entries in OTA mode hold a DFU address and are mapped back to the normal
                    // address. Other entries use deviceId as it is, and a null result becomes an
                    // empty string.
                    val addr = (if (it.second.inOTAMode) {
                        OTAWorker.getNormalAddr(it.second.deviceId)
                    } else {
                        it.second.deviceId
                    }) ?: ""
                    OTAManager.updateVersion(addr, actBleVersion, actWifiVersion)

                    // Updates the in-memory device before saving it, so the stored record carries
                    // the target versions.
                    it.first.wifiVersion = actWifiVersion
                    it.first.bleVersion = actBleVersion

                    com.valvodor.common.logger.Logger.e("固件升级--->upgradeSuccess--->锁 otaInfo.targetWifiVersion=${actWifiVersion}")
                    com.valvodor.common.logger.Logger.e("固件升级--->upgradeSuccess--->锁 otaInfo.targetBleVersion=${actBleVersion}")
                    DeviceRepo.saveDeviceToDb(it.first)
                }

                delay(8000)
                // Called only after every entry has been synced and saved.
                listener.upgradeSuccess()
            }
        }
    }

    override fun onFail(throwable: Throwable) {
        // Uses the message when present and falls back to toString when it is null.
        listener.upgradeFail(throwable.message ?: throwable.toString())
    }

    override fun onProgress(tempProgress: Int, total: Int) {
        var addedProgress = tempProgress
        if (progressAddStatus) {
            addedProgress += 100
        }
        // Divides by the field this.total, not the callback's parameter. For example, with two
        // devices the second device reporting 40 gives (40+100)*100/200 = 70; with one device, 40
        // gives 40.
        val progress = addedProgress * 100 / this.total
        com.valvodor.common.logger.Logger.d("tempProgress=$tempProgress--> progress=$progress")
        listener.upgrade(progress)
    }
}
