/*
 * Shows the shop page in a WebView on a tab, driven by LiveDataBus events. A bind-change event
 * stores the shop URL and shows either the WebView with its bar or the error layout. It loads the
 * page at once if the fragment is showing; otherwise onEnter loads the pending URL later. Login
 * and logout events ask ShopifyManager to re-check the bind state.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import android.net.Uri
import android.view.View
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.milebex.index.ui.fragment.BaseShopifyFragment

/**
 * 首页商城webView
 */
class ShopifyNativeFragment : BaseShopifyFragment() {
    private var shopify_url = ""

    private val TAG = "ShopifyNativeFragment"

    override fun initObserveAndSetup() {
        // Observers need viewLifecycleOwner, so without a view nothing is registered and
        // initStores is not called.
        if (view == null) return
        LiveDataBus.get().with("shopifyBindChange", String::class.java).observe(viewLifecycleOwner) {
            this.shopify_url = it
            Logger.i(TAG,"isShow="+isShowing+";shopify_url="+shopify_url)
            mBinding.loadView.visibility = View.GONE
            webView = mBinding.webView
            firstUrl = ""
            webView.visibility = if (shopify_url.isEmpty()) View.GONE else View.VISIBLE
            mBinding.errorLayout.visibility = if (shopify_url.isEmpty()) View.VISIBLE else View.GONE

            mBinding.barLayout.visibility =
                if (mBinding.webView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // A URL that arrives while the fragment is hidden stays in shopify_url until onEnter.
            if (isShowing && shopify_url.isNotEmpty()) loadUrl()
        }

        LiveDataBus.get().with("shopifyShowBindDialog", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                Logger.d("shopifyNativeFragment", "initView: dialogCancelClickEnable = $it")
                // Runs only while showing, and onEnter loads nothing unless a URL is still
                // pending.
                if (isShowing) onEnter()
            }

        LiveDataBus.get().with("userLogOutSuccess", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                Logger.d(TAG,"账号以登出")
                com.valvodor.user.accountthrough.shopifybind.ShopifyManager.bindStatueChange()
            }
        LiveDataBus.get().with("userLoginSuccess", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                Logger.d(TAG,"账号以登入")
                com.valvodor.user.accountthrough.shopifybind.ShopifyManager.bindStatueChange()
            }
        com.valvodor.user.accountthrough.shopifybind.ShopifyManager.initStores()
    }

    override fun onEnter() {
        super.onEnter()
        if(shopify_url.isNotEmpty())loadUrl()
    }

    private fun loadUrl(){
        mBinding.loadView.visibility = View.VISIBLE
        Logger.i(TAG,"开始加载")
        initWebView()
        synCookies(requireContext(), shopify_url)
        shopHost = Uri.parse(shopify_url).host
        webView.loadUrl(shopify_url)
        // Clearing the URL makes each value load once: later onEnter calls do nothing until a new
        // shopifyBindChange value arrives.
        shopify_url = ""
    }
}
