/*
 * Holds the fixed strings and numbers that the plug code shares. These include text commands and
 * reply markers, keys for passing timer and usage data, request codes, a device-name filter, and
 * the three-letter codes of the socket setup protocol.
 */
package com.valvodor.device.impl.plug.utils

object PlugCommonConstant {

    const val PARSE_COMMON_TYPE_LED = "led"
    const val LIGHT_R_B = "R_B"

    /**
     * Text commands and reply markers that are sent to or matched against the plug. They are
     * compared as exact strings, so spacing and case matter.
     */
    const val PARSE_ON_CMD = "1 on"
    const val PARSE_OFF_CMD = "1 off"
    const val PARSE_ENABLE_R_B = "set enable B_R"
    const val PARSE_DISABLE_R_B = "set disable B_R"
    const val PARSE_DELAY_READ = "delay read"
    const val PARSE_DELAY_SET = "delay set"
    const val PARSE_GET = "get"
    const val PARSE_SET = "set"
    const val PARSE_ERROR = "ERR"
    const val CMD_GET_TIMER = "get 1"
    const val CMD_TYPE_TIMER = "timer"
    const val PARSE_STATUS = "state"
    const val PARSE_STATUS_OPEN_VALUE = "1"//获取plug 状态 表示开
    const val COMMOND_TIMER_WRITE = "timer write"
    const val COMMOND_TIMER_SET = "timer set"
    /**
     * Request codes; the two values differ so results for Wi-Fi setting and timer detail can be
     * told apart.
     */
    const val REQUEST_WIFI_SETTING = 100
    const val REQUEST_TIMER_DETAI_CODE = 101
    /**
     * Key names for passed values; each key's text equals its constant name.
     */
    const val NEED_SHOW_OVERLOAD_KEY = "NEED_SHOW_OVERLOAD_KEY"
    const val PLUG_TIMER_ITEM_KEY = "PLUG_TIMER_ITEM_KEY"
    const val PLUG_TIMER_TOTAL_KEY = "PLUG_TIMER_TOTAL_KEY"
    const val PLUG_TIMER_INDEX_KEY = "PLUG_TIMER_INDEX_KEY"

    const val PLUG_SWITCH_BOT = "MileBex"//搜索plug 过滤认可的名称
    //Socket
    const val TCD_VERSION = 2
    /**
     * Three-letter commands for the socket setup protocol, each described by its trailing comment.
     */
    const val TCD_CMD_SET_WIFI_NAME = "sid"//wifi名称
    const val TCD_CMD_SSID = "ssid"//自定义协议
    const val TCD_CMD_SET_WIFI_PASSWORD = "spw"//wifi密码
    const val TCD_CMD_GET_WIFI_NUMBER = "gis"//是否有存储上一次的wifi信息:1为已有，0为没有
    const val TCD_CMD_GET_WIFI_NAME = "gid"//获取之前存储的wifi 名称
    const val TCD_CMD_CHECK_PLUG_CONNECT_STATUS = "gss" //检测详细状态，是否连接上wifi
    const val TCD_CMD_SET_PLUG_CONNECT_IOT = "sct"//开始配网指令
    const val TCD_CMD_CHECK_SCAN_STATUS = "scs"//查看雾天搜索状态

    //截取字符:
    const val SPLIT_STRING_STRING = ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR"

    //电量详情
    const val PLUG_ELEC_DETAIL_MONTH = "PLUG_ELEC_DETAIL_MONTH"
    /**
     * Key names for passing electricity usage detail data.
     */
    const val PLUG_ELEC_DETAIL_USAGE = "PLUG_ELEC_DETAIL_USAGE"

}
