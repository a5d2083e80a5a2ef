package com.valvodor.scenepro.bean

import java.io.Serializable

/**
 * 推荐场景关联的设备Bean 展示设备Icon
 */
data class SceneSuggestDevice(val deviceName: String = "", //设备名称
                              val deviceIcon: String // 设备图标
) : Serializable
