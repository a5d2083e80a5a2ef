/*
 * Draws a horizontal progress bar: a rectangle in the slide colour, filled from the padded start
 * or end edge in proportion to mPercent (0 to 1). Attributes from the BulbSlider styleable set the
 * initial colours, direction and percent. onSizeChanged then derives the padded bounds that onDraw
 * and refreshProgress both rely on. The view takes no touches itself. A caller feeds motion events
 * to refreshProgress, which updates mPercent and reports 0–100 to the listener, and calls
 * onSliderUp on release to report the final value.
 */
package com.valvodor.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.valvodor.milebex.R

class BulbSlider @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) : View(context, attrs) {


    // ---------------------------------------设置参数 -------------------
    // 是否左往右滑动
    var mIsLeftToRight: Boolean = false
    // 滑块圆角半径
    private var mRadius: Float = 0f
    // 滑块颜色
    private var mSlideColor = 0
    // 背景颜色
    private var mColorBg = 0
    // 进度百分比
    var mPercent: Float = 0f
    // 画笔
    private var mPaint: Paint = Paint()

    // ------------------------------------------------------------------

    var mWidth = 0f
    var mHeight = 0f
    var mTop = 0f
    private var mXfermode: Xfermode? = null
    private var mLinearGradient: LinearGradient? = null
    private var mOnProgressListener: OnProgressChangeListener? = null
    private var mPrgEnd = 0f
    var mStart = 0f
    var mEnd = 0f
    var slideW = 0f // 宽度
    var slideH = 0f // 高度

    /**
     * The hard-coded values here are overwritten by initParams, and mPaint is replaced after it.
     * Only anti-aliasing, the round cap and the transfer mode set below survive.
     */
    init {
        mIsLeftToRight = true
        mRadius = 20F
        mSlideColor = Color.parseColor("#FFFACD")
        mColorBg = Color.LTGRAY
        mPaint = Paint()
        initParams()
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
        mXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    fun initParams() {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BulbSlider)
        // 属性下标：0 背景色，1 滑块颜色，2 圆角半径，3 是否左往右，4 进度百分比
        mRadius = typedArray.getDimension(2, 30f)
        mSlideColor = typedArray.getColor(1, Color.parseColor("#FFFACD"))
        mColorBg = typedArray.getColor(0, Color.parseColor("#ffffff"))
        mIsLeftToRight = typedArray.getBoolean(3, false)
        mPercent = typedArray.getFloat(4, 0f)
        typedArray.recycle()
        // Forces software rendering for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initWidthAndHeight(w, h)
    }

    /**
     * Bounds come from the measured size minus padding. For example, a width of 300 with 10
     * padding on each side gives mStart 10, mEnd 290 and mWidth 280.
     */
    fun initWidthAndHeight(w: Int, h: Int) {
        mStart = paddingStart.toFloat()
        mTop = paddingTop.toFloat()
        mEnd = measuredWidth.toFloat() - paddingRight
        mWidth = mEnd - mStart
        mHeight = measuredHeight - paddingTop - paddingBottom.toFloat()
        mLinearGradient = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            intArrayOf(mSlideColor, mSlideColor),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        mPaint.strokeWidth = mHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.saveLayer(0f, 0f, mEnd, mTop + mHeight, null, Canvas.ALL_SAVE_FLAG)
        mPaint.color = mSlideColor
        if (mIsLeftToRight) {
            // Left-to-right fills from mStart: mPercent 0.25 with mWidth 280 and mStart 10 gives
            // mPrgEnd 80, filling 10 to 80.
            mPrgEnd = mPercent * mWidth + mStart
            canvas.drawRect(mStart, mTop, mPrgEnd, mTop + mHeight, mPaint)
        } else {
            // Right-to-left fills back from mEnd: the same numbers give 280 - 70 + 10 = 220,
            // filling 220 to 290.
            mPrgEnd =
                mWidth - mPercent * mWidth + mStart
            canvas.drawRect(mPrgEnd, mTop, mEnd, mTop + mHeight, mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With a default of 0, an AT_MOST or EXACTLY spec yields its full size and UNSPECIFIED
        // yields 0, so wrap_content takes all the available space.
        slideW = getDefaultSize(0, widthMeasureSpec).toFloat()
        slideH = getDefaultSize(0, heightMeasureSpec).toFloat()
        setMeasuredDimension(slideW.toInt(), slideH.toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false means this view never consumes touches, so refreshProgress and
        // onSliderUp must be driven from outside.
        return false
    }

    fun refreshProgress(event: MotionEvent) {
        // Maps the touch x into the padded width: x 150 with mStart 10 and mWidth 280 gives 0.5.
        // Points past either end clamp to 1 or 0 below.
        mPercent = (event.x - mStart) / mWidth // 计算实时百分比
        if (mPercent > 1) {
            mPercent = 1f
        }
        if (mPercent < 0) {
            mPercent = 0f
        }
        // The value is inverted so that it measures fill from the right edge, matching the
        // right-to-left branch of onDraw.
        if (!mIsLeftToRight) {
            mPercent = 1 - mPercent
        }
        if (mOnProgressListener != null) {
            // The listener gets a whole percent, truncated, so 0.507 reports 50.
            mOnProgressListener!!.onProgressChange((mPercent * 100).toInt())
        }
        invalidate()
    }

    /**
     * Needs the view to already have layout params, because they are modified in place and set
     * back.
     */
    fun setSize(width: Int, height: Int) {
        val layoutParams =
            layoutParams
        layoutParams.width = width
        layoutParams.height = height
        setLayoutParams(layoutParams)
    }

    /**
     * Only stores the colour with no invalidate, so it appears on the next redraw.
     */
    fun setProgressColor(sliderColor: Int) {
        mSlideColor = sliderColor
    }

    fun setRadius(radius: Float) {
        mRadius = radius
    }

    fun setIsLeftToRight(isLeftStart: Boolean) {
        mIsLeftToRight = isLeftStart
    }

    // 设置进度
    fun setProgress(progress: Int) {
        // Ignored while disabled. Progress maps to a percent by dividing by 100 with no clamping.
        if (!isEnabled) return
        mPercent = progress / 100f
        invalidate()
    }

    fun clearProgress() {
        mPercent = 0f
        invalidate()
    }

    /**
     * Ignored while disabled. Sets the final percent, reports it through onProgressStop, then
     * redraws.
     */
    fun onSliderUp(progress: Int) {
        if (!isEnabled) return
        mPercent = progress / 100f
        if (mOnProgressListener != null) {
            mOnProgressListener!!.onProgressStop((mPercent * 100).toInt())
        }
        invalidate()
    }

    /**
     * Converts the 0–1 fraction back to a whole percent, truncating toward zero.
     */
    fun getProgress(): Int {
        return (mPercent * 100).toInt()
    }

    fun setOnProgressListener(listener: OnProgressChangeListener?) {
        mOnProgressListener = listener
    }

    interface OnProgressChangeListener {
        // 拖动过程
        fun onProgressChange(progress: Int)

        // 松开的时候
        fun onProgressStop(progress: Int)
    }
}
