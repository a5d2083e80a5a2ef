package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.BitmapShader;

/**
 * A zone to clean that carries a block type (carpet, dinner table, sofa, other) with its label and
 * type picker, and that can be picked for cleaning.
 */
public interface IAreaSweep {

    int getSweepAreaId();

    String getBlockTag();

    void setBlockTag(String tag);

    String getMode();

    BlockTypeLabel getBlockTypeLabel();

    BlockTypeSelect getBlockTypeSelect();

    boolean isSweepSelected();

    void setSweepSelected(boolean sweepSelected);

    void setBitmapShader(BitmapShader shader);

    BitmapShader getBitmapShader();
}
