/*
 * On a loading timeout, closes the loading window and shows a failure toast for 1500 ms.
 */
package com.valvodor.device.impl.camshare.utils

import cn.valvodor.milebex.R
import com.valvodor.common.widget.CustomToast
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class InitLoadingTimeOutListener(private val activity: CamCommonShowActivity) : LoadingWindow.TimeOutListener {
    override fun onTimeOut() {
        // Posted to the main dispatcher so the view calls run on the UI thread, whichever thread
        // raised the timeout.
        MainScope().launch(Dispatchers.Main){
            activity.loading.dismiss()
            CustomToast.makeText(activity, R.string.scence_log_failed, 1500).show()
        }
    }

}
