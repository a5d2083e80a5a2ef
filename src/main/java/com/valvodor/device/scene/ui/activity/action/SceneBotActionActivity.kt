/*
 * Lets the user choose an on, off, press or toggle command for a bot-type device in one of three
 * flows, chosen by the "TYPE_KEY" extra: return a scene action to the caller, hand an action to
 * the NFC writer, or bind a button action to a device over BLE. setup reads the ActionsItem stored
 * in ARouter memory data and reuses or creates the WoHandDevice proxy cached on the physical
 * device. It then sets button labels and visibility from press mode and the flow type. Each click
 * goes to setResultOk, startNfcActivity or sendBleMessage for the current flow, and the first two
 * change the shared action's value in place.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivitySceneBotAndPlugActionBinding
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.scene.data.ActionsItem

import org.apache.commons.lang3.ArrayUtils

/**
 * Opened through ARouter, and the caller must supply both the "actionEntity" memory data and the
 * "TYPE_KEY" extra before this screen starts.
 */
@Route(path = RoutePath.sceneActionBot)
class SceneBotActionActivity : BaseActivity<ActivitySceneBotAndPlugActionBinding>() {
    /**
     * Shared by every handler and changed in place, so the object the caller stored is the one
     * updated and returned.
     */
    private lateinit var action: ActionsItem
    /**
     * Replaced in setup by the required "TYPE_KEY" extra. A type outside the three handled ones
     * leaves both clicks doing nothing.
     */
    private var isActionType: String = WoButtonDataUtils.TYPE_SCENE
    private lateinit var woHandDevice: WoHandDevice
    /**
     * An empty string means no password, and sendBleMessage turns it into null before building the
     * packet.
     */
    private var pwd: String = ""
    /**
     * Assigned only in sendBleMessage and dismissed when the BLE reply arrives.
     */
    lateinit var loading: LoadingWindow
    override fun binding(): ActivitySceneBotAndPlugActionBinding {
        return ActivitySceneBotAndPlugActionBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // If the memory data is missing or is not an ActionsItem, the assertion or cast throws and
        // setup fails.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        val id = action.value!!.deviceID
        val device = DeviceUtil.getPhysicalDevice(id)
        // Reuse the cached device proxy, or create and cache a new one
        val runAnyValue = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        woHandDevice = if (runAnyValue is WoHandDevice) {
            runAnyValue
        } else {
            // The proxy is built by reflection from its PhysicalDevice constructor and cached, so
            // later screens for the same device take the branch above.
            val proxy = WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device)
            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
        isActionType = intent.getStringExtra("TYPE_KEY")!!
        pwd = intent.getStringExtra("TYPE_PWD") ?: ""
        // Press mode shows a single "press" button. Otherwise on and off are shown. The toggle
        // button stays hidden in both cases unless the NFC branch below reveals it.
        if (woHandDevice.isPressMode()) {
            binding.onBto.text = getString(R.string.text_press)
            binding.offBto.visibility = View.GONE
            binding.onOrOffBto.visibility = View.GONE
        } else {
            binding.onBto.text = getString(R.string.text_on)
            binding.offBto.text = getString(R.string.scene_action_off)
            binding.onOrOffBto.visibility = View.GONE
        }
        // WoButton mode builds its own top bar below to show the device name.
        if (isActionType != WoButtonDataUtils.TYPE_WOBUTTON_ACTION) createTopBar(getString(R.string.scene_add_action_hint))
        when (isActionType) {
            WoButtonDataUtils.TYPE_WOBUTTON_ACTION -> {
                createTopBar(woHandDevice.devName)
                // Picks which physical button is being bound. FIRST_INDEX_VALUE selects the
                // concave label and any other value the convex one. The index is later passed to
                // setPairedInfoCommand.
                index = intent.getIntExtra(WoButtonDataUtils.INDEX_KEY, 0)
                val id = if (index == WoButtonDataUtils.FIRST_INDEX_VALUE)
                    R.string.text_wobutton_select_concave_button_action else
                    R.string.text_wobutton_select_convex_button_action
                binding.woButtonStatus.text = getString(id)
            }
            "NFC_ACTION_TYPE" -> {
                // Toggle is offered only for NFC and only when the bot is not in press mode.
                binding.onOrOffBto.visibility = if (woHandDevice.isPressMode()) View.GONE else View.VISIBLE
                binding.onOrOffBto.text =
                    getString(R.string.text_on) + "/" + getString(R.string.Off)
            }
        }
        binding.onBto.onClick {
            when (isActionType) {
                WoButtonDataUtils.TYPE_SCENE -> setResultOk(if (woHandDevice.isPressMode()) "press" else "turnOn")
                // 1 means on and 2 means off for newOnOffActionREQPacket.
                WoButtonDataUtils.TYPE_WOBUTTON_ACTION -> sendBleMessage(1)
                "NFC_ACTION_TYPE" -> startNfcActivity(if (woHandDevice.isPressMode()) "press" else "turnOn")
            }
        }
        binding.offBto.onClick {
            when (isActionType) {
                WoButtonDataUtils.TYPE_SCENE -> setResultOk("turnOff")
                WoButtonDataUtils.TYPE_WOBUTTON_ACTION -> sendBleMessage(2)
                "NFC_ACTION_TYPE" -> startNfcActivity("turnOff")
            }
        }
        binding.onOrOffBto.onClick {
            startNfcActivity("toggle")
        }
    }

    /**
     * Sets the same command fields as setResultOk, but does not assign an actionID and does not
     * finish this screen.
     */
    private fun startNfcActivity(command: String) {
        val action = this.action
        action.value!!.deviceCmd = command
        action.value!!.cmdType = "command"
        action.value!!.parameter = "default"
        NFCWriteActivity.startNfcWriteActivity(this, NfcPayloadHelp.createSecondActionEntity(action))
    }

    /**
     * A null title hides the title view. The title is capped at 60% of the screen width, so a 1080
     * px screen gives 648 px, and longer text is ellipsized at the end. The right text view is
     * added empty and hidden.
     */
    private fun createTopBar(title: String?) {
        val appbar = binding.appbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // A failure while setting the white bar or status bar colour is only printed, so the rest
        // of the bar setup still runs.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status-bar icons that stay readable on the white background.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)
    }

    /**
     * Stays 0 unless the WoButton flow reads INDEX_KEY.
     */
    private var index = 0
    private fun setResultOk(command: String) {
        // An ID is generated only when missing, so an existing action being edited keeps its ID.
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        action.value!!.deviceCmd = command
        action.value!!.cmdType = "command"
        action.value!!.parameter = "default"
        // Written back under the same key so the caller can read the updated action after
        // RESULT_OK.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(RESULT_OK)
        finish()
    }

    private fun sendBleMessage(action: Int) {
        // This local shadows the field and maps an empty password to null.
        val pwd = if (pwd.isNotEmpty()) pwd else null
        var actionRawData = CmdGenerator.newOnOffActionREQPacket(action, pwd)
        if (woHandDevice.isPressMode()) {
            // In press mode the final byte is dropped, so a 6-byte packet is sent as its first 5
            // bytes.
            actionRawData = ArrayUtils.subarray(actionRawData, 0, actionRawData.size - 1)
        }
        // The type byte and raw packet travel together into setPairedInfoCommand, which receives
        // the target device ID with its colons removed.
        val actionEntity = ButtonBindDeviceAction(
            this.action.value!!.deviceID,
            72.toByte(),
            actions = actionRawData
        )
        // "deviceMac" must be present, and the device must resolve, or the later device!! throws.
        val device = DeviceUtil.getDevice(intent.getStringExtra("deviceMac")!!)
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        // Only the first command that setPairedInfoCommand returns is sent.
        lifecycleScope.launchWhenCreated {
            val cmd = CmdGenerator.setPairedInfoCommand(
                index, actionEntity.type, this@SceneBotActionActivity.action.value!!.deviceID.replace(":", ""),
                actionEntity.actions
            )[0]
            val result = DeviceController.sendBleCmdSync(device!!, cmd)
            loading.dismiss()
            // On a failed reply, loading is dismissed but the screen stays open with no message.
            if (ReplyParser.checkReplySuccess(result)) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
