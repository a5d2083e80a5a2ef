/*
 * Runs on the UI thread after a failed stop-and-save of a local recording, which
 * TyCamManager.setVideoRecord requests after showing the loading dialog. It dismisses that dialog,
 * rolls curCamStatus back, shows a toast and posts a video update so listeners leave the recording
 * state.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.tuya.smart.activator.ui.kit.utils.getString

/**
 * Saving the recording failed: status 4 returns to 1 and any other status to 0, the button stays
 * selected and event type 5 carries false.
 */
internal class SetVideoRecordOnFailure(
    private val context: Context,
    private val ivVideoBtn: View
) : (SetVideoRecordCallback) -> Unit {
    /**
     * The context must be a CamCommonShowActivity: the cast throws before any status change
     * otherwise.
     */
    override fun invoke(receiver: SetVideoRecordCallback) {
        (context as CamCommonShowActivity).loading.dismiss()
        // Example using TyCamManager's codes: from 4 (talk and record) only the recording part is
        // dropped, leaving 1 (talk). From 2 (record) the status drops to 0.
        if (TyCamManager.curCamStatus == 4) {
            TyCamManager.curCamStatus = 1
        } else {
            TyCamManager.curCamStatus = 0
        }
        getString(R.string.cam_save_pic).showToast()
        ivVideoBtn.isSelected = true
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").setValue(CamUpdateType(5, false))
    }
}
