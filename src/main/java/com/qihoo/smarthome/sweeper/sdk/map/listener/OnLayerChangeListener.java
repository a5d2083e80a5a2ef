/*
 * MapLayer calls this with itself when one of its shapes reports a change.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.layer.ILayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnLayerChangeListener {
    void onChanged(ILayer layer, IShape shape);
}
