/*
 * Appends timestamped log lines to one file per day, keeps only a bounded number of log files, and
 * zips the log directory when asked. init must run before getInstance, because getInstance returns
 * a lateinit field that init sets. log builds its line on the caller's thread and posts it to one
 * HandlerThread, so all file writes happen one after another on that thread. zipLogFile compresses
 * dirPath into the log cache path, which init clears.
 */
package com.valvodor.common.logger

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.valvodor.common.CommonApp
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileLogger private constructor(
    private val dirPath: String,
    private val keepSize: Int
) {
    companion object {
        const val WEAR_PREFIX = "wear."
        private const val LOG_EXT = ".log"
        private const val LOG_CSV_EXT = ".csv"
        private const val LOG_ZIP_EXT = ".zip"

        private lateinit var logger: FileLogger
        private lateinit var context: Context

        /**
         * A failure while trimming is only printed, so logger and context are already set when
         * init returns.
         */
        fun init(context: Context, dirPath: String, keepSize: Int = 3) {
            logger = FileLogger(dirPath, keepSize)
            FileLogger.context = context
            try {
                logger.clearOldestLogs()
                logger.clearCompressLogs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun getInstance(): FileLogger = logger
    }

    fun log(tag: String, msg: String) {
        // The timestamp is taken here, at call time, so a queued line keeps the moment it was
        // logged.
        val _msg = createMessage(tag, msg)
        val h = mHandler.obtainMessage()
        h.obj = _msg
        mHandler.sendMessage(h)
    }

    fun writeFile(info: String) {
        // Empty lines and an empty dirPath are dropped without writing.
        if (TextUtils.isEmpty(info) || TextUtils.isEmpty(dirPath)) {
            return
        }
        writeFile(info, getLogFile(System.currentTimeMillis()), false)
    }

    /**
     * Appends json plus a newline, creating missing folders and the file first. When delOld is
     * set, an existing file is deleted beforehand. Returns true only if both writes succeed; any
     * exception is printed and gives false.
     */
    private fun writeFile(json: String, strFilePath: String, delOld: Boolean): Boolean {
        var writer: FileWriter? = null
        try {
            val file = File(strFilePath)
            if (delOld && file.exists()) file.delete()
            val dir = file.parentFile
            if (!dir.exists()) dir.mkdirs()
            if (!file.exists()) file.createNewFile()
            writer = FileWriter(strFilePath, true)
            writer.write(json)
            writer.write("\n")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                writer?.flush()
                writer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    private fun getLogFile(timeStamp: Long): String {
        // The file name is the yyyy.MM.dd day plus .log, so all lines from one local day go to the
        // same file.
        return (getFormatDayTime(timeStamp) + LOG_EXT).run { dirPath + File.separator + this }
    }

    private fun getFormatDayTime(time: Long): String = dateFormat.format(Date(time))

    /**
     * SimpleDateFormat keeps mutable state and log may be called from many threads, so formatting
     * is locked on the formatter.
     */
    private fun createMessage(tag: String, message: String) =
        synchronized(timeFormat) { timeFormat.format(Date()) } + " " + tag + ": " + message

    suspend fun zipLogFile(): File? = withContext(Dispatchers.IO) {
        val dir = File(LoggerUtils.getLogCachePath())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val app = CommonApp.instance
        val version =
            app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The app's versionName and the current millis go into the name, so repeated zips do not
        // overwrite each other.
        val zipTarget =
            "${dir.absolutePath}/v${version}_${System.currentTimeMillis()}${LOG_ZIP_EXT}"
        if (ZipCompress.compress(dirPath, zipTarget)) {
            File(zipTarget)
        } else {
            null
        }
    }

    fun clearOldestLogs() {
        val dir = File(dirPath)
        if (!dir.exists()) {
            return
        } else {
            val files = dir.listFiles() ?: return
            // Matching is by substring. Wear files are kept out of the log group, so each group
            // is trimmed on its own.
            val wearFiles = files.filter { it.name.contains("wear.") }
            val logFiles = files.filter { it.name.contains(LOG_EXT) && !it.name.contains(WEAR_PREFIX) }
            val csvFiles = files.filter { it.name.contains(LOG_CSV_EXT) }
            clearLogsWithSize(wearFiles)
            clearLogsWithSize(logFiles)
            clearLogsWithSize(csvFiles)
        }
    }

    private fun clearLogsWithSize(files: List<File>) {
        // The files are sorted by name and the first ones are deleted. For day-named files this
        // removes the oldest days: with keepSize 3 and five files, the two earliest names are
        // deleted.
        if (files.size > keepSize) {
            files.sortedBy { it.name }.run {
                val needDeleteSize = this.size - keepSize
                for (i in 0 until needDeleteSize) {
                    this[i].delete()
                }
            }
        }
    }

    fun clearCompressLogs() {
        File(LoggerUtils.getLogCachePath()).run {
            clearDir(this)
        }
    }

    private fun clearDir(dir: File) {
        if (dir.exists()) {
            // Only direct children are removed, and a non-empty subdirectory fails to delete and
            // stays.
            dir.listFiles()?.forEach { it.delete() }
        }
    }

    private val timeFormat by lazy { SimpleDateFormat("HH:mm:ss.SSS") }

    private val dateFormat by lazy { SimpleDateFormat("yyyy.MM.dd") }

    private val mHandler: Handler

    init {
        val mHandlerThread = HandlerThread("Log")
        mHandlerThread.start()
        // The thread is started in init and never quit, so each instance keeps one live looper
        // thread.
        mHandler = object : Handler(mHandlerThread.looper) {
            override fun handleMessage(msg: Message) {
                val _msg = msg.obj.toString()
                writeFile(_msg)
            }
        }
    }
}
