/*
 * Binds BLE devices seen in OTA mode to list rows, each showing a display name and an icon, and
 * reports taps on each row's recover view as child clicks. The constructor registers the item
 * layout and that clickable child. convert runs for each bound row: it takes the name from
 * showDisplayName and the icon from IconTypeBeanKt.getCommonIcon, applied to the type that
 * OTAModeDeviceName.getDeviceType derives from the advertised name. showDisplayName is static, so
 * it can be called without an adapter, and it reads labels through the static DeviceApp.instance,
 * which has to be set before the first call.
 */
package com.valvodor.device.impl.common.bootloader.adapter;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvodor.common.ble.dto.WoBleDevice;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.common.bootloader.OTAModeDeviceName;
import com.valvodor.device.scene.data.IconTypeBeanKt;

import java.util.List;

public class OtaDeviceAdapter extends BaseQuickAdapter<WoBleDevice, BaseViewHolder> {
    public OtaDeviceAdapter(List<WoBleDevice> data) {
        super(R.layout.item_device_ota_mode, data);
        // Registering tvRecover sends taps on it to the adapter's child click listener instead of
        // the item click listener, so the handler gets that row's position along with the view id.
        addChildClickViewIds(R.id.tvRecover);
    }

    @Override
    protected void convert(BaseViewHolder helper, WoBleDevice item) {
        // The address goes first and the advertised name second, matching showDisplayName's
        // parameter order.
        helper.setText(R.id.tvDeviceName, showDisplayName(item.getDeviceAddress(), item.getDeviceName()));
        int commonIcon = IconTypeBeanKt.getCommonIcon(OTAModeDeviceName.getDeviceType(item.getDeviceName()));
        helper.setImageResource(R.id.ivDeviceIcon, commonIcon);
    }


    /**
     * add is the device address and type is the advertised OTA-mode name. A null type makes the
     * string switch throw NullPointerException. Several names can share one label, as WoHMM_D and
     * WoMini_D both map to the hub mini text.
     */
    public static String showDisplayName(String add,String type) {
        // Any name with no matching case keeps this fallback, and the address suffix is still
        // appended to it.
        String finalName = "Unknown";
        // Map the OTA-mode advertised name to a display name, then append the last two characters of the address
        switch (type) {
            case "WoKpad_D":
                finalName = getString(R.string.keypad_device_name);
                break;
            case "WoHMM_D":
            case "WoMini_D":
                finalName = getString(R.string.text_add_hub_mini);
                break;
            case "WoLink_D":
                finalName = getString(R.string.text_add_hub_hubplus);
                break;
            case "WoFan_D":
                finalName = getString(R.string.scene_fan_title);
                break;
            case "WoBtn_D":
                finalName = getString(R.string.string_smart_button);
                break;
            case "WoSenD_D":
                finalName = getString(R.string.text_contact_sensor);
                break;
            case "WoSenS_D":
                finalName = getString(R.string.text_motion_sensor);
                break;
            case "WoTHP_D":
                finalName = getString(R.string.meter_plus_device_type);
                break;
            case "WoSeTH_D":
                finalName = getString(R.string.meter_device_type);
                break;
            case "WoIOTH_D":
                finalName = getString(R.string.indoor_outdoor_sensor);
                break;
            case "WoHumi_D":
                finalName = getString(R.string.humidifier_device_type);
                break;
            case "WoTilt_D":
                finalName = getString(R.string.blind_tilt);
                break;
            case "WoCtn_D":
                finalName = getString(R.string.string_smart_curtain);
                break;
            case "WoOSC2_D":
                finalName = getString(R.string.osc2k_product_name);
                break;
            case "WoHub2_D":
                finalName = getString(R.string.text_link_pro);
                break;
            case "WoCeil_D":
                finalName = getString(R.string.ceiling_light);
                break;
            case "WoLock_D":
                finalName = getString(R.string.text_smart_lock);
                break;
            case "WoLP_D":
                finalName = getString(R.string.add_lockpro_name);
                break;
            case "WoCtn3_D":
                finalName = getString(R.string.string_smart_curtain3);
                break;
            case "WoHand_D":
                finalName = getString(R.string.add_type_bot);
                break;
            case "WoBatC_D":
                finalName = getString(R.string.battery_cam_device_type);
                break;
            case "WoFan2_D":
                finalName = getString(R.string.text_fan2);
                break;
            default:
                break;
        }

        // Only the last two characters of the address are appended. For example, address
        // "AA:BB:CC:DD:EE:F1" with name "WoFan_D" gives the fan title plus " F1", and an unmatched
        // name gives "Unknown F1". An address shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        finalName = finalName + " " +add.substring(add.length()-2);
        return finalName;
    }
    /**
     * Resolves through the application-wide instance, so the static caller needs no Context of its
     * own.
     */
    private static String getString(int res) {
        return DeviceApp.instance.getString(res);
    }
}
