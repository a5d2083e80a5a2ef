package com.valvodor.device.impl.nfc.actions

class NFCActionItem(
    val type: Int,
    val name: String?,
    val data: Any?,
    val desc: String? = null,
    val subType: String? = null
) {
    /**
     * Leaves desc and subType null, as the defaults do. This gives Java callers a three-argument
     * constructor.
     */
    constructor(type: Int, name: String?, data: Any?) : this(type, name, data, null, null)

    // called with a callback that receives the action item to continue with
    var preExecuteAction: ((block: (item: NFCActionItem) -> Unit) -> Unit)? = null

    /**
     * Values for type.
     */
    companion object {
        const val TYPE_WRITE_PAYLOAD = 0
        const val TYPE_CHOOSE_REMOTE = 1
        const val TYPE_CAM_TYPE = 2
    }
}
