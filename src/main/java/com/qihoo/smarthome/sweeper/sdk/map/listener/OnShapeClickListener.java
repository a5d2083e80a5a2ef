/*
 * MapLayer implements this and relays each shape click to OnLayerClickListener.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

public interface OnShapeClickListener {
    void onClick(IShape shape);
}
