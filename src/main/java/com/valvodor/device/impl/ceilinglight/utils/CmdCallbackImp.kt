/*
 * Callback for command results: success receives the current bean, and failure receives both the
 * up bean and the current bean.
 */
package com.valvodor.device.impl.ceilinglight.utils

import com.valvodor.device.impl.ceilinglight.bean.CeilingBean

interface CmdCallbackImp {

    fun onSuccess(currBean: CeilingBean)

    fun onFailure(upBean: CeilingBean, currBean: CeilingBean)
}
