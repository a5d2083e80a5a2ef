package com.valvodor.device.impl.striplight.bean;

import java.util.List;

/**
 * One scene of a strip's colour list as the cloud stores it (StripModeColorInfo.status); its
 * fields are named as in SceneColorLump, which the cloud's answer is read into.
 */
public class ColorBeanInfo {
    private String name;
    private int type;
    private int rate;
    private int mode;
    private int sceneType;
    private List<Integer> color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public List<Integer> getColor() {
        return color;
    }

    public void setColor(List<Integer> color) {
        this.color = color;
    }
}
