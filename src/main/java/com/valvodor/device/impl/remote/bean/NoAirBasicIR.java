/*
 * Builds the byte frame for a single key of a remote from its stored code bytes, with one overload
 * for RemoteDevice and one for BasicRemoteItem. The RemoteDevice path picks a layout from the
 * device type and the presence of key maps, then from codeType. The BasicRemoteItem path picks
 * directly from codeType and the presence of key maps. Layouts are a fixed 10-byte frame, per-key
 * byte codes, or a slice cut from the source by a key map's start index and length, sometimes with
 * a header and a trailing one-byte checksum. A missing key gives null.
 */
package com.valvodor.device.impl.remote.bean;

import android.text.TextUtils;
import android.util.Log;

import com.valvodor.device.abs.type.KeyDetail;
import com.valvodor.device.abs.type.KeyMap;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.tool.RemoteTool;

import java.util.List;

public final class NoAirBasicIR implements IR {
    @Override
    public byte[] getFormatData(RemoteDevice remoteDevice, int keyID) {
        // A null device gives an empty array. A key that is not found gives null instead.
        if (remoteDevice == null) {
            return new byte[0];
        }
        // 0 selects the fixed 10-byte frame, 2 selects per-key codes from KeyDetail, and 1 selects
        // key-map slicing.
        int formatType = 0;
        int type = remoteDevice.getType();
        // these device types carry their own per-key codes
        switch (type) {
            case 9:
            case 15:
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
                formatType = 2;
                break;
            default:
                break;
        }
        List<KeyMap> keyMaps = remoteDevice.getKeyMap();
        // Having any key map forces slicing (1), even for the device types that were set to 2
        // above.
        if (!keyMaps.isEmpty()) {
            formatType = 1;
        }
        String codeType = remoteDevice.getCodeType();
        byte[] sourceData = remoteDevice.getRemoteCode();
        // Fixed frame: 0x30, 0x00, the source's first byte, the two bytes at offsets keyID and
        // keyID+1, the source's last four bytes, and then the low byte of their sum. For example,
        // a sum of 0x1A5 stores 0xA5. The source must be at least keyID+2 bytes long.
        if (formatType == 0) {
            byte[] data = new byte[10];
            byte index = 0;
            int check = 0;
            data[index++] = (byte) 0x30;
            check += 0x30 & 0xFF;
            data[index++] = (byte) 0x00;
            check += 0x00 & 0xFF;
            data[index++] = sourceData[0];
            check += sourceData[0] & 0xFF;
            data[index] = sourceData[keyID];
            check += data[index++] & 0xFF;
            data[index] = sourceData[keyID + 1];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 4];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 3];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 2];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 1];
            check += data[index++] & 0xFF;
            data[index] = (byte) check;
            return data;
        } else if (formatType == 2) {
            List<KeyDetail> keyDetails = remoteDevice.getKeyDetail();
            for (KeyDetail key : keyDetails) {
                String keyName = key.getKeyName();
                try {
                    // Integer.decode also accepts "0x1A" as 26 and "010" as octal 8. Names that do
                    // not parse are logged and skipped, and the search continues.
                    Integer id = Integer.decode(keyName);
                    if (id == keyID) {
                        return key.getByteCode();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } else if (formatType == 1) {
            // codeType must not be null on this path, because equals is called on it directly.
            if (codeType.equals("1")) {
                for (KeyMap key : keyMaps) {
                    // Keys are matched by comparing the map's key string with keyID written in
                    // decimal, so "07" would not match 7.
                    if (key.getKey().equals(keyID + "")) {
                        int length = key.getKeyLength();
                        // Layout: 0x30, 0x00, the key slice, then a checksum byte. The loop
                        // condition amounts to i < length-1, so the checksum covers every byte
                        // before it. For example, a slice 10 20 gives 30 00 10 20 60.
                        byte[] data = new byte[length + 3];
                        data[0] = (byte) 0x30;
                        data[1] = (byte) 0x00;
                        System.arraycopy(sourceData, key.getStartIndex(), data, 2, key.getKeyLength());
                        for (int i = 0;  i < data.length && i != data.length - 1; i++) {
                            data[data.length - 1] += (data[i] & 0xFF);
                        }
                        return data;
                    }
                }
            } else if (codeType.equals("2")) {
                for (KeyMap key : keyMaps) {
                    if (key.getKey().equals(keyID + "")) {
                        // Raw slice with no header or checksum.
                        byte[] data = new byte[key.getKeyLength()];
                        System.arraycopy(sourceData, key.getStartIndex(), data, 0, key.getKeyLength());
                        return data;
                    }
                }
            } else if (codeType.equals("4")) {
                Log.d("NoAirBasicIR","getFormatData: " + sourceData.length);
                for (KeyMap key : keyMaps) {
                    if (key.getKey().equals(keyID + "")) {
                        int length = key.getKeyLength();
                        // Slice plus one trailing byte holding the low byte of the slice's sum.
                        byte[] data = new byte[length + 1];
                        System.arraycopy(sourceData, key.getStartIndex(), data, 0, key.getKeyLength());
                        for (int i = 0; i < data.length - 1; i++) {
                            data[key.getKeyLength()] += (data[i] & 0xff);
                        }
                        return data;
                    }
                }
            } else {
                // Any other code type is treated as gzip data. It is decompressed first, and
                // startIndex refers to offsets in the decompressed bytes.
                byte[] inputData = RemoteTool.unzipGzipByteArray(sourceData);
                for (KeyMap key : keyMaps) {
                    Log.d("NoAirBasicIR","getFormatData: " + sourceData.length);
                    if (key.getKey().equals(keyID + "")) {
                        int length = key.getKeyLength();
                        byte[] data = new byte[length + 1];
                        System.arraycopy(inputData, key.getStartIndex(), data, 0, key.getKeyLength());
                        for (int i = 0; i < data.length - 1; i++) {
                            data[key.getKeyLength()] += (data[i] & 0xff);
                        }
                        return data;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public byte[] getFormatData(BasicRemoteItem item, int keyID) {
        String codeType = item.codeType;
        Log.i("format","BasicRemoteItem codeType:" + codeType);
        List<BasicRemoteItem.KeyMap> keyMaps = item.keyMap;
        byte[] sourceData = item.getCode();
        Log.i("format","BasicRemoteItem sourceData:" + sourceData.length);
        if (TextUtils.isEmpty(codeType) || keyMaps.isEmpty()) {
            byte[] data = new byte[10];
            byte index = 0;
            int check = 0;
            data[index++] = (byte) 0x30;
            check += 0x30 & 0xFF;
            data[index++] = (byte) 0x00;
            check += 0x00 & 0xFF;
            data[index++] = sourceData[0];
            check += sourceData[0] & 0xFF;
            data[index] = sourceData[keyID];
            check += data[index++] & 0xFF;
            data[index] = sourceData[keyID + 1];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 4];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 3];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 2];
            check += data[index++] & 0xFF;
            data[index] = sourceData[sourceData.length - 1];
            check += data[index++] & 0xFF;
            data[index] = (byte) check;
            return data;
        } else if (codeType.equals("1")) {
            for (BasicRemoteItem.KeyMap key : keyMaps) {
                if (key.key.equals(keyID + "")) {
                    int length = key.keyLength;
                    byte[] data = new byte[length + 3];
                    data[0] = (byte) 0x30;
                    data[1] = (byte) 0x00;
                    System.arraycopy(sourceData, key.startIndex, data, 2, key.keyLength);
                    for (int i = 0; i < data.length - 1; i++) {
                        // keyLength+2 is the last index, so the checksum sums the header and the
                        // slice.
                        data[key.keyLength + 2] += (data[i] & 0xFF);
                    }
                    return data;
                }
            }
        } else if (codeType.equals("2")) {
            for (BasicRemoteItem.KeyMap key : keyMaps) {
                if (key.key.equals(keyID + "")) {
                    byte[] data = new byte[key.keyLength];
                    System.arraycopy(sourceData, key.startIndex, data, 0, key.keyLength);
                    return data;
                }
            }
        } else if (codeType.equals("3")) {
            for (BasicRemoteItem.KeyMap key : keyMaps) {
                if (key.key.equals(keyID + "")) {
                    int length = key.keyLength;
                    byte[] data = new byte[length + 1];
                    System.arraycopy(sourceData, key.startIndex, data, 0, key.keyLength);
                    for (int i = 0; i < data.length - 1; i++) {
                        data[key.keyLength] += (data[i] & 0xff);
                    }
                    return data;
                }
            }
        } else if (codeType.equals("4")) {
            for (BasicRemoteItem.KeyMap key : keyMaps) {
                if (key.key.equals(keyID + "")) {
                    int length = key.keyLength;
                    byte[] data = new byte[length + 1];
                    System.arraycopy(sourceData, key.startIndex, data, 0, key.keyLength);
                    for (int i = 0; i < data.length - 1; i++) {
                        data[key.keyLength] += (data[i] & 0xff);
                    }
                    return data;
                }
            }
        }
        return null;
    }
}
