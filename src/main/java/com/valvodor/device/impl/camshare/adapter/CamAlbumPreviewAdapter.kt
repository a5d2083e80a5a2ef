/*
 * Supplies a ViewPager with CamPreviewFragment pages through a FragmentStatePagerAdapter, where
 * setItemList swaps in the whole page list and then triggers a refresh.
 */
package com.valvodor.device.impl.camshare.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.valvodor.device.impl.camshare.fragment.CamPreviewFragment

class CamAlbumPreviewAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private val camPreviewlist = ArrayList<CamPreviewFragment>()
    override fun getItem(position: Int): Fragment {
        return camPreviewlist[position]
    }

    override fun getCount(): Int {
        return camPreviewlist.size
    }

    /**
     * Returning POSITION_NONE makes the pager discard and rebuild every page on
     * notifyDataSetChanged, so a replaced list never keeps showing old fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun setItemList(data: List<CamPreviewFragment>) {
        camPreviewlist.clear()
        camPreviewlist.addAll(data)
        notifyDataSetChanged()
    }
}
