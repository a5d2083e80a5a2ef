/*
 * Runs the forced hot-update path. When the local folder version differs from the plugin version,
 * start shows an update dialog and downloads only after the user confirms. Nothing reaches
 * HotUpdateManager.updateListener until updateSuccess resets the bundle and notifies it at once.
 * updateFail sets flow back so the next start prompts again.
 */
package com.valvodor.device.hotupdate.business

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.DeviceApp
import com.valvodor.device.hotupdate.HotUpdateManager
import com.valvodor.device.hotupdate.dialog.HotUpdateDialog
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_LOAD
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_UNPACK
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_NOT_DOWNLOAD

/**
 * 强制更新的实现
 */
class StrongImp(val configBean: PlugConfigBean, private var downloadBlock: () -> Unit) :
    BusinessTypeInterface {
    var flow = FLOW_NOT_DOWNLOAD
    override fun start() {
        val toUpdate = HotUpdateManager.updateListener!!
        when (flow) {
            FLOW_NOT_DOWNLOAD -> {
                if (configBean.getFolderVersion() == configBean.rnPluginVersion) {
                    flow = FLOW_IS_LOAD
                    toUpdate.invoke()
                } else {
                    // Type 2 selects the forced dialog layout. With no top activity, no dialog is
                    // shown and neither the download nor the listener runs.
                    HotUpdateDialog.showUpdateDialog(
                        ActivityUtils.getTopActivity(),
                        2,
                        configBean.des
                    ) {
                        downloadBlock.invoke()
                    }
                }
            }
            FLOW_IS_LOAD -> {
                toUpdate.invoke()
            }
            FLOW_IS_UNPACK -> {

            }
        }


    }

    override fun updateSuccess() {
        // 重新设置Bundle以生效
        HotUpdateUtils.resetBundler(configBean)
        flow = FLOW_IS_LOAD
        // Throws if HotUpdateManager.updateListener is null at this point.
        val toUpdate = HotUpdateManager.updateListener!!
        toUpdate.invoke()
    }


    //重新下载
    override fun updateFail(error: Throwable) {
        // The log and the toast both need a non-null message, so a failure without one only resets
        // flow.
        error.message?.let {
            Logger.e("HotUpdateManager${it}")
            TipUtil.showToast(DeviceApp.instance, R.string.rn_update_fail_toast)
        }
        flow = FLOW_NOT_DOWNLOAD
    }
}
