/*
 * Wraps one int, showRes, given at construction and replaceable through its setter.
 */
package com.valvodor.device.impl.bulb.bean;

public class SettingDeleteBean {
    private int showRes;

    public SettingDeleteBean(int showRes) {
        this.showRes = showRes;
    }

    public int getShowRes() {
        return showRes;
    }

    public void setShowRes(int showRes) {
        this.showRes = showRes;
    }


}
