/*
 * Pairs remoteID with remoteName; an omitted groupID takes FamilyManager.getCurFamilyId() at
 * construction.
 */
package com.valvodor.device.impl.remote.bean

import com.valvodor.connector.util.FamilyManager

data class RemoteUpdateReq(
    val remoteID: String,
    val remoteName: String,
    val groupID: String = FamilyManager.getCurFamilyId(),
)
