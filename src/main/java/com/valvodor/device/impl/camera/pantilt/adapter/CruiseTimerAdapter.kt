/*
 * Binds a list of SDK Timer objects to rows that each show a formatted time, an on/off switch and
 * a repeat-days label. setData replaces the list, and setEditMode clears the selection and rebinds
 * every row. In edit mode, row taps and the select-all and select-none calls change checkedList
 * and report it through the listener. Outside edit mode, a row tap goes straight to the listener.
 * Switch toggles are always forwarded with the row's position and timer.
 */
package com.valvodor.device.impl.camera.pantilt.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.tuya.smart.sdk.bean.Timer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The context is used to read the device's 24-hour setting and to look up strings and the weekday
 * array.
 */
class CruiseTimerAdapter(
    private val context: Context,
    private val listener: OnTimerEditChangedListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setData stores the caller's list by reference; getItemCount follows it.
     */
    private var timerList: List<Timer> = ArrayList()
    private var editMode = false
    /**
     * Membership uses Timer equality through contains and remove; getCheckedList hands out this
     * same mutable list.
     */
    internal val checkedList: MutableList<Timer> = mutableListOf()
    /**
     * The selection is cleared on every mode change, entering or leaving edit mode.
     */
    fun setEditMode(editMode: Boolean) {
        checkedList.clear()
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun getCheckedList(): List<Timer> {
        return checkedList
    }

    /**
     * Adds only timers not already present, so there are no duplicates; rows are not rebound here,
     * so their activated state refreshes only on the next bind.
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

    fun isEditMode() = editMode

    fun setData(tempData: List<Timer>) {
        timerList = tempData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return timerList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_pan_tilt_cam_schedule,
            parent,
            false
        )
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The time is expected as hour:minute, for example "07:05" gives hour 7 and minute 5; a
        // string without a colon throws.
        val time = timerList[position].time
        val splitTimes = time.split(":")
        val hourOfDay = splitTimes[0].toInt() // 时
        val minute = splitTimes[1].toInt() // 分
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = hourOfDay
        cal[Calendar.MINUTE] = minute
        cal.timeZone = TimeZone.getDefault()
        val h: Int
        if (DateFormat.is24HourFormat(context)) {
            val df = SimpleDateFormat("HH:mm", Locale.getDefault())
            val date = cal.time
            val mTimeStr = df.format(date)
            (holder as ItemViewHolder).tvTime.text = mTimeStr
        } else {
            // In 12-hour mode, AM_PM 0 selects the AM string. HOUR runs 0–11 and 0 is shown as 12,
            // so "00:30" shows the AM text followed by 12:30, and "13:05" shows the PM text
            // followed by 01:05, with no space between.
            val mAmstr: String = context.getString(
                if (cal[Calendar.AM_PM] == 0) com.tuya.ota.R.string.timer_am
                else com.tuya.ota.R.string.timer_pm
            )
            h = cal[Calendar.HOUR]
            val mTimeStr = String.format(
                "%s%02d:%02d",
                mAmstr,
                if (h == 0) 12 else h,
                minute
            )
            (holder as ItemViewHolder).tvTime.text = mTimeStr
        }
        // The old listener is removed before setting isChecked, so binding a recycled row does not
        // report a change.
        holder.sbEnable.setOnCheckedChangeListener(null)
        holder.sbEnable.isChecked = timerList[position].isOpen
        // The lambda captures the position at bind time.
        holder.sbEnable.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            listener.onEnableChanged(
                position,
                timerList[position],
                isChecked
            )
        }
        // In edit mode, the activated state shows whether the row is selected; a tap toggles it,
        // reports the list and rebinds every row.
        if (isEditMode()) {
            holder.clSelect.isActivated = checkedList.contains(timerList[position])
            holder.clSelect.setOnClickListener {
                if (checkedList.contains(timerList[position])) {
                    checkedList.remove(timerList[position])
                } else {
                    checkedList.add(timerList[position])
                }
                listener.onSelectChanged(checkedList)
                notifyDataSetChanged()
            }
        } else {
            holder.clSelect.isActivated = false
            holder.clSelect.setOnClickListener { listener.onSelectItem(timerList[position]) }
        }
        // loops holds one character per day; any other length hides the repeat label.
        if (timerList[position].loops.length == 7) {
            var repeatDate = StringBuilder()
            if (timerList[position].loops == "0000000") {
                repeatDate.append(context.getString(com.tuya.ota.R.string.clock_timer_once))
            } else if (timerList[position].loops == "1111111") {
                repeatDate.append(context.getString(com.tuya.ota.R.string.clock_timer_everyday))
            } else {
                val repeatLongType = context.resources.getStringArray(R.array.repeatLongType)
                val loops = timerList[position].loops
                // Each '1' picks an array entry shifted by six. With a seven-entry array,
                // "0100001" reads entry 0 for i=1 and entry 5 for i=6, joined with commas.
                for (i in 0 until loops.length) {
                    val num = loops.substring(i, i + 1)
                    if (num == "1") { // 表明在这一天响铃
                        repeatDate.append(
                            repeatLongType[((i + 6) % repeatLongType.size)]
                        ).append(",")
                    }
                }
                // Drops the trailing comma added after the last day.
                repeatDate = StringBuilder(repeatDate.substring(0, repeatDate.length - 1))
            }
            (holder as ItemViewHolder).tvRepeat.visibility = View.VISIBLE
            holder.tvRepeat.text = repeatDate.toString()
        } else {
            holder.tvRepeat.visibility = View.GONE
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clSelect: ConstraintLayout = itemView.findViewById(R.id.clSelect)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var sbEnable: SwitchCompat = itemView.findViewById(R.id.sbEnable)
        var tvRepeat: AppCompatTextView = itemView.findViewById(R.id.tvRepeat)

    }

    /**
     * Callbacks from the adapter: switch toggles, selection changes in edit mode, and row taps
     * outside edit mode.
     */
    interface OnTimerEditChangedListener {
        fun onEnableChanged(position: Int, item: Timer, enable: Boolean)
        fun onSelectChanged(checkedList: List<Timer>)
        fun onSelectItem(curTimer: Timer)
    }
}
