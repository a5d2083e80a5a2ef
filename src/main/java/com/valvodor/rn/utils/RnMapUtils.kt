/*
 * Turns map data passed over the React Native bridge into Android geometry. getBounds walks a
 * rooms array, parses each room's "color" string and hands the room to getRoomBounds, which reads
 * its "geometry" array of [x, y] pairs as float vertices. getTrackList reads a snapshot's
 * "geometry" as an array of segments, each an array of [x, y] pairs, and rounds them to integer
 * points.
 */
package com.valvodor.rn.utils

import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import kotlin.math.roundToInt

object RnMapUtils {
    fun getBounds(rooms: ReadableArray?): ArrayList<RoomWrapper> {
        // Null or empty input yields a fresh empty list rather than null.
        if (rooms == null || rooms.size() <= 0) {
            return arrayListOf()
        }
        val arrayList = arrayListOf<RoomWrapper>()
        val count = rooms.size()
        for (i in 0 until count) {
            val room = rooms.getMap(i)

            val points = getRoomBounds(room!!)
            // A room without a "color" entry gets color 0.
            arrayList.add(
                RoomWrapper(
                    room.getString("color")?.let { Color.parseColor(it) } ?: 0, points
                )
            )
        }
        return arrayList
    }

    /**
     * 获取轨迹点列表
     * @param data 当前地图快照
     * @return 不同段的轨迹元组
     */
    fun getTrackList(data: ReadableMap): List<List<Point>>{
        val tracks = mutableListOf<List<Point>>()
        val tracksArray = data.getArray("geometry")
        val segmentCount = tracksArray?.size() ?: 0
        for (segmentId in 0 until segmentCount) {
            val segmentTracks = tracksArray?.getArray(segmentId)
            val segmentTrackPoints = mutableListOf<Point>()

            val pointsCount = segmentTracks!!.size()
            for (pointIndex in 0 until pointsCount) {
                val point = segmentTracks.getArray(pointIndex)
                // Coordinates are rounded, not truncated: the pair [12.6, 3.4] becomes Point(13,
                // 3).
                val x = point.getDouble(0).roundToInt()
                val y = point.getDouble(1).roundToInt()
                val trackPoint = Point(x, y)
                segmentTrackPoints.add(trackPoint)
            }
            tracks.add(segmentTrackPoints)
        }
        return tracks
    }

    /**
     * 获取当前房间的顶点列表
     * @param data 当前房间数据
     * @return 房间的顶点列表
     */
    fun getRoomBounds(data: ReadableMap): List<PointF>{
        val points = data.getArray("geometry")
        // A room with no "geometry" array gives zero vertices and an empty list.
        val count = points?.size() ?: 0
        val pList = arrayListOf<PointF>()
        for (i in 0 until count) {
            val pd = points?.getArray(i)
            // A missing pair becomes a vertex at (0, 0), so the list keeps one entry per array
            // element.
            val x = pd?.getDouble(0)?.toFloat() ?: 0f
            val y = pd?.getDouble(1)?.toFloat() ?: 0f
            val point = PointF(x, y)
            pList.add(point)
        }
        return pList
    }
}
