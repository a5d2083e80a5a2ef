/*
 * Hosts a full-screen camera pager: a ViewPager of CamShowFragment pages, plus overlay menus for
 * mute, quality, pause, screenshot, recording, talk, pan direction, battery and signal. setCamMode
 * rebuilds the pages, either as a multi-camera grid (setFourCamDevice) or as a single-camera list
 * (setBigCamDevice). Camera state arrives on the LiveDataBus channels "LIVEDATA_CAM_UPDATE" and
 * "LIVEDATA_CAM_DATA" and on EventBus. Settling on a new page posts a request back into
 * "LIVEDATA_CAM_DATA". Selection, mode and status live in TyCamManager, which both the view and
 * its click handlers read and write. The top and bottom menu bars auto-hide through one shared
 * CancelAnimTask that is posted and removed on this view's handler.
 */
package com.valvodor.device.impl.camshare.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.CamFourShowVpBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.adapter.CamListFragmentAdapter
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.fragment.CamShowFragment
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.CamViewUtils
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.LowBatteryManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Touch listeners are set on the direction arrows instead of click listeners, which is why the
 * accessibility lint is suppressed at class level.
 */
@SuppressLint("ClickableViewAccessibility")
class CamFourShowVpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var TAG = CamFourShowVpView::class.java.simpleName
    /**
     * The view only works inside CamCommonShowActivity. Any other context makes this cast throw
     * during construction.
     */
    private val curActivity = context as CamCommonShowActivity
    /**
     * Holds the page list given to the adapter. Both setFourCamDevice and setBigCamDevice clear
     * and refill it before a new adapter is attached.
     */
    private val camListFragments = arrayListOf<CamShowFragment>()
    /**
     * Slot layout of cameras. Each entry carries an index, and setFourCamDevice maps an index to a
     * page as index / 4.
     */
    private var camIdFourBean = CamIdFourBean()
    /**
     * -1 means no page has been settled yet, so the first idle scroll state always counts as a
     * page change.
     */
    private var curShowIndex = -1

    var binding: CamFourShowVpBinding =
        CamFourShowVpBinding.inflate(LayoutInflater.from(context), this, true)

    private var curCamListAdapter: CamListFragmentAdapter? = null
    private var isFullMode = false
    /**
     * Local copy of the grid flag, read by the page-change listener. Click handlers and observers
     * read TyCamManager.isFourMode instead.
     */
    private var isFourMode = false //是否是四宫格模式
    /**
     * One shared Runnable, so removeCallbacks can cancel a pending auto-hide before a new one is
     * posted.
     */
    private var cancelAnimTask: CancelAnimTask? = null

    /**
     * Assigned at the end of init, before any click can reach uploadCamIdFour, which is the only
     * place that uses it.
     */
    private lateinit var deviceViewModel: DeviceViewModel

    init {
        // The adapter starts with no items. Pages appear only after setCamMode (or
        // setFourCamDevice or setBigCamDevice) calls setItemList.
        curCamListAdapter =
            CamListFragmentAdapter(curActivity.supportFragmentManager)
        binding.vpCamShow.adapter = curCamListAdapter
        binding.vpCamShow.currentItem = 0
        binding.vpCamShow.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Only the idle state does work. onPageSelected and onPageScrolled stay empty, so
            // every reaction waits until a swipe has fully settled.
            override fun onPageScrollStateChanged(state: Int) {
                Logger.d(TAG, "摄像头--第一次加载viewPager2")
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The activity gets a 1-based page number on every idle state, even when the
                    // page did not change.
                    curActivity.updatePageNum(binding.vpCamShow.currentItem + 1)
                    // A settle that lands back on the same page returns here, so no duplicate
                    // status request is posted.
                    if (binding.vpCamShow.currentItem == curShowIndex) {
                        return
                    }
                    curShowIndex = binding.vpCamShow.currentItem
                    // After 650 ms, grid mode sends type 18 when the family camera list is empty
                    // or the settled page reports curPageEmpty. Otherwise, and always in single
                    // mode, it sends type 9 with the selected camera id.
                    postDelayed({
                        //通知其他宫格关闭
                        if (isFourMode) {
                            if (ShareCamUtil.getCamFourList().cameraIDList.isNotEmpty()) {
                                // Indexes camListFragments by the pager position, so the list must
                                // still match the attached adapter when the delayed task runs.
                                if (camListFragments[binding.vpCamShow.currentItem].curPageEmpty) {
                                    LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                        .value = CamUpdateType(18, true)
                                } else {
                                    LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =
                                        CamUpdateType(9, TyCamManager.getCurSelectCamId())
                                }
                            } else {
                                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                    .value = CamUpdateType(18, true)
                            }
                        } else {
                            LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                .value =
                                CamUpdateType(9, TyCamManager.getCurSelectCamId())
                        }
                    }, 650)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        // Posted so the first type 3 request is sent after the view is attached and laid out.
        binding.vpCamShow.post {
            LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =
                CamUpdateType(3, TyCamManager.getCurSelectCamId())
        }
        //设置缓存条件
        binding.vpCamShow.offscreenPageLimit = 1
        binding.lvSingleFullVoiceAni.imageAssetsFolder = "single_cam_voice/"
        binding.lvSingleFullVoiceAni.setAnimation(R.raw.cam_single_voice)
        binding.lvTwoVoiceFullAni.imageAssetsFolder = "two_cam_voice/"
        binding.lvTwoVoiceFullAni.setAnimation(R.raw.cam_two_voice)
        initCamMenu()
        // The menu starts hidden, with no auto-hide task scheduled.
        setShowMenu(false, false)
        cancelAnimTask = CancelAnimTask(this@CamFourShowVpView)

        initLiveData()

        deviceViewModel = ViewModelProviders.of(curActivity).get(DeviceViewModel::class.java)
        // Registers for EventBus so eventDealData receives tag 332. The owner must call
        // setEventBus(false) to unregister.
        setEventBus(true)
    }

    /**
     * Both observers are bound to the activity lifecycle and ignore messages while this view is
     * not VISIBLE. Types 1, 2, 4 and 5 cast status to Boolean, and type 9 casts it to String; any
     * other payload throws in the cast.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(curActivity) {
                if (visibility != VISIBLE) {
                    return@observe
                }
                when (it.updateType) {
                    // true shows the HD string, false the SD string.
                    1 -> {
                        val quality = it.status as Boolean
                        binding.tvFullQuality.text = if (quality) context.getString(R.string.ipc_resolution_hd) else
                            context.getString(R.string.ipc_resolution_sd)
                    }
                    0 -> {
                        val videoVoice = it.status
                        // Applied only when the payload is Boolean; anything else is ignored.
                        if (videoVoice is Boolean) {
                            setCamMute(videoVoice)
                        }
                    }
                    // Voice toggle. setScanScroll receives the inverse of status. The device is
                    // looked up in DeviceUtil first and DeviceRepo second, and it must be a
                    // PhysicalDevice.
                    4 -> {
                        binding.vpCamShow.setScanScroll(!(it.status as Boolean))
                        var curDevice: IDevice? =
                            DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                        if (curDevice == null) {
                            curDevice = DeviceRepo.loadOnePhysicalDevice(TyCamManager.getCurSelectCamId())
                        }
                        val deviceType = TyCamManager.curSelectType
                        // For tuyaCameras, intercomMode defaults to 1 when unset. A value other
                        // than 1, or any oscCameras type, takes the animated two-way branch.
                        // Otherwise the branch drives muteClick.
                        if (DeviceType.tuyaCameras.contains(deviceType)) {
                            val isOscDevice: Boolean =
                                DeviceType.oscCameras.contains(TyCamManager.curSelectType)
                            // Two-way UI: true hides the static voice button and plays the two-way
                            // animation; false reverses both.
                            if ((curDevice as PhysicalDevice).getMeta("intercomMode", 1) != 1 || isOscDevice) {
                                binding.ivFullVoice.isSelected = it.status as Boolean
                                if (it.status as Boolean) {
                                    binding.ivFullVoice.visibility = View.GONE
                                    binding.clTwoVoiceAni.visibility = View.VISIBLE
                                    binding.lvTwoVoiceFullAni.playAnimation()
                                } else {
                                    binding.ivFullVoice.visibility = View.VISIBLE
                                    binding.clTwoVoiceAni.visibility = View.GONE
                                    binding.lvTwoVoiceFullAni.cancelAnimation()
                                }
                            } else {
                                val status = it.status as Boolean
                                binding.ivFullVoice.isSelected = status
                                if (status) {
                                    // Turning on while the single-voice animation is GONE in full
                                    // mode resets curCamStatus to 0. It then publishes type 4
                                    // false into this same channel and stops, so the observer runs
                                    // again with false and reaches muteClick(..., 0).
                                    if (binding.lvSingleFullVoiceAni.visibility == View.GONE && isFullMode) {
                                        TyCamManager.curCamStatus = 0
                                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                                            .value = CamUpdateType(4, false)
                                        return@observe
                                    }
                                    // muteClick receives 1 when talk turns on and 0 when it turns
                                    // off.
                                    TyCamManager.muteClick(TyCamManager.getCurSelectCamId(), 1)
                                } else {
                                    TyCamManager.muteClick(TyCamManager.getCurSelectCamId(), 0)
                                }
                            }
                        } else if (DeviceType.kvsCameras.contains(deviceType)) {
                            // For kvsCameras the intercomMode default is 0. Any non-zero value
                            // gets the animated two-way UI; 0 only updates the button's selected
                            // state.
                            if ((curDevice as PhysicalDevice).getMeta("intercomMode", 0) != 0) {
                                val status = it.status as Boolean
                                binding.ivFullVoice.isSelected = status
                                if (status) {
                                    binding.ivFullVoice.visibility = View.GONE
                                    binding.clTwoVoiceAni.visibility = View.VISIBLE
                                    binding.lvTwoVoiceFullAni.playAnimation()
                                } else {
                                    binding.ivFullVoice.visibility = View.VISIBLE
                                    binding.clTwoVoiceAni.visibility = View.GONE
                                    binding.lvTwoVoiceFullAni.cancelAnimation()
                                }
                            } else {
                                val status = it.status as Boolean
                                binding.ivFullVoice.isSelected = status
                            }
                        }
                    }
                    // Recording. Starting switches the icon to stop, then dims and disables the
                    // button for 5000 ms so a stop cannot be sent immediately. setScanScroll
                    // receives the inverse of status, as for type 4.
                    5 -> {
                        val status = it.status as Boolean
                        binding.ivFullVideo.isSelected = status
                        binding.vpCamShow.setScanScroll(!(it.status as Boolean))
                        if (it.status as Boolean) {
                            binding.ivFullVideo.setImageResource(R.mipmap.cam_video_stop)
                            binding.ivFullVideo.alpha = 0.4f
                            binding.ivFullVideo.isEnabled = false
                            binding.ivFullVideo.postDelayed({
                                binding.ivFullVideo.alpha = 1f
                                binding.ivFullVideo.isEnabled = true
                            }, 5000)
                        } else {
                            binding.ivFullVideo.setImageResource(R.mipmap.cam_video_white)
                        }
                    }
                    2 -> {
                        // Pause updates apply only when the message's cameraId matches the
                        // selected camera according to macContrast.
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                it.cameraId
                            )
                        ) {
                            val status = it.status as Boolean
                            binding.ivFullPause.isSelected = status
                            updatePauseStatus(status)
                        }
                    }
                }
            }
        LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe(curActivity) {
                if (visibility != VISIBLE) {
                    return@observe
                }
                // Type 9 carries a camera id. The pause button is selected when the camera is not
                // playing, and mute is selected when getCamMute returns 1.
                if (it.updateType == 9) {
                    val camStatus = TyCamManager.getCamStatus(it.status as String)
                    binding.ivFullPause.isSelected = !camStatus.playStatus
                    binding.ivFullCamMute.isSelected =
                        ShareCamUtil.getCamMute(it.status as String) == 1
                    // Grid mode always shows SD. Single mode shows HD only when getCamQuality
                    // returns 4.
                    if (TyCamManager.isFourMode) {
                        binding.tvFullQuality.text =
                            context.getString(R.string.ipc_resolution_sd)
                    } else {
                        val camQuality =
                            ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
                        binding.tvFullQuality.text =
                            if (camQuality == 4) context.getString(R.string.ipc_resolution_hd) else
                                context.getString(R.string.ipc_resolution_sd)
                    }
                }
            }
    }

    fun setCamIdFourBean() {
        // Replaces the local slot layout with the copy held by ShareCamUtil. The four-button
        // handler calls this before setCamMode so the rebuild uses the stored list.
        camIdFourBean = ShareCamUtil.getCamFourList()
    }

    /**
     * 设置四宫格模式
     */
    fun setCamMode(isFourMode: Boolean) {
        // The page count passed to setFourCamDevice is the number of family devices of these seven
        // types.
        if (isFourMode) { //设置四宫格展示
            setFourCamDevice(
                DeviceRepo.loadPhysicalsInFamily(
                    DeviceType.WoBatteryCam,
                    DeviceType.WoOSC2,
                    DeviceType.WoPanTiltCam3MP,
                    DeviceType.WoCamera,
                    DeviceType.WoPanTiltCam,
                    DeviceType.WoCamKvs,
                    DeviceType.WoCamKvs5mp
                ).size
            )
        } else { //设置单个摄像头展示
            setBigCamDevice()
        }
        // The quality control is shown only in single mode.
        setCamQuality(!isFourMode)
        setFourSelect(isFourMode)
    }

    /**
     * 设置四宫格下TY网络摄像头+KVS摄像头+电池摄像头 排序规则按
     * 1.检查当前摄像头是否有存储
     * 2.如果有就定位到当前摄像头
     * 3.如果没有就使用第一个空索引
     */
    fun setFourCamDevice(allBatteryCam: Int) {
        // Example: the selected camera stored at index 5 gives page 5 / 4 = 1, which the activity
        // sees as page 2.
        isFourMode = true
        var curIndexPos = -1
        for (bean in camIdFourBean.cameraIDList) {
            if (ShareCamUtil.macContrast(bean.deviceID, TyCamManager.getCurSelectCamId())) {
                curIndexPos = bean.index / 4
                break
            }
        }
        // Finds the first free slot by walking the list and advancing nullIndex past each match.
        // With indexes [0, 1, 3] the walk gives 0→1→2 and stops at 2. The walk finds the gap only
        // when entries are in ascending index order, which uploadCamIdFour maintains.
        if (curIndexPos == -1) {//未找到，使用第一个空索引
            var nullIndex = 0
            camIdFourBean.cameraIDList.forEach { bean ->
                if (nullIndex == bean.index) {
                    nullIndex = bean.index + 1
                }
            }
            // The selected camera is put into that free slot and sent to the server before the
            // pages are built.
            uploadCamIdFour(nullIndex)
            curIndexPos = nullIndex / 4
        }
        if (curIndexPos == -1) {
            curIndexPos = 0
        }

        camListFragments.clear()
        //获取当超过4个即显示全部
        for (i in 0 until allBatteryCam) {
            camListFragments.add(
                CamShowFragment(camIdFourBean, i, true)
            )
        }
        // A fresh adapter replaces the old one each rebuild, so the pager drops pages left over
        // from the previous mode.
        curCamListAdapter = null
        curCamListAdapter =
            CamListFragmentAdapter(curActivity.supportFragmentManager)
        binding.vpCamShow.adapter = curCamListAdapter
        curCamListAdapter?.setItemList(camListFragments)
        TyCamManager.totalCamPage = allBatteryCam
        curActivity.updatePageNum(curIndexPos + 1)
        // Recording curShowIndex right after jumping keeps the next idle state from treating this
        // jump as a user page change.
        binding.vpCamShow.currentItem = curIndexPos
        curShowIndex = curIndexPos
        // The 500 ms delay lets the new pages attach before a type 9 status request is sent for
        // the selected camera.
        postDelayed({
            //获取当前状态
            LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =
                CamUpdateType(9, TyCamManager.getCurSelectCamId())
        }, 500)
    }

    /**
     * 将数据上传服务器数据
     */
    private fun uploadCamIdFour(nullIndex: Int) {
        try {
            // The entry is appended to the local bean and the list is re-sorted by index. The
            // local change stays even if the server call later fails.
            val addBean = CamIdFourBean.CameraIDList(nullIndex, TyCamManager.getCurSelectCamId())
            camIdFourBean.cameraIDList.add(addBean)
            with(camIdFourBean.cameraIDList) {
                if (size > 1) {
                    sortBy {
                        it.index
                    }
                }
            }
            camIdFourBean.groupID = FamilyManager.getCurFamilyId()
            // ShareCamUtil's stored copy is replaced only after the server reports success.
            // Exceptions raised while building or sending the request are caught and printed.
            deviceViewModel.updateCamList(camIdFourBean).observe(curActivity) { isSuccess ->
                if (isSuccess) {
                    ShareCamUtil.saveCamFourList(camIdFourBean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置为大摄像头模式
     */
    fun setBigCamDevice() { //需要确定现在的index,以及显示什么摄像头
        // In single mode, each slot entry becomes one page. hasCurMainIndex tracks the position of
        // the selected camera, and curIndex tracks the position of curMainCamId.
        isFourMode = false
        // An empty layout is seeded with the main camera at index 0. This only changes the local
        // bean; nothing is saved.
        if (camIdFourBean.cameraIDList.isEmpty()) {
            camIdFourBean.groupID = FamilyManager.getCurFamilyId()
            camIdFourBean.cameraIDList.add(
                CamIdFourBean.CameraIDList(
                    index = 0,
                    deviceMac = TyCamManager.curMainCamId
                )
            )
        }
        var hasMainCam = false
        var hasCurMainIndex = -1
        var curIndex = 0
        var index = 0
        camListFragments.clear()
        camIdFourBean.cameraIDList.forEach { cameraIDList ->
            camListFragments.add(
                CamShowFragment(camIdFourBean, index, false)
            )
            if (ShareCamUtil.macContrast(cameraIDList.deviceID, TyCamManager.getCurSelectCamId())) {
                hasCurMainIndex = index
            }
            if (ShareCamUtil.macContrast(
                    cameraIDList.deviceID,
                    TyCamManager.curMainCamId
                )
            ) {
                hasMainCam = true
                curIndex = index
            }
            index++
        }
        // Example: entries [A, B, C], main B, selected D. The main camera is found at curIndex 1
        // but the selection is not, so type 9 is posted for B, B becomes selected and page 1 is
        // shown.
        if (hasMainCam) {
            if (hasCurMainIndex == -1) {
                Logger.d("四宫格--需要刷新事件列表")
                //不存在，需要刷新主摄像头 小窗口摄像头
                LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =
                    CamUpdateType(9, TyCamManager.curMainCamId)
                TyCamManager.curSelectCamId = TyCamManager.curMainCamId
                hasCurMainIndex = curIndex
            }
        } else {
            if (!ShareCamUtil.macContrast(TyCamManager.curMainCamId, TyCamManager.getCurSelectCamId())) {
                Logger.d("四宫格--需要刷新事件列表")
                //不存在，需要刷新主摄像头 小窗口摄像头
                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                    .value =
                    CamUpdateType(9, TyCamManager.curMainCamId)
            }
            //清除本地的显示内容，全部刷新到最新的主摄像头
            camListFragments.clear()
            val tem = CamIdFourBean()
            tem.groupID = FamilyManager.getCurFamilyId()
            tem.cameraIDList.add(
                CamIdFourBean.CameraIDList(
                    index = 0,
                    deviceMac = TyCamManager.curMainCamId
                )
            )

            camListFragments.add(
                CamShowFragment(tem, 0, false)
            )
            curIndex = 0
            hasCurMainIndex = 0
            TyCamManager.curSelectCamId = TyCamManager.curMainCamId
        }
        curCamListAdapter = null
        curCamListAdapter =
            CamListFragmentAdapter(curActivity.supportFragmentManager)
        binding.vpCamShow.adapter = curCamListAdapter
        curCamListAdapter?.setItemList(camListFragments)
        // Falls back to the main camera's position when the selected camera was not found.
        binding.vpCamShow.setCurrentItem(if (hasCurMainIndex != -1) hasCurMainIndex else curIndex, false)
        TyCamManager.totalCamPage = camListFragments.size
        // The activity receives the selected camera's 1-based page number.
        curActivity.updatePageNum(hasCurMainIndex + 1)
        curActivity.updateDeviceName(TyCamManager.getCurSelectCamId())
    }

    /**
     * 初始化全屏菜单按钮
     */
    fun initCamMenu() {
        //设置初始录音状态
        val isMute =
            ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 1
        binding.ivFullCamMute.isSelected = isMute
        //录音
        binding.ivFullCamMute.clickWithTrigger {
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@clickWithTrigger
            }
            // checkClickTip is called with a different argument per action (none, 1, 2 or 3); a
            // true result blocks the action.
            if (ShareCamUtil.checkClickTip(1)) {
                return@clickWithTrigger
            }
            resetMenuAnim()
            CamViewUtils.setCamMute()
        }
        val camQuality =
            ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
        binding.tvFullQuality.text =
            if (camQuality == 4) context.getString(R.string.ipc_resolution_hd) else context.getString(
                R.string.ipc_resolution_sd
            )
        //设置清晰度
        binding.tvFullQuality.clickWithTrigger {
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@clickWithTrigger
            }
            if (ShareCamUtil.checkClickTip()) {
                return@clickWithTrigger
            }
            resetMenuAnim()
            CamViewUtils.setCamQuality()
        }
        //设置播放暂停
        binding.ivFullPause.clickWithTrigger {
            if (ShareCamUtil.checkClickTip()) {
                return@clickWithTrigger
            }
            resetMenuAnim()
            CamViewUtils.setCamPlayPause(curActivity)
        }
        //返回小窗口模式
        binding.ivFullBack.clickWithTrigger {
            CamViewUtils.setFullView(curActivity)
        }
        //设置截图
        binding.ivFullShortCut.clickWithTrigger {
            // Screenshots are refused with the privacy toast when curCamStatus is 3.
            if (TyCamManager.curCamStatus == 3) {
                context.getString(R.string.cam_turn_off_privacy_tip).showToast()
                return@clickWithTrigger
            }
            resetMenuAnim()
            CamViewUtils.setCamPhoto(curActivity)
        }
        //设置录像
        binding.ivFullVideo.clickWithTrigger {
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@clickWithTrigger
            }
            // The checkClickTip(2) gate is skipped when curCamStatus is 1 or 4.
            if (TyCamManager.curCamStatus != 1 && TyCamManager.curCamStatus != 4) {
                if (ShareCamUtil.checkClickTip(2)) {
                    return@clickWithTrigger
                }
            }
            resetMenuAnim()
            CamViewUtils.setCamVideo(curActivity)
        }
        //是否显示多窗口
        binding.ivFullFourBtn.clickWithTrigger {
            if (ShareCamUtil.checkClickTip(3)) {
                return@clickWithTrigger
            }
            // Toggles grid mode. The inverse of the button's current selection is written to both
            // TyCamManager flags, the stored layout is reloaded, the pages are rebuilt, and the
            // activity is told.
            val isSelect = binding.ivFullFourBtn.isSelected
            TyCamManager.isFourMode = !isSelect
            TyCamManager.changeFourCamSelect = !isSelect
            setCamIdFourBean()
            setCamMode(!isSelect)
            curActivity.setFourSelect(!isSelect)
        }
        //设置方向
        binding.ivDirectionTop.setOnTouchListener(
            DirectTouchListener(
                "0",
                this@CamFourShowVpView
            )
        )
        binding.ivDirectionBottom.setOnTouchListener(
            DirectTouchListener(
                "4",
                this@CamFourShowVpView
            )
        )
        binding.ivDirectionLeft.setOnTouchListener(
            DirectTouchListener(
                "6",
                this@CamFourShowVpView
            )
        )
        binding.ivDirectionRight.setOnTouchListener(
            DirectTouchListener(
                "2",
                this@CamFourShowVpView
            )
        )
    }

    fun setBatteryValue(
        battery: Int = 0,
        isShow: Boolean = true,
        batteryMode: Int = 0
    ) {
        // With isShow false, the icon is hidden and nothing else changes, including the charge
        // mode.
        if (isShow) {
            binding.ivFullBattery.setSavingModeRange(LowBatteryManager.getSavingModeRange(DeviceType.WoBatteryCam.code))
            binding.ivFullBattery.setBattery(battery, true)

            // A negative battery value hides the icon. A valid value shows it again. Charge mode
            // is applied even when hidden.
            if (battery > -1) {
                binding.ivFullBattery.visibility = View.VISIBLE
                // The low-battery flag and the saving-mode range both use the WoBatteryCam
                // thresholds from LowBatteryManager.
                if (LowBatteryManager.isLowBattery(DeviceType.WoBatteryCam.code, battery)) {
                    binding.ivFullBattery.setIsLowBattery(true)
                } else {
                    binding.ivFullBattery.setIsLowBattery(false)
                }
                binding.ivFullBattery.setBattery(battery, true)
            } else {
                binding.ivFullBattery.visibility = View.GONE
            }
            binding.ivFullBattery.chargeMode = batteryMode
        } else {
            binding.ivFullBattery.visibility = View.GONE
        }
    }

    fun setChargeMode(batteryMode: Int = 0) {
        binding.ivFullBattery.chargeMode = batteryMode
    }

    /**
     * Any pending auto-hide is cancelled first, so showing or hiding here always overrides an
     * earlier timer.
     */
    fun setShowMenu(isShow: Boolean, isNeedAnim: Boolean) {
        cancelAnimTask?.let {
            removeCallbacks(cancelAnimTask)
        }
        if (isShow) {
            binding.rlFullCamTop.visibility = View.VISIBLE
            binding.rlFullCamBottom.visibility = View.VISIBLE
            binding.ivFullBack.visibility = View.VISIBLE
            updateDirectView()
            // Auto-hide after 5000 ms is scheduled only when isNeedAnim is true. A direction press
            // calls this with false, so the menu stays while the arrow is held.
            if (isNeedAnim) //自动添加任务时
                cancelAnimTask?.let {
                    postDelayed(it, 5000)
                }
        } else {
            binding.rlFullCamTop.visibility = View.GONE
            binding.rlFullCamBottom.visibility = View.GONE
            binding.ivFullBack.visibility = View.GONE
        }
    }

    fun updateDirectView() {
        // The direction pad is visible only for directCameras types.
        if (DeviceType.directCameras.contains(TyCamManager.curSelectType)) {
            binding.clDirection.visibility = View.VISIBLE
        } else {
            binding.clDirection.visibility = View.GONE
        }
    }

    /**
     * Toggles the bars with animations, and only in full mode. Which way it goes depends on
     * whether the bottom bar is currently VISIBLE.
     */
    fun setMenuAnimShow() {
        if (!isFullMode) {
            return
        }

        //切换menu显示
        if (binding.rlFullCamBottom.visibility == View.VISIBLE) {
            //直接隐藏
            cancelAnimTask?.let {
                removeCallbacks(cancelAnimTask)
            }
            ShareCamUtil.startBottomOutAnim(binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(binding.rlFullCamTop)
        } else {
            //开启5s后自动任务取消
            cancelAnimTask?.let {
                removeCallbacks(cancelAnimTask)
            }
            ShareCamUtil.startTopInAnim(binding.rlFullCamTop)
            // The 5 s hide timer starts only after the bottom slide-in animation reports
            // completion.
            ShareCamUtil.startBottomInAnim(binding.rlFullCamBottom) {
                postDelayed(cancelAnimTask, 5000) //隐藏延迟
            }
        }
    }

    /**
     * Plays the slide-out animations for both bars; the view posts it with a 5000 ms delay.
     */
    class CancelAnimTask(var camFourShowVpView: CamFourShowVpView) : Runnable {
        override fun run() {
            ShareCamUtil.startBottomOutAnim(camFourShowVpView.binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(camFourShowVpView.binding.rlFullCamTop)
        }

    }

    fun setIsFullMode(isFullMode: Boolean) {
        this.isFullMode = isFullMode
        // Entering full mode shows the menu with the 5 s auto-hide; leaving it hides the menu at
        // once.
        setShowMenu(isFullMode, true)
    }

    /**
     * Restarts the 5 s countdown by removing the pending task and posting it again.
     */
    fun resetMenuAnim() {
        cancelAnimTask?.let {
            removeCallbacks(cancelAnimTask)
            postDelayed(cancelAnimTask, 5000)
        }
    }

    fun setWifiShow(resId: Int) {
        binding.ivFullWifiShow.setImageResource(resId)
    }

    fun setKbsShow(value: String) {
        binding.tvFullKbsShow.text = value
    }

    /**
     * When hidden, the text is reset to SD so it reads correctly when shown again.
     */
    fun setCamQuality(isShow: Boolean) {
        binding.tvFullQuality.visibility =
            if (isShow) View.VISIBLE else View.GONE
        binding.vFullQualityLine.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (!isShow) {
            binding.tvFullQuality.text =
                context.getString(R.string.ipc_resolution_sd)
        } else {
            val camQuality =
                ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
            binding.tvFullQuality.text =
                if (camQuality == 4) context.getString(R.string.ipc_resolution_hd) else context.getString(
                    R.string.ipc_resolution_sd
                )
        }
    }

    fun setFourSelect(isSelect: Boolean) {
        binding.ivFullFourBtn.isSelected = isSelect
    }

    fun setFullMenuEnable(deviceStatus: Int) {
        // Controls are enabled unless the status is 0, 1 or 6. For example, status 2 enables them
        // and 6 disables them.
        val enabled =
            (deviceStatus != 0
                    && deviceStatus != 1
                    && deviceStatus != 6)
        binding.ivFullPause.isEnabled = enabled
        binding.ivFullShortCut.isEnabled = enabled
        binding.ivFullVoice.isEnabled = enabled
        binding.ivFullVideo.isEnabled = enabled
        // Quality stays disabled in grid mode whatever the device status.
        binding.tvFullQuality.isEnabled = !TyCamManager.isFourMode && enabled
        binding.ivFullCamMute.isEnabled = enabled
        binding.ivDirectionTop.isEnabled = enabled
        binding.ivDirectionLeft.isEnabled = enabled
        binding.ivDirectionRight.isEnabled = enabled
        binding.ivDirectionBottom.isEnabled = enabled

        //更新透明度
        val isShield =
            ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
                ?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        val enableAlpha = enabled && !isShield
        val alpha = if (enableAlpha) 1f else 0.4f
        binding.clDirection.alpha = alpha
        binding.ivFullPause.alpha = alpha
        binding.ivFullShortCut.alpha = alpha
        binding.ivFullVoice.alpha = alpha
        binding.ivFullVideo.alpha = alpha
        binding.tvFullQuality.alpha = if (enableAlpha && !TyCamManager.isFourMode) 1f else 0.4f
        binding.ivFullCamMute.alpha = if (enableAlpha) 1f else 0.4f
    }

    /**
     * Dims all controls except the four-button for privacy mode. Quality is also dimmed whenever
     * grid mode is on.
     */
    fun updatePrivateView(isPrivateMode: Boolean) {
        binding.ivFullPause.alpha =
            if (isPrivateMode) 0.4f else 1f
        binding.ivFullShortCut.alpha =
            if (isPrivateMode) 0.4f else 1f
        binding.ivFullVoice.alpha =
            if (isPrivateMode) 0.4f else 1f
        binding.ivFullVideo.alpha =
            if (isPrivateMode) 0.4f else 1f
        binding.tvFullQuality.alpha =
            if (isPrivateMode || TyCamManager.isFourMode) 0.4f else 1f
        binding.ivFullCamMute.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionTop.alpha =
            if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionLeft.alpha =
            if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionRight.alpha =
            if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionBottom.alpha =
            if (!isPrivateMode) 1f else 0.4f
    }

    /**
     * While recording, pause, voice, quality, four-button and mute are dimmed. The screenshot and
     * direction controls keep their alpha.
     */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        binding.ivFullPause.alpha =
            if (isVideoStatus) 0.4f else 1f
        binding.ivFullVoice.alpha =
            if (isVideoStatus) 0.4f else 1f
        binding.tvFullQuality.alpha =
            if (isVideoStatus || TyCamManager.isFourMode) 0.4f else 1f
        binding.ivFullFourBtn.alpha =
            if (isVideoStatus) 0.4f else 1f
        binding.ivFullCamMute.alpha =
            if (!isVideoStatus) 1f else 0.4f
    }

    fun updateFullVoiceBtn(voiceMode: Int) { //0,1为单工
        val deviceType = TyCamManager.curSelectType
        if (DeviceType.tuyaCameras.contains(deviceType)) {
            if (voiceMode == 1) { //单工模式
                CamViewUtils.setUpTyOneWay(binding, curActivity)
            } else { //双工模式2
                CamViewUtils.setUpTyTwoWay(binding, curActivity)
            }
        } else if (DeviceType.kvsCameras.contains(deviceType)) {
            if (voiceMode == 0) { //单工模式
                CamViewUtils.setUpKvsOneWay(binding, curActivity)
            } else { //双工模式2
                CamViewUtils.setUpKvsTwoWay(binding, curActivity)
            }
        }
    }

    fun setCamMute(isMute: Boolean) {
        binding.ivFullCamMute.isSelected = isMute
    }

    fun setStopVideo() {
        binding.ivFullVideo.isSelected = false
        binding.ivFullVideo.setImageResource(R.mipmap.cam_video_white)
    }

    fun updateTalkStatus(isTalkStatus: Boolean) {
        val curDevice = ShareCamUtil.getCurDevice(
            TyCamManager.getCurSelectCamId()
        )
        val isShield =
            curDevice?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        // When curCamStatus is 1, pause and the four-button are dimmed regardless of isTalkStatus,
        // and quality follows only grid mode and privacy.
        if (TyCamManager.curCamStatus == 1) {
            binding.ivFullPause.alpha = 0.4f
            binding.tvFullQuality.alpha =
                if (TyCamManager.isFourMode || isShield) 0.4f else 1f
            binding.ivFullFourBtn.alpha = 0.4f
        } else {
            binding.ivFullPause.alpha =
                if (isTalkStatus || isShield) 0.4f else 1f
            binding.tvFullQuality.alpha =
                if (isTalkStatus || TyCamManager.isFourMode || isShield) 0.4f else 1f
            binding.ivFullFourBtn.alpha =
                if (isTalkStatus || isShield) 0.4f else 1f
        }
    }

    /**
     * Dims the controls that cannot act while paused. Pause itself, the screenshot button and the
     * four-button keep their alpha.
     */
    fun updatePauseStatus(isPauseStatus: Boolean) {
        binding.tvFullQuality.alpha =
            if (isPauseStatus || TyCamManager.isFourMode) 0.4f else 1f
        binding.ivFullCamMute.alpha =
            if (isPauseStatus) 0.4f else 1f
        binding.ivFullVoice.alpha =
            if (isPauseStatus) 0.4f else 1f
        binding.ivFullVideo.alpha =
            if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionTop.alpha =
            if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionLeft.alpha =
            if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionRight.alpha =
            if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionBottom.alpha =
            if (isPauseStatus) 0.4f else 1f
    }

    /**
     * Registration is skipped if already registered. Unregistering has no such check.
     */
    fun setEventBus(isRegistered: Boolean) {
        if (isRegistered) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread; tag 332 toggles the full-screen menu and all other tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventDealData(eventBusMessage: EventBusMessage) {
        when (eventBusMessage.tag) {
            332 -> { //通知更新
                setMenuAnimShow()
            }
        }
    }

    /**
     * direction holds the code sent to CamViewUtils and picks which highlight image is shown.
     */
    open class DirectTouchListener(var direction: String, var camFourShowVpView: CamFourShowVpView) :
        View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Paused state is checked only on ACTION_DOWN. Returning true still consumes the
            // event, so the rest of that gesture comes back here and hits the same guards.
            if (camFourShowVpView.binding.ivFullPause.isSelected && event.action == MotionEvent.ACTION_DOWN) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return true
            }
            if (ShareCamUtil.checkClickTip(2)) {
                return true
            }
            // Returning true for every action keeps the gesture with this arrow, so the matching
            // ACTION_UP arrives. ACTION_CANCEL only clears the highlight and sends no up command.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    camFourShowVpView.setShowMenu(true, false)
                    updateDirectionSelect()
                    CamViewUtils.setDirectActionDown(direction)
                }
                MotionEvent.ACTION_UP -> {
                    updateDirectionSelect(false)
                    CamViewUtils.setDirectActionUp(direction)
                }
                MotionEvent.ACTION_CANCEL -> {
                    updateDirectionSelect(false)
                }
            }
            return true
        }

        /**
         * Shows the highlight only for this listener's own arrow and hides the other three; false
         * hides all four.
         */
        private fun updateDirectionSelect(isShowSelect: Boolean = true) {
            camFourShowVpView.binding.ivTopSelect.visibility =
                if (direction == "0" && isShowSelect) View.VISIBLE else View.GONE
            camFourShowVpView.binding.ivBottomSelect.visibility =
                if (direction == "4" && isShowSelect) View.VISIBLE else View.GONE
            camFourShowVpView.binding.ivLeftSelect.visibility =
                if (direction == "6" && isShowSelect) View.VISIBLE else View.GONE
            camFourShowVpView.binding.ivRightSelect.visibility =
                if (direction == "2" && isShowSelect) View.VISIBLE else View.GONE
        }
    }
}
