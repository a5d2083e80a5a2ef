/*
 * Holds one time span in seconds plus an optional attachPics string; the getters convert to
 * milliseconds using Long math.
 */
package com.valvodor.device.impl.camshare.view.timeline

class CusTimeBean {
    /**
     * 该时间段开始
     */
    var startTime  = 0//s

    /**
     * 该时间段结束
     */
    var endTime  = 0//s

    var attachPics: String? = null //图片路径或者图片的链接地址

    fun getStartTimeInMillisecond(): Long = startTime * 1000L

    fun getEndTimeInMillisecond(): Long = endTime * 1000L
}
