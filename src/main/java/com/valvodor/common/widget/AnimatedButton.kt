/*
 * A compound button that stacks an SBProgressImageView, a Lottie view and a title TextView, all
 * inflated from one layout and configured from AnimatedButton styled attributes during
 * construction. In its normal state the image view and title are visible. playSuccess and playFail
 * hide them and play a one-shot Lottie animation. The animator's end callback calls reset, which
 * restores the image and title and sets progress back to zero. bindAnim stores a manager and id so
 * that reset, playSuccess and playFail can call stopAnim on them; unbindAnim clears both.
 */
package com.valvodor.common.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieAnimationView
import com.milebex.ui.list.SBProgressImageView
import com.valvodor.common.ext.resIdToColor
import kotlin.math.roundToInt

/**
 * 动画按钮
 */
class AnimatedButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val sbpImageView: SBProgressImageView
    private val lavLottie: LottieAnimationView
    private val tvTitle: TextView
    /**
     * Holds the visibility taken from attributes so reset can restore it after an animation made
     * the title INVISIBLE.
     */
    private var titleVisibility: Int = View.VISIBLE

    constructor(context: Context) : this(context, null)

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children belong to this layout and the
        // findViewById calls below find them.
        inflater.inflate(R.layout.view_animated_button, this, true)
        sbpImageView = findViewById(R.id.sbpImageView)
        lavLottie = findViewById(R.id.lavLottie)
        tvTitle = findViewById(R.id.tvTitle)

        // attribute indices of the AnimatedButton styleable
        val typedArray = context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.AnimatedButton, 0, 0)
        sbpImageView.setImageDrawable(typedArray.getDrawable(1))
        // The background is replaced only when the attribute is present; otherwise the layout's
        // own background stays.
        val bgDrawable = typedArray.getDrawable(0)
        if (bgDrawable != null) {
            sbpImageView.background = bgDrawable
        }

        // The integer goes straight into visibility, so the attribute must hold View.VISIBLE,
        // INVISIBLE or GONE.
        tvTitle.visibility = typedArray.getInt(8, View.VISIBLE)
        titleVisibility = tvTitle.visibility
        val textSize = typedArray.getDimension(6, 0f)
        // 0f means the attribute was not set; getDimension returns pixels, so COMPLEX_UNIT_PX
        // applies the value without scaling it again.
        if (textSize != 0f) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        var title: String? = typedArray.getString(3)
        tvTitle.text = title

        val middle = typedArray.getBoolean(4, false)
        // Anchors the title to all four sides of the image view and removes the top margin, which
        // centres the title over the image.
        if (middle) {
            val tvTitleParams = tvTitle.layoutParams as LayoutParams
            tvTitleParams.topMargin = 0
            tvTitleParams.startToStart = R.id.sbpImageView
            tvTitleParams.endToEnd = R.id.sbpImageView
            tvTitleParams.topToTop = R.id.sbpImageView
            tvTitleParams.bottomToBottom = R.id.sbpImageView
        }

        val titleColor = typedArray.getColor(5, ContextCompat.getColor(context, R.color.cc4))
        tvTitle.setTextColor(titleColor)
        // Values outside 0–2 leave the typeface as the layout defined it.
        when (typedArray.getInt(7, 0)) {
            // normal;bold;italic
            0 -> {
                tvTitle.setTypeface(null, Typeface.NORMAL)
            }
            1 -> {
                tvTitle.setTypeface(null, Typeface.BOLD)
            }
            2 -> {
                tvTitle.setTypeface(null, Typeface.ITALIC)
            }
        }

        // One dimension sets both width and height, rounded; for example 47.6 px gives a 48×48
        // image.
        val size = typedArray.getDimension(2, 0f)
        if (size != 0f) {
            val params: LayoutParams = sbpImageView.layoutParams as LayoutParams
            params.width = size.roundToInt()
            params.height = size.roundToInt()
            sbpImageView.layoutParams = params
        }

        sbpImageView.setProgressColor(
            typedArray.getColor(
                10, resIdToColor(
                    R.color.sb_theme
                )
            )
        )
        // Recycled after the last read; the array must not be used after this.
        typedArray.recycle()

        lavLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Returns the button to its image-and-title state once a success or fail animation
                // finishes.
                reset()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
    }

    fun reset() {
        // Skipped when nothing is bound; with a manager but no id, an empty string is passed.
        bindedManager?.stopAnim(bindedId ?: "")
        sbpImageView.visibility = View.VISIBLE
        lavLottie.visibility = View.GONE
        tvTitle.visibility = titleVisibility
        sbpImageView.setProgress(0f)
    }

    fun bindAnim(manager: SBProgressImageView.AnimManager, id: String) {
        // The id is kept here so the later stopAnim calls target the same animation the image view
        // was bound to.
        sbpImageView.bindAnim(manager, id)
        bindedManager = manager
        bindedId = id
    }

    fun unbindAnim(manager: SBProgressImageView.AnimManager, id: String) {
        sbpImageView.unbindAnim(manager, id)
        // Both fields are cleared, so reset and the play methods no longer call stopAnim.
        bindedManager = null
        bindedId = null
    }

    fun setProgress(progress: Float) {
        sbpImageView.setProgress(progress)
    }

    private var bindedManager: SBProgressImageView.AnimManager? = null
    private var bindedId: String? = null

    fun playSuccess() {
        lavLottie.setAnimation(R.raw.animation_buttion_success)
        // Rewinds to the first frame so every play starts from the beginning.
        lavLottie.progress = 0f
        lavLottie.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the image and title taking up layout space, so the
        // button does not change size during the animation.
        sbpImageView.visibility = View.INVISIBLE
        tvTitle.visibility = View.INVISIBLE
        lavLottie.playAnimation()
        bindedManager?.stopAnim(bindedId ?: "")
    }

    fun playFail() {
        // Same sequence as playSuccess, using the fail animation asset.
        lavLottie.setAnimation(R.raw.animation_buttion_fail)
        lavLottie.progress = 0f
        lavLottie.visibility = View.VISIBLE
        sbpImageView.visibility = View.INVISIBLE
        tvTitle.visibility = View.INVISIBLE
        lavLottie.playAnimation()
        bindedManager?.stopAnim(bindedId ?: "")
    }

    fun getImgBtnView(): SBProgressImageView {
        return sbpImageView
    }

    fun setImageResource(resId: Int) {
        sbpImageView.setImageResource(resId)
    }

    fun setTitle(textResId: Int) {
        tvTitle.setText(textResId)
    }

    fun setTitle(text: String) {
        tvTitle.text = text
    }

    fun setTitleColor(titleColor: Int) {
        tvTitle.setTextColor(titleColor)
    }

    override fun setEnabled(enabled: Boolean) {
        // Passes the state to the image view so its own enabled look follows; the title and Lottie
        // views are not changed.
        super.setEnabled(enabled)
        sbpImageView.isEnabled = enabled
    }
}
