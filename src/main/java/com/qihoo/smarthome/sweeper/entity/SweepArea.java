/*
 * Models one map area as exchanged with the device: an id, a base64 name, type strings, either a
 * vertex list or a circle, and per-area cleaning settings. The geometry setters (setRectF,
 * setPolygon, setShapeCircle, Builder.setPoints) round float coordinates to whole map units.
 * getRectF and getPoints turn vertexs back into float bounds or points. The Builder writes into
 * one SweepArea and build returns that same object, so further Builder calls after build still
 * change the returned area. getLargeZoneArea and the K7 getters only derive values from the stored
 * fields.
 */
package com.qihoo.smarthome.sweeper.entity;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One area of the map: a room, a zone to clean, a no-go zone ("forbid"), a virtual wall ("line")
 * or a carpet. Rectangles, polygons and rooms keep their outline in vertexs (map units, x/y
 * pairs); circles keep theirs in shapeCircle. The name is held base64-encoded, as the device sends
 * it.
 */
public class SweepArea implements Serializable {

    /** 大地毯的面积下限（地图单位为毫米，4 平方米） */
    private static final float LARGE_ZONE_AREA = 4_000_000f;

    private int id;
    private String name;
    private String active;
    public String tag;
    private String mode;
    private String forbidType;
    private String cacheType;
    /**
     * Each element is an {x, y} pair; getRectF, getPoints, getLargeZoneArea and toString read
     * xy[0] and xy[1].
     */
    private List<int[]> vertexs;
    private ShapeCircle shapeCircle;
    /**
     * Defaults to -1, so an area reads -1 here until setRelativeRoom is called.
     */
    private int relativeRoom = -1;
    private String windMode;
    private int waterPump;
    private int cleanTimes;
    private int material;
    private String roomType;

    public SweepArea() {
    }

    /**
     * Keeps the caller's list itself, and takes name as already-encoded base64 text, unlike
     * setBase64Name.
     */
    public SweepArea(String name, int id, List<int[]> vertexs) {
        this.name = name;
        this.id = id;
        this.vertexs = vertexs;
    }

    public static class Builder {
        /**
         * The one instance every Builder setter writes into; build hands it out as is.
         */
        private final SweepArea area = new SweepArea();

        public Builder setBase64Name(String title) {
            area.setBase64Name(title);
            return this;
        }

        public Builder setPoints(List<PointF> points) {
            // Each point is rounded, e.g. (10.4, 10.6) becomes {10, 11}; a null list leaves
            // vertexs null.
            area.vertexs = toVertexs(points);
            return this;
        }

        public SweepArea build() {
            return area;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The name as stored: base64 text. */
    public String getBase64Name() {
        return name;
    }

    public String getName() {
        // The stored base64 text is handed to Utils.getRoomTitle to produce the readable title.
        return Utils.getRoomTitle(name);
    }

    /** Takes a readable title and stores it base64-encoded. */
    public void setBase64Name(String title) {
        this.name = Utils.toBase64(title);
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getForbidType() {
        return forbidType;
    }

    public void setForbidType(String forbidType) {
        this.forbidType = forbidType;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public List<int[]> getVertexs() {
        return vertexs;
    }

    public ShapeCircle getShapeCircle() {
        return shapeCircle;
    }

    /** Stores the circle inscribed in rect. */
    public void setShapeCircle(RectF rect) {
        // Copying and sorting first keeps an inverted rect from giving a negative size. The radius
        // is half the shorter side, e.g. 0,0–400,200 gives centre (200, 100) and radius 100.
        RectF r = new RectF(rect);
        r.sort();
        shapeCircle = new ShapeCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2f);
    }

    /** The bounds of the outline, or null without one. */
    public RectF getRectF() {
        if (vertexs == null || vertexs.isEmpty()) {
            return null;
        }
        // The first vertex seeds a zero-size rect at that point and union widens it for each
        // further vertex, e.g. (0,0), (50,20), (10,80) gives 0,0–50,80.
        RectF rect = null;
        for (int[] xy : vertexs) {
            if (rect == null) {
                rect = new RectF(xy[0], xy[1], xy[0], xy[1]);
            } else {
                rect.union(xy[0], xy[1]);
            }
        }
        return rect;
    }

    /** Stores rect as its four corners, clockwise from the top left. */
    public void setRectF(RectF rect) {
        // Sorting first keeps the corner order the same even when the given rect is inverted.
        RectF r = new RectF(rect);
        r.sort();
        vertexs = new ArrayList<>(Arrays.asList(
                new int[]{Math.round(r.left), Math.round(r.top)},
                new int[]{Math.round(r.right), Math.round(r.top)},
                new int[]{Math.round(r.right), Math.round(r.bottom)},
                new int[]{Math.round(r.left), Math.round(r.bottom)}));
    }

    public List<PointF> getPolygon() {
        return getPoints();
    }

    /** Stores an outline given as x1, y1, x2, y2 … */
    public void setPolygon(float[] points) {
        // A null array clears the outline.
        if (points == null) {
            vertexs = null;
            return;
        }
        List<int[]> list = new ArrayList<>();
        // Starting at 1 and stepping by 2 takes only complete pairs, so an odd trailing value is
        // dropped; e.g. {1, 2, 3, 4, 5} yields {1, 2} and {3, 4}.
        for (int i = 1; i < points.length; i += 2) {
            list.add(new int[]{Math.round(points[i - 1]), Math.round(points[i])});
        }
        vertexs = list;
    }

    /** The outline as points, or null without one. */
    public List<PointF> getPoints() {
        // Builds new PointF objects on each call, so edits to the result do not reach vertexs.
        if (vertexs == null) {
            return null;
        }
        List<PointF> points = new ArrayList<>();
        for (int[] xy : vertexs) {
            points.add(new PointF(xy[0], xy[1]));
        }
        return points;
    }

    private static List<int[]> toVertexs(List<PointF> points) {
        if (points == null) {
            return null;
        }
        List<int[]> list = new ArrayList<>();
        for (PointF p : points) {
            list.add(new int[]{Math.round(p.x), Math.round(p.y)});
        }
        return list;
    }

    /**
     * 按坐标面积判断是否为大块区域（地毯的大小模式由此得出）：圆按半径算，其余按顶点围成的面积算。
     */
    public boolean getLargeZoneArea() {
        float area = 0;
        // The circle is used only when active is null or ends in "_circle"; otherwise an outline
        // of three or more vertices is measured. With neither, area stays 0 and the result is
        // false. For a circle, radius 1200 gives about 4,523,893, which is large.
        if (shapeCircle != null && (active == null || active.endsWith("_circle"))) {
            area = (float) (Math.PI * shapeCircle.getRadius() * shapeCircle.getRadius());
        } else if (vertexs != null && vertexs.size() > 2) {
            // Shoelace formula over the closed outline; the modulo pairs the last vertex with the
            // first. For the square (0,0), (2000,0), (2000,2000), (0,2000) the sum is 8,000,000
            // and half is 4,000,000, which exactly meets LARGE_ZONE_AREA.
            double sum = 0;
            for (int i = 0; i < vertexs.size(); i++) {
                int[] a = vertexs.get(i);
                int[] b = vertexs.get((i + 1) % vertexs.size());
                // The products are taken in double so large coordinates cannot overflow int.
                sum += (double) a[0] * b[1] - (double) b[0] * a[1];
            }
            area = (float) Math.abs(sum / 2);
        }
        return area >= LARGE_ZONE_AREA;
    }

    public int getRelativeRoom() {
        return relativeRoom;
    }

    public void setRelativeRoom(int relativeRoom) {
        this.relativeRoom = relativeRoom;
    }

    public String getWindMode() {
        return windMode;
    }

    public void setWindMode(String windMode) {
        this.windMode = windMode;
    }

    public int getWaterPump() {
        return waterPump;
    }

    public void setWaterPump(int waterPump) {
        this.waterPump = waterPump;
    }

    /**
     * Water level in the K7 scale 10 (low), 11 (middle), 12 (high). Levels 1–3 of the older scale
     * map onto it; anything else is middle.
     */
    public int getK7WaterPump() {
        // Values already on the K7 scale pass through unchanged; 1, 2, 3 become 10, 11, 12; a
        // value such as 0 or 5 falls back to 11.
        if (waterPump >= 10 && waterPump <= 12) {
            return waterPump;
        }
        if (waterPump >= 1 && waterPump <= 3) {
            return waterPump + 9;
        }
        return 11;
    }

    public int getCleanTimes() {
        return cleanTimes;
    }

    public void setCleanTimes(int cleanTimes) {
        this.cleanTimes = cleanTimes;
    }

    /** K7 cleans a room once or twice; anything else counts as once. */
    public int getK7CleanTimes() {
        // For example, 0 or 3 both give 1.
        return cleanTimes == 2 ? 2 : 1;
    }

    public int getMaterial() {
        return material;
    }

    public void setMaterial(int material) {
        this.material = material;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SweepArea{id=").append(id)
                .append(", name=").append(name)
                .append(", active=").append(active)
                .append(", tag=").append(tag)
                .append(", mode=").append(mode)
                .append(", forbidType=").append(forbidType)
                .append(", relativeRoom=").append(relativeRoom)
                .append(", vertexs=[");
        // A null outline prints as empty brackets. Each vertex prints as [x, y], with no separator
        // between vertices.
        if (vertexs != null) {
            for (int[] xy : vertexs) {
                sb.append(Arrays.toString(xy));
            }
        }
        sb.append("], shapeCircle=").append(shapeCircle);
        // roomType is appended only when non-empty.
        if (!TextUtils.isEmpty(roomType)) {
            sb.append(", roomType=").append(roomType);
        }
        return sb.append('}').toString();
    }
}
