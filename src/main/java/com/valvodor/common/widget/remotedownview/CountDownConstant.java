/*
 * Groups two countdown enums, one for display language and one for time unit from date to second.
 */
package com.valvodor.common.widget.remotedownview;

public final class CountDownConstant {
    /**
     * 语言模式
     */
    public enum CountDownStyle {

        EN,

        ZN_CH;
    }

    /**
     * 时间类型
     */
    public enum CountDownTime {

        DATE,

        HOUR,

        MINUTE,

        SECOND;
    }
}
