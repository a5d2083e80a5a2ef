/*
 * Holds the MAC string of one hub; HttpUtils.getTimerByHub sends it to the repository when asking
 * for that hub's timers.
 */
package com.valvodor.device.impl.remote.bean;

public class RemoteHubTimeBean {

    private String hubMac;

    public String getHubMac() {
        return hubMac;
    }

    public void setHubMac(String hubMac) {
        this.hubMac = hubMac;
    }
}
