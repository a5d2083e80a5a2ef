/*
 * Caches one pending execution state per device, keyed by uniqueId. getTempState hands the entry
 * out until it expires and evicts it on the first read after that.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import com.valvodor.connector.abs.IDevice

object HomeExecuteUtils {
    private val executeStateMap = mutableMapOf<String, HomeExecuteStateData>()
    const val EXECUTE_TIME_OUT = 10 * 1000
    // 移除临时存储的状态
    fun removeTempState(device: IDevice) {
        executeStateMap.remove(device.uniqueId())
    }

    // 添加临时存储的状态
    fun addTempState(device: IDevice, stateBean: HomeExecuteStateData) {
        executeStateMap[device.uniqueId()] = stateBean
    }

    // 获取临时存储的状态
    fun getTempState(device: IDevice): HomeExecuteStateData? {
        val time = System.currentTimeMillis()
        val currentStateBean = executeStateMap[device.uniqueId()]
        // An entry stays valid until 2000 ms past its timeout, which is 12 s after execution. A
        // missing entry counts as 0, so it also takes the remove-and-return-null path.
        return if ((currentStateBean?.timeoutTime ?: 0L) + 2000 > time) {
            currentStateBean // 动画未过期
        } else {
            removeTempState(device) // 已经过期移除掉
            null
        }
    }
}
