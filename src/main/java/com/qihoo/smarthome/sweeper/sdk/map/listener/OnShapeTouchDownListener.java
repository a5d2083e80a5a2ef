/*
 * MapLayer implements this to raise the touched shape and notify OnLayerTouchDownListener.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnShapeTouchDownListener {
    void onTouchDown(IShape shape);
}
