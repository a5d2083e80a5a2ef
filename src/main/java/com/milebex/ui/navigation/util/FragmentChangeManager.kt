/*
 * Keeps a fixed list of fragments in one container and switches the visible one with show and hide
 * rather than replace, so hidden fragments keep their views and state. Construction adds every
 * fragment hidden and then shows index 0. setFragments records the shown index, which
 * currentFragment reads.
 */
package com.milebex.ui.navigation.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentChangeManager(
    /** 管理器  */
    private val mFragmentManager: FragmentManager,
    /** 显示的组件id  */
    private val mContainerViewId: Int,
    /** 所有Fragment的集合  */
    private val mFragments: ArrayList<Fragment>
) {
    /** 当前显示的Fragment索引  */
    private var currentTab: Int = 0

    init {
        initFragments()
    }


    /**
     * 初始化Fragment
     */
    private fun initFragments() {
        for (fragment in mFragments) {
            // Each fragment is committed in its own transaction. commit is asynchronous, so the
            // adds are only queued here.
            mFragmentManager.beginTransaction().add(mContainerViewId, fragment).hide(fragment)
                .commit()
        }
        setFragments(0)
    }

    /**
     * 显示当前index的界面，隐藏其他的界面
     *
     * 只是简单的hide和show，不会调用Fragment的生命周期
     */
    fun setFragments(index: Int) {
        // 显示需要显示的
        val size = mFragments.size
        for (i in 0 until size) {
            val transaction = mFragmentManager.beginTransaction()
            val fragment = mFragments[i]
            if (i == index) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
            transaction.commit()
        }

        currentTab = index
    }

    val currentFragment: Fragment
        get() = mFragments[getCurrentTab()]

    fun getCurrentTab(): Int {
        return currentTab
    }
}
