/*
 * Shows a loading bar on a white background in one of three forms: a bar that creeps forward on a
 * timer, a percentage the caller supplies, or a failure with a retry link. setProgressState
 * records the state, rebuilds the views and cancels any pending success hide. The timed form runs
 * a main-thread coroutine in progressJob that checks curProgressState every second. setSuccess
 * fills the bar, fades the view and then hides it through setProgressState. Detaching stops the
 * timer, and attaching restarts it if the state is still timed loading.
 */
package com.valvodor.device.impl.link.pro.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.device.databinding.ViewLoadLongTimeBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadLongTimeView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewLoadLongTimeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last state passed to setProgressState; the timer loop and onAttachedToWindow both read it.
     */
    private var curProgressState = PROGRESS_STATE_HIDE

    companion object {
        const val PROGRESS_STATE_HIDE = 0
        const val PROGRESS_STATE_LOADING = 1
        const val PROGRESS_STATE_FAIL = 2
        const val PROGRESS_STATE_PERCENT_LOADING = 3
    }

    init {
        setBackgroundResource(com.tuya.sdk.log.R.color.white)
    }

    constructor(context: Context) : this(context, null)

    /**
     * Shown only by PROGRESS_STATE_PERCENT_LOADING, so set it before switching to that state.
     */
    var progressPercent = 0
    /**
     * Percent added on entering timed loading and again on each one-second tick; with 2, starting
     * from 0, the bar reads 2, 4, … 98, then stays at 99.
     */
    var progressStep = 2

    private var progressJob: Job? = null

    /**
     * Pending fade-and-hide from setSuccess; any setProgressState call cancels it, so a state
     * change during the one-second fade stops this job from hiding the view.
     */
    private var successJob: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only when neither coroutine is running, as after onDetachedFromWindow cancelled
        // the timer; re-entering the state adds one more step at once.
        if (curProgressState == PROGRESS_STATE_LOADING && progressJob?.isActive != true && successJob?.isActive != true) {
            setProgressState(PROGRESS_STATE_LOADING)
        }
    }

    /**
     * Only the timer is cancelled here; a pending successJob still goes on to hide the view.
     */
    override fun onDetachedFromWindow() {
        progressJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun setRetryListener(retryListener : () -> Unit) {
        binding.tvProgressRetry.clickWithTrigger {
            retryListener()
        }
    }

    fun setSuccess() {
        // Ignored while hidden, so a late success call does not start a fade.
        if (curProgressState != PROGRESS_STATE_HIDE) {
            successJob = MainScope().launch {
                progressJob?.cancel()
                binding.progressBar.progress = 100
                binding.tvProgressText.text = context.getString(R.string.data_is_loading, "100%")
                binding.root.animate().alpha(0f).setDuration(1000)
                delay(1000)
                setProgressState(PROGRESS_STATE_HIDE)
            }
        }
    }

    fun setProgressState(state: Int) {
        curProgressState = state
        successJob?.cancel()
        when (state) {
            PROGRESS_STATE_HIDE -> {
                visibility = GONE
                binding.progressBar.progress = 0
                progressJob?.cancel()
            }
            PROGRESS_STATE_LOADING -> {
                // Stops a running success fade before alpha is forced back to 1.
                binding.root.animate().cancel()
                alpha = 1f
                visibility = VISIBLE
                binding.tvProgressRetry.visibility = View.GONE
                // The bar keeps its earlier value as a base, so re-entering this state continues
                // from where it was rather than from 0; only the hidden state resets it.
                binding.progressBar.progress = binding.progressBar.progress + progressStep
                binding.tvProgressText.setTextColor(resIdToColor(R.color.c5))
                binding.tvProgressText.text = context.getString(R.string.data_is_loading, binding.progressBar.progress.toString() + "%")
                binding.progressBar.progressTintList = resources.getColorStateList(R.color.cc4)
                progressJob?.cancel()
                // Advance the bar by one step per second, capped at 99%, while still loading
                progressJob = MainScope().launch {
                    // The loop also ends on its own once the state changes, besides the explicit
                    // cancel that every branch performs.
                    while (curProgressState == PROGRESS_STATE_LOADING) {
                        delay(1000)
                        var progress = binding.progressBar.progress + progressStep
                        if (progress >= 99) {
                            progress = 99
                        }
                        binding.progressBar.progress = progress
                        binding.tvProgressText.text = context.getString(R.string.data_is_loading, binding.progressBar.progress.toString() + "%")
                    }
                }
            }

            PROGRESS_STATE_PERCENT_LOADING -> {
                binding.root.animate().cancel()
                alpha = 1f
                visibility = VISIBLE
                binding.tvProgressRetry.visibility = View.GONE
                binding.progressBar.progress = progressPercent
                binding.tvProgressText.setTextColor(resIdToColor(R.color.c5))
                binding.tvProgressText.text = context.getString(R.string.data_is_loading, binding.progressBar.progress.toString() + "%")
                binding.progressBar.progressTintList = resources.getColorStateList(R.color.cc4)
                progressJob?.cancel()
            }

            PROGRESS_STATE_FAIL -> {
                alpha = 1f
                visibility = VISIBLE
                binding.tvProgressRetry.visibility = View.VISIBLE
                binding.tvProgressText.setTextColor(resIdToColor(R.color.c1))
                var progress = binding.progressBar.progress
                // Capped at 99 so that a failure never reports 100%, for example after setSuccess
                // had filled the bar.
                if (progress >= 99) {
                    progress = 99
                }
                binding.progressBar.progress = progress
                binding.tvProgressText.text = context.getString(R.string.load_fail_has_loaded, progress.toString() + "%")
                binding.progressBar.progressTintList = resources.getColorStateList(R.color.c1)
                progressJob?.cancel()
            }
        }
    }

    fun isLoading(): Boolean {
        // True for both loading forms; the failed and hidden states count as not loading.
        return curProgressState == PROGRESS_STATE_LOADING || curProgressState == PROGRESS_STATE_PERCENT_LOADING
    }
}
