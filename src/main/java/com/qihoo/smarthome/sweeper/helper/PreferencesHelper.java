/*
 * Reads and writes app settings in one private SharedPreferences file, with a static getter and
 * setter for each key. Every accessor opens the store through getLocalSharedPreferences, so all
 * keys share the default file name unless a caller asks for another file directly. Setters use
 * apply, which updates the in-memory store at once and writes to disk in the background, so a get
 * right after a set already sees the new value.
 */
package com.qihoo.smarthome.sweeper.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    /**
     * Default store; every accessor below reads and writes through this one file.
     */
    public static SharedPreferences getLocalSharedPreferences(Context context) {
        return getLocalSharedPreferences(context, "sweeper_local_shared_preferences");
    }

    public static SharedPreferences getLocalSharedPreferences(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app, and the same name always maps to
        // the same store.
        return context.getSharedPreferences(
                name, Context.MODE_PRIVATE);
    }


    //耗材 提示信息
    public static final String ACCESSORIES_INFO_STATUS = "accessories_info_status";

    public static boolean getAccessoriesInfoStatus(Context context) {
        // Defaults to true when nothing was saved, so the consumables notice counts as on until
        // false is stored.
        return getLocalSharedPreferences(context).getBoolean(ACCESSORIES_INFO_STATUS, true);
    }

    public static void setAccessoriesInfoStatus(Context context, boolean status) {
        getLocalSharedPreferences(context).edit().putBoolean(ACCESSORIES_INFO_STATUS, status).apply();
    }

    // 单位
    public static final String KEY_UNIT_TYPE_SP = "key_unit_index";

    //获取当前的单位
    public static int getCurrentUnitIndex(Context context) {
        // A missing key yields index 0.
        return getLocalSharedPreferences(context).getInt(KEY_UNIT_TYPE_SP, 0);
    }

    //保存单位
    public static void setCurrentUnitIndex(Context context, int index) {
        getLocalSharedPreferences(context).edit().putInt(KEY_UNIT_TYPE_SP, index).apply();
    }


    //充电型号
    private final static String CHARGING_TYPE = "charging_type";

    public static int getChargingType(Context context) {
        // Yields 0 until a type has been saved.
        return getLocalSharedPreferences(context).getInt(CHARGING_TYPE, 0);
    }

    public static void setChargingType(Context context, int type) {
        getLocalSharedPreferences(context).edit().putInt(CHARGING_TYPE, type).apply();
    }


    //botslab 渠道
    public static final String BOTSLAB_CHANNEL_SP = "botsLab_channel";

    public static boolean getBotsLabStatus(Context context) {
        // False until explicitly set.
        return getLocalSharedPreferences(context).getBoolean(BOTSLAB_CHANNEL_SP, false);
    }

    public static void setBotsLabStatus(Context context, boolean status) {
        getLocalSharedPreferences(context).edit().putBoolean(BOTSLAB_CHANNEL_SP, status).apply();
    }

    //工作状态保存
    public static final String WORKING_STATUS_SP = "working_status";

    public static void setWorkingStatus(Context context, int status) {
        getLocalSharedPreferences(context).edit().putInt(WORKING_STATUS_SP, status).apply();
    }

    public static int getWorkingStatus(Context context) {
        // Returns 0 when no status has been stored.
        return getLocalSharedPreferences(context).getInt(WORKING_STATUS_SP, 0);
    }

    //基站信号状态
    public static final String STATION_SIGNAL_SP = "station_signal";

    public static void setStationSignal(Context context, boolean isSignal) {
        getLocalSharedPreferences(context).edit().putBoolean(STATION_SIGNAL_SP, isSignal).apply();
    }

    public static boolean getStationSignal(Context context) {
        return getLocalSharedPreferences(context).getBoolean(STATION_SIGNAL_SP, false);
    }

    //是否需要打开细路径
    public static final String PATH_THIN_LINE = "path_thin_line";

    public static void setNeedPathThinLine(Context context, boolean status) {
        getLocalSharedPreferences(context).edit().putBoolean(PATH_THIN_LINE, status).apply();
    }

    public static boolean getNeedPathThinLine(Context context, boolean status) {
        // The caller's status argument is only the fallback for a key that was never written; a
        // stored value takes precedence.
        return getLocalSharedPreferences(context).getBoolean(PATH_THIN_LINE, status);
    }

}
