package com.valvodor.device.impl.camshare.view.timeline

/**
 * This is not a fun interface, so Kotlin callers need an object expression rather than a lambda.
 */
interface OnCusSelectedTimeListener {

    /**
     * 正在拖动选择时间区域监听
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun onDragging(startTime: Long, endTime: Long)
}
