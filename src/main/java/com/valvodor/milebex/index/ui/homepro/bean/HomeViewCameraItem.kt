/*
 * Holds camera strings, empty by default; its layout type spans two columns.
 */
package com.valvodor.milebex.index.ui.homepro.bean

/**
 * 摄像头显示，房间模块
 */
class HomeViewCameraItem(val cameras: List<String> = emptyList()) : HomeViewBaseItem() {
    override fun getLayoutType(): Int = LAYOUT_TYPE_CAMERA
}
