// Stand-in for the Tuya SDK (not served): MonthDays — the days of a month that have SD-card recordings.
package com.tuya.smart.camera.ipccamerasdk.bean;

import java.util.ArrayList;
import java.util.List;

public class MonthDays {
    private List<String> dataDays = new ArrayList<>();

    public List<String> getDataDays() {
        return dataDays;
    }

    public void setDataDays(List<String> dataDays) {
        this.dataDays = dataDays;
    }
}
