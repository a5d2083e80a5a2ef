/*
 * Drives a loading indicator from a view model: observerLoadingStatus subscribes to loadingState
 * and routes each non-null value to showLoading or hideLoading, which implementers supply.
 */
package com.valvodor.common.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.valvodor.common.viewmodel.BaseViewModel

interface BaseView {

    fun showLoading(activity: Activity)

    fun hideLoading()

    fun observerLoadingStatus(lifecycleOwner: LifecycleOwner, viewModel: BaseViewModel) {
        viewModel.loadingState.observe(lifecycleOwner) { isShow ->
            isShow?.let {
                // Null values are skipped, and owners that are neither an Activity nor a Fragment
                // get no indicator at all.
                if (lifecycleOwner is Activity) {
                    if (isShow) showLoading(lifecycleOwner) else hideLoading()
                } else if (lifecycleOwner is Fragment) {
                    // A Fragment has no window of its own, so the indicator is shown on its host
                    // activity; requireActivity throws if the fragment is detached.
                    if (isShow) showLoading((lifecycleOwner as Fragment).requireActivity()) else hideLoading()
                }
            }
        }
    }
}
