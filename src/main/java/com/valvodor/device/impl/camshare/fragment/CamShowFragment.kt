/*
 * A fragment that shows one page of camera previews, either as a grid of four small camera views
 * or as one big view, chosen by the isFourMode flag given to the secondary constructor. In grid
 * mode, entries of the shared camIdFourBean list are placed by their index field: index / 4 picks
 * the page and index % 4 picks the slot. Each slot's callbacks send add picks to updateAddCam and
 * delete requests to a confirmation sheet. Both paths edit the list, push it through
 * DeviceViewModel.updateCamList, and save it with ShareCamUtil once the server accepts it.
 * Playback is started and stopped from onEnter, onLeave and setUserVisibleHint, gated by the
 * shared TyCamManager.stopPlayCam flag, and all views are released in onDestroyView.
 */
package com.valvodor.device.impl.camshare.fragment

import android.view.View
import androidx.lifecycle.ViewModelProviders
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.CamFourShowItemBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.bean.ChooseCamBean
import com.valvodor.device.impl.camshare.manager.AddCamManager
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamSmallShowView
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.remote.bean.EventBusMessage
import org.greenrobot.eventbus.EventBus
import org.webrtc.SurfaceViewRenderer

/**
 * 四宫格相机视图
 */
class CamShowFragment() : BaseFragment<CamFourShowItemBinding>() {
    val TAG = CamShowFragment::class.simpleName
    private var deviceViewModel: DeviceViewModel? = null
    /**
     * Written only by startSmallCamShow: true when none of the four slots on this page holds a
     * camera id after playback starts.
     */
    var curPageEmpty = true
    /**
     * Camera list shared across pages and edited in place by add and delete; a fragment built
     * through the no-arg constructor keeps it null, so the grid starts with no ids assigned.
     */
    private var camIdFourBean: CamIdFourBean? = null
    /**
     * In grid mode the page number matched against index / 4; in big mode the position in
     * cameraIDList whose device is shown.
     */
    var curIndex = 0
    /**
     * Assigned only when a delete is confirmed, and dismissed when the server result for that
     * delete arrives.
     */
    lateinit var loading: LoadingWindow
    var isFourMode=false
    /**
     * The three values set here decide which layout setup builds and which entries it reads.
     */
    constructor (camIdFourBean: CamIdFourBean, index: Int, isFourMode: Boolean) : this() {
        this.camIdFourBean = camIdFourBean
        this.curIndex = index
        this.isFourMode=isFourMode
    }


    /**
     * The layout is built first, then the view model is taken from the activity scope, so
     * fragments in the same activity share one DeviceViewModel; the add and delete callbacks reach
     * it only later, on user action.
     */
    override fun setup() {
        if (isFourMode) {
            initSmallCam()
        } else {
            initBigCam()
        }
        deviceViewModel = ViewModelProviders.of(requireActivity()).get(DeviceViewModel::class.java)
    }

    private fun initSmallCam() {
        if (null != camIdFourBean) {
            camIdFourBean!!.cameraIDList?.forEach {
                // Only entries of this page are used; for example index 6 gives page 1 and slot 6
                // % 4 = 2, which is vSmallCamera3, and on page 0 that entry is skipped.
                if (it.index / 4 == curIndex) {
                    if (it.index % 4 == 0) {
                        binding.vSmallCamera1.curCameraId = it.deviceID
                    } else if (it.index % 4 == 1) {
                        binding.vSmallCamera2.curCameraId = it.deviceID
                    } else if (it.index % 4 == 2) {
                        binding.vSmallCamera3.curCameraId = it.deviceID
                    } else if (it.index % 4 == 3) {
                        binding.vSmallCamera4.curCameraId = it.deviceID
                    }
                }
            }
        }
        // All four slots are shown whether or not an id was assigned to them above.
        binding.vSmallCamera1.visibility = View.VISIBLE
        binding.vSmallCamera2.visibility = View.VISIBLE
        binding.vSmallCamera3.visibility = View.VISIBLE
        binding.vSmallCamera4.visibility = View.VISIBLE
        // The four callbacks differ only in the slot number 0 to 3 they pass on, which must match
        // the view's position because updateAddCam and deleteSmallCam map it back to a view.
        binding.vSmallCamera1.setAddCameraCallBack(object : CamSmallShowView.DealCameraCallBack {
            override fun addCamera() {
                // context!! throws if the fragment is no longer attached when the slot asks to add
                // a camera.
                AddCamManager.getInstance(context!!)
                    .showCamList(curIndex, object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 0)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId,0)
            }
        })
        binding.vSmallCamera2.setAddCameraCallBack(object : CamSmallShowView.DealCameraCallBack {
            override fun addCamera() {
                AddCamManager.getInstance(context!!)
                    .showCamList(curIndex, object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 1)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId,1)
            }
        })
        binding.vSmallCamera3.setAddCameraCallBack(object : CamSmallShowView.DealCameraCallBack {
            override fun addCamera() {
                AddCamManager.getInstance(context!!)
                    .showCamList(curIndex, object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 2)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId,2)
            }
        })
        binding.vSmallCamera4.setAddCameraCallBack(object : CamSmallShowView.DealCameraCallBack {
            override fun addCamera() {
                AddCamManager.getInstance(context!!)
                    .showCamList(curIndex, object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 3)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId,3)
            }
        })
    }


    /**
     * Asks for confirmation, then removes the camera from the shared list, uploads the list and
     * clears the slot only after the server accepts the change.
     */
    private fun deleteSmallCam(cameraId: String,index:Int) {
        val curDevice=ShareCamUtil.getCurDevice(cameraId)
        // The device lookup can return null, in which case a null name is formatted into the
        // title.
        val content = getString(R.string.cam_move_four_tip, curDevice?.devName)
        val bottomListSheet = QMUIBottomSheet.BottomListSheetBuilder(activity, true)
            .setTitle(content)
            .setAddCancelBtn(true)
            .setGravityCenter(true)
            .setNeedRightMark(false)
            .addItem(DeviceApp.getInstance().getString(R.string.dialog_yes))
            .setCancelText(DeviceApp.getInstance().getString(R.string.str_cancel))
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                // Shown right after the sheet closes; the !! throws if the fragment has no
                // activity at that point.
                loading =activity?.let { TipUtil.showLoading(it) }!!
                // Ids are compared after simplifyMac on both sides, so differently formatted ids
                // of one device still match; only the first match is removed and kept for a
                // possible rollback.
                val removed = camIdFourBean?.cameraIDList?.find {
                    DeviceController.simplifyMac(it.deviceID,false)==DeviceController.simplifyMac(cameraId,false)
                }?.also {
                    camIdFourBean?.cameraIDList?.remove(it)

                }
                val cameraIdList = camIdFourBean?.cameraIDList
                // The list is re-sorted by index so it stays ascending before upload.
                if (cameraIdList != null && cameraIdList.size > 1) {
                    cameraIdList.sortBy { it.index }
                }

                camIdFourBean?.groupID = FamilyManager.getCurFamilyId()
                // Posted before the server request, so listeners hear of the change even if the
                // request later fails.
                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                    .setValue(CamUpdateType(18, true))
                // Observed with the fragment as lifecycle owner, so the result is handled only
                // while the fragment is active.
                deviceViewModel?.updateCamList(camIdFourBean!!)?.observe(this@CamShowFragment) {
                    loading.dismiss()
                    // On success the list is saved locally, and only the slot the sheet was opened
                    // from is stopped and emptied.
                    if (it as Boolean) {
                        ShareCamUtil.saveCamFourList(camIdFourBean!!)
                        Logger.d(TAG,"删除四宫格列表到服务器成功")
                        if (index==0) {
                            binding.vSmallCamera1.stopCameraShow(5)
                            binding.vSmallCamera1.curCameraId = ""
                        }else if (index==1){
                            binding.vSmallCamera2.stopCameraShow(5)
                            binding.vSmallCamera2.curCameraId = ""
                        }else if (index==2){
                            binding.vSmallCamera3.stopCameraShow(5)
                            binding.vSmallCamera3.curCameraId = ""
                        }else if (index==3){
                            binding.vSmallCamera4.stopCameraShow(5)
                            binding.vSmallCamera4.curCameraId = ""
                        }
                    } else {
                        Logger.d(TAG,"删除四宫格列表到服务器失败")
                        // On failure the removed entry is put back and the list re-sorted,
                        // restoring its earlier order; the slot keeps showing the camera.
                        removed?.let { camIdFourBean?.cameraIDList?.add(it) }
                        camIdFourBean?.cameraIDList?.sortBy { c -> c.index }
                        showToast(this@CamShowFragment,getString(R.string.operation_failed_please_retry))
                    }
                }
            }
            .build()
        // This reads the global TyCamManager flag, not this fragment's isFourMode; only then are
        // the window helpers applied around show.
        if (TyCamManager.isFourMode) {
            StatusBarUtil.focusNotAle(bottomListSheet.window)
            StatusBarUtil.hideNavigationBar(bottomListSheet.window)
            bottomListSheet.show()
            StatusBarUtil.clearFocusNotAle(bottomListSheet.window)
        } else {
            bottomListSheet.show()
        }
    }


    /**
     * Hides the grid and shows one camera, taken by list position: curIndex 2 shows the third
     * entry, whatever its index field holds.
     */
    private fun initBigCam() {
        binding.vSmallCamera1.visibility = View.GONE
        binding.vSmallCamera2.visibility = View.GONE
        binding.vSmallCamera3.visibility = View.GONE
        binding.vSmallCamera4.visibility = View.GONE
        binding.vBigCamera.visibility = View.VISIBLE
        if (null != camIdFourBean) {
            binding.vBigCamera.setCurCameraId(
                camIdFourBean!!.cameraIDList.get(curIndex).deviceID)
        }
    }

    /**
     * Starts all four slots, then makes the first non-empty slot the selected camera unless a
     * one-shot flag says the selection was already changed.
     */
    fun startSmallCamShow() {
        binding.vSmallCamera1.startCameraShow()
        binding.vSmallCamera2.startCameraShow()
        binding.vSmallCamera3.startCameraShow()
        binding.vSmallCamera4.startCameraShow()
        if (TyCamManager.changeFourCamSelect) {
            // The flag is cleared here, so it skips the selection pass exactly once.
            TyCamManager.changeFourCamSelect = false
            return
        }
        // Slots are checked from 4 down to 1 and each match overwrites camId, so the lowest filled
        // slot wins; with slots 2 and 4 filled, slot 2's id is chosen.
        var camId = ""
        if (binding.vSmallCamera4.curCameraId.isNotEmpty()) {
            camId = binding.vSmallCamera4.curCameraId
        }
        if (binding.vSmallCamera3.curCameraId.isNotEmpty()) {
            camId = binding.vSmallCamera3.curCameraId
        }
        if (binding.vSmallCamera2.curCameraId.isNotEmpty()) {
            camId = binding.vSmallCamera2.curCameraId
        }
        if (binding.vSmallCamera1.curCameraId.isNotEmpty()) {
            camId = binding.vSmallCamera1.curCameraId
        }
        if (camId.isNotEmpty()) {
            curPageEmpty = false
            TyCamManager.curSelectCamId = camId
        } else {
            // With every slot empty, curSelectCamId is left as it was.
            curPageEmpty = true
        }
    }

    /**
     * Puts the chosen camera into the given slot and updates the shared list. Any other slot on
     * this page showing the same device is stopped and cleared first, so a camera plays in one
     * slot only.
     */
    private fun updateAddCam(selectList: ChooseCamBean, index: Int) {
        TyCamManager.curSelectCamId = selectList.camDevice!!.deviceMac
        EventBus.getDefault().post(EventBusMessage(true, 332, ""))
        // The renderer is released before the slot below starts the camera again.
        releaseKvs(selectList)
        LiveDataBus.get().with("LIVEDATA_CAM_DATA")
            .setValue(CamUpdateType(13, selectList.camDevice!!.deviceMac))
        if (index == 0) {
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera2.curCameraId
                )
            ) {
                binding.vSmallCamera2.stopCameraShow(5)
                binding.vSmallCamera2.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera3.curCameraId
                )
            ) {
                binding.vSmallCamera3.stopCameraShow(5)
                binding.vSmallCamera3.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera4.curCameraId
                )
            ) {
                binding.vSmallCamera4.stopCameraShow(5)
                binding.vSmallCamera4.curCameraId = ""
            }
            binding.vSmallCamera1.curCameraId = selectList.camDevice!!.deviceMac
            binding.vSmallCamera1.startCameraShow()
            // isSelected is the view's selected state; the extra event is posted only when the
            // target slot is not the selected one.
            if (!binding.vSmallCamera1.isSelected) {
                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                    .setValue(CamUpdateType(9, selectList.camDevice!!.deviceMac))
            }
        } else if (index == 1) {
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera1.curCameraId
                )
            ) {
                binding.vSmallCamera1.stopCameraShow(5)
                binding.vSmallCamera1.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera3.curCameraId
                )
            ) {
                binding.vSmallCamera3.stopCameraShow(5)
                binding.vSmallCamera3.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera4.curCameraId
                )
            ) {
                binding.vSmallCamera4.stopCameraShow(5)
                binding.vSmallCamera4.curCameraId = ""
            }
            binding.vSmallCamera2.curCameraId = selectList.camDevice!!.deviceMac
            binding.vSmallCamera2.startCameraShow()
            if (!binding.vSmallCamera2.isSelected) {
                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                    .setValue(CamUpdateType(9, selectList.camDevice!!.deviceMac))
            }
        } else if (index == 2) {
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera1.curCameraId
                )
            ) {
                binding.vSmallCamera1.stopCameraShow(5)
                binding.vSmallCamera1.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera2.curCameraId
                )
            ) {
                binding.vSmallCamera2.stopCameraShow(5)
                binding.vSmallCamera2.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera4.curCameraId
                )
            ) {
                binding.vSmallCamera4.stopCameraShow(5)
                binding.vSmallCamera4.curCameraId = ""
            }
            binding.vSmallCamera3.curCameraId = selectList.camDevice!!.deviceMac
            binding.vSmallCamera3.startCameraShow()
            if (!binding.vSmallCamera3.isSelected) {
                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                    .setValue(CamUpdateType(9, selectList.camDevice!!.deviceMac))
            }
        } else if (index == 3) {
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera1.curCameraId
                )
            ) {
                binding.vSmallCamera1.stopCameraShow(5)
                binding.vSmallCamera1.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera2.curCameraId
                )
            ) {
                binding.vSmallCamera2.stopCameraShow(5)
                binding.vSmallCamera2.curCameraId = ""
            }
            if (ShareCamUtil.macContrast(
                    selectList.camDevice!!.deviceMac,
                    binding.vSmallCamera3.curCameraId
                )
            ) {
                binding.vSmallCamera3.stopCameraShow(5)
                binding.vSmallCamera3.curCameraId = ""
            }
            binding.vSmallCamera4.curCameraId = selectList.camDevice!!.deviceMac
            binding.vSmallCamera4.startCameraShow()
            if (!binding.vSmallCamera4.isSelected) {
                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                    .setValue(CamUpdateType(9, selectList.camDevice!!.deviceMac))
            }
        }
        // Removes the camera's old entry wherever it was, even on another page, so the device
        // appears once in the list; only the first match goes.
        camIdFourBean?.cameraIDList?.run {
            find {
                ShareCamUtil.macContrast(
                    it.deviceID,
                    selectList.camDevice?.deviceMac
                )
            }?.let { remove(it) }
        }
        // The stored index encodes page and slot, for example page 1 and slot 2 give 1 * 4 + 2 =
        // 6.
        val cameraId = curIndex * 4 + index
        val camera = CamIdFourBean.CameraIDList(
            cameraId,
            selectList.camDevice!!.deviceMac
        )
        camIdFourBean!!.cameraIDList.add(camera)
        val cameraIdList = camIdFourBean!!.cameraIDList
        if (cameraIdList.size > 1) {
            cameraIdList.sortBy { it.index } // 默认是升序
        }
        camIdFourBean?.groupID = FamilyManager.getCurFamilyId()
        // Same upload as in deleteSmallCam, but with no loading window.
        deviceViewModel?.updateCamList(camIdFourBean!!)?.observe(this@CamShowFragment) {
            if (it as Boolean) {
                ShareCamUtil.saveCamFourList(camIdFourBean!!)
                Logger.d(TAG,"上传四宫格列表到服务器成功")
            } else {
                // A failure is only logged: the local list and the slot keep the new camera,
                // unlike the rollback in deleteSmallCam.
                Logger.d(TAG,"上传四宫格列表到服务器失败")
            }
        }
    }

    /**
     * Only device types listed in DeviceType.kvsCameras have their manager's current remote
     * renderer released; other types are left untouched.
     */
    private fun releaseKvs(selectList: ChooseCamBean) {
        if (DeviceType.kvsCameras.contains(selectList.camDevice!!.deviceType)) {
            val kvsManager = KvsCamManager.getKvsManager(selectList.camDevice!!.deviceMac)
            val curRemoteView: SurfaceViewRenderer? = kvsManager.curRemoteView
            curRemoteView?.release()
        }
    }

    /**
     * The status code is passed to each slot unchanged: 0 by default, -1 from onLeave and 5 when a
     * slot is cleared.
     */
    fun stopSmallCamShow(camStatus: Int = 0) {
        binding.vSmallCamera1.stopCameraShow(camStatus)
        binding.vSmallCamera2.stopCameraShow(camStatus)
        binding.vSmallCamera3.stopCameraShow(camStatus)
        binding.vSmallCamera4.stopCameraShow(camStatus)
    }

    fun startBigCamShow() {
        binding.vBigCamera.startCameraShow()
    }

    fun stopBigCamShow(camStatus: Int = 0) {
        binding.vBigCamera.stopCameraShow(camStatus)
    }

    /**
     * Runs only while the page is marked visible to the user. A false stopPlayCam skips one start
     * and is then reset to true.
     */
    override fun onEnter() {
        super.onEnter()
        if (userVisibleHint) {
            if (TyCamManager.stopPlayCam) {
                startSmallCamShow()
                // The cast throws if the host is not a CamCommonShowActivity; with no activity the
                // check is not true, so the big view starts.
                if ((activity as CamCommonShowActivity?)?.oscDisconnected()!= true) {
                    //osc没有断开
                    startBigCamShow()
                }
            } else {
                Logger.d(TAG, "摄像头拉流------------没有触发播放")
            }
            TyCamManager.stopPlayCam = true
        }
    }

    /**
     * Stops both layouts with status -1, but only while stopPlayCam allows playback changes.
     */
    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        if (TyCamManager.stopPlayCam) {
            stopSmallCamShow(-1)
            stopBigCamShow(-1)
        }
    }

    /**
     * Ignored until the fragment is loaded; after that, visibility changes start or stop both
     * layouts. Unlike onEnter, the disconnect check is not made here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.d(TAG, "setUserVisibleHint=$isVisibleToUser")
        if (!isLoaded) {
            return
        }
        if (isVisibleToUser) { // 可见
            if (TyCamManager.stopPlayCam) {
                startSmallCamShow()
                startBigCamShow()
            }
            TyCamManager.stopPlayCam = true
        } else { // 不可见
            if (TyCamManager.stopPlayCam) {
                Logger.d(TAG, "摄像头拉流------------不可见")
                stopSmallCamShow()
                stopBigCamShow()
            }
        }
    }

    /**
     * All five views are released before the base class tears the view down, while the binding is
     * still in use.
     */
    override fun onDestroyView() {
        binding.vSmallCamera1.release()
        binding.vSmallCamera2.release()
        binding.vSmallCamera3.release()
        binding.vSmallCamera4.release()
        binding.vBigCamera.release()
        super.onDestroyView()
    }
}
