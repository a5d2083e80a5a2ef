/*
 * Receives a moved shape relayed by MapLayer, with the layer it belongs to.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.layer.ILayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnLayerMoveListener {

    void onMoved(ILayer mapLayer, IShape shape);
}
