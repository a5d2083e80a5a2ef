/*
 * Child-fragment helpers for fragments. Each call runs one transaction on childFragmentManager and
 * commits it with state loss allowed, so it does not throw after state is saved. Shown fragments
 * are capped at RESUMED and hidden ones at STARTED, so a hidden tab gets onPause while it stays
 * attached. Null fragments are ignored.
 */
package com.valvodor.common.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

/**
 * addFragment: 添加frameIdRes对应的fragment
 */
fun Fragment.addFragment(fragment: Fragment?, frameIdRes: Int, pageTag: String? = null) {
    // An already added fragment is not added again: a DialogFragment is dismissed first, and then
    // it is shown.
    if (fragment?.isAdded == true) {
        if (fragment is DialogFragment) {
            fragment.dismiss()
        }
        showFragment(fragment)
    } else {
        fragment?.let { frg ->
            doOnTransaction(childFragmentManager) {
                if (pageTag.isNullOrBlank()) {
                    it.add(frameIdRes, frg)
                } else {
                    it.add(frameIdRes, frg, pageTag)
                }
                // Caps the new fragment at RESUMED, the same as showFragment.
                it.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            }
        }
    }
}

/**
 * showFragment: 显示fragment,相当于tab切换
 */
fun Fragment.showFragment(fragment: Fragment?) {
    fragment?.let { frg ->
        doOnTransaction(childFragmentManager) {
            it.show(frg)
            it.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }
    }
}

/**
 * hideFragment: 隐藏fragment 相当于tab切换
 */
fun Fragment.hideFragment(fragment: Fragment?) {
    fragment?.let { frg ->
        doOnTransaction(childFragmentManager) {
            it.hide(frg)
            it.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
    }
}

/**
 * 用来替换Fragment
 */
fun Fragment.replaceFragment(fragment: Fragment?, frameIdRes: Int, tag: String? = null) {
    // replace removes every fragment in that container before adding this one; a null tag adds it
    // with no tag.
    fragment?.let { frag -> doOnTransaction(childFragmentManager) { it.replace(frameIdRes, frag, tag) } }
}

/**
 * 用来移除Fragment
 */
fun Fragment.removeFragment(fragment: Fragment?) {
    fragment?.let { frag -> doOnTransaction(childFragmentManager) { it.remove(frag) } }
}

fun Fragment.doOnTransaction(fragmentManager: FragmentManager, action: (FragmentTransaction) -> Unit) {
    fragmentManager.beginTransaction().apply {
        action(this)
    }.commitAllowingStateLoss()
}
