/*
 * Fragment helpers for activities. Each extension runs a single add, show or hide in its own
 * transaction on the support fragment manager and commits it at once. Show and hide only change
 * visibility, so a hidden tab keeps its state.
 */
package com.valvodor.common.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * addFragment: 添加frameIdRes对应的fragment
 */
fun AppCompatActivity.addFragment(fragment: Fragment, frameIdRes: Int) {
    doOnTransaction(supportFragmentManager) { it.add(frameIdRes, fragment) }
}

/**
 * showFragment: 显示fragment,相当于tab切换
 */
fun AppCompatActivity.showFragment(fragment: Fragment) {
    doOnTransaction(supportFragmentManager) { it.show(fragment) }
}

/**
 * hideFragment: 隐藏fragment 相当于tab切换
 */
fun AppCompatActivity.hideFragment(fragment: Fragment) {
    doOnTransaction(supportFragmentManager) { it.hide(fragment) }
}

/**
 * commit() runs later and throws once the activity has saved its state; unlike the fragment
 * helpers, state loss is not allowed here.
 */
private fun doOnTransaction(fragmentManager: FragmentManager, action: (FragmentTransaction) -> Unit) {
    fragmentManager.beginTransaction().apply {
        action(this)
    }.commit()
}
