/*
 * Shared constants for the strip-light screens: string keys, integer request codes, limits on
 * saved items and the numeric mode values.
 */
package com.valvodor.device.impl.striplight.data;

public class StripConstant {
    /**
     * Each string key's value equals its constant name, so a key seen in a bundle or log maps
     * straight back to the constant.
     */
    public static final String STRIP_SCHEDULE_GET_COLOR = "STRIP_SCHEDULE_GET_COLOR";
    public static final int NEW_UUID = 2409; //灯控条使用的服务uuid

    public static final String NEW_COLOR_SCENE = "NEW_COLOR_SCENE"; //写入场景
    public static final String NEW_DYNAMIC_SCENE = "NEW_DYNAMIC_SCENE"; //写入动态

    public static final String STRIP_CUR_COLOR = "STRIP_CUR_COLOR"; //颜色设置数据
    public static final String STRIP_CUR_DYNAMIC = "STRIP_CUR_DYNAMIC"; //动态设置数据

    public static final String COLOR_INPUT_KEY = "COLOR_INPUT_KEY";
    public static final String COLOR_OK_KEY = "COLOR_OK_KEY";
    public static final String NAME_OK_KEY = "NAME_OK_KEY";

    public static final String STRIP_SCENE_COLOR_DELETE = "STRIP_SCENE_COLOR_DELETE";
    public static final String STRIP_SCENE_DYNAMIC_DELETE = "STRIP_SCENE_DYNAMIC_DELETE";

    public static final String STRIP_SCENE_ADD_ACTION = "STRIP_SCENE_ADD_ACTION";
    public static final String STRIP_SCENE_ADD_ACTION_RESULT = "STRIP_SCENE_ADD_ACTION_RESULT";
    public static final String STRIP_SCENE_ADD_COLOR = "STRIP_SCENE_ADD_COLOR";
    public static final String STRIP_SCENE_ADD_DYNAMIC = "STRIP_SCENE_ADD_DYNAMIC";

    public static final String STRIP_DEVICE_INFO = "STRIP_DEVICE_INFO";
    public static final int LIGHT_COLOR_LIKE_NUM = 50; //颜色保存最大数值
    public static final int LIGHT_SCENE_NUM = 100; //场景保存最大数值
    public static final String LIGHT_LIKE_OPEN = "LIGHT_LIKE_OPEN";
//    灯控条联动界面的请求码
    public static final int STRIP_REQUEST_CODE = 100; //灯控条的requestCode
    public static final int DYNAMIC_REQUEST_CODE = 101; //动态的requestCode
    public static final int STRIP_SET_DELAY = 102; //亮度调节的requestCode
    public static final int STRIP_SCHEDULE_COLOR = 103;
    public static final int STRIP_SCENE_ACTION = 104; //用于传递StripMode
    public static final int STRIP_UPDATE_VERSION = 105;  //用于升级灯控条


    /**
     * Three distinct mode numbers; an int outside 2, 3 and 4 matches none of them.
     */
    public static final int STRIP_MODE_COLOR = 2;       //颜色模式
    public static final int STRIP_MODE_SCENE = 3;       //场景模式
    public static final int STRIP_MODE_MUSIC = 4;       //音乐模式
}
