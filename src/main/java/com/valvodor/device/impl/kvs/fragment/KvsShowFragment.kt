/*
 * Shows one page of a camera group, either as four small camera slots or as one large camera view,
 * depending on isFourMode. In four-slot mode, entries of camIdFourBean.cameraIDList whose index /
 * 4 equals curIndex fill slot index % 4. Each slot's callbacks lead to updateAddCam or
 * deleteSmallCam. Both edit the shared list, keep it sorted by index, stamp the current family id,
 * and upload it through the activity-scoped DeviceViewModel. They save it locally with
 * ShareCamUtil only when the upload succeeds. Playback of the large view follows page enter/leave
 * and visibility, gated by the shared TyCamManager.stopPlayCam flag, while selection changes go
 * out on the LIVEDATA_CAM_DATA channel and EventBus.
 */
package com.valvodor.device.impl.kvs.fragment

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.KvsFourShowItemBinding
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.bean.ChooseCamBean
import com.valvodor.device.impl.camshare.manager.AddCamManager
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.kvs.view.KvsSmallShowView
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.repo.DeviceRepo
import org.greenrobot.eventbus.EventBus

/**
 * The no-arg primary constructor lets the framework create the fragment; the secondary constructor
 * supplies the page data. Without it, the fields keep their defaults: an empty bean, page 0 and
 * single-view mode.
 */
class KvsShowFragment() : BaseFragment<KvsFourShowItemBinding>() {
    val TAG = KvsShowFragment::class.java.simpleName
    private var deviceViewModel: DeviceViewModel? = null
    /**
     * Assigned only when a delete is confirmed in deleteSmallCam, and read later by that delete's
     * upload observer.
     */
    lateinit var loading: LoadingWindow

    /**
     * Holds the whole group's list, not just this page; each entry's index is a global slot number
     * equal to page * 4 + position.
     */
    var camIdFourBean = CamIdFourBean()//四宫格设备

    //当前页是否都是空
    var curPageEmpty = true

    //第几页
    var curIndex = 0
    /**
     * Chooses the layout in setup. In single-view mode curIndex is used as a position in
     * cameraIDList rather than as a page number.
     */
    var isFourMode = false;

    constructor(camIdFourBean: CamIdFourBean, index: Int, isFourMode: Boolean) : this() {
        this.camIdFourBean = camIdFourBean
        curIndex = index
        this.isFourMode = isFourMode;
    }

    /**
     * Views are set up before the view model is fetched; the slot callbacks only read
     * deviceViewModel later, when the user acts, and they use ?. so a null model just skips the
     * upload.
     */
    override fun setup() {
        if (isFourMode) {
            initSmallCam()
        } else {
            initBigCam()
        }
        // Scoped to the activity, so every page fragment of the same activity gets the same
        // DeviceViewModel instance.
        deviceViewModel = ViewModelProviders.of(requireActivity()).get(
            DeviceViewModel::class.java
        )
    }


    /**
     * Example: with curIndex 1, an entry with index 6 passes because 6 / 4 = 1, and 6 % 4 = 2 puts
     * its device id into vSmallCamera3. Entries of other pages are skipped, and a slot with no
     * matching entry keeps whatever id it already had.
     */
    private fun initSmallCam() {
        run { // 显示当前组的四个摄像头
            camIdFourBean.cameraIDList.forEach {
                if (it.index / 4 == curIndex) {
                    when (it.index % 4) {
                        0 -> {
                            binding.vSmallCamera1.curCameraId = it.deviceID
                        }
                        1 -> {
                            binding.vSmallCamera2.curCameraId = it.deviceID
                        }
                        2 -> {
                            binding.vSmallCamera3.curCameraId = it.deviceID
                        }
                        3 -> {
                            binding.vSmallCamera4.curCameraId = it.deviceID
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // All four slots are made visible whether or not they received a camera id.
        binding.vSmallCamera1.visibility = View.VISIBLE
        binding.vSmallCamera2.visibility = View.VISIBLE
        binding.vSmallCamera3.visibility = View.VISIBLE
        binding.vSmallCamera4.visibility = View.VISIBLE
        // Each slot registers the same pair of callbacks with its own fixed position 0 to 3. Adds
        // open the camera list for this page (curIndex) and route the choice to updateAddCam, and
        // deletes route to deleteSmallCam.
        binding.vSmallCamera1.setAddCameraCallBack(object : KvsSmallShowView.DealCameraCallBack {
            override fun addCamera() { // 添加摄像头,显示摄像头列表
                // context!! throws if the fragment is no longer attached when the slot callback
                // fires.
                AddCamManager.getInstance(context!!).showCamList(curIndex,
                    object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 0)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId, 0) // 删除摄像头
            }
        })
        binding.vSmallCamera2.setAddCameraCallBack(object : KvsSmallShowView.DealCameraCallBack {
            override fun addCamera() { // 添加摄像头,显示摄像头列表
                AddCamManager.getInstance(context!!).showCamList(curIndex,
                    object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 1)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId, 1) // 删除摄像头
            }
        })
        binding.vSmallCamera3.setAddCameraCallBack(object : KvsSmallShowView.DealCameraCallBack {
            override fun addCamera() {// 添加摄像头,显示摄像头列表
                AddCamManager.getInstance(context!!).showCamList(curIndex,
                    object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 2)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId, 2) // 删除摄像头
            }
        })
        binding.vSmallCamera4.setAddCameraCallBack(object : KvsSmallShowView.DealCameraCallBack {
            override fun addCamera() {// 添加摄像头,显示摄像头列表
                AddCamManager.getInstance(context!!).showCamList(curIndex,
                    object : AddCamManager.AddCameraCallBack {
                        override fun addCamera(selectList: ChooseCamBean) {
                            updateAddCam(selectList, 3)
                        }
                    })
            }

            override fun deleteCamera(cameraId: String) {
                deleteSmallCam(cameraId, 3) // 删除摄像头
            }
        })
    }

    /**
     * Asks for confirmation in a bottom sheet before removing a camera from the group. The title
     * is built from the device name, which is null when DeviceRepo has no device for cameraId.
     */
    private fun deleteSmallCam(cameraId: String, index: Int) {
        val camDevice = DeviceRepo.loadOnePhysicalDevice(cameraId)
        val title =
            getString(cn.valvodor.milebex.R.string.cam_move_four_tip, camDevice?.deviceName)
        QMUIBottomSheet.BottomListSheetBuilder(activity, true)
            .setTitle(title)
            .setAddCancelBtn(true)
            .setGravityCenter(true)
            .setNeedRightMark(false)
            .addItem(
                DeviceApp.getInstance().getString(cn.valvodor.milebex.R.string.dialog_yes)
            )
            .setCancelText(DeviceApp.getInstance().getString(cn.valvodor.milebex.R.string.str_cancel))
            .setOnSheetItemClickListener(
                object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                    // The sheet has a single item, so any item click means the user confirmed;
                    // cancelling uses the separate cancel button and never reaches here.
                    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
                        dialog!!.dismiss()
                        // Throws if the fragment has no activity at this point; otherwise the
                        // loading window stays up until the upload result arrives.
                        loading = activity?.let { TipUtil.showLoading(it) }!!
                        // The removed entry is kept so it can be put back if the server rejects
                        // the change.
                        var removed: CamIdFourBean.CameraIDList? = null
                        // Only the first entry with this device id is removed, and the break ends
                        // the loop right after the list is modified.
                        for (item in camIdFourBean.cameraIDList) { // 删除该摄像头id
                            if (item.deviceID == cameraId) {
                                camIdFourBean.cameraIDList.remove(item)
                                removed = item
                                break
                            }
                        }

                        val cameraIDList = camIdFourBean.cameraIDList
                        // Keeps the list ordered by global index before it is sent, the same
                        // ordering updateAddCam keeps.
                        if (cameraIDList.size > 1) {
                            cameraIDList.sortBy { it.index }
                        }

                        // The list is uploaded under the family that is current at the moment of
                        // confirmation.
                        camIdFourBean.groupID = FamilyManager.getCurFamilyId()
                        // 上传服务器
                        LiveDataBus.get().with("LIVEDATA_CAM_DATA") //删除摄像头状态
                            .value = CamUpdateType(16, cameraId)
                        // 点击移除，需改变开关按钮置灰
                        LiveDataBus.get().with("LIVEDATA_CAM_DATA") // 显示黑屏
                            .value = CamUpdateType(18, true)
                        // 移除后上传服务器
                        deviceViewModel?.updateCamList(camIdFourBean)?.let { data1 ->
                            data1.observe(this@KvsShowFragment, { aBoolean: Boolean ->
                                if (aBoolean) {
                                    // On success the already-edited bean is saved locally. Only
                                    // then is the slot stopped and its id cleared, so the view
                                    // keeps showing the camera until the server has accepted the
                                    // removal.
                                    loading.dismiss()
                                    ShareCamUtil.saveCamFourList(camIdFourBean)

                                    Logger.d(TAG, "删除四宫格列表到服务器成功")
                                    // 移除上传服务器，摄像头id需置空，摄像头需关闭
                                    if (index == 0) { //第一个
                                        // index is the slot position passed by the callback that
                                        // opened this sheet, so 0 to 3 map to vSmallCamera1 to
                                        // vSmallCamera4.
                                        binding.vSmallCamera1.stopCameraShow(5)
                                        binding.vSmallCamera1.curCameraId = ""
                                    } else if (index == 1) {
                                        binding.vSmallCamera2.stopCameraShow(5)
                                        binding.vSmallCamera2.curCameraId = ""
                                    } else if (index == 2) {
                                        binding.vSmallCamera3.stopCameraShow(5)
                                        binding.vSmallCamera3.curCameraId = ""
                                    } else if (index == 3) {
                                        binding.vSmallCamera4.stopCameraShow(5)
                                        binding.vSmallCamera4.curCameraId = ""
                                    }
                                } else {
                                    // On failure the local list is rolled back instead of saved,
                                    // and the slot view is left untouched.
                                    loading.dismiss()
                                    Logger.d(TAG, "删除四宫格列表到服务器失败")
                                    // If no entry matched cameraId, removed is null and nothing is
                                    // added back; the re-sort restores the order the list had
                                    // before the removal.
                                    removed?.let { camIdFourBean.cameraIDList.add(it) }
                                    camIdFourBean.cameraIDList.sortBy { it.index }
                                    showToast(
                                        this@KvsShowFragment, getString(
                                            cn.valvodor.milebex.R.string.operation_failed_please_retry
                                        )
                                    )
                                }
                            })
                        }
                    }
                })
            .build()
            .show()

    }

    /**
     * Hides the four slots and shows only the large view, picking the camera at position curIndex
     * in the sorted list.
     */
    private fun initBigCam() {
        binding.vSmallCamera1.visibility = View.GONE
        binding.vSmallCamera2.visibility = View.GONE
        binding.vSmallCamera3.visibility = View.GONE
        binding.vSmallCamera4.visibility = View.GONE

        binding.vBigKvs.visibility = View.VISIBLE
        // Falls back to the current selection when curIndex is past the end, e.g. a list of 3
        // entries with curIndex 3.
        if (camIdFourBean.cameraIDList.size > curIndex) {
            binding.vBigKvs.setCurCameraId(camIdFourBean.cameraIDList.get(curIndex).deviceID)
        } else {
            binding.vBigKvs.setCurCameraId(TyCamManager.getCurSelectCamId())
        }
    }

    /*开始播放摄像头*/
    fun startSmallCamShow() {
        binding.vSmallCamera1.startCameraShow()
        binding.vSmallCamera2.startCameraShow()
        binding.vSmallCamera3.startCameraShow()
        binding.vSmallCamera4.startCameraShow()
        // The flag is consumed here. When it was set, all slots are still started, but the
        // selected camera and curPageEmpty are left unchanged.
        if (TyCamManager.changeFourCamSelect) {
            TyCamManager.changeFourCamSelect = false
            return
        }
        var selectId: String
        selectId = ""
        // Slots are checked from 4 down to 1, and each non-empty one overwrites selectId, so the
        // lowest-numbered non-empty slot wins. Example: slot 1 empty, slot 2 "A" and slot 4 "B"
        // give "A".
        if (binding.vSmallCamera4.curCameraId.isNotEmpty()) {
            selectId = binding.vSmallCamera4.curCameraId
        }
        if (binding.vSmallCamera3.curCameraId.isNotEmpty()) {
            selectId = binding.vSmallCamera3.curCameraId
        }
        if (binding.vSmallCamera2.curCameraId.isNotEmpty()) {
            selectId = binding.vSmallCamera2.curCameraId
        }
        if (binding.vSmallCamera1.curCameraId.isNotEmpty()) {
            selectId = binding.vSmallCamera1.curCameraId
        }
        // If no slot has a camera, the page is marked empty and the current selection is not
        // changed.
        if (selectId.isNotEmpty()) {
            curPageEmpty = false
            TyCamManager.setCurSelectCamId(selectId)
        } else {
            curPageEmpty = true
        }
    }

    // 再次添加摄像头，index 为当前页中的位置 0-3
    fun updateAddCam(selectList: ChooseCamBean, index: Int) { // 支持切换摄像头
        // The chosen camera becomes the current selection before any slot changes; deviceMac is
        // used as the camera id, and camDevice!! throws if the choice carries no device.
        TyCamManager.setCurSelectCamId(
            selectList.camDevice!!.deviceMac
        )
        EventBus.getDefault().post(
            EventBusMessage(true, 332, "")
        )
        //取消右上角黑屏显示
        LiveDataBus.get()
            .with("LIVEDATA_CAM_DATA")
            .value = CamUpdateType(13, selectList.camDevice!!.deviceMac)
        // For the target slot, any other slot on this page already showing the same camera is
        // stopped and cleared first, so one camera never plays in two slots. Example: camera M is
        // in slot 3 and is picked for slot 1, so slot 3 is cleared and slot 1 starts M. An index
        // outside 0 to 3 matches no branch, and only the list update below runs.
        when (index) {
            0 -> {
                //切换摄像头时，关闭之前的摄像头
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera2.curCameraId) {
                    binding.vSmallCamera2.stopCameraShow(5)
                    binding.vSmallCamera2.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera3.curCameraId) {
                    binding.vSmallCamera3.stopCameraShow(5)
                    binding.vSmallCamera3.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera4.curCameraId) {
                    binding.vSmallCamera4.stopCameraShow(5)
                    binding.vSmallCamera4.curCameraId = ""
                }
                binding.vSmallCamera1.curCameraId = selectList.camDevice!!.deviceMac
                binding.vSmallCamera1.startCameraShow()
                // The select-state message is posted only when the slot view is not already in its
                // selected state.
                if (!binding.vSmallCamera1.isSelected) {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_DATA") //选择摄像头状态
                        .value = CamUpdateType(9, selectList.camDevice!!.deviceMac)
                }
            }
            1 -> {
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera1.curCameraId) {
                    binding.vSmallCamera1.stopCameraShow(5)
                    binding.vSmallCamera1.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera3.curCameraId) {
                    binding.vSmallCamera3.stopCameraShow(5)
                    binding.vSmallCamera3.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera4.curCameraId) {
                    binding.vSmallCamera4.stopCameraShow(5)
                    binding.vSmallCamera4.curCameraId = ""
                }
                binding.vSmallCamera2.curCameraId = selectList.camDevice!!.deviceMac
                binding.vSmallCamera2.startCameraShow()
                if (!binding.vSmallCamera2.isSelected) {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_DATA") //选择摄像头状态
                        .value = CamUpdateType(9, selectList.camDevice!!.deviceMac)
                }
            }
            2 -> {
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera1.curCameraId) {
                    binding.vSmallCamera1.stopCameraShow(5)
                    binding.vSmallCamera1.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera2.curCameraId) {
                    binding.vSmallCamera2.stopCameraShow(5)
                    binding.vSmallCamera2.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera4.curCameraId) {
                    binding.vSmallCamera4.stopCameraShow(5)
                    binding.vSmallCamera4.curCameraId = ""
                }
                binding.vSmallCamera3.curCameraId = selectList.camDevice!!.deviceMac
                binding.vSmallCamera3.startCameraShow()
                if (!binding.vSmallCamera3.isSelected) {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_DATA") //选择摄像头状态
                        .value = CamUpdateType(9, selectList.camDevice!!.deviceMac)
                }
            }
            3 -> {
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera1.curCameraId) {
                    binding.vSmallCamera1.stopCameraShow(5)
                    binding.vSmallCamera1.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera2.curCameraId) {
                    binding.vSmallCamera2.stopCameraShow(5)
                    binding.vSmallCamera2.curCameraId = ""
                }
                if (selectList.camDevice!!.deviceMac == binding.vSmallCamera3.curCameraId) {
                    binding.vSmallCamera3.stopCameraShow(5)
                    binding.vSmallCamera3.curCameraId = ""
                }
                binding.vSmallCamera4.curCameraId = selectList.camDevice!!.deviceMac
                binding.vSmallCamera4.startCameraShow()
                if (!binding.vSmallCamera4.isSelected) {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_DATA") //选择摄像头状态
                        .value = CamUpdateType(9, selectList.camDevice!!.deviceMac)
                }
            }
        }
        run { // 再次添加成功后摄像头
            // Any existing entry for this device is removed wherever it sits in the whole group,
            // not only on this page, so each device id appears at most once in the list.
            for (item in camIdFourBean.cameraIDList) { // 删除重复的摄像头id
                if (item.deviceID == selectList.camDevice?.deviceMac) {
                    camIdFourBean.cameraIDList.remove(item)
                    break
                }
            }
            // The new entry gets the global index curIndex * 4 + index. Example: page 2, position
            // 1 gives index 9.
            camIdFourBean.cameraIDList.add(
                CamIdFourBean.CameraIDList(
                    curIndex * 4 + index, selectList.camDevice!!.deviceMac
                )
            )

            val cameraIDList = camIdFourBean.cameraIDList
            if (cameraIDList.size > 1) {
                cameraIDList.sortBy { it.index }
            }

            // 上传服务器
            camIdFourBean.groupID = FamilyManager.getCurFamilyId()
            // Unlike deleteSmallCam, a failed upload is only logged. The local list and the slot
            // views keep the new camera, and only a successful upload is saved through
            // ShareCamUtil.
            deviceViewModel?.updateCamList(camIdFourBean)?.let { data1 ->
                data1.observe(this@KvsShowFragment, { aBoolean: Boolean ->
                    if (aBoolean) {
                        ShareCamUtil.saveCamFourList(camIdFourBean)
                        Logger.d(TAG, "上传四宫格列表到服务器成功")
                    } else {
                        Logger.d(TAG, "上传四宫格列表到服务器失败")
                    }
                })
            }
        }
    }

    /*停止播放摄像头*/
    fun stopSmallCamShow(camStatus: Int = 0) {
        // Passes the same status to all four slots; the default is 0.
        binding.vSmallCamera1.stopCameraShow(camStatus)
        binding.vSmallCamera2.stopCameraShow(camStatus)
        binding.vSmallCamera3.stopCameraShow(camStatus)
        binding.vSmallCamera4.stopCameraShow(camStatus)
    }

    /*--------------------------------大摄像头的逻辑开---------------------------*/
    /*开始播放摄像头*/
    fun startBigCamShow() {
        // Only the large view is driven by the enter, leave and visibility hooks below; the small
        // slots start and stop only through startSmallCamShow and stopSmallCamShow.
        binding.vBigKvs.startCameraShow()
    }

    /*停止播放摄像头*/
    fun stopBigCamShow(camStatus: Int = 0) {
        binding.vBigKvs.stopCameraShow(camStatus)
    }

    /*--------------------------------大摄像头的逻辑结束---------------------------*/
    /*进入页面*/
    override fun onEnter() {
        // Acts only while the page is marked visible. A false stopPlayCam skips exactly one start,
        // because the flag is set back to true afterwards either way.
        super.onEnter()
        if (userVisibleHint) {
            if (TyCamManager.stopPlayCam) {
                Logger.d(TAG, "kvs拉流------------进入播放页")
                startBigCamShow()
            } else {
                Logger.d(TAG, "kvs拉流------------没有触发播放")
            }
            TyCamManager.stopPlayCam = true
        }
    }

    /*离开页面*/
    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        // Stops with status -1 here, unlike the default 0 used when the page becomes invisible. A
        // false flag means the stop is skipped, and the flag is not reset on leave.
        if (TyCamManager.stopPlayCam) {
            Logger.d(TAG, "kvs拉流------------离开播放页")
            stopBigCamShow(-1)
        }
    }

    /*可见和不可见*/
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // This can be called before the view exists; the isLoaded guard keeps it from touching the
        // binding in that case.
        super.setUserVisibleHint(isVisibleToUser)
        Logger.d(TAG, "setUserVisibleHint=" + isVisibleToUser)
        if (!isLoaded) { //如果没实例化不会执行播放
            return
        }
        // Visible: same one-shot skip rule as onEnter. Invisible: stops with the default status
        // only while the flag is true, and leaves the flag as it is.
        if (isVisibleToUser) {
            if (TyCamManager.stopPlayCam) {
                Logger.d(TAG, "kvs拉流------------可见")
                startBigCamShow()
            }
            TyCamManager.stopPlayCam = true
        } else {
            if (TyCamManager.stopPlayCam) {
                Logger.d(TAG, "kvs拉流------------不可见")
                stopBigCamShow()
            }
        }
    }

    override fun onDestroyView() {
        // The large view is released before the superclass teardown runs, while the binding still
        // refers to this view.
        binding.vBigKvs.release()
        super.onDestroyView()
    }
}
