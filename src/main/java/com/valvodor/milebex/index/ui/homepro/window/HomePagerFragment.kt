/*
 * Shows one highlight category: a title chosen by the page's type code, a device count and a list
 * of entries. After setup binds the list, it observes the shared view model and hands this type's
 * group to updateData. For type 3, updateData may append one tips item before the group reaches
 * the adapter.
 */
package com.valvodor.milebex.index.ui.homepro.window

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.milebex.App
import com.valvodor.milebex.databinding.HomeProHighlightListBinding
import com.valvodor.milebex.index.ui.homepro.highlight.HighLight
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightAdapter
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class HomePagerFragment(val type: Int,val viewModel: HighLightDataViewModel) : BaseFragment<HomeProHighlightListBinding>() {
    /**
     * Starts with an empty group of this page's type, so the list has data before the first
     * observed value arrives.
     */
    private val highLightAdapter = HighLightAdapter(HighLightData(type, emptyList()))

    override fun setup() {
        // Codes 0 to 25 each map to a string resource, and any other code leaves the title empty.
        binding.tvTitle.text = when(type) {
            0 -> resIdToString(R.string.home_pro_state_force_remove_tips)
            1 -> resIdToString(R.string.home_pro_state_emergent)
            2 -> resIdToString(R.string.home_pro_device_no_response)
            3 -> resIdToString(R.string.smart_lock_low_battery)
            4 -> resIdToString(R.string.home_pro_state_trap)
            5 -> resIdToString(R.string.home_pro_state_overload)
            6 -> resIdToString(R.string.home_pro_state_low_water)
            7 -> resIdToString(R.string.home_pro_state_trap2)
            8 -> resIdToString(R.string.home_pro_state_freeze)
            9 -> resIdToString(R.string.home_pro_state_humi_bias)
            10 -> resIdToString(R.string.home_pro_state_no_correct)
            11 -> resIdToString(R.string.home_pro_state_part_maintenance)
            12 -> resIdToString(R.string.home_pro_state_new_firmware)
            13 -> resIdToString(R.string.home_pro_state_no_bt)
            14 -> resIdToString(R.string.home_pro_state_invalid_device)
            15 -> resIdToString(R.string.home_pro_state_unlock)
            16 -> resIdToString(R.string.home_pro_state_opened)
            17 -> resIdToString(R.string.home_pro_state_mete_alarm)
            18 -> resIdToString(R.string.home_pro_state_mete_low_humi)
            19 -> resIdToString(R.string.home_pro_state_mete_high_humi)
            20 -> resIdToString(R.string.vacuum_status_cleaning)
            21 -> resIdToString(R.string.humidifier2_water_tank_miss)
            22 -> resIdToString(R.string.humidifier2_filter_not_detected)
            23 ->resIdToString(R.string.lockpro_hight_light_low_temp)
            24 ->resIdToString(R.string.water_detector_status_leak)
            25 ->resIdToString(R.string.water_detector_status_dry)
            else -> ""
        }
        binding.rcvList.layoutManager = LinearLayoutManager(this.context)
        binding.rcvList.adapter = highLightAdapter
        // Every emission replaces what the page shows, and it is filtered down to this page's
        // type.
        viewModel.curHighLightData.observe(this) { list ->
            val dataList = list.filter { it.type == type }
            // Only the first group with this type is used. If none matches, the page is cleared: a
            // list holding types 2 and 5 gives the type 3 page an empty list.
            if (dataList.isNotEmpty()) {
                updateData(dataList.get(0))
            } else {
                updateData(HighLightData(type, emptyList()))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateData(highLightData: HighLightData) {
        Logger.d("HomePagerWindow updateData type:" + type + "--title:" + binding.tvTitle.text + "--size:" + highLightData.data.size)
        // The count is taken before any tips item is added, so it counts only the real entries.
        binding.tvDevNum.text = App.instance.resources.getString(R.string.home_pro_state_device_num, highLightData.data.size.toString())
        var shown = highLightData
        // Only type 3 groups can gain the tips item. The filtered states list is used only to
        // check that at least one entry qualifies.
        if (3 == highLightData.type) {
            val states = highLightData.data
                .filter { HomeTools.isReplaceBatteryAndNoLinkDevice(HomeTools.tryGetDevice(it.deviceId)?.devType ?: "") }.toMutableList()
            if (states.size > 0) {
                // A copy is extended, so the group received from the view model keeps its original
                // list.
                val dataList = highLightData.data.toMutableList()
                // Append a single tips item if none is present yet
                dataList.none { it.itemViewType == 1 }.apply {
                    // This is the result of none, which is true when no entry already has
                    // itemViewType 1, so an update adds at most one tips item.
                    if (this) {
                        val state = HighLight().apply {
                            itemViewType = 1
                        }
                        dataList.add(state)
                    }
                }
                shown = HighLightData(highLightData.type, dataList)
            }
        }
        // The adapter gets either the original group or the copy with the tips item at its end.
        highLightAdapter.updateData(shown)
    }
}
