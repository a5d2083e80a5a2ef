package com.valvodor.device.consts

object ScanSsidAction {
    const val Rescan = 1   // 重新扫描
    const val ScanStatus = 2 // scan status
    const val ScanNum = 3 // scan num
}
