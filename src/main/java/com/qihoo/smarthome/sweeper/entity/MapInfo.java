/*
 * Data object for one reported map. Most fields only have getters and are filled from the reported
 * data; only the area lists and the selected block ids have setters. decodeMap turns the base64
 * raster into bytes on each call.
 */
package com.qihoo.smarthome.sweeper.entity;

import android.util.Base64;

import java.util.List;

/**
 * One map as the sweeper reports it: the raster (base64 in map, width × height cells of resolution
 * map units, origin x_min / y_min), the areas drawn on it, the rooms (smartArea) and the charging
 * pile.
 */
public class MapInfo {
    /**
     * mapId names the map; pathId names the track drawn on it (the same id PathInfo carries).
     */
    private long mapId;
    private String cleanId;
    private long pathId;
    private int width;
    private int height;
    /**
     * x_min and y_min place the raster's origin in map units; with resolution 0.05 each cell spans
     * 0.05 units.
     */
    private float x_min;
    private float y_min;
    private float resolution;
    private String map;
    /**
     * area lists the zones drawn on the map; smartArea holds the rooms.
     */
    private List<SweepArea> area;
    private SweepAreaList smartArea;
    /**
     * Ids of the blocks the user has picked; the setter lets callers change the pick in place.
     */
    private List<Integer> blockAreaSelectedIds;
    private String chargeHandleState;
    /**
     * The charging pile's state text, position and heading.
     */
    private int[] chargeHandlePos;
    private int chargeHandlePhi;

    public long getMapId() {
        return mapId;
    }

    public String getCleanId() {
        return cleanId;
    }

    public long getPathId() {
        return pathId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getX_min() {
        return x_min;
    }

    public float getY_min() {
        return y_min;
    }

    public float getResolution() {
        return resolution;
    }

    /** The raster, one byte a cell, or null when the map carries none. */
    public byte[] decodeMap() {
        // A missing raster gives null without an attempt to decode.
        if (map == null) {
            return null;
        }
        try {
            // Base64.DEFAULT accepts line breaks in the text; input that is not valid base64 is
            // reported as null, the same as no raster.
            return Base64.decode(map, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public List<SweepArea> getArea() {
        return area;
    }

    public void setArea(List<SweepArea> area) {
        this.area = area;
    }

    public SweepAreaList getSmartArea() {
        return smartArea;
    }

    public void setSmartArea(SweepAreaList smartArea) {
        this.smartArea = smartArea;
    }

    public List<Integer> getBlockAreaSelectedIds() {
        return blockAreaSelectedIds;
    }

    public void setBlockAreaSelectedIds(List<Integer> blockAreaSelectedIds) {
        this.blockAreaSelectedIds = blockAreaSelectedIds;
    }

    public String getChargeHandleState() {
        return chargeHandleState;
    }

    public int[] getChargeHandlePos() {
        return chargeHandlePos;
    }

    public int getChargeHandlePhi() {
        return chargeHandlePhi;
    }

    /** The raster itself is left out. */
    @Override
    public String toString() {
        // Besides the raster, blockAreaSelectedIds, chargeHandlePos and chargeHandlePhi are not
        // printed.
        return "MapInfo{mapId=" + mapId +
                ", cleanId=" + cleanId +
                ", pathId=" + pathId +
                ", width=" + width +
                ", height=" + height +
                ", x_min=" + x_min +
                ", y_min=" + y_min +
                ", resolution=" + resolution +
                ", area=" + area +
                ", smartArea=" + smartArea +
                ", chargeHandleState=" + chargeHandleState +
                '}';
    }
}
