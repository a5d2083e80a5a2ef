/*
 * A sticky-section list adapter that shows a device's execution log in groups, each under a header
 * row that shows the header's name. Each item row takes its icon, title, source, time and status
 * from the item's DeviceExecLog, with a different layout for hub device types. After that,
 * handlerPlugMiniLog overrides the title and source of "deleteElectricity" entries and fills an
 * expandable list of year/month rows. Because rows are recycled, each branch sets or resets the
 * visibility, text and colour it may have changed on an earlier bind.
 */
package com.valvodor.device.impl.common.log.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.dto.DeviceLogHeader
import com.valvodor.device.dto.DeviceLogItem
import com.valvodor.device.impl.common.log.util.ExecLogCodeConverter
import com.valvodor.device.impl.plugmini.bean.PTwoLogChildBean
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.repo.data.DeviceExecLog
import com.valvodor.device.scene.data.getCommonIcon
import com.tuya.smart.activator.ui.kit.extension.setTextColorByResource

import java.text.SimpleDateFormat

/**
 * deviceType is checked against DeviceType.hubDeviceTypes to choose the row layout, and it
 * supplies the common icon for remote-button logs; it is a var, so a new value only affects rows
 * bound afterwards.
 */
class DeviceExecLogAdapter(var deviceType: String) :
    QMUIDefaultStickySectionAdapter<DeviceLogHeader, DeviceLogItem>() {
    private val hourMinutesFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
    /**
     * The header layout's root must be a TextView, because onBindSectionHeader casts itemView to
     * TextView.
     */
    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_exec_log_header, viewGroup, false)
        )
    }

    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_exec_log, viewGroup, false)
        )
    }

    override fun onBindSectionHeader(
        holder: ViewHolder,
        position: Int,
        section: QMUISection<DeviceLogHeader, DeviceLogItem>
    ) {
        super.onBindSectionHeader(holder, position, section)
        (holder.itemView as TextView).text = section.header.name
    }

    override fun onBindSectionItem(
        holder: ViewHolder,
        position: Int,
        section: QMUISection<DeviceLogHeader, DeviceLogItem>,
        itemIndex: Int
    ) {
        super.onBindSectionItem(holder, position, section, itemIndex)
        // The timeline connector is hidden above the first item and below the last item. In a
        // section with one item, itemIndex 0 equals itemCount - 1, so both lines are hidden.
        holder.itemView.findViewById<View>(R.id.top_line).visibility = if (itemIndex == 0) View.INVISIBLE else View.VISIBLE
        holder.itemView.findViewById<View>(R.id.bottom_line).visibility =
            if (itemIndex == section.itemCount - 1) View.INVISIBLE else View.VISIBLE
        val data = section.getItemAt(itemIndex).log
        val view = holder.itemView
        val typeIcon = view.findViewById<ImageView>(R.id.log_type_iv)
        val typeDesc = view.findViewById<TextView>(R.id.log_paramter_tv)
        val logTitle = view.findViewById<TextView>(R.id.logTitle)
        val logMethod = view.findViewById<TextView>(R.id.logType)
        // hub2 遥控器设置特殊处理
        var isRemoteButtonLog = false
        // Hub devices show the icon and the parameter description. Other devices hide them and
        // build only the title.
        if (DeviceType.hubDeviceTypes.contains(deviceType)) {
            typeIcon.visibility = View.VISIBLE
            typeDesc.visibility = View.VISIBLE

            //获取通用遥控器操作日志图标
            if (ExecLogCodeConverter.getButtonList().contains(data.command?.deviceCmd)) {
                // For button commands the source text is set here and isRemoteButtonLog is raised,
                // so the scene/platform choice below does not overwrite it.
                logMethod.text = ExecLogCodeConverter.setTextSdk(data.platform, holder.itemView.context)
                logTitle.text = data.deviceName
                typeDesc.text = ExecLogCodeConverter.getButtonText(data.command?.deviceCmd!!)
                typeIcon.setImageResource(deviceType.getCommonIcon())
                isRemoteButtonLog = true
            } else {
                // Commands that are not buttons get their description and icon from the whole log
                // entry, not just the command.
                logTitle.text = data.deviceName
                typeDesc.text = ExecLogCodeConverter.getRemoteParamterDesc(data, holder.itemView.context)
                typeIcon.setImageResource(ExecLogCodeConverter.getPicResources(data, holder.itemView.context))
            }
        } else {
            typeIcon.visibility = View.GONE
            typeDesc.visibility = View.GONE
            // Outside hubs the title comes from the action description instead of the device name.
            logTitle.text = ExecLogCodeConverter.getActionDesc(data, holder.itemView.context)
        }
        // 有场景名时显示场景名，否则显示来源平台
        if (!isRemoteButtonLog) {
            // TextUtils.isEmpty treats a null scene and an empty scene name alike, and both fall
            // back to the platform text.
            logMethod.text = if (!TextUtils.isEmpty(data.sceneInfo?.sceneName)) {
                data.sceneInfo?.sceneName
            } else {
                ExecLogCodeConverter.setTextSdk(data.platform, holder.itemView.context)
            }

        }
        // timeStamp is treated as milliseconds and turned into whole seconds as a string, for
        // example 90500 becomes "90".
        holder.itemView.findViewById<TextView>(R.id.time).text = DateUtils.timeStampToHM(
            (data.timeStamp / 1000).toString(),
            null
        )
        val statusText = holder.itemView.findViewById<TextView>(R.id.status)
        // Only status 100 counts as success. Any other code is mapped by getErrorMsg to a string
        // resource ID, and the status text and dot are shown in the error colour.
        if (data.statusCode == 100) {
            statusText.setText(R.string.scence_log_success)
            statusText.setTextColorByResource(R.color.cc2)
            holder.itemView.findViewById<View>(R.id.greyDot)
                .setBackgroundResource(R.color.log_line)
        } else {
            statusText.text = ExecLogCodeConverter.getErrorMsg(data.statusCode)
                .let { holder.itemView.context.getString(it) }
            statusText.setTextColorByResource(R.color.c1)
            holder.itemView.findViewById<View>(R.id.greyDot)
                .setBackgroundResource(R.color.c1)
        }
        // This runs last, so the deleteElectricity title and "APP" source replace anything set
        // above.
        handlerPlugMiniLog(data, holder, logTitle, logMethod)
    }


    /**
     * Gives delete-electricity logs a red title, a fixed "APP" source and an arrow that toggles a
     * list of parsed year/month rows. Every other log has its title colour reset and the arrow and
     * list hidden.
     */
    private fun handlerPlugMiniLog(
        logItem: DeviceExecLog,
        holder: ViewHolder,
        tvTitle: TextView,
        tvType: TextView
    ) {
        val plugMiniLogArray = holder.itemView.findViewById<ImageView>(R.id.plugMiniLogArray)
        val plugMiniLogLayout = holder.itemView.findViewById<LinearLayoutCompat>(R.id.plugMiniLogLayout)
        if (logItem.command?.deviceCmd == "deleteElectricity") {
            tvTitle.text = resIdToString(R.string.ptwo_date_delete_log)
            tvType.text = "APP"
            tvTitle.setTextColor(resIdToColor(R.color.c1))
            plugMiniLogArray.visibility = View.VISIBLE
            // The listener is set again on each bind, so it replaces the one from this holder's
            // earlier data. The arrow's rotation is 270 when the list is expanded and 90 when it
            // is collapsed.
            plugMiniLogArray.onClick {
                if (plugMiniLogLayout.visibility == View.VISIBLE) {
                    plugMiniLogLayout.visibility = View.GONE
                    plugMiniLogArray.rotation = 90F
                } else {
                    plugMiniLogLayout.visibility = View.VISIBLE
                    plugMiniLogArray.rotation = 270F
                }
            }
            // A missing parameter is parsed as an empty string instead of null.
            initMonthLayout(PTwoCommonUtils.parseLogParam(logItem.command?.parameter ?: ""), plugMiniLogLayout)
        } else {
            // These resets matter because a recycled row that last showed a delete log would
            // otherwise keep its red title and expanded list.
            tvTitle.setTextColor(resIdToColor(R.color.cc4))
            plugMiniLogArray.visibility = View.GONE
            plugMiniLogArray.rotation = 90F
            plugMiniLogLayout.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the container from scratch, with one inflated child per bean; an empty list leaves
     * the container empty.
     */
    private fun initMonthLayout(
        beans: List<PTwoLogChildBean>,
        monthLayout: LinearLayoutCompat
    ) {
        monthLayout.removeAllViews()
        val size = beans.size
        for (i in 0 until size) {
            // The child is inflated without a parent, so the root's XML layout parameters are not
            // applied.
            val childLayout = LayoutInflater.from(monthLayout.context).inflate(R.layout.plug_mini_log_child, null)
            (childLayout.parent as? ViewGroup)?.removeAllViews()
            val yearTextView = childLayout.findViewById<TextView>(R.id.yearText)
            val monthsTextView = childLayout.findViewById<TextView>(R.id.monthsText)
            monthLayout.addView(childLayout)
            yearTextView.text = beans[i].getYearStr()
            monthsTextView.text = beans[i].getMonthStr(monthLayout.context)
        }
    }

}
