/*
 * Holds the cleaning areas of one map with the id lists that select and order them, plus a few
 * per-run settings. Areas live in value and are picked by id: getActiveIndexList and
 * getEdgeIndexList turn activeIds and areaCleanActiveId into positions in value through indexOf.
 * orderListByActivity returns the areas with the active ones first, in activeIds order. Setters
 * and constructors store the caller's lists by reference, so callers share them. cloneSelf returns
 * CloneUtil's result, or the same instance if cloning throws.
 */
package com.qihoo.smarthome.sweeper.entity;

import android.util.SparseArray;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.CloneUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SweepAreaList implements Serializable {
    private long mapId;
    private List<SweepArea> value;
    private List<Integer> activeIds;
    private boolean autoOrder;
    private int isAttrOn;
    private int cleanTimes;
    private List<Integer> areaCleanActiveId;

    /**
     * Leaves activeIds and areaCleanActiveId null, autoOrder false and the int settings 0, so both
     * index getters return empty lists and orderListByActivity returns value.
     */
    public SweepAreaList(long mapId, List<SweepArea> value) {
        this.mapId = mapId;
        this.value = value;
    }

    public SweepAreaList(long mapId, List<SweepArea> value, List<Integer> activeIds, List<Integer> areaCleanActiveId,
                         boolean autoOrder, int isAttrOn, int cleanTimes) {
        this.mapId = mapId;
        this.value = value;
        this.activeIds = activeIds;
        this.autoOrder = autoOrder;
        this.isAttrOn = isAttrOn;
        this.cleanTimes = cleanTimes;
        this.areaCleanActiveId = areaCleanActiveId;
    }

    public int getCleanTimes() {
        return cleanTimes;
    }

    public void setCleanTimes(int cleanTimes) {
        this.cleanTimes = cleanTimes;
    }

    public long getMapId() {
        return mapId;
    }

    public List<SweepArea> getValue() {
        return value;
    }

    public void setValue(List<SweepArea> value) {
        this.value = value;
    }

    public List<Integer> getActiveIds() {
        if (activeIds == null) {
            // The list is created and stored on the first call, so ids a caller adds to the
            // returned list stay in this object.
            activeIds = new ArrayList<>();
        }
        return activeIds;
    }

    public List<Integer> getActiveIndexList() {
        List<Integer> activeIndexList = new ArrayList<>();
        if (activeIds == null || value == null) {
            return activeIndexList;
        }
        // The result follows activeIds order and drops ids not found in value. For example, area
        // ids [5, 8, 2] with activeIds [2, 9, 5] give [2, 0]. A repeated id gives a repeated
        // index.
        for (Integer activeId : activeIds) {
            int index = indexOf(value, activeId);
            if (index != -1) {
                activeIndexList.add(index);
            }
        }
        return activeIndexList;
    }

    /**
     * Uses the same id-to-position lookup as getActiveIndexList, but driven by areaCleanActiveId.
     */
    public List<Integer> getEdgeIndexList() {
        List<Integer> list = new ArrayList<>();
        if (areaCleanActiveId == null || value == null) {
            return list;
        }
        for (Integer activeId : areaCleanActiveId) {
            int index = indexOf(value, activeId);
            if (index != -1) {
                list.add(index);
            }
        }
        CLog.e("oriIndexList=" + list.toString());
        return list;
    }


    public List<SweepArea> orderListByActivity() {
        List<SweepArea> orderList = null;
        if (activeIds != null && activeIds.size() > 0 && value != null) {
            //转成map
            SparseArray<SweepArea> sweepAreaSparseArray = new SparseArray<>((int) (value.size() / 0.75) + 1);
            for (SweepArea sweepArea : value) {
                sweepAreaSparseArray.put(sweepArea.getId(), sweepArea);
            }
            orderList = new ArrayList<>(value.size());
            for (Integer activeId : activeIds) {
                if (sweepAreaSparseArray.get(activeId) != null) {
                    orderList.add(sweepAreaSparseArray.get(activeId));
                    // Removing the entry stops a repeated active id from adding the same area
                    // twice, and leaves only unselected areas for the tail.
                    sweepAreaSparseArray.remove(activeId);
                }
            }

            // SparseArray keeps its keys sorted, so leftover areas come in ascending id order
            // rather than their order in value. For example, ids [5, 8, 2, 7] with activeIds [8,
            // 2] give [8, 2, 5, 7].
            if (sweepAreaSparseArray.size() > 0) {
                for (int i = 0; i < sweepAreaSparseArray.size(); i++) {
                    orderList.add(sweepAreaSparseArray.valueAt(i));
                }
            }
        }
        // With no active ids the caller gets value itself, not a copy, so edits to the result
        // change this object.
        if (orderList == null) {
            orderList = value;
        }

        return orderList == null ? new ArrayList<SweepArea>() : orderList;
    }

    /**
     * A linear scan that returns the first position whose id matches, or -1.
     */
    private int indexOf(List<SweepArea> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void setActiveIds(List<Integer> activeIds) {
        this.activeIds = activeIds;
    }

    public boolean isAutoOrder() {
        return autoOrder;
    }

    public void setAutoOrder(boolean autoOrder) {
        this.autoOrder = autoOrder;
    }

    public boolean isEmpty() {
        return value == null || value.size() == 0;
    }

    public int getIsAttrOn() {
        return isAttrOn;
    }

    public void setIsAttrOn(int isAttrOn) {
        this.isAttrOn = isAttrOn;
    }

    @Override
    public String toString() {
        return "SweepAreaList{" +
                "mapId=" + mapId +
                "cleanTimes=" + cleanTimes +
                ", areaCleanActiveId=" + areaCleanActiveId +
                ", isAttrOn=" + isAttrOn +
                ", value=" + value +
                ", activeIds=" + activeIds +
                ", autoOrder=" + autoOrder +
                '}';
    }

    public static SweepAreaList cloneSelf(SweepAreaList areaList) {
        // If cloning throws, the trace is printed and the instance passed in is returned, so
        // callers can't rely on getting a separate object.
        SweepAreaList tmp = areaList;
        try {
            tmp = CloneUtil.clone(areaList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
