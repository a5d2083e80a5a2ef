/*
 * Fallback refresher that returns a new empty property list on every call.
 */
package com.valvodor.device.dm

import com.valvodor.connector.abs.IDevice

class EmptyIProRefresh(device: IDevice) : IProRefresh {
    override fun refreshPros(): List<String> {
        return arrayListOf()
    }
}
