/*
 * Collects a feedback form whose values live in the shared FeedbackSubmitDataStore, shows only the
 * rows that fit the chosen question type, and submits it through SubmitFeedbackViewModel with
 * progress, partial-upload and retry dialogs. The companion entry points fill the store (an
 * attachment file or a payload map) before routing here. onInit reads the intent extras in
 * initData, wires the listeners, then starts fetchFeedbackData, and initView fills the rows from
 * the store only when that fetch completes. Every edit writes to the store and calls
 * onFormDataChanged, which recomputes isFormDataCompleted and the submit button's alpha. The
 * requesting flag is true while a submit or retry flow runs, and back presses are ignored during
 * that time.
 */
package com.valvodor.user.ui.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.setTextPartBold
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.manager.GalleryManager
import com.valvodor.common.manager.ScreenRecordingManager
import com.valvodor.common.manager.ScreenshotManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.KeyboardUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.enableChange
import com.valvodor.common.util.getGson
import com.valvodor.common.util.getNavBarHeight
import com.valvodor.common.util.getTextWithClickSpan
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.user.UserApp
import com.valvodor.user.databinding.ActivitySubmitFeedbackBinding
import com.valvodor.user.ui.feedback.data.Product
import com.valvodor.user.utils.TextValidUtils
import com.valvodor.user.vm.SubmitFeedbackViewModel
import com.valvodor.user.vm.SubmitResult
import com.valvodor.user.widget.Attachment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.io.File
import java.util.Calendar

/**
 * 提交反馈 Activity
 * 
 * 负责收集用户反馈信息，支持附件上传
 */
@Route(path = "/user/submitFeedback")
class SubmitFeedbackActivity : ToolbarActivity<ActivitySubmitFeedbackBinding>() {

    companion object {
        private const val WITH_PAYLOAD = "WITH_PAYLOAD"
        private const val IS_RN_CHANNEL = "IS_RN_CHANNEL"
        private const val IS_BACK_TO_LAST_PAGE = "isBackToLastPage"
        const val FROM = "FROM"
        /**
         * Values for the FROM extra. initView compares against them to decide whether to scroll to
         * the attachments row.
         */
        const val FROM_SCREENSHOT = 1
        const val FROM_SCREEN_RECORDING = 2

        /**
         * Does nothing while a screenshot capture or screen recorder overlay is showing, so the
         * form does not open on top of it.
         */
        fun start() {
            if (ScreenshotManager.isCaptureShowing || ScreenRecordingManager.isRecorderShowing) return
            ARouterUtil.navigation("/user/submitFeedback")
        }

        /**
         * The file is added as a type-1 attachment only if it exists on disk, but navigation
         * happens either way.
         */
        fun startWithPicture(path: String) {
            val file = File(path)
            if (file.exists()) {
                FeedbackSubmitDataStore.addAttachment(1, file)
            }
            // The store's isWithPayload flag is read and then reset to false, so it affects only
            // this launch, and it reaches the activity as the WITH_PAYLOAD extra.
            val withPayload = FeedbackSubmitDataStore.isWithPayload
            FeedbackSubmitDataStore.isWithPayload = false
            ARouter.getInstance()
                .build("/user/submitFeedback")
                .withInt(FROM, FROM_SCREENSHOT)
                .withBoolean(WITH_PAYLOAD, withPayload)
                .navigation()
        }

        /**
         * Same flow as startWithPicture, but the file is added as a type-2 attachment, which
         * preview opens as video.
         */
        fun startWithVideo(path: String) {
            val file = File(path)
            if (file.exists()) {
                FeedbackSubmitDataStore.addAttachment(2, file)
            }
            val withPayload = FeedbackSubmitDataStore.isWithPayload
            FeedbackSubmitDataStore.isWithPayload = false
            ARouter.getInstance()
                .build("/user/submitFeedback")
                .withInt(FROM, FROM_SCREEN_RECORDING)
                .withBoolean(WITH_PAYLOAD, withPayload)
                .navigation()
        }

        /**
         * The store's payload map is cleared before the new entries are added, so keys from an
         * earlier launch do not carry over into initDevice's "Question Type" check.
         */
        fun startWithPayload(payload: Map<String, String>) {
            if (ScreenshotManager.isCaptureShowing || ScreenRecordingManager.isRecorderShowing) {
                return
            }
            FeedbackSubmitDataStore.payload.let {
                it.clear()
                it.putAll(payload)
            }
            ARouter.getInstance().build("/user/submitFeedback")
                .withBoolean(WITH_PAYLOAD, true)
                .navigation()
        }
    }

    // ========== ViewModel ==========
    internal val viewModel: SubmitFeedbackViewModel by viewModels()

    // ========== 成员变量 ==========
    private val contactUsText = resIdToString(R.string.contact_us)
    /**
     * Kept so the contact-us click span inside the success message can dismiss the dialog before
     * finishing.
     */
    private var feedbackSucceedDialog: SBAlertDialog? = null
    /**
     * 0 when the launch carries no FROM extra.
     */
    private var from: Int = 0
    /**
     * When true, the question type row stays hidden, the per-type completeness rules are skipped,
     * and the flag is passed to viewModel.submit.
     */
    internal var isWithPayload = false
    private var isRnChannel = false
    private var isBackToLastPage = false
    /**
     * Written only by onFormDataChanged. The submit button checks it and shows a toast instead of
     * submitting while it is false.
     */
    private var isFormDataCompleted = false
    /**
     * True from a submit or retry flow's onStart until its onCompletion. onBackPressed returns
     * early while it is set.
     */
    internal var requesting = false

    // ========== 系统栏设置 ==========
    override fun onSetupSystemBar() {
        setupSystemBar(fitsSystemWindows = true)
    }

    // ========== 生命周期方法 ==========
    override fun onInit() {
        // Must run first: it sets from, isWithPayload, isRnChannel and isBackToLastPage, and it
        // clears part of the store before any row reads from it.
        initData()
        // isFormDataCompleted is still false here, so the button starts at half opacity until the
        // first validation.
        binding.btnSubmit.alpha = if (isFormDataCompleted) 1f else 0.5f
        // Every row starts hidden. initView decides which rows to show once the pick lists have
        // been fetched.
        hideAllForm()
        binding.apply {
            // 问题类型
            questionType.onClick {
                // The current store value is preselected. The confirmed index points into the same
                // viewModel.questionType list that was shown.
                showPicker(
                    R.string.feedback_question_type,
                    FeedbackSubmitDataStore.questionType,
                    viewModel.questionType
                ) {
                    // Goes through setQuestionType with setData left true, so choosing a new type
                    // clears all sub-fields.
                    setQuestionType(viewModel.questionType[it])
                }
            }

            // 产品类型
            productType.onClick {
                // Chooses between two pickers depending on the question type and on whether the
                // user owns any devices.
                showProductPicker()
            }

            // 咨询类目
            enquiryCategory.onClick {
                showPicker(
                    R.string.feedback_enquiry_category,
                    FeedbackSubmitDataStore.enquiryCategory,
                    viewModel.orderTrackType
                ) {
                    setEnquiryCategory(viewModel.orderTrackType[it])
                }
            }

            // 功能类别
            feature.onClick {
                showPicker(
                    R.string.feedback_select_feature_involved,
                    FeedbackSubmitDataStore.feature,
                    viewModel.applicationAttribute
                ) {
                    setFeature(viewModel.applicationAttribute[it])
                }
            }

            // 购买渠道
            purchaseChannel.onClick {
                showPicker(
                    R.string.feedback_purchase_channel,
                    FeedbackSubmitDataStore.purchaseChannel,
                    viewModel.purchaseChannel
                ) {
                    setPurchaseChannel(viewModel.purchaseChannel[it])
                }
            }
            // Limits the router brand/model input to 100 characters and marks the row as optional.
            routerBrandModel.etContent.filters = arrayOf(InputFilter.LengthFilter(100))
            routerBrandModel.setOptional(true)
            routerBrandModel.setOnTextChangedCallback {
                FeedbackSubmitDataStore.routerBrandModel = it.toString()
                onFormDataChanged()
            }
            // 购买日期
            purchaseDate.onClick {
                showDatePickerDialog()
            }

            // 订单号
            orderNumber.setOnTextChangedCallback {
                FeedbackSubmitDataStore.orderNumber = it.toString()
                onFormDataChanged()
            }

            // 描述
            description.setOnTextChangedCallback {
                FeedbackSubmitDataStore.description = it.toString()
                onFormDataChanged()
            }

            // 邮箱
            email.setOnTextChangedCallback {
                // Email edits only update the store. The email is validated the next time
                // onFormDataChanged runs, for example when the keyboard closes or another field
                // changes.
                FeedbackSubmitDataStore.email = it.toString()
            }

            // 附件：0 选择，1 删除，3 预览
            attachments.setOnAttachmentClick { action, attachment->
                when (action) {
                    // Action codes from the attachments widget: 0 opens the source chooser, 1
                    // removes, 3 previews. Any other code is ignored.
                    0 -> {
                        showAttachmentDialog()
                    }
                    1 -> {
                        FeedbackSubmitDataStore.removeAttachment(attachment)
                        // After removing, the widget is reloaded from the store so it mirrors the
                        // store. Revalidation then clears the error state if the removed item was
                        // the failing one.
                        attachments.setAttachments(FeedbackSubmitDataStore.attachments)
                        onFormDataChanged()
                    }
                    3 ->{
                        preview(attachment)
                    }
                }
            }

            // 提交按钮
            btnSubmit.onClick {
                // A half-transparent button still receives clicks. An incomplete form only
                // produces a hint toast.
                if (!isFormDataCompleted) {
                    TipUtil.showToast(this@SubmitFeedbackActivity, R.string.feedback_check_tip)
                } else {
                    submit()
                }
            }

            // 键盘显示/隐藏监听
            KeyboardUtils.registerSoftInputChangedListener(this@SubmitFeedbackActivity) { _ ->
                val soft = KeyboardUtils.isSoftInputVisible(this@SubmitFeedbackActivity)
                // The bottom layout is hidden while the soft keyboard is up. When the keyboard
                // closes, the form is revalidated, which is when email edits get checked.
                bottomLayout.visibility = if (soft) View.GONE else View.VISIBLE
                if (!soft) {
                    onFormDataChanged()
                }
            }
            // The checkbox state is the view's isSelected flag, and the image is swapped to match.
            // submit reads isSelected to decide whether to send a device ID.
            cbAgreement.setOnClickListener {
                cbAgreement.isSelected = !cbAgreement.isSelected
                if (cbAgreement.isSelected) {
                    cbAgreement.setImageResource(R.mipmap.ic_sel_checkbox_blue)
                } else {
                    cbAgreement.setImageResource(R.mipmap.ic_cb_status_unchecked_grey)
                }
            }
        }

        // Started last, after all listeners are wired. Its completion handler calls initView.
        fetchFeedbackData()
    }

    /**
     * Opens the attachment in an external viewer through a FileProvider content URI with the
     * "<packageName>.provider" authority and grants read access. Any exception, such as no
     * matching app or a file outside the provider's paths, is printed and the preview is skipped.
     */
    private fun preview(attachment: Attachment) {
        try {
            val mimeType: String = if (attachment.type == 2) {
                "video/*"
            } else {
                "image/*"
            }
            val authority = "$packageName.provider"
            val contentUri =
                FileProvider.getUriForFile(this@SubmitFeedbackActivity, authority, attachment.file)
            Intent().apply {
                action = Intent.ACTION_VIEW
                setDataAndType(contentUri, mimeType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * deviceId stays null unless the log-upload checkbox is selected. Even then it is whatever the
     * chosen product holds.
     */
    private fun submit() {
        var deviceId: String? = null
        if (binding.cbAgreement.isSelected) {
            deviceId = FeedbackSubmitDataStore.product?.deviceID
            // Only logs when the box is ticked for a product without an ID. Submission continues
            // with that null or empty ID.
            if (deviceId.isNullOrEmpty() && FeedbackSubmitDataStore.product != null) {
                Logger.d(
                    "SubmitFeedbackActivity",
                    "勾选了上传设备日志，但设备ID为null。product=${getGson().toJson(FeedbackSubmitDataStore.product)}"
                )
            }
        }
        // This loading window belongs to this one submission. It is dismissed in onCompletion, and
        // also in catch.
        val loadingWindow = TipUtil.showLoading(this, R.string.feedback_submitting)
        viewModel.submit(isWithPayload, deviceId)
            .onStart {
                requesting = true
                // The button is disabled for the whole request. It is re-enabled only on failure
                // paths, so after a success or a partial upload it stays disabled until the
                // activity leaves.
                binding.btnSubmit.enableChange(false)
            }
            .onEach { result ->
                if (result is SubmitResult.Completed) {
                    Logger.d("SubmitFeedbackActivity::submit::result -> ${result.code}")
                    when (result.code) {
                        0 -> { // success
                            // A full success clears the whole cached form, attachments included,
                            // before the success dialog appears.
                            FeedbackSubmitDataStore.clearCache()
                            showSubmitSuccessDialog()
                        }

                        -101 -> { // partial uploaded
                            // Code -101 keeps the attachments in the store so that
                            // retrySubmitAttachments can send them again. The rest of the form is
                            // cleared.
                            FeedbackSubmitDataStore.clearCacheWithoutAttachments()
                            showUploadNotCompleteDialog()
                        }

                        else -> {
                            // Any other code keeps the whole form in the store so the user can try
                            // again.
                            TipUtil.showToast(this, R.string.feedback_submit_fail)
                            binding.btnSubmit.enableChange(true)
                        }
                    }
                } else {
                    result as SubmitResult.Uploading
                    Logger.d("SubmitFeedbackActivity::submit::uploading -> ${getString(R.string.feedback_uploading)}\n(${result.uploaded}/${result.total})")
                    loadingWindow.setLoadingText("${getString(R.string.feedback_uploading)}\n(${result.uploaded}/${result.total})")
                }
            }
            .catch { e ->
                e.printStackTrace()
                Logger.d("SubmitFeedbackActivity::submit::catch -> ${Unit}")
                // An exception in the flow gets the same toast and button re-enable as a failure
                // code. The loading window is dismissed here and again in onCompletion.
                TipUtil.showToast(this@SubmitFeedbackActivity, R.string.feedback_submit_fail)
                loadingWindow.dismiss()
                binding.btnSubmit.enableChange(true)
            }
            .onCompletion {
                // Runs after success, failure codes and exceptions alike, so requesting is always
                // reset.
                requesting = false
                loadingWindow.dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Cannot be dismissed by tapping outside, so the user has to choose. Cancel discards the kept
     * attachments and leaves through onSubmitted. Continue re-sends them through
     * retrySubmitAttachments.
     */
    private fun showUploadNotCompleteDialog() {
        WoAlertDialog.Builder(this)
            .cancelable(false)
            .title(R.string.feedback_submit_success)
            .content(R.string.feedback_upload_not_comleted_msg)
            .negativeText(R.string.dialog_cancel)
            .onNegative { _, _ ->
                FeedbackSubmitDataStore.clearCache()
                onSubmitted()
            }
            .positiveText(R.string.feedback_continue_upload)
            .onPositive { _, _ ->
                retrySubmitAttachments()
            }
            .show()
    }

    /**
     * Its only button clears the whole cache and leaves, so after a failed retry the remaining
     * attachments are dropped.
     */
    private fun showUploadErrorDialog() {
        WoAlertDialog.Builder(this)
            .cancelable(false)
            .title(R.string.feedback_upload_fail)
            .content(R.string.feedback_upload_fail_tip)
            .positiveText(R.string.dialog_yes)
            .onPositive { _, _ ->
                FeedbackSubmitDataStore.clearCache()
                onSubmitted()
            }
            .show()

    }

    private fun showSubmitSuccessDialog() {
        // Writes a true value under the "showSubmitSuccessDialog" key before the dialog is built.
        SpAccessor.put("showSubmitSuccessDialog", true)
        feedbackSucceedDialog =
            SBAlertDialog.Builder(this)
                .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                .setCancelable(false)
                .setIsNeedContentSpan(true)
                .setTitle(R.string.feedback_submit_success)
                .setContent(
                    getTextWithClickSpan(
                        this,
                        resIdToString(R.string.feedback_submit_success_tip),
                        resIdToString(R.string.feedback_contact_us),
                        0
                    ) {
                        // The contact-us link dismisses the dialog and finishes without calling
                        // onSubmitted, so in this case the feedback list is not opened.
                        ARouterUtil.navigation("/app/contactUs")
                        feedbackSucceedDialog?.dismiss()
                        finish()
                    }
                )
                .addButton(Button().apply {
                    setText(resIdToString(R.string.ok_i_know))
                    setTextStyle(Typeface.BOLD)
                    setTextColor(resIdToColor(R.color.sb_blue))
                    setOnClickListener { d, _ ->
                        d.dismiss()
                        // The OK button dismisses the dialog and then takes the normal exit
                        // through onSubmitted.
                        onSubmitted()
                    }
                })
                .show()
    }

    /**
     * Re-sends only the attachments kept after a -101 result. Unlike submit, it never touches the
     * submit button.
     */
    private fun retrySubmitAttachments() {
        val loadingWindow = TipUtil.showLoading(this, R.string.feedback_uploading)
        viewModel.retrySubmitUserAttachments()
            .onStart {
                requesting = true
            }
            .onEach { result ->
                if (result is SubmitResult.Completed) {
                    if (result.code == 0) {
                        FeedbackSubmitDataStore.clearCache()
                        // The toast is shown with the application instance, which outlives this
                        // activity that onSubmitted finishes right afterwards.
                        TipUtil.showToast(UserApp.getInstance(), R.string.feedback_submit_success)
                        onSubmitted()
                    } else {
                        // Both a non-zero code and an exception in catch lead to the error dialog,
                        // which clears everything and leaves.
                        showUploadErrorDialog()
                    }
                } else {
                    result as SubmitResult.Uploading
                    loadingWindow.setLoadingText("${getString(R.string.feedback_uploading)}\n(${result.uploaded}/${result.total})")
                }
            }
            .catch {
                showUploadErrorDialog()
            }
            .onCompletion {
                requesting = false
                loadingWindow.dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The activity finishes first. With isBackToLastPage set, the user simply returns to the
     * previous screen. Otherwise an open feedback list is brought to the top through
     * finishToActivity, and the list is then opened through navigation.
     */
    private fun onSubmitted() {
        finish()
        if (isBackToLastPage) {
            return
        }
        if (ActivityManager.isOpenActivity("/user/feedbackList")) {
            ActivityManager.finishToActivity("/user/feedbackList", true)
        }
        ARouterUtil.navigation(this@SubmitFeedbackActivity, "/user/feedbackList")
    }

    override fun onBackPressed() {
        // Swallows back presses while a submit or retry flow is running.
        if (requesting) return
        super.onBackPressed()
    }

    /**
     * Besides storing the feature, the product row is shown only when the question type is the app
     * type and the feature equals the product label string. setData false skips validation, which
     * initView uses while restoring several fields at once.
     */
    internal fun setFeature(type: String, setData: Boolean = true) {
        FeedbackSubmitDataStore.feature = type
        binding.feature.setContent(type)
        if (FeedbackSubmitDataStore.questionType == getString(R.string.feedback_question_type_app)) {
            binding.productType.visibility =
                if (FeedbackSubmitDataStore.feature == getString(R.string.feedback_question_type_product)) View.VISIBLE else View.GONE
        }
        if (setData) {
            onFormDataChanged()
        }
    }

    /**
     * Reopens on the stored date if it has exactly three "/"-separated parts, otherwise on today.
     * The stored month is 1-based, so a stored month of 7 sets Calendar.MONTH to 6.
     */
    private fun showDatePickerDialog() {
        val calendar: Calendar = Calendar.getInstance()
        if (FeedbackSubmitDataStore.purchaseDate.isNotEmpty()) {
            val strArr = FeedbackSubmitDataStore.purchaseDate.split("/")
            if (strArr.size == 3) {
                calendar.set(Calendar.YEAR, strArr[0].toInt())
                calendar.set(Calendar.MONTH, strArr[1].toInt() - 1)
                calendar.set(Calendar.DAY_OF_MONTH, strArr[2].toInt())
            }
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val earliestDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2000)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // The picker's month is 0-based, and the +1 keeps the stored string 1-based to match the
        // parsing above.
        val datePickerDialog =
            DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                setPurchaseDate("$year/${monthOfYear + 1}/$dayOfMonth")
            }, year, month, day)
        // The selectable range runs from the earliest date built above up to the current moment.
        // It is applied only when the current time is later than that earliest date.
        if (Calendar.getInstance().timeInMillis > earliestDate.timeInMillis) {
            datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
            datePickerDialog.datePicker.minDate = earliestDate.timeInMillis
        }
        datePickerDialog.show()
    }

    /**
     * Sets the row text and the store value. An empty string clears the date.
     */
    private fun setPurchaseDate(type: String, setData: Boolean = true) {
        binding.purchaseDate.setContent(type)
        FeedbackSubmitDataStore.purchaseDate = type
        if (setData) {
            onFormDataChanged()
        }
    }

    internal fun setPurchaseChannel(type: String, setData: Boolean = true) {
        FeedbackSubmitDataStore.purchaseChannel = type
        binding.purchaseChannel.setContent(type)
        if (setData) {
            onFormDataChanged()
        }
    }

    /**
     * The row shows the store value just written, so both always agree.
     */
    internal fun setEnquiryCategory(type: String, setData: Boolean = true) {
        FeedbackSubmitDataStore.enquiryCategory = type
        binding.enquiryCategory.setContent(FeedbackSubmitDataStore.enquiryCategory)
        if (setData) {
            onFormDataChanged()
        }
    }

    /**
     * The generic picker with viewModel.defaultDeviceList is used when the question type index is
     * 2 or 4, or when the user owns no devices. Otherwise FeedbackDeviceListDialog lists the owned
     * devices.
     */
    private fun showProductPicker() {
        val index = viewModel.questionType.indexOf(FeedbackSubmitDataStore.questionType)
        if ((index == 2 || index == 4) || viewModel.ownerDeviceList.isEmpty()) {
            val list = viewModel.defaultDeviceList
            showPicker(
                R.string.feedback_product_type_select,
                FeedbackSubmitDataStore.product?.deviceName ?: "",
                list.map { product -> product.deviceName }) {
                // The names were mapped from defaultDeviceList itself, so the confirmed index
                // addresses the same product.
                setProduct(viewModel.defaultDeviceList[it])
            }
        } else {
            FeedbackDeviceListDialog(
                this@SubmitFeedbackActivity,
                viewModel.ownerDeviceList
            ).show {
                setProduct(viewModel.ownerDeviceList[it])
            }
        }
    }

    /**
     * A null product clears the row and hides the log-upload terms. The terms and privacy tip are
     * shown only when the product's deviceType equals DeviceType.WoSweeperOrigin.code and it has a
     * non-empty deviceID.
     */
    private fun setProduct(type: Product?, setData: Boolean = true) {
        FeedbackSubmitDataStore.product = type
        binding.productType.setContent(FeedbackSubmitDataStore.product?.deviceName ?: "")
        if (setData) {
            onFormDataChanged()
        }
        val showLog =
            FeedbackSubmitDataStore.product?.deviceType == DeviceType.WoSweeperOrigin.code
                    && !FeedbackSubmitDataStore.product?.deviceID.isNullOrEmpty()
        binding.llTerms.visibility = if (showLog) View.VISIBLE else View.GONE
        binding.tvPrivacyTips.visibility = if (showLog) View.VISIBLE else View.GONE
        // Choosing a product resets the checkbox: it is ticked whenever the log terms are shown,
        // replacing any earlier manual choice.
        binding.cbAgreement.isSelected = showLog
        // Makes part of the privacy tip text bold and clickable. Tapping it opens the privacy
        // policy URL from resources.
        binding.tvPrivacyTips.setTextPartBold(
            resIdToString(R.string.upload_log_privacy_tips),
            false,
            com.tuya.ota.R.color.blue,
            {
                AppUtil.openUrl(
                    this@SubmitFeedbackActivity,
                    resIdToString(R.string.privacy_policy_url)
                )
            },
            resIdToString(R.string.sb_privacy_policy)
        )
        if (showLog) {
            binding.cbAgreement.setImageResource(R.mipmap.ic_sel_checkbox_blue)
        } else {
            binding.cbAgreement.setImageResource(R.mipmap.ic_cb_status_unchecked_grey)
        }
        // The router brand/model row appears only when the product's deviceType is one of the
        // codes from DeviceType.hubType(). A null product hides it.
        binding.routerBrandModel.visibility =
            if (DeviceType.hubType().map { type -> type.code }
                    .contains(FeedbackSubmitDataStore.product?.deviceType)) View.VISIBLE else View.GONE
    }

    /**
     * onEach does nothing because only completion matters. initView runs in onCompletion, so the
     * form is still built after a failed fetch, using whatever lists the view model holds, and a
     * toast tells the user loading failed.
     */
    private fun fetchFeedbackData() {
        val loadingWindow = TipUtil.loadingDialog(this)
        viewModel.fetchFeedbackData()
            .onStart { loadingWindow.show() }
            .onEach { }
            .catch { e ->
                Logger.error("fetchFeedbackData", e)
                TipUtil.showToast(this@SubmitFeedbackActivity, R.string.failed_load_try_later)
            }
            .onCompletion {
                initView()
                loadingWindow.dismiss()
            }
            .launchIn(lifecycleScope)
    }


    private fun initView() {
        // initDevice runs first because it may set the question type and product in the store
        // before the rows are restored from it.
        initDevice()
        binding.apply {
            // In payload mode, only description, attachments and email are shown. The
            // type-specific rows stay hidden from hideAllForm.
            if (isWithPayload) {
                questionType.visibility = View.GONE
                description.visibility = View.VISIBLE
                attachments.visibility = View.VISIBLE
                email.visibility = View.VISIBLE
            } else {
                questionType.visibility = View.VISIBLE
                val questionType = intent.getStringExtra("questionType")
                // A non-empty "questionType" extra forces the app question type. setData false
                // keeps the stored sub-fields instead of clearing them.
                setQuestionType(
                    if (!questionType.isNullOrEmpty()) getString(R.string.feedback_question_type_app) else FeedbackSubmitDataStore.questionType,
                    false
                )
                setProduct(FeedbackSubmitDataStore.product, false)
                setEnquiryCategory(FeedbackSubmitDataStore.enquiryCategory, false)
                // This comes after setQuestionType because setFeature reads the stored question
                // type to decide whether the product row is visible. A non-empty "features" extra
                // forces the scene menu title as the feature.
                val feature = intent.getStringExtra("features")
                setFeature(
                    if (!feature.isNullOrEmpty()) getString(R.string.main_menu_title_scene) else FeedbackSubmitDataStore.feature,
                    false
                )
                setPurchaseChannel(FeedbackSubmitDataStore.purchaseChannel, false)
                setPurchaseDate(FeedbackSubmitDataStore.purchaseDate, false)
                orderNumber.setContent(FeedbackSubmitDataStore.orderNumber)
            }
            description.setContent(FeedbackSubmitDataStore.description)
            email.setContent(FeedbackSubmitDataStore.email)
            attachments.setAttachments(FeedbackSubmitDataStore.attachments)
            // One validation pass after everything is restored sets the initial button state.
            onFormDataChanged()
            // Launches from a screenshot or recording scroll the new attachment into view.
            when (from) {
                FROM_SCREENSHOT, FROM_SCREEN_RECORDING -> scrollToAttachments()
            }
        }
    }

    /**
     * In the IS_RN_CHANNEL mode, the question type is forced to the product type, the
     * "description" extra is taken over, and a product is built from the "deviceMac" extra and
     * matched against owned devices. setQuestionType with true clears sub-fields, so this has to
     * run before setProduct.
     */
    private fun initDevice() {
        if (isRnChannel) {
            binding.questionType.visibility = View.VISIBLE
            FeedbackSubmitDataStore.questionType =
                getString(R.string.feedback_question_type_product)
            intent.getStringExtra("description")?.let {
                FeedbackSubmitDataStore.description = it
                binding.description.setContent(it)
            }
            setQuestionType(FeedbackSubmitDataStore.questionType, true)
            val product = Product().apply {
                deviceID = viewModel.simplifyMac(intent.getStringExtra("deviceMac") ?: "")
                val extraDeviceName = intent.getStringExtra("deviceName") ?: ""
                val device = queryDevice(deviceID)
                val name = device?.deviceName ?: deviceType
                // The name of the matched owned device is used. If that resolves to a blank
                // string, the "deviceName" extra is used instead.
                this.deviceName = if (name.isNotBlank()) name else extraDeviceName
                deviceBleVersion = device?.deviceBleVersion ?: ""
                deviceWifiVersion = device?.deviceWifiVersion ?: ""
                deviceType = device?.deviceType ?: ""
            }
            setProduct(product, true)
        } else {
            // Outside that mode, a device is prefilled only when the payload's "Question Type"
            // equals the product type label. Any other payload leaves the form as initView
            // restores it.
            if (FeedbackSubmitDataStore.payload["Question Type"] != getString(R.string.feedback_question_type_product)) {
                return
            }
            binding.questionType.visibility = View.VISIBLE
            FeedbackSubmitDataStore.questionType =
                getString(R.string.feedback_question_type_product)
            setQuestionType(FeedbackSubmitDataStore.questionType, true)
            if (FeedbackSubmitDataStore.product == null) {
                val product = Product()
                // The MAC and type come from the payload's "Product Mac" and "Product Type"
                // entries. A missing entry becomes an empty string.
                product.deviceID = FeedbackSubmitDataStore.payload["Product Mac"] ?: ""
                product.deviceType = FeedbackSubmitDataStore.payload["Product Type"] ?: ""
                val device = queryDevice(product.deviceID)
                var deviceName = device?.deviceName ?: product.deviceType
                try {
                    // 未找到设备时用 "类型 + MAC 末两位" 作为名称
                    deviceName = if (device == null && product.deviceID.isNotEmpty() && product.deviceType.isNotEmpty()) {
                        "${product.deviceType} ${product.deviceID.substring(product.deviceID.length - 2)}"
                    } else if (device != null) {
                        device.deviceName ?: product.deviceType
                    } else {
                        product.deviceType
                    }
                } catch (ignored: Throwable) {
                }
                product.deviceName = deviceName
                product.deviceBleVersion = device?.deviceBleVersion ?: ""
                product.deviceWifiVersion = device?.deviceWifiVersion ?: ""
                setProduct(product, true)
            }
        }
    }

    private fun queryDevice(deviceMac: String): Product? {
        var deviceMac = deviceMac
        // A comma-separated value is cut to its first MAC. Matching is substring containment
        // against each owned device ID, so the first device whose ID contains the value wins, and
        // an empty value matches no device.
        if (deviceMac.contains(",")) {
            deviceMac = deviceMac.split(",")[0]
        }
        if (deviceMac.isEmpty()) return null
        for (tmpProduct in viewModel.ownerDeviceList) {
            if (tmpProduct.deviceID.contains(deviceMac)) {
                return tmpProduct
            }
        }
        return null
    }

    /**
     * post defers the measurement until the attachments view has been laid out. If its bottom edge
     * is at 1800 px in a 1200 px scroll view, it scrolls by 600. It never scrolls when the row
     * already fits.
     */
    private fun scrollToAttachments() {
        binding.attachments.post {
            val bottom = binding.attachments.y + binding.attachments.height
            val height = binding.scrollView.height
            val offset = bottom - height
            if (offset > 0f) {
                binding.scrollView.scrollTo(0, offset.toInt())
            }
        }
    }

    private fun initData() {
        // An empty email is prefilled with the login email, but only when a user is logged in.
        if (FeedbackSubmitDataStore.email.isEmpty() && UserUtil.isLogin()) {
            FeedbackSubmitDataStore.email = UserUtil.getLoginEmail()
        }
        from = intent.getIntExtra(FROM, 0)
        isWithPayload = intent.getBooleanExtra(WITH_PAYLOAD, false)
        isRnChannel = intent.getBooleanExtra(IS_RN_CHANNEL, false)
        isBackToLastPage = intent.getBooleanExtra(IS_BACK_TO_LAST_PAGE, false)
        // Payload mode clears the cached form data but keeps the payload. Other launches drop any
        // leftover payload so initDevice does not act on it.
        if (isWithPayload) {
            FeedbackSubmitDataStore.clearFormData()
        } else {
            FeedbackSubmitDataStore.payload.clear()
        }
    }

    private fun showAttachmentDialog() {
        // The height, 58 dp plus the navigation bar height, is handed to the screenshot and
        // recording actions.
        val viewHeight = dp2px(58) + getNavBarHeight(this)
        BottomItemsDialog(this)
            .addItem(R.string.feedback_screenshot, onAction = ScreenshotDialogAction(viewHeight, this))
            .addItem(R.string.feedback_screen_recording, onAction = RecordingDialogAction(viewHeight, this))
            .addItem(R.string.feedback_select_form_gallery) {
                GalleryManager.requestFile(this, AttachmentPickedListener(this))
            } .show()
    }

    internal fun toHomePage() {
        // Finishes back to the main index and posts "goHomePage" on the LiveDataBus channel of the
        // same name.
        ActivityManager.finishToActivity("/app/mainIndex")
        LiveDataBus.get().with("goHomePage").value = "goHomePage"
    }

    /**
     * A string missing from viewModel.questionType is stored as empty, and only the hidden form
     * remains. A known index shows description, attachments and email plus its own rows.
     */
    internal fun setQuestionType(typeString: String, setData: Boolean = true) {
        val index = viewModel.questionType.indexOf(typeString)
        val hasData = index != -1
        FeedbackSubmitDataStore.questionType = if(hasData) typeString else ""
        binding.questionType.setContent(FeedbackSubmitDataStore.questionType)

        hideAllForm()
        binding.description.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.attachments.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.email.visibility = if (hasData) View.VISIBLE else View.GONE

        // Index 0 and index 4 show the same purchase rows, but index 0 marks channel and order
        // number as optional while index 4 makes them required, adds the purchase date, and has
        // onFormDataChanged require them.
        when (index) {
            0 -> {
                binding.productType.visibility = View.VISIBLE
                binding.purchaseChannel.visibility = View.VISIBLE
                binding.purchaseChannel.setOptional(true)
                binding.orderNumber.visibility = View.VISIBLE
                binding.orderNumber.setOptional(true)
            }
            1 -> binding.enquiryCategory.visibility = View.VISIBLE
            2 -> binding.productType.visibility = View.VISIBLE
            3 -> binding.feature.visibility = View.VISIBLE
            4 -> {
                binding.productType.visibility = View.VISIBLE
                binding.purchaseChannel.visibility = View.VISIBLE
                binding.purchaseChannel.setOptional(false)
                binding.orderNumber.visibility = View.VISIBLE
                binding.orderNumber.setOptional(false)
                binding.purchaseDate.visibility = View.VISIBLE
            }
        }
        // setData true clears every sub-field, with inner validation suppressed, and then
        // validates once. The description, email and attachments are kept.
        if (setData) {
            setProduct(null, setData = false)
            setEnquiryCategory("", setData = false)
            setFeature("", setData = false)
            setPurchaseChannel("", setData = false)
            setPurchaseDate("", setData = false)
            binding.orderNumber.setContent("")
            onFormDataChanged()
        }
    }

    /**
     * Leaves the question type row alone. Its visibility is decided by initView and initDevice.
     */
    private fun hideAllForm() {
        binding.productType.visibility = View.GONE
        binding.purchaseChannel.visibility = View.GONE
        binding.purchaseDate.visibility = View.GONE
        binding.orderNumber.visibility = View.GONE
        binding.feature.visibility = View.GONE
        binding.enquiryCategory.visibility = View.GONE
        binding.routerBrandModel.visibility = View.GONE
        binding.description.visibility = View.GONE
        binding.attachments.visibility = View.GONE
        binding.email.visibility = View.GONE
    }

    private fun showPicker(
        titleRes: Int,
        selectedItem: String,
        data: List<String>,
        onConfirm: (selectedIndex: Int) -> Unit
    ) {
        FeedbackPickerDialog(this).apply {
            setDialogTitle(getString(titleRes))
            // indexOf returns -1 when the current value is not in the list, and that is passed on
            // as the selection.
            setData(data, data.indexOf(selectedItem))
            setOnConfirm { onConfirm(it) }
            show()
        }
    }

    internal fun onFormDataChanged() {
        // The description is always required. A non-empty email must pass
        // TextValidUtils.validEmail, while an empty email is allowed. Any attachment with a
        // non-zero errorCode blocks submission.
        var completed = FeedbackSubmitDataStore.description.isNotEmpty()

        with(FeedbackSubmitDataStore) {
            if (email.isNotEmpty() && !TextValidUtils.validEmail(email)) {
                binding.email.showError(true, getString(R.string.feedback_invalid_email_tip))
                completed = false
            } else {
                binding.email.showError(false, "")
            }

            if (attachments.any { it.errorCode != 0 }) {
                binding.attachments.showError(true)
                completed = false
            } else {
                binding.attachments.showError(false)
            }

            // The per-type rules apply only outside payload mode and only while the question type
            // row is shown.
            if (!this@SubmitFeedbackActivity.isWithPayload && binding.questionType.visibility == View.VISIBLE) {
                // For example, index 3 with a feature other than the product label passes without
                // a product. An empty or unknown question type gives -1 and always fails.
                completed = when (viewModel.questionType.indexOf(questionType)) {
                    0 -> completed && product != null
                    1 -> completed && enquiryCategory.isNotEmpty()
                    2 -> completed && product != null
                    3 -> completed && (feature != getString(R.string.feedback_question_type_product) || product != null)
                    4 -> completed && product != null && purchaseChannel.isNotEmpty() && orderNumber.isNotEmpty()
                    else -> false
                }
            }
        }
        isFormDataCompleted = completed
        // Full opacity means complete, and half opacity means the submit click only shows a hint.
        binding.btnSubmit.alpha = if (isFormDataCompleted) 1f else 0.5f
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch-down hides the keyboard before the event is dispatched, which also triggers
        // the soft-input listener's revalidation.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun hideKeyboard() {
        QMUIKeyboardHelper.hideKeyboard(binding.root)
    }

    override fun pageTitle(): Int = R.string.feedback_title_text
}
