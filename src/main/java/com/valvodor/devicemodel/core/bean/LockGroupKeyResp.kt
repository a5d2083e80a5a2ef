package com.valvodor.devicemodel.core.bean

/**
 * Response body with a single group key; createTime stays an unparsed string.
 */
internal data class LockGroupKeyResp(val groupKey: GroupKey) {
    internal data class GroupKey(val keyId: String, val keyType: Int, val key: String, val createTime: String)
}
