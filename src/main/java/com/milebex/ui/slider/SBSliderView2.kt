/*
 * Wraps a SeekBar with an optional left icon and a right-hand slot that shows fixed text, the live
 * percentage or an icon. The constructor reads styled attributes, routes them through the public
 * setters and then attaches a seek listener. The progress property and that listener keep the
 * SeekBar, the percentage text and progressListener in step. The left icon is shown only when a
 * drawable is given, while the right slot is recomputed from three stored fields whenever one of
 * them changes.
 */
package com.milebex.ui.slider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import com.milebex.switchbotui.databinding.SbSliderView2Binding
import com.valvodor.milebex.R

class SBSliderView2 : FrameLayout {

    private val binding = SbSliderView2Binding.inflate(LayoutInflater.from(context), this, true)
    var progress: Int = 0
        set(value) {
            field = value
            binding.seekbar.progress = value
            if (isShowProgress()) {
                binding.tvRight.text = "$value%"
            }
        }

    private var rightIcon: Drawable? = null
    private var isShowRightText: Boolean = false
    private var rightText: String? = null
    var progressListener: ((Int) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Values are read by position in the SBSliderView2 styleable array. The initial progress
        // is set before the listener below is attached, so it never reaches progressListener.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SBSliderView2, 0, 0)
        setLeftIcon(array.getDrawable(1))
        setRightIcon(array.getDrawable(4))
        setShowRightText(array.getBoolean(0, false))
        setRightText(array.getString(5))
        progress = array.getInt(2, 0)
        setThumbDrawable(array.getDrawable(6))
        setProgressDrawable(array.getDrawable(3))
        array.recycle()
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for drags and for changes made in code alike, since fromUser is not checked.
            // Assigning the property sets the SeekBar to the value it already holds, which
            // triggers no further callback, so this does not loop.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@SBSliderView2.progress = progress
                if (isShowProgress()) {
                    binding.tvRight.text = "$progress%"
                }
                progressListener?.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    fun setLeftIcon(leftIcon: Drawable?) {
        binding.ivLeft.visibility = if (leftIcon != null) View.VISIBLE else View.GONE
        binding.ivLeft.setImageDrawable(leftIcon)
    }

    fun setRightIcon(rightIcon: Drawable?) {
        this.rightIcon = rightIcon
        binding.ivRight.setImageDrawable(rightIcon)
        setRightVisible()
    }

    fun setShowRightText(isShowRightText: Boolean) {
        this.isShowRightText = isShowRightText
        setRightVisible()
    }

    fun setRightText(rightText: String?) {
        this.rightText = rightText
        setRightVisible()
    }

    /**
     * True only when text mode is on and no fixed rightText overrides it, matching the second
     * branch of setRightVisible.
     */
    fun isShowProgress(): Boolean {
        return isShowRightText && rightText.isNullOrEmpty()
    }

    fun setProgressDrawable(progressDrawable: Drawable?) {
        binding.seekbar.progressDrawable = progressDrawable ?: getDefaultProgressDrawable()
    }

    fun setThumbDrawable(thumbDrawable: Drawable?) {
        val thumb = thumbDrawable ?: resources.getDrawable(cn.valvodor.milebex.R.drawable.sb_slider2_humb)
        val baseWidth = thumb!!.intrinsicWidth
        // Half the thumb width of padding on each side keeps the thumb inside the view at 0 and at
        // max; a 40 px thumb gives 20 px per side.
        binding.seekbar.setPadding(baseWidth / 2, 0, baseWidth / 2, 0)
        binding.seekbar.thumb = thumb
    }

    /**
     * Priority is non-empty rightText, then the percentage if isShowRightText, then rightIcon,
     * else both views are hidden. Every right-side setter re-runs this with the full stored state,
     * so the order of setter calls does not matter.
     */
    private fun setRightVisible() {
        if (rightText?.isNotEmpty() == true) {
            binding.ivRight.visibility = View.GONE
            binding.tvRight.visibility = View.VISIBLE
            binding.tvRight.text = rightText
        } else if (isShowRightText) {
            binding.ivRight.visibility = View.GONE
            binding.tvRight.visibility = View.VISIBLE
            binding.tvRight.text = "${binding.seekbar.progress}%"
        } else if (rightIcon != null) {
            binding.ivRight.visibility = View.VISIBLE
            binding.tvRight.visibility = View.GONE
        } else {
            binding.ivRight.visibility = View.GONE
            binding.tvRight.visibility = View.GONE
        }
    }

    private fun getDefaultProgressDrawable(): LayerDrawable {
        val bounds = GradientDrawable().apply {
            cornerRadius = (resources.getDimension(com.tuya.ota.R.dimen.dp_3))
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                Color.parseColor("#E02020"), Color.parseColor("#FA6400"), Color.parseColor("#F7B500"), Color.parseColor("#6DD400"),
                Color.parseColor("#0091FF"), Color.parseColor("#6236FF"), Color.parseColor("#B620E0")
            )
        }
        // There is only a background layer and none tagged as progress, so the gradient fills the
        // whole track whatever the progress is; only the thumb marks the position.
        val progress = LayerDrawable(arrayOf<Drawable>(bounds))
        progress.setId(0, android.R.id.background)
        return progress
    }
}
