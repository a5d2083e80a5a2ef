/*
 * Supplies CamShowFragment pages to a pager through FragmentStatePagerAdapter, by position from an
 * internal list that only setItemList replaces.
 */
package com.valvodor.device.impl.camshare.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.valvodor.device.impl.camshare.fragment.CamShowFragment

class CamListFragmentAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    private var camlists = ArrayList<CamShowFragment>()

    override fun getItem(position: Int): Fragment {
        return camlists[position]
    }

    override fun getCount(): Int {
        return camlists.size
    }

    fun setItemList(data: List<CamShowFragment>) {
        // A fresh list is built and filled, so later changes to the caller's list do not reach the
        // pager until setItemList is called again.
        camlists = ArrayList()
        camlists.addAll(data)
        notifyDataSetChanged()
    }

}
