/*
 * MapLayer implements this and relays each shape move to OnLayerMoveListener.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnShapeMoveListener {
    void onMoved(IShape shape);
}
