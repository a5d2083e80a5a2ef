/*
 * Returns the families read from the local database through the repository.
 */
package com.valvodor.space.vm

import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo

internal suspend fun loadDbFamilyBlock(): List<Family> {
    return RoomRepo.loadAllFamilyFromDb()
}
