/*
 * Lists candidate Wi-Fi networks for a hub, showing each SSID, a signal icon picked by image
 * level, and a completion mark on the entry whose SSID matches the current network set through
 * setCurWifi. The current SSID is read during binding, so rows bound before a setCurWifi call keep
 * their old mark until they are rebound.
 */
package com.valvodor.device.impl.link.adapter

import android.util.Log
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.link.hub.dto.AddHubWifi

class AddWifiListAdapter(wifiList: MutableList<AddHubWifi>) :
    BaseQuickAdapter<AddHubWifi, BaseViewHolder>(R.layout.item_wo_hubmini_wifi_connect_layout, wifiList) {
    /**
     * Stored by setDevice; convert does not read it.
     */
    private var mDevice: IDevice? = null
    private var mCurWifi: String = ""
    override fun convert(holder: BaseViewHolder, item: AddHubWifi) {

        holder.getView<AppCompatImageView>(R.id.ivWifi).setImageLevel(item.wifiLevel)
        holder.setText(R.id.tvName, item.ssid)
        // The empty check keeps a blank SSID from being marked when no current network is set.
        if (mCurWifi.isNotEmpty() && item.ssid == mCurWifi) {
            holder.setGone(R.id.ivComplete, false)
        } else {
            holder.setGone(R.id.ivComplete, true)
        }

        holder.getView<RelativeLayout>(R.id.clDeviceItem).setOnClickListener {
        }
    }

    fun setDevice(device: IDevice?) {
        mDevice = device
    }

    fun setCurWifi(wifi: String) {
        mCurWifi = wifi
        Log.d("signalLevel", "-----wifi=$wifi")
    }

}
