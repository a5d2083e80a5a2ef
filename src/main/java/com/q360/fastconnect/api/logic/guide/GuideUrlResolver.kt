/*
 * Picks the network-setup guide page URL for a product: a guide URL configured for the product key
 * wins, and GuideUrlStrategy builds one otherwise.
 */
package com.q360.fastconnect.api.logic.guide

import android.text.TextUtils
import com.q360.common.module.api.bean.H5ActionInfo
import com.q360.common.module.api.bean.NetConfParams

/**
 * 解析指导页URL
 */
object GuideUrlResolver {
    fun resolveGuideUrl(actionInfo: H5ActionInfo): String {
        // The action's data must be a NetConfParams, or this cast throws.
        val confParams = actionInfo.data as NetConfParams
        val pageInfo = GuidePageInfoProvider().getGuidePageInfo(confParams.pk)
        return if (pageInfo != null && !TextUtils.isEmpty(pageInfo.connNetGuideUrl)) {
            pageInfo.connNetGuideUrl
        } else GuideUrlStrategy(actionInfo).generateGuideUrl()
    }

    /**
     * Same lookup as above, for callers that already hold the params.
     */
    fun resolveGuideUrl(params: NetConfParams): String {
        return params.let {
            val deviceConfInfo2 = GuidePageInfoProvider().getGuidePageInfo(it.pk)
            if (deviceConfInfo2 != null && !TextUtils.isEmpty(deviceConfInfo2.connNetGuideUrl)) {
                deviceConfInfo2.connNetGuideUrl
            } else GuideUrlStrategy(it).generateGuideUrl()
        }
    }
}
