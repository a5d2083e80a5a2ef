/*
 * Returns the chart entities ExtraDataRepo holds for the view model's deviceMac and dataType
 * between the bean's startTimeReq and endTimeReq.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.device.impl.link.pro.bean.ChartDataBean
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.ChartDataEntity

internal suspend fun loadDistinctChartData(
    viewModel: LinkProChartVM,
    bean: ChartDataBean,
): List<ChartDataEntity> {
    return ExtraDataRepo.getChartDataByTimeInterval(
        viewModel.deviceMac,
        viewModel.dataType,
        bean.startTimeReq,
        bean.endTimeReq,
    )
}
