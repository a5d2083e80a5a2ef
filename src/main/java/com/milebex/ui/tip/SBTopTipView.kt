/*
 * Renders a single-line scrolling banner whose colours, text, arrow and close icon follow its
 * type, text, callbacks and close flag. Each of those properties redraws the whole banner from the
 * current values whenever it is assigned. XML attributes seed them during init, and the two
 * showByTipData overloads set several at once and then make the view visible. Tapping the banner
 * runs moreCallback, the close icon runs closeCallback and hides the view, and becoming visible
 * always triggers a redraw.
 */
package com.milebex.ui.tip

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.milebex.switchbotui.databinding.SbTopTipViewBinding
import com.milebex.ui.utils.changeIconColor
import com.milebex.ui.utils.onClick

class SBTopTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout; it is declared first so it exists before the init block and any setter
     * reads it.
     */
    private val binding = SbTopTipViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The default here is stored without running the setter; only later assignments, including
     * those in init, trigger a redraw.
     */
    var type: TipType = TipType.BLUE
        set(value) {
            field = value
            showViewByData()
        }

    var tipText: String = ""
        set(value) {
            field = value
            showViewByData()
        }

    var moreCallback: (() -> Unit)? = null
        set(value) {
            field = value
            showViewByData()
        }
    var closeCallback: (() -> Unit)? = null
        set(value) {
            field = value
            showViewByData()
        }

    var isShowClose: Boolean = false
        set(value) {
            field = value
            showViewByData()
        }

    init {
        // Marquee scrolling only runs while the TextView is single-line and selected, so these
        // flags make long tip text scroll instead of being cut off.
        binding.tvTip.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        val typedArray = context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.SBTopTip, 0, 0)
        // attribute indexes: 0 = show close, 1 = tip text, 2 = tip type
        val typeInt = typedArray.getInt(2, 0)
        // Unknown or missing values fall back to BLUE, e.g. a stored 5 or the default 0 both give
        // BLUE.
        type = when (typeInt) {
            1 -> TipType.YELLOW
            2 -> TipType.RED
            else -> TipType.BLUE
        }
        // A missing text attribute becomes an empty string rather than null.
        tipText = typedArray.getString(1) ?: ""
        isShowClose = typedArray.getBoolean(0, false)
        // recycle hands the TypedArray back to the system, so it must come after the last read.
        typedArray.recycle()
        // With no moreCallback set, a tap on the banner does nothing.
        binding.root.onClick {
            moreCallback?.invoke()
        }
        binding.ivClose.onClick {
            closeCallback?.invoke()
            // This goes through the overridden setVisibility, which only redraws on VISIBLE, so
            // GONE just hides the banner.
            visibility = View.GONE
        }
        if (visibility == View.VISIBLE) {
            showViewByData()
        }
    }

    /**
     * show top tip with data
     */
    fun showByTipData(type: TipType, tipText: String, moreCallback: (() -> Unit)? = null, closeCallback: (() -> Unit)? = null) {
        // Each assignment redraws, and setVisibility redraws once more; isShowClose keeps whatever
        // value it had, so an earlier true still shows the close icon.
        this.type = type
        this.tipText = tipText
        this.moreCallback = moreCallback
        this.closeCallback = closeCallback
        visibility = View.VISIBLE
    }

    /**
     * show top tip with data
     */
    fun showByTipData(type: TipType, tipText: String, isShowClose: Boolean, moreCallback: (() -> Unit)? = null) {
        // This overload leaves closeCallback as it was; with isShowClose true and no callback,
        // tapping close only hides the view.
        this.type = type
        this.tipText = tipText
        this.moreCallback = moreCallback
        this.isShowClose = isShowClose
        visibility = View.VISIBLE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Redrawing here makes a banner that becomes visible again show the latest values.
        if (visibility == View.VISIBLE) {
            showViewByData()
        }
    }

    private fun showViewByData() {
        setColorByType(type)
        binding.tvTip.text = tipText
        // The arrow appears only when moreCallback is set.
        binding.ivArrow.visibility =
            if (moreCallback != null) View.VISIBLE else View.GONE
        // Shown if either condition holds, e.g. a null callback with isShowClose false hides it,
        // while either one alone shows it.
        binding.ivClose.visibility =
            if (closeCallback != null || isShowClose) View.VISIBLE else View.GONE
    }

    /**
     * set color by tip type
     */
    private fun setColorByType(type: TipType) {
        // A fresh drawable is loaded on every call and passed to changeIconColor with the type's
        // colour; the drawable it hands to the lambda becomes the arrow image.
        val drawable = ContextCompat.getDrawable(context, R.mipmap.sb_20pt_arrow_enter)!!
        when (type) {
            TipType.YELLOW -> {
                binding.root.setBackgroundResource(R.color.sb_yellow_tip_bg)
                val colorInt = ContextCompat.getColor(context, R.color.sb_yellow)
                binding.tvTip.setTextColor(colorInt)
                drawable.changeIconColor(colorInt) {
                    binding.ivArrow.setImageDrawable(it)
                }
                binding.ivClose.setImageResource(R.mipmap.sb_20pt_close_yellow)
            }
            TipType.RED -> {
                binding.root.setBackgroundResource(R.color.sb_red_tip_bg)
                val colorInt = ContextCompat.getColor(context, R.color.sb_theme)
                binding.tvTip.setTextColor(colorInt)
                drawable.changeIconColor(colorInt) {
                    binding.ivArrow.setImageDrawable(it)
                }
                binding.ivClose.setImageResource(R.mipmap.sb_20pt_close_red)
            }
            else -> {
                // Covers BLUE, the only enum value left after YELLOW and RED.
                binding.root.setBackgroundResource(R.color.sb_blue_tip_bg)
                val colorInt = ContextCompat.getColor(context, R.color.sb_blue)
                binding.tvTip.setTextColor(colorInt)
                //set arrow icon color
                drawable.changeIconColor(colorInt) {
                    binding.ivArrow.setImageDrawable(it)
                }
                //set close icon
                binding.ivClose.setImageResource(R.mipmap.sb_20pt_close_yellow)
            }
        }
    }
}
