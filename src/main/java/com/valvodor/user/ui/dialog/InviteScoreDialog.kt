/*
 * Shows a non-cancelable star-rating dialog whose single action button changes label and behavior
 * with the chosen rating. Four or five stars track the rating, submit the score with isScore true,
 * open the app's store page and dismiss. Lower ratings track the rating and send feedback through
 * the user service instead of submitting a score. Refusing or closing submits with isScore false
 * and tracks 0. Opening the store sets mNeedResponseFeedback and registers a lifecycle callback
 * that shows a thank-you once the starting activity resumes.
 */
package com.valvodor.user.ui.dialog

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity

import cn.valvodor.milebex.R

import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.Utils
import com.valvodor.common.widget.CustomRatingBar
import com.valvodor.common.widget.dialog.BindingDialog
import com.valvodor.connector.dto.Data
import com.valvodor.connector.event.EventTracker
import com.valvodor.connector.service.IUserService
import com.valvodor.user.data.InviteScoreReq
import com.valvodor.user.data.UserRepo
import com.valvodor.user.databinding.DialogInviteScoreBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 自定义应用内评价
 */
class InviteScoreDialog(
    var mActivity: Activity,
    var mText: String
) : BindingDialog<DialogInviteScoreBinding>(
    mActivity,
    if (mActivity is BaseActivity<*>) R.style.CenterDialogStyle else R.style.InviteScoreDialogStyle
) {
    /**
     * Used by submitScore both to post the rating and to persist the returned data.
     */
    val userRepo = UserRepo()
    /**
     * Set just before leaving for the store. The resume callback only acts while it is true and
     * then clears it, so the thank-you appears once.
     */
    var mNeedResponseFeedback = false

    init {
        // Outside touches and back presses cannot dismiss, so every exit goes through a handler
        // that records a tracking event.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.tvTitle.text = mText
        binding.tvAction.text = R.string.user_invite_appraise_refuse.resIdToString()
        // Before any rating is chosen, the action button acts as a refusal and is tracked as 0.
        binding.tvAction.clickWithTrigger {
            addTrackEvent(0)
            submitScore(false)
            dismiss()
        }
        // Each rating change replaces tvAction's click handler, so only the last rating before the
        // tap decides the outcome.
        binding.ratingBar.setOnRatingChangeListener(
            object : CustomRatingBar.OnRatingChangeListener {
                override fun onRatingChange(ratingCount: Float) {
                    // Exact float comparison: for example, 5f maps to the like label and event 5,
                    // and 4f maps to event 4.
                    if (ratingCount == 5f) {
                        binding.tvAction.text = context.getString(R.string.user_invite_appraise_like)
                        binding.tvAction.clickWithTrigger {
                            addTrackEvent(5)
                            submitScore(true)
                            navigateToAppStore()
                            dismiss()
                        }
                    } else if (ratingCount == 4f) {
                        binding.tvAction.text = context.getString(R.string.user_invite_appraise_soso)
                        binding.tvAction.clickWithTrigger {
                            addTrackEvent(4)
                            submitScore(true)
                            navigateToAppStore()
                            dismiss()
                        }
                    } else {
                        // Every other value lands here, and tracking uses lightStarCount, so 2
                        // stars gives the star2 event. No score is submitted on this path.
                        binding.tvAction.text = context.getString(R.string.user_invite_appraise_bad)
                        binding.tvAction.clickWithTrigger {
                            addTrackEvent(binding.ratingBar.lightStarCount.toInt())
                            navigateToFeedBack()
                            dismiss()
                        }
                    }
                }
            })
        // The close icon behaves exactly like the refusal button.
        binding.ivClose.clickWithTrigger {
            addTrackEvent(0)
            submitScore(false)
            dismiss()
        }
    }

    override fun contentGravity(): Int = Gravity.CENTER
    override fun isFullScreen() = true
    override fun getInAnim(): Int = R.anim.dialog_alpha_in
    override fun getOutAnim(): Int = R.anim.dialog_alpha_out
    override fun fitsSystemWindows() = false

    /**
     * Tries a market URI restricted to the store app package. If that throws, it opens the https
     * store page directly from the dialog context.
     */
    fun navigateToAppStore() {
        try {
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            navigateActivityForResult(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Fills two fixed labels and hands them to the IUserService resolved from the router path.
     * What submitFeedback then does is up to that service.
     */
    fun navigateToFeedBack() {
        val params = linkedMapOf<String, String>()
        params["Question Type"] = "邀评反馈"
        params["AppIssues Type"] = "自定义弹窗(首页)"
        ARouter.getInstance().build("/user/userService")
            .navigation().let { it as IUserService }
            .submitFeedback(params)
    }

    fun navigateActivityForResult(
        intent: Intent
    ) {
        // Uses the dialog context when it is an AppCompatActivity; otherwise it takes the top
        // activity from ActivityManager.
        val activity: Context? = if (context is AppCompatActivity) {
            context
        } else {
            ActivityManager.getTop() as? AppCompatActivity
        }
        // The flag and callback are set before startActivity, so the resume that follows the
        // return from the store triggers the thank-you.
        mNeedResponseFeedback = true
        CommonApp.instance.registerActivityLifecycleCallbacks(getResponseAfterFeedback(activity as AppCompatActivity))
        activity.startActivity(intent)
    }

    /**
     * The callback is bound to startAct. Resumes of any other activity, or with the flag already
     * cleared, are ignored, and after one hit it unregisters itself.
     */
    private fun getResponseAfterFeedback(startAct: Activity): Application.ActivityLifecycleCallbacks {
        return object : Utils.ActivityLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (activity == startAct && mNeedResponseFeedback) {
                    val msg =
                        context.getString(R.string.user_invite_score_tanks_feedback)
                    TipUtil.showConfirmDialog(activity, msg)
                    mNeedResponseFeedback = false
                    // 只回调一次,后续不需要回调了
                    CommonApp.instance.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        }
    }

    /**
     * 提交用户评分
     * @param isScore 是否去评分
     */
    fun submitScore(isScore: Boolean) {
        val starCount = binding.ratingBar.lightStarCount.toInt()
        // Zero stars become null: refusing before touching the bar sends (false, "customScore",
        // null), while 3 stars sends 3.
        val score = if (starCount == 0) null else starCount
        val inviteScoreReq = InviteScoreReq(isScore, "customScore", score)
        // A fresh scope per call, not tied to the dialog, so the request outlives dismiss(). The
        // response is saved only when isSuccessBiz() is true.
        CoroutineScope(Dispatchers.IO).launch {
            val scoreData = userRepo.submitInviteScore(inviteScoreReq)
            if (scoreData.isSuccessBiz()) {
                userRepo.saveUserInviteScoreData(scoreData.body as Data)
            }
        }
    }

    override fun onSetupSystemBar() {
        // This matches the constructor's style choice: system bars are only set up for
        // BaseActivity hosts.
        if (mActivity is BaseActivity<*>) {
            super.onSetupSystemBar()
        }
    }

    fun addTrackEvent(score: Int) {
        // Values 1 through 5 map to their own events, while 0 and anything else map to the ignore
        // event.
        val event = when (score) {
            1 -> "invite_score_complain_star1"
            2 -> "invite_score_complain_star2"
            3 -> "invite_score_complain_star3"
            4 -> "invite_score_not_bad"
            5 -> "invite_score_like"
            else -> "invite_score_ignore"
        }
        EventTracker.trace("invite_score_dialog") {
            it.with(event, "自定义弹窗")
        }
    }

    override fun navBarColor(): Int = com.tuya.ota.R.color.transparent
    override fun navDarkFont(): Boolean = false
}
