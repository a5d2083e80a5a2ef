/*
 * Shared constants: remote database version numbers, command and TCD protocol version numbers, and
 * fixed key strings.
 */
package com.valvodor.device.impl.remote.tool;

/**
 * 常量
 */
public final class Constanc {
    /**
     * 遥控器数据库版本控制
     */
    public final static int REMOTE_DB_VERSION_RELEASE = 30;
    /**
     * Debug builds use the same database version as release, 30.
     */
    public final static int REMOTE_DB_VERSION_DEBUG = 30;

    /**
     * There are three command protocol versions, 1 to 3, next to a separate TCD version of 2.
     */
    public final static int CMD_VERSION = 1;
    public final static int CMD_VERSION2 = 2;
    public final static int CMD_VERSION3 = 3;
    public final static int TCD_VERSION = 2;

    public final static String FIRST_INSTALL = "FIRST_INSTALL";
    public final static String FIRST_OPEN = "IS_FIRST_OPEN";

    public final static String APP_DB_VERSION_KEY = "APP_DB_VERSION_KEY";

    public static final String SP_REMOTE_CUSTOMIZE_COURSE_TIP_KEY = "SP_REMOTE_CUSTOMIZE_COURSE_TIP_KEY";

    public final static String Alexa = "Alexa";
}
