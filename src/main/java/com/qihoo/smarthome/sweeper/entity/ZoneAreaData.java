/*
 * Pairs a list of zone areas with the ids chosen among them, storing both lists as passed. Either
 * may be null, and unlike SweepAreaList it offers no lookup or ordering by id.
 */
package com.qihoo.smarthome.sweeper.entity;

import java.io.Serializable;
import java.util.List;

public class ZoneAreaData implements Serializable {

    private List<SweepArea> zones;
    private List<Integer> activeIds;

    public ZoneAreaData(List<SweepArea> zones, List<Integer> activeIds) {
        this.zones = zones;
        this.activeIds = activeIds;
    }

    public List<SweepArea> getZones() {
        return zones;
    }

    public void setZones(List<SweepArea> zones) {
        this.zones = zones;
    }

    public List<Integer> getActiveIds() {
        return activeIds;
    }

    public void setActiveIds(List<Integer> activeIds) {
        this.activeIds = activeIds;
    }
}
