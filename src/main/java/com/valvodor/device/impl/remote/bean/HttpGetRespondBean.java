/*
 * Models the cloud's remote records: the outer class has no fields and only wraps ItemsBean. The
 * private fields of ItemsBean have no setters, so only reflection or code inside the class can
 * fill them. The eight public fields have no accessors and are read or written directly. Both the
 * Base64-gzipped code and the keyMap string arrive here raw; nothing in this class decodes or
 * splits them.
 */
package com.valvodor.device.impl.remote.bean;

import com.valvodor.device.abs.type.KeyDetail;

import java.util.List;

/**
 * Remotes as the cloud lists them (getremote, the family's device list, remoteinfo).
 */
public class HttpGetRespondBean {

    /**
     * One stored remote. code and each key's code are Base64 of gzipped bytes ("no_data" when the
     * remote has no whole-remote code); keyMap is "key:startIndex:keyLength" entries joined by ';'.
     */
    public static class ItemsBean {
        private String remoteID;
        private int serial;
        private String remoteName;
        private String brandEn;
        private String groupID;
        private String roomID;
        private String groupName;
        private String roomName;
        private boolean unLearnKeyEnable;
        private boolean remoteVibration;
        /**
         * These three flags, like acType, codeType, priority and keyMap below, are public and have
         * no getters, unlike the private fields around them.
         */
        public boolean environmentDataEnable;
        public boolean offLineCommandEnable;
        public boolean infraredAnalysisEnable;
        /**
         * Held as the raw Base64 text, or the "no_data" marker. Anything that decodes it must test
         * for that marker before decoding.
         */
        private String code;
        private String createTime;
        private String userName;
        private String parentHubMac;
        private int type;
        private String sn;
        private int dbVersion;
        public String acType;
        public String codeType;
        public String priority;
        /**
         * Each ';'-separated entry holds three ':'-separated parts, so splitting on ';' and then
         * ':' gives the key, start index and length in that order.
         */
        public String keyMap;
        /**
         * getKeyDetail returns this list itself, not a copy, so a caller that edits it changes the
         * bean.
         */
        private List<KeyDetail> keyDetail;
        private boolean shared;

        public String getRemoteID() {
            return remoteID;
        }

        public int getSerial() {
            return serial;
        }

        public String getRemoteName() {
            return remoteName;
        }

        public String getBrandEn() {
            return brandEn;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getRoomID() {
            return roomID;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getParentHubMac() {
            return parentHubMac;
        }

        public int getType() {
            return type;
        }

        public String getSn() {
            return sn;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public List<KeyDetail> getKeyDetail() {
            return keyDetail;
        }

        /**
         * Named get rather than is, unlike the other boolean getters here. It returns the stored
         * flag as is.
         */
        public boolean getUnLearnKeyEnable() {
            return unLearnKeyEnable;
        }

        public boolean isRemoteVibration() {
            return remoteVibration;
        }

        /**
         * True for a remote shared with the user from another account's home.
         */
        public boolean isShared() {
            // Defaults to false when nothing sets it.
            return shared;
        }
    }
}
