/*
 * Shows keypad logs as a QMUI sticky-section timeline, with a date header per section and items
 * drawn as points on a vertical line. Headers inflate item_exec_log_header and items inflate
 * item_keypad_log_item, both wrapped in the base ViewHolder. Each bind calls the QMUI base method
 * first, then fills views found by id.
 */
package com.valvodor.device.impl.keypad.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.valvodor.common.util.color
import com.valvodor.device.impl.keypad.dto.KeypadLogHeader
import com.valvodor.device.impl.keypad.dto.KeypadLogItem

class KeypadLogAdapter :
    QMUIDefaultStickySectionAdapter<KeypadLogHeader, KeypadLogItem>() {

    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_exec_log_header, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_keypad_log_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindSectionHeader(
        holder: ViewHolder,
        position: Int,
        section: QMUISection<KeypadLogHeader, KeypadLogItem>
    ) {
        super.onBindSectionHeader(holder, position, section)
        // The date text comes straight from the section's header name.
        holder.itemView.findViewById<TextView>(R.id.tvLogDate).text = section.header.name
    }

    override fun onBindSectionItem(
        holder: ViewHolder,
        position: Int,
        section: QMUISection<KeypadLogHeader, KeypadLogItem>,
        itemIndex: Int
    ) {
        // Views are looked up by id on every bind rather than cached in the holder.
        super.onBindSectionItem(holder, position, section, itemIndex)
        val context = holder.itemView.context
        val startLine = holder.itemView.findViewById<View>(R.id.startLine)
        val endLine = holder.itemView.findViewById<View>(R.id.endLine)
        val bottomLine = holder.itemView.findViewById<View>(R.id.bottomLine)
        val pointView = holder.itemView.findViewById<View>(R.id.pointView)
        val tvLogTitle = holder.itemView.findViewById<TextView>(R.id.tvLogTitle)
        val tvLogTime = holder.itemView.findViewById<TextView>(R.id.tvLogTime)
        val tvLogDescContent = holder.itemView.findViewById<TextView>(R.id.tvLogDescContent)
        val tvLogDesc = holder.itemView.findViewById<TextView>(R.id.tvLogDesc)
        val item = section.getItemAt(itemIndex)
        // Hiding the line ends makes the timeline stop at the first and last points. In a
        // three-item section, index 0 hides startLine, index 2 hides endLine and bottomLine, and
        // index 1 shows all three; a single item hides all three.
        startLine.visibility = if (itemIndex == 0) View.GONE else View.VISIBLE
        endLine.visibility = if (itemIndex == section.itemCount - 1) View.GONE else View.VISIBLE
        bottomLine.visibility =
            if (itemIndex == section.itemCount - 1) View.GONE else View.VISIBLE
        // isError switches both the point color and the title color; the error title color comes
        // from the com.tuya.ota resources.
        pointView.setBackgroundResource(if (item.isError) R.color.c1 else R.color.log_line)
        tvLogTitle.setTextColor(context.color(if (item.isError) com.tuya.ota.R.color.colorAccent else R.color.cc4))
        // Title, time and both description fields are copied as-is from the item.
        tvLogTitle.text = item.title
        tvLogTime.text = item.timeText
        tvLogDescContent.text = item.descContent
        tvLogDesc.text = item.desc
    }
}
