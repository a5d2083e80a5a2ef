package com.valvodor.milebex.index.ui.homepro.camera

/**
 * @Description: 摄像机状态变化监听器
 */
interface CameraStatusChangedListener {

    /**
     * 设备状态变化
     */
    fun onDeviceStatusChanged(deviceId: String, status: CameraStatus, cameraDisplayChild: CameraDisplayChild? = null)
}
