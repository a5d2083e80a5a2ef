/*
 * Shows a strip light's Wi-Fi details (SSID, MAC, IP, network and cloud status) and lets the user
 * send a new SSID and password. On first resume, stripWifi queries the device for Wi-Fi status,
 * then IP, then SSID in sections, and fills the labels from the device's run data. getWifiIP
 * writes the shared connectSuccess flag, and stripWifi reads it to decide between showing the SSID
 * and status or a failure toast. Editing goes from the dialog to setWifiInfoCommand, which
 * collects WifiDeviceTools.connectNet. On failure it calls stripWifi(false) again, so the view is
 * refreshed without the loading window.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripWifiBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.setting.WifiDeviceTools
import com.valvodor.device.impl.link.consts.NetStatus
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.device.impl.striplight.view.EditPassWordDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = RoutePath.deviceStripWifi)
class StripWifiActivity : DeviceOperateActivity<ActivityStripWifiBinding>() {
    /**
     * Assigned in setup from the inherited device, so reading it before setup throws.
     */
    lateinit var physicalDevice: PhysicalDevice
    var curDevice: WoStripDevice? = null
    private val TAG = StripWifiActivity::class.simpleName
    /**
     * Keeps the initial device query to the first resume only, not every return to the foreground.
     */
    private var isFirstResume = true
    /**
     * Lazy, so the loading window is created on the first show and the same instance is reused by
     * later stripWifi calls.
     */
    private val loadDialog: LoadingWindow by lazy {
        TipUtil.showLoading(this@StripWifiActivity, R.string.net_requesting)
    }
    /**
     * Starts true and is overwritten by each getWifiIP call with that command's success.
     */
    var connectSuccess = true

    /**
     * The cast must come before WoStripDevice is built from it; listeners are wired after both
     * exist.
     */
    override fun setup() {
        super.setup()
        physicalDevice = device as PhysicalDevice
        curDevice = WoStripDevice(physicalDevice)
        initData()
        ActivityListManager.addDestoryActivity(this@StripWifiActivity, TAG!!)
    }

    private fun initData() {
        binding.ivStripMenuBack.setOnClickListener { finish() }
        binding.cvEditWifi.setOnClickListener {
            setWifiInfoDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            stripWifi(true)
        }
    }

    private fun setWifiInfoDialog() {
        val dialog = EditPassWordDialog.Builder(this@StripWifiActivity)
            .setCanCancelOutside(false)
            .setSsidName(binding.tvWifiName.text.toString())
            .setEnsureClickListener(object : EditPassWordDialog.EnsureClickListener {
                override fun onEnsureClick(
                    tipDialog: EditPassWordDialog,
                    passwordStr: CharSequence,
                    ssidStr: CharSequence,
                ) {
                    // Only a blank SSID is rejected here; an empty password still goes through as
                    // an empty byte array.
                    if (TextUtils.isEmpty(ssidStr))
                        showMessage(DeviceApp.instance.getString(R.string.ssid_blank))
                    else {
                        // The command is sent only when the WO_BLE_SCANNED run flag is true, and
                        // an unset flag counts as false; otherwise the dialog is closed and a
                        // disconnect message is shown.
                        if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false))
                            setWifiInfoCommand(tipDialog, passwordStr.toString().toByteArray(), ssidStr.toString())
                        else {
                            tipDialog.dismiss()
                            showMessage(
                                DeviceApp.instance.getString(R.string.bot_advance_setting_disconnect)
                            )
                        }
                    }
                }
            })
            .build()
        dialog.show()
    }

    private fun setWifiInfoCommand(tipDialog: EditPassWordDialog, passwordByteArray: ByteArray, ssidStr: String) {
        // launchWhenCreated holds the block until the activity is at least CREATED and ties it to
        // the lifecycle scope.
        lifecycleScope.launchWhenCreated {
            WifiDeviceTools(device!!).connectNet(
                activity = this@StripWifiActivity,
                ssid = ssidStr.toByteArray(),
                pwd = passwordByteArray,
            )
                .onStart {
                    // The edit dialog is closed as collection starts, before any result arrives.
                    tipDialog.dismiss()
                }
                .onEach {
                    // Each emission is treated as success: the IP is re-read, the submitted SSID
                    // is shown, the status label is rebuilt from cached run values and the device
                    // is marked IoT-connected.
                    getWifiIP()
                    binding.tvWifiName.text = handleFirmwareDefSSID(ssidStr)
                    val netStatus = getWifiStatus()
                    val awsStatus = getAwsStatus()
                    binding.tvNetStatus.text = getString(NetStatus.getMsg(netStatus, awsStatus))
                    binding.tvWifiIp.text = device!!.getRunStringValue(RunDataType.WO_WIFI_IP)
                    device!!.setIotConnected(true)
                }
                .catch { e ->
                    if (e.message == "设备连接wifi超时")
                        DialogUtils.showConfigWifiErrorDialog(this@StripWifiActivity)
                    else
                        TipUtil.showToast(this@StripWifiActivity, R.string.failed_connect_try_later)
                    stripWifi(false)
                    device!!.setIotConnected(false)
                }.onCompletion {

                }.collect()
        }
    }

    /**
     * Ignores the passed text and always shows the connecting-device string.
     */
    override fun showLoadingUnderTopView(loadingText: String) {
        super.showLoadingUnderTopView(getString(R.string.connecting_device))
    }

    /**
     * Returns the launched Job. The IP query sets connectSuccess, so it must run before the check.
     * MAC and IP labels are filled even on failure, while the status label is blanked.
     */
    fun stripWifi(isShowLoad: Boolean) =
        lifecycleScope.launchWhenCreated {
            if (isShowLoad)
                loadDialog.show()
            refreshWifiStatus()
            getWifiIP()
            if (!connectSuccess) {
                TipUtil.showToast(this@StripWifiActivity, R.string.failed_connect_try_later)
            } else {
                var netName = getWifiName()
                binding.tvWifiName.text = handleFirmwareDefSSID(netName)
            }
            binding.tvWifiMac.text = device!!.getRunStringValue(RunDataType.WO_WIFI_MAC)
            binding.tvWifiIp.text = device!!.getRunStringValue(RunDataType.WO_WIFI_IP)
            val netStatus = getWifiStatus()
            val awsStatus = getAwsStatus()
            binding.tvNetStatus.text = if (connectSuccess) getString(NetStatus.getMsg(netStatus, awsStatus)) else ""
            if (isShowLoad)
                loadDialog.dismiss()
        }

    private suspend fun getWifiIP() {
        val cmd = CmdGenerator.getWifiIp()
        // One random sn goes both into the MQTT payload and into the random argument of
        // sendCmdSync.
        val sn = HexUtil.getRandomBase62Bytes()
        val result = DeviceController.sendCmdSync(
            device = device!!,
            cmd = cmd,
            mqttCmd = MqttCmdGenerator.sendBcdCommand(device!!.uniqueId(), device!!.devType, sn, true, cmd),
            random = sn,
            cmdType = device!!.getCmdType(),
        )
        connectSuccess = result.success
        if (result.success) {
            // A reply of 4 bytes or fewer is left unparsed even when the command succeeded, so the
            // IP run value keeps its previous content.
            if (result.reply.size > 4)
                BleMsgParser.parseWifiIP(
                    dev = device!!,
                    reply = result.reply,
                )
        }
    }

    /**
     * A failed status query changes neither the run data nor connectSuccess, so labels fall back
     * to whatever status values are already cached.
     */
    private suspend fun refreshWifiStatus() {
        val cmd = CmdGenerator.getWifiStatusCmd()
        val sn = HexUtil.getRandomBase62Bytes()
        val result =
            DeviceController.sendCmdSync(
                device = device!!,
                cmd = cmd,
                mqttCmd = MqttCmdGenerator.sendBcdCommand(device!!.uniqueId(), device!!.devType, sn, true, cmd),
                random = sn,
                cmdType = device!!.getCmdType())
        if (result.success) {
            BleMsgParser.parseWifiStatus(
                dev = device!!,
                reply = result.reply
            )
        }
    }


    private suspend fun getWifiName(): String {
        try {
            // The SSID is read in sections; reply[1] holds the total length, data starts at byte 3
            var ret = getSsidData(section = 0)
            val result = mutableListOf<Byte>().apply {
                addAll(ret.reply.slice(3..ret.reply.lastIndex))
            }
            var section = 0
            // Example: reply[1] is 40 and the first reply is 23 bytes, giving 20 data bytes; since
            // 20 < 40, sections 1, 2 and so on are fetched until at least 40 bytes are collected.
            while (result.size < ret.reply[1]) {
                section++
                ret = getSsidData(section)
                result.addAll(ret.reply.slice(3..ret.reply.lastIndex))
            }
            // Kotlin's String(ByteArray) decodes as UTF-8; any exception on the way, such as
            // slicing a short reply, ends in an empty string.
            return String(result.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Each section uses a fresh random sn. On failure it navigates back and shows a toast, yet
     * still returns the reply to the caller.
     */
    private suspend fun getSsidData(section: Int) =
        CmdGenerator.getWifiSSID(section).let {
            val sn = HexUtil.getRandomBase62Bytes()
            val ret = DeviceController.sendCmdSync(
                device = device!!,
                cmd = it,
                mqttCmd = MqttCmdGenerator.sendBcdCommand(device!!.uniqueId(), device!!.devType, sn, true, it),
                random = sn,
                cmdType = device!!.getCmdType()
            )
            if (!ret.isSuccess()) {
                onBackPressed()
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
            ret
        }


    /**
     * Reads the cached network status int, which NetStatus.getMsg combines with the cloud status
     * into a string resource id.
     */
    private fun getWifiStatus() = device!!.getRunIntValue(RunDataType.WO_NET_STATUS)

    private fun getAwsStatus() = device!!.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS)
}
