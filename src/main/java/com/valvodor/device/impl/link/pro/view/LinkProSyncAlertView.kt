/*
 * Shows a banner with a tip, a sync button and a close icon, restyled by setState for the idle,
 * syncing, failed and success looks. On success the banner fades out over 1000 ms, and because
 * this view is the animation listener, onAnimationEnd then hides it. The syncing, failed and idle
 * looks detach that listener and stop the fade before restoring full opacity.
 */
package com.valvodor.device.impl.link.pro.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.device.databinding.ViewLinkProSyncAlertBinding

class LinkProSyncAlertView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), Animator.AnimatorListener {

    private val binding = ViewLinkProSyncAlertBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only by the idle and failed branches of setState; showTip uses its own parameter
     * instead.
     */
    var isShowCancel = true

    /**
     * Text shown in the idle state; the failed state shows its own fixed message instead.
     */
    var tipText = resIdToString(R.string.link_pro_temp_unit_tip)

    companion object {
        const val STATE_SYNC_FAILED = -1
        const val STATE_IDLE = 0
        const val STATE_SYNCING = 1
        const val STATE_SYNC_SUCCESS = 2
    }

    init {
        binding.root.setBackgroundResource(R.color.alarm_bg_color)
        gravity = Gravity.CENTER_VERTICAL
        // Tapping the close icon hides the whole banner, not just the icon.
        binding.ivCancel.clickWithTrigger {
            visibility = View.GONE
        }
    }

    constructor(context: Context) : this(context, null)

    fun showTip(content: String, isShowCancel: Boolean = true) {
        binding.root.setBackgroundResource(R.color.alarm_bg_color)
        binding.tvTip.setTextColor(resIdToColor(R.color.c1))
        binding.tvTip.text = content
        binding.btnSyncUnit.visibility = View.GONE
        binding.ivCancel.visibility = if (isShowCancel) View.VISIBLE else View.GONE
    }

    fun setSyncListener(listener: (() -> Unit)) {
        binding.btnSyncUnit.clickWithTrigger {
            listener()
        }
    }

    /**
     * Values other than the four constants match no branch and leave the banner unchanged.
     */
    fun setState(state: Int) {
        when (state) {
            STATE_SYNCING -> {
                // The listener is cleared before cancelling so that the cancel does not reach
                // onAnimationEnd, which would hide the banner just as it should show the syncing
                // message.
                binding.root.animate().setListener(null).cancel()
                binding.root.alpha = 1f
                binding.root.setBackgroundResource(R.color.log_syncing_bg)
                binding.tvTip.setTextColor(resIdToColor(com.tuya.ota.R.color.blue))
                binding.tvTip.text = resIdToString(R.string.smart_lock_log_syncing)
                binding.btnSyncUnit.visibility = View.GONE
                binding.ivCancel.visibility = View.GONE
            }

            STATE_SYNC_SUCCESS -> {
                // 等于成功后有动画
                binding.root.setBackgroundResource(R.color.log_sync_success_bg)
                binding.tvTip.setTextColor(resIdToColor(R.color.c3))
                binding.tvTip.text = resIdToString(R.string.smart_lock_log_sync_success)
                binding.btnSyncUnit.visibility = View.GONE
                binding.ivCancel.visibility = View.GONE
                // Registering this view as the listener makes onAnimationEnd set the banner GONE
                // once alpha reaches 0 after one second; alpha stays at 0 until a syncing, failed
                // or idle state resets it to 1.
                binding.root.animate().alpha(.0f).setDuration(1000).setListener(this)
            }

            STATE_SYNC_FAILED, STATE_IDLE -> {
                binding.root.animate().setListener(null).cancel()
                binding.root.alpha = 1f
                binding.root.setBackgroundResource(R.color.alarm_bg_color)
                binding.tvTip.setTextColor(resIdToColor(R.color.c1))
                if (state == STATE_SYNC_FAILED) {
                    binding.tvTip.text = resIdToString(R.string.smart_lock_log_sync_failed)
                } else {
                    binding.tvTip.text = tipText
                }
                binding.btnSyncUnit.visibility = View.VISIBLE
                binding.ivCancel.visibility = if (isShowCancel) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Reached at the end of the success fade, the only place where this view is set as the
     * listener.
     */
    override fun onAnimationEnd(animation: Animator) {
        this.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
