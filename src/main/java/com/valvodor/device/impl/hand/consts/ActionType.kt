package com.valvodor.device.impl.hand.consts

/**
 * A Bot's custom action slots, the "botActionType" of the customize-action page; ON is 0, OFF is 1.
 * CmdGenerator.loadActions and setBotAction take the slot, actionCmd takes slot + 1 (1 on, 2 off).
 */
object ActionType {
    const val ON = 0
    const val OFF = 1
}
