/*
 * Holds one picked file for the attachment grid: its type, path, error state and upload fields,
 * plus companion action and type codes, TYPE_ADD marking the add tile.
 */
package com.valvodor.user.widget

import java.io.File

data class Attachment(
    val type: Int = TYPE_PICTURE,
    val filePath: String,
    val errorCode: Int = 0,
    val errorText: String = "",
    @Volatile var uploadToken: String? = null,
    @Volatile var isAttached: Boolean = false,
) {
    /**
     * Builds a new File on every read; nothing is checked on disk.
     */
    val file: File
        get() = File(filePath)

    companion object {
        const val ACTION_ADD = 0
        const val ACTION_DELETE = 1
        const val ACTION_PREVIEW = 3
        const val TYPE_ADD = 0
        const val TYPE_PICTURE = 1
        const val TYPE_VIDEO = 2
    }
}
