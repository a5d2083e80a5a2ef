/*
 * Shows a list of remote devices in a RecyclerView, with one row per device holding its name, a
 * type icon and a room name looked up through the DeviceViewModel. Row taps go to the optional
 * mListener callback with the tapped device, and if no listener is set, taps do nothing.
 */
package com.valvodor.device.impl.ceilinglight.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.scene.data.getCommonIcon

class CeilingHubRecyclerviewAdapter(private val viewModel: DeviceViewModel, remoteDeviceList: List<RemoteDevice>) :
    RecyclerView.Adapter<CeilingHubRecyclerviewAdapter.ViewHolder>() {
    /**
     * Kept as passed in; no method here changes it or calls a notify method.
     */
    private val mRemoteList = remoteDeviceList
    var mListener: ((remoteDevice: RemoteDevice) -> Unit)? = null

    override fun getItemCount(): Int {
        return mRemoteList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.recyclerview_ceiling_hub_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDeviceName.text = mRemoteList[position].devName
        holder.ivDeviceIcon.setImageResource(mRemoteList[position].subDeviceType().toString().getCommonIcon())
        // A new listener is set on every bind and replaces the one from the row's previous device.
        holder.itemView.setOnClickListener {
            mListener?.invoke(mRemoteList[position])
        }
        // The room name is resolved from the device's group and room IDs on every bind.
        viewModel.getRoomName(mRemoteList[position].groupID, mRemoteList[position].roomID).also {
            holder.tvRoomName.text = it
        }
    }

    override fun getItemViewType(position: Int): Int = 1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivDeviceIcon: AppCompatImageView = itemView.findViewById(R.id.iconImger)
        var tvDeviceName: TextView = itemView.findViewById(R.id.nameText)
        var tvRoomName: TextView = itemView.findViewById(R.id.roomName)
    }

}
