/*
 * Draws a filled rounded rectangle, blurred by a paint shadow layer, behind the children, and pads
 * the container so the shadow has room on each enabled side. Attributes are read once at
 * construction into fields that fix both the padding and the paint. The shadow rectangle is
 * computed from the view size in onSizeChanged, or in onLayout once invalidateShadow has set the
 * force flag, and onDraw paints it. Code that resizes the view later should call invalidateShadow
 * first so the next layout recomputes the rectangle.
 */
package com.milebex.ui.loading

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.valvodor.milebex.R
import kotlin.math.abs

class SBShadowLayout : FrameLayout {
    private val shadowPaint: Paint = Paint()
    private var shadowRect: RectF? = null
    /**
     * When false and a background is set, size changes leave the shadow rectangle unchanged.
     */
    private var mInvalidateShadowOnSizeChanged = true
    /**
     * Set by invalidateShadow and cleared by whichever of onSizeChanged or onLayout handles it
     * first, so one request causes one recompute.
     */
    private var mForceInvalidateShadow = false
    private var mCornerRadius: Float = 0f // pixel
    private var rightShow: Boolean = true
    private var bottomShow: Boolean = true
    private var topShow: Boolean = true
    private var leftShow: Boolean = true

    private var mShadowLimit: Float = 0f // pixel
    private var mDx: Float = 0f // pixel
    private var mDy: Float = 0f // pixel
    private var mShadowColor: Int = 0

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero-sized passes are skipped, since the inset rectangle would have negative size.
        if (w > 0 && h > 0 && (background == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow)) {
            mForceInvalidateShadow = false
            updateShadowRect(w, h)
        }
    }

    /**
     * 需要动态修改View大小的参数 在此处理
     * 注意：在修改大小前，请通过`invalidateShadow`设置标记，否则背景无效
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false
            updateShadowRect(right - left, bottom - top)
        }
    }

    fun setInvalidateShadowOnSizeChanged(invalidateShadowOnSizeChanged: Boolean) {
        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged
    }

    fun invalidateShadow() {
        mForceInvalidateShadow = true
        requestLayout()
        invalidate()
    }



    private fun initView(context: Context, attributeSet: AttributeSet?) {
        // 关闭该容器硬件加速模式
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // A ViewGroup skips onDraw unless told otherwise, and the shadow is drawn there.
        setWillNotDraw(false)
        initAttributes(context, attributeSet)
        // 预留阴影大小
        val offset1 = (mShadowLimit + abs(mDx)).toInt()
        val offset2 = (mShadowLimit + abs(mDy)).toInt()
        setPadding(
            if (leftShow) offset1 else 0,
            if (topShow) offset2 else 0,
            if (rightShow) offset1 else 0,
            if (bottomShow) offset2 else 0
        )

        // 阴影画笔初始化
        shadowPaint.isAntiAlias = true
        shadowPaint.color = mShadowColor
        shadowPaint.style = Paint.Style.FILL
        // The same color fills the rectangle and tints the blur, which is drawn under the software
        // layer set above.
        shadowPaint.setShadowLayer(mShadowLimit, mDx, mDy, mShadowColor)
    }

    private fun updateShadowRect(w: Int, h: Int) {
        updateShadowRect(w, h, mShadowLimit, mDx, mDy)
    }

    private fun initAttributes(
        context: Context,
        attributeSet: AttributeSet?
    ) {
        // Any attribute that is not set falls back to the default passed in each get call.
        val array = getTypedArray(context, attributeSet, R.styleable.SBShadowLayout)
        try {
            // indices into R.styleable.SBShadowLayout
            leftShow = array.getBoolean(4, true)
            rightShow = array.getBoolean(5, true)
            bottomShow = array.getBoolean(0, true)
            topShow = array.getBoolean(8, true)
            mCornerRadius = array.getDimension(1, 0f)
            mShadowLimit = array.getDimension(7, 0f)
            mDx = array.getDimension(2, 0f)
            mDy = array.getDimension(3, 0f)
            mShadowColor = array.getColor(6, Color.BLACK)
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle()
        }
    }

    private fun getTypedArray(
        context: Context,
        attributeSet: AttributeSet?,
        attr: IntArray
    ): TypedArray {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Relies on shadowRect having been computed by a size change or a forced layout before the
        // first draw.
        canvas.drawRoundRect(shadowRect!!, mCornerRadius, mCornerRadius, shadowPaint)
    }

    /**
     * @param w             控件宽
     * @param h             控件高
     * @param shadowLimit   阴影大小
     * @param shadowOffsetX 阴影偏移
     * @param shadowOffsetY 阴影偏移
     */
    private fun updateShadowRect(
        w: Int, h: Int,
        shadowLimit: Float,
        shadowOffsetX: Float,
        shadowOffsetY: Float
    ) {
        // Later calls reuse the existing RectF instead of allocating a new one.
        if (shadowRect == null) {
            shadowRect = RectF(shadowLimit, shadowLimit, w - shadowLimit, h - shadowLimit)
        } else {
            shadowRect!!.left = shadowLimit
            shadowRect!!.top = shadowLimit
            shadowRect!!.right = w - shadowLimit
            shadowRect!!.bottom = h - shadowLimit
        }

        // Either sign insets top and bottom by the same amount, keeping the rectangle centered;
        // for example, w=200, h=100, limit 10, dx 4 and dy -6 yield left 14, top 16, right 186,
        // bottom 84.
        if (shadowOffsetY > 0) {
            shadowRect!!.top += shadowOffsetY
            shadowRect!!.bottom -= shadowOffsetY
        } else if (shadowOffsetY < 0) {
            shadowRect!!.top += abs(shadowOffsetY)
            shadowRect!!.bottom -= abs(shadowOffsetY)
        }

        if (shadowOffsetX > 0) {
            shadowRect!!.left += shadowOffsetX
            shadowRect!!.right -= shadowOffsetX
        } else if (shadowOffsetX < 0) {
            shadowRect!!.left += abs(shadowOffsetX)
            shadowRect!!.right -= abs(shadowOffsetX)
        }
    }

    /**
     * Returning zero stops minHeight and the background's minimum from enlarging the measured
     * size.
     */
    override fun getSuggestedMinimumHeight(): Int {
        return 0
    }

    override fun getSuggestedMinimumWidth(): Int {
        return 0
    }
}
