/*
 * Draws a battery indicator: a frame bitmap stretched over the view, a rounded bar whose width
 * follows the battery percentage, and flash or sun overlays chosen by chargeMode. Each setter
 * stores its value and calls postInvalidate. That method is overridden to recompute the fill color
 * before it schedules a redraw, so the color is chosen when state changes, not in onDraw. onDraw
 * recomputes the frame bounds from the current width and height and reuses one RectF as the
 * destination for every draw. In modes 2, 4 and 5 the frame and bar are shifted down by 2dp.
 */
package com.valvodor.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.DarkModeUtils

class WoBatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {


    /**
     * Anti-aliased paint for the level bar; it is also passed when drawing the flash and sun
     * icons.
     */
    private val batteryPaint = Paint()

    /**
     * Default paint used only for drawing the frame bitmap.
     */
    private val iconPaint = Paint()


    /**
     * Single shared destination rect; onDraw resets it before each draw call, so every new draw
     * step must set it first.
     */
    private val batteryRectF = RectF()

    /**
     * frameLeft is fixed at 1dp in init; the other three are recomputed on every onDraw from the
     * view size.
     */
    private var frameLeft = 0f
    private var frameTop = 0f
    private var frameRight = 0f
    private var frameBottom = 0f
    private var frameThickness = 6.0f
    private var batteryCorner = 2.0f
    /**
     * Corner radius of the level bar, in raw pixels rather than dp.
     */
    private var volumeCorner = 3.0f


    /**
     * Read as a percentage of the bar width; onDraw draws any value at or below 5 as 5.
     */
    private var batteryVolume = 0

    /**
     * Fill color of the level bar, written only by resetBatteryColor.
     */
    private var batterColor: Int = 0

    /**
     * Forces the dark frame, the dark sun icon and the light fill color even when
     * DarkModeUtils.isDarkMode() is false; only setBattery sets it.
     */
    private var needDarkMode = false

    /**
     * Inclusive range of battery values that get the color_ff8f1f fill, unless the battery is
     * marked low.
     */
    private var savingModeRange: IntRange? = null

    fun setSavingModeRange(savingModeRange: IntRange?) {
        this.savingModeRange = savingModeRange
        postInvalidate()
    }

    /**
     * 1、3 显示闪电图标；2、4、5 显示太阳能图标，其中 2、4 另叠加闪电图标
     */
    var chargeMode = 0
        set(value) {
            // Values other than 1 to 5, including the default 0, draw only the frame and the bar,
            // with no overlay.
            field = value
            postInvalidate()
        }

    /**
     * Takes precedence over savingModeRange when the fill color is chosen.
     */
    private var isLowBattery = false

    fun setIsLowBattery(isLow: Boolean) {
        isLowBattery = isLow
        postInvalidate()
    }

    /**
     * Decoded once in init and kept for the life of the view.
     */
    private lateinit var flashIconNormal: Bitmap
    private lateinit var batteryFrame: Bitmap
    private lateinit var batteryFrameDark: Bitmap
    private lateinit var batterySunIcon: Bitmap
    private lateinit var batterySunIconDark: Bitmap
    private lateinit var batteryRect: Rect

    init {
        batteryPaint.isAntiAlias = true

        flashIconNormal = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_battery_flash_white)
        batteryFrame = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_battery_frame_grey)
        batteryFrameDark = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_battery_frame_dark)
        batterySunIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_battery_sun)
        batterySunIconDark = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_battery_sun_dark)
        // Source rect from the grey frame's pixel size, used for every bitmap drawn, including the
        // flash and sun icons.
        batteryRect = Rect(0, 0, batteryFrame.width, batteryFrame.height)
        frameLeft = QMUIDisplayHelper.dpToPx(1).toFloat()
    }


    /**
     * Adds nothing to the default measurement, so the size comes from the layout params.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画电池边框
        batteryPaint.style = Paint.Style.STROKE
        batteryPaint.strokeWidth = frameThickness
        // Vertical band 8dp tall centred on the view; with height 40 and 2px per dp, top = 20 - 8
        // = 12 and bottom = 28. height / 2 is integer division, so a height of 41 also gives 20.
        frameTop = height / 2 * 1.0f - QMUIDisplayHelper.dpToPx(4)
        frameRight = width.toFloat()
        frameBottom = height / 2 * 1.0f + QMUIDisplayHelper.dpToPx(4)
        // Modes with the sun icon move the frame down 2dp, so its bottom edge lies 2dp past the
        // view's height.
        if (chargeMode == 2 || chargeMode == 4 || chargeMode == 5) {
            batteryRectF.set(
                0f,
                (QMUIDisplayHelper.dpToPx(2)).toFloat(),
                width.toFloat(),
                (height + QMUIDisplayHelper.dpToPx(2)).toFloat()
            )
        } else {
            // Kotlin's indexed-set operator calls RectF.set(left, top, right, bottom), so this
            // fills the whole view.
            batteryRectF[0f, 0f, width.toFloat()] = height.toFloat()
        }

        if (DarkModeUtils.isDarkMode() || needDarkMode) {
            canvas.drawBitmap(batteryFrameDark, batteryRect, batteryRectF, iconPaint)
        } else {
            canvas.drawBitmap(batteryFrame, batteryRect, batteryRectF, iconPaint)
        }
        //画电池里面的格子icon
        var volume = batteryVolume
        // Values at or below 5, negatives included, become 5, so a nearly empty battery still
        // shows a short bar.
        if (volume <= 5) {
            volume = 5
        }
        batteryPaint.strokeWidth = batteryCorner
        batteryPaint.style = Paint.Style.FILL
        batteryPaint.color = batterColor
        // Width 100 at 2px per dp gives left = 2 + 2 - 1 = 3 and space = 100 - 2 - 8 = 90, so 50%
        // ends at 4 + 45 = 49. This branch lowers top and bottom along with the shifted frame.
        if (chargeMode == 2 || chargeMode == 4 || chargeMode == 5) {
            batteryRectF.set(
                frameLeft + (QMUIDisplayHelper.dpToPx(1)) - 1,
                frameTop + QMUIDisplayHelper.dpToPx(3),
                frameLeft + (QMUIDisplayHelper.dpToPx(1)) + (frameRight - frameLeft - QMUIDisplayHelper.dpToPx(
                    4
                )) * (volume / 100.0f),
                (frameBottom + QMUIDisplayHelper.dpToPx(1)).toFloat()
            )
        } else {
            batteryRectF.set(
                frameLeft + (QMUIDisplayHelper.dpToPx(1)) - 1,
                frameTop + QMUIDisplayHelper.dpToPx(1),
                frameLeft + (QMUIDisplayHelper.dpToPx(1)) + (frameRight - frameLeft - QMUIDisplayHelper.dpToPx(
                    4
                )) * (volume / 100.0f),
                (frameBottom - QMUIDisplayHelper.dpToPx(1) + 1).toFloat()
            )
        }
        canvas.drawRoundRect(batteryRectF, volumeCorner, volumeCorner, batteryPaint)


        // Flash over the whole view for modes 1 and 3.
        if (chargeMode == 1 || chargeMode == 3) {
            batteryRectF[0f, 0f, width.toFloat()] = height.toFloat()
            canvas.drawBitmap(flashIconNormal, batteryRect, batteryRectF, batteryPaint)
        }
        // The sun icon is drawn unshifted over the whole view, and in modes 2 and 4 the flash is
        // then drawn on top of it.
        if (chargeMode == 2 || chargeMode == 4 || chargeMode == 5) {
            batteryRectF.set(0f, 0f, width.toFloat(), height.toFloat())
            if (DarkModeUtils.isDarkMode() || needDarkMode) {
                canvas.drawBitmap(batterySunIconDark, batteryRect, batteryRectF, batteryPaint)
            } else {
                canvas.drawBitmap(batterySunIcon, batteryRect, batteryRectF, batteryPaint)
            }
            if (chargeMode == 2 || chargeMode == 4) {
                // Same 2dp downward shift as the frame in these modes.
                batteryRectF.set(
                    0f,
                    (QMUIDisplayHelper.dpToPx(2)).toFloat(),
                    width.toFloat(),
                    (height + QMUIDisplayHelper.dpToPx(2)).toFloat()
                )
                canvas.drawBitmap(flashIconNormal, batteryRect, batteryRectF, batteryPaint)
            }
        }
    }

    /**
     * needDarkMode falls back to false on any call that does not pass it, so callers must repeat
     * true on every update.
     */
    fun setBattery(battery: Int, needDarkMode: Boolean = false) {
        this.needDarkMode = needDarkMode
        this.batteryVolume = battery
        postInvalidate()
    }

    /**
     * Returns the stored value, not the minimum of 5 used when drawing.
     */
    fun getBattery() = batteryVolume

    /**
     * Every redraw requested through this method first recomputes the fill color; a direct
     * invalidate() call does not.
     */
    override fun postInvalidate() {
        resetBatteryColor()
        super.postInvalidate()
    }

    /**
     * Order of checks: low battery uses c1; otherwise a value inside savingModeRange uses
     * color_ff8f1f; otherwise dark or light. With range 0..20, 15 gets color_ff8f1f and 21 gets
     * the mode color.
     */
    private fun resetBatteryColor() {
        when {
            isLowBattery -> {
                batterColor =
                    R.color.c1.resIdToColor()
            }

            else -> {
                val savingModeRangeTemp = savingModeRange
                when {
                    // Both ends are inclusive; a range with first greater than last never matches.
                    savingModeRangeTemp != null && (savingModeRangeTemp.first <= batteryVolume && batteryVolume <= savingModeRangeTemp.last) -> {
                        batterColor =
                            R.color.color_ff8f1f.resIdToColor()
                    }

                    else -> {
                        batterColor =
                            if (DarkModeUtils.isDarkMode() || needDarkMode)
                                R.color.color_dadddf.resIdToColor()
                            else R.color.cc4_without_night.resIdToColor()
                    }
                }
            }
        }

    }
}
