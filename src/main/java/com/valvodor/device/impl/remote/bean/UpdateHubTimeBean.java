/*
 * Carries a timer ID and a flag, passed to HttpUtils.updateTimerByHub when updating a hub timer.
 */
package com.valvodor.device.impl.remote.bean;

public class UpdateHubTimeBean {

    private String timerID;
    /**
     * A boxed Boolean, so it can be null and getAble may return null; unboxing that into a
     * primitive throws NullPointerException.
     */
    private Boolean able;

    public String getTimerID() {
        return timerID;
    }

    public void setTimerID(String timerID) {
        this.timerID = timerID;
    }

    public Boolean getAble() {
        return able;
    }

    public void setAble(Boolean able) {
        this.able = able;
    }
}
