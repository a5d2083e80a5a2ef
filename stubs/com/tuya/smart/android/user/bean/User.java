// Stand-in for the Tuya SDK (not served): User — the Tuya account.
package com.tuya.smart.android.user.bean;

public class User {
    private String uid;
    private String mobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
