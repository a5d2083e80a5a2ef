/*
 * Caches a feedback comment being drafted: the description and the attachment list are persisted
 * through SpAccessor under keys prefixed with the current storeId. init must run before any edits,
 * because it picks that key space and reloads the saved state. Every change to the description or
 * the attachment list is written straight back, and clearing or removing also deletes the files on
 * disk.
 */
package com.valvodor.user.ui.feedback

import cn.valvodor.milebex.R
import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.gson
import com.valvodor.user.UserApp
import com.valvodor.user.widget.Attachment
import java.io.File

/**
 * 用于缓存用户填写的评论信息
 */
object FeedbackCommentDataStore {
    /**
     * Limit in bytes: 50 × 1024 × 1024 = 52,428,800.
     */
    private const val MAX_SIZE = 50 * 1024 * 1024

    private var storeId: String = ""
    var ticketId = ""

    var description = ""
        set(value) {
            field = value
            SpAccessor.put("$storeId:commentDescription", field)
        }

    private val _attachments = mutableListOf<Attachment>()
    val attachments: List<Attachment> = _attachments

    fun init(ticketId: String) {
        storeId = ticketId
        // storeId is set first so that this load and the setter's write-back both use the new id's
        // key.
        description = SpAccessor.getString("$storeId:commentDescription", "")
        _attachments.clear()
        _attachments.addAll(getAttachmentsCache())
    }

    // 文件大于50M，为非法文件
    fun addAttachment(subFeedbackTs: Int, file: File) {
        // A 60 MB file exceeds the limit, so it is still listed but gets id -1 and the too-large
        // message instead of being rejected.
        val illegal = file.length() > MAX_SIZE
        val subFeedbackId = if (illegal) -1 else 0
        val msg = if (illegal) UserApp.instance.getString(R.string.feedback_file_too_large) else ""
        _attachments.add(Attachment(subFeedbackTs, file.absolutePath, subFeedbackId, msg))
        saveAttachmentsCache(_attachments)
    }

    fun removeAttachment(attachment: Attachment) {
        attachment.file.delete()
        _attachments.remove(attachment)
        saveAttachmentsCache(_attachments)
    }

    /**
     * 清空描述和附件，并删除附件文件。
     */
    fun clearCache() {
        description = ""
        _attachments.forEach {
            it.file.delete()
        }
        _attachments.clear()
        saveAttachmentsCache(_attachments)
    }

    private fun getAttachmentsCache(): List<Attachment> {
        val list = mutableListOf<Attachment>()

        // Returns an empty list when nothing is stored or the JSON fails to parse, and drops
        // entries whose files no longer exist.
        try {
            val json = SpAccessor.getString("$storeId:commentAttachments")
            if (json.isNotEmpty()) {
                val type = object : TypeToken<List<Attachment>>() {}.type
                val cacheAttachments = gson.fromJson(json, type) as List<Attachment>
                // 过滤掉那些不存在的文件
                list.addAll(cacheAttachments.filter { it.file.exists() })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return list
    }

    private fun saveAttachmentsCache(attachments: List<Attachment>) {
        val j = gson.toJson(attachments)
        SpAccessor.put("$storeId:commentAttachments", j)
    }
}
