/*
 * Edits one schedule entry for a push-button device and writes the whole schedule list back to it.
 * setup obtains a shared device proxy, shows controls for the device's mode, and preselects the
 * radio button from the stored action code. saveAction turns the UI choice back into that code,
 * puts the schedule into scheduleList, and writes the list on a coroutine. setup must run first,
 * because saveAction reads the proxy it assigns.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.LayoutBotScheduleActionBinding
import com.valvodor.device.impl.common.schedule.BaseScheduleEditActivity
import com.valvodor.device.impl.common.schedule.reader.WoHandScheduleReadWriter
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceBotScheduleEdit)
class BotScheduleEditActivity : BaseScheduleEditActivity<LayoutBotScheduleActionBinding>() {
    /**
     * Assigned in setup; saveAction throws if it runs before setup.
     */
    private lateinit var woHandDevice: WoHandDevice
    private val readWriter = WoHandScheduleReadWriter()


    override fun actionLayoutBinding(): LayoutBotScheduleActionBinding = LayoutBotScheduleActionBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        // Reuse the cached device proxy, or create and cache one
        woHandDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId()).let {
            // The cached value is used only when it is a WoHandDevice. Otherwise a new one is
            // built by reflection from the PhysicalDevice and stored, so later lookups for this
            // device return the same instance.
            it.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHandDevice
                ?: WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(it).also { device ->
                    it.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, device)
                }
        }
        // Press mode offers only the single press option. Other modes show the on/off radio group.
        if (woHandDevice.isPressMode()) {
            actionBinding.rbPress.visibility = View.VISIBLE
            actionBinding.rgDeviceMenu.visibility = View.GONE
        } else {
            actionBinding.rbPress.visibility = View.GONE
            actionBinding.rgDeviceMenu.visibility = View.VISIBLE
        }

    // Code 1 selects on and 2 selects off. Any other value, including 0 written for press mode,
    // falls back to on.
    when (schedule.actionMode) {
        1 -> {
            actionBinding.rgDeviceMenu.check(actionBinding.rbTurnOn.id)
        }
        2 -> {
            actionBinding.rgDeviceMenu.check(actionBinding.rbTurnOff.id)
        }
        else -> {
            actionBinding.rgDeviceMenu.check(actionBinding.rbTurnOn.id)
        }
    }
    }

    override fun saveAction() {
        lifecycleScope.launchWhenCreated {
            val loading = TipUtil.showLoading(this@BotScheduleEditActivity)
            val device = woHandDevice
            // A new entry raises the count written. For example, 3 existing schedules become 4.
            val num = if (createMode) scheduleNum + 1 else scheduleNum
            // The action codes are 0 for press, 1 for on and 2 for off, matching the mapping read
            // in setup.
            if (device.isPressMode()) {
                schedule.actionMode = 0
            } else {
                if (actionBinding.rbTurnOff.isChecked) {
                    schedule.actionMode = 2
                } else {
                    schedule.actionMode = 1
                }
            }

            if (createMode) {
                // The identity check stops the same object being appended twice when a failed
                // write is retried.
                if (scheduleList.none { it === schedule }) scheduleList.add(schedule)
            } else {
                // schedule.index must be a valid position in scheduleList.
                scheduleList[schedule.index] = schedule
            }
            val result = readWriter.write(this@BotScheduleEditActivity.device!!, scheduleList, num, false)
            loading.dismiss()
            // On failure the activity stays open and the edited entry remains in scheduleList, so
            // saving again rewrites the same list.
            if (result) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                TipUtil.showToast(this@BotScheduleEditActivity, R.string.failed_connect_try_later)
            }
        }
    }
}
