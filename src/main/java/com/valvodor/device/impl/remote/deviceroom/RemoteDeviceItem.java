/*
 * Holds one infrared remote as the app keeps it. It is built either from a server list item, whose
 * gzip-compressed Base64 code is unpacked and whose keyMap text is parsed, or from a
 * BasicRemoteItem, with empty text fields replaced by placeholder strings. It moves between
 * Android components as a Parcelable and goes back to the server shape through toJSON. It also
 * acts as a WoMainSortedElement so a main list can rank and group it by device type. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, and keyDetail,
 * iotConnected, index and mainMode are left out of the parcel.
 */
package com.valvodor.device.impl.remote.deviceroom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.valvodor.device.impl.remote.bean.HttpGetRespondBean;
import com.valvodor.device.impl.remote.interfaces.WoMainSortedElement;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.room.KeyMapConvert;
import com.valvodor.device.impl.remote.tool.RemoteTool;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDeviceItem implements Parcelable, WoMainSortedElement {
    public int serial;
    public String remoteID;
    // 品牌中文名
    public String brandCn = "no_brandCn";
    // 品牌英文名
    public String brandEn = "no_brandEn";
    public String model = "no_model";
    public String pinyin = "no_pinin";
    /**
     * Raw code bytes; the server constructor stores them already Base64-decoded and gunzipped, and
     * toJSON re-encodes them.
     */
    private byte[] code;
    private String parentHubMac;
    private String userName;
    private String createTime;
    private int matchMethod = -1;
    private int deviceType;
    private String deviceName;
    private String sn = "no_sn";
    /**
     * Defaults to "0" here, but the BasicRemoteItem constructor writes "no_hxdindex" when its
     * source value is empty.
     */
    public String hxdIndex = "0";
    public String acType = "0";
    public String codeType = null;
    public int dbVersion = 16;
    /**
     * 按键详细数据,按对应的code和codeType发射
     **/
    public List<KeyDetail> keyDetail = new ArrayList<>();
    public List<BasicRemoteItem.KeyMap> keyMap = new ArrayList<>();
    public String priority = "0";
    public boolean iotConnected;
    /**
     * Exposed through getRemoteLastStatu and setRemoteLastStatu.
     */
    public String remoteLastStatus = "";
    public boolean unLearnKeyEnable;
    public boolean remoteVibration;
    public String remoteGroupID = "";
    public String remoteRoomID = "";
    public String groupName = "";
    public String roomName = "";
    /**
     * Rank given by setMainElementPower; -1 means no rank has been set.
     */
    private int index = -1;
    private int mainMode = 0;
    public RemoteDeviceItem() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, so a field added to one
     * side must be added at the same place in the other. Fields not in the parcel keep their
     * initial values: keyDetail is an empty list, index is -1, mainMode is 0 and iotConnected is
     * false.
     */
    protected RemoteDeviceItem(Parcel in) {
        serial = in.readInt();
        remoteID = in.readString();
        brandCn = in.readString();
        brandEn = in.readString();
        model = in.readString();
        pinyin = in.readString();
        code = in.createByteArray();
        parentHubMac = in.readString();
        userName = in.readString();
        createTime = in.readString();
        matchMethod = in.readInt();
        deviceType = in.readInt();
        deviceName = in.readString();
        sn = in.readString();
        hxdIndex = in.readString();
        acType = in.readString();
        codeType = in.readString();
        keyMap = in.createTypedArrayList(BasicRemoteItem.KeyMap.CREATOR);
        priority = in.readString();
        dbVersion = in.readInt();
        remoteLastStatus = in.readString();
        unLearnKeyEnable = in.readInt() != 0;
        remoteVibration = in.readInt() != 0;
        remoteGroupID = in.readString();
        remoteRoomID = in.readString();
        groupName = in.readString();
        roomName = in.readString();
    }

    /**
     * Booleans are written as 1 or 0 because the Parcel constructor reads them as an int compared
     * with zero.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serial);
        dest.writeString(remoteID);
        dest.writeString(brandCn);
        dest.writeString(brandEn);
        dest.writeString(model);
        dest.writeString(pinyin);
        dest.writeByteArray(code);
        dest.writeString(parentHubMac);
        dest.writeString(userName);
        dest.writeString(createTime);
        dest.writeInt(matchMethod);
        dest.writeInt(deviceType);
        dest.writeString(deviceName);
        dest.writeString(sn);
        dest.writeString(hxdIndex);
        dest.writeString(acType);
        dest.writeString(codeType);
        dest.writeTypedList(keyMap);
        dest.writeString(priority);
        dest.writeInt(dbVersion);
        dest.writeString(remoteLastStatus);
        dest.writeInt(unLearnKeyEnable ? 1 : 0);
        dest.writeInt(remoteVibration ? 1 : 0);
        dest.writeString(remoteGroupID);
        dest.writeString(remoteRoomID);
        dest.writeString(groupName);
        dest.writeString(roomName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteDeviceItem> CREATOR = new Creator<RemoteDeviceItem>() {
        @Override
        public RemoteDeviceItem createFromParcel(Parcel in) {
            return new RemoteDeviceItem(in);
        }

        @Override
        public RemoteDeviceItem[] newArray(int size) {
            return new RemoteDeviceItem[size];
        }
    };

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    // Also treats the literal text "null" (any case) as empty
    public static boolean isEmpty(String str) {
        boolean isEmpty = TextUtils.isEmpty(str);

        // The case check runs only after TextUtils has ruled out null and "", so toUpperCase is
        // never called on null; for example "Null" becomes "NULL" and returns true.
        if (!isEmpty && "NULL".equals(str.toUpperCase())) {
            return true;
        }

        return isEmpty;
    }

    /**
     * Builds the remote from a server item. Brand Chinese name, model and pinyin are not supplied
     * by the item, so they keep their placeholder initial values.
     */
    public RemoteDeviceItem(HttpGetRespondBean.ItemsBean item) {
        serial = item.getSerial();
        remoteID = item.getRemoteID();
        brandEn = item.getBrandEn();
        deviceName = item.getRemoteName();
        unLearnKeyEnable = item.getUnLearnKeyEnable();
        remoteVibration = item.isRemoteVibration();
        remoteGroupID = item.getGroupID();
        remoteRoomID = item.getRoomID();
        groupName = item.getGroupName();
        roomName = item.getRoomName();

        // The code is decoded only when the text is present and is not "no_data" in any letter
        // case; otherwise code stays null. If Base64 decoding or unzipping throws, the trace is
        // printed and code also stays null.
        if (!TextUtils.isEmpty(item.getCode())) {
            if (!item.getCode().toLowerCase().equals("no_data"))
                try {
                    byte[] decode = Base64.decode(item.getCode().getBytes("UTF-8"), Base64.NO_WRAP);
                    code = WoUtils.unzipGzipByteArray(decode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        dbVersion = item.getDbVersion();
        parentHubMac = item.getParentHubMac();
        userName = item.getUserName();
        createTime = item.getCreateTime();

        deviceType = item.getType();
        acType = item.acType;

        // The server may omit these fields, so acType falls back to "0" and codeType to "1" before
        // the key entries inherit codeType below.
        if (acType == null) {
            acType = "0";
        }

        codeType = item.codeType;

        if (codeType == null) {
            codeType = "1";
        }

        priority = item.priority;

        if (keyDetail == null)
            keyDetail = new ArrayList<RemoteDeviceItem.KeyDetail>();

       if (keyDetail != null) {
            // For each key entry, an empty keyType becomes "text" for device type 9 and "key" for
            // every other type, and an empty codeType inherits the remote's codeType. The code is
            // then Base64-decoded, gunzipped and encoded again as single-line Base64, so the entry
            // ends up holding uncompressed bytes in text form.
            for (KeyDetail info : keyDetail) {
                if (deviceType != 9) {
                    if (info.keyType == null || info.keyType.equals("")) {
                        info.keyType = "key";
                    }
                } else {
                    if(info.keyType == null || info.keyType.equals("")){
                        info.keyType = "text";
                    }
                }

                if (info.codeType == null || info.codeType.equals("")) {
                    info.codeType = codeType;
                }

                byte[] ySrc = Base64.decode(info.code, Base64.NO_WRAP);
                byte[] newY=WoUtils.unzipGzipByteArray(ySrc);
                info.code=new String(Base64.encode(newY, Base64.NO_WRAP));

            }
        }

        // An empty string or "nokeymap" in any case gives an empty list. For example,
        // "power:0:12;vol:12:8" gives two entries: (power, 0, 12) and (vol, 12, 8). An entry with
        // fewer than three colon-separated parts, or with a non-numeric index or length, throws
        // out of this constructor because nothing here catches it.
        if (!TextUtils.isEmpty(item.keyMap) && !"nokeymap".equals(item.keyMap.toLowerCase())) {
            keyMap = new ArrayList<BasicRemoteItem.KeyMap>();
            // Format: "key:startIndex:keyLength;key:startIndex:keyLength;..."
            String[] maps = item.keyMap.split(";");

            for (String info : maps) {
                String[] keyInfo = info.split(":");
                BasicRemoteItem.KeyMap keyMapInfo = new BasicRemoteItem.KeyMap();
                keyMapInfo.key = keyInfo[0];
                keyMapInfo.startIndex = Integer.parseInt(keyInfo[1]);
                keyMapInfo.keyLength = Integer.parseInt(keyInfo[2]);
                keyMap.add(keyMapInfo);
            }
        } else {
            keyMap = new ArrayList<BasicRemoteItem.KeyMap>();
        }

        // Because isEmpty is used, the literal text "null" from the server also becomes "no_sn".
        sn = !isEmpty(item.getSn()) ? item.getSn() : "no_sn";

    }


    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getParentHubMac() {
        return parentHubMac;
    }

    public void setParentHubMac(String parentHubMac) {
        this.parentHubMac = parentHubMac;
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

    public String getHxdIndex() {
        return hxdIndex;
    }

    public void setHxdIndex(String hxdIndex) {
        this.hxdIndex = hxdIndex;
    }

    public String getRemoteLastStatu() {
        return remoteLastStatus;
    }

    public void setRemoteLastStatu(String remoteLastStatu) {
        remoteLastStatus = remoteLastStatu;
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

    public String getRemoteGroupID() {
        return remoteGroupID;
    }

    public void setRemoteGroupID(String remoteGroupID) {
        this.remoteGroupID = remoteGroupID;
    }

    public String getRemoteRoomID() {
        return remoteRoomID;
    }

    public void setRemoteRoomID(String remoteRoomID) {
        this.remoteRoomID = remoteRoomID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getMatchMethod() {
        return matchMethod;
    }

    public void setMatchMethod(int matchMethod) {
        this.matchMethod = matchMethod;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public void setBrandCn(String brandCn) {
        this.brandCn = brandCn;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public byte[] getCode() {
        return code;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }


    /**
     * Builds the remote from a BasicRemoteItem. The remote ID comes from
     * RemoteTool.getFormatRemoteID, not from the item. Unlike the server constructor, acType,
     * codeType and priority are copied as they are, with no defaults, so they can be null.
     */
    public RemoteDeviceItem(BasicRemoteItem item){
        setBrandCn(!isEmpty(item.getBrandCn()) ? item.getBrandCn() : "no_brandCn");
        setBrandEn(!isEmpty(item.getBrandEn()) ? item.getBrandEn() : "no_brandEn");
        setCode(item.getCode());
        setModel(!isEmpty(item.getModel()) ? item.getModel() : "no_model");
        setPinyin(!isEmpty(item.getPinyin()) ? item.getPinyin() : "no_pinin");
        setSerial(item.getSerial());

        setRemoteID(RemoteTool.getFormatRemoteID());
        setHxdIndex(isEmpty(item.getHxdIndex()) ? "no_hxdindex" : item.getHxdIndex());
        acType = item.acType;
        codeType = item.codeType;
        priority = item.priority;
        this.keyMap = item.getKeyMap();
        this.code=item.getCode();
        Log.d("RemoteDeviceItem", "RemoteDeviceItem: "+getHxdIndex());
    }

    /**
     * The code bytes are printed as a decimal list through Arrays.toString. Room, group, status
     * and vibration fields are not included.
     */
    @Override
    public String toString() {
        return "RemoteDeviceItem{" +
                "serial=" + serial +
                ", remoteID='" + remoteID + '\'' +
                ", brandCn='" + brandCn + '\'' +
                ", brandEn='" + brandEn + '\'' +
                ", model='" + model + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", code=" + Arrays.toString(code) +
                ", parentHubMac='" + parentHubMac + '\'' +
                ", userName='" + userName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", matchMethod=" + matchMethod +
                ", deviceType=" + deviceType +
                ", deviceName='" + deviceName + '\'' +
                ", mSn='" + sn + '\'' +
                ", hxdIndex='" + hxdIndex + '\'' +
                ", acType='" + acType + '\'' +
                ", codeType='" + codeType + '\'' +
                ", keyDetail=" + keyDetail +
                ", keyMap=" + keyMap +
                ", priority='" + priority + '\'' +
                '}';
    }

    /**
     * One key of the remote. code holds Base64 text that getByteCode and setCode convert to and
     * from bytes. mStudy is transient, so Java serialization skips it, and toJSON does not write
     * it either.
     */
    public static class KeyDetail {
        /**
         * 红外遥控器码值
         **/
        public String code = "";
        public String keyName = "";
        public String keyType="";
        private transient boolean mStudy;//是否是学习码
        public String codeType = "";

        public KeyDetail() {
        }

        public KeyDetail(String code, String keyName,String keyType, String codeType,boolean learn) {
            this.code = code;
            this.keyName = keyName;
            this.keyType=keyType;
            this.codeType = codeType;
            this.mStudy=learn;
        }

        public boolean isStudy() {
            return mStudy;
        }


        /**
         * Reverses setCode. Decoding with DEFAULT accepts both single-line and wrapped Base64, and
         * an empty code string gives an empty array.
         */
        public byte[] getByteCode() {
            byte[] bytes = new byte[]{};

            try {
                bytes = code.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return Base64.decode(bytes, Base64.DEFAULT);
        }

        /**
         * NO_WRAP keeps the text on one line, which is the same form the server constructor and
         * toJSON use.
         */
        public void setCode(byte[] bytes) {
            byte[] encode = Base64.encode(bytes, Base64.NO_WRAP);
            code = new String(encode);
        }

        public void setStudy(boolean study) {
            mStudy = study;
        }

        @Override
        public String toString() {
            return "KeyDetail{" +
                    "code='" + code + '\'' +
                    ", keyName='" + keyName + '\'' +
                    ", mStudy=" + mStudy +
                    '}';
        }
    }

    /**
     * Writes the fields under the server's key names: deviceName goes out as "remoteName" and
     * deviceType as "type". With org.json, putting a null value removes the key, so a null code or
     * keyMap leaves that key out of the result. If a JSONException occurs, the trace is printed
     * and the partly filled object is still returned.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();

        try {
            json.put("remoteID", remoteID);
            json.put("serial", serial);
            json.put("remoteName", deviceName);
            json.put("brandEn", brandEn);
            // Single-line Base64, the same form as the keyDetail codes below.
            json.put("code", code == null ? null : new String(Base64.encode(code, Base64.NO_WRAP)));
            json.put("acType", acType);
            json.put("codeType", codeType);
            // The list is turned back into one string by KeyMapConvert.listToString, the reverse
            // direction of the parsing in the server constructor.
            json.put("keyMap", keyMap == null ? null : KeyMapConvert.listToString(keyMap));
            json.put("priority", priority);
            json.put("type", deviceType);
            json.put("parentHubMac", parentHubMac);
            json.put("dbVersion", dbVersion);
            json.put("createTime", createTime);
            json.put("sn", sn);

            JSONArray array = new JSONArray();

            // Each key entry contributes only its name, code and keyType; its codeType and study
            // flag are not written.
            for (int i = 0; i < keyDetail.size(); i++) {
                JSONObject keyDetailJson = new JSONObject();
                keyDetailJson.put("keyName", keyDetail.get(i).keyName);
                keyDetailJson.put("code", keyDetail.get(i).code);
                keyDetailJson.put("keyType", keyDetail.get(i).keyType);
                array.put(keyDetailJson);
            }

            json.put("keyDetail", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Ranks a device type by its position in the table, in steps of 10. For example, type 3 sits
     * at position 2 and gives 20, and 11520 sits at position 14 and gives 140. Any type not in the
     * table gives 500, which places it after all listed types.
     */
    private static int getDeviceSortPower(RemoteDeviceItem item) {
        int[] deviceType = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 11520};

        for (int i = 0; i < deviceType.length; i++) {
            if (item.getDeviceType() == deviceType[i]) {
                return 10 * i;
            }
        }

        return 500;

    }


    /**
     * Returns the rank stored by setMainElementPower, or -1 before any rank has been set.
     */
    @Override
    public int getMainElementPower() {
        return index;
    }

    @Override
    public int setMainElementPower(int power) {
        index = power;
        return 0;
    }

    /**
     * For example, types 3 and 17 both give 2004. Type 9 has no paired type and gives 2014. Any
     * other value, including 1 and 15, falls through to 2001.
     */
    @Override
    public int getMainElementType() {
        // Each remote type and its bound variant map to the same main element type
        switch (getDeviceType()){
            case 2:
            case 16:
                return 2002;

            case 3:
            case 17:
                return 2004;

            case 4:
            case 18:
                return 2005;

            case 5:
            case 19:
                return 2006;

            case 6:
            case 20:
                return 2007;

            case 7:
            case 21:
                return 2008;

            case 8:
            case 22:
                return 2009;

            case 9:
                return 2014;

            case 10:
            case 23:
                return 2010;

            case 11:
            case 24:
                return 2011;

            case 12:
            case 25:
                return 2012;

            case 13:
            case 26:
                return 2013;

            case 14:
            case 27:
                return 2003;

        }
        return 2001;
    }

    @Override
    public String getMainElementId() {
        return getRemoteID();
    }

    @Override
    public String getMainElementName() {
        return getDeviceName();
    }

    /**
     * Starts at 0. It is not parceled, so a copy created from a Parcel is reset to 0.
     */
    @Override
    public int getMainElementStatus() {
        return mainMode;
    }

    @Override
    public void setMainElementStatus(int status) {
        mainMode = status;
    }

    @Override
    public boolean canMainElementSorted() {
        return true;
    }

    /**
     * Returns the same value for every remote; telling remote kinds apart is left to
     * getMainElementType.
     */
    @Override
    public int getWoMainDeviceType() {
        return 2000;
    }
}
