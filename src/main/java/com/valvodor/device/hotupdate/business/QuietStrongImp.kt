/*
 * Strategy that applies a plugin update without prompting the user. When start finds the stored
 * folder version equal to the plugin version, it marks the plugin loaded and calls the listener;
 * otherwise it runs downloadBlock. The download result then comes back through updateSuccess,
 * which resets the bundle, marks it loaded and calls the listener, or through updateFail, which
 * returns flow to not-downloaded. The flow field carries the stage between these calls.
 */
package com.valvodor.device.hotupdate.business

import cn.valvodor.milebex.R

import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.util.TipUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.hotupdate.HotUpdateManager
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_LOAD
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_UNPACK
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_NOT_DOWNLOAD

/**
 * rn更新策略
 * 强制更静默更新
 */
class QuietStrongImp(
    val configBean: PlugConfigBean,
    private var downloadBlock: () -> Unit
) : BusinessTypeInterface {

    //当前进展
    var flow = FLOW_NOT_DOWNLOAD

    /**
     * HotUpdateManager.updateListener must be set first, because the !! throws otherwise; a flow
     * of FLOW_IS_UNPACK takes the empty else branch.
     */
    override fun start() {
        val updateListener = HotUpdateManager.updateListener!!
        when (flow) {
            FLOW_NOT_DOWNLOAD -> {
                if (configBean.getFolderVersion() == configBean.rnPluginVersion) {

                    //已下载，直接进行加载
                    flow = FLOW_IS_LOAD
                    updateListener()
                } else {
                    //未下载进行下载
                    downloadBlock()
                }
            }
            FLOW_IS_LOAD -> {
                updateListener()
            }
            else -> {
            }

        }
    }

    override fun updateSuccess(){
        //直接解压后加载新包
        HotUpdateUtils.resetBundler(configBean)
        flow = FLOW_IS_LOAD
        HotUpdateManager.updateListener!!.invoke()

    }

    /**
     * The log and toast appear only when the error has a message, but flow is reset either way, so
     * the next start downloads again.
     */
    override fun updateFail(error: Throwable){
        error.message?.also {
            Logger.e("HotUpdateManager" + it)
            TipUtil.showToast(DeviceApp.getInstance(), R.string.rn_update_fail_toast)
        }
        flow = FLOW_NOT_DOWNLOAD
    }

}
