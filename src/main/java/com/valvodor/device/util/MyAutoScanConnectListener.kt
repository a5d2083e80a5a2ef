/*
 * Handles the fast-connect SDK's auto-scan callbacks. Start, errors and bind-page closing are only
 * logged, and pop windows are refused. A finished connection shows the binding view, then the
 * success view.
 */
package com.valvodor.device.util

import android.os.Handler

import com.q360.common.module.api.bean.TokenInfo
import com.q360.common.module.services.IBindPage
import com.q360.fastconnect.api.bean.PopWindowType
import com.q360.fastconnect.api.interfaces.AutoScanConnectListener
import com.valvodor.common.logger.Logger

class MyAutoScanConnectListener : AutoScanConnectListener {

    override fun deviceConnectStart() {
        Logger.d("开始联网")
    }

    override fun deviceConnectError(errCode: Int, msg: String) {
        Logger.d(String.format("配网错误 errCode:%d,msg:%s", errCode, msg))
    }

    override fun bindPageFinished(pageState: Int) {
        Logger.d(String.format("配网页面关闭 pageState:%d", pageState))
    }

    override fun getPopWindowType(): PopWindowType {
        return PopWindowType.NOT_ALLOW
    }

    override fun deviceConnectDone(token: TokenInfo, proxy: IBindPage) {
        proxy.onShowBindingView()
        // Handler() uses the calling thread's Looper, and the success view follows after a fixed
        // 2000 ms.
        Handler().postDelayed({
            proxy.onShowBindSuccessView()
        }, 2000)
    }
}
