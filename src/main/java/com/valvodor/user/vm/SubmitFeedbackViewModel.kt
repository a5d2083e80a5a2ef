package com.valvodor.user.vm

import android.os.Build
import android.util.DisplayMetrics
import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.FileLogger
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.BleUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.LocationStateMonitor
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.ZendeskAttachment
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.UserApp
import com.valvodor.user.data.RequestFeedbackInfo
import com.valvodor.user.data.UserRepo
import com.valvodor.user.exception.UserException
import com.valvodor.user.ui.feedback.FeedbackSubmitDataStore
import com.valvodor.user.ui.feedback.data.FeedbackData
import com.valvodor.user.ui.feedback.data.Product
import com.valvodor.user.ui.feedback.data.UnbindApplyReq
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.RequestBody

/**
 * Manages feedback form state, submission logic, and attachment uploads.
 * Uses FeedbackSubmitDataStore for form data management.
 *
 * Key responsibilities:
 * - Fetch feedback options from server (product lists, enum values)
 * - Submit feedback to Zendesk with full payload
 * - Submit unbind application to Zendesk
 * - Upload attachments to Zendesk (images and log files)
 * - Retry pending attachment uploads
 */
class SubmitFeedbackViewModel : BaseViewModel() {

    /** Ticket ID from Zendesk after successful submission */
    internal var ticketId: String? = null
    private val context = UserApp.getInstance()
    private val userRepo = UserRepo()
    private fun getDefaultFeedbackData() = FeedbackData().apply {
        // Question types are resolved to strings once, in the locale active when the ViewModel is
        // created.
        questionType = FeedbackSubmitDataStore.questionTypes.map { context.getString(it) }
        defaultDeviceList = getAddDefaultDeviceTypeItem()
    }

    /**
     * Properties initialize in declaration order. This must stay below context, because
     * getDefaultFeedbackData reads it.
     */
    private val feedbackData = getDefaultFeedbackData()

    private fun getAddDefaultDeviceTypeItem(): List<Product> {
        val typeItems = IDeviceService.getInstance()?.getDeviceTypeItem()
        val result = mutableListOf<Product>()
        typeItems?.forEach {
            result.add(
                Product(it.deviceName, it.deviceType)
            )
        }
        // Add "Other" option at the end
        result.add(Product(R.string.text_type_Others.resIdToString()))
        return result
    }

    /**
     * Returns list of question types for the feedback form
     */
    val questionType: List<String>
        get() = feedbackData.questionType

    /**
     * Returns default device list for devices not owned by user
     */
    val defaultDeviceList: List<Product>
        get() = feedbackData.defaultDeviceList

    /**
     * Returns list of devices owned by the user
     */
    val ownerDeviceList: List<Product>
        get() = feedbackData.ownerDeviceList

    /**
     * Returns list of purchase channels
     */
    val purchaseChannel: List<String>
        get() = feedbackData.purchaseChannel

    /**
     * Returns list of order tracking types
     */
    val orderTrackType: List<String>
        get() = feedbackData.orderTrackType

    /**
     * Returns list of application attributes/categories
     */
    val applicationAttribute: List<String>
        get() = feedbackData.applicationAttribute

    /**
     * Fetches feedback submission options from server
     *
     * Fetches product lists and enum values.
     * The result is also stored in the companion cache.
     */
    fun fetchFeedbackData(): Flow<FeedbackData> = flow {
        val appLanguage = LocaleUtil.getLocale().toLanguageTag()
        val language = LocaleUtil.lang2ServerLang(appLanguage)
        // Logged-in requests also send the user ID and current family ID.
        val rfi = if (UserUtil.isLogin()) {
            RequestFeedbackInfo(
                language,
                UserUtil.getUserId(),
                FamilyManager.getCurFamilyId()
            )
        } else {
            RequestFeedbackInfo(language)
        }
        val responseBean = userRepo.getFeedbackItems(rfi)
        if (responseBean.isSuccessBiz()) {
            Logger.d("feedbackLog", "success:${responseBean.body}")
            feedbackData.ownerDeviceList = responseBean.body.ownerDeviceList
            feedbackData.applicationAttribute = responseBean.body.applicationAttribute
            feedbackData.orderTrackType = responseBean.body.orderTrackType
            feedbackData.purchaseChannel = responseBean.body.purchaseChannel
            // The server's default list replaces the locally built one, including its trailing
            // "Other" entry.
            feedbackData.defaultDeviceList = responseBean.body.defaultDeviceList
            // A list with exactly one entry is replaced by an empty list, so callers only ever see
            // no owned devices or two or more.
            if (feedbackData.ownerDeviceList.size == 1) {
                feedbackData.ownerDeviceList = emptyList()
            }
            // This stores a reference to the same object, not a copy. Later writes to feedbackData
            // are visible through the shared companion cache, and the cache outlives this
            // ViewModel.
            cache = feedbackData
            emit(feedbackData)
        } else {
            // The UserException reaches the flow's collector. Nothing is cached or emitted in that
            // case.
            throw UserException(
                responseBean.statusCode,
                responseBean.message
            )
        }
    }

    /**
     * Submits feedback to Zendesk
     *
     * @param isWithPayload If true, the message uses the stored payload instead of the form fields
     * @param deviceId Optional device ID
     * @param specifyTags Tags to apply to the ticket
     * @return Flow of SubmitResult indicating upload progress and completion
     */
    fun submit(
        isWithPayload: Boolean,
        deviceId: String? = null,
        specifyTags: List<String>? = null
    ): Flow<SubmitResult> = channelFlow {
        // The message is built before the ticket, so it reflects the form state at the moment of
        // submission.
        val message = createMessage(isWithPayload)
        val responseTicket = ZendeskUtils.submitTicket(
            FeedbackSubmitDataStore.email,
            FeedbackSubmitDataStore.description,
            message,
            specifyTags ?: emptyList()
        )
        // A non-success business status ends the flow with UserException before any attachment
        // work starts.
        if (!responseTicket.isSuccessBiz()) {
            throw UserException(
                responseTicket.statusCode,
                responseTicket.message
            )
        }
        // This must be set before submitLogAttachments runs, because that job reads ticketId and
        // does nothing when it is null.
        ticketId = responseTicket.body.ticketID
        // This is launched in GlobalScope and not awaited. Log uploads run on past the flow's
        // completion and the ViewModel's lifetime, and their failures never reach the collector.
        submitLogAttachments()
        val result = submitUserAttachments(this)
        // Completed is sent even after partial upload failure. The code inside it tells the
        // collector whether a retry is needed.
        send(SubmitResult.Completed(result))
        close()
    }

    /**
     * Submits unbind application to Zendesk
     *
     * Uploads pending user attachments, creates a ticket and attaches
     * the uploaded files to it.
     *
     * @param specifyTags Tags to apply to the ticket
     * @return Flow of SubmitResult indicating upload progress and completion
     */
    fun submitUnbindApply(specifyTags: List<String>): Flow<SubmitResult> = channelFlow {
        // Wait for user attachments before submitting
        val uploadStatus = submitUserAttachmentsOnly(this)

        // Without the payload, the message carries the form fields.
        val message = createMessage(isWithPayload = false)
        // Create ticket with the user's email and description
        val email = FeedbackSubmitDataStore.email
        val description = FeedbackSubmitDataStore.description
        val responseTicket = ZendeskUtils.submitTicket(
            email = email,
            subject = description,
            message = message,
            tags = specifyTags
        )
        if (responseTicket.isSuccessBiz()) {
            // This local shadows the ticketId property, which this path leaves unchanged.
            val ticketId = responseTicket.body.ticketID

            // Attach already uploaded user attachments to the ticket
            val needsAttachment = FeedbackSubmitDataStore.attachments
                .filter { !it.isAttached }.filter { it.uploadToken != null }
            if (needsAttachment.isNotEmpty()) {
                val fileName =
                    needsAttachment.map { "F_${it.file.getName()}" }
                val uploadToken = needsAttachment.map { it.uploadToken!! }
                try {
                    val formatMsg =
                        StringBuffer().apply {
                            append("[")
                            fileName.forEachIndexed { index, item ->
                                if (index != 0) {
                                    append(", ")
                                }
                                append(item)
                            }
                            append("]")
                        }.toString()
                    ZendeskUtils.addAttachmentComment(ticketId, formatMsg, uploadToken)
                    needsAttachment.forEach { it.isAttached = true }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            val uploadErrorCode =
                if (FeedbackSubmitDataStore.attachments.any { !it.isAttached }) {
                    SubmitFeedbackViewModel.ERROR_UPLOAD_NOT_COMPLETE
                } else uploadStatus
            // Clear unread status before closing
            val (requests, _) = ZendeskUtils.getRequestList()
            val history = requests.filter { it.id == ticketId }
            ZendeskUtils.clearUnread(history)
            send(SubmitResult.Completed(uploadErrorCode))
            close()
        } else {
            throw UserException(
                responseTicket.statusCode,
                responseTicket.message
            )
        }
    }

    /**
     * Resubmits failed attachment uploads
     *
     * Used when initial submission failed to upload some attachments.
     */
    fun retrySubmitUserAttachments(): Flow<SubmitResult> = channelFlow {
        val result = submitUserAttachments(this)
        send(SubmitResult.Completed(result))
        close()
    }

    /**
     * Uploads log attachments to the ticket (fire and forget)
     *
     * Background task that uploads the collected logs without blocking.
     * Errors are printed and not thrown.
     */
    internal fun submitLogAttachments(): Job = GlobalScope.launch(Dispatchers.IO) {
        // With no ticket there is nothing to attach logs to, so collection is skipped entirely.
        val ticketId = ticketId ?: return@launch
        val zendeskAttachments = mutableListOf<ZendeskAttachment>()
        val attachmentsLog = getLogAttachments()
        attachmentsLog.forEach {
            try {
                val token = ZendeskUtils.uploadAttachment(it.second, "text/*", it.first)
                zendeskAttachments += ZendeskAttachment("log", token)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Logs are attached only if at least one upload succeeded. Individual failures are printed
        // and skipped.
        if (zendeskAttachments.isEmpty()) {
            return@launch
        }
        try {
            ZendeskUtils.updateTicketAttachments(ticketId, zendeskAttachments)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Uploads user-selected attachments to Zendesk
     *
     * Uploads images/files attached by the user to the ticket.
     * Tracks progress and reports failures.
     *
     * @param flow Channel to emit upload progress
     * @return 0 on success, error code on failure
     */
    internal suspend fun submitUserAttachments(flow: ProducerScope<SubmitResult>): Int {
        // Files attached in an earlier run are skipped. Files that already have a token but are
        // not attached skip the upload and only get the attachment comment, which is how a retry
        // avoids uploading them twice.
        val allAttachments = FeedbackSubmitDataStore.attachments.filter { !it.isAttached }
        if (allAttachments.isEmpty()) {
            return 0
        }
        val waitingUploads = allAttachments.filter { it.uploadToken == null }
        val totalSize = waitingUploads.size
        val uploadedSize = Ref.IntRef()
        flow.send(SubmitResult.Uploading(uploadedSize.element, totalSize))
        waitingUploads.map {
            // The uploads run in viewModelScope, not the flow's scope. The await() below still
            // makes this function wait until every one has finished.
            viewModelScope.async {
                try {
                    // A failed upload leaves uploadToken null. The file then stays unattached, and
                    // a retry uploads it again.
                    it.uploadToken = ZendeskUtils.uploadAttachment(it.file.name, "image/*", it.file)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // The counter increases even when the upload threw, so progress always ends at
                // totalSize. For 3 pending files the sends are (0,3), then (1,3), (2,3) and (3,3)
                // in completion order.
                uploadedSize.element++
                flow.send(SubmitResult.Uploading(uploadedSize.element, totalSize))
            }
        }.forEach { it.await() }

        // This is checked only after uploading, so tokens obtained here are kept for a later retry
        // even when no ticket exists.
        val ticketId = ticketId ?: return ERROR_NO_TICKET
        val needsAttachment = allAttachments.filter { it.uploadToken != null }
        if (needsAttachment.isNotEmpty()) {
            val fileName =
                needsAttachment.map { "F_${it.file.getName()}" }
            val uploadToken = needsAttachment.map { it.uploadToken!! }
            try {
                // For files a.png and b.jpg this builds "[F_a.png, F_b.jpg]".
                val formatMsg =
                    StringBuffer().apply {
                        append("[")
                        fileName.forEachIndexed { index, item ->
                            if (index != 0) {
                                append(", ")
                            }
                            append(item)
                        }
                        append("]")
                    }.toString()
                ZendeskUtils.addAttachmentComment(ticketId, formatMsg, uploadToken)
                // Files are marked attached only after the comment call returns. If it throws,
                // none of this batch is marked and their tokens are kept for the next attempt.
                needsAttachment.forEach { it.isAttached = true }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // This returns ERROR_UPLOAD_NOT_COMPLETE if any stored attachment is still unattached. An
        // empty store returns 0 earlier.
        return if (FeedbackSubmitDataStore.attachments.any { !it.isAttached }) {
            SubmitFeedbackViewModel.ERROR_UPLOAD_NOT_COMPLETE
        } else 0
    }

    /**
     * Uploads pending user attachments without adding them to a ticket
     *
     * Used by submitUnbindApply before the ticket is created.
     */
    private suspend fun submitUserAttachmentsOnly(flow: ProducerScope<SubmitResult>): Int {
        val allAttachments = FeedbackSubmitDataStore.attachments.filter { !it.isAttached }
        if (allAttachments.isEmpty()) {
            return 0
        }
        val waitingUploads = allAttachments.filter { it.uploadToken == null }
        val totalSize = waitingUploads.size
        val uploadedSize = Ref.IntRef()
        flow.send(SubmitResult.Uploading(uploadedSize.element, totalSize))
        waitingUploads.map {
            viewModelScope.async {
                try {
                    it.uploadToken = ZendeskUtils.uploadAttachment(it.file.name, "image/*", it.file)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                uploadedSize.element++
                flow.send(SubmitResult.Uploading(uploadedSize.element, totalSize))
            }
        }.forEach { it.await() }
        // This always returns 0. The submitUnbindApply path judges success afterwards from each
        // attachment's isAttached flag.
        return 0
    }

    /**
     * Collects log attachments to upload for the ticket
     *
     * Gathers SDK logs (if robot-related), QuickConnect logs, and app logs.
     *
     * @return List of file/filename pairs for upload
     */
    private suspend fun getLogAttachments(): List<Pair<File, String>> {
        val result = mutableListOf<Pair<File, String>>()

        // sdk
        val deviceTypeArray = DeviceType.vacummRobot.map(DeviceType::typeEnum)
        val nonNullDevices = IDeviceService.getInstance()?.hasDeviceType(*deviceTypeArray.toTypedArray())
        val deviceType = FeedbackSubmitDataStore.product?.deviceType ?: ""
        // SDK logs are collected when the selected product is a robot type, or when the user has
        // any robot-type device.
        if (DeviceType.vacummRobot.contains(deviceType) || nonNullDevices == true) {
            val sdkLogPath = IDeviceService.getInstance()?.getVacuumLogPath()
            val sdkFileList = mutableListOf<File>()
            if (sdkLogPath != null) {
                File(sdkLogPath).listFiles()?.also { fileArray ->
                    if (fileArray.isNotEmpty()) {
                        fileArray.forEach {
                            sdkFileList.add(it)
                            Logger.d("sdk附件路径 :${it.path}")
                        }
                    }
                }
            }
            // The archive is written to a fixed path in the external cache directory and
            // overwritten on each call. The size argument is 5 * 1024 * 1024 = 5,242,880 bytes.
            val sdkCompressedFilePath =
                CommonApp.getInstance().externalCacheDir.toString() + "/compressLog.log"
            val zipFile = File(sdkCompressedFilePath)
            withContext(Dispatchers.IO) {
                UserUtil.compressLogFiles(
                    sdkCompressedFilePath,
                    5 * 1024 * 1024,
                    sdkFileList
                )
            }
            zipFile.also { file ->
                result.add(file to "sdkLog_compress.zip")
            }
        }

        // quickConnect 快连
        val quickConnectLogPath = IDeviceService.getInstance()?.getQuickConnectLogPath()
        if (quickConnectLogPath != null) {
            val needUploadQcLog = SpAccessor.getBool("need_upload_qc_log", false)

            if (needUploadQcLog) {
                File(quickConnectLogPath).listFiles()?.also { fileArray ->
                    if (fileArray.isNotEmpty()) {
                        // Only one quick-connect file is sent, the last one returned by listFiles,
                        // and only when the "need_upload_qc_log" preference is true.
                        result.add(fileArray.last() to "qcLog.log")
                        Logger.d("快连附件路径 :${fileArray.last()}")
                    }
                }
            }
        }
        // app
        FileLogger.getInstance().zipLogFile()?.also { file ->
            result.add(file to "app_log.zip")
        }
        return result
    }


    /**
     * Creates formatted message with user and device information
     *
     * Includes form fields, app/device/environment info and the optional device log URL.
     *
     * @param isWithPayload If true, adds the stored payload; if false, adds the form fields
     * @param deviceLogUrl Optional URL for device logs
     * @return Formatted message string
     */
    internal suspend fun createMessage(isWithPayload: Boolean, deviceLogUrl: String? = null): String {
        val packageName = context.packageManager.getPackageInfo(context.packageName, 0)
        val data = mutableMapOf<String, Any?>()
        data["Title"] = FeedbackSubmitDataStore.description
        data["Reported At"] = dateFormat()
        data["Email"] = FeedbackSubmitDataStore.email
        data["Categories"] = "Suggest an improvement"
        data["App Version"] = "${packageName.versionName}(${packageName.versionCode})"
        data["Device"] = "${Build.BRAND} ${Build.MODEL},OS Level ${Build.VERSION.SDK_INT}"
        // This is whole seconds since ZendeskUtils.startAt. For example, 95,500 ms becomes "95".
        data["Duration"] =
            ((System.currentTimeMillis() - ZendeskUtils.startAt) / 1000L).toString()
        val dm = context.resources.displayMetrics
        data["Screen Size"] = "${dm.widthPixels}x${dm.heightPixels}"
        data["Density"] = getDensityStr(dm.densityDpi)
        if (UserUtil.isLogin()) {
            data["UUID"] = UserUtil.getUserId()
            data["User Name"] = UserUtil.getLoginEmail()
        }
        data["Ble Open"] = BleUtils.isBleEnabled().toString()
        data["Logged In"] = UserUtil.isLogin().toString()
        data["Bot Region"] = PartitionManager.getRegion()
        data["Nearby Permission"] = BleUtils.isNearbyDevicesPermissionGranted(context).toString()
        data["Location Permission"] = LocationStateMonitor.hasLocationPermission(context).toString()
        data["Location State Monitor"] = LocationStateMonitor.isEnable().toString()
        IDeviceService.getInstance()?.getRnBundleVersion()?.let {
            data["Bundle Version"] = it
        }
        if (isWithPayload) {
            // putAll overwrites any key already set above with the payload's value. A
            // LinkedHashMap keeps the key's original position.
            data.putAll(FeedbackSubmitDataStore.payload)
        } else {
            data["Question Type"] = FeedbackSubmitDataStore.questionType
            data["Product Type"] = FeedbackSubmitDataStore.product?.deviceName ?: ""
            data["Product Mac"] = FeedbackSubmitDataStore.product?.deviceID ?: ""
            data["Product Ble Version"] =
                FeedbackSubmitDataStore.product?.deviceBleVersion ?: ""
            data["Product Wifi Version"] =
                FeedbackSubmitDataStore.product?.deviceWifiVersion ?: ""
            data["Purchase Channel"] = FeedbackSubmitDataStore.purchaseChannel
            data["Order Number"] = FeedbackSubmitDataStore.orderNumber
            data["Purchase Date"] = FeedbackSubmitDataStore.purchaseDate
            data["AppIssues Type"] = FeedbackSubmitDataStore.feature
            data["Consult Type"] = FeedbackSubmitDataStore.enquiryCategory
        }
        data["Locale"] = LocaleUtil.getLocale().language
        // This is the short standard-time name, ignoring daylight saving, for example "GMT+08:00".
        data["TimeZone"] = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        if (deviceLogUrl != null) {
            data["DeviceLogUrl"] = deviceLogUrl
        }
        return StringBuffer().apply {
            data.forEach { (k, v) ->
                if (v.toString().isNotEmpty()) {
                    append("$k: $v\n")
                }
            }
        }.toString()
    }

    /**
     * Formats current date in UTC timezone
     */
    private fun dateFormat(): String {
        // The 'UTC' literal is appended to the text, giving the shape "yyyy-MM-dd HH:mm:ss UTC".
        // The formatter's time zone is forced to UTC so the digits match the suffix.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return dateFormat.format(Date())
    }

    /**
     * Formats product to normal device name from default list
     */
    private fun formatToNormalName(product: Product?): String? {
        // A null product or a blank type gives "". Otherwise this uses the default-list name,
        // falling back to the raw type string.
        if (product == null) return ""
        if (product.deviceType.isNullOrBlank()) {
            return ""
        }
        return defaultDeviceList.firstOrNull { it.deviceType == product.deviceType }?.deviceName
            ?: product.deviceType
    }

    /**
     * Simplifies MAC address by removing colons
     *
     * @param deviceMac MAC address; returned unchanged if it starts with "sw"
     * @param toUpperCase If true, returns uppercase; false for lowercase
     * @return Simplified MAC address
     */
    fun simplifyMac(deviceMac: String, toUpperCase: Boolean = true): String {
        // Values starting with "sw" in any case are returned unchanged. Otherwise
        // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        if (deviceMac.startsWith("sw", ignoreCase = true)) {
            return deviceMac
        }
        return deviceMac.replace(":", "").let {
            if (toUpperCase) it.uppercase() else it.lowercase()
        }
    }


    /**
     * Requests device unbinding, uploads the given file to the returned signed URL
     * and polls the unbind status.
     *
     * @param deviceId Device ID
     * @param deviceType Device type code
     * @param filePath Path to the file to upload
     */
    fun submitAutoUnbind(deviceId: String, deviceType: String, filePath: String) {
        viewModelScope.launch {
            try {
                // The message resource is set before loading is switched on, so the indicator
                // shows the upload text.
                loadingMsgRes = R.string.uploading
                loadingState.value = true
                val responseTicket = userRepo.unbindDevice(
                    UnbindApplyReq(deviceID = deviceId, deviceType = deviceType)
                )
                val signedUrl = responseTicket.body?.signedUrl
                // A null body or an empty signed URL stops the flow here, before any file is read
                // or uploaded.
                if (signedUrl.isNullOrEmpty()) {
                    stateLiveData.postValue(defaultError)
                    return@launch
                }

                val file = File(filePath)
                // Files up to 1 MiB (1,048,576 bytes) are read on the current dispatcher. Larger
                // ones are read on IO.
                val byteArray = if (file.length() <= 1 * 1024 * 1024) {
                    file.readBytes()
                } else {
                    withContext(Dispatchers.IO) {
                        File(filePath).readBytes()
                    }
                }
                val requestBody = RequestBody.create(null, byteArray)
                val domain = "${(signedUrl.substringBefore(".com") + ".com/")}"
                val path = signedUrl.substringAfter(".com/")
                // Requests tagged with the "uploadFileToServer" domain name are routed to this
                // host. Each call overwrites the previous mapping.
                RetrofitUrlManager.getInstance().putDomain("uploadFileToServer", domain)
                val uploadResponse = userRepo.uploadUnbindImage(path, requestBody)
                // Only HTTP 200 counts as a successful upload. Any other code posts defaultError.
                if (uploadResponse.code() == 200) {
                    loadingMsgRes = R.string.device_unbinding_toast
                    loadingState.value = true
                    var maxRetry = 3
                    delay(2000)
                    var queryResponse = userRepo.queryUnbindStatus(
                        UnbindApplyReq(deviceID = deviceId, deviceType = deviceType)
                    )
                    // There are at most three status queries, each preceded by a 2 s delay, so a
                    // device still unbinding gets ERROR_UNBIND after about 6 s. Pre-decrement
                    // gives loop passes with maxRetry at 2, 1 and 0.
                    while (--maxRetry >= 0) {
                        if (queryResponse.isSuccessBiz()) {
                            queryResponse.body?.let {
                                if (it.isSuccess()) {
                                    stateLiveData.postValue(StateBean("", BizStatus.success.code))
                                    return@launch
                                } else if (it.isFailed()) {
                                    stateLiveData.postValue(StateBean(it.getErrorText(), ERROR_UNBIND))
                                    return@launch
                                } else if (it.isUnbinding()) {
                                    // A still-unbinding result is reported as an error only on the
                                    // last pass. Earlier passes fall through to the next delayed
                                    // query.
                                    if (maxRetry <= 0) {
                                        stateLiveData.postValue(StateBean(it.getErrorText(), ERROR_UNBIND))
                                        return@launch
                                    }
                                }
                            } ?: run {
                                stateLiveData.postValue(defaultError)
                                return@launch
                            }
                        } else {
                            stateLiveData.postValue(defaultError)
                            return@launch
                        }

                        if (maxRetry <= 0) break
                        delay(2000)
                        queryResponse = userRepo.queryUnbindStatus(
                            UnbindApplyReq(
                                deviceID = deviceId,
                                deviceType = deviceType
                            )
                        )
                    }
                } else {
                    stateLiveData.postValue(defaultError)
                }
            } catch (e: Exception) {
                Logger.e(e.message)
                stateLiveData.postValue(defaultError)
            }
        }
    }

    /**
     * Returns density string based on DPI
     */
    private fun getDensityStr(densityDpi: Int): String {
        // A device at 420 dpi falls between DENSITY_XHIGH (320) and DENSITY_XXHIGH (480) and
        // reports "xxhdpi". Anything above 480 reports "xxxhdpi".
        return when {
            densityDpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            densityDpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            densityDpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            densityDpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    companion object {
        /** Error code: upload not completed */
        const val ERROR_UPLOAD_NOT_COMPLETE = -101
        /** Error code: no ticket ID available */
        const val ERROR_NO_TICKET = -100
        /** Error code: unbind process failed */
        const val ERROR_UNBIND = -10011

        /** Last fetched feedback data */
        private var cache: FeedbackData? = null
    }


}
