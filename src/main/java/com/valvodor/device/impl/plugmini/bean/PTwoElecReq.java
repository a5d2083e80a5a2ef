/*
 * Request body for a plug electricity query. getPTwoElecReq fills it from a timestamp and a device
 * ID. It takes the user, time zone offset and current family from app-wide helpers.
 */
package com.valvodor.device.impl.plugmini.bean;

import com.valvodor.common.util.DateUtils;
import com.valvodor.common.util.SpAccessor;
import com.valvodor.common.util.UserUtil;

public class PTwoElecReq {
    private String yyyymmdd;
    private String deviceID;
    private String userID;
    private int timezone;
    private String groupID;

    public String getYyyymmdd() {
        return yyyymmdd;
    }

    public void setYyyymmdd(String yyyymmdd) {
        this.yyyymmdd = yyyymmdd;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }


    public static PTwoElecReq getPTwoElecReq(long time,String deviceID){
        PTwoElecReq req = new PTwoElecReq();
        // Colons are stripped, so "AA:BB:CC" becomes "AABBCC". deviceID must not be null.
        req.setDeviceID(deviceID.replace(":",""));
        // A time of 0 is mapped to the fixed date "19700101". Any other value is formatted by
        // DateUtils.
        String yyyymmdd = time == 0 ? "19700101" :
                DateUtils.INSTANCE.getPTwoElecFormat(time);
        req.setYyyymmdd(yyyymmdd);
        req.setUserID(UserUtil.getUserId());
        req.setTimezone(DateUtils.INSTANCE.getCommonOffsetTime());
        // The group comes from the saved "current_family_id" value, and is an empty string when
        // nothing is stored.
        req.setGroupID(SpAccessor.INSTANCE.getString("current_family_id",""));
        return req;
    }
}
