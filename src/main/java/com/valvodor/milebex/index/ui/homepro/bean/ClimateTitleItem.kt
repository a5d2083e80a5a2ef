/*
 * Home list item holding one Entity; its layout type spans two columns.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.connector.dto.Entity

/**
 * 添加到图表中环境的传感器item
 */
class ClimateTitleItem(val entity: Entity) : HomeViewBaseItem() {
    override fun getLayoutType() = LAYOUT_CLIMATE_TITLE
}
