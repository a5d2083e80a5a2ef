/*
 * Binds schedule items to list rows and shows each one's time, repeat days and action name. Before
 * display, the stored timestamp and repeat-day flags go through ScheduleUtils together with the
 * timeUTC flag. User toggles of a row's enable switch are forwarded to a listener. In select mode
 * the switches are hidden, and rows found in selectList are marked activated. Callers add to
 * selectList themselves, and any change of select mode empties it and redraws every row.
 */
package com.valvodor.device.impl.common.schedule.adapter

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils

class ScheduleAdapter(schedules: MutableList<ScheduleItem>, var timeUTC:Boolean = true, var device: IDevice) : BaseQuickAdapter<ScheduleItem, BaseViewHolder>(R.layout.item_device_schedule, schedules) {
    /**
     * Defaults to a no-op, so toggles made before setSwitchListener is called are ignored.
     */
    private var switchListener: (ScheduleItem, Boolean) -> Unit = { _, _ -> }

    fun setSwitchListener(switchListener: (ScheduleItem, Boolean) -> Unit) {
        this.switchListener = switchListener
    }

    override fun convert(holder: BaseViewHolder, item: ScheduleItem) {
        item.apply {
            val localTimeStamp = ScheduleUtils.utcToLocal(timeStamp, timeUTC)
            val repeats = ScheduleUtils.utcToLocalRepeats(repeat.toBooleanArray(), timeStamp, timeUTC)
            val hour: Int = ScheduleUtils.getHours(localTimeStamp)
            val minute: Int = ScheduleUtils.getMinutes(localTimeStamp)
            holder.setText(
                R.id.tvTimeRepeat,
                ScheduleUtils.timeFormat(hour, minute, 14, context).toString() + " , " + ScheduleUtils.getRepeatDayDesc(
                    repeats, device, context
                )
            )
            holder.setText(
                R.id.tvActionName,
                actionName
            )
            val view = holder.getView<SwitchCompat>(R.id.sbEnable)
            view.isChecked = enable
            view.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                switchListener(item, isChecked)
            }
            holder.setVisible(R.id.sbEnable, !selectMode)
            // contains relies on reference equality, because ScheduleItem does not override
            // equals, so only the same item instances count as selected.
            holder.getView<View>(R.id.rootView).isActivated = selectList.contains(item)
        }
    }

    var selectMode = false
        set(selectMode) {
            selectList.clear()
            field = selectMode
            notifyDataSetChanged()
        }

    val selectList = arrayListOf<ScheduleItem>()
}
