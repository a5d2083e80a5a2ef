/*
 * Models one device record as its JSON and parcel fields: name, owner, MAC, platform list,
 * firmware versions, group and room placement, link and sensor settings, and a nested detail bean.
 * A device is identified by its MAC address compared without regard to case, and equals and
 * hashCode both follow that rule. Parcelling covers only the name, the detail bean, the user ID,
 * the MAC, the user name and the platforms. On the receiving side, every other field takes its
 * initializer value. DeviceDetailBean and its SupportCmdBean entries parcel themselves through
 * their own CREATORs, nested inside the outer parcel.
 */
package com.valvodor.device.impl.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceItemBean implements Cloneable, Parcelable {

    private String device_name;     //  设备名
    private DeviceDetailBean device_detail;
    private String userID;          //  用户ID
    private String device_mac;      //  设备MAC
    private String user_name;       //  用户名
    @Expose(serialize = false)
    public TargetVersionBean targetVersion = new TargetVersionBean();
    private String[] platforms;       //   平台号
    /**
     * json_version starts at 1, BLE and Wi-Fi versions start at 0, and hardware_version starts at
     * -1 until a setter or deserializer changes it.
     */
    private int json_version = 1;
    private int ble_version = 0;      //   蓝牙版本号
    private int wifi_version = 0;      //   WIFI版本号
    private int hardware_version = -1;      //   硬件版本号

    private boolean isMaster = false;
    private boolean isGroup = false;     //   是否是群组设备
    private boolean isCalibrate = false;     //   校准状态
    /**
     * openDirection defaults to the string "left" and isCalibrate to false.
     */
    private String openDirection = "left";     //   开启方向
    private String[] deviceLinks;     //   联动信息

    /**
     * Both capability flags start false and are not parcelled, so an unparcelled bean always
     * reports false for them.
     */
    private boolean cloudServiceAble = false;
    private boolean netConfigAble = false;

    /**
     * isLinkage is the only boolean here that starts true.
     */
    private boolean isLinkage = true;
    /**
     * The group and room IDs and names start as empty strings rather than null, while
     * deviceGroupName and lastStatus start null.
     */
    private String deviceGroupID = "";
    private String deviceRoomID = "";
    private String groupName = "";
    private String roomName = "";
    private String deviceGroupName;

    private String lastStatus;
    /**
     * Sensor mode and site are plain ints defaulting to 0; the code gives them no range checks.
     */
    private int sensorGoOutMode = 0;
    private int sensorSite = 0;


    /**
     * The read order must match writeToParcel: name, detail, user ID, MAC, user name, platforms.
     * Field initializers run before this body, so json_version is 1, openDirection is "left" and
     * targetVersion is a new object. device_detail is rebuilt with DeviceDetailBean's class
     * loader, and a null detail written by writeParcelable reads back as null.
     */
    protected DeviceItemBean(Parcel in) {
        device_name = in.readString();
        device_detail = in.readParcelable(DeviceDetailBean.class.getClassLoader());
        userID = in.readString();
        device_mac = in.readString();
        user_name = in.readString();
        platforms = in.createStringArray();
    }

    /**
     * Android uses this CREATOR to rebuild beans and arrays of beans from a Parcel; it only
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<DeviceItemBean> CREATOR = new Creator<DeviceItemBean>() {
        @Override
        public DeviceItemBean createFromParcel(Parcel in) {
            return new DeviceItemBean(in);
        }

        @Override
        public DeviceItemBean[] newArray(int size) {
            return new DeviceItemBean[size];
        }
    };

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public int getSensorGoOutMode() {
        return sensorGoOutMode;
    }

    public void setSensorGoOutMode(int sensorGoOutMode) {
        this.sensorGoOutMode = sensorGoOutMode;
    }

    public int getSensorSite() {
        return sensorSite;
    }

    public void setSensorSite(int sensorSite) {
        this.sensorSite = sensorSite;
    }

    public String getDeviceGroupID() {
        return deviceGroupID;
    }

    public void setDeviceGroupID(String deviceGroupID) {
        this.deviceGroupID = deviceGroupID;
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

    public String getDeviceRoomID() {
        return deviceRoomID;
    }

    public void setDeviceRoomID(String deviceRoomID) {
        this.deviceRoomID = deviceRoomID;
    }

    public String getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(String lastStatus) {
        this.lastStatus = lastStatus;
    }


    /**
     * Returns the held object itself, so changes made through it show up in this bean.
     */
    public TargetVersionBean getTargetVersion() {
        return targetVersion;
    }

    public boolean isCloudServiceAble() {
        return cloudServiceAble;
    }

    public void setCloudServiceAble(boolean cloudServiceAble) {
        this.cloudServiceAble = cloudServiceAble;
    }

    /**
     * Accepts null, after which getTargetVersion returns null instead of the default object.
     */
    public void setTargetVersion(TargetVersionBean targetVersion) {
        this.targetVersion = targetVersion;
    }

    public int getJson_version() {
        return json_version;
    }

    public void setJson_version(int json_version) {
        this.json_version = json_version;
    }

    public void setNetConfigAble(boolean netConfigAble) {
        this.netConfigAble = netConfigAble;
    }

    public boolean getNetConfigAble() {
        return netConfigAble;
    }

    /**
     * Keeps one int firmware version per product and radio, each defaulting to 0. The fields are
     * public, so the getters and setters are just a second way to reach the same values.
     */
    public static class TargetVersionBean {
        public int hubPlusBleVersion = 0;  // HUB PLUS
        public int hubPlusWifiVersion = 0;
        public  int hubBleVersion = 0;      // HUB BLE
        public  int hubWifiVersion = 0;      // HUB  WIFI
        public  int WoLinkMiniBleVersion = 0;      // LINK MINI BLE
        public  int WoLinkMiniWifiVersion = 0;      // LINK MINI WIFI
        public  int WoHandBleVersion = 0;      // Hand
        public  int WoHumiWifiVersion = 0;      // 温湿度计
        public  int WoCurtainBleVersion = 0;      // 窗帘
        public  int WoButtonBleVersion = 0;      // 按钮
        public  int WoMotionBleVersion = 0;      // 人体传感器
        public  int WoContactBleVersion = 0;      // 入侵传感器
        public  int WoBulbWifiVersion = 0;      // 灯泡
        public  int WoMeterBleVersion = 0;      // 耗电量计
        public  int WoFanBleVersion = 0;      // 蓝牙风扇
        public  int WoFanWifiVersion = 0;      // WIFI风扇
        public  int WoPlugWifiVersion = 0;      // 插座

        public int getWoBulbWifiVersion() {
            return WoBulbWifiVersion;
        }

        public void setWoBulbWifiVersion(int woBulbBleVersion) {
            WoBulbWifiVersion = woBulbBleVersion;
        }

        public int getWoMotionBleVersion() {
            return WoMotionBleVersion;
        }

        public void setWoMotionBleVersion(int woMotionBleVersion) {
            WoMotionBleVersion = woMotionBleVersion;
        }

        public int getWoContactBleVersion() {
            return WoContactBleVersion;
        }

        public void setWoContactBleVersion(int woContactBleVersion) {
            WoContactBleVersion = woContactBleVersion;
        }

        public int getWoButtonBleVersion() {
            return WoButtonBleVersion;
        }

        public void setWoButtonBleVersion(int woButtonBleVersion) {
            WoButtonBleVersion = woButtonBleVersion;
        }

        public int getWoCurtainBleVersion() {
            return WoCurtainBleVersion;
        }

        public void setWoCurtainBleVersion(int woCurtainBleVersion) {
            WoCurtainBleVersion = woCurtainBleVersion;
        }

        public void setWoLinkMiniBleVersion(int woLinkMiniBleVersion) {
            WoLinkMiniBleVersion = woLinkMiniBleVersion;
        }

        public void setWoLinkMiniWifiVersion(int woLinkMiniWifiVersion) {
            WoLinkMiniWifiVersion = woLinkMiniWifiVersion;
        }

        public void setWoHandBleVersion(int woHandBleVersion) {
            WoHandBleVersion = woHandBleVersion;
        }

        public void setWoMeterBleVersion(int woMeterBleVersion) {
            WoMeterBleVersion = woMeterBleVersion;
        }

        public void setWoFanBleVersion(int woFanBleVersion) {
            WoFanBleVersion = woFanBleVersion;
        }

        public void setWoFanWifiVersion(int woFanWifiVersion) {
            WoFanWifiVersion = woFanWifiVersion;
        }

        public void setWoPlugWifiVersion(int woPlugWifiVersion) {
            WoPlugWifiVersion = woPlugWifiVersion;
        }

        public int getWoHumiWifiVersion() {
            return WoHumiWifiVersion;
        }

        public void setWoHumiWifiVersion(int woHumiWifiVersion) {
            WoHumiWifiVersion = woHumiWifiVersion;
        }

        public int getWoMeterBleVersion() {
            return WoMeterBleVersion;
        }

        public int getWoFanBleVersion() {
            return WoFanBleVersion;
        }

        public int getWoFanWifiVersion() {
            return WoFanWifiVersion;
        }

        public int getWoPlugWifiVersion() {
            return WoPlugWifiVersion;
        }

        public int getWoHandBleVersion() {
            return WoHandBleVersion;
        }

        public int getHubPlusBleVersion() {
            return hubPlusBleVersion;
        }

        public void setHubPlusBleVersion(int hubPlusBleVersion) {
            this.hubPlusBleVersion = hubPlusBleVersion;
        }

        public int getHubPlusWifiVersion() {
            return hubPlusWifiVersion;
        }

        public void setHubPlusWifiVersion(int hubPlusWifiVersion) {
            this.hubPlusWifiVersion = hubPlusWifiVersion;
        }


        public int getWoLinkMiniBleVersion() {
            return WoLinkMiniBleVersion;
        }

        public int getWoLinkMiniWifiVersion() {
            return WoLinkMiniWifiVersion;
        }

        public int getHubBleVersion() {
            return hubBleVersion;
        }

        public void setHubBleVersion(int hubBleVersion) {
            this.hubBleVersion = hubBleVersion;
        }

        public int getHubWifiVersion() {
            return hubWifiVersion;
        }

        public void setHubWifiVersion(int hubWifiVersion) {
            this.hubWifiVersion = hubWifiVersion;
        }
    }


    public int getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(int hardware_version) {
        this.hardware_version = hardware_version;
    }


    public int getBle_version() {
        return ble_version;
    }

    public void setBle_version(int ble_version) {
        this.ble_version = ble_version;
    }

    public int getWifi_version() {
        return wifi_version;
    }

    public void setWifi_version(int wifi_version) {
        this.wifi_version = wifi_version;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String[] platforms) {
        this.platforms = platforms;
    }

    /**
     * Copies the list into a new array of the same size. Later changes to the list do not reach
     * this bean, and the list must not be null. For example, a list of two strings becomes a
     * length-2 array.
     */
    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms.toArray(new String[platforms.size()]);
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }


    /**
     * Leaves device_detail, the name, the IDs, the MAC and the platforms null; all other fields
     * keep the initializer values declared above.
     */
    public DeviceItemBean() {
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public DeviceDetailBean getDevice_detail() {
        return device_detail;
    }

    public void setDevice_detail(DeviceDetailBean device_detail) {
        this.device_detail = device_detail;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isLinkage() {
        return isLinkage;
    }

    public void setLinkage(boolean linkage) {
        isLinkage = linkage;
    }

    public boolean isCalibrate() {
        return isCalibrate;
    }

    public void setCalibrate(boolean calibrate) {
        isCalibrate = calibrate;
    }

    public String getOpenDirection() {
        return openDirection;
    }

    public void setOpenDirection(String openDirection) {
        this.openDirection = openDirection;
    }

    public String[] getDeviceLinks() {
        return deviceLinks;
    }

    public void setDeviceLinks(String[] deviceLinks) {
        this.deviceLinks = deviceLinks;
    }

    /**
     * Lists only the parcelled fields. Arrays.toString prints the platform entries, or "null" when
     * there is no array.
     */
    @Override
    public String toString() {
        return "DeviceItemBean{" +
                "device_name='" + device_name + '\'' +
                ", device_detail=" + device_detail +
                ", userID='" + userID + '\'' +
                ", device_mac='" + device_mac + '\'' +
                ", user_name='" + user_name + '\'' +
                ", platforms=" + Arrays.toString(platforms) +
                '}';
    }

    /**
     * Accepts any DeviceItemBean or subclass. Two beans are equal when they are the same instance
     * or both MACs are non-null and match after lowercasing. For example, "AA:BB:CC:DD:EE:FF"
     * equals "aa:bb:cc:dd:ee:ff", while two different beans with null MACs are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(!DeviceItemBean.class.isAssignableFrom(obj.getClass()))  // 不能强转的,返回false
        {
            return false;
        }
        DeviceItemBean bean = (DeviceItemBean) obj;
        return bean == this || (device_mac != null && bean.device_mac != null && device_mac.toLowerCase().equals(bean.device_mac.toLowerCase()));
    }

    /**
     * Uses the same lowercased MAC as equals, so equal beans always hash alike. For example, both
     * spellings of one MAC give 159 plus the same string hash, and a null MAC gives exactly 159.
     */
    @Override
    public int hashCode() {
        return 159 + (device_mac != null ? device_mac.toLowerCase().hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract for the Parcel constructor; adding, dropping or reordering a
     * write here requires the same change there. The detail bean's class name is written with it
     * so readParcelable can rebuild it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_name);
        dest.writeParcelable(device_detail, flags);
        dest.writeString(userID);
        dest.writeString(device_mac);
        dest.writeString(user_name);
        dest.writeStringArray(platforms);
    }

    /**
     * The shallow copy shares device_detail, targetVersion and both String arrays with the
     * original bean.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Holds the per-device detail block: model, type, MACs, cloud topics, version, IP, parent
     * device, encryption flag and supported commands. Three setters adjust their input: a null
     * parent becomes a fixed string, an empty IP becomes a fixed string, and an empty model is
     * ignored. The Parcel constructor assigns fields directly, so it skips these adjustments.
     */
    public static class DeviceDetailBean implements Cloneable, Parcelable {

        /**
         * The model starts as "1", which setModel keeps whenever it is given null or an empty
         * string.
         */
        private String model = "1";     //  型号
        private String update_time;     //  更新时间
        private String wifi_mac;        //  Wi-Fi 的 mac 地址
        private String device_type;     //  设备类型
        private String pubtopic;        //  云端主题
        private String subtopic;        //  云端主题
        private String remote;
        private String version;
        private String ip;             //   wifi ip
        private String parent_device;   //  父设备
        private boolean isEncrypted = false;    // 是否加密 true 加密 ，false 不加密
        /**
         * The command list starts empty, not null, for beans built with the no-arg constructor.
         */
        private List<SupportCmdBean> support_cmd = new ArrayList<>();   //  支持的命令

        public boolean isEncrypted() {
            return isEncrypted;
        }

        public void setEncrypted(boolean encrypted) {
            isEncrypted = encrypted;
        }

        public static final Creator<DeviceDetailBean> CREATOR = new Creator<DeviceDetailBean>() {
            @Override
            public DeviceDetailBean createFromParcel(Parcel in) {
                return new DeviceDetailBean(in);
            }

            @Override
            public DeviceDetailBean[] newArray(int size) {
                return new DeviceDetailBean[size];
            }
        };

        public String getParent_device() {
            return parent_device;
        }

        /**
         * A null argument stores the constant string shown instead, so this setter never leaves
         * the field null. The field can still be null if it was never set or was unparcelled as
         * null.
         */
        public void setParent_device(String parent_device) {
            if (parent_device == null) {
                this.parent_device = "00:00:00:00:00:00";
            } else {
                this.parent_device = parent_device;
            }
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getWifi_mac() {
            return wifi_mac;
        }

        public void setWifi_mac(String wifi_mac) {
            this.wifi_mac = wifi_mac;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public String getPubtopic() {
            return pubtopic;
        }

        public void setPubtopic(String pubtopic) {
            this.pubtopic = pubtopic;
        }

        public String getRemote() {
            return remote;
        }

        public void setRemote(String remote) {
            this.remote = remote;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSubtopic() {
            return subtopic;
        }

        public void setSubtopic(String subtopic) {
            this.subtopic = subtopic;
        }

        public String getIp() {
            return ip;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike. Either one stores the fixed string shown;
         * any other value is stored unchanged.
         */
        public void setIp(String ip) {
            this.ip = TextUtils.isEmpty(ip) ? "196:168:6:1" : ip;
        }

        public String getModel() {
            return model;
        }

        /**
         * Null or "" leaves the current model in place. For example, setModel("") right after
         * construction keeps "1".
         */
        public void setModel(String model) {
            if (!TextUtils.isEmpty(model)) this.model = model;
        }

        public List<SupportCmdBean> getSupport_cmd() {
            return support_cmd;
        }

        /**
         * Stores the given list itself, and it may be null; getSupport_cmd returns that same list.
         */
        public void setSupport_cmd(List<SupportCmdBean> support_cmd) {
            this.support_cmd = support_cmd;
        }

        /**
         * The reads mirror writeToParcel's order, including the byte flag before the typed list.
         * Because values go straight into fields, a null model or IP read here stays null.
         */
        protected DeviceDetailBean(Parcel in) {
            update_time = in.readString();
            wifi_mac = in.readString();
            device_type = in.readString();
            pubtopic = in.readString();
            remote = in.readString();
            version = in.readString();
            subtopic = in.readString();
            parent_device = in.readString();
            ip = in.readString();
            model = in.readString();
            isEncrypted = in.readByte() != 0; // 不是0 就是 true，是0 就是false
            // A list written with writeTypedList comes back as a new ArrayList with each entry
            // built by SupportCmdBean.CREATOR; a null list reads back as null.
            support_cmd = in.createTypedArrayList(SupportCmdBean.CREATOR);
        }

        /**
         * Gives model "1", isEncrypted false and an empty command list; all other strings are
         * null.
         */
        public DeviceDetailBean() {
        }

        @Override
        public String toString() {
            return "DeviceDetailBean{" +
                    "update_time='" + update_time + '\'' +
                    ", wifi_mac='" + wifi_mac + '\'' +
                    ", device_type='" + device_type + '\'' +
                    ", pubtopic='" + pubtopic + '\'' +
                    ", remote='" + remote + '\'' +
                    ", version='" + version + '\'' +
                    ", subtopic='" + subtopic + '\'' +
                    ", parent_device='" + parent_device + '\'' +
                    ", ip='" + ip + '\'' +
                    ", model='" + model + '\'' +
                    ", isEncrypted=" + isEncrypted +
                    ", support_cmd=" + support_cmd +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must match the Parcel constructor field for field; the boolean is written as
         * the byte 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(update_time);
            dest.writeString(wifi_mac);
            dest.writeString(device_type);
            dest.writeString(pubtopic);
            dest.writeString(remote);
            dest.writeString(version);
            dest.writeString(subtopic);
            dest.writeString(parent_device);
            dest.writeString(ip);
            dest.writeString(model);
            dest.writeByte((byte) (isEncrypted ? 1 : 0));
            dest.writeTypedList(support_cmd);
        }


        /**
         * Protected, so it is callable only from this package or from subclasses. The copy shares
         * the support_cmd list and its entries.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * One supported command as a key/value string pair, parcelled as key then value.
         */
        public static class SupportCmdBean implements Cloneable, Parcelable {

            private String key;     //  键
            private String value;   //  值

            /**
             * Reads key and value in the same order writeToParcel writes them.
             */
            protected SupportCmdBean(Parcel in) {
                key = in.readString();
                value = in.readString();
            }

            public SupportCmdBean() {
            }

            public static final Creator<SupportCmdBean> CREATOR = new Creator<SupportCmdBean>() {
                @Override
                public SupportCmdBean createFromParcel(Parcel in) {
                    return new SupportCmdBean(in);
                }

                @Override
                public SupportCmdBean[] newArray(int size) {
                    return new SupportCmdBean[size];
                }
            };

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * A shallow, protected clone; both Strings are shared with the original.
             */
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeString(value);
            }

            @Override
            public String toString() {
                return "SupportCmdBean{" +
                        "key='" + key + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

}
