/*
 * Wraps a reassignable ArrayList of PresetItem, which callers can also modify in place.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsPresetListResp(
    var presetList: ArrayList<PresetItem> // 多个站点数据
)
