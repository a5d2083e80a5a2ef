/*
 * Draws MPAndroidChart line data sets, thinning out the entries it draws when many x indices are
 * visible. Each draw method first calls mXBounds.set, so the inherited bounds give the visible
 * index window from min to min + range. The cubic mode builds a path in value coordinates, either
 * through chosen split indices or through every visible entry. The horizontal mode samples at a
 * fixed index stride, adds capped sets of points at the data set's y extremes and the entries of
 * offlineEntryList, then joins them with S-shaped segments. The linear mode fills the shared
 * mLineBuffer with point pairs; each path or buffer is mapped to pixels by the axis transformer
 * before it is drawn.
 */
package com.valvodor.common.util.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.valvodor.common.logger.Logger

/**
 * Line renderer that overrides the cubic, horizontal-bezier and linear drawing of
 * LineChartRenderer; offlineEntryList holds entries that drawHorizontalBezier always draws,
 * replacing any sampled entry that has the same x.
 */
class MeterLineLegendRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    val offlineEntryList: List<Entry>
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Point buffer shared by drawLinear and drawSingleLineByEntry and kept between calls; it is
     * only ever swapped for a larger array, so it never holds fewer than its first four floats.
     */
    private var mLineBuffer = FloatArray(4)
    private val mSpecialBuffer = FloatArray(4)

    /**
     * For 128 or more visible indices the curve runs only through split indices picked per group;
     * for fewer it runs through every visible entry.
     */
    override fun drawCubicBezier(dataSet: ILineDataSet) {
        mXBounds.set(mChart, dataSet)
        val curveSplitPointList = java.util.ArrayList<Int>() //曲线分割点
        val isNewLine = false
        Logger.i(TAG, "drawCubicBezier")
        var isNewLine2 = isNewLine
        val minIndex: Int = mXBounds.min
        val maxIndex = mXBounds.max
        // Group width in indices. For a range of 320 it is 10, so about 32 groups; a range of 128
        // or more always gives a width of at least 4.
        val outputCount = Math.max(mXBounds.range / 32, 1)
        // for large ranges only group anchors, local extrema and group min/max points are drawn
        if (mXBounds.range >= 128) {
            // The first index and the last-but-one visible index anchor both ends of the thinned
            // curve.
            curveSplitPointList.add(minIndex)
            curveSplitPointList.add(maxIndex -1)
            var i = minIndex + 1
            while(i<maxIndex -1) {
                // The start of each group is always kept.
                curveSplitPointList.add(i)
                var maxValue = dataSet.getEntryForIndex(i).y
                var localMaxIndex = i
                var minValue = dataSet.getEntryForIndex(i).y
                var localMinIndex = i
                var localMaxCount = 0
                var j = 0
                while (j < outputCount) {
                    val index = i + j
                    if (index >= maxIndex -1) {
                        break
                    }
                    val y0 = dataSet.getEntryForIndex(index).y
                    val y1 = dataSet.getEntryForIndex(index - 1).y
                    val y2 = dataSet.getEntryForIndex(index + 1).y
                    if (y0 > maxValue) {
                        localMaxIndex = index
                        maxValue = y0
                    }
                    if (y0 < minValue) {
                        localMinIndex = index
                        minValue = y0
                    }
                    if (y0 < y2 && y0 < y1 || y0 > y2 && y0 > y1) { // value为局部极值点
                        curveSplitPointList.add(index)
                        localMaxCount++

                        var nearbyStartIndex = j
                        // After an extremum, scans outputCount / 4 positions starting at j to
                        // widen the group's min and max. With a width of 10 it scans 2 positions,
                        // then j moves on by 1 here and by 1 below, so the next check is 2 later.
                        // Because the width is at least 4 here, j never moves backward.
                        while (nearbyStartIndex < j + outputCount / 4) {
                            if (i + nearbyStartIndex >= maxIndex -1) {
                                break
                            }
                            val yNearby = dataSet.getEntryForIndex(i + nearbyStartIndex).y
                            if (yNearby > maxValue) {
                                localMaxIndex = i + nearbyStartIndex
                                maxValue = yNearby
                            }
                            if (yNearby < minValue) {
                                localMinIndex = i + nearbyStartIndex
                                minValue = yNearby
                            }
                            nearbyStartIndex++
                        }
                        j += outputCount / 4 - 1
                    }
                    j++
                }
                // The group's lowest and highest entries are kept even if they are not strict
                // local extrema, for example flat peaks.
                curveSplitPointList.add(localMinIndex)
                curveSplitPointList.add(localMaxIndex)
                // With fewer than 4 extrema, filler indices are added at a step of outputCount /
                // (4 - localMaxCount). For a width of 10 and no extrema the step is 2, adding i+1,
                // i+3, i+5 and i+7.
                if (localMaxCount < 4) {
                    var x = 1
                    while (x < outputCount-1) {
                        if (i + x >= maxIndex) break
                        curveSplitPointList.add(i + x)
                        x += outputCount / (4 - localMaxCount)
                    }
                }
                i += outputCount
            }
            // From here on the path is drawn only through the split indices.
            isNewLine2 = true
        }
        // The HashSet drops duplicate indices, because one index can be a group start, an extremum
        // and a group min at once; the list is then ordered by entry x.
        val sectionListSet = java.util.ArrayList(HashSet(curveSplitPointList))
        sectionListSet.sortWith(Comparator { p0, p1 -> if(dataSet.getEntryForIndex(p0) != null && dataSet.getEntryForIndex(p1) != null ) dataSet.getEntryForIndex(p0).x.compareTo(dataSet.getEntryForIndex(p1).x) else -1 })
        val yDefPhase = mAnimator.phaseY
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val mBezierIntensity = dataSet.cubicIntensity
        cubicPath.reset()
        if (mXBounds.range >= 1) {
            var prevDx: Float
            var prevDy: Float
            var curDx: Float
            var curDy: Float
            var index: Int
            var curIndex = -1
            var nextIndex: Int
            if (isNewLine2) {
                val firstSplitIndex = Math.max(sectionListSet[0], 0)
                val lastSplitIndex = Math.max(sectionListSet[sectionListSet.size - 1], 0)
                // The curve starts at the entry just before the first split, and the entry before
                // that sets the first tangent; both indices are clamped to 0.
                var entryFrom = dataSet.getEntryForIndex(Math.max(firstSplitIndex - 2, 0))
                var entryTo = dataSet.getEntryForIndex(Math.max(firstSplitIndex - 1, 0))
                if (entryTo == null) return
                cubicPath.moveTo(entryTo.x, entryTo.y * yDefPhase)
                val size = sectionListSet.size - 1
                var entryPrev = entryTo
                index = 0
                while (index < size) {
                    // After the first pass entryTo already holds the entry at curIndex, so it is
                    // fetched again only when the index differs.
                    if (curIndex != sectionListSet[index]) {
                        entryTo = dataSet.getEntryForIndex(sectionListSet[index])
                    }
                    nextIndex = sectionListSet[index + 1]
                    // If the next split index is past the last entry, the current one is reused,
                    // so the tangent gets no entry out of range.
                    curIndex = if (nextIndex < dataSet.entryCount) sectionListSet[index + 1] else sectionListSet[index]
                    val nextEntry = dataSet.getEntryForIndex(curIndex)
                    val curX = entryTo.x
                    val preX = entryFrom.x
                    val deltaXPreToCur = curX - preX
                    val deltaXPreToCurScale = deltaXPreToCur * mBezierIntensity
                    val curY = entryTo.y
                    val preY = entryFrom.y
                    val deltaYPreToCur = curY - preY
                    val deltaYPreToCurScale = deltaYPreToCur * mBezierIntensity
                    val prevX = entryPrev.x
                    val nextX = nextEntry.x
                    val deltaXPrevToNext = nextX - prevX
                    val deltaXPrevToNextScale = deltaXPrevToNext * mBezierIntensity
                    val prevY = entryPrev.y
                    val nextY = nextEntry.y
                    val deltaYPrevToNext = nextY - prevY
                    val deltaYPrevToNextScale = deltaYPrevToNext * mBezierIntensity
                    // Same control-point rule as the else branch. The first point moves entryPrev
                    // forward by intensity times (entryTo − entryFrom); the second moves entryTo
                    // back by intensity times (nextEntry − entryPrev). Each pass ends at the split
                    // at index, and the following split only sets the tangent.
                    cubicPath.cubicTo(entryPrev.x + deltaXPreToCurScale, (entryPrev.y + deltaYPreToCurScale) * yDefPhase, entryTo.x - deltaXPrevToNextScale, (entryTo.y - deltaYPrevToNextScale) * yDefPhase, entryTo.x, entryTo.y * yDefPhase)
                    entryFrom = entryPrev
                    entryPrev = entryTo
                    entryTo = nextEntry
                    index++
                }
            } else {
                // Without thinning, the path starts at the entry at mXBounds.min, and one segment
                // is added for each index up to min + range.
                val firstCount = mXBounds.min + 1
                var entryFrom = dataSet.getEntryForIndex(Math.max(firstCount - 2, 0))
                var entryTo = dataSet.getEntryForIndex(Math.max(firstCount - 1, 0))
                if (entryTo == null) {
                    return
                }
                cubicPath.moveTo(entryTo.x, entryTo.y * yDefPhase)
                var lastCount = mXBounds.min + 1
                nextIndex = mXBounds.range + mXBounds.min
                if (lastCount <= nextIndex) {
                    var entryPrev = entryTo
                    while (true) {
                        if (curIndex != lastCount) {
                            entryTo = dataSet.getEntryForIndex(lastCount)
                        }
                        val nextIndexCount = lastCount + 1
                        curIndex = if (nextIndexCount < dataSet.entryCount) nextIndexCount else lastCount
                        val nextEntry2 = dataSet.getEntryForIndex(curIndex)
                        prevDx = (entryTo.x - entryFrom.x) * mBezierIntensity
                        prevDy = (entryTo.y - entryFrom.y) * mBezierIntensity
                        curDx = (nextEntry2.x - entryPrev.x) * mBezierIntensity
                        curDy = (nextEntry2.y - entryPrev.y) * mBezierIntensity
                        cubicPath.cubicTo(entryPrev.x + prevDx, (entryPrev.y + prevDy) * yDefPhase, entryTo.x - curDx, (entryTo.y - curDy) * yDefPhase, entryTo.x, entryTo.y * yDefPhase)
                        // Stops once the segment ending at the last visible index is drawn.
                        if (lastCount == nextIndex) {
                            break
                        }
                        lastCount = nextIndexCount
                        entryFrom = entryPrev
                        entryPrev = entryTo
                        entryTo = nextEntry2
                    }
                }
            }
        }
        // The fill gets its own copy of the path, because the stroke path is converted to pixels
        // in place below.
        if (dataSet.isDrawFilledEnabled) {
            cubicFillPath.reset()
            cubicFillPath.addPath(cubicPath)
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds)
        }
        mRenderPaint.color = dataSet.color
        mRenderPaint.style = Paint.Style.STROKE
        trans.pathValueToPixel(cubicPath)
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint)
        // Clears any path effect so later drawing with the shared paint is plain.
        mRenderPaint.pathEffect = null
    }

    /**
     * Draws a thinned path in which each segment leaves one point flat, turns at the middle x and
     * reaches the next point flat.
     */
    override fun drawHorizontalBezier(dataSet: ILineDataSet) {
        val phaseY = mAnimator.phaseY
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mXBounds.set(mChart, dataSet)
        cubicPath.reset()
        if (mXBounds.range >= 1) {
            val shortsort = mutableListOf<Entry>()
            val longsort = mutableListOf<Entry>()
            val tmpsort = mutableListOf<Entry>()
            // Sampling stride. For a range of 1280 it is 10, so every tenth index is kept; ranges
            // under 256 keep every index.
            val realxBounds = Math.max(mXBounds.range/128, 1)
            val startEntry = dataSet.getEntryForIndex(mXBounds.min)
            shortsort.add(startEntry)
            for (j in mXBounds.min + 1..mXBounds.range + mXBounds.min) {
                val cur :Entry = dataSet.getEntryForIndex(j)
                // The modulo uses the absolute index, so samples fall on the same entries wherever
                // the window starts.
                if(j%realxBounds == 0) {
                    shortsort.add(cur)
                    continue
                }
                // Exact matches against the y extremes of the whole data set, not of the visible
                // range, go to their own lists so peaks and troughs off the stride are still
                // drawn.
                if (cur.y == dataSet.yMin ) {
                    longsort.add(cur)
                }else if(cur.y == dataSet.yMax){
                    tmpsort.add(cur)
                }else if(j == mXBounds.range + mXBounds.min){
                    shortsort.add(cur)
                }
            }
            // min and max points are thinned out to about 25 evenly spaced ones each
            val longSize = longsort.size
            if (longSize <= 25) {
                shortsort.addAll(longsort)
            } else {
                // Thins to about 25 points. For 100 entries the step is 4.0, giving k = 0, 4, …,
                // 96. For 26 entries the step is 1.04, so 25 are kept.
                val step = longSize * 1.0F / 25
                var k = 0
                var n = 0
                while (k < longSize) {
                    shortsort.add(longsort[k])
                    n++
                    k = (n * step).toInt()
                }
            }
            val tmpSize = tmpsort.size
            if (tmpSize <= 25) {
                shortsort.addAll(tmpsort)
            } else {
                // For 30 entries the step is 1.2 and k runs 0, 1, 2, 3, 4, 6, 7, …, so 25 are kept
                // and indices 5, 11, 17, 23 and 29 are skipped.
                val step = tmpSize * 1.0F / 25
                var k = 0
                var n = 0
                while (k < tmpSize) {
                    shortsort.add(tmpsort[k])
                    n++
                    k = (n * step).toInt()
                }
            }
            // With more than two samples, sampled entries that share an x with an offline entry
            // are removed, then every offline entry is added, including any outside the visible
            // range.
            if (shortsort.size > 2) {
                shortsort.removeAll { p0 -> offlineEntryList.any { p0.x == it.x } }
                shortsort.addAll(offlineEntryList)
            }
            if (shortsort.size > 1) shortsort.sortBy { it.x }
            // sortBy is stable, so for entries with the same x the one earliest in shortsort is
            // kept.
            val tmp = shortsort.distinctBy { it.x }
            var cout = 0
            var prev :Entry?= null
            for (cur in tmp) {
                if (prev == null) {
                    cubicPath.moveTo(cur.x, cur.y * phaseY)
                } else {
                    cout++
                    val lenght = cur.x - prev.x
                    val fx = prev.x + lenght / 2
                    // Both control points sit at the middle x. The first keeps prev's y and the
                    // second takes cur's y, giving a level-then-turn segment.
                    cubicPath.cubicTo(fx, prev.y * phaseY, fx, cur.y * phaseY, cur.x, cur.y * phaseY)
                }
                prev = cur
            }
            // Compares the data set's extremes with those of the whole chart data, and the entry
            // count with the number of segments drawn.
            Logger.d(TAG, "dataSet min:${dataSet.yMin}--max:${dataSet.yMax}--chart min:${mChart.data.yMin}--max:${mChart.data.yMax}")
            Logger.d(TAG, "dataSet count:${dataSet.entryCount}--draw count:$cout")
        }

        if (dataSet.isDrawFilledEnabled) {
            cubicFillPath.reset()
            cubicFillPath.addPath(cubicPath)
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds)
        }
        mRenderPaint.color = dataSet.color
        mRenderPaint.style = Paint.Style.STROKE
        trans.pathValueToPixel(cubicPath)
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint)
        mRenderPaint.pathEffect = null
    }

    /**
     * Draws straight or stepped segments from each entry to the next across the visible window.
     */
    override fun drawLinear(c: Canvas, dataSet: ILineDataSet) {
        mXBounds.set(mChart, dataSet)
        val curveSplitPointList = java.util.ArrayList<Int>(130) //曲线分割点
        var minIndex: Int = mXBounds.min
        var maxIndex = mXBounds.max
        val outputCount = Math.max(mXBounds.range / 32, 1)
        // Picks split indices with the same grouping and extremum rules as drawCubicBezier.
        if (mXBounds.range >= 128) {
            curveSplitPointList.add(minIndex)
            curveSplitPointList.add(maxIndex -1)
            var i = minIndex + 1
            while(i<maxIndex -1) {
                curveSplitPointList.add(i)
                var maxValue = dataSet.getEntryForIndex(i).y
                var localMaxIndex = i
                var minValue = dataSet.getEntryForIndex(i).y
                var localMinIndex = i
                var localMaxCount = 0
                var j = 0
                while (j < outputCount) {
                    val index = i + j
                    if (index >= maxIndex -1) {
                        break
                    }
                    val y0 = dataSet.getEntryForIndex(index).y
                    val y1 = dataSet.getEntryForIndex(index - 1).y
                    val y2 = dataSet.getEntryForIndex(index + 1).y
                    if (y0 > maxValue) {
                        localMaxIndex = index
                        maxValue = y0
                    }
                    if (y0 < minValue) {
                        localMinIndex = index
                        minValue = y0
                    }
                    if (y0 < y2 && y0 < y1 || y0 > y2 && y0 > y1) { // value为局部极值点
                        curveSplitPointList.add(index)
                        localMaxCount++

                        //寻找附近可能更大的极值点
                        var nearbyStartIndex = j
                        while (nearbyStartIndex < j + outputCount / 4) {
                            if (i + nearbyStartIndex >= maxIndex -1) {
                                break
                            }
                            val yNearby = dataSet.getEntryForIndex(i + nearbyStartIndex).y
                            if (yNearby > maxValue) {
                                localMaxIndex = i + nearbyStartIndex
                                maxValue = yNearby
                            }
                            if (yNearby < minValue) {
                                localMinIndex = i + nearbyStartIndex
                                minValue = yNearby
                            }
                            nearbyStartIndex++
                        }
                        j += outputCount / 4 - 1
                    }
                    j++
                }
                //将最大值和最小值
                curveSplitPointList.add(localMinIndex)
                curveSplitPointList.add(localMaxIndex)
                if (localMaxCount < 4) {
                    var x = 1
                    while (x < outputCount-1) {
                        if (i + x >= maxIndex) break
                        curveSplitPointList.add(i + x)
                        x += outputCount / (4 - localMaxCount)
                    }
                }
                i += outputCount
            }
        }

        java.util.ArrayList(HashSet(curveSplitPointList)).sortWith(Comparator { p0, p1 -> if(dataSet.getEntryForIndex(p0) != null && dataSet.getEntryForIndex(p1) != null ) dataSet.getEntryForIndex(p0).x.compareTo(dataSet.getEntryForIndex(p1).x) else -1 })
        val entryCount = dataSet.entryCount
        val isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled
        // Each entry pair makes one segment of 2 points, or when stepped two segments of 4 points:
        // flat, then vertical.
        val pointsPerEntryPair = if (isDrawSteppedEnabled) 4 else 2
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val phaseY = mAnimator.phaseY

        mRenderPaint.style = Paint.Style.STROKE
        // if the data-set is dashed, draw on bitmap-canvas
        var lineCanvas: Canvas? = null
        // Dashed lines go to the base class bitmap canvas; other lines go straight to the given
        // canvas.
        lineCanvas = if (dataSet.isDashedLineEnabled) {
            mBitmapCanvas
        } else {
            c
        }
        if (dataSet.isDrawFilledEnabled && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds)
        }
        // The buffer must hold 2 floats per point for every entry. For 100 entries, not stepped,
        // the need is 400 floats, so a smaller buffer is replaced with 800.
        if (mLineBuffer.size <= pointsPerEntryPair * 2) {
            mLineBuffer = FloatArray(pointsPerEntryPair * 4)
        }
        if (mLineBuffer.size < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) { //此处计算预留绘制空间，不能随意乘 2
            mLineBuffer = FloatArray(Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4)
        }

        if (dataSet.getEntryForIndex(mXBounds.min) != null) {
            var index = 0
            var j = mXBounds.min
            while (j <= mXBounds.range + mXBounds.min) {
                // Each step pairs entry j−1 with entry j. At j == 0 entry 0 is paired with itself,
                // and when min is above 0 the first segment starts one entry left of the window.
                val entry: Entry? = dataSet.getEntryForIndex(if (j == 0) 0 else j - 1)
                val entryNext: Entry? = dataSet.getEntryForIndex(j)

                if (entry != null && entryNext != null) {
                    mLineBuffer[index++] = entry.x
                    mLineBuffer[index++] = entry.y * phaseY
                    // The stepped form writes (entry.x, entry.y), (next.x, entry.y), (next.x,
                    // entry.y), (next.x, next.y): a flat segment and then a vertical one.
                    if (isDrawSteppedEnabled) {
                        mLineBuffer[index++] = entryNext.x
                        mLineBuffer[index++] = entry.y * phaseY
                        mLineBuffer[index++] = entryNext.x
                        mLineBuffer[index++] = entry.y * phaseY
                    }
                    mLineBuffer[index++] = entryNext.x
                    mLineBuffer[index++] = entryNext.y * phaseY
                }
                j++
            }

            if (index > 0) {
                trans.pointValuesToPixel(mLineBuffer)
                // Number of floats to draw: (range + 1) pairs times points per pair times 2
                // coordinates, the same amount the loop writes when every entry is present.
                val size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2
                mRenderPaint.color = dataSet.color
                lineCanvas!!.drawLines(mLineBuffer, 0, size, mRenderPaint)
            }
        }
        mRenderPaint.pathEffect = null
    }

    /**
     * Writes one segment into the first four floats of the shared buffer, converts the buffer to
     * pixels and draws just those four floats on the given canvas.
     */
    private fun drawSingleLineByEntry(
        canvas: Canvas, e1: Entry, e2: Entry,
        phaseY: Float, color: Int, trans: Transformer
    ) {
        mLineBuffer[0] = e1.x
        mLineBuffer[1] = e1.y * phaseY
        mLineBuffer[2] = e2.x
        mLineBuffer[3] = e2.y * phaseY
        trans.pointValuesToPixel(mLineBuffer)
        mRenderPaint.color = color
        canvas.drawLines(mLineBuffer, 0, 4, mRenderPaint)
    }

    companion object {
        private const val TAG = "MeterDataRecover"
    }
}
