package com.valvodor.user.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvodor.user.ui.fragment.AccountFragment

/**
 * Pager over the account pages; a page's position is its index in fragments.
 */
class AccountFragmentAdapter(
    activity: FragmentActivity,
    private val fragments: List<AccountFragment<out ViewBinding>>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
