/*
 * Feeds the chart pager two fragments built eagerly at construction: index 0 for
 * temperature/humidity and index 1 for light, matching the indices the activity sets.
 * createFragment returns these same instances rather than new ones.
 */
package com.valvodor.device.impl.link.pro.chart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LinkProChartAdapter(fragmentActivity: FragmentActivity, val deviceMac: String, chartType: String) : FragmentStateAdapter(fragmentActivity) {
    val fragmentList = listOf(
        LinkProChartFragment.getInstant(deviceMac, "temHumidity", chartType),
        LinkProChartFragment.getInstant(deviceMac, "light", chartType)
    )

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
