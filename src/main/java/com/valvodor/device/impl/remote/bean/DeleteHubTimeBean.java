/*
 * Carries a single timer ID string through its getter and setter.
 */
package com.valvodor.device.impl.remote.bean;

public class DeleteHubTimeBean {
    private String timerID;

    public String getTimerID() {
        return timerID;
    }

    public void setTimerID(String timerID) {
        this.timerID = timerID;
    }
}
