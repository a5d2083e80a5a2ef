/*
 * Status item holding the climate and light devices.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.connector.abs.IDevice
import com.valvodor.milebex.index.ui.homepro.adpter.HomeStatusViewHolder

/**
 * 灯光调节，温度数据
 */
class HomeViewStatueItem(
    val hasClimateDevices: Boolean,
    val climate: IDevice? = null,
    val light: List<IDevice> = arrayListOf()
) : HomeViewBaseItem() {
    override fun getLayoutType(): Int = HomeViewBaseItem.LAYOUT_TYPE_STATUES

    //返回选中气候、灯光类型
    fun checkCount(): Int {
        return listOf(
            HomeStatusViewHolder.lightsSelected,
            HomeStatusViewHolder.climateSelected
        ).count { it }
    }

}
