package com.valvodor.milebex.index.ui.homepro.novelty

/**
 * Both methods default to doing nothing, so callers override only what they use.
 */
abstract class HomeMoreListener {

    /**
     * 弹窗选择数据回调
     * @param action    动作
     * @param data      具体数据
     */
    open fun onItemAction(action: Int, data: Any) {}

    /**
     * 切换设备房间
     */
    open fun changeDeviceRoom() {}
}
