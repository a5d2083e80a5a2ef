package com.valvodor.device.impl.common.delay.bean

import java.io.Serializable

/**
 * A failed read returns this item unchanged: statue false, timeStamp 0, empty action.
 */
class DelayItem : Serializable {
    /**
     * 状态
     * false 关闭
     * true 开启
     */
    var statue: Boolean = false

    /**
     * 定时
     */
    var timeStamp: Long = 0

    /**
     * 操作类型
     */
    var action: ByteArray = byteArrayOf()

}
