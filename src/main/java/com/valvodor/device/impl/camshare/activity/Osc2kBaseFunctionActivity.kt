/*
 * Lets the user turn an energy mode on or off for a camera by binding it to a hub in the current
 * family, and keeps the switch, the device's work mode and the backend in step. setup() reads the
 * stored hub mac and dp 151, loads the family's hubs and sets the switch silently. Turning it on
 * goes through chooseHub and switchDeviceLinkedHub; turning it off may first go through
 * switchWorkMode. Both paths end in saveBackendData, which commits hubBindMac or rolls the switch
 * back.
 */
package com.valvodor.device.impl.camshare.activity

import android.text.TextUtils
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.device.Osc2kSetModeAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Osc2k.osc2kBaseFunction)
class Osc2kBaseFunctionActivity : CamBaseFunctionActivity() {
    /**
     * Built in initOsc2kData, so every other method must run after setup().
     */
    private lateinit var osc2kDevice: WoCameraDevice

    //录像模式（dp 151），工作模式为1且录像模式为1时记为3
    private var recordMode = 0

    //当前电量模式绑定的hub mac
    var hubBindMac = ""

    //当前家庭的hub列表
    private var familyHubList: List<PhysicalDevice> = mutableListOf()

    override fun needGetHomeDetail(): Boolean = false
    override fun setup() {
        // initOsc2kData reads device, binding and curWorkMode from the base class, so it must run
        // after super.setup().
        super.setup()
        initOsc2kData()
    }

    private fun initOsc2kData() {
        osc2kDevice = WoCameraDevice(device as PhysicalDevice)
        // Both a missing meta entry and a null result give "", which counts as no hub bound.
        hubBindMac = osc2kDevice.device.getMeta("hubBindMac", "") ?: ""
        TuyaHomeSdk.getDataInstance().getDeviceBean(osc2kDevice.uniqueId())?.let {
            recordMode = (it.dps["151"] as String).toInt()
            // Example: work mode 1 with dp "1" gives recordMode 3, so the recordMode == 1 checks
            // below never switch modes for this case.
            if (curWorkMode == 1 && recordMode == 1) recordMode = 3
        }
        getScanHubList()
        // Shows the switch as on only when a hub mac is stored, without firing the listener set
        // below.
        cloudServiceSwitch(!TextUtils.isEmpty(hubBindMac))
        binding.sbTvEnergyMode.setOnCheckedChangeListener { _, b ->
            if (b) {
                chooseHub(true)
            } else {
                Logger.d("Osc2k：当前录像模式=${recordMode}--当前工作模式=${curWorkMode}")
                // When recording mode 1 has the camera in mode 2, it is first switched back to low
                // power mode. The mac is cleared and saved only if that command succeeds; a
                // failure is handled in switchWorkMode.
                if (recordMode == 1 && curWorkMode == 2) {
                    switchWorkMode(CamConstants.WorkMode.LOW_POWER_MODE.ordinal) {
                        if (it) {
                            curWorkMode = 0
                            hubBindMac = ""
                            saveBackendData()
                        }
                    }
                } else {
                    hubBindMac = ""
                    saveBackendData()
                }
            }

        }
    }

    /**
     * 获取当前家庭的HUB列表
     */
    private fun getScanHubList() {
        val familyId = FamilyManager.getCurFamilyId()
        // Only hubs whose groupID matches the current family are kept.
        familyHubList = DeviceRepo.loadPhysicalDevice(*DeviceType.hubType())
            .filter { it.groupID == familyId }
            .toList().toMutableList()

    }

    //设置电量模式开关状态（不触发回调）
    private fun cloudServiceSwitch(isChecked: Boolean) {
        binding.sbTvEnergyMode.setRightSwitchCheckedNoEvent(isChecked)
    }

    //选择共享hub
    private fun chooseHub(rev: Boolean) {
        if (familyHubList.isNotEmpty()) {
            // Picks the first online hub whose sub-devices include this camera. Both sides are
            // reduced with simplifyMac so differing mac prefixes still match.
            val choosedDevice = familyHubList.firstOrNull {
                //比较简化后的mac，避免mac前缀不统一
                it.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true
                        && it.subDevices.map { DeviceController.simplifyMac(it.uniqueId(), true) }
                    .contains(DeviceController.simplifyMac(osc2kDevice.uniqueId()))
            }
            if (choosedDevice != null) {
                switchDeviceLinkedHub(choosedDevice)
            } else {
                TipUtil.showToast(this, R.string.osc2k_energy_mode_nohub_toast)
                // rev reverts the switch to off when no hub fits; the only caller passes true.
                if (rev) {
                    cloudServiceSwitch(false)
                }
            }
        } else {
            TipUtil.showToast(this, R.string.osc2k_energy_mode_nohub_toast)
            // With no hubs at all, the switch is flipped back to the opposite of its current
            // state, undoing the user's toggle.
            cloudServiceSwitch(!binding.sbTvEnergyMode.getSwitchChecked())
        }
    }

    //选择hub处理逻辑
    private fun switchDeviceLinkedHub(chooseDevice: PhysicalDevice) {
        // The camera takes the chosen hub's topics before any work mode command below is sent.
        osc2kDevice.device.subTopic = chooseDevice.subTopic
        osc2kDevice.device.pubTopic = chooseDevice.pubTopic
        Logger.d("Osc2k：当前subTopic:${chooseDevice.subTopic}")
        Logger.d("Osc2k：当前hubBindMac:${hubBindMac}")
        Logger.d("Osc2k：当前录像模式=${recordMode}--当前工作模式=${curWorkMode}")
        // Recording mode 1 needs mode 2 (deep sleep) while bound. The mac is stored and saved only
        // after that switch succeeds. Otherwise it is saved at once.
        if (recordMode == 1 && curWorkMode != 2) {

            switchWorkMode(CamConstants.WorkMode.DEEP_SLEEP_MODE.ordinal) {
                if (it) {
                    curWorkMode = 2
                    hubBindMac = DeviceController.simplifyMac(chooseDevice.deviceMac)
                    saveBackendData()
                }
            }
        } else {
            hubBindMac = DeviceController.simplifyMac(chooseDevice.deviceMac)
            saveBackendData()
        }
    }

    /**
     * 切换工作模式
     */
    private fun switchWorkMode(mode: Int,needReTry:Boolean = true, callbackFun: ((da: Boolean) -> Unit)? = null) {
        // Sends the mode command with a loading dialog. It is MQTT by default, or BLE only for low
        // power mode when the phone has scanned the camera's BLE mac.
        showLoading(this)
        val set = osc2kDevice.getAction(Osc2kSetModeAction::class.java)
        var cmdType: CmdConnectType = CmdConnectType.CMD_MQTT
        if (mode == CamConstants.WorkMode.LOW_POWER_MODE.ordinal) {
            //低功耗模式下，手机蓝牙扫描到设备时改用蓝牙发送
            val bleScan = DeviceUtil.getDevice(
                osc2kDevice.getRunStringValue(
                    RunDataType.WO_CAM_BLE_MAC, ""
                )
            )?.bleScanned
            Logger.d("Osc2k：是否手机蓝牙扫描到:${bleScan}")
            if (bleScan == true) {
                cmdType = CmdConnectType.CMD_BLE
            }
        }
        // A failure retries once with needReTry false. If the second attempt also fails, the
        // callback gets false, the switch is flipped back and a toast is shown.
        set!!.invoke(cmdType, listener = { b, _ ->
            hideLoading()
            Logger.d("Osc2k：设置模式结果:${b}---模式：${mode}")
            if (b) {
                callbackFun?.invoke(true)
            } else {
                if (needReTry){
                    switchWorkMode(mode,false,callbackFun)
                }else{
                    callbackFun?.invoke(false)
                    cloudServiceSwitch(!binding.sbTvEnergyMode.getSwitchChecked())
                    TipUtil.showToast(this, R.string.failed_load_try_later)
                }
            }
        }, intValue = mode)
    }


    fun saveBackendData() {
        showLoading(this)
        // Sends hubBindMac ("" means unbound) to the backend inside the device detail.
        val deviceInfo = DeviceUtil.deviceInfoFrom(device!!)
        //写入绑定的hub mac
        deviceInfo.deviceDetail?.hubBindMac = hubBindMac
        deviceViewModel.updateDeviceV3(listOf(deviceInfo)).observe(this) { b ->
            hideLoading()
            // On success the switch follows hubBindMac, the mac is stored in meta and the
            // database, and "updateDeviceBasicInfo" is posted. On failure the switch is flipped
            // back.
            if ((b)) {
                cloudServiceSwitch(!TextUtils.isEmpty(hubBindMac))
                osc2kDevice.device.setMeta("hubBindMac", hubBindMac)
                DeviceRepo.saveDeviceToDb(device!!)
                LiveDataBus.get().with("updateDeviceBasicInfo").value = true
            } else {
                cloudServiceSwitch(!binding.sbTvEnergyMode.getSwitchChecked())
                TipUtil.showToast(
                    this, R.string.failed_load_try_later
                )
            }
        }
    }
}
