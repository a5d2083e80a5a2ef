/*
 * Shows cruise timer entries in a RecyclerView, one row each, with the local time, an enable
 * switch and a summary of repeat days. setData replaces the list. setEditMode switches between two
 * modes: in normal mode a row tap hands the item to the listener, and in selection mode a tap
 * toggles the item in checkedList. checkedList is shared by the bulk select methods and the row
 * click handlers, and each change to it is reported through onSelectChanged. Switch toggles go to
 * onEnableChanged without changing the item.
 */
package com.valvodor.device.impl.kvs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.impl.kvs.dto.device.CruiseItem

class KvsCruiseTimerAdapter(private val context: Context, private val listener: OnTimerEditChangedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var timerList: List<CruiseItem> = mutableListOf()
    private var editMode = false
    internal var checkedList: MutableList<CruiseItem> = mutableListOf()

    /**
     * Any mode change, entering or leaving, drops the current selection before every row is
     * rebound.
     */
    fun setEditMode(editMode: Boolean) {
        checkedList.clear()
        this.editMode = editMode
        notifyDataSetChanged()
    }

    val isEditMode: Boolean
        get() = editMode

    fun getCheckedList(): List<CruiseItem> = checkedList

    /**
     * Adds only items that are not already present by equality, so calling it twice adds nothing,
     * and then reports the full selection.
     */
    fun setAllChecked() {
        timerList.forEach {
            if (!checkedList.contains(it)) {
                checkedList.add(it)
            }
        }
        listener.onSelectChanged(checkedList)
    }

    fun setAllUnChecked() {
        checkedList.clear()
        listener.onSelectChanged(checkedList)
    }

    /**
     * Keeps the given list reference and leaves checkedList as it is.
     */
    fun setData(tempData: List<CruiseItem>) {
        timerList = tempData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = timerList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pan_tilt_cam_schedule, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val time = ScheduleUtils.utcToLocal(timerList[position].utcTime, true)
        val hour = ScheduleUtils.getHours(time)
        val minute = ScheduleUtils.getMinutes(time)
        val timer = ScheduleUtils.timeFormat(hour, minute, context)
        holder as ItemViewHolder
        holder.tvTime.text = timer
        // The old listener is removed first, so setting isChecked on a reused view does not fire
        // onEnableChanged for the previous row.
        holder.sbEnable.setOnCheckedChangeListener(null)
        holder.sbEnable.isChecked = timerList[position].enable
        // The position captured at bind time is used when the switch later changes.
        holder.sbEnable.setOnCheckedChangeListener { _, b ->
            listener.onEnableChanged(position, timerList[position], b)
        }

        if (isEditMode) {
            var isExitItem = false
            // Selection is matched by id here, while setAllChecked matches by equality.
            checkedList.forEach {
                if (it.id == timerList[position].id) {
                    isExitItem = true
                    return@forEach
                }
            }
            holder.clSelect.isActivated = isExitItem
            // Removes the first selected entry whose id matches, or adds the row's item if none
            // matches, then rebinds all rows so each row's activated state follows checkedList.
            holder.clSelect.setOnClickListener {
                var isExit = false
                for (item in checkedList) {
                    if (item.id == timerList[position].id) {
                        checkedList.remove(item)
                        isExit = true
                        break
                    }
                }
                if (!isExit) {
                    checkedList.add(timerList[position])
                }
                listener.onSelectChanged(checkedList)
                notifyDataSetChanged()
            }
        } else {
            holder.clSelect.isActivated = false
            holder.clSelect.setOnClickListener {
                listener.onSelectItem(timerList[position])
            }
        }

        var repeatTv = ""

        // With no true flag, including an empty repeatDay, the row shows once; with no false flag
        // it shows every day; mixed flags list the days.
        if (!timerList[position].repeatDay.contains(true)) {
            repeatTv = context.getString(com.tuya.ota.R.string.clock_timer_once)
        } else if (!timerList[position].repeatDay.contains(false)) {
            repeatTv = context.getString(com.tuya.ota.R.string.clock_timer_everyday)
        } else {
            // Maps the UTC repeat flags to local days using the entry's UTC time, the same time
            // conversion used for the displayed time.
            val repeatBool = ScheduleUtils.utcToLocalRepeats(timerList[position].repeatDay.toBooleanArray(), timerList[position].utcTime, true)
            val repeatArr = context.resources.getStringArray(R.array.repeatLongType)
            repeatBool.forEachIndexed { index, b ->
                if (b) {
                    // Shift the day index to the order used by repeatLongType
                    val i = index + 6
                    // Flag index k maps to array entry (k + 6) % size; with seven entries, index 0
                    // gives 6 and index 1 gives 0.
                    repeatTv += repeatArr[i % repeatArr.size]
                    repeatTv += ","
                }
            }
            // Drops the trailing comma, so "A,B," becomes "A,B".
            repeatTv = repeatTv.substring(0, repeatTv.length - 1)
        }

        holder.tvRepeat.visibility = View.VISIBLE
        holder.tvRepeat.text = repeatTv
    }

    /**
     * Finds each row's views once, when the row is inflated, and keeps them for later binds.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clSelect: ConstraintLayout = itemView.findViewById(R.id.clSelect)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var sbEnable: SwitchCompat = itemView.findViewById(R.id.sbEnable)
        var tvRepeat: AppCompatTextView = itemView.findViewById(R.id.tvRepeat)
    }

    interface OnTimerEditChangedListener {
        fun onSelectItem(curTimer: CruiseItem)
        fun onSelectChanged(checkedList: List<CruiseItem>)
        fun onEnableChanged(position: Int, item: CruiseItem, enable: Boolean)
    }
}
