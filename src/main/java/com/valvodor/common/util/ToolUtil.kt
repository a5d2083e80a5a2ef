/*
 * Groups unrelated stateless helpers; the ones that can fail log through Logger and return null or
 * false instead of throwing.
 */
package com.valvodor.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.valvodor.common.logger.Logger
import java.io.File
import java.io.FileOutputStream

object ToolUtil {

    /** 拼接两个字节数组，任一为 null 时按空数组处理 */
    @JvmStatic
    fun byteMerger(first: ByteArray?, second: ByteArray?): ByteArray =
        (first ?: ByteArray(0)) + (second ?: ByteArray(0))

    /** 前 count 个字节，不足时取全部 */
    @JvmStatic
    fun getSomeByte(bytes: ByteArray?, count: Int): ByteArray? =
        bytes?.copyOfRange(0, minOf(count, bytes.size))

    /**
     * 深拷贝（经 JSON），失败为 null
     */
    @JvmStatic
    fun <T : Any> copyObject(obj: T?): T? {
        if (obj == null) return null
        return try {
            // Round-trips through JSON with the runtime class, so the copy shares no references,
            // but fields gson does not serialise come back with default values.
            gson.fromJson(gson.toJson(obj), obj.javaClass)
        } catch (e: Exception) {
            Logger.e("ToolUtil", e)
            null
        }
    }

    /**
     * 把 MAC 拆成每字节一项：有 ":" 时按 ":" 拆分，否则每两个字符一项
     */
    @JvmStatic
    fun parseArrayList(mac: String?): List<String> {
        if (mac.isNullOrEmpty()) return emptyList()
        // "AA:BB:CC" gives [AA, BB, CC]; "AABBC" gives [AA, BB, C].
        return if (mac.contains(":")) mac.split(":") else mac.chunked(2)
    }

    /** 当前 Wi-Fi 名称，取不到时用列表中的第一个 */
    @JvmStatic
    fun networkWifiNameUtil(context: Context, wifiNames: List<String>?): String =
        NetUtils.getWifiName(context).ifEmpty { wifiNames?.firstOrNull() ?: "" }

    /** 执行 block，异常只记录不抛出 */
    @JvmStatic
    fun runSafe(block: () -> Unit) {
        // Catches Throwable, so Errors are swallowed too.
        try {
            block()
        } catch (e: Throwable) {
            Logger.e("ToolUtil", e)
        }
    }

    @JvmStatic
    fun savePhotoToSD(bitmap: Bitmap, path: String): Boolean = try {
        val file = File(path)
        // Creates missing folders; FileOutputStream overwrites any existing file, which is written
        // as JPEG at quality 100.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        true
    } catch (e: Exception) {
        Logger.e("ToolUtil", e)
        false
    }

    @JvmStatic
    fun showSoftInputFromWindow(activity: Activity?, editText: EditText) {
        // Made focusable first, since requestFocus fails on a view that cannot take focus.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // Without an activity, the EditText's own context supplies the service.
        val imm = (activity ?: editText.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
