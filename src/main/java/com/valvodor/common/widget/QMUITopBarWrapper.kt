package com.valvodor.common.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Holds the back button, the centered title and the right text of a QMUITopBarLayout, and swaps
 * the side views between text and images.
 */
class QMUITopBarWrapper(
    leftImageButton: ImageView,
    val centerTextView: TextView,
    rightTextButton: TextView,
    val topBar: QMUITopBarLayout
) {

    val leftImageView: ImageView = leftImageButton

    val rightTextView: TextView = rightTextButton

    /**
     * The first right image added by replaceRightText2Image, replaceRightView2Images or
     * addRightImageView; null while the right side shows text.
     */
    var rightImageView: ImageView? = null
        private set

    /**
     * The left text added by replaceLeftImage2Text or replaceLeftImage2LeftIconText.
     */
    var leftTextView: TextView? = null
        private set

    private val rightImages = mutableListOf<View>()

    private val context: Context get() = topBar.context

    fun <T : View> findChildViewById(@IdRes id: Int): T? = topBar.findViewById(id)

    /**
     * Hides the right text and shows one image with the click action instead.
     */
    fun replaceRightText2Image(context: Context, @DrawableRes icon: Int, onClick: (View) -> Unit) {
        replaceRightView2Images(
            context,
            listOf(QMUITopBarNewImageValue(R.id.top_bar_right_icon, icon, listener = View.OnClickListener { onClick(it) }))
        )
    }

    /**
     * Removes the right images and shows the right text with the click action.
     */
    fun replaceRightImage2Text(context: Context, @StringRes text: Int, onClick: (View) -> Unit) {
        removeRightImages()
        rightTextView.visibility = View.VISIBLE
        rightTextView.text = context.getString(text)
        rightTextView.setOnClickListener { onClick(it) }
    }

    /**
     * Removes the right images and shows one text view per value; a value whose id is the right
     * text's id reuses that view.
     */
    fun replaceRightImage2Text(context: Context, values: List<QMUITopBarNewTextValue>) {
        removeRightImages()
        rightTextView.visibility = View.GONE
        values.forEach { value ->
            val textView = if (value.viewId == rightTextView.id || value.viewId == R.id.top_bar_right_text) {
                rightTextView
            } else {
                QMUIAlphaTextView(context).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                    it.setPadding(dp(8), 0, dp(8), 0)
                    topBar.addRightView(it, value.viewId, rightParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    rightImages.add(it)
                }
            }
            textView.visibility = View.VISIBLE
            textView.text = value.text ?: context.getString(value.textRes)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.textSize.toFloat())
            textView.setTextColor(ContextCompat.getColor(context, value.textColorRes))
            textView.setOnClickListener(value.clickListener)
        }
    }

    /**
     * Hides the right text and shows the given images, the first one rightmost.
     */
    fun replaceRightView2Images(context: Context, values: List<QMUITopBarNewImageValue>) {
        removeRightImages()
        rightTextView.visibility = View.GONE
        values.forEach { addRightImageView(context, it) }
    }

    /**
     * Adds one more image on the right, left of the views already there.
     */
    fun addRightImageView(context: Context, value: QMUITopBarNewImageValue) {
        rightTextView.visibility = View.GONE
        topBar.findViewById<View>(value.id)?.let {
            topBar.topBar.removeView(it)
            rightImages.remove(it)
            if (it == rightImageView) rightImageView = null
        }
        val imageView = QMUIAlphaImageButton(context).apply {
            val padding = dp(8)
            setPadding(
                if (value.leftPadding > 0) dp(value.leftPadding) else padding,
                if (value.topPadding > 0) dp(value.topPadding) else padding,
                if (value.rightPadding > 0) dp(value.rightPadding) else padding,
                if (value.bottomPadding > 0) dp(value.bottomPadding) else padding
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(0)
            if (value.drawable != null) {
                setImageDrawable(value.drawable)
            } else if (value.imageResId != 0) {
                setImageResource(value.imageResId)
            }
            value.tint?.let { imageTintList = it }
            setOnClickListener(value.listener)
        }
        val params = rightParams(
            dp(if (value.width > 0) value.width else 40),
            dp(if (value.height > 0) value.height else 40)
        )
        if (value.marginEnd > 0) params.marginEnd = dp(value.marginEnd)
        topBar.addRightView(imageView, value.id, params)
        rightImages.add(imageView)
        if (rightImageView == null) rightImageView = imageView
    }

    /**
     * Replaces the right side with the given view.
     */
    fun addRightView(@IdRes id: Int, view: View) {
        removeRightImages()
        rightTextView.visibility = View.GONE
        topBar.addRightView(view, id, rightParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rightImages.add(view)
    }

    fun resetLeftImageOnClickListener(onClick: () -> Unit) {
        leftImageView.setOnClickListener { onClick() }
    }

    fun resetLeftImage(@DrawableRes icon: Int) {
        leftTextView?.visibility = View.GONE
        if (leftImageView.parent == null) {
            topBar.addLeftView(leftImageView, leftImageView.id)
            // addLeftView puts it right of the left text, which itself lies right of the image;
            // dropping that rule keeps RelativeLayout free of a circular dependency
            (leftImageView.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.RIGHT_OF)
        }
        leftImageView.visibility = View.VISIBLE
        leftImageView.setImageResource(icon)
    }

    /**
     * Takes the back image off the bar and shows a text with the click action on the left.
     */
    fun replaceLeftImage2Text(context: Context, @StringRes text: Int, onClick: (View) -> Unit) {
        val textView = leftText(context)
        textView.text = context.getString(text)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        textView.setOnClickListener { onClick(it) }
    }

    /**
     * Like replaceLeftImage2Text, with an icon (0 for none) before the text.
     */
    fun replaceLeftImage2LeftIconText(
        context: Context,
        text: String,
        @DrawableRes icon: Int = R.mipmap.common_back_black,
        onClick: (View) -> Unit
    ) {
        val textView = leftText(context)
        textView.text = text
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        textView.setOnClickListener { onClick(it) }
    }

    fun resetCenterText(text: String) {
        centerTextView.visibility = View.VISIBLE
        centerTextView.text = text
    }

    fun resetRightText(@StringRes text: Int) {
        rightTextView.visibility = View.VISIBLE
        rightTextView.setText(text)
    }

    fun resetTextView(@IdRes id: Int, text: String) {
        topBar.findViewById<TextView>(id)?.text = text
    }

    fun setRightTextColor(context: Context, @ColorRes color: Int) {
        rightTextView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setRightTextVisibility(visibility: Int) {
        rightTextView.visibility = visibility
    }

    private fun leftText(context: Context): TextView {
        // taken off the bar, not hidden, so a page that adds it back shows it again
        (leftImageView.parent as? ViewGroup)?.removeView(leftImageView)
        return leftTextView?.takeIf { it.parent != null } ?: QMUIAlphaTextView(context).also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.setPadding(dp(8), 0, dp(8), 0)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setTextColor(ContextCompat.getColor(context, R.color.cc4))
            it.compoundDrawablePadding = dp(2)
            topBar.addLeftView(
                it, R.id.top_bar_left_text,
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                })
            leftTextView = it
        }.also { it.visibility = View.VISIBLE }
    }

    private fun removeRightImages() {
        rightImages.forEach { topBar.topBar.removeView(it) }
        rightImages.clear()
        rightImageView = null
    }

    private fun rightParams(width: Int, height: Int) = RelativeLayout.LayoutParams(width, height).apply {
        addRule(RelativeLayout.CENTER_VERTICAL)
    }

    private fun dp(value: Int) = QMUIDisplayHelper.dp2px(context, value)
}
