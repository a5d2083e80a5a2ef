/*
 * A pager adapter with one page per entry of typeList. Each page receives that entry's type and
 * the shared view model, and the same type is also returned as the page's view type.
 */
package com.valvodor.milebex.index.ui.homepro.window

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePagerAdapter(fragment: Fragment, private val typeList: List<Int>,private val viewModel: HighLightDataViewModel) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return typeList.size
    }

    override fun createFragment(position: Int): HomePagerFragment {
        return HomePagerFragment(typeList[position],viewModel)
    }
    override fun getItemViewType(position: Int): Int {
        return typeList[position]
    }

}
