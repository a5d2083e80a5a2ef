/*
 * Completion callback for a first step: on success it sends intValue 121 through the action held
 * in the shared Ref, chaining FanControlDelayClearResultCallback; on failure it shows an error
 * toast.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.service.IAction
import kotlin.jvm.internal.Ref

internal class FanControlDelayClearCallback(private val action: Ref.ObjectRef<IAction>,
                                            private val activity: FanControlActivity) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            action.element?.invoke(intValue = 121,
                    listener = FanControlDelayClearResultCallback(activity))
        } else {
            TipUtil.showToast(activity, "setCommonTimeAndStone error")
        }
    }
}
