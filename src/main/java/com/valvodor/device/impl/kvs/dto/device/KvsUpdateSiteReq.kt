package com.valvodor.device.impl.kvs.dto.device

/**
 * name and isFavorite are always sent together, alongside both IDs, in one request.
 */
data class KvsUpdateSiteReq(
    var deviceID: String, // 设备ID
    var presetPointID: String, // 站点ID
    var name: String, // 站点名字
    var isFavorite: Boolean // 是否收藏
)
