/*
 * Shows and changes what a strip, bulb or ceiling light does when power comes back after a loss.
 * setup binds the device, sets the button label and builds the top bar; the first onResume reads
 * the current setting and checks the matching radio button. Only after that read does the radio
 * group get its listener, which sends a set command for each new choice. Reads and writes share
 * one path: a type-specific command is framed by MqttCmdGenerator, wrapped in a JSON envelope for
 * groups, then sent through DeviceController.sendCmdSync over BLE or MQTT.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getGson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripPowerLossBinding
import com.valvodor.device.impl.bulb.bean.BulbGroupCommandRep
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 断电恢复状态页面
 */
@Route(path = RoutePath.deviceStripPowerLoss)
public class StripPowerLossActivity :
    DeviceOperateActivity<ActivityStripPowerLossBinding>() {
    private val TAG = StripPowerLossActivity::class.simpleName
    /**
     * Choice last picked by the user: 0, 1 or 2, matching the three radio buttons that
     * setGroupPosition checks.
     */
    public var mSelectPosition: Int = 0
    /**
     * Makes onResume read the device only once, not again each time the screen comes back from the
     * background.
     */
    private var isFirstResume = true
    public lateinit var physicalDevice: PhysicalDevice

    override fun binding(): ActivityStripPowerLossBinding {
        return ActivityStripPowerLossBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // Every later call goes through this cast, so a device that is not a PhysicalDevice makes
        // the screen throw here.
        physicalDevice = device as PhysicalDevice
        setupMyTopBar()
        // Registers this screen with ActivityListManager under the class simple name.
        ActivityListManager.addDestoryActivity(this, TAG!!)
        binding.tvButton.setText(getLossText())
    }

    /**
     * Picks the button label by device type: the strip and bulb types have their own strings, and
     * any other type falls back to the ceiling-light text.
     */
    public fun getLossText() =
        when (physicalDevice.devType) {
            DeviceType.WoStrip.code -> {
                cn.valvodor.milebex.R.string.strip_light_tip_set_power_recovery
            }
            DeviceType.WoBulb.code -> {
                cn.valvodor.milebex.R.string.bulb_power_behavior
            }
            else -> {
                cn.valvodor.milebex.R.string.ceiling_light_power_loss
            }
        }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            getPowerLossData()
        }
    }


    /**
     * 最后状态/开灯/关灯
     */
    public fun setGroupPosition(selectPosition: Int) {
        // A value outside 0..2 matches no branch and leaves the current check as it is.
        when (selectPosition) {
            0 -> {
                binding.behavioGroupId.check(cn.valvodor.milebex.R.id.previousButtonId)
            }
            1 -> {
                binding.behavioGroupId.check(cn.valvodor.milebex.R.id.powerOnButtonId)
            }
            2 -> {
                binding.behavioGroupId.check(cn.valvodor.milebex.R.id.powerOffButtonId)
            }
        }
    }

    private fun getPowerLossData() {
        TipUtil.showLoadingDialog(this)
        // The whole read and the attaching of the listener run together in this coroutine, so no
        // user choice can send a set command before the current state has been shown.
        lifecycleScope.launchWhenCreated {
            val readCmd = getReadCmdByType()!!
            // The same random id goes into the framed payload and into sendCmdSync.
            val randId = HexUtil.getRandomBase62Bytes()
            var data = MqttCmdGenerator.sendBcdCommand(
                device!!.uniqueId(),
                device!!.devType,
                randId,
                true,
                readCmd
            )
            // For groups, the framed command becomes a string field of a JSON group envelope along
            // with the device links, and the JSON bytes replace the payload.
            if (physicalDevice.getMeta("isGroup", false) == true) {
                val deviceLinks = BulbCommonUtils.getDeviceLinks(physicalDevice)
                val response = BulbGroupCommandRep.initGroupCommandRep(
                    physicalDevice.deviceMac,
                    String(data),
                    deviceLinks
                )
                // Rewrites the topic on the shared device object. After the first rewrite the
                // "app_to_link" part is gone, so a later call in the listener leaves the topic
                // unchanged.
                physicalDevice.pubTopic = physicalDevice.pubTopic.replace(
                    "app_to_link",
                    "bulb_group_action"
                )
                data = getGson().toJson(response).toByteArray()
            }
            val result = DeviceController.sendCmdSync(
                physicalDevice,
                readCmd,
                data,
                randId,
                getCmdType()
            )
            dismissLoadingWindow()
            // The size check makes sure index 1 exists. The byte is masked to an unsigned value,
            // so a reply of [x, 0x02] gives 2, which checks the power-off button. A failed or
            // short reply falls back to position 0.
            if (result.success && result.reply.size > 1) {
                setGroupPosition(result.reply[1].toInt() and 0xff)
            } else {
                setGroupPosition(0)
            }
            // Set only after the first check, so checking the loaded state does not fire a set
            // command back to the device.
            binding.behavioGroupId.setOnCheckedChangeListener(
                MyRadioButtonListener()
            )
        }
    }

    /**
     * BLE is used only when the device has been scanned over BLE and is not a group. A scanned
     * single light goes over BLE, while a group goes over MQTT even if it was scanned.
     */
    public fun getCmdType() = if (
        device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED) &&
        (device as PhysicalDevice).getMeta("isGroup", false) == false
    ) {
        // 非群组且已扫描到蓝牙时走蓝牙指令
        CmdConnectType.CMD_BLE
    } else {
        // 云端控制
        CmdConnectType.CMD_MQTT
    }

    /**
     * Chooses the read command by type. Bulb is tested before the ceiling set and strip last. A
     * type that matches none gets an empty array, which is still framed and sent.
     */
    public fun getReadCmdByType() = when {
        device!!.devType == DeviceType.WoBulb.code -> {
            // 获取断电开关状态的请求
            BulbCommandUtil.newChangeGetPowerLossStateREQPacket()
        }
        DeviceType.ceilingTypes.contains(device!!.devType) -> {
            // 获取吸顶灯断电状态
            CeilingCmdGenerator.getPowerStatus()
        }
        device!!.devType == DeviceType.WoStrip.code -> {
            // WoStrip 获取断电恢复
            byteArrayOf('W'.toByte(), 0x0F, 0x4A, 0x02)
        }
        else -> {
            // 其他设备类型无对应指令
            ByteArray(0)
        }
    }

    /**
     * Mirrors getReadCmdByType with the same type order, but builds the write command for the
     * chosen status (0, 1 or 2). For a strip the status is appended as the last byte.
     */
    public fun getSettingCmdByType(status: Int) = when {
        device!!.devType == DeviceType.WoBulb.code -> {
            BulbCommandUtil.newChangeSetPowerLossEQPacket(status)
        }
        DeviceType.ceilingTypes.contains(device!!.devType) -> {
            CeilingCmdGenerator.setPowerStatus(status)
        }
        device!!.devType == DeviceType.WoStrip.code -> {
            // WoStrip 设置断电恢复
            byteArrayOf('W'.toByte(), 0x0F, 0x49, 0x02, status.toByte())
        }
        else -> {
            ByteArray(0)
        }
    }

    /**
     * Builds a custom top bar with a centred title, a back button on the left and a hidden, empty
     * right text, all attached to binding.appbar.
     */
    private fun setupMyTopBar() {
        val view = this
        binding.appbar.let {
            val title = TextView(this).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(cn.valvodor.milebex.R.string.power_loss_recovery)
                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width, so on a 1080 px screen it can be 648
                // px wide before it ends in an ellipsis.
                maxWidth = (getScreenWidth(view) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(view, cn.valvodor.milebex.R.color.cc4))
            }
            it.setCenterView(title)
            val backBtn =
                QMUIAlphaImageButton(this).apply {
                // A 40 dp square with 8 dp padding on each side leaves 24 dp for the back icon.
                val params = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams = params
                setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
                setOnClickListener { onBackPressed() }
                setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
                // Added to the bar inside apply, where `it` is still the appbar from the outer
                // let.
                it.addLeftView(this, cn.valvodor.milebex.R.id.left_back_icon)
            }

            val rightText = QMUIAlphaTextView(this).apply {
                setTextColor(
                    ContextCompat
                        .getColor(
                            view,
                            cn.valvodor.milebex.R.color.cc4
                        )
                )
                text = ""
                // The right text exists with an empty label and a no-op click handler but is
                // hidden, so nothing shows on the right side.
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(view, 8), 0, QMUIDisplayHelper.dp2px(view, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val rightTextLp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener { }
                it.addRightView(
                    this,
                    cn.valvodor.milebex.R.id.top_bar_right_text,
                    rightTextLp
                )
            }
            // An exception while setting the bar background or making the status bar translucent
            // is only printed, so the screen still opens. Light status-bar mode below runs in
            // either case.
            try {
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    view,
                    ContextCompat.getColor(
                        this,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this)
            QMUITopBarWrapper(backBtn, title, rightText, it)
        }
    }

    /**
     * Runs on every check change after the initial load. It maps the checked id to
     * mSelectPosition, then sends the matching set command.
     */
    inner class MyRadioButtonListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            when (checkedId) {
                cn.valvodor.milebex.R.id.powerOnButtonId -> {
                    mSelectPosition = 1
                }
                cn.valvodor.milebex.R.id.powerOffButtonId -> {
                    mSelectPosition = 2
                }
                cn.valvodor.milebex.R.id.previousButtonId -> {
                    mSelectPosition = 0
                }
            }
            TipUtil.showLoadingDialog(this@StripPowerLossActivity)
            // Uses the same framing, group wrapping and channel choice as getPowerLossData, with
            // the write command in place of the read command.
            lifecycleScope.launchWhenCreated {
                val cmdData = getSettingCmdByType(mSelectPosition)!!
                val randId = HexUtil.getRandomBase62Bytes()
                var data =
                    MqttCmdGenerator.sendBcdCommand(
                        device!!.uniqueId(),
                        device!!.devType,
                        randId,
                        true,
                        cmdData
                    )
                if (physicalDevice.getMeta("isGroup", false) == true) {
                    val deviceLinks = BulbCommonUtils.getDeviceLinks(physicalDevice)
                    val response = BulbGroupCommandRep.initGroupCommandRep(
                        physicalDevice.deviceMac,
                        String(data),
                        deviceLinks
                    )
                    physicalDevice.pubTopic = physicalDevice.pubTopic.replace(
                        "app_to_link",
                        "bulb_group_action"
                    )
                    data = getGson().toJson(response).toByteArray()
                }
                val result = DeviceController.sendCmdSync(
                    physicalDevice,
                    cmdData,
                    data,
                    randId,
                    getCmdType()
                )
                dismissLoadingWindow()
                // On success the radio group is set again to the chosen position. On failure only
                // a message is shown, and the choice the user tapped stays checked.
                if (result.success) {
                    setGroupPosition(mSelectPosition)
                } else {
                    showMessage(getString(cn.valvodor.milebex.R.string.failed_connect_try_later))
                }
            }
        }
    }

    /**
     * Ignores the text passed in and always shows the connecting-device string.
     */
    public override fun showLoadingUnderTopView(loadingText: String?) {
        super.showLoadingUnderTopView(getString(cn.valvodor.milebex.R.string.connecting_device))
    }
}
