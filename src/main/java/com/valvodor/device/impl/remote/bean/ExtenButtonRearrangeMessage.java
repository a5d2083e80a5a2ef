/*
 * Carries a reference to a list of RearrangeItemBean entries, stored without copying.
 */
package com.valvodor.device.impl.remote.bean;

import java.util.List;

public class ExtenButtonRearrangeMessage {
    public List<RearrangeItemBean> rearrangeDataList;

    public ExtenButtonRearrangeMessage(List<RearrangeItemBean> rearrangeDataList) {
        this.rearrangeDataList = rearrangeDataList;
    }
}
