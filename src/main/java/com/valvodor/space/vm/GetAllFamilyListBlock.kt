/*
 * Refreshes families: each flag independently loads the local list into the model or requests the
 * server list.
 */
package com.valvodor.space.vm

import com.valvodor.space.repo.RoomRepo

internal suspend fun getAllFamilyListBlock(fromDb: Boolean, model: RoomViewModel, fromNet: Boolean) {
    if (fromDb) {
        val dbFamilies = RoomRepo.loadAllFamilyFromDb()
        model._allFamilyLocal.value = dbFamilies
    }
    if (fromNet) {
        RoomRepo.fetchAllFamilyV3()
    }
}
