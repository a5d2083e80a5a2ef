/*
 * Displays camera event images in an ImageView for the zoomable preview, choosing the source from
 * the url in IThumbViewInfo. A url containing '@' is split into a bucket id and a key, and its
 * image is cached as strId.png under the app's Downloads/Camera folder. That image is loaded from
 * the cached file when present, otherwise fetched through the Tuya SDK tool, saved and then
 * loaded. Otherwise, a url containing 'hd_' is loaded through KvsCamUtils for the currently
 * selected camera, and any other url goes straight to Glide. Results are reported to
 * MySimpleTarget through onResourceReady or onLoadFailed.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cn.valvodor.milebex.R

import com.bumptech.glide.Glide
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.view.imagepreview.enitity.IThumbViewInfo
import com.valvodor.device.impl.camshare.view.imagepreview.loader.IZoomMediaLoader
import com.valvodor.device.impl.camshare.view.imagepreview.loader.MySimpleTarget
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback

import java.io.File

class CamImageLoader : IZoomMediaLoader {

    override fun displayImage(
        context: Fragment,
        pathInfo: IThumbViewInfo,
        imageView: ImageView,
        simpleTarget: MySimpleTarget
    ) {
        val url: String = pathInfo.url
        if (url.contains("@")) {
            // The url is split at its last '@'. For "abc@x@k1", bucketId is "abc@x" and key is
            // "k1".
            val index = url.lastIndexOf("@")
            val key = url.substring(index + 1)
            val bucketId = url.substring(0, index)
            val strId = pathInfo.strId
            val path = context.requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + "/Camera"
            // The file name depends only on strId, so entries with the same strId share one cached
            // file.
            val imgFile = File(path + "/" + strId + ".png")
            // A zero-length file counts as missing and is downloaded again.
            if (imgFile.exists() && imgFile.length() > 0) {
                try {
                    Glide.with(context).load(path + "/" + strId + ".png")
                        .error(R.mipmap.ic_default_image)
                        .fitCenter()
                        .into(imageView)
                    // onResourceReady is called as soon as the Glide load is queued, not when the
                    // image has finished loading.
                    simpleTarget.onResourceReady()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // If the SDK tool is unavailable, the method returns without notifying
                // simpleTarget.
                val tool = TuyaIPCSdk.getTool() ?: return
                tool.downloadEncryptedImg(bucketId, key, object : ITuyaResultCallback<Bitmap> {
                    override fun onSuccess(result: Bitmap) {
                        try {
                            // The folder is created on first use, and the bitmap is written as
                            // strId.png. Later calls then find it through the cached-file branch
                            // above.
                            val photoDir = File(path)
                            if (!photoDir.exists()) {
                                photoDir.mkdirs()
                            }
                            val result1 = AlbumScannerUtil(context.context)
                                .savePhotoToSDCard(result, path, "$strId.png")
                            // If saving fails, nothing is loaded into imageView, and the target
                            // gets onLoadFailed with the default image.
                            if (result1 && context != null) {
                                Glide.with(context).load(path + "/" + strId + ".png")
                                    .error(R.mipmap.ic_default_image)
                                    .fitCenter()
                                    .into(imageView)
                                simpleTarget.onResourceReady()
                            } else {
                                simpleTarget.onLoadFailed(context.requireContext().getDrawable(R.mipmap.ic_default_image))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Any download error shows the default image through the target.
                    override fun onError(errorCode: String, errorMessage: String) {
                        try {
                            simpleTarget.onLoadFailed(context.requireContext().getDrawable(R.mipmap.ic_default_image))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        } else {
            if (pathInfo.url.contains("hd_")) {
                try {
                    // The tag records which url the view currently expects. A result whose url no
                    // longer matches the tag, for example after the view was reused, is ignored by
                    // the check below.
                    imageView.tag = pathInfo.url
                    KvsCamUtils.loadKvsPic(pathInfo.url, TyCamManager.getCurSelectCamId(true))
                        .observeForever { result ->
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val imgResult = result as Pair<String, String>
                                if (imageView.tag == imgResult.second) {
                                    context?.apply {
                                        // Glide and the target are posted to the view's message
                                        // queue rather than run directly inside the observer.
                                        imageView.post {
                                            simpleTarget.onResourceReady()
                                            Glide.with(this).load(imgResult.first)
                                                .error(R.mipmap.icon_list_empty)
                                                .fitCenter()
                                                .into(imageView)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // Here the target is notified before the load starts, as in the other
                    // branches. On error this branch shows ic_default_image, while the 'hd_'
                    // branch shows icon_list_empty.
                    simpleTarget.onResourceReady()
                    Glide.with(context).load(pathInfo.url)
                        .error(R.mipmap.ic_default_image)
                        .fitCenter()
                        .into(imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onStop(context: Fragment) {
        // Pauses the Glide requests tied to this fragment.
        Glide.with(context).onStop()
    }

    override fun clearMemory(c: Context) {
        // Clears Glide's in-memory cache for the application. Files saved under Downloads/Camera
        // are not touched.
        Glide.get(c).clearMemory()
    }

    override fun displayGifImage(
        context: Fragment,
        pathInfo: IThumbViewInfo,
        imageView: ImageView,
        simpleTarget: MySimpleTarget
    ) {
    }

}
