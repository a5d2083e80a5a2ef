package com.valvodor.common.manager

import androidx.fragment.app.Fragment

/**
 * Does nothing when the fragment is detached. commitAllowingStateLoss lets this run after the
 * activity has saved its state.
 */
fun Fragment.finish() {
    if (activity != null) {
        requireActivity().supportFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }
}
