/*
 * Draws a vertical column of 24 equal blocks, each filled with a selected or unselected color from
 * a Boolean array, with optional hour labels and tick marks to its left, and lets the user drag
 * out a contiguous range of blocks. Every row boundary sits at y = getExtraTop() + row *
 * (mBlockHeight + mBlockDivider), and measuring, drawing and touch hit-testing all use this
 * formula, so they must change together. onMeasure must run before drawing because it sets
 * mBlockStart, the x where the blocks begin. Touch input only moves mSelectRange and notifies the
 * listener. confirmSelect writes that range into the data array, which drawBlock then paints.
 */
package com.milebex.ui.timearea

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.kotlin.sp
import com.milebex.ui.picker.seekbar.Utils
import com.valvodor.milebex.R
import kotlin.math.abs

/**
 * 时段选择器
 * 支持选择时间段
 */
class SBTimeAreaSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr){
    /*************************************  属性  *************************************/
    /**
     * 只显示区域块
     */
    private var mOnlyBlock = false
    /**
     * 选择框 宽度
     */
    private var mBlockWidth = sp(120)
    /**
     * 选择框 高度
     */
    private var mBlockHeight = sp(30)
    /**
     * 间隔
     */
    private var mBlockDivider = sp(2)
    /**
     * 选择框绘制的起点
     */
    private var mBlockStart = sp(0)
    /**
     * 是否可以选择
     */
    private var mSelectable = true
    /**
     * 选中的颜色
     */
    private var mColorLight = Color.parseColor("#447EEF")
    /**
     * 未选中的颜色
     */
    private var mColorDim = Color.parseColor("#15000000")
    /** 文字大小 */
    private var mTextSize = sp(14).toFloat()
    /** 文字范围 */
    private var mTextRect = Rect()
    /** 指示器 横线 高度 */
    private var mIndicatorHeight = sp(2)
    /** 间隔 */
    private var mIndicatorInterval = 6
    /** 区域块 总数 */
    private var BLOCK_SIZE = 24
    /** 数据状态 */
    private var mData: Array<Boolean> = Array(BLOCK_SIZE) { false }
    /** 指示器 横线 宽度 */
    private var mIndicatorWidth = sp(14)
    /**
     * One paint is shared by all draw steps, and each step leaves its own color, style, stroke
     * width or text size behind, so every step sets the color it needs before drawing.
     */
    private val mPaint = Paint()
    /**
     * Reused for every block and tick rectangle; each draw call sets it before drawing.
     */
    private val mRect = Rect()
    /** 指示器文字 颜色 */
    private var mColorIndicatorText = Color.parseColor("#000000")
    /** 指示器横线 颜色 */
    private var mColorIndicator = Color.parseColor("#000000")
    /** 选择框及提示背景 颜色 */
    private var mColorAreaBg = Color.parseColor("#000000")
    /** 提示文字 颜色 */
    private var mColorAreaText = Color.parseColor("#FFFFFF")
    /** 是否显示提示 */
    private var mIsShowValueTip = false
    /** 选择区间的两端 */
    private val mSelectRange = arrayOf(-1, -1)
    /** 间隔 */
    private var mCommonSpace = dip(2)
    /** 提示框 大小 */
    private var mValueTipHeight = dip(20)
    /**
     * Replaced by the measured "00:00" text size plus padding when value tips are shown; otherwise
     * these defaults stay.
     */
    private var mValueTipWidth = dip(20)
    /** 选取区域 */
    private val mOuterSelReact = RectF()
    /**
     * The tip text baseline sits this far above the tip's bottom edge, and the tip height includes
     * it twice.
     */
    private var mValueTipPaddingV = dip(4)
    /**
     * Tip text starts this far right of the tip's left edge, and the tip width includes it twice.
     */
    private var mValueTipPaddingH = dip(6)
    /** 上次触摸的时间 */
    private var mLastTouchTime = 0L
    /** 兼容滚动父容器 */
    private var mParentScrollView: ScrollView? = null
    /** 选择监听 */
    private var mOnSelectListener : OnSelectListener ?= null

    init {
        mPaint.isAntiAlias = true
        // By default every third row starts filled (rows 0, 3, 6 … 21) until setData or
        // confirmSelect changes it.
        for (index in 0 until BLOCK_SIZE){
            if(index % 3 == 0){
                mData[index] = true
            }
        }
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SBTimeAreaSelector, 0, 0)
        mOnlyBlock = ta.getBoolean(R.styleable.SBTimeAreaSelector_onlyBlock, false)
        // When an attribute is absent, the fallbacks are raw pixel values (120, 30, 2), and they
        // replace the sp-based initial values above.
        mBlockWidth = ta.getDimension(R.styleable.SBTimeAreaSelector_blankWidth, 120f).toInt()
        mBlockHeight = ta.getDimension(R.styleable.SBTimeAreaSelector_blankHeight, 30f).toInt()
        mBlockDivider = ta.getDimension(R.styleable.SBTimeAreaSelector_blankDivider, 2f).toInt()
        mSelectable = ta.getBoolean(R.styleable.SBTimeAreaSelector_selectable, true)
        mColorLight = ta.getColor(R.styleable.SBTimeAreaSelector_blankSelectBgColor, mColorLight)
        mColorDim = ta.getColor(R.styleable.SBTimeAreaSelector_blankDefaultBgColor, mColorDim)
        mIsShowValueTip = ta.getBoolean(R.styleable.SBTimeAreaSelector_showValueTip, false)
        mColorIndicatorText = ta.getColor(R.styleable.SBTimeAreaSelector_indicatorColor, mColorIndicatorText)
        mColorIndicator = ta.getColor(R.styleable.SBTimeAreaSelector_indicatorLineColor, mColorIndicator)
        mColorAreaBg = ta.getColor(R.styleable.SBTimeAreaSelector_valueTipBgColor, mColorAreaBg)
        mColorAreaText = ta.getColor(R.styleable.SBTimeAreaSelector_valueTipColor, mColorAreaText)
        ta.recycle()

        // The label size measured for "00:00" at mTextSize drives the label column width, the tick
        // x positions and the top margin through getExtraTop.
        mTextRect = Utils.measureText("00:00", mTextSize)
        // 仅保留顶线和底线的高，取消指示器
        if(mOnlyBlock){
            // The width collapses to zero but top and bottom are kept, so getExtraTop still leaves
            // half a text height above the first row.
            mTextRect?.set(0, mTextRect.top, 0, mTextRect.bottom)
            mIndicatorWidth = 0
            mCommonSpace = 0
        }

        // 提示框大小为文字大小加内边距
        if(mIsShowValueTip){
            mValueTipHeight = mTextRect!!.height() + (2 * mValueTipPaddingV)
            mValueTipWidth = mTextRect!!.width() + (2 * mValueTipPaddingH)
        }
    }

    /**
     * Content height is 24 row pitches plus getExtraTop() above and below; for example, 30 px
     * blocks with 2 px dividers give 32 * 24 = 768 px plus twice the extra top.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var outHSpec = heightMeasureSpec

        when(heightMode){
            MeasureSpec.EXACTLY -> outHSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
            MeasureSpec.AT_MOST -> {
                if (getParent() is ViewGroup && heightSize == ViewGroup.LayoutParams.MATCH_PARENT) {
                    outHSpec = MeasureSpec.makeMeasureSpec((getParent() as ViewGroup).measuredHeight, MeasureSpec.AT_MOST)
                } else {
                    outHSpec = MeasureSpec.makeMeasureSpec((mBlockHeight + mBlockDivider) * BLOCK_SIZE + getExtraTop() * 2, MeasureSpec.EXACTLY)
                }
            }
            MeasureSpec.UNSPECIFIED -> outHSpec = MeasureSpec.makeMeasureSpec((mBlockHeight + mBlockDivider) * BLOCK_SIZE + getExtraTop() * 2, MeasureSpec.EXACTLY)
        }

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var outSpec = widthMeasureSpec
        // From left to right: label, gap, tick, gap, divider, block, divider.
        val measureW = mTextRect!!.width() + mBlockWidth + mIndicatorWidth + (2 * mCommonSpace) + (2 * mBlockDivider)
        when(widthMode){
            MeasureSpec.EXACTLY -> outSpec = View.MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
            MeasureSpec.AT_MOST -> {
                if (getParent() is ViewGroup && widthSize == ViewGroup.LayoutParams.MATCH_PARENT) {
                    outSpec = View.MeasureSpec.makeMeasureSpec((getParent() as ViewGroup).measuredWidth, MeasureSpec.AT_MOST)
                } else {
                    outSpec = View.MeasureSpec.makeMeasureSpec(measureW, MeasureSpec.EXACTLY)
                }
            }
            MeasureSpec.UNSPECIFIED -> outSpec = View.MeasureSpec.makeMeasureSpec(measureW, MeasureSpec.EXACTLY)
        }

        super.onMeasure(outSpec, outHSpec)

        // Blocks start right after the label, the tick, both gaps and one divider; drawBlock,
        // drawSelectArea and the selection outline all take their x from this value.
        mBlockStart = mTextRect!!.width() + mIndicatorWidth + 2 * mCommonSpace + mBlockDivider
    }

    /**
     * Labels and ticks are drawn first (skipped in block-only mode), then the blocks, then the
     * selection outline and tips on top of them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(!mOnlyBlock) {
            drawText(canvas)
            drawIndicator(canvas)
        }
        drawBlock(canvas)
        if(mSelectable){
            drawSelectArea(canvas)
        }
    }

    /**
     * 文字
     */
    private fun drawText(canvas: Canvas?) {
        mPaint.textSize = mTextSize
        mPaint.color = mColorIndicatorText

        // Iterates over 0..BLOCK_SIZE inclusive, the 25 row boundaries; with interval 6, labels
        // "00:00", "06:00", "12:00", "18:00" and "24:00" are drawn at x 0, with the baseline half
        // a text height below the boundary so the text is roughly centered on it.
        for (index in 0..BLOCK_SIZE) {
            if(index % mIndicatorInterval == 0){
                canvas?.drawText("${if(index < 10) "0$index" else "$index"}:00", 0F, (mBlockHeight + mBlockDivider) * index * 1f + mTextRect!!.height() / 2 + getExtraTop(), mPaint)
            }
        }
    }

    /**
     * 指示器
     */
    private fun drawIndicator(canvas: Canvas?) {
        mPaint.style = Paint.Style.FILL
        // Each boundary gets a tick mIndicatorHeight tall whose bottom edge lies on the boundary
        // y. Labeled boundaries get a full-width tick in the label color, the rest a half-width
        // tick in the line color, both ending at the same right x.
        for (index in 0..BLOCK_SIZE) {
            if(index % mIndicatorInterval == 0){
                mPaint.color = mColorIndicatorText
                mRect.set(mTextRect!!.width() + mCommonSpace,(mBlockHeight + mBlockDivider) * index + getExtraTop() - mIndicatorHeight, mTextRect!!.width() + mCommonSpace + mIndicatorWidth,(mBlockHeight + mBlockDivider) * index + getExtraTop())
                canvas?.drawRect(mRect, mPaint)
            }else{
                mPaint.color = mColorIndicator
                mRect.set( mTextRect!!.width() + mCommonSpace + mIndicatorWidth / 2,(mBlockHeight + mBlockDivider) * index + getExtraTop() - mIndicatorHeight, mTextRect!!.width() + mCommonSpace + mIndicatorWidth,(mBlockHeight + mBlockDivider) * index + getExtraTop())
                canvas?.drawRect(mRect, mPaint)
            }
        }
    }

    /**
     * 区域块绘制
     */
    private fun drawBlock(canvas: Canvas?) {
        mPaint.style = Paint.Style.FILL
        val size = BLOCK_SIZE
        for (i in 0 until size){
            if(mData[i]){
                mPaint.color = mColorLight
            }else{
                mPaint.color = mColorDim
            }
            // Row i spans from its boundary down to the next boundary minus mBlockDivider, leaving
            // a divider-sized gap below each block.
            mRect.set(mBlockStart,(mBlockHeight + mBlockDivider) * i + getExtraTop(), mBlockStart + mBlockWidth,(mBlockHeight + mBlockDivider) * (i + 1) + getExtraTop() - mBlockDivider)
            canvas?.drawRect(mRect, mPaint)
        }
    }

    /**
     * 选中态 的绘制
     */
    private fun drawSelectArea(canvas: Canvas?) {
        // Normalized so the range can be dragged in either direction; both ends are -1 only before
        // the first touch, because ACTION_DOWN sets them together.
        val start = mSelectRange[0].coerceAtMost(mSelectRange[1])
        val end = mSelectRange[0].coerceAtLeast(mSelectRange[1])
        if(start == -1 || end == -1){
            return
        }

        mPaint.color = mColorAreaBg
        mPaint.strokeWidth = mBlockDivider.toFloat()
        mPaint.style = Paint.Style.STROKE

        // Left and top are moved out by half a divider, so the stroke of divider width lies in the
        // gap outside the block column and above the first selected row. The bottom lies on the
        // last selected block's bottom edge and the right on the blocks' right edge.
        val left = mBlockStart - mBlockDivider / 2f
        val right = mBlockStart + mBlockWidth * 1f
        val top = (mBlockHeight + mBlockDivider) * start + getExtraTop() - mBlockDivider / 2f
        val bottom = (mBlockHeight + mBlockDivider) * (end + 1f) + getExtraTop() - mBlockDivider
        mOuterSelReact.set(left, top, right, bottom)
        canvas?.drawRect(mOuterSelReact, mPaint)

        mPaint.style = Paint.Style.FILL
        if(mIsShowValueTip){
            // The start tip is centered at a quarter of the outline width on its top edge, and the
            // end tip at three quarters on its bottom edge, so the two stay apart even for a
            // one-row range. The clamps stop the start tip from passing the left edge and the end
            // tip from passing the right edge.
            val hTickCount = right - left     // 横向总长
            val everyOuterVTick = hTickCount * 1f / 4   // 四分之一宽度

            // left top
            val startTickX = left + (everyOuterVTick - mValueTipWidth / 2f).coerceAtLeast(0f)
            val startTickY = top - mValueTipHeight / 2f
            canvas?.drawRoundRect(startTickX, startTickY, startTickX + mValueTipWidth, startTickY + mValueTipHeight, mValueTipHeight / 2f, mValueTipHeight / 2f, mPaint)

            // right bottom
            val endTickX = left + (everyOuterVTick * 3f - mValueTipWidth / 2f).coerceAtMost(hTickCount - mValueTipWidth)
            val endTickY = bottom - mValueTipHeight / 2f
            canvas?.drawRoundRect(endTickX, endTickY, endTickX + mValueTipWidth, endTickY + mValueTipHeight, mValueTipHeight / 2f, mValueTipHeight / 2f, mPaint)

            mPaint.color = mColorAreaText
            mPaint.textSize = mTextSize
            canvas?.drawText(if(start < 10) "0$start:00" else "$start:00", startTickX + mValueTipPaddingH, startTickY + (mValueTipHeight - mValueTipPaddingV) * 1f, mPaint)
            // The end label shows end + 1 because row end is covered entirely; rows 8 to 10 read
            // "08:00" and "11:00".
            canvas?.drawText(if(end + 1 < 10) "0${end + 1}:00" else "${end + 1}:00", endTickX + mValueTipPaddingH, endTickY + (mValueTipHeight - mValueTipPaddingV) * 1f, mPaint)
        }
    }

    /**
     * When not selectable, default View handling applies; otherwise every event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(!mSelectable){
            return super.onTouchEvent(event)
        }

        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                Log.e("xxxx", "ActionDown")
                mLastTouchTime = System.currentTimeMillis()
                // The row under the finger comes from the shared row formula, capped at the last
                // row; a touch less than one pitch above the first row truncates toward zero and
                // lands on row 0.
                val row = (((event.y - getExtraTop()) / (mBlockHeight + mBlockDivider))).toInt().coerceAtMost(BLOCK_SIZE - 1)
                // 命中调整区 (only once a range is selected; -1 means none yet)
                if(mSelectRange[0] != -1 && isCanAdjustEdge(event.y)){
                    return true
                }
                // Otherwise a new one-row range starts at the touched row.
                mSelectRange[0] = row
                mSelectRange[1] = row
                invalidate()
                mOnSelectListener?.onSelectStart(mSelectRange[0].coerceAtMost(mSelectRange[1]),mSelectRange[0].coerceAtLeast(mSelectRange[1]))
            }
            MotionEvent.ACTION_MOVE -> {
                // 阻止父容器滚动
                mParentScrollView?.requestDisallowInterceptTouchEvent(true)
                // Moves are ignored for the first 300 ms after the down event.
                if(System.currentTimeMillis() - mLastTouchTime > 300){
                    val row = (((event.y - getExtraTop()) / (mBlockHeight + mBlockDivider))).toInt().coerceIn(0, BLOCK_SIZE - 1)
                    // 距离前一个点近
                    if(abs(mSelectRange[0] - row) < abs(mSelectRange[1] - row)){
                        mSelectRange[0] = row
                    }else{
                        mSelectRange[1] = row
                    }
                    invalidate()
                    mOnSelectListener?.onSelectMove(mSelectRange[0].coerceAtMost(mSelectRange[1]),mSelectRange[0].coerceAtLeast(mSelectRange[1]))
                }
            }
            MotionEvent.ACTION_UP -> {
                // Reports the final range without changing it; the data array stays untouched
                // until confirmSelect.
                mOnSelectListener?.onSelectEnd(mSelectRange[0].coerceAtMost(mSelectRange[1]),mSelectRange[0].coerceAtLeast(mSelectRange[1]))
            }
        }
        return true
    }

    /**
     * 提示框的上下浮动
     */
    private fun getExtraTop() : Int{
        // This is the margin above the first row and below the last: half the label height or,
        // with value tips, at least half the tip height, so a label or tip centered on an outer
        // boundary still fits inside the view.
        return if(mIsShowValueTip){
            (mTextRect!!.height() / 2).coerceAtLeast(mValueTipHeight / 2)
        }else{
            mTextRect!!.height() / 2
        }
    }

    /**
     * true 说明当前触摸位置，为调整块
     */
    private fun isCanAdjustEdge(curPoint : Float): Boolean {
        // Compares y with the top boundary of the lower row index and the boundary after the
        // higher one, and a distance under mValueTipHeight from either counts; the else branch
        // covers both the reversed and the equal cases.
        if(mSelectRange[0] < mSelectRange[1]) {
            return abs(curPoint - (getExtraTop() + (mBlockHeight + mBlockDivider) * (mSelectRange[0] * 1f))) < mValueTipHeight
                    || abs(curPoint - (getExtraTop() + (mBlockHeight + mBlockDivider) * (mSelectRange[1] * 1f + 1f))) < mValueTipHeight
        }else{
            return abs(curPoint - (getExtraTop() + (mBlockHeight + mBlockDivider) * (mSelectRange[1] * 1f))) < mValueTipHeight
                    || abs(curPoint - (getExtraTop() + (mBlockHeight + mBlockDivider) * (mSelectRange[0] * 1f + 1f))) < mValueTipHeight

        }
    }


    /**
     * 设置区域块宽高
     */
    fun setBlockSize(width : Int, height : Int){
        // Only stores the values; they take effect at the next onMeasure and onDraw.
        mBlockWidth = width
        mBlockHeight = height
    }

    /**
     * 设置间隔
     */
    fun setBlockDivider(size : Int){
        // Only stored; used by the next measure, draw and touch calculation.
        mBlockDivider = size
    }

    /**
     * 设置是否可以滑动调整
     */
    fun setSelectable(enable: Boolean) {
        // Also decides whether drawSelectArea runs in onDraw.
        this.mSelectable = enable
    }

    /**
     * 设置选中监听
     */
    fun setSelectListener(onSelectListener : OnSelectListener) {
        this.mOnSelectListener = onSelectListener
    }

    /**
     * 设置只显示区域块
     */
    fun setOnlyBlock(only: Boolean) {
        this.mOnlyBlock = only
        // The label, tick and gaps sized as the onlyBlock attribute sizes them in init.
        mTextRect = Utils.measureText("00:00", mTextSize)
        if(only){
            mTextRect.set(0, mTextRect.top, 0, mTextRect.bottom)
        }
        mIndicatorWidth = if(only) 0 else sp(14)
        mCommonSpace = if(only) 0 else dip(2)
        if(mIsShowValueTip){
            mValueTipHeight = mTextRect.height() + (2 * mValueTipPaddingV)
            mValueTipWidth = mTextRect.width() + (2 * mValueTipPaddingH)
        }
        requestLayout()
        invalidate()
    }

    /**
     * 外层为滚动容器时，需要绑定该容器
     */
    fun compatScrollView(scrollView : ScrollView){
        // Once bound, each accepted move calls requestDisallowInterceptTouchEvent on this scroll
        // view.
        this.mParentScrollView = scrollView
    }

    /**
     * 设置列表
     */
    @Throws(RuntimeException::class)
    fun setData(list: Array<Boolean>){
        // The length must match the current array (24 rows). The caller's array itself is stored,
        // so later writes to it show on the next redraw, and getData returns that same object.
        if(list.size != mData.size){
            throw RuntimeException("列表个数不一致；要求${mData.size}个，但设置了${list.size}个")
        }
        this.mData = list
        postInvalidate()
    }

    /**
     * 获取列表
     */
    fun getData() : Array<Boolean>{
        // Returns the live array, not a copy; writing to it changes what drawBlock paints.
        return mData
    }

    /**
     * 确定区间选择
     */
    fun confirmSelect(enable : Boolean){
        // Sets every row from start to end inclusive to enable; for example, range 8..10 with true
        // fills rows 8, 9 and 10. With no range yet nothing changes, but a redraw is still posted.
        val start = mSelectRange[0].coerceAtMost(mSelectRange[1])
        val end = mSelectRange[0].coerceAtLeast(mSelectRange[1])
        if(start != -1 && end != -1){
            if(start <= end){
                for(index in start..end){
                    mData[index] = enable
                }
            }
        }
        postInvalidate()
    }

    /**
     * 选中监听
     */
    interface OnSelectListener {
        /**
         * Values are row indices with min <= max and max inclusive; onTouchEvent calls all three
         * methods.
         */
        fun onSelectStart(min : Int, max : Int)
        fun onSelectMove(min : Int, max : Int)
        fun onSelectEnd(min : Int, max : Int)
    }

}
