/*
 * Lists bot devices with a single selection, which is tracked by unique id. Tapping a row moves
 * the selection and redraws only the old row and the new row. Tapping a row's control button first
 * fetches a password through BotController and then invokes the press action over BLE. The locked
 * flag ignores further button taps while that chain is pending. controlDevice marks the row whose
 * animation should keep running when it is rebound.
 */
package com.valvodor.device.impl.hand.adapter

import android.content.Context
import android.view.View

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.ProgressDesView
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.PressAction
import com.valvodor.device.impl.hand.device.WoHandDevice

class AddBotListAdapter(
    devices: MutableList<IDevice>
) : BaseQuickAdapter<IDevice, BaseViewHolder>(R.layout.item_add_bot, devices) {

    /**
     * The selection is held as a uniqueId, so its row is found by scanning data. Null means no row
     * is selected, and convert then hides every check mark.
     */
    private var selectedMac: String? = null
    private var controlDevice: IDevice? = null
    var locked = false

    /**
     * Set true on the first row tap, and nothing in this class resets it.
     */
    var userSelected = false

    init {
        addChildClickViewIds(R.id.pdvBotControl)
        setOnItemClickListener{ _, _, pos ->
            val previousSelectIndex = if (selectedMac != null) {
                findSelectedIndex()
            } else {
                -1
            }
            setSelectedItem(data[pos])
            if (previousSelectIndex >= 0 ) {
                notifyItemChanged(previousSelectIndex)
            }
            notifyItemChanged(pos)
        }
        setOnItemChildClickListener { _, view, pos ->
            if (!locked) {
                // The tap is ignored while another password lookup or press is still running.
                checkEncrypt(context, pos, data[pos], view)
            }
        }
    }

    private fun checkEncrypt(context: Context, pos:Int, device: IDevice, view: View) {
        // The lock is set before the asynchronous password lookup so a second tap cannot start a
        // parallel request. If the lookup fails, the lock is released and the device is not
        // controlled.
        locked = true
        BotController.getPassword(device) { success, result ->
            if (success) {
                controlBot(context, pos, device, view, result)
            } else {
                // 鉴权失败
                locked = false
            }
        }
    }

    private fun controlBot(context: Context, pos:Int, device: IDevice, view: View, password:String?) {
        controlDevice = device
        locked = true
        animateProgress(view, true)
        (WoHandDevice(device as PhysicalDevice).getAction(PressAction::class.java))?.
            invoke(CmdConnectType.CMD_BLE, password) { r, _ ->
                controlDevice = null
                animateProgress(view, false)
                locked = false
                // Only a successful press re-renders the row. A failure shows a toast on the
                // current top activity instead.
                if (r) {
                    TipUtil.showToast(context, com.tuya.ota.R.string.success)
                    notifyItemChanged(pos)
                } else {
                    TipUtil.showToast(ActivityUtils.getTopActivity(), R.string.operation_failed)
                }
            }
    }

    private fun animateProgress(view: View, start: Boolean) {
        // do progress animate
        if (view is ProgressDesView) {
            if (start) {
                view.setPressProgressBar()
            } else {
                view.cancelProgressBar()
            }
        }
    }

    /**
     * Returns the position of the first device whose uniqueId equals selectedMac, or -1 if none
     * matches.
     */
    fun findSelectedIndex(): Int {
        var selectedIndex = -1
        for (device in data) {
            if (device.uniqueId() == selectedMac) {
                selectedIndex = data.indexOf(device)
                break
            }
        }
        return selectedIndex
    }

    fun setSelectedItem(device: IDevice) {
        selectedMac = device.uniqueId()
        userSelected = true
    }

    fun findSelectedItem(): IDevice? {
        var selectedDevice: IDevice? = null
        for (device in data) {
            if (device.uniqueId() == selectedMac) {
                selectedDevice = device
                break
            }
        }
        return selectedDevice
    }

    override fun convert(holder: BaseViewHolder, item: IDevice) {

        // The check mark is visible only on the row whose id equals selectedMac.
        holder.setGone(R.id.ivBotSelect,
            item.uniqueId() != selectedMac
        )
        holder.setText(R.id.tvBotName, item.devName)
        holder.setVisible(R.id.ivBotLock, item.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT))
        val pressButton = holder.getView<ProgressDesView>(R.id.pdvBotControl)
        // A row rebound in the middle of a press keeps its progress animation, and every other
        // row's animator is paused.
        if (item == controlDevice) {
            pressButton.resumeAnimator()
        } else {
            pressButton.pauseAnimator()
        }
    }
}
