/*
 * Applies the start-calibration result to CurtainManualCaliActivity: on success it stores the
 * returned side flag and starts calibration, and on error it shows a toast and closes the
 * activity.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.net.wrapper.Status

internal class CurtainManualCaliStartCmdCallback(
    private val activity: CurtainManualCaliActivity
) : (Resource<Boolean>) -> Unit {

    /**
     * Any status other than SUCCESS or ERROR changes nothing; on SUCCESS, data must be non-null or
     * the !! throws.
     */
    override fun invoke(resource: Resource<Boolean>) {
        if (resource.status == Status.SUCCESS) {
            val isLeft = resource.data!!
            // For a single curtain, mCurCaliIndex becomes 0 when mCaliDirection[0] is 1 and 1 for
            // any other value, e.g. 0 gives 1.
            if (activity.mIsSingleCurtain) {
                activity.tinyAdjustLeftOpen = isLeft
                // 当前需要调试的左边还是右边
                activity.mCurCaliIndex = if (activity.mCaliDirection[0] == 1) 0 else 1
                // 开始校准流程
                activity.setCalibrateIndex()
            } else {
                activity.mIsMasterLeft = isLeft
                Logger.e("------>主设备在左边" + activity.mIsMasterLeft)
                activity.initGroupStatus()

                activity.setCalibrateIndex()
            }
        }

        if (resource.status == Status.ERROR) {
            activity.showToast(R.string.operation_failed_please_retry)
            activity.finish()
        }
    }
}
