package com.qihoo.smarthome.sweeper.map.layer;

import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

import java.util.List;

/**
 * Block type labels (carpet, dinner table, sofa, other) of the zones on SweepAreaLayer.
 */
public class BlockTypeLayer extends MapLayer {

    public void loadData(List<IShape> labels) {
        setShapes(labels);
    }
}
