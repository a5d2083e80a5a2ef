/*
 * Groups MaterialBean items under one date string in a copy-on-write list.
 */
package com.valvodor.device.impl.kvs.dto.album

import java.util.concurrent.CopyOnWriteArrayList

data class AlbumData(
    var date: String,
    var list : CopyOnWriteArrayList<MaterialBean>
)
