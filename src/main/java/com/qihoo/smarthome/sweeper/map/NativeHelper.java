/*
 * Bridges the map code to the NativeMapJNI library. Each instance owns a native handle from init,
 * passes it to every handle-taking native call and releases it in finalize. rasterToVector hands a
 * map to the native side as JSON and marks it new; getSmartAreaContours then regenerates smart
 * areas once per new map from the stored MapInfo before fetching them. Static helpers convert
 * between PointF lists and flat x,y float arrays for the native union, split, merge and simplify
 * routines.
 */
package com.qihoo.smarthome.sweeper.map;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.entity.MapInfo;
import com.qihoo.smarthome.sweeper.entity.SweepAreaList;

import java.util.ArrayList;
import java.util.List;

public class NativeHelper {
    private static final String TAG = "NativeHelper";

    static {
        // Runs once when the class loads, before any native method can be called.
        System.loadLibrary("NativeMapJNI");
    }

    /**
     * Native handle passed to every instance call; it comes from init and stays the same until
     * release.
     */
    private long mHandle;

    private Gson mGson = new Gson();
    private MapInfo mMapInfo;

    public NativeHelper() {
        Log.e(TAG, "new NativeHelper()");
        mHandle = init();
    }

    public NativeHelper(String path) {
        Log.e(TAG, "new NativeHelper(path=" + path + ")");
        long handle = init();
        mHandle = handle;
        setSavePath(handle, path);
    }

    public void setPath(String path) {
        setSavePath(mHandle, path);
    }

    @Override
    protected void finalize() throws Throwable {
        Log.e(TAG, "finalize()");
        try {
            // Frees the native handle; super.finalize still runs if release throws.
            release(mHandle);
        } finally {
            super.finalize();
        }
    }

    /**
     * True after a new map is loaded, which tells getSmartAreaContours to regenerate smart areas
     * once.
     */
    private boolean bNewMap = true;

    public synchronized boolean rasterToVector(MapInfo info) {
        CLog.v("rasterToVector(mapInfo=" + info + ")");
        // The info is kept for generateSmartArea even when null; later generation then returns
        // false.
        mMapInfo = info;
        bNewMap = true;
        if (info != null) {
            // The native loader takes the map serialized to JSON by Gson.
            String mapStr = mGson.toJson(info);
            long currentTime = SystemClock.elapsedRealtime();
            // 生成
            boolean bol = loadMap(mHandle, mapStr);
            Log.d(TAG, "rasterToVector cost time = " + (SystemClock.elapsedRealtime() - currentTime) + "ms");
            return bol;
        } else {
            return false;
        }
    }

    private boolean rasterToVector(int width, int height, byte[] mapData, float xMin, float yMin, float resolution) {
        CLog.v("rasterToVector(width=" + width + ", heigth=" + height + ", mapdata=" + mapData + ")");
        if (width != 0 && height != 0 && mapData != null) {
            return raster_to_vector(mHandle, width, height, mapData, mapData.length, xMin, yMin, resolution);
        }
        CLog.e("invalid clean map.");
        return false;
    }

    /**
     * Static, so every instance shares this refresh counter and it keeps counting across maps.
     */
    private static int nRefreshParam = 1;
    public synchronized boolean generateSmartArea(int refreshParam) {
        CLog.e("generateSmartArea() mMapInfo=" + mMapInfo);
        if (mMapInfo != null) {
            byte[] mapData = mMapInfo.decodeMap();
            // Undecodable data, or a width or height of 1 or less, skips the native call and
            // returns false.
            if (mapData != null && mMapInfo.getWidth() > 1 && mMapInfo.getHeight() > 1) {
                boolean result = generate_smart_area(mHandle, mMapInfo.getWidth(), mMapInfo.getHeight(),
                        mapData, mapData.length,
                        mMapInfo.getX_min(), mMapInfo.getY_min(),
                        mMapInfo.getResolution(),
                        refreshParam);
                return result;
            }
        }
        return false;
    }

    protected native long init();
    protected native void release(long handle);
    protected native boolean generate_smart_area(long handle, int width, int heigth, byte[] ap, int size, float xMin, float yMin, float resolution, int refreshParam);
    protected native boolean raster_to_vector(long handle, int width, int heigth, byte[] ap, int size, float xMin, float yMin, float resolution);
    protected native boolean loadMap(long handle, String mapStr);
    private native ContourHelper getContours(long handle, int type);
    private native void setSavePath(long handle, String path);
    private native void setSmoothContours(long handle, boolean smooth);
    private native void setClipMap(long handle, boolean clip);
    private native boolean isClipMap(long handle);

    public List<List<PointF>> getBlankContours() {
        return getContours(mHandle, 0).getContours();
    }

    public List<List<PointF>> getWallContours() {
        return getContours(mHandle, 1).getContours();
    }

    public List<List<PointF>> getBarrierContours() {
        return getContours(mHandle, 2).getContours();
    }

    public ContourHelper getSmartAreaContours(int type) {
        CLog.e("getSmartAreaContours() bNewMap=" + bNewMap + ", nRefreshParam=" + nRefreshParam +",mHandle=" + mHandle);
        // Regenerates only on the first call after a new map; later calls just fetch the existing
        // contours.
        if (bNewMap) {
            bNewMap = false;
            if (type == 1) {
                generateSmartArea(type);
            } else {
                // Type 1 takes the branch above; for any other type the counter is increased
                // first, so the first such call passes 2, the one after the next new map passes 3,
                // and so on.
                nRefreshParam = type == 1 ? 1 : (nRefreshParam + 1);
                generateSmartArea(nRefreshParam);
            }
        }
        // Fetched whether or not generation succeeded.
        return getSmartAreaContours(mHandle);
    }

    public void setNewMap(boolean newMap) {
        bNewMap = newMap;
    }

    private native ContourHelper getSmartAreaContours(long handle);

    public static float getDistanceBetween2Points(PointF a, PointF b) {
        // Example: from (0,0) to (3,4) gives 5.
        float c = (float) Math.sqrt(Math.pow(a.y - b.y, 2) + Math.pow(a.x - b.x, 2));//根据勾股定理，计算平面中某射线与x轴的垂线相交的斜边长度，即该点到顶点的距离
        return c;
    }

    public static PointF getMiddlePoint(PointF a, PointF b) {
        float xOfPointC = (a.x + b.x) / 2;
        float yOfPointC = (a.y + b.y) / 2;
        return new PointF(xOfPointC,yOfPointC);
    }

    /**
     * Round-trips through JSON: the map goes out as Gson JSON, the native reply is parsed as a
     * SweepAreaList, and a null reply yields null.
     */
    public SweepAreaList extendSmartArea(MapInfo mapInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(mapInfo);
        String str = this.extendSmartArea(json);
        CLog.e("extendSmartArea -> jsonStr=" + str);
        if (str != null) {
            return gson.fromJson(str, SweepAreaList.class);
        }
        return null;
    }

    protected native String extendSmartArea(String json);

    private native float getArea(long handle);

    public int getMapArea() {
        // Scales the native area by a fixed factor and truncates toward zero.
        return (int) (getArea(mHandle) * 1.8f);
    }

    public void setSmoothContours(boolean smooth) {
        setSmoothContours(mHandle, smooth);
    }

    public void setClipMap(boolean clip) {
        setClipMap(mHandle, clip);
    }

    public boolean isClipMap() {
        return isClipMap(mHandle);
    }

    public static native Path createPathWithSimplify(float[] points, float errorBound, boolean isClose);

    public static native int[] calcSmartAreaColorIndex(String json);

    public static Path createPathWithSimplify(List<float[]> points, float errorBound, boolean isClose) {
        int size = points.size();
        // Flattens to x1,y1,x2,y2,...; each array must hold at least two values, and any values
        // after the first two are ignored.
        float[] xys = new float[size * 2];
        int index = 0;
        for (int i = 0; i < points.size(); i++) {
            float[] s = points.get(i);
            xys[index++] = s[0];
            xys[index++] = s[1];
        }
        return createPathWithSimplify(xys, errorBound, isClose);
    }


    // points x1,y1,x2,y2....
    public static native float[] simplify(float[] points);

    public static float[] pointList2floatArray(List<PointF> points) {
        int size = points.size();
        if (size > 0) {
            float[] floats = new float[size * 2];
            int k = 0;
            for (int i = 0; i < size; i++) {
                PointF s = points.get(i);
                floats[k++] = s.x;
                floats[k++] = s.y;
            }
            return floats;
        }
        // An empty list gives an empty array, never null.
        return new float[]{};
    }

    public static List<PointF> floatArray2pointList(float[] floats) {
        int length = floats.length;
        List<PointF> points = new ArrayList<>();
        if (length > 0) {
            // Reads pairs; with an odd length the last value is dropped, so [1,2,3] yields the
            // single point (1,2).
            for (int i = 1; i < length; i+=2) {
                PointF pointF = new PointF();
                pointF.x = floats[i - 1];
                pointF.y = floats[i];
                points.add(pointF);
            }
        }
        return points;
    }

    public static native PointFList polygonUnion(float[] a, float[] b);
    public static native ContourHelper polygonSplit(float[] polygon, float x1,float y1, float x2, float y2);
    private static native int calcIntersectionPoints(float[] polygonPoints, float[] lineStart, float[] lineEnd, float[] intersection1, float[] intersection2);
    private static native int splitContour(float[] polygon, float[] start, float[] end, ContourList output);
    private static native int mergeContour(ContourList input, ContourList output);

    public static PointFList polygonUnion(List<PointF> a, List<PointF> b) {
        return polygonUnion(pointList2floatArray(a), pointList2floatArray(b));
    }

    public static ContourHelper polygonSplit(List<PointF> polygon, PointF point1, PointF point2) {
        return polygonSplit(pointList2floatArray(polygon), point1.x, point1.y, point2.x, point2.y);
    }

    // 计算直线与多边形的交点，交点写入 intersectPoint1、intersectPoint2
    public static int calcIntersectionPoints(List<PointF> points, PointF lineStart, PointF lineEnd, PointF intersectPoint1, PointF intersectPoint2) {
        // The output buffers start at (0,0), and whatever they hold after the native call is
        // copied into both result points.
        float[] point1 = {0F, 0F};
        float[] point2 = {0F, 0F};
        // The int from the native routine is returned unchanged.
        int n = calcIntersectionPoints(pointList2floatArray(points), new float[]{lineStart.x, lineStart.y}, new float[]{lineEnd.x,lineEnd.y}, point1, point2);
        intersectPoint1.x = point1[0];
        intersectPoint1.y = point1[1];
        intersectPoint2.x = point2[0];
        intersectPoint2.y = point2[1];
        return n;
    }


    public static int splitContour(List<PointF> polygon, PointF start, PointF end, List<List<PointF>> contours) {
        // The output ContourList adopts the caller's list, so native output added through it lands
        // directly in contours.
        return splitContour(pointList2floatArray(polygon), new float[]{start.x, start.y}, new float[]{end.x, end.y},
                new ContourList(contours));
    }

    public static int mergeContour(List<List<PointF>> contours, List<PointF> contourList) {
        ContourList ccs = new ContourList();
        int i = mergeContour(new ContourList(contours), ccs);
        // The result list is replaced only when the merge yields exactly one contour; otherwise it
        // is left as passed in.
        if (ccs.getContourCount() == 1) {
            contourList.clear();
            contourList.addAll(ccs.getContour(0));
        }
        return i;
    }

}
