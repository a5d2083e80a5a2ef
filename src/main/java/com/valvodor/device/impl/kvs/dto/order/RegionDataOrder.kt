package com.valvodor.device.impl.kvs.dto.order

import com.valvodor.device.impl.camera.dto.DetectionRegion

/**
 * 检测区域命令
 */
data class RegionDataOrder(
    val type: String,
    val regionData: DetectionRegion,
)
