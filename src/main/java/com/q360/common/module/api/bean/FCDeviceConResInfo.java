/*
 * Models the answer to the online check. The outer class only wraps an OnlineBean, and only
 * OnlineBean is Parcelable, so only the inner bean can be put into a Parcel. Its Parcel form is
 * status, token, dn and pk, in that order.
 */
package com.q360.common.module.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cloud's answer to "has the device with this bind code come online": status 1 means online,
 * with the device's token, serial (dn) and product key.
 */
public class FCDeviceConResInfo {
    /**
     * Null until set, so check it before calling getStatus.
     */
    private OnlineBean online;

    public OnlineBean getOnline() {
        return online;
    }

    public void setOnline(OnlineBean online) {
        this.online = online;
    }

    public static class OnlineBean implements Parcelable {
        /**
         * Since 1 means online, the default of 0 left by the no-arg constructor counts as not
         * online.
         */
        private int status;
        private String token;
        private String dn;
        private String pk;

        public OnlineBean() {
        }

        /**
         * Must read the four values in the same order writeToParcel writes them. Null strings come
         * back as null.
         */
        protected OnlineBean(Parcel in) {
            status = in.readInt();
            token = in.readString();
            dn = in.readString();
            pk = in.readString();
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDn() {
            return dn;
        }

        public void setDn(String dn) {
            this.dn = dn;
        }

        public String getPk() {
            return pk;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(token);
            dest.writeString(dn);
            dest.writeString(pk);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OnlineBean> CREATOR = new Creator<OnlineBean>() {
            @Override
            public OnlineBean createFromParcel(Parcel in) {
                return new OnlineBean(in);
            }

            @Override
            public OnlineBean[] newArray(int size) {
                return new OnlineBean[size];
            }
        };
    }
}
