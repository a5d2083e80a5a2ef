/*
 * Defines the property keys used across the device model as string constants of decimal digits,
 * grouped by numeric range per device kind, plus two collections that pick out subsets of them.
 * Because every value is a String, any map keyed by these must be queried with the string form,
 * never an Int such as 1010. The two collections are declared above the constants they use, which
 * works because const val values are inlined at compile time.
 */
package com.valvodor.devicemodel

object PropertyId {
    /**
     * A List holding the BLE connection-state and scanned keys, "64" and "65"; it shares no key
     * with needMapToDeviceValue.
     */
    val needDefaultPropertyIds = listOf(
        index64_bleConnectState, index65_bleScanned
    )
    /**
     * A Set, so membership tests are hashed; it holds ten keys, seven from the 66–132 range and
     * three from the 802–820 control range.
     */
    val needMapToDeviceValue = setOf(
        index66_iotOnline, index125_cloudState, index126_groupName, index129_bindedRemotedId, index128_groupDeviceLinks, index131_deviceName,
        index132_serverGroupState, index802_bleVer, index803_wifiVer, index820_batteryLevel
    )
    /**
     * The 1000s block mixes plain names with so-prefixed ones; the prefix is only part of the
     * identifier and no code here groups them.
     */
    const val index1010_workStatus = "1010"

    /**
     * index1013_taskType and index1013_so_task_type hold the same "1013", so a map keyed by these
     * constants cannot tell them apart and writing through one overwrites the other.
     */
    const val index1013_taskType = "1013"
    const val index1013_so_task_type = "1013" //扫地机任务类型

    const val index1021_so_curAppVersion = "1021" //app版本

    const val index1032_so_task_info = "1032" //扫地机任务信息

    const val index1053_so_cleanParams = "1053"

    const val index1065_so_targetVersion = "1065"

    const val index1075_so_curVersion = "1075" //扫地机版本号

    /**
     * "1004" and index820_batteryLevel's "820" are separate keys; only "820" is in
     * needMapToDeviceValue.
     */
    const val index1004_battery = "1004"

    const val index1646_remote_unlock_tip = "1646"
    /**
     * The lockPro keys span 1636–1646 but are declared out of numeric order; lookups do not depend
     * on declaration order.
     */
    const val index1641_lockPro_supply_mode = "1641"
    const val index1642_lockPro_key_settings = "1642"
    /* 锁Pro 门未关警报提示音 */
    const val index1638_lockPro_geomagnetism_close_alarm = "1638" // 0，关闭 1，低音 2，中声，3，急促警报声，4，自定义录制声音
    /* 锁Pro 机械未到位警报提示音 */
    const val index1637_lockPro_lack_motivation = "1637"
    /* 锁Pro 低温警报提示音 */
    const val index1636_lockPro_low_temp_alarm = "1636"
    /* 锁Pro 左电池电量过低 */
    const val index1639_lockPro_left_battery_low = "1639" // 0-100的电量值
    /* 锁Pro 右电池电量过低 */
    const val index1640_lockPro_right_battery_low = "1640" // 0-100的电量值
    /**
     * index63_hubIotOnline and index66_iotOnline are distinct keys, and only "66" is in
     * needMapToDeviceValue.
     */
    const val index63_hubIotOnline = "63"
    const val index64_bleConnectState = "64"
    const val index65_bleScanned = "65"
    const val index66_iotOnline = "66"

    const val index113_familyID = "113"
    const val index125_cloudState = "125"
    const val index126_groupName = "126"
    /**
     * index127_isMaster ("127") and index836_isMaster ("836") share a name suffix but are
     * different keys, so reading one never yields the other's value.
     */
    const val index127_isMaster = "127"
    const val index128_groupDeviceLinks = "128"
    const val index129_bindedRemotedId = "129"
    /**
     * index130_bindedKeyPadMac is a separate key from index129_bindedRemotedId, and only "129" is
     * in needMapToDeviceValue.
     */
    const val index130_bindedKeyPadMac = "130"
    const val index131_deviceName = "131"
    const val index132_serverGroupState = "132"
    /*设备低电状态*/
    const val index133_isLowBattery = "133" //设备电量低状态

    const val index141_bleRssi = "141"

    /// 201-300 服务器属性
    const val index201_server_lock_isDual = "201"

    /// 801-1000 控制属性
    const val index802_bleVer = "802"
    const val index803_wifiVer = "803"
    const val index804_hardwareVer = "804"
    const val index810_timeZone = "810"
    const val index812_utcTime = "812"
    const val index820_batteryLevel = "820"
    const val index830_temp = "830"
    const val index831_humi = "831"

    /*当前温度告警状态历史坐标信息*/
    const val index833_temp_alert = "833"

    /*当前湿度告警状态历史坐标信息*/
    const val index834_humi_alert = "834"

    /*当前功率(设备与常速)*/
    const val index835_common_power = "835"

    /*是否是主设备*/
    const val index836_isMaster = "836"

    /*设备是否组网 0:未组网 1:组网*/
    const val index837_isDeviceGrouped = "837"
    /*板子校准(生产测试)*/
    const val index843_isCalibrated = "843"

    /*WiFi状态*/
    const val index844_wifiState = "844" //wifi状态

    /*ip地址*/
    const val index845_ipAddress = "845" //ip地址

    /*WiFi名称*/
    const val index846_wifiName = "846" //wifi名字

    /**1600-1700 Lock properties**/
    const val index1600_lock_Status = "1600"

    /**
     * Each lock key is its own string; adjacent numbers such as 1601 and 1602 are unrelated as far
     * as this object is concerned.
     */
    const val index1601_lock_doorState = "1601"

    const val index1602_lock_doorStateSrc = "1602"

    const val index1605_lock_isSlave = "1605"

    const val index1606_lock_slaveIsOnline = "1606"

    const val index1607_lock_actionSource = "1607"

    const val index1608_lock_type = "1608"

    const val index1609_lock_pauseAutoLock = "1609"

    const val index1610_lock_doorNotCloseAlert = "1610"

    const val index1611_lock_notLockAlert = "1611"

    /*主锁是否手动操作*/
    const val index1612_lock_masterIsManualUnlock = "1612"

    /*子锁是否手动操作*/
    const val index1613_lock_slaveIsManualUnlock = "1613"

    /*主锁是否与遥控器组网*/
    const val index1614_lock_keyPair = "1614"

    /*锁灯光效果*/
    const val index1615_lock_lightEffect = "1615"

    /*锁声音效果*/
    const val index1616_lock_sounds = "1616"

    /*手动开锁到位联动*/
    const val index1617_lock_manualUnlockLinkage = "1617"

    /**
     * 1：门锁自动锁门
     * 2：门锁非自动锁门
     */
    const val index1618_lock_automaticLock = "1618"


    /**
     * 1：强制自动锁门
     * 2：非强制自动锁门
     */
    const val index1619_lock_forceAutoLock = "1619"

    /**
     * 获取提示时请求传值key
     */

    const val index1620_lock_GroupTip = "1620"
    const val index1622_lock_keepTime = "1622"


    //门未关报警版本判断
    const val index1623_lock_doorNotCloseAlarmSettings = "1623"

    //未锁门报警通知判断
    const val index1624_lock_notLockAlarmSettings = "1624"

//门锁转动角度
    const val index1627_lock_rotateAngle = "1627"

    //不在线通知关闭
    const val index1629_lock_deviceNotifyEnabled = "1629"

    //手动发现关闭
    const val index1630_lock_manualCtlNotifyEnabled = "1630"

    //指令发现关闭
    const val index1631_lock_cmdCtlNotifyEnabled = "1631"

    //自动上锁提醒关闭
    const val index1632_lock_autoLockNotifyEnabled = "1632"

    //前门开启提醒关闭
    const val index1633_lock_doorOpenNotifyEnabled = "1633"

    //门关锁未锁关闭
    const val index1634_lock_notLockNotifyEnabled = "1634"

    //电量充电板状态
    const val index1635_lock_chargeStatus = "1635"

    /**
     * 门禁范围
     */
    const val index4200_keypad_multiConnectedFailed = "4200"//门禁配对失败
    /**
     * Keypad keys 4200–4216 have one constant per number; 4203 and 4209 carry the same trailing
     * comment, as do 4204 and 4210, yet each pair is two separate keys.
     */
    const val index4201_keypad_removeAlarm = "4201"//移除警报
    const val index4202_keypad_alarmUrgentUnlock = "4202"//紧急开锁
    const val index4203_keypad_alarmUrgentPsw = "4203"//紧急密码
    const val index4204_keypad_alarmUrgentFinger = "4204"//紧急指纹
    const val index4205_keypad_pswDisable = "4205"//密码开启开关
    const val index4206_keypad_nfcDisable = "4206"//NFC开启开关
    const val index4207_keypad_fingerDisable = "4207"//指纹开启开关
    const val index4208_keypad_alarmUrgentId = "4208"//紧急开锁用户ID
    const val index4209_keypad_alarmUrgentPswNum = "4209"//紧急密码
    const val index4210_keypad_alarmUrgentFingerNum = "4210"//紧急指纹
    const val index4211_keypad_lockBtnConfig = "4211"//锁门按键配置
    const val index4212_keypad_btnDisable = "4212"//门锁按键开关
    const val index4213_keypad_backoutAlarm = "4213"//撬门报警
    const val index4214_keypad_backLight = "4214"//背光指示灯
    const val index4215_keypad_voice = "4215"//声音
    const val index4216_keypad_bindLockId = "4216"//绑定门锁蓝牙MAC

    /// 2800-2899 接触传感器属性
    const val index2811_contact_sensor_led = "2811"

    /// 3000-3099 Hub2属性
    const val index3001_hub2_lightLevel = "3001"
    /**
     * index3001 and index3036 in this Hub2 block are independent string keys; the range comment
     * above is the only grouping.
     */
    const val index3004_hub2_hasSensor = "3004"
    const val index3036_hub2_tempUnit = "3036"

    /// 3200-3299 运动传感器属性
    const val index3203_motion_sensor_led = "3203"

    /// 3400-3500 遮阳窗帘属性
    const val index3403_curtain_cur_position = "3403"
    /**
     * index3403_curtain_cur_position stands apart from the contiguous 3421–3427 run, and 3428 has
     * no constant between 3427 and 3429.
     */
    const val index3421_curtain_chain_action_mode = "3421"
    const val index3422_curtain_head_timer_count = "3422"
    const val index3423_curtain_solar_panel_plugin = "3423"
    const val index3424_curtain_charging = "3424"
    const val index3425_curtain_direction = "3425" // 方向(0为正序)
    const val index3426_curtain_tap_to_walk = "3426"
    const val index3427_curtain_light_effect = "3427"
    const val index3429_curtain_window_mode = "3429" // 窗户类型
    const val index3430_curtain_delay_utc_time = "3430"
    const val index3431_curtain_delay_mode = "3431"
    const val index3432_curtain_delay_code = "3432"
    const val index3433_curtain_delay_parameter = "3433"
    const val index3434_curtain_delay_code_payload = "3434"
    const val index3435_curtain_previous_mac = "3435"
    const val index3436_curtain_next_mac = "3436"

    /// 4000 百叶窗属性
    const val index4030_blind_tilt_timer_count = "4030"
    /**
     * The blind tilt keys sit in the 4000s block, separate from the curtain keys even though the
     * names are related.
     */
    const val index4031_blind_tilt_delay_info = "4031"

    /// 4400-4500 Humidifier2 属性
    const val index4404_humi2_mode = "4404"
    /**
     * The Humidifier2 keys are not contiguous; each constant is looked up by its exact value.
     */
    const val index4407_humi2_targetHumi = "4407"
    const val index4411_humi2_meter_bind = "4411"
    const val index4413_humi2_water_level = "4413"
    const val index4418_humi2_box_warn = "4418"
    const val index4419_humi2_topple_warn = "4419"
    const val index4420_humi2_filter_warn = "4420"
    const val index4431_humi2_meter_online = "4431"
    const val index4434_humi2_add_water = "4434"

    /// 5600-5699 烟雾报警器属性
    const val index5600_wd_alarm_mode = "5600"/*烟雾警报模式*/
    /**
     * The smoke alarm keys run 5600–5612 with 5620 apart from the rest.
     */
    const val index5601_wd_cur_state = "5601"/*主动查询设备状态*/
    const val index5602_wd_is_test = "5602"/*手动关闭事件*/
    const val index5603_wd_alarm_volume = "5603"/*烟雾传感器音量大小*/
    const val index5604_wd_beat_state = "5604"/*主动测试设置*/
    const val index5605_wd_state_change_time = "5605"/*状态切换时间*/
    const val index5606_wd_alarm_time = "5606"/*烟雾警报时长*/
    const val index5607_wd_alarm_interval_time = "5607"/*烟雾警报间隔时间*/
    const val index5608_wd_is_alarm = "5608"/*取消报警推送*/
    const val index5610_wd_test_UTC = "5610"/*上次测试UTC记录时间*/
    const val index5611_wd_alarm_num = "5611"/*烟雾警报次数*/
    const val index5612_wd_alarm_msg = "5612"/*自动报警Msg屏蔽*/
    const val index5620_wd_last_cancel_alarm = "5620"/*报警取消-Msg通知*/

}
