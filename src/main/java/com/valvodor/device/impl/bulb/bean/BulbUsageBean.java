/*
 * Holds three strings for one usage entry, all set by the constructor and each changeable alone;
 * no parsing or unit handling happens here.
 */
package com.valvodor.device.impl.bulb.bean;

public class BulbUsageBean {

    public String useTime; //使用时间
    public String useCw; //瓦数
    public String mTitle; //bar标题

    public BulbUsageBean(String useTime, String useCw, String mTitle) {
        this.useTime = useTime;
        this.useCw = useCw;
        this.mTitle = mTitle;
    }

    /**
     * The title accessors read and write the mTitle field.
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUseCw() {
        return useCw;
    }

    public void setUseCw(String useCw) {
        this.useCw = useCw;
    }
}
