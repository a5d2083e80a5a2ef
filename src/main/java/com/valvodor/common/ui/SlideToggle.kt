/*
 * Draws a vertical slide switch from bitmaps: a background and a knob the user drags between a top
 * and a bottom rest position. Construction reads sizes and drawables from attributes, optionally
 * rescales them to the screen width and renders the bitmaps, and onMeasure then sizes the view to
 * the background bitmap. Touch events track the finger's y and toggle isSliding, and release picks
 * a side by which half the finger was in. onDraw places the knob, fires BtnSlideListener once per
 * change of rest side, and swaps in a top or bottom knob image with at most one extra redraw.
 */
package com.valvodor.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.valvodor.common.util.getDimen
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.seekbar.Utils

import com.valvodor.milebex.R

class SlideToggle @kotlin.jvm.JvmOverloads
constructor(context:Context, val attrs: AttributeSet? = null) : View(context, attrs, 0) {
    /**
     * 是否被选中
     */
    private var mState: Boolean = false
    // Latest finger y, set on down and move; the knob centres on it while sliding and it picks the
    // rest side on release.
    private var mCurrentY: Float = 0f
    private var btnSlideListener: BtnSlideListener? = null
    /**
     * 当前滑块的y坐标
     */
    private var slideTop: Float = 0f

    /**
     * 滑动过程中和滑动按钮显示状态
     */
    private var slideButtonB: Bitmap? = null
    // Keeps the default knob image so ACTION_DOWN can restore it after onDraw has swapped
    // slideButtonB for the top or bottom image.
    private var slidingB: Bitmap? = null
    /**
     * 滑动上半部
     */
    private var slideTopB: Bitmap? = null
    /**
     * 滑动下半部
     */
    private var slideBotB: Bitmap? = null
    /**
     * 背景底层
     */
    private var switchLandB: Bitmap? = null
    /**
     * 滑动过程中和滑动按钮显示状态
     */
    private var slideButtonD: Drawable? = null
    /**
     * 滑动上半部
     */
    private var slideTopD: Drawable? = null
    /**
     * 滑动下半部
     */
    private var slideBotD: Drawable? = null
    /**
     * 背景底层
     */
    private var switchLandD: Drawable? = null
    /**
     * View 的宽高
     */
    private var switchLandWidth: Float = 0F
    /**
     * View 的宽高
     */
    private var switchLandHeight: Float = 0F
    /**
     * 滑块宽高
     */
    private var slideBtnWidth: Float = 0F
    /**
     * 滑块宽高
     */
    private var slideBtnHeight: Float = 0F
    /**
     * 是否开始滑动
     */
    private var isSliding: Boolean = false
    /**
     * 上方边界
     */
    private var slidePaddingTop: Float = 0F
    /**
     * 下方边界
     */
    private var slidePaddingBottom: Float = 0F
    /**
     * 记录滑动按钮状态
     *
     * 顶端 true
     * 底端 false
     */
    private var slideState: Boolean = false
    /**
     * 滑动按钮是否相对于背景根据屏幕自适应
     */
    private var isBtnScaleWithScreenW: Boolean = false
    /**
     * 是否允许刷新一遍动画
     */
    private var isInvalidatedOnce: Boolean = false

    /**
     * 转换并输出bitmap
     */
    private fun outputBitmap() {
        // Knob images are rendered at the knob size and the background at the background size, so
        // these sizes must be settled before this runs.
        slideButtonB = Utils.drawableToBitmap(slideBtnWidth.toInt(), slideBtnHeight.toInt(),
                slideButtonD)
        slideTopB = Utils.drawableToBitmap(slideBtnWidth.toInt(), slideBtnHeight.toInt(), slideTopD)
        slideBotB = Utils.drawableToBitmap(slideBtnWidth.toInt(), slideBtnHeight.toInt(), slideBotD)
        switchLandB = Utils.drawableToBitmap(switchLandWidth.toInt(), switchLandHeight.toInt(),
                switchLandD)

        slideButtonB = Utils.scaleBitmap(slideButtonB, slideBtnWidth.toInt(), slideBtnHeight.toInt())
        slidingB = slideButtonB
        slideTopB = Utils.scaleBitmap(slideTopB, slideBtnWidth.toInt(), slideBtnHeight.toInt())
        slideBotB = Utils.scaleBitmap(slideBotB, slideBtnWidth.toInt(), slideBtnHeight.toInt())
    }

    /**
     * 读取控件样式
     */
    private fun initStyleReference() {
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.SlideToggle)
        slideBtnWidth = array.getDimension(3, getDimen(context, com.tuya.ota.R.dimen.dp_86))
        slideBtnHeight = array.getDimension(2, getDimen(context, com.tuya.ota.R.dimen.dp_116))
        switchLandWidth = array.getDimension(10, getDimen(context, com.tuya.ota.R.dimen.dp_102))
        switchLandHeight = array.getDimension(9, getDimen(context, com.tuya.ota.R.dimen.dp_251))
        slidePaddingTop = array.getDimension(6, getDimen(context, com.tuya.ota.R.dimen.dp_8))
        slidePaddingBottom = array.getDimension(5, getDimen(context, com.tuya.ota.R.dimen.dp_8))
        slideButtonD = array.getDrawable(1)
        switchLandD = array.getDrawable(7)
        slideTopD = array.getDrawable(8)
        slideBotD = array.getDrawable(0)
        isBtnScaleWithScreenW = array.getBoolean(4, true)
        array.recycle()

        // Attribute sizes are replaced by ratios of the screen width; a 1080px screen gives a
        // 293.76 by 722.88 background and a knob of about 242.67 by 340.98.
        if (isBtnScaleWithScreenW) {
            switchLandWidth = getScreenWidth(context) * 102 / 375.0f
            switchLandHeight = switchLandWidth * 251 / 102
            slideBtnWidth = (switchLandWidth * 76 / 92)
            slideBtnHeight = (switchLandHeight * 100 / 212)
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(switchLandB!!, 0f, 0f, null)
        if (slideButtonB == null) {
            return
        }
        if (isSliding) {
            // Centres the knob on the finger, then clamps it between the padded ends; with
            // measured height 722, knob height 341 and paddings of 8, a finger at y 700 gives 700
            // - 170 = 530, clamped to 722 - 341 - 8 = 373.
            slideTop = mCurrentY - slideButtonB!!.height / 2

            if (slideTop < slidePaddingTop) {
                slideTop = slidePaddingTop
            } else if (slideTop > measuredHeight - slideButtonB!!.height - slidePaddingBottom) {
                slideTop = measuredHeight - slideButtonB!!.height - slidePaddingBottom
            }

            // The x offset centres the knob horizontally; widths of 293.76 and 242.67 give about
            // 25.5.
            canvas.drawBitmap(slideButtonB!!, Math.abs(switchLandWidth - slideBtnWidth) / 2, slideTop, null)
            // Arms one extra redraw for when the knob next comes to rest.
            isInvalidatedOnce = true
        } else {
            if (mState) {
                canvas.drawBitmap(slideButtonB!!, Math.abs(switchLandWidth - slideBtnWidth) / 2, switchLandHeight - slideButtonB!!.height.toFloat() - slidePaddingBottom, null)
                Log.e("slidee", "slideButtonB.left = " + Math.abs(switchLandWidth - slideBtnWidth) / 2 + "top = " + (switchLandHeight - slideButtonB!!.height.toFloat() - slidePaddingBottom))
                // slideState true means the knob last rested at the top, so onBottom fires only on
                // the move from top to bottom, not on every redraw.
                if (slideState) {
                    btnSlideListener?.onBottom()
                    slideState = false
                }
                // Swaps in the bottom image and asks for one more frame so it shows; the top
                // branch does the same with the top image.
                if (null != slideBotB) {
                    slideButtonB = slideBotB
                    invalidateOnce()
                }
            } else {
                canvas.drawBitmap(slideButtonB!!, Math.abs(switchLandWidth - slideBtnWidth) / 2, slidePaddingTop, null)

                if (!slideState) {
                    btnSlideListener?.onTop()
                    slideState = true
                }
                if (null != slideTopB) {
                    slideButtonB = slideTopB
                    invalidateOnce()
                }
            }
        }
    }

    // Redraws only when armed and disarms at once, so the next onDraw, which swaps in the same
    // image again, does not invalidate in a loop.
    private fun invalidateOnce() {
        Log.e("slidel", "invalidateOnce")
        if (isInvalidatedOnce) {
            invalidate()
            isInvalidatedOnce = false
        }
    }

    // Returning true consumes the down event, so the view keeps receiving the move and up events
    // of the gesture.
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mCurrentY = event.y
                slideButtonB = slidingB
                isSliding = true
            }
            MotionEvent.ACTION_MOVE -> {
                mCurrentY = event.y
                Log.d("slide", "move.y = " + mCurrentY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Compares with half the measured height in whole pixels; with height 722,
                // releasing at y 400 sets mState true and the knob rests at the bottom.
                mState = mCurrentY > measuredHeight / 2
                isSliding = false
            }
        }
        invalidate()
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Takes the larger of the spec size and the background bitmap, but wrap_content (AT_MOST)
        // uses the bitmap size exactly; these values replace the sizes used for the knob's x
        // offset in onDraw.
        switchLandWidth = Math.max(getDefaultSize(0, widthMeasureSpec), switchLandB!!.width).toFloat()
        switchLandHeight = Math.max(getDefaultSize(0, heightMeasureSpec), switchLandB!!.height).toFloat()

        val widthModle = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightModle = View.MeasureSpec.getMode(heightMeasureSpec)

        if (widthModle == View.MeasureSpec.AT_MOST) {
            switchLandWidth = switchLandB!!.width.toFloat()
        }

        if (heightModle == View.MeasureSpec.AT_MOST) {
            switchLandHeight = switchLandB!!.height.toFloat()
        }

        setMeasuredDimension(switchLandWidth.toInt(), switchLandHeight.toInt())
    }

    /**
     * 滑动块状态回调
     */
    interface BtnSlideListener {

        fun onBottom()

        fun onTop()
    }

    /**
     * 传入当前开关状态
     */
    fun setSlideState(slideState: Boolean) {
        // Matching slideState to the side setToggleState(!slideState) draws means onDraw fires no
        // callback for this change; passing true leaves the knob at the top with no onTop call.
        this.slideState = slideState
        isInvalidatedOnce = true
        setToggleState(!slideState)
    }

    /**
     * 设置滑块状态
     */
    fun setToggleState(b: Boolean) {
        mState = b
        invalidate()
    }

    init {
        slideState = true
        // initStyleReference overwrites this flag from its attribute, defaulting to true.
        isBtnScaleWithScreenW = true
        initStyleReference()
        outputBitmap()
        isInvalidatedOnce = true
    }

    fun setBtnSlideListener(btnSlideListener: BtnSlideListener) {
        this.btnSlideListener = btnSlideListener
    }


}
