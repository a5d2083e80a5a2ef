/*
 * Integer codes for the sensor course and light-setting steps, held as public constants with no
 * behaviour. Numbering runs from 1 with gaps at 12 and 15.
 */
package com.valvodor.device.impl.motionsensor.bean;

public class SensorDataType {
    public static final int SENSOR_COURSE_INSTALL = 1;//安装说明页
    public static final int SENSOR_COURSE_SENSITIVITY = 2;//灵敏度设置说明页
    public static final int SENSOR_COURSE_PET = 3;//灵敏度设置说明页
    public static final int SENSOR_COURSE_NO_PET = 4;//灵敏度设置说明页
    public static final int SENSOR_COURSE_HAVE_PET = 5;
    public static final int SENSOR_COURSE_BASE_CHOOSE = 6;
    public static final int SENSOR_COURSE_WITHOUT_BASE = 7;
    public static final int SENSOR_COURSE_WITH_BASE = 8;
    public static final int SENSOR_COURSE_DISTANCE_TEST = 9;
    public static final int SENSOR_COURSE_HAVE_PET_INSTALL = 10;
    public static final int SENSOR_COURSE_CONTACT_INSTALL_SITE = 11;
    public static final int SENSOR_COURSE_CONTACT_INSTALL_WINDOW = 13;
    public static final int SENSOR_COURSE_CONTACT_INSTALL_OTHER = 14;
    public static final int SENSOR_COURSE_CONTACT_INSTALL_DOOR_3 = 16;
    public static final int SENSOR_COURSE_CONTACT_OTHER_INSTALL_GUIDE = 17;
    public static final int SENSOR_COURSE_CONTACT_FUNCTION_TEST= 18;
    public static final int SENSOR_COURSE_CONTACT_INSTALL_WINDOW_2= 19;
    public static final int SENSOR_COURSE_CONTACT_INSTALL_WINDOW_3= 20;
    public static final int SENSOR_COURSE_CONTACT_DOOR_INSTALL_GUIDE= 21;
    public static final int SENSOR_COURSE_CONTACT_WINDOW_INSTALL_GUIDE= 22;
    public static final int SENSOR_COURSE_CONTACT_INSTALL_OTHER_2= 23;
    public static final int SENSOR_COURSE_CONTACT_DOOR_SITE= 24;
    /**
     * These four reuse values that are already taken. LIGHT_SETTING_1 equals CONTACT_DOOR_SITE at
     * 24, and LIGHT_SETTING_2 to 4 equal DOOR_FRONT_1, DOOR_FRONT_2 and DOOR_SITE_1 at 25 to 27. A
     * value alone therefore cannot tell these pairs apart, and one switch cannot list both members
     * of a pair as case labels.
     */
    public static final int SENSOR_LIGHT_SETTING_1 = 24;
    public static final int SENSOR_LIGHT_SETTING_2 = 25;
    public static final int SENSOR_LIGHT_SETTING_3 = 26;
    public static final int SENSOR_LIGHT_SETTING_4 = 27;
    public static final int SENSOR_COURSE_CONTACT_DOOR_FRONT_1= 25;
    public static final int SENSOR_COURSE_CONTACT_DOOR_FRONT_2= 26;

    public static final int SENSOR_COURSE_CONTACT_DOOR_SITE_1 = 27;
    /**
     * The highest code is 28, and only CONTACT_DOOR_SITE_2 holds it.
     */
    public static final int SENSOR_COURSE_CONTACT_DOOR_SITE_2 = 28;


}
