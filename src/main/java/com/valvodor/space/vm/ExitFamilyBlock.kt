/*
 * Leaves a family on the server, then removes it locally, posts its ID on the "deleteFamily" bus
 * and, if it was the current family, switches the model to the next enabled family from the local
 * list sorted by groupID. Emits true when all steps finish; a failed status or any exception emits
 * false.
 */
package com.valvodor.space.vm

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.dto.GroupIdInfo
import com.valvodor.space.repo.RoomRepo
import kotlinx.coroutines.MainScope

internal suspend fun LiveDataScope<Boolean>.exitFamilyBlock(body: GroupIdInfo, model: RoomViewModel) {
    try {
        //删除账号与该家庭的关联关系
        val response = RoomRepo.exitFamily(body)
        // A failed status returns before any local data changes.
        if (!response.isSuccessBiz()) {
            emit(false)
            return
        }

        //删除账号与该家庭的关联关系（本地数据）
        val familyID = body.groupID
        RoomRepo.deleteFamily(familyID)

        //获取用户其他有效家庭(以groupingValue升序排列)
        LiveDataBus.get().with("deleteFamily").postValue(familyID)
        val isDeleteCurrentFamily = familyID == FamilyManager.getCurFamilyId()

        //以分组值groupingValue从小到大排列
        val familyList = RoomRepo.loadAllFamilyFromDb().sortedBy { it.groupID }

        if (isDeleteCurrentFamily) {
            Logger.e("删除当前家庭")
            model.switchSelectedFamily(model.nextEnableFamily(familyList), false, scope = MainScope())
        }
        emit(true)

    } catch (e: Exception) {
        emit(false)
        e.printStackTrace()
        Logger.e("退出家庭出错, ".plus(e.message))
    }
}
