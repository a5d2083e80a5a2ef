package com.qihoo.smarthome.sweeper.map_v2.entity;

import android.graphics.Path;

/**
 * A room's outline with the colour the track takes inside it.
 */
public class RoomDataInfo {
    private final int pathColor;
    private final Path path;

    public RoomDataInfo(int pathColor, Path path) {
        this.pathColor = pathColor;
        this.path = path;
    }

    public int getPathColor() {
        return pathColor;
    }

    public Path getPath() {
        return path;
    }
}
