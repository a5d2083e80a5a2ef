/*
 * Stores the chosen area unit in preferences under "vacuum_area_unit", mirrors changes to the
 * device service, and turns unit codes into localized labels.
 */
package com.valvodor.connector.util

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.service.IDeviceService

class AreaUnitUtil {

    // 定义面积单位常量
    companion object {
        /**
         * Codes 0 to 2 double as indexes into getAreaUnitDescList, whose entries follow the same
         * order.
         */
        const val SQUARE_METER = 0 // 平方米 (m²)
        const val SQUARE_FOOT = 1  // 平方英尺 (ft²)
        const val FLAT = 2         // 坪
    }

    /**
     * With source retention the marker is gone after compilation, so it only tags unit-typed ints
     * in source.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AreaUnit

    /**
     * 获取保存的面积单位
     */
    @AreaUnit
    fun getAreaUnit(): Int {
        return SpAccessor.getInt("vacuum_area_unit", SQUARE_METER)
    }

    /**
     * 获取面积单位文本
     */
    fun getAreaUnitText(unit: Int = getAreaUnit()): String {
        // Unknown codes fall back to the square meter label, so 7 yields the same text as
        // SQUARE_METER.
        return when (unit) {
            SQUARE_METER -> resIdToString(R.string.area_unit_square_meter).toString()
            SQUARE_FOOT -> resIdToString(R.string.area_unit_square_foot).toString()
            FLAT -> resIdToString(R.string.area_unit_ping).toString()
            else -> resIdToString(R.string.area_unit_square_meter).toString()
        }
    }

    /**
     * 设置面积单位
     */
    fun setAreaUnit(@AreaUnit unit: Int) {
        // The value is saved locally first. If no device service instance exists, the sync is
        // skipped and only the local value changes.
        SpAccessor.put("vacuum_area_unit", unit)
        //同步到设备服务
        IDeviceService.getInstance()?.setVacuumAreaUnit(unit)
    }

    /**
     * 获取面积单位描述列表
     */
    fun getAreaUnitDescList(): List<String> {
        return arrayListOf(
            resIdToString(R.string.area_unit_square_meter).toString() + " (m²)",
            resIdToString(R.string.area_unit_square_foot).toString() + " (ft²)",
            resIdToString(R.string.area_unit_ping).toString()
        )
    }
}
