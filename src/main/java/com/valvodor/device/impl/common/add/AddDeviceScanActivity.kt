/*
 * Base activity for device-adding screens that scan over Bluetooth LE, identify a found device
 * over BLE, and register it with the server and local data. Each scanned device goes to
 * onDeviceFounded, which by default opens the base-info page and closes this screen; subclasses
 * supply the device types. saveDevice sends the identification commands and calls
 * saveDeviceToServer only when a reply parses into something non-empty. On success,
 * saveDeviceToServer stamps family, owner and room onto the device, stores it locally and puts it
 * first in the room order.
 */
package com.valvodor.device.impl.common.add

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.setting.WifiDeviceTools
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.DeviceOperatorChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 说明：涉及蓝牙扫描的添加页面基类
 *
 * */
abstract class AddDeviceScanActivity<T : ViewBinding> : BaseActivity<T>() {

    private var TAG = AddDeviceScanActivity::class.simpleName

    /**
     * The cast is nullable, so every use of this service goes through a safe call.
     */
    protected val spaceDataService: ISpaceDataService? by lazy {
        ARouterUtil.navigation("/space/data") as ISpaceDataService?
    }

    /**
     * sendBaseInfo appends SSID names here before it calls enterWifiConfig, so overrides of
     * enterWifiConfig can read them; nothing in this class clears the list.
     */
    val ssIdNameList: ArrayList<String> = arrayListOf() //wifi名称

    //添加扫描到的设备
    open fun onDeviceFounded(device: IDevice) {
        // finish() ends the activity, which cancels lifecycleScope and with it the scan collection
        // started in scanDevice.
        ARouterUtil.navigation(this, "/device/setBaseInfo", "deviceMac", DeviceController.revivificationMac(device.uniqueId()))
        finish()
    }

    fun scanDevice(
        excludeUserDevice: Boolean = false,
        scanRule: ScanRule = ScanRule(scanTimeOut = 30000L),
    ) {
        // onCompletion follows catch, so onScanFinish runs after a timeout, an error or a
        // cancellation alike.
        DeviceScanner.startScan(excludeUserDevice = excludeUserDevice, includeTypes = getDeviceTypes(), scanRule = scanRule)
            .onEach { onDeviceFounded(it) }
            .catch { e -> e.printStackTrace() }
            .onCompletion { onScanFinish() }
            .launchIn(lifecycleScope)
    }

    open fun onScanFinish() {
    }

    fun stopScan() {
        // This stops the BLE manager's scan but does not cancel the coroutine collecting the flow.
        IBleManager.getInstance().stopScan(null)
    }

    // 添加前先通过Ble发送指令去识别版本，本地收到数据才允许添加到服务器
    protected val PARSE_VERSION = 1
    protected val PARSE_HARDWAREINFO = 2

    /**
     * The Int in each pair selects which parser reads that command's reply. An override that
     * returns an empty list skips identification entirely.
     */
    protected open fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return listOf(
            PARSE_VERSION to CmdGenerator.versionCmd(),
            PARSE_HARDWAREINFO to CmdGenerator.getHardwareVersion(),
        )
    }

    // 添加到服务器。
    suspend fun saveDevice(device: IDevice, deviceToken: String? = null): Pair<Boolean, String> {
        val cmds = cmdListBeforeAdd()
        if (cmds.isEmpty()) {
            // 无需识别，直接添加到服务器
            return saveDeviceToServer(device, deviceToken)
        }
        try {
            // 有需识别项
            val ret = cmds.map {
                // The commands go out one at a time in list order, and each waits for its reply
                // before the next is sent.
                val ret = DeviceController.sendBleCmdSync(device, it.second, false)
                when (it.first) {
                    PARSE_VERSION -> {
                        BleMsgParser.parseBaseInfo(device, ret.reply)
                    }

                    PARSE_HARDWAREINFO -> {
                        BleMsgParser.parseHardwareVersion(device, ret.reply)
                    }

                    else -> emptyList()
                }
            }
            // A single non-empty parse is enough. For example, an empty version result with a
            // non-empty hardware result still leads to a save.
            return if (!ret.any { it.isNotEmpty() }) {
                // 都识别不到
                false to getString(R.string.error_please_try_again)
            } else {
                // 识别到了，添加到服务器
                saveDeviceToServer(device, deviceToken)
            }
        } catch (e: Exception) {
            // Any exception from a send or a parse becomes the generic retry message rather than
            // propagating.
            Logger.e("处理设备指令出错,${e.message}")
            return false to getString(R.string.error_please_try_again)
        }
    }

    private suspend fun saveDeviceToServer(device: IDevice, deviceToken: String? = null): Pair<Boolean, String> {
        try {
            // The room is read before saving, and only the first current room receives the new
            // device.
            val room = spaceDataService?.getCurrentRooms()?.firstOrNull()
            // The device is wrapped in a one-element list and passed through the beforeDeviceSave
            // hook before upload.
            val code = DeviceRepo.saveDevices(beforeDeviceSave(arrayListOf(DeviceUtil.deviceInfoFrom(device))), deviceToken)
            return if (code == BizStatus.success.code) {
                val curFamilyId = FamilyManager.getCurFamilyId()
                (device as PhysicalDevice).groupID = curFamilyId
                device.ownerUserID = FamilyManager.getCurFamilyOwnerId()
                if (room != null) {
                    device.roomID = room.roomId
                }

                DeviceRepo.saveDeviceToDb(device)
                ISpaceDataService.getInstance()?.addToAllDevice(device.uniqueId(), curFamilyId)
                // The second argument is false only for types listed in DeviceType.tuyaCameras.
                val simpleMac = DeviceController.simplifyMac(device.uniqueId(), !DeviceType.tuyaCameras.contains(device.devType))
                if (room != null) {
                    // Inserting at index 0 places the new device first in the room's saved sort
                    // order.
                    room.sortArray.add(0, simpleMac)
                    spaceDataService?.updateRoomSort(room.roomId, room.sortArray)
                }
                IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                true to ""
            } else {
                // Only the name-exists code gets its own message; every other failure code shares
                // the generic add error.
                if (code == BizStatus.nameExistError.code) {
                    false to getString(R.string.text_name_existed)
                } else {
                    // 服务器保存失败
                    false to getString(R.string.text_add_error)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("保存设备出错,${e.message}")
            return false to getString(R.string.error_please_try_again)
        }
    }

    // 服务器保存前可以做的处理函数，默认无，子类根据需要自处理
    open fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        return devices
    }

    // 直接通过蓝牙发送数据，由子类自行处理
    suspend fun sendDeviceData(data: ByteArray, device: IDevice): CmdResult {
        // The optional third argument of sendBleCmdSync keeps its default here, whereas saveDevice
        // passes false.
        return DeviceController.sendBleCmdSync(device, data)
    }

    abstract fun getDeviceTypes(): Array<DeviceType>

    //添加页面倒计时，超时后停止扫描
    var isCountDowning = false
    var job: Job? = null
    /**
     * timeOut counts seconds, so the default of 30 waits about 30 s before stopping the scan. If
     * job is cancelled first, isCountDowning stays true.
     */
    fun countDown(timeOut: Int = 30) {
        job = lifecycleScope.launch {
            isCountDowning = true
            for (i in timeOut downTo 1) {
                delay(1000)
            }
            stopScan()
            countDownOut()
            isCountDowning = false
        }
    }

    //蓝牙添加超时事件的处理
    open fun countDownOut() {}

    override fun showLoadingUnderTopView(loadingText: String) {
        // The passed text is ignored, so the connecting-device string is always shown.
        super.showLoadingUnderTopView(getString(R.string.connecting_device))
    }


    protected var dialog: LoadingWindow? = null

    //判断蓝牙及定位等权限是否就绪
    open fun blePrepared(): Boolean {
        // The cast to AppCompatActivity always holds, because BaseActivity is expected to extend
        // it.
        return DeviceOperatorChecker().checkPermission(this as AppCompatActivity)
    }


    //添加页公共操作──发送添加基础指令，获取设备的SSID列表后进入配网页面
    fun sendBaseInfo(device: IDevice, sendBaseCmd: Boolean = false) {
        // The block starts only once the lifecycle is at least CREATED, and the SSID request runs
        // only after the add-base command's flow emits.
        lifecycleScope.launchWhenCreated {
            val wifiDeviceTools = WifiDeviceTools(device)
            wifiDeviceTools
                .sendAddBaseCmd(sendBaseCmd = sendBaseCmd)
                .flatMapConcat { packInfo ->
                    wifiDeviceTools.sendGetSsidListCmd(connected = packInfo)
                }.onStart {
                    TipUtil.showLoadingDialog(this@AddDeviceScanActivity)
                }.onEach {
                    // enterWifiConfig is called once per emitted list, so several emissions
                    // trigger it several times.
                    ssIdNameList.addAll(it)
                    enterWifiConfig()
                }.catch {
                    it.printStackTrace()
                    // On failure, bleError runs before the toast; onCompletion then dismisses the
                    // loading window on success and failure alike.
                    bleError()
                    TipUtil.showToast(this@AddDeviceScanActivity, R.string.failed_connect_try_later)
                }.onCompletion {
                    dismissLoadingWindow()
                }.collect()
        }
    }

    /**
     * 蓝牙错误回调
     *
     */
    open fun bleError() {
    }

    /**
     * 进入到配网页面
     *
     */
    open fun enterWifiConfig() {
        Logger.d("添加设备：进入配网页面")
    }
}
