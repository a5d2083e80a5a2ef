/*
 * Timeline widget wrapper: a FrameLayout that builds a CusTimelineViewImpl with the same
 * attributes, fills itself with it, and forwards every public call to it. Callers configure look
 * and behaviour (unit mode, colours, shader, time zone, selection area, listeners) and push the
 * current time and record clips through this class; nothing is stored here besides the inner view.
 * Four time-related calls are synchronized on this wrapper.
 */
package com.valvodor.device.impl.camshare.view.timeline

import android.content.Context
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import java.util.TimeZone

class CusTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so non-null after construction; the safe calls below still make each
     * forwarder a no-op if it were null.
     */
    private var timelineView: CusTimelineViewImpl? = null

    init{
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        timelineView = CusTimelineViewImpl(context, attrs)
        // The values -1, -1 are MATCH_PARENT width and height, so the inner view covers the whole
        // frame.
        addView(timelineView as View, -1, -1)
    }


    /**
     * 设置时间轴显示模式
     * @param unitMode 显示模式
     */
    fun setUnitMode(unitMode: CusTimelineUnitMode?) {
        timelineView?.setUnitMode(unitMode)
    }

    fun setOnBarMoveListener(listener: OnCusBarMoveListener?) {
        timelineView?.setOnBarMoveListener(listener)
    }

    fun setOnSelectedTimeListener(listener: OnCusSelectedTimeListener?){
        timelineView?.setOnSelectedTimeListener(listener)
    }

    /**
     * 设置当前时间，毫秒
     *
     * @param time 当前时间
     */
    @Synchronized
    fun setCurrentTimeInMillisecond(time: Long) {
        // @Synchronized locks this wrapper, so this setter, the getter, setCurrentTimeConfig and
        // setQueryNewVideoData cannot interleave across threads; the other forwarders take no
        // lock.
        timelineView?.setCurrentTimeInMillisecond(time)
    }

    /**
     * 获取当前时间 毫秒
     *
     * @return
     */
    @Synchronized
    fun getCurrentTimeInMillisecond(): Long {
        // Returns 0 if the inner view is missing.
        return timelineView?.getCurrentTimeInMillisecond() ?: 0
    }

    /**
     * 设置当前时间，会直接跳转到指定时间
     *
     * @param time 需要跳转到的时间
     */
    @Synchronized
    fun setCurrentTimeConfig(time: Long) {
        timelineView?.setCurrentTimeConfig(time)
    }

    /**
     * 设置录像列表时间段
     *
     * @param clips 录像时间段列表
     */
    fun setRecordDataExistTimeClipsList(clips: List<CusTimeBean?>?) {
        // The list and its entries may be null; they are passed on unchanged for the inner view to
        // handle.
        timelineView?.setRecordDataExistTimeClipsList(clips)
    }

    /**
     * 取消timeline拖动
     */
    fun closeMove() {
        timelineView?.closeMove()
    }


    /**
     * 设置是否显示选择框
     *
     * @param show  是否显示选择框
     */
    fun showSelectTimeArea(show: Boolean) {
        timelineView?.showSelectTimeArea(show)
    }
    /**
     * 设置选择区域范围
     *
     * @param start 开始
     * @param end 结束
     */
    fun setSelectTimeAreaRange(start:Long,end:Long) {
        // No check that start precedes end here; the values go to the inner view as given.
        timelineView?.setSelectTimeAreaRange(start,end)
    }

    /**
     * Reports false when there is no inner view.
     */
    fun isSelectionEnabled():Boolean = timelineView?.isSelectionEnabled()?:false

    /**
     * 设置每个单位格子之间的间隔
     * @param spacePerUnit 间隔宽度
     */
    fun setSpacePerUnit(spacePerUnit: Int){
        timelineView?.setSpacePerUnit(spacePerUnit)
    }

    /**
     * 设置长格子的Shader.
     *
     * @param shader 可设置自定义笔刷
     */
    fun setContentShader(shader: Shader?) {
        timelineView?.setContentShader(shader)
    }

    /**
     * 设置线条的颜色
     * @param linesColor 线条的颜色
     * */
    fun setLinesColor(linesColor: Int){
        timelineView?.setLinesColor(linesColor)
    }

    /**
     * 设置时区
     *
     * @param timeZone 时区
     */
    fun setTimeZone(timeZone: TimeZone?) {
        timelineView?.setTimeZone(timeZone)
    }


    /**
     * 是否显示短格子
     *
     * @param show 是否显示短格子
     */
    fun setShowShortMark(show: Boolean) {
        timelineView?.setShowShortMark(show)
    }

    /**
     * 设置是否显示时间
     *
     * @param showTimeText 时间文字显示不显示
     */
    fun setShowTimeText(showTimeText: Boolean) {
        timelineView?.setShowTimeText(showTimeText)
    }

    /**
     * 设置选择框颜色
     * @param color 边框外的背景颜色
     */
    fun setSelectionBoxColor(color:Int){
        timelineView?.setSelectionBoxColor(color)
    }

    /**
     * 设置时间轴中间线颜色
     * @param color 线颜色与下面格子同色
     */
    fun setMiddleCursorColor(color: Int){
        timelineView?.setMiddleCursorColor(color)
    }

    /**
     * 设置边框颜色
     * @param color
     */
    fun setSelectCenterColor(color: Int){
        timelineView?.setSelectCenterColor(color)
    }

    fun setNotTouch(isNot:Boolean){
        timelineView?.setNotTouch(isNot)
    }


    /**
     * 设置 am 、pm 文字
     * @param am
     * @param pm
     */
    fun setTimeAmPmString(am:String?,pm:String?){
        timelineView?.setTimeAmPmString(am,pm)
    }

    /**
     * Takes no argument and no lock, unlike setQueryNewVideoData below.
     */
    fun setCanQueryData(){
        timelineView?.setCanQueryData()
    }

    @Synchronized
    fun setQueryNewVideoData(isCanRead : Boolean){
        timelineView?.setQueryNewVideoData(isCanRead)
    }

}
