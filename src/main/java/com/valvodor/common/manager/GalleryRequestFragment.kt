/*
 * Lets the user pick one file with the system content chooser, copies it into the app cache and
 * passes it to a callback set by the caller. On creation, the fragment checks storage permission,
 * which counts as granted from API 33, and requests it if it is missing. It then opens an
 * ACTION_GET_CONTENT chooser for any type. The chosen Uri is copied, and possibly compressed, on
 * the IO dispatcher before the callback runs on the main thread. Every exit path goes through
 * notifyCallback, which reports the result and then calls finish().
 */
package com.valvodor.common.manager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.gotoAppDetailIntent
import com.valvodor.common.widget.dialog.WoAlertDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

/**
 * typeList holds MIME type prefixes, and a picked file is kept only if its type starts with one of
 * them.
 */
class GalleryRequestFragment(private val typeList : Array<String>) : Fragment() {

    /**
     * On API 33 and above the grant map is ignored and the picker opens. Below that, a denial
     * shows a dialog that offers the app settings screen and reports null with an empty type right
     * away, without waiting for the dialog.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { it ->
        val allow = Build.VERSION.SDK_INT >= 33 || it[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
        if (!allow) {
            val ctx = requireActivity()
            WoAlertDialog.Builder(ctx)
                    .title(R.string.permission_setting)
                    .content(R.string.lost_media_permission_tip)
                    .negativeText(R.string.dialog_cancel)
                    .positiveText(R.string.go_to_set)
                    .onPositive { _, _ ->
                        gotoAppDetailIntent(ctx)
                    }
                    .show()
            notifyCallback(null, "")
        } else {
            selectFile()
        }
    }

    /**
     * Gets the cached file, or null, and its MIME type. It is read in onCreate, so it must be set
     * before the fragment is created, or the fragment finishes without doing anything.
     */
    var callback: ((File?, String) -> Unit)? = null

    private val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Results other than RESULT_OK report a null file with "".
        if (it.resultCode == Activity.RESULT_OK) {
            if (it.data!!.data != null) {
                val uri = it.data!!.data!!
                copyFile(uri)
            } else {
                notifyCallback(null, "")
            }
        } else {
            notifyCallback(null, "")
        }
    }

    private fun copyFile(uri: Uri) {
        val ctx = requireActivity()
        val loading = TipUtil.loadingDialog(ctx)
        loading.show()
        // Resolving, copying and compressing run on Dispatchers.IO while the main thread only
        // shows the loading dialog. lifecycleScope ties this work to the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val ctx = requireContext()
            var type = ctx.contentResolver.getType(uri)
            var destFile: File? = null
            var select = false
            // Example: with the prefixes "image" and "video", "image/png" matches.
            // "application/pdf" or a null type matches neither, so destFile stays null and the
            // callback gets no file.
            typeList.forEach {
                if (type?.startsWith(it) == true) {
                    select = true
                }
            }
            if (select) {
                val suffix = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(type)
                // When the provider gives no name, falls back to a timestamp name with the
                // extension taken from the MIME type.
                val originalFilename = FileUtils.getFilename(ctx, uri) ?: "${System.currentTimeMillis()}.$suffix"
                val cacheDir = File(ctx.cacheDir, "/gallery")
                destFile = FileUtils.getFileFromUri(ctx, uri, cacheDir, originalFilename)
                val originSize = destFile?.length()
                // Compression is only tried when the copy exists and its length is within
                // GalleryManager.MAX_SIZE. Otherwise destFile is passed on as it stands.
                if (originSize != null && originSize <= GalleryManager.MAX_SIZE) {
                    // Images above 100 * 1024 bytes are recompressed with the argument 75. For
                    // example, a 153,600-byte image qualifies, while a 90,000-byte one is kept as
                    // copied. Videos go to compression at any size, and a null result from either
                    // compressor keeps the plain copy.
                    if (type?.startsWith("image") == true && originSize > 100 * 1024) {
                        val file = FileUtils.compressImage(ctx, uri, 75, cacheDir, originalFilename)
                        if (file != null) {
                            destFile = file
                        }
                    } else if (type?.startsWith("video") == true) {
                        val file = FileUtils.compressVideo(ctx, uri, cacheDir, originalFilename)
                        if (file != null) {
                            destFile = file
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                loading.dismiss()
                notifyCallback(destFile, type ?: "*/*")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = callback
        if (callback == null) {
            finish()
            return
        }
        val allow = Build.VERSION.SDK_INT >= 33 || EasyPermissions.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!allow) {
            permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else {
            selectFile()
        }
    }

    /**
     * Exit point for every path: it invokes the callback if one is set, then calls finish().
     */
    fun notifyCallback(file: File?, type: String) {
        callback?.invoke(file, type)
        finish()
    }

    private fun selectFile() {
        val intent = Intent()
        // The chooser accepts any type, and filtering against typeList happens only after
        // selection, in copyFile.
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            notifyCallback(null, "")
        }
    }
}
