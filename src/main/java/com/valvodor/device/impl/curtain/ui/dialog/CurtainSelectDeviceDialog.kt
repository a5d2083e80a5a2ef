/*
 * Shows a bottom sheet listing curtain devices the user can pick from, drawn from both curtain
 * device types in the family. The list is filled only after the window is set up: setSize posts
 * loadData to the root view, which filters the devices and wires the adapter and buttons, and a
 * second post then caps the sheet's height. The adapter's callback makes a device shake over BLE.
 * Confirm hands the adapter's selected device to confirmListener, and the add entry opens the
 * curtain-adding screen under reqCode.
 */
package com.valvodor.device.impl.curtain.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogCurtainSelectDeviceBinding
import com.valvodor.device.impl.common.control.ControlDialog
import com.valvodor.device.impl.curtain.adapter.CurtainItemAdapter
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.repo.DeviceRepo
import com.tuya.ota.R

/**
 * 选择智能窗帘设备弹窗
 */
class CurtainSelectDeviceDialog(
    private val reqCode: Int,
    private val showAddBtn: Boolean,
    private val excludeMac: String? = null,
    private val isAddSlave: Boolean = false,
    val confirmListener: (PhysicalDevice) -> Unit
) : ControlDialog<DialogCurtainSelectDeviceBinding>() {

    override fun binding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
        DialogCurtainSelectDeviceBinding.inflate(inflater, container, attach)

    override fun setup() {

    }

    private fun loadData() {
        val woCurtainList = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoCurtain)
        val woCurtainList3 = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoCurtain3)
        val allDevices = woCurtainList + woCurtainList3
        // Keeps devices whose isMaster meta is true, whose isGroup meta is false and whose MAC
        // does not match excludeMac; a null excludeMac is passed as an empty string.
        val physicalDevices = allDevices.filter { it.getMeta("isMaster", true)!! && !(it.getMeta("isGroup", false)!!) && !DeviceController.macEquals(it.deviceMac, excludeMac ?: "") }
        val curtainList = physicalDevices.toMutableList()

        if (curtainList.isNotEmpty()) { //有设备
            binding.llEmpty.visibility = View.GONE
            binding.flDevices.visibility = View.VISIBLE
        } else { //无设备
            binding.llEmpty.visibility = View.VISIBLE
            binding.flDevices.visibility = View.GONE
        }

        // For the device passed to this callback, the loading overlay stays visible until
        // sendBleCmd reports back on the shake command.
        val adapter = CurtainItemAdapter(curtainList) { physicalDevice ->
            binding.rlLoading.visibility = View.VISIBLE
            DeviceController.sendBleCmd(physicalDevice, CmdGenerator.curtainShake(), false) {
                binding.rlLoading.visibility = View.GONE
            }
        }
        binding.rcvDevices.layoutManager = LinearLayoutManager(context)
        binding.rcvDevices.adapter = adapter

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Confirm does nothing while the adapter has no selected item; otherwise the listener
        // receives it before the dialog closes.
        binding.tvConfirm.clickWithTrigger {
            val selected = adapter.selectItem
            if (selected != null) {
                confirmListener(selected)
                dismiss()
            }
        }

        //添加设备
        binding.llAddNew.clickWithTrigger {
            dismiss()
            // The curtain-adding screen is started for a result under reqCode, receiving
            // excludeMac and whether a slave curtain is being added.
            ARouterUtil.navigation(context as Activity, "/device/deviceAddCurtain", reqCode) {
                it.extras.putString("deviceMac", excludeMac)
                it.extras.putBoolean("isSelectDevice", true)//选择设备添加
                it.extras.putBoolean("curtainAddSlave", isAddSlave)//添加的是副窗帘
            }
        }

        if (!showAddBtn){
            binding.llAddNew.visibility = View.GONE
        }else{
            binding.llAddNew.visibility = View.VISIBLE
        }
    }

    override fun setSize(window: Window?) {
        window?.setLayout(
            QMUIDisplayHelper.getScreenWidth(context),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        val layoutParams = window?.attributes
        layoutParams?.windowAnimations = R.style.AnimBottom
        window?.attributes = layoutParams
        // loadData runs in a post so the window and binding are ready first; the nested post waits
        // for the filled list to be laid out, so clRoot.height reflects its content.
        binding.clRoot.post {
            loadData()
            binding.clRoot.post {
            // Caps the sheet at half the screen height, e.g. a 2400 px screen limits it to 1200
            // px, while a shorter sheet keeps wrap_content.
            val maxHeight = QMUIDisplayHelper.getScreenHeight(context)/2
            if (binding.clRoot.height > maxHeight) {
                val params = binding.clRoot.layoutParams
                params.height = maxHeight
                binding.rcvDevices.invalidate()
                binding.clRoot.layoutParams = params
            }
            }
        }
    }

    override fun needDevice(): Boolean {
        return false
    }

}
