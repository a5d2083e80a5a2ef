/*
 * Integer codes shared by the remote-control code: command result errors, command types and device
 * types. Each group has an Android IntDef annotation, so lint can flag an int outside the group
 * wherever the annotation is applied. SOURCE retention means these annotations have no effect at
 * run time. The two arrays mDeviceTypes and mDeviceName are read side by side, so entries at the
 * same index belong together.
 */
package com.valvodor.device.impl.remote.tool;

import androidx.annotation.IntDef;

import cn.valvodor.milebex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ETGlobal {

    /**
     * Error codes 1 to 3 name specific failures and 20 covers anything else; 4 to 19 are not
     * assigned here.
     */
    public static final int CMD_RESULT_ERROR_TIMER_OUT    = 1;//定时器超时
    public static final int CMD_RESULT_ERROR_BASE64_DECODE  = 2;
    public static final int CMD_RESULT_ERROR_PAYLOAD_ERROR	= 3;
	public static final int CMD_RESULT_ERROR_UNKOWN_ERROR	= 20;
	/**
	 * Command codes run from 0 to 11, then jump to 15 and 16; 12 to 14 are not defined in this
	 * class.
	 */
	public static final int COMMAND_CMD_NONE			= 0;
	public static final int COMMAND_CMD_OK				= 1;
	public static final int COMMAND_CMD_VER				= 2;
	public static final int COMMAND_CMD_STATUS			= 3;
	public static final int COMMAND_CMD_ACTH			= 4;
	public static final int COMMAND_CMD_SCAN			= 5;
	public static final int COMMAND_CMD_SETL			= 6;
	public static final int COMMAND_CMD_OTA_PROC		= 7;
	public static final int COMMAND_CMD_SCAN_WIFI		= 8;
	public static final int COMMAND_CMD_ISR_LEARN   	= 9;
	public static final int COMMAND_CMD_ISR_SEND		= 10;
	public static final int COMMAND_CMD_MODE_GET		= 11;
	public static final int COMMAND_CMD_ISR_LEARN_LIGHT = 15;
	public static final int COMMAND_CMD_ISR_LEARN_NEW   = 16;

    @IntDef({CMD_RESULT_ERROR_TIMER_OUT,CMD_RESULT_ERROR_BASE64_DECODE,CMD_RESULT_ERROR_PAYLOAD_ERROR,CMD_RESULT_ERROR_UNKOWN_ERROR})
	 @Retention(RetentionPolicy.SOURCE)
	public @interface CmdResultError {

	}

	@IntDef({COMMAND_CMD_NONE,COMMAND_CMD_OK,COMMAND_CMD_VER,COMMAND_CMD_STATUS,COMMAND_CMD_ACTH,COMMAND_CMD_SCAN,
	COMMAND_CMD_SETL,COMMAND_CMD_OTA_PROC,COMMAND_CMD_SCAN_WIFI,COMMAND_CMD_ISR_LEARN,COMMAND_CMD_ISR_SEND,COMMAND_CMD_MODE_GET,
	COMMAND_CMD_ISR_LEARN_LIGHT})
	 @Retention(RetentionPolicy.SOURCE)
	public @interface CommandType {

	}

	/**
	 * Device type codes use 0 for an unknown type. LIGHT is 14, after ROBOT at 13, even though it
	 * is declared third.
	 */
	public static final int COMMAND_DEVICE_TYPE_UNKOWN = 0;
	public static final int COMMAND_DEVICE_TYPE_AIR = 1;
	public static final int COMMAND_DEVICE_TYPE_TV = 2;
	public static final int COMMAND_DEVICE_TYPE_LIGHT = 14;
	public static final int COMMAND_DEVICE_TYPE_IPTV = 3;
	public static final int COMMAND_DEVICE_TYPE_STB = 4;
	public static final int COMMAND_DEVICE_TYPE_DVD = 5;
	public static final int COMMAND_DEVICE_TYPE_FAN = 6;
	public static final int COMMAND_DEVICE_TYPE_PJT = 7;
	public static final int COMMAND_DEVICE_TYPE_CAMERA = 8;
	public static final int COMMAND_DEVICE_TYPE_DIY = 9;
	public static final int COMMAND_DEVICE_TYPE_AP = 10;
	public static final int COMMAND_DEVICE_TYPE_ADO = 11;
	public static final int COMMAND_DEVICE_TYPE_HW = 12;
	public static final int COMMAND_DEVICE_TYPE_ROBOT = 13;

	/**
	 * Device types in display order. The first 14 entries line up by index with mDeviceName: index
	 * 10 is ADO with the sound bar label, and index 11 is HW with the humidifier label. The final
	 * 0xff000000 entry has no name, so mDeviceName has one element fewer and index 14 has no
	 * counterpart.
	 */
	public static int[] mDeviceTypes = {COMMAND_DEVICE_TYPE_AIR, COMMAND_DEVICE_TYPE_TV, COMMAND_DEVICE_TYPE_LIGHT,
			COMMAND_DEVICE_TYPE_IPTV, COMMAND_DEVICE_TYPE_STB, COMMAND_DEVICE_TYPE_DVD, COMMAND_DEVICE_TYPE_FAN,
			COMMAND_DEVICE_TYPE_PJT, COMMAND_DEVICE_TYPE_CAMERA, COMMAND_DEVICE_TYPE_AP, COMMAND_DEVICE_TYPE_ADO,
			COMMAND_DEVICE_TYPE_HW, COMMAND_DEVICE_TYPE_ROBOT, COMMAND_DEVICE_TYPE_DIY, 0xff000000};
	
    /**
     * String resource ids for the device labels, in the same order as the first 14 entries of
     * mDeviceTypes.
     */
    public static int[] mDeviceName = {R.string.remote_model_air_conditioner,R.string.remote_model_tv,R.string.remote_model_light,
    		R.string.remote_model_iptv,R.string.remote_model_stb,R.string.remote_model_dvd,R.string.remote_model_fan,R.string.remote_model_pjt,
    		R.string.remote_model_camera,R.string.remote_model_ap,R.string.remote_model_sound_bar,R.string.remote_model_humidifier,R.string.remote_model_robot,R.string.remote_model_diy};
    /**
     * 设备类型
     */
    @IntDef({COMMAND_DEVICE_TYPE_AIR, COMMAND_DEVICE_TYPE_TV,COMMAND_DEVICE_TYPE_LIGHT,COMMAND_DEVICE_TYPE_IPTV, COMMAND_DEVICE_TYPE_STB, COMMAND_DEVICE_TYPE_DVD, COMMAND_DEVICE_TYPE_FAN,
            COMMAND_DEVICE_TYPE_PJT, COMMAND_DEVICE_TYPE_CAMERA, COMMAND_DEVICE_TYPE_AP,COMMAND_DEVICE_TYPE_ADO,COMMAND_DEVICE_TYPE_HW,COMMAND_DEVICE_TYPE_ROBOT,COMMAND_DEVICE_TYPE_DIY, COMMAND_DEVICE_TYPE_UNKOWN })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandDeviceType {

    }
}
