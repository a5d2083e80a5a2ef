/*
 * Builds the raw byte frames this app sends to a bulb and, for one sensor case, an int array
 * holding such a frame. Every frame starts with 0x57 and then either a common header 0x00 or an
 * extended header 0x0F. Extended frames carry 0x47 (set) or 0x48 (get), then a sub-command byte,
 * and the payload builders add their bytes after that prefix through newPacket or addBytes. All
 * methods are static and share only constants, and setDynamicPreset splits its data over several
 * frames that the caller sends in list order.
 */
package com.valvodor.device.impl.bulb.utlis;

import android.util.Log;

import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean;
import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.bulb.bean.MusicColorData;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * <pre>
 *  WoBulb command util
 * </pre>
 */
public class BulbCommandUtil {
    /**
     * Log tag, used only by the Log.d call in newSetColorPresetEQPacket.
     */
    private static final String TAG = "BulbCommandUtil";

    /**
     * Every frame built here starts with this value (0x57) at WOCODE_MAGIC_POS, and the literal
     * frames near the end write it out as 0x57 or 87, so changing it means changing them as well.
     */
    public static final int WOCODE_MAGIC_WORD = 87;
    public static final int WOCODE_MAGIC_POS = 0;
    /**
     * Position 1 holds WOCODE_REQ_COMMON_CMD or WOCODE_REQ_EXT_CMD, and position 2 holds the
     * command type written by the two cmd builders below.
     */
    public static final int WOCODE_REQ_HEADER_POS = 1;
    public static final int WOCODE_REQ_KEY_POS = 2;
    public static final int WOCODE_REQ_HD_ENMODE_BITS_POS = 4;

    public static final byte WOCODE_REQ_COMMON_CMD = 0;
    public static final byte WOCODE_REQ_EXT_CMD = 15;

    /**
     * Allocates len + 1 bytes, copies the prefix to the front and leaves the rest zero for the
     * caller to fill. The prefix must fit (prefix.length <= len + 1) or arraycopy throws. With the
     * 3-byte set or get prefix and len 3, the result is four bytes with one free slot at the end.
     */
    public static byte[] newPacket(byte[] protocolPrefix, int len) {
        byte[] returnBytes = new byte[len + 1];
        System.arraycopy(protocolPrefix, 0, returnBytes, 0, protocolPrefix.length);
        return returnBytes;
    }

    /**
     * Returns a new array holding the prefix followed by func, without changing either input.
     */
    public static byte[] newPacket(byte[] protocolPrefix, byte[] func) {
        byte[] returnBytes = new byte[func.length + protocolPrefix.length];
        System.arraycopy(protocolPrefix, 0, returnBytes, 0, protocolPrefix.length);
        System.arraycopy(func, 0, returnBytes, protocolPrefix.length, func.length);
        return returnBytes;
    }

    /**
     * @param type type byte
     * @param len  packet length
     * @return byte[]
     */
    public static byte[] newReqPacket(byte type, int len) {
        // len must be at least 2, because the magic word and the type are written at indexes 0 and
        // 1. Every later byte starts as zero.
        byte[] commandBytes = new byte[len];
        commandBytes[0] = (byte) WOCODE_MAGIC_WORD;
        commandBytes[1] = type;
        return commandBytes;
    }

    /**
     * Gives the same three bytes that newCommonCmdPacket((byte) 3, 1) would give.
     */
    public static byte[] newGetSettingREQPacket() {
        return new byte[]{(byte) 87, 0, 3};
    }

    public static byte[] newGetHardWareVREQPacket() {
        return newCommonCmdPacket((byte) 2, 1);
    }

    public static byte[] newCommonCmdPacket(byte type, int len) {
        // The frame is len + 2 long, so index length - len is always 2 and type lands at the key
        // position, with len - 1 zero bytes after it. For newGetHardWareVREQPacket (type 2, len 1)
        // this gives 0x57 0x00 0x02.
        byte[] protocolPrefix = newReqPacket(WOCODE_REQ_COMMON_CMD, len + 2);
        protocolPrefix[protocolPrefix.length - len] = type;
        return protocolPrefix;
    }

    public static byte[] newExtCmdPacket(byte type, int len) {
        // The frame is len + 1 long and type goes in the last slot, so only len 2 puts it at the
        // key position. Both callers pass 2, which gives 0x57 0x0F type.
        byte[] protocolPrefix = newReqPacket(WOCODE_REQ_EXT_CMD, len + 1);
        protocolPrefix[protocolPrefix.length - 1] = type;
        return protocolPrefix;
    }

    public static byte[] newBulbSetREQPacket() {
        // Set prefix: 0x57 0x0F 0x47.
        return newExtCmdPacket((byte) 0x47, 2);
    }

    public static byte[] newBulbGetREQPacket() {
        // Get prefix: 0x57 0x0F 0x48.
        return newExtCmdPacket((byte) 0x48, 2);
    }

    public static byte[] newChangeBulbLightREQPacket() {
        // This and the next four builders each put one sub-command byte (0x01 to 0x05) after the
        // set prefix, giving four-byte frames such as 0x57 0x0F 0x47 0x01.
        byte[] packet = newPacket(newBulbSetREQPacket(), 3);
        packet[packet.length - 1] = 0x01;
        return packet;
    }

    public static byte[] newChangeSetPowerLossREQPacket() {
        byte[] packet = newPacket(newBulbSetREQPacket(), 3);
        packet[packet.length - 1] = 0x02;
        return packet;
    }

    public static byte[] newChangeSetSequenceREQPacket() {
        byte[] packet = newPacket(newBulbSetREQPacket(), 3);
        packet[packet.length - 1] = 0x03;
        return packet;
    }

    public static byte[] newChangeSetPresetREQPacket() {
        byte[] packet = newPacket(newBulbSetREQPacket(), 3);
        packet[packet.length - 1] = 0x04;
        return packet;
    }

    public static byte[] newChangeSetDelayREQPacket() {
        byte[] packet = newPacket(newBulbSetREQPacket(), 3);
        packet[packet.length - 1] = 0x05;
        return packet;
    }

    public static byte[] newChangeGetLightStateREQPacket() {
        // The get family works the same way: the get prefix plus sub-command 0x01 to 0x05, or 0x81
        // for the IOT reads.
        byte[] packet = newPacket(newBulbGetREQPacket(), 3);
        packet[packet.length - 1] = 0x01;
        return packet;
    }

    public static byte[] newChangeGetPowerLossStateREQPacket() {
        byte[] packet = newPacket(newBulbGetREQPacket(), 3);
        packet[packet.length - 1] = 0x02;
        return packet;
    }

    public static byte[] newChangeGetDynamicREQPacket() {
        byte[] packet = newPacket(newBulbGetREQPacket(), 3);
        packet[packet.length - 1] = 0x03;
        return packet;
    }

    public static byte[] newChangeGetPresetsREQPacket() {
        byte[] packet = newPacket(newBulbGetREQPacket(), 3);
        packet[packet.length - 1] = 0x04;
        return packet;
    }

    public static byte[] newGetPresetsIOTREQPacket() {
        byte[] packet = newPacket(newBulbGetREQPacket(), 3);
        packet[packet.length - 1] = (byte) 0x81;
        return packet;
    }

    public static byte[] newChangeGetDelayREQPacket() {
        byte[] packet = newPacket(newBulbGetREQPacket(), 3);
        packet[packet.length - 1] = 0x05;
        return packet;
    }

    public static byte[] newChangeGetUsageREQPacket() {
        // Five bytes long because two trailing bytes are needed: 0x57 0x0F 0x48 0x06 0x01.
        byte[] packet = newPacket(newBulbGetREQPacket(), 4);
        packet[packet.length - 2] = 0x06;
        packet[packet.length - 1] = 0x01;
        return packet;
    }

    public static byte[] newControlREQPacket(byte[] pre) {
        // Control frames are 0x57 0x0F 0x47 0x01 followed by pre. The wrappers below differ only
        // in the sub-command prefix they put in front of pre.
        return newPacket(newChangeBulbLightREQPacket(), pre);
    }

    public static byte[] newPowerLossREQPacket(byte[] pre) {
        return newPacket(newChangeSetPowerLossREQPacket(), pre);
    }

    public static byte[] newSequenceREQPacket(byte[] pre) {
        return newPacket(newChangeSetSequenceREQPacket(), pre);
    }

    public static byte[] newPresetREQPacket(byte[] pre) {
        return newPacket(newChangeSetPresetREQPacket(), pre);
    }

    public static byte[] newDelayREQPacket(byte[] pre) {
        return newPacket(newChangeSetDelayREQPacket(), pre);
    }

    public static byte[] newGetDynamicREQPacket(byte[] pre) {
        return newPacket(newChangeGetDynamicREQPacket(), pre);
    }

    public static byte[] newGetPresetREQPacket(byte[] pre) {
        return newPacket(newChangeGetPresetsREQPacket(), pre);
    }

    public static byte[] newSetWhiteNoSaveREQPacket(int brightness, int whiteLevel) {
        // A brightness of zero is raised to 1 before encoding, and other values pass unchanged.
        // The other colour and white builders that take brightness do the same, but
        // getSensorWhiteOrColorPresetCmd, setDynamicPreset and getMusicSetColorList do not.
        brightness = brightness == 0 ? brightness + 1 : brightness;
        // "%02x" gives two hex digits for 0..255 and "%04x" gives four for 0..65535. The array
        // below is sized from whatever byte counts come back, so values outside these ranges
        // change the payload length.
        byte[] brightnessHex = WoUtils.hexStringToByteArray(String.format("%02x", brightness));
        byte[] whiteLevelHex = WoUtils.hexStringToByteArray(String.format("%04x", whiteLevel));
        byte[] colorHex = new byte[brightnessHex.length + whiteLevelHex.length + 1];
        // The payload is 0x23, brightness, white high byte, white low byte. For example,
        // brightness 50 and white 4000 give 0x23 0x32 0x0F 0xA0 after the control prefix.
        colorHex[0] = 0x23;
        System.arraycopy(brightnessHex, 0, colorHex, 1, brightnessHex.length);
        System.arraycopy(whiteLevelHex, 0, colorHex, 1 + brightnessHex.length, whiteLevelHex.length);
        byte[] bytes = newControlREQPacket(colorHex);
        // Logs the whole frame as hex before returning it.
        WoUtils.logInstalBugAndFirebase("BulbCommandUtil newSetWhiteNoSaveREQPacket" + WoUtils.bytesToHexStringWithoutBlank(bytes));
        return bytes;

    }

    public static byte[] newSetColorNoSaveREQPacket(int brightness, int red, int green, int blue) {
        brightness = brightness == 0 ? brightness + 1 : brightness;
        byte[] brightnessHex = WoUtils.hexStringToByteArray(String.format("%02x", brightness));
        byte[] redHex = WoUtils.hexStringToByteArray(String.format("%02x", red));
        byte[] greenHex = WoUtils.hexStringToByteArray(String.format("%02x", green));
        byte[] blueHex = WoUtils.hexStringToByteArray(String.format("%02x", blue));
        byte[] colorHex = new byte[brightnessHex.length + redHex.length + greenHex.length + blueHex.length + 1];
        // Same layout as the white variant, with leading byte 0x22 and then brightness, red, green
        // and blue at one byte each.
        colorHex[0] = 0x22;
        System.arraycopy(brightnessHex, 0, colorHex, 1, brightnessHex.length);
        System.arraycopy(redHex, 0, colorHex, 1 + brightnessHex.length, redHex.length);
        System.arraycopy(greenHex, 0, colorHex, 1 + brightnessHex.length + redHex.length, greenHex.length);
        System.arraycopy(blueHex, 0, colorHex, 1 + brightnessHex.length + redHex.length + greenHex.length, blueHex.length);
        byte[] bytes = newControlREQPacket(colorHex);
        WoUtils.logInstalBugAndFirebase("BulbCommandUtil newSetColorNoSaveREQPacket" + WoUtils.bytesToHexStringWithoutBlank(bytes));
        return bytes;
    }

    public static byte[] newBulbModeOnOffREQPacket(boolean isOn) {
        // On sends payload 0x01 and off sends 0x02, giving 0x57 0x0F 0x47 0x01 0x01 or 0x57 0x0F
        // 0x47 0x01 0x02.
        byte[] bytes = new byte[1];
        if (isOn) {
            bytes[0] = 0x01;
        } else {
            bytes[0] = 0x02;
        }
        byte[] bytes1 = newControlREQPacket(bytes);
        WoUtils.logInstalBugAndFirebase("BulbCommandUtil newSetWhiteNoSaveREQPacket" + WoUtils.bytesToHexStringWithoutBlank(bytes1));
        return bytes1;
    }


    public static byte[] newSetWhiteSaveREQPacket(int brightness, int whiteLevel) {
        brightness = brightness == 0 ? brightness + 1 : brightness;
        byte[] brightnessHex = WoUtils.hexStringToByteArray(String.format("%02x", brightness));
        byte[] whiteLevelHex = WoUtils.hexStringToByteArray(String.format("%04x", whiteLevel));
        byte[] colorHex = new byte[brightnessHex.length + whiteLevelHex.length + 1];
        // Same layout as newSetWhiteNoSaveREQPacket, but the leading byte is 0x13 instead of 0x23.
        colorHex[0] = 0x13;
        System.arraycopy(brightnessHex, 0, colorHex, 1, brightnessHex.length);
        System.arraycopy(whiteLevelHex, 0, colorHex, 1 + brightnessHex.length, whiteLevelHex.length);
        byte[] bytes4 = newControlREQPacket(colorHex);
        WoUtils.logInstalBugAndFirebase("BulbCommandUtil newSetColorNoSaveREQPacket" + WoUtils.bytesToHexStringWithoutBlank(bytes4));
        return bytes4;
    }

    /**
     * Returns ints rather than bytes, starting 0x57 0x0F 0x47 0x01 0x41 followed by four more
     * slots. string must not be null, because equals is called on it.
     */
    public static int[] getSensorWhiteOrColorPresetCmd(BulbPresetBean bulbPresetBean, int jianGe, String string) {
        int[] intArray4 = new int[]{87, 15, 71, 1, 65, 1, 0, 0, 0};
        // A positive jianGe writes its high and low byte to slots 6 and 7, so 300 gives 1 and 44,
        // and only its low 16 bits survive. Zero or a negative value leaves both slots 0, and slot
        // 5 is 1 either way.
        if (jianGe > 0) {
            intArray4[5] = 1;
            intArray4[6] = jianGe >> 8 & 255;
            intArray4[7] = jianGe & 255;
        }
        // For "0", slot 8 gets 0 and nothing is appended, so the result stays nine ints and
        // bulbPresetBean is never read.
        if (string.equals("0")) {
            intArray4[8] = 0;
        } else if (bulbPresetBean.isWhite()) {
            // White writes 7 to slot 8 and appends brightness plus two white-level bytes, giving
            // twelve ints.
            intArray4[8] = 7;
            byte[] brightnessHex = WoUtils.hexStringToByteArray(String.format("%02x", bulbPresetBean.getAl()));
            byte[] whiteLevelHex = WoUtils.hexStringToByteArray(String.format("%04x", bulbPresetBean.getCw()));
            byte[] arrby2 = new byte[brightnessHex.length + whiteLevelHex.length];
            System.arraycopy(brightnessHex, 0, arrby2, 0, brightnessHex.length);
            System.arraycopy(whiteLevelHex, 0, arrby2, brightnessHex.length, whiteLevelHex.length);
            int[] intArray2 = new int[arrby2.length];
            for (int i = 0; i < intArray2.length; ++i) {
                // Java widens byte to int with its sign, so bytes of 0x80 and above become
                // negative ints (0xA0 becomes -96). Readers of this array must mask with 0xFF to
                // get the byte that goes on the wire.
                intArray2[i] = arrby2[i];
            }
            intArray4 = BulbCommandUtil.addInts(intArray4, intArray2);
        } else {
            // Colour writes 8 to slot 8 and appends brightness, red, green and blue, giving
            // thirteen ints.
            intArray4[8] = 8;
            byte[] brightnessHex = WoUtils.hexStringToByteArray(String.format("%02x", bulbPresetBean.getAl()));
            byte[] redHex = WoUtils.hexStringToByteArray(String.format("%02x", bulbPresetBean.getColorRed()));
            byte[] greenHex = WoUtils.hexStringToByteArray(String.format("%02x", bulbPresetBean.getColorGreen()));
            byte[] blueHex = WoUtils.hexStringToByteArray(String.format("%02x", bulbPresetBean.getColorBlue()));
            byte[] colorHex = new byte[brightnessHex.length + redHex.length + greenHex.length + blueHex.length];
            System.arraycopy(brightnessHex, 0, colorHex, 0, brightnessHex.length);
            System.arraycopy(redHex, 0, colorHex, brightnessHex.length, redHex.length);
            System.arraycopy(greenHex, 0, colorHex, brightnessHex.length + redHex.length, greenHex.length);
            System.arraycopy(blueHex, 0, colorHex, brightnessHex.length + redHex.length + greenHex.length, blueHex.length);
            int[] intArray3 = new int[colorHex.length];
            for (int i = 0; i < intArray3.length; ++i) {
                intArray3[i] = colorHex[i];
            }
            intArray4 = BulbCommandUtil.addInts(intArray4, intArray3);
        }
        return intArray4;
    }


    public static byte[] newSetWhitePresetSaveREQPacket(int position) {
        // Control payload 0x01, 0x01, position, keeping only the low 8 bits of position. The
        // colour variant below differs only in its 0x02.
        byte[] bArray1 = new byte[]{1, 1, (byte) position};
        byte[] colorHex = newControlREQPacket(bArray1);
        return colorHex;
    }

    public static byte[] newSetColorPresetSaveREQPacket(int position) {
        byte[] bArray1 = new byte[]{1, 2, (byte) position};
        byte[] colorHex = newControlREQPacket(bArray1);
        return colorHex;
    }

    public static byte[] newSetColorSaveREQPacket(int brightness, int red, int green, int blue) {
        brightness = 0 == brightness ? brightness + 1 : brightness;
        byte[] brightnessHex = WoUtils.hexStringToByteArray(String.format("%02x", brightness));
        byte[] redHex = WoUtils.hexStringToByteArray(String.format("%02x", red));
        byte[] greenHex = WoUtils.hexStringToByteArray(String.format("%02x", green));
        byte[] blueHex = WoUtils.hexStringToByteArray(String.format("%02x", blue));
        byte[] colorHex = new byte[brightnessHex.length + redHex.length + greenHex.length + blueHex.length + 1];
        colorHex[0] = 0x12;
        System.arraycopy(brightnessHex, 0, colorHex, 1, brightnessHex.length);
        System.arraycopy(redHex, 0, colorHex, 1 + brightnessHex.length, redHex.length);
        System.arraycopy(greenHex, 0, colorHex, 1 + brightnessHex.length + redHex.length, greenHex.length);
        System.arraycopy(blueHex, 0, colorHex, 1 + brightnessHex.length + redHex.length + greenHex.length, blueHex.length);
        byte[] bytes = BulbCommandUtil.newControlREQPacket(colorHex);
        WoUtils.logInstalBugAndFirebase("BulbCommandUtil newSetColorNoSaveREQPacket" + WoUtils.bytesToHexStringWithoutBlank(bytes));
        return bytes;
    }

    public static byte[] newChangeSetPowerLossEQPacket(int Select) {
        byte[] modeByte;
        // Any value other than 1 or 2, including 0 and negatives, becomes mode byte 0x00 after the
        // 0x57 0x0F 0x47 0x02 prefix.
        switch (Select) {
            case 1:
                modeByte = new byte[]{(byte) 0x01};
                break;
            case 2:
                modeByte = new byte[]{(byte) 0x02};
                break;
            default:
                modeByte = new byte[]{(byte) 0x00};
        }
        return BulbCommandUtil.newPowerLossREQPacket(modeByte);
    }

    public static byte[] newSetWhitePresetEQPacket(int position, int brightness, int whiteLevel) {
        byte modeByte;
        byte[] modeByte1;
        // The slot byte packs position + 1 in the low nibble and position in the high nibble, so
        // position 2 gives 0x03 | 0x20 = 0x23 and position 0 gives 0x01. From position 15 on,
        // position + 1 no longer fits in four bits and spills into the high nibble.
        modeByte = (byte) ((byte) (position + 1) | (byte) ((byte) position << 4));
        modeByte1 = new byte[]{(byte) 0x01, modeByte};
        // The payload is 0x01, slot byte, brightness (0 raised to 1), then the white level as two
        // bytes. For example, position 2, brightness 80 and white 3000 give 0x01 0x23 0x50 0x0B
        // 0xB8 after 0x57 0x0F 0x47 0x04.
        modeByte1 = BulbCommandUtil.addBytes(modeByte1, WoUtils.hexStringToByteArray(String.format("%02x", brightness == 0 ? brightness + 1 : brightness)));
        modeByte1 = BulbCommandUtil.addBytes(modeByte1, WoUtils.hexStringToByteArray(String.format("%04x", whiteLevel)));
        return BulbCommandUtil.newPresetREQPacket(modeByte1);
    }

    public static byte[] newSetColorPresetEQPacket(int position, int brightness, int r, int g, int b) {
        byte modeByte;
        byte[] modeByte1;
        modeByte = (byte) ((byte) (position + 1) | (byte) ((byte) position << 4));
        // Uses the same slot byte as the white variant, behind 0x02, and then brightness and one
        // byte each for r, g and b.
        modeByte1 = new byte[]{(byte) 0x02, modeByte};
        brightness = brightness == 0 ? brightness + 1 : brightness;
        byte[] brightnessHex = WoUtils.hexStringToByteArray(String.format("%02x", brightness));
        Log.d(TAG, "newSetColorPresetEQPacket: " + brightness);
        modeByte1 = BulbCommandUtil.addBytes(modeByte1, brightnessHex);
        byte[] redHex = WoUtils.hexStringToByteArray(String.format("%02x", r));
        byte[] greenHex = WoUtils.hexStringToByteArray(String.format("%02x", g));
        byte[] blueHex = WoUtils.hexStringToByteArray(String.format("%02x", b));
        byte[] colorHex = new byte[redHex.length + greenHex.length + blueHex.length];
        System.arraycopy(redHex, 0, colorHex, 0, redHex.length);
        System.arraycopy(greenHex, 0, colorHex, redHex.length, greenHex.length);
        System.arraycopy(blueHex, 0, colorHex, redHex.length + greenHex.length, blueHex.length);
        modeByte1 = BulbCommandUtil.addBytes(modeByte1, colorHex);
        return BulbCommandUtil.newPresetREQPacket(modeByte1);
    }

    /**
     * The first frame returned describes the sequence, and the frames after it carry its colour
     * steps, at most two per frame. getMode and getPresetBeans are read many times, so both must
     * return non-null lists.
     */
    public static ArrayList<byte[]> setDynamicPreset(BulbDynamicPresetBean bulbDynamicPresetBean) {
        // Sequence frame: 0x03 0x01, id, the number of modes, rate, then each mode value plus one,
        // so modes [0, 2] are sent as 0x01 0x03.
        byte[] modeByte = new byte[]{(byte) 0x03, 0x01, (byte) bulbDynamicPresetBean.getId(), (byte) bulbDynamicPresetBean.getMode().size(), (byte) bulbDynamicPresetBean.getRate()};
        // Step frames start with 0x03 0x02 id and a fourth byte whose low nibble is the total step
        // count and whose high nibble is the index of the first step in that frame.
        byte[] presetByte = new byte[]{(byte) 0x03, 0x02, (byte) bulbDynamicPresetBean.getId(), (byte) 0};
        ArrayList<byte[]> byteArrayList = new ArrayList<>();
        byte[] modeByte1 = new byte[modeByte.length + bulbDynamicPresetBean.getMode().size()];
        System.arraycopy(modeByte, 0, modeByte1, 0, modeByte.length);
        for (int i = 0; i < bulbDynamicPresetBean.getMode().size(); i++) {
            modeByte1[i + modeByte.length] = (byte) ((byte) (bulbDynamicPresetBean.getMode().get(i) + 1));
        }
        modeByte = modeByte1;
        byteArrayList.add(BulbCommandUtil.newPresetREQPacket(modeByte));
        for (int i = 0; i < bulbDynamicPresetBean.getPresetBeans().size(); i++) {
            // Rewritten on every pass because the resets below leave bytes 0 to 2 as zero.
            presetByte[0] = (byte) (0x03);
            presetByte[1] = (byte) 0x02;
            presetByte[2] = (byte) ((byte) bulbDynamicPresetBean.getId());
            BulbPresetBean bulbPresetBean = bulbDynamicPresetBean.getPresetBeans().get(i);
            if (i == 0) {
                presetByte[3] = (byte) ((byte) 0 | (byte) bulbDynamicPresetBean.getPresetBeans().size());
            }
            if (bulbPresetBean.isWhite()) {
                // Each step adds six bytes. A white step is brightness, three zeros, then the
                // white level as two bytes, and a colour step is brightness, r, g, b, then two
                // zero bytes; brightness is not raised from zero here.
                presetByte = BulbCommandUtil.addBytes(presetByte,
                        BulbCommandUtil.addBytes(new byte[]{(byte) ((byte) bulbPresetBean.getAl()), (byte) ((byte) 0), (byte) ((byte) 0), (byte) ((byte) 0)},
                                WoUtils.hexStringToByteArray(String.format("%04x", bulbPresetBean.getCw()))));
            } else {
                presetByte = BulbCommandUtil.addBytes(presetByte,
                        BulbCommandUtil.addBytes(new byte[]{(byte) ((byte) bulbPresetBean.getAl()), (byte) ((byte) bulbPresetBean.getColorRed()), (byte) ((byte) bulbPresetBean.getColorGreen()), (byte) ((byte) bulbPresetBean.getColorBlue())},
                                WoUtils.hexStringToByteArray(String.format("%04x", 0))));
            }
            // A frame is flushed after each odd index, so it holds two steps. For example, three
            // steps with id 5 give 0x03 0x02 0x05 0x03 carrying steps 0 and 1, then 0x03 0x02 0x05
            // 0x23 carrying step 2, because the new header's high nibble is i + 1.
            if (i % 2 != 0) {
                byteArrayList.add(BulbCommandUtil.newPresetREQPacket(presetByte));
                presetByte = new byte[4];
                presetByte[3] = (byte) ((byte) 0 | (byte) bulbDynamicPresetBean.getPresetBeans().size());
                presetByte[3] = (byte) (presetByte[3] | (byte) ((byte) (i + 1) << 4));
            } else if (i == bulbDynamicPresetBean.getPresetBeans().size() - 1) {
                byteArrayList.add(BulbCommandUtil.newPresetREQPacket(presetByte));
                presetByte = new byte[4];
                presetByte[3] = (byte) ((byte) 0 | (byte) (bulbDynamicPresetBean.getPresetBeans().size() - 1));
                presetByte[3] = (byte) (presetByte[3] | (byte) ((byte) (i + 1) << 4));
            }
        }
        return byteArrayList;
    }

    public static byte[] newdeleteDynamicPresetEQPacket(int id) {
        // Payload 0x03 0x03 id, after the 0x57 0x0F 0x47 0x04 prefix.
        byte[] modeByte = new byte[]{(byte) 0x03, (byte) 0x03, (byte) id};
        return BulbCommandUtil.newPresetREQPacket(modeByte);
    }

    public static byte[] newsetDynamicLoopEQPacket(List<Integer> presetById) {
        // The payload is 0x04, the count, then each id as one byte. A list of 256 or more entries
        // wraps the count byte, and a null element throws when it is unboxed.
        byte[] modeByte = new byte[2 + presetById.size()];
        modeByte[0] = (byte) 0x04;
        modeByte[1] = (byte) presetById.size();
        for (int i = 0; i < presetById.size(); i++) {
            modeByte[i + 2] = (byte) ((byte) (int) presetById.get(i));
        }
        return BulbCommandUtil.newPresetREQPacket(modeByte);
    }

    public static byte[] newgetDynamicLoopEQPacket() {
        // Gives 0x57 0x0F 0x48 0x04 0x04.
        byte[] modeByte = new byte[]{(byte) 0x04};
        return BulbCommandUtil.newGetPresetREQPacket(modeByte);
    }

    public static byte[] newPowerOnPresetEQPacket(int Type, int Id) {
        byte[] modeByte;
        // A negative Id leaves out the id byte, so only 0x01 and Type follow the control prefix.
        if (Id < 0) {
            modeByte = new byte[]{0x01, (byte) Type};
        } else {
            modeByte = new byte[]{0x01, (byte) Type, (byte) Id};
        }
        return BulbCommandUtil.newControlREQPacket(modeByte);
    }

    public static byte[] newGetWhitePresetREQPacket(int position) {
        // Preset reads are 0x57 0x0F 0x48 0x04 followed by a selector (0x01 white, 0x02 colour,
        // 0x03 dynamic, 0x00 all) and its arguments.
        byte[] modeByte = newPacket(newChangeGetPresetsREQPacket(), new byte[]{(byte) 0x01, (byte) position});
        return modeByte;
    }

    public static byte[] newGetColorPresetIOTREQPacket() {
        // IOT reads use sub-command 0x81 with selector 0x00 here and 0x01 in
        // newGetDynamicPresetIOTREQPacket.
        byte[] modeByte = newPacket(newGetPresetsIOTREQPacket(), new byte[]{(byte) 0x00});
        return modeByte;
    }

    public static byte[] newGetColorPresetREQPacket(int position) {
        byte[] modeByte = newPacket(newChangeGetPresetsREQPacket(), new byte[]{(byte) 0x02, (byte) position});
        return modeByte;
    }

    public static byte[] newGetDynamicPresetIOTREQPacket() {
        byte[] modeByte = newPacket(newGetPresetsIOTREQPacket(), new byte[]{(byte) 0x01});
        return modeByte;
    }

    public static byte[] newGetDynamicPresetREQPacket(int id, int brightness) {
        // Dynamic reads take 0x03 0x02 with id and brightness here, and 0x03 0x01 with id in
        // newGetDynamicFunctionREQPacket.
        byte[] modeByte = newPacket(newChangeGetPresetsREQPacket(), new byte[]{(byte) 0x03, (byte) 0x02, (byte) id, (byte) brightness});
        return modeByte;
    }

    public static byte[] newGetDynamicFunctionREQPacket(int id) {
        byte[] modeByte = newPacket(newChangeGetPresetsREQPacket(), new byte[]{(byte) 0x03, (byte) 0x01, (byte) id});
        return modeByte;
    }

    /**
     * The payload is time as four big-endian bytes, then the power flag, a flag set when sudu is
     * positive, and sudu as two bytes.
     */
    public static byte[] newSetDelayREQPacket(long time, boolean power, int sudu) {
        byte[] modeByte = new byte[2];
        byte[] byteData;
        byte[] longToBytes = new byte[4];
        // Computed whatever sudu is. It gives two bytes for 0..65535, but a negative int formats
        // as eight hex digits, which would widen the payload.
        byte[] suduHex = WoUtils.hexStringToByteArray(String.format("%04x", sudu));
        if (power) {
            modeByte[0] = (byte) 0x01;
        } else {
            modeByte[0] = (byte) 0x00;
        }
        if (sudu > 0) {
            modeByte[1] = (byte) 0x01;
        } else {
            modeByte[1] = (byte) 0x00;
        }
        modeByte = BulbCommandUtil.addBytes(modeByte, suduHex);
        byteData = BulbCommandUtil.toBytes(time);
        // toBytes is big-endian, so bytes 4 to 7 are the low 32 bits and higher bits are dropped.
        // For example, time 3600, power true and sudu 0 give 0x00 0x00 0x0E 0x10 0x01 0x00 0x00
        // 0x00 after 0x57 0x0F 0x47 0x05.
        System.arraycopy(byteData, 4, longToBytes, 0, 4);
        // The time bytes go first and the flags and sudu after them.
        modeByte = BulbCommandUtil.addBytes(longToBytes, modeByte);

        return BulbCommandUtil.newDelayREQPacket(modeByte);
    }

    public static byte[] newGetPresetsDataREQPacket() {
        byte[] modeByte = newPacket(newChangeGetPresetsREQPacket(), new byte[]{(byte) 0x00});
        return modeByte;
    }

    public static byte[] newDeleteWihiteREQPacket(int id) {
        // The delete payload is 0x06, then 0x01 for white or 0x02 for colour, then the id.
        byte[] modeByte = newPacket(newChangeSetPresetREQPacket(), new byte[]{6, 1, (byte) id});
        return modeByte;
    }

    public static byte[] newDeleteColorREQPacket(int id) {
        byte[] modeByte = newPacket(newChangeSetPresetREQPacket(), new byte[]{6, 2, (byte) id});
        return modeByte;
    }

    public static byte[] newPalyDynamicREQPacket(int id, boolean isLoop) {
        byte[] modeByte;
        // Loop mode sends 0x01 0x04 and ignores id, while a single sequence sends 0x01 0x03 id.
        if (isLoop) {
            modeByte = new byte[]{1, (byte) 4};
        } else {
            modeByte = new byte[]{1, (byte) 3, (byte) id};
        }
        return BulbCommandUtil.newControlREQPacket(modeByte);
    }


    /**
     * Allocates a new array on each call and leaves both inputs unchanged, which is how the
     * payloads above grow step by step.
     */
    public static byte[] addBytes(byte[] data1, byte[] data2) {
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    /**
     * Int counterpart of addBytes, used by getSensorWhiteOrColorPresetCmd.
     */
    public static int[] addInts(int[] data1, int[] data2) {
        int[] data3 = new int[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    /**
     * Returns the long as eight big-endian bytes, so 0x0102 gives six zero bytes then 0x01 0x02.
     * Each call prints the value and the binary strings of each step to standard output.
     */
    public static byte[] toBytes(long aLong) {
        System.out.println("原来的长整形数据：" + aLong);
        //用于接收long型数据的byte数组
        byte[] longByte = new byte[8];
        // Walks from index 7 down to 1, storing the low byte and then shifting right 8 without
        // sign. Index 0 then takes the byte that is left, so negative values come out as their
        // two's-complement bytes.
        for (int i = longByte.length - 1; i > 0; i--) {
            //将基本数据类型转换成byte类型
            longByte[i] = (byte) aLong;
            String n = Long.toBinaryString(aLong);
            String m = Long.toBinaryString(longByte[i]);
            String k = Long.toBinaryString(longByte[i] & 0xff);
            System.out.println("转换为字节：" + n);
            System.out.println(m);
            System.out.println(k);
            //long型右移8位
            aLong >>>= 8;
        }
        //将基本数据类型转换成byte类型
        longByte[0] = (byte) aLong;
        return longByte;
    }

    public static byte[] getMusicSetMode(MusicColorData curMusicColorData) {
        // The whole frame is written out rather than built on newControlREQPacket. It has the same
        // 0x57 0x0F 0x47 start, sub-command 0x08, then 0x02 0x00, mode, 0x01, rate and
        // sensitivity, each cut to its low 8 bits.
        byte[] aa = {(byte) 0x57, (byte) 0x0f, (byte) 0x47, (byte) 0x08, (byte) 0x02, 0x00, (byte) curMusicColorData.getMode(), (byte) 0x01, (byte) curMusicColorData.getRate(), (byte) curMusicColorData.getSensitivity()};
        return aa;
    }

    public static byte[] getMusicSetColorList(MusicColorData curMusicColorData) {
        // The header ends with the colour count as one byte followed by 0x00, so more than 255
        // colours wrap the count.
        byte[] colorList = {(byte) 0x57, (byte) 0x0f, (byte) 0x47, (byte) 0x08, (byte) 0x01, 0x00, (byte) curMusicColorData.getMusicColorList().size(), (byte) 0x00};

        // Each colour adds six bytes: brightness, red, green, blue, then the white level as two
        // bytes. An empty list returns only the eight-byte header, and every addAll allocates a
        // new array.
        for (BulbPresetBean bulbPresetBean : curMusicColorData.getMusicColorList()) {
            colorList = ArrayUtils.addAll(colorList, (byte) bulbPresetBean.getAl());
            colorList = ArrayUtils.addAll(colorList, (byte) bulbPresetBean.getColorRed());
            colorList = ArrayUtils.addAll(colorList, (byte) bulbPresetBean.getColorGreen());
            colorList = ArrayUtils.addAll(colorList, (byte) bulbPresetBean.getColorBlue());
            colorList = ArrayUtils.addAll(colorList, WoUtils.hexStringToByteArray(String.format("%04x", bulbPresetBean.getCw())));
        }

        return colorList;
    }

    public static byte[] setMusicBrightnessCmd() {
        // Takes no input and always returns the same six bytes.
        byte[] brightnessBytes = {(byte) 0x57, (byte) 0x0f, (byte) 0x47, (byte) 0x08, (byte) 0x03, (byte) 0x64};
        return brightnessBytes;
    }

    public static byte[] setMusicFBCmd(int cc, int fb) {
        // Sub-command 0x08 with selector 0x00, followed by the low bytes of cc and fb.
        byte[] FBBytes = {(byte) 0x57, (byte) 0x0f, (byte) 0x47, (byte) 0x08, (byte) 0x00, (byte) cc, (byte) fb};
        return FBBytes;
    }

    public static byte[] zoneOffsetCmd(int timeZone) {
        // A common-header frame (0x00) with type 0x05, then 0x02 and the time zone as one byte, so
        // negative values are sent as two's complement (-5 becomes 0xFB).
        byte[] zoneOffsetBytes = {(byte) 0x57, (byte) 0x00, (byte) 0x05, (byte) 0x02, (byte) timeZone};
        return zoneOffsetBytes;
    }

}
