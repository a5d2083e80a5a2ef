/*
 * Carries one physical device's fields as physicalToRnTempDevice builds them; isRemote defaults to
 * false, and the press and calibrate modes may be null.
 */
package com.valvodor.milebex.index.ui.homepro.bean

data class RnTempDevice(
    //这个是代表需不需要单独弹窗显示开启云服务弹窗
    val cloudServiceAble: Boolean,
    val ownerUserID: String,
    val groupID: String,
    val deviceName: String,
    val deviceID: String,
    val deviceType: String,
    val isOnLine: Boolean,
    val isScanned: Boolean,
    val battery: Int,
    val parentMac: String,
    val isRemote: Boolean = false,
    val isPressMode: String? = null,
    val calibrateMode: Int? = null,
)
