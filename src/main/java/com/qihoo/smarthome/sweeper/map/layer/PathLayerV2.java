/*
 * Draws the cleaning track through one SweeperPath shape. initPath creates that shape and installs
 * it as the layer's only shape. The other methods forward their data to it, and most of them then
 * ask for a redraw.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.content.Context;
import android.graphics.Path;

import com.qihoo.smarthome.sweeper.Utils;
import com.qihoo.smarthome.sweeper.map.feature.SweeperPath;
import com.qihoo.smarthome.sweeper.map_v2.entity.RoomDataInfo;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.theme.ITheme;

import java.util.Collections;
import java.util.List;

/**
 * 清扫路径图层: the whole track of the current clean.
 */
public class PathLayerV2 extends MapLayer {

    private SweeperPath mPathShape;

    public PathLayerV2() {
        super();
    }

    public PathLayerV2(ITheme theme) {
        super(theme);
    }

    /**
     * Must run before the other methods: it makes the track shape.
     */
    public void initPath(Context context) {
        mPathShape = new SweeperPath();
        // The colour is taken from the theme once, when the shape is made.
        mPathShape.setColor(getTheme().getPathColor());
        // The base width is 1 dp converted to pixels for this context's screen.
        mPathShape.setLineWidth(Utils.dip2px(context, 1.0f));
        mPathShape.setFixedLineWidth(false);
        setShapes(Collections.<IShape>singletonList(mPathShape));
    }

    public SweeperPath getPathShape() {
        return mPathShape;
    }

    public void loadData(List<float[]> posArray) {
        mPathShape.setPoints(posArray);
        invalide();
    }

    public void showPath(boolean show) {
        mPathShape.setVisiable(show);
        invalide();
    }

    /**
     * Keeps the track inside the map outline.
     */
    public void setPathMap(Path mapPath) {
        // Unlike the other setters, this one does not call invalide, so the clip shows up at the
        // next redraw.
        mPathShape.setClipPath(mapPath);
    }

    public void setRoomDataInfoList(List<RoomDataInfo> roomDataInfoList) {
        mPathShape.setRoomDataInfoList(roomDataInfoList);
        invalide();
    }
}
