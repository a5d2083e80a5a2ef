/*
 * Holds a record count and a list of TimePieceBean items through plain accessors; the count is set
 * on its own and is never derived from the list's size.
 */
package com.valvodor.device.impl.camshare.bean;

import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;

public class RecordInfoBean {
    //number of records
    private int count;
    //record list
    private ArrayList<TimePieceBean> items;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<TimePieceBean> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<TimePieceBean> items) {
        this.items = items;
    }
}
