/*
 * Renders a home camera block of one to four camera tiles. Each render throws away the previous
 * grid, inflates the grid matching the camera count and keeps the tile bindings in four ordered
 * slots. The holder registers with CameraStatusManager and sends each device's status updates to
 * the tile at that device's position in the item. Taps toggle selection in edit mode; otherwise
 * they pass the tapped device id to the listener.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.onClick
import com.valvodor.milebex.databinding.CameraFourItemBinding
import com.valvodor.milebex.databinding.CameraOneItemBinding
import com.valvodor.milebex.databinding.CameraThreeItemBinding
import com.valvodor.milebex.databinding.CameraTwoItemBinding
import com.valvodor.milebex.databinding.HomeCameraComponentBinding
import com.valvodor.milebex.databinding.HomeProCameraBlockBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCameraItem
import com.valvodor.milebex.index.ui.homepro.camera.CameraDisplayChild
import com.valvodor.milebex.index.ui.homepro.camera.CameraStatus
import com.valvodor.milebex.index.ui.homepro.camera.CameraStatusChangedListener
import com.valvodor.milebex.index.ui.homepro.camera.CameraStatusManager
import com.valvodor.milebex.index.ui.homepro.camera.CameraViewUtils
import com.valvodor.milebex.index.ui.homepro.camera.HomeCameraDisplayItem
import com.tuya.ota.R

class HomeCameraViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    HomeBaseViewHolder<HomeProCameraBlockBinding, HomeViewCameraItem>(
        HomeProCameraBlockBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    ),
    CameraStatusChangedListener {

    /**
     * Slots follow camera-list order, and slots beyond the current camera count stay null, so
     * click setup and status routing skip them.
     */
    private var cameraBind1: HomeCameraComponentBinding? = null
    private var cameraBind2: HomeCameraComponentBinding? = null
    private var cameraBind3: HomeCameraComponentBinding? = null
    private var cameraBind4: HomeCameraComponentBinding? = null

    /**
     * Status callbacks find device positions in this item and do nothing before the first render.
     */
    private var cameraDisplayCache: HomeViewCameraItem? = null

    override fun onRender(data: HomeViewCameraItem) {
        // A recycled holder may hold a different camera count, so the old grid is removed and
        // every slot reset before inflating again.
        mBinding.containerView.removeAllViews()
        cameraBind1 = null
        cameraBind2 = null
        cameraBind3 = null
        cameraBind4 = null
        this.cameraDisplayCache = data
        // Counts 1 to 3 get their own grid; any other count, including 0 or more than four, uses
        // the four-tile grid.
        val mViewBinding = when (data.cameras.size) {
            1 -> CameraOneItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                mBinding.containerView,
                false
            ).also {
                cameraBind1 = it.cameraView
            }
            2 -> CameraTwoItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                mBinding.containerView,
                false
            ).also {
                cameraBind1 = it.lCameraView
                cameraBind2 = it.rCameraView
            }
            3 -> CameraThreeItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                mBinding.containerView,
                false
            ).also {
                cameraBind1 = it.lCameraView
                cameraBind2 = it.rtCameraView
                cameraBind3 = it.rbCameraView
            }
            else -> CameraFourItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                mBinding.containerView,
                false
            ).also {
                cameraBind1 = it.ltCameraView
                cameraBind2 = it.rtCameraView
                cameraBind3 = it.lbCameraView
                cameraBind4 = it.rbCameraView
            }
        }
        (mBinding.containerView).setBorderWidth(if (data.isCheck) resIdToDimens(R.dimen.dp_2).toInt() else 0)
        // The grid was inflated with attachToParent false, so it is added to the container here.
        mBinding.containerView.addView(mViewBinding.root)

        // Registering before the devices are added lets any status reported during that step reach
        // this holder.
        CameraStatusManager.addListener(this)
        data.cameras.forEach { deviceId ->
            CameraStatusManager.addCameraDevice(deviceId)
        }

        // Each tile passes its own position, which onViewClick uses to pick the device id.
        cameraBind1?.root?.onClick {
            onViewClick(0)
        }
        cameraBind2?.root?.onClick {
            onViewClick(1)
        }
        cameraBind3?.root?.onClick {
            onViewClick(2)
        }
        cameraBind4?.root?.onClick {
            onViewClick(3)
        }

        // No extra action is given, so only the base owner check and edit-mode entry run, and null
        // roots are ignored.
        setOnLongClickListener(cameraBind1?.root)
        setOnLongClickListener(cameraBind2?.root)
        setOnLongClickListener(cameraBind3?.root)
        setOnLongClickListener(cameraBind4?.root)
    }

    /**
     * In edit mode, a tap on any tile toggles selection of the whole block. Otherwise the listener
     * gets the layout type, the first tile's camera layout id and the device at that index, e.g.
     * index 2 in a three-camera item sends cameras[2]. An index with no camera returns without
     * calling it.
     */
    private fun onViewClick(index: Int) {
        if (data.isEdit) {
            data.isCheck = !data.isCheck
            onEditAction(data.isCheck, data)
        } else {
            listener.onItemAction(data.layoutType, cameraBind1!!.cameraLayout.id, data.cameras.getOrNull(index) ?: return)
        }
    }

    /**
     * Devices not in the cached item give index -1, so no tile is updated.
     */
    override fun onDeviceStatusChanged(deviceId: String, status: CameraStatus, cameraDisplayChild: CameraDisplayChild?) {
        this.cameraDisplayCache?.let { cameraDisplayViewItem ->
            val indexBind = getIndexBind(cameraDisplayViewItem.cameras.indexOf(deviceId))
            indexBind?.let {
                // Until the item has finished loading, the tile shows LOADING whatever status the
                // manager reports.
                val realStatus = if (cameraDisplayViewItem.loadState != HomeViewBaseItem.LoadStatus.LOAD_FINISH) {
                    CameraStatus.LOADING
                } else {
                    status
                }
                CameraViewUtils.notifyCameraView(indexBind, HomeCameraDisplayItem(deviceId, realStatus, cameraDisplayChild))
            }
        }
    }

    /**
     * -1 (a camera not in this item) maps to no tile; 0 to 2 map to the first three tiles; any
     * other index maps to the fourth.
     */
    private fun getIndexBind(index: Int): HomeCameraComponentBinding? {
        return when (index) {
            -1 -> null
            0 -> cameraBind1
            1 -> cameraBind2
            2 -> cameraBind3
            else -> cameraBind4
        }
    }

    /**
     * Compared with the adapter's dragging module to decide whether render dims this block.
     */
    override fun getModuleIdentify(): String = "11"
}
