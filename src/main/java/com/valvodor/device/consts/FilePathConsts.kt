/*
 * Builds three cache directories for pictures, recordings and snapshots. Each is computed once, on
 * first access to the object, so DeviceApp.instance must already be set.
 */
package com.valvodor.device.consts

import com.valvodor.device.DeviceApp

object FilePathConsts {
    /**
     * A null externalCacheDir makes ?.path null, and String? plus yields the text null, giving
     * paths like null/Camera2K/Pic/.
     */
    private const val ROOT = "/Camera2K"
    private const val PIC = "/Pic/"
    private const val VIDEO = "/Video/"
    private const val SNAP = "/Snap/"

    //保存在本地的图片路径
    val camera2kPicPath = DeviceApp.instance.externalCacheDir?.path + ROOT + PIC

    //本地录像路径
    val camera2kVideoPath: String =  DeviceApp.instance.externalCacheDir?.path + ROOT + VIDEO

    //临时图片路径
    val camera2kSnapPath = DeviceApp.instance.externalCacheDir?.path + ROOT + SNAP

}
