/*
 * Lets the user set, view and clear a delayed on/off action for a plug. On setup it reads the
 * current delay over MQTT when the device reports one, and hands the remaining seconds to the base
 * class countdown. The base class then calls back refrshCountView, countEnd and instaceView to
 * draw it. Saving and deleting both send the same "delay set" command, differing only in the time
 * fields.
 */
package com.valvodor.device.impl.plug.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityPlugDelayLayoutBinding
import com.valvodor.device.impl.common.setting.DelaySettingBaseActivity
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.protocol.mqtt.MqttMsgParser

/**
 * 延迟开关
 */
@Route(path = RoutePath.plugDelaySetting)
class PlugDelayActivity: DelaySettingBaseActivity<ActivityPlugDelayLayoutBinding>() {

    /**
     * True when the device's stored delay status is 1 (turn on); starts false, so until a read
     * completes the text and radio use the off variant.
     */
    var switchStatus = false

    override fun setup() {
        super.setup()
        initTopBar(binding.appbar)
        // The read runs in a coroutine, so the delete button can be tapped before the reply
        // arrives.
        getDelayData()
        initListen()
    }

    private fun initListen() {
        binding.deleteDelayIv.setOnClickListener {
            deleteDelay()
        }
    }

    /**
     * 保存延迟设置
     */
    override fun saveDelay() {
        dialog = TipUtil.showLoading(this)
        lifecycleScope.launchWhenCreated {
            // Wheel entries are strings and go into the command unchanged; with on selected, hour
            // "2" and minute "30" the command becomes "1 1 0 1 1 2 30".
            val hour = binding.timeLyaout.hourWheel.data[binding.timeLyaout.hourWheel.currentItemPosition] as String
            val minute = binding.timeLyaout.minWheel.data[binding.timeLyaout.minWheel.currentItemPosition] as String
            // Status 1 means switch on when the delay ends, 2 means off; any radio other than onRb
            // counts as off.
            val status = if (binding.switchLayout.radioGroup.checkedRadioButtonId==R.id.onRb) 1 else 2
            // Written to the device's run data before sending and not reverted, so it holds even
            // if the command then fails.
            device!!.setRunIntValue(RunDataType.WO_PLUG_DELAY_STATUS, status)
            val command = "1 1 0 1 $status $hour $minute"
            val commandWithId =
                PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), "WE", "delay set", command)
            val taskResult = DeviceController.sendMqttCmdWithLifecycle(device!!, commandWithId!!.toByteArray(),"WE")
            // Dismissed on both outcomes, before the result is checked.
            dialog!!.dismiss() // 请求结束就把弹窗去掉
            if (taskResult.success) {
                // Sets the status-change flag in the device run data, then closes this screen.
                device!!.setRunBoolValue(RunDataType.WO_PLUG_STATUS_CHANGE, true)
                onBackPressed()
            } else {
                TipUtil.showToast(this@PlugDelayActivity, R.string.error_try_again)
            }
        }

    }

    /**
     * 删掉倒数，只删除倒数，不删除倒数模式
     */
    private fun deleteDelay(){
        dialog = TipUtil.showLoading(this)
        lifecycleScope.launchWhenCreated {
            val status = if (binding.switchLayout.radioGroup.checkedRadioButtonId==R.id.onRb) 1 else 2
            device!!.setRunIntValue(RunDataType.WO_PLUG_DELAY_STATUS, status)

            // Deleting sends the same set command with zero hours and minutes, keeping the chosen
            // on/off status, which is why the mode survives.
            val command = "1 1 0 1 $status 00 00"
            val commandWithId =
                PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), "WE", "delay set", command)
            val taskResult = DeviceController.sendMqttCmdWithLifecycle(device!!, commandWithId!!.toByteArray(),"WE")
            dialog!!.dismiss() // 请求结束就把弹窗去掉
            if (taskResult.success) {
                // Stops the running countdown so it no longer updates the panel hidden below.
                job!!.cancel()
                binding.deleteDelayCl.visibility = View.GONE
                device!!.setRunBoolValue(RunDataType.WO_PLUG_STATUS_CHANGE, true)
            } else {
                TipUtil.showToast(this@PlugDelayActivity, R.string.error_try_again)
            }
        }
    }

    private fun getDelayData(){
        // Only queries the device when its run data says a countdown is set; otherwise no dialog
        // or countdown starts.
        if (device!!.getRunBoolValue(RunDataType.WO_PLUG_COUNT_SETTING)) {
            dialog = TipUtil.showLoading(this)
            lifecycleScope.launchWhenCreated {
                // Read request tagged "WF", unlike the "WE" tag used for writes.
                val command = "1 0"
                val commandWithId =
                    PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), "WF", "delay read", command)
                val taskResult = DeviceController.sendMqttCmdWithLifecycle(device!!, commandWithId!!.toByteArray(),"WF")
                dialog!!.dismiss() // 请求结束就把弹窗去掉
                if (taskResult.success){
                    // Parses the reply into the device's run data, which the delay status and
                    // remaining seconds below are read from.
                    with(MqttMsgParser) { device!!.plugDelayParser(taskResult) }
                    switchStatus = device!!.getRunIntValue(RunDataType.WO_PLUG_DELAY_STATUS)==1
                    // 开启倒数计时
                    val remainS = device!!.getRunLongValue(RunDataType.WO_PLUG_COUNT_SECOND)
                    startCount(remainS)
                } else {
                    TipUtil.showToast(this@PlugDelayActivity, R.string.error_try_again)
                }
            }
        }
    }

    override fun refrshCountView(transfom: String) {
        binding.deleteDelayCl.visibility = View.VISIBLE
        // The formatted countdown is inserted into an on or off message chosen by switchStatus.
        binding.deleteDelayText.text = getString(if (switchStatus) R.string.bulb_delay_on else R.string.bulb_delay_off, transfom)
    }

    override fun countEnd() {
        binding.deleteDelayCl.visibility = View.GONE
    }

    override fun instaceView(hours: Int, minutes: Int) {
        // Hours and minutes are used directly as wheel positions, so the item at index n is
        // selected for a value of n.
        binding.timeLyaout.hourWheel.setSelectedItemPosition(hours)
        binding.timeLyaout.minWheel.setSelectedItemPosition(minutes)
        binding.switchLayout.radioGroup.check(if (switchStatus) R.id.onRb else R.id.offRb)
    }

}
