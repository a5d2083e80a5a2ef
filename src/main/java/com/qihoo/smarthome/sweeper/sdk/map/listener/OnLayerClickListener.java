/*
 * Receives a shape click relayed by MapLayer, with the layer holding the shape.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.layer.ILayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnLayerClickListener {
    void onClick(ILayer layer, IShape shape);
}
