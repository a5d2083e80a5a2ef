package com.valvodor.device.impl.remote.bean

/**
 * @des 本地文件信息
 *
 */
data class RemoteCacheBean(
    val remoteId: String,
    val remoteName: String,
    val remoteState: Int,
    val remoteSize: Int,
    var isSelect: Boolean = false
)
