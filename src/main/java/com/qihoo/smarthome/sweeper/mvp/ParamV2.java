/*
 * Mutable holder bundling a map with two flags: whether it is a new map and whether it came from
 * cache. toString prints only the map id, or null, instead of the whole map.
 */
package com.qihoo.smarthome.sweeper.mvp;

import com.qihoo.smarthome.sweeper.entity.MapInfo;

public class ParamV2 {
    public boolean bNewMap;
    public boolean bFromCache;
    public MapInfo mapInfo;

    public ParamV2(boolean bNewMap, boolean bFromCache, MapInfo mapInfo) {
        this.bNewMap = bNewMap;
        this.bFromCache = bFromCache;
        this.mapInfo = mapInfo;
    }

    @Override
    public String toString() {
        return "Param{" +
                ", bNewMap=" + bNewMap +
                ", bFromCache=" + bFromCache +
                ", mapInfo=" + (mapInfo == null ? "null" : "" + mapInfo.getMapId()) +
                '}';
    }
}
