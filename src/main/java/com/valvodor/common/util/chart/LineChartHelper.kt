/*
 * Defines the contract for a chart helper that takes lists of T through updateData and appendData,
 * formats axis labels, tracks the visible window and mirrors pan and zoom onto another
 * BaseLineChartHelper. Most members are abstract; only the three label formatters and two no-op
 * setters have default bodies.
 */
package com.valvodor.common.util.chart

import android.view.MotionEvent
import android.view.ViewGroup
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

interface LineChartHelper<T> {

    fun loadChartCfg()

    /**
     * Default does nothing, so implementers need not override it.
     */
    fun setXRange(){

    }

    fun updateData(list: List<T>)

    fun appendData(list: List<T>)

    fun switchMarkerVisible(me: MotionEvent?):Boolean

    fun updateLastVisibleDataRange()

    fun updateMarkerView(me: MotionEvent?)

    fun syncTranslate(desHelper: BaseLineChartHelper<*>)

    fun syncScale(desHelper: BaseLineChartHelper<*>)

    /**
     * Default label is the raw float text, for example 12.5f gives "12.5"; the same applies to the
     * right and x axes.
     */
    fun axisLeftLabelText(value: Float, axis: AxisBase?):String{
        return value.toString()
    }

    fun axisRightLabelText(value: Float, axis: AxisBase?):String{
        return value.toString()
    }

    fun xAxisLabelText(value: Float, axis: AxisBase?):String{
        return value.toString()
    }
    fun getXVisibleMinMax():Pair<Float,Float>

    fun getVisibleData():List<Entry>

    /**
     * Omitting moveToEnd passes false.
     */
    fun setXVisibleRange(targetRange: Float, moveToEnd: Boolean=false)

    fun isVisibleDataChanged():Boolean

    fun dataSetAttribute(dataSet: LineDataSet, color: Int,isOffline:Boolean)

    fun getYVisibleMinMax(visibleData: List<Entry>):Pair<Float,Float>

    
    fun getYVisibleAvgValue(visibleData: List<Entry>):Float

    /**
     * Default ignores the mode, so the data set keeps whatever mode it already has.
     */
    fun setLineDataMode(mode:LineDataSet.Mode){

    }

    fun requestDisallowInterceptTouchEvent(viewGroups: List<ViewGroup>)

    fun updateChartExtInfo()

    fun destroy()

    val chartIcon:Int

    val dataSetLabel:String

    val faqContent:String?

    val switchEnable:Boolean

    companion object {
        /**
         * Range selector codes; the 365-day and one-year choices are distinct values, 0 and 1.
         */
        const val range365Day = 0
        const val range1Year = 1
    }
}
