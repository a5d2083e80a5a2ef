package com.valvodor.device.impl.camera.dto

/**
 * 一个侦测区域，数值是占整张图的百分比
 */
class RegionInfo {
    var x: Int = 0
    var y: Int = 0
    var xlen: Int = 0
    var ylen: Int = 0
}
