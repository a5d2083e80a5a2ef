/*
 * Removes a member from a family through RoomRepo and posts the resulting status code to a
 * LiveData reached through a Ref.ObjectRef holder.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.space.dto.MoveOutMemberInfo
import com.valvodor.space.repo.RoomRepo

import kotlin.jvm.internal.Ref
import com.valvodor.common.net.BizStatus

internal suspend fun moveOutFamilyMemberCoroutine(liveData: Ref.ObjectRef<MutableLiveData<Int>>, moveOutMemberInfo: MoveOutMemberInfo) {
    try {
        // The LiveData is read from the holder before the suspending call; the catch block reads
        // element again.
        val data = liveData.element
        val response = RoomRepo.moveOutFamilyMember(moveOutMemberInfo)
        // The raw status code is posted for callers to interpret; an exception posts
        // BizStatus.unknownError's code.
        data.value = response.statusCode
    } catch (e: Exception) {
        e.printStackTrace()
        // String concatenation writes "null" into the log when the exception has no message.
        Logger.e("移出家庭成员出错," + e.message)
        liveData.element.value = BizStatus.unknownError.code
    }
}
