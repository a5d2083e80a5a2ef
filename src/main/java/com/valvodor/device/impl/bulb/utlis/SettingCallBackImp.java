/*
 * Gives every SettingCallBack method an empty body, so a listener can extend it and override only
 * the events it needs; all others are ignored.
 */
package com.valvodor.device.impl.bulb.utlis;

import com.valvodor.device.impl.bulb.bean.SettingItemBean;

/**
 * 设备设置 item 点击事件监听
 */

public class SettingCallBackImp implements SettingCallBack {

    @Override
    public void itemClick(SettingItemBean settingItemBean) {
    }

    @Override
    public void toggleSwitch(SettingItemBean settingItemBean, boolean isChecked) {

    }

    @Override
    public void delete() {

    }

    @Override
    public void topClick() {

    }
}
