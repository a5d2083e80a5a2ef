/*
 * Runs the silent hot-update path as a state machine over flow. start compares the local folder
 * version with the plugin version and either starts a download or goes straight to loading.
 * updateSuccess and updateFail only change the state, so a finished download takes effect on the
 * next start call, which resets the bundle and then notifies HotUpdateManager.updateListener.
 */
package com.valvodor.device.hotupdate.business

import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.device.hotupdate.HotUpdateManager
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_LOAD
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_UNPACK
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_NOT_DOWNLOAD

/**
 * 静默更新的实现
 */
class SilenceImp(val configBean: PlugConfigBean, private var downloadBlock: () -> Unit):
    BusinessTypeInterface {
    var flow = FLOW_NOT_DOWNLOAD

    override fun start() {
        // Throws if HotUpdateManager.updateListener has not been set before start is called.
        val toUpdate = HotUpdateManager.updateListener!!
        when (flow) {
            FLOW_NOT_DOWNLOAD -> {
                if (configBean.getFolderVersion() != configBean.rnPluginVersion){
                    downloadBlock.invoke()
                    // The listener is notified as soon as downloadBlock returns, without waiting
                    // for updateSuccess, and flow stays at FLOW_NOT_DOWNLOAD here.
                    toUpdate.invoke()
                }else{
                    // Silence(静默更新):需要判断本地版本和远程版本，远程版本进行静默下载更新
                    flow = FLOW_IS_LOAD
                    toUpdate.invoke()
                }
            }
            FLOW_IS_UNPACK -> {
                // 重新设置Bundle以生效
                HotUpdateUtils.resetBundler(configBean)
                flow = FLOW_IS_LOAD
                toUpdate.invoke()
            }
            FLOW_IS_LOAD -> {
                toUpdate.invoke()
            }
        }
    }


    //下载更新成功
    override fun updateSuccess() {
        flow = FLOW_IS_UNPACK
    }

    override fun updateFail(error: Throwable) {
        flow = FLOW_NOT_DOWNLOAD
        error.message?.let {
            Logger.e("SilenceImp updateFail message:$it")
        }
    }
}
