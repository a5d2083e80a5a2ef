package com.valvodor.device.impl.hand.consts

/**
 * Action codes passed to CmdGenerator.actionCmd through BotController.doAction; ON is 0, OFF is 1.
 */
object ActionType {
    const val ON = 0
    const val OFF = 1
}
