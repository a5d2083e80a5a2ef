/*
 * Renders one camera card from a HomeCameraDisplayItem into a HomeCameraComponentBinding. The
 * single method first hides every optional view, optionally shows the device name and arrow, then
 * turns on only the views the item's status needs. A successful load shows either the privacy
 * image or the latest snapshot with its time. The device looked up from the camera id supplies the
 * name, the privacy flag and the picture loading.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.DateUtils
import com.valvodor.connector.abs.RunDataType
import com.valvodor.milebex.databinding.HomeCameraComponentBinding
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

object CameraViewUtils {

    /**
     * Every optional view is reset before the status branch, so a recycled binding never keeps
     * views left over from an earlier status.
     */
    fun notifyCameraView(mBinding: HomeCameraComponentBinding, data: HomeCameraDisplayItem, showName: Boolean = false) {
        mBinding.arrowImage.visibility = if (showName) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the name's space in the layout when no name is shown.
        mBinding.nameText.visibility = View.INVISIBLE
        mBinding.timeText.visibility = View.GONE
        mBinding.picImage.visibility = View.GONE
        mBinding.statusText.visibility = View.GONE
        mBinding.loadView.visibility = View.GONE
        mBinding.primaryImage.visibility = View.GONE
        val device = HomeTools.getDevice(data.cameraId)
        if (showName) {
            mBinding.nameText.visibility = View.VISIBLE
            mBinding.nameText.text = device.devName
            mBinding.arrowImage.visibility = View.VISIBLE
        }
        when (data.statue) {
            CameraStatus.LOADING -> {
                mBinding.loadView.visibility = View.VISIBLE
                mBinding.statusText.visibility = View.VISIBLE
                // Compound drawables stay on the TextView between calls, so the branches other
                // than OFF clear the offline icon that an earlier render may have set.
                mBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.statusText.text = resIdToString(R.string.net_requesting)
            }
            CameraStatus.LOAD_FAIL -> {
                mBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.statusText.visibility = View.VISIBLE
                mBinding.statusText.text = resIdToString(R.string.home_camera_loading_fail)
            }
            CameraStatus.OFF -> {
                mBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_camera_offline, 0, 0)
                mBinding.statusText.visibility = View.VISIBLE
                mBinding.statusText.text = resIdToString(R.string.home_camera_offline)
            }
            CameraStatus.NO_EVENT -> {
                mBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.statusText.visibility = View.VISIBLE
                mBinding.statusText.text = resIdToString(R.string.home_camera_not_event)
            }
            CameraStatus.LOAD_SUCCESS -> {
                // In privacy mode only primaryImage is shown, and the time and snapshot stay
                // hidden from the reset above.
                if (device.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)) {
                    mBinding.primaryImage.visibility = View.VISIBLE
                } else {
                    // The time and snapshot are shown and filled in only when a child snapshot is present.
                    data.displayChild?.let { camera->
                        mBinding.timeText.visibility = View.VISIBLE
                        mBinding.picImage.visibility = View.VISIBLE
                        mBinding.timeText.text = DateUtils.timeStampToYHM(camera.time.toString())
                        HomeTools.setCameraPic(mBinding.picImage, camera.picUrl, device)
                    }
                }
            }
        }
    }
}
