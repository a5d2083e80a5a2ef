/*
 * Supplies one fragment per tab to a FragmentPagerAdapter, in the tab order of the Pager list
 * passed in. Fragments are built on first request and cached by Pager key in a synchronized
 * EnumMap. destroyItem drops the cache entry, so the next request for that tab builds a fresh
 * instance.
 */
package com.valvodor.milebex.index.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvodor.common.fragment.LazyFragment
import com.valvodor.milebex.index.enums.Pager
import com.valvodor.milebex.index.ui.fragment.tab.SceneCompatFragment
import com.valvodor.milebex.index.ui.fragment.tab.ShopifyNativeFragment
import com.valvodor.milebex.index.ui.fragment.tab.UserFragment
import com.valvodor.milebex.index.ui.homepro.HomeProFragment
import java.util.Collections
import java.util.EnumMap

class MainTabPageAdapter constructor(
    private val mPages: List<Pager>,
    manager: FragmentManager
) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Keyed by Pager, not position, so a key listed twice in mPages maps to one cached fragment.
     */
    private val fragmentMap: MutableMap<Pager, Fragment> = Collections.synchronizedMap(EnumMap(Pager::class.java))

    @Override
    override fun getCount(): Int {
        return mPages.size
    }

    override fun getItem(position: Int): Fragment {
        return getFragment(position)
    }

    @Override
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cache entry is dropped after the super call, so getFragment will not hand back the
        // fragment being torn down.
        super.destroyItem(container, position, `object`)
        val key = mPages[position]
        fragmentMap.remove(key)
    }

    /**
     * Returns the cached fragment for the tab's key, or builds and caches one; the when has no
     * else, so it must cover every Pager value.
     */
    private fun getFragment(position: Int): Fragment {
        val key = mPages[position]
        fragmentMap[key]?.let {
            return it
        }
        val newFragment: LazyFragment = when (key) {
            Pager.HOME -> HomeProFragment()
            Pager.SCENE -> SceneCompatFragment()
            Pager.Mall -> ShopifyNativeFragment()
            Pager.USER -> UserFragment.newInstance()
        }
        fragmentMap[key] = newFragment
        return newFragment
    }
}
