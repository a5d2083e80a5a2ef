/*
 * Wraps a file in a content URI from the app's FileProvider and opens the system chooser with an
 * ACTION_SEND intent whose MIME wildcard comes from the caller.
 */
package com.valvodor.common.util

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * 系统分享（文件经 FileProvider "<包名>.provider" 提供）
 */
object ShareCommonUtil {

    @JvmStatic
    fun shareImage(activity: Activity, file: File, title: String) = shareFile(activity, file, "image/*", title)

    @JvmStatic
    fun shareVideo(activity: Activity, file: File, title: String) = shareFile(activity, file, "video/*", title)

    private fun shareFile(activity: Activity, file: File, type: String, title: String) {
        // Throws IllegalArgumentException unless a provider with this authority covers the file's
        // directory.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            this.type = type
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the chosen app read the URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(intent, title))
    }
}
