/*
 * Moves media and file bytes between content URIs, app directories and shared storage, and adds
 * stream, deletion and size helpers. Most write paths first create the target directory, then
 * stream bytes, and turn failures into a null result or a printed stack trace rather than a thrown
 * error. compressImage chains getBitmapFromUri into compressBitmap, and compressVideo wraps the
 * callback-based VideoCompressor in internalCompressVideo so it can be awaited as a suspend call.
 * The three gallery and download savers share one pattern: on Android Q and later they insert a
 * MediaStore row and write through its URI, and on older versions they write a file under the
 * external storage root. The object holds no mutable state.
 */
package com.valvodor.common.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.valvodor.common.lightcompressorlibrary.CompressionListener
import com.valvodor.common.lightcompressorlibrary.VideoCompressor
import com.valvodor.common.lightcompressorlibrary.VideoQuality
import com.valvodor.common.lightcompressorlibrary.config.Configuration

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Writer
import java.util.Locale

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object FileUtils {
    /**
     * Read buffer length for copyAllBytes and, through it, readAllBytesAndClose.
     */
    private const val BUFFER_SIZE = 8192

    /**
     * Takes everything from the last dot onward, with the dot kept, and lowercases it with the
     * root locale so the result does not depend on the device language. For example, "Clip.MP4"
     * gives ".mp4", "a.tar.gz" gives ".gz", and a name with no dot gives "".
     */
    fun getFileExt(fileName: String): String {
        val lastIndexOf = fileName.lastIndexOf(".")
        return if (lastIndexOf == -1) {
            ""
        } else {
            fileName.substring(lastIndexOf).lowercase(Locale.ROOT)
        }
    }

    fun getFilename(context: Context, uri: Uri): String? {
        return if (uri.scheme == "content") {
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.Images.Media.DISPLAY_NAME),
                    null,
                    null,
                    null
                )

                // This return leaves getFilename directly. A null cursor therefore returns null
                // here, and the null on the line after the catch is reached only when a throwable
                // was caught.
                return cursor?.let { crs ->
                    crs.moveToFirst()
                    val columnIndex = crs.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    if (columnIndex == -1) {
                        // No finally block closes the cursor, so each branch closes it before
                        // returning.
                        crs.close()
                        return null
                    } else {
                        val fileName = crs.getString(columnIndex)
                        crs.close()
                        return fileName
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // A throw can happen while the cursor is still open, so it is closed here before
                // falling through to null.
                cursor?.close()
            }
            null
        } else if (uri.scheme == "file") {
            uri.path?.let {
                File(it).name
            }
        } else {
            null
        }
    }

    /**
     * Returns null when the directory cannot be created or when the compressor reports failure or
     * cancellation, since both arrive as IOException. On success it returns a File built from the
     * path the compressor reported.
     */
    suspend fun compressVideo(
        context: Context, uri: Uri, outputDir: File, fileName: String
    ): File? {
        return try {
            if (!outputDir.exists()) {
                if (!outputDir.mkdirs()) {
                    return null
                }
            }
            val path = internalCompressVideo(context, uri, outputDir, fileName)
            File(path)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Turns the listener into a single resumption of the coroutine. onSuccess resumes with the
     * output path, while onFailure and onCancelled resume with an IOException carrying the message
     * or "cancelled". Start and progress events are ignored.
     */
    private suspend fun internalCompressVideo(
        context: Context, uri: Uri, outputDir: File, fileName: String
    ): String = suspendCancellableCoroutine { cont ->
        VideoCompressor.start(
            context = context,
            uris = uri,
            outputDir = outputDir,
            fileName = fileName,
            configureWith = Configuration(
                quality = VideoQuality.MEDIUM,
                isMinBitrateCheckEnabled = true,
                keepOriginalResolution = false,
            ),
            listener = object : CompressionListener {
                override fun onStart() {
                }

                override fun onSuccess(size: Long, path: String) {
                    // Resuming a continuation that has already resumed throws
                    // IllegalStateException, so only one terminal callback can complete this call.
                    cont.resume(path)
                }

                override fun onFailure(failureMessage: String) {
                    cont.resumeWithException(IOException(failureMessage))
                }

                override fun onCancelled() {
                    cont.resumeWithException(IOException("cancelled"))
                }

                override fun onProgress(percent: Float) {
                }
            })
    }

    /**
     * Decodes the whole stream at full size. It returns null when the resolver opens no stream,
     * when decodeStream cannot decode the data, or on any throwable, including memory errors,
     * because Throwable is caught.
     */
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            // use closes the stream even if decoding throws.
            inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Overwrites any existing outputDir/outputFileName. The format is WebP lossy on API 30 (R) and
     * later and JPEG before that, whatever extension the caller puts in the name. The quality
     * value is passed straight to Bitmap.compress.
     */
    fun compressBitmap(
        context: Context,
        bitmap: Bitmap,
        quality: Int,
        outputDir: File,
        outputFileName: String
    ): File? {
        return try {
            if (!outputDir.exists()) {
                if (!outputDir.mkdirs()) {
                    return null
                }
            }
            val file = File(outputDir, outputFileName)
            val fileOutputStream = FileOutputStream(file)
            // The WEBP_LOSSY constant exists only from API 30, so older devices take the JPEG
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, quality, fileOutputStream)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)
            }
            fileOutputStream.flush()
            fileOutputStream.close()
            file
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun compressImage(
        context: Context,
        uri: Uri,
        quality: Int,
        outputDir: File,
        outputFileName: String
    ): File? {
        // Null if decoding fails, in which case compressBitmap is never called, or if compressing
        // fails.
        return getBitmapFromUri(context, uri)?.let {
            compressBitmap(context, it, quality, outputDir, outputFileName)
        }
    }

    /**
     * Copies the URI content into dir/fileName and returns that file. It returns null on a mkdirs
     * failure, when no stream opens, or on any exception.
     */
    fun getFileFromUri(context: Context, uri: Uri, dir: File, fileName: String): File? {
        try {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return null
                }
            }
            val file = File(dir, fileName)
            // An existing file is returned without reading the URI, so the name acts as a cache
            // key. A later call with the same name but a different URI gets the first copy.
            if (file.exists()) {
                return file
            }
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            try {
                val outputStream = FileOutputStream(file)
                try {
                    val bytes = ByteArray(1024)
                    var read: Int
                    while (inputStream.read(bytes).also { read = it } != -1) {
                        outputStream.write(bytes, 0, read)
                    }
                    outputStream.flush()
                } finally {
                    outputStream.close()
                }
            } catch (e: Exception) {
                // The partial copy is removed before rethrowing, so a later call does not find an
                // incomplete file and return it through the exists check above.
                file.delete()
                throw e
            } finally {
                // The input stream is closed whether the copy succeeded or failed.
                inputStream.close()
            }
            return file
        } catch (e: Exception) {
            // Exceptions rethrown by the copy end here and become a null result.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Writes a PNG, overwriting any file of the same name, and returns its absolute path, or null
     * on failure. PNG is lossless, and Android ignores the quality value for it.
     */
    fun savePicToCache(context: Context, bitmap: Bitmap, dir: File, fileName: String): String? {
        try {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return null
                }
            }
            val file = File(dir, fileName)
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun saveImageToGallery(context: Context, file: File) {
        try {
            val contentResolver = context.contentResolver
            val outputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                )
                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                )
                // insert may return null. The !! then throws NullPointerException, which the
                // IOException catch below does not handle.
                contentResolver.openOutputStream(uri!!)
            } else {
                val directory =
                    File(Environment.getExternalStorageDirectory().path + "/Pictures");
                if (!directory.exists()) {
                    // The mkdirs result is not checked. If the directory is still missing,
                    // FileOutputStream throws an IOException, which is caught below.
                    directory.mkdirs()
                }
                val file1 = File(directory, file.name)
                FileOutputStream(file1)
            }
            // The outer use closes the destination and the inner use closes the source file. The
            // flush runs before both are closed.
            outputStream?.use {
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun saveVideoToGallery(context: Context, file: File) {
        try {
            val contentResolver = context.contentResolver
            val outputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES
                )
                val uri =
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                contentResolver.openOutputStream(uri!!)
            } else {
                val directory = File(Environment.getExternalStorageDirectory().path + "/Movies")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val file1 = File(directory, file.name)
                FileOutputStream(file1)
            }
            outputStream?.use {
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow with a MIME type from the caller, writing to Downloads. The MediaStore.Downloads
     * collection exists only from Q, which is why it appears only in the Q branch.
     */
    fun saveFileToDownload(context: Context, file: File, mimeType: String) {
        try {
            val contentResolver = context.contentResolver
            val outputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS
                )
                val uri = contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues
                )
                contentResolver.openOutputStream(uri!!)
            } else {
                val directory = File(Environment.getExternalStorageDirectory().path + "/Download")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val file1 = File(directory, file.name)
                FileOutputStream(file1)
            }
            outputStream?.use {
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 删除文件夹内的所有文件
     *
     * @param root 待删除的文件夹
     */
    fun deleteAllFiles(root: File?) {
        // Children are emptied before they are deleted, because File.delete fails on a non-empty
        // directory. Root itself is kept. A null root, or a path whose listing is null because it
        // is not a directory or cannot be read, does nothing.
        if (root == null) return
        val files = root.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    deleteAllFiles(file) // 先删除文件夹里面的文件
                    try {
                        // delete signals failure by returning false, so an entry that cannot be
                        // removed stays in place with no report.
                        file.delete()
                    } catch (_: Exception) {
                    }
                } else {
                    if (file.exists()) { // 判断是否存在
                        // For a plain file, listFiles returns null, so this recursive call returns
                        // at once.
                        deleteAllFiles(file)
                        try {
                            file.delete()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads in 4096-character chunks until end of stream. The reader is closed even if a read
     * throws. Read errors still propagate, and only close errors are swallowed by safeClose.
     */
    fun readAllCharsAndClose(reader: Reader): String {
        return try {
            val buffer = CharArray(4096)
            val sb = StringBuilder()
            var len: Int
            while (reader.read(buffer).also { len = it } != -1) {
                sb.appendRange(buffer, 0, len)
            }
            sb.toString()
        } finally {
            reader.safeClose()
        }
    }

    /**
     * Neither stream is flushed or closed here. Each read may return fewer bytes than the buffer
     * holds, and only the bytes returned are written and counted. For example, 20000 bytes read as
     * 8192, 8192 and 3616 return 20000.
     */
    @Throws(IOException::class)
    fun copyAllBytes(`in`: InputStream, out: OutputStream): Int {
        var bufferSize = BUFFER_SIZE
        val buffer = ByteArray(bufferSize)
        var count = 0
        var n: Int
        while (`in`.read(buffer).also { n = it } != -1) {
            out.write(buffer, 0, n)
            count += n
        }
        return count
    }

    /**
     * 读取文件数据
     *
     * @param in [InputStream]
     * @return 文件数据
     */
    @Throws(IOException::class)
    fun readAllBytesAndClose(`in`: InputStream): ByteArray {
        // The input is closed after copying even if the copy throws. The in-memory output needs no
        // closing.
        return try {
            val output = ByteArrayOutputStream()
            copyAllBytes(`in`, output)
            output.toByteArray()
        } finally {
            `in`.safeClose()
        }
    }

    /**
     * 把字符串写出到流
     */
    @Throws(IOException::class)
    fun writeAllCharsAndClose(writer: Writer, text: CharSequence) {
        // use closes the writer after appending, even if append throws, so the writer cannot be
        // used afterwards.
        writer.use {
            it.append(text)
        }
    }

    /**
     * 安全关闭
     */
    fun Closeable?.safeClose() {
        // A null receiver does nothing. Only IOException from close is swallowed, and other
        // exceptions propagate. As a member extension, it can be called outside this object only
        // where FileUtils is in scope.
        try {
            this?.close()
        } catch (e: IOException) {
        }
    }

    /**
     * Sums file lengths recursively. A null or missing path counts as 0, and a directory whose
     * listing fails adds nothing. For example, a folder with a 100-byte file and a subfolder
     * holding a 300-byte file gives 400.
     */
    fun calculateFileSize(file: File?): Long {
        var fileSize: Long = 0
        if (file != null && file.exists()) {
            if (file.isFile) {
                fileSize = file.length()
            } else if (file.isDirectory) {
                file.listFiles()?.let {
                    for (f in it) {
                        fileSize += calculateFileSize(f)
                    }
                }
            }
        }
        return fileSize
    }

    /**
     * 格式化文件大小为K、M和GB
     */
    fun formatFileSize(fileSize: Long): String {
        // Uses 1024-based units, and anything under 1 MiB is shown in KB: 0 gives "0.00 KB", 1536
        // gives "1.50 KB" and 5242880 gives "5.00 MB". String.format here uses the default locale,
        // so the decimal separator follows the device.
        return if (fileSize < 1024 * 1024) {
            String.format("%.2f KB", fileSize / 1024.0)
        } else if (fileSize < 1024 * 1024 * 1024) {
            String.format("%.2f MB", fileSize / (1024.0 * 1024))
        } else {
            String.format("%.2f GB", fileSize / (1024.0 * 1024 * 1024))
        }
    }
}
