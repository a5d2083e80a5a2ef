/*
 * Called by MapLayer on a shape touch-down, after that shape is raised to the top.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.layer.ILayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnLayerTouchDownListener {
    void onTouchDown(ILayer layer, IShape shape);
}
