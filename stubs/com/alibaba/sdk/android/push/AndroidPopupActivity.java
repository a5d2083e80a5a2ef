// Stand-in for the Aliyun push SDK (not served): AndroidPopupActivity — the screen a tapped push notice opens; the push service hands it the notice, and there is no push service here, so it never calls onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
