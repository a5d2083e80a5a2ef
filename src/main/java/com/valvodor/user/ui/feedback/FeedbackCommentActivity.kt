/*
 * Runs a feedback comment screen that collects a description and attachments and submits them
 * through FeedbackCommentViewModel.addComment. Draft state lives in FeedbackCommentDataStore
 * rather than in the activity, so the companion starters can seed attachments before the screen
 * opens, and onInit then loads them into the views. Every edit re-runs onFormDataChanged, which
 * decides whether submitting is allowed. Submission emits Uploading progress updates and a
 * Completed result. Code 0 clears the draft and reopens the detail page, and -101 asks the user
 * whether to submit anyway.
 */
package com.valvodor.user.ui.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.manager.GalleryManager
import com.valvodor.common.manager.ScreenRecordingManager
import com.valvodor.common.manager.ScreenshotManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getNavBarHeight
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.user.UserApp
import com.valvodor.user.databinding.ActivitySubmitCommentBinding
import com.valvodor.user.vm.FeedbackCommentViewModel
import com.valvodor.user.vm.SubmitResult
import com.valvodor.user.widget.Attachment
import cn.valvodor.milebex.R
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = "/user/feedbackComment")
class FeedbackCommentActivity : ToolbarActivity<ActivitySubmitCommentBinding>() {
    
    /**
     * 0 by default. startWithPicture passes 1 and startWithVideo passes 2, and either nonzero
     * value makes onInit scroll to the attachments.
     */
    private var from = 0
    
    /**
     * Falls back to an empty string when the "ticketID" extra is absent.
     */
    lateinit var ticketId: String
    
    private val viewModel by viewModels<FeedbackCommentViewModel>()
    
    /**
     * Only onFormDataChanged writes this, and the submit click reads it before calling submit.
     */
    private var isFormDataCompleted: Boolean = false
    /**
     * True from flow start to flow completion in doSubmit, and onBackPressed is ignored while it
     * is set.
     */
    var requesting = false
    
    override fun onInit() {
        from = intent.getIntExtra("FROM", 0)
        ticketId = intent.getStringExtra("ticketID") ?: ""

        FeedbackCommentDataStore.init(ticketId)

        // The flag is still false here, so the button starts at half opacity.
        binding.btnSubmit.alpha = if (isFormDataCompleted) 1f else 0.5f
        binding.description.setOnTextChangedCallback {
            FeedbackCommentDataStore.description = it.toString()
            onFormDataChanged()
        }
        
        // The position argument acts as an action code: 0 opens the source picker, 1 removes the
        // attachment, 3 previews it, and any other value is ignored.
        binding.attachments.setOnAttachmentClick { position, attachment ->
            when (position) {
                0 -> showAttachmentDialog()
                1 -> {
                    // The view is refreshed from the store and validation re-runs, so removing the
                    // only errored attachment can re-enable submit.
                    FeedbackCommentDataStore.removeAttachment(attachment)
                    binding.attachments.setAttachments(FeedbackCommentDataStore.attachments)
                    onFormDataChanged()
                }
                3 -> preview(attachment)
            }
        }

        binding.btnSubmit.onClick {
            if (!isFormDataCompleted) {
                TipUtil.showToast(this, R.string.feedback_check_tip)
                return@onClick
            }
            submit()
        }
        
        QMUIKeyboardHelper.setVisibilityEventListener(this) { isOpen, _ ->
            binding.bottomLayout.isVisible = !isOpen
            // Validation re-runs each time the keyboard closes, once the typed description has
            // settled.
            if (!isOpen) onFormDataChanged()
            false
        }
    
        binding.attachments.setAttachments(FeedbackCommentDataStore.attachments)
        binding.description.setContent(FeedbackCommentDataStore.description)
        
        // This makes the button reflect the restored draft. For example, a seeded picture with an
        // empty description leaves it at 0.5.
        onFormDataChanged()

        if (from == 1 || from == 2)
            scrollToAttachments()
        
        // Both touch listeners return false, so scrolling and list touches still proceed after the
        // keyboard is hidden on ACTION_DOWN.
        binding.scrollView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                QMUIKeyboardHelper.hideKeyboard(binding.description)
            }
            false
        }
        // The inner list gets its own listener, and the safe call skips this step if no view with
        // that id exists.
        binding.attachments.findViewById<View>(R.id.recyclerView)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                QMUIKeyboardHelper.hideKeyboard(binding.description)
            }
            false
        }
    }
    
    /**
     * With description "abc" and every errorCode 0 the form is complete and alpha is 1. Any
     * attachment with a nonzero errorCode makes it incomplete and shows the error, whatever the
     * text.
     */
    fun onFormDataChanged() {
        val hasContent = FeedbackCommentDataStore.description.isNotEmpty()
        isFormDataCompleted = if (FeedbackCommentDataStore.attachments.any { it.errorCode != 0 }) {
            binding.attachments.showError(true)
            false
        } else {
            binding.attachments.showError(false)
            hasContent
        }
        binding.btnSubmit.alpha = if (isFormDataCompleted) 1f else 0.5f
    }
    
    private fun showAttachmentDialog() {
        // The capture overlays are offset by 58dp plus the navigation bar height.
        val bottomMargin = dp2px(this, 58) + getNavBarHeight(this)
        BottomItemsDialog(this)
            .addItem(R.string.feedback_screenshot) {
                ScreenshotManager.bottomMargin = bottomMargin
                ScreenshotManager.show(this) {
                    // The ticketId is saved into the store before the screen stack is unwound to
                    // the home page.
                    FeedbackCommentDataStore.ticketId = ticketId
                    toHomePage()
                }
            }
            .addItem(R.string.feedback_screen_recording) {
                ScreenRecordingManager.bottomMargin = bottomMargin
                ScreenRecordingManager.show(this) {
                    // Result codes -3 and -1 are ignored silently, 0 behaves like a finished
                    // screenshot, and any other code is shown as "Error(code)".
                    when (it) {
                        -3, -1 -> {

                        }
                        0 -> {
                            FeedbackCommentDataStore.ticketId = ticketId
                            toHomePage()
                        }
                        else -> {
                            TipUtil.showToast(this, "Error($it)")
                        }
                    }
            
                }
            }
            .addItem(R.string.feedback_select_form_gallery) {
                // A null file is ignored. A mime type starting with "video", such as "video/mp4",
                // gives type 2, and anything else, such as "image/png", gives 1.
                GalleryManager.requestFile(this) { file, mimeType ->
                    if (file != null) {
                        // 2: video, 1: picture
                        val type = if (mimeType.startsWith("video")) {
                            2
                        } else {
                            1
                        }
                        FeedbackCommentDataStore.addAttachment(type, file)
                        binding.attachments.setAttachments(FeedbackCommentDataStore.attachments)
                        onFormDataChanged()
                    }
                }
            }
            .show()
    }
    
    fun toHomePage() {
        // Finishes activities down to the main index route, then publishes a "goHomePage" event on
        // the bus.
        ActivityManager.finishToActivity("/app/mainIndex")
        LiveDataBus.get().with( "goHomePage").value = "goHomePage"
    }

    private fun preview(attachment: Attachment) {
        try {
            val type = if (attachment.type == 2) "video/*" else "image/*"
            // The authority "$packageName.provider" must match a declared FileProvider. Any
            // exception here, such as no viewer app or a file outside the provider paths, is
            // printed and the preview is skipped.
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", attachment.file)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pageTitle(): Int = R.string.feedback_title_text

    private fun scrollToAttachments() {
        // Posting defers the measurement until after layout, when y and height are known.
        binding.attachments.post {
            // This is the attachments' bottom edge minus the viewport height. For example, y 900,
            // height 300 and viewport 800 give a scroll to 400, while a result of 0 or less means
            // the attachments are already visible.
            val y = binding.attachments.y + binding.attachments.height - binding.scrollView.height
            if (y > 0) binding.scrollView.scrollTo(0, y.toInt())
        }
    }

    private fun submit() {
        // The dialog's positive button calls submit again, so each retry goes through the whole
        // flow and the same result handling.
        doSubmit {
            when (it.code) {
                0 -> {
                    FeedbackCommentDataStore.clearCache()
                    TipUtil.showToast(UserApp.instance, R.string.feedback_submit_success)
                    // Posts the ticketId so that a list observing "updateFeedbackListItem" can
                    // refresh that entry.
                    LiveDataBus.get().with("updateFeedbackListItem").postValue(ticketId)
                    onSubmitted()
                }
                -101 -> {
                    showUploadNotCompleteDialog()
                }
                else -> {
                    TipUtil.showToast(this, R.string.feedback_submit_fail)
                }
            }
        }
    }

    private fun doSubmit(callback: (SubmitResult.Completed) -> Unit) {
        // The loading window is created here but only shown in onStart, once the flow is
        // collected.
        val window = TipUtil.showLoading(this, R.string.feedback_submitting)
        viewModel.addComment(ticketId)
            .onStart { 
                window.show()
                requesting = true
            }
            .onEach {
                when (it) {
                    is SubmitResult.Completed -> {
                        callback(it)
                    }
                    is SubmitResult.Uploading -> {
                        // For example, 2 of 5 uploaded shows "(2/5)" under the uploading text.
                        window.setLoadingText(getString(R.string.feedback_uploading) + "\n(${it.uploaded}/${it.total})")
                    }
                }
            }
            .catch {
                it.printStackTrace()
                TipUtil.showToast(this@FeedbackCommentActivity, R.string.feedback_submit_fail)
            }
            .onCompletion {
                // onCompletion runs after success, error or cancellation, so the window is always
                // dismissed and the requesting flag reset.
                window.dismiss()
                requesting = false
            }
            .launchIn(lifecycleScope)
    }

    private fun showUploadNotCompleteDialog() {
        // The title counts attachments whose uploadToken is still null. The dialog cannot be
        // dismissed by tapping outside, and Cancel simply closes it.
        WoAlertDialog.Builder(this).cancelable(false)
            .title(getString(R.string.feedback_some_upload_error, FeedbackCommentDataStore.attachments.count { it.uploadToken == null }.toString()))
            .content(R.string.feedback_still_submit_msg)
            .negativeText(R.string.dialog_cancel)
            .positiveText(R.string.feedback_still_submit)
            .onPositive { _, _ ->
                submit()
            }.show()
    }
    
    private fun onSubmitted() {
        finish()

        // If a detail page is already open, the stack is finished down to it before a new detail
        // page for this ticket is opened.
        if (ActivityManager.isOpenActivity("/user/feedbackDetail")) {
            ActivityManager.finishToActivity("/user/feedbackDetail", true)
        }
        
        ARouterUtil.navigation(this, "/user/feedbackDetail", arrayOf("ticketID", ticketId))
    }

    override fun onBackPressed() {
        // Back presses are ignored until the submission flow completes.
        if (requesting) return
        super.onBackPressed()
    }
    
    companion object {
        fun start(ticketId: String) {
            // Does nothing while a screenshot or recording overlay is showing.
            if (ScreenshotManager.isCaptureShowing || ScreenRecordingManager.isRecorderShowing) return
            
            // Clears the stored ticketId before the screen opens with the given one.
            FeedbackCommentDataStore.ticketId = ""
            ARouter.getInstance()
                .build("/user/feedbackComment")
                .withString("ticketID", ticketId)
                .navigation()
        }

        fun startWithPicture(ticketId: String, path: String) {
            val file = File(path)
            // A missing file is skipped silently, but the screen still opens with FROM 1.
            if (file.exists()) {
                FeedbackCommentDataStore.addAttachment(1, file)
            }
            FeedbackCommentDataStore.ticketId = ""
            ARouter.getInstance()
                .build("/user/feedbackComment")
                .withInt("FROM", 1)
                .withString("ticketID", ticketId)
                .navigation()
        }

        fun startWithVideo(ticketId: String, path: String) {
            val file = File(path)
            // Same as startWithPicture, but the attachment is type 2 and FROM is 2.
            if (file.exists()) {
                FeedbackCommentDataStore.addAttachment(2, file)
            }
            FeedbackCommentDataStore.ticketId = ""
            ARouter.getInstance()
                .build("/user/feedbackComment")
                .withInt("FROM", 2)
                .withString("ticketID", ticketId)
                .navigation()
        }
    }
    
}
