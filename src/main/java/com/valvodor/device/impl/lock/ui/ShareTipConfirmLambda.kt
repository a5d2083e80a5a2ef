/*
 * On confirm, sets the current user id to true in the share record map and saves it under
 * LOCK_FAMILY_SHARE_TIP. It then runs the base initData, then the activity's own view and data
 * setup, in that order.
 */
package com.valvodor.device.impl.lock.ui

import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil

import kotlin.jvm.internal.Ref

internal class ShareTipConfirmLambda(
    private val shareRecord: Ref.ObjectRef<HashMap<String?, Boolean?>?>,
    private val activity: LockControlActivity,
    // Runs the base class initData of the activity
    private val superInitData: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (this.shareRecord.element == null) {
            this.shareRecord.element = HashMap()
        }
        this.shareRecord.element!![UserUtil.getUserId()] = true
        SpAccessor.put("LOCK_FAMILY_SHARE_TIP", this.shareRecord.element)
        this.superInitData()
        this.activity.initViewAndData()
    }
}
