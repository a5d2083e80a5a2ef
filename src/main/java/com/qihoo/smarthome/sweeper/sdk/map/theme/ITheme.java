/*
 * Declares the colors a map renderer asks for, each as an Android ARGB int for one map element,
 * plus two palettes returned as int arrays for rooms and mop paths.
 */
package com.qihoo.smarthome.sweeper.sdk.map.theme;

/**
 * 地图主题接口
 */
public interface ITheme {

    int getBlankColor();

    int getBarrierColor();

    int getWallColor();

    int getPathColor();

    int getForbiAreaBorderColor();

    int getForbiAreaFillColor();

    int getCarpetForbidBorderColor();

    int getCarpetForbidFillColor();

    int getMopForbiAreaBorderColor();

    int getMopForbiAreaFillColor();

    int getSweepAreaBorderColor();

    int getSweepAreaFillColor();

    int getSweepAreaBorderColorNew();

    int getSweepAreaFillColorNew();

    int getCarpetAreaBorderColor();

    int getCarpetAreaFillColor();

    int getCarpetAreaBorderRedColor();

    int getCarpetAreaFillRedColor();

    int[] getRoomColorArray();

    int[] getMopPathColorArray();
}
