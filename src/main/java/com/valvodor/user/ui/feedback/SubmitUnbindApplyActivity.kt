/*
 * Runs a device-unbind application page where the user attaches one proof image and then sends
 * either an automatic unbind request or a manual feedback submission. Intent extras fill
 * FeedbackSubmitDataStore, and a picked image becomes the Attachment held in data and in that
 * store. isFormDataCompleted gates both submit buttons. Automatic results arrive through
 * viewModel.stateLiveData, while manual results come from a Flow collected in lifecycleScope.
 * Three layouts (apply, auto success, manual success) are toggled, and onBackPressed reads their
 * visibility to decide where back goes.
 */
package com.valvodor.user.ui.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.setTextPartBold
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.manager.GalleryManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.user.UserApp
import com.valvodor.user.databinding.ActivityUnbindApplyBinding
import com.valvodor.user.databinding.LayoutDeviceUnbindSampleBinding
import com.valvodor.user.ui.feedback.data.Product
import com.valvodor.user.vm.SubmitFeedbackViewModel
import com.valvodor.user.vm.SubmitResult
import com.valvodor.user.widget.Attachment
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = "/user/feedbackUnbindApply")
class SubmitUnbindApplyActivity : ToolbarActivity<ActivityUnbindApplyBinding>() {
    /**
     * Prefix for this page's log lines.
     */
    private val tag = "SubmitUnbindApplyActivity"
    private val viewModel: SubmitFeedbackViewModel by viewModels()
    /**
     * Set in initData from the "deviceType" extra; an empty string when the extra is missing.
     */
    private lateinit var deviceType: String
    /**
     * Read from the "deviceMac" extra.
     */
    private lateinit var deviceId: String
    /**
     * Built in initView by drawing the sample layout off-screen; reused by the ivSample preview.
     */
    private lateinit var sampleBitmap: Bitmap
    /**
     * True only while an attachment with a non-empty path is set; both submit handlers check it.
     */
    private var isFormDataCompleted: Boolean = false
    /**
     * Set when an automatic unbind succeeds for a type outside needDeleteCameraTypes; onStop then
     * shows the success toast.
     */
    internal var isUnbindDeviceSuccess = false
    /**
     * True from the manual flow's onStart until its onCompletion.
     */
    internal var requesting = false

    /**
     * Lazy, so the dialog is built on the first preview only.
     */
    private val previewImageDialog: PreviewImageDialog by lazy {
        PreviewImageDialog(this)
    }

    /**
     * initData must run first, because initView and the state observer both read deviceType.
     */
    override fun onInit() {
        initData()
        initView()
        initListener()
        initOberver()
    }

    private fun initOberver() {
        viewModel.loadingState.observe(this) {
            if (it) {
                TipUtil.showLoading(this, viewModel.loadingMsgRes)
            } else {
                dismissLoadingWindow()
            }
        }
        // All camera type codes plus the WoLockPro code, spread into one list.
        val needDeleteCameraTypes = listOf(*DeviceType.allCameras.toTypedArray(), DeviceType.WoLockPro.code)
        // A success for any other type only sets the flag and posts deviceId on the
        // "unbindDeviceSuccess" bus, leaving loading on. A success for a camera clears loading and
        // shows the auto-success layout instead.
        viewModel.stateLiveData.observe(this) { stateBean ->
            if ((stateBean.code == BizStatus.success.code) && !needDeleteCameraTypes.contains(deviceType)) {
                isUnbindDeviceSuccess = true
                LiveDataBus.get().with("unbindDeviceSuccess").value = deviceId
            } else {
                viewModel.loadingState.value = false
                when (stateBean.code) {
                    BizStatus.success.code -> {
                        showAutoSuccessLayout(true)
                    }
                    -10011 -> {
                        showAutoFail(stateBean.msg)
                    }
                    else -> {
                        showManualFail()
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding.ivUpload.clickWithTrigger {
            val filePath = data?.filePath
            // With an image attached, a tap previews it with 10dp corners; otherwise it opens the
            // picker.
            if (isFormDataCompleted && !filePath.isNullOrEmpty()) {
                previewImageDialog.setImageFilePath(filePath, dp2Px(10f))
                previewImageDialog.show()
            } else {
                showAttachmentDialog()
            }
        }
        binding.ivSample.clickWithTrigger {
            previewImageDialog.setImageBitmap(sampleBitmap)
            previewImageDialog.show()
        }
        binding.ivDelete.clickWithTrigger {
            // Passing null removes the current attachment from the store and resets the form to
            // incomplete.
            setUploadData(null)
        }
        binding.btnAutoSubmit.clickWithTrigger {
            if (isFormDataCompleted) {
                isUnbindDeviceSuccess = false
                // Colons are stripped from the id, so "AA:BB" becomes "AABB". data!! holds because
                // isFormDataCompleted is set true only in the branch of setUploadData that stores
                // a non-null attachment.
                viewModel.submitAutoUnbind(deviceId.replace(":",""), deviceType, data!!.filePath)
            } else {
                TipUtil.showToast(UserApp.getInstance(), R.string.feedback_proof_upload_tip)
            }
        }
        binding.btnAddDevice.clickWithTrigger {
            gotoCamAdd()
        }
        binding.btnManualSubmit.onClick {
            if (isFormDataCompleted) {
                for (attachment in FeedbackSubmitDataStore.attachments) {
                    // If an auto-submission has been performed, you must clear the upload flag bit
                    attachment.isAttached = false
                    attachment.uploadToken = null
                }
                submit()
            } else {
                TipUtil.showToast(UserApp.getInstance(), R.string.feedback_proof_upload_tip)
            }
        }
        binding.viewDetail.onClick {
            gotoList()
        }
        binding.backToHome.onClick {
            ActivityManager.finishExceptMainActivity()
        }
    }

    override fun onBackPressed() {
        // While a request or loading is active, back leaves the page instead of switching layouts.
        if (requesting || viewModel.loadingState.value == true) {
            super.onBackPressed()
        } else if (binding.autoSuccessLayout.visibility == View.VISIBLE) {
            gotoCamAdd()
        } else if (binding.manualSuccessLayout.visibility == View.VISIBLE) {
            showManualSuccessLayout(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        // loadingState is cleared here because the success branch of the observer leaves it on.
        if (isUnbindDeviceSuccess) {
            viewModel.loadingState.value = false
            TipUtil.showToast(CommonApp.getInstance(), R.string.device_unbind_successed)
        }
        super.onStop()
    }

    private fun gotoCamAdd() {
        // WoLockPro returns RESULT_OK to its caller and finishes. Other types unwind to the first
        // open page in the listed order, or close everything except the main activity if none is
        // open.
        if (deviceType == DeviceType.WoLockPro.code) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            val activityArray =
                listOf("/device/deviceAddCameraStep1", "/device/deviceAddPanTilt", "/device/deviceAddBatteryCam")
            for (activity in activityArray) {
                if (ActivityManager.isOpenActivity(activity)) {
                    ActivityManager.finishToActivity(activity)
                    return
                }
            }
            ActivityManager.finishExceptMainActivity()
        }
    }

    override fun onDestroy() {
        // Clears the shared store so its attachments and fields do not outlive this page.
        FeedbackSubmitDataStore.clearCache()
        super.onDestroy()
    }

    override fun pageTitle(): Int {
        return R.string.feedback_device_unbind_apply
    }

    private fun initView() {
        binding.deviceUnbindContent.setTextPartBold(
            getString(R.string.feedback_device_unbind_content),
            R.color.cc4,
            getString(R.string.feedback_device_unbind_content_bold),
            getString(R.string.feedback_device_unbind_content_bold2),
        )
        LayoutDeviceUnbindSampleBinding.inflate(layoutInflater).apply {
            // Camera codes are checked first, then keypad codes; anything else gets the lock icon.
            ivProduct.setImageResource(
                if (DeviceType.allCameras.contains(deviceType)) R.mipmap.icon_unbind_cam_type
                else if (DeviceType.keypadTypes.contains(deviceType)) R.mipmap.icon_unbind_keypad_type
                else R.mipmap.icon_unbind_lock_type
            )
            tvTip.setTextPartBold(
                "*${getString(R.string.device_unbind_order_tips)}",
                com.tuya.ota.R.color.blue,
                getString(R.string.device_unbind_order_tips_bold)
            )
            // Render the sample layout off-screen into a bitmap
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // Layout at the measured size gives root a non-zero width and height; without it both
            // stay 0 and createBitmap would reject them.
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            sampleBitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(sampleBitmap))
            binding.ivSample.setImageBitmap(sampleBitmap)
        }
    }

    private fun initData() {
        deviceType = intent.getStringExtra("deviceType") ?: ""
        deviceId = intent.getStringExtra("deviceMac") ?: ""
        if (deviceType.isBlank()) {
            Logger.d("$tag--deviceType is null")
            finish()
        }
        // The display name feeds the label, the Product and the description text.
        val deviceShowingName = DeviceType.getShowingName(DeviceType.typeEnum(deviceType), this)
        binding.deviceType.text = deviceShowingName
        // Cleared before filling so values left by an earlier session do not mix in.
        FeedbackSubmitDataStore.clearCache()
        // Uses the first entry of questionTypes as the question text.
        FeedbackSubmitDataStore.questionType = resIdToString(FeedbackSubmitDataStore.questionTypes[0])
        FeedbackSubmitDataStore.product = Product("", deviceShowingName, deviceId)
        FeedbackSubmitDataStore.email = UserUtil.getLoginEmail()
        FeedbackSubmitDataStore.description =
            resIdToString(R.string.feedback_unbind_apply_desc, deviceShowingName)
        // The form starts incomplete, so the buttons are dimmed and delete is hidden.
        onFormDataChanged(false)
    }

    private fun showAttachmentDialog() {
        BottomItemsDialog(this)
            .addItem(R.string.feedback_select_form_gallery) {
                // Only images are requested. A null file with a non-image MIME type shows a toast,
                // while a null file with an image type does nothing.
                GalleryManager.requestFile(this, arrayOf("image")) { file, mimeType ->
                    if (file != null) {
                        setUploadData(FeedbackSubmitDataStore.addAttachment(1, file))
                    } else if (!mimeType.startsWith("image")) {
                        TipUtil.showToast(this, R.string.feedback_proof_upload_tip)
                    }
                }
            }
            .show()
    }

    /**
     * Proof image currently attached, or null.
     */
    private var data: Attachment? = null

    internal fun setUploadData(data: Attachment?) {
        // Both a null attachment and an empty path take the reset branch, which drops the previous
        // attachment from the store and restores the add placeholder.
        if (data != null && !data.filePath.isNullOrEmpty()) {
            val round = RoundedCornersTransformation(dp2Px(10f), 0, RoundedCornersTransformation.CornerType.ALL)
            val options = RequestOptions().transform(round).diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(this).load(data.filePath).apply(options).into(binding.ivUpload)
            onFormDataChanged(true)
            this.data = data
        } else {
            this.data?.let {
                FeedbackSubmitDataStore.removeAttachment(it)
            }
            binding.ivUpload.setImageResource(R.mipmap.icon_unbind_apply_add)
            onFormDataChanged(false)
            this.data = null
        }
    }

    private fun onFormDataChanged(isCompleted: Boolean) {
        isFormDataCompleted = isCompleted
        // Dimmed buttons can still be tapped; their handlers check isFormDataCompleted again and
        // show a toast.
        binding.btnAutoSubmit.alpha = if (isCompleted) 1.0F else 0.3F
        binding.btnManualSubmit.alpha = if (isCompleted) 1.0F else 0.3F
        binding.ivDelete.visibility = if (isCompleted) View.VISIBLE else View.GONE
    }

    private fun submit() {
        // The window is created before collection starts and is shown in onStart.
        val submitLoadingWindow = TipUtil.showLoading(this, R.string.feedback_submitting)
        // Passes a single fixed label as the list argument.
        viewModel.submitUnbindApply(listOf("解绑申请"))
            .onStart {
                submitLoadingWindow.show()
                requesting = true
            }
            .onEach { result ->
                when (result) {
                    is SubmitResult.Uploading -> {
                        // For example, 2 of 3 files uploaded gives the uploading text followed by
                        // "(2/3)" on a new line.
                        submitLoadingWindow.setLoadingText(getString(R.string.feedback_uploading) + "\n(${result.uploaded}/${result.total})")
                    }

                    is SubmitResult.Completed -> {
                        when (result.code) {
                            // Code 0 shows the manual-success layout; every other code shows the
                            // failure toast.
                            0 -> {
                                showManualSuccessLayout(true)
                            }

                            -101 -> {
                                showManualFail()
                            }

                            else -> {
                                showManualFail()
                            }
                        }
                    }
                }
            }
            .catch {
                // An exception from upstream shows the failure toast; onCompletion still dismisses
                // the window and resets requesting.
                it.printStackTrace()
                showManualFail()
            }
            .onCompletion {
                submitLoadingWindow.dismiss()
                requesting = false
            }
            .launchIn(lifecycleScope)
    }

    private fun showManualSuccessLayout(showSuccessLayout: Boolean) {
        // The auto-success layout is always hidden, so at most one success layout shows; passing
        // false returns to the apply form.
        binding.applyLayout.visibility = if (showSuccessLayout) View.GONE else View.VISIBLE
        binding.autoSuccessLayout.visibility = View.GONE
        binding.manualSuccessLayout.visibility = if (showSuccessLayout) View.VISIBLE else View.GONE
    }

    /**
     * Mirrors showManualSuccessLayout with the two success layouts swapped.
     */
    internal fun showAutoSuccessLayout(showSuccessLayout: Boolean) {
        binding.applyLayout.visibility = if (showSuccessLayout) View.GONE else View.VISIBLE
        binding.manualSuccessLayout.visibility = View.GONE
        binding.autoSuccessLayout.visibility = if (showSuccessLayout) View.VISIBLE else View.GONE
    }

    private fun gotoList() {
        // Closes the other pages first, then opens the list with feedbackListIndex set to 1.
        ActivityManager.finishExceptMainActivity()
        ARouterUtil.navigation(this, "/user/feedbackList", "feedbackListIndex", 1)
    }

    internal fun showAutoFail(errorMsg: String?) {
        // Reveals the failure texts and the manual button, relabels the auto button and swaps the
        // content text. It then clears the image, so the user must attach it again before
        // retrying.
        binding.tvUnbindFail1.visibility = View.VISIBLE
        binding.tvUnbindFail2.visibility = View.VISIBLE
        binding.tvUnbindFail2.text = errorMsg
        binding.btnManualSubmit.visibility = View.VISIBLE
        binding.btnAutoSubmit.text = getString(R.string.device_unbind_failed_btn1)
        binding.deviceUnbindContent.setTextPartBold(
            getString(R.string.device_unbind_failed_tips),
            R.color.cc4,
            getString(R.string.feedback_device_unbind_content_bold),
            getString(R.string.feedback_device_unbind_content_bold2),
        )
        setUploadData(null)
    }

    internal fun showManualFail() {
        // Only a toast is shown; the form stays as it was.
        TipUtil.showToast(this, R.string.feedback_submit_fail)
    }
}
