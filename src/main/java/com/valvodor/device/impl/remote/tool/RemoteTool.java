/*
 * Static helpers for infrared remote handling. They build a remote ID from the current minute plus
 * a random eight-digit suffix and inflate GZip payloads. They gate features on a device's type
 * code and its BLE and Wi-Fi version numbers, and show or dismiss a fragment chosen by remote
 * type. They also look up button labels by remote type and button tag, patch time-code IR byte
 * arrays, and pick a device-type string array. No fields are kept: every method is static and
 * reads only its arguments, the clock, a fresh Random, the application instance or the given
 * resources. canDeviceSendTimeCode is the shared gate used by both timeCodeErrorSolution
 * overloads, so a device that fails it always gets its IR code back untouched. showQuestTip and
 * dissQuestTip group remote types the same way, so a dismiss should pass the same type that was
 * used to show.
 */
package com.valvodor.device.impl.remote.tool;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.valvodor.milebex.R;

import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.remote.fragment.course.RemoteAirCourseFragment;
import com.valvodor.device.impl.remote.fragment.course.RemoteCourseFragmentMain;
import com.valvodor.device.impl.remote.fragment.course.RemoteCustomizeCourseFragment;
import com.valvodor.device.impl.remote.fragment.course.RemoteOtherCourseFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import kotlin.jvm.functions.Function0;

import org.apache.commons.lang3.ArrayUtils;

public class RemoteTool {

    /**
     * 获得格式化时间，用于生成remoteId
     *
     * @return 当前时间yyyyMMddHHmm格式
     */
    public static String getFormatTime() {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads. It uses the device's default time zone and locale. The pattern has
        // minute precision and always yields twelve digits, so two IDs made in the same minute
        // share this part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        return sdf.format(new Date());
    }

    /**
     * 获得遥控器remoteId
     *
     * @return 遥控器remoteId
     */
    public static String getFormatRemoteID() {
        // nextInt(99999999) returns 0 through 99999998. The suffix therefore never reaches
        // 99999999, and a fresh Random is seeded on each call.
        Random r = new Random();
        int anInt = r.nextInt(99999999);
        // %08d left-pads the random value with zeros, so 4217 becomes 00004217. The result has a
        // fixed length of 24 characters: the three-character prefix, the twelve-digit time, a dash
        // and eight digits.
        return "01-" + getFormatTime() + "-" + String.format("%08d", anInt);
    }


    /**
     * 解压GZip字节数组
     *
     * @param content 未解压的GZip字节数组
     * @return 解压后的字节数组
     */
    public static byte[] unzipGzipByteArray(byte[] content) {
        try {
            // Data is inflated in 512-byte chunks into a growing output stream, so input of any
            // size works without knowing the uncompressed length up front.
            byte[] buffer = new byte[512];
            ByteArrayInputStream inputStream = new ByteArrayInputStream(content);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // try-with-resources closes the GZIP stream even when a read fails. Any exception
            // raised here still reaches the outer catch.
            try (GZIPInputStream ungzip = new GZIPInputStream(inputStream)) {
                int n;
                // read returns -1 only at the end of the compressed stream, which ends the loop.
                // Every positive count is appended exactly as read.
                while ((n = ungzip.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, n);
                }
            }
            byte[] ret = outputStream.toByteArray();
            inputStream.close();
            outputStream.close();
            return ret;
        } catch (Exception e) {
            // Any failure falls back to returning the input unchanged. Failures include input that
            // is not GZip, a truncated or corrupt stream, or a null array, which makes the input
            // stream constructor throw. Callers therefore cannot tell whether decompression
            // happened, and null input yields null.
            e.printStackTrace();
            return content;
        }
    }


    /**
     * 判断3.0版本的红外码是否是可以发送的，目前始终不可发送
     *
     * @param curDev 当前在线设备
     * @return false不可以发送
     */
    public static boolean canDeviceSendVersion3(PhysicalDevice curDev) {
        if (curDev == null) {
            return false;
        }
        if (TextUtils.isEmpty(curDev.getDevType())) {
            return false;
        }
        return false;
    }

    /**
     * 判断时转码的红外码是否是可以发送的
     *
     * @param curDev 当前在线设备
     * @return true可以发送 <br> false不可以发送
     */
    public static boolean canDeviceSendTimeCode(PhysicalDevice curDev) {
        // A missing device or an empty type code disables time-code sending. This also keeps the
        // equals calls below from running on a null type.
        if (curDev == null) {
            return false;
        }
        if (TextUtils.isEmpty(curDev.getDevType())) {
            return false;
        }
        // A WoLinkPlus device needs both BLE version above 21 and Wi-Fi version above 17. For
        // example, BLE 22 with Wi-Fi 18 passes this check, but BLE 22 with Wi-Fi 17 returns false.
        if (curDev.getDevType().equals(DeviceType.WoLinkPlus.getCode()) && (curDev.getBleVersion() <= 21 || curDev.getWifiVersion() <= 17)) {
            return false;
        }

        // Any type other than WoLinkMini passes here, including a WoLinkPlus that survived the
        // check above. A WoLinkMini needs BLE above 12 and Wi-Fi above 17, so BLE 13 with Wi-Fi 18
        // is true and BLE 12 with any Wi-Fi is false.
        return !curDev.getDevType().equals(DeviceType.WoLinkMini.getCode()) || (curDev.getBleVersion() > 12 && curDev.getWifiVersion() > 17);
    }

    /**
     * 判断是否是可以发送的
     *
     * @param curDev 当前在线设备
     * @return true可以发送 <br> false不可以发送
     */
    public static boolean getRemoteForHotBranch(PhysicalDevice curDev) {
        // Same null and empty-type guard as the time-code check. Only BLE versions are compared in
        // this method; the Wi-Fi version is never read.
        if (curDev == null) {
            return false;
        }
        if (TextUtils.isEmpty(curDev.getDevType())) {
            return false;
        }
        if (curDev.getDevType().equals(DeviceType.WoLinkPlus.getCode())) {
            // A WoLinkPlus needs BLE version 24 or higher. With 23 or lower the method stops here
            // with false.
            if (curDev.getBleVersion() <= 23) {
                return false;
            }
        }
        // Non-Mini types, including a WoLinkPlus that passed the check above, return true. A
        // WoLinkMini needs BLE above 14, so 15 passes and 14 fails.
        return !curDev.getDevType().equals(DeviceType.WoLinkMini.getCode()) || curDev.getBleVersion() > 14;
    }

    /**
     * 判断字符串是否为空
     *
     * @param content 判断字符串
     * @return 如果是 <br> false 否则
     */
    public static boolean isEmpty(String content) {
        // Treats null, "" and the literal text null in any letter case, such as "Null" or "NULL",
        // as empty. The upper-casing uses the default locale. The null check runs first, so
        // toUpperCase is never called on null.
        return TextUtils.isEmpty(content) || "NULL".equals(content.toUpperCase());
    }


    /**
     * 显示红外启动引导弹窗
     *
     * @param mContext      Activity
     * @param curRemoteType 红外设备类型
     * @param remote        文字
     */
    public static void showQuestTip(FragmentActivity mContext, int curRemoteType, String remote) {
        // Delegates with no follow-up task. The shown branches ignore that argument anyway, except
        // the one for type 15.
        showQuestTip(mContext, curRemoteType, remote, null);
    }

    /**
     * 添加红外遥控器后处理弹窗
     *
     * @param mContext       Activity
     * @param curRemoteType  红外设备类型
     * @param remote         文字
     * @param dealAfterAdded 添加设备成功之后的任务
     */
    public static void showQuestTip(FragmentActivity mContext, int curRemoteType, String remote, Function0<Void> dealAfterAdded) {
        // Routes the remote type to one of four fragments. Only type 15 receives the
        // dealAfterAdded task. The other groups get the text or nothing, and any type outside the
        // listed values shows nothing.
        switch (curRemoteType) {
            case 15:
                RemoteAirCourseFragment.showFragment(mContext, remote, dealAfterAdded);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // Types 2 to 8 and 10 to 14 share this fragment, with 9 and 15 excluded.
                // dissQuestTip uses the same grouping, so a type shown here is dismissed by the
                // matching dissFragment.
                RemoteCourseFragmentMain.showFragment(mContext, remote);
                break;
            case 9:
                RemoteOtherCourseFragment.showFragment(mContext, remote);
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                // Types 16 to 27 open this fragment without the remote text or the follow-up task.
                RemoteCustomizeCourseFragment.showFragment(mContext);
                break;
        }
    }


    /**
     * 关闭弹窗
     *
     * @param curRemoteType 红外设备类型
     */
    public static void dissQuestTip(int curRemoteType) {
        // Mirrors the grouping in showQuestTip, so each type closes the fragment that showQuestTip
        // opened for it. Unlisted types do nothing.
        switch (curRemoteType) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                RemoteCourseFragmentMain.dissFragment();
                break;
            case 15:
                RemoteAirCourseFragment.dissFragment();
                break;
            case 9:
                RemoteOtherCourseFragment.dissFragment();
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                RemoteCustomizeCourseFragment.dissFragment();
                break;
        }
    }

    /**
     * 判断是否是数字
     *
     * @param str 需要判定的字符串
     * @return 数字字符串true <br> false 如果不是数字字符串
     */
    public static boolean isNumeric(String str) {
        // Returns true only if every character is a digit. An empty string therefore returns true,
        // and null throws a NullPointerException when length is read. Character.isDigit also
        // accepts digits from other Unicode scripts, not only 0 to 9, and a sign or decimal point
        // makes the result false.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取指定按钮值的名字
     *
     * @param curRemoteTag 按钮编号
     * @param cusRemoteType  遥控器类型
     * @return 按钮名字
     */
    public static String getRemoteButtonName(int curRemoteTag, int cusRemoteType) {
        // Each case pair shares one label table, so a given tag yields the same name for both
        // types in the pair, for example 14 and 27 or 2 and 16. Every label comes from
        // DeviceApp.instance, so that instance must exist before this is called. A type with no
        // case, such as 9, returns an empty string.
        switch (cusRemoteType) {
            case 14:
            case 27:
                // Tags are sparse within each table: an unlisted tag, such as 12 to 16 here, falls
                // to the default and returns an empty string instead of throwing.
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.LGT_ON);
                    case 2:
                        return DeviceApp.instance.getString(R.string.POWER);
                    case 3:
                        return DeviceApp.instance.getString(R.string.LGT_OFF);
                    case 4:
                        return DeviceApp.instance.getString(R.string.LGT_TIMER);
                    case 5:
                        return DeviceApp.instance.getString(R.string.LGT_BRIGHTER);
                    case 6:
                        return DeviceApp.instance.getString(R.string.LGT_30MIN);
                    case 7:
                        return DeviceApp.instance.getString(R.string.LGT_DARKER);
                    case 8:
                        return DeviceApp.instance.getString(R.string.LGT_NIGHT);
                    case 9:
                        return DeviceApp.instance.getString(R.string.LGT_MODE);
                    case 10:
                        return DeviceApp.instance.getString(R.string.LGT_ALL);
                    case 11:
                        return DeviceApp.instance.getString(R.string.SET);
                    // In this table only tags 17 and 19 appear above 11, and they map to
                    // temperature up and down.
                    case 17:
                        return DeviceApp.instance.getString(R.string.TEMP_plus);
                    case 19:
                        return DeviceApp.instance.getString(R.string.TEMP_less);
                    default:
                        return "";
                }
            case 2:
            case 16:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.Vol_less);
                    case 2:
                        return DeviceApp.instance.getString(R.string.DATA);
                    case 3:
                        return DeviceApp.instance.getString(R.string.Channel_plus);
                    case 4:
                        return DeviceApp.instance.getString(R.string.CC);
                    case 5:
                        return DeviceApp.instance.getString(R.string.MENU);
                    case 6:
                        return DeviceApp.instance.getString(R.string.AUDIO);
                    case 7:
                        return DeviceApp.instance.getString(R.string.Channel_less);
                    case 8:
                        return DeviceApp.instance.getString(R.string.REC_LIST);
                    case 9:
                        return DeviceApp.instance.getString(R.string.Vol_plus);
                    case 10:
                        return DeviceApp.instance.getString(R.string.BLUE);
                    case 11:
                        return DeviceApp.instance.getString(R.string.POWER);
                    case 12:
                        return DeviceApp.instance.getString(R.string.RED);
                    case 13:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 14:
                        return DeviceApp.instance.getString(R.string.GREEN);
                    case 15:
                        // Number keys are returned as plain literals rather than string resources,
                        // so they read the same in every language. In this table the digits sit on
                        // odd tags 15 through 31, then 51, 53 and 55.
                        return "1";
                    case 16:
                        return DeviceApp.instance.getString(R.string.YELLOW);
                    case 17:
                        return "2";
                    case 18:
                        return DeviceApp.instance.getString(R.string.PROGRAM_INFO);
                    case 19:
                        return "3";
                    case 20:
                        return DeviceApp.instance.getString(R.string.PREFERENCE);
                    case 21:
                        return "4";
                    case 22:
                        return DeviceApp.instance.getString(R.string.BS);
                    case 23:
                        return "5";
                    case 24:
                        return DeviceApp.instance.getString(R.string.CS_CATV);
                    case 25:
                        return "6";
                    case 26:
                        return DeviceApp.instance.getString(R.string.DTTV);
                    case 27:
                        return "7";
                    case 28:
                        return DeviceApp.instance.getString(R.string.STREAM);
                    case 29:
                        return "8";
                    case 30:
                        return DeviceApp.instance.getString(R.string.three_DIGIT_INPUT);
                    case 31:
                        return "9";
                    case 32:
                        return DeviceApp.instance.getString(R.string.REWIND);
                    case 34:
                        return DeviceApp.instance.getString(R.string.Play);
                    case 36:
                        return DeviceApp.instance.getString(R.string.FORWARD);
                    case 38:
                        return DeviceApp.instance.getString(R.string.LAST);
                    case 39:
                        return DeviceApp.instance.getString(R.string.BACK);
                    case 40:
                        return DeviceApp.instance.getString(R.string.Pause);
                    case 41:
                        // OK is a fixed literal in every table, not a localized resource.
                        return "OK";
                    case 42:
                        return DeviceApp.instance.getString(R.string.Next);
                    case 43:
                        return DeviceApp.instance.getString(R.string.UP);
                    case 44:
                        return DeviceApp.instance.getString(R.string.RECORD);
                    case 45:
                        return DeviceApp.instance.getString(R.string.LEFT);
                    case 46:
                        return DeviceApp.instance.getString(R.string.Stop);
                    case 47:
                        return DeviceApp.instance.getString(R.string.RIGHT);
                    case 48:
                        return DeviceApp.instance.getString(R.string.EJECT);
                    case 49:
                        return DeviceApp.instance.getString(R.string.DOWN);
                    case 51:
                        // Tag 51 gives the combined 10/0 key. The later 11 and 12 keys use tags 53
                        // and 55, and every tag between them that has no case returns an empty
                        // string.
                        return "10/0";
                    case 53:
                        return "11";
                    case 55:
                        return "12";
                    case 57:
                        return DeviceApp.instance.getString(R.string.SOURCE);
                    default:
                        return "";
                }
            case 5:
            case 19:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 2:
                        return DeviceApp.instance.getString(R.string.MENU_HOME);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Stop);
                    case 6:
                        return DeviceApp.instance.getString(R.string.Vol_less);
                    case 8:
                        return DeviceApp.instance.getString(R.string.Vol_plus);
                    case 10:
                        return DeviceApp.instance.getString(R.string.UP);
                    case 11:
                        return DeviceApp.instance.getString(R.string.POWER);
                    case 12:
                        return DeviceApp.instance.getString(R.string.LEFT);
                    case 14:
                        return DeviceApp.instance.getString(R.string.DOWN);
                    case 15:
                        return DeviceApp.instance.getString(R.string.REWIND);
                    case 16:
                        return DeviceApp.instance.getString(R.string.RIGHT);
                    case 17:
                        return DeviceApp.instance.getString(R.string.Play);
                    case 18:
                        return "OK";
                    case 19:
                        return DeviceApp.instance.getString(R.string.FORWARD);
                    case 20:
                        return DeviceApp.instance.getString(R.string.BACK);
                    case 21:
                        return DeviceApp.instance.getString(R.string.LAST);
                    case 22:
                        // Here 123 is a literal label. It is used in several tables alongside the
                        // digit keys.
                        return "123";
                    case 24:
                        return DeviceApp.instance.getString(R.string.MENU);
                    case 25:
                        return DeviceApp.instance.getString(R.string.Next);
                    case 26:
                        return "1";
                    case 28:
                        return "2";
                    case 29:
                        return DeviceApp.instance.getString(R.string.Pause);
                    case 30:
                        return "3";
                    case 32:
                        return "4";
                    case 33:
                        return DeviceApp.instance.getString(R.string.EJECT);
                    case 34:
                        return "5";
                    case 36:
                        return "6";
                    case 38:
                        return "7";
                    case 40:
                        return "8";
                    case 42:
                        return "9";
                    case 44:
                        return "10/0";
                    case 46:
                        // Tags 20 and 46 both resolve to the same BACK resource in this table, so
                        // a reverse lookup by label would be ambiguous.
                        return DeviceApp.instance.getString(R.string.BACK);
                    default:
                        return "";
                }
            case 3:
            case 17:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.POWER);
                    case 2:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 3:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 5:
                        return DeviceApp.instance.getString(R.string.Vol_plus);
                    case 6:
                        return DeviceApp.instance.getString(R.string.TV_ON);
                    case 7:
                        return DeviceApp.instance.getString(R.string.Vol_less);
                    case 8:
                        return DeviceApp.instance.getString(R.string.TV_POWER);
                    case 9:
                        return DeviceApp.instance.getString(R.string.Channel_plus);
                    case 10:
                        return DeviceApp.instance.getString(R.string.TV_OFF);
                    case 11:
                        return DeviceApp.instance.getString(R.string.Channel_less);
                    case 12:
                        return DeviceApp.instance.getString(R.string.Home);
                    case 13:
                        return DeviceApp.instance.getString(R.string.UP);
                    case 14:
                        return DeviceApp.instance.getString(R.string.MENU);
                    case 15:
                        return DeviceApp.instance.getString(R.string.LEFT);
                    case 16:
                    // Tags 16 and 45 share the BACK label through fall-through.
                    case 45:
                        return DeviceApp.instance.getString(R.string.BACK);
                    case 17:
                        return "OK";
                    case 19:
                        return DeviceApp.instance.getString(R.string.RIGHT);
                    case 20:
                        return "123";
                    case 21:
                        return DeviceApp.instance.getString(R.string.DOWN);
                    case 25:
                        return "1";
                    case 27:
                        return "2";
                    case 29:
                        return "3";
                    case 31:
                        return "4";
                    case 33:
                        return "5";
                    case 35:
                        return "6";
                    case 37:
                        return "7";
                    case 39:
                        return "8";
                    case 41:
                        return "9";
                    case 43:
                        return "10/0";
                    default:
                        return "";
                }
            case 11:
            case 24:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.LEFT);
                    case 2:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 3:
                        return DeviceApp.instance.getString(R.string.UP);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 5:
                        return "OK";
                    case 6:
                        return DeviceApp.instance.getString(R.string.Stop);
                    case 7:
                        return DeviceApp.instance.getString(R.string.DOWN);
                    case 8:
                    // Tags 8 and 32 share the BACK label through fall-through.
                    case 32:
                        return DeviceApp.instance.getString(R.string.BACK);
                    case 9:
                        return DeviceApp.instance.getString(R.string.RIGHT);
                    case 10:
                        return "123";
                    case 11:
                        return DeviceApp.instance.getString(R.string.POWER);
                    case 12:
                        return "1";
                    case 13:
                        return DeviceApp.instance.getString(R.string.Vol_plus);
                    case 14:
                        return "2";
                    case 15:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 16:
                        return "3";
                    case 17:
                        return DeviceApp.instance.getString(R.string.Vol_less);
                    case 18:
                        return "4";
                    case 19:
                        return DeviceApp.instance.getString(R.string.REWIND);
                    case 20:
                        return "5";
                    case 21:
                        return DeviceApp.instance.getString(R.string.Play);
                    case 22:
                        return "6";
                    case 23:
                        return DeviceApp.instance.getString(R.string.FORWARD);
                    case 24:
                        return "7";
                    case 25:
                        return DeviceApp.instance.getString(R.string.LAST);
                    case 26:
                        return "8";
                    case 27:
                        return DeviceApp.instance.getString(R.string.Pause);
                    case 28:
                        return "9";
                    case 29:
                        return DeviceApp.instance.getString(R.string.Next);
                    case 30:
                        return "10/0";
                    default:
                        return "";
                }
            case 7:
            case 21:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.LGT_ON);
                    case 2:
                        return DeviceApp.instance.getString(R.string.POWER);
                    case 3:
                        return DeviceApp.instance.getString(R.string.LGT_OFF);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Home);
                    case 6:
                        return "OK";
                    case 8:
                        return DeviceApp.instance.getString(R.string.SCREEN);
                    case 10:
                        return DeviceApp.instance.getString(R.string.Play);
                    case 12:
                        return DeviceApp.instance.getString(R.string.BACK);
                    case 14:
                        return DeviceApp.instance.getString(R.string.MENU);
                    case 15:
                        return DeviceApp.instance.getString(R.string.ZOOM_IN);
                    case 17:
                        return DeviceApp.instance.getString(R.string.ZOOM_OUT);
                    case 23:
                        return DeviceApp.instance.getString(R.string.UP);
                    case 25:
                        return DeviceApp.instance.getString(R.string.LEFT);
                    case 27:
                        return DeviceApp.instance.getString(R.string.RIGHT);
                    case 29:
                        return DeviceApp.instance.getString(R.string.DOWN);
                    case 33:
                        return DeviceApp.instance.getString(R.string.Vol_plus);
                    case 35:
                        return DeviceApp.instance.getString(R.string.Vol_less);
                    case 37:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 41:
                        return DeviceApp.instance.getString(R.string.Pause);
                    default:
                        return "";
                }
            case 4:
            case 18:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.POWER);
                    case 2:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 3:
                        return "1";
                    case 4:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 5:
                        return "2";
                    case 6:
                        return DeviceApp.instance.getString(R.string.TV_ON);
                    case 7:
                        return "3";
                    case 8:
                        return DeviceApp.instance.getString(R.string.TV_POWER);
                    case 9:
                        return "4";
                    case 10:
                        return DeviceApp.instance.getString(R.string.TV_OFF);
                    case 11:
                        return "5";
                    case 12:
                        return DeviceApp.instance.getString(R.string.Home);
                    case 13:
                        return "6";
                    case 14:
                        return "123";
                    case 15:
                        return "7";
                    case 16:
                        return DeviceApp.instance.getString(R.string.MENU);
                    case 17:
                        return "8";
                    case 18:
                        return DeviceApp.instance.getString(R.string.PREFERENCE);
                    case 19:
                        return "9";
                    case 20:
                    // Tags 20 and 25 share the BACK label through fall-through.
                    case 25:
                        return DeviceApp.instance.getString(R.string.BACK);
                    case 23:
                        return "10/0";
                    case 27:
                        return DeviceApp.instance.getString(R.string.UP);
                    case 29:
                        return DeviceApp.instance.getString(R.string.LEFT);
                    case 31:
                        return "OK";
                    case 33:
                        return DeviceApp.instance.getString(R.string.RIGHT);
                    case 35:
                        return DeviceApp.instance.getString(R.string.DOWN);
                    case 37:
                        return DeviceApp.instance.getString(R.string.Vol_plus);
                    case 39:
                        return DeviceApp.instance.getString(R.string.Vol_less);
                    case 41:
                        return DeviceApp.instance.getString(R.string.Channel_plus);
                    case 43:
                        return DeviceApp.instance.getString(R.string.Channel_less);
                    case 45:
                        return DeviceApp.instance.getString(R.string.Mute);
                    default:
                        return "";
                }
            case 8:
            case 22:
                // This table has only three labelled tags, 1, 2 and 4. Every other tag yields an
                // empty string.
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.SHUTTER);
                    case 2:
                        return DeviceApp.instance.getString(R.string.MENU);
                    case 4:
                        return DeviceApp.instance.getString(R.string.LGT_TIMER);
                    default:
                        return "";
                }
            case 13:
            case 26:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 2:
                        return "OK";
                    case 3:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Mode);
                    case 5:
                        return DeviceApp.instance.getString(R.string.UP);
                    case 6:
                        return DeviceApp.instance.getString(R.string.AUTO);
                    case 7:
                        return DeviceApp.instance.getString(R.string.DOWN);
                    case 9:
                        return DeviceApp.instance.getString(R.string.LEFT);
                    case 11:
                        return DeviceApp.instance.getString(R.string.RIGHT);
                    case 15:
                        return DeviceApp.instance.getString(R.string.Charge);
                    case 37:
                        return DeviceApp.instance.getString(R.string.Schedule);
                    default:
                        return "";
                }
            case 12:
            case 25:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.Fan_POWER);
                    case 2:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 5:
                        return DeviceApp.instance.getString(R.string.TEMP_plus);
                    case 6:
                        return DeviceApp.instance.getString(R.string.Mode);
                    case 7:
                        return DeviceApp.instance.getString(R.string.TEMP_less);
                    case 8:
                        return DeviceApp.instance.getString(R.string.Wheater_WARM);
                    case 11:
                        return DeviceApp.instance.getString(R.string.Wheater_HEAT);
                    case 13:
                        return DeviceApp.instance.getString(R.string.LGT_TIMER);
                    case 15:
                        return DeviceApp.instance.getString(R.string.Schedule);
                    default:
                        return "";
                }
            case 6:
            case 20:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.Fan_POWER);
                    case 2:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 5:
                        return DeviceApp.instance.getString(R.string.Swing);
                    case 6:
                        return DeviceApp.instance.getString(R.string.ION);
                    case 8:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 9:
                        return DeviceApp.instance.getString(R.string.LGT_TIMER);
                    case 39:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_1);
                    case 41:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_2);
                    case 43:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_3);
                    default:
                        return "";
                }
            case 1:
            case 15:
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.Fan_POWER);
                    case 2:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 3:
                        return DeviceApp.instance.getString(R.string.AUTO);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 6:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_1);
                    case 7:
                        return DeviceApp.instance.getString(R.string.Schedule);
                    case 8:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_2);
                    case 9:
                        return DeviceApp.instance.getString(R.string.Mode);
                    case 10:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_3);
                    case 11:
                        return DeviceApp.instance.getString(R.string.ION);
                    case 12:
                        return DeviceApp.instance.getString(R.string.SLEEP);
                    case 13:
                        return DeviceApp.instance.getString(R.string.RHYTHM);
                    case 14:
                        return DeviceApp.instance.getString(R.string.CHILD_LOCK);
                    case 15:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 16:
                        return DeviceApp.instance.getString(R.string.LGT_TIMER);
                    default:
                        return "";
                }
            case 10:
            case 23:
                // This table matches the 1/15 table except tag 9, which uses the light mode string
                // instead of the generic mode string.
                switch (curRemoteTag) {
                    case 1:
                        return DeviceApp.instance.getString(R.string.Fan_POWER);
                    case 2:
                        return DeviceApp.instance.getString(R.string.Fan_ON);
                    case 3:
                        return DeviceApp.instance.getString(R.string.AUTO);
                    case 4:
                        return DeviceApp.instance.getString(R.string.Fan_OFF);
                    case 6:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_1);
                    case 7:
                        return DeviceApp.instance.getString(R.string.Schedule);
                    case 8:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_2);
                    case 9:
                        return DeviceApp.instance.getString(R.string.LGT_MODE);
                    case 10:
                        return DeviceApp.instance.getString(R.string.FAN_SPEED_3);
                    case 11:
                        return DeviceApp.instance.getString(R.string.ION);
                    case 12:
                        return DeviceApp.instance.getString(R.string.SLEEP);
                    case 13:
                        return DeviceApp.instance.getString(R.string.RHYTHM);
                    case 14:
                        return DeviceApp.instance.getString(R.string.CHILD_LOCK);
                    case 15:
                        return DeviceApp.instance.getString(R.string.Mute);
                    case 16:
                        return DeviceApp.instance.getString(R.string.LGT_TIMER);
                    default:
                        return "";
                }
            // Unknown remote types yield an empty string rather than null, so callers can use the
            // result directly as text.
            default:
                return "";
        }

    }

    /**
     * 特殊码修复方案
     *
     * @param curDev 当前设备
     * @param irCode 需要修复的irCode
     * @param remote 遥控器
     * @return 修复后的irCode
     */
    public static byte[] timeCodeErrorSolution(PhysicalDevice curDev, byte[] irCode, RemoteDevice remote) {
        // Without a remote object, the code type is inferred from the device. Devices that pass
        // canDeviceSendTimeCode are treated as code type 3; others get code type 1, and for those
        // the overload below returns the code unchanged.
        if (remote == null) {
            if (canDeviceSendTimeCode(curDev)) {
                return timeCodeErrorSolution(curDev, irCode, "3");
            } else {
                return timeCodeErrorSolution(curDev, irCode, "1");
            }
        } else {
            // With a remote, its own code type decides. A null code type is handled by the
            // overload below and leaves the code unchanged.
            String codeType = remote.getCodeType();
            return timeCodeErrorSolution(curDev, irCode, codeType);
        }
    }

    /**
     * 特殊码修复方案
     *
     * @param curDev   当前设备
     * @param irCode   需要修复的irCode
     * @param codeType 红外码类型
     * @return 修复后的irCode
     */
    public static byte[] timeCodeErrorSolution(PhysicalDevice curDev, byte[] irCode, String codeType) {
        // The version gate runs again here, so callers of this overload also get the input back
        // for unsupported devices, regardless of code type.
        if (!canDeviceSendTimeCode(curDev)) {
            return irCode;
        }
        // Only code type 3 is patched. Comparing through codeType keeps a null code type from
        // throwing; any other value returns the original array.
        if (codeType != null && codeType.equals("3")) {
            // At least four bytes are needed because the checks below read the bytes two and three
            // positions from the end. irCode itself must not be null here, or reading its length
            // throws.
            if (irCode.length < 4) {
                return irCode;
            }
            byte[] tImpulses = new byte[irCode.length + 1];
            // Both values are read as unsigned 0 to 255 through the & 0xFF mask. Without the mask,
            // bytes at or above 0x80 would be negative and the range and modulo tests below would
            // misbehave.
            int impulseBegin = irCode[irCode.length - 2] & 0xFF;
            int impulseEnd = irCode[irCode.length - 3] & 0xFF;
            // A second-to-last byte whose low four bits are zero, such as 0x20 or 0xA0, leaves the
            // code as it is.
            if (impulseBegin % 16 == 0) {
                return irCode;
            }
            // A second-to-last byte at or above 128 is skipped too when the third-to-last byte's
            // low nibble is below 8. For example, 163 with 36 (low nibble 4) returns unchanged,
            // but 163 with 44 (low nibble 12) is patched.
            if (impulseBegin >= 128 && impulseEnd % 16 < 8) {
                return irCode;
            }
            // 在最后一个字节前插入0
            byte[] copyOfAdd = ArrayUtils.addAll(irCode);
            // The copy's last slot is set to zero first; that zero ends up second-to-last once the
            // original final byte is appended.
            copyOfAdd[irCode.length - 1] = 0;
            // The appended byte is taken from the original irCode, not from the copy whose last
            // slot was just zeroed. For example, {10, 20, 35, 21, 99} has 21 as second-to-last
            // (low nibble 5, below 128) and becomes {10, 20, 35, 21, 0, 99}.
            copyOfAdd = ArrayUtils.add(copyOfAdd, irCode[irCode.length - 1]);
            return copyOfAdd;
        }
        return irCode;
    }

    /**
     * Returns the string-array resource for a physical device type code. For WoRemote it returns a
     * single-element array built from the sub-device's remote name instead. mContext supplies the
     * resources, and mComDev is read only in the WoRemote branch.
     */
    public static String[] getDeviceTypeStr(Context mContext, String physicalDeviceType, IDevice mComDev) {
        // The default array covers WoHand and every type code that matches none of the branches
        // below.
        int resid = R.array.milebex_device_type;

        // Branches are tested in order and the first matching code wins. A null physicalDeviceType
        // throws a NullPointerException at the first equals call.
        if (physicalDeviceType.equals(DeviceType.WoPresence.getCode())) {
            resid = R.array.womotion_sensor_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoContact.getCode())) {
            resid = R.array.wocontact_sensor_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoHand.getCode())) {
            resid = R.array.milebex_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoCamera.getCode())) {
            resid = R.array.camera_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoPanTiltCam.getCode())) {
            resid = R.array.pan_tilt_camera_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoPanTiltCam3MP.getCode())) {
            resid = R.array.pan_tilt_camera_3mp_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoCamKvs.getCode())) {
            resid = R.array.pan_tilt_camera_3mp_pro_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoCamKvs5mp.getCode())) {
            resid = R.array.pan_tilt_camera_kvs_5mp_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoBatteryCam.getCode())) {
            resid = R.array.osc_camera_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoOSC2.getCode())) {
            resid = R.array.osc_2k_camera_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoMeter.getCode())) {
            resid = R.array.meter_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoFan.getCode())) {
            resid = R.array.fan_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoHumi.getCode())) {
            resid = R.array.humidifier_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoCurtain.getCode())) {
            resid = R.array.curtain_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoButton.getCode())) {
            resid = R.array.wobutton_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoLinkMini.getCode()) || physicalDeviceType.equals(DeviceType.WoLinkMatter.getCode())) {
            resid = R.array.hubmini_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoLinkPlus.getCode())) {
            resid = R.array.text_add_hub_hubplus;
        } else if (physicalDeviceType.equals(DeviceType.WoRemote.getCode())) {
            // Returns early with a one-element array and skips the resource lookup. This is the
            // only branch that needs mComDev to be non-null.
            return new String[]{RemoteUtil.getRemoteNameByType(mComDev.subDeviceType())};
        } else if (physicalDeviceType.equals(DeviceType.WoMeterPlus.getCode())) {
            resid = R.array.meter_plus_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoLock.getCode())) {
            resid = R.array.lock_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoStrip.getCode())) {
            resid = R.array.strip_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoBulb.getCode())) {
            resid = R.array.bulb_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoVacuumS1.getCode())) {
            resid = R.array.vacuum_s1_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoVacuumS1Plus.getCode())) {
            resid = R.array.vacuum_s1_plus_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoVacuumS1Mini.getCode())) {
            resid = R.array.vacuum_s1_mini_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoCeiling.getCode())) {
            resid = R.array.ceiling_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoCeilingPro.getCode())) {
            resid = R.array.ceiling_pro_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoPlugUS.getCode())) {
            resid = R.array.plugmini_us_type;
        } else if (physicalDeviceType.equals(DeviceType.WoPlugJP.getCode())) {
            resid = R.array.plugmini_jp_type;
        } else if (physicalDeviceType.equals(DeviceType.WoBlindTilt.getCode())) {
            resid = R.array.blind_tilt_device_type;
        } else if (physicalDeviceType.equals(DeviceType.WoHub2.getCode())) {
            resid = R.array.hub2_device_type;
        }

        // Loads whichever array was chosen. Every path except WoRemote reaches this line with a
        // valid resource id, because resid starts from the default.
        return mContext.getResources().getStringArray(resid);
    }

}
