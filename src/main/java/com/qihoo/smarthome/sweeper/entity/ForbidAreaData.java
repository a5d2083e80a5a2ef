package com.qihoo.smarthome.sweeper.entity;

import java.util.List;

/**
 * No-go zones and virtual walls as they are handed to Flutter.
 */
public class ForbidAreaData {
    private List<SweepArea> forbids;

    public ForbidAreaData(List<SweepArea> forbids) {
        this.forbids = forbids;
    }
}
