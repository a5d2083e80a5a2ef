/*
 * Presents a full-screen overlay with a list of rate options that slides in and fades in, and
 * reports the tapped option through a lambda. showDialog records whether the bottom menu is hidden
 * before showing. onAttachedToWindow and onDetachedFromWindow read that flag to decide whether to
 * set up and later reset the system bars. Every close path, including cancel and taps on the root,
 * goes through the animated dismiss, which calls the real Dialog dismiss only once the slide-out
 * animation ends.
 */
package com.valvodor.device.impl.camshare.view

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import cn.valvodor.milebex.R
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.resetSystemBar
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.databinding.DialogCamRateBinding

class CamRateDialog(private val mActivity: Activity, themeResId: Int = R.style.CamRateDialogStyle) : Dialog(mActivity, themeResId) {

    private val binding = DialogCamRateBinding.inflate(LayoutInflater.from(mActivity))
    private var mCallback: ((type: Int) -> Unit)? = null

    private var isHideBottomMenu = false

    init {
        setContentView(binding.root)
        // Tapping the root closes the dialog; option taps do not close it themselves.
        binding.root.setOnClickListener { dismiss() }
        initView()
    }

    private fun initView() {
        // The codes passed are 0, 1 and 3 for the three options; nothing is sent if setCallback
        // was never called.
        binding.tvRate1.setOnClickListener {
            mCallback?.invoke(0)
        }
        binding.tvRate2.setOnClickListener {
            mCallback?.invoke(1)
        }
        binding.tvRate3.setOnClickListener {
            mCallback?.invoke(3)
        }
    }

    /**
     * The margin setters cast llRatePart's params to ConstraintLayout.LayoutParams, so the part
     * must sit directly in a ConstraintLayout. Assigning the params back is what makes the view
     * lay out again with the new margin.
     */
    fun setMarginTop(margin: Int) {
        val layoutParams = binding.llRatePart.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = margin
        binding.llRatePart.layoutParams = layoutParams
    }

    fun setMarginLeft(margin: Int) {
        val layoutParams = binding.llRatePart.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = margin
        binding.llRatePart.layoutParams = layoutParams
    }

    fun setMarginRight(margin: Int) {
        val layoutParams = binding.llRatePart.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.rightMargin = margin
        binding.llRatePart.layoutParams = layoutParams
    }

    fun setCallback(callback: (type: Int) -> Unit) {
        mCallback = callback
    }

    fun showDialog(isHideBottomMenu: Boolean = false) {
        // The flag must be stored before super.show, because onAttachedToWindow, which follows the
        // show, reads it to choose whether to touch the system bars.
        this.isHideBottomMenu = isHideBottomMenu
        if (isHideBottomMenu) {
            StatusBarUtil.focusNotAle(window)
            super.show()
            StatusBarUtil.hideNavigationBar(window)
            StatusBarUtil.clearFocusNotAle(window)
        } else {
            super.show()

        }
        // The window size is set after show so the overlay fills the whole screen; the slide and
        // fade animations then start on the shown views.
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params

        val inAnim = AnimationUtils.loadAnimation(context, R.anim.cam_rate_dialog_in_anim)
        binding.llRatePart.startAnimation(inAnim)
        val alphaAnim = AnimationUtils.loadAnimation(context, R.anim.cam_rate_dialog_alpha_in)
        binding.root.startAnimation(alphaAnim)
    }

    override fun dismiss() {
        // The real dismiss is deferred to the end of the slide-out animation so the exit can play
        // before the window goes away.
        val inAnim = AnimationUtils.loadAnimation(context, R.anim.cam_rate_dialog_out_anim)
        inAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation) {
            }

            override fun onAnimationEnd(p0: Animation) {
                superDismiss()
            }

            override fun onAnimationRepeat(p0: Animation) {
            }
        })
        binding.llRatePart.startAnimation(inAnim)
        val alphaAnim = AnimationUtils.loadAnimation(context, R.anim.cam_rate_dialog_alpha_out)
        binding.root.startAnimation(alphaAnim)
    }

    /**
     * Routing cancel through dismiss gives back presses the same animated exit.
     */
    override fun cancel() {
        dismiss()
    }

    private fun superDismiss() {
        super.dismiss()
    }

    /**
     * Only true has an effect: it hides the first option and its view, while false leaves the
     * current visibility unchanged.
     */
    fun setRateMode(isCloudMode: Boolean) {
        if (isCloudMode) {
            binding.tvRate1.visibility = View.GONE
            binding.vRateView1.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isHideBottomMenu){
            setupSystemBar(this@CamRateDialog, mActivity, com.tuya.ota.R.color.transparent, false, false, com.tuya.ota.R.color.transparent, false, false, false, 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isHideBottomMenu){
            resetSystemBar(this@CamRateDialog, mActivity)
        }
    }

}
