/*
 * View holder for a camera card that draws it through CameraViewUtils with the name shown and
 * reports clicks outside edit mode. It keeps the last rendered item and registers with
 * CameraStatusManager while attached. It re-renders when a status update for that item's camera
 * arrives.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.milebex.databinding.HomeProCameraItemBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem

class HomeCameraDisplayVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
    HomeBaseViewHolder<HomeProCameraItemBinding, HomeCameraDisplayItem>(
        HomeProCameraItemBinding.inflate(layoutInflater, parent, false)
    ), CameraStatusChangedListener {

    private var cameraDisplayCache: HomeCameraDisplayItem? = null

    override fun onRender(data: HomeCameraDisplayItem) {
        CameraViewUtils.notifyCameraView(mBinding.cameraLayout,data,true)
        mBinding.root.onClick {
            if (!data.isEdit) {
                listener.onItemAction(data.layoutType, R.id.cameraLayout, data.cameraId)
            }
        }
        this.cameraDisplayCache = data
    }

    override fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onShow(holder)
        CameraStatusManager.addListener(this)
        // After registering, the cached camera is handed to the manager; before any render the
        // cache is null and nothing is added.
        this.cameraDisplayCache?.cameraId?.let {
            CameraStatusManager.addCameraDevice(it)
        }
    }

    override fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onHide(holder)
        CameraStatusManager.removeListener(this)
    }

    override fun onDeviceStatusChanged(deviceId: String, status: CameraStatus, cameraDisplayChild: CameraDisplayChild?) {
        this.cameraDisplayCache?.let {
            if (it.cameraId == deviceId){
                // The cached item is the one rendered from the adapter's list, so the new status
                // and snapshot are written into that list entry as well.
                it.statue = status
                it.displayChild = cameraDisplayChild
                onRender(it)
            }
        }
    }

}
