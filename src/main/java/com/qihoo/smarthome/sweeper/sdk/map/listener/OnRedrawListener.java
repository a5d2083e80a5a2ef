/*
 * Repaint request; MapLayer calls it in invalide and passes it to each shape.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

public interface OnRedrawListener {
    void onRedraw();
}
