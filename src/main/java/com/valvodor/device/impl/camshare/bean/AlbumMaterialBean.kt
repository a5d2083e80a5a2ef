package com.valvodor.device.impl.camshare.bean

/**
 * 相册里的一个本地文件：type 1 图片，2 视频
 */
data class AlbumMaterialBean(
    var pathUri: String,
    var formatDate: String,
    var fileName: String,
    var type: Int,
    var fileSize: Long,
    var date: Long,
    var videoDuration: Long,
    var videoDurationStr: String?
) : java.io.Serializable {
    var isCheck = false

    val path: String
        get() = pathUri

    fun getFormatDuration(): String = videoDurationStr ?: ""
}
