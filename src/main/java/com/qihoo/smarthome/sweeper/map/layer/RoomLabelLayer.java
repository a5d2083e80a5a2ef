package com.qihoo.smarthome.sweeper.map.layer;

import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

import java.util.List;

/**
 * Room name labels, drawn above the rooms they belong to.
 */
public class RoomLabelLayer extends MapLayer {

    public void loadData(List<IShape> labels) {
        setShapes(labels);
    }
}
