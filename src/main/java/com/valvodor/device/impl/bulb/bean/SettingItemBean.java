/*
 * Describes one settings row: icon, background and name ids, a right-hand string, and flags for a
 * divider, a switch state and a red dot. It has plain accessors and does no validation.
 */
package com.valvodor.device.impl.bulb.bean;

public class SettingItemBean {

    private int iconRes;
    private int bgRes;
    private int nameText;
    private String rightStr;
    private boolean isShowDivider = false;

    /**
     * These match the 1 and 2 values of switchStatue, but setSwitchStatue accepts any int.
     */
    public static final int OPEN_STATUS = 1;
    public static final int CLOSE_STATUS = 2;

    /**
     * Leaves the divider off; the five-argument constructor is the one that sets it.
     */
    public SettingItemBean(int iconRes, int bgRes, int nameText, String rightStr) {
        this.iconRes = iconRes;
        this.bgRes = bgRes;
        this.nameText = nameText;
        this.rightStr = rightStr;
    }

    public SettingItemBean(int iconRes, int bgRes, int nameText, String rightStr, boolean isShowDivider) {
        this.iconRes = iconRes;
        this.bgRes = bgRes;
        this.nameText = nameText;
        this.rightStr = rightStr;
        this.isShowDivider = isShowDivider;
    }

    // -1:not show;1:on;2:off
    private int switchStatue = -1;
    /**
     * Field initializers run before either constructor body, so every new instance has
     * switchStatue -1 and showRedPoint false, even though these fields are declared after the
     * constructors.
     */
    private boolean showRedPoint;

    public int getSwitchStatue() {
        return switchStatue;
    }

    public void setSwitchStatue(int switchStatue) {
        this.switchStatue = switchStatue;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public int getNameText() {
        return nameText;
    }

    public void setNameText(int nameText) {
        this.nameText = nameText;
    }

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }
}
