/*
 * Fills one device row of the all-device panel with a name, a room label and an icon, and sends
 * taps with the row type and the device to the listener.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.valvodor.milebex.R
import com.valvodor.common.databinding.HomeMoreDeviceItemBinding
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.getShowName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.scene.data.getDeviceIcon32
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

/**
 * Family Options --> All Device
 * 智能化 --》 全屋设备 弹窗ViewHolder
 */
class NoveltyDialogDeviceDialogVH(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
) : NoveltyDialogBaseViewHolder<HomeMoreDeviceItemBinding, HomeAllDeviceBean.AllDeviceBeanChild>(
    HomeMoreDeviceItemBinding.inflate(layoutInflater, parent, false)
) {

    override fun onRender(data: HomeAllDeviceBean.AllDeviceBeanChild) {
        val d=data.getDevice()
        // A device whose type code maps to DeviceType.UnKnown shows the invalid-device string
        // instead of its own name.
        mBinding.nameText.text=if (DeviceType.typeEnum(d.devType)==DeviceType.UnKnown)
             resIdToString(R.string.home_pro_state_invalid_device) else d.getShowName()
        mBinding.desText.text = HomeConfigUtils.getDeviceRoom(data.getDevice().uniqueId())
        // Physical devices take their icon from devType. Any other device is treated as a
        // RemoteDevice, whose sub-device type, as text, picks the icon.
        if(d is PhysicalDevice){
            mBinding.icon.setImageResource(getDeviceIcon32(d.devType))
        }else{
            mBinding.icon.setImageResource(getDeviceIcon32((d as RemoteDevice).subDeviceType().toString()))
        }
        // The tap passes data.type along with the device, so the listener can tell which kind of
        // panel row sent it.
        itemView.onClick { onAction(data.type, data.getDevice()) }
    }


}
