/*
 * A React Native native module, exposed to JavaScript as "SweeperMap", that draws track points
 * over a base map image and exports the result as a GIF or an MP4, and also copies files into
 * public storage. createGif and createMp4 first read paths from the ReadableMap and check them
 * with isDataNotEmpty, which rejects the promise itself when it returns false, and they then
 * decode bitmaps on Dispatchers.IO. createMp4 renders numbered JPEG frames into one shared folder
 * under filesDir and runs ffmpeg to join them into a video. A file-level mutex keeps MP4 jobs from
 * running at the same time.
 */
package com.valvodor.rn.nativeModule

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Point
import android.util.Log

import com.bumptech.glide.Glide
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AndroidQStorageUtils
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.sweeper.avc.GifEncoder
import com.valvodor.device.impl.sweeper.avc.TrackBuilder
import com.valvodor.rn.utils.RnMapUtils
import com.valvodor.milebex.App

import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Top-level, so every instance of the module shares it; it guards the single reportExportImages
 * folder, which each MP4 job empties, fills with frames and then deletes.
 */
private val mp4Mutex = Mutex()

class ReactMapModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    val TAG = "ReactMapModule"
    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    @ReactMethod
    fun createGif(data: ReadableMap, promise: Promise) {
        Logger.d("ReactMethod getMapImage")
        // The body runs on the IO dispatcher, and any exception, including a failed
        // pointStep.toInt() on a non-numeric string, is caught below and turned into a promise
        // rejection.
        MainScope().launch(Dispatchers.IO) {
            try {
                val outPath = data.getString("outPath") ?: ""
                val basePath = data.getString("basePath") ?: ""
                val pointStep = data.getString("pointStep") ?: "3"
                val tracks = RnMapUtils.getTrackList(data)
                // When this is false, the promise has already been rejected with a specific
                // message, so nothing more is done.
                if (isDataNotEmpty(data, tracks, promise)) {
                    val baseBitmap = getBitmap(basePath)
                    Logger.d(
                        TAG,
                        "createGif bitmap: ---->width:width ,height:height"
                    )
                    // The value returned by create, called with the point step, is handed to
                    // JavaScript unchanged as the promise result.
                    val createPage = GifEncoder()
                        .setOutPath(outPath)
                        .setBaseBitmap(baseBitmap)
                        .setTrack(tracks)
                        .create(pointStep.toInt())
                    Logger.d(TAG, "createGif path: ---->$outPath")
                    promise.resolve(createPage)
                }
            } catch (e: Exception) {
                promise.reject(e)
            }
        }
    }

    //生成移动的地图视频
    @ReactMethod
    fun createMp4(data: ReadableMap, promise: Promise) {
        Logger.d("ReactMethod getMapImage")
        MainScope().launch(Dispatchers.IO) {
            try {
                val outPath = data.getString("outPath") ?: ""
                val basePath = data.getString("basePath") ?: ""
                val pointStep = (data.getString("pointStep") ?: "3").toInt()
                val tracks = RnMapUtils.getTrackList(data)
                // Validation happens outside the lock, and only the frame rendering and encoding
                // hold mp4Mutex, so a second call waits here until the first job has removed its
                // frames.
                if (isDataNotEmpty(data, tracks, promise)) mp4Mutex.withLock {
                    val beginTime = System.currentTimeMillis()
                    val baseBitmap = getBitmap(basePath)
                    val outPathUtil = File(DeviceApp.instance.filesDir, "reportExportImages")
                    // Clearing the folder first leaves only this job's frames for the ffmpeg %05d
                    // image sequence to pick up.
                    outPathUtil.deleteRecursively()
                    if (!outPathUtil.exists()) {
                        outPathUtil.mkdir()
                    }
                    Logger.d(TAG, "createMp4 bitmap: ---->width:${baseBitmap.width} ,height:${baseBitmap.height}")
                    //生成
                    val createPage = TrackBuilder()
                        .setBaseBitmap(baseBitmap)
                        .setCleanBitmap(data.getString("clean")?.let { getBitmap(it) })
                        .setEstimatedAreaBitmap(data.getString("estimatedArea")?.let { getBitmap(it) })
                        .makeMp4Track(tracks, pointStep, outPathUtil)

                    //合成视频
                    val outFile = File(outPath)
                    // An existing output is removed, and the parent directory is created if it is
                    // missing, before ffmpeg writes the file.
                    if (outFile.exists()) outFile.delete()
                    if (!File(outFile.parent).exists())
                        File(outFile.parent).mkdir()

                    // 每个参数单独传递，路径中的空格不会被拆成额外参数
                    val cmd = arrayOf(
                        "ffmpeg", "-y", "-r", "20", "-i", "${outPathUtil.absolutePath}/%05d.jpg",
                        "-preset", "superfast", "-pix_fmt", "yuv420p",
                        outFile.absolutePath
                    )
                    // With -r 20 the input frames play at 20 per second, so for example 100
                    // rendered frames give a 5-second video; a return code of 0 is treated as
                    // success below.
                    val retCode = RxFFmpegInvoke.getInstance().runFFmpegCmd(cmd)

                    Logger.d("生成mp4", "生成结束，耗时:" + (System.currentTimeMillis() - beginTime))
                    Logger.d("生成mp4", "步骤点数:${tracks.size}  帧数:${createPage}    retCode=$retCode")

                    // The frame folder is deleted whatever ffmpeg returned, before the promise is
                    // settled.
                    Log.e("生成mp4", "删除文件夹:${outPathUtil.deleteRecursively()}")

                    if (retCode == 0) {
                        promise.resolve(true)
                    } else {
                        promise.reject(RuntimeException("错误码:${retCode}"))
                    }

                }
            } catch (e: Exception) {
                promise.reject(e)
            }
        }
    }


    // The checks run in order (output path, then base image present on disk, then a non-empty
    // track list), and only the first failure rejects the promise.
    private fun isDataNotEmpty(
        data: ReadableMap,
        tracks: List<List<Point>>,
        promise: Promise
    ): Boolean {
        val outPath = data.getString("outPath")
        val basePath = data.getString("basePath")
        if (outPath.isNullOrEmpty()) {
            promise.reject(Exception("保存地址不能为空"))
            return false
        }
        if (basePath.isNullOrEmpty() || !File(basePath).exists()) {
            promise.reject(Exception("底库图片不能为空"))
            return false
        }
        if (tracks.isEmpty()) {
            promise.reject(Exception("轨迹数据不能为空"))
            return false
        }
        return true
    }

    private fun isWaterNotEmpty(data: ReadableMap, promise: Promise): Boolean {
        val estimatedArea = data.getString("estimatedArea")
        val cleanArea = data.getString("cleanArea")
        val cleanTime = data.getString("cleanTime")
        if (estimatedArea.isNullOrEmpty() || !File(estimatedArea).exists()) {
            promise.reject(Exception("预估面积不能为空"))
            return false
        }
        if (cleanArea.isNullOrEmpty() || !File(estimatedArea).exists()) {
            promise.reject(Exception("清扫面积不能为空"))
            return false
        }
        if (cleanTime.isNullOrEmpty() || !File(estimatedArea).exists()) {
            promise.reject(Exception("清扫时长不能为空"))
            return false
        }
        return true
    }


    private fun getAssignSizeBitmap(url: String, width: Int, height: Int): Bitmap =
        Glide.with(App.instance)
            .asBitmap()
            .load(url)
            .submit(width, height)
            .get()

    // The image is decoded at full size with no sampling, so large base maps use memory in
    // proportion to their pixel count.
    private fun getBitmap(url: String): Bitmap {
        return BitmapFactory.decodeFile(url)
    }

    // Unlike the export methods, this runs directly on the calling thread. A missing source file
    // makes FileInputStream throw, and the catch turns that into a rejection. The promise resolves
    // true only when saveFile2Public returns a non-null URI, and dirName is passed through even
    // when it is null.
    @ReactMethod
    fun coyFileToPublic(data: ReadableMap, promise: Promise) {
        val srcPath = data.getString("srcPath")
        val fileName = data.getString("fileName")
        val dirName = data.getString("dirName")
        if (srcPath.isNullOrEmpty()) {
            promise.reject(Throwable("源路径不能为空"))
            return
        }
        if (fileName.isNullOrEmpty()) {
            promise.reject(Throwable("文件名不能为空"))
            return
        }
        try {
            val uri = AndroidQStorageUtils.saveFile2Public(
                App.instance,
                FileInputStream(File(srcPath)),
                fileName,
                dirName
            )
            promise.resolve(uri != null)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }


    // JavaScript looks the module up under this name, not under the class name.
    override fun getName(): String {
        return "SweeperMap"
    }

}
