package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.tuya.smart.activator.ui.kit.utils.getString

internal class StopRecordFailure(
    private val context: Context,
    private val ivVideoBtn: View
) :
    (StopRecordCallback) -> Unit {
    /**
     * Status 4 returns to 1, the reverse of StartRecordSuccess for that case. Every other status,
     * including 2, becomes 0.
     */
    override fun invoke(receiver: StopRecordCallback) {
        ((context) as CamCommonShowActivity).loading.dismiss()
        // Status 4 falls back to 1, any other status falls back to 0
        if (TyCamManager.curCamStatus == 4) {
            TyCamManager.curCamStatus = 1
        } else {
            TyCamManager.curCamStatus = 0
        }
        getString(R.string.cam_save_pic).showToast()
        // The button stays selected and event 5 carries false. StartRecordFailure instead clears
        // the selection and sends nothing.
        ivVideoBtn.isSelected = true
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(CamConstants.UPDATE_VIDEO, false))
    }
}
