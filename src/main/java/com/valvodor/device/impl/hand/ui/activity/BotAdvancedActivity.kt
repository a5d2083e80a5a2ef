/*
 * Shows and changes the operating mode of a push-button device. Setup reuses the WoHandDevice
 * proxy cached on the PhysicalDevice, or creates and caches one, then builds the top bar by hand.
 * refresh() queries the firmware version, and the hardware version on newer firmware, before
 * initUI() wires the controls. Mode, inverse and press-time changes are sent over cmdConnectType;
 * only a successful reply updates the cached values, after which loadBotMode() redraws the views
 * for that mode. Mode changes are also uploaded to the server in the background, and refresh()
 * runs again on every onRestart.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.logd
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBotAdvancedSettingsBinding
import com.valvodor.device.impl.common.dialog.SelectItemDialog
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.device.MileBexMode
import com.valvodor.device.impl.hand.device.TimeItem
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.ui.dialog.NewFunDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.BotDataStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n,ResourceType,StringFormatMatches")
@Route(path = RoutePath.deviceBotAdvancedSettings)
class BotAdvancedActivity : DeviceOperateActivity<ActivityBotAdvancedSettingsBinding>() {
    /**
     * Assigned in setup(); reading it earlier throws UninitializedPropertyAccessException. Its
     * mode value (0, 16 or 32) decides which views loadBotMode() shows and which item
     * showModeList() preselects.
     */
    lateinit var woHandDevice: WoHandDevice
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * True when DeviceRepo has no stored record for this MAC; loadBotMode() then shows the
     * new-function button without requiring the manager role.
     */
    private var isNearbyBot = false

    /**
     * Read from BotDataStore in setup() and passed to every CmdGenerator command built here; it
     * may be null.
     */
    var password: String? = null

    override fun setup() {
        super.setup()
        // The simplified MAC is the key for both the physical-device lookup and the DeviceRepo
        // check below; device!! throws if no device was supplied.
        val simpleMac = DeviceController.simplifyMac(device!!.uniqueId())
        val physicalDevice = DeviceUtil.getPhysicalDevice(simpleMac)
        // A cached proxy is reused only if it is a WoHandDevice. Otherwise one is built through
        // the public constructor that takes a PhysicalDevice and stored under WO_DEVICE_PROXY, so
        // later lookups on the same PhysicalDevice get this instance. getConstructor throws
        // NoSuchMethodException if no such constructor exists.
        woHandDevice = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            ?.takeIf { it is WoHandDevice }
            ?.let { it as WoHandDevice }
            ?: WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice)
                .also { physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
        isNearbyBot = DeviceRepo.loadOnePhysicalDevice(simpleMac) == null
        binding.run {
            topbarAdvancedSettings.run {
                val titleView = TextView(this@BotAdvancedActivity).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    text = getString(R.string.bot_mode_setting)
                    visibility = View.VISIBLE
                    // The title is capped at 60% of the screen width and ellipsized at the end; a
                    // 1080 px wide screen gives a 648 px maximum.
                    maxWidth = (getScreenWidth(this@BotAdvancedActivity) * 0.6).toInt()
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(ContextCompat.getColor(context, R.color.cc4))
                }
                setCenterView(titleView)
                val leftBackImageButton = QMUIAlphaImageButton(this@BotAdvancedActivity).apply {
                    // A 40 dp square, vertically centred; the 8 dp padding on each side leaves 24
                    // dp for the back icon.
                    val leftParams = RelativeLayout.LayoutParams(
                        dp2px(context, 40),
                        dp2px(context, 40)
                    ).apply {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                    layoutParams = leftParams
                    setImageResource(R.mipmap.common_back_black)
                    setOnClickListener { onBackPressed() }
                    setPadding(
                        dp2px(context, 8),
                        dp2px(context, 8),
                        dp2px(context, 8),
                        dp2px(context, 8)
                    )
                }
                addLeftView(leftBackImageButton, R.id.left_back_icon)
                val rightTextButtonLayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                // Created with empty text, GONE visibility and an empty click handler, so it takes
                // no space in the bar but is still passed to the wrapper below.
                val rightTextButton = QMUIAlphaTextView(this@BotAdvancedActivity).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.cc4))
                    text = ""
                    visibility = View.GONE
                    setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                    textSize = 16f
                    gravity = Gravity.CENTER_VERTICAL
                    setOnClickListener {
                    }
                }
                addRightView(
                    rightTextButton, R.id.top_bar_right_text,
                    rightTextButtonLayoutParams
                )
                // Background colour and translucent status bar are set inside try, so an exception
                // here is only printed and setup continues.
                try {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this@BotAdvancedActivity,
                            R.color.white
                        )
                    )
                    QMUIStatusBarHelper.translucent(
                        this@BotAdvancedActivity,
                        ContextCompat.getColor(this@BotAdvancedActivity, R.color.white)
                    ) // 沉浸
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Light mode is applied outside the try, so it runs even if the translucency call
                // failed.
                QMUIStatusBarHelper.setStatusBarLightMode(this@BotAdvancedActivity)
                QMUITopBarWrapper(
                    leftBackImageButton,
                    titleView,
                    rightTextButton,
                    topbarAdvancedSettings
                )
            }
        }
        // The cast throws ClassCastException when device is not a PhysicalDevice. This runs before
        // refresh(), whose commands are sent over cmdConnectType.
        updateCmdConnectType(device as PhysicalDevice)
        password = BotDataStore.getPassword(device!!.uniqueId())
        refresh()
    }

    private fun refresh() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED and cancels it
        // when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            // Stored in the shared dialog field and dismissed only after both queries below have
            // returned.
            dialog = TipUtil.showLoading(this@BotAdvancedActivity, R.string.net_requesting)
            val physicalDevice = device as PhysicalDevice
            // 检查连接
            var success = sendDeviceData(
                CmdGenerator.versionCmd(password),
                cmdConnectType,
                false
            ).also {
                // The reply is parsed before success is checked, so parseBaseInfo also sees the
                // reply of a failed call.
                BleMsgParser.parseBaseInfo(device!!, it.reply)
            }.isSuccess()
            // The hardware-version query runs only when the version check succeeded and bleVersion
            // is above 45; version 45 skips it and 46 sends it. Its result replaces success, so a
            // failed hardware query also closes the screen.
            if (success && physicalDevice.bleVersion > 45) {
                success =
                    sendDeviceData(
                        CmdGenerator.getHardwareVersion(password),
                        cmdConnectType,
                        false
                    ).also {
                        BleMsgParser.parseHardwareVersion(device!!, it.reply)
                    }.isSuccess()
            }
            dialog!!.dismiss()
            if (!success) {
                // The toast uses the application instance because this activity is about to
                // finish.
                TipUtil.showToast(DeviceApp.getInstance(), R.string.failed_connect_try_later)
                this@BotAdvancedActivity.finish()
            } else {
                // Listeners and views are wired only after the device answered, and again on every
                // successful refresh.
                initUI()
            }
        }
    }

    private fun initUI() = binding.run {
        sivMode.onClick {
            showModeList()
        }
        sivPressTime.onClick {
            showTimePicker()
        }
        // Sends the current mode with the new switch state. loadBotMode() sets this switch through
        // setRightSwitchCheckedNoEvent.
        sivInverseDirection.setOnCheckedChangeListener { _, isChecked ->
            setBotModeAndInverse(woHandDevice.mode, isChecked)
        }
        sivActionOn.onClick {
            // botActionType 0 opens the customize-action screen for the on action; the off action
            // below passes 1.
            ARouterUtil.navigation(
                this@BotAdvancedActivity,
                "/device/deviceBotCustomizeAction", "botActionType", 0,
                "deviceMac", device!!.uniqueId()
            )
        }
        sivActionOff.onClick {
            ARouterUtil.navigation(
                this@BotAdvancedActivity,
                "/device/deviceBotCustomizeAction", "botActionType", 1,
                "deviceMac", device!!.uniqueId()
            )
        }
        // Unlike the other commands, stop goes straight through DeviceController.sendBleCmdSync
        // rather than sendDeviceData with cmdConnectType.
        btnStop.onClick {
            lifecycleScope.launchWhenCreated {
                val success = DeviceController.sendBleCmdSync(
                    device!!,
                    CmdGenerator.stopAction(password)
                ).isSuccess()
                if (!success) {
                    TipUtil.showToast(
                        this@BotAdvancedActivity,
                        R.string.operation_failed
                    )
                } else {
                    TipUtil.showToast(
                        this@BotAdvancedActivity,
                        R.string.operation_success
                    )
                }
            }
        }
        btnNewFun.onClick {
            showNewFunDialog()
        }
        // Called last so the views match woHandDevice.mode once the listeners are in place.
        loadBotMode()
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to this screen, for example from a customize-action screen, re-runs the
        // version check and rebuilds the UI from the device's current state.
        refresh()
    }

    private fun showNewFunDialog() {
        val dialog = NewFunDialog(this@BotAdvancedActivity, device as PhysicalDevice)
        dialog.show()
    }

    private fun showModeList() {
        //[按下模式，开关模式，自定义模式]
        val modeItemList = initModeList().map {
            SelectItemDialog.Item(name = it.name, data = it.value)
        }
        // Maps the mode value to a list position: 16 gives 1, 32 gives 2, and any other value
        // gives 0.
        val selected = when (woHandDevice.mode) {
            16 -> 1
            32 -> 2
            else -> 0
        }.let { modeItemList[it] }
        SelectItemDialog(this@BotAdvancedActivity)
            .title(
                getString(R.string.bot_mode)
            )
            .setItems(modeItemList, selected).show { item ->
                if (item != selected) {
                    // Choosing the already selected item does nothing; any other choice asks for
                    // confirmation. data carries the mode value.
                    confirmMode(item.data as Int)
                }
            }
    }

    internal fun confirmMode(targetMode: Int) {
        // On confirmation, schedules are cleared first and then the chosen mode is sent, keeping
        // the stored dual-inverse flag.
        WoAlertDialog.Builder(this)
            .title(R.string.attention_text)
            .content(R.string.text_confirm_change_mode)
            .negativeText(R.string.dialog_cancel)
            .positiveText(R.string.dialog_action_ok)
            .onPositive { _, _ ->
                setBotModeAndInverse(targetMode, device!!.getRunBoolValue(RunDataType.WO_HAND_DUAL_INVERSE), true)
            }
            .show()
    }

    private fun showTimePicker() {
        // Builds 61 entries for 0 to 60 seconds. Entry i holds TimeItem(i), so the picked index
        // equals the time; index 5 sets 5 s.
        val timeItemList = (0..60).map { TimeItem(it) }.toMutableList()
        val timePicker = OptionsPickerBuilder(this) { options1: Int, options2: Int, options3: Int, _: View? ->
            setBotPressTime(timeItemList[options1].time)
        }
            .setDefaultConfiguration()
            .setSubmitText(getString(R.string.dialog_yes))
            .build<TimeItem>()
        timePicker.setTitleBg(R.drawable.picker_view_topbar_bg)
        timePicker.setNPicker(timeItemList, null, null)
        // The current hold time is used directly as the selection index, which works because index
        // and seconds are equal.
        timePicker.setSelectOptions(device!!.getRunIntValue(RunDataType.WO_HAND_HOLD_TIME))
        timePicker.show()
    }

    private fun setBotPressTime(time: Int) {
        lifecycleScope.launchWhenCreated {
            val success = sendDeviceData(
                CmdGenerator.setBotPressTime(time, password),
                cmdConnectType,
                true
            ).isSuccess()
            if (success) {
                // The cached hold time changes only after the device confirms; loadBotMode() then
                // shows it, e.g. "5s".
                device!!.setRunIntValue(RunDataType.WO_HAND_HOLD_TIME, time)
                loadBotMode()
            } else {
                TipUtil.showToast(
                    this@BotAdvancedActivity,
                    R.string.failed_connect_try_later
                )
            }
        }
    }

    private fun setBotModeAndInverse(
        mode: Int,
        inverse: Boolean,
        needClearSchedule: Boolean = false
    ) {
        lifecycleScope.launchWhenCreated {
            // Only a mode change from confirmMode clears schedules; inverse toggles skip this. If
            // clearing fails, the mode command is not sent and nothing changes locally.
            if (needClearSchedule) {
                val clearSchedules = BotController.clearSchedules(
                    device as PhysicalDevice,
                    password
                )
                if (!clearSchedules) {
                    TipUtil.showToast(
                        this@BotAdvancedActivity,
                        R.string.failed_connect_try_later
                    )
                    return@launchWhenCreated
                }
            }
            val success = sendDeviceData(
                CmdGenerator.setModeCmd(mode, inverse, password),
                cmdConnectType,
                true
            ).isSuccess()
            if (success) {
                // Any non-zero mode counts as dual: 16 and 32 set isDualMode true, 0 sets it
                // false.
                woHandDevice.isDualMode = mode != 0
                woHandDevice.mode = mode
                woHandDevice.isInverse = inverse
                // The upload runs in the background, so loadBotMode() redraws without waiting for
                // the server.
                updateToServer()
                loadBotMode()
            } else {
                TipUtil.showToast(
                    this@BotAdvancedActivity,
                    R.string.failed_connect_try_later
                )
            }
        }
    }

    internal fun updateToServer() {
        // GlobalScope is not tied to this activity, so the upload keeps running after the screen
        // closes. runCatching catches exceptions, which are only printed.
        GlobalScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                val deviceInfo = DeviceUtil.deviceInfoFrom(device!!)
                val result = deviceViewModel.updateDeviceV3(deviceInfo)
                if (!result) {
                    // A false result from the server stores a re-upload flag keyed by the device
                    // id for the MODE operation.
                    BotUtils.setReUploadFlag(device!!.uniqueId(), BotUtils.ReUpLoadOpr.MODE)
                    "botlog".logd("mode 上报失败，将 sp 保存下来")
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    internal fun loadBotMode() {
        binding.run {
            // The new-function button needs bleVersion below 62 and either at least the manager
            // role or a device with no stored record. Version 60, a lower role and a stored device
            // keep it hidden.
            val needShowNewFunBtn = (device as PhysicalDevice).bleVersion < 62
                    && (FamilyManager.isAtLeastRole(FamilyRole.MANAGER) || isNearbyBot)
            // A mode other than 0, 32 or 16 leaves every view as it was.
            when (woHandDevice.mode) {
                0 -> {
                    sivMode.setRightText(R.string.text_press_mode)
                    tvModeTitle.setText(R.string.text_press_mode)
                    tvModeDesc.setText(R.string.bot_press_mode_desc)
                    modeImage.setImageResource(R.mipmap.bot_press_mode_img)
                    customNoteLayout.visibility = View.GONE
                    // The hold time is shown with an "s" suffix; 3 becomes "3s".
                    sivPressTime.setRightText("${device!!.getRunIntValue(RunDataType.WO_HAND_HOLD_TIME)}s")
                    sivPressTime.visibility = View.VISIBLE
                    sivInverseDirection.visibility = View.GONE
                    sivActionOn.visibility = View.GONE
                    sivActionOff.visibility = View.GONE
                    btnStop.visibility = View.GONE
                    btnNewFun.visibility = if (needShowNewFunBtn) View.VISIBLE else View.GONE
                }
                // Custom mode shows the on/off action rows, the stop button and the custom note,
                // and hides press time and inverse.
                32 -> {
                    sivMode.setRightText(R.string.text_customize_mode)
                    tvModeTitle.setText(R.string.text_customize_mode)
                    tvModeDesc.setText(R.string.bot_custom_mode_desc)
                    modeImage.setImageResource(R.mipmap.bot_custom_mode_img)
                    customNoteLayout.visibility = View.VISIBLE
                    sivPressTime.visibility = View.GONE
                    sivInverseDirection.visibility = View.GONE
                    sivActionOn.visibility = View.VISIBLE
                    sivActionOff.visibility = View.VISIBLE
                    btnStop.visibility = View.VISIBLE
                    btnNewFun.visibility = View.GONE
                }
                // Switch mode is the only one that shows the inverse switch, loaded from the
                // cached WO_HAND_DUAL_INVERSE value.
                16 -> {
                    sivMode.setRightText(R.string.text_switch_mode)
                    tvModeTitle.setText(R.string.text_switch_mode)
                    tvModeDesc.setText(R.string.bot_switch_mode_desc)
                    modeImage.setImageResource(R.mipmap.bot_switch_mode_img)
                    customNoteLayout.visibility = View.GONE
                    sivPressTime.visibility = View.VISIBLE
                    sivPressTime.setRightText("${device!!.getRunIntValue(RunDataType.WO_HAND_HOLD_TIME)}s")
                    sivInverseDirection.visibility = View.VISIBLE
                    sivInverseDirection.setRightSwitchCheckedNoEvent(
                        device!!.getRunBoolValue(RunDataType.WO_HAND_DUAL_INVERSE)
                    )
                    sivActionOn.visibility = View.GONE
                    sivActionOff.visibility = View.GONE
                    btnStop.visibility = View.GONE
                    btnNewFun.visibility = if (needShowNewFunBtn) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun initModeList(): List<MileBexMode> {
        val physicalDevice = device as PhysicalDevice
        // Firmware version 62 or above also offers custom mode (32); older firmware lists only
        // press (0) and switch (16).
        return if (physicalDevice.bleVersion >= 62) {
            listOf(
                MileBexMode(
                    getString(R.string.text_press_mode),
                    0
                ),
                MileBexMode(
                    getString(R.string.text_switch_mode),
                    16
                ),
                MileBexMode(
                    getString(R.string.text_customize_mode),
                    32
                )
            )
        } else {
            listOf(
                MileBexMode(
                    getString(R.string.text_press_mode),
                    0
                ),
                MileBexMode(
                    getString(R.string.text_switch_mode),
                    16
                )
            )
        }
    }
}
