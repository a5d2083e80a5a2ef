/*
 * Sends ceiling-light settings as JSON to one shared device and remembers the last setting that
 * device accepted. The device and callback are global fields that callers must set before calling
 * sendCmd. oldBean starts at brightness 50 and cw 4600 and is replaced only after a successful
 * send, so onFailure receives both the last accepted state and the rejected one.
 */
package com.valvodor.device.impl.ceilinglight.utils

import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.gson
import com.valvodor.device.impl.ceilinglight.action.CeilingControlAction
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice

object CeilingCmdEngine {
    var callback: CmdCallbackImp? = null

    var ceilingDevice: WoCeilingDevice? = null

    //上一次的ceiling
    var oldBean: CeilingBean = CeilingBean(brightness = 50, cw = 4600)

    fun sendCmd(ceilingBean: CeilingBean,showLoad: Boolean = false,showPreview: Boolean = false) {
        // The dialog appears only when showLoad is set and ActivityManager reports a top activity.
        val loadDialog = if(showLoad && ActivityManager.getTop() != null) TipUtil.showLoading(ActivityManager.getTop()!!) else null
        // Throws if ceilingDevice is unset or has no CeilingControlAction.
        ceilingDevice!!.getAction(CeilingControlAction::class.java)!!.invoke(stringValue = gson.toJson(ceilingBean)) { success, _ ->
            loadDialog?.dismiss()
            if (success) {
                oldBean = ceilingBean.copy()
                callback?.onSuccess(ceilingBean)
                // Toasts need showPreview and a top activity, but the callback runs in either
                // case.
                if(ActivityManager.getTop() != null && showPreview){
                    TipUtil.showToast(ActivityManager.getTop()!!, R.string.ceiling_light_operation_success)
                }
            } else {
                if(ActivityManager.getTop() != null && showPreview){
                    TipUtil.showToast(ActivityManager.getTop()!!, R.string.operation_failed_please_retry)
                }
                callback?.onFailure(oldBean,ceilingBean)
            }
        }
    }


    /**
     * Returns the object itself, so every caller shares the same device, callback and oldBean.
     */
    fun getInstance(): CeilingCmdEngine {
        return this
    }
}
