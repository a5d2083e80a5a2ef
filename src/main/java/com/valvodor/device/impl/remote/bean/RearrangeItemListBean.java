/*
 * Wraps a list of RearrangeItemBean entries, keeping the caller's list reference as given.
 */
package com.valvodor.device.impl.remote.bean;

import java.util.ArrayList;

public class RearrangeItemListBean {
    public ArrayList<RearrangeItemBean> rearrangeItemBean;

    public RearrangeItemListBean(ArrayList<RearrangeItemBean> rearrangeItemBean) {
        this.rearrangeItemBean = rearrangeItemBean;
    }
}
