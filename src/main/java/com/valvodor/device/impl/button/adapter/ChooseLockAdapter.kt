/*
 * Lists locks for a single selection, with usable locks first and disabled ones after, shown
 * dimmed with a reason. isLockValid drives both the ordering and the rendering. After each submit
 * the first usable lock is picked. Taps move the selection, refresh the old and new rows, and post
 * TYPE_ITEM_SELECTED.
 */
package com.valvodor.device.impl.button.adapter

import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getDisplayName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemKeypadChooseLockBinding
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.scene.data.getCommonIcon

class ChooseLockAdapter : BindingAdapter<ItemKeypadChooseLockBinding, PhysicalDevice>() {

    companion object {
        const val TYPE_ITEM_SELECTED = 1
        const val SUPPORT_REMOTE_VERSION = 56
    }

    /**
     * Only changed through setSelectedItem, so it is null or a lock that was usable when chosen.
     */
    var selectedItem: PhysicalDevice? = null
        private set

    private fun isLockDisable(item: PhysicalDevice): Boolean {
        return !isLockValid(item).first
    }

    /**
     * The two filters keep each group's order: [A disabled, B, C disabled, D] becomes [B, D, A,
     * C].
     */
    fun setList(list: List<PhysicalDevice>) {
        val newList = mutableListOf<PhysicalDevice>().apply {
            val validList = list.filter { !isLockDisable(it) }
            val disableList = list.filter { isLockDisable(it) }
            addAll(validList)
            addAll(disableList)
        }
        submitList(newList) {
            selectDefaultItem(newList)
        }
    }

    /**
     * Picks the first usable lock. If none is usable, the selection stays as it was, and if that
     * lock is already selected nothing is posted.
     */
    fun selectDefaultItem(list: List<PhysicalDevice>) {
        for (device in list) {
            if (!isLockDisable(device)) {
                setSelectedItem(device)
                break
            }
        }
    }

    private fun setSelectedItem(item: PhysicalDevice) {
        // Selecting the current item again does nothing, so no duplicate event is posted.
        if (item == selectedItem) return

        if (isLockDisable(item)) return

        val old = selectedItem
        selectedItem = item
        // The old row is redrawn so its check mark goes away, and the new row then shows it.
        old?.apply { notifyItemChanged(old) }

        notifyItemChanged(item)
        postAction(TYPE_ITEM_SELECTED, item)
    }

    override fun onRender(holder: BindingViewHolder<ItemKeypadChooseLockBinding>, item: PhysicalDevice, position: Int) {
        val context = holder.itemView.context

        holder.binding.tvLockName.text = item.getDisplayName()

        if (item.getBleScanned()) {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
        } else {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
        }

        holder.binding.ivLockIcon.setImageResource(item.deviceType.getCommonIcon())

        val (isValid, tipRes) = isLockValid(item)

        if (isValid) {
            holder.binding.tvLockWarning.visibility = View.GONE
            holder.binding.root.childrenAlpha(1.0f)
        } else {
            holder.binding.tvLockWarning.text = context.getString(tipRes)
            holder.binding.tvLockWarning.visibility = View.VISIBLE
            holder.binding.root.childrenAlpha(0.3f)
        }

        holder.binding.ivCheckIcon.visibility = if (selectedItem == item) View.VISIBLE else View.GONE

        holder.itemView.onClick {
            setSelectedItem(item)
        }
    }

    /**
     * Returns (usable, message resource); checks run in order and the first failure gives the
     * message. Pro locks are wrapped in WoLockProDevice and skip the version check, while other
     * locks need bleVersion 56 or higher.
     */
    fun isLockValid(lock: PhysicalDevice): Pair<Boolean, Int> {
        var result: Pair<Boolean, Int>?
        if (lock.deviceType == DeviceType.WoLockPro.code) {
            val woLockProDevice = WoLockProDevice(lock)
            result = if (!woLockProDevice.getBleScanned()) Pair(false, R.string.kpad_choose_lock_005)
            else if (!woLockProDevice.getCalibration()) Pair(false, R.string.kpad_choose_lock_006)
            else if (woLockProDevice.getRemoteMacList().size >= 3) Pair(
                false, R.string.wobutton_pair_remote_limit
            ) else Pair(true, 0)
        } else {
            // Example: a scanned, calibrated lock with bleVersion 55 fails with
            // kpad_choose_lock_004.
            result = if (!lock.getBleScanned()) Pair(false, R.string.kpad_choose_lock_005)
            else if (!lock.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)) Pair(
                false, R.string.kpad_choose_lock_006
            )
            else if (lock.bleVersion < SUPPORT_REMOTE_VERSION) Pair(
                false, R.string.kpad_choose_lock_004
            ) else {
                //验证rmt个数
                val woLockDevice = (lock.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice) ?: run {
                    // If no WoLockDevice proxy is cached under WO_DEVICE_PROXY, one is built by
                    // reflection from the lock and stored for later checks.
                    WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(lock)
                        .also {
                            lock.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                        }
                }
                // Two stored remotes pass; three or more fail with the remote-limit message.
                if (woLockDevice.getRemoteMacList().size >= 3) Pair(
                    false, R.string.wobutton_pair_remote_limit
                ) else Pair(true, 0)
            }
        }
        return result
    }
}
