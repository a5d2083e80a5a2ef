/*
 * A horizontal slider view that draws a rounded track, fills it with a gradient up to the current
 * fraction, and can add an indicator bar, a square thumb bitmap with a grey cover to its right,
 * start and end labels, and side icons. Styled attributes are read once at construction.
 * onSizeChanged must run before drawing, because it computes the geometry, the gradient shader and
 * the bitmaps that onDraw uses. mPercent is the shared state, a fraction from 0 to 1. Dragging,
 * setProgress and layout update it, and every reported value is startPoint + mPercent *
 * maxSliderNum, rounded.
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
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Xfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import cn.valvodor.milebex.R

import com.milebex.ui.picker.seekbar.Utils
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px

import kotlin.math.roundToInt

/**
 * 自定义View: 带滑标的进度条, 可设置背景色、选中的进度条色、进度滑标等;
 */

class Humi2RCTSlider @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * 线的宽度
     */
    var mHeight: Float = 0.toFloat()
    /**
     * Track length in pixels, computed as mEnd - mStart in initWidthAndHeight.
     */
    var mWidth: Float = 0.toFloat()
    /**
     * Corner radius used for the background rect and the thumb cover. The 20f set in init is
     * overwritten by initParams, where the attribute default is 30.
     */
    var mRadius: Float = 0.toFloat()

    /**
     * 线的两个端点
     */
    var mStart: Float = 0.toFloat()
    /**
     * Right end of the track, computed as measuredWidth minus paddingRight.
     */
    var mEnd: Float = 0.toFloat()

    /**
     * 距离顶部的距离
     */
    var mTop: Float = 0.toFloat()

    /**
     * 按百分比设置进度
     * 范围为0~1;
     * 计算方式为：(进度-startPoint)/maxSliderNum
     */
    var mPercent: Float = 0.toFloat()


    /**
     * 进度条结束的X坐标
     * 起始坐标为 mStart,因此，宽度可计算为：
     * 宽度 =  mPrgEnd - mStart;
     */
    var mPrgEnd: Float = 0.toFloat()

    /**
     * Assigned only in initProgressDrawable, which runs from onSizeChanged before the first onDraw
     * that reads it.
     */
    private lateinit var mLinearGradient: LinearGradient

    /**
     * 颜色
     * 开始的颜色
     * 中间的颜色
     * 结束的颜色
     * 背景色
     * 指示器的颜色
     */
    private var mColorStart: Int = Color.BLUE
    private var mColorEnd: Int = Color.GREEN

    /**
     * 进度条的背景色
     */
    private var mColorBg: Int = Color.LTGRAY
    /**
     * initParams reads this with default -1, which equals Color.WHITE. A layout that does not set
     * colorcenter therefore gets the two-color gradient.
     */
    private var mColorCenter: Int? = null
    private var mColorIndicator: Int = Color.WHITE
    /**
     * Fill color of the cover rect that hides the fill to the right of the thumb. subPaint uses
     * this color.
     */
    private var subBg:Int =0
    private var subPaint: Paint? =null

    /**
     * 是否显示指示器
     */
    var isShowIndicator: Boolean = false
    private var textPaint: Paint? =null


    /**
     * Drawable from the slidericon attribute. It is rasterized into sliderIconB as a
     * sliderIconH-sized square on each size change.
     */
    var sliderIcon: Drawable? = null
    var sliderIconB: Bitmap? =null
    /**
     * 进度条icon的长与宽
     */
    private var sliderIconH: Float = 0.toFloat()
    /**
     * 进度条结尾icon的长与宽
     */
    private var sliderEndIconH: Float = 0.toFloat()
    var sliderEndIcon: Drawable? =null
    var sliderEndIconB: Bitmap? =null

    /**
     * 两边图标的间隔
     */
    private var iconPadding: Float = 0.toFloat()

    /**
     * 是否刷新整个进度条的背景
     */
    var prBgMatchParent: Boolean = false
    /**
     * Thumb drawable from the sliderrsc attribute. It is rasterized into sliderRscB as an h by h
     * square, so the thumb is as tall as the whole view.
     */
    var sliderRsc: Drawable? =null
    var sliderRscB:Bitmap?=null
    /**
     * -1 means no position yet. Until a drag, setProgress or a layout pass sets it, the thumb is drawn from x =
     * -1 - w/2 + mStart.
     */
    var sliderRscEventx:Float=-1f;


    /**
     * 进度条的滚标高度
     * 类型：float
     * 默认：height的一半
     */
    var mIndicatorHeight: Float = 0.toFloat()
    /**
     * Gap in pixels between the end of the fill and the right edge of the indicator bar.
     */
    var mIndicatorMargin: Float = 8f
    /**
     * 进度滑标的宽度
     * 类型：float
     * 默认：4
     */
    var mIndicatorWidth: Float = 4f

    /**
     * Receives onProgressChanging while dragging and onProgressChanged on release.
     */
    private var mOnProgressListener: OnProgressChangeListener? = null


    /**
     * 进度条的起始点
     * 语句：val realProcess=  (startpoint+mPercent*Maxslidernum).roundToInt()
     * default 0
     * */
    private var startPoint: Int=0
    /**
     * 滑块到右滑动的距离
     * 语句：val realProcess=  (startpoint+mPercent*Maxslidernum).roundToInt()
     * default 100
     * */
    private var maxSliderNum: Int = 0

    /**
     * System touch slop. A drag starts only after the horizontal move exceeds it, and a release
     * counts as a tap only while both axes stay under it.
     */
    private val touchSlop: Int
    /**
     * 为true时拖动不更新进度
     * 默认false
     */
    var onClickEnable: Boolean = false

    /**
     * 画笔
     */
    private var mPaint: Paint

    /**
     * Down coordinates of the current gesture. Both are reset to 0 on ACTION_UP and ACTION_CANCEL.
     */
    var downX: Float = 0.toFloat()
    var downY: Float = 0.toFloat()

    /**
     * SRC_IN keeps the source only where the destination already has pixels. It clips the gradient
     * fill to the rounded background.
     */
    private var mXfermode: Xfermode? = null
    private var onIconClickL: IconClickListener? = null
    interface OnProgressChangeListener {
        /**
         * 进度监听，但不是滑动过程中;
         *
         * @param slider  自定义Seekbar
         * @param progress 当前进度
         *
         * */
        fun onProgressChanged(slider: Humi2RCTSlider, progress: Int)

        /**
         * 当滑块正在滑动过程中
         */
        fun onProgressChanging(slider: Humi2RCTSlider, progress: Int)
    }

    /**
     * @desc 针对左右两边滑块icon的点击事件Listener
     */
    interface IconClickListener {

        fun onIconClick()

        fun onEndIconClick()
    }
    /**
     * Order matters. The resource-based sizes and radius set first are defaults that initParams
     * overwrites from attributes. mPaint is then created again and configured after initParams.
     * maxSliderNum starts at 100.
     */
    init {
        subBg = resIdToColor(R.color.color_ebeef4);
        subPaint =  Paint()
        textPaint =  Paint()
        // toInt truncates the dimension to whole pixels before it is stored back as a float.
        sliderIconH = resIdToDimens(com.tuya.ota.R.dimen.dp_20).toInt().toFloat();
        sliderEndIconH = resIdToDimens(com.tuya.ota.R.dimen.dp_20).toInt().toFloat();

        iconPadding = resIdToDimens(com.tuya.ota.R.dimen.dp_18)
        /**
         * 默认配置
         */
        mRadius = 20f
        sliderRscEventx=-1f;

        mPaint = Paint()
        maxSliderNum=100;
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        initParams()
        //MODE of saturation and alpha-->SRC_IN：取两层绘制交集。显示上层;
        /**
         * 初始化画笔和Xfermode
         */
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
        mXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        subPaint = Paint()
        subPaint?.isAntiAlias = true
        subPaint?.strokeCap = Paint.Cap.ROUND
        subPaint?.color=subBg
        textPaint!!.style = Paint.Style.FILL
        textPaint!!.setTextAlign(Paint.Align.CENTER);
        textPaint!!.setTextSize(resIdToDimens(com.tuya.ota.R.dimen.sp_14))
    }
    /**
     * 动态配置控件的属性
     */
    fun initParams() {
        // A null attrs gives every lookup below its default value.
        val array = getContext().obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.RCTSlider)

        mRadius = array.getDimension(com.valvodor.milebex.R.styleable.RCTSlider_brradius, 30f)
        mIndicatorMargin=array.getDimension(com.valvodor.milebex.R.styleable.RCTSlider_indicatormargin, 8f);
        mIndicatorWidth = array.getDimension(com.valvodor.milebex.R.styleable.RCTSlider_indicatorwidth, 4f)
        mIndicatorHeight = array.getDimension(com.valvodor.milebex.R.styleable.RCTSlider_indicatorheight, 0f)

        /**
         * 用户默认值时，color使用默认渐变色
         */
        mColorStart = array.getColor(com.valvodor.milebex.R.styleable.RCTSlider_colorstart, Color.parseColor("#0083F6"))
        mColorCenter = array.getColor(com.valvodor.milebex.R.styleable.RCTSlider_colorcenter, -1)
        mColorEnd = array.getColor(com.valvodor.milebex.R.styleable.RCTSlider_colorend, Color.parseColor("#74ECFF"))
        mColorBg = array.getColor(com.valvodor.milebex.R.styleable.RCTSlider_colorbg, Color.parseColor("#F1F1F1"))
        mColorIndicator = array.getColor(com.valvodor.milebex.R.styleable.RCTSlider_colorindicator, Color.parseColor("#FFFFFF"))

        // Read as given. This is not clamped to 0..1 here.
        mPercent = array.getFloat(com.valvodor.milebex.R.styleable.RCTSlider_currentpercent, 0f)

        sliderIcon = array.getDrawable(com.valvodor.milebex.R.styleable.RCTSlider_slidericon)
        sliderIconH = array.getDimension(com.valvodor.milebex.R.styleable.RCTSlider_slidericonh, resIdToDimens(com.tuya.ota.R.dimen.dp_20).toInt().toFloat())

        sliderEndIcon = array.getDrawable(com.valvodor.milebex.R.styleable.RCTSlider_sliderendicon)
        sliderEndIconH = array.getDimension(com.valvodor.milebex.R.styleable.RCTSlider_sliderendiconh, resIdToDimens(com.tuya.ota.R.dimen.dp_20).toInt().toFloat())

        iconPadding = array.getDimension(com.valvodor.milebex.R.styleable.RCTSlider_iconpadding, resIdToDimens(com.tuya.ota.R.dimen.dp_18).toInt().toFloat())

        prBgMatchParent = array.getBoolean(com.valvodor.milebex.R.styleable.RCTSlider_processbgmatchparent, false)

        sliderRsc=array.getDrawable(com.valvodor.milebex.R.styleable.RCTSlider_sliderrsc);


        isShowIndicator = array.getBoolean(com.valvodor.milebex.R.styleable.RCTSlider_showindicator, false)


        array.recycle()
        // Draws this view in a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 当相应事件发生时，initWidthAndHeight重新对mWidth、mHeight、mStart、mEnd
     * 等变量进行初始化赋值。
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // ICONSIZE过大时,icon不可见异常
        if (sliderIconH > getHeight()) {
            // Icon sizes are capped to the view height so the square bitmaps fit vertically.
            sliderIconH = getHeight().toFloat()
        }
        if (sliderEndIconH > getHeight()) {
            sliderEndIconH = getHeight().toFloat()
        }
        // Geometry is computed before the bitmaps are built, and the thumb is positioned only
        // after its bitmap exists.
        initWidthAndHeight(w, h);
        initSliderDrawable(w,h)
        sliderRscB?.let {
            // Thumb center from mPercent. With mWidth 300, a 40px thumb and mPercent 0.5: 0.5*260
            // + 20 = 150. width/2 is integer division.
            sliderRscEventx = mPercent * (mWidth - it.width) + it.width / 2
        }
    }

    private fun initSliderDrawable(w: Int, h: Int) {
        sliderIcon?.let {
            // Bitmaps are rebuilt on every size change, using the current clamped icon sizes.
            sliderIconB = Utils.drawableToBitmap(sliderIconH.toInt(), sliderIconH.toInt(), it)
        }
        sliderEndIcon?.let {
            sliderEndIconB = Utils.drawableToBitmap(sliderEndIconH.toInt(), sliderEndIconH.toInt(), it)
        }
        sliderRsc?.let {
            sliderRscB = Utils.drawableToBitmap(h, h, it)
        }

    }

    fun initWidthAndHeight(w: Int, h: Int) {
        mStart = paddingStart.toFloat()
        mTop = paddingTop.toFloat()
        // With measuredHeight 60 and vertical padding 10 and 10, mHeight below becomes 40. That
        // sets the stroke width and, when unset, the default indicator height of 20.
        mEnd = (measuredWidth - paddingRight).toFloat()
        /**
         * 横向线的高度实际上在这里表现为宽度
         * 这里的宽度由两周的padding去除
         */
        mWidth = mEnd - mStart
        mHeight = measuredHeight.toFloat() - paddingTop - paddingBottom
        //设置横向渐变
        initProgressDrawable()
        /**
         * 设置画笔的宽度
         */
        mPaint.strokeWidth = mHeight
        /**
         * 设置指示器高度，默认为height的一半
         * 未设置的情况下
         */
        mIndicatorHeight = if (mIndicatorHeight == 0f) mHeight / 2 else mIndicatorHeight
    }

    /**
     * 设置进度条渐变
     */
    private fun initProgressDrawable() {
        // A WHITE center selects two stops at 0 and 1. Any other value gives three stops at 0, 0.5
        // and 1. The gradient runs diagonally from (0,0) to the view's width and height.
        if (mColorCenter != null && mColorCenter==Color.WHITE) {
            //渐变效果1: 设置两色线性渐变
            mLinearGradient = LinearGradient(0f, 0f, getWidth().toFloat(), getHeight().toFloat(),
                    intArrayOf(mColorStart,
                            mColorEnd), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)

        } else {
            //渐变效果2: 设置三色渐变
            mLinearGradient = LinearGradient(0f, 0f, getWidth().toFloat(), getHeight().toFloat(),
                    intArrayOf(mColorStart, mColorCenter!!,
                            mColorEnd),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP)


        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer holds only the background rect, so SRC_IN composites the gradient
        // against it alone. restoreToCount merges the result back.
        val sc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)


        /** 1:绘制底色圆角矩形  */
        val startX = mTop + dp2px(context, 4)
        // Despite their names, startX and endX are the vertical bounds of the track: mTop plus 4dp
        // down to mHeight minus 4dp.
        val endX = mHeight - dp2px(context, 4)
        mPaint.shader = null
        mPaint.color = mColorBg
        canvas.drawRoundRect(mStart, startX, mEnd, endX, mRadius, mRadius, mPaint)
        /** 2:绘制渐变色粗线  */
        mPaint.setXfermode(mXfermode)
        // The fill is a plain rect, but SRC_IN keeps it only where the rounded background was
        // drawn, so its corners match.
        mPaint.shader = mLinearGradient
        //如果进度条 与父视图相同，即为 prBgMatchParent = true;
        mPrgEnd = if (!prBgMatchParent) mWidth * mPercent + mStart else mWidth
        canvas.drawRect(mStart, startX, mPrgEnd, endX, mPaint)
        mPaint.setXfermode(null)
        canvas.restoreToCount(sc)


        /** 3:绘制滑动标识  */
        if(isShowIndicator){
             mPaint.shader = null
            mPaint.color = mColorIndicator
            // The right edge sits mIndicatorMargin left of the fill end, and the bar is centered
            // in mHeight. With mHeight 40 and an indicator height of 20, the bar spans 10 to 30. A
            // radius of half the width rounds it into a pill.
            canvas.drawRoundRect(mPrgEnd-mIndicatorMargin-mIndicatorWidth,(mHeight - mIndicatorHeight) / 2, mPrgEnd-mIndicatorMargin,
                    mHeight - (mHeight - mIndicatorHeight) / 2, mIndicatorWidth / 2, mIndicatorWidth / 2, mPaint)

            Log.d("RCTSlider","top = "+(mHeight - mIndicatorHeight) / 2+", bottom = "+(mHeight - (mHeight - mIndicatorHeight) / 2)+", mHeight = "+mHeight+", mIndicatorHeigh"+mIndicatorHeight)
        }

        // This is drawn only when sliderRscB exists: a sliderrsc drawable was set and
        // onSizeChanged has run. The grey rect covers the track from the thumb's left edge to
        // mEnd, hiding the fill to the right of the thumb.
        sliderRscB?.let {
            // The cover runs from the thumb's left edge to mEnd.
            var sliderRscIL:Float=sliderRscEventx- it.width/2+mStart;
            canvas.drawRoundRect(sliderRscIL,startX, mEnd, endX, mRadius, mRadius, subPaint!!)
        }

        /*****底下刻度注释 */
        textPaint?.color=resIdToColor(R.color.fe);
        val rect: Rect = Rect();
        val baseString="100";
        // "100" is measured once to get the text height and width. These center every label
        // vertically and offset the right label, whatever the actual label text is.
        textPaint!!.getTextBounds(baseString,0,3,rect)
        val baseH:Int= rect.height();
        val baseW:Int= rect.width();
        // The label baseline is mHeight/2 plus half the text height, which centers it vertically
        // on the track.
        canvas.drawText(startPoint.toString()+"%",mStart+resIdToDimens(com.tuya.ota.R.dimen.dp_20), mHeight/2+(baseH/2).toFloat(), textPaint!!);

        textPaint?.color=resIdToColor(R.color.grey_9CA1A4);
        // The right label shows the top of the range, startPoint + maxSliderNum. With 90 and 90 it
        // reads 180%.
        canvas.drawText((startPoint+maxSliderNum).toString()+"%",mEnd-baseW-resIdToDimens(com.tuya.ota.R.dimen.dp_10), mHeight/2+(baseH/2).toFloat(), textPaint!!);


        /** 4:绘制图标  */
        if (sliderIconB != null) {
            // The start icon begins iconPadding from the left and is centered in the full view
            // height. Its width comes from the bitmap height, because the bitmap is square.
            val icone = RectF(iconPadding, (height - sliderIconH) / 2, iconPadding + sliderIconB!!.height, (height + sliderIconH) / 2)
            canvas.drawBitmap(sliderIconB!!, null, icone, null)
        }
        if (sliderEndIconB != null) {
            // The end icon mirrors the start icon, iconPadding in from the right edge.
            val iconE = RectF(width - sliderEndIconH - iconPadding, (height - sliderEndIconH) / 2, width - iconPadding, (height + sliderEndIconH) / 2)
            canvas.drawBitmap(sliderEndIconB!!, null, iconE, null)
        }
        /*****选择点*/

        sliderRscB?.let {
            // The thumb's left edge is kept at 0 or more. It is drawn from y 0 and spans the view
            // height.
            var x: Float = sliderRscEventx- it.width/2 + mStart

            if(sliderRscEventx- it.width/2 + mStart<0f)
                x=0f;
            canvas.drawBitmap(it, x, 0f, null)

            /*****选择点文字*/
            textPaint?.color=resIdToColor(R.color.blue2);
            // With startPoint 90, maxSliderNum 90 and mPercent 0.5, the thumb label reads 135%.
            var valveT: String = (startPoint+mPercent*maxSliderNum).roundToInt().toString()+"%";
            // Text align is CENTER, so the value is centered horizontally on the thumb.
            canvas.drawText(valveT,x+sliderRscB!!.width/2,sliderRscB!!.height/2+(baseH/2).toFloat(), textPaint!!);
        }

    }

    /**
     * Always returns true, so the view consumes the whole gesture, including when it is disabled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return true
        }
        val action = event!!.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            // Dragging starts only once the horizontal distance from the down point exceeds
            // touchSlop, and not at all while onClickEnable is true.
            MotionEvent.ACTION_MOVE -> if (!onClickEnable && Math.abs(downX - event.x) > touchSlop) {
                refreshProgress(event)
            }
            MotionEvent.ACTION_UP -> {
                if (!isEnabled) {
                    return true
                }
                // A tap fires icon callbacks only when a listener is set and the touch lands in an
                // icon zone. Any other release, including a tap when no icon listener is set,
                // reports onProgressChanged. A tap outside both zones with a listener set reports
                // nothing.
                if (Math.abs(downX - event.x) < touchSlop && Math.abs(downY - event.y) < touchSlop && onIconClickL != null) {
                    if (event.x>0 && event.x < (if (sliderIconB != null) sliderIconB!!.width + iconPadding else iconPadding)) {
                        onIconClickL?.onIconClick()
                    }
                    if (event.x<width && event.x > width - (if (sliderEndIconB != null) sliderEndIconB!!.width else 0) - iconPadding) {
                        onIconClickL?.onEndIconClick()
                    }
                } else {
                    mOnProgressListener?.onProgressChanged(this, (startPoint+mPercent*maxSliderNum).roundToInt())
                }
                // performClick runs on every release, whether it was a tap or a drag.
                performClick()
                invalidate()
                downX = 0f
                downY = 0f
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture reports no progress. It only redraws and clears the down
                // point.
                rootView.performClick()
                invalidate()
                downX = 0f
                downY = 0f
            }
        }
        return true
    }

    private fun refreshProgress(event: MotionEvent) {
        if (!isEnabled) {
            return
        }
        // With a thumb, its center is clamped to [w/2, mWidth - w/2] and mapped onto 0..1. For
        // mWidth 300 and a 40px thumb, x=150 gives (150-20)/260 = 0.5. Without a thumb, the
        // fraction is measured from mStart across mWidth.
        if (sliderRscB != null) {
            if(event.x< sliderRscB!!.width/2)
                sliderRscEventx =  (sliderRscB!!.width/2).toFloat()
            else if(event.x> mWidth- sliderRscB!!.width/2)
                sliderRscEventx = mWidth- sliderRscB!!.width/2

            else
                sliderRscEventx =event.x;

            mPercent = (sliderRscEventx- sliderRscB!!.width/2)/(mWidth- sliderRscB!!.width);


        }else
           mPercent = (event.x - mStart) / mWidth

        /**
         * 为了防止进度越界，在此进行临界值处理
         */
        if (mPercent > 1) {
            // This clamp matters mainly for the no-thumb branch, where a touch outside the track
            // would otherwise give a value below 0 or above 1.
            mPercent = 1f
        }
        if (mPercent < 0) {
            mPercent = 0f
        }
        if (mOnProgressListener != null) {
            // The value reported while dragging includes startPoint, the same as the
            // onProgressChanged value on release.
            mOnProgressListener?.onProgressChanging(this, (startPoint+mPercent*maxSliderNum).roundToInt())
        }
        invalidate()
    }
    /**
     * 动态设置大小
     */
    fun setSize(width: Int, height: Int) {
        // Requires existing layout params. The view must already have been given params or added
        // to a parent.
        val params = getLayoutParams()
        params.width = width
        params.height = height
        this.setLayoutParams(params)
    }

    fun setRadius(radius: Float) {
        // Does not invalidate, so the new radius shows on the next redraw.
        mRadius = radius
    }

    /**
     * 设置初始化进度
     */

    fun setProgress(progress: Int) {
        // Progress is clamped to [startPoint, startPoint + maxSliderNum]. With 90 and 90, a
        // progress of 200 becomes 180 (mPercent 1), and 135 gives 0.5.
        var tempProgress = progress
        if (tempProgress < startPoint) {
            tempProgress = startPoint
        } else if (tempProgress > maxSliderNum+ startPoint) {
            tempProgress = maxSliderNum+ startPoint
        }
        mPercent =( tempProgress- startPoint) / maxSliderNum.toFloat()

        var pPercent :Float =mPercent;
        // The thumb is only placed once its bitmap exists, which happens after onSizeChanged. A
        // call made before layout changes mPercent, and onSizeChanged places the thumb later.
        if(sliderRscB != null) {
            // This uses the same formula as onSizeChanged, so the thumb position agrees with the
            // fraction either way.
            sliderRscEventx =  pPercent * (mWidth- sliderRscB!!.width)+sliderRscB!!.width/2;
        }
        invalidate()
    }

    /**
     * 设置滑动范围的跨度，例如范围90~180需要传90；
     * */
    fun setMaxSliderNum(maxNum : Int){
        // Zero or a negative value falls back to 100, which keeps the division in setProgress
        // nonzero. The setter neither redraws nor changes mPercent, so the shown value rescales at
        // the next draw.
        if(maxNum<=0)
            maxSliderNum=100;
        else
            maxSliderNum=maxNum;
    }

    fun setStartPoint(startPoint: Int) {
        // mPercent is kept, so the displayed and reported values shift by the change in startPoint
        // from the next draw onward.
        this.startPoint = startPoint
    }

    fun getProgress(): Int {
        // This rounds and includes startPoint. With mPercent 0.5 and maxSliderNum 90 it
        // returns startPoint+45, the same as the label.
        return (startPoint + mPercent * maxSliderNum).roundToInt()
    }

    /**
     * 为true时拖动不更新进度
     */
    fun setOnclickEnable(isEnable: Boolean) {
        this.onClickEnable = isEnable
    }

    /**
     * 设置滑动监听
     */
    fun setOnProgressListener(listener: OnProgressChangeListener?) {
        this.mOnProgressListener = listener
    }


    fun setIconClickListener(onIconClickL: IconClickListener) {
        this.onIconClickL = onIconClickL
    }

    private fun loge(txt: String) {
        Log.e("RCTSlider", txt)
    }


}
