/*
 * Names the analytics events and values used by the curtain setup flow and sends them through the
 * shared EventTracker. track reports a rod-style choice under a given event name, and
 * trackCalibrate reports one key-value pair under the calibrate-and-group event. The remaining
 * helpers turn a rail type id into a style label and tell whether the user is in the add flow or
 * in settings.
 */
package com.valvodor.device.impl.curtain.util;

import com.valvodor.connector.event.EventTracker;
import com.valvodor.device.impl.curtain.ui.activity.guide.CurtainSelectTrackActivity;

public class CurtainEventTracker {
    public static final String GROUP_METHOD = "curtain_group_method";
    public static final String CALI_AUTO = "curtain_auto_calibrate";
    public static final String CALI_MAN = "curtain_manual_calibrate";
    public static final String REDO_CALI = "curtain_redo_calibrate";
    public static final String CALI_COMP = "curtain_calibrate_complete";

    public static final String EVT_VAL_GROUP = "group";
    public static final String EVT_VAL_SINGLE = "single";
    public static final String EVT_VAL_AUTO = "auto";
    public static final String EVT_VAL_MANUAL = "manual";
    public static final String EVT_VAL_OPEN = "open";
    public static final String EVT_VAL_CLOSE = "close";
    public static final String EVT_VAL_ADD = "add";
    public static final String EVT_VAL_SETTINGS = "settings";
    public static final String EVT_VAL_REDO = "redo";

    public static final String TYPE_SKIP = "curtain_rod_help_skip_click";
    public static final String TYPE_DONE = "curtain_rod_help_confirm_click";
    public static final String TYPE_ENTRY = "curtain_rod_select_style_click";
    public static final String TYPE_CALIBRATE_AND_GROUP = "curtain_calibrate_and_group";

    public static final String RAIL_GR = "Grommet";
    public static final String RAIL_RT = "Ring Top";
    public static final String RAIL_TT = "Tab Top";
    public static final String RAIL_BT = "Back Tab";

    public static void track(String type, String style) {
        EventTracker.Companion.getInstance()
                .build(type)
                .with("rod_style", style)
                .track();

    }

    /**
     * Here type is the attribute key, for example GROUP_METHOD with value EVT_VAL_GROUP, while the
     * event name stays fixed.
     */
    public static void trackCalibrate(String type,String value) {
        EventTracker.Companion.getInstance()
                .build(TYPE_CALIBRATE_AND_GROUP)
                .with(type, value)
                .track();
    }

    /**
     * Gives add while CurtainSelectTrackActivity reports itself alive, and settings otherwise.
     */
    public static String getSource() {
        return CurtainSelectTrackActivity.Companion.getAlive() ? EVT_VAL_ADD : EVT_VAL_SETTINGS;//true为添加道轨，false为设置中
    }

    /**
     * Maps rail type ids to labels: 1 and 2 both give Grommet, 3 gives Ring Top, 4 Tab Top and 5
     * Back Tab. Any other id gives an empty string, so callers never get null.
     */
    public static String convertType(int typeId) {
        switch (typeId) {
            case 1:
            case 2:
                return RAIL_GR;
            case 3:
                return RAIL_RT;
            case 4:
                return RAIL_TT;
            case 5:
                return RAIL_BT;
        }
        return "";
    }
}
