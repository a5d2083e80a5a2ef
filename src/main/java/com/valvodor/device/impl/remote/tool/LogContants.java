/*
 * Holds string constants used when building and reading remote-device log requests: relative
 * endpoint paths, request and response key names, log and scene type tags, and command names. It
 * has only static final fields and no methods, so it has no state or call order. Some keys share
 * one value under different names.
 */
package com.valvodor.device.impl.remote.tool;

public class LogContants {
    /**
     * These endpoint values have no scheme or host, so each is a relative path.
     */
    public static final String url_get_device_execute = "developStage/executeRecord/getDeviceRecords";
    public static final String url_upload_execute = "developStage/executeRecord/createDeviceRecord";
    public static final String TEXT_LOAD_MORE = "loadmore";
    public static final String TEXT_REFRESH = "refresh";
    public static final String url_charge_sence_execute = "developStage/executeRecord/getSceneRecords";
    public static final String url_remote = "developStage/remote/v2/querymodel";
    public static final String TEXT_REMOTE = "remote";

    public static final String UPLOAD_TYPE = "LOG_TYPE";


    public static final String REQUEST_STATUS_CODE = "statusCode";




    public static final String REQUEST_PARENT_DECVICE = "parentDevice";
    /**
     * Has the same value as REQUEST_uploadDeviceLog, so renaming one of them leaves the other on
     * the old key.
     */
    public static final String REQUEST_TIME = "endTime";
    public static final String REQUEST_UPLOAD_TIME = "timeStamp";
    public static final String REQUEST_DEVICE_NAME = "deviceName";
    /**
     * Has the same value as DEVICE_TYPE below.
     */
    public static final String REQUEST_DEVICE_TYPE = "deviceType";

    public static final String REQUEST_GROUP_ID = "groupID";




    public static final String REQUEST_LOG_TYPE = "logType";

    public static final String CMD_TAG_TYPE = "tag";

    /**
     * Has the same value as REQUEST_CMD_TYPE below.
     */
    public static final String TEXT_CMD_TAG_TYP = "cmdType";

    public static final String REQUEST_DEVICE_ID = "deviceID";

    public static final String DEVICE_TYPE = "deviceType";

    public static final String REQUEST_DEVICE_MODE = "deviceMode";



    public static final String SENCE_TYPE = "senceType";


    public static final String LOG_WODEVICE_TYPE = "woDevice";




    public static final String REMOTE_TYPE = "remoteType";


    public static final String REQUEST_IR = "ir";
    public static final String TEXT_SET_ALL_STATUS = "setAllStatus";
    public static final String AIR_CMD = "setAll";



    public static final String TEXT_TURN_ON = "turnOn";

    public static final String TEXT_TURN_OFF = "turnOff";

    /**
     * Has the same value as CMD_COMMAND_TYPE below.
     */
    public static final String REQUEST_COMMAND = "command";


    public static final String REQUEST_uploadDeviceLog = "endTime";

    public static final String TEXT_DEFAULT = "default";


    public static final String CMD_COMMAND_TYPE = "command";
    public static final String CMD_CUSTOMIZE_TYPE = "customize";
    public static final String TEXT_SETPOSITION = "setPosition";
    public static final String TEXT_PRESS = "press";
    /**
     * Unlike the other command names here, this value starts with an upper-case letter, so an
     * exact, case-sensitive match needs that capital S.
     */
    public static final String TEXT_SETCHANNEL = "SetChannel";


    public static final String REQUEST_CMD_TYPE = "cmdType";

    public static final String REQUEST_CMD_PARAMETER = "parameter";

    public static final String REQUEST_CMD_DEVICE_CMD = "deviceCmd";







}
