/*
 * Draws a horizontal track with a gradient fill, optional icons at both ends, an optional
 * indicator bar and an optional draggable thumb bitmap, and keeps the position as a 0..1 fraction
 * in mPercent. Attributes are read once during construction. onSizeChanged then works out the
 * track bounds, the gradient and the icon bitmaps, which onDraw reads on every frame. Touch
 * handling records the down point, lets horizontal moves past the touch slop update mPercent
 * through refreshProgress, and on release either routes a tap to the icon listener or reports the
 * final progress, always as mPercent times maxSliderNum rounded.
 */
package com.valvodor.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Xfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.milebex.ui.picker.seekbar.Utils
import com.valvodor.common.ext.resIdToDimens
import com.tuya.ota.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * attrs is kept as a property because initParams reads it again after the constructor chain.
 */
class RCTSlider(context: Context, val attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * mStart, mTop and mEnd come from padding, and mWidth is mEnd minus mStart; initWidthAndHeight
     * sets them all.
     */
    var mHeight = 0f
    var mWidth = 0f
    var mEnd = 0f
    var mStart = 0f
    var mTop = 0f
    var mRadius = 20f
    /**
     * Fraction of the track that is filled, kept between 0 and 1 by refreshProgress and
     * setProgress.
     */
    var mPercent = 0f
    /**
     * Right x of the fill, recomputed on each onDraw and used to place the indicator.
     */
    var mPrgEnd = 0f
    var mIndicatorMargin = 8f
    var mIndicatorWidth = 4f
    /**
     * A value of 0 means half the track height, resolved in initWidthAndHeight.
     */
    var mIndicatorHeight = 0f

    private var mColorStart = Color.BLUE
    /**
     * initParams always assigns a color here, so after construction it is never null. White
     * selects the two-stop gradient.
     */
    private var mColorCenter: Int? = null
    private var mColorEnd = Color.GREEN
    private var mColorBg = Color.LTGRAY
    private var mColorIndicator = Color.WHITE

    //拖动点显示  默认不显示
    var isShowIndicator = false


    /**
     * 设置背景填充  默认非填充：false
     */
    var prBgMatchParent = false

    /**
     * Each drawable has a bitmap twin. Bitmaps are only built in initSliderDrawable, so a drawable
     * assigned after layout is not drawn until the next size change.
     */
    var sliderRsc: Drawable? = null
    var sliderRscB: Bitmap? = null
    var sliderIcon: Drawable? = null
    var sliderIconB: Bitmap? = null
    var sliderEndIcon: Drawable? = null
    var sliderEndIconB: Bitmap? = null

    /**
     * Icon side length in pixels, truncated to a whole number.
     */
    private var sliderIconH = resIdToDimens(R.dimen.dp_20).toInt().toFloat()
    private var sliderEndIconH = resIdToDimens(R.dimen.dp_20).toInt().toFloat()
    private var iconPadding = resIdToDimens(R.dimen.dp_18)
    var downX = 0f
    var downY = 0f
    private val touchSlop: Int
    var onClickEnable = false
    /**
     * Center x of the thumb in track coordinates, or -1 while no thumb bitmap exists.
     */
    var sliderRscEventx = -1f

    private lateinit var mLinearGradient: LinearGradient
    /**
     * SRC_IN keeps the gradient only where the rounded background was already drawn, so the fill
     * takes the background's rounded ends.
     */
    private var mXfermode: Xfermode? = null


    private var mPaint = Paint()

    private var maxSliderNum = 100

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        initParams()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
        mXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }


    /**
     * 获取自定义属性参数
     */
    fun initParams() {
        // Attributes are read by index from the RCTSlider styleable array, and the TypedArray is
        // recycled once all values are taken.
        val ta = context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.RCTSlider)
        mRadius = ta.getDimension(2, 30f)

        mIndicatorMargin = ta.getDimension(11, 8f)
        mIndicatorWidth = ta.getDimension(12, 4f)
        mIndicatorHeight = ta.getDimension(10, 0f)

        mColorStart = ta.getColor(17, Color.parseColor("#0083F6"))
        mColorCenter = ta.getColor(1, Color.WHITE)
        mColorEnd = ta.getColor(3, Color.parseColor("#74ECFF"))
        mColorBg = ta.getColor(0, Color.parseColor("#F1F1F1"))

        mColorIndicator = ta.getColor(9, Color.parseColor("#FFFFFF"))
        mPercent = ta.getFloat(14, 0f)
        sliderIcon = ta.getDrawable(6)
        sliderIconH = ta.getDimension(7, resIdToDimens(R.dimen.dp_20).toInt().toFloat())

        sliderEndIcon = ta.getDrawable(4)
        sliderEndIconH = ta.getDimension(5, resIdToDimens(R.dimen.dp_20).toInt().toFloat())

        iconPadding = ta.getDimension(8, resIdToDimens(R.dimen.dp_18).toInt().toFloat())

        prBgMatchParent = ta.getBoolean(15, false)

        sliderRsc = ta.getDrawable(16)

        isShowIndicator = ta.getBoolean(13, false)
        ta.recycle()
        // Puts this view on a software layer, so the saveLayer and SRC_IN blending in onDraw run
        // on the software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The clamp overwrites the field, so a later, taller size does not bring back the
        // configured icon size.
        if (sliderIconH > height) {
            sliderIconH = height.toFloat()
        }
        if (sliderEndIconH > height) {
            sliderEndIconH = height.toFloat()
        }
        initWidthAndHeight(w, h)
        initSliderDrawable(w, h)
    }


    private fun initSliderDrawable(w: Int, h: Int) {
        sliderIcon?.let {
            sliderIconB = Utils.drawableToBitmap(sliderIconH.toInt(), sliderIconH.toInt(), it)
        }
        sliderEndIcon?.let {
            sliderEndIconB = Utils.drawableToBitmap(sliderEndIconH.toInt(), sliderEndIconH.toInt(), it)
        }
        sliderRsc?.let {
            // The thumb bitmap is a square whose side is the full view height h.
            sliderRscB = Utils.drawableToBitmap(h, h, it)
            // Centers the thumb for the current fraction. For example, with mPercent 0.5, mWidth
            // 400 and a 40 px thumb, the center is 0.5 * 360 + 20 = 200.
            sliderRscEventx = mPercent * (mWidth - sliderRscB!!.width) + sliderRscB!!.width / 2
        }
    }


    fun initWidthAndHeight(w: Int, h: Int) {
        mStart = paddingStart.toFloat()
        mTop = paddingTop.toFloat()
        mEnd = measuredWidth - paddingRight.toFloat()
        mWidth = (mEnd - mStart)
        mHeight = measuredHeight - paddingTop.toFloat() - paddingBottom
        initProgressDrawable()
        mPaint.strokeWidth = mHeight
        // With a track height of 40 and no indicator height set, the indicator becomes 20 tall.
        mIndicatorHeight = if (mIndicatorHeight == 0f) {
            (mHeight / 2).toFloat()
        } else {
            mIndicatorHeight
        }
    }

    /**
     * 进度条颜色，线性渐变色
     */
    private fun initProgressDrawable() {
        // A white center, which is also the default, gives a start-to-end gradient. Any other
        // color gives three stops at 0, 0.5 and 1. Both run diagonally across the whole view.
        if (mColorCenter != null && (mColorCenter != null
                        && mColorCenter == Color.WHITE
                        )
        ) {
            mLinearGradient = LinearGradient(
                0f, 0f, this.width.toFloat(), this.height.toFloat(),
                intArrayOf(mColorStart, mColorEnd), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
            )
        } else {
            mLinearGradient = LinearGradient(
                0f, 0f, this.width.toFloat(), this.height.toFloat(),
                intArrayOf(mColorStart, mColorCenter!!, mColorEnd), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An offscreen layer makes SRC_IN blend only against the background drawn inside it, not
        // against whatever lies under the view.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        mPaint.shader = null
        mPaint.color = mColorBg
        canvas.drawRoundRect(mStart, mTop, mEnd, mHeight, mRadius, mRadius, mPaint)

        mPaint.xfermode = mXfermode
        mPaint.shader = mLinearGradient
        // For example, mWidth 300, mStart 10 and mPercent 0.4 end the fill at 130. With
        // prBgMatchParent the fill ends at mWidth, whatever the progress.
        mPrgEnd = if (!prBgMatchParent) mWidth * mPercent + mStart else mWidth
        canvas.drawRect(mStart, mTop, mPrgEnd, mHeight, mPaint)
        mPaint.xfermode = null
        canvas.restoreToCount(count)

        if (isShowIndicator) {
            mPaint.shader = null
            mPaint.color = mColorIndicator

            // The bar sits mIndicatorMargin to the left of the fill end and is centered
            // vertically. With mHeight 40 and an indicator 20 tall, it spans y 10 to 30.
            canvas.drawRoundRect((mPrgEnd - mIndicatorMargin - mIndicatorWidth), (mHeight - mIndicatorHeight) / 2, (mPrgEnd - mIndicatorMargin), mHeight - (mHeight - mIndicatorHeight) / 2, mIndicatorWidth / 2, mIndicatorWidth / 2, mPaint)

            Log.d("RCTSlider", "top = ${(mHeight - mIndicatorHeight) / 2}, bottom = ${mHeight - (mHeight - mIndicatorHeight) / 2}, mHeight = $mHeight, mIndicatorHeigh${mIndicatorHeight}")
        }
        if (sliderIconB != null) {

            val f1 = iconPadding
            // Both icons are centered vertically in the view. The right edge uses the bitmap
            // height because the bitmap is square.
            val f2 = (height - sliderIconH) / 2
            sliderIconB?.let {
                val f3 = f1 + it.height
                val f4 = (height + sliderIconH) / 2
                val rectf = RectF(f1, f2, f3, f4)
                canvas.drawBitmap(it, null, rectf, null)
            }

        }
        if (sliderEndIconB != null) {
            // The end icon is right-aligned, inset by iconPadding.
            val f1 = width - sliderEndIconH - iconPadding
            val f2 = (height - sliderEndIconH) / 2
            val f3 = width - iconPadding
            val f4 = (height + sliderEndIconH) / 2

            val rectf = RectF(f1, f2, f3, f4)
            canvas.drawBitmap(sliderEndIconB!!, null, rectf, null)

        }

        if (sliderRscB != null) {
            val icon = sliderRscB
            // The thumb is drawn from its center minus half its width, shifted by mStart, clamped
            // at 0 and drawn from the top of the view.
            var startX = sliderRscEventx - (icon!!.width / 2) + mStart
            if (startX < 0) {
                startX = 0f
            }
            val startY = 0f

            canvas.drawBitmap(icon, startX, startY, null)
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled slider still consumes every event, so nothing reaches parent views.
        if (!this.isEnabled) {
            return true
        }
        when (event!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging starts only after horizontal travel exceeds the touch slop, and only
                // while onClickEnable is false.
                if (!this.onClickEnable && abs(downX - event.x) > touchSlop) {
                    refreshProgress(event)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!this.isEnabled) {
                    return true
                }
                // A release counts as a tap only when both axes stay under the slop and an icon
                // listener is set. Any other release, with or without a drag, reports
                // onProgressChanged.
                if (abs(downX - event.x) < touchSlop && abs(downY - event.y) < touchSlop && onIconClickL != null) {
                    onIconClickL?.run {
                        // ① icon点击处理
                        if (event.x > 0 && event.x < (if (sliderIconB != null) iconPadding + sliderIconB!!.width else iconPadding)) {
                            onIconClickL?.onIconClick()
                        }
                        if (event.x < width && event.x > width - (if (sliderEndIconB != null) sliderEndIconB!!.width else 0) - iconPadding) {
                            onIconClickL?.onEndIconClick()
                        }
                    }
                } else {
                    mOnProgressListener?.let {
                        it.onProgressChanged(this, (mPercent * maxSliderNum).roundToInt())
                    }
                }
                performClick()

                invalidate()
                // The down point is reset so the next gesture starts fresh.
                downX = 0f
                downY = 0f
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture performs a click on the root view rather than on this view.
                rootView.performClick()
                invalidate()
                downX = 0f
                downY = 0f
            }
        }
        return true
    }

    private fun refreshProgress(event: MotionEvent) {
        if (!this.isEnabled) {
            return
        }
        if (sliderRscB != null) {
            // Keeps the thumb center between half the thumb width and mWidth minus half, so the
            // thumb never leaves the track.
            if (event.x < sliderRscB!!.width / 2) {
                sliderRscEventx = (sliderRscB!!.width / 2).toFloat()
            } else {
                if (event.x > mWidth - sliderRscB!!.width / 2) {
                    sliderRscEventx = mWidth - (sliderRscB!!.width / 2)
                } else {
                    sliderRscEventx = event.x
                }
            }
            // With a 40 px thumb, mWidth 400 and a center of 200, the fraction is (200 - 20) / 360
            // = 0.5.
            mPercent = (sliderRscEventx - sliderRscB!!.width / 2) / (mWidth - sliderRscB!!.width)
        } else {
            // Without a thumb, x is taken from the track start and then clamped to 0..1 below.
            mPercent = (event.x - mStart) / mWidth
        }

        if (mPercent > 1f)
            mPercent = 1f
        if (mPercent < 0f)
            mPercent = 0f
        mOnProgressListener?.let {
            // onProgressChanging fires on every accepted move, while onProgressChanged fires only
            // on release.
            it.onProgressChanging(this, (mPercent * maxSliderNum).roundToInt())
        }
        invalidate()
    }

    /**
     *设置自定义进度条大小
     */
    fun setSize(width: Int, height: Int) {
        // The existing layout params are changed in place, so the view must already have them.
        // Reassigning them requests a new layout.
        val params = layoutParams
        params.width = width
        params.height = height
        layoutParams = params
    }

    /**
     * 进度条颜色，背景颜色
     */
    fun setBgColor(colorBg: Int) {
        // No invalidate here, so the new color appears on the next redraw. setRadius behaves the
        // same way.
        this.mColorBg = colorBg
    }

    /**
     *进度条渐变色，起始色，结束色
     */
    fun setProgressColor(colorStart: Int, colorEnd: Int) {
        this.mColorStart = colorStart
        this.mColorEnd = colorEnd
        // Rebuilds the gradient right away, using the view's current width and height.
        initProgressDrawable()
    }

    /**
     *进度条渐变色，起始色，中间色，结束色
     */
    fun setProgressColor(colorStart: Int, colorCenter: Int, colorEnd: Int) {
        this.mColorStart = colorStart
        this.mColorCenter = colorCenter
        this.mColorEnd = colorEnd
        initProgressDrawable()
    }

    /**
     * 设置进度条圆角大小（相同）
     */
    fun setRadius(radius: Float) {
        mRadius = radius
    }


    /**
     * 设置当前slider的值
     *
     * @param progress const int
     */
    fun setProgress(progress: Int) {
        // With max 100, an input of 150 gives a fraction of 1.0 and an input of -5 gives 0.
        val p = when {
            progress < 0 -> 0
            progress > maxSliderNum -> maxSliderNum
            else -> progress
        }
        mPercent = p.toFloat() / maxSliderNum
        sliderRscB?.run {
            // Uses the same centering formula as initSliderDrawable, so the thumb follows the new
            // fraction.
            sliderRscEventx = mPercent * (mWidth - sliderRscB!!.width) + sliderRscB!!.width / 2
        }
        invalidate()
    }

    /**
     * 设置slider的最大值
     *
     * @param maxNum const int
     */
    fun setMaxSliderNum(maxNum: Int) {
        // A non-positive max falls back to 100. mPercent is not rescaled, so a fraction of 0.5
        // reads as 100 after the max changes from 100 to 200.
        if (maxNum <= 0) {
            maxSliderNum = 100
            return
        }
        maxSliderNum = maxNum
    }

    /**
     * @return 获取进度
     */
    fun getProgress(): Int {
        // This rounds, as the listeners do. With mPercent 0.996 and max 100, both give 100.
        return (mPercent * maxSliderNum).roundToInt()
    }


    /**
     * 设置点击事件开关
     */
    fun setOnclickEnable(isEnable: Boolean) {
        // When true, dragging is ignored, but release handling and taps still run.
        this.onClickEnable = isEnable
    }

    //进度变化事件
    private var mOnProgressListener: OnProgressChangeListener? = null

    //设置监听
    fun setOnProgressListener(listener: OnProgressChangeListener?) {
        this.mOnProgressListener = listener
    }

    interface OnProgressChangeListener {
        fun onProgressChanging(view: RCTSlider, progress: Int)

        fun onProgressChanged(view: RCTSlider, progress: Int)
    }

    interface IconClickListener {
        fun onIconClick()
        fun onEndIconClick()
    }

    /**
     * Consulted only on ACTION_UP when the release counts as a tap.
     */
    private var onIconClickL: IconClickListener? = null

    fun setIconClickListener(listener: IconClickListener) {
        onIconClickL = listener
    }

    private fun loge(txt: String) {
        Log.e("RCTSlider", txt)
    }
}
