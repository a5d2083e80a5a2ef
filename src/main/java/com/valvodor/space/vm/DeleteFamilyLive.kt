/*
 * Deletes a family on the server, then locally, announces it on the deleteFamily bus channel and
 * emits a Resource. An invalid id or a failed business response emits an error without touching
 * local data.
 */
package com.valvodor.space.vm

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.dto.GroupIdInfo
import com.valvodor.space.repo.RoomRepo

suspend fun LiveDataScope<Resource<Boolean>>.deleteFamilyLive(familyId:String?,model:RoomViewModel) {
    if (familyId.isNullOrEmpty()) {
        emit(Resource.error())
        return
    }
    val response = RoomRepo.deleteFamilyFormNet(GroupIdInfo(familyId))
    if (!response.isSuccessBiz()) {
        emit(Resource.error(response.message))
        return
    }
    RoomRepo.deleteFamily(familyId)
    LiveDataBus.get().with("deleteFamily").postValue(familyId)
    //删除的是当前家庭时重新初始化家庭数据
    if (familyId == FamilyManager.getCurFamilyId()) {
        // In this branch, success is emitted only once onFamilyDataInit runs this block.
        model.onFamilyDataInit {
            emit(Resource.success(true))
        }
    } else {
        emit(Resource.success(true))
    }
}
