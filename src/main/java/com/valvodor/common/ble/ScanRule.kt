/*
 * Holds scan filters by service UUIDs, names and MAC, plus auto-connect, fuzzy matching and a
 * timeout of 30000 by default.
 */
package com.valvodor.common.ble

import java.util.UUID

class ScanRule(
    var serviceUuids: Array<UUID>? = null,
    var deviceNames: Array<String> = arrayOf(),
    var deviceMac: String? = null,
    var autoConnect: Boolean = false,

    //默认为false
    var fuzzy: Boolean = false,
    var scanTimeOut: Long = 30000
)
