/*
 * Handles the reply to a move command. On success it tells the activity which way it moved and
 * then reads move status; on error it shows a toast. Other statuses are ignored.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import android.util.Log
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.net.wrapper.Status

internal class SendCmdMovingResultHandler(
    private val isMovingLeft: Boolean,
    private val activity: CurtainManualCaliActivity
) : (Resource<Boolean>) -> Unit {

    override fun invoke(result: Resource<Boolean>) {
        // 只有收到成功的回执才可以允许后续操作
        if (result.status == Status.SUCCESS) {
            val isLeft: Boolean? = result.data
            val msg: String? = result.message
            Log.e("设备移动", "==================isLeft=$isLeft")
            // Direction comes from the constructor flag, not from result.data, which is only
            // logged.
            if (isMovingLeft) {
                activity.onMovingLeft()
            } else {
                activity.onMovingRight()
            }

            activity.readMoveStatus()
        }
        if (result.status == Status.ERROR) {
            val msg: String? = result.message
            val code = result.code
            val data = result.data
            // Code 6 gets its own message; a null or any other code gets the generic retry toast.
            if (code != null && code == 6) {
                showToast(
                    activity,
                    resIdToString(R.string.log_result_164)
                )
            } else {
                showToast(
                    activity,
                    R.string.operation_failed_please_retry
                )
            }
        }
    }
}
