package com.valvodor.device.impl.hand.dto

/**
 * One step of a Bot's custom action sequence. Times are in seconds; repeatTimes 0 means endless.
 * Equality is identity, so two steps with the same values keep their own positions in a list.
 */
class BotCustomizeAction {
    // 序列中的位置 (0 开始) 与序列总步数，由设备回复给出
    var index = 0
    var seqLength = 0
    var repeatTimes = 1
    var holdTime = 0
    var interval = 1
    var delay = 0

    val isEndlessMode: Boolean
        get() = repeatTimes == 0
}
