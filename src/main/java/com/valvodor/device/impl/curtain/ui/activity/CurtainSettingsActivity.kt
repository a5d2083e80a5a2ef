/*
 * Shows and drives a settings screen for a curtain device: it renders name, family, room, group
 * and cloud state, links each setting row to a route or action, and for a BLE-scanned device first
 * reads curtain, chain and settings data over the connection. setup runs initView at once, then in
 * a coroutine optionally reads device data and starts calibration, and only then wires the clicks
 * and the basic-info event. The shared isCurtainGroup flag, set by initView, decides the delete
 * warning and whether the ungroup row is role-gated. Ungrouping clears local group state on both
 * curtains, updates the server, re-sorts the room and returns to the main page.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainSettingsV2Binding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.common.util.ARouterUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainSettings)
class CurtainSettingsActivity : DeviceSettingsActivity<ActivityCurtainSettingsV2Binding>() {


    override fun binding() = ActivityCurtainSettingsV2Binding.inflate(layoutInflater)

    /**
     * Becomes true in initView once a real slave MAC is found; the delete tip choice and
     * currentFamilyRole both read it.
     */
    private var isCurtainGroup = false
    override fun setup() {
        super.setup()

        initTopBar(binding.topbar)
        initView()
        // Clicks and the event observer are wired only at the end of this block, so the rows do
        // nothing while the reads run, and stay that way if any read comes back empty.
        lifecycleScope.launchWhenCreated {
            //非本地控制需要先连接才能获取设备相关信息
            if (!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)) {
                initClick()
                initLiveData()
                return@launchWhenCreated
            }
            // The three reads below run in sequence, each awaited before the next, under one
            // loading dialog.
            dialog = TipUtil.showLoading(this@CurtainSettingsActivity)
            //更新窗帘信息
            val curtainInfo =
                BleMsgParser.parseCurtainInfo(
                    device!!,
                    readDeviceData(
                        CmdGenerator.readCurtainInfo(),
                        false
                    )
                )
            //更新窗帘链状态信息（是否是关联模式）
            val chainInfo =
                BleMsgParser.parseCurtainChainInfo(
                    device!!,
                    readDeviceData(
                        CmdGenerator.curtainChainInfo(),
                        false
                    )
                )
            //获取窗帘设置信息(是否为位置校准模式)
            val settingsInfo =
                BleMsgParser.parseCurtainSettingsInfo(
                    device!!,
                    readDeviceData(
                        CmdGenerator.curtainSettingInfo(),
                        false
                    )
                )
            // An empty parse result from any of the three reads aborts setup: the dialog closes, a
            // retry toast shows, and neither initClick nor initLiveData runs.
            if (curtainInfo.isEmpty() || chainInfo.isEmpty() || settingsInfo.isEmpty()) {
                dialog?.dismiss()
                TipUtil.showToast(this@CurtainSettingsActivity, R.string.error_please_try_again)
                return@launchWhenCreated
            }
            dialog?.dismiss()

            // A caller can pass the curtainEnterCalibration extra to go straight into calibration
            // once the reads succeed; here the third argument is fixed to false, while the
            // calibration row passes the device's stored WO_CURTAIN_CALIBRATION flag.
            if (intent.getBooleanExtra("curtainEnterCalibration", false)) {
                CurtainUtil.calibrationCurtainCompat(
                    this@CurtainSettingsActivity,
                    device!!,
                    false
                )
            }
            initClick()
            initLiveData()
        }
    }

    private fun initView() {
        // Returns without touching any view when device is null, so the page keeps its layout
        // defaults.
        device ?: return
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        binding.layoutBaseInfo.familyName.text = familyName
        binding.layoutBaseInfo.roomName.text = roomName
        //本地操作或者创建群名是主设备均可操作,从机不可以设置设备信息
        val isMaster = device!!.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER, false)
        val isInGroup = device!!.getRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, false)
        // Editable when the curtain is the group master or is not in a group at all; e.g.
        // isMaster=false and isInGroup=true give false, so the five rows below go inactive and
        // ungroup is dimmed to 0.3 alpha and disabled.
        val lanOrMaster = if (isMaster) true else !isInGroup

        binding.sivVersion.setActiveState(lanOrMaster)
        binding.sivCalibration.setActiveState(lanOrMaster)
        binding.sivAdvance.setActiveState(lanOrMaster)
        binding.sivSetGroup.setActiveState(lanOrMaster)
        binding.sivRemotePair.setActiveState(lanOrMaster)
        if (!lanOrMaster) {
            binding.sivUngroup.alpha = 0.3f
            binding.sivUngroup.isEnabled = false
        }

        //如果已经存在关联，显示分组取消分组功能，不显示句柄
        val slaveMac = CurtainUtil.getSlaveMac(device!!)
        // A slave MAC that is empty or all zeros counts as no pairing; any other value switches to
        // the group layout, showing ungroup instead of set-group and hiding the remote-pair
        // divider.
        if (slaveMac.isNotEmpty() && slaveMac != "00:00:00:00:00:00") {
            isCurtainGroup = true
            binding.sivRemotePair.setDividerVisibility(View.GONE)
            binding.sivUngroup.visibility = View.VISIBLE
            binding.sivSetGroup.visibility = View.GONE
        } else {
            binding.sivRemotePair.setDividerVisibility(View.VISIBLE)
            binding.sivUngroup.visibility = View.GONE
            binding.sivSetGroup.visibility = View.VISIBLE
        }
        // Casts device to PhysicalDevice without a check to read cloudServiceAble and label the
        // row on or off.
        if ((device as PhysicalDevice).cloudServiceAble) {
            binding.sivCloudService.rightTextView.setText(R.string.text_on)
        } else {
            binding.sivCloudService.rightTextView.setText(R.string.Off)
        }
    }


    private fun initClick() {
        // Each row either opens a route through toOperatePage or runs a local action; the delete
        // tip below depends on isCurtainGroup at click time, not at wiring time.
        binding.layoutBaseInfo.root.setSettingClick(2) { toOperatePage("/device/deviceEditBaseInfo") }

        binding.sivUngroup.setSettingClick(0, device!!) {
            curtainUngroup()
        }
        binding.sivSetGroup.setSettingClick(0, device!!) {
            toOperatePage("/device/deviceCurtainGroupAdd")
        }
        binding.sivAdvance.setSettingClick(0, device!!) {
            toOperatePage("/device/deviceCurtainAdvancedSettings")
        }
        binding.sivFaq.setSettingClick(2) {
            toOperatePage("/device/deviceCurtainGuideList")
        }
        binding.sivCalibration.setSettingClick(0, device!!) {
            CurtainUtil.calibrationCurtainCompat(
                this,
                device!!,
                device!!.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
            )
        }
        binding.sivVersion.setSettingClick(1, device!!) {
            toOperatePage("/device/deviceCurtainFirmwareInfo")
        }
        binding.sivDeleteTv.setSettingClick(2) {
            val tips =
                if (isCurtainGroup) R.string.curtain_delete_group_tips else R.string.curtain_delete_device_tips
            deleteDevice(tips)
        }
        binding.sivRemotePair.clickWithTrigger {
            toPairRemote()
        }
        binding.sivCloudService.setSettingClick(2) {
            toOperatePage("/device/deviceCloudSetting")
        }
        binding.nfcItem.setSettingClick(2) {
            commonNfcClick()
        }
        binding.sivExecLog.setSettingClick(2) {
            toOperatePage("/device/deviceExecLog")
        }
        binding.sivInfo.clickWithTrigger {
            toOperatePage("/device/deviceMacInfo")
        }
    }

    private fun initLiveData() {
        // On a true updateDeviceBasicInfo event the device is reloaded from DeviceRepo by its
        // unique id, keeping the current object when the lookup returns null, then the views are
        // redrawn and the clicks rewired so their lambdas use the reloaded device.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            if (it) {
                device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                initView()
                initClick()
            }
        }
    }

    private fun curtainUngroup() {
        // Nothing is sent until the user confirms in this dialog.
        TipUtil.showConfirmDialog(
            this,
            msg = getString(R.string.text_curtain_group_unpair_content),
            confirm = {
                lifecycleScope.launchWhenCreated {
                    dialog = TipUtil.showLoading(this@CurtainSettingsActivity)
                    // The ungroup command has to reach the curtain before any local or server
                    // state changes; a failed send ends here with a connection toast.
                    val result = sendDeviceData(CmdGenerator.curtainUngroup(), false)
                    if (!result) {
                        dialog?.dismiss()
                        TipUtil.showToast(
                            this@CurtainSettingsActivity,
                            R.string.failed_connect_try_later
                        )
                        return@launchWhenCreated
                    }
                    val slaveMac =
                        DeviceController.simplifyMac(CurtainUtil.getSlaveMac(device!!))
                    val masterMac = DeviceController.simplifyMac(device!!.uniqueId())
                    // Master and slave are both reported to the server as standalone: not grouped,
                    // not master, not calibrated, with no links and no linkage.
                    val deviceInfoMaster = DeviceInfo(
                        deviceMac = masterMac,
                        isGroup = false,
                        isMaster = false,
                        isCalibrate = false,
                        deviceLinks = listOf(),
                        isLinkage = false
                    )
                    val deviceInfoSlave = DeviceInfo(
                        deviceMac = DeviceController.simplifyMac(slaveMac),
                        isGroup = false,
                        isMaster = false,
                        isCalibrate = false,
                        deviceLinks = listOf(),
                        isLinkage = false
                    )
                    val deviceInfos = listOf(deviceInfoMaster, deviceInfoSlave)
                    //更新主机和从机的本地分组状态
                    val slaveDevice = DeviceUtil.getDevice(slaveMac)
                    // Local flags and meta on both devices are cleared before the server replies;
                    // the slave's update is skipped when DeviceUtil finds no device for its MAC.
                    device?.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, false)
                    device?.internalSetMeta("isGroup", false)
                    device?.internalSetMeta("deviceLinks", null)
                    slaveDevice?.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, false)
                    slaveDevice?.internalSetMeta("isGroup", false)
                    slaveDevice?.internalSetMeta("deviceLinks", null)
                    //更新服务器关联信息
                    val ret = deviceViewModel.updateDeviceV3(deviceInfos)
                    ret.observe(this@CurtainSettingsActivity) { it ->
                        if (it) {
                            val room = device as PhysicalDevice
                            var roomId = room.roomID
                            var roomSortInfo = ISpaceDataService.getInstance()
                                ?.getRoomSortInfo(room.roomID)
                            // When the device's room has no sort info, the default room is used
                            // and roomId follows it, so the sort request targets the room whose
                            // data is edited below.
                            if (roomSortInfo == null) {
                                //若该房间不存在 装进默认房间
                                roomSortInfo = ISpaceDataService.getInstance()
                                    ?.getRoomSortInfo(FamilyManager.getCurDefaultRoomId())
                                roomId = FamilyManager.getCurDefaultRoomId()
                            }
                            roomSortInfo?.let { ri ->
                                ri.sortAllDevice?.defaultRoom?.sortArray?.add(1, slaveMac)
                                ri.sortRoomDevice?.roomInfo?.sortArray?.add(1, slaveMac)
                                val vm = deviceViewModel.sortRoomDevice(ri, roomId)
                                // Any emitted result of the sort request closes the dialog,
                                // signals a home config change, opens the main page and finishes
                                // this screen.
                                vm.observe(this@CurtainSettingsActivity){
                                    dialog?.dismiss()
                                    IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                                    ARouterUtil.navigation("/app/mainIndex")
                                    finish()
                                }
                            }
                        } else {
                            // A failed server update shows only a retry toast; the local flags
                            // cleared above are not restored.
                            dialog?.dismiss()
                            TipUtil.showToast(
                                this@CurtainSettingsActivity,
                                R.string.error_please_try_again
                            )
                            return@observe
                        }
                    }
                }
            }) {}
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // Rows in this list are shown for the MANAGER role; cloud service is also in the owner
        // list below, and that later call is the last to set its visibility.
        listOf(
            binding.layoutBaseInfo.deviceInfoMore,
            binding.topArea,
            binding.sivCloudService,
            binding.tvCloudDesc,
            binding.nfcItem
        ).visibleWithRole(FamilyRole.MANAGER)

        //只有家庭主人才有云服务和删除
        listOf(
            binding.sivCloudService,
            binding.sivDeleteTv,
        ).visibleWithRole(FamilyRole.ONWNER)

        // The ungroup row is role-gated only in group mode; otherwise its visibility stays as
        // initView set it.
        if (isCurtainGroup) {
            //只有家庭主人才有取消窗帘分组
            binding.sivUngroup.visibleWithRole(FamilyRole.ONWNER)
        }

        //只有非房客才有修改头部信息标签
        listOf(binding.layoutBaseInfo.root).enableWithRole(FamilyRole.MANAGER)
    }
}
