/*
 * Holds three shared id lists. Each CopyOnWriteArrayList lets one thread iterate a snapshot while
 * another thread adds or removes ids.
 */
package com.valvodor.common.constant

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 云端通知已删除、但本地尚未刷新的设备/遥控/家庭 id
 */
object RemoveDataConst {
    val removeDeviceList: MutableList<String> = CopyOnWriteArrayList()

    val removeRemoteDeviceList: MutableList<String> = CopyOnWriteArrayList()

    val removeFamilyList: MutableList<String> = CopyOnWriteArrayList()
}
