package com.valvodor.space.vm

import androidx.lifecycle.LiveDataScope
import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo

internal suspend fun LiveDataScope<Family?>.fetchFamilyDetailBlock(familyID: String?, model: RoomViewModel) {
    // A null id returns before the loading state is shown, so nothing needs hiding.
    familyID ?: return
    model.showLoadingState()
    // A request that throws is reported as null, as a failed status is.
    val familyDetail = try {
        RoomRepo.fetchFamilyDetail(familyID)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    emit(familyDetail)
    model.hideLoadingState()
}
