/*
 * Base fragment for the shop screen: it inflates the shop layout, sets up a WebView that a
 * subclass assigns to webView, and exposes an "app" JavaScript bridge to the loaded pages.
 * onCreateView inflates mBinding, onViewCreated runs the subclass's initObserveAndSetup, and
 * onActivityCreated wires the reset, back and forward buttons; webView must be assigned before
 * initWebView is called. The WebViewClient records the host of each page that starts loading, and
 * jsGetAppToken compares it with shopHost so the login tokens reach only pages on that host. Page
 * events also drive the back/forward buttons, the loading view and the error layout.
 */
package com.valvodor.milebex.index.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.fragment.LazyFragment
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.getGson
import com.valvodor.common.util.onClick
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.dialog.WoActionsDialog
import com.valvodor.milebex.databinding.FragmentShopifyNativeBinding
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.user.accountthrough.bean.JsTokenBean
import com.valvodor.user.accountthrough.shopifybind.ShopifyManager

import cn.valvodor.milebex.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 商城基类
 */
abstract class BaseShopifyFragment : LazyFragment() {
    private val TAG = "BaseShopifyFragment"

    /**
     * Set once, in onPageFinished, to the first finished URL ending in "redirectoff"; the back
     * button stays disabled while that URL is showing.
     */
    protected var firstUrl: String = ""

    // The host of the shop page the app loads, and of the page the WebView shows: the JS bridge
    // hands the tokens only to the shop's own pages.
    @Volatile
    protected var shopHost: String? = null
        set(value) {
            // Setting the shop host also resets pageHost, so the bridge sees a matching host until
            // the next page starts loading.
            field = value
            pageHost = value
        }

    @Volatile
    private var pageHost: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    abstract fun initObserveAndSetup()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserveAndSetup()
    }

    //通用view部分
    private fun initView() {
        // The loading view shown here is hidden again only by onPageFinished or one of the
        // onReceivedError handlers.
        mBinding.btoReset.onClick {
            mBinding.loadView.isVisible = true
            ShopifyManager.initStores()
        }
        mBinding.leftBto.onClick { goBack() }
        mBinding.rightBto.onClick { goForward() }
    }

    override fun onEnter() {
        super.onEnter()
        if (ShopifyManager.needShowBind) {
            ShopifyManager.needShowBind = false
            showBindDialog()
        }
    }

    protected fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(MileBexConfig.getInstance().isDebug)
        webView.settings.run {
            javaScriptCanOpenWindowsAutomatically = true//支持通过JS打开新窗口
            javaScriptEnabled = true//支持JS
            setSupportZoom(true)//支持缩放
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true//开启DOM
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        //userAgent添加
        val userAgent = webView.settings.userAgentString
        webView.settings.userAgentString = "$userAgent/MileBex"

        webView.webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                return super.getDefaultVideoPoster() ?: BitmapFactory.decodeResource(
                    webView.resources, R.mipmap.ic_placeholder
                )
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // A null URL gives a null host, which differs from any non-null shopHost, so
                // jsGetAppToken returns an empty string.
                pageHost = url?.let { Uri.parse(it).host }
                // Both buttons stay disabled while a page loads; onPageFinished sets them again
                // from the WebView history.
                mBinding.leftBto.isEnable(false)
                mBinding.rightBto.isEnable(false)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Logger.d(TAG, "onPageFinished url = $url")
                // For example, a first finish at a URL ending in "redirectoff" stores it, and
                // later finishes leave it unchanged even if they also end that way.
                firstUrl = if (firstUrl.isEmpty() && url.endsWith("redirectoff")) {
                    url
                } else {
                    firstUrl
                }
                // Back is enabled only when history exists and the current page is not firstUrl,
                // so the user cannot step back past the shop's landing page.
                mBinding.leftBto.isEnable(canGoBack() && url != firstUrl)
                mBinding.rightBto.isEnable(canGoForward())
                Logger.e(TAG, "onPageFinished firstUrl= $firstUrl")
                mBinding.loadView.isGone = true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("tel:") || url.contains("mailto:") || url.startsWith("whatsapp://")) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // Cancelling aborts the load of any page with a certificate error, with no prompt
                // to the user.
                handler.cancel()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // The default WebViewClient implementation forwards main-frame errors to the older
                // onReceivedError overload, which then shows the error layout.
                super.onReceivedError(view, request, error)
                Logger.e(TAG, "onReceivedError1")
                mBinding.loadView.isGone = true
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger.e(TAG, "onReceivedError2")
                mBinding.loadView.isGone = true
                // The WebView is hidden first, so barLayout's visibility taken from it on the next
                // line is always false.
                mBinding.webView.isGone = true
                mBinding.errorLayout.isVisible = true
                mBinding.barLayout.isVisible = mBinding.webView.isVisible
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
                // Returning true tells the system the crash was handled, so the app process is not
                // killed along with the renderer.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (view === mBinding.webView) {
                        // 在原位置重建WebView
                        val layoutParams = mBinding.webView.layoutParams
                        val oldParent = mBinding.webView.parent as? ViewGroup
                        if (oldParent != null) {
                            oldParent.removeView(mBinding.webView)
                        }
                        // The replacement gets the same id so FragmentShopifyNativeBinding.bind
                        // finds it, and is inserted at index 0 with the old layout params; without
                        // a parent it is never attached and mBinding is not rebuilt.
                        val newWebView = WebView(CommonApp.getInstance())
                        newWebView.id = R.id.webView
                        if (oldParent != null) {
                            oldParent.addView(newWebView, 0, layoutParams)
                            mBinding = FragmentShopifyNativeBinding.bind(mBinding.root)
                        }
                        arguments
                        // 重新设置属性
                        initView()
                        initObserveAndSetup()
                        true
                    } else {
                        super.onRenderProcessGone(view, detail)
                    }
                } else {
                    false
                }
            }
        }
        // Pages call the AppClass methods through the JavaScript object named "app".
        webView.addJavascriptInterface(AppClass(this), "app")
    }

    protected class AppClass(var nativeFragment: LazyFragment) {
        @JavascriptInterface
        fun jsAccountClick() {
            // Taps within 2000 ms of the last bind status change are ignored; otherwise a
            // logged-out user goes to the login route and a logged-in one sees the bind dialog.
            val duration = System.currentTimeMillis() - ShopifyManager.bindStatueChangeTime
            if (duration > 2000) {
                val isNew = !UserUtil.isLogin()

                when {
                    isNew -> ARouterUtil.navigation("/user/login")

                    !isNew -> {
                        if (nativeFragment is BaseShopifyFragment) {
                            (nativeFragment as BaseShopifyFragment).showBindDialog()
                        }
                    }
                    else -> {}
                }
            }
        }

        @JavascriptInterface
        fun jsGetAppToken(): String {
            var resultJson = ""
            val shop = nativeFragment as? BaseShopifyFragment
            // Tokens are returned only when the user is logged in and the page host equals
            // shopHost; for example, after navigating to another host, pageHost changes and the
            // result is an empty string.
            if (UserUtil.isLogin() && shop != null && shop.pageHost == shop.shopHost) {
                resultJson = getGson().toJson(JsTokenBean(UserUtil.token.orEmpty(), UserUtil.refreshToken.orEmpty()))
            }
            return resultJson
        }
    }

    protected lateinit var mBinding: FragmentShopifyNativeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentShopifyNativeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Disabled views are dimmed to 0.3 alpha as well as made non-clickable.
     */
    protected fun View.isEnable(enable: Boolean) {
        this.alpha = if (enable) 1f else 0.3f
        this.isEnabled = enable
    }

    protected lateinit var webView: WebView

    fun showBindDialog() {
        // Launched on the main dispatcher because jsAccountClick calls this from the JS bridge
        // thread, and the dialog needs the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            WoActionsDialog(requireActivity())
                .title(getString(R.string.shopify_bind_title))
                .message(getString(R.string.shopify_bind_des))
                .addAction(getString(R.string.shopify_bind_go_bind)) {
                    // Adding the login email to showBindUserList happens before navigation; the
                    // cancel path adds it only when the host activity is MainActivity.
                    ShopifyManager.showBindUserList.add(UserUtil.loginEmail)
                    ARouterUtil.navigation("/user/shopifyBindSite")
                }
                .cancel(getString(R.string.kpad_next_time))
                .cancelClick {
                    when (activity) {
                        is MainActivity -> {
                            ShopifyManager.showBindUserList.add(UserUtil.loginEmail)
                        }
                        else -> {}
                    }
                }
                .show()
        }
    }

    /**
     * 清除WebView中的Cookies
     */
    fun synCookies(context: Context?, url: String?) {
        // Removes all cookies and session cookies, then sets an empty cookie for url and flushes
        // through the legacy CookieSyncManager.
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookie()
        cookieManager.removeSessionCookie()
        cookieManager.setCookie(url, "")
        CookieSyncManager.getInstance().sync()
    }

    /**
     * These history helpers read webView, so they require it to be assigned first.
     */
    fun canGoForward(): Boolean = webView.canGoForward()

    fun goForward() = webView.goForward()

    fun goBack() = webView.goBack()

    fun canGoBack(): Boolean = webView.canGoBack()

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.e(TAG, "onDestroyView")
    }

}
