/*
 * Holds a device's state before and after a command, plus when it ran and when it times out.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import com.valvodor.connector.abs.RunDataType

data class HomeExecuteStateData(
    val curState: Map<RunDataType, Any>,
    val newState: Map<RunDataType, Any>,
    val executionTime: Long = System.currentTimeMillis(),
    val timeoutTime: Long = executionTime + HomeExecuteUtils.EXECUTE_TIME_OUT // 执行超时时间
)
