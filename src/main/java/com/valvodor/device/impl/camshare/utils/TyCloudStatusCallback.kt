/*
 * Reduces a cloud storage status query to one string for the optional callback: the key for status
 * 10010 or 10011, and an empty string for any other status or on error.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback

class TyCloudStatusCallback(private val callback: ((deviceId: String) -> Unit)?) :
    ITuyaResultCallback<CloudStatusBean> {

    override fun onSuccess(cloudStatusBean: CloudStatusBean) {
        // This flag is set on every successful query before the status is checked; onError leaves
        // it unchanged.
        TyCamManager.setChangeFourCamSelect(true)
        // 10010、10011 返回云存 key，其他状态返回空字符串
        when (cloudStatusBean.status) {
            10010, 10011 -> {
                callback?.invoke(cloudStatusBean.key)
            }
            else -> {
                callback?.invoke("")
            }

        }
    }

    override fun onError(errorCode: String, errorMessage: String) {
        callback?.invoke("")
    }

}
