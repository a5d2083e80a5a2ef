package com.valvodor.devicemodel.compatibility

/**
 * 一些需要兼容的常量
 */
object COMMON {

    // bot
    const val BOT_PASSWORD = "bot_password:"
}
