package com.qihoo.smarthome.sweeper.map.layer;

import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

import java.util.List;

/**
 * Block type pickers of the zones on SweepAreaLayer.
 */
public class BlockTypeSelectLayer extends MapLayer {

    public void loadData(List<IShape> selects) {
        setShapes(selects);
    }

    /**
     * Only the picker on top (the last one) stays selected.
     */
    public void setLastSelected() {
        List<IShape> shapes = getShapes();
        setSelected(false);
        if (!shapes.isEmpty()) {
            shapes.get(shapes.size() - 1).setSelected(true);
        }
    }
}
