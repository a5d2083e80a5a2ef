/*
 * Shows HighLight entries in a RecyclerView with two row layouts, chosen by each entry's
 * itemViewType. A device row shows the action's description, shows a trailing arrow when the
 * action links somewhere, and passes a tap on to the action. Name, room and icon come from the
 * physical device. If its type is unknown, they come from a remote device instead, which is loaded
 * once and kept in a cache that every adapter shares. updateData swaps the whole data object and
 * redraws every row.
 */
package com.valvodor.milebex.index.ui.homepro.highlight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.showName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getDeviceIcon32
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

class HighLightAdapter(var highLightData: HighLightData):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class HighLightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvDevName: TextView = itemView.findViewById(R.id.tvDevName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val ivIcon: ImageView = itemView.findViewById(com.tuya.ota.R.id.icon)
        val ivEndIcon: ImageView = itemView.findViewById(R.id.ivEndIcon)
    }

    class LowBatteryFAQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.faq_guide)

    }

    fun updateData(highLightData: HighLightData){
        this.highLightData = highLightData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 gives the device row; any other itemViewType, such as 1, gets the low-battery FAQ
        // row.
        if( viewType == 0 ){
            return HighLightViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(R.layout.home_pro_item_highlight, parent, false))
        }else{
            return LowBatteryFAQViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(R.layout.home_pro_item_highlight_lowbattery, parent, false))
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if( holder is HighLightViewHolder ){
            val data = highLightData.data[position]
            val action = data.action

            with(holder){
                // The arrow is hidden only for LINK_NONE; every other link type shows it.
                ivEndIcon.visibility = if(action.linkType==HighlightAction.LINK_NONE)View.GONE else View.VISIBLE
                if(action.descTxtResId!=0) tvDesc.setText(action.descTxtResId) else tvDesc.text = ""

                // Blue needs both a link and text. For example, LINK_DETAIL with descTxtResId 0
                // stays c5, and so does LINK_NONE with text.
                if(action.linkType != 0 && action.descTxtResId != 0) tvDesc.setTextColor(resIdToColor(com.tuya.ota.R.color.blue)) else tvDesc.setTextColor(resIdToColor(R.color.c5))
                // The listener is set again on every bind, so a recycled row never keeps the
                // previous entry's action.
                holder.itemView.setOnClickListener {
                    action.invoke(holder.itemView.context)
                }

                val device : PhysicalDevice = DeviceUtil.getPhysicalDevice(data.deviceId)
                // An unknown type code means the id is not a known physical device, so the else
                // branch looks for a remote device.
                if (device.deviceType != DeviceType.UnKnown.code){
                    // A code that is not UnKnown but that typeEnum cannot map still shows the
                    // invalid-device label instead of the device name.
                    tvDevName.text = if (DeviceType.typeEnum(device.deviceType) == DeviceType.UnKnown) resIdToString(R.string.home_pro_state_invalid_device) else device.showName
                    tvRoom.text = HomeConfigUtils.getDeviceRoom(data.deviceId)
                    ivIcon.setImageResource(getDeviceIcon32(device.devType))

                } else {
                    // A cache hit skips DeviceRepo. A null load is not cached, so a missing remote
                    // is fetched again on every bind.
                    val device1 = if (remoteCache[data.deviceId] != null) remoteCache[data.deviceId] else DeviceRepo.loadOneRemoteDevice(data.deviceId)?.also {
                        remoteCache[data.deviceId] = it
                    }
                    if (device1 != null) {
                        tvDevName.text = device1.deviceName
                        tvRoom.text = HomeConfigUtils.getDeviceRoom(data.deviceId)
                        ivIcon.setImageResource(getDeviceIcon32(device1.type.toString()))
                    } else {
                        // The fields are blanked so a recycled row shows no stale device.
                        tvRoom.text = ""
                        tvDevName.text = ""
                        ivIcon.setImageResource(R.mipmap.pic_place_holder)
                    }
                }
            }
        }else{
            (holder as LowBatteryFAQViewHolder).textView.setOnClickListener {
                // The FAQ address comes from a string resource.
                AppUtil.openUrl(it.context, resIdToString(R.string.home_pro_device_battery_faq))
            }
        }

    }

    override fun getItemCount(): Int {
        return highLightData.data.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = highLightData.data[position]
        // This value picks the layout in onCreateViewHolder.
        return data.itemViewType
    }
    companion object{
        /**
         * The cache lives in the companion, so it is shared by all adapters and outlives any one
         * of them; nothing here removes entries.
         */
        private val remoteCache = HashMap<String, RemoteDevice>()
    }
}
