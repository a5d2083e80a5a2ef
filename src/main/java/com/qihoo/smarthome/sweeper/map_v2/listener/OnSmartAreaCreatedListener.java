/*
 * Callback interface that receives the map and its sweep area list once smart areas have been
 * created.
 */
package com.qihoo.smarthome.sweeper.map_v2.listener;

import com.qihoo.smarthome.sweeper.entity.MapInfo;
import com.qihoo.smarthome.sweeper.entity.SweepAreaList;

public interface OnSmartAreaCreatedListener {
    void onSmartAreaCreated(MapInfo mapInfo, SweepAreaList sweepAreaList);
}
