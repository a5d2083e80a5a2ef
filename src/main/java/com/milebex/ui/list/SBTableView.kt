/*
 * Builds a list-row view from an inflated layout holding a start icon, a right icon, an end icon,
 * a title, a description, end text, a divider and a switch, and configures it from XML attributes
 * or from calls at runtime. The constructor reads the view's attributes and applies an optional
 * style resource first. It then sets the icons, texts, divider and switch visibility, so the
 * style's sizes, colors and line limits are in place before content is set. Each icon setter shows
 * or hides its ImageView by whether a drawable is given, and can swap in a tinted copy. A stored
 * switch listener lets the switch state be changed without firing it.
 */
package com.milebex.ui.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import com.milebex.switchbotui.databinding.SbTableViewBinding
import com.valvodor.milebex.R

class SBTableView(mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views under this FrameLayout, so they
     * become the children that setActiveState walks.
     */
    private val binding = SbTableViewBinding.inflate(LayoutInflater.from(mContext), this)
    /**
     * Kept so setRightSwitchCheckedNoEvent can put the listener back after a silent change; null
     * until setOnCheckedChangeListener is called.
     */
    private var switchListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SBTableView, 0, 0)
        // The tint flags default to false, so an icon given in XML is shown untinted unless its
        // flag is set.
        val componentStartIconTint = typedArray.getBoolean(9, false)
        val componentRightIconTint = typedArray.getBoolean(7, false)
        val componentEndIconTint = typedArray.getBoolean(4, false)

        // A tint color attribute that is left out falls back to the sb_primary_text color.
        val componentStartIconTintColor = typedArray.getColor(
            14,
            ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text)
        )

        val componentRightIconTintColor = typedArray.getColor(
            13,
            ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text)
        )

        val componentEndIconTintColor = typedArray.getColor(
            12,
            ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text)
        )

        // 设置style样式
        val style = typedArray.getResourceId(10, -1)
        // A missing style attribute yields -1, which setStyle treats as no style; it runs before
        // the icon and text setters.
        setStyle(style)

        // 设置startIcon
        setStartIcon(typedArray.getDrawable(8), componentStartIconTint, componentStartIconTintColor)
        setRightIcon(typedArray.getDrawable(6), componentRightIconTint, componentRightIconTintColor)

        // 设置endIcon
        if (typedArray.getBoolean(2, false)) {
            // When this flag is set, the arrow drawable replaces any end icon given in XML and is
            // shown untinted, because isCompact is false.
            setEndIcon(
                ContextCompat.getDrawable(context, cn.valvodor.milebex.R.drawable.svg_arrow_more), false, 0
            )
        } else {
            setEndIcon(
                typedArray.getDrawable(3),
                componentEndIconTint, componentEndIconTintColor
            )
        }

        // 设置文字
        setTitle(typedArray.getString(15) ?: "")
        // A null string hides the description or end text view instead of showing empty text,
        // while the title gets an empty string and stays visible.
        setDescText(typedArray.getString(0))
        setEndText(typedArray.getString(5))

        // 底部分隔线
        setDividerVisibility(
            if (
                typedArray.getBoolean(
                    1,
                    false
                )
            ) View.VISIBLE else View.GONE
        )

        // 右侧开关
        setSwitchVisible(typedArray.getBoolean(11, false))

        // 重要：不用时回收TypedArray
        typedArray.recycle()
    }

    fun setStyle(styleId: Int) {
        // Returning early on -1 lets callers pass the missing-resource value straight through.
        if (styleId == -1) return

        val typedArray = context.obtainStyledAttributes(styleId, R.styleable.SBTableViewStyle)
        // Sizes default to 0, and a 0 size leaves that view's current size unchanged.
        val titleTextSize = typedArray.getDimensionPixelSize(11, 0)
        val descTextSize = typedArray.getDimensionPixelSize(2, 0)
        val endTextSize = typedArray.getDimensionPixelSize(6, 0)
        val startIconSize = typedArray.getDimensionPixelSize(8, 0)
        val rightIconSize = typedArray.getDimensionPixelSize(7, 0)
        val endIconSize = typedArray.getDimensionPixelSize(3, 0)

        // getColorStateList returns null for an absent attribute, so unset colors keep the
        // layout's own colors.
        val titleTextColor = typedArray.getColorStateList(9)
        val descTextColor = typedArray.getColorStateList(1)
        val endTextColor = typedArray.getColorStateList(4)

        // Unlike sizes and colors, these flags are always applied: an absent flag reads as false
        // and resets that text to unlimited lines.
        val titleTextSingleLine = typedArray.getBoolean(10, false)
        val descTextSingleLine = typedArray.getBoolean(0, false)
        val endTextSingleLine = typedArray.getBoolean(5, false)

        //  .style 样式使用调用，设置文字字体大小
        if (titleTextSize != 0) binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        if (descTextSize != 0) binding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize.toFloat())
        if (endTextSize != 0) binding.tvEndText.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize.toFloat())

        // .style 样式使用调用，设置图片宽高
        if (startIconSize != 0) {
            // Reassigning layoutParams requests a new layout, which changing the fields alone
            // would not do; the icon is made square, so 24px gives 24 by 24.
            val params = binding.ivStartIcon.layoutParams
            params.width = startIconSize
            params.height = startIconSize
            binding.ivStartIcon.layoutParams = params
        }
        if (rightIconSize != 0) {
            val params = binding.ivRightIcon.layoutParams
            params.width = rightIconSize
            params.height = rightIconSize
            binding.ivRightIcon.layoutParams = params
        }
        if (endIconSize != 0) {
            val params = binding.ivEndIcon.layoutParams
            params.width = endIconSize
            params.height = endIconSize
            binding.ivEndIcon.layoutParams = params
        }

        // .style 样式使用调用，设置文字样式颜色
        titleTextColor?.let { binding.tvTitle.setTextColor(it) }
        descTextColor?.let { binding.tvDesc.setTextColor(it) }
        endTextColor?.let { binding.tvEndText.setTextColor(it) }

        // .style 样式使用调用，设置文字显示行数
        setTitleSingleLine(titleTextSingleLine)
        setDescTextSingleLine(descTextSingleLine)
        setEndTextSingleLine(endTextSingleLine)

        typedArray.recycle()
    }

    /**
     * Does nothing unless tinting is asked for and a drawable exists. The tinted copy goes only
     * into icon views that still hold the original drawable by identity, so the drawable must
     * already be set on its view.
     */
    private fun compactIconColor(
        iconSrc: Drawable?,
        needCompact: Boolean,
        color: Int = ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text)
    ) {
        var icon: Drawable? = iconSrc
        if (!needCompact)
            return
        if (icon == null)
            return
        tintIconColor(icon, color) { wrapped ->
            listOf(binding.ivStartIcon, binding.ivRightIcon, binding.ivEndIcon)
                .filter { it.drawable === iconSrc }
                .forEach { it.setImageDrawable(wrapped) }
        }
    }

    private fun tintIconColor(
        tintIconColor: Drawable,
        color: Int,
        action: ((Drawable) -> Unit)? = null
    ) {
        // wrap and mutate give a drawable with its own tint state, so tinting does not alter other
        // users of the same resource drawable.
        val mDrawable = DrawableCompat.wrap(tintIconColor).mutate()
        DrawableCompat.setTint(mDrawable, color)
        action?.let { it(mDrawable) }
    }

    fun setStartIcon(iconId: Int) {
        // The resource-id overload never tints.
        setStartIcon(ContextCompat.getDrawable(context, iconId), false, 0)
    }

    /**
     * A tintColor of 0 means sb_primary_text. For example, setStartIcon(d, true) tints d with that
     * color, while setStartIcon(d, false, anyColor) shows d untinted because isCompact is false.
     */
    fun setStartIcon(drawable: Drawable?, isCompact: Boolean = false, tintColor: Int = 0) {
        binding.ivStartIcon.visibility = if (drawable != null) View.VISIBLE else View.GONE
        binding.ivStartIcon.setImageDrawable(drawable)
        compactIconColor(
            drawable,
            isCompact,
            if (tintColor == 0) ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text) else tintColor
        )
    }

    fun setRightIcon(iconId: Int) {
        setRightIcon(ContextCompat.getDrawable(context, iconId), false, 0)
    }

    /**
     * Same flow as setStartIcon, but for the right icon view.
     */
    fun setRightIcon(drawable: Drawable?, isCompact: Boolean = false, tintColor: Int = 0) {
        binding.ivRightIcon.visibility = if (drawable != null) View.VISIBLE else View.GONE
        binding.ivRightIcon.setImageDrawable(drawable)
        compactIconColor(
            drawable,
            isCompact,
            if (tintColor == 0) ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text) else tintColor
        )
    }

    fun setEndIcon(iconId: Int) {
        setEndIcon(ContextCompat.getDrawable(context, iconId), false, 0)
    }

    /**
     * Same flow as setStartIcon, but for the end icon view.
     */
    fun setEndIcon(drawable: Drawable?, isCompact: Boolean = false, tintColor: Int = 0) {
        binding.ivEndIcon.visibility = if (drawable != null) View.VISIBLE else View.GONE
        binding.ivEndIcon.setImageDrawable(drawable)
        compactIconColor(
            drawable,
            isCompact,
            if (tintColor == 0) ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text) else tintColor
        )
    }

    fun setTitle(textId: Int) {
        // If getString fails for a bad resource id, the failure is swallowed and the title keeps
        // its current text.
        runCatching { setTitle(context.getString(textId)) }
    }

    fun setTitle(text: CharSequence) {
        binding.tvTitle.text = text
    }

    /**
     * Returns an empty string rather than null.
     */
    fun getTitle() = binding.tvTitle.text?.toString() ?: ""

    fun getTitleView() = binding.tvTitle

    fun setDescText(textId: Int) {
        // Here a failed lookup becomes null, which hides the description view.
        setDescText(runCatching { context.getString(textId) }.getOrNull())
    }

    fun setDescText(text: CharSequence?) {
        if (text != null) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = text
        } else {
            binding.tvDesc.visibility = View.GONE
        }
    }

    fun getDescText() = binding.tvDesc.text?.toString() ?: ""

    fun setEndText(textId: Int) {
        // A failed lookup becomes null and hides the end text view.
        setEndText(runCatching { context.getString(textId) }.getOrNull())
    }

    fun setEndText(text: CharSequence?) {
        if (text != null) {
            binding.tvEndText.visibility = View.VISIBLE
            binding.tvEndText.text = text
        } else {
            binding.tvEndText.visibility = View.GONE
        }

    }

    fun getEndText() = binding.tvEndText.text?.toString() ?: ""

    fun getEndTextView() = binding.tvEndText

    /**
     * Single-line mode ellipsizes at the end. Turning it off lifts the line cap to Int.MAX_VALUE
     * but leaves ellipsize as it was.
     */
    fun setTitleSingleLine(isSingleLine: Boolean) {
        binding.tvTitle.apply {
            if (isSingleLine) {
                this.isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            } else {
                this.isSingleLine = false
                maxLines = Int.MAX_VALUE
            }
        }
    }

    fun setDescTextSingleLine(isSingleLine: Boolean) {
        binding.tvDesc.apply {
            if (isSingleLine) {
                this.isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            } else {
                this.isSingleLine = false
                maxLines = Int.MAX_VALUE
            }
        }
    }

    fun setEndTextSingleLine(isSingleLine: Boolean) {
        binding.tvEndText.apply {
            if (isSingleLine) {
                this.isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            } else {
                this.isSingleLine = false
                maxLines = Int.MAX_VALUE
            }
        }
    }

    fun setSwitchVisible(isVisibility: Boolean) {
        binding.rightSwitch.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    fun getRightSwitchButton() = binding.rightSwitch

    fun setOnCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        // Stored so that a later silent state change can reattach this same listener.
        switchListener = checkedChangeListener
        getRightSwitchButton().setOnCheckedChangeListener(switchListener)
    }

    /**
     * Detaches the listener, sets the state and reattaches the stored one, so no callback fires.
     * Any listener set directly on the view from getRightSwitchButton is replaced by the stored
     * one, or by none if none was stored.
     */
    fun setRightSwitchCheckedNoEvent(isChecked: Boolean) {
        with(getRightSwitchButton()) {
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener(switchListener)
        }
    }

    /**
     * When isActive is false, this view, the switch and each direct child are disabled, and the
     * children fade to alpha 0.3 with the defaults. When it is true, everything is re-enabled at
     * alpha 1. The switch is disabled explicitly as well as through the children loop.
     */
    fun setActiveState(isActive: Boolean, alphaDisable: Float = 0.3F, alphaEnable: Float = 1F) {
        isEnabled = isActive
        getRightSwitchButton().isEnabled = isActive
        children.forEach {
            it.alpha = if (isActive) alphaEnable else alphaDisable
            it.isEnabled = isActive
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setDividerVisibility(visibility: Int) {
        binding.divider.visibility = visibility
    }

    /**
     * Reads the switch's current state, including any change made through
     * setRightSwitchCheckedNoEvent.
     */
    fun getSwitchChecked() = getRightSwitchButton().isChecked

}
