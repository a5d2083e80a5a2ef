/*
 * Lists remote devices with name, icon and room, and forwards a row click to a listener set
 * through setOnListener. The device list is fixed at construction. Each bind reads the device at
 * the bound position and picks its icon from the sub device type. When the room has no usable
 * name, it shows a localized all-devices label instead.
 */
package com.valvodor.device.impl.nfc.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.scene.data.getCommonIcon

class RemoteDeviceAdapter(private val mDataArray: List<RemoteDevice>) : RecyclerView.Adapter<RemoteDeviceAdapter.ViewHolder>() {

    private var mListener: OnListItemInteractionListener<RemoteDevice>? = null

    fun setOnListener(listener: OnListItemInteractionListener<RemoteDevice>?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return mDataArray.size

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recylerview_hub_remote_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDeviceName.text = mDataArray[position].deviceName
        holder.ivDeviceIcon.setImageResource(getCommonIcon(mDataArray[position].subDeviceType().toString()))
        // The lambda keeps the position from bind time, so it points at the right device only
        // while the list stays unchanged.
        holder.rlHubRemoteItem.setOnClickListener { v: View? ->
            if (mListener != null) {
                mListener!!.onListItemClick(mDataArray[position], position)
            }
        }
        val roomName = mDataArray[position].roomName
        // An empty or null room name, or the literal "defaultRoom", shows the all-devices text; a
        // device whose room is "Kitchen" shows "Kitchen".
        if (TextUtils.isEmpty(roomName) || roomName == "defaultRoom") {
            holder.tvRoomName.text = DeviceApp.getInstance().getText(R.string.home_room_all_devices)
        } else {
            holder.tvRoomName.text = roomName
        }
    }

    /**
     * Looks up the four row views once per holder, so binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivDeviceIcon: AppCompatImageView = itemView.findViewById(R.id.ivDeviceIcon)
        var tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
        var tvRoomName: TextView = itemView.findViewById(R.id.tvRoomName)
        var rlHubRemoteItem: View = itemView.findViewById(R.id.rlHubRemoteItem)

    }
}
