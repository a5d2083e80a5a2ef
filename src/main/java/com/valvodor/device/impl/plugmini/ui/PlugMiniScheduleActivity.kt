/*
 * Shows and edits a plug mini device's timer schedules on top of a shared schedule screen, filling
 * in its setup, update, delete and load hooks. setup wraps the routed device once, and the update
 * and delete hooks then use that wrapper. Each hook shows a loading dialog, runs a device action
 * with schedule beans serialized to JSON, and dismisses the dialog in the action's callback.
 * Loading first asks the device for its schedule count, then reads the records over MQTT or
 * Bluetooth depending on a run flag, and hands the parsed list to the base screen.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.ui.ScheduleBaseActivity
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleDeleteAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleNumberAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleUpdateAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.protocol.MqttCmdGenerator

@Route(path = RoutePath.devicePlugMiniSchedule)
class PlugMiniScheduleActivity : ScheduleBaseActivity() {
    /**
     * Set in setup; updateTime or deleteData running before setup would throw on this lateinit
     * field.
     */
    private lateinit var plugMiniDevice: WoPlugMiniDevice

    override fun setup() {
        super.setup()
        // The base screen's device must be a PhysicalDevice or this cast throws.
        plugMiniDevice = WoPlugMiniDevice(device as PhysicalDevice)
    }

    override fun updateTime(position: Int, bulbTimeBean: BulbTimeBean) {
        loading = TipUtil.showLoading(this)
        // The list position goes as intValue and the edited bean as JSON; the !! throws if no
        // update action is found. Only failure is handled here, by passing the bean back to
        // updateFail.
        plugMiniDevice.getAction(PlugMiniSchduleUpdateAction::class.java)!!.invoke(intValue = position, stringValue = gson.toJson(bulbTimeBean)) { success, _ ->
            loading.dismiss()
            if (!success) {
                updateFail(bulbTimeBean)
            }
        }
    }

    override fun deleteData(beans: List<BulbTimeBean>) {
        val deleteList = ArrayList<BulbTimeBean>()
        // The delete action clears every schedule and rewrites the beans it gets, so only the
        // unselected ones are sent.
        for (bean in beans.filter { !it.isSelected }) {
            deleteList.add(bean)
        }
        loading = TipUtil.showLoading(this)
        val action = plugMiniDevice.getAction(PlugMiniSchduleDeleteAction::class.java)!!
        action.invoke(stringValue = gson.toJson(deleteList)) { success, _ ->
            loading.dismiss()
            if (success) {
                deleteSucceed()
            } else {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    override fun loadScheduleData() {
        loading = TipUtil.showLoading(this)
        // A fresh wrapper is built here rather than reusing plugMiniDevice; once the count request
        // succeeds, the count is read from the device run data.
        val scheduleNumberAction = WoPlugMiniDevice(device as PhysicalDevice).getAction(PlugMiniSchduleNumberAction::class.java)

        // Every exit path goes through this helper, so the dialog always closes and the collected
        // list, possibly empty, is shown.
        fun loadFinish(timeBeans : List<BulbTimeBean>) {
            loading.dismiss()
            addAllData(timeBeans)
        }

        val list = ArrayList<BulbTimeBean>()
        scheduleNumberAction!!.invoke { success, _ ->
            if (success) {
                // Despite its name this is the schedule count; zero or less skips reading and
                // shows an empty list.
                val isPlugMiniScan = device.getRunIntValue(RunDataType.WO_PLUG_MINI_SCHEDULE_NUMBER)
                if (isPlugMiniScan > 0 ) {
                    // The blocking sync sends run as suspended work tied to this screen's
                    // lifecycle.
                    lifecycleScope.launchWhenCreated {
                        // If the device was not seen over BLE, all records come back in one MQTT
                        // reply; otherwise each index is read over Bluetooth.
                        if (!device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                            val readScheduleBytes = PTwoCommandUtils.readIotSchedule()
                            // The same random bytes go into the command and into the sync call,
                            // which uses them with the reply.
                            val randomNum = HexUtil.getRandomBase62Bytes()
                            val sendCmd = MqttCmdGenerator.sendBcdCommand(
                                device.uniqueId(), device.devType, randomNum, true, readScheduleBytes
                            )
                            val result = DeviceController.sendMqttCmdSync(device, sendCmd, randomNum)
                            if (result.success) {
                                val resultbyte = result.reply
                                // Byte 1 holds the record count; 8-byte records start at offset 2.
                                if (resultbyte.size >= 2) {
                                    // The 0xFF mask gives a count of 0 to 255; e.g. a 26-byte
                                    // reply claiming 5 records yields min(5, 24/8) = 3, so copying
                                    // never runs past the end.
                                    val num = minOf(resultbyte[1].toInt() and 0xFF, (resultbyte.size - 2) / 8)
                                    for (i in 0 until num) {
                                        val data = ByteArray(8)
                                        System.arraycopy(resultbyte, 2 + i * 8, data, 0, data.size)
                                        list.add(PTwoCommonUtils.parsePTwoSchelde(device, data))
                                    }
                                }
                            }
                            loadFinish(list)
                        } else {
                            // Indices are read in order from 0, stopping at the first failed reply
                            // while keeping the records already parsed.
                            for (i in 0 until isPlugMiniScan) {
                                val result = DeviceController.sendBleCmdSync(device, PTwoCommandUtils.readScheduleForIndex(i))
                                if (result.success) {
                                    list.add(PTwoCommonUtils.parsePTwoSchelde(device, result.reply))
                                } else {
                                    break
                                }
                            }
                            loadFinish(list)
                        }
                    }
                } else {
                    loadFinish(list)
                }
            } else {
                // A failed count request still ends in loadFinish so the dialog closes, with an
                // empty list.
                TipUtil.showToast(this, R.string.failed_connect_try_later)
                loadFinish(list)
            }
        }
    }
}
