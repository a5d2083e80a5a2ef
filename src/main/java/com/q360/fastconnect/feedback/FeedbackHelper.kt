/*
 * Opens the feedback SDK screen with a description and a log path attached, but only when the
 * SDK's parameter class is present at runtime.
 */
package com.q360.fastconnect.feedback

import androidx.fragment.app.FragmentActivity
import com.qihoo.local.utils.ActivityUtils
import com.qihoo.qfeedbacksdk.QFeedBackParam
import com.qihoo.qfeedbacksdk.QFeedBackSDK
import com.qihoo.qfeedbacksdk.model.PathItem

class FeedbackHelper {

    companion object {
        fun startFeedback(activity: FragmentActivity, content: String, logPath: String) {
            val pathItems = listOf(PathItem(PathItem.FileType.Log, logPath))
            // When the SDK is absent, the call does nothing and gives the caller no signal.
            if (isFeedbackAvailable()) {
                val params = QFeedBackParam.Builder()
                        .content(content)  // 问题描述
                        .defaultIssue(5)  // 意见反馈-问题类型默认值
                        .logPathItems(pathItems)
                        .build()
                QFeedBackSDK.getInstance().startFeedBackWithActivity(activity, params)
            }
        }

        fun isFeedbackAvailable(): Boolean {
            // Availability is judged by whether this class name can be found, not by calling the
            // SDK.
            return ActivityUtils.isPresent("com.qihoo.qfeedbacksdk.QFeedBackParam")
        }
    }
}
