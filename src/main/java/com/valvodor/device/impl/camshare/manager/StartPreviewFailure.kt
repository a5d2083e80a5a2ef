package com.valvodor.device.impl.camshare.manager

import android.content.Context

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.CamConstants

internal class StartPreviewFailure(private val context: Context,private val cameraId: String) :
    (StartPreviewCallback) -> Unit {
    override fun invoke(receiver: StartPreviewCallback) {
        ((context) as CamCommonShowActivity).loading.dismiss()
        // The flag is the inverse of StartPreviewSuccess's. playStatus and the button are left
        // unchanged, so only listeners see the failure.
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").setValue(CamUpdateType(CamConstants.UPDATE_PLAY_PAUSE, true, cameraId))
        DeviceApp.instance.getString(R.string.operation_failed_please_retry).showToast()

    }
}
