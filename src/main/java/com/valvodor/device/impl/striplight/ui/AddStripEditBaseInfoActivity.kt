/*
 * Runs the last step of adding a device. The user names the device, picks a room and, for plug
 * mini types, a usage tag; the device is then saved through the inherited save flow. The two
 * buttons set up in setup both check the trimmed name and store it, then call saveDevice. They
 * differ only in startToUse, which toSuccessPage reads afterwards to choose where to go. The
 * overridden hooks adjust what gets saved and what happens after saving. Strip and ceiling types
 * can jump straight to their control page, while other types use the base success page plus
 * follow-up work for their type.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.device.abs.UsageTag
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripBaseinfoSaveBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.link.pro.action.Hub2ClearAllRemoteAction
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.scene.data.getCommonIcon95
import com.valvodor.device.util.finishRNActivity

@Route(path = RoutePath.deviceAddStripEditBaseInfo)
class AddStripEditBaseInfoActivity : AddDeviceBaseInfoSaveActivity<ActivityStripBaseinfoSaveBinding>() {


    /**
     * Set by the two buttons just before saveDevice. It is read only in toSuccessPage for strip
     * and ceiling types: true opens the control page, false falls back to the base success page.
     */
    var startToUse = false

    private var TAG = AddStripEditBaseInfoActivity::class.simpleName

    override fun setup() {
        super.setup()

        initIcon()
        // This expects device to be non-null here; the cursor is placed after the prefilled name.
        binding.etDeviceName.setText(device!!.devName)
        binding.etDeviceName.setSelection(binding.etDeviceName.text!!.length)

        binding.tvDeviceRoomName.setOnClickListener { showRoomList() }

        // The arrow icon forwards its click to the room text, so both open the same room list.
        binding.ivSelectRoom.setOnClickListener {
            binding.tvDeviceRoomName.performClick()
        }

        binding.tvStartPairNext.setOnClickListener {
            // A name made only of spaces or control characters is rejected. The name that gets
            // stored is the trimmed text.
            if (TextUtils.isEmpty(binding.etDeviceName.text.toString().trim { it <= ' ' })) {
                TipUtil.showToast(
                    this@AddStripEditBaseInfoActivity,
                    cn.valvodor.milebex.R.string.text_alert_empty_name,
                    2000L
                )

                return@setOnClickListener
            }
            // This must be set before saveDevice, because toSuccessPage reads it once the save
            // finishes.
            startToUse = true
            (device!! as PhysicalDevice).deviceName = binding.etDeviceName.text.toString().trim { it <= ' ' }
            saveDevice()
        }

        binding.tvReturnHome.setOnClickListener {

            // Same check as the start button. For example, "  Lamp " is stored as "Lamp", while "
            // " is rejected with a toast shown for 2000 ms.
            if (TextUtils.isEmpty(binding.etDeviceName.text.toString().trim { it <= ' ' })) {
                TipUtil.showToast(
                    this@AddStripEditBaseInfoActivity,
                    cn.valvodor.milebex.R.string.text_alert_empty_name,
                    2000L
                )

                return@setOnClickListener
            }
            startToUse = false
            (device!! as PhysicalDevice).deviceName = binding.etDeviceName.text.toString().trim { it <= ' ' }
            saveDevice()
        }

        // 只有Strip和吸顶灯显示返回首页
        if (device!!.devType != DeviceType.WoStrip.code && !DeviceType.ceilingTypes.contains(
                device!!.devType
            )
        ) {

            // Every type other than strip and ceiling loses the return-home button; strip and
            // ceiling keep it and relabel the main button with the start-use text.
            binding.tvReturnHome.visibility = android.view.View.GONE
        } else {
            binding.tvReturnHome.visibility = android.view.View.VISIBLE
            binding.tvStartPairNext.text = getString(cn.valvodor.milebex.R.string.start_use_text)
        }

        // Registered under this class's simple name with ActivityListManager.
        ActivityListManager.addDestoryActivity(this, TAG!!)

    }

    /**
     * Sets the back arrow, the icon and a title for each type. Types not matched here keep the
     * layout's own title. For strips the back arrow is hidden.
     */
    private fun initIcon() {
        binding.vTopTitlePart.ivMenuBack.onClick {
            onBackPressed()
        }

        binding.ivRemoteIcon.setImageResource(getCommonIcon95(device!!.devType))
        if (device!!.devType == DeviceType.WoStrip.code) {
            binding.vTopTitlePart.tvTopTitle.text = getString(cn.valvodor.milebex.R.string.add_strip_light_title)
            binding.vTopTitlePart.ivMenuBack.visibility = android.view.View.GONE
        } else if (device!!.devType == DeviceType.WoBulb.code) {
            binding.vTopTitlePart.tvTopTitle.text = getString(cn.valvodor.milebex.R.string.add_bulb_text)
        } else if (device!!.devType == DeviceType.WoPlugUS.code || device!!.devType == DeviceType.WoPlugJP.code) {
            binding.vTopTitlePart.tvTopTitle.text = getString(cn.valvodor.milebex.R.string.ptwo_add)
        } else if (device!!.devType == DeviceType.WoHub2.code) {
            binding.vTopTitlePart.tvTopTitle.text = getString(cn.valvodor.milebex.R.string.add_link_pro)
        } else if (DeviceType.ceilingTypes.contains(device!!.devType)) {
            // Among ceiling types, only WoCeiling gets the plain title; every other ceiling type
            // gets the pro title.
            binding.vTopTitlePart.tvTopTitle.text = if (device!!.devType == DeviceType.WoCeiling.code) {
                getString(cn.valvodor.milebex.R.string.ceiling_light_add)
            } else {
                getString(cn.valvodor.milebex.R.string.ceiling_light_add_pro)
            }
        }
        // Plug mini types start with Switch, which is written to the device's usageTag at once, so
        // a tag is set even if the picker is never opened.
        if (DeviceType.plugMiniTypes.contains(device?.devType)) {
            binding.llDeviceType.visibility = android.view.View.VISIBLE
            updateDeviceType(UsageTag.Switch)

            binding.tvDeviceType.onClick {
                showDeviceTypeList()
            }
            binding.ivSelectType.onClick {
                showDeviceTypeList()
            }
        }
    }


    override fun onRoomSelected(room: RoomPickerData) {
        // The label comes from the inherited selectedRoom, not the room parameter, and expects it
        // to be non-null.
        binding.tvDeviceRoomName.setText(selectedRoom!!.roomName)
    }

    /**
     * No commands are sent before the device is added.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return emptyList()
    }

    /**
     * Every DeviceInfo gets the same three platforms. Bulbs also get an empty link list, and
     * ceiling types get the fold value read from the device's run data; the base class then
     * handles the list.
     */
    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        devices.forEach {
            it.platforms = listOf(
                "Alexa",
                "IFTTT",
                "GoogleHome"
            )
            if (device?.devType == DeviceType.WoBulb.code) {
                it.deviceLinks = ArrayList()
            } else if (DeviceType.ceilingTypes.contains(device?.devType)) {
                it.fold = device?.getRunIntValue(RunDataType.WO_CEILING_FOLD)
            }
        }
        return super.beforeDeviceSave(devices)
    }

    override fun toSuccessPage() {
        // The home config change is announced and every activity except the main one is closed
        // before either branch runs.
        IAppService.instance?.notifyHomeConfigChange(true, true)
        ActivityManager.finishExceptMainActivity()

        // Types other than strip and ceiling get the base success page, then their follow-up work,
        // and return without ever reading startToUse.
        if (device!!.devType != DeviceType.WoStrip.code && !DeviceType.ceilingTypes.contains(
                device!!.devType
            )
        ) {
            super.toSuccessPage()

            // 同步时区信息
            if (device!!.devType == DeviceType.WoBulb.code) {
                sendBulbZonOffsetHour()
            }

            if (device!!.devType == DeviceType.WoHub2.code) {
                // 清除Hub2离线缓存
                (device!! as PhysicalDevice).run {
                    // Reuses the proxy stored under WO_DEVICE_PROXY when it is a WoLinkProDevice.
                    // Otherwise one is built by reflection through the PhysicalDevice constructor
                    // and stored back, so later lookups get the same instance.
                    val linkPorDevice: WoLinkProDevice = getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLinkProDevice
                        ?: WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(this).also {
                                setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                            }
                    // The clear runs without waiting; a failure is only logged and does not stop
                    // the flow.
                    linkPorDevice.getAction(Hub2ClearAllRemoteAction::class.java)!!
                        .invoke { success, _ ->
                            if (!success) {
                                Logger.e("添加设备时清除Hub2离线缓存失败")
                            }
                        }
                }
            }

            return
        }

        // Before navigating, the device is marked as BLE-scanned and IoT-connected and the RN
        // activity is closed. The strip route gets the MAC rebuilt by revivificationMac from
        // uniqueId, while the ceiling route gets uniqueId unchanged.
        if (startToUse) {
            device!!.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
            device!!.setIotConnected(true)
            ARouterUtil.finishRNActivity()
            when (device!!.devType) {
                DeviceType.WoStrip.code -> {
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceShowStripLight",
                        "deviceMac",
                        DeviceController.revivificationMac(device!!.uniqueId())
                    )
                }

                in DeviceType.ceilingTypes -> {
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceCeilingLightControl",
                        "deviceMac",
                        device!!.uniqueId()
                    )
                }
            }
        } else {
            super.toSuccessPage()
        }
    }

    /**
     * Runs only when needSettingZenoTime reports that the time zone is needed for this device and
     * wifi version.
     */
    private fun sendBulbZonOffsetHour() {
        if (BulbCommonUtils.needSettingZenoTime(
                this,
                device!!.uniqueId(),
                (device!! as PhysicalDevice).wifiVersion
            )
        ) {
            // 同步时区信息
            lifecycleScope.launchWhenCreated {
                val deviceControllerDevice = device!!
                // The command is built from the offset returned by getBulbnOffsetTime and sent in
                // a coroutine tied to this activity's lifecycle.
                val cmd = BulbCommandUtil.zoneOffsetCmd(BulbCommonUtils.getBulbnOffsetTime())
                val commRst = DeviceController.sendCmdSync(deviceControllerDevice, cmd)


                // The zone time is saved for this device only if the send succeeded.
                if (commRst.success) {

                    BulbCommonUtils.saveBulbZoneTime(
                        this@AddStripEditBaseInfoActivity, device!!.uniqueId()
                    )
                }
            }
        }
    }

    private fun showDeviceTypeList() {
        // With no physical device or no tag, the Switch data is used, and tag data that matches no
        // UsageTag also falls back to Switch; the picker opens preselected with that value.
        val usageTag = (device?.toPhysicalDevice()?.usageTag ?: UsageTag.Switch.data)
        val usage = UsageTag.getUseTagByData(usageTag) ?: UsageTag.Switch
        UsageTag.showDeviceTypeList(this, usage) {
            updateDeviceType(it)
        }
    }

    /**
     * The label and the device's usageTag are updated together so that what is shown matches what
     * will be saved.
     */
    private fun updateDeviceType(usageTag: UsageTag) {
        binding.tvDeviceType.text = UsageTag.getStringByUseTag(usageTag)
        (device?.toPhysicalDevice())?.usageTag = usageTag.data
    }
}
