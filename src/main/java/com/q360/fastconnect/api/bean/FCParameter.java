/*
 * Bundles the user info, region info and an extra string that a parameter provider hands to the
 * SDK; ParameterInitializer reads only its RegionInfo, to set the server region and port.
 */
package com.q360.fastconnect.api.bean;

public class FCParameter {
    private UserInfo userInfo;
    private RegionInfo regionInfo;
    private String ext = null;

    public FCParameter() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RegionInfo getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(RegionInfo regionInfo) {
        this.regionInfo = regionInfo;
    }

    public String getExt() {
        return ext;
    }

    /**
     * A null argument is ignored, so once ext is set it can't be cleared back to null through this
     * setter.
     */
    public void setExt(String ext) {
        if (ext != null) {
            this.ext = ext;
        }
    }

    @Override
    public String toString() {
        return "FCParameter{" +
                "userInfo=" + userInfo +
                ", regionInfo=" + regionInfo +
                ", ext='" + ext + '\'' +
                '}';
    }
}
