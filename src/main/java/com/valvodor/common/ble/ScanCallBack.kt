package com.valvodor.common.ble

import com.valvodor.common.ble.dto.WoBleDevice

/**
 * Pass the same instance to stopScan to end the scan it started.
 */
interface ScanCallBack {
    /**
     * 扫描中
     * @param device BleDevice
     */
    fun onScanning(device: WoBleDevice)

    /**
     * 扫描完成
     */
    fun onScanFinished()
}
