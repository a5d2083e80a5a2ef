package com.valvodor.device.impl.remote.setting

const val HUB_FULL_SPACE = -5     //hub内存不足
const val SET_UNLEARN_KEY = 1
const val SET_VIBRATION = 2
const val SET_ENVIRONMENT_DATA = 3
const val SET_OFFLINE_CONTROL = 4
/**
 * Request code for opening the clear-cache screen for a result.
 */
const val HUB_CLEAR_CACHE_CODE = 10901
const val DELETE_OFFLINE = 5
