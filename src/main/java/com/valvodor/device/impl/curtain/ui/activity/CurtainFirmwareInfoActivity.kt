/*
 * Shows battery and firmware details for a curtain device, and for its paired mate when one is
 * present, in a list where each row can start a firmware upgrade. setup builds the top bar and the
 * list, then calls readDeviceInfo. readDeviceInfo sends an advanced-info command over BLE and
 * retries if needed, then syncs the device clock. It passes each three-byte slice of the reply to
 * parseFirmwareInfo, which fills one CurtainFirmwareInfo row and its OTA data. firmwareList is
 * shared by the adapter and these methods, so it is cleared before each read and the adapter is
 * notified after rows are added. A success notice on the "otaSucceedNotice" bus key triggers a
 * fresh read.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainFirmwareInfoBinding
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.adapter.CurtainFirmwareInfoAdapter
import com.valvodor.device.impl.curtain.dto.CurtainFirmwareInfo
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.ota.dto.OTAInfo
import kotlinx.coroutines.delay
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainFirmwareInfo)
class CurtainFirmwareInfoActivity : DeviceOperateActivity<ActivityCurtainFirmwareInfoBinding>() {
    private val TAG = CurtainFirmwareInfoActivity::class.java.simpleName
    /**
     * Read from the device meta in setup. When true, the rows are named by position (left or
     * right) instead of by device name.
     */
    private var isGroup: Boolean = false
    /**
     * Taken from the WO_CURTAIN_OPEN_INVERSE run value. It decides which row gets the left label
     * and which gets the right label.
     */
    private var masterLeft: Boolean = false
    private lateinit var adapter: CurtainFirmwareInfoAdapter
    private lateinit var firmwareList: ArrayList<CurtainFirmwareInfo>
    /**
     * Allows one delayed re-read when the combined firmware version comes out as zero. It is
     * cleared before that re-read starts, so the re-read cannot trigger another one.
     */
    private var canRepeatRead = true
    override fun binding(): ActivityCurtainFirmwareInfoBinding {
        return ActivityCurtainFirmwareInfoBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()

        binding.topbar.apply {
            val titleView = TextView(this@CurtainFirmwareInfoActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setText(getString(R.string.text_firmware_battery))
                visibility = View.VISIBLE
                maxWidth = (getScreenWidth(this@CurtainFirmwareInfoActivity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@CurtainFirmwareInfoActivity, R.color.cc4))
            }
            setCenterView(titleView)
            val leftBackImageButton = QMUIAlphaImageButton(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    dp2px(context, 40),
                    dp2px(context, 40)
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener {
                    onBackPressed()
                }
                setPadding(
                    dp2px(context, 8),
                    dp2px(context, 8),
                    dp2px(context, 8),
                    dp2px(context, 8)
                )
            }
            addLeftView(leftBackImageButton, R.id.left_back_icon)

            val rightTextButtonLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                this.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            val rightTextButton = QMUIAlphaTextView(context).apply {
                setTextColor(ContextCompat.getColor(this@CurtainFirmwareInfoActivity, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(context, 8), 0,
                    QMUIDisplayHelper.dp2px(context, 8), 0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                }
            }
            addRightView(
                rightTextButton,
                R.id.top_bar_right_text,
                rightTextButtonLayoutParams
            )
            // The top bar background and the translucent status bar are set inside a try block, so
            // an exception here only prints a stack trace and setup goes on.
            try {
                setBackgroundColor(ContextCompat.getColor(this@CurtainFirmwareInfoActivity, R.color.white))
                QMUIStatusBarHelper.translucent(
                    this@CurtainFirmwareInfoActivity,
                    ContextCompat.getColor(this@CurtainFirmwareInfoActivity, R.color.white)
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@CurtainFirmwareInfoActivity)
            QMUITopBarWrapper(
                leftBackImageButton,
                titleView,
                rightTextButton,
                this
            )
        }

        // A missing "isGroup" meta falls back to false. device is cast to PhysicalDevice, so setup
        // assumes this activity is only opened for physical devices.
        isGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        masterLeft = device!!.getRunBoolValue(RunDataType.WO_CURTAIN_OPEN_INVERSE)
        firmwareList = ArrayList()
        adapter = CurtainFirmwareInfoAdapter(firmwareList)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        adapter.addChildClickViewIds(R.id.firmware_upgrade_tv)
        // The checks run in order: a non-empty setting tip, then low battery using the tapped
        // row's battery level. Only when both pass is the row's otaInfo stored in memory under
        // "otaInfoKey" and the OTA screen opened.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val failure = getSettingTip(0, device!!)
            if (!TextUtils.isEmpty(failure)) {
                TipUtil.showToast(this@CurtainFirmwareInfoActivity, failure!!)
            } else if (LowBatteryManager.isOTALowBattery(
                    DeviceType.WoCurtain.code,
                    firmwareList[position].batteryLevel
                )
            ) {
                TipUtil.showToast(
                    this@CurtainFirmwareInfoActivity,
                    R.string.curtain_low_battery_warning
                )
            } else {
                val otaInfo = firmwareList[position].otaInfo!!
                ARouterUtil.putMemData("otaInfoKey", otaInfo)
                ARouterUtil.navigation(
                    this@CurtainFirmwareInfoActivity,
                    "/device/ota/deviceCommonFirmwareOta",
                    "deviceMac",
                    device!!.uniqueId()
                )
            }

        }

        // Runs before readDeviceInfo, which passes cmdConnectType to every command it sends.
        updateCmdConnectType(device as PhysicalDevice)
        readDeviceInfo()
        initLiveData()
    }

    private fun initLiveData() {
        LiveDataBus.get().with(
            "otaSucceedNotice",
            Boolean::class.java
        ).observe(this) {
            if (it) {
                readDeviceInfo()
            }
        }
    }

    /**
     * delayTime adds a 5-second wait before the first send. Only the one-time re-read below passes
     * true.
     */
    private fun readDeviceInfo(delayTime: Boolean = false) {
        // Clearing the list first keeps repeated reads from stacking duplicate rows.
        firmwareList.clear()
        adapter.notifyDataSetChanged()
        // The loading dialog shows for the whole read, including the optional delay and all
        // retries.
        this.lifecycleScope.launchWhenCreated {
            dialog = TipUtil.showLoading(this@CurtainFirmwareInfoActivity)
            if (delayTime) delay(5000L)
            var buffer = byteArrayOf()
            var count = 0
            // Up to 3 attempts to read the firmware info
            while (count < 3) {
                buffer = sendDeviceData(
                    CmdGenerator.curtainAdvancedInfo(),
                    cmdConnectType,
                    false
                ).reply
                if (BleMsgParser.checkReplySuccess(buffer, true))
                    break
                Logger.e(TAG, "读取窗帘固件版本失败，重试次数:$count")
                count++
            }
            dialog?.dismiss()
            // buffer holds only the last reply, so it is checked again. If all three attempts
            // failed, the screen shows a toast and closes without sending the time sync.
            if (!BleMsgParser.checkReplySuccess(buffer, true)) {
                TipUtil.showToast(
                    this@CurtainFirmwareInfoActivity,
                    R.string.failed_connect_try_later
                )
                finish()
                return@launchWhenCreated
            }
            // A clock sync sent after a successful read. Only its result is logged; a failure does
            // not stop the parsing below.
            sendDeviceData(
                CmdGenerator.setTimeSync(DateUtils.getCurrentLocalTimestamp()),
                cmdConnectType,
                false
            ).apply {
                Logger.i(TAG, "设备授时结果:${isSuccess()}")
            }
            // Bytes 1..3 of the reply describe this device and always produce row 0. Its firmware
            // version is also recorded in OTAManager under the device's unique id.
            firmwareList.add(parseFirmwareInfo(0, buffer.sliceArray(1..3)))
            device!!.uniqueId().also {
                OTAManager.updateVersion(it, firmwareList[0].firmwareVersion)
            }
            var nextDeviceMac = device!!.getRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC)
            // A second row is added only for a seven-byte reply whose next-device MAC is neither
            // empty nor equal to this literal. Its version is recorded under that MAC.
            if (buffer.size == 7 && nextDeviceMac.isNotEmpty() && nextDeviceMac != "00:00:00:00:00:00") {
                firmwareList.add(parseFirmwareInfo(1, buffer.sliceArray(4..6)))
                OTAManager.updateVersion(nextDeviceMac, firmwareList[1].firmwareVersion)
            }
            // A product of the row versions, so any zero version gives zero. For example, versions
            // 12 and 0 give 0, while 12 and 15 give 180. A list of any other size also gives 0.
            val firmwareVersion = when (firmwareList.size) {
                1 -> { firmwareList[0].firmwareVersion * 1 }
                2 -> { firmwareList[0].firmwareVersion * firmwareList[1].firmwareVersion }
                else -> { 0 }
            }
            // A zero result triggers one re-read after a 5-second delay. That call clears
            // firmwareList at once, so the notify below then shows an empty list until the re-read
            // finishes.
            if ((firmwareVersion == 0) && canRepeatRead) {
                canRepeatRead = false
                readDeviceInfo(true)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Turns one three-byte slice into a row. Byte 0 is used as the battery level, byte 1 as the
     * firmware version, and byte 2 as the battery status. index 0 means this device and any other
     * value means its mate. The mate's stored record and its in-memory copy get the new version as
     * a side effect.
     */
    fun parseFirmwareInfo(index: Int, bytes: ByteArray): CurtainFirmwareInfo {
        val firmwareInfo = CurtainFirmwareInfo()
        var otaInfo: OTAInfo?
        if (index == 0) {
            (device as PhysicalDevice).bleVersion = bytes[1].toInt() and 0xff
            firmwareInfo.deviceName =
                if (isGroup)
                    if (masterLeft)
                        getString(R.string.curtain_device_position_left)
                    else
                        getString(R.string.curtain_device_position_right)
                else
                    device!!.devName
            firmwareInfo.deviceMac = DeviceController.revivificationMac(device!!.uniqueId())
            // checkOTA runs after bleVersion has been updated above, so it works from the version
            // just read.
            otaInfo = OTAManager.checkOTA(device as PhysicalDevice)
        } else {
            val nextDeviceMac = device!!.getRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC)
            // The mate is looked up in DeviceRepo by its simplified MAC. The row is still built
            // when no record is found, but then it has no OTA info.
            val nextDevices = DeviceRepo.loadPhysicalDeviceWithMac(
                listOf(
                    DeviceController.simplifyMac(
                        nextDeviceMac
                    )
                )
            )
            // The mate always takes the side opposite to row 0's label in a group. This line does
            // not check isGroup.
            firmwareInfo.deviceName =
                if (masterLeft)
                    getString(R.string.curtain_device_position_right)
                else
                    getString(R.string.curtain_device_position_left)
            firmwareInfo.deviceMac = DeviceController.revivificationMac(nextDeviceMac)
            if (nextDevices.isNotEmpty()) {
                nextDevices[0].bleVersion = bytes[1].toInt() and 0xff
                (DeviceUtil.getDevice(nextDeviceMac) as PhysicalDevice?)?.let { physicalMateDevice ->
                    physicalMateDevice.bleVersion =
                        nextDevices[0].bleVersion
                }
                DeviceRepo.saveDeviceToDb(nextDevices[0])
                otaInfo = OTAManager.checkOTA(nextDevices[0])
            } else {
                otaInfo = null
            }
        }
        firmwareInfo.batteryLevel = bytes[0].toInt()
        firmwareInfo.batteryStatus = bytes[2].toInt()
        firmwareInfo.firmwareVersion = bytes[1].toInt() and 0xff
        // The OTA info's current version is overwritten with the version just read. For example,
        // if firmware is 20 and the target is 22, the target becomes 22; if the target is 20 or
        // lower, it is set to 0.
        otaInfo?.bleVersion = firmwareInfo.firmwareVersion
        firmwareInfo.otaInfo = otaInfo
        firmwareInfo.targetFirmwareVersion =
            if (otaInfo != null && otaInfo.targetBleVersion > otaInfo.bleVersion) otaInfo.targetBleVersion else 0
        return firmwareInfo
    }
}
