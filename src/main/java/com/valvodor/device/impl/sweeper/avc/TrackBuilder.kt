/*
 * Renders track points as a growing line over a base image and saves each step as a numbered JPEG
 * frame. The GIF path copies the last rendered frame, adds the next chunk of points and makes the
 * result the base for the following chunk, so lines accumulate frame by frame. The MP4 path builds
 * each frame the same way, then scales it and stacks it on a white page together with the
 * estimated-area and clean images. File numbers continue across sub-tracks, so one folder holds a
 * single unbroken sequence.
 */
package com.valvodor.device.impl.sweeper.avc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.Log

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.avc.helper.BitmapHelper
import com.valvodor.common.util.BitmapUtils
import com.valvodor.common.util.WaterMaskUtils
import com.valvodor.device.DeviceApp

import java.io.File
import java.io.FileOutputStream

class TrackBuilder {
    private val TAG = "TrackBuilder"
    private var mMixtureBitmap:Bitmap?=null
    private var mPaint: Paint = Paint()
    private val screenWidth: Int = QMUIDisplayHelper.getScreenWidth(DeviceApp.instance)
    /**
     * This is a fixed 620dp rather than the device height; it sets the height of the white
     * background page.
     */
    private val screenHeight: Int = QMUIDisplayHelper.dp2px(DeviceApp.instance, 620)
    private val estimatedAreaWaterWidth: Int = QMUIDisplayHelper.dp2px(DeviceApp.instance, 260)
    private var estimatedAreaWaterHeight: Int = 0
    private val cleanWaterWidth: Int = screenWidth
    private var cleanWaterHeight: Int =0
    /**
     * Both placeholders are replaced by setBaseBitmap. After each frame the field is reassigned to
     * that frame's output, so it always holds the latest drawing.
     */
    private var mp4TrackBitmap =
        BitmapFactory.decodeResource(DeviceApp.instance.resources, R.drawable.image_placeholder)
    private var gifTrackBitmap =
        BitmapFactory.decodeResource(DeviceApp.instance.resources, R.drawable.image_placeholder)
    private var estimatedAreaBitmap: Bitmap? = null
    private var cleanBitmap: Bitmap? = null

    private var middleWaterMarginToTop =0// 轨迹图 距离顶部的距离
    private var middleWaterHeight=0 //清扫轨迹 水印的尺寸
    private var middleWaterWidth=0// 清扫轨迹 水印的尺寸
    private var cleanWaterMarginToTop=0 // 清扫图 距离顶部的距离

    /**
     * Makes sure the combined background page is built once, on the first MP4 frame for which both
     * overlay images are present.
     */
    private var isFirstLoad: Boolean
    private val whiteBitmap = Bitmap.createBitmap(cleanWaterWidth, screenHeight, Bitmap.Config.ARGB_8888)

    init {
        isFirstLoad = true
        whiteBitmap.eraseColor(Color.parseColor("#ffffff"))
        mPaint.style = Paint.Style.STROKE
        mPaint.color = Color.WHITE
        mPaint.strokeWidth = 5f
    }

    fun setBaseBitmap(bitmap: Bitmap): TrackBuilder {
        gifTrackBitmap = bitmap
        mp4TrackBitmap = bitmap
        return this
    }

    /**设置 估计图
     *
     */
    fun setEstimatedAreaBitmap(bitmap: Bitmap?): TrackBuilder {
        bitmap?.let {
            // 宽和高 比例是一样的
            estimatedAreaWaterHeight = it.height * estimatedAreaWaterWidth / it.width
            estimatedAreaBitmap = Bitmap.createScaledBitmap(
                it,
                estimatedAreaWaterWidth,
                estimatedAreaWaterHeight,
                true
            )
        }
        return this
    }

    /**设置 清扫图
     *
     */
    fun setCleanBitmap(bitmap: Bitmap?): TrackBuilder {
        bitmap?.let {
            // Scales the image to the full screen width while keeping its aspect ratio, using the
            // same integer arithmetic as the estimated-area image.
            cleanWaterHeight = it.height * cleanWaterWidth / it.width
            cleanBitmap = Bitmap.createScaledBitmap(it, cleanWaterWidth, cleanWaterHeight, true)
        }
        return this
    }

    /**绘制拾取轨迹
     * @param pointStep int 决定每该步进点数 绘制一次重画一张图的步进点数 即生成图片张数
     */
    fun makeGifTrack(trackList: List<List<Point>>, pointStep: Int, dir: File): Int {
        var i = 0
        trackList.forEach {
            // Each sub-track starts numbering where the previous one ended, so files never
            // overwrite each other and the sequence has no gaps; the sum is the total frame count.
            i += makeGifTrack(i, it,pointStep, dir)
        }
        return i
    }

    /**绘制拾取轨迹
     *
     */
    private fun makeGifTrack(baseIndex: Int, trackList: List<Point>,pointStep: Int, dir: File): Int {
        val pointList = mutableListOf<List<Point>>()
        // pointStep must be positive. With 7 points and a step of 3 this gives 3 chunks, [0,3),
        // [2,6) and [5,7). With 6 points the last chunk is [5,6), a single point, so it draws no
        // line and its frame repeats the previous one. An empty track still yields one empty
        // frame.
        val maxLen = (trackList.size / pointStep) + 1

        for (index in 0 until maxLen) {
            val start = index * pointStep
            val end = if ((index + 1) * pointStep > trackList.size) {
                trackList.size
            } else {
                (index + 1) * pointStep
            }
            Log.d(TAG, "start =$start ,end=$end")
            if (start == 0) {
                pointList.add(trackList.subList(start, end))
            } else {
                // 从上一段的最后一个点开始，保证轨迹连续
                val sl = trackList.subList(start - 1, end)
                pointList.add(sl)
            }
        }
        var i = 0
        pointList.forEachIndexed { index, point ->
            val bitmap = getGifBitmap(point)
            // The frame passes through BitmapUtils.compressByQuality at quality 50 and is reloaded
            // before the final JPEG write at quality 100.
            val resultBitmap = BitmapHelper.loadFromBytesByPNG(BitmapUtils.compressByQuality(bitmap, 50))
            // Zero-padded to five digits to match ffmpeg's %05d input pattern.
            val fileIndex = String.format("%05d", (index + baseIndex))
            val file = File(dir, "${fileIndex}.jpg")
            val fOut = FileOutputStream(file)
            resultBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.close()
            i++
        }
        return i
    }

    /**绘制Mp4轨迹
     *trackList 全程轨迹
     * pointStep 步进点数
     * dir 保存地址
     */
    fun makeMp4Track(trackList: List<List<Point>>, pointStep: Int, dir: File):Int {
        var i=0
        trackList.forEach {
            i += makeMp4Track(i,it, pointStep,dir)
        }
        return i
    }
    /**绘制Mp4轨迹生成器
     *
     * trackList 分步轨迹
     * baseIndex 基础文件名序号 防止重命名！
     * pointStep 步进点数
     * dir 保存地址
     */
    private fun makeMp4Track(baseIndex: Int,trackList: List<Point>, pointStep: Int,  dir: File): Int {
        // 宽和高的压缩比例不变，以宽度为基准压缩
        middleWaterWidth = screenWidth
        // The drawing is scaled to the screen width with its aspect ratio kept, for example
        // 1000x800 at 1080px wide gives 864px high.
        middleWaterHeight = mp4TrackBitmap.height * screenWidth / mp4TrackBitmap.width

        // Lays out the page top to bottom: estimated-area image, 16dp gap, track drawing, 16dp
        // gap, clean image. setEstimatedAreaBitmap must run first, or its height is still zero.
        middleWaterMarginToTop = estimatedAreaWaterHeight +
                QMUIDisplayHelper.dp2px(DeviceApp.instance,16)
        cleanWaterMarginToTop =middleWaterMarginToTop+middleWaterHeight+
                QMUIDisplayHelper.dp2px(DeviceApp.instance, 16)


        var pointList = mutableListOf<List<Point>>()
        val maxLen = (trackList.size / pointStep) + 1
        for (index in 0 until maxLen) {
            val start = index * pointStep
            val end = if ((index + 1) * pointStep > trackList.size) {
                trackList.size
            } else {
                (index + 1) * pointStep
            }
            Log.d(TAG, "start =$start ,end=$end")
            if (start == 0) {
                pointList.add(trackList.subList(start, end))
            } else {
                // 从上一段的最后一个点开始，保证轨迹连续
                val sl = trackList.subList(start - 1, end)
                pointList.add(sl)
            }
        }
        // The per-frame steps match the GIF path, except that frames come from getMap4Bitmap.
        pointList.forEachIndexed { index, point ->
            val bitmap = getMap4Bitmap(point)
            val resultBitmap = BitmapHelper.loadFromBytesByPNG(BitmapUtils.compressByQuality(bitmap, 50))
            val fileIndex = String.format("%05d", (index+baseIndex))
            val file = File(dir, "${fileIndex}.jpg")
            val fOut = FileOutputStream(file);
            resultBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.close()
        }
        return pointList.size
    }


    /**合并水印Bitmap
     *
     */
    private fun getMap4Bitmap(pointList: List<Point>): Bitmap {
        // mMixtureBitmap is built only when both overlay images are set; without them the forced
        // unwrap on the return line throws. So setEstimatedAreaBitmap and setCleanBitmap must both
        // be given non-null images before makeMp4Track.
        if (isFirstLoad) {
            if (estimatedAreaBitmap != null&&cleanBitmap!=null) {
                isFirstLoad = false
                val water1 = WaterMaskUtils.createWaterMaskVertical(whiteBitmap, estimatedAreaBitmap!!,0)
                mMixtureBitmap = WaterMaskUtils.createWaterMaskVertical(water1!!, cleanBitmap!!,cleanWaterMarginToTop)
            }
        }
        // An odd height is cropped by one row so the frame keeps an even height.
        val result = if (mp4TrackBitmap.height % 2 == 0) {
            mp4TrackBitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            Bitmap.createBitmap(
                mp4TrackBitmap,
                0,
                0,
                mp4TrackBitmap.width,
                if (mp4TrackBitmap.height % 2 == 0) mp4TrackBitmap.height else mp4TrackBitmap.height - 1
            ).copy(Bitmap.Config.ARGB_8888, true)
        }
        val canvas = Canvas(result)
        pointList.forEachIndexed { index, point ->
            if (index != pointList.size - 1) {
                canvas.drawLine(
                    point.x.toFloat(),
                    point.y.toFloat(),
                    pointList[index + 1].x.toFloat(),
                    pointList[index + 1].y.toFloat(),
                    mPaint
                )
            }
        }
        canvas.drawBitmap(result, 0f, 0f, mPaint)
        // Only the scaled copy goes onto the page. The full-size result is kept in mp4TrackBitmap,
        // so the next frame keeps drawing in the original coordinates.
        val resultMap = Bitmap.createScaledBitmap(result,middleWaterWidth,middleWaterHeight,true)
        // 全画幅生成
        mp4TrackBitmap= result
        // Places the scaled track drawing onto the combined page at the middle offset computed in
        // makeMp4Track.
        return WaterMaskUtils.createWaterMaskVertical(mMixtureBitmap!!,resultMap,middleWaterMarginToTop)!!
    }


    /**获取分步轨迹图
     *
     */
    private fun getGifBitmap(pointList: List<Point>): Bitmap {
        // A fresh mutable copy is taken for each frame, so earlier saved frames keep only their
        // own lines.
        val result = gifTrackBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        pointList.forEachIndexed { index, point ->
            if (index != pointList.size - 1) {
                canvas.drawLine(
                    point.x.toFloat(),
                    point.y.toFloat(),
                    pointList[index + 1].x.toFloat(),
                    pointList[index + 1].y.toFloat(),
                    mPaint
                )
            }
        }
        canvas.drawBitmap(result, 0f, 0f, mPaint)
        // Keeping the result makes the next chunk draw on top of every line drawn so far.
        gifTrackBitmap = result
        return result
    }


}
