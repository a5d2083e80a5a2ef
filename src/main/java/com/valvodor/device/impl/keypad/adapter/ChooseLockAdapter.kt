/*
 * Renders the list of locks a keypad can be paired with and tracks one selected lock. The private
 * isDisable check decides whether a lock is eligible; onRender uses it to dim rows and
 * setSelectedItem uses it to refuse selection. selectDefaultItem and row taps both go through
 * setSelectedItem, which refreshes the old and new rows and posts TYPE_ITEM_SELECTED with the
 * device. selectedItem is the only shared state, and onRender reads it to show the check icon.
 */
package com.valvodor.device.impl.keypad.adapter

import android.text.TextUtils
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.showName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemKeypadChooseLockBinding
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.devicemodel.core.DeviceCacheManager

class ChooseLockAdapter : BindingAdapter<ItemKeypadChooseLockBinding, PhysicalDevice> () {

    companion object {
        /**
         * 支持 keypad 的锁最低固件版本
         */
        const val SUPPORT_KEYPAD_VERSION = 0x37

        /**
         * Action code passed to postAction when a lock becomes selected, so listeners can tell
         * this event apart from others.
         */
        const val TYPE_ITEM_SELECTED = 1
    }

    /**
     * Changes only through setSelectedItem, so it only holds a device that isDisable reported as
     * enabled when it was chosen. It stays null until a default or tapped lock passes that check.
     */
    var selectedItem: PhysicalDevice? = null
        private set

    /**
     * 是否不可点击
     * @return true 是，false 否
     */
    private fun PhysicalDevice.isDisable(): Boolean {
        // WoLock and WoLockPro fall through to their own checks below. Any other type is disabled
        // when it is not BLE-scanned or when WoKeypadDevice reports a non-empty lockMac.
        when (this.deviceType) {
            DeviceType.WoLock.code -> {}
            DeviceType.WoLockPro.code -> {}
            else -> {
                return (!bleScanned || WoKeypadDevice(this).lockMac.isNotEmpty())
            }
        }

        // WoLock 的异常情况
        if (this.deviceType == DeviceType.WoLock.code
            && (!bleScanned || !this.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION) || this.bleVersion < SUPPORT_KEYPAD_VERSION)
        ) {
            // A WoLock is disabled if it is unscanned, if its calibration run value is false, or
            // if its bleVersion is below SUPPORT_KEYPAD_VERSION. For example, bleVersion 0x36
            // disables even a scanned, calibrated lock.
            return true
        }
        // WoLockPro 的异常情况
        if (this.deviceType == DeviceType.WoLockPro.code
            && (
                    !bleScanned
                            || (DeviceCacheManager.getProperty(deviceMac, "843")?.value as? Boolean
                        ?: false) == false
                    )
        ) {
            // A WoLockPro is disabled if it is unscanned, or if cached property "843" is missing,
            // not a Boolean, or false; the elvis turns the first two cases into false.
            return true
        }
        // Only a WoLock or WoLockPro that passed every check above reaches this line.
        return false
    }

    /**
     * Selects the first enabled device in list order. If none is enabled, selectedItem keeps its
     * previous value.
     */
    fun selectDefaultItem(list: List<PhysicalDevice>) {
        for (item in list) {
            if (!item.isDisable()) {
                this.setSelectedItem(item)
                break
            }
        }
    }

    private fun setSelectedItem(item: PhysicalDevice) {
        // Uses equals, so tapping the row that is already selected posts nothing.
        if (item == selectedItem) {
            // 相同的，不处理
            return
        }
        if (item.isDisable()) {
            // 不可点，不处理
            return
        }
        // The previous row must be rebound after selectedItem changes, so that its check icon
        // hides.
        val lastItem = selectedItem
        this.selectedItem = item
        lastItem?.let { this.notifyItemChanged(it) }
        this.notifyItemChanged(item)
        // Posted after selectedItem is updated, so listeners that read it see the new device.
        this.postAction(TYPE_ITEM_SELECTED, item)
    }

    override fun onRender(
        holder: BindingViewHolder<ItemKeypadChooseLockBinding>,
        item: PhysicalDevice,
        position: Int,
    ) {
        holder.itemView.context.apply {
            holder.binding.tvLockName.text = item.showName
            if (item.bleScanned) {
                holder.binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
            } else {
                holder.binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
            }
            holder.binding.ivLockIcon.setImageResource(getCommonIcon(item.deviceType))
            // The first matching case wins: a missing BLE scan beats missing calibration, which
            // beats an old version, and only WoLock gets the last two. A WoLockPro failing the
            // "843" check gets no text but is still dimmed below.
            val warning = when {
                // 蓝牙异常
                !item.bleScanned -> getString(R.string.kpad_choose_lock_005)
                // 未完成校正
                !item.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION) && item.deviceType == DeviceType.WoLock.code -> getString(R.string.kpad_choose_lock_006)
                item.bleVersion < SUPPORT_KEYPAD_VERSION && item.deviceType == DeviceType.WoLock.code -> getString(R.string.kpad_choose_lock_004)
                else -> ""
            }
            // With no warning, the row is dimmed only when isDisable is true (e.g. another type
            // with lockMac set). Any warning always dims the row to 0.3.
            if (TextUtils.isEmpty(warning)) {
                holder.binding.tvLockWarning.visibility = View.GONE
                if (item.isDisable()) {
                    holder.binding.root.childrenAlpha(0.3f)
                } else {
                    holder.binding.root.childrenAlpha(1.0f)
                }
            } else {
                holder.binding.tvLockWarning.text = warning
                holder.binding.tvLockWarning.visibility = View.VISIBLE
                holder.binding.root.childrenAlpha(0.3f)
            }
            holder.binding.ivCheckIcon.visibility = if (selectedItem == item) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Disabled rows still take clicks, but setSelectedItem ignores them.
        holder.itemView.onClick {
            setSelectedItem(item)
        }
    }


    /**
     * True when at least one row in currentList is enabled. An empty list gives false.
     */
    fun hasEnableItem(): Boolean = currentList.any {
        !it.isDisable()
    }
}
