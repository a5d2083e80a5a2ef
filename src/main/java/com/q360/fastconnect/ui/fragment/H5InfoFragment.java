/*
 * Shows a web page in a WebView inside FCH5Activity and ties that page to a device setup flow.
 * startFragment packs the URL, title and action info into intent extras, and onCreate reads them
 * back. onViewCreated sets up the WebView and adds an appId to the URL when it lacks one, then
 * loads the page. When the action data is NetConfParams it also asks PrepareModel for the device
 * config, and the observer uses the result to set the toolbar title and show the network config
 * widget over customLayer. While resumed, actionListener routes events by
 * actionInfo.userSelConnectionMode; back presses step through WebView history, and onNewIntent
 * either finishes or relaunches with new extras.
 */
package com.q360.fastconnect.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.q360.common.module.FCSdkConfig;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.event.MessageListener;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.QFCConfig;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.bean.FCJSData;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.model.PrepareModel;
import com.q360.fastconnect.bridge.JsBridge;
import com.q360.fastconnect.ui.FCH5Activity;
import com.q360.fastconnect.widget.NetConfWidget;
import com.q360.fastconnect.widget.NetConfWidgetImpl;
import com.q360.middle.viper.ui.callback.FragmentCallbacks;
import com.q360.middle.viper.ui.fragment.BaseFragment;
import com.q360.voice.base.common.utils.VersionUtils;
import com.q360.voice.base.retrofit.util.NetworkUtils;

public class H5InfoFragment extends BaseFragment implements FragmentCallbacks {

    private WebView webView;

    private ProgressBar progressBar;

    //打开的url
    private String url;

    private String title;

    //action info
    private H5ActionInfo actionInfo;

    private ViewGroup networkAvailableContainer;

    private String firstPageUrl;

    private PrepareModel prepareModel=new PrepareModel();

    private ViewGroup customLayer;

    private NetConfWidget netConfWidget;

    /**
     * Writes into the caller's bundle, or into a new one when it is null. actionInfo is stored
     * only when non-null, so an "extra_h5_action_info" already in a passed bundle is kept. The
     * class name goes under "extra_fragment_name" beside the URL and title.
     */
    public static void startFragment(Activity activity, String url, String title, H5ActionInfo actionInfo, Bundle bundle){
        if(bundle==null){
            bundle=new Bundle();
        }
        if(actionInfo!=null)
            bundle.putSerializable("extra_h5_action_info",actionInfo);
        LogPrinter.d("init-H5InfoFragment startFragment webUrl："+url);
        bundle.putString("extra_h5_url",url);
        bundle.putString("extra_h5_title",title);
        bundle.putString("extra_fragment_name",H5InfoFragment.class.getName());
        Intent intent= new Intent(activity, FCH5Activity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void loadUrlWithAppId() {
        try {
            LogPrinter.d("init-H5InfoFragment loadUrl url："+url);
            Uri uri = Uri.parse(url);
            String originAppId = uri.getQueryParameter("appId");
            // Only a missing or empty appId query parameter triggers the append; an existing value
            // is never replaced.
            if(TextUtils.isEmpty(originAppId)){
                QFCConfig config = SdkInitializer.globalConfig;
                // With no global config or an empty appId the URL stays unchanged.
                String appId = config != null ? config.getAppId() : null;
                if(!TextUtils.isEmpty(appId)){
                    // A trailing "&" or "?" already separates the new parameter, so no second
                    // separator is added.
                    if(url.endsWith("&")||url.endsWith("?")){
                        url+="appId="+appId;
                    }else{
                        url+=(url.contains("?")?"&":"?")+"appId="+appId;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogPrinter.e(TAG, "url add appId exception");
        }
        // Runs after the try block, so a parse exception still loads the URL as it was.
        LogPrinter.e(TAG, "mUrl === "+url);
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before reading any extras, so url, title, actionInfo and netConfWidget keep
        // their defaults in this case.
        if(getArguments()==null|| getArguments().containsKey("extra_clear_all_activity")){
            getActivity().finish();
            return;
        }
        // Defaults to an empty string, so url is not null after this line.
        url=getArguments().getString("extra_h5_url","");
        title=getArguments().getString("extra_h5_title","");
        actionInfo=(H5ActionInfo)getArguments().getSerializable("extra_h5_action_info");
        netConfWidget=new NetConfWidgetImpl();
        LogPrinter.d("init-H5InfoFragment onCreate url："+url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_fragment_h5,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        networkAvailableContainer = view.findViewById(R.id.network_available_container);
        Button btnReload = view.findViewById(R.id.btn_reload);
        // The click handler reads progressBar and webView only when clicked, after the assignments
        // below. It hides the error overlay and shows the progress bar, which onProgressChanged
        // hides again at 100.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkAvailableContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });

        webView=view.findViewById(R.id.web_view);
        progressBar=view.findViewById(R.id.progress_bar);
        progressBar.setMax(100);

        customLayer=view.findViewById(R.id.custom_layer);

        // Runs before loading so the user agent, JS bridge and clients are in place for the first
        // request.
        configureWebView();
        loadUrlWithAppId();

        // Sets the error overlay from current connectivity; onReceivedError may show it later as
        // well.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            networkAvailableContainer.setVisibility(View.VISIBLE);
        } else {
            networkAvailableContainer.setVisibility(View.GONE);
        }

        // Reacts only to a ModelMsg whose data is DeviceConfInfo2. The net config widget appears
        // only when the URL contains NET_CONFIG_PAGE and the action data is NetConfParams.
        prepareModel.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if(o instanceof ModelMsg){
                    ModelMsg modelMsg=(ModelMsg)o;
                    if(modelMsg.data instanceof DeviceConfInfo2){
                        DeviceConfInfo2 deviceConfInfo2=(DeviceConfInfo2) modelMsg.data;
                        if(isGuidePage()){
                            getToolbar().setTitle(deviceConfInfo2.getProduct_name());
                        }
                        //配网
                        if(!TextUtils.isEmpty(url)&&url.contains(FCSdkConfig.UrlConfig.NET_CONFIG_PAGE)&&actionInfo!=null&&actionInfo.data instanceof NetConfParams){
                            NetConfParams netConfParams=(NetConfParams)actionInfo.data;
                            netConfWidget.show(customLayer,netConfParams,deviceConfInfo2);
                        }
                    }
                }
            }
        });

        // Sent after the observer is registered, so the loaded config reaches it; the pk from
        // NetConfParams selects the device config.
        if(actionInfo!=null&&actionInfo.data instanceof NetConfParams){
            NetConfParams netConfParams=(NetConfParams)actionInfo.data;
            prepareModel.loadDeviceConf(netConfParams.getPk());
        }
    }

    /**
     * An empty URL counts as a guide page; otherwise both substrings must appear. For example,
     * ".../CMSstatus/superapp/a/guide.html" gives true and ".../CMSstatus/superapp/help" gives
     * false.
     */
    private boolean isGuidePage() {
        if(TextUtils.isEmpty(url)){
            return true;
        }
        if(!url.contains("CMSstatus/superapp/")||!url.contains("guide")){
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so events that arrive while paused
        // are not handled here.
        ServiceHub.moduleHelper.register(8, actionListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        ServiceHub.moduleHelper.unregister(8, actionListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this fragment's observers from prepareModel when the view goes away.
        prepareModel.removeObservers(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null when onCreate finished early and no view was created. The WebView is
        // detached from its parent before it is torn down.
        if(webView!=null){
            ViewParent parent=webView.getParent();
            if(parent!=null)
                ((ViewGroup)parent).removeView(webView);
            destroyWebView(webView);
        }
    }

    /**
     * Stops loading and turns off JavaScript before clearing and destroying; destroy comes last
     * because the WebView can't be used after it.
     */
    private void destroyWebView(WebView mWebView) {
        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearView();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * webView 基本设置
     *
     */
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Overview mode together with a wide viewport scales the page to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Lets page script open windows and turns on support for multiple windows.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        String orcUA = webView.getSettings().getUserAgentString();

        // Appends ";from fastconnect" to the default user agent.
        String ua = orcUA + ";from " + "FastConnect".toLowerCase();

        LogPrinter.d("H5InfoFragment orcUA:"+ua);

        settings.setUserAgentString(ua);

        //WebView 开启远程真机调试
        WebView.setWebContentsDebuggingEnabled(LogPrinter.isDebug());
        // Exposes a JsBridge instance to page JavaScript under the name "FcJsBridge".
        webView.addJavascriptInterface(new JsBridge(), "FcJsBridge");
        //WebChromeClient 辅助WebView处理JavaScript的对话框、网站图标、网站标题以及网页加载进度等
        webView.setWebChromeClient(new H5WebChromeClient());
        //WebViewClient 主要用于处理各种通知和请求事件
        webView.setWebViewClient(new H5WebViewClient());
    }

    /**
     * Tracks the first loaded URL, shows the error overlay on load failures and decides which
     * navigations this WebView handles.
     */
    class H5WebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogPrinter.d("H5InfoFragment---->", "onPageStarted");
            LogPrinter.d("H5InfoFragment---->", url);
            // Records only the first URL that starts loading and is never reset;
            // shouldOverrideUrlLoading compares against it.
            if(firstPageUrl==null)
                firstPageUrl=url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogPrinter.d("H5InfoFragment---->","onPageFinished");
            LogPrinter.d("H5InfoFragment---->", url);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogPrinter.e("H5InfoFragment---->","onReceivedError errorCode:" + error.getErrorCode() + " description:" + error.getDescription());
            // Only main-frame failures show the overlay; failed subresources are just logged.
            if (request.isForMainFrame()) {
                networkAvailableContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the request-based overload above handles errors, so this older callback
            // returns early there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (networkAvailableContainer.getVisibility() != View.VISIBLE) {
                networkAvailableContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogPrinter.d("--------shouldOverrideUrlLoading------------>", request.getUrl().toString());
            // Below Oreo, the first page's own URL, or any URL before a page has started, is
            // loaded directly into this view and consumed; other URLs get the default handling.
            // From Oreo on, false lets the WebView load the URL itself.
            if (!VersionUtils.hasOreo()) {
                if (firstPageUrl == null || TextUtils.equals(firstPageUrl, request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
            return false;
        }
    }


    /**
     * Sets the toolbar from page titles, answers JS dialogs and drives the progress bar.
     */
    class H5WebChromeClient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogPrinter.d("H5InfoFragment","----------onReceivedTitle:"+title);
            // Guide pages keep the product name set by the observer, and titles that are plain
            // URLs are ignored.
            if (!isGuidePage() && !TextUtils.isEmpty(title) && !title.startsWith("https://") && !title.startsWith("http://")) {
                getToolbar().setTitle(title);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            LogPrinter.d("H5InfoFragment----------onJsPrompt>", message);
            // Cancels every prompt without showing a dialog, so the page's prompt() gets no value.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogPrinter.d("H5InfoFragment----------onJsAlert>", message);
            // Confirms every alert without showing it, so page script continues at once.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            LogPrinter.d("H5InfoFragment----------onJsConfirm>", message);
            // Confirm dialogs fall back to the default WebChromeClient handling.
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogPrinter.d("--------onProgressChanged-------->", String.valueOf(newProgress));
            progressBar.setProgress(newProgress);
            // Hides the bar only at 100; the reload button shows it again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Posts work to the UI thread before it touches the activity. With actionInfo set, connect and
     * activate modes route onward with the current arguments. Upload-log and offline-OTA modes
     * dispatch 10 or 11 and finish the activity. Other modes and a null actionInfo do nothing.
     */
    MessageListener  actionListener=new MessageListener() {
        @Override
        public void onEvent(int i, final Object o) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FCJSData fcjsData=(FCJSData)o;
                    if(actionInfo!=null){
                        if(actionInfo.userSelConnectionMode.equals("action_connect_device")||actionInfo.userSelConnectionMode.equals("action_active_device")){
                            ActivityNavigator.openRouteJump(getActivity(),actionInfo,getArguments());
                        }else if(actionInfo.userSelConnectionMode.equals("action_upload_log")){
                            ServiceHub.moduleHelper.dispatch(10,null);
                            getActivity().finish();
                        }else if(actionInfo.userSelConnectionMode.equals("action_offline_ota")){
                            ServiceHub.moduleHelper.dispatch(11,null);
                            getActivity().finish();
                        }
                    }

                }
            });
        }

        @Override
        public void onCleared() {

        }
    };

    /**
     * Consumes the back key only when the WebView has earlier history; otherwise false leaves it
     * to the host.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Needs more than one history entry in addition to canGoBack(), so a single-entry history
     * counts as nothing to go back to.
     */
    private boolean canGoBack() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        return webView.canGoBack() && webBackForwardList != null && webBackForwardList.getSize() > 1;
    }

    /**
     * fragment onbackpress
     */
    @Override
    public boolean onBackPressed() {
        // Same rule as onKeyDown; returning false lets the host activity handle the back press.
        if (canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The clear-all extra just finishes the activity. The retry extras replace actionInfo and url
     * from the new intent, relaunch with the same title and the whole new bundle, then finish this
     * activity so the new instance takes its place.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if(intent.hasExtra("extra_clear_all_activity")){
            LogPrinter.d("配网成功，清除所有的页面");
            getActivity().finish();
        }else if(intent.hasExtra("extra_again_connect_net")||intent.hasExtra("extra_replace_connect_net")){
            LogPrinter.d("配网失败，重试设备配网");
            Bundle bundle=intent.getExtras();
            actionInfo=(H5ActionInfo)bundle.getSerializable("extra_h5_action_info");
            url=bundle.getString("extra_h5_url","");
            H5InfoFragment.startFragment(getActivity(),url,title,actionInfo,bundle);
            getActivity().finish();
        }
    }
}
