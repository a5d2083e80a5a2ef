/*
 * Continues the privacy-mode switch. Once the preceding camera operation succeeds, it publishes DP
 * 105 with the requested value to the selected camera and attaches the result and update
 * callbacks. A failure instead dismisses the loader and toasts after 500 ms.
 */
package com.valvodor.device.impl.camshare.fragment

import cn.valvodor.milebex.R

import com.valvodor.common.ext.showToast
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlin.jvm.internal.Ref

class PrivateOperationCallback(private val camPrivateStatue: Ref.BooleanRef, private val fragment: ControlFragment) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        // The same BooleanRef is passed to both callbacks, so each reads the value that was
        // requested.
        TyCamManager.curCamPublishCommand(TyCamManager.getCurSelectCamId(), "105", camPrivateStatue.element, PrivateResultCallback(camPrivateStatue, fragment), PrivateDpCallback(fragment, camPrivateStatue))
    }
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        fragment.binding.ivPrivateBtn.postDelayed({
            fragment.curActivity?.loading?.dismiss()
            fragment.showToast(fragment.getString(R.string.scence_log_failed))
        }, 500)
    }
}
