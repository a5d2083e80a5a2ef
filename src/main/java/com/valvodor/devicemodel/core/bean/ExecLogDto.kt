/*
 * A mutable record of one function execution: request, parameters, timing points, result code and
 * returns, all defaulting to empty or zero.
 */
package com.valvodor.devicemodel.core.bean

class ExecLogDto {

    var requestID: String = ""
    var optSrc: String = ""
    var deviceID: String = ""
    var funcID: Int=0
    var params: Map<String,Any> = emptyMap()
    var timeout: Int = 0
    var createTime: Long=0
    var successTime: Long=0
    var receiveRespTime: Long=0
    var result: Int=0
    var returns: Map<String,Any> = emptyMap()

}
