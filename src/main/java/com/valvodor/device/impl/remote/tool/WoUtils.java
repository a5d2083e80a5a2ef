/*
 * Static helpers for building and decoding remote-control command frames, plus a few small UI and
 * service tasks. The formatPayload methods prepend a four-byte header (two zero bytes, control
 * mode, device type) to a command, sum bytes into a one-byte checksum, and wrap the result in an
 * ASCII "CMD " header that carries the session id, a sequence tag, the index and a three-digit hex
 * length; string2ByteArray turns that header text into bytes. Other helpers convert hex, longs and
 * ints, gzip data, render air-conditioner state as comma-separated text, compute the time-zone
 * offset and change how views look. No state is shared between calls.
 */
package com.valvodor.device.impl.remote.tool;

import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvodor.common.logger.Logger;
import com.valvodor.connector.event.FirebaseManager;
import com.valvodor.connector.service.IUserService;
import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.view.RemoteButton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class WoUtils {
    private static final String TAG = "Utils";

    /**
     * Returns null rather than an empty string for null or empty input; otherwise gives uppercase
     * two-digit hex, so {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToHexStringWithoutBlank(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * Writes x big-endian at index 0 of an 8-byte buffer and returns the backing array, so 1L
     * gives seven zero bytes followed by 0x01.
     */
    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(0, x);
        return buffer.array();
    }

    /**
     * Needs exactly 8 bytes: more overflows the buffer on put, and fewer leave the limit short so
     * getLong throws BufferUnderflowException. The bytes are read big-endian.
     */
    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getLong();
    }

    /**
     * Needs exactly 4 bytes, read big-endian; the int is sign-extended into the long, so four 0xFF
     * bytes give -1.
     */
    public static long bytesToInt(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getInt();
    }

    /**
     * Parses pairs of hex digits in either case, so "0aFF" gives {0x0A, 0xFF}; an odd length
     * throws StringIndexOutOfBoundsException when the second digit of the last pair is read.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }



    /**
     * format payload to a Base64 command string
     * @param payload command
     * @param index command index
     * @param controlMode control mode
     * @param deviceType device type
     * @param sessionId session id
     * @return command string
     */
    public static String formatPayload(byte[] payload, String index, int controlMode, int deviceType, String sessionId) {
        // Four-byte header: two zero bytes, then controlMode and deviceType, each cut to its low 8
        // bits.
        byte[] header = new byte[]{0x00, 0x00, (byte)controlMode, (byte)deviceType};
        byte[] sendPayload = ArrayUtils.addAll(header, payload); // addAll header and payload

        // Logging is wrapped so that a failure there never stops the frame from being built.
        try {
            Logger.i("format", WoUtils.bytesToHexStringWithoutBlank(sendPayload));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // NO_WRAP keeps the Base64 text on one line, so the frame has no embedded line breaks.
        byte[] encoder = Base64.encode(sendPayload, Base64.NO_WRAP);
        String eStr = new String(encoder);
        // The length field counts the Base64 characters plus the two hex checksum characters
        // appended at the end: 12 header-plus-payload bytes encode to 16 characters, giving 18,
        // written as "012".
        int len = eStr.length() + 2;
        int bstotop = 0;
        // The checksum sums the Base64 ASCII bytes, not the raw payload; only its low byte is
        // sent, as two lowercase hex digits via SimpleUtils.byteToHex.
        for (byte b : encoder) {
            bstotop += b & 0xFF;
        }
        // Lowercase hex padded to three digits; leftPad never truncates, so a length above 0xFFF
        // widens the field.
        String length = Integer.toString(len, 16);
        length = StringUtils.leftPad(length, 3, "0");
        String sqn = StringUtils.leftPad(Integer.toString(1, 16), 2, "0");
        // Frame layout is "CMD ", sessionId, "01", index, length, a space, the Base64 text, then
        // the checksum.
        return "CMD " + sessionId + sqn + index + length + " " + eStr + SimpleUtils.byteToHex((byte) bstotop);
    }

    /**
     *format payload to byte
     * @param cmd command
     * @param index command index
     * @param controlMode control mode
     * @param deviceType device type
     * @param sessionId session id
     * @return command bytes
     */
    public static byte[] formatBytePayload(byte[] cmd, String index, int controlMode, int deviceType, String sessionId) {
        byte[] header = new byte[]{0x00, 0x00, (byte)controlMode, (byte)deviceType};
        byte[] payload = ArrayUtils.addAll(header, cmd);
        // Here the checksum sums the raw header and command bytes, and it is appended later as a
        // single binary byte.
        int bstotop = 0;
        for (byte b : payload) {
            bstotop += b & 0xFF;
        }

        // The length counts the payload plus the checksum byte and the trailing 0x00, in uppercase
        // hex padded to three digits: a 3-byte cmd gives 7 + 2 = 9, written as "009".
        String length = Integer.toString(payload.length + 2, 16).toUpperCase();
        length = StringUtils.leftPad(length, 3, "0");
        String sqn = StringUtils.leftPad(Integer.toString(2, 16), 2, "0");

        // The ASCII header uses sequence tag "02", and string2ByteArray keeps only the low 8 bits
        // of each character.
        byte[] value = string2ByteArray("CMD " + sessionId + sqn + index + length + " ");
        payload = ArrayUtils.addAll(value, payload);
        // A checksum byte and then a 0x00 terminator close the binary frame.
        payload = ArrayUtils.add(payload, (byte) bstotop);
        payload = ArrayUtils.add(payload, (byte) 0x00);

        return payload;
    }

    public static byte[] formatBytePayload3(byte[] cmd, String index, int controlMode, int deviceType, String sessionId, int retryCount) {
        byte[] header = new byte[]{0x00, 0x00, (byte)controlMode, (byte)deviceType};
        byte[] payload = ArrayUtils.addAll(header, cmd);

        int cs = 0;
        for (byte b : payload) {
            cs += b & 0xFF;
        }

        String payloadLength = Integer.toString(payload.length + 2, 16).toUpperCase();
        payloadLength = StringUtils.leftPad(payloadLength, 3, "0");
        String sqn = StringUtils.leftPad(Integer.toString(3, 16), 2, "0");
        // Keeps the last 8 hex digits of the current time in milliseconds, so the timestamp field
        // has a fixed width and wraps around; substring needs the hex string to have at least 8
        // digits.
        String ptsm = Long.toHexString(System.currentTimeMillis());
        String ptsH = ptsm.substring(ptsm.length() - 8);
        // retry count clamped to 0..255
        String common = Integer.toHexString(Math.min(0xFF, Math.max(0x00, retryCount)));
        // Compared with formatBytePayload, the header uses sequence tag "03" and adds the
        // timestamp and retry count after the length. The count is unpadded lowercase hex, one or
        // two characters, so 5 gives "5" and 16 gives "10".
        byte[] commonHeader = string2ByteArray("CMD " + sessionId + sqn + index + payloadLength + ptsH + common + " ");
        payload = ArrayUtils.addAll(commonHeader, payload);

        payload = ArrayUtils.add(payload, (byte) cs);
        payload = ArrayUtils.add(payload, (byte) 0x00);

        return payload;
    }

    /**
     * 输出日志并上报 Firebase
     * @param msg
     */
    public static void logInstalBugAndFirebase(String msg) {
        // Writes the message to the local log first and then to Firebase; any exception from
        // either is printed and swallowed so the caller continues.
        try {
            Logger.i(msg);
            FirebaseManager.INSTANCE.logMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取 topic 中第一个 '/' 与最后一个 '/' 之间的部分
     * @param topic topic
     * @return 用作sn
     */
    public static String getSnFormTop(String topic) throws Exception{
        String sn;
        try {
            // "a/b/c" gives "b" and "x/ab/cd/y" gives "ab/cd"; with no '/' or only one, the
            // substring bounds are invalid and the StringIndexOutOfBoundsException is rethrown.
            int start = topic.indexOf('/');
            int end = topic.lastIndexOf('/');
            sn = topic.substring(start + 1, end);
        } catch (Exception e) {
            throw e;
        }
        return sn;
    }

    /**
     * 获得当前时区相对 UTC 的偏移
     * @return 偏移秒数 (hour) * 3600 + (minute) * 60
     */
    public static int getTimeZoneOffSecond() {
        // Uses a fixed reference time of 11:11 UTC on today's local date; reading that instant
        // back in the default zone reveals the offset.
        int hour = 11;
        int minute = 11;
        String zoneHour = String.format(Locale.getDefault(), "%02d", hour);
        String zoneMinute = String.format(Locale.getDefault(), "%02d", minute);

        // Parsing in UTC makes d the instant 11:11 UTC on that date.
        SimpleDateFormat formatDataTime = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        formatDataTime.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date localDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(localDate);
        Date d = null;
        // The year, month and day come from the local calendar, so the reference date is today in
        // local time.
        String date = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        date = date + " " + zoneHour + ":" + zoneMinute;
        try {
            d = formatDataTime.parse(date);
            Log.i(TAG, "format:" + d.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(d.getTime());
        // Setting the zone after the time makes later get calls recompute the fields in local
        // time.
        calendar2.setTimeZone(TimeZone.getDefault());

        int dayDiff = calendar2.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DATE);
        // the day can only shift by one; larger values come from a month boundary
        if (dayDiff > 1) {
            dayDiff = -1;
        } else if (dayDiff < -1) {
            dayDiff = 1;
        }
        // In UTC+8 the instant reads 19:11 on the same day, giving 8 hours and 0 minutes, or
        // 28800. In UTC+14 it reads 01:11 the next day with dayDiff 1, giving 1 - 11 + 24 = 14
        // hours. In UTC+5:30 it reads 16:41, giving 5 * 3600 + 30 * 60 = 19800.
        int offHour = calendar2.get(Calendar.HOUR_OF_DAY) - hour + 24 * dayDiff;
        int offMinute = calendar2.get(Calendar.MINUTE) - minute;

        return offHour * 3600 + offMinute * 60;
    }

    /**
     * convert a String to a Byte array
     * @param cmd the command need convert
     */
    public static byte[] string2ByteArray(String cmd) {
        // Null gives an empty array. Each char is cast to a byte that keeps only its low 8 bits,
        // so the bytes match the text only for characters up to U+00FF.
        if (cmd == null)
            return new byte[0];

        char[] c = cmd.toCharArray();
        byte[] array = new byte[c.length];
        for (int i = 0; i < c.length; i++) {
            array[i] = (byte)c[i];
        }

        return array;
    }

    /**
     * convert a Byte array to a String
     * @param b byte array need convert
     */
    public static String byteArray2String(byte[] b) {
        // Null or empty input gives an empty string.
        if(b == null || b.length < 1){
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Casting a byte to char sign-extends, so 0x80 becomes U+FF80; string2ByteArray keeps
            // the low 8 bits and restores the original byte, so the two methods round-trip.
            builder.append((char) b[i]);
        }
        return builder.toString();
    }


    /**
     * 获取空调当前状态（英语）
     */
    public static String getAirStatusEng(AIR air) {
        // Output is temperature,mode,wind,power,direction: temperature 26, mode 2, wind rate 3,
        // power 1 and direction 2 give "26,cool,2,on,2".
        StringBuilder status = new StringBuilder();
        status.append(air.mTemperature);
        status.append(",");
        switch (air.mMode) {
            case 1:
                status.append("auto");
                break;
            case 2:
                status.append("cool");
                break;
            case 3:
                status.append("dry");
                break;
            case 4:
                status.append("wind");
                break;
            case 5:
                status.append("heat");
                break;
            case 6:
                status.append("humidifier");
                break;
            default:
                status.append("null");
                break;
        }
        status.append(",");
        // Wind rate 1 means automatic; other rates print one lower, so rate 2 prints 1.
        if (air.mWindRate != 1) {
            status.append(air.mWindRate - 1);
        } else {
            status.append("autowin");
        }
        status.append(",");
        // Power values other than 0 or 1, and directions outside 1 to 3, append nothing, which
        // leaves an empty field after the comma.
        switch (air.mPower) {
            case 1:
                status.append("on");
                break;
            case 0:
                status.append("off");
                break;
        }
        status.append(",");
        switch (air.mWindDirection) {
            case 1:
                status.append("1");
                break;
            case 2:
                status.append("2");
                break;
            case 3:
                status.append("3");
                break;
        }

        return status.toString();
    }

    /**
     * 获取空调当前状态（英语），不含风向
     */
    public static String getOneFourAirStatus(AIR air) {
        // Same format as getAirStatusEng but without the direction field, and mode 6 falls through
        // to "null" here.
        StringBuilder status = new StringBuilder();
        status.append(air.mTemperature);
        Logger.d("jdoe：mTemperature", String.valueOf(air.mTemperature));
        status.append(",");
        switch (air.mMode) {
            case 1:
                status.append("auto");
                break;
            case 2:
                status.append("cool");
                break;
            case 3:
                // Dry and wind modes discard the real temperature and report 25, so mode 3 at 20
                // degrees starts "25,dry".
                status.setLength(0);
                status.append(25);
                status.append(",");
                status.append("dry");
                break;
            case 4:
                status.setLength(0);
                status.append(25);
                status.append(",");
                status.append("wind");
                break;
            case 5:
                status.append("heat");
                break;
            default:
                status.append("null");
                break;
        }
        status.append(",");
        if (air.mWindRate != 1) {
            status.append(air.mWindRate - 1);
        } else {
            status.append("autowin");
        }
        status.append(",");
        switch (air.mPower) {
            case 1:
                status.append("on");
                break;
            case 0:
                status.append("off");
                break;
        }
        return status.toString();
    }


    /**
     * Concatenates the elements with no separator, and a null element is appended as "null".
     */
    public static String generateFormatStringByStringArray(String[] data){
        StringBuilder builder = new StringBuilder();
        for ( String arg : data ) {
            builder.append(arg);
        }
        return builder.toString();
    }


    /**
     * 字符串形式按照字节数组解压
     */
    public static byte[] unzipGzipByteArray(byte[] input) {
        // Reads until read returns -1. Any failure, such as input that is not gzip, returns the
        // input unchanged, so a failed decompression looks the same as data returned as it was.
        try{
            byte[] buffer = new byte[512];
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(input);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try (GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream)) {
                int len = gzipInputStream.read(buffer);
                while (len >= 0) {
                    byteArrayOutputStream.write(buffer, 0, len);
                    len = gzipInputStream.read(buffer);
                }
            }
            byte[] result = byteArrayOutputStream.toByteArray();
            byteArrayInputStream.close();
            byteArrayOutputStream.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return input;
        }

    }

    /**
     * 字符串形式按照字节数组加压
     */
    public static byte[] zipGzipByteArray(byte[] input) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // close() finishes the gzip stream and writes its trailer, so the buffer is read
                // only after it.
                GZIPOutputStream mGZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                mGZIPOutputStream.write(input);
                mGZIPOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] dataGzip = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return dataGzip;
        } catch (Exception e){
            e.printStackTrace();
            return input;
        }

    }

    /**
     * Shows the view and fades it in once from transparent to opaque over 500 ms; when the
     * animation ends, the view becomes INVISIBLE, which keeps its layout space.
     */
    public static void setCircleSign(final View v) {
        v.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0.0f,1.0f);
        alpha.setDuration(500);
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(Animation.RESTART);
        v.setAnimation(alpha);
        alpha.start();
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * A null view is ignored; active gives full opacity and enables the view, while inactive gives
     * 40% opacity and disables it.
     */
    public static void setViewActivate(View v, boolean active){
        if(v != null){
            innerSetViewActive(v, active);
            v.setEnabled(active);
        }
    }

    /**
     * On deactivation a RemoteButton receives resId through its own setEnabled overload, while
     * other views are simply disabled.
     */
    public static void setViewActivate(View v, boolean active, int resId){
        if(v != null){
            innerSetViewActive(v, active);
            if(active){
                v.setEnabled(true);
            } else {
                if(v instanceof RemoteButton){
                    ((RemoteButton) v).setEnabled(false, resId);
                } else {
                    v.setEnabled(false);
                }
            }
        }
    }

    private static void innerSetViewActive(View v, boolean active){
        // Activated is set to true in both cases, and only the alpha reflects the active flag.
        v.setActivated(true);
        if(active){
            v.setAlpha(1f);
        } else {
            v.setAlpha(0.4f);
        }
    }

    public static void openExamFeedbackActivity(){
        LinkedHashMap<String, String> tagMap = new LinkedHashMap<>();
        // Looks up the user service through ARouter by its path and submits an empty tag map as
        // feedback.
        IUserService userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
        userService.submitFeedback(tagMap);
    }
}
