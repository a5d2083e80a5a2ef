/*
 * Item holding highlight data kept sorted by type. It starts from a new list built from
 * HighLightHolder.getShowData(), and setData replaces the contents. getHighLightData returns the
 * live list, so a caller's changes alter this item. selectType sits in the companion and is shared
 * by all instances, with -1 meaning nothing is selected.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.common.logger.Logger
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightData
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightHolder

/**
 * 高光模块
 *
 * @constructor
 */
class HomeViewDynamicItem : HomeViewBaseItem() {
    init {
        Logger.d("HomeViewDynamicItem init: ${this.hashCode()}")
    }

    private val showData: ArrayList<HighLightData> =
        HighLightHolder.getShowData().sortedBy { it.type }.toCollection(ArrayList())

    fun setData(data: List<HighLightData>) {
        showData.clear()
        showData.addAll(data)
        // Sorting is skipped for zero or one element, where the order cannot change.
        if (showData.size > 1) {
            showData.sortBy { it.type }
        }
    }

    val size: Int
        get() = showData.size

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 until size.
     */
    fun getPositionData(position: Int): HighLightData {
        return showData[position]
    }


    fun getHighLightData(): MutableList<HighLightData> {
        return showData
    }


    override fun getLayoutType(): Int {
        return LAYOUT_TYPE_DYNAMIC;
    }


    companion object {
        private const val SELECT_NONE = -1

        var selectType = SELECT_NONE
        fun resetSelectType() {
            selectType = SELECT_NONE
        }

        fun isSelectNone(): Boolean {
            return selectType == SELECT_NONE
        }
    }
}
