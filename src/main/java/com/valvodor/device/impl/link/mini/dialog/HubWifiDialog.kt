/*
 * Bottom sheet listing Wi-Fi networks through AddWifiListAdapter. The adapter starts with an empty
 * list, and the init block wires the close icon and a vertical linear layout. Each setter updates
 * this dialog's field and forwards the same value to the adapter, so the adapter always holds what
 * the list rows need.
 */
package com.valvodor.device.impl.link.mini.dialog

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.DialogWifiConnectBinding
import com.valvodor.device.impl.link.adapter.AddWifiListAdapter
import com.valvodor.device.impl.link.hub.dto.AddHubWifi

class HubWifiDialog(activity: Activity) : BottomDialog<DialogWifiConnectBinding>(activity) {

    private var mDevice: IDevice? = null
    private var adapter = AddWifiListAdapter(arrayListOf())
    private var mCurWifi: String = ""
    init {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
    }
    /**
     * Passes the list to the adapter's setNewInstance, replacing whatever rows were shown before.
     */
    fun setNewData(wifiList: MutableList<AddHubWifi>) {
        adapter.setNewInstance(wifiList)
    }

    fun setDevice(device: IDevice?) {
        this.mDevice = device
        adapter.setDevice(device)
    }

    fun setCurWifi(wifi: String) {
        this.mCurWifi = wifi
        adapter.setCurWifi(wifi)
    }
}
