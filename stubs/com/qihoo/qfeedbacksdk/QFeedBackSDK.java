// Stand-in for the vendor feedback SDK com.qihoo.qfeedbacksdk (not served; its form and server are
// not rebuilt): logs the feedback requested, with its attached paths, and opens nothing.
package com.qihoo.qfeedbacksdk;

import android.app.Activity;
import android.util.Log;

public class QFeedBackSDK {
    private static final QFeedBackSDK INSTANCE = new QFeedBackSDK();

    public static QFeedBackSDK getInstance() {
        return INSTANCE;
    }

    public void startFeedBackWithActivity(Activity activity, QFeedBackParam param) {
        Log.i("QFeedBackSDK", "feedback requested: " + param.content + ", files " + param.logPathItems);
    }
}
