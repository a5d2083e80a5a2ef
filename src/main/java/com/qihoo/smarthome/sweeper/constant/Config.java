package com.qihoo.smarthome.sweeper.constant;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

public class Config {

    /**
     * Product keys whose map is drawn by SweeperMapViewV2 (the K7 family, the keys only the V2 map
     * code knows); every other key gets SweeperMapView.
     */
    public static final List<String> pkListForMapV2 = Arrays.asList("90262d5a3841", "5961900e3ad3", "d7c8875c7554");

    /** 自动识别禁区的填充色 */
    public static final int COLOR_AREA_FORBIDDEN = Color.parseColor("#7FFF3E3E");
}
