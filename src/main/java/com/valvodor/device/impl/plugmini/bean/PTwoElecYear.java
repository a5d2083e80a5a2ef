/*
 * Groups PTwoElecMonth entries under a year label. The yearly totals are sums of the monthly
 * totals, which are in turn sums over each month's day entries. Equality and hash use the year
 * string only. maxMonthElec is only stored here, set from outside, and is never computed from the
 * months.
 */
package com.valvodor.device.impl.plugmini.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PTwoElecYear {
    private String year;
    private float maxMonthElec;
    private List<PTwoElecMonth> months = new ArrayList<>();
    public PTwoElecYear(String year){
        this.year = year;
    }
    public String getYear() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PTwoElecYear year1 = (PTwoElecYear) o;
        return Objects.equals(year, year1.year);
    }

    @Override
    public int hashCode() {
        return Objects.hash(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public float getMaxMonthElec() {
        return maxMonthElec;
    }

    public void setMaxMonthElec(float maxMonthElec) {
        this.maxMonthElec = maxMonthElec;
    }

    public List<PTwoElecMonth> getMonths() {
        return months;
    }

    public void setMonths(List<PTwoElecMonth> months) {
        this.months = months;
    }

    public float getYearTotalElec(){
        float elec = 0;
        for(PTwoElecMonth month : months){
            // Each month recomputes its own sum on every call, so the cost grows with the total
            // number of day entries in the year.
            elec += month.getMonthTotalPower();
        }
        return elec;
    }

    public int getYearTotalTimer(){
        int timer = 0;
        for(PTwoElecMonth month : months){
            timer += month.getMonthTotalTimer();
        }
        return timer;
    }
}
