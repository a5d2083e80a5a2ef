/*
 * Collects the SQLite table names used by remote and device storage, plus integer codes 0 to 4 for
 * the ways a remote is matched. Most device types have a catalogue table and a MATCH table, and
 * some also have a LIBRARY match table. A constant's Java name does not always match its string;
 * for example, the AP constants hold AIR names. SQL that names these tables should use these
 * constants, since the strings are the real table names.
 */
package com.valvodor.device.impl.remote.room;

/**
 * Only static final String and int constants, so callers inline the values at compile time and
 * must be recompiled when a value changes.
 */
public class DbConstance {
    /**
     * Tables for rooms, groups and database metadata, kept apart from the per-device-type tables
     * below.
     */
    public static final String Device_Room_TABLE = "Device_Room_TABLE";
    public static final String Device_Group_TABLE = "Device_Group_TABLE";
    public static final String Device_Db_Info_TABLE= "DB_INFO_TABLE";
    /**
     * KeyNameDao_Impl writes the literal KeyMap_TABLE in its SQL, so changing this value alone
     * does not change those queries.
     */
    public static final String Device_Key_Name_Table = "KeyMap_TABLE";


    /**
     * Tables listed in pairs, one catalogue table and one MATCH table per device type; the TVB
     * pair is stored under TVBOX names.
     */
    public static final String Device_TV_TABLE = "TV_TABLE";
    public static final String Device_TV_MATCH_TABLE = "TV_MATCH_TABLE";
    public static final String Device_TVB_TABLE = "TVBOX_TABLE";
    public static final String Device_TVB_MATCH_TABLE = "TVBOX_MATCH_TABLE";
    public static final String Device_ARC_TABLE = "ARC_TABLE";
    /**
     * This value is ARC_LIBRARY_TABLE_NAME itself, unlike the library names further down, which
     * end in LIBRARY_MATCH_TABLE.
     */
    public static final String Device_ARC_LIBRARY_TABLE_NAME = "ARC_LIBRARY_TABLE_NAME";
    public static final String Device_ARC_MATCH_TABLE = "ARC_MATCH_TABLE";
    public static final String Device_Light_TABLE = "Light_TABLE";
    public static final String Device_Light_MATCH_TABLE = "Light_MATCH_TABLE";
    public static final String Device_ADO_TABLE = "ADO_TABLE";
    public static final String Device_ADO_MATCH_TABLE = "ADO_MATCH_TABLE";
    /**
     * The AP constants point to tables named with AIR, not AP.
     */
    public static final String Device_AP_TABLE = "AIR_TABLE";
    public static final String Device_AP_MATCH_TABLE = "AIR_MATCH_TABLE";
    public static final String Device_DVD_TABLE = "DVD_TABLE";
    public static final String Device_DVD_MATCH_TABLE = "DVD_MATCH_TABLE";
    public static final String Device_IPTV_TABLE = "IPTV_TABLE";
    public static final String Device_IPTV_MATCH_TABLE = "IPTV_MATCH_TABLE";
    public static final String Device_FAN_TABLE = "FAN_TABLE";
    public static final String Device_FAN_MATCH_TABLE = "FAN_MATCH_TABLE";
    public static final String Device_WATER_TABLE = "WATER_TABLE";
    public static final String Device_WATER_MATCH_TABLE = "WATER_MATCH_TABLE";
    public static final String Device_PJT_TABLE = "PJT_TABLE";
    public static final String Device_PJT_MATCH_TABLE = "PJT_MATCH_TABLE";
    public static final String Device_SLR_TABLE = "SLR_TABLE";
    public static final String Device_SLR_MATCH_TABLE = "SLR_MATCH_TABLE";
    /**
     * SQLite table names are case-insensitive, so Sweeper_TABLE and SWEEPER_TABLE would name the
     * same table.
     */
    public static final String Device_Sweeper_TABLE = "Sweeper_TABLE";
    public static final String Device_Sweeper_MATCH_TABLE = "Sweeper_MATCH_TABLE";



    /**
     * Library match tables for the device types that have one; the AP entry again uses AIR in the
     * stored name.
     */
    public static final String Device_FAN_LIBRARY_TABLE_NAME = "FAN_LIBRARY_MATCH_TABLE";
    public static final String Device_WATER_LIBRARY_TABLE_NAME = "WATER_LIBRARY_MATCH_TABLE";
    public static final String Device_IPTV_LIBRARY_TABLE_NAME = "IPTV_LIBRARY_MATCH_TABLE";
    public static final String Device_PJT_LIBRARY_TABLE_NAME = "PJT_LIBRARY_MATCH_TABLE";
    public static final String Device_SLR_LIBRARY_TABLE_NAME = "SLR_LIBRARY_MATCH_TABLE";
    public static final String Device_AP_LIBRARY_TABLE_NAME = "AIR_LIBRARY_MATCH_TABLE";
    public static final String Device_Sweeper_LIBRARY_TABLE_NAME = "Sweeper_LIBRARY_MATCH_TABLE";
    /**
     * MileBex's Device Table
     */
    public static final String WO_DEVICE_TABLE = "WonderLabs_Device_Info_TABLE";
    /**
     * 遥控器的表
     */
    public static final String Reomote_Device_TABLE = "Remote_Device_TABLE";
    /**
     * 按键的表
     */
    public static final String Reomote_Device_Key_TABLE = "Remote_Key_TABLE";
    /**
     * Air的表
     */
    public static final String Reomote_Device_Air_TABLE = "Remote_Air_TABLE";
    /**
     * 智能匹配
     */
    public static final int Reomote_Device_Method_SmartMatch = 0;
    /**
     * 型号匹配
     */
    public static final int Reomote_Device_Method_ModelMatch = 1;
    /**
     * 单机匹配
     */
    public static final int Reomote_Device_Method_OneTapMatch = 2;
    /**
     * 单机多主，分支匹配
     */
    public static final int Reomote_Device_Method_OneTapBranchMatch = 3;
    /**
     * DIY
     */
    public static final int Reomote_Device_Method_DIY = 4;
    /**
     * Wonderlabs'Timer Table
     */
    public static final String TIMER_TABLE = "WonderLabs_Timer_TABLE";
    /**
     * Execute_Upload_TABLE
     */
    public static final String Execute_Upload_TABLE = "Execute_Upload_TABLE";
    /**
     * Message_Center_TABLE
     */
    public static final String Message_Center_TABLE = "Message_Center_TABLE";
    /**
     * Message_Center_Notification_TABLE
     */
    public static final String Message_Center_Notification_TABLE = "Message_Center_Notification_TABLE";
    /**
     * Execute_Record_TABLE
     */
    public static final String Execute_Record_TABLE = "Execute_Record_TABLE";
    /**
     * Motion_Local_Log_TABLE
     */
    public static final String Motion_Local_Log_TABLE = "Motion_Local_Log_TABLE";
    /**
     * Record_Action_TABLE
     */
    public static final String Record_Action_TABLE = "Record_Action_TABLE";
    /**
     * App_Service TABLE
     */
    public static final String APP_METER_TABLE = "WoMeterDataTb";

    /**
     * PlugMini의 전기 table
     */
    public static final String PlugMini_ELEC_TABLE = "PlugMini_Elec_TABLE";
}
