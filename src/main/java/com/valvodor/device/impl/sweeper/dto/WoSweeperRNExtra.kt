package com.valvodor.device.impl.sweeper.dto

/**
 * 扫拖机器人RN额外补充
 */
class WoSweeperRNExtra(
        val battery:Int,
        val deviceNotifyAble:Boolean
)
