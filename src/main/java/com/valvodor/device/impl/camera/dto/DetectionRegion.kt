package com.valvodor.device.impl.camera.dto

/**
 * 移动侦测区域，num个区域，目前只用region0
 */
class DetectionRegion {
    var num: Int = 0
    var region0: RegionInfo? = null
}
