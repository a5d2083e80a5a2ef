/*
 * Flattens one stored remote into a bean of strings, ints and flags, built from either a
 * RemoteDevice or a RemoteDeviceItem plus a caller-supplied version number. Each constructor does
 * the same work: it copies the scalar fields, Base64-encodes the raw code bytes, copies the key
 * details, and joins the key-map list into one "key:start:length" string with ';' between entries.
 * The constructors differ in which source fields they read and in the defaults they use when data
 * is missing. After construction, the getters and setters only read and write the copied values;
 * nothing links back to the source object except the remoteDevice reference.
 */
package com.valvodor.device.impl.remote.bean;

import android.util.Base64;
import android.util.Log;

import com.valvodor.device.abs.type.KeyDetail;
import com.valvodor.device.abs.type.KeyMap;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.impl.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.device.impl.remote.deviceroom.RemoteKeyItem;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

public class HttpPostRemoteBean implements Cloneable{
    private String remoteID;
    private int serial;
    private String remoteName;
    private String brandEn;
    public String groupID;
    /**
     * Public flags copied from the source device; the third constructor copies only
     * unLearnKeyEnable, so the other flags stay false there.
     */
    public boolean unLearnKeyEnable;
    public boolean remoteVibration;
    public boolean environmentDataEnable;
    public boolean offLineCommandEnable;
    public boolean infraredAnalysisEnable;

    private String code;
    private String createTime;
    private String userName;//user name
    private String parentHubMac;// parent Hub Mac
    private int type;
    private String sn;//serial number
    private int dbVersion;
    private String hxdIndex;
    private String codeType;
    private String acType;
    private String priority;
    /**
     * Joined key map such as "1:0:12;2:12:12". The first two constructors set it to "noKeyMap"
     * when the device has no key maps, and the third sets it to an empty string.
     */
    private String keyMap;
    /**
     * Starts as an empty list, so a bean made with the no-argument constructor returns a non-null
     * list from getKeyDetail.
     */
    private List<KeyDetail> keyDetail = new ArrayList<>();
    /**
     * Only the RemoteDevice constructor assigns this; beans built from a RemoteDeviceItem leave it
     * null.
     */
    public RemoteDevice remoteDevice;

    public HttpPostRemoteBean(){}

    public HttpPostRemoteBean(RemoteDevice remoteDevice,int version){
        this.remoteDevice = remoteDevice;
        this.remoteID = remoteDevice.getRemoteID();
        this.serial = remoteDevice.getSerial();
        this.remoteName = remoteDevice.getDeviceName();
        this.brandEn = remoteDevice.getBrandEn();
        this.unLearnKeyEnable = remoteDevice.getUnLearnKeyEnable();
        this.remoteVibration = remoteDevice.getRemoteVibration();
        this.environmentDataEnable = remoteDevice.getEnvironmentDataEnable();
        this.offLineCommandEnable = remoteDevice.getOffLineCommandEnable();
        this.infraredAnalysisEnable = remoteDevice.getInfraredAnalysisEnable();
        // A null or zero-length code becomes the marker "no_data" instead of an empty Base64
        // string. NO_WRAP keeps the encoded text on a single line with no line breaks.
        if (remoteDevice.getCode() == null || remoteDevice.getCode().length == 0) {
            this.code = "no_data";
        }else {
            byte[] base64 = Base64.encode(remoteDevice.getCode(), Base64.NO_WRAP);
            this.code = new String(base64);
        }
        this.createTime = remoteDevice.getCreateTime();
        this.userName = remoteDevice.getUserName();
        // The hub MAC goes through DeviceController.revivificationMac with true here, while the
        // third constructor copies it unchanged.
        this.parentHubMac = DeviceController.INSTANCE.revivificationMac(remoteDevice.getParentHubMac(), true);
        this.type = remoteDevice.getType();
        this.sn = remoteDevice.getSn();
        this.dbVersion = version;
        this.hxdIndex = remoteDevice.getHxdIndex();
        // Both a real null and the literal text "null" default to code type "1".
        if (remoteDevice.getCodeType() == null || remoteDevice.getCodeType().equals("null")) {
            this.codeType = "1";
        }else{
            this.codeType = remoteDevice.getCodeType();
        }
        this.acType = remoteDevice.getAcType();
        this.priority = remoteDevice.getPriority();
        this.keyDetail = new ArrayList<>();
        // Collecting into a LinkedHashSet drops key details that KeyDetail's equals and hashCode
        // treat as duplicates, and keeps the first-seen order. Only this constructor does that
        // deduplication.
        LinkedHashSet<KeyDetail> keyDetails = new LinkedHashSet<>();

        List<KeyDetail> keyDetailList = remoteDevice.getKeyDetail();
        for (KeyDetail detail : keyDetailList) {
            // Each detail is copied into a new KeyDetail, so the bean's list holds its own
            // instances rather than the device's.
            keyDetails.add(new KeyDetail(detail.getCode(),detail.getKeyName(),detail.getKeyType(),detail.getCodeType(),detail.getStudy()));
        }
        keyDetail.addAll(keyDetails);

        // getKeyMap must not return null here, since isEmpty is called on it directly.
        if (!remoteDevice.getKeyMap().isEmpty()) {
            List<KeyMap> keyMaps = remoteDevice.getKeyMap();
            ListIterator<KeyMap> keySet = keyMaps.listIterator();
            StringBuilder stringBuilder = new StringBuilder();
            // The non-empty check guarantees that the first next() succeeds. The separator is
            // appended only when another entry follows, so there is no trailing ';'. For example,
            // entries (1,0,12) and (2,12,12) give "1:0:12;2:12:12".
            while (true) {
                KeyMap next = keySet.next();
                stringBuilder.append(next.getKey()).append(":").append(next.getStartIndex()).append(":").append(next.getKeyLength());
                if (!keySet.hasNext()) break;
                stringBuilder.append(';');
            }
            this.keyMap = stringBuilder.toString();
            Log.i("keyMap", keyMap);
        }else {
            this.keyMap = "noKeyMap";
        }
    }

    /**
     * Same mapping as the RemoteDevice constructor, but the remote-vibration, environment, offline
     * and infrared flags are not copied, key details are not deduplicated, and remoteDevice stays
     * null.
     */
    public HttpPostRemoteBean(RemoteDeviceItem remoteDevice,int version){
        this.remoteID = remoteDevice.getRemoteID();
        this.serial = remoteDevice.getSerial();
        this.remoteName = remoteDevice.getDeviceName();
        this.brandEn = remoteDevice.getBrandEn();
        this.unLearnKeyEnable = remoteDevice.getUnLearnKeyEnable();
        if (remoteDevice.getCode() == null || remoteDevice.getCode().length == 0) {
            this.code = "no_data";
        }else {
            byte[] base64 = Base64.encode(remoteDevice.getCode(), Base64.NO_WRAP);
            this.code = new String(base64);
        }
        this.createTime = remoteDevice.getCreateTime();
        this.userName = remoteDevice.getUserName();
        this.parentHubMac = DeviceController.INSTANCE.revivificationMac(remoteDevice.getParentHubMac(), true);
        this.type = remoteDevice.getDeviceType();
        this.sn = remoteDevice.getSn();
        this.dbVersion = version;
        this.hxdIndex = remoteDevice.getHxdIndex();
        if (remoteDevice.codeType == null || remoteDevice.codeType.equals("null")) {
            this.codeType = "1";
        }else{
            this.codeType = remoteDevice.codeType;
        }
        this.acType = remoteDevice.acType;
        this.priority = remoteDevice.priority;
        Log.i("test","acType:" + acType + ";codeType:" + codeType + ";priority:" + priority);
        this.keyDetail = new ArrayList<>();
        // Details are read straight from the item's public keyDetail list in its order, so any
        // repeated entries are kept.
        List<RemoteDeviceItem.KeyDetail> keyDetailList = remoteDevice.keyDetail;
        for (RemoteDeviceItem.KeyDetail detail : keyDetailList) {
            this.keyDetail.add(new KeyDetail(detail.code,detail.keyName,detail.keyType,detail.codeType,detail.isStudy()));
        }

        // The item's keyMap must not be null. The joining loop below gives the same
        // "key:start:length;..." format as the first constructor.
        if (!remoteDevice.keyMap.isEmpty()) {
            List<BasicRemoteItem.KeyMap> keyMaps = remoteDevice.keyMap;
            ListIterator<BasicRemoteItem.KeyMap> keySet = keyMaps.listIterator();
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                BasicRemoteItem.KeyMap next = keySet.next();
                stringBuilder.append(next.key).append(":").append(next.startIndex).append(":").append(next.keyLength);
                if (!keySet.hasNext()) break;
                stringBuilder.append(';');
            }
            this.keyMap = stringBuilder.toString();
            Log.i("keyMap", keyMap);
        }else {
            this.keyMap = "noKeyMap";
        }
    }

    /**
     * Lighter mapping: no MAC conversion, codeType copied as-is (it can be null, with no "1"
     * default), keyDetail left as the empty list from the field initializer, and nothing logged.
     */
    public HttpPostRemoteBean(RemoteDeviceItem remoteDevice,int version,List<RemoteKeyItem> keyStudyItems){
        this.remoteID = remoteDevice.getRemoteID();
        this.serial = remoteDevice.getSerial();
        this.remoteName = remoteDevice.getDeviceName();
        this.brandEn = remoteDevice.getBrandEn();
        this.type = remoteDevice.getDeviceType();
        this.hxdIndex = remoteDevice.getHxdIndex();
        this.unLearnKeyEnable = remoteDevice.getUnLearnKeyEnable();
        if (remoteDevice.getCode() == null || remoteDevice.getCode().length == 0) {
            this.code = "no_data";
        }else {
            byte[] base64 = Base64.encode(remoteDevice.getCode(), Base64.NO_WRAP);
            this.code = new String(base64);
        }
        this.createTime = remoteDevice.getCreateTime();
        this.userName = remoteDevice.getUserName();
        this.parentHubMac = remoteDevice.getParentHubMac();
        this.sn = remoteDevice.getSn();
        this.dbVersion = version;
        this.hxdIndex = remoteDevice.getHxdIndex();
        this.acType = remoteDevice.acType;
        this.codeType = remoteDevice.codeType;
        this.priority = remoteDevice.priority;

        if (!remoteDevice.keyMap.isEmpty()) {
            List<BasicRemoteItem.KeyMap> keyMaps = remoteDevice.keyMap;
            ListIterator<BasicRemoteItem.KeyMap> keySet = keyMaps.listIterator();
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                BasicRemoteItem.KeyMap next = keySet.next();
                stringBuilder.append(next.key).append(":").append(next.startIndex).append(":").append(next.keyLength);
                if (!keySet.hasNext()) break;
                stringBuilder.append(';');
            }
            this.keyMap = stringBuilder.toString();
        }else {
            // An empty string, not "noKeyMap", marks a missing key map in this constructor.
            this.keyMap = "";
        }
    }

    /**
     * Simple holder pairing a key name with its code string.
     */
    public static class KeyDetailBean {

        private String keyName;
        private String code;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParentHubMac() {
        return parentHubMac;
    }

    public void setParentHubMac(String parentHubMac) {
        this.parentHubMac = parentHubMac;
    }



    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }


    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }


    public String getHxdIndex() {
        return hxdIndex;
    }

    public void setHxdIndex(String hxdIndex) {
        this.hxdIndex = hxdIndex;
    }

    /**
     * Returns the bean's own list, so changes made by the caller show up in the bean.
     */
    public List<KeyDetail> getKeyDetail() {
        return keyDetail;
    }

    public void setKeyDetail(List<KeyDetail> keyDetail) {
        this.keyDetail = keyDetail;
    }

    public boolean getUnLearnKeyEnable() {
        return unLearnKeyEnable;
    }

    public void setUnLearnKeyEnable(boolean unLearnKeyEnable) {
        this.unLearnKeyEnable = unLearnKeyEnable;
    }

    public boolean isRemoteVibration() {
        return remoteVibration;
    }

    public void setRemoteVibration(boolean remoteVibration) {
        this.remoteVibration = remoteVibration;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
