/*
 * Supplies arbitrary Fragment pages to a pager through FragmentStatePagerAdapter, reading them by
 * position from a list replaced as a whole by setItemList.
 */
package com.valvodor.device.impl.camshare.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CamMenuPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    private var menuLists = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return menuLists[position]
    }

    override fun getCount(): Int {
        return menuLists.size
    }

    fun setItemList(data: List<Fragment>) {
        menuLists = ArrayList()
        menuLists.addAll(data)
        // The pager is told to refresh after the new list is in place.
        notifyDataSetChanged()
    }

}
