/*
 * Strategy that updates in the background and shows a one-time delayed dialog after the new
 * version is in place. A download success only moves flow to FLOW_IS_UNPACK. The next start then
 * resets the bundle, shows the dialog, marks the plugin loaded and calls the listener. A download
 * failure returns flow to not-downloaded.
 */
package com.valvodor.device.hotupdate.business

import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.hotupdate.HotUpdateManager
import com.valvodor.device.hotupdate.dialog.HotUpdateDialog
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_LOAD
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_IS_UNPACK
import com.valvodor.device.hotupdate.business.BusinessTypeInterface.Companion.FLOW_NOT_DOWNLOAD

/**
 * rn更新策略
 *  静默更新（延迟提示）
 *  如果是本次最新版本，使用弹窗提示用户
 *  如果未下载最新版本，后台更新并且更新完毕后使用弹出提示
 */
class SilenceDelayImp(
    val configBean:PlugConfigBean,
    private var downloadBlock: () -> Unit
): BusinessTypeInterface {

    //当前进展
    var flow = FLOW_NOT_DOWNLOAD
    override fun start() {
        val updateListener = HotUpdateManager.updateListener!!
        when(flow){
            FLOW_NOT_DOWNLOAD->{
                // A matching folder version means the files are already present, so only the
                // prompt and the load remain.
                if (configBean.getFolderVersion() == configBean.rnPluginVersion ){
                    //已下载，手动提示更新
                    showUpdateDialog()
                    flow = FLOW_IS_LOAD
                    updateListener()
                }else{
                    //未下载进行下载
                    downloadBlock()
                    // The listener runs right after downloadBlock returns, not after the download
                    // result arrives.
                    updateListener()
                }
            }
            FLOW_IS_UNPACK ->{
                //解压
                HotUpdateUtils.resetBundler(configBean)
                //解压后延迟提示加载新包
                showUpdateDialog()
                flow = FLOW_IS_LOAD
                updateListener()
            }
            FLOW_IS_LOAD->{
                updateListener()
            }
        }
    }

    fun showUpdateDialog(){
        // The shown flag is keyed by typeName and version, but it is saved only after the 500 ms
        // delay. Calls made before then still pass this check.
        if(!HotUpdateUtils.delayDialogIsShow(configBean.typeName,configBean.rnPluginVersion)){
            MainScope().launch {
                delay(500)
                HotUpdateDialog.showUpdateDialog(
                    ActivityUtils.getTopActivity(),
                    1,
                    configBean.des
                ){}

                HotUpdateUtils.saveDelayDialogIsShow(configBean.typeName,configBean.rnPluginVersion)
            }
        }
    }



    /**
     * Only the stage changes here; unpacking waits for the next start.
     */
    override fun updateSuccess(){
        flow = FLOW_IS_UNPACK
    }

    /**
     * The error is ignored; the next start will try the download again.
     */
    override fun updateFail(error: Throwable){
        flow = FLOW_NOT_DOWNLOAD
    }


}
