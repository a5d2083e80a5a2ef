package com.valvodor.device.impl.camshare.view.timeline

/**
 * None of the four methods has a default body, so every implementer must supply each one, even if
 * empty.
 */
interface OnCusBarMoveListener {
    /**
     * 时间内容区域移动监听
     *
     * @param startTime   移动后内容的开始时间
     * @param endTime     移动后内容的结束时间
     * @param currentTime 中间指示线后移动后指向的当前时间
     */
    fun onBarMove(startTime: Long, endTime: Long, currentTime: Long)

    /**
     * 时间内容区域移动结束监听(手指离开屏幕)
     *
     * @param startTime   移动结束后内容的开始时间
     * @param endTime     移动结束后内容的结束时间
     * @param currentTime 中间指示线后移动结束后指向的当前时间
     */
    fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long)


    /**
     * 开始拖动，手指按下
     */
    fun onBarActionDown()

    /**
     * 选择框 滑动结束时间监听
     * @param currentTime 中间指示线后移动结束后指向的当前时间
     */
    fun onSelectTimeMoveFinish(currentTime: Long)
}
