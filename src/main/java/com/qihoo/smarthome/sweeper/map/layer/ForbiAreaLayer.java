/*
 * Turns SweepArea data into editable no-go zone and virtual wall shapes, and creates new ones in
 * the middle of the view. sweepAreaToShape chooses the kind of shape: "line" areas become walls,
 * and "forbid" areas become a circle, an axis-aligned rectangle or a polygon, coloured for carpet,
 * mop-only or full no-go. Any other active value gets no shape. The addNew methods build a
 * SweepArea through the BaseAreaLayer helpers and pass it to addData, which sends it back through
 * sweepAreaToShape. The strings set when an area is created must therefore match the ones
 * conversion checks.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.map.feature.DeletableCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.DeletableRectArea;
import com.qihoo.smarthome.sweeper.map.feature.DeleteableLine;
import com.qihoo.smarthome.sweeper.map_v2.feature.DeletablePolygonArea;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁区图层: no-go zones (active "forbid"; forbidType "all" for sweeping and mopping, "mop" for
 * mopping only, tag "tag_carpet" for carpets) and virtual walls (active "line").
 */
public class ForbiAreaLayer extends BaseAreaLayer {

    /**
     * Defaults to true, so polygon zones are made until support is switched off.
     */
    private boolean mSupportPolygonArea = true;
    /**
     * Read only when a carpet shape is built, so a new bitmap reaches carpet zones made after it
     * and not the ones already on the layer.
     */
    private BitmapShader mCarpetShader;

    /**
     * Without polygon support, new polygon zones are made as rectangles.
     */
    public void setSupportPolygonArea(boolean support) {
        mSupportPolygonArea = support;
    }

    /**
     * The texture of carpet no-go rectangles and polygons.
     */
    public void setCarpetBitmap(Bitmap bitmap) {
        // REPEAT tiles the bitmap in both directions to cover a zone of any size. A null bitmap
        // clears the shader.
        mCarpetShader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    @Override
    protected IShape sweepAreaToShape(SweepArea sweepArea) {
        if (sweepArea == null) {
            return null;
        }
        // The unit index is handed to each zone shape but not to walls.
        int unit = PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context);
        // Walls are checked first, so a "line" area never reaches the colour choice below.
        if (TextUtils.equals(sweepArea.getActive(), "line")) {
            List<PointF> points = sweepArea.getPolygon();
            // A wall needs two or more points. With fewer, the area gets no shape and loadData
            // leaves it off the layer.
            if (points == null || points.size() < 2) {
                return null;
            }
            DeleteableLine line = new DeleteableLine(points, sweepArea, getBitmapDelete());
            line.setEditable(isEditable());
            return line;
        }
        if (!TextUtils.equals(sweepArea.getActive(), "forbid")) {
            return null;
        }
        int border, fill;
        // Either carpet tag wins over forbidType. For example, tag "tag_carpet_auto" with
        // forbidType "mop" gets the carpet colours.
        boolean carpet = TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto");
        if (carpet) {
            border = getTheme().getCarpetForbidBorderColor();
            fill = getTheme().getCarpetForbidFillColor();
        } else if (TextUtils.equals(sweepArea.getForbidType(), "mop")) {
            border = getTheme().getMopForbiAreaBorderColor();
            fill = getTheme().getMopForbiAreaFillColor();
        } else {
            border = getTheme().getForbiAreaBorderColor();
            fill = getTheme().getForbiAreaFillColor();
        }
        List<int[]> vertexs = sweepArea.getVertexs();
        // The circle test comes first, so an area with a circle becomes a circle whatever its
        // vertices are.
        if (sweepArea.getShapeCircle() != null) {
            DeletableCircleArea area = new DeletableCircleArea(sweepArea.getShapeCircle(), sweepArea, getBitmapDelete());
            area.setEditable(isEditable());
            area.setBorderColor(border);
            area.setFillColor(fill);
            area.setLengthUnitType(unit);
            return area;
        } else if (vertexs != null && vertexs.size() == 4 && isAxisAligned(vertexs)) {
            DeletableRectArea area = new DeletableRectArea(sweepArea.getRectF(), sweepArea, getBitmapDelete());
            area.setEditable(isEditable());
            area.setBorderColor(border);
            area.setFillColor(fill);
            area.setBitmapBorderColor(border);
            area.setBitmapFillColor(fill);
            area.setLengthUnitType(unit);
            if (carpet) {
                area.setBitmapShader(mCarpetShader);
            }
            return area;
        } else if (vertexs != null && vertexs.size() >= 3) {
            DeletablePolygonArea area = new DeletablePolygonArea(sweepArea.getPolygon(), sweepArea, getBitmapDelete());
            area.setEditable(isEditable());
            area.setBorderColor(border);
            area.setFillColor(fill);
            area.setBitmapBorderColor(border);
            area.setBitmapFillColor(fill);
            area.setLengthUnitType(unit);
            if (carpet) {
                area.setBitmapShader(mCarpetShader);
            }
            return area;
        }
        return null;
    }

    /**
     * Tests all four edges, including the closing one from vertex 3 back to 0 through the modulo.
     * An edge passes when its ends share x or share y. For example, (0,0),(10,0),(10,5),(0,5)
     * passes, while (0,0),(10,2) fails on the first edge.
     */
    private static boolean isAxisAligned(List<int[]> vertexs) {
        for (int i = 0; i < 4; i++) {
            int[] a = vertexs.get(i);
            int[] b = vertexs.get((i + 1) % 4);
            if (a[0] != b[0] && a[1] != b[1]) {
                return false;
            }
        }
        return true;
    }

    public void addNewData(int width, int height, String type) {
        addNewData(width, height, type, null);
    }

    /**
     * Adds a no-go zone in the middle of the view. type is the forbidType ("all" or "mop"),
     * optionally followed by "_circle" or "_poly" for the shape; tag marks carpet zones.
     */
    public void addNewData(int width, int height, String type, String tag) {
        // A null type gives a full no-go zone ("all").
        String forbidType = type == null ? "all" : type;
        SweepArea sweepArea;
        // The suffix is stripped so that only the bare type is stored. For example, "mop_circle"
        // gives a circle with forbidType "mop". Circles are made whether or not polygons are
        // supported.
        if (forbidType.endsWith("_circle")) {
            forbidType = forbidType.substring(0, forbidType.length() - "_circle".length());
            sweepArea = createCircleSweepArea(width, height, 0, "forbid", true, forbidType);
        } else if (forbidType.endsWith("_poly") && mSupportPolygonArea) {
            forbidType = forbidType.substring(0, forbidType.length() - "_poly".length());
            sweepArea = createPloySweepArea(width, height, "forbid", forbidType);
        } else {
            // Without polygon support, the suffix is still stripped. For example, "mop_poly"
            // becomes a rectangle with forbidType "mop".
            if (forbidType.endsWith("_poly")) {
                forbidType = forbidType.substring(0, forbidType.length() - "_poly".length());
            }
            // With isForbid true, createSweepArea sets active to "forbid" and ignores the depth.
            sweepArea = createSweepArea(width, height, 0, true, forbidType);
        }
        // A null or empty tag leaves the tag unset, so the zone gets non-carpet colours.
        if (!TextUtils.isEmpty(tag)) {
            sweepArea.setTag(tag);
        }
        addData(sweepArea);
    }

    /**
     * Adds a virtual wall across the middle of the view.
     */
    public void addNewVitrualWall(int width, int height) {
        // The wall runs horizontally through the centre of the square a new zone would take,
        // spanning its full width.
        RectF rect = newAreaRect(width, height);
        SweepArea sweepArea = new SweepArea("", newAreaId(), null);
        // Two points are enough to pass the wall size check in sweepAreaToShape.
        sweepArea.setPolygon(new float[]{rect.left, rect.centerY(), rect.right, rect.centerY()});
        sweepArea.setActive("line");
        addData(sweepArea);
    }

    /**
     * Starts editing; an empty layer gets one no-go zone to start from.
     */
    public void startEditWithDefaultArea(int width, int height) {
        // startEdit takes its copy before the default zone is added, so cancelEdit removes that
        // zone again. The zone is also built as editable.
        startEdit();
        if (getShapes().isEmpty()) {
            addNewData(width, height, "all");
        }
    }

    /**
     * True when a no-go zone covers the point.
     */
    public boolean getContainsPoint(PointF point) {
        if (point == null) {
            return false;
        }
        // Loops over a copy so that changes to the layer's list during the loop do not disturb it.
        // Walls never count here.
        for (IShape shape : new ArrayList<>(getShapes())) {
            if (shape instanceof DeletableRectArea) {
                DeletableRectArea area = (DeletableRectArea) shape;
                if (area.isForbidArea() && area.contains(point)) return true;
            } else if (shape instanceof DeletableCircleArea) {
                DeletableCircleArea area = (DeletableCircleArea) shape;
                if (area.isForbidArea() && area.contains(point)) return true;
            } else if (shape instanceof DeletablePolygonArea) {
                DeletablePolygonArea area = (DeletablePolygonArea) shape;
                if (area.isForbidArea() && area.contains(point)) return true;
            }
        }
        return false;
    }

    /**
     * One blink step of every virtual wall.
     */
    public void updateLineShapeDoBlink() {
        // Blinking is enabled again on each call before the step, so a wall added since the last
        // call also blinks.
        for (IShape shape : new ArrayList<>(getShapes())) {
            if (shape instanceof DeleteableLine) {
                DeleteableLine line = (DeleteableLine) shape;
                line.setBlinkEnable(true);
                line.doBlink();
            }
        }
    }
}
