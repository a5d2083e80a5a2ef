/*
 * Exports a time range to a CSV file slice by slice: each loadInterval-wide slice is read from
 * ExtraDataRepo, filtered by filterErrorHumi, thinned by addFilteredData using interval, appended,
 * then cleared, so only one slice's rows stay in memory. The Ref arguments hand state back to the
 * caller, and nodeData carries the reference entity across slices.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.common.csv.CsvWriter
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.ChartDataEntity
import java.io.File
import kotlin.jvm.internal.Ref

internal fun writeExportData(
    loadEnd: Ref.LongRef,
    end: Long,
    loadStart: Ref.LongRef,
    loadInterval: Int,
    viewModel: LinkProChartVM,
    nodeData: Ref.ObjectRef<ChartDataEntity?>,
    data: MutableCollection<Array<String>>,
    interval: Long,
    csvWriter: CsvWriter,
    file: File,
) {
    // Example: loadStart 0, loadInterval 100, end 250 gives slices 0–100, 100–200, 200–250; if
    // loadEnd already reaches end, nothing is written.
    while (loadEnd.element < end) {
        loadEnd.element = loadStart.element + loadInterval
        if (loadEnd.element > end) {
            loadEnd.element = end
        }

        // 每次从数据库加载一段数据，再进行处理
        var dataList =
            ExtraDataRepo.getChartDataByTimeInterval(
                viewModel.deviceMac,
                viewModel.dataType,
                loadStart.element,
                loadEnd.element
            )
        dataList = viewModel.filterErrorHumi(dataList)
        if (dataList.isNotEmpty()) {
            // While nodeData is still null, the slice's first entity is written unconditionally
            // and becomes the reference.
            if (nodeData.element == null) {
                val first = dataList[0]
                data.add(viewModel.formatMeterData(first))
                nodeData.element = first
            }

            // A lone entity in a later slice adds no row.
            if (dataList.size > 1) {
                nodeData.element =
                    MeterChartUtil.addFilteredData(
                        dataList,
                        data,
                        interval,
                        nodeData.element,
                        ExportDataRowMapper(viewModel),
                    )
            }
        }

        // 写入到 csv 文件中，并释放内存
        csvWriter.append(file, data)
        data.clear()
        loadStart.element = loadEnd.element
    }
}
