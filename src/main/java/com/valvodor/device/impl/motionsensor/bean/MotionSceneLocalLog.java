/*
 * Decodes one scene-log packet from a motion sensor or a door contact sensor into a flat record of
 * ints, then turns that record into localized text. A caller fills a new instance by passing the
 * raw bytes to initMotionLogModel or initContactLogModel, chosen by sensor kind. A true result
 * means the packet was long enough and of a kind the parser accepts. Both parsers write the same
 * fields but read the payload from different byte offsets. The title and condition builders then
 * read the parsed move, light, door and target-device fields, fetch strings through
 * DeviceApp.instance, and resolve the target device from the stored MAC bytes; records sort newest
 * first by their millisecond timestamp.
 */
package com.valvodor.device.impl.motionsensor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valvodor.milebex.R;

import com.valvodor.common.logger.Logger;
import com.valvodor.common.util.HexUtil;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.motionsensor.utils.SensorUtils;
import com.valvodor.device.protocol.DeviceUtil;

import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Sorting uses utcTimer in descending order, and clone relies on Object.clone, so a copy shares
 * the macBytes, repeatDate and cmd arrays with the original.
 */
public class MotionSceneLocalLog implements Parcelable, Comparable<MotionSceneLocalLog>, Cloneable {
    /**
     * Both packet counters come from byte 1: the high nibble is the total and the low nibble is
     * this packet's position, so 0x32 gives allPktCount 3 and currentPktCount 2.
     */
    private int allPktCount;
    private int currentPktCount;

    private int ruleCode;
    /**
     * Milliseconds built from a 4-byte big-endian seconds value in bytes 3..6, minus
     * sameTimeIndex; it stays 0 until a parser runs.
     */
    private long utcTimer = 0;

    private int actionSource;
    private int beforeLightLevel;//亮度状态
    private int afterLightLevel;
    /**
     * Raw byte 9 when the event source is motion (source 1); the text builders never read it.
     */
    private int hasMove;
    private int actionKeyType;
    /**
     * Chooses which setting field receives byte 10. The parsers assign it only for the setting
     * source, so otherwise it keeps its current value, which is 0 on a fresh instance.
     */
    private int setValue;
    private int setActionIndex;
    private int setLightEnable;
    private int setDistanceRange;
    private int setCloudEnable;
    private int setMode;

    /**
     * 用于解析上下内容
     */
    private int hasPayload = 0;
    /**
     * Bit 4 of the payload flag byte. The default of 1 survives when the packet is too short for
     * the payload block.
     */
    private int isUse = 1;
    /**
     * Bits 3..2 of the payload flag byte. The builders treat 0 as no light condition, 2 as bright
     * and any other nonzero value as dark.
     */
    private int light = 0;
    /**
     * Bits 1..0 of the payload flag byte. The builders treat 1 as movement detected and any other
     * nonzero value as a no-one-passed-for-minutes condition.
     */
    private int move = 0;
    /**
     * The minute count shown in the motion texts' no-one-passed strings; the default 1 is shown if
     * byte 12 was never parsed.
     */
    private int minute = 1;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Target device type, passed to SensorUtils for the device name and action text.
     */
    private int devTpe;
    /**
     * Starts as all 0xFF until a payload block is parsed; getDeviceFromMac still looks up that
     * value when no payload was read.
     */
    private int[] macBytes = new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF};
    /**
     * The length declared in the packet; cmd may end up shorter when the packet is cut off.
     */
    private int cmdLen;
    /**
     * Grows by appending, one element per available command byte, so it holds only bytes from the
     * parse that filled it when the instance starts empty.
     */
    private int[] cmd = new int[0];

    /**
     * Bit 7 of the repeat byte.
     */
    private int repeatDay = 1;
    /**
     * Index i is bit i of the repeat byte; the default marks every day.
     */
    private int[] repeatDate = new int[]{1, 1, 1, 1, 1, 1, 1};//周日，周一，周二，周三，周四，周五，周六
    /**
     * Byte 7, subtracted from the millisecond timestamp so that entries from the same second get
     * distinct values.
     */
    private int sameTimeIndex = 0;
    /**
     * Set only by initContactLogModel when the event source is 3.
     */
    private int doorStatus = 0;

    private int doorSite = 0;//门触发位置
    private int doorGoOutMode = 0;//是否进出模式
    private int doorTimeOut = 0;//是否打开超时
    private int doorActiveSite = 0;//门触发位置

    /**
     * Bits 7..5 of the payload flag byte. In the contact builders, values 1 to 6 each pick a door
     * text and take precedence over move and light.
     */
    private int doorCondition = 0;//触发条件
    private int doorTimeOutTime = 0;//超时时间长度
    /**
     * Used instead of minute in the contact texts' no-one-passed strings.
     */
    private int doorNoMoveTime = 0;//多久无人经过

    private String motionName;
    public boolean isShowAction;
    public String headTime;

    public MotionSceneLocalLog() {
    }

    protected MotionSceneLocalLog(Parcel in) {
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls for
     * the framework to fill.
     */
    public static final Creator<MotionSceneLocalLog> CREATOR = new Creator<MotionSceneLocalLog>() {
        @Override
        public MotionSceneLocalLog createFromParcel(Parcel in) {
            return new MotionSceneLocalLog(in);
        }

        @Override
        public MotionSceneLocalLog[] newArray(int size) {
            return new MotionSceneLocalLog[size];
        }
    };

    public static Creator<MotionSceneLocalLog> getCREATOR() {
        return CREATOR;
    }

    /**
     * Motion layout: byte 1 packet counters, byte 2 rule code, bytes 3..6 seconds, byte 7
     * same-second index, byte 8 event source, bytes 9 and 10 event data, byte 11 payload flags,
     * then rule details from byte 12 on. Returns false for short packets, key events, setValue 4
     * and setting events without payload flags.
     */
    public boolean initMotionLogModel(byte[] pkt) {
        // Bytes 1 through 10 are read unconditionally below, so anything shorter than 11 bytes is
        // rejected before any field changes. Byte 0 is never read.
        if (pkt.length < 11) {
            return false;
        }
        //获取分包信息
        allPktCount = (pkt[1] & 0xf0) >> 4;
        currentPktCount = (pkt[1] & 0x0f);

        //获取周期执行时间
        ruleCode = pkt[2];
        // Big-endian seconds: bytes 00 00 01 00 give 256.
        long utcTimer2 = ((pkt[3] & 0x000000FF) << 24)
                + ((pkt[4] & 0x000000FF) << 16)
                + ((pkt[5] & 0x000000FF) << 8)
                + (pkt[6] & 0x000000FF);
        sameTimeIndex = pkt[7];
        // With 256 seconds and sameTimeIndex 2 this gives 256000 − 2 = 255998. A higher index
        // therefore sorts later under the descending compareTo.
        this.utcTimer = (utcTimer2 * (long) 1000) - sameTimeIndex;

        this.actionSource = pkt[8];
        /**
         * actionSource 1byte
         * - 光量變化 0
         * - 檢測到有人移動 1 ；1  无人变化时长
         * - 按键触发 2
         * - 设置 3 ； 1 SetActionIndex:uint8
         */

        Logger.d("initMotionLogModel", "initMotionLogModel-actionSource" + actionSource);

        // Byte 9 means something different for each source. For a light change, 0x52 splits into
        // before level 5 and after level 2.
        switch (actionSource) {
            case 0:
                beforeLightLevel = (pkt[9] & 0xf0) >> 4;
                afterLightLevel = pkt[9] & 0x0f;
                break;
            case 1:
                hasMove = pkt[9];
                break;
            case 2:
                actionKeyType = pkt[9];
                // Key-press events are rejected after storing the key type, so the caller gets
                // false for them.
                return false;
            case 3:
                setValue = pkt[9];
                break;
            default:
                break;
        }

        // Runs for every accepted source, not only settings. Byte 10 lands in the field chosen by
        // setValue, which is 0 unless source 3 set it.
        switch (setValue) {
            case 0:
                setActionIndex = pkt[10];
                break;
            case 1:
                setLightEnable = pkt[10];
                break;
            case 2:
                setDistanceRange = pkt[10];
                break;
            case 3:
                setCloudEnable = pkt[10];
                break;
            case 4:
                setMode = pkt[10];
                // A mode-change setting is reported as rejected once setMode is stored.
                return false;
            default:
                break;
        }
        // Byte 11 is widened from a signed byte, so values above 0x7F become negative. The bit
        // masks below only look at the low bits, so they still read correctly.
        hasPayload = pkt.length > 11 ? pkt[11] : 0;

        // A setting event for action index 0 with no payload flags carries no rule to show, so it
        // is rejected.
        if (hasPayload == 0x00 && actionSource == 3 && setValue == 0) {
            return false;
        }

        // The motion payload block reads up to byte 24, hence the 25-byte minimum. Shorter packets
        // still return true, with the default rule fields.
        if (pkt.length >= 25) {
            // Flag byte 0x16 (binary 10110) gives isUse 1, light 1 and move 2.
            isUse = (hasPayload & 0x10) >> 4;
            light = (hasPayload & 0x0C) >> 2;
            move = (hasPayload & 0x03);
            minute = pkt[12];

            startHour = pkt[14];
            startMinute = pkt[15];
            endHour = (pkt[16] & 0xFF);
            endMinute = pkt[17];

            devTpe = pkt[18] & 0xFF;
            macBytes[0] = (pkt[19] & 0xFF);
            macBytes[1] = (pkt[20] & 0xFF);
            macBytes[2] = (pkt[21] & 0xFF);
            macBytes[3] = (pkt[22] & 0xFF);
            macBytes[4] = (pkt[23] & 0xFF);
            macBytes[5] = (pkt[24] & 0xFF);

            // Byte 25 is the command length, and command bytes follow from byte 26. The loop skips
            // indices past the end, so a declared length of 5 in a 28-byte packet yields only 2
            // command bytes.
            cmdLen = pkt.length > 25 ? pkt[25] : 0;
            for (int i = 0; i < cmdLen; i++) {
                if (26 + i < pkt.length)
                    cmd = ArrayUtils.add(cmd, pkt[26 + i] & 0xFF);
            }

            // Repeat byte 0x81 gives repeatDay 1 and only Sunday set; 0x7F sets all seven days
            // with repeatDay 0.
            repeatDay = (pkt[13] & 0xFF) >> 7;
            repeatDate[0] = (pkt[13] & 0x01) == 0x01 ? 1 : 0;//周日
            repeatDate[1] = (pkt[13] & 0x02) == 0x02 ? 1 : 0;//周一
            repeatDate[2] = (pkt[13] & 0x04) == 0x04 ? 1 : 0;//周二
            repeatDate[3] = (pkt[13] & 0x08) == 0x08 ? 1 : 0;//周三
            repeatDate[4] = (pkt[13] & 0x10) == 0x10 ? 1 : 0;//周四
            repeatDate[5] = (pkt[13] & 0x20) == 0x20 ? 1 : 0;//周五
            repeatDate[6] = (pkt[13] & 0x40) == 0x40 ? 1 : 0;//周六
        }
        return true;

    }


    /**
     * Door-contact layout: same header as the motion packet. The payload instead carries door
     * timeout and no-move times at bytes 12 and 13, the repeat byte at 14, times at 15..18, device
     * type at 19, MAC at 20..25, command length at 26 and commands from 27.
     */
    public boolean initContactLogModel(byte[] pkt) {
        if (pkt.length < 11) {
            return false;
        }

        //获取分包信息
        allPktCount = (pkt[1] & 0xf0) >> 4;
        currentPktCount = (pkt[1] & 0x0f);

        //获取周期执行时间
        ruleCode = pkt[2];
        long utcTimer2 = ((pkt[3] & 0x000000FF) << 24)
                + ((pkt[4] & 0x000000FF) << 16)
                + ((pkt[5] & 0x000000FF) << 8)
                + (pkt[6] & 0x000000FF);
        sameTimeIndex = pkt[7];
        this.utcTimer = (utcTimer2 * (long) 1000) - sameTimeIndex;

        this.actionSource = pkt[8];
        /**
         * actionSource 1byte
         * - 光量變化 0
         * - 檢測到有人移動 1
         * - 按键触发 2
         * - 門狀態變化 3
         * - 设置 4
         */

        Logger.d("initContactLogModel", "initContactLogModel-actionSource" + actionSource);

        // Adds source 3 for a door state change and moves settings to source 4, so the rejection
        // check below tests 4 instead of 3.
        switch (actionSource) {
            case 0:
                beforeLightLevel = (pkt[9] & 0xf0) >> 4;
                afterLightLevel = pkt[9] & 0x0f;
                break;
            case 1:
                hasMove = pkt[9];
                break;
            case 2:
                actionKeyType = pkt[9];
                return false;
            case 3:
                doorStatus = pkt[9];
                break;
            case 4:
                setValue = pkt[9];
                break;
            default:
                break;
        }

        // Adds door settings 5 to 8. Settings 2, 4 and 8 are rejected after their value is stored.
        switch (setValue) {
            case 0:
                setActionIndex = pkt[10];
                break;
            case 1:
                setLightEnable = pkt[10];
                break;
            case 2:
                setDistanceRange = pkt[10];
                return false;
            case 3:
                setCloudEnable = pkt[10];
                break;
            case 4:
                setMode = pkt[10];
                return false;
            case 5:
                doorSite = pkt[10];
                break;
            case 6:
                doorGoOutMode = pkt[10];
                break;
            case 7:
                doorTimeOut = pkt[10];
                break;
            case 8:
                doorActiveSite = pkt[10];
                return false;
            default:
                break;
        }
        hasPayload = pkt.length > 11 ? pkt[11] : 0;

        if (hasPayload == 0x00 && actionSource == 4 && setValue == 0) {
            return false;
        }

        // The contact payload block reads up to byte 25, hence the 26-byte minimum.
        if (pkt.length >= 26) {
            isUse = (hasPayload & 0x10) >> 4;
            light = (hasPayload & 0x0C) >> 2;
            move = (hasPayload & 0x03);

            // Flag byte 0x2A gives doorCondition 1, isUse 0, light 2 and move 2. A negative
            // widened byte such as 0xA0 still yields doorCondition 5, because the mask drops the
            // sign bits.
            doorCondition = (hasPayload & 0xE0) >> 5;
            doorTimeOutTime = pkt[12];
            doorNoMoveTime = pkt[13];

            repeatDay = (pkt[14] & 0xFF) >> 7;
            repeatDate[0] = (pkt[14] & 0x01) == 0x01 ? 1 : 0;//周日
            repeatDate[1] = (pkt[14] & 0x02) == 0x02 ? 1 : 0;//周一
            repeatDate[2] = (pkt[14] & 0x04) == 0x04 ? 1 : 0;//周二
            repeatDate[3] = (pkt[14] & 0x08) == 0x08 ? 1 : 0;//周三
            repeatDate[4] = (pkt[14] & 0x10) == 0x10 ? 1 : 0;//周四
            repeatDate[5] = (pkt[14] & 0x20) == 0x20 ? 1 : 0;//周五
            repeatDate[6] = (pkt[14] & 0x40) == 0x40 ? 1 : 0;//周六

            // Unlike the motion parser, every time byte here is masked to 0..255.
            startHour = pkt[15] & 0xFF;
            startMinute = pkt[16] & 0xFF;
            endHour = pkt[17] & 0xFF;
            endMinute = pkt[18] & 0xFF;

            devTpe = pkt[19] & 0xFF;
            macBytes[0] = (pkt[20] & 0xFF);
            macBytes[1] = (pkt[21] & 0xFF);
            macBytes[2] = (pkt[22] & 0xFF);
            macBytes[3] = (pkt[23] & 0xFF);
            macBytes[4] = (pkt[24] & 0xFF);
            macBytes[5] = (pkt[25] & 0xFF);

            // Same bounded copy as the motion parser, shifted one byte later.
            cmdLen = pkt.length > 26 ? pkt[26] : 0;
            for (int i = 0; i < cmdLen; i++) {
                if (27 + i < pkt.length)
                    cmd = ArrayUtils.add(cmd, pkt[27 + i] & 0xFF);
            }
        }
        return true;
    }

    /**
     * Builds the text as "trigger → device name:action". With move 1 and light 2 it gives the
     * moving text, "&", the bright text, then the target. When move and light are both 0 the
     * trigger part is empty and the text starts with the arrow.
     */
    public String getActionLogTitle() {
        String action = "";
        if (move > 0 && light > 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(Locale.getDefault(), DeviceApp.instance.getString(R.string.no_one_minutes), "" + this.minute);
            action += light == 2 ? "&" + DeviceApp.instance.getString(R.string.motion_light_bright) : "&" + DeviceApp.instance.getString(R.string.motion_light_dark);
        } else if (move > 0 && light <= 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(Locale.getDefault(), DeviceApp.instance.getString(R.string.no_one_minutes), "" + this.minute);
        } else if (move <= 0 && light > 0) {
            action = light == 2 ? DeviceApp.instance.getString(R.string.motion_light_bright) : DeviceApp.instance.getString(R.string.motion_light_dark);
        }
        // The device name falls back to the bot_name string. The action text is built from cmd,
        // the device type and the device looked up by MAC.
        action += " → " + SensorUtils.getDeviceNameByType(devTpe, DeviceApp.instance.getString(R.string.bot_name)) + ":" + SensorUtils.getDeviceActionDes(this.cmd, devTpe, getDeviceFromMac());
        return action;
    }

    /**
     * Converts the stored MAC ints back to bytes, turns them into a hex id and asks DeviceUtil for
     * the matching device.
     */
    private IDevice getDeviceFromMac() {
        byte[] mac = new byte[this.macBytes.length];
        for (int i = 0; i < macBytes.length; i++) {
            // Narrowing keeps the low 8 bits, so 0xFF becomes byte −1 and round-trips to the same
            // hex digits.
            mac[i] = (byte) macBytes[i];
        }
        String deviceId = HexUtil.INSTANCE.macToHex(mac);
        return DeviceUtil.INSTANCE.getDevice(deviceId);
    }

    /**
     * A nonzero doorCondition decides the trigger text, with at most a light suffix. Values above
     * 6 leave the door text empty. Without a door condition it falls back to the move and light
     * logic, showing doorNoMoveTime as the minutes.
     */
    public String getContactActionLogTitle() {
        String action = "";
        if (doorCondition > 0) {
            if (doorCondition == 1) {
                action = DeviceApp.instance.getString(R.string.door_opend);
            } else if (doorCondition == 2) {
                action = DeviceApp.instance.getString(R.string.door_close);
            } else if (doorCondition == 3) {
                action = DeviceApp.instance.getString(R.string.status_changed);
            } else if (doorCondition == 4) {
                action = DeviceApp.instance.getString(R.string.door_time_out);
            } else if (doorCondition == 5) {
                action = DeviceApp.instance.getString(R.string.go_out_mode);
            } else if (doorCondition == 6) {
                action = DeviceApp.instance.getString(R.string.go_in_mode);
            }
            if (light > 0) {
                action += light == 2 ? "&" + DeviceApp.instance.getString(R.string.motion_light_bright) : "&" + DeviceApp.instance.getString(R.string.motion_light_dark);
            }
        } else if (move > 0 && light > 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(Locale.getDefault(), DeviceApp.instance.getString(R.string.no_one_minutes), "" + doorNoMoveTime);
            action += light == 2 ? "&" + DeviceApp.instance.getString(R.string.motion_light_bright) : "&" + DeviceApp.instance.getString(R.string.motion_light_dark);
        } else if (move > 0 && light <= 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(Locale.getDefault(), DeviceApp.instance.getString(R.string.no_one_minutes), "" + doorNoMoveTime);
        } else if (move <= 0 && light > 0) {
            action = light == 2 ? DeviceApp.instance.getString(R.string.motion_light_bright) : DeviceApp.instance.getString(R.string.motion_light_dark);
        }
        action += " → " + SensorUtils.getDeviceNameByType(devTpe, DeviceApp.instance.getString(R.string.bot_name)) + ":" + SensorUtils.getDeviceActionDes(this.cmd, devTpe, getDeviceFromMac());
        return action;
    }

    /**
     * Same move and light rules as getActionLogTitle, but with the condition strings and without
     * the target device suffix.
     */
    public String getMotionActionCondition() {
        String action = "";
        if (move > 0 && light > 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(DeviceApp.instance.getString(R.string.no_one_pass_condition), "" + this.minute);
            action += light == 2 ? "&" + DeviceApp.instance.getString(R.string.ambient_content_bright) : "&" + DeviceApp.instance.getString(R.string.ambient_content_dark);
        } else if (move > 0 && light <= 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(DeviceApp.instance.getString(R.string.no_one_pass_condition), "" + this.minute);
        } else if (move <= 0 && light > 0) {
            action = light == 2 ? DeviceApp.instance.getString(R.string.ambient_content_bright) : DeviceApp.instance.getString(R.string.ambient_content_dark);
        }
        return action;
    }

    /**
     * Door conditions map exactly as in getContactActionLogTitle, including the motion_light
     * suffix. Only the move and light branches switch to the ambient condition strings and the
     * no-one-pass condition format.
     */
    public String getContactActionCondition() {
        String action = "";
        if (doorCondition > 0) {
            if (doorCondition == 1) {
                action = DeviceApp.instance.getString(R.string.door_opend);
            } else if (doorCondition == 2) {
                action = DeviceApp.instance.getString(R.string.door_close);
            } else if (doorCondition == 3) {
                action = DeviceApp.instance.getString(R.string.status_changed);
            } else if (doorCondition == 4) {
                action = DeviceApp.instance.getString(R.string.door_time_out);
            } else if (doorCondition == 5) {
                action = DeviceApp.instance.getString(R.string.go_out_mode);
            } else if (doorCondition == 6) {
                action = DeviceApp.instance.getString(R.string.go_in_mode);
            }
            if (light > 0) {
                action += light == 2 ? "&" + DeviceApp.instance.getString(R.string.motion_light_bright) : "&" + DeviceApp.instance.getString(R.string.motion_light_dark);
            }
        } else if (move > 0 && light > 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(DeviceApp.instance.getString(R.string.no_one_pass_condition), "" + doorNoMoveTime);
            action += light == 2 ? "&" + DeviceApp.instance.getString(R.string.ambient_content_bright) : "&" + DeviceApp.instance.getString(R.string.ambient_content_dark);
        } else if (move > 0 && light <= 0) {
            action = move == 1 ? DeviceApp.instance.getString(R.string.detected_moving) : String.format(DeviceApp.instance.getString(R.string.no_one_pass_condition), "" + doorNoMoveTime);
        } else if (move <= 0 && light > 0) {
            action = light == 2 ? DeviceApp.instance.getString(R.string.ambient_content_bright) : DeviceApp.instance.getString(R.string.ambient_content_dark);
        }
        return action;
    }

    /**
     * Only the target part of the title: the command text for the device type and the device found
     * by MAC.
     */
    public String getActionDes() {
        return SensorUtils.getDeviceActionDes(this.cmd, devTpe, getDeviceFromMac());
    }

    public String getMotionName() {
        return motionName;
    }

    public void setMotionName(String motionName) {
        this.motionName = motionName;
    }

    public int getAllPktCount() {
        return allPktCount;
    }

    public void setAllPktCount(int allPktCount) {
        this.allPktCount = allPktCount;
    }

    public int getCurrentPktCount() {
        return currentPktCount;
    }

    public void setCurrentPktCount(int currentPktCount) {
        this.currentPktCount = currentPktCount;
    }

    public int getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(int ruleCode) {
        this.ruleCode = ruleCode;
    }

    public long getUtcTimer() {
        return utcTimer;
    }

    public void setUtcTimer(long utcTimer) {
        this.utcTimer = utcTimer;
    }

    public int getActionSource() {
        return actionSource;
    }

    public void setActionSource(int actionSource) {
        this.actionSource = actionSource;
    }

    public int getBeforeLightLevel() {
        return beforeLightLevel;
    }

    public void setBeforeLightLevel(int beforeLightLevel) {
        this.beforeLightLevel = beforeLightLevel;
    }

    public int getAfterLightLevel() {
        return afterLightLevel;
    }

    public void setAfterLightLevel(int afterLightLevel) {
        this.afterLightLevel = afterLightLevel;
    }

    public int getHasMove() {
        return hasMove;
    }

    public void setHasMove(int hasMove) {
        this.hasMove = hasMove;
    }

    public int getActionKeyType() {
        return actionKeyType;
    }

    public void setActionKeyType(int actionKeyType) {
        this.actionKeyType = actionKeyType;
    }

    public int getSetValue() {
        return setValue;
    }

    public void setSetValue(int setValue) {
        this.setValue = setValue;
    }

    public int getSetActionIndex() {
        return setActionIndex;
    }

    public void setSetActionIndex(int setActionIndex) {
        this.setActionIndex = setActionIndex;
    }

    public int getSetLightEnable() {
        return setLightEnable;
    }

    public void setSetLightEnable(int setLightEnable) {
        this.setLightEnable = setLightEnable;
    }

    public int getSetDistanceRange() {
        return setDistanceRange;
    }

    public void setSetDistanceRange(int setDistanceRange) {
        this.setDistanceRange = setDistanceRange;
    }

    public int getSetCloudEnable() {
        return setCloudEnable;
    }

    public void setSetCloudEnable(int setCloudEnable) {
        this.setCloudEnable = setCloudEnable;
    }

    public int getSetMode() {
        return setMode;
    }

    public void setSetMode(int setMode) {
        this.setMode = setMode;
    }

    public int getHasPayload() {
        return hasPayload;
    }

    public void setHasPayload(int hasPayload) {
        this.hasPayload = hasPayload;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getDevTpe() {
        return devTpe;
    }

    public void setDevTpe(int devTpe) {
        this.devTpe = devTpe;
    }

    /**
     * Returns the internal array itself, so changes made by a caller alter this record and any
     * clone that shares it.
     */
    public int[] getMacBytes() {
        return macBytes;
    }

    public void setMacBytes(int[] macBytes) {
        this.macBytes = macBytes;
    }

    public int getCmdLen() {
        return cmdLen;
    }

    public void setCmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
    }

    public int[] getCmd() {
        return cmd;
    }

    public void setCmd(int[] cmd) {
        this.cmd = cmd;
    }

    public int getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(int repeatDay) {
        this.repeatDay = repeatDay;
    }

    public int[] getRepeatDate() {
        return repeatDate;
    }

    public void setRepeatDate(int[] repeatDate) {
        this.repeatDate = repeatDate;
    }

    public int getSameTimeIndex() {
        return sameTimeIndex;
    }

    public void setSameTimeIndex(int sameTimeIndex) {
        this.sameTimeIndex = sameTimeIndex;
    }

    public int getDoorStatus() {
        return doorStatus;
    }

    public void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public int getDoorSite() {
        return doorSite;
    }

    public void setDoorSite(int doorSite) {
        this.doorSite = doorSite;
    }

    public int getDoorGoOutMode() {
        return doorGoOutMode;
    }

    public void setDoorGoOutMode(int doorGoOutMode) {
        this.doorGoOutMode = doorGoOutMode;
    }

    public int getDoorTimeOut() {
        return doorTimeOut;
    }

    public void setDoorTimeOut(int doorTimeOut) {
        this.doorTimeOut = doorTimeOut;
    }

    public int getDoorActiveSite() {
        return doorActiveSite;
    }

    public void setDoorActiveSite(int doorActiveSite) {
        this.doorActiveSite = doorActiveSite;
    }

    public int getDoorCondition() {
        return doorCondition;
    }

    public void setDoorCondition(int doorCondition) {
        this.doorCondition = doorCondition;
    }

    public int getDoorTimeOutTime() {
        return doorTimeOutTime;
    }

    public void setDoorTimeOutTime(int doorTimeOutTime) {
        this.doorTimeOutTime = doorTimeOutTime;
    }

    public int getDoorNoMoveTime() {
        return doorNoMoveTime;
    }

    public void setDoorNoMoveTime(int doorNoMoveTime) {
        this.doorNoMoveTime = doorNoMoveTime;
    }

    /**
     * Arguments are reversed, so larger timestamps come first: 2000 sorts before 1000.
     */
    @Override
    public int compareTo(MotionSceneLocalLog o) {
        return Long.compare(o.getUtcTimer(), this.getUtcTimer());
    }


    /**
     * A shallow copy whose int fields are independent but whose arrays are shared. On
     * CloneNotSupportedException the trace is printed and null is returned.
     */
    @Override
    public Object clone() {
        MotionSceneLocalLog o = null;
        try {
            o = (MotionSceneLocalLog) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


    }
}
