/*
 * Shows a hub device's Wi-Fi settings, reads its current SSID and network status over device
 * commands, and lets the user send a new SSID and password. setup builds the top bar, shows the
 * edit button only when the device reports a BLE scan, then calls getNetStatus. getNetStatus first
 * sends the status command, then reads the SSID section by section, then fills the status text
 * from the device's run data. Editing goes from showSetupDialog, which checks the SSID, to
 * setWifiInfoCommand, which rewrites spaces as 0xFF and collects the connectNet flow. Both success
 * and failure of that flow refresh the shown status.
 */
package com.valvodor.device.impl.link.mini.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHubMiniAdvancedBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.setting.WifiDeviceTools
import com.valvodor.device.impl.link.consts.NetStatus
import com.valvodor.device.impl.striplight.view.EditPassWordDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = RoutePath.deviceHubMiniAdvanced)
class HubMiniAdvancedActivity : DeviceOperateActivity<ActivityHubMiniAdvancedBinding>() {
    /**
     * Space as a Char, used to test the SSID text before any byte encoding.
     */
    private val spaceChar = 32.toChar() //' '
    private val spaceByte = 0x20.toByte()
    /**
     * Byte the device command uses in place of a space: 0x20 bytes are rewritten to this value
     * before sending.
     */
    private val cmdSpaceByte = 0xFF.toByte()

    override fun binding() = ActivityHubMiniAdvancedBinding.inflate(layoutInflater)

    /**
     * Created on the first getNetStatus(true) and reused by every later call, so it is never built
     * more than once.
     */
    private val loadDialog: LoadingWindow by lazy {
        TipUtil.showLoading(this, R.string.net_requesting)
    }

    override fun setup() {
        super.setup()
        // title bar: centered title, back button and a hidden right text
        val activity: Activity = this
        val topbar: QMUITopBarLayout = binding.topbar
        val context: Context = activity
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.device_wifi_settings)
        titleView.visibility = View.VISIBLE
        // Title width is capped at 60% of the screen and ellipsized on one line, e.g. a 1080 px
        // screen gives at most 648 px.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setMaxLines(1)
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            activity.onBackPressed()
        }
        backButton.setPadding(
            dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If the colour lookups or the translucent call throw, the stack trace is printed and
        // setup goes on, so light status bar mode and the wrapper are still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // The edit button appears only when WO_BLE_SCANNED is true; a null device or a missing
        // value falls back to false and hides it.
        if (device?.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false) == true) {
            binding.tvEdit.visibility = View.VISIBLE
            binding.tvEdit.setOnClickListener {
                showSetupDialog()
            }
        } else {
            binding.tvEdit.visibility = View.GONE
        }
        getNetStatus(true)
    }

    private fun showSetupDialog() {
        val ssid = binding.sivSSID.value
        val dialog =
            EditPassWordDialog.Builder(this)
                .setCanCancelOutside(false)
                .setSsidName(ssid)
                .setEnsureClickListener(object : EditPassWordDialog.EnsureClickListener {
                    override fun onEnsureClick(
                        tipDialog: EditPassWordDialog,
                        passwordStr: CharSequence,
                        ssidStr: CharSequence
                    ) {
                        // An empty SSID stops here with a message, before any encoding or version
                        // check.
                        if (TextUtils.isEmpty(ssidStr)) {
                            showMessage(
                                DeviceApp.instance.getString(R.string.ssid_blank)
                            )
                            return
                        }
                        val ssidBytes = ssidStr.toString().toByteArray()
                        // An SSID with a space needs wifiVersion above 7; the cast requires the
                        // device to be a PhysicalDevice.
                        if (ssidStr.contains(spaceChar)) {
                            val version = (device as PhysicalDevice).wifiVersion
                            if (version <= 7) {
                                //固件版本过低，不支持带空格的ssid
                                showMessage(DeviceApp.instance.getString(R.string.ssid_with_space_not_support))
                                return
                            }
                            //ssid字段空格替换为0xFF
                            replaceSpaceByte(ssidBytes)
                        }
                        // 发送配置网络的指令
                        setWifiInfoCommand(
                            tipDialog, passwordStr.toString().toByteArray(), ssidStr.toString()
                        )
                    }
                })
                .build()
        dialog.show()
    }
    /**
     * Rewrites the array in place: every 0x20 becomes 0xFF, e.g. "a b" as 61 20 62 becomes 61 FF
     * 62. UTF-8 multi-byte sequences never contain 0x20, so only real spaces change.
     */
    private fun replaceSpaceByte(byteArray: ByteArray) {
        for (i in byteArray.indices) {
            if (byteArray[i] == spaceByte) {
                byteArray[i] = cmdSpaceByte
            }
        }
    }

    /**
     * The order matters: the status command runs first, so the run data read by getWifiStatus and
     * getAwsStatus comes after it. The loading window is shown and dismissed only when isShowLoad
     * is true.
     */
    private fun getNetStatus(isShowLoad: Boolean) = lifecycleScope.launchWhenCreated {
        if (isShowLoad) {
            loadDialog.show()
        }
        refreshWifiStatus()
        val ssidName = getWifiName()
        binding.sivSSID.value = handleFirmwareDefSSID(ssidName)
        val status = getWifiStatus()
        val connectServerStatus = getAwsStatus()
        binding.sivNetStatus.rightText = getString(NetStatus.getMsg(status, connectServerStatus))
        // Runs after the status text is set, because it measures the laid-out text.
        updateStateTextWidth()
        if (isShowLoad) {
            loadDialog.dismiss()
        }
    }

    /**
     * Set by countDown, which launches the 90-second timer into it; sendWifiCommandEnd turns true
     * when that timer ends.
     */
    lateinit var job: Job
    var sendWifiCommandEnd = false

    /**
     * 获取wifi名称
     */
    private suspend fun getWifiName(): String {
        // In each reply, byte 1 holds the total SSID length and bytes from index 3 on are payload.
        // For example, a total of 20 with 16 payload bytes in section 0 asks for section 1; 32
        // bytes then reach 20 and the loop stops. It also stops once the activity is destroyed.
        val bytes = ArrayList<Byte>()
        var index = 0
        var result = getSsidData(index)
        bytes += result.reply.slice(3..result.reply.lastIndex)
        while (true) {
            if (bytes.size < result.reply[1] && !isDestroyed) {
                index++
                result = getSsidData(index)
                bytes += result.reply.slice(3..result.reply.lastIndex)
                // Lets the coroutine be cancelled between sections.
                yield()
            } else break
        }
        // Decodes with the default charset. A lone 0xFF byte is invalid UTF-8 and decodes to
        // U+FFFD, so spaces sent as 0xFF read back as spaces.
        return String(bytes.toByteArray()).replace("\uFFFD", " ")
    }

    /**
     * Sends the SSID-section command both raw and wrapped for MQTT, with a fresh random nonce. The
     * device's command type decides which path is used.
     */
    private suspend fun getSsidData(section: Int): CmdResult {
        var nonce = HexUtil.getRandomBase62Bytes()
        var result = DeviceController.sendCmdSync(
            device!!,
            CmdGenerator.getWifiSSID(section),
            MqttCmdGenerator.sendBcdCommand(
                device!!.uniqueId(), device!!.devType, nonce, true, CmdGenerator.getWifiSSID(section)
            ),
            nonce,
            device!!.getCmdType()
        )
        // Repeats the send with a new nonce until the result succeeds. The only other way out is
        // cancellation at yield.
        while (true) {
            if (result.isSuccess) break
            nonce = HexUtil.getRandomBase62Bytes()
            result = DeviceController.sendCmdSync(
                device!!,
                CmdGenerator.getWifiSSID(section),
                MqttCmdGenerator.sendBcdCommand(
                    device!!.uniqueId(), device!!.devType, nonce, true, CmdGenerator.getWifiSSID(section)
                ),
                nonce,
                device!!.getCmdType()
            )
            yield()
        }
        return result
    }

    private fun setWifiInfoCommand(
        tipDialog: EditPassWordDialog,
        passwordByteArray: ByteArray,
        ssidStr: String
    ) {
        lifecycleScope.launchWhenCreated {
            // The SSID is always space-substituted here, whatever the version check in the dialog
            // found.
            val ssidByteArray = ssidStr.toByteArray().also { replaceSpaceByte(it) }
            val cmdPrefixDevices = DeviceType.hubDeviceTypes
            // Spaces in the SSID always become 0xFF. Only the first three hub types from
            // hubDeviceTypes also get the 0x20 to 0xFF substitution in the password.
            val supportCmdPrefixDevices = cmdPrefixDevices.subList(0, 3)
            if (supportCmdPrefixDevices.contains(device!!.devType)) {
                //0x20->0xFF
                // This changes the caller's password array in place.
                for (i in passwordByteArray.indices) {
                    if (passwordByteArray[i] == spaceByte) {
                        passwordByteArray[i] = cmdSpaceByte
                    }
                }
            }

            // onStart closes the dialog before connecting. Each emission shows the entered SSID,
            // reads the status from run data and marks the device IoT-connected.
            WifiDeviceTools(device!!).connectNet(this@HubMiniAdvancedActivity, ssidByteArray, passwordByteArray)
                .onStart {
                    tipDialog.dismiss()
                }
                .onEach {
                    binding.sivSSID.value = handleFirmwareDefSSID(ssidStr)
                    val status = getWifiStatus()
                    val connectServerStatus = getAwsStatus()
                    binding.sivNetStatus.rightText =
                        getString(NetStatus.getMsg(status, connectServerStatus))
                    device!!.setIotConnected(true)
                }
                .catch { e ->
                    if (e.message == "设备连接wifi超时") {
                        DialogUtils.showConfigWifiErrorDialog(this@HubMiniAdvancedActivity)
                    } else {
                        TipUtil.showToast(
                            this@HubMiniAdvancedActivity,
                            R.string.failed_connect_try_later
                        )
                    }
                    // Re-reads the real SSID and status without the loading window, then marks the
                    // device not connected.
                    getNetStatus(false)
                    device!!.setIotConnected(false)
                }
                .onCompletion { }
                .collect()
        }
    }

    /**
     * Makes a single attempt with no retry, unlike getSsidData. Only a successful reply is passed
     * to BleMsgParser.parseWifiStatus; on failure the status getters read whatever run data was
     * already there.
     */
    suspend fun refreshWifiStatus() {
        val nonce = HexUtil.getRandomBase62Bytes()
        val result = DeviceController.sendCmdSync(
            device!!,
            CmdGenerator.getWifiStatusCmd(),
            MqttCmdGenerator.sendBcdCommand(
                device!!.uniqueId(), device!!.devType, nonce, true, CmdGenerator.getWifiStatusCmd()
            ),
            nonce,
            device!!.getCmdType()
        )
        if (result.success) {
            BleMsgParser.parseWifiStatus(device!!, result.reply)
        }
    }

    fun getWifiStatus(): Int {
        // Returns the stored run value, so it is only current after refreshWifiStatus has parsed a
        // reply.
        return device!!.getRunIntValue(RunDataType.WO_NET_STATUS)
    }
    fun getAwsStatus(): Int {
        return device!!.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS)
    }

    // 90秒倒计时
    fun countDown() {
        // Reset before launching, so the flag reads false for the whole countdown.
        sendWifiCommandEnd = false
        // Ninety one-second delays, so the flag becomes true about 90 s later. Launched in
        // lifecycleScope, the timer is cancelled with the activity, and the flag then stays false.
        job = lifecycleScope.launch {
            var curTime = 90
            while (curTime > 0) {
                delay(1000)
                curTime--
            }
            sendWifiCommandEnd = true
        }
    }

    private suspend fun updateStateTextWidth() {
        // Waits 100 ms so the new status text has been laid out before it is measured; with a null
        // layout nothing changes.
        delay(100)
        binding.sivNetStatus.mainTextView.layout?.let {
            val maxLines = it.lineCount
            if (maxLines > 0) {
                // Counts the ellipsized characters on the last line of the main text. If any are
                // cut, the right text may take two lines at half its current width, e.g. 400 px
                // becomes 200 px.
                val count = it.getEllipsisCount(maxLines - 1)
                if (count > 0) {
                    val right = binding.sivNetStatus.rightTextView
                    val maxWidth = right.width
                    //设置两行
                    right.setMaxLines(2)
                    //设置文本右侧区域宽度
                    right.setMaxWidth(maxWidth/2)
                }
            }
        }
    }
}
