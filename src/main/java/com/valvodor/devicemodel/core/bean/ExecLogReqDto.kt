/*
 * A paged query for execution logs, with size and index in page and device id and time range in
 * filter.
 */
package com.valvodor.devicemodel.core.bean

class ExecLogReqDto {
    var page: Map<String,Int> = emptyMap()
    var filter: Map<String,Any> = emptyMap()

    /**
     * Leaves page and filter as empty maps.
     */
    constructor()

    constructor(size: Int, index: Int,deviceID:String, startTime: Long, endTime: Long){
        this.page= mapOf(Pair("size",size),Pair("index",index))
        this.filter=mapOf(
            Pair("deviceID",deviceID),
            Pair("startTime",startTime),
            Pair("endTime",endTime))
    }
}
