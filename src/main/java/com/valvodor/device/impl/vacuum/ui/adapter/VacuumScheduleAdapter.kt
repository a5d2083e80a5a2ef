/*
 * Binds vacuum cleaning schedules into list rows, each showing a start-end time and an enable
 * switch, and supports a multi-select mode. setSelectMode switches the mode, empties selectList
 * and rebinds every row. convert then reads the mode and selectList to set each row's activated
 * state and whether its switch is clickable. In select mode a row tap toggles the item in
 * selectList and reports it through the check callback. Outside select mode the tap goes to the
 * base adapter's item-click listener, and switch changes go to the switch callback.
 */
package com.valvodor.device.impl.vacuum.ui.adapter

import android.text.format.DateFormat
import android.widget.CompoundButton
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.setTextBold
import com.valvodor.common.ext.setTextNormal
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.dp2Px
import com.valvodor.common.widget.adapter.BaseViewBindingAdapter
import com.valvodor.device.databinding.ItemVacuumScheduleBinding
import com.valvodor.device.dto.vacuum.VacuumScheduleBean
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils

class VacuumScheduleAdapter :
    BaseViewBindingAdapter<VacuumScheduleBean.Value, ItemVacuumScheduleBinding>() {

    /**
     * Read by convert and by the click handlers it installs, so changing it needs a full rebind,
     * which setSelectMode does.
     */
    private var isSelectMode: Boolean = false

    private var checkListener: ((viewHolder: BaseVBViewHolder<ItemVacuumScheduleBinding>, item: VacuumScheduleBean.Value) -> Unit) = { _, _ -> }
    private var switchListener: ((viewHolder: BaseVBViewHolder<ItemVacuumScheduleBinding>, item: VacuumScheduleBean.Value, buttonView: CompoundButton, isChecked: Boolean) -> Unit) = { _, _, _, _ -> }

    /**
     * Items picked in select mode. Membership is tested with contains and remove, so it depends on
     * how the bean defines equality. It is emptied on every mode change.
     */
    val selectList: ArrayList<VacuumScheduleBean.Value> = ArrayList()
    val mTimezoneOffset = DateUtils.getTimeZoneOffSecond()

    fun setSelectMode(select: Boolean) {
        selectList.clear()
        isSelectMode = select
        notifyDataSetChanged()
    }

    fun getSelectMode(): Boolean {
        return isSelectMode
    }

    fun setSwitchListener(switchListener: (viewHolder: BaseVBViewHolder<ItemVacuumScheduleBinding>, item: VacuumScheduleBean.Value, buttonView: CompoundButton, isChecked: Boolean) -> Unit) {
        this.switchListener = switchListener
    }

    fun setCheckListener(checkListener: (viewHolder: BaseVBViewHolder<ItemVacuumScheduleBinding>, item: VacuumScheduleBean.Value) -> Unit) {
        this.checkListener = checkListener
    }

    override fun convert(holder: BaseVBViewHolder<ItemVacuumScheduleBinding>, item: VacuumScheduleBean.Value) {

        // The old listener is cleared first because a recycled holder keeps the one from its last
        // item. Otherwise, setting isChecked below would call switchListener with that stale item.
        holder.binding?.enableSwitch?.setOnCheckedChangeListener(null)

        // isActivated mirrors selectList membership. The click handler later reads it back to
        // decide whether to add or remove the item.
        holder.binding?.rootCv?.isActivated = selectList.contains(item)
        holder.binding?.enableSwitch?.isChecked = item.unlock
        // Blocks user toggles while selecting; the switch listener below also ignores changes in
        // that mode.
        holder.binding?.enableSwitch?.isClickable = !isSelectMode

        // A 24-hour clock gets a larger, normal-weight time with 5dp vertical padding; a 12-hour
        // clock gets a smaller, bold time with 16dp padding.
        if (DateFormat.is24HourFormat(context)) {
            setTextNormal(holder.binding.tvScheduleTime)
            holder.binding.tvScheduleTime.textSize = 36f
            holder.binding.tvScheduleTime.setPadding(0, dp2Px(5f), 0, dp2Px(5f))
        } else {
            setTextBold(holder.binding.tvScheduleTime)
            holder.binding.tvScheduleTime.textSize = 20f
            holder.binding.tvScheduleTime.setPadding(0, dp2Px(16f), 0, dp2Px(16f))
        }
        // Each end of the range is formatted separately by ScheduleUtils, and the two are joined
        // with a hyphen.
        holder.binding?.tvScheduleTime?.text = "${ScheduleUtils.getScheduleTimeShowText(item.startTime)}-" +
                ScheduleUtils.getScheduleTimeShowText(item.endTime)

        holder.itemView.setOnClickListener {
            if (isSelectMode) {
                // An activated row is removed from selectList, otherwise it is added.
                // notifyItemChanged then requests a rebind so that isActivated is recomputed from
                // selectList.
                if (holder.binding.rootCv.isActivated) {
                    selectList.remove(item)
                } else {
                    selectList.add(item)
                }
                notifyItemChanged(holder.adapterPosition)
                checkListener.invoke(holder, item)
            } else {
                // Outside select mode, the base adapter's click listener, if one is set, receives
                // the row's current adapter position.
                getOnItemClickListener()?.onItemClick(this@VacuumScheduleAdapter, holder.itemView, holder.adapterPosition)
            }
        }
        // Switch changes are dropped in select mode, so only the normal mode reports toggles to
        // switchListener.
        holder.binding?.enableSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isSelectMode) {
                return@setOnCheckedChangeListener
            }
            switchListener.invoke(holder, item, buttonView, isChecked)
        }
    }

    private fun getRepeatTime(period: List<Int>?): String {
        if (period.isNullOrEmpty()) {
            return resIdToString(R.string.text_only_onces)
        }
        val list = ArrayList<String>()
        if (period.size == 7) {
            list.add(resIdToString(R.string.every_day))
        } else {
            if (period.contains(1)) list.add(resIdToString(R.string.text_week_monday_long))
            if (period.contains(2)) list.add(resIdToString(R.string.text_week_tuesday_long))
            if (period.contains(3)) list.add(resIdToString(R.string.text_week_wed_long))
            if (period.contains(4)) list.add(resIdToString(R.string.text_week_thu_long))
            if (period.contains(5)) list.add(resIdToString(R.string.text_week_fri_long))
            if (period.contains(6)) list.add(resIdToString(R.string.text_week_sat_long))
            if (period.contains(0)) list.add(resIdToString(R.string.text_week_sun_long))
        }
        val buffer = StringBuffer()
        list.forEachIndexed { index, s ->
            if (index == 0) {
                buffer.append(s)
            } else {
                buffer.append(",").append(s)
            }
        }
        return buffer.toString()
    }

}
