/*
 * Runs a web sign-in through the AppleConstants endpoints inside a dialog and turns the result
 * into a ThirdLoginReq. startLogin builds the authorize URL and opens a WebView dialog. Its
 * WebViewClient watches requests for the redirect URI, checks the returned state and passes the
 * code to requestForAccessToken. That method collects getTokenFormNet, which POSTs the code on the
 * IO dispatcher and emits the id_token, then calls success or fail. One loading window is shared
 * across these steps: it is shown at start and hidden when the dialog closes or the token flow
 * completes.
 */
package com.valvodor.user.accountthrough.third

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.accountthrough.bean.ThirdLoginType
import com.valvodor.user.ui.LoginActivity

import java.net.URL
import java.io.OutputStreamWriter
import java.util.UUID

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject
import org.json.JSONTokener

/**
 * success receives the request built from the id_token, and fail receives the localized sign-in
 * failure text for any error in the token exchange.
 */
class AppleLoginImp(
    var activity: LoginActivity,
    val success: (loginReq: ThirdLoginReq) -> Unit,
    val fail: (errorMessage: String) -> Unit
) :
    ThirdLoginInterface {
    private val TAG = "第三方登录-->AppleLoginImp"
    lateinit var appleAuthCode: String
    lateinit var appleClientSecret: String
    /**
     * This is set only in setupAppleWebviewDialog, so requestForAccessToken and
     * onRenderProcessGone must run after a dialog has been opened.
     */
    lateinit var appledialog: Dialog

    /**
     * It is created on first use and then reused by startLogin, the dialog's dismiss listener and
     * the token flow.
     */
    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(activity, R.string.text_loading)
    }

    /**
     * This is generated once per instance and sent as the state parameter. A redirect's code is
     * accepted only when its state matches, and a restart after a renderer crash reuses the same
     * value.
     */
    val state = UUID.randomUUID().toString()

    override fun startLogin() {
        loading.show()
        // response_mode=query puts the returned code and state in the redirect URL's query string,
        // which is where shouldInterceptRequest reads them.
        val authURL: String = AppleConstants.AUTHURL + "?client_id=" +
                AppleConstants.getAppleClientId() +
                "&redirect_uri=" + AppleConstants.REDIRECT_URI +
                "&response_type=code&scope=" + AppleConstants.SCOPE +
                "&response_mode=query&state=$state"
        setupAppleWebviewDialog(authURL)
    }

    override fun logout() = null

    /**
     * 打开wv
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupAppleWebviewDialog(url: String) {
        // Remote WebView debugging is turned on only when the app's manifest marks it debuggable.
        WebView.setWebContentsDebuggingEnabled((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        appledialog = Dialog(activity)
        val webView = WebView(activity)

        // Closing the dialog hides the loading window, whether the user backs out or
        // requestForAccessToken dismisses it.
        appledialog.setOnDismissListener {
            loading.dismiss()
        }

        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.e(TAG, "2shouldOverrideUrlLoading${request?.url?.toString()}")
                return super.shouldOverrideUrlLoading(view, request)
            }
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                // This is a substring test on the full URL. Because shouldInterceptRequest runs
                // off the main thread, the token request is posted to the UI thread.
                val shouldRengt = request?.url?.toString()?.contains(AppleConstants.REDIRECT_URI) == true
                if (shouldRengt) {
                    Log.e(TAG, "shouldInterceptRequest url=${request!!.url}")
                    val url = request.url
                    val token = url.getQueryParameter("code")
                    // If the code is missing or the state does not match, nothing happens and the
                    // page keeps loading normally.
                    if (token != null && url.getQueryParameter("state") == state) {
                        val clientSecret = AppleConstants.getAppleClientSecret(activity)
                        activity.runOnUiThread { requestForAccessToken(token, clientSecret) }
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.e(TAG, "1shouldOverrideUrlLoading?.$url.toString()")
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.e(TAG, "onPageFinished url=${url}")
                val r = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(r)
                val layoutParams = view?.layoutParams
                // The WebView is sized to 90% of the visible frame, so a 2000 px tall frame gives
                // 1800 px.
                layoutParams?.height = (r.height() * 0.9f).toInt()
                view?.layoutParams = layoutParams

            }

            override fun onRenderProcessGone(
                view: WebView,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // Below O, false is returned and the crash is left to default handling.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return false
                }
                // Only the dialog's own WebView is handled. It is swapped out of its parent, and
                // the dialog is dismissed with its listener cleared so the loading window stays
                // up. startLogin then opens a fresh dialog, and returning true reports the crash
                // as handled.
                if (view === webView) {
                    val lp = webView.layoutParams
                    val parent = webView.parent as? ViewGroup
                    if (parent != null) {
                        parent.removeView(webView)
                    }
                    val newWebView = WebView(activity)
                    newWebView.id = R.id.webView
                    if (parent != null) {
                        parent.addView(newWebView, 0, lp)
                    }
                    appledialog.setOnDismissListener(null)
                    appledialog.dismiss()
                    startLogin()
                    return true
                }
                return super.onRenderProcessGone(view, detail)
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)

        appledialog.setContentView(webView)
        appledialog.show()
    }

    /**
     * 向苹果服务器请求 id_token
     *
     * @param code         code
     *
     * @param clientSecret clientSecret
     */
    fun requestForAccessToken(code: String, clientSecret: String) {
        // Dismissing fires the listener that hides the loading window, so show must come after it
        // to keep the window up during the exchange.
        appledialog.dismiss();
        loading.show()
        // The flow runs in the activity's lifecycleScope and stops if the activity is destroyed.
        // catch routes any network or parsing exception to fail, and onCompletion hides loading on
        // success, failure or cancellation.
        getTokenFormNet(code, clientSecret)
            .onEach {
                success.invoke(installReqBean(it))
            }
            .catch {

                fail.invoke(R.string.sign_in_failed.resIdToString())
            }.onCompletion {
                loading.dismiss()
            }.launchIn(activity.lifecycleScope)

    }

    private fun installReqBean(idToken: String): ThirdLoginReq {
        // The id_token is wrapped with the APPLE type code.
        return ThirdLoginReq(ThirdLoginType.APPLE.type, idToken, "")
    }

    /**
     * 获取apple登录验证结果
     * @param code 从wv 回调中拿到的 code
     * @param clientSecret jwt 计算密钥
     */
    fun getTokenFormNet(
        code: String,
        clientSecret: String,
    ): Flow<String> = flow {
        // The body is built by plain concatenation in the form encoding declared by the
        // Content-Type header below.
        val authToken: String =
            "grant_type=authorization_code&code=" + code + "&redirect_uri=" +
                    AppleConstants.REDIRECT_URI + "&client_id=" + AppleConstants.getAppleClientId() + "&client_secret=" + clientSecret
        val url = URL(AppleConstants.TOKENURL)
        val httpsURLConnection = url.openConnection() as HttpsURLConnection
        httpsURLConnection.requestMethod = "POST"
        httpsURLConnection.setRequestProperty(
            "Content-Type",
            "application/x-www-form-urlencoded"
        )
        httpsURLConnection.doInput = true
        httpsURLConnection.doOutput = true
        // use closes the writer and its stream after the flush, completing the request body before
        // the response is read.
        OutputStreamWriter(httpsURLConnection.outputStream).use { outputStreamWriter ->
            outputStreamWriter.write(authToken)
            outputStreamWriter.flush()
        }

        try {
            // A failing HTTP status makes inputStream throw, and that exception goes through the
            // catch below.
            val value = httpsURLConnection.inputStream.bufferedReader().use { it.readText() }
            // The cast throws if the body is not a JSON object, and getString throws if id_token
            // is absent. Either error is logged and rethrown so the caller's catch reports
            // failure.
            val jsonObject: JSONObject = JSONTokener(value).nextValue() as JSONObject
            val idToken = jsonObject.getString("id_token")

            com.valvodor.common.logger.Logger.d(TAG, "New Access Token received")
            emit(idToken)
        } catch (e: Exception) {
            Logger.e(TAG, "e.message=" + e.message)
            throw e
        } finally {
            // disconnect runs whether or not reading the response succeeded.
            httpsURLConnection.disconnect()
        }
    }.flowOn(Dispatchers.IO)


}
