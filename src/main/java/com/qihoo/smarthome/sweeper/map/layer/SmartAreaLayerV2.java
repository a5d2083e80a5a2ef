package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.entity.SweepAreaList;
import com.qihoo.smarthome.sweeper.map_v2.feature.RoomAreaV2;
import com.qihoo.smarthome.sweeper.map_v2.feature.RoomLabel;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

import java.util.List;
import java.util.Set;

/**
 * The room layer of the first map generation: the K7 room layer plus wind mode icons, rooms
 * without a water pump and a few selection calls of its own.
 */
public class SmartAreaLayerV2 extends com.qihoo.smarthome.sweeper.map_v2.layer.SmartAreaLayerV2 {

    private Bitmap[][] windModeIconsList = new Bitmap[4][];
    private Bitmap[][] waterIconsList = new Bitmap[3][];
    private boolean supportWaterPump = true;

    /**
     * Icons for the wind modes quiet, auto, strong and max.
     */
    public void setWindModeIconsList(Bitmap[] quiet, Bitmap[] auto, Bitmap[] strong, Bitmap[] max) {
        windModeIconsList = new Bitmap[][]{quiet, auto, strong, max};
    }

    @Override
    public void setWaterIconsList(Bitmap[] bitmaps1, Bitmap[] bitmaps2, Bitmap[] bitmaps3) {
        super.setWaterIconsList(bitmaps1, bitmaps2, bitmaps3);
        waterIconsList = new Bitmap[][]{bitmaps1, bitmaps2, bitmaps3};
    }

    /**
     * Without a water pump the rooms show no water icon.
     */
    public void setSupportWaterPump(boolean support) {
        supportWaterPump = support;
        for (IShape shape : getShapes()) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 room = (RoomAreaV2) shape;
                Object tag = room.getTag();
                int waterPump = tag instanceof SweepArea ? ((SweepArea) tag).getK7WaterPump() : 11;
                room.getRoomLabel().setWaterIcons(support ? waterIcons(waterPump) : null);
            }
        }
        invalide();
    }

    @Override
    public RoomAreaV2 makeRoomArea(List<PointF> pointFList, int color, int pathColor, String title,
                                   String windMode, int waterBox, int cleanTimes, int texture, String roomType, int roomAreaId) {
        RoomAreaV2 room = super.makeRoomArea(pointFList, color, pathColor, title, windMode, waterBox, cleanTimes, texture, roomType, roomAreaId);
        RoomLabel label = room.getRoomLabel();
        label.setWindModeIcons(windModeIcons(windMode));
        if (!supportWaterPump) {
            label.setWaterIcons(null);
        }
        return room;
    }

    private Bitmap[] windModeIcons(String windMode) {
        if (TextUtils.equals(windMode, "quiet")) {
            return windModeIconsList[0];
        } else if (TextUtils.equals(windMode, "strong")) {
            return windModeIconsList[2];
        } else if (TextUtils.equals(windMode, "max")) {
            return windModeIconsList[3];
        }
        return windModeIconsList[1];
    }

    /**
     * The same levels as the K7 layer: 10 low, 11 middle, 12 high.
     */
    private Bitmap[] waterIcons(int waterPump) {
        if (waterPump == 12) {
            return waterIconsList[2];
        } else if (waterPump == 10) {
            return waterIconsList[0];
        }
        return waterIconsList[1];
    }

    /**
     * Selects exactly the rooms with these ids, numbered in the order given.
     */
    public void updateAllSelected(List<Integer> ids) {
        SweepAreaList dataCurrent = getDataCurrent();
        for (IShape shape : getShapes()) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 room = (RoomAreaV2) shape;
                room.setSelected(ids != null && ids.contains(room.getId()));
                room.getRoomLabel().setIndex(-1);
            }
        }
        if (dataCurrent != null) {
            List<Integer> activeIds = dataCurrent.getActiveIds();
            activeIds.clear();
            if (ids != null) {
                activeIds.addAll(ids);
            }
            setRoomIndex(getShapes(), dataCurrent);
        }
        invalide();
    }

    /**
     * Toggles one room by its id, whatever its name editing allows, and renumbers the selection.
     */
    public void updateSelectStatusV2(IShape shape) {
        if (!(shape instanceof RoomAreaV2)) {
            return;
        }
        RoomAreaV2 room = (RoomAreaV2) shape;
        room.setSelected(!room.isSelected());
        SweepAreaList dataCurrent = getDataCurrent();
        if (dataCurrent != null) {
            List<Integer> activeIds = dataCurrent.getActiveIds();
            activeIds.remove(Integer.valueOf(room.getId()));
            if (room.isSelected()) {
                activeIds.add(room.getId());
            } else {
                room.getRoomLabel().setIndex(-1);
            }
            setRoomIndex(getShapes(), dataCurrent);
        }
        invalide();
    }

    /**
     * Clears the floor material of these rooms and rebuilds the rooms from a copy of the current
     * data, so their labels show the change. True when some room had one of the ids.
     */
    public boolean removeRoomMaterial(Set<Integer> roomIds) {
        boolean removed = false;
        for (Integer id : roomIds) {
            removed |= removeRoomMaterial(id);
        }
        if (removed && getDataCurrent() != null) {
            loadData(SweepAreaList.cloneSelf(getDataCurrent()));
        }
        return removed;
    }
}
