/*
 * Contract for an element shown in a sortable main list, together with integer type codes grouped
 * by range. Device codes run 1 to 10 from a minimum of 0, scene codes start at 1000, and remote
 * codes start at 2000. Separate sort-index bases sit at 6000, 7000 and 8000. Each implementer
 * reports its type, name and id and whether it may be sorted, and exposes power and status values
 * that can be read and written.
 */
package com.valvodor.device.impl.remote.interfaces;

public interface WoMainSortedElement {
    int WO_HAND_TYPE = 1;
    int WO_METER_TYPE = 2;
    int WO_PLUG_TYPE = 3;
    int WO_HUB_TYPE = 4;
    int WO_HUB_PLUS_TYPE = 5;
    int WO_HUB_MINI_TYPE = 6;
    int WO_CURTAIN_TYPE = 9;
    int WO_BUTTON_TYPE = 10;
    int SCENE_TYPE_MIN = 1000;
    int SCENE_TYPE = 1001;
    int WO_REMOTE_TYPE = 2000;
    int REMOTE_AIR_TYPE = 2001;
    int REMOTE_TV_TYPE = 2002;
    int REMOTE_LIGHT_TYPE = 2003;
    int REMOTE_IPTV_TYPE = 2004;
    int REMOTE_STB_TYPE = 2005;
    int REMOTE_DVD_TYPE = 2006;
    int REMOTE_FANS_TYPE = 2007;
    int REMOTE_PJT_TYPE = 2008;
    int REMOTE_DC_TYPE = 2009;
    int REMOTE_AP_TYPE =2010;
    int REMOTE_AUDIO_TYPE =2011;
    int REMOTE_HW_TYPE =2012;
    int REMOTE_ROBOT_TYPE =2013;
    int REMOTE_DIY_TYPE =2014;
    int DIVIDER_TYPE =2015;
    int DEVICE_NOT_ADD_TYPE =5000;
    int SCENE_SORT_INDEX_MIN = 6000;
    int REMOTE_SORT_INDEX_MIN = 7000;
    /**
     * Shares the value 1000 with SCENE_TYPE_MIN, so a comparison against one cannot tell them
     * apart.
     */
    int WO_DEVICE_TYPE = 1000;
    int WO_SCENE_TYPE = 3000;
    /**
     * Same value as WO_REMOTE_TYPE; remote codes 2001 to 2014 sit just above it, with DIVIDER_TYPE
     * at 2015.
     */
    int REMOTE_TYPE_MIN = 2000;
    /**
     * Wo设备类型最小值
     */
    int WO_DEVICE_TYPE_MIN = 0;
    int WO_DEVICE_SORT_INDEX_MIN = 8000;
    /**
     * Fan and humidifier codes (7, 8) fill the gap between WO_HUB_MINI_TYPE 6 and WO_CURTAIN_TYPE
     * 9.
     */
    int WO_FAN_TYPE = 7;
    int WO_HUMIDIFIER_TYPE = 8;

    /*************** 展示参数 **********************/

    int getMainElementType();

    int getWoMainDeviceType();

    boolean canMainElementSorted();
    /**
     * 主页列表展示Title
     */
    String getMainElementName();

    /*************** 插座开关状态参数 **********************/

    int getMainElementPower();

    int setMainElementPower(int power);

    /*************** 窗帘开关状态参数 **********************/

    String getMainElementId();

    int getMainElementStatus();

    void setMainElementStatus(int status);

}
