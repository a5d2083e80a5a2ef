/*
 * Backs a keypad's settings page. Each public action starts a coroutine through launchIO or
 * launchUI, sets loading in PageState with postState, runs one use case or repository call, and
 * then posts either a success flag or an error built with toUseCaseError. The OTA and build-time
 * cases are both built on one shared KeypadSecurityCase instance. Linking and unlinking send the
 * cloud update first and save locally only after it returns. buildTime hands its value back
 * through its own LiveData rather than through PageState.
 */
package com.valvodor.device.impl.keypad.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadBuildTimeCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceCase
import com.valvodor.device.impl.keypad.usecase.KeypadEnterOTACase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keypad 設定頁 ViewModel
 *
 * 功能:
 * 1. loadData: 載入可用的 Hub 列表
 * 2. linkHub / unlinkHub: 雲端 + 本機更新 Hub 連結
 * 3. enterOTA: 進入 OTA
 * 4. buildTime: 查詢建置時間
 * 5. deleteDevice: 刪除裝置並清空所屬 Lock 的 keypadMac
 */
class KeypadSettingViewModel : BaseViewModel<KeypadSettingViewModel.PageState>() {

    /**
     * Immutable page state; every update goes through copy, so fields not named in a postState
     * call keep their previous values. linkHubResult is reset to false at the start of each link
     * or unlink, while deleteSuccess is only ever set to true.
     */
    data class PageState(
        val loading: Boolean = false,
        val hubList: List<PhysicalDevice> = emptyList(),
        val error: UseCaseError? = null,
        val linkHubResult: Boolean = false,
        val deleteSuccess: Boolean = false
    )

    override fun defaultState() = PageState()

    /**
     * One security case is passed to both enterOTACase and buildTimeCase, so those two use cases
     * share a single instance.
     */
    private val securityCase = KeypadSecurityCase()
    private val enterOTACase = KeypadEnterOTACase(securityCase)
    private val updateDeviceCase = KeypadUpdateDeviceCase()
    private val deleteDeviceCase = KeypadDeleteDeviceCase()
    private val buildTimeCase = KeypadBuildTimeCase(securityCase)

    /** 查同家族 Hub 列表 (僅保留在線且子裝置包含此 device 的 Hub) */
    fun loadData(device: PhysicalDevice) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val types = DeviceType.hubType()
                val allPhysicals = DeviceRepo.loadPhysicalsInFamily(*types)
                // A hub is kept only if its type is in hubDeviceTypes, it was seen by a BLE scan
                // or is IoT-connected, and its subDevices list contains this device according to
                // equals.
                val hubs = allPhysicals
                    .filter { DeviceType.hubDeviceTypes.contains(it.deviceType) }
                    .filter { ho ->
                        (ho.bleScanned || ho.iotConnected) && ho.subDevices.contains(device)
                    }
                postState { it.copy(loading = false, hubList = hubs) }
            } catch (e: Throwable) {
                Logger.error("Keypad loadData", e)
                postState { it.copy(loading = false) }
            }
        }
    }

    /** 連結 Hub — 雲端 API 更新 + 本機更新 */
    fun linkHub(device: PhysicalDevice, hub: PhysicalDevice) {
        launchUI {
            try {
                postState { it.copy(loading = true, linkHubResult = false) }
                // Cloud update
                val deviceInfo = DeviceUtil.deviceInfoFrom(device)
                // The cloud record gets the simplified form of the keypad MAC, while the local
                // parentMac below stores hub.deviceMac unchanged.
                deviceInfo.deviceMac = device.deviceMac.let { DeviceController.simplifyMac(it) }
                deviceInfo.cloudServiceAble = true
                deviceInfo.platforms = arrayListOf("IFTTT", "GoogleHome", "Alexa")
                // If deviceDetail is null, the parent and topic fields are skipped, but the cloud
                // update is still sent.
                deviceInfo.deviceDetail?.let {
                    it.parentDevice = DeviceController.revivificationMac(hub.deviceMac)
                    it.pubtopic = hub.pubTopic
                    it.subtopic = hub.subTopic
                }
                // The Boolean result is not checked. Only an exception thrown here stops the local
                // save and leads to the error state.
                updateDevice(deviceInfo)
                // Local update
                device.parentMac = hub.deviceMac
                device.cloudServiceAble = true
                updateLocal(device)

                postState { it.copy(loading = false, linkHubResult = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad linkHub", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    /** 解除連結 Hub — 關閉雲端 + 本機 */
    fun unlinkHub(device: PhysicalDevice) {
        launchUI {
            try {
                postState { it.copy(loading = true, linkHubResult = false) }
                val deviceInfo = DeviceUtil.deviceInfoFrom(device)
                deviceInfo.deviceMac = device.deviceMac.let { DeviceController.simplifyMac(it) }
                deviceInfo.cloudServiceAble = false
                deviceInfo.platforms = arrayListOf()
                deviceInfo.deviceDetail?.let {
                    // The link is cleared with empty strings rather than null, and the same is
                    // done locally for parentMac.
                    it.parentDevice = ""
                    it.pubtopic = ""
                    it.subtopic = ""
                }
                updateDevice(deviceInfo)
                device.parentMac = ""
                device.cloudServiceAble = false
                updateLocal(device)

                postState { it.copy(loading = false, linkHubResult = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad unlinkHub", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    /** 雲端 API 更新 */
    private suspend fun updateDevice(deviceInfo: DeviceInfo): Boolean = withContext(Dispatchers.IO) {
        Logger.d("Keypad updateDevice")
        updateDeviceCase.execute(deviceInfo)
    }

    /** 本機資料庫更新 */
    private suspend fun updateLocal(device: PhysicalDevice) {
        withContext(Dispatchers.IO) {
            DeviceRepo.saveDeviceToDb(device)
        }
    }

    /** 進入 OTA */
    fun enterOTA(device: IDevice) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                enterOTACase.execute(device)
                postState { it.copy(loading = false) }
            } catch (e: Throwable) {
                Logger.error("Keypad OTA", e)
                // An OTA failure is logged and clears loading, but no error is posted to the
                // state.
                postState { it.copy(loading = false) }
            }
        }
    }

    /** 查詢建置時間 */
    fun buildTime(device: IDevice): LiveData<Long> {
        // Each call creates a new LiveData. A value is posted only on success; on failure nothing
        // is posted, and the caller sees the error through PageState instead.
        val result = MutableLiveData<Long>()
        launchUI {
            try {
                postState { it.copy(loading = true) }
                val time = buildTimeCase.execute(device)
                result.postValue(time)
                postState { it.copy(loading = false) }
            } catch (e: Throwable) {
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
        return result
    }

    /** 刪除裝置,並清空所屬 Lock 的 keypadMac */
    fun deleteDevice(device: PhysicalDevice) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                // 1. 取得 Keypad proxy
                val proxy = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                // Reuses the WoKeypadDevice proxy cached on the device. If the cached value is
                // absent or of another type, a new proxy is created and stored under
                // WO_DEVICE_PROXY.
                val woDevice = proxy as? WoKeypadDevice
                    ?: WoKeypadDevice(device).also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
                // 2. 查 parent lock
                val lock = DeviceUtil.getDevice(woDevice.lockMac) as? PhysicalDevice
                // 3. 刪除裝置
                deleteDeviceCase.execute(device)
                // 4. 若有 parent lock, 把 keypadMac 清空
                if (lock != null) {
                    // A new WoLockDevice wrapper is made around the lock, and its keypadMac is set
                    // to an empty string.
                    WoLockDevice(lock).keypadMac = ""
                }
                postState { it.copy(loading = false, deleteSuccess = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad deleteDevice", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }
}
