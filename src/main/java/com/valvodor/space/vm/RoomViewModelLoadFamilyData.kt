/*
 * Loads the sorted family list, replaces a missing current family, then fetches devices and scenes
 * and initialises the home config through IAppService. Each failing step calls onDone and returns,
 * so onDone is called once on every path that returns normally.
 */
package com.valvodor.space.vm

import com.valvodor.common.logger.Logger
import com.valvodor.connector.dto.HomeConfig
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo

/**
 * 拉取家庭列表、家下设备与场景，初始化首页配置，结束时调用 onDone
 */
suspend fun RoomViewModel.loadFamilyData(
    onDone: suspend () -> Unit, curTime: Long
){
    //1、获取家庭列表
    val families: List<Family>? = RoomRepo.fetchAllFamilyV3()
    val homeProfileInfos = families?.sortedWith(RoomViewModelOnFamilyDataInitComparator<Family>())
    if (homeProfileInfos == null || homeProfileInfos.isEmpty()) {
        Logger.e("一个家庭列表都拉取不到")
        onDone()
        return
    }

    val curSelFamilyID: String = FamilyManager.getCurFamilyId()
    // 当前指定的家庭空间，在后台已经删除
    val familySelected =
        homeProfileInfos.firstOrNull { model -> model.groupID == curSelFamilyID }
    // Both an empty stored id and an id absent from the fetched list trigger the fallback. The
    // replacement is saved in RoomRepo and mCurSelFamily before any device fetch.
    if (curSelFamilyID.isEmpty() || familySelected == null) {
        Logger.e("自动切换了下一个可用家庭")
        val nextFamily = nextEnableFamily(homeProfileInfos)
        RoomRepo.resetCurSelFamily(nextFamily)
        mCurSelFamily = nextFamily
    }

    //2、查询家下设备
    val profileResult = IDeviceService.getInstance()?.fetchAllFamilyDevices()
    // Only the pair's first element is checked, as a success flag.
    if (profileResult == null || !profileResult.first) {
        onDone()
        return
    }

    //3、查询家下场景
    val sceneInfo = IDeviceService.getInstance()?.fetchSceneInCurFamily()

    //4、查询家下实体设备
    val deviceInfo = IDeviceService.getInstance()?.fetchDeviceInCurFamily()
    // A missing or failed device result aborts, but a failed scene fetch does not; it continues
    // with an empty scene list.
    if (deviceInfo == null || !deviceInfo.first) {
        onDone()
        return
    }
    val profile = RoomRepo.getHomeProfile()
    if (profile.second == null) {
        onDone()
        return
    }
    IAppService.getInstance()?.initHomeConfig(
        FamilyManager.getCurFamilyId(),
        profile.second as HomeConfig,
        deviceInfo.second ?: arrayListOf(),
        sceneInfo?.second ?: arrayListOf()
    )
    onDone()

    // Elapsed seconds are truncated, e.g. 2500 ms logs 2s; this is logged after onDone.
    Logger.e("结束请求网络接口： ${(System.currentTimeMillis() - curTime) / 1000}s")
}
