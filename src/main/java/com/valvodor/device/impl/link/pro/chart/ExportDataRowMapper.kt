/*
 * Wraps viewModel.formatMeterData as a (ChartDataEntity) -> Array<String> function so
 * writeExportData can pass it to addFilteredData.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.device.repo.data.ChartDataEntity

// 将一条图表数据转换为 csv 的一行
internal class ExportDataRowMapper(
    private val viewModel: LinkProChartVM,
) : (ChartDataEntity) -> Array<String> {
    override fun invoke(item: ChartDataEntity): Array<String> {
        return viewModel.formatMeterData(item)
    }
}
