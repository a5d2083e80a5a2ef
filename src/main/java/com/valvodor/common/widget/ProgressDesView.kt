/*
 * Round button made of an icon, an optional text that replaces the icon, and a progress ring
 * animated from 0 to 100 while a command is pending. Enabled, selected and activated states set on
 * the container are copied to the icon and the text, so their state drawables and colors follow
 * it. The ring stays hidden until setPressProgressBar, and cancelProgressBar hides it again.
 */
package com.valvodor.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.valvodor.common.databinding.ViewProgressDesBinding

/**
 * Round control button: a device icon over a ring that runs while a command is pending, and an
 * optional text in place of the icon.
 */
class ProgressDesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewProgressDesBinding.inflate(LayoutInflater.from(context), this)

    init {
        // INVISIBLE keeps the ring measured and laid out, unlike the text, which stays GONE until
        // setTextview.
        binding.pressProgressBar.visibility = View.INVISIBLE
        binding.pressText.visibility = View.GONE
    }

    /**
     * The activated look of the icon and the text.
     */
    var viewActivated: Boolean
        get() = binding.customerIconIv.isActivated
        set(value) {
            binding.customerIconIv.isActivated = value
            binding.pressText.isActivated = value
        }

    val deviceIconDrawable: Drawable?
        get() = binding.customerIconIv.drawable

    fun setDeviceIconDrawable(@DrawableRes res: Int) {
        binding.customerIconIv.setImageResource(res)
    }

    /**
     * Shows the text in place of the icon.
     */
    fun setTextview(text: String) {
        binding.pressText.text = text
        binding.pressText.visibility = View.VISIBLE
        // No method of this class makes the icon visible again, so once set the text stays in its
        // place.
        binding.customerIconIv.visibility = View.GONE
    }

    fun setTextviewColor(color: Int) {
        binding.pressText.setTextColor(color)
    }

    /**
     * Starts the pending ring.
     */
    fun setPressProgressBar() {
        binding.pressProgressBar.visibility = View.VISIBLE
        // Reset to 0 first so each call animates the whole ring, even if an earlier run stopped
        // midway.
        binding.pressProgressBar.progress = 0
        binding.pressProgressBar.setProgressWithAnimation(100f)
    }

    fun pauseAnimator() = binding.pressProgressBar.pauseAnimator()

    fun resumeAnimator() = binding.pressProgressBar.resumeAnimator()

    fun cancelProgressBar() {
        binding.pressProgressBar.cancelAnimator()
        binding.pressProgressBar.visibility = View.INVISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.customerIconIv.isEnabled = enabled
        binding.pressText.isEnabled = enabled
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.customerIconIv.isSelected = selected
        binding.pressText.isSelected = selected
    }
}
