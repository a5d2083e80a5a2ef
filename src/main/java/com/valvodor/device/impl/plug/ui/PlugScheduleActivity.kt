/*
 * Loads, edits and deletes a plug's schedule timers and reports the results back to
 * ScheduleBaseActivity. Each operation shows a loading dialog and builds a text command with
 * PlugDataUtils. It then sends the command over MQTT through DeviceController inside a lifecycle
 * coroutine and dismisses the dialog when the reply arrives. Replies are matched by a call ID.
 * Deleting rewrites the full list of remaining timers rather than removing entries one by one.
 */
package com.valvodor.device.impl.plug.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.lifecycle.lifecycleScope

import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.adapter.ScheduleEditRecyclerViewAdapter
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.ui.ScheduleBaseActivity
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice

@Route(path = RoutePath.plugSchedule)
class PlugScheduleActivity: ScheduleBaseActivity() {

    /**
     * Built from device in setup; because it is lateinit, reading it before setup throws.
     */
    private lateinit var plugMiniDevice: WoPlugMiniDevice

    override fun setup() {
        super.setup()
        // The cast requires the host device to be a PhysicalDevice, otherwise it throws
        // ClassCastException.
        plugMiniDevice = WoPlugMiniDevice(device as PhysicalDevice)
    }

    override fun updateTime(position: Int, bulbTimeBean: BulbTimeBean) {
        loading = TipUtil.showLoading(this)
        // The command covers only the edited slot, located by the current list size and the edited
        // position.
        val updateData = PlugDataUtils.addScheduleCommand("1", timeBeans.size, position, bulbTimeBean)
        // "WD" is both the call ID inside the command and the reply ID waited for below, so the
        // two must stay equal.
        val cmd = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), "WD", "timer set", updateData)!!
        lifecycleScope.launchWhenCreated {
            val result = DeviceController.sendMqttCmdWithLifecycle(device, cmd.toByteArray(), "WD")
            loading.dismiss()
            if (!result.success) {
                // On failure the bean that was being saved is handed to updateFail.
                updateFail(bulbTimeBean)
            }else{
                TipUtil.showToast(this@PlugScheduleActivity, com.tuya.ota.R.string.success)
            }
        }
    }

    override fun deleteData(beans: List<BulbTimeBean>) {
        loading = TipUtil.showLoading(this)
        // Keeps every bean not explicitly selected, so a null isSelected is kept too; with three
        // beans and the second selected, two remain.
        val result = beans.filter { it.isSelected != true }
        // The payload is "1 <count>" followed by " / <timer>" for each kept timer, e.g. "1 2 / t0
        // / t1"; with none left it is just "1 0".
        var cmds = StringBuilder("1 ${result.size}")
        if (result.isNotEmpty()) {

            val sb = StringBuilder()
            result.forEachIndexed { index, bulbTimeBean ->
                val time = PlugDataUtils.setScheduleCommand( index, bulbTimeBean)
                sb.append(" / ").append(time)
            }
            cmds.append(sb)
        }
        val cmd = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), "WC", "timer write", cmds.toString())!!
        lifecycleScope.launchWhenCreated {
            val resultCallBack =
                DeviceController.sendMqttCmdWithLifecycle(device, cmd.toByteArray(), "WC")
            loading.dismiss()

            if (resultCallBack.success) {
                deleteSucceed()
            } else {
                TipUtil.showToast(this@PlugScheduleActivity, cn.valvodor.milebex.R.string.failed_connect_try_later)
            }
        }
    }

    override fun loadScheduleData() {
        loading = TipUtil.showLoading(this)
        val result = arrayListOf<BulbTimeBean>()
        // A fresh random call ID lets this reply be told apart from other replies.
        val callID = HexUtil.getRandomBase62Bytes()
        val cmd = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), callID, "timer", "get 1")!!
        lifecycleScope.launchWhenCreated {
            val resultCallBack =
                DeviceController.sendMqttCmdWithLifecycle(device, cmd.toByteArray(), callID)
            loading.dismiss()
            if (resultCallBack.success) {
                // Reply is "header / timer / timer ..."; the header's 8th field holds the timer count
                val cmdList = String(resultCallBack.reply).split("/")
                val headSplit = cmdList[0].trim().split(" ")
                // The header is split on single spaces, so extra spaces would shift the fields.
                // For "a b c d e f g 2 / x / y", size is 2 and segments 1 and 2 are parsed.
                val size = headSplit[7].trim().toInt()
                // A count of 0 gives an empty range, and an empty list is passed on.
                for (i in 1..size) {
                    val cmdData = cmdList[i]
                    val timer = parseTimer(cmdData)
                    result.add(timer)
                }
                loadFinish(result)
            } else {
                TipUtil.showToast(this@PlugScheduleActivity, cn.valvodor.milebex.R.string.failed_connect_try_later)
            }
        }

    }

    // Fields: [1] enabled, [2] type, [3..9] repeat days, [10] hour, [11] minute, [13] on/off action
    private fun parseTimer(data: String): BulbTimeBean {
        val cmdList = data.trim().split(" ")
        // Starts from a default bean, so anything not read from the reply keeps its default. The
        // first action is then overwritten.
        val time = BulbTimeBean.createDefaultPTwoTimeBean(device)
        time.enable = cmdList[1].trim() == "1"
        val type = cmdList[2].trim().toInt()
        // Fields 3 to 9 map to repeatDay[0] to repeatDay[6]; only the value 1 marks a repeat day.
        repeat(7) {
            time.repeatDay[it] = cmdList[3 + it].trim().toInt() == 1
        }
        // Converts the time to seconds: hour 7 and minute 30 give 7*3600 + 30*60 = 27000.
        time.utcTime = (cmdList[10].trim().toLong()) * 3600 + cmdList[11].trim().toInt() * 60

        val action = time.actions[0].value
        // Only the value 1 means switch on; any other number means off.
        val actionData = cmdList[13].trim().toInt()
        action.parameter = if (actionData == 1) {
            ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR
        } else {
            ScheduleEditRecyclerViewAdapter.SWITCH_OFF_STR
        }

        return time
    }

    private fun loadFinish(result: List<BulbTimeBean>) {
        loading.dismiss()
        addAllData(result)
    }

}
