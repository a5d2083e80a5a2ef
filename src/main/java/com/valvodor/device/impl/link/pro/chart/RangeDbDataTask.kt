/*
 * Reads the repository's chart entries for vm.deviceMac and vm.dataType between loadStart and
 * loadEnd, returning them synchronously.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.ChartDataEntity

class RangeDbDataTask(
    private val vm: LinkProChartVM,
    private val loadStart: Long,
    private val loadEnd: Long
) {

    fun run(): List<ChartDataEntity> =
        ExtraDataRepo.getChartDataByTimeInterval(vm.deviceMac, vm.dataType, loadStart, loadEnd)
}
