/*
 * Shared base for the connection-failure screen: it holds the page's views, wires the help,
 * upload-log and feedback links, and fills in the error code and message. Callers must call
 * setDeviceInfo before bindViews, because bindViews hands netConfParams to the help listener at
 * that moment. The upload-log link, by contrast, reads deviceConfInfo and scanDeviceInfo only when
 * tapped. Subclasses override showError to change which controls stay visible.
 */
package com.q360.fastconnect.ui.error

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.q360.common.module.LogPrinter
import com.q360.common.module.store.AppInfoStore
import com.q360.common.module.api.SupportMode
import com.q360.common.module.api.bean.DeviceConfInfo2
import com.q360.common.module.api.bean.NetConfParams
import com.q360.common.module.api.bean.ScanDeviceInfo
import com.q360.fastconnect.R
import com.q360.fastconnect.api.ActivityNavigator
import com.q360.fastconnect.api.logic.help.ConnectFailHelpClick
import com.q360.fastconnect.api.model.ConnectErrorType
import com.q360.fastconnect.api.utils.DeviceProductUtil
import com.q360.fastconnect.feedback.FeedbackHelper
import com.q360.fastconnect.text.SpanUtils

abstract class ErrorPageBase {
    /**
     * These are assigned in bindViews. Calling setClickListeners or showError earlier reads them
     * unset and throws UninitializedPropertyAccessException.
     */
    lateinit var tvErrorCode: TextView
    lateinit var tvErrorMsg: TextView
    lateinit var tvUploadLog: TextView
    lateinit var tvFeedback: TextView
    lateinit var tvFailHelp: TextView
    lateinit var btnReplaceMode: Button
    lateinit var btnRetry: Button
    lateinit var tempView: View

    var deviceConfInfo: DeviceConfInfo2? = null
        private set

    var scanDeviceInfo: ScanDeviceInfo? = null
        private set

    /**
     * This is read only once, by bindViews, when it builds the help listener.
     */
    private var netConfParams: NetConfParams? = null

    fun setClickListeners(clickListener: View.OnClickListener) {
        tvUploadLog.setOnClickListener(clickListener)
        btnReplaceMode.setOnClickListener(clickListener)
        btnRetry.setOnClickListener(clickListener)
    }

    open fun setDeviceInfo(
        deviceConfInfo: DeviceConfInfo2?,
        netConfParams: NetConfParams?,
        scanDeviceInfo: ScanDeviceInfo?
    ) {
        this.deviceConfInfo = deviceConfInfo
        this.netConfParams = netConfParams
        this.scanDeviceInfo = scanDeviceInfo
    }

    open fun bindViews(fragmentActivity: FragmentActivity, rootView: View) {
        tvErrorCode = rootView.findViewById(R.id.tv_bind_error_code)
        tvErrorMsg = rootView.findViewById(R.id.tv_bind_error_log)
        tvUploadLog = rootView.findViewById(R.id.tv_upload_log)
        tvFeedback = rootView.findViewById(R.id.tv_feedback)
        tvFailHelp = rootView.findViewById(R.id.tv_bind_fail_help)
        tvFailHelp.text = fragmentActivity.getString(R.string.fc_module_connect_fail_desc)
        tvFailHelp.setOnClickListener(ConnectFailHelpClick(netConfParams, ConnectErrorType.CONN_NET_ERROR))
        btnReplaceMode = rootView.findViewById(R.id.btn_replace_mode)
        btnRetry = rootView.findViewById(R.id.btn_retry_bind)
        tempView = rootView.findViewById(R.id.temp_view)

        // A space and the link words are appended to the layout's existing text. applySpan then
        // styles the last occurrence of those words, which is this appended copy.
        tvUploadLog.append(" ")
        tvUploadLog.append(fragmentActivity.getString(R.string.fc_upload_log_txt))
        tvFeedback.append(" ")
        tvFeedback.append(fragmentActivity.getString(R.string.fc_feedback_us))
        applySpan(tvUploadLog, R.string.fc_upload_log_txt, R.color.fc_common_link_txt_color, object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Device info is read at tap time, so a later setDeviceInfo call still takes
                // effect here. The product key is null when no device info was set.
                ActivityNavigator.showUploadLogDialog(
                    fragmentActivity,
                    deviceConfInfo?.product_key,
                    DeviceProductUtil.getSnFromName(scanDeviceInfo?.productScanName)
                )
            }
        })
        applySpan(
            tvFeedback,
            R.string.fc_feedback_us,
            R.color.fc_common_link_txt_color,
            LogUploadSpan(activity = fragmentActivity)
        )
    }

    private fun applySpan(view: TextView, destStrId: Int, colorId: Int, span: ClickableSpan) {
        val destStr = view.context.getString(destStrId)
        val color = view.context.resources.getColor(colorId)
        // Copies the current text so existing content is kept, adds the click span and then the
        // color span, and writes the result back.
        val spannableStringBuilder = SpannableStringBuilder(view.text)
        SpanUtils.applyClickSpan(spannableStringBuilder, destStr, span)
        SpanUtils.applyColorSpan(spannableStringBuilder, destStr, color)
        view.text = spannableStringBuilder
        // Without LinkMovementMethod, a ClickableSpan never receives taps. The transparent
        // highlight keeps the tapped text from being shaded.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = view.context.resources.getColor(android.R.color.transparent)
    }

    open fun showError(code: Int, errmsg: String) {
        // Records the failure in AppInfoStore before updating the views. The reason is stored as
        // the code and message joined by a colon: code 1002 with "timeout" gives "1002:timeout".
        AppInfoStore.put(tvUploadLog.context, "connect_fail", "wifi_fail", SupportMode.QR_CODE_RECEIVE.getMode())
        AppInfoStore.put(tvUploadLog.context, "connectfail_reason", "reason_fail", "$code:$errmsg")
        tvErrorCode.text = tvUploadLog.context.getString(R.string.module_home_bind_error, code)
        tvErrorMsg.text = errmsg
        // The feedback link is shown only when the feedback SDK is present, the same check
        // startFeedback makes before opening it.
        tvFeedback.visibility = if (FeedbackHelper.isFeedbackAvailable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    class LogUploadSpan(private val activity: FragmentActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Sends an empty description and attaches the logger's root directory as the log path.
            FeedbackHelper.startFeedback(activity, "", LogPrinter.getRootDir())
        }
    }
}
