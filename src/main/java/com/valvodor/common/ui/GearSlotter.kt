/*
 * Draws a horizontal gear selector: a track bitmap with evenly spaced dots, and a button bitmap
 * that follows the finger while it is down and snaps to the nearest gear when it is lifted. Touch
 * handling only records the finger's x and whether it is down, then invalidates. onDraw does all
 * the clamping, snapping and listener reporting from that shared state. onMeasure can resize the
 * track, and when it does it rebuilds the bitmaps and the gear positions.
 */
package com.valvodor.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.graphics.toColorInt

import com.milebex.ui.picker.seekbar.Utils
import com.valvodor.common.util.getDimen
import com.tuya.ota.R

class GearSlotter @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) : View(
    context, attrs, 0
) {

    private var slideBtnWidth = 0f // 小圆点的宽
    private var slideBtnHeight = 0f // 小圆点的高
    private var switchLandWidth = 0f  //背景线的宽
    private var switchLandHeight = 0f // 背景线的高

    private var slidePaddingLeft = 0f // 小圆点左边预留的值
    private var slidePaddingRight = 0f // 小圆点右边预留的值

    private var gearNum = 0   // 档位数目
    private var buttonD: Drawable? = null  // 小圆的图片资源
    private var slotD: Drawable? = null  // 滑轨的图片资源

    private var buttonB: Bitmap? = null  // 小圆的Bitmap
    private var slotB: Bitmap? = null  // 滑轨的Bitmap

    // 档位点点 的参数====================================================
    private var gearDotPaint: Paint // 档位点点的画笔
    private lateinit var gearNumArr: FloatArray  // 档位数组，用到float 后面精确
    private var gearDotColor = 0  // 档位点点的颜色
    private var gearDotRadius = 0f  // 档位点点的半径
    private var gearWidth = 0f  // 档位之间的宽

    /**
     * X of the button's centre, not its left edge, because the released button is drawn at
     * mCurrentX minus half its width. After a release it always equals one entry of gearNumArr.
     */
    private var mCurrentX = 0f // 小圆小圆点距离开始的位置
    /**
     * Index into gearNumArr. Snapping only yields 1 to gearNum, while setState can store any
     * index.
     */
    private var mState = 0  // 当前处于哪个档位
    private var btnLeft = 0f   // 小圆点距离开始的位置
    private var isEnable = false  // 是否可用
    private var isSliding = false    // 是否正在滑动
    private var btnPlaceOnListener: BtnPlaceOnListener? = null // 放置小圆点位置的接口

    interface BtnPlaceOnListener {
        fun placeOn(state: Int) // 放置小圆点的位置
    }

    /**
     * initStyleReference must run first, because outputBitmap and initSwitchNum read the sizes and
     * gear count it loads.
     */
    init {
        mState = 1
        gearNum = 4
        gearDotPaint = Paint()
        gearDotColor = "#DADDDF".toColorInt()
        gearDotRadius = getDimen(context, R.dimen.dp_4)
        isEnable = true
        initStyleReference() // 读取xml文件，加载自定义属性
        outputBitmap() // 提取图像
        initSwitchNum() // 计算档位
    }

    /**
     * gearNum + 1 equal slots across the track, e.g. width 343 with 4 gears gives gearWidth 68.6
     * and positions 0, 68.6, 137.2, 205.8, 274.4.
     */
    private fun initSwitchNum() {
        gearNumArr = FloatArray(gearNum + 1)
        // 计算 Switch 不同档位时 button 与左侧边缘的距离。
        gearWidth = switchLandWidth / (gearNum + 1)
        for (i in 0..gearNum) {
            // 档位长度
            gearNumArr[i] = gearWidth * i
        }
    }

    private fun outputBitmap() {
        buttonB = Utils.drawableToBitmap(slideBtnWidth.toInt(), slideBtnHeight.toInt(), buttonD)
        slotB = Utils.drawableToBitmap(switchLandWidth.toInt(), switchLandHeight.toInt(), slotD)
    }

    private fun initStyleReference() {
        // Attributes are read by positional index into the GearSlot styleable, so these numbers
        // must match its declared order.
        val array = context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.GearSlot)
        slideBtnWidth = array.getDimension(
            4, context.getDimen(R.dimen.dp_128)
        ) // 小圆点宽度
        slideBtnHeight = array.getDimension(
            1, context.getDimen(R.dimen.dp_64)
        ) // 小圆点高度
        switchLandWidth = array.getDimension(
            10, context.getDimen(R.dimen.dp_343)
        ) // 背景线 宽度
        switchLandHeight = array.getDimension(
            9, context.getDimen(R.dimen.dp_64)
        ) // 背景线 高度
        slidePaddingLeft = array.getDimension(
            2, context.getDimen(R.dimen.dp_1)
        ) // 小圆点左边预留的距离
        slidePaddingRight = array.getDimension(
            3, context.getDimen(R.dimen.dp_1)
        ) // 小圆点右边预留的距离
        // Must be at least 1, since onDraw reads gearNumArr[gearNum - 1] when snapping.
        gearNum = // 获取档位数目
            array.getInt(7, 4)
        buttonD = // 获取小圆点的图标
            array.getDrawable(0)
        slotD = //获取背景线的图片资源
            array.getDrawable(8)
        gearDotColor = //获取档位点点颜色
            array.getColor(5, "#DADDDF".toColorInt())
        gearDotRadius = //获取档位点点半径
            array.getDimension(6, getDimen(context, R.dimen.dp_4))
        array.recycle() // 释放资源s
    }

    /** 画上自定义view的具体方法 */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(slotB!!, 0f, 0f, null) // 画上背景线
        gearDotPaint.isAntiAlias = true   // 设置画笔抗锯齿（无锯齿）
        gearDotPaint.color = gearDotColor  // 画笔颜色
        gearDotPaint.style = Paint.Style.FILL // 画笔填充效果，没有就是自己设置
        // i is incremented before drawing, so dots appear for indices 1 to gearNum and position 0
        // at the left edge gets none.
        var i = 0   // 画了多少个档位点点
        while (i < gearNum) {
            i++
            if (i > gearNumArr.size - 1) {
                break
            }
            // 画档位点点，gearNumArr[i]：距离第一个档位点的x轴距离，switchLandHeight / 2：距离顶的距离
            canvas.drawCircle(gearNumArr[i], switchLandHeight / 2, gearDotRadius, gearDotPaint)
        }
        /*手指正在点击的时候*/
        if (isSliding) {
            // 小圆点距离开始的位置
            btnLeft = mCurrentX - (buttonB?.width?.div(2) ?: 0)
            // Keeps the whole button inside the view, e.g. a 128-wide button in a 343-wide view
            // with 1px paddings gives left between 1 and 214.
            if (btnLeft < slidePaddingLeft) { // 如果小于第一位档的距离，就设置成最小档
                btnLeft = slidePaddingLeft
            } else if (btnLeft > measuredWidth - buttonB!!.width - slidePaddingRight) { // 如果大于最大档的距离，就设置成最大档
                btnLeft = measuredWidth - buttonB!!.width - slidePaddingRight
            }
            canvas.drawBitmap(buttonB!!, btnLeft, paddingTop.toFloat(), null)  // 画小圆点

        } else {
            /*手指松开的时候*/
            if (mCurrentX > gearNumArr[gearNum - 1] + gearWidth / 2) { // 如果大于倒数第二档位点点的距离，就设置成最后一档
                mCurrentX = gearNumArr[gearNum]
                mState = gearNum
            } else if (mCurrentX < gearNumArr[1]) { // 如果小于第二个档位点点的距离，就设置成第一档
                mCurrentX = gearNumArr[1]
                mState = 1
            } else {
                // Picks the first position whose half-slot boundary reaches x, e.g. x = 150 fails
                // 34.3 and 102.9 and stops at 171.5, giving gear 2 at 137.2.
                for (i in gearNumArr.indices) { // 在档位中间
                    if (mCurrentX <= gearNumArr[i] + gearWidth / 2) { // 获取档位
                        mState = i
                        mCurrentX = gearNumArr[i]
                        break
                    }
                }
            }
            // 画矫正后的小圆点
            canvas.drawBitmap(buttonB!!, mCurrentX - slideBtnWidth / 2, paddingTop.toFloat(), null)
            Log.e("slide", "placeOn($mState)")
            // Runs on every non-sliding draw, so the same gear can be reported several times.
            btnPlaceOnListener?.placeOn(mState)  //把放置小圆点的位置当成参数，放置小圆点
        }
    }

    /** 监听滑动 */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled leaves the gesture to the parent and leaves the button
        // where it is.
        if (!isEnable) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { // 首次记录当前坐标和状态
                isSliding = true
                mCurrentX = event.x
            }

            MotionEvent.ACTION_MOVE -> mCurrentX = event.x // 拖动时仅记录当前坐标
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isSliding = false // 松党时仅记录当前状态
            else -> {}
        }
        // Every handled event redraws, and the redraw after ACTION_UP or ACTION_CANCEL is what
        // snaps the button and notifies the listener.
        invalidate()
        return true
    }

    /** 测量view */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // the track bitmap size is the floor.
        switchLandWidth = getDefaultSize(0, widthMeasureSpec).coerceAtLeast(slotB!!.width).toFloat()      // 默认宽度为滑轨实际宽度
        switchLandHeight = getDefaultSize(0, heightMeasureSpec).coerceAtLeast(slotB!!.height).toFloat()    // 默认高度为滑轨实际高度
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)     // MeasureSpec封装了父布局传递给子布局的布局要求,每个MeasureSpec代表了一组宽度和高度的要求
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST 模式下使用滑轨实际尺寸
        if (widthMode == MeasureSpec.AT_MOST) switchLandWidth = slotB!!.width.toFloat()
        if (heightMode == MeasureSpec.AT_MOST) switchLandHeight = slotB!!.height.toFloat()
        // A new size redraws the track and respaces the gears for it, keeping the current gear.
        if (switchLandWidth.toInt() != slotB!!.width || switchLandHeight.toInt() != slotB!!.height) {
            outputBitmap()
            initSwitchNum()
            mCurrentX = gearNumArr[mState]
        }
        setMeasuredDimension(switchLandWidth.toInt(), switchLandHeight.toInt())
    }

    /** 设置档位 */
    fun setState(place: Int) {
        // place must lie within 0 to gearNum or the array read throws. The listener hears of the
        // change on the next draw.
        mState = place
        mCurrentX = gearNumArr[mState]
        invalidate()
    }

    /** 设置是否可用 */
    fun setEnable(enable: Boolean) {
        isEnable = enable
    }

    /** 设置小圆点滑动接口 */
    fun setBtnPlaceOnListener(listener: BtnPlaceOnListener) {
        this.btnPlaceOnListener = listener
    }
}
