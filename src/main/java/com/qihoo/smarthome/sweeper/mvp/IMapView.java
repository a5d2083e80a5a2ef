/*
 * View contract for map presenters: full or dirty-rect redraw requests, load-complete and
 * centering callbacks, plus access to the context and the MapManager.
 */
package com.qihoo.smarthome.sweeper.mvp;

import android.content.Context;
import android.graphics.Rect;

import com.qihoo.smarthome.sweeper.sdk.map.MapManager;

public interface IMapView {
    void postInvalidate();

    void onMapInvalidate(Rect rect);

    void onLoadMapComplete();

    void onMapCenter();

    Context getContext();

    MapManager getMapManager();
}
