/*
 * Turns a list of point tracks drawn over a base image into a video file at a given path. The
 * three setters store the output path, the tracks and the base image, and they can be chained.
 * create() checks those inputs and has TrackBuilder write one numbered JPEG frame per chunk of
 * points into a scratch folder. It then runs ffmpeg on that folder and deletes the folder
 * afterwards.
 */
package com.valvodor.device.impl.sweeper.avc

import android.graphics.Bitmap
import android.graphics.Point
import android.util.Log

import com.valvodor.common.logger.Logger
import com.valvodor.device.DeviceApp

import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.io.File

class GifEncoder {
    private val TAG = "GifEncoder"
    private var mOutPath:String=""
    private var mTrackList:List<List<Point>> =listOf()
    /**
     * Holds the even-sized copy of the base image; create() refuses to run while it is still null.
     */
    private var mBaseBitmapPath:Bitmap?=null

    fun setOutPath(path:String):GifEncoder{
        mOutPath=path
        return this
    }

    fun setTrack(trackList:List<List<Point>>):GifEncoder{
        mTrackList=trackList
        return this
    }

    fun setBaseBitmap(bitmap:Bitmap):GifEncoder{
        // yuv420p stores chroma at half resolution, so the width and height are kept even by
        // dropping the last pixel column or row when it is odd.
        mBaseBitmapPath=if(bitmap.height%2!=0||bitmap.width%2!=0){
            Bitmap.createBitmap(bitmap,0,0,bitmap.width-bitmap.width%2,bitmap.height-bitmap.height%2)
        }else{
            bitmap
        }
        return this
    }

    /**step 每帧绘制的轨迹点步长
     *
     */
    fun create(step: Int = 3): Boolean {
        // All three setters must have been called first: an empty path, an empty track list or a
        // missing base image returns false before any file is touched.
        if(mOutPath.isEmpty()||mTrackList.isEmpty()||mBaseBitmapPath==null){
            return false
        }
        val startTime = System.currentTimeMillis()
        Log.d("GifEncoder","createGif start")
        val imagePath = File(DeviceApp.instance.filesDir, "reportImages")
        // The scratch folder is wiped and recreated so that frames left from an earlier run cannot
        // join the numbered sequence that ffmpeg reads.
        imagePath.deleteRecursively()
        if (!imagePath.exists()) {
            imagePath.mkdir()
        }
        // size is the total number of frames written across all tracks, and it is used only in the
        // log below.
        val size = TrackBuilder().setBaseBitmap(mBaseBitmapPath!!)
            .makeGifTrack(mTrackList,step, imagePath)
        val out = File(mOutPath)
        if (out.exists()) {
            out.delete()
        }
        if (!File(out.parent).exists()) {
            File(out.parent).mkdir()
        }
        RxFFmpegInvoke.getInstance().debug = true
        // -r 20 reads the frames at 20 per second, so 60 frames make three seconds of video; -y
        // lets ffmpeg overwrite the output, and the %05d pattern matches the five-digit frame
        // names TrackBuilder writes.
        val commands = "ffmpeg -y -r 20 -i ${imagePath.absolutePath}/%05d.jpg " +
                "-preset superfast " +
                "-pix_fmt yuv420p " +
                out.absolutePath
        val retCode = RxFFmpegInvoke.getInstance().runFFmpegCmd(commands.split(" ").toTypedArray())
        Logger.d("生成mp4", "生成结束，耗时:${System.currentTimeMillis() - startTime}")
        Logger.d("生成mp4", "步骤点数:${mTrackList.size}   step=$step" + "  帧数:$size" + " retCode=$retCode")
        // The frames are deleted whether or not ffmpeg succeeded.
        Log.e("生成mp4", "删除文件夹:${imagePath.deleteRecursively()}")
        // Only an ffmpeg return code of zero counts as success.
        return retCode==0
    }
}
