/*
 * Binds a list of keypad keys to rows showing each key's name, its type label and, depending on
 * keyType, either a status notice or its validity window. Expiry is checked against the device
 * clock at bind time. Two adapter-wide flags, link-hub state and clickability, are read only
 * during onRender, so rows already on screen keep their old look until they are rebound. Row taps
 * are posted as action 0 with the item. DiffUtil matches rows by id and rebinds only when a listed
 * field differs.
 */
package com.valvodor.device.impl.keypad.adapter

import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemKeypadPasswordBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper

class PasswordAdapter : BindingAdapter<ItemKeypadPasswordBinding, KeypadDeviceKey>() {
    /**
     * When false, rows hide the arrow and the item view is disabled.
     */
    private var enableClick: Boolean = true
    /**
     * Decides whether "urgent" keys show the unlinked-hub notice.
     */
    private var isLinkHub: Boolean = false

    fun clickable(enable: Boolean) {
        enableClick = enable
    }

    fun setLinkHub(isLink: Boolean) {
        isLinkHub = isLink
    }

    override fun onRender(
        holder: BindingViewHolder<ItemKeypadPasswordBinding>,
        item: KeypadDeviceKey,
        position: Int
    ) {
        val context = holder.itemView.context
        holder.binding.tvName.text = item.name
        holder.binding.tvType.text = getTypeString(item.keyCategory, item.keyType)
        // Every branch sets both tvStatus and tvTime visibility because view holders are recycled,
        // and a skipped assignment would keep the previous item's state.
        when (item.keyType) {
            "disposable",
            "timeLimit" -> {
                // endTime is compared with epoch milliseconds, so a key whose end has passed shows
                // "expired" instead of its time range, for example endTime 1000 against a current
                // time of 2000.
                if (item.endTime < System.currentTimeMillis()) {
                    holder.binding.tvStatus.visibility = View.VISIBLE
                    holder.binding.tvTime.visibility = View.GONE
                    holder.binding.tvStatus.setText(R.string.kpad_expired)
                } else {
                    holder.binding.tvStatus.visibility = View.GONE
                    holder.binding.tvTime.visibility = View.VISIBLE
                    holder.binding.tvTime.text = getTimeString(item)
                }
            }

            "urgent" -> {
                // Urgent keys need a linked hub; without one the row warns instead of showing any
                // time.
                if (!isLinkHub) {
                    holder.binding.tvStatus.visibility = View.VISIBLE
                    holder.binding.tvTime.visibility = View.GONE
                    holder.binding.tvStatus.setText(R.string.kpad_unlink_hub)
                } else {
                    holder.binding.tvStatus.visibility = View.GONE
                    holder.binding.tvTime.visibility = View.GONE
                }
            }

            else -> {
                holder.binding.tvStatus.visibility = View.GONE
                holder.binding.tvTime.visibility = View.GONE
            }
        }

        holder.binding.ivArrowIcon.visibility = if (enableClick) View.VISIBLE else View.GONE
        holder.itemView.isEnabled = enableClick
        // Action code 0 tells the listener that a row was tapped, and the bound item is passed
        // with it.
        holder.itemView.onClick {
            postAction(0, item)
        }
    }

    /**
     * Gives "start — end", with each bound formatted by DateUtils.getCommonDateTime.
     */
    private fun getTimeString(item: KeypadDeviceKey): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(DateUtils.getCommonDateTime(item.startTime))
        stringBuilder.append(" — ")
        stringBuilder.append(DateUtils.getCommonDateTime(item.endTime))
        return stringBuilder.toString()
    }

    /**
     * The label depends on both category and type, which are passed together to KeypadTypeMapper.
     */
    private fun getTypeString(category: String, type: String): String {
        return KeypadTypeMapper.getTypeName(category, type)
    }

    /**
     * Identity is the key id alone, so a renamed key animates as a change rather than a remove and
     * add.
     */
    override fun areItemsTheSame(oldItem: KeypadDeviceKey, newItem: KeypadDeviceKey): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only these fields count as a content change.
     */
    override fun areContentsTheSame(oldItem: KeypadDeviceKey, newItem: KeypadDeviceKey): Boolean {
        // This covers every field onRender reads, plus value and enhancedId, so a change to those
        // also triggers a rebind.
        return oldItem.name == newItem.name &&
            oldItem.keyType == newItem.keyType &&
            oldItem.keyCategory == newItem.keyCategory &&
            oldItem.startTime == newItem.startTime &&
            oldItem.endTime == newItem.endTime &&
            oldItem.value == newItem.value &&
            oldItem.enhancedId == newItem.enhancedId
    }
}
