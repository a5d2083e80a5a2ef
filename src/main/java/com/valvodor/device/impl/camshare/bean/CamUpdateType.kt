/*
 * Carries one player screen update: a type code, an optional status payload and camera id, and a
 * show flag.
 */
package com.valvodor.device.impl.camshare.bean

class CamUpdateType {
    var isShow = true
    var updateType = 0 // 播放器界面更新类型
    var status: Any? = null
    var cameraId: String? = null

    constructor(updateType: Int) {
        this.updateType = updateType
    }

    constructor(updateType: Int, status: Any, cameraId: String) {
        this.updateType = updateType
        this.status = status
        this.cameraId = cameraId
    }

    // isShow 控制是否需要显示，默认是需要显示的
    constructor(updateType: Int, status: Any, isShow: Boolean = true) {
        // A two-argument call lands here, which leaves cameraId null and isShow true.
        this.updateType = updateType
        this.status = status
        this.isShow = isShow
    }
}
