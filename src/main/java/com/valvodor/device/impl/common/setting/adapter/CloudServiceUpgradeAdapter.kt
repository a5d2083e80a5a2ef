/*
 * Binds each device in an upgrade dialog list to a row and turns taps into action codes for
 * postAction. The upgrade button is shown only when DeviceUtil reports that the device needs a
 * cloud-service upgrade, and tapping it posts TYPE_UPGRADE. Hub-type devices get a fixed icon and
 * a dimmed name. Only hub rows react to row taps, and they choose TYPE_OFFLINE or
 * TYPE_OUT_OF_RANGE from the hub's connection state and its sub-devices.
 */
package com.valvodor.device.impl.common.setting.adapter

import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemDialogUpgradeBinding
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.devicemodel.simpleMac

class CloudServiceUpgradeAdapter(private val target: PhysicalDevice) :
    BindingAdapter<ItemDialogUpgradeBinding, PhysicalDevice>() {
    /**
     * Action codes handed to postAction; each tap posts at most one of them.
     */
    companion object {
        const val TYPE_UPGRADE = 0

        const val TYPE_OFFLINE = 1

        const val TYPE_OUT_OF_RANGE = 2
    }

    override fun onRender(
        holder: BindingViewHolder<ItemDialogUpgradeBinding>,
        item: PhysicalDevice,
        position: Int
    ) {
        holder.binding.run {
            val isNeedUpgradeForCloudService = DeviceUtil.isNeedUpgradeForCloudService(item)
            upgrade.isVisible = isNeedUpgradeForCloudService
            val isCloudServiceHub = DeviceType.hubDeviceTypes.contains(item.devType)
            // Hub types always take the disconnected cloud icon with haveSub true, which sets the
            // name alpha to 0.3 below; other types use their common icon at full alpha.
            val (iconId, haveSub) =
                if (isCloudServiceHub) (R.mipmap.icon_3232_cloud_disconnected to true) else (item.devType.getCommonIcon() to false)
            imageView.setImageResource(iconId)
            deviceName.text = item.deviceName
            deviceName.alpha = if (haveSub) 0.3f else 1f
            upgrade.setOnClickListener {
                postAction(TYPE_UPGRADE, item)
            }
            root.setOnClickListener {
                if (isCloudServiceHub) {
                    if (!item.iotConnected) {
                        postAction(TYPE_OFFLINE, item)
                    } else {
                        // Both ids are reduced with simpleMac before comparing; a hub with no
                        // sub-devices never matches, so a connected hub without the target posts
                        // TYPE_OUT_OF_RANGE.
                        if (item.subDevices.map { it.uniqueId().simpleMac() }
                                .contains(target.uniqueId().simpleMac())) {
                            // target is already a sub-device of this hub
                        } else {
                            postAction(TYPE_OUT_OF_RANGE, item)
                        }
                    }
                }
            }
        }
    }
}
