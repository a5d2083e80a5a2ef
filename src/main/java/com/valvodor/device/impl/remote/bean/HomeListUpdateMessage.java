/*
 * Carries a single int update type, defaulting to 0.
 */
package com.valvodor.device.impl.remote.bean;

public class HomeListUpdateMessage {
    public int updateType = 0;    // 更新类型

    public HomeListUpdateMessage(int updateType) {
        this.updateType = updateType;
    }
}
