/*
 * Builds each CSV row on the caller's thread and posts the file write to a single HandlerThread,
 * so rows are written in the order log was called. Both SimpleDateFormat instances are shared, so
 * each is locked while it formats.
 */
package com.valvodor.common.logger

import android.os.Handler
import android.os.HandlerThread
import com.valvodor.common.csv.CsvWriter
import com.valvodor.common.manager.ActivityManager
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes each line as a CsvBean row (time, top activity, LogType, content, remark) to a daily
 * .csv file in the log folder, on its own thread.
 */
abstract class DiskLogAdapter(
    private val dirPath: String = LoggerUtils.getLogPath()
) : LogAdapter {

    /**
     * The thread starts on the first log call. Its single looper runs writes one at a time.
     */
    private val handler: Handler by lazy {
        val thread = HandlerThread("CsvLog")
        thread.start()
        Handler(thread.looper)
    }

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val dayFormat = SimpleDateFormat("yyyy.MM.dd", Locale.US)

    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String, remark: String?) {
        val now = Date()
        // Content keeps the tag as "tag: message" only when the tag maps to LogType.OTHER and is
        // non-empty.
        val bean = CsvBean(
            synchronized(timeFormat) { timeFormat.format(now) },
            ActivityManager.getTop()?.javaClass?.simpleName ?: "",
            LogType.filterTag(tag),
            if (LogType.filterTag(tag) == LogType.OTHER && !tag.isNullOrEmpty()) "$tag: $message" else message,
            remark ?: ""
        )
        // The day comes from the same now as the time column, so a line logged just before
        // midnight goes into that day's file.
        val fileName = synchronized(dayFormat) { dayFormat.format(now) } + ".csv"
        handler.post { write(File(dirPath, fileName), bean) }
    }

    private fun write(file: File, bean: CsvBean) {
        try {
            file.parentFile?.mkdirs()
            val rows = ArrayList<Array<String?>>()
            // The header row from CsvBean.getDefaultBean is written only when the file is created.
            // After that, rows are appended in UTF-8.
            if (!file.exists()) {
                rows.add(CsvBean.getDefaultBean().getCvsLine())
            }
            rows.add(bean.getCvsLine())
            OutputStreamWriter(FileOutputStream(file, true), Charsets.UTF_8).use {
                @Suppress("UNCHECKED_CAST")
                CsvWriter().write(it, rows as Collection<Array<String>>)
            }
        } catch (e: Exception) {
            // On failure the stack trace is printed and the row is dropped; nothing is retried.
            e.printStackTrace()
        }
    }
}
