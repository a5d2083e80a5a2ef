/*
 * Immutable record of the device, app and messaging environment for a user. Only snsToken,
 * appName, snsEnv and versionFlag have no default, so every caller must pass them. The other
 * fields can be left out.
 */
package com.valvodor.user.data

/**
 * As a data class, two instances with equal fields compare equal, and copy() can change one field,
 * such as loginTime, while keeping the rest. isDebug defaults to true unless set.
 */
data class UserBasicInfo (
    val platform: String = "android",                           // 平台
    val osVersion: String? = null,                              // 系统版本
    val location: String = "default",                           // 坐标
    val phoneMode: String? = null,                              // 手机型号
    val loginTime: String? = null,
    val phoneBranch: String? = null,
    val ip: String? = null,
    val appLanguage: String? = null,
    val phoneLanguage: String? = null,
    val snsToken: String,
    val temperatureUnitC: Boolean? = null,                      // 摄氏是 true，华氏是 false
    val humidityUnitPercent: Boolean? = null,                   // % 是 true, g/m3 是 false
    val appName: String,
    val isDebug: Boolean = true,
    val snsEnv: String,
    val versionFlag: String
)
