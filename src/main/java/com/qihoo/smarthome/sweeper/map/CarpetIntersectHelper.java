/*
 * Works out which smart areas (carpets) overlap which rooms, then uses that mapping to hide or
 * re-show carpets as room carpets are added or removed. initOriData must run first: it tests every
 * carpet against every room polygon with getAreaIntersectStatus and fills two mirrored
 * SparseArrays, one keyed by room id and one by area id. The add and remove methods read those
 * maps and report visibility changes through IShowHideCallback, which must be set beforehand or
 * they do nothing. The geometry helpers test circles by centre containment and edge distance, and
 * polygons by vertex containment and a native polygon union.
 */
package com.qihoo.smarthome.sweeper.map;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.entity.SweepArea;

import java.util.ArrayList;
import java.util.List;

public class CarpetIntersectHelper {
    private static final String TAG = "MapView";

    /**
     * Maps a room id to the ids of the carpets overlapping it; no list holds duplicates, and the
     * map is the exact reverse of areaIdToRoomIdList.
     */
    private SparseArray<List<Integer>> roomIdToAreaIdList = new SparseArray<>();
    private SparseArray<List<Integer>> areaIdToRoomIdList = new SparseArray<>();

    /**
     * Returns the live map, which is cleared and refilled in place, so callers see later rebuilds.
     */
    public SparseArray<List<Integer>> getRoomIdToAreaIdList() {
        return roomIdToAreaIdList;
    }

    public SparseArray<List<Integer>> getAreaIdToRoomIdList() {
        return areaIdToRoomIdList;
    }


    public void initOriData(List<SweepArea> smartAreaList, List<SweepArea> roomAreaList) {
        // A null list leaves both maps as they were instead of clearing them.
        if (smartAreaList == null || roomAreaList == null) {
            return;
        }

        // Cleared in place so the objects handed out by the getters stay the same across rebuilds.
        roomIdToAreaIdList.clear();
        areaIdToRoomIdList.clear();

        for (SweepArea room : roomAreaList) {
            List<PointF> targetPoints = room.getPolygon();
            for (SweepArea carpet : smartAreaList) {
                // Example: if room 3 overlaps carpets 10 and 11, the maps end as {3:[10,11]} and
                // {10:[3], 11:[3]}.
                boolean isIntersect = getAreaIntersectStatus(carpet, targetPoints);

                if (isIntersect) {
                    List<Integer> areaIdList = roomIdToAreaIdList.get(room.getId());
                    if (areaIdList == null) {
                        areaIdList = new ArrayList<>();
                        roomIdToAreaIdList.put(room.getId(), areaIdList);
                    }

                    // Without this check, duplicate carpet ids in the input would be listed twice.
                    if (!areaIdList.contains(carpet.getId())) {
                        areaIdList.add(carpet.getId());
                    }

                    List<Integer> roomIdList = areaIdToRoomIdList.get(carpet.getId());
                    if (roomIdList == null) {
                        roomIdList = new ArrayList<>();
                        areaIdToRoomIdList.put(carpet.getId(), roomIdList);
                    }

                    if (!roomIdList.contains(room.getId())) {
                        roomIdList.add(room.getId());
                    }
                }
            }
        }

        Log.d(TAG, "onLoadMapComplete roomIdToAreaIdList=" + roomIdToAreaIdList);
        Log.d(TAG, "onLoadMapComplete areaIdToRoomIdList=" + areaIdToRoomIdList);
    }


    // 添加房间地毯时隐藏房间内的小区域
    public void addRoomCarpetHideSmallCarpet(int id) {
        // Without a callback, or for a room with no overlapping carpets, nothing is hidden.
        if (mShowHideCallback != null) {
            if (roomIdToAreaIdList != null && roomIdToAreaIdList.size() > 0) {
                List<Integer> areaIdList = roomIdToAreaIdList.get(id);
                if (areaIdList != null && areaIdList.size() > 0) {
                    for (Integer areaId : areaIdList) {
                        mShowHideCallback.carpetActive(areaId, false);
                    }
                }
            }
        }
    }

    // 删除房间显示小面积的智能区域
    public void removeRoomCarpetShowSmallCarpet(int id) {
        if (mShowHideCallback != null) {
            if (roomIdToAreaIdList != null && areaIdToRoomIdList != null) {
                List<Integer> areaIdList = roomIdToAreaIdList.get(id);
                if (areaIdList != null && areaIdList.size() > 0) {
                    // 删除房间后 查询当前智能区域是否可显示

                    for (Integer areaId : areaIdList) {
                        // For each carpet in the removed room, look for another room it overlaps
                        // for which the callback returns something other than -1; finding one
                        // keeps the carpet hidden. Example: carpet 10 overlaps rooms 3 and 4;
                        // removing room 3 re-activates carpet 10 only if getAreaIdByRoomId(4)
                        // returns -1.
                        int outRoomId = -1;
                        if (areaIdToRoomIdList != null) {
                            List<Integer> roomIdList = areaIdToRoomIdList.get(areaId);
                            if (roomIdList != null) {
                                for (Integer roomId : roomIdList) {
                                    // The room being removed is skipped, so its own entry never
                                    // keeps the carpet hidden.
                                    if (id != roomId) {
                                        int temp = mShowHideCallback.getAreaIdByRoomId(roomId);
                                        if (temp != -1) {
                                            outRoomId = temp;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (outRoomId == -1) {
                            mShowHideCallback.carpetActive(areaId, true);
                        }
                    }

                }
            }
        }
    }


    /**
     * Receives the visibility changes; while it is null, both the add and remove methods return
     * without effect.
     */
    public IShowHideCallback mShowHideCallback;

    public void setShowHideCallback(IShowHideCallback callback) {
        mShowHideCallback = callback;
    }

    public interface IShowHideCallback {
        void carpetActive(int areaId, boolean isActive);

        /**
         * The code treats -1 as meaning the room has none; any other value counts as present.
         */
        int getAreaIdByRoomId(int roomId);
    }


    /**
     * Picks the test from the area's active string. Circle kinds are tested against the room
     * polygon directly. Plain polygon kinds, and poly kinds not tied to a room (relative room -1),
     * are tested by containment and then union. Any other value counts as not intersecting.
     */
    public static boolean getAreaIntersectStatus(SweepArea sweepArea, List<PointF> points) {
        if (TextUtils.equals(sweepArea.getActive(), "normal_circle")
                || TextUtils.equals(sweepArea.getActive(), "depth_circle")
        ) {
            ShapeCircle circle = sweepArea.getShapeCircle();
            // The room needs at least two points to form an edge for the distance test.
            if (circle == null || points == null || points.size() < 2) {
                return false;
            }

            boolean ret = false;
            Path sourcePath = new Path();

            PointF pp = points.get(0);
            sourcePath.moveTo(pp.x, pp.y);
            for (int i = 1; i < points.size(); i++) {
                pp = points.get(i);
                sourcePath.lineTo(pp.x, pp.y);
            }
            sourcePath.close();

            // A centre inside the room means overlap, whatever the radius.
            if (checkPathContains(sourcePath, circle.getPointX(), circle.getPointY())) {
                return true;
            }

            sourcePath.reset();

            // The edges tested join point i to the next point, including the closing edge from
            // the last point back to the first.
            for (int i = 0; i < points.size(); i++) {
                PointF line1Pp = points.get(i);
                PointF line2Pp = points.get((i + 1) % points.size());
                // All coordinates are truncated to int before the distance is computed.
                double distance = Math.abs(pointToLine((int) circle.getPointX(), (int) circle.getPointY(),
                        (int) line1Pp.x, (int) line1Pp.y,
                        (int) line2Pp.x, (int) line2Pp.y));
                // The circle overlaps when any edge lies within its radius; the sign of the radius
                // is ignored.
                if (distance <= Math.abs(circle.getRadius())) {
                    return true;
                }
            }

            return ret;
        } else if (TextUtils.equals(sweepArea.getActive(), "normal")
                || TextUtils.equals(sweepArea.getActive(), "depth")
                || (TextUtils.equals(sweepArea.getActive(), "normal_poly") && sweepArea.getRelativeRoom() == -1)
                || (TextUtils.equals(sweepArea.getActive(), "depth_poly") && sweepArea.getRelativeRoom() == -1)
        ) {
            List<PointF> points2 = sweepArea.getPolygon();

            Log.d(TAG, "getAreaIntersectStatus active=" + sweepArea.getActive());

            // An empty polygon on either side cannot overlap.
            if (points2 == null || points2.size() <= 0) {
                return false;
            }

            if (points == null || points.size() <= 0) {
                return false;
            }

            Path sourcePath = new Path();

            PointF pp = points.get(0);
            sourcePath.moveTo(pp.x, pp.y);
            for (int i = 1; i < points.size(); i++) {
                PointF pp2 = points.get(i);
                sourcePath.lineTo(pp2.x, pp2.y);
            }
            sourcePath.close();

            boolean isIntersect = false;
            // Quick test: any carpet vertex inside the room polygon counts as overlap.
            for (int i = 0; i < points2.size(); i++) {
                PointF pp2 = points2.get(i);
                if (checkPathContains(sourcePath, pp2.x, pp2.y)) {
                    isIntersect = true;
                    break;
                }
            }
            sourcePath.reset();

            if (isIntersect) {
                return isIntersect;
            }

            // If no vertex lies inside, the native union decides: any non-empty point list counts
            // as overlap, and a null or empty result counts as none.
            PointFList pointFList = NativeHelper.polygonUnion(points2, points);
            Log.d(TAG, "getAreaIntersectStatus pointFList=" + pointFList);
            if (pointFList != null) {
                if (pointFList.getPoints() != null && pointFList.getPoints().size() > 0) {
                    isIntersect = true;
                }
            }

            return isIntersect;
        }

        return false;
    }


    // 点P到直线AB的距离

    /**
     * 点到直线的距离
     *
     * @param point_X point_Y : 直线外一点P的坐标
     * @param line_X1 line_Y1 : 直线AB的第一个点坐标
     * @param line_X2 line_Y2 : 直线AB的第二个点坐标
     * @return 点P到线段AB的距离
     */
    public static double pointToLine(int point_X, int point_Y,
                                     int line_X1, int line_Y1,
                                     int line_X2, int line_Y2) {

        double space = 0;
        double a, b, c;

        // a, b and c are the triangle sides AB, PA and PB; the branches below find the nearest
        // point of the segment from them.
        a = lineSpace(line_X1, line_Y1, line_X2, line_Y2);// 线段AB的长度
        b = lineSpace(point_X, point_Y, line_X1, line_Y1);// 点P到A点的长度
        c = lineSpace(point_X, point_Y, line_X2, line_Y2);// 点P到B点的长度

        double double_c = c;
        double double_b = b;

        // P lies on the segment when the two side lengths add up exactly to AB.
        if (double_c + double_b == a) {// 如果P到A、B的长度等于AB长度，说明点P在AB直线上
            return 0;
        }

        if (a <= 0.000001) {// 如果AB的长度等于0
            return b;
        }

        // The angle at A is right or obtuse, so A is the nearest point of the segment and the
        // distance is PA.
        if (double_c * double_c >= a * a + b * b) {
            return b;
        }

        // Likewise at B, giving PB.
        if (double_b * double_b >= a * a + double_c * double_c) {
            return c;
        }

        double p = (a + b + c) / 2;// 半周长
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));// 海伦公式求面积
        // The height is twice the area divided by the base. Example: P(0,3), A(-4,0), B(4,0) gives
        // a=8, b=c=5, p=9, s=sqrt(9*1*4*4)=12, and distance 24/8=3.
        space = 2 * s / a;// 返回点P到线段AB的距离

        return space;
    }

    /**
     * 两点间的距离
     */
    public static double lineSpace(int x1, int y1, int x2, int y2) {
        double lineSpace = 0;
        // The squares are summed in int arithmetic before the square root.
        lineSpace = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        return lineSpace;
    }


    public static boolean checkPathContains(Path sourcePath, float x, float y) {
        if (sourcePath != null) {
            RectF r = new RectF();
            // Region.setPath needs a clip region, so the path's float bounds are computed and
            // truncated to int for it.
            sourcePath.computeBounds(r, true);

            Region region = new Region();
            region.setPath(sourcePath, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));

            // The point is truncated to int, so containment is tested on the integer grid.
            return region.contains((int) x, (int) y);
        } else {
            return false;
        }
    }
}
