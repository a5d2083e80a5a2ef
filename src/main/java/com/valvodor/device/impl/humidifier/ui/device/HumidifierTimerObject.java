/*
 * Adds a time of day, weekday repeat flags and an on/off switch to a humidifier command. The
 * object can be encoded into command bytes and ordered by local time of day, then by repeat days,
 * command and parameters.
 */
package com.valvodor.device.impl.humidifier.ui.device;

import com.valvodor.device.impl.remote.tool.WoUtils;

import org.apache.commons.lang3.ArrayUtils;

public class HumidifierTimerObject extends HumidifierDelayObject implements Comparable<HumidifierTimerObject> {
    private long timeStamp;
    private boolean[] repeatDays;
    private boolean enable;

    public HumidifierTimerObject() {
    }

    public HumidifierTimerObject(byte cmd, long timeStamp, byte[] param, boolean[] repeatDays, boolean enable) {
        super(cmd, param);
        this.timeStamp = timeStamp;
        this.repeatDays = repeatDays;
        this.enable = enable;
    }

    public boolean[] getRepeatDays() {
        return repeatDays;
    }

    public boolean isEnable() {
        return enable;
    }


    public long getTimeStamp() {
        return timeStamp;
    }

    public void setRepeatDays(boolean[] repeatDays) {
        this.repeatDays = repeatDays;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Builds a 4-byte header and then appends the parameter bytes. The header holds the enable bit
     * 0x80, a weekday mask with bit i set for repeatDays[i] (or 0x80 alone when no day is set),
     * then the hours and minutes taken from timeStamp. For example, days 0 and 2 with timeStamp
     * 3725 give mask 5, hour 1 and minute 2. repeatDays must hold at least seven entries.
     */
    public byte[] toCommandArray() {
        byte[] array = new byte[4];
        array[0] = enable ? (byte) 0x80 : 0x00;
        {
            int sum = 0;
            for (int i = 0; i < 7; i++) {
                int v = repeatDays[i] ? 1 : 0;
                sum = sum | v << i;
            }
            array[1] = (byte) (sum == 0 ? 0x80 | sum : sum);
        }
        array[2] = (byte) (getTimeStamp() / 3600);
        array[3] = (byte) ((getTimeStamp() - (getTimeStamp() / 3600) * 3600) / 60);
        array = ArrayUtils.addAll(array, getParam());
        return array;
    }


    @Override
    public int compareTo(HumidifierTimerObject o) {
        // Shifts the stored seconds by the local zone offset and wraps the result into one day, so
        // 82800 with an offset of 3600 becomes 0 and sorts first. The added 86400 keeps the
        // remainder non-negative when the shifted value is negative by less than a day.
        long dist0 = (getTimeStamp() + WoUtils.getTimeZoneOffSecond() + 86400) % 86400;
        long dist1 = (o.getTimeStamp() + WoUtils.getTimeZoneOffSecond() + 86400) % 86400;
        if (dist0 != dist1) {
            return Long.compare(dist0, dist1);
        }
        {
            //repeat days int
            int rd0 = 0;
            // Repeat days become a number with entry 0 as the lowest bit, the same weighting
            // toCommandArray uses.
            int sum = 1;
            for (boolean b : getRepeatDays()) {
                rd0 += (b ? 1 : 0) * sum;
                sum = sum * 2;
            }
            sum = 1;
            int rd1 = 0;
            for (boolean b : o.getRepeatDays()) {
                rd1 += (b ? 1 : 0) * sum;
                sum = sum * 2;
            }
            if (rd0 != rd1) {
                return Integer.compare(rd0, rd1);
            }
        }
        if (getCmd() != o.getCmd()) {
            return Byte.compare(getCmd(), o.getCmd());
        }
        {
            // Last tie-breaker: compares the string forms of the parameter bytes
            // lexicographically.
            String p0 = WoUtils.byteArray2String(getParam());
            String p1 = WoUtils.byteArray2String(o.getParam());
            int r = p0.compareTo(p1);
            if (r != 0) return r;
        }
        return 0;
    }
}
