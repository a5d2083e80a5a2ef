/*
 * Loads one family by id from RoomRepo and emits it into a LiveData scope, with the view model's
 * loading state shown during the lookup.
 */
package com.valvodor.space.vm

import androidx.lifecycle.LiveDataScope

import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo

internal suspend fun loadDbFamilyCoroutine(scope: LiveDataScope<Family?>, familyId: String?, roomViewModel: RoomViewModel) {
    // A null id returns before the loading state is shown, so nothing is emitted.
    if (familyId == null) return
    roomViewModel.showLoadingState()
    val family = RoomRepo.loadFamilyById(familyId)
    scope.emit(family)
    roomViewModel.hideLoadingState()
}
