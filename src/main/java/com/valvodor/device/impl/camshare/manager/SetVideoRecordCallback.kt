/*
 * Handles the camera SDK's answer to a video-record request. On success it switches to the UI
 * thread, closes the host activity's loading dialog, steps the shared TyCamManager.curCamStatus,
 * shows a saved toast, passes the finished file to AlbumScannerUtil, and posts a CamUpdateType on
 * the LIVEDATA_CAM_UPDATE bus. A failure is handed to SetVideoRecordOnFailure on the UI thread.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class SetVideoRecordCallback(private val context: Context, private val cameraId: String, private val ivVideoBtn: View) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        ktxRunOnUi {
            (context as CamCommonShowActivity).loading.dismiss()
            // A status of 4 drops to 1, and any other value becomes 0.
            if (TyCamManager.curCamStatus == 4) {
                TyCamManager.curCamStatus = 1
            } else {
                TyCamManager.curCamStatus = 0
            }
            showToast(getString(R.string.cam_save_success))
            //刷新相册
            var videoPath = if (AlbumScannerUtil.isNewApi()) CamConstants.tyCamVideoPathNew + cameraId else CamConstants.tyCamVideoPathOld + cameraId
            // TyCamManager.curVideoFileName must already hold the recorded file's name when this
            // callback fires, or the path will not point at the new clip.
            videoPath = "$videoPath/${TyCamManager.curVideoFileName}"
            AlbumScannerUtil(context).notifyAlbum(videoPath, "video/mp4", true)

            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(5, false)
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // ivVideoBtn is used only on this failure path.
        ktxRunOnUi(SetVideoRecordOnFailure(context, ivVideoBtn))
    }
}
