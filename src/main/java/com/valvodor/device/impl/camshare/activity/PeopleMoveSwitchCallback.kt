/*
 * Handles the result of a request tied to sivPeopleMove on OscDetectionActivity; on error it hides
 * loading, inverts sivPeopleMove's selection and shows a retry toast.
 */
package com.valvodor.device.impl.camshare.activity

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.tuya.smart.sdk.api.IResultCallback

internal class PeopleMoveSwitchCallback(private val activity: OscDetectionActivity) : IResultCallback {
    override fun onError(code: String, error: String) {
        activity.hideLoading()
        // Roll back the switch since the change did not go through
        activity.binding.sivPeopleMove.isSelected = !activity.binding.sivPeopleMove.isSelected
        activity.showToast(activity.getString(R.string.operation_failed_please_retry))
    }

    /**
     * On success, neither the loading indicator nor the switch state is changed.
     */
    override fun onSuccess() {

    }
}
