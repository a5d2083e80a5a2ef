package com.valvodor.milebex.index.ui.homepro.highlight

/**
 * Codes run 0 to 25 with no gaps. Codes 15 to 23 are in neither level0set nor level1Set.
 */
object HighLightType {
    // 拆除
    const val dismantled = 0
    // 紧急解锁
    const val emergencyUnlock = 1
    // 无响应
    const val noResponse = 2
    // 电量低
    const val lowBattery = 3
    // 锁卡
    const val jammed = 4
    // 功率过载
    const val powerOverloaded = 5
    // 缺水
    const val lowWater = 6
    // 卡住
    const val stuck = 7
    // 认证错误
    const val authError = 8
    // 倾斜
    const val tilted = 9
    // 未校准
    const val uncalibrated = 10
    // 缺少用品
    const val lowSupplies = 11
    // 固件更新
    const val newFirmware = 12
    // 无法连接蓝牙
    const val noBluetooth = 13
    // 设备无效
    const val unknownDevice = 14
    // 未上锁
    const val unlocked = 15
    // 开放
    const val open = 16
    // 气候警告
    const val climateAlert = 17
    // 干燥
    const val dry = 18
    // 湿润
    const val humid = 19
    // cleaning
    const val cleaning = 20
    // water lift
    const val waterLift = 21
    // filter absent
    const val filterAbsent = 22
    // device below 0
    const val deviceLowTemp = 23
    // 检测到淹水
    const val waterdetectorInundate = 24
    // 水分检测器 脱水
    const val waterdetectorDehydrate = 25


    // level 0 err
    val level0set = setOf(dismantled, emergencyUnlock,waterdetectorInundate,waterdetectorDehydrate,)
    // level 1 error
    val level1Set = setOf(noResponse, lowBattery, jammed, powerOverloaded, lowWater, stuck, authError,
        tilted, uncalibrated, lowSupplies, newFirmware, noBluetooth, unknownDevice)
}
