package com.valvodor.device.impl.kvs.dto.album

import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean

/**
 * kvs相册与涂鸦相册用同一种文件条目
 */
typealias MaterialBean = AlbumMaterialBean
