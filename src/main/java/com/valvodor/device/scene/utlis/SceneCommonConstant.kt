/*
 * Holds the shared string keys, command names, parameter ids and request codes used to build scene
 * conditions and actions and to exchange them with the cloud. Every member is a compile-time
 * constant, so its value is inlined wherever it is used, and changing one requires recompiling
 * those users.
 */
package com.valvodor.device.scene.utlis

object SceneCommonConstant {
    const val SPLITCHAR = "✚"
   /**
    * Night mode values are the strings "0" to "2", so they must be compared as text, not as
    * numbers.
    */
   const val  NIGHT_AUTO ="0"
    const val NIGHT_CLOSE ="1"
    const val NIGHT_OPEN ="2"
    /**
     * Request codes 100 to 104 in this object are distinct from each other, so each returning
     * activity result can be told apart.
     */
    const val CONDITION_REQUEST_CODE = 100
    const val NFC_TYPE = "NFC"
    const val MANUAL_TYPE = "manual"
    const val GEOFENCE_TYPE = "geofencing"

    const val TIMER_TYPE = "timer"
    const val VALID_PERIOD_REQUEST_CODE = 101
    const val ACTION_REQUEST_CODE = 102
    const val SCENE_ICON_REQUEST_CODE = 103
    const val DEVICE_ICON_REQUEST_CODE = 104

    const val IS_SHOW_NOTIFICATION = "IS_SHOW_NOTIFICATION"
    /**
     * Boolean flags are kept as the strings "false" and "true" and compared as text.
     */
    const val VAL_FALSE = "false"
    const val VAL_TRUE = "true"
    /**
     * Equals SCENE_ICON_REQUEST_CODE at 103, so the two cannot be told apart by value alone.
     */
    const val GEOFENCE_RESULT_OK = 103

    const val SPECIIAL_MODE_201 = "weak" //弱酸
    const val SPECIIAL_MODE_202 = "standard" //标准
    const val SPECIIAL_MODE_203 = "strong"  //强酸

    //关于云端接口的变量
    /**
     * 事件场景动作常量
     */
    const val NAME_BP = "basic_private"
    /**
     * The action name "movementDetect" is the same string as TYPE_MOVEMENT_DET, while NAME_BP is
     * "basic_private" but TYPE_BASIC_PRIVATE is "basicPrivate", so names and types cannot be
     * swapped for each other.
     */
    const val NAME_MD = "movementDetect"
    /**
     * Vacuum action names; NAME_VACUUM_GEAR is the only one starting with an upper-case letter, as
     * "PowLevel".
     */
    const val NAME_VACUUM_START = "start"
    const val NAME_VACUUM_STOP = "stop"
    const val NAME_VACUUM_DOCK = "dock"
    const val NAME_VACUUM_GEAR = "PowLevel"
    const val NAME_VACUUM_COLLECT = "startCollect"

    const val  TEXT_REMOTE = "remote"

    /**
     * 事件场景类型
     */
    const val TYPE_BASIC_PRIVATE = "basicPrivate"
    const val TYPE_MOVEMENT_DET = "movementDetect"
    //调光罩灯命令
    const val UNION_BULB_BRIGHTNESS_CMD = "setBrightness"
    const val UNION_TURN_OFF_CMD = "turnOff"
    const val UNION_TURN_ON_CMD = "turnOn"
    const val UNION_BOT_PRESS_CMD = "press"

    //风扇命令
    const val UNION_FAN_ON_CMD = "on"
    const val UNION_FAN_OFF_CMD = "off"
    const val UNION_FAN_ALL_STATUS_CMD = "setAllStatus"

    const val UNION_TURN_ON_OFF_SWITCH = "toggle"
    //窗帘控制命令
    const val UNION_CURTAIN_MANUAL_CMD = "setPosition"
    //温湿度计参数id
    const val UNION_METER_TEMP_ID = "temp"
    const val UNION_METER_HUMIDITY_ID = "humidity"
    const val UNION_METER_UP_ID = "up"
    const val UNION_METER_BELOW_ID = "below"
    const val UNION_METER_DPT_ID = "DewpointTemp"
    const val UNION_METER_ABS_HUMI_ID = "absHumidity"
    const val UNION_METER_VPD_ID = "vpd"

    //加湿器手动命令
    const val UNION_HUMIDIFIER_MANUAL_CMD = "setMode"
    //加湿器AUTO命令
    const val UNION_HUMIDIFIER_AUTO_CMD="setAuto"
    //自定义命令
    const val UNION_CUSTOMIZE_COMMAND = "customize"
    //默认命令
    const val UNION_DEFAULT_COMMAND_PARAM = "default"

    //条件动作事件中使用的命令类型：指令，提醒，文字标签
    const val UNION_CMD_TYPE_COMMAND = "command"
    const val UNION_CMD_TYPE_ALERT = "alert"
    const val UNION_CMD_TYPE_TAG = "tag"

    //setPreset命令
    const val UNION_SET_PRESET_CMD = "setPreset"
    //PTwo的命令
    const val UNION_PTWO_DOWN_CMD = "down"
    const val UNION_PTWO_POWER_CMD = "power"
    const val UNION_PTWO_SWITCH_CMD = "switch"
    //PTWO对应的模式
    const val UNION_PTWO_DEMO_PARAM = "demo"
    const val UNION_PTWO_SET_DELAY_CMD = "setDelay"
    //Bulb 语音控制光源
    const val UNION_LINKPRO_LIGHT_ID = "light"
    //内置参数
    const val UNION_PARAMETER = "parameter"


    //条件状态常量
    const val UNION_TIMER_CONDITION_STATUS_SUNRISE = "sunrise"
    const val UNION_TIMER_CONDITION_STATUS_SUNSET = "sunset"
    const val UNION_TIMER_CONDITION_STATUS_SUNSET_BEFORE = "sunsetBefore"
    const val UNION_TIMER_CONDITION_STATUS_SUNSET_AFTER= "sunsetAfter"
    const val UNION_TIMER_CONDITION_STATUS_SUNRISE_BEFORE = "sunriseBefore"
    const val UNION_TIMER_CONDITION_STATUS_SUNRISE_AFTER= "sunriseAfter"

    //定时条件中，发送到服务器的value的数据赋值
    const val UNION_TIMER_CONDITION_VALUE_NAME_CITY  = "city"
    const val UNION_TIMER_CONDITION_VALUE_NAME_CUSTOM_TIME = "setCustomTime"
    const val UNION_TIMER_CONDITION_VALUE_NAME_REPEAT = "repeatDay"
    const val UNION_TIMER_CONDITION_VALUE_NAME_UTCTIME = "utcTime"


    //geofencing连接
    const val GEOFENCE_NAME_RANGE = "range"
    const val GEOFENCE_NAME_LOCATION = "location"
    const val GEOFENCE_NAME_TYPE = "type"
    const val GEOFENCE_ENTER = "enter"//进入
    /**
     * The leaving event is sent as "move", not "exit", so matching must use this exact value.
     */
    const val GEOFENCE_EXIT = "move"//离开
    /**
     * milebex Camera
    */
    const val CMD_SET_IR_MODE ="setIRMode" //红外夜视模式
    const val CMD_CEILING_SUN ="sun" //天井灯模式
    const val CMD_CEILING_NIGHT ="night"  //着陆灯模式
    const val CMD_SET_BASIC_PRIVATE ="setBasicPrivate"
    const val CMD_SET_MOTION_AREA_SWITCH ="setMotionAreaSwitch"
    const val CMD_SET_MOTION_SWITCH ="setMotionSwitch"
    const val CMD_SET_SIREN_SOUND ="setSirenSound"
    const val CMD_SET_PRESET_POINT ="setPresetPoint"
    const val CMD_SET_SOUND_ALARM ="setSceneSoundAlarm" //铃声预览
    const val CMD_SET_RECORD_SWITCH ="setRecordSwitch" //设置云录制的状态
    const val CMD_SET_AUTO_SIREN ="setAutoSiren"
    //云端接口参数字段
    const val IPC_CAT = "ipc_cat"
    const val IPC_MOTION = "ipc_motion"
    const val IPC_HUMAN = "ipc_human"


    const val TYPE_GROUP = "group"

    const val TYPE_TRIGGER = "trigger"


    /**
    nfc需要的常量
     */
    const val SCENE_HELP_MAC  ="FFFFFFFFFFFF"


    /**
     * The key's value equals its own name.
     */
    const val SCENE_ADD_TIP_KEY  ="SCENE_ADD_TIP_KEY"


}
