package com.valvodor.device.impl.camshare.view.timeline

/**
 * onOnBarScaledMode takes a plain Int rather than CusTimelineUnitMode, and all three methods need
 * bodies.
 */
interface OnCusBarScaledListener {

    /**
     * 手指缩放时间条监听
     *
     * @param startTime   缩放后时间条内容的开始时间
     * @param endTime     缩放后时间条内容的结束时间
     * @param currentTime 缩放后中间指示线指向的当前时间
     */
    fun onBarScaled(startTime: Long, endTime: Long, currentTime: Long)

    /**
     * 手指缩放时间条监听结束(手指离开屏幕)
     *
     * @param startTime   缩放后时间条内容的开始时间
     * @param endTime     缩放后时间条内容的结束时间
     * @param currentTime 缩放后中间指示线指向的当前时间
     */
    fun onBarScaleFinish(startTime: Long, endTime: Long, currentTime: Long)

    /**
     * 缩放后的时间轴显示模式变化监听
     * 显示模式在缩放到一定程度后会发生改变，时间轴会显示更精细或更长的时间段
     * @param scaledMode 缩放后的显示模式
     */
    fun onOnBarScaledMode(scaledMode: Int)
}
