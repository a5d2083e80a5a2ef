/*
 * Gives the mock hot-update folder, recomputed from the app's files directory on every read.
 */
package com.valvodor.device.hotupdate

import com.valvodor.common.CommonApp
import java.io.File

/**
 * 热更新本地目录
 */
object BlockPath {
    val mockZip: String
        get() = File(CommonApp.instance.filesDir, "HotUpload/MOCK").absolutePath
}
