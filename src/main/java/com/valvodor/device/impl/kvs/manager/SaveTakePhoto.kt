/*
 * Saves a bitmap as a JPEG in a per-camera folder under the camera picture path, then asks the
 * album scanner to index the file and shows a toast. Both the scanner and the toast take the top
 * activity.
 */
package com.valvodor.device.impl.kvs.manager

import android.graphics.Bitmap
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import java.io.File

internal fun saveTakePhoto(cameraId: String, mBitmap: Bitmap) {
    // If no activity is on top, nothing is written.
    ActivityUtils.getTopActivity()?.let { activity ->
        //Bitmap保存至相册
        val dir = CamConstants.tyCamPicPath + cameraId
        val dirFile = File(dir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val scannerUtil = AlbumScannerUtil(activity)
        val filename = System.currentTimeMillis().toString() + ".jpg"

        // The album notification and the toast happen only when the write reports success; a
        // failed write is silent.
        if (scannerUtil.savePhotoToSDCard(mBitmap, dir, filename)) {
            scannerUtil.notifyAlbum("$dir/$filename", "image/jpg", true)
            TipUtil.showToast(activity, R.string.cam_shout_album_tip)
        }
    }
}
