/*
 * Lists light-threshold curtain actions, each row showing its threshold condition, the target
 * percentage decoded from the stored action bytes, and the active time window with its repeat
 * days. Each row's switch reports changes through actionEnableChangedListener, and in select mode
 * each row's checkbox adds or removes its item in selectedItems. The companion helpers work as a
 * chain: getCommandParams strips the header from an action command, getMotionPercent takes the
 * first of the bytes at odd offsets, and generatePeriodTimeDescription turns a stored start and
 * length into local times plus repeat days.
 */
package com.valvodor.device.impl.curtain.adapter

import android.content.Context
import android.widget.CheckBox

import androidx.appcompat.widget.SwitchCompat

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.device.impl.curtain.dto.LightAction
import com.valvodor.device.scene.utlis.SceneDataUtils

import java.util.Locale

import org.apache.commons.lang3.ArrayUtils

class LightActionAdapter(actionList: MutableList<LightAction>) :
    BaseQuickAdapter<LightAction, BaseViewHolder>(R.layout.item_light_action, actionList) {
    var actionEnableChangedListener: ((LightAction, Boolean) -> Unit)? = null
    val selectedItems: ArrayList<LightAction> = arrayListOf()
    /**
     * Changing mode clears earlier picks and redraws so every checkbox shows or hides.
     */
    var selectMode: Boolean = false
        set(value) {
            selectedItems.clear()
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: LightAction) {
        // An empty action shows 0 percent.
        val percent: Byte = if (item.action.isEmpty()) 0 else getMotionPercent(item.action)
        // thresholdType 1 uses the "higher than" text; any other value uses "lower than".
        holder.setText(
            R.id.title_tv, if (item.thresholdType == 1)
                String.format(
                    Locale.getDefault(),
                    context.getString(R.string.text_higher_than),
                    item.threshold
                )
            else String.format(
                Locale.getDefault(),
                context.getString(R.string.text_lower_than),
                item.threshold
            )
        )
        holder.setText(
            R.id.action_tv,
            String.format(
                Locale.getDefault(),
                context.getString(R.string.text_curtain_light_sensitive_open_to_percent),
                percent
            )
        )
        holder.setText(
            R.id.valid_period_tv,
            generatePeriodTimeDescription(
                context,
                item.startTime,
                item.timeLength,
                item.repeatList.toBooleanArray()
            )
        )

        // Clearing the listener before setting isChecked keeps a recycled view's old callback from
        // firing with the new item's state.
        holder.getView<SwitchCompat>(R.id.enable_switch).setOnCheckedChangeListener(null)
        holder.getView<SwitchCompat>(R.id.enable_switch).isChecked = item.enabled
        holder.getView<SwitchCompat>(R.id.enable_switch)
            .setOnCheckedChangeListener { _, isChecked ->
                actionEnableChangedListener?.invoke(item, isChecked)
            }

        holder.setGone(R.id.delete_cb, !selectMode)
        holder.getView<CheckBox>(R.id.delete_cb).setOnCheckedChangeListener(null)
        // The checked state comes from selectedItems, so picks survive row recycling.
        holder.getView<CheckBox>(R.id.delete_cb).isChecked = selectedItems.contains(item)
        holder.getView<CheckBox>(R.id.delete_cb).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
        }


    }

    companion object {
        /**
         * Branches on the command byte at index 1: for 1, up at 3 and down at 4 (or up again); for
         * 4, status at 3, up at 4, down at 6 (or up); for 5, up at 3 for both. Other commands give
         * zeros, and an array too short for the read index ends in the catch with ([0,0],0).
         * Example: [x,1,x,30,70] gives ([30,70],0).
         */
        fun getMotionParams(bytes: ByteArray): Pair<Array<Int>, Int> {
            var up = 0//目标位置
            var down = 0//目标位置
            var status = 0 //马达状态
            return try {
                if (bytes[1].toInt() == 1) {
                    up = bytes[3].toInt()
                    down = if (bytes.size >= 5) bytes[4].toInt() else up
                } else if (bytes[1].toInt() == 4) {
                    status = bytes[3].toInt()
                    up = bytes[4].toInt()
                    down = if (bytes.size >= 7) bytes[6].toInt() else up
                } else if (bytes[1].toInt() == 5) {
                    up = bytes[3].toInt()
                    down = up
                }

                Pair(arrayOf(up, down), status)
            } catch (e: Exception) {
                Pair(arrayOf(0, 0), 0)
            }
        }

        /**
         * A first param byte of 0xFE, which getCommandParams returns for command 0, is passed back
         * unchanged. Otherwise bytes at indices 1,3,5… are collected and the first is returned;
         * params [a,40,b,60] give 40. Null, empty or one-byte params, or the exception for an
         * unsupported service, all end as 0.
         */
        fun getMotionPercent(bytes: ByteArray): Byte {
            try {
                var commandParams = byteArrayOf()
                val params: ByteArray = getCommandParams(bytes) ?: return 0
                if (params[0] == 0xFE.toByte()) {
                    return params[0]
                }

                for (i in 1 until params.size step 2) {
                    commandParams = ArrayUtils.add(commandParams, params[i])
                }
                return commandParams[0]
            } catch (e: Exception) {
                return 0
            }
        }

        /**
         * Returns null for fewer than two bytes or service 0, and throws for any service other
         * than 1. Command 0 maps to the single byte 0xFE; commands 1 to 4 skip a three-byte
         * header, others two. Example: [1,4,9,5,50] gives [5,50].
         */
        fun getCommandParams(respond: ByteArray): ByteArray? {
            if (respond.size < 2) return null
            // Masking with 0xFF compares the bytes as unsigned 0 to 255.
            val serviceByte = respond[0].toInt() and 0xFF
            val commandByte = respond[1].toInt() and 0xFF
            // 0: 响应类, 1: 动作类命令
            if (serviceByte == 0x00) return null
            if (serviceByte != 0x01)
                throw RuntimeException("当前仅支持解析动作类命令")
            if (commandByte == 0x00) {
                return byteArrayOf(0xFE.toByte())
            } else if (commandByte == 0x01 || commandByte == 0x02 || commandByte == 0x03 || commandByte == 0x04) {
                return ArrayUtils.subarray(respond, 3, respond.size)
            }
            return ArrayUtils.subarray(respond, 2, respond.size)
        }

        fun generatePeriodTimeDescription(
            context: Context,
            startTime: Int,
            timeLength: Int,
            repeats: BooleanArray
        ): String {
            // A window of a full day or longer is shown as all day with no time range.
            val time = if (timeLength >= 24 * 3600) {
                context.getString(R.string.union_all_day)
            } else {
                // Adds the time-zone offset; adding 24*3600 before the modulo keeps a negative sum
                // in 0..86399. Example: start 82800 with offset 3600 gives 172800 % 86400 = 0,
                // shown as 00:00.
                val second =
                    (startTime + SceneDataUtils.getTimeZoneOffSecond() + 24 * 3600) % (24 * 3600)
                // When the end wraps past midnight it is smaller than the start and the next-day
                // label is inserted. Example: start 79200, length 7200 gives end 0, shown as
                // 22:00-(next day)00:00.
                val endTime = (second + timeLength + 24 * 3600) % (24 * 3600)
                val h0 = second / 3600
                val mins0 = (second - 3600 * h0) / 60
                val h1 = endTime / 3600
                val mins1 = (endTime - 3600 * h1) / 60
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d-%s%02d:%02d",
                    h0,
                    mins0,
                    if (second > endTime) context.getString(R.string.union_time_second_day) else "",
                    h1,
                    mins1
                )
            }
            val array = context.resources.getStringArray(R.array.repeatLongType)
            var count = 0 //重复天数
            var repeatStr = ""
            // Repeat flags are shifted using the start time first; each true index picks the
            // matching name in repeatLongType, with a leading space.
            val rpt = SceneDataUtils.getRepeatFromUtc0(repeats, startTime.toLong())
            for (i in rpt.indices) {
                if (rpt[i]) {
                    repeatStr += (" " + array[i])
                    count++
                }
            }
            // No repeat days means a one-time rule and more than six means every day; otherwise
            // the joined day names are used.
            repeatStr = if (count == 0) context.getString(R.string.text_only_onces) else {
                if (count > 6)
                    context.getString(R.string.every_day)
                else //重复周期
                    repeatStr
            }

            return String.format(Locale.getDefault(), "%s %s", repeatStr, time)
        }
    }
}
