package com.valvodor.switchbotwebrtc.utils

import java.io.File

object FileUtils {

    /**
     * True when the path names an existing file; null or empty paths are not.
     */
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && isFileExists(File(path))

    fun isFileExists(file: File?): Boolean = file != null && file.exists()
}
