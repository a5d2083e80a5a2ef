/*
 * Keeps the user's unfinished feedback form across app restarts. Each form property is loaded from
 * SpAccessor when the object is first used, and every assignment writes it back, so memory and
 * storage stay in step. Attachments live in a private mutable list that is mirrored as JSON under
 * one key, and each add, remove or clear rewrites that whole JSON. The clear methods nest:
 * clearFormData resets the form fields, clearCacheWithoutAttachments also resets description,
 * email and payload, and clearCache also deletes the attachment files. payload and isWithPayload
 * exist only in memory.
 */
package com.valvodor.user.ui.feedback

import cn.valvodor.milebex.R
import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.getGson
import com.valvodor.user.UserApp
import com.valvodor.user.ui.feedback.data.Product
import com.valvodor.user.widget.Attachment
import java.io.File

/**
 * 用户输入的数据缓存处理
 */
object FeedbackSubmitDataStore {
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes; a larger file is still added as an attachment, but it
     * is flagged.
     */
    private const val MAX_SIZE = 50 * 1024 * 1024

    /**
     * These values match positions in questionTypes; for example, TYPE_APP_ISSUES = 3 selects the
     * fourth string, the app one.
     */
    const val TYPE_PRODUCT = 0
    const val TYPE_ORDER_TRACKING = 1 // 订单跟踪
    const val TYPE_PURCHASE_ENQUIRY = 2
    const val TYPE_APP_ISSUES = 3 // APP问题
    const val TYPE_RETURN_REFUND = 4 // 换修申请

    val questionTypes by lazy {
        listOf(
            R.string.feedback_question_type_product,
            R.string.feedback_question_type_order_tracking,
            R.string.feedback_question_type_pre_sale,
            R.string.feedback_question_type_app,
            R.string.feedback_question_type_exchange
        )
    }

    /**
     * Each property below follows the same pattern: the initializer reads the saved value once,
     * and the setter updates the field before persisting, so reads are served from memory.
     */
    var questionType = SpAccessor.getString("feedbackQuestionType", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackQuestionType", value)
        }

    /**
     * Nullable, because clearFormData assigns null here and that null is also passed to
     * SpAccessor.put.
     */
    var product = SpAccessor.getObject("feedbackProduct", Product::class.java)
        set(value) {
            field = value
            SpAccessor.put("feedbackProduct", value)
        }

    var enquiryCategory = SpAccessor.getString("feedbackEnquiryCategory", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackEnquiryCategory", value)
        }

    var feature = SpAccessor.getString("feedbackFeature", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackFeature", value)
        }

    var purchaseChannel = SpAccessor.getString("feedbackPurchaseChannel", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackPurchaseChannel", value)
        }

    var purchaseDate = SpAccessor.getString("feedbackPurchaseDate", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackPurchaseDate", value)
        }

    var routerBrandModel: String = SpAccessor.getString("routerBrandModel", "")
        set(value) {
            field = value
            SpAccessor.put("routerBrandModel", value)
        }

    var orderNumber = SpAccessor.getString("feedbackOrderNumber", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackOrderNumber", value)
        }

    var description = SpAccessor.getString("feedbackDescription", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackDescription", value)
        }

    var email = SpAccessor.getString("feedbackEmail", "")
        set(value) {
            field = value
            SpAccessor.put("feedbackEmail", value)
        }

    /**
     * Loaded when the object is initialized; entries whose files no longer exist are dropped here,
     * but the stored JSON keeps them until the next save.
     */
    private val _attachments = getAttachmentsCache()
    /**
     * This is the same list object as _attachments, exposed as read-only, so holders see later
     * additions and removals.
     */
    val attachments: List<Attachment> = _attachments

    val payload = mutableMapOf<String, String>()

    fun addAttachment(type: Int, file: File): Attachment {
        // For example, a 60 MiB file gets -1 and the too-large message, and a 10 MiB file gets 0
        // and an empty message; File.length() gives 0 for a missing file, so a missing file is not
        // flagged.
        val maxSize = file.length() > MAX_SIZE
        val attachment = Attachment(
            type,
            file.absolutePath,
            if (maxSize) -1 else 0,
            if (maxSize) UserApp.instance.getString(R.string.feedback_file_too_large) else ""
        )
        _attachments.add(attachment)
        saveAttachmentsCache(_attachments)
        return attachment
    }

    fun removeAttachment(attachment: Attachment) {
        // The file on disk is deleted before the entry leaves the list and the cache is rewritten.
        attachment.file.delete()
        _attachments.remove(attachment)
        saveAttachmentsCache(_attachments)
    }

    var isWithPayload = false

    fun clearCache() {
        clearCacheWithoutAttachments()
        // Every attachment file is deleted before the list is emptied, and then the empty list is
        // saved, so the stored JSON holds no entries.
        _attachments.forEach { it.file.delete() }
        _attachments.clear()
        saveAttachmentsCache(_attachments)
    }

    fun clearCacheWithoutAttachments() {
        clearFormData()
        // Description and email survive clearFormData and are reset only here and in clearCache.
        description = ""
        email = ""
        payload.clear()
    }

    fun clearFormData() {
        questionType = ""
        product = null
        enquiryCategory = ""
        feature = ""
        purchaseChannel = ""
        purchaseDate = ""
        orderNumber = ""
    }

    private fun getAttachmentsCache(): MutableList<Attachment> {
        val list = mutableListOf<Attachment>()
        try {
            // If anything fails, such as malformed JSON, the error is printed and an empty list is
            // returned, so a bad cache does not stop the object from loading.
            val cache = SpAccessor.getString("attachments")
            if (cache.isNotEmpty()) {
                // The anonymous TypeToken subclass keeps the generic List<Attachment> type that
                // Gson needs for deserializing the elements.
                val type = object : TypeToken<List<Attachment>>() {}.type
                list.addAll(getGson().fromJson<List<Attachment>>(cache, type).filter { it.file.exists() })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private fun saveAttachmentsCache(list: MutableList<Attachment>) {
        val cache = getGson().toJson(list)
        SpAccessor.put("attachments", cache)
    }
}
