/*
 * Scans for the first keypad, checks that it is neither already in the user's device list nor
 * bound, and then decides from kit info and firmware version what the add-device page shows next.
 * scanKeypadAndAdd and checkBinding each run a flow in viewModelScope and report every outcome by
 * posting a new PageState, which clears all earlier fields. needUpgrade runs a fixed exchange in
 * this order: two plain BLE writes, a server encrypt call, an encrypted BLE write, and a server
 * decrypt whose bytes are parsed into the device. Any exception thrown inside either flow is
 * turned into an error state.
 */
package com.valvodor.device.impl.keypad.viewmodel

import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.google.common.collect.Lists
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.keypad.usecase.KeypadCheckBoundCase
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.dto.KitInfo
import com.valvodor.device.impl.lock.dto.LockDecryptCmdReq
import com.valvodor.device.impl.lock.dto.LockDecryptData
import com.valvodor.device.impl.lock.dto.LockEncryptCmd
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.device.impl.lock.dto.LockProKitData
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.UseCaseSrc
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.devicemodel.simpleMac
import com.tuya.smart.activator.ui.kit.utils.getString
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class KeypadAddDeviceViewModel: BaseViewModel<KeypadAddDeviceViewModel.PageState>() {
    /**
     * Holds no per-device data, so one instance serves every device this view model checks.
     */
    private val checkBoundCase = KeypadCheckBoundCase()

    /**
     * Every postState in this class builds a fresh instance with at most one field set, so the
     * page reacts to a single outcome at a time.
     */
    data class PageState(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val keypadMac: String? = null,
        val upgradeMac: String? = null,
        val kitInfo: KitInfo? = null,
        val lockProKitData: LockProKitData? = null,
    )

    override fun defaultState() = PageState()

    // 扫描Keypad设备并添加
    fun scanKeypadAndAdd() {
        // Connecting and the existing-device check run before the bound check, so a device the
        // user already owns fails with code -4 before checkBoundCase runs.
        scanFirstKeypad()
        .map{ checkExist(it) }
        .map{ checkBound(it) }
        .onStart { postState { PageState(loading = true) } }
        .onEach {
            // Looks up kit info by the simplified MAC of the scanned keypad, and a null result
            // ends this emission with a generic error.
            val kitInfo = DeviceRepo.requestKitInfo(DeviceController.simplifyMac(it.uniqueId()))
            if (kitInfo == null) {
                postState { PageState(error = UseCaseError(UseCaseSrc.BLE, -2, getString(R.string.something_wrong))) }
                return@onEach
            }

            // An unused kit that lists devices goes to the kit pages instead of the firmware
            // check.
            if (!kitInfo.used && kitInfo.kitDevices.isNotEmpty()) {
                if (kitInfo.type == "lockProKit") {
                    val address = it.uniqueId()
                    // 套件中第一个不是本Keypad的设备即为门锁
                    val lockDevice = kitInfo.kitDevices.first { lockDevice ->
                        lockDevice.simpleMac() != address.simpleMac()
                    }

                    // If every kit device has the keypad's own MAC, first throws, and the catch
                    // below posts the resulting error.
                    val data = LockProKitData(lockDevice, address)
                    postState { PageState(lockProKitData = data) }
                    return@onEach
                }

                postState { PageState(kitInfo = kitInfo) }
                return@onEach
            }

            // 检测是否需要升级Keypad
            val result = needUpgrade(it as PhysicalDevice)
            val needUpgrade = result.first
            val needPlug = result.second

            // The first value is true only when the whole exchange in needUpgrade succeeded. For
            // example, a reported version of 12 sets upgradeMac, and 13 sets keypadMac.
            if (needUpgrade) {
                if (needPlug) {
                    postState { _ -> PageState(upgradeMac = it.uniqueId())}
                } else {
                    postState { _ -> PageState(keypadMac = it.uniqueId())}
                }
            } else {
                postState { PageState(error = UseCaseError(UseCaseSrc.BLE, -2, getString(R.string.something_wrong))) }
            }
        }
        .catch {
            // Errors raised by checkExist and checkBound end here, carrying the code they were
            // thrown with.
            e -> val err = e.toUseCaseError()
            Logger.error("Keypad scanKeypadAndAdd ${err.code}", e)
            postState { PageState(error = err) }
        }
        .launchIn(viewModelScope)
    }

    /**
     * Starts from a device the caller already has, so it skips the scan and the existing-device
     * check. It returns to the add-device page before posting either result.
     */
    fun checkBinding(device: IDevice) {
        // 检测是否需要升级Keypad
        flow {
            emit(device)}
            .onEach{
                checkBound(it)
                val result = needUpgrade(it as PhysicalDevice)
                val needPlug = result.second
                ActivityManager.finishToActivity("/device/keypad/addDevice")
                if (!result.first) {
                    postState { PageState(error = UseCaseError(UseCaseSrc.BLE, -2, getString(R.string.something_wrong))) }
                } else if (needPlug) {
                    postState { _ -> PageState(upgradeMac = it.uniqueId())}
                } else {
                    postState { _ -> PageState(keypadMac = it.uniqueId())}
                }

            }.catch { e ->
                ActivityManager.finishToActivity("/device/keypad/addDevice")
                postState { PageState(error = e.toUseCaseError())}
            }.launchIn(viewModelScope)
    }

    /**
     * Returns (false, false) as soon as any BLE write or server call fails, so the second value
     * only matters when the first is true.
     */
    private suspend fun needUpgrade(device: PhysicalDevice): Pair<Boolean, Boolean> {
        val masterRandomResult: CmdResult
        val connector = LockBleConnector.getInstance(device)

        // get master randon
        val masterRandomBytes = CmdGenerator.lockMasterRandom()
        masterRandomResult = connector.write(masterRandomBytes, false)
        if (!masterRandomResult.isSuccess()) return Pair(false, false)

        // get master hash mac
        val hashMacBytes = CmdGenerator.lockMacEncrypt()
        val masterEncryptResult = connector.write(hashMacBytes, false)
        if (!masterEncryptResult.isSuccess()) return Pair(false, false)

        // Takes 16 bytes from the first reply and 6 from the second, then hex-encodes them for the
        // server request.
        val masterRandom = SimpleUtils.bytesToHex(masterRandomResult.reply.copyOfRange(4, 20))
        val hashMac = SimpleUtils.bytesToHex(masterEncryptResult.reply.copyOfRange(5, 11))
        val cmdStr =
            LockPlainCmd(DeviceController.simplifyMac(device.deviceMac), masterRandom, hashMac, Lists.newArrayList("get_version"))
        //api encrypt
        val resp = DeviceRepo.lockCmdEncrypt(cmdStr)
        if (resp.statusCode != BizStatus.success.code) return Pair(false, false)

        // Only the first encrypted command is sent, matching the single "get_version" entry in the
        // request.
        val encryptCmd = (resp.body as LockEncryptCmd).encryptedCmds[0]
        val encryptBytes = HexUtil.hexToBytes(encryptCmd)
        val remoteResult = connector.write(encryptBytes, false)
        if (!remoteResult.isSuccess()) return Pair(false, false)

        // api decrypt
        val decryptReq = LockDecryptCmdReq(DeviceController.simplifyMac(device.deviceMac), masterRandom,
            Lists.newArrayList(remoteResult.reply.toHex())
        )
        val readResp = DeviceRepo.lockCmdDecrypt(decryptReq)
        if (readResp.statusCode != BizStatus.success.code) return Pair(false, false)

        val decryptCmd = (readResp.body as LockDecryptData).decodeCmds[0]
        val decryptBytes = HexUtil.hexToBytes(decryptCmd)
        // The result below reads device.bleVersion after this parse has run.
        BleMsgParser.parseBaseInfo(device as IDevice, decryptBytes)

        // Compares against bugFirmwareVer, so a version of 12 or lower gives true and 13 gives
        // false.
        return Pair(true, device.bleVersion <= bugFirmwareVer)
    }

    /**
     * Connects before the lookup, so the device stays connected for the later BLE writes in
     * needUpgrade.
     */
    private suspend fun checkExist(d: IDevice): IDevice {
        DeviceController.connect(d)

        val mac = DeviceController.simplifyMac(d.uniqueId())
        val existDevice = DeviceRepo.findUserPhysicalDevice(mac)
        if (existDevice != null) {
            // The device id is passed as the error message so the page can show which device is
            // already added.
            throw UseCaseError(UseCaseSrc.UNKNOWN, -4, d.uniqueId())
        }

        return d
    }

    private fun scanFirstKeypad(): Flow<IDevice> {
        return DeviceScanner.findPairDevice(includeTypes = arrayOf(DeviceType.WoKeypad, DeviceType.WoKeypadTouch))
    }
    /**
     * Highest firmware version for which needUpgrade reports true in its second value.
     */
    private val bugFirmwareVer = 12
    /**
     * Relies on checkBoundCase throwing to stop the flow, and otherwise passes the same device
     * through unchanged.
     */
    private suspend fun checkBound(d: IDevice): IDevice {
        Logger.d("Keypad checkBound")
        checkBoundCase.execute(d)
        return d // 查看是否是绑定过的
    }
}
