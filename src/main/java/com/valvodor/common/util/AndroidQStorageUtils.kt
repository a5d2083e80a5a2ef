/*
 * Copies a stream into a public shared folder chosen from the file's MIME type. Images go under
 * Pictures, videos under Movies and anything else under Download, optionally in a subfolder. On
 * Android 10 and later it inserts a MediaStore row with the relative path and writes through the
 * returned content Uri. On older systems it creates the folder on external storage, writes a plain
 * file and returns a file Uri. deleteFile accepts either kind of Uri.
 */
package com.valvodor.common.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 把文件存入公共目录（Android 10 起经 MediaStore，之前直接写入公共目录）
 */
object AndroidQStorageUtils {

    /** 成功时返回新文件的 Uri，失败为 null；输入流总会关闭 */
    @JvmStatic
    fun saveFile2Public(context: Context, input: InputStream, fileName: String, dirName: String?): Uri? {
        return input.use { source ->
            try {
                // The extension is taken after the last dot and lowercased, so "Clip.MP4" gives
                // "mp4". A name with no dot gets the generic binary MIME type.
                val extension = fileName.substringAfterLast('.', "").lowercase()
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
                val isVideo = mimeType.startsWith("video")
                val isImage = mimeType.startsWith("image")
                // Image is tested before video, and the same order picks the MediaStore collection
                // below, so the folder and the collection always agree.
                val baseDir = when {
                    isImage -> Environment.DIRECTORY_PICTURES
                    isVideo -> Environment.DIRECTORY_MOVIES
                    else -> Environment.DIRECTORY_DOWNLOADS
                }
                val relative = if (dirName.isNullOrEmpty()) baseDir else "$baseDir/$dirName"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val collection = when {
                        isImage -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        isVideo -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    }
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, relative)
                    }
                    // A null from insert or openOutputStream makes the whole function return null.
                    // The use block around it still closes the input.
                    val uri = context.contentResolver.insert(collection, values) ?: return null
                    context.contentResolver.openOutputStream(uri)?.use { source.copyTo(it) } ?: return null
                    uri
                } else {
                    @Suppress("DEPRECATION")
                    val dir = File(Environment.getExternalStorageDirectory(), relative)
                    dir.mkdirs()
                    val file = File(dir, fileName)
                    FileOutputStream(file).use { source.copyTo(it) }
                    Uri.fromFile(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * File-scheme Uris, as made by the older-system branch, are deleted on disk. Other Uris go to
     * the content resolver, where success means at least one row was removed. A null Uri, or a
     * file Uri with no path, gives false.
     */
    @JvmStatic
    fun deleteFile(context: Context, uri: Uri?): Boolean {
        if (uri == null) return false
        return try {
            if (uri.scheme == "file") {
                File(uri.path ?: return false).delete()
            } else {
                context.contentResolver.delete(uri, null, null) > 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
