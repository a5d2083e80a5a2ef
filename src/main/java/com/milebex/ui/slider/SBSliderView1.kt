/*
 * Draws a rounded track with a fill that grows from one of four edges, chosen by
 * sliderOrientation, to sliderProgress out of maxProgress, plus an optional indicator line. The
 * constructor applies styled attributes, and onMeasure fixes the cross-axis size when it is only
 * bounded. onSizeChanged stores the size and derives progressSize, the fill length in pixels.
 * Drags and taps move progressSize, and refreshProgressValue turns it back into the integer
 * sliderProgress and notifies progressListener. drawBg saves the track rectangle that onTouchEvent
 * hit-tests, so touches are only accepted after a first draw.
 */
package com.milebex.ui.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt

import com.tuya.ota.R

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class SBSliderView1 : View {
    /**
     * Cross-axis thickness used when the measure spec is AT_MOST. It is also the span the center
     * helpers center the track within.
     */
    private val defaultSize = resources.getDimension(R.dimen.dp_56).toInt()
    /**
     * Inset that the bg and center helpers apply on every side of the track.
     */
    private val shadowSize = resources.getDimension(R.dimen.dp_2)

    private val paintBg = Paint()
    private val paintProgress = Paint()
    private val paintIndicator = Paint()
    private val rectFBg = RectF()
    private val rectFProgress = RectF()

    /**
     * Called with the new sliderProgress after each drag step or tap. Writing sliderProgress
     * directly does not call it.
     */
    var progressListener: ((Int) -> Unit)? = null
    /**
     * Declared defaults skip the setters, so the paints get their colors from the constructor's
     * assignments, which always run.
     */
    @ColorInt
    var bgColor = resources.getColor(cn.valvodor.milebex.R.color.sb_divider)
        set(value) {
            field = value
            paintBg.color = value
        }
    @ColorInt
    var progressColor = resources.getColor(cn.valvodor.milebex.R.color.fe)
        set(value) {
            field = value
            paintProgress.color = value
        }
    var indicatorColor = resources.getColor(cn.valvodor.milebex.R.color.sb_blue)
        set(value) {
            field = value
            paintIndicator.color = value
        }

    /**
     * Copied from the measured size in onSizeChanged and zero before that, so every helper-derived
     * length depends on layout having happened.
     */
    private var realWidth = 0
    private var realHeight = 0

    /**
     * 当前滑块位置
     */
    private var progressSize = 0f

    /**
     * Writes recompute progressSize for the current sliderProgress but do not call invalidate.
     */
    var maxProgress = 100
        set(value) {
            field = value
            calculateProgressSize()
        }

    @Suppress("PrivatePropertyName")
    companion object {
        /**
         * 从左到右
         */
        const val LEFT_RIGHT = 0

        /**
         * 从上到下
         */
        const val TOP_BOTTOM = 1

        /**
         * 从右到左
         */
        const val RIGHT_LEFT = 2

        /**
         * 从下到上
         */
        const val BOTTOM_TOP = 3
    }

    /**
     * Expected to be one of the four constants. Any other value matches no branch in the when
     * blocks, and onMeasure passes the specs through unchanged.
     */
    var sliderOrientation = LEFT_RIGHT
        set(value) {
            field = value
            calculateProgressSize()
        }
    /**
     * downX and downY keep the press point for tap detection. touchX and touchY keep the previous
     * event point, so each MOVE adds only the delta since the last event.
     */
    private var downX = 0f
    private var downY = 0f
    private var touchX = 0f
    private var touchY = 0f
    /**
     * True only while a gesture that began inside the track rectangle is in progress.
     */
    private var isDrag = false

    /**
     * Corner radius shared by the track and the fill, so the clipped fill keeps the track's
     * rounded start.
     */
    var progressRadius = resources.getDimension(R.dimen.dp_10)

    /**
     * Every write recomputes progressSize from this integer. Touch handling then restores the
     * unrounded dragged position, so slow drags still accumulate.
     */
    var sliderProgress = 0
        set(value) {
            field = value
            calculateProgressSize()
            invalidate()
        }

    var isShowIndicator = false
    /**
     * Position of the indicator line on the same 0..maxProgress scale. Writing it or
     * isShowIndicator does not trigger a redraw.
     */
    var indicatorProgress = 0
    var indicatorWidth = resources.getDimension(R.dimen.dp_2)
        set(value) {
            field = value
            paintIndicator.strokeWidth = value
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        isClickable = true
        val a = context.obtainStyledAttributes(
            attrs, com.valvodor.milebex.R.styleable.SBSliderView1, 0, 0
        )
        // Orientation and maximum are applied before the progress, so the progress setter divides
        // by the configured maximum. The size is still zero here, so onSizeChanged recomputes
        // progressSize later.
        sliderOrientation = a.getInt(com.valvodor.milebex.R.styleable.SBSliderView1_sb_sliderOrientation, LEFT_RIGHT)
        maxProgress = a.getInt(com.valvodor.milebex.R.styleable.SBSliderView1_sb_maxProgress, 100)
        sliderProgress = a.getInt(com.valvodor.milebex.R.styleable.SBSliderView1_sb_sliderProgress, 0)
        progressRadius =
            a.getDimension(com.valvodor.milebex.R.styleable.SBSliderView1_sb_progressRadius, resources.getDimension(R.dimen.dp_10))
        // Color attributes are read with getInt, which returns the packed ARGB value.
        bgColor = a.getInt(
            com.valvodor.milebex.R.styleable.SBSliderView1_sb_bgColor,
            resources.getColor(cn.valvodor.milebex.R.color.sb_divider)
        )
        progressColor = a.getInt(
            com.valvodor.milebex.R.styleable.SBSliderView1_sb_progressColor,
            resources.getColor(cn.valvodor.milebex.R.color.fe)
        )
        isShowIndicator = a.getBoolean(com.valvodor.milebex.R.styleable.SBSliderView1_sb_isShowIndicator, false)
        indicatorProgress = a.getInt(com.valvodor.milebex.R.styleable.SBSliderView1_sb_indicatorProgress, 0)
        indicatorColor = a.getInt(
            com.valvodor.milebex.R.styleable.SBSliderView1_sb_indicatorColor,
            resources.getColor(cn.valvodor.milebex.R.color.sb_blue)
        )
        indicatorWidth = a.getDimension(
            com.valvodor.milebex.R.styleable.SBSliderView1_sb_indicatorWidth,
            resources.getDimension(R.dimen.dp_2)
        )
        a.recycle()
        paintBg.strokeWidth = resources.getDimension(R.dimen.dp_1)
        paintBg.style = Paint.Style.FILL_AND_STROKE
        // The track paint carries a shadow drawn around the rounded track.
        paintBg.setShadowLayer(
            resources.getDimension(R.dimen.dp_8), 0f, 0f,
            resources.getColor(cn.valvodor.milebex.R.color.sb_shadow)
        )
        paintProgress.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the cross axis changes. For vertical orientations an AT_MOST width becomes exactly
        // defaultSize, and for horizontal ones the height does; EXACTLY and UNSPECIFIED specs pass
        // through.
        when (sliderOrientation) {
            TOP_BOTTOM -> {
                val widthMode = MeasureSpec.getMode(widthMeasureSpec)
                val w = if (widthMode == MeasureSpec.AT_MOST) {
                    MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
                } else {
                    widthMeasureSpec
                }
                super.onMeasure(w, heightMeasureSpec)
            }
            BOTTOM_TOP -> {
                val widthMode = MeasureSpec.getMode(widthMeasureSpec)
                val w = if (widthMode == MeasureSpec.AT_MOST) {
                    MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
                } else {
                    widthMeasureSpec
                }
                super.onMeasure(w, heightMeasureSpec)
            }
            LEFT_RIGHT -> {
                val heightMode = MeasureSpec.getMode(heightMeasureSpec)
                val h = if (heightMode == MeasureSpec.AT_MOST) {
                    MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
                } else {
                    heightMeasureSpec
                }
                super.onMeasure(widthMeasureSpec, h)
            }
            RIGHT_LEFT -> {
                val heightMode = MeasureSpec.getMode(heightMeasureSpec)
                val h = if (heightMode == MeasureSpec.AT_MOST) {
                    MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
                } else {
                    heightMeasureSpec
                }
                super.onMeasure(widthMeasureSpec, h)
            }
            else -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        realWidth = measuredWidth
        realHeight = measuredHeight
        // Rescales progressSize so the same sliderProgress fills the same fraction of the new
        // track length.
        calculateProgressSize()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Hit-tests against the rectangle saved by the last drawBg. A press outside the
                // track starts no drag and lets the parent keep intercepting.
                isDrag = rectFBg.contains(event.x, event.y)
                if (isDrag) {
                    downX = event.x
                    downY = event.y
                    touchX = event.x
                    touchY = event.y
                }
                // While dragging, this asks the parent not to intercept, so a scrolling container
                // does not take over the gesture.
                parent.requestDisallowInterceptTouchEvent(isDrag)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDrag) {
                    val offsetX = event.x - touchX
                    val offsetY = event.y - touchY
                    // Reversed orientations subtract the delta because their fill grows from the
                    // far edge. For example, in RIGHT_LEFT a 10 px move to the left adds 10 px of
                    // fill.
                    when (sliderOrientation) {
                        LEFT_RIGHT -> progressSize += offsetX
                        TOP_BOTTOM -> progressSize += offsetY
                        RIGHT_LEFT -> progressSize -= offsetX
                        BOTTOM_TOP -> progressSize -= offsetY
                    }
                    touchX = event.x
                    touchY = event.y
                    refreshProgressValue()
                }
                parent.requestDisallowInterceptTouchEvent(isDrag)
            }
            MotionEvent.ACTION_UP -> {
                // 点击
                if (event.x == downX && event.y == downY) {
                    when (sliderOrientation) {
                        // The fill becomes the distance from the fill's starting edge to the tap
                        // point, and refreshProgressValue then clamps it to the track.
                        LEFT_RIGHT -> progressSize = event.x - bgStart()
                        TOP_BOTTOM -> progressSize = event.y - bgTop()
                        RIGHT_LEFT -> progressSize = bgEnd() - event.x
                        BOTTOM_TOP -> progressSize = bgBottom() - event.y
                    }
                    refreshProgressValue()
                }
                isDrag = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                isDrag = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Because isClickable is set in the constructor, the default handler consumes the stream,
        // so MOVE and UP keep arriving after DOWN.
        return super.onTouchEvent(event)
    }

    /**
     * Maps sliderProgress to a pixel length along the main axis in float math. With realWidth 304
     * and shadowSize 2, bgWidth is 300, so progress 25 of 100 gives progressSize 75.
     */
    private fun calculateProgressSize() {
        when (sliderOrientation) {
            LEFT_RIGHT, RIGHT_LEFT -> {
                progressSize = bgWidth() * sliderProgress / maxProgress
            }
            TOP_BOTTOM, BOTTOM_TOP -> {
                progressSize = bgHeight() * sliderProgress / maxProgress
            }
        }
    }

    /**
     * Clamps the length to the track, truncates it to sliderProgress, and then restores the
     * clamped fractional length. Example: 80.7 px on a 300 px track with max 100 gives 26.9,
     * stored as 26. The setter resets progressSize to 78, and it then goes back to 80.7.
     */
    private fun refreshProgressValue() {
        val rawSize = progressSize
        when (sliderOrientation) {
            LEFT_RIGHT -> {
                progressSize = progressSize.coerceAtLeast(0f).coerceAtMost(bgWidth())
                sliderProgress = (progressSize / bgWidth() * maxProgress).toInt()
            }
            TOP_BOTTOM -> {
                progressSize = progressSize.coerceAtLeast(0f).coerceAtMost(bgHeight())
                sliderProgress = (progressSize / bgHeight() * maxProgress).toInt()
            }
            RIGHT_LEFT -> {
                progressSize = progressSize.coerceAtLeast(0f).coerceAtMost(bgWidth())
                sliderProgress = (progressSize / bgWidth() * maxProgress).toInt()
            }
            BOTTOM_TOP -> {
                progressSize = progressSize.coerceAtLeast(0f).coerceAtMost(bgHeight())
                sliderProgress = (progressSize / bgHeight() * maxProgress).toInt()
            }
        }
        progressSize = rawSize.coerceAtLeast(0f).coerceAtMost(
            if (sliderOrientation == TOP_BOTTOM || sliderOrientation == BOTTOM_TOP) bgHeight() else bgWidth()
        )
        // The listener fires on every call, even when the integer value did not change.
        progressListener?.invoke(sliderProgress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: drawBg sets rectFBg, and drawProgress reuses it as the shape of the fill.
        drawBg(canvas)
        drawProgress(canvas)
        if (isShowIndicator) {
            drawIndicator(canvas)
        }
    }

    /**
     * Along the main axis the track spans the view minus shadowSize at each end. Across it, it is
     * defaultSize thick, centered and inset by shadowSize. Example: realHeight 200, defaultSize 56
     * and shadowSize 2 give top 74 and bottom 126 in LEFT_RIGHT.
     */
    private fun drawBg(canvas: Canvas) {
        when (sliderOrientation) {
            LEFT_RIGHT -> {
                rectFBg.set(bgStart(), centerTop(), bgEnd(), centerBottom())
            }
            TOP_BOTTOM -> {
                rectFBg.set(centerLeft(), bgTop(), centerRight(), bgBottom())
            }
            RIGHT_LEFT -> {
                rectFBg.set(bgStart(), centerTop(), bgEnd(), centerBottom())
            }
            BOTTOM_TOP -> {
                rectFBg.set(centerLeft(), bgTop(), centerRight(), bgBottom())
            }
        }
        canvas.drawRoundRect(rectFBg, progressRadius, progressRadius, paintBg)
    }

    private fun drawProgress(canvas: Canvas) {
        // The fill is drawn from sliderProgress, not progressSize, so it snaps to whole steps
        // while the drag keeps its fractional position.
        val progressWidth = bgWidth() * sliderProgress / maxProgress
        val progressHeight = bgHeight() * sliderProgress / maxProgress

        when (sliderOrientation) {
            LEFT_RIGHT -> {
                rectFProgress.set(bgStart(), centerTop(), bgStart() + progressWidth, centerBottom())
            }
            TOP_BOTTOM -> {
                rectFProgress.set(centerLeft(), bgTop(), centerRight(), bgTop() + progressHeight)
            }
            RIGHT_LEFT -> {
                rectFProgress.set(bgEnd() - progressWidth, centerTop(), bgEnd(), centerBottom())
            }
            BOTTOM_TOP -> {
                rectFProgress.set(centerLeft(), bgBottom() - progressHeight, centerRight(), bgBottom())
            }
        }
        // The layer bounded by rectFProgress clips drawing to the fill's extent. Painting the
        // whole rounded track inside it gives a fill with the track's rounded start and a straight
        // cut at the progress edge.
        val saveCount = canvas.saveLayer(rectFProgress, null)
        canvas.drawRoundRect(rectFBg, progressRadius, progressRadius, paintProgress)
        canvas.restoreToCount(saveCount)
    }

    private fun drawIndicator(canvas: Canvas) {
        // Both offsets are computed, and each orientation uses only the one along its main axis.
        val indicatorX = bgWidth() * indicatorProgress / maxProgress
        val indicatorY = bgHeight() * indicatorProgress / maxProgress

        when (sliderOrientation) {
            // The line crosses the track at indicatorProgress, measured from the fill's starting
            // edge, with a stroke width that follows indicatorWidth.
            LEFT_RIGHT -> {
                val x = bgStart() + indicatorX
                canvas.drawLine(x, centerTop(), x, centerBottom(), paintIndicator)
            }
            TOP_BOTTOM -> {
                val y = bgTop() + indicatorY
                canvas.drawLine(centerLeft(), y, centerRight(), y, paintIndicator)
            }
            RIGHT_LEFT -> {
                val x = bgEnd() - indicatorX
                canvas.drawLine(x, centerTop(), x, centerBottom(), paintIndicator)
            }
            BOTTOM_TOP -> {
                val y = bgBottom() - indicatorY
                canvas.drawLine(centerLeft(), y, centerRight(), y, paintIndicator)
            }
        }
    }

    /**
     * 背景距离顶部
     */
    private fun bgTop() = shadowSize

    /**
     * 背景距离底部
     */
    private fun bgBottom() = realHeight - shadowSize

    /**
     * 背景距离开始位置
     */
    private fun bgStart() = shadowSize

    /**
     * 背景距离结束位置
     */
    private fun bgEnd() = realWidth - shadowSize

    /**
     * 背景宽度
     */
    private fun bgWidth() = realWidth - shadowSize * 2

    /**
     * 背景高度
     */
    private fun bgHeight() = realHeight - shadowSize * 2

    /**
     * 背景中心向右距离
     */
    private fun centerRight() = (realWidth + defaultSize) / 2 - shadowSize

    /**
     * 背景中心向左距离
     */
    private fun centerLeft() = (realWidth - defaultSize) / 2 + shadowSize

    /**
     * 背景中心向下距离
     */
    private fun centerBottom() = (realHeight + defaultSize) / 2 - shadowSize

    /**
     * 背景中心向上距离
     */
    private fun centerTop() = (realHeight - defaultSize) / 2 + shadowSize
}
