/*
 * Sends analytics events through the shared EventTracker singleton. Each method builds one named
 * event, attaches key-value pairs with with(), and sends it with track(). Feedback methods use the
 * feedback_submit event name, while the others use auth_event or login_result. No state is kept
 * between calls.
 */
package com.valvodor.user.event

import com.valvodor.common.util.UserUtil
import com.valvodor.connector.event.EventTracker
import com.valvodor.connector.service.IAppService

/**
 * 反馈bi
 */
object UserEventTracker {
    /**
     * This is the event name for every feedback method below. Of the keys that follow, only
     * PARA_AD, USER_SUB and SUBMIT_TIME are written in this object, by trackSubmit.
     */
    const val FEEDBACK_EVT = "feedback_submit"
    const val PARA_BI = "feedback_before_invoking"
    const val PARA_BS = "feedback_before_sending"
    const val PARA_AD = "feedback_after_dismiss"
    const val USER_SUB = "feedback_after_dismiss_user_sub"
    const val SUBMIT_TIME = "feedback_after_dismiss_click_submit_time"
    const val ADD_ATTACHMENT = "add_attachment"
    const val CANCEL = "cancel"
    const val SUBMIT = "submit"

    /**
     * Although the parameters are nullable, a null argument throws NullPointerException at the
     * with() call, so the event is never tracked.
     */
    fun track(eventKey: String?, value: String?) {
        EventTracker.getInstance().build(FEEDBACK_EVT)
            .with(eventKey!!, value!!)
            .track()
    }

    fun track(eventKey: String?, value: String?, eventKey1: String?, value1: String?, eventKey2: String?, value2: String?) {
        EventTracker.getInstance().build(FEEDBACK_EVT)
            .with(eventKey!!, value!!)
            .with(eventKey1!!, value1!!)
            .with(eventKey2!!, value2!!)
            .track()
    }

    /**
     * Records the submit time as epoch milliseconds rendered as a string. A null IAppService
     * instance throws before track() runs.
     */
    fun trackSubmit(value: String) {
        EventTracker.getInstance().build(FEEDBACK_EVT)
            .with(PARA_AD, value)
            .with(USER_SUB, UserUtil.getUserId())
            .with(SUBMIT_TIME, "${System.currentTimeMillis()}")
            .with("feedback_submit_os_type", "Android")
            .with("feedback_submit_os_version", IAppService.getInstance()!!.versionNameToHttp())
            .track()
    }

    fun faqClick(which: String) {
        EventTracker.getInstance().build("auth_event")
            .with("faq_click", which)
            .track()
    }

    fun findUserNameClick(which: String) {
        EventTracker.getInstance().build("auth_event")
            .with("find_username_click", which)
            .track()
    }

    fun findUserNameCompleteOpt(which: String) {
        EventTracker.getInstance().build("auth_event")
            .with("find_username_complete_opt", which)
            .track()
    }

    //登录结果
    fun loginResult(which: String, success: Boolean) {
        // Maps success to the literal string 成功 and failure to 失败.
        EventTracker.getInstance().build("login_result")
            .with("which", which)
            .with("result", if (success) "成功" else "失败")
            .track()
    }
}
