/*
 * Bundles unsaved learning results; only keyDetailList starts non-null, as an empty mutable list.
 */
package com.valvodor.device.impl.remote.bean

import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.impl.remote.room.BasicRemoteItem

class UnSaveLearnData {
    var remoteTransferData: RemoteTransferData? = null
    var keyDetailList: MutableList<KeyDetail>? = mutableListOf()
    var basicRemoteItem:BasicRemoteItem?=null
}
