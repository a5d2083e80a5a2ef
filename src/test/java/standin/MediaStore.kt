package standin

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import org.robolectric.Robolectric

/**
 * Stand-in for Android's media provider (authority "media"), which Robolectric doesn't have: a file the
 * app inserts lands in shared storage under its RELATIVE_PATH and DISPLAY_NAME, opened there for writing
 * and found by its DATA column, of the MIME_TYPE it was given, as on a phone (Android 10 and later).
 */
class MediaStoreStandIn : ContentProvider() {
    private val files = mutableMapOf<Uri, File>()
    private val types = mutableMapOf<Uri, String?>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val dir = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)).apply { mkdirs() }
        return ContentUris.withAppendedId(uri, files.size + 1L).also {
            files[it] = File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            types[it] = values.getAsString(MediaStore.MediaColumns.MIME_TYPE)
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri] ?: throw FileNotFoundException(uri.toString()), ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { files[uri]?.let { addRow(arrayOf(it.path)) } }

    override fun getType(uri: Uri): String? = types[uri]

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** This phone's media provider: what the app saves to the gallery is kept in shared storage. */
fun useMediaStore() {
    Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
}
