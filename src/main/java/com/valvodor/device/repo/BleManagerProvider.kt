/*
 * Returns IBleManager.getInstance() each time it is invoked, wherever a () -> IBleManager is
 * expected.
 */
package com.valvodor.device.repo

import com.valvodor.common.ble.IBleManager

internal object BleManagerProvider : () -> IBleManager {
    override fun invoke(): IBleManager = IBleManager.getInstance()

}
