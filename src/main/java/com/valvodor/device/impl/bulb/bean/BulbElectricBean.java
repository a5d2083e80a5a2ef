/*
 * Holds six independent int counters, a minutes value and a Wh value for each of day, week and
 * month. Nothing is derived or checked, and every counter starts at 0 until its setter is called.
 */
package com.valvodor.device.impl.bulb.bean;

public class BulbElectricBean {
    private int dayLightMin;
    private int dayLightWh;
    private int weekLightMin;
    private int weekLightWh;
    private int monthLightMin;
    private int monthLightWh;

    public int getDayLightMin() {
        return dayLightMin;
    }

    public void setDayLightMin(int dayLightMin) {
        this.dayLightMin = dayLightMin;
    }

    public int getDayLightWh() {
        return dayLightWh;
    }

    public void setDayLightWh(int dayLightWh) {
        this.dayLightWh = dayLightWh;
    }

    public int getWeekLightMin() {
        return weekLightMin;
    }

    public void setWeekLightMin(int weekLightMin) {
        this.weekLightMin = weekLightMin;
    }

    public int getWeekLightWh() {
        return weekLightWh;
    }

    public void setWeekLightWh(int weekLightWh) {
        this.weekLightWh = weekLightWh;
    }

    public int getMonthLightMin() {
        return monthLightMin;
    }

    public void setMonthLightMin(int monthLightMin) {
        this.monthLightMin = monthLightMin;
    }

    public int getMonthLightWh() {
        return monthLightWh;
    }

    public void setMonthLightWh(int monthLightWh) {
        this.monthLightWh = monthLightWh;
    }
}
