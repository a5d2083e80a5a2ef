/*
 * Holds a list of service data entries, defaulting to empty.
 */
package com.valvodor.device.impl.plugmini.bean

class PlugMiniElecData {
    val data : List<PlugMiniServiceData> = emptyList()
}
