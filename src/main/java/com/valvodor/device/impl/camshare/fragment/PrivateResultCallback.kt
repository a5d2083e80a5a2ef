/*
 * Result callback for publishing the privacy-mode point. On success it may disconnect the selected
 * camera; on error it dismisses the loader and shows a failure toast after 500 ms.
 */
package com.valvodor.device.impl.camshare.fragment

import cn.valvodor.milebex.R

import com.valvodor.common.ext.showToast
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.tuya.smart.sdk.api.IResultCallback

import kotlin.jvm.internal.Ref

class PrivateResultCallback(private val camPrivateStatue: Ref.BooleanRef, private val fragment: ControlFragment) : IResultCallback {
    override fun onSuccess() {
        // This model drops the connection when privacy mode is turned on
        if (camPrivateStatue.element && TyCamManager.curSelectType == DeviceType.WoPanTiltCam3MP.code) {
            TyCamManager.disconnectCam(TyCamManager.getCurSelectCamId())
        }
    }
    override fun onError(code: String, error: String) {
        fragment.binding.ivPrivateBtn.postDelayed({
            fragment.curActivity?.loading?.dismiss()
            fragment.showToast(fragment.getString(R.string.scence_log_failed))
        }, 500)
    }
}
