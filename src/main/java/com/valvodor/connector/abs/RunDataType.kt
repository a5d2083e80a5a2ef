/*
 * Declares a fixed catalogue of device runtime data keys, one enum constant per value kind, each
 * carrying a Chinese `dataName` label that describes it. The leading constants are general
 * connection and device fields. The rest are grouped by device family under the line comments
 * (bot, curtain, meter, plug, lock, keypad, and so on). The enum holds no behaviour or mutable
 * state, so its only contract is the set of constants, their declaration order and their labels.
 */
package com.valvodor.connector.abs

/**
 * `dataName` is not unique: "开关状态" labels WO_SWITCH_STATUS, WO_PLUG_MINI_SWITCH_STATUS and
 * WO_CEILING_SWITCH_STATUS, and "温度", "打开状态", "加密状态", "充电状态" and "设备链长度" also repeat. A constant
 * therefore has to be identified by itself or its `name`, never by its label. Kotlin assigns
 * ordinals in declaration order, so inserting a constant mid-list shifts every later ordinal.
 */
enum class RunDataType(val dataName: String) {
    /**
     * These first twelve constants sit under no device heading. Their labels cover proxying,
     * Bluetooth visibility and signal, MQTT connection, list selection, pairing mode, Wi-Fi MAC,
     * IP and status, the AWS key, battery level, and whether IoT info is needed.
     */
    WO_DEVICE_PROXY("设备代理"),
    WO_BLE_SCANNED("蓝牙可见"),
    WO_BLE_RSSI("蓝牙信号"),
    WO_IOT_CONNECTED("MQTT连接"),
    WO_INDEX_SELECTED("首页列表选中状态"),
    WO_PAIR_MODE("蓝牙配对模式"),
    WO_WIFI_MAC("设备wifi Mac"),
    WO_WIFI_IP("设备wifi IP"),
    WO_NET_STATUS("wifi连接状态"),
    WO_AWS_KEY("aws key"),
    WO_BATTERY_LEVEL("电量"),
    WO_IF_IOT_INFO("是否需要iot信息"),

    // bot
    WO_SWITCH_STATUS("开关状态"),
    WO_WORK_MODE("工作模式"),
    WO_CHARGE_STATUS("充电状态"),
    WO_BROADCAST_UUID("广播UUID"),
    WO_AWS_STATUS("aws status"),
    /**
     * The WO_HAND_ constants hold press-unit settings: dual switch mode, switch-off state,
     * encryption, press force, raw sensor value, motor calibration, timer count, hold time and
     * inverse switching.
     */
    WO_HAND_IS_DUAL_MODE("开关模式"),
    WO_HAND_SWITCH_OFF("开关状态关"),
    WO_HAND_IS_ENCRYPT("加密状态"),
    WO_HAND_FORCE_VAL("按压力度"),
    /**
     * The label marks this as the ADC reading, separate from the press-force setting in
     * WO_HAND_FORCE_VAL above.
     */
    WO_HAND_SENSE_VAL("ADC读取值"),
    WO_HAND_CALI_VAL("电机校准值"),
    WO_HAND_TIMER_NUM("定时器数量"),
    WO_HAND_HOLD_TIME("按压时长"),
    WO_HAND_DUAL_INVERSE("开关反向"),

    // Hub
    WO_HUB_VER("版本"),
    WO_HUB_REGION("Region"),
    // HubMini
    WO_HUB_MINI_LIGHT_ENABLE("启用指示灯"),
    WO_HUB_MINI_LIGHT_STANDBY_ENABLE("指示灯待机常亮"),
    WO_HUB_MINI_AWS_CONNECT_STATUS("HubMini AWS连接状态"),
    // remote
    WO_REMOTE_PAIR_NUM("Bot配对数量"),
    WO_REMOTE_METHOD("触发方式"),
    WO_REMOTE_ENCRYPT("是否加密通信"),

    // curtain
    WO_CURTAIN_DELAY("延时动作"),
    WO_CURTAIN_MOTION_STATUS("设备链头运动状态"),
    WO_CURTAIN_LIGHT_SENSITIVE("光线感应动作数量"),
    WO_CURTAIN_ACTION_MODE("设备链头动作模式A"),
    WO_CURTAIN_TIMER_NUM("设备链头定时器数量"),
    /**
     * The chain length pairs with the per-device sets that follow, which carry suffixes 0 and 1,
     * and with the previous- and next-node MACs further down.
     */
    WO_CURTAIN_LINK_LENGTH("设备链长度"),
    /**
     * Suffix 0 and suffix 1 each get the same four fields (solar panel, position, charge status,
     * battery), so only the devices numbered 0 and 1 in a chain have their own keys.
     */
    WO_CURTAIN_0_SOLAR_PLUGIN("序号0设备插接太阳能板"),
    WO_CURTAIN_0_POSITION("序号0设备当前位置"),
    WO_CURTAIN_0_CHARGE_STATUS("序号0设备充电状态"),
    WO_CURTAIN_0_BATTERY("序号0设备当前电池电量"),
    WO_CURTAIN_1_SOLAR_PLUGIN("序号1设备插接太阳能板"),
    WO_CURTAIN_1_POSITION("序号1设备当前位置"),
    WO_CURTAIN_1_CHARGE_STATUS("序号1设备充电状态"),
    WO_CURTAIN_1_BATTERY("序号1设备当前电池电量"),
    WO_CURTAIN_CALIBRATION("是否已校准"),
    WO_CURTAIN_IS_MASTER("是否是主设备"),
    WO_CURTAIN_IN_GROUP("是否成组"),
    WO_CURTAIN_OPEN_DIRECTION("开窗方向"),
    WO_CURTAIN_OPEN_INVERSE("开窗是否反向"),
    WO_CURTAIN_TOUCH_AND_GO("轻触即走"),

    WO_CURTAIN_LIGHT("灯效"),
    WO_CURTAIN_VOICE("声音"),

    /**
     * These two MACs link a node to its neighbours in the device chain.
     */
    WO_CURTAIN_PRE_MAC("设备链上一节点MAC"),
    WO_CURTAIN_NEXT_MAC("设备链下一节点MAC"),
    WO_CURTAIN_IS_PRE_GROUP("是否为预成组模式"),
    WO_CURTAIN_EAR_TYPE("耳朵类型"),
    WO_CURTAIN3_GEOMAG_ALARM("地磁报警"),

    // meter
    WO_TEMPER_UNIT("温度单位"),
    WO_TEMPERATURE("温度"),
    WO_HUMIDITY("湿度"),
    /**
     * In the meter keys, T means temperature and H humidity. HA, LA and RA are high, low and range
     * alarms, and each _ENABLED key pairs with a _VALUE key of the same prefix.
     */
    WO_METER_T_HA_ENABLED("温度高告警使能"),
    WO_METER_T_LA_ENABLED("温度低告警使能"),
    WO_METER_H_HA_ENABLED("湿度高告警使能"),
    WO_METER_H_LA_ENABLED("湿度低告警使能"),
    WO_METER_T_RA_ENABLED("温度区间告警使能"),
    WO_METER_H_RA_ENABLED("湿度区间告警使能"),
    WO_METER_T_HA_VALUE("温度高告警值"),
    WO_METER_T_LA_VALUE("温度低告警值"),
    WO_METER_H_HA_VALUE("湿度高告警值"),
    WO_METER_H_LA_VALUE("湿度低告警值"),
    WO_METER_T_CALIBRATION("温度补偿值"),
    WO_METER_H_CALIBRATION("湿度补偿值"),
    /**
     * This is a separate key from WO_TEMPERATURE and WO_HUMIDITY even though the labels match in
     * meaning.
     */
    WO_METER_T_VALUE("温度值"),
    WO_METER_H_VALUE("湿度值"),
    /**
     * The H, M and L letters after T or H mark the high, middle and low alert states.
     */
    WO_METER_T_H_ALERT("温度高告警"),
    WO_METER_T_M_ALERT("温度中间告警"),
    WO_METER_T_L_ALERT("温度低告警"),
    WO_METER_H_H_ALERT("湿度高告警"),
    WO_METER_H_M_ALERT("湿度中间告警"),
    WO_METER_H_L_ALERT("湿度低告警"),

    // sensor_motion
    WO_MOTION_SENSOR_LAST_TIME("最新触发动作时间"),
    /**
     * Per its label, this is the string form of the trigger time in WO_MOTION_SENSOR_LAST_TIME.
     */
    WO_MOTION_SENSOR_LAST_TIME_STR("最新触发动作时间字符串"),
    WO_MOTION_SENSOR_LIGHT_INTENSITY("motion光感强度"),
    WO_MOTION_SENSOR_MOVE("motion有人无人"),
    WO_MOTION_SENSOR_DISTANCE("motion distance"),
    WO_SENSOR_LED("sensor打开led"),
    WO_MOTION_SENSOR_VERSION("motion的固件版本号"),
    WO_MOTION_SENSOR_MODE("motion的模式"),
    WO_SENSOR_LOCAL_CLOUD("固件的云服务状态"),
    WO_SENSOR_ACTION_NUM("action的数量"),
    WO_SENSOR_LIGHT_SENSOR("光感阈值状态"),

    // contact
    WO_CONTACT_SENSOR_LAST_TIME("contact门状态距离最后一次触发"),
    /**
     * The label ties WO_CONTACT_SENSOR_LAST_TIME to the door state and this key to the PIR
     * trigger.
     */
    WO_CONTACT_SENSOR_LAST_MOVE_TIME("pir距离最后一次触发"),
    WO_CONTACT_SENSOR_MOVE("contact有人无人"),
    WO_CONTACT_SENSOR_LIGHT_LEVEL("contact灯光强度"),
    WO_CONTACT_SENSOR_DOOR_STATUS("contact门的状态"),
    WO_CONTACT_SENSOR_SITE("contact安装位置"),
    WO_CONTACT_SENSOR_GO_OUT_MODE("contact出门模式"),
    WO_CONTACT_SENSOR_ACTIVEHAL("contact磁铁位置"),
    WO_CONTACT_SENSOR_TIMEOUT_TIME("contact超时打开时间"),
    WO_CONTACT_SENSOR_DETECT_RANGE("contact探测距离"),
    WO_CONTACT_SENSOR_WORK_MODE("contact工作流程标识"),

    // plug
    WO_PLUG_STATUS_IS_ON("打开状态"),
    WO_PLUG_POWER_VALUE("功率值"),
    WO_PLUG_PLUG_LIGHT("指示灯的状态"),
    WO_PLUG_WIFI_VERSION("wifi版本"),
    WO_PLUG_TIMER_NUMBER("预约的个数"),
    WO_PLUG_OVERLOAD_STATUS("过载状态"),
    /**
     * The names are close, but the labels differ: WO_PLUG_OVERLOAD_STATUS is the overload state,
     * while this one is the error-not-cleared state.
     */
    WO_PLUG_OVER_LOAD_STATUS("错误未消除状态"),
    WO_PLUG_NET_ADDRESS("网络地址"),
    WO_PLUG_DELAY_STATUS("延时状态"),
    /**
     * Per the label, this is a UTC time in whole seconds. The next key only marks that the
     * countdown is greater than zero.
     */
    WO_PLUG_COUNT_SECOND("延时UTC时间，精确到秒"),
    WO_PLUG_COUNT_SETTING("倒计时大于0"),
    WO_PLUG_ELEC("当前电流"),
    WO_PLUG_VOLT("当前电压"),
    WO_PLUG_POWR("当前功率"),
    WO_PLUG_TODAY_ELEC("当天电量"),
    WO_PLUG_SSID("当前连接的ssid"),
    /**
     * The label describes a state change that requires the settings page to reload.
     */
    WO_PLUG_STATUS_CHANGE("状态change需要在设置页面重新加载"),


    // humidifier
    WO_HUMIDIFIER_STATUS_IS_OFF("打开状态"),
    WO_HUMIDIFIER_TEMPETURE("温度"),
    WO_HUMIDIFIER_STATUS_ALERT_NO_WATER("报警状态缺水"),
    WO_HUMIDIFIER_MODER_GEAR("档位模式"),
    WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF("是否需要进行时间同步"),
    WO_HUMIDIFIER_GEAR("档位"),
    WO_HUMIDIFIER_HUMIDITY("湿度值"),

    // fan
    WO_FAN_IS_ENCRYPT("加密状态"),
    WO_FAN_STATUS_ALARM("故障报警状态"),
    WO_FAN_STATUS_POWER_ON("开机状态"),
    WO_FAN_STATUS_NEED_NEEDSYNC_UTF("是否需要进行时间同步"),
    WO_FAN_BATTERY("电池电量"),

    // button
    WO_BUTTON_RUN_FIRMWARE("当前固件版本"),
    WO_BUTTON_LIGHT_OPEN("灯光打开状态"),
    WO_BUTTON_VOICE_OPEN("声音打开状态"),

    // bulb
    WO_BULB_AL("灯泡亮度"),
    WO_BULB_CW("白色色温"),
    WO_BULB_COLOR("灯泡color"),
    WO_BULB_SWITCH_STATUS("开状态"),
    WO_BULB_MODE("运行模式"),
    WO_BULB_WIFI_STATUS("WIFI信号强度"),
    WO_BULB_INDEX("预设值index"),
    WO_BULB_HAS_DELAY("是否有延时"),
    WO_BULB_DELAY_STATUS("延时状态"),
    WO_BULB_DELAY_TIME("延时时间"),
    WO_BULB_DELAY_FADE("延时速率"),
    WO_BULB_WHITE_PRESET_NUMBER("白色预示值数量"),
    WO_BULB_COLOR_PRESET_NUMBER("彩色预示值数量"),
    WO_BULB_DYNAMIC_PRESET_NUMBER("动态预示值数量"),
    WO_BULB_IS_GROUP("是否是成组，用于发命令使用"),
    WO_BULB_USAGE("耗电量"),

    // bulb strip
    WO_STRIP_SEQ_NUM("shadow序列号"),
    WO_STRIP_VERSION("灯带版本"),
    WO_STRIP_SWITCH_STATUS("灯带开关状态"),
    WO_STRIP_COLOR_LIST("灯带颜色集合"),
    WO_STRIP_COLOR_INDEX("灯带颜色下标"),
    WO_STRIP_COLOR_MODE("灯带颜色模式"),
    WO_STRIP_LIGHT_LEVEL("灯带亮度"),
    WO_STRIP_IS_DELAY("灯带是否有延时"),
    WO_STRIP_LIGHT_MODE("灯带模式"),
    WO_STRIP_LIGHT_RATE("灯带速率"),
    WO_STRIP_LIGHT_MUSIC_SENSITIVITY("音乐灵敏度"),
    WO_STRIP_LIGHT_SINGLE_COLOR("单色颜色"),
    WO_STRIP_LIGHT_MUSIC_MODE("当前music控制模式"),
    WO_STRIP_LIGHT_COLOR_MODE_INDEX("当前Color模式的index"),
    WO_STRIP_LIGHT_MUSIC_COLOR("当前music单色颜色"),

    // lock
    WO_LOCK_IS_CALIBRATION("门锁是否已校准"),
    WO_LOCK_DOOR_STATUS("门状态"),
    WO_LOCK_LOCK_STATUS("锁状态"),
    WO_LOCK_SLAVE_LOCK_STATUS("从锁状态"),
    WO_LOCK_CLOSE_ALERT_ENABLE("关门超时告警启用"),
    WO_LOCK_CLOSE_ALERT_TIME("关门超时告警时间"),
    WO_LOCK_LOCK_ALERT_ENABLE("锁门超时告警启用"),
    WO_LOCK_LOCK_ALERT_TIME("锁门超时告警时间"),
    WO_LOCK_AUTO_LOCK_ENABLE("自动上锁启用"),
    WO_LOCK_AUTO_LOCK_TIME("自动上锁时间"),
    WO_LOCK_AUTO_LOCK_PAUSE("自动上锁暂停"),
    WO_LOCK_FORCE_LOCK_ENABLE("强制上锁启用"),
    WO_LOCK_FORCE_LOCK_TIME("强制上锁时间"),
    /**
     * The label describes the source of the door status reported in WO_LOCK_DOOR_STATUS.
     */
    WO_LOCK_DOOR_STATUS_SOURCE("门状态来源"),

    // pro
    WO_LOCK_SLAVE_ONLINE("从锁在线状态"),
    WO_LOCK_IS_PAIRED("是否双锁"),
    WO_LOCK_BLOCK_CHARGING("堵转充能中"),
    WO_LAST_MOTION_DETE("最近移动侦测时间"),

    //wolok orsub
    WO_SDCARD_STATUS("SD卡状态"),
    //locko3
    WO_PRIVACY_MODE("启用隐私模式"),

    //cam
    WO_CAM_WIFI_SIGNAL("WIFI信号强度"),
    WO_CAM_BATTERY_MODE("电池充电状态"),
    WO_CAM_BLE_MAC("摄像头的蓝牙地址"),

    WO_OSC_REMAIN_TIME("剩余可用时长"),
    WO_CAM_CUS_COMMAND("摄像头自定义dp点"),

    WO_KVS_SD_STATUS("Kvs的SD卡状态"),
    WO_KVS_IP("Kvs的IP地址"),
    WO_KVS_TIME_ZONE("Kvs的时区"),
    WO_KVS_LAST_EVENT_PATH("Kvs的最近一次事件图片"),

    WO_DARK_FULL_COLOR("微光全彩是否开启"),

    //plug mini
    WO_PLUG_MINI_SWITCH_STATUS("开关状态"),
    WO_PLUG_MINI_OVERLOAD_STATUS("过载状态"),
    WO_PLUG_MINI_POWER("当前功率"),
    WO_PLUG_MINI_NEED_SYNC_TIME("需要同步时间"),
    WO_PLUG_MINI_NET_STATUE("网络信号强度值"),
    WO_PLUG_MINI_SCHEDULE_NUMBER("日程个数"),
    WO_PLUG_MINI_HAS_DELAY("有延时"),
    /**
     * The label separates when the delayed action runs from when the delay was set (next key).
     */
    WO_PLUG_MINI_DELAY_ACTION_TIME("延时执行时间"),
    WO_PLUG_MINI_DELAY_SET_TIME("延时设置时间"),
    WO_PLUG_MINI_DELAY_OPEN_STATUS("延时开状态"),
    WO_PLUG_MINI_CONTROL_PAGE_REFRESH("控制页面是否需要刷新"),
    WO_PLUG_MINI_LIGHT_OPEN("灯光效果打开状态"),
    WO_PLUG_MINI_TODAY_USER("今日用电量"),
    WO_PLUG_MINI_YESTERDAY_USER("昨天用电量"),
    WO_PLUG_MINI_TODAY_TIME("今日使用时长"),
    WO_PLUG_MINI_CURR_A("当前电流"),
    WO_PLUG_MINI_CURR_V("当前电压"),
    /**
     * This settings-page refresh flag is distinct from WO_PLUG_MINI_CONTROL_PAGE_REFRESH, which
     * covers the control page.
     */
    WO_PLUG_MINI_REFRESH("设置页面需要刷新"),
    //Ceiling
    WO_CEILING_SWITCH_STATUS("开关状态"),
    WO_CEILING_BRI("亮度"),
    WO_CEILING_CW("色温"),
    WO_CEILING_VOICE_STATUS("蜂鸣器声音打开状态"),
    /**
     * This label and the next two encode their values: 0 daylight and 1 night light here, then 0
     * for CH1 and 1 for CH2, then 0 for six-fold and 1 for eight-fold.
     */
    WO_CEILING_LIGHT_TYPE("灯类型0-日光灯,1-小夜灯"),
    WO_CEILING_CH_TYPE("0-CH1，1-CH2"),
    WO_CEILING_FOLD("0-6叠，1-8叠"),
    /**
     * The label says Bluetooth status is not processed for a period after the light is switched
     * off.
     */
    WO_CEILING_CLOSE_TIME("兼容固件bug，关闭后一定时间内不处理蓝牙状态"),

    //meter-outdoor
    WO_METER_COMFORT_MODE("舒适度模式"),
    WO_METER_COMFORT_STATE("舒适度状态"),
    /**
     * CH and CL are the comfort upper and lower limits for temperature here and for humidity two
     * lines down.
     */
    WO_METER_T_CH_VALUE("舒适温度上限值"),
    WO_METER_T_CL_VALUE("舒适温度下限值"),
    WO_METER_H_CH_VALUE("舒适湿度上限值"),
    WO_METER_H_CL_VALUE("舒适湿度下限值"),

    // vacuum
    WO_VACUUM_ONLINE_STATUS("扫地机在线"),
    WO_VACUUM_WORKING_STATUS("扫地机工作状态"),
    WO_VACUUM_NEED_UPGRADE("扫地机需要更新"),
    WO_VACUUM_LOW_ACCESSORY_LIFE("低耗材寿命"),
    //扫地X2
    WO_SWEEPER_TASK_TYPE("扫地机工作任务"),

    // keypad
    WO_KEYPAD_REMOVE_ALARM("拆除告警-广播"),
    WO_KEYPAD_URGENT_PWD_ALARM("紧急密码告警-广播"),
    WO_KEYPAD_URGENT_NFC_ALARM("紧急NFC告警-广播"),
    WO_KEYPAD_URGENT_FINGER_ALARM("紧急指纹告警-广播"),
    WO_KEYPAD_PWD_DISABLE_ALARM("密码禁用告警-广播"),
    WO_KEYPAD_NFC_DISABLE_ALARM("NFC禁用告警-广播"),
    WO_KEYPAD_FINGER_DISABLE_ALARM("指纹禁用告警-广播"),
    WO_KEYPAD_LOCK_BTN_STATE("上锁键状态"),
    WO_KEYPAD_LOCK_BTN_TIME("上锁键启用时间"),
    WO_KEYPAD_DISABLE("键盘禁用状态"),
    WO_KEYPAD_ALARM_STATE("拆除告警状态"),
    WO_KEYPAD_LIGHT_STATE("背光状态"),
    WO_KEYPAD_LIGHT_LEVEL("背光亮度等级"),
    WO_KEYPAD_SOUND_STATE("声音状态"),
    WO_KEYPAD_REG_LOST_STATE("丢失登记状态"),
    WO_KEYPAD_NOTIFY_ENABLE("告警通知"),

    // blind_tilt
    /**
     *是否已校准
     * */
    WO_BLIND_TILT_CALIBRATED("是否已校准"),
    /**
     * 是否已设置开窗方向
     * */
    WO_BLIND_TILT_DIRECTION_SET("是否已设置开窗方向"),
    /**
     * 开窗方向
     * */
    WO_BLIND_TILT_DIRECTION("开窗方向"),
    /**
     * 开窗位置百分比
     * */
    WO_BLIND_TILT_PERCENT("位置百分比"),
    /**
     * 是否被卡住
     * */
    WO_BLIND_TILT_STUCK("是否被卡住"),
    /**
     * 充电状态
     * */
    WO_BLIND_TILT_CHARGE_STATUS("充电状态"),
    /**
     * 太阳能板是否连接
     * */
    WO_BLIND_TILT_SOLAR_PLUGIN("太阳能板是否连接"),
    /**
     * 是否同步过状态
     * */
    WO_BLIND_TILT_SYNCED("是否同步过状态"),
    /**
     * 设备链长度
     * */
    WO_BLIND_TILT_LINK_LENGTH("设备链长度"),

    /**
     * This key's label asks whether a connection is allowed. Unlike the blind-tilt keys above it,
     * it has no doc comment.
     */
    WO_BLIND_TILT_CONNECT_ALLOW("是否允许连接"),

    /**
     * 是否打开
     * */
    WO_THERMOSTAT_POWER("是否打开"),
    /**
     * 工作模式
     * */
    WO_THERMOSTAT_WORK_MODE("工作模式"),
    /**
     * 当前档位
     * */
    WO_THERMOSTAT_LEVEL("工作档位"),
    /**
     * 当前温度
     * */
    WO_THERMOSTAT_TEMPERATURE("当前温度"),
    /**
     * 目标温度
     * */
    WO_THERMOSTAT_TARGET_TEMPERATURE("目标温度"),

    /**
     * 湿度传感器状态
     * */

    WO_LINKPRO_T_H_STATE("湿度传感器状态"),

    /**
     * 光照等级
     * */
    WO_LINKPRO_LIGHT_LEVEL("光照等级"),

    /**
     * 报警声光开关状态
     * */
    WO_LINKPRO_VOICE_LIGHT_STATE("报警声光开关状态"),

    // HUB2
    WO_HUB2_OFFLINE_STATE("离线红外状态"),
    /**
     * The HUB2 keys describe the offline infrared store: its state, capacity, delete and download
     * progress, saved code count, code cache size and code id.
     */
    WO_HUB2_OFFLINE_CAPACITY("离线红外容量"),
    WO_HUB2_OFFLINE_PROGRESS("离线红外删除下载进度"),
    WO_HUB2_OFFLINE_SIZE("离线红外已保存红外码个数"),
    WO_HUB2_REMOTE_LENGTH("离线红外码缓存大小"),
    WO_HUB2_REMOTE_ID("离线红外码的id"),

    //fan2
    WO_FAN2_NIGHT_LIGHT_STATUS("夜灯状态"),
    WO_FAN2_HORIZONTAL_SHAKE_STATUS("左右摇头状态"),
    WO_FAN2_VERTICAL_SHAKE_STATUS("上下摇头状态"),

    //remote-air
    WO_REMOTE_AIR_LAST_STATUS("空调红外遥控器最后的状态"),

    //meter-pro temperature alert
    WO_TEMPERATURE_ALARM_STATE("温度报警状态"),
    WO_HUMIDITY_ALARM_STATE("湿度报警状态"),
    /**
     * VPD and DPT get the same alarm-state, high and low value, and enable keys as temperature and
     * humidity.
     */
    WO_METER_VPD_ALARM_STATE("VPD报警状态"),
    WO_METER_DPT_ALARM_STATE("DPT报警状态"),
    WO_BATTERY_STATE("设备电池状态"),
    WO_METER_DPT_HA_VALUE("DPT高告警值"),
    WO_METER_DPT_LA_VALUE("DPT低告警值"),
    WO_METER_VPD_HA_VALUE("VPD高告警值"),
    WO_METER_VPD_LA_VALUE("VPD低告警值"),

    WO_METER_DPT_LA_ENABLED("DPT低值告警使能"),
    WO_METER_DPT_HA_ENABLED("DPT高值告警使能"),
    WO_METER_DPT_RA_ENABLED("DPT区间告警使能"),
    WO_METER_VPD_LA_ENABLED("VPD低值告警使能"),
    WO_METER_VPD_HA_ENABLED("VPD高值告警使能"),
    WO_METER_VPD_RA_ENABLED("VPD区间告警使能"),

    /**
     * The absolute-humidity keys mirror the VPD and DPT sets with alarm state, high and low
     * values, and enable flags.
     */
    WO_METER_AH_ALARM_STATE("绝对湿度报警状态"),
    WO_METER_AH_HA_VALUE("绝对湿度高告警值"),
    WO_METER_AH_LA_VALUE("绝对湿度低告警值"),

    /**
     * These three keys end in _ENABLE, not _ENABLED like the other meter flags. The semicolon
     * after the last one closes the list, so new constants must be added before it with a comma.
     */
    WO_METER_AH_LA_ENABLE("绝对湿度低值告警使能"),
    WO_METER_AH_HA_ENABLE("绝对湿度高值告警使能"),
    WO_METER_AH_RA_ENABLE("绝对湿度区间告警使能");

}
