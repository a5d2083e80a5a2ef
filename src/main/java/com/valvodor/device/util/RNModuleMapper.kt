/*
 * Maps short RN module keys to their module identifiers. getModuleName looks the key up in a
 * freshly built map.
 */
package com.valvodor.device.util

import java.util.HashMap

/**
 * RN 模块名映射关系
 */
@RNModules
class RNModuleMapper {
    /**
     * The !! throws NullPointerException for any absent key, including "hub2", because the lookup
     * is case-sensitive.
     */
    fun getModuleName(module: String): String = getModuleMap()[module]!!

    /**
     * Builds a new HashMap of 14 entries on every call, so callers never share or mutate a single
     * instance.
     */
    fun getModuleMap(): Map<String, String> {
        val modueList = HashMap<String, String>()
        modueList["Hub2"] = "com.switch.bot.hub2"
        modueList["Thermostat"] = "com.switch.bot.thermostat"
        modueList["Curtain3"] = "com.switch.bot.curtain3"
        modueList["Fan2"] = "com.switch.bot.fan2"
        modueList["Humi2"] = "com.switch.bot.humi2"
        modueList["BatteryCam"] = "com.switch.bot.batteryCam"
        modueList["BlindTilt"] = "com.switch.bot.blindTilt"
        modueList["Home"] = "com.switch.bot.home"
        modueList["Scene"] = "com.switch.bot.scene"
        modueList["LinkMatter"] = "com.switch.bot.linkMatter"
        modueList["LockPro"] = "com.switch.bot.lockPro"
        modueList["Sweeper"] = "com.switch.bot.sweeper"
        modueList["WaterDetector"] = "com.switch.bot.waterDetector"
        modueList["Notification"] = "com.switch.bot.notification"
        return modueList
    }
}
