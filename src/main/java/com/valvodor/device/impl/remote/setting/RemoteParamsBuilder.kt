/*
 * Fills the clear-cache route extras with the parent hub MAC, the remote ID and the view model's
 * capacityNeed; parentHub and mRemoteItem must both be non-null.
 */
package com.valvodor.device.impl.remote.setting

import com.alibaba.android.arouter.facade.Postcard

class RemoteParamsBuilder(private val activity: MainRemoteSettingsActivity) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.extras.putString("deviceMac", activity.parentHub!!.deviceMac)
        postcard.extras.putString("remoteID", activity.mRemoteItem!!.remoteID)
        postcard.extras.putInt("capacityNeed", activity.mMoveRemoteVM.capacityNeed)
    }
}
