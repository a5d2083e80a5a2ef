/*
 * Ends a status read by closing the loading window and the pull-to-refresh spinner.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.valvodor.common.widget.LoadingWindow

internal fun HumidifierControlActivity.dismissReadAllStatusLoading(loading: LoadingWindow) {
    loading.dismiss()
    binding.swipeRefreshLayout.isRefreshing = false
}
