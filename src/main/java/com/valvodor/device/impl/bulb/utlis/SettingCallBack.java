/*
 * Receives events from a device settings list: item taps, switch toggles, a delete action and a
 * top tap.
 */
package com.valvodor.device.impl.bulb.utlis;

import com.valvodor.device.impl.bulb.bean.SettingItemBean;

public interface SettingCallBack {
    void itemClick(SettingItemBean settingItemBean);
    void toggleSwitch(SettingItemBean settingItemBean,boolean isChecked);
    void delete();
    void topClick();
}
