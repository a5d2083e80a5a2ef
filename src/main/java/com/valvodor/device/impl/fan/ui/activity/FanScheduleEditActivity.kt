/*
 * Edits one fan schedule entry whose action is either open or close. setup marks the current
 * choice, onClick switches it and stores a two-byte payload in schedule.action, and saveAction
 * writes the whole scheduleList to the device through WoFanScheduleReadWriter, finishing with
 * RESULT_OK on success. createMode, schedule, scheduleList, scheduleNum, device, actionBinding and
 * dialog come from BaseScheduleEditActivity.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.device.databinding.ActivityFanScheduleEditBinding
import com.valvodor.device.impl.common.schedule.BaseScheduleEditActivity
import com.valvodor.device.impl.common.schedule.reader.WoFanScheduleReadWriter

@Route(path = RoutePath.deviceFanScheduleEdit)
class FanScheduleEditActivity : BaseScheduleEditActivity<ActivityFanScheduleEditBinding>(), View.OnClickListener {

    private val readWriter = WoFanScheduleReadWriter()

    override fun actionLayoutBinding(): ActivityFanScheduleEditBinding {
        return ActivityFanScheduleEditBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // New entries default to close, storing action2Payload(129), which is {1, 2}; existing
        // entries mark the button that matches their stored payload.
        if (createMode) {
            actionBinding.closeTv.isActivated = true
            schedule.action = action2Payload(129)
        } else {
            setActionName(schedule.actionMode, schedule.action)
        }

        actionBinding.openTv.setOnClickListener(this)
        actionBinding.closeTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clears both before marking the clicked one, so exactly one stays active; an unknown id
        // leaves both clear and schedule.action unchanged.
        actionBinding.openTv.isActivated = false
        actionBinding.closeTv.isActivated = false

        when (v?.id) {
            R.id.open_tv -> {
                actionBinding.openTv.isActivated = true
                schedule.action = action2Payload(128)
            }
            R.id.close_tv -> {
                actionBinding.closeTv.isActivated = true
                schedule.action = action2Payload(129)
            }
            else -> {
            }
        }
    }


    fun setActionName(actionMode: Int, action: ByteArray): String {
        lateinit var actionName: String

        // Reads bit 0 of the second payload byte: {1, 1} from action2Payload(128) gives ON and
        // activates openTv, while {1, 2} gives OFF and activates closeTv.
        if (actionMode == 1) {
            val status = action[1].toInt()
            if ((status and 0x01) == 1) {
                actionName = resources.getString(R.string.Fan_ON)
                actionBinding.openTv.isActivated = true
            } else {
                actionName = resources.getString(R.string.Fan_OFF)
                actionBinding.closeTv.isActivated = true
            }
        }

        return actionName

    }


    /**
     * 128 maps to {1, 1}; any other value maps to {1, 2}.
     */
    fun action2Payload(action: Int): ByteArray {
        if (action == 128) {
            return byteArrayOf(0x01.toByte(), 1.toByte())
        }

        return byteArrayOf(0x01.toByte(), 2.toByte())


    }

    override fun saveAction() {
        schedule.actionMode = 1

        dialog = TipUtil.showLoading(this)

        if (createMode) {
            // A new entry is appended; an edited one replaces the element at schedule.index.
            scheduleList.add(schedule)
        } else {
            scheduleList[schedule.index] = schedule
        }

        lifecycleScope.launchWhenCreated {
            // Writes the whole list; in create mode the count passed grows by one to include the
            // appended entry.
            val result = readWriter.write(device!!, scheduleList, if (createMode) scheduleNum + 1 else scheduleNum, false)
            if (!result) {
                if (createMode) {
                    // Drops the entry appended above, so the in-memory list no longer holds the
                    // entry that failed to write.
                    scheduleList.removeAt(scheduleList.size - 1)
                }
                dialog?.dismiss()
                TipUtil.showToast(this@FanScheduleEditActivity, R.string.failed_connect_try_later)
                return@launchWhenCreated
            }

            dialog?.dismiss()

            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
