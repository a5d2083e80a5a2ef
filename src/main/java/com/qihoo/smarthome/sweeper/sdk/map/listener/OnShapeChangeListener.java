/*
 * MapLayer implements this and relays each shape change to OnLayerChangeListener.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnShapeChangeListener {
    void onChanged(IShape shape);
}
