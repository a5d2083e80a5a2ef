/*
 * Adapter for a hub selection list, built on BaseQuickAdapter with a fixed row layout. Each row
 * shows the device name and an icon chosen by device type. The hub's connection flag enables or
 * disables the logo, name, status text and status view together, and picks the online or offline
 * label.
 */
package com.valvodor.device.impl.lock.adapter;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvodor.connector.abs.RunDataType;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.scene.data.IconTypeBeanKt;

import java.util.List;

public class HubListAdapter extends BaseQuickAdapter<PhysicalDevice, BaseViewHolder> {



    public HubListAdapter(List<PhysicalDevice> data) {
            super(R.layout.item_smart_lock_select_hub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysicalDevice item) {
        helper.setText(R.id.tvDeviceName, item.getDeviceName());
        // A device with no stored connection value is treated as offline.
        boolean isOnline = item.getRunBoolValue(RunDataType.WO_IOT_CONNECTED,false);
        helper.setEnabled(R.id.ivLogo, isOnline);
        helper.setEnabled(R.id.tvDeviceName, isOnline);
        helper.setEnabled(R.id.tvOnline, isOnline);
        helper.setEnabled(R.id.viStatus, isOnline);
        helper.setImageResource(R.id.ivLogo, IconTypeBeanKt.getCommonIcon(item.getDeviceType()));
        // Returning early keeps the offline text from overwriting the online label.
        if (isOnline) {
            helper.setText(R.id.tvOnline, R.string.string_online);
            return;
        }
        helper.setText(R.id.tvOnline, R.string.string_offline);
    }
}
