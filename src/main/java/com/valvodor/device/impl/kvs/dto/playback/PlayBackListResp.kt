/*
 * Holds one page of a playback file listing, with paging counters and completion flags; only list
 * and identifier can be reassigned.
 */
package com.valvodor.device.impl.kvs.dto.playback

data class PlayBackListResp(
    var list: List<PlayBackFileInfo>,
    val timestamp: Long,
    val type: String,
    val currentPage: Int,
    val totalPage: Int,
    val isComplete: Boolean,
    val haveRecordFile: Boolean,
    var identifier : String = ""
)
