/*
 * Shows a device's shop page in a web view, with setup driven by LiveDataBus events. Setup
 * registers four observers tied to the view lifecycle, then asks ShopifyManager to load stores for
 * the host activity's device type. A URL arriving on the bind-change channel rebuilds the web
 * view, syncs cookies for it and loads the page. Login and logout events make ShopifyManager
 * recompute the bind status, and the bind-dialog event reruns onEnter while the fragment is
 * showing.
 */
package com.valvodor.milebex.index.ui.fragment

import android.net.Uri
import android.util.Log
import android.view.View
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.milebex.index.ui.ShopifyDeviceActivity
import com.valvodor.user.accountthrough.bean.ShopifyInfoReq
import com.valvodor.user.accountthrough.shopifybind.ShopifyManager

class ShopifyDeviceFragment : BaseShopifyFragment() {


    private val TAG = "ShopifyNativeFragment"
    private var shopify_url = ""

    override fun initObserveAndSetup() {
        // Setup is skipped when there is no view, because viewLifecycleOwner throws before the
        // view exists.
        if (view == null) return
        LiveDataBus.get().with("shopifyBindChangeInDeviceShop", String::class.java).observe(viewLifecycleOwner) {
            webView = mBinding.webView
            initWebView()
            firstUrl = ""
            shopify_url = it
            mBinding.loadView.visibility = View.GONE
            // An empty URL hides the web view and shows the error layout instead, and the bar then
            // follows the web view's visibility.
            webView.visibility = if (shopify_url.isNotEmpty()) View.VISIBLE else View.GONE
            mBinding.errorLayout.visibility = if (shopify_url.isEmpty()) View.VISIBLE else View.GONE
            mBinding.barLayout.visibility = if (mBinding.webView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            Logger.e(TAG, "shopify_url=$shopify_url")
            Log.e(TAG, "shopify_url=$shopify_url")
            synCookies(requireContext(), shopify_url)
            shopHost = Uri.parse(shopify_url).host
            webView.loadUrl(shopify_url)
        }
        LiveDataBus.get().with("shopifyShowBindDialog", Boolean::class.java).observe(viewLifecycleOwner) {
            Log.d("shopifyNativeFragment", "initView: dialogCancelClickEnable = $it")
            if (isShowing) {
                onEnter()
            }
        }
        LiveDataBus.get().with("userLogOutSuccess", Boolean::class.java).observe(viewLifecycleOwner) {
            Logger.d(TAG, "账号以登出")
            ShopifyManager.bindStatueChange()
        }

        LiveDataBus.get().with("userLoginSuccess", Boolean::class.java).observe(viewLifecycleOwner) {
            Logger.d(TAG, "账号以登入")
            ShopifyManager.bindStatueChange(ShopifyInfoReq(if (activity is ShopifyDeviceActivity) (activity as ShopifyDeviceActivity).deviceType else ""))
        }

        // The device type comes from the host activity only when it is a ShopifyDeviceActivity;
        // otherwise an empty string is sent.
        ShopifyManager.initStores(ShopifyInfoReq(if (activity is ShopifyDeviceActivity) (activity as ShopifyDeviceActivity).deviceType else ""))
    }
}
