/*
 * Pairs a flat MaterialBean list with the per-date AlbumData groups.
 */
package com.valvodor.device.impl.kvs.dto.album

import java.util.concurrent.CopyOnWriteArrayList

data class CombionAlbumBean(
    var meterialBeans: ArrayList<MaterialBean>,
    var albumDatas: CopyOnWriteArrayList<AlbumData>
)
