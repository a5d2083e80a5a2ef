/*
 * Collects a feedback form (an optional email, a description and gallery attachments) whose texts
 * and rules all come from intent extras, copies the entered values into the shared
 * FeedbackSubmitDataStore, and submits through SubmitFeedbackViewModel. onInit reads the extras,
 * seeds the store's payload and wires the listeners. Every email edit, attachment change and
 * keyboard close calls onFormDataChanged, which recomputes the completed flag that the submit
 * button checks. submit collects the view model's flow, showing upload progress and branching on
 * the result code. Code -101 offers retrySubmitAttachments, while success or giving up clears the
 * store and opens the feedback list. The requesting flag is set while either flow runs and makes
 * back presses do nothing.
 */
package com.valvodor.user.ui.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.GalleryManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.KeyboardUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.enableChange
import com.valvodor.common.util.getGson
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.user.UserApp
import com.valvodor.user.databinding.ActivitySubmitAttachmentBinding
import com.valvodor.user.utils.TextValidUtils
import com.valvodor.user.vm.SubmitFeedbackViewModel
import com.valvodor.user.vm.SubmitResult
import com.valvodor.user.widget.Attachment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Callers open this screen through ARouter with this path and pass the companion keys below as
 * extras.
 */
@Route(path = "/user/submitAttachment")
class SubmitAttachmentActivity : ToolbarActivity<ActivitySubmitAttachmentBinding>() {

    /**
     * Extra names read in onInit. applyContent holds a JSON object whose values are all strings,
     * and the two image counts are ints.
     */
    companion object {
        const val deviceNameKey = "deviceName"                      // 设备名称
        const val deviceMacKey = "deviceMac"                        // 设备MAC
        const val prefixDescriptionKey = "prefixDescription"        // 描述前缀
        const val pageTitleKey = "pageTitle"                        // 页面标题
        const val applyTitleKey = "applyTitle"                      // 申请信息标题
        const val applyDescKey = "applyDesc"                        // 申请信息描述
        const val applyContentKey = "applyContent"                  // 申请信息内容
        const val showEmailKey = "isShowEmail"                      // 显示邮箱
        const val descriptionKey = "description"                    // 问题描述
        const val emailKey = "email"                                // 邮箱地址
        const val imageTitleKey = "imageTitle"                      // 图片标题
        const val imageMaxNumKey = "imageMaxNum"                    // 图片最大数量
        const val imageMinNumKey = "imageMinNum"                    // 图片最小数量
        const val imageDescKey = "imageDesc"                        // 图片提示
        const val buttonTextKey = "buttonText"                      // 按钮文字
    }

    private val viewModel by viewModels<SubmitFeedbackViewModel>()

    /**
     * Set in a submit or retry flow's onStart and reset in its onCompletion. onBackPressed returns
     * early while it is true.
     */
    private var requesting = false
    /**
     * Result of the last onFormDataChanged run; the submit button reads this flag rather than
     * validating again.
     */
    private var completed = false
    private var buttonText: String? = null                      // 按钮文字

    private var pageTitle: String? = null                       // 页面标题
    private var applyDesc: String? = null                       // 申请信息描述
    private var imageTitle: String? = null                      // 图片标题
    /**
     * In this class it only feeds the "(n/max)" counter text; onFormDataChanged does not check it.
     */
    private var imageMaxNum: Int = 9                            // 图片最大数量
    /**
     * A value of zero or less makes attachments optional: no red star and no minimum-count check.
     */
    private var imageMinNum: Int = 1                            // 图片最小数量
    private var imageDesc: String? = null                       // 图片提示
    /**
     * When not empty, it is put before the description in square brackets at submit time.
     */
    private var prefixDescription: String = ""                  // 描述前缀
    private var applyContent: Map<String, String>? = null        // 申请信息内容

    override fun onSetupSystemBar() {
        setupSystemBar(isLightNavigationBar = true)
    }

    override fun onInit() {
        pageTitle = intent.getStringExtra(pageTitleKey)
        setPageTitle(pageTitle ?: "")

        applyDesc = intent.getStringExtra(applyDescKey)
        imageTitle = intent.getStringExtra(imageTitleKey)
        imageMaxNum = intent.getIntExtra(imageMaxNumKey, 9)
        imageMinNum = intent.getIntExtra(imageMinNumKey, 1)
        imageDesc = intent.getStringExtra(imageDescKey)
        buttonText = intent.getStringExtra(buttonTextKey)

        // The payload is cleared only when this extra is present. If fromJson throws, runCatching
        // swallows it after the payload has already been cleared.
        intent.getStringExtra(applyContentKey)?.let {
            runCatching {
                FeedbackSubmitDataStore.payload.clear()
                applyContent =
                    getGson().fromJson<Map<String, String>?>(it, object : TypeToken<Map<String, String>>() {}.type)
                applyContent?.run {
                    FeedbackSubmitDataStore.payload.putAll(this)
                }
            }
        }

        // Written after the applyContent copy, so they override same-named keys from it; a missing
        // extra becomes an empty string.
        FeedbackSubmitDataStore.payload["Product Mac"] = intent.getStringExtra(deviceMacKey) ?: ""
        FeedbackSubmitDataStore.payload["Product Type"] = intent.getStringExtra(deviceNameKey) ?: ""
        prefixDescription = intent.getStringExtra(prefixDescriptionKey) ?: ""

        val applyTitle = intent.getStringExtra(applyTitleKey)
        binding.tvApplyTitle.isVisible = !applyTitle.isNullOrEmpty()
        binding.tvApplyTitle.text = applyTitle
        binding.tvApplyDesc.text = applyDesc
        binding.tvImageDesc.text = imageDesc
        binding.attachments.descTv.text = imageTitle
        // The widget starts from whatever the shared store already holds, not from an empty list.
        binding.attachments.setAttachments(FeedbackSubmitDataStore.attachments)
        binding.btnSubmit.text = buttonText
        binding.description.setContent(intent.getStringExtra(descriptionKey) ?: "")
        // The email field is optional exactly when it is hidden. When shown it is required,
        // because onFormDataChanged checks it only while visible.
        val isShowEmail = intent.getBooleanExtra(showEmailKey, false)
        binding.email.isVisible = isShowEmail
        binding.email.setOptional(!isShowEmail)
        binding.email.etContent.setHint(R.string.curtain3_irail_apply_address)
        if (imageMinNum > 0) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.svg_red_star)!!
            binding.attachments.countTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        binding.email.setContent(intent.getStringExtra(emailKey) ?: "")

        // 0: 添加, 1: 删除, 3: 预览
        binding.attachments.setOnAttachmentClick { action, attachment ->
            when (action) {
                // This call runs before any file is picked; the gallery callback in
                // showAttachmentDialog calls onFormDataChanged again after adding.
                0 -> {
                    showAttachmentDialog()
                    onFormDataChanged()
                }
                // The store is the source of truth, so the widget is refreshed from it after the
                // removal.
                1 -> {
                    FeedbackSubmitDataStore.removeAttachment(attachment)
                    binding.attachments.setAttachments(FeedbackSubmitDataStore.attachments)
                    onFormDataChanged()
                }
                3 -> {
                    preview(attachment)
                }
            }
        }

        // The description is never validated, so an empty one still lets the form pass.
        binding.description.setOptional(true)
        binding.email.setOnTextChangedCallback {
            onFormDataChanged()
        }
        // The error appears only when the field loses focus, and only for non-empty text that
        // fails validEmail. Empty text clears the error.
        binding.email.etContent.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (!focused) {
                // 邮箱输入校验
                val text = binding.email.content
                if (text.isNotEmpty() && !TextValidUtils.validEmail(text)) {
                    binding.email.showError(true, getString(R.string.feedback_invalid_email_tip))
                } else {
                    binding.email.showError(false, "")
                }
            }
        }

        // Copies the email and description into the store just before submitting. For example,
        // prefix "X" and text "door stuck" store "[X]door stuck". If completed is false, only a
        // hint toast appears.
        binding.btnSubmit.clickWithTrigger {
            if (completed) {
                FeedbackSubmitDataStore.email = binding.email.content
                FeedbackSubmitDataStore.payload["Question Type"] = R.string.feedback_question_type_product.resIdToString()
                if (prefixDescription.isEmpty()) {
                    FeedbackSubmitDataStore.description = binding.description.content
                } else {
                    FeedbackSubmitDataStore.description = "[$prefixDescription]" + binding.description.content
                }
                submit()
            } else {
                TipUtil.showToast(this, R.string.feedback_check_tip)
            }
        }

        // Hides the bottom bar while the keyboard is up and revalidates when it closes.
        KeyboardUtils.registerSoftInputChangedListener(this) { _ ->
            val isVisible = KeyboardUtils.isSoftInputVisible(this)
            binding.bottomLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
            if (!isVisible) {
                onFormDataChanged()
            }
        }
        // The first validation, so the button alpha and completed reflect the prefilled email and
        // stored attachments.
        onFormDataChanged()
    }

    private fun submit() {
        val progressDialog = TipUtil.showLoading(this, R.string.feedback_submitting)
        // Each emission is either Uploading progress or a final Completed carrying a code.
        viewModel.submit(true).onStart {
            progressDialog.show()
            binding.btnSubmit.enableChange(false)
            requesting = true
        }.onEach { result ->
            if (result is SubmitResult.Completed) {
                Logger.d("SubmitFeedbackActivity::submit::result -> " + result.code)
                val code = result.code
                // Code 0 means success. The toast uses the application context because onSubmitted
                // finishes this activity right away.
                if (code == 0) {
                    TipUtil.showToast(UserApp.getInstance(), R.string.feedback_submit_success)
                    onSubmitted()
                } else if (code == -101) {
                    FeedbackSubmitDataStore.clearCacheWithoutAttachments()
                    showUploadNotCompleteDialog()
                } else {
                    TipUtil.showToast(this, R.string.feedback_submit_fail)
                }
            } else {
                (result as SubmitResult.Uploading).run {
                    Logger.d("SubmitFeedbackActivity::submit::uploading -> ${getString(R.string.feedback_uploading)}\n($uploaded/$total)")
                    // For example, 2 of 5 uploaded shows the uploading text followed by "(2/5)" on
                    // a new line.
                    progressDialog.setLoadingText("${getString(R.string.feedback_uploading)}\n($uploaded/$total)")
                }
            }
        }.catch {
            it.printStackTrace()
            Logger.d("SubmitFeedbackActivity::submit::catch -> $it")
            TipUtil.showToast(this@SubmitAttachmentActivity, R.string.feedback_submit_fail)
            progressDialog.dismiss()
            binding.btnSubmit.enableChange(true)
        }.onCompletion {
            Logger.d("SubmitFeedbackActivity::submit::onCompletion")
            progressDialog.dismiss()
            requesting = false
            binding.btnSubmit.enableChange(true)
        }.launchIn(lifecycleScope)
    }

    /**
     * The single exit after a submission. It clears the payload and cache, opens the feedback list
     * with the fromSubmitAttachment flag, and finishes.
     */
    private fun onSubmitted() {
        FeedbackSubmitDataStore.payload.clear()
        FeedbackSubmitDataStore.clearCache()
        ARouterUtil.navigation(this, "/user/feedbackList", "fromSubmitAttachment", true)
        finish()
    }

    /**
     * 图片其它上传失败
     */
    private fun showUploadNotCompleteDialog() {
        // 上传失败
        WoAlertDialog.Builder(this)
            .cancelable(false)
            .title(R.string.feedback_submit_success)
            .content(R.string.feedback_upload_not_comleted_msg)
            .negativeText(R.string.dialog_cancel)
            .onNegative { _, _ ->
                FeedbackSubmitDataStore.clearCache()
                // clearCache has already run here, and onSubmitted calls it again.
                onSubmitted()
            }
            .positiveText(R.string.feedback_continue_upload)
            .onPositive { _, _ ->
                retrySubmitAttachments()
            }
            .show()
    }

    /**
     * Same flow shape as submit, but the button is not disabled. Any non-zero code or exception
     * leads to showUploadErrorDialog.
     */
    private fun retrySubmitAttachments() {
        val progressDialog = TipUtil.showLoading(this, R.string.feedback_uploading)
        viewModel.retrySubmitUserAttachments().onStart {
            progressDialog.show()
            requesting = true
        }.onEach {
            if (it is SubmitResult.Completed) {
                if (it.code == 0) {
                    FeedbackSubmitDataStore.clearCache()
                    TipUtil.showToast(UserApp.getInstance(), R.string.feedback_submit_success)
                    onSubmitted()
                } else {
                    showUploadErrorDialog()
                }
            } else {
                (it as SubmitResult.Uploading).run {
                    progressDialog.setLoadingText("${getString(R.string.feedback_uploading)}\n($uploaded/$total)")
                }
            }
        }.catch {
            // Errors are not logged; the user only sees the error dialog.
            showUploadErrorDialog()
        }
            .onCompletion {
                progressDialog.dismiss()
                requesting = false
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The dialog cannot be cancelled, so its single button, which finishes the screen, is the only
     * way out.
     */
    private fun showUploadErrorDialog() {
        // 上传失败
        WoAlertDialog.Builder(this)
            .cancelable(false)
            .title(R.string.feedback_upload_fail)
            .content(R.string.feedback_upload_fail_tip)
            .positiveText(R.string.dialog_yes)
            .onPositive { _, _ ->
                FeedbackSubmitDataStore.clearCache()
                onSubmitted()
            }.show()
    }

    /**
     * Every touch-down hides the keyboard before normal dispatch, which in turn fires the keyboard
     * listener's revalidation.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            QMUIKeyboardHelper.hideKeyboard(binding.root)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The visible title is set from the pageTitle extra with setPageTitle in onInit.
     */
    override fun pageTitle(): Int {
        return 0
    }

    /**
     * The sheet has a single gallery item; a null file from the picker adds nothing.
     */
    private fun showAttachmentDialog() {
        BottomItemsDialog(this)
            .addItem(R.string.feedback_select_form_gallery) {
                GalleryManager.requestFile(this@SubmitAttachmentActivity) { file, mimeType ->
                    if (file != null) {
                        // 1: 图片, 2: 视频
                        val type = if (mimeType.startsWith("video")) {
                            2
                        } else {
                            1
                        }
                        FeedbackSubmitDataStore.addAttachment(type, file)
                        binding.attachments.setAttachments(FeedbackSubmitDataStore.attachments)
                        onFormDataChanged()
                    }
                }
            }
            .show()
    }

    private fun onFormDataChanged() {
        // For example, 3 stored attachments with a maximum of 9 show "(3/9)".
        binding.attachments.countTv.text = "(${FeedbackSubmitDataStore.attachments.size}/$imageMaxNum)"
        var pass = if (binding.email.isVisible) { // 邮箱输入校验
            val text = binding.email.content
            TextValidUtils.validEmail(text)
        } else {
            true
        }
        // With the default minimum of 1 and no attachments, completed is false. The button dims to
        // 0.5 alpha but stays clickable and shows the hint toast.
        if (imageMinNum > 0) {
            pass = pass && (FeedbackSubmitDataStore.attachments.size >= imageMinNum)
        }

        completed = pass
        binding.btnSubmit.alpha = if (completed) 1f else 0.5f
    }

    /**
     * 打开附件
     */
    private fun preview(attachment: Attachment) {
        // Opens the file in an external viewer through a FileProvider content URI with read
        // permission granted.
        try {
            val type = if (attachment.type == 2) {
                "video/*"
            } else {
                "image/*"
            }
            // This authority must match a FileProvider declared for the app.
            val authority = "$packageName.provider"
            val uri: Uri = FileProvider.getUriForFile(this, authority, attachment.file)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back presses are ignored while a submit or retry flow is running.
     */
    override fun onBackPressed() {
        if (requesting) {
            return
        }
        super.onBackPressed()
    }
}
