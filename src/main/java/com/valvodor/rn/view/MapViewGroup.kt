/*
 * Renders a map image file into a scaled, recolored bitmap and shows it as this view's background.
 * A render starts from setUrl, or from setDegree once a path is set. The file is decoded, rotated
 * and split into white and black pixel lists. Coroutines then paint each source pixel as a
 * scale×scale block, with white cells taking the first room polygon that contains them. The other
 * setters only change fields that the next render reads. A finished render sends onDrawCompleted
 * to React.
 */
package com.valvodor.rn.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.valvodor.common.logger.Logger
import com.valvodor.rn.utils.RnMapUtils
import com.valvodor.rn.utils.RoomWrapper
import com.tuya.smart.activator.ui.kit.utils.getScreenHeight
import com.tuya.smart.activator.ui.kit.utils.getScreenWidth
import com.tuya.smart.activator.ui.kit.utils.runOnUiThread

import java.io.File

import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MapViewGroup(val mContext: Context) : ViewGroup(mContext) {

    var TAG = "MapViewGroup"

    /**
     * Factor from a source pixel to a target block; limitScale overwrites it on each render, so
     * the next render starts from the reduced value unless setScale is called again.
     */
    private var scale: Float = 3f
    private var mSrcPath: String = ""
    var mColor = Color.parseColor("#dc8def")
    var barrierColor = Color.parseColor("#000000")
    private var mWidth = getScreenWidth()
    private var mHeight = getScreenHeight()
    var mBoundList = ArrayList<RoomWrapper>()
    private val paint = Paint()

    /**
     * Volatile because drawBitmap reads it on an IO thread while setters run on the caller's
     * thread.
     */
    @Volatile
    private var degree: Int = 0
    /**
     * Replaced in updateMap once onDetachedFromWindow has cancelled it, so a reattached view can
     * render again.
     */
    private var drawScope: CoroutineScope = MainScope()
    private var drawingJob: Job? = null

    //是否画边缘
    private var drawBoundLines = false

    private val whiteColor = Color.parseColor("#fefefe")
    private val blackColor = Color.parseColor("#000000")

    class MapPixel(val x: Int, val y: Int, val pixelColor: Int, var drawColor: Int = 0)

    init {
        paint.style = Paint.Style.FILL
    }

    fun setScale(scale: Double) {
        this.scale = scale.toFloat()
    }

    fun setUrl(url: String) {
        mSrcPath = url
        updateMap()
    }

    private fun updateMap() {
        // runBlocking holds the calling thread until the previous job has been cancelled and
        // joined. The pixel loops stop painting once the job is cancelled, so the wait stays
        // short. Only then does a new job start, so two renders never write to the view at
        // once.
        if (!drawScope.isActive) drawScope = MainScope()
        runBlocking {
            val l = System.currentTimeMillis()
            Logger.d(TAG, "开始绘制地图")
            //取消绘制
            drawingJob?.cancelAndJoin()
            Logger.d(TAG, "绘制地图,取消无效任务耗时:${System.currentTimeMillis() - l}")

            // drawBitmap's async children belong to this job, so cancelAndJoin stops them too. An
            // exception or a null bitmap ends the job without changing the background or sending
            // onDrawCompleted.
            drawingJob = drawScope.launch(Dispatchers.IO) {
                //绘制
                val bitmap: Bitmap? = try {
                    drawBitmap(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                bitmap?.let {
                    Logger.d(TAG, "bitmap size=${it.byteCount / 1024 / 1024}MB")
                    runOnUiThread { //显示
                        background = BitmapDrawable(mContext.resources, it)
                    }
                    //通知绘图完成
                    (context as ReactContext).getJSModule(RCTEventEmitter::class.java)
                        .receiveEvent(id, "onDrawCompleted", null)
                }
            }
        }
    }

    /**
     * Cancelling the scope also cancels any running render and its pixel workers.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drawScope.cancel()
    }

    fun setWidth(width: Double) {
        mWidth = width.roundToInt()
    }

    fun setHeight(height: Double) {
        mHeight = height.roundToInt()
    }

    fun setBackColor(backColor: String) {
        mColor = Color.parseColor(backColor)
    }

    fun setBarrierColor(barrierColor: String) {
        this.barrierColor = Color.parseColor(barrierColor)
    }

    /**
     * Does not redraw; the new rooms apply at the next updateMap.
     */
    fun setRooms(rooms: ReadableArray) {
        Logger.d(TAG, "drawBitmap setRooms....")
        mBoundList = RnMapUtils.getBounds(rooms)
    }

    /**
     * Redraws only when a path is already set; with an empty path there is nothing to decode.
     */
    fun setDegree(degree: Int) {
        this.degree = degree
        if (mSrcPath.isNotEmpty()) {
            updateMap()
        }
    }

    fun setDrawBoundLines(drawBoundLines: Boolean) {
        this.drawBoundLines = drawBoundLines
    }

    /**
     * createBitmap may return the source itself, for example at 0 degrees, so the origin is
     * recycled only when a new bitmap came back.
     */
    private fun rotateBitmap(origin: Bitmap, rotate: Int): Bitmap {
        val width: Int = origin.width
        val height: Int = origin.height
        val matrix = Matrix()
        matrix.setRotate(rotate.toFloat())
        // 围绕原地进行旋转
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        if (newBM == origin) {
            return newBM
        }
        origin.recycle()
        return newBM
    }

    /**
     * 限制一下,按比例放大缩小
     */
    private fun limitScale(width: Int, height: Int) {
        // Each side is shrunk by 5% until it is at most 2000. Example: scale 3 and a 1000×500
        // image give 3000 and 1500; 3000 takes 8 steps to reach about 1990. Then min(1.99, 3)
        // truncates to 1.
        var width1 = width * scale
        var height1 = height * scale
        while (width1 > 2000f) {
            width1 *= 0.95f
        }
        while (height1 > 2000f) {
            height1 *= 0.95f
        }
        scale = min(width1 / width, height1 / height).toInt().coerceAtLeast(1).toFloat()
    }

    /**
     * Scans column by column using the row-major index i + j*width. The pair is (white, black),
     * and pixels of any other color are left out of both lists.
     */
    private fun getPixelList(bitmap: Bitmap): Pair<List<Point>, List<Point>> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        val blackList: ArrayList<Point> = ArrayList()
        val whiteList: ArrayList<Point> = ArrayList()
        for (i in 0 until bitmap.width) {
            for (j in 0 until bitmap.height) {
                val pixelColor = pixels[i + j * bitmap.width]// 该坐标位置的像素值
                if (pixelColor == blackColor) {
                    blackList.add(Point(i, j))
                } else if (pixelColor == whiteColor) {
                    whiteList.add(Point(i, j))
                }
            }
        }
        return Pair(whiteList, blackList)
    }

    /**
     * Returns null when the path is empty or missing; otherwise it returns a bitmap scale times
     * the rotated size.
     */
    internal suspend fun drawBitmap(scope: CoroutineScope): Bitmap? {
        if (mSrcPath.isEmpty() || !File(mSrcPath).exists()) {
            Logger.d(TAG, "drawBitmap bitmap not exists....")
            return null
        }
        Logger.d(TAG, "drawBitmap start.... Thread-->${Thread.currentThread().name}  角度:$degree")
        var l = System.currentTimeMillis()
        val bitmap: Bitmap = BitmapFactory.decodeFile(mSrcPath)
        val rotateBitmap = rotateBitmap(bitmap, degree)
        limitScale(rotateBitmap.width, rotateBitmap.height)
        // This Int shadows the Float field for the pixel work; the boundary lines below still read
        // the field.
        val scale = scale.toInt()
        val targetBitmap = Bitmap.createBitmap(
            rotateBitmap.width * scale,
            rotateBitmap.height * scale,
            Bitmap.Config.ARGB_8888
        )
        val pixelList = getPixelList(rotateBitmap)
        // The pixel lists hold all the data still needed, so the rotated bitmap can be freed here.
        rotateBitmap.recycle()
        //白色(空地)
        var whiteDeferred =
            pixelList.first.chunked(maxOf(pixelList.first.size / 16, 1)).map { list ->
                scope.async {
                    // Each async block paints one chunk. With 1000 white pixels the chunk size is
                    // 1000/16 = 62, which gives 17 chunks, the last holding 8.
                    val l = System.currentTimeMillis()
                    list.forEach {
                        // return@forEach skips only this pixel, so a cancelled worker still walks
                        // its chunk but paints nothing.
                        if (!scope.isActive) return@forEach
                        var isInRoom = false
                        for (wrapper in mBoundList) {
                            // The diagonal neighbour (x+1, y+1) also counts, so cells that are
                            // only partly inside a room still get its color. The first matching
                            // room in mBoundList wins.
                            if (isPointInPolygon(wrapper.points, it, scale)
                                || isPointInPolygon(wrapper.points, Point(it.x + 1, it.y + 1), scale)
                            ) {
                                setPixelColor(scale, it.x, it.y, wrapper.color, targetBitmap)
                                isInRoom = true
                                break
                            }
                        }
                        if (!isInRoom) {
                            setPixelColor(scale, it.x, it.y, mColor, targetBitmap)
                        }
                    }
                }
            }

        //黑色(障碍)
        val blackDeferred = scope.async {
            val l = System.currentTimeMillis()
            pixelList.second.forEach {
                if (scope.isActive) {
                    setPixelColor(scale, it.x, it.y, barrierColor, targetBitmap)
                }
            }
            Logger.d(TAG, "黑色区域绘制耗时:${System.currentTimeMillis() - l}")
        }
        // The white and black lists hold different source pixels, so the two groups write disjoint
        // blocks and the order of awaiting does not matter.
        blackDeferred.await()
        whiteDeferred.awaitAll()
        //画房间边界
        if (drawBoundLines) {
            // Lines are drawn after all fills so that no pixel block paints over them.
            val canvas = Canvas(targetBitmap)
            val paint = Paint()
            paint.color = Color.parseColor("#FF0000")
            paint.strokeWidth = 1f
            mBoundList.forEach {
                val points = it.points
                if (points != null) {
                    // Joins consecutive points only; no segment is drawn from the last point back
                    // to the first.
                    for (i in 0 until points.lastIndex) {
                        val x1 = points[i].x * this@MapViewGroup.scale
                        val y1 = points[i].y * this@MapViewGroup.scale
                        val x2 = points[i + 1].x * this@MapViewGroup.scale
                        val y2 = points[i + 1].y * this@MapViewGroup.scale

                        Logger.d("绘制边界", "================${x1},${y1}   ${x2},${y2}")
                        canvas.drawLine(x1, y1, x2, y2, paint)
                    }
                }
            }
        }

        val time = System.currentTimeMillis()

        Logger.d(TAG, "drawBitmap end.... 耗时:${time - l}")
        return targetBitmap
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /**
     * Even–odd ray casting: each edge that crosses the horizontal line through the point, to the
     * right of the point, flips the flag. Example: with square (0,0),(10,0),(10,10),(0,10) and
     * point (5,5), only the edge at x=10 counts, so the result is true.
     */
    fun isPointInPolygon(mPoints: List<PointF>?, point: Point, scale: Int): Boolean {
        if (mPoints.isNullOrEmpty()) return false
        val x = point.x * scale
        val y = point.y * scale
        val pgNum = mPoints.size

        var flag = false
        var i1 = 0
        var i2: Int
        while (i1 < pgNum) {
            i2 = (i1 + 1) % pgNum
            val x1 = mPoints[i1].x * scale
            val y1 = mPoints[i1].y * scale
            val x2 = mPoints[i2].x * scale
            val y2 = mPoints[i2].y * scale
            // The y test is true only when y1 and y2 lie on opposite sides of y, so y2 - y1 is
            // never zero in the division.
            if (y1 < y != y2 < y && x < (x2 - x1) * (y - y1) / (y2 - y1) + x1) {
                flag = !flag
            }
            i1++
        }
        return flag
    }

    /**
     * Fills the block starting at (x*scale, y*scale). Example: scale 2 and pixel (3,4) cover
     * columns 6–7 and rows 8–9.
     */
    internal fun setPixelColor(scale: Int, x: Int, y: Int, color: Int, bitmap: Bitmap) {
        val pixels = IntArray(scale * scale).toMutableList()
        for (i in 0 until scale) {
            for (j in 0 until scale) {
                pixels[j * scale + i] = color
            }
        }
        bitmap.setPixels(pixels.toIntArray(), 0, scale, x * scale, y * scale, scale, scale)
    }
}
