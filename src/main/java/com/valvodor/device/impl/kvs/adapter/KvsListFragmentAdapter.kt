/*
 * Feeds a view pager from a list of KvsShowFragment pages that setItemList replaces as a whole
 * before notifying the pager.
 */
package com.valvodor.device.impl.kvs.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.valvodor.device.impl.kvs.fragment.KvsShowFragment

class KvsListFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var camlists = arrayListOf<KvsShowFragment>()

    override fun getItem(position: Int): Fragment {
        return camlists[position]
    }

    override fun getCount(): Int {
        return camlists.size
    }

    fun setItemList(data: List<KvsShowFragment>) {
        // A fresh list is created, so later changes to the caller's list do not affect the pager.
        camlists = arrayListOf()
        camlists.addAll(data)
        notifyDataSetChanged()
    }

}
