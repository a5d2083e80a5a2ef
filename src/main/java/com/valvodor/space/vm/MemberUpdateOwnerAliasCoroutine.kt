/*
 * Updates the owner's alias as seen by a shared family member, and posts the whole NetResponse to
 * a LiveData reached through a Ref.ObjectRef holder.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.space.dto.FamilyOwnerReMarkInfo
import com.valvodor.space.repo.RoomRepo

import kotlin.jvm.internal.Ref
import com.valvodor.common.net.BizStatus

internal suspend fun memberUpdateOwnerAliasCoroutine(liveData: Ref.ObjectRef<MutableLiveData<NetResponse<Any>>>, info: FamilyOwnerReMarkInfo) {
    try {
        val data = liveData.element
        val response = RoomRepo.updateOwnerAlias(info)
        // The whole response is posted for observers to inspect; an exception posts
        // BizStatus.unknownError's code.
        data.value = response
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("分享的家庭成员修改所有者备注," + e.message)
        // The response built here keeps the exception's message, or an empty string when the
        // message is null, so observers get some text alongside the error code.
        liveData.element.value = NetResponse(BizStatus.unknownError.code, e.message.orEmpty())
    }
}
