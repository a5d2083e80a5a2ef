/*
 * Shared curtain values: direction flags, positions where 0 is fully open and 100 fully closed
 * with near-edge bounds, motor modes, request codes and device indices.
 */
package com.valvodor.device.impl.curtain

object CurtainConst {

    //从右到左
    const val RIGHT_TO_LEFT = 0

    //从左到右
    const val LEFT_TO_RIGHT = 1

    //窗帘位置完全开启
    const val FULL_OPEN = 0

    //窗帘位置完全关闭
    const val FULL_CLOSE = 100

    //窗帘位置 接近完全开启
    const val FULL_OPEN_NEARLY = 2

    //窗帘位置 接近完全关闭
    const val FULL_CLOSE_NEARLY = 98

    //自动校准最低支持版本
    const val autoCaliMinVer = 60


    const val addMasterReqCode = 10
    const val addSlaveReqCode = 11
    const val LINKAGE_SPLIT=","
    const val DELAY_INFO = "delay_info"

    //窗帘马达状态 性能模式
    const val MOTION_MODE_PERFORMANCE: Int = 0

    //窗帘马达状态 静音模式
    const val MOTION_MODE_QUIET: Int = 1

    /**
     * Device indices count from one, not zero.
     */
    const val deviceIndexOne = 1
    const val deviceIndexTwo = 2
    const val deviceIndexThree = 3
}
