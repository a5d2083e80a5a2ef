/*
 * Emits the caller's family list without shared families, and throws when the space service or its
 * list is unavailable.
 */
package com.valvodor.device.impl.common.vm

import com.valvodor.connector.dto.HomePickerData
import com.valvodor.connector.service.ISpaceDataService
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<HomePickerData>>.emitFamilyListSimpleInfo() {
    // Both a missing service instance and a null list reach the elvis, so either one fails the
    // flow with a RuntimeException.
    ISpaceDataService.getInstance()?.getFamilyListSimpleInfo()?.let { familyListSimpleInfo ->
        emit(familyListSimpleInfo.filter {
            !it.isShared
        })
    } ?: throw RuntimeException("getFamilyListSimpleInfo： 拉取不到家庭列表")
}
