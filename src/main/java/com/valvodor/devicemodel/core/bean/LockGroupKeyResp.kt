/*
 * Holds one group key record inside a lock group key response.
 */
package com.valvodor.devicemodel.core.bean

data class LockGroupKeyResp(val groupKey: GroupKey) {
    data class GroupKey(val keyId: String, val keyType: Int, val key: String, val createTime: String)
}
