/*
 * Drives a full-screen camera view inside KvsShowActivity: a ViewPager of KvsShowFragment pages
 * plus a menu for mute, quality, pause, snapshot, recording, talk, the four-view toggle and
 * pan/tilt arrows. setCamMode builds the pages in one of two ways. Four-view makes one page per
 * counted family camera. Single view makes one page per stored camera entry. When the pager
 * settles, a message is posted on the LIVEDATA_CAM_DATA key. Menu handlers change camera state
 * held in TyCamManager and ShareCamUtil, then post a CamUpdateType on LIVEDATA_CAM_UPDATE, and the
 * observers from initLiveData turn those messages into button states. The top and bottom bars
 * auto-hide through a single CancleAnimTask that every interaction removes and reposts.
 */
package com.valvodor.device.impl.kvs.view

import android.app.Activity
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
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.KvsFourShowVpBinding
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.kvs.adapter.KvsListFragmentAdapter
import com.valvodor.device.impl.kvs.dto.order.MotorOrder
import com.valvodor.device.impl.kvs.fragment.KvsShowFragment
import com.valvodor.device.impl.kvs.manager.AudioMangerUtils
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.KvsShowActivity
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.SurfaceViewRenderer

class KvsFourShowVpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    /**
     * Used only as the Logger tag in the one-way talk handlers; DirectTouchListener logs with its
     * own literal tag.
     */
    private var TAG = KvsFourShowVpView::class.java.simpleName
    /**
     * The context must be a KvsShowActivity. This cast runs during construction, so creating the
     * view with any other context throws ClassCastException before init.
     */
    private val curActivity = context as KvsShowActivity
    /**
     * Pages handed to the pager adapter. setFourCamDevice and setBigCamDevice clear and refill
     * this list, and the page-settle handler indexes it by the current pager item.
     */
    private var camListFragments: ArrayList<KvsShowFragment> = ArrayList()
    /**
     * Working copy of the stored camera slot list. setCamIdFourBean replaces it, and
     * setFourCamDevice or setBigCamDevice may add entries to it before pages are built.
     */
    private var camIdFourBean = CamIdFourBean()
    /**
     * True after setFourCamDevice, false after setBigCamDevice. The page-settle handler reads it
     * to choose which message to post.
     */
    private var isFourMode = false
    /**
     * Pager position last handled by the page-settle handler. It starts at -1, and no page index
     * is -1, so the first idle state after construction always posts an update.
     */
    private var curShowIndex = -1
    /**
     * Changed only by setIsFullMode. setMenuAnimShow does nothing while this is false.
     */
    private var isFullMode = false
    /**
     * Stored mute value saved when a one-way long press starts. Release or cancel reads it back
     * and resets it to null, so each press saves the value afresh.
     */
    private var oneWayPrevMute: Int? = null

    /**
     * Inflated with attachToParent true, so the layout's views are children of this
     * ConstraintLayout before the init block below runs.
     */
    private val binding: KvsFourShowVpBinding =
        KvsFourShowVpBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced by a new instance each time the pages are rebuilt. The instance made in init starts
     * with no items.
     */
    private var curCamListAdapter: KvsListFragmentAdapter? = null
    /**
     * A single instance is kept because removeCallbacks only cancels a Runnable posted as the same
     * object. Every show, hide and reset path therefore reuses this one.
     */
    private var cancelAnimTask: CancleAnimTask? = null
    /**
     * Assigned at the end of init from the activity-scoped ViewModelProviders. uploadCamIdFour
     * needs it, and no page rebuild can happen before construction finishes.
     */
    private lateinit var deviceViewModel: DeviceViewModel

    init {
        // The pager gets an empty adapter right away; real pages arrive only when setCamMode
        // rebuilds the adapter.
        curCamListAdapter = KvsListFragmentAdapter(curActivity.supportFragmentManager)
        binding.vpCamShow.adapter = curCamListAdapter
        binding.vpCamShow.currentItem = 0
        binding.vpCamShow.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

            }

            // Only the idle state, reached once a drag or fling has fully settled, does any work;
            // the other two callbacks are left empty.
            override fun onPageScrollStateChanged(state: Int) {
                //如果等于 ViewPager.SCROLL_STATE_IDLE (滚动完毕)
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The activity's page number is 1-based, so item 0 shows as 1. It is refreshed
                    // even when the page did not change.
                    curActivity.updatePageNum(binding.vpCamShow.currentItem + 1)
                    if (binding.vpCamShow.currentItem == curShowIndex) {
                        //如果切换的下标等于缓存数据的下标，就无需切换任何东西
                        return
                    }
                    // The settled page is cached before the delayed post, so a second idle state
                    // on the same page returns early at the check above.
                    curShowIndex = binding.vpCamShow.currentItem
                    // In four-view, type 18 with true is posted when no slots are stored or the
                    // settled fragment reports curPageEmpty. Otherwise, and always in single view,
                    // type 9 carries the selected camera id. The post happens 650 ms after the
                    // pager settles.
                    postDelayed({
                        if (isFourMode) {
                            //四分屏 当前选中页面没有设备是 18，有设备是 9
                            if (ShareCamUtil.getCamFourList().cameraIDList.isEmpty()) {
                                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                    .value =
                                    CamUpdateType(18, true)
                            } else if (camListFragments[binding.vpCamShow.currentItem].curPageEmpty) {
                                LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                    .value =
                                    CamUpdateType(18, true)
                            } else {
                                LiveDataBus.get()
                                    .with("LIVEDATA_CAM_DATA")
                                    .value =
                                    CamUpdateType(9, TyCamManager.getCurSelectCamId())
                            }
                        } else {
                            //单屏 切换成 9
                            LiveDataBus.get()
                                .with("LIVEDATA_CAM_DATA")
                                .value =
                                CamUpdateType(9, TyCamManager.getCurSelectCamId())
                        }
                    }, 650)
                }
            }
        })
        // Keeps one page on each side of the current page alive in the fragment manager.
        binding.vpCamShow.offscreenPageLimit = 1
        // setScanScroll is this pager's own method and starts false here. The type 4 and type 5
        // observer branches later call it with the inverse of the message status.
        binding.vpCamShow.setScanScroll(false)
        // Each animation view gets its image folder and raw animation resource here, so the
        // playAnimation calls in the talk handlers have content to run.
        binding.lvSingleFullVoiceAni.setImageAssetsFolder("single_cam_voice/")
        binding.lvSingleFullVoiceAni.setAnimation(R.raw.cam_single_voice)
        binding.lvTwoVoiceFullAni.setImageAssetsFolder("two_cam_voice/")
        binding.lvTwoVoiceFullAni.setAnimation(R.raw.cam_two_voice)

        // Order matters here. initCamMenu wires the buttons from the stored mute and quality.
        // setShowMenu then hides the bars while cancelAnimTask is still null, so its null-safe
        // timer calls do nothing. The hide task is created after that, before any click handler
        // can call resetMenuAnim.
        initCamMenu()
        setShowMenu(false, false)
        cancelAnimTask = CancleAnimTask(this)
        initLiveData()
        deviceViewModel = ViewModelProviders.of(curActivity)
            .get(DeviceViewModel::class.java)
        setEventBus(true)
    }

    /**
     * Both observers are bound to curActivity's lifecycle and skip every message while this view
     * is not VISIBLE, so a hidden instance leaves its buttons untouched.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(
                curActivity, {
                    if (visibility != View.VISIBLE) {
                        //不在显示，无需刷新
                        return@observe
                    }
                    // The status field is cast per branch: Boolean for types 0, 1, 2, 4 and 5.
                    // Other types are ignored here.
                    when (it.updateType) {
                        0 -> {
                            // Type 0 only mirrors the mute flag on the button. The audio change
                            // itself was made by the sender before posting.
                            setCamMute(it.status as Boolean)
                        }
                        1 -> {
                            // Type 1 with true shows the HD label; false shows SD.
                            binding.tvFullQuality.text = if (it.status as Boolean) {
                                context.getString(R.string.ipc_resolution_hd)
                            } else {
                                context.getString(R.string.ipc_resolution_sd)
                            }
                        }
                        2 -> {
                            // Type 2 is applied only when the message camera id matches the
                            // selected camera through macContrast, so a pause change for another
                            // camera leaves the buttons alone.
                            if (!ShareCamUtil.macContrast(
                                    it.cameraId,
                                    TyCamManager.getCurSelectCamId()
                                )
                            ) {
                                return@observe
                            }
                            // A selected pause button means playback is stopped. Every menu
                            // handler checks this flag before acting, and updatePauseStatus dims
                            // the other controls to match.
                            binding.ivFullPause.isSelected = it.status as Boolean
                            updatePauseStatus(binding.ivFullPause.isSelected)
                        }
                        5 -> {
                            // Type 5 is the recording state. Paging is turned off while recording,
                            // so the user cannot swipe away from the recorded camera.
                            binding.ivFullVideo.isSelected = it.status as Boolean
                            binding.vpCamShow.setScanScroll(!(it.status as Boolean))
                            if (it.status as Boolean) {
                                binding.ivFullVideo.setImageResource(R.mipmap.cam_video_stop)
                                // After recording starts, the stop button is dimmed and disabled
                                // for 3000 ms, so a stop tap cannot arrive in the first three
                                // seconds.
                                binding.ivFullVideo.alpha = 0.4f
                                binding.ivFullVideo.isEnabled = false
                                binding.ivFullVideo.postDelayed({
                                    binding.ivFullVideo.alpha = 1f
                                    binding.ivFullVideo.isEnabled = true
                                }, 3000)
                            } else {
                                binding.ivFullVideo.setImageResource(R.mipmap.cam_video_white)
                            }
                        }
                        4 -> {
                            // Type 4 is the talk state. Paging is turned off while talking, in the
                            // same way as for recording.
                            binding.vpCamShow.setScanScroll(!(it.status as Boolean))
                            // The selected id is looked up first as a device and then as a
                            // physical device, and the result is read as a PhysicalDevice for its
                            // intercomMode meta.
                            val device = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                                ?: DeviceUtil.getPhysicalDevice(TyCamManager.getCurSelectCamId())
                            // intercomMode defaults to 0. Value 0 only marks the button selected,
                            // because the one-way touch handlers manage the icon themselves. Any
                            // other value swaps the icon for the animation.
                            if ((device as PhysicalDevice).getMeta(
                                    "intercomMode",
                                    0
                                )
                                    ?.toInt() == 0
                            ) {
                                //单向可以一直按住说话
                                binding.ivFullVoice.isSelected =
                                    it.status as Boolean
                            } else {
                                //双向的 对讲中显示动画，否则显示图标
                                binding.ivFullVoice.isSelected =
                                    it.status as Boolean
                                // While two-way talk is on, the voice icon is hidden behind the
                                // animation container. The click on lvTwoVoiceFullAni, set in
                                // setUpTwoWay, ends the talk.
                                if (it.status as Boolean) {
                                    binding.ivFullVoice.visibility = GONE
                                    binding.clTwoVoiceAni.visibility = VISIBLE
                                    binding.lvTwoVoiceFullAni.playAnimation()
                                } else {
                                    binding.ivFullVoice.visibility = VISIBLE
                                    binding.clTwoVoiceAni.visibility = GONE
                                    binding.lvTwoVoiceFullAni.cancelAnimation()
                                }
                            }
                        }
                    }
                }
            )

        LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe(
                curActivity, {
                    if (visibility != View.VISIBLE) {
                        //说明控件不显示 不处理消息
                        return@observe
                    }
                    // Only type 9 is handled, with status holding a camera id String. Types 10 and
                    // 18, which this class also posts on this key, are ignored here.
                    if (it.updateType == 9) {
                        val camStatusInfo = TyCamManager.getCamStatus(it.status as String)
                        // The pause button is selected when the camera's playStatus is false,
                        // which keeps the paused-means-selected rule the click handlers rely on.
                        binding.ivFullPause.isSelected = !camStatusInfo.playStatus
                        binding.ivFullCamMute.isSelected =
                            ShareCamUtil.getCamMute(it.status as String) == 1
                        // Four-view always shows the SD label. Single view shows HD only when the
                        // stored quality for the selected camera is 4.
                        if (TyCamManager.isFourMode) {
                            binding.tvFullQuality.text =
                                context.getString(R.string.ipc_resolution_sd)
                        } else {
                            val camQuality =
                                ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId())
                            binding.tvFullQuality.text = if (camQuality == 4) {
                                context.getString(R.string.ipc_resolution_hd)
                            } else {
                                context.getString(R.string.ipc_resolution_sd)
                            }
                        }
                    }
                }
            )
    }

    /**
     * Replaces the working list with the stored one, dropping any entries added locally since. The
     * four-view button calls this before setCamMode so pages are built from the stored list.
     */
    fun setCamIdFourBean() {
        camIdFourBean = ShareCamUtil.getCamFourList()
    }

    /**
     * Builds the pages for the chosen mode. It then shows the quality label only in single view
     * and sets the four-view button's selected state to match the mode.
     */
    fun setCamMode(isFourMode: Boolean) {
        if (isFourMode) {
            //四单路
            val allBatteryCam = DeviceRepo.loadPhysicalsInFamily(
                DeviceType.WoBatteryCam,
                DeviceType.WoOSC2,
                DeviceType.WoPanTiltCam3MP,
                DeviceType.WoCamera,
                DeviceType.WoPanTiltCam,
                DeviceType.WoCamKvs,
                DeviceType.WoCamKvs5mp
            ).size
            setFourCamDevice(allBatteryCam)
        } else {
            //单路
            setBigCamDevice()
        }
        setCamQuality(!isFourMode)
        setFourSelect(isFourMode)
    }

    /**
     * Picks the page that holds the selected camera, adding the camera to a free slot if it is not
     * stored. It then rebuilds allBatteryCam pages and jumps to that page.
     */
    fun setFourCamDevice(allBatteryCam: Int) {
        isFourMode = true
        //1、判断当前选中的摄像头 index
        var curSelectIndex = -1
        // The labelled run lets return@selectBreak leave forEachIndexed early, like a break, so
        // the first entry with the selected id decides the page. The page is the slot index
        // divided by 4: slot 6 gives page 1.
        run selectBreak@ {
            camIdFourBean.cameraIDList.forEachIndexed { _, it ->
                if (it.deviceID == TyCamManager.getCurSelectCamId()) {
                    curSelectIndex = it.index / 4
                    return@selectBreak
                }
            }
        }
        //2、如果摄像头没有，则上传摄像头
        if (curSelectIndex == -1) {
            // Walks the list in order and moves past each slot that equals the candidate. With
            // slots 0, 1, 3 this gives 0→1→2 and stops at 2. It finds the first gap only when the
            // list is in ascending index order, which uploadCamIdFour keeps by sorting after each
            // add.
            var insertionIndex = 0
            camIdFourBean.cameraIDList.forEachIndexed { _, cameraIDList ->
                if (insertionIndex == cameraIDList.index) {
                    //如果等于当前的说明 该下标已经是用过的， 需要往后移动下标
                    insertionIndex = cameraIDList.index + 1
                }
            }
            // The camera is added to the in-memory list at once, and its page is derived the same
            // way: insertion index 5 gives page 1.
            uploadCamIdFour(insertionIndex)
            curSelectIndex = insertionIndex / 4
        }
        if (curSelectIndex == -1) {
            //异常了，赋值默认第一个
            curSelectIndex = 0
        }
        //3、初始化四分屏页面
        camListFragments.clear()
        for (i in 0 until allBatteryCam) {
            camListFragments.add(KvsShowFragment(camIdFourBean, i, true))
        }
        // A new adapter is attached to the pager before the fragment list is handed to it.
        curCamListAdapter = null
        curCamListAdapter = KvsListFragmentAdapter(curActivity.supportFragmentManager)
        binding.vpCamShow.adapter = curCamListAdapter
        curCamListAdapter?.setItemList(camListFragments)
        // totalCamPage follows the number of pages built, and the activity's page number is set
        // before the pager moves to the chosen item.
        TyCamManager.totalCamPage = allBatteryCam
        curActivity.updatePageNum(curSelectIndex + 1)
        binding.vpCamShow.currentItem = curSelectIndex
        // After 500 ms a type 9 message for the selected camera is posted. An empty string
        // replaces a null id so the String cast in the observer does not fail.
        postDelayed({
            LiveDataBus.get()
                .with("LIVEDATA_CAM_DATA")
                .value =
                CamUpdateType(9, TyCamManager.getCurSelectCamId() ?: "")
        }, 500)
    }

    /**
     * 上传摄像头位置
     */
    private fun uploadCamIdFour(insertionIndex: Int) {
        // Adds the selected camera at insertionIndex and sorts by slot index. It then sets the
        // current family as group and sends the list through deviceViewModel. The local store is
        // written only when that call reports true, so a failed upload leaves the stored list
        // unchanged while this view keeps the added entry.
        try {
            //增加
            camIdFourBean.cameraIDList.add(
                CamIdFourBean.CameraIDList(
                    insertionIndex,
                    TyCamManager.getCurSelectCamId()
                )
            )
            //重新排序
            val cameraIDList = camIdFourBean.cameraIDList
            if (cameraIDList.size > 1) {
                cameraIDList
                    .sortBy {
                        it.index
                    }
            }
            //添加家庭groupID
            camIdFourBean.groupID = FamilyManager.getCurFamilyId()
            // The result is observed with curActivity as owner, so the save is skipped if the
            // activity is destroyed before the answer arrives.
            deviceViewModel.updateCamList(camIdFourBean).observe(curActivity, {
                if (it == true) {
                    //保存四分屏摄像头列表
                    ShareCamUtil.saveCamFourList(camIdFourBean)
                }
            })
        } catch (e: Exception) {
            // Any exception is only printed. The caller still builds pages from camIdFourBean as
            // it stands.
            e.printStackTrace()
        }
    }

    /**
     * Builds single-view pages from the stored list, one per entry, and selects the page of the
     * selected camera. When the main camera or the selected camera is missing, it falls back to a
     * single page.
     */
    fun setBigCamDevice() {
        isFourMode = false
        // An empty list gets the main camera at slot 0. This change stays in the working copy and
        // is not saved here.
        if (camIdFourBean.cameraIDList.isEmpty()) {
            //如果为空，则需要添加一个
            camIdFourBean.groupID = FamilyManager.getCurFamilyId()
            camIdFourBean.cameraIDList
                .add(
                    CamIdFourBean.CameraIDList(
                        0,
                        TyCamManager.curMainCamId
                    )
                )
        }
        camListFragments.clear()
        var curSelectIndex = -1
        var isSelectMainCam = false

        // Each fragment gets its position in the list, not the entry's slot index. With no early
        // exit, the last entry matching the selected camera sets curSelectIndex.
        camIdFourBean.cameraIDList.forEachIndexed { index, it ->
            camListFragments.add(
                KvsShowFragment(
                    camIdFourBean,
                    index,
                    false
                )
            )
            if (it.deviceID == TyCamManager.getCurSelectCamId()) {
                curSelectIndex = index
            }
            if (!isSelectMainCam
                && it.deviceID == TyCamManager.curMainCamId
            ) {
                //列表中是否有主摄像头
                isSelectMainCam = true
            }
        }
        // Example: with entries [A(main), B] and C selected, the list is replaced by one page
        // showing C. With entries [B] and main camera A, one page shows A and the selection
        // becomes A.
        if (isSelectMainCam) {
            //列表中没有当前选中的摄像头，只显示当前选中的摄像头
            if (curSelectIndex == -1) {
                camListFragments.clear()
                val bean = CamIdFourBean()
                bean.groupID = FamilyManager.getCurFamilyId()
                bean.cameraIDList
                    .add(
                        CamIdFourBean.CameraIDList(
                            0,
                            TyCamManager.getCurSelectCamId()
                        )
                    )
                camListFragments.add(
                    KvsShowFragment(
                        bean,
                        0,
                        false
                    )
                )
                curSelectIndex = 0
            }
        } else {
            curSelectIndex = 0
            //列表中没有主摄像头，需要重新设置成主摄像机
            camListFragments.clear()
            val bean = CamIdFourBean()
            bean.groupID = FamilyManager.getCurFamilyId()
            bean.cameraIDList
                .add(
                    CamIdFourBean.CameraIDList(
                        0,
                        TyCamManager.curMainCamId
                    )
                )
            camListFragments.add(
                KvsShowFragment(
                    bean,
                    0,
                    false
                )
            )
            // The selection is switched to the main camera so the page number and device name set
            // below describe the page actually shown.
            TyCamManager.setCurSelectCamId(TyCamManager.curMainCamId)
        }
        curCamListAdapter = null
        curCamListAdapter = KvsListFragmentAdapter(curActivity.supportFragmentManager)
        binding.vpCamShow.adapter = curCamListAdapter
        curCamListAdapter?.setItemList(camListFragments)
        // The pager jumps to the chosen page with no scroll animation, so the fragments passed on
        // the way are not scrolled through.
        binding.vpCamShow.setCurrentItem(curSelectIndex, false)
        TyCamManager.totalCamPage = camListFragments.size
        curActivity.updatePageNum(curSelectIndex + 1)
        // The device name is read after the selection may have changed above, so it matches the
        // displayed camera.
        curActivity.updateDeviceName(TyCamManager.getCurSelectCamId())
    }

    /**
     * Sets the initial mute and quality labels from storage and installs every menu listener. The
     * handlers read the selected camera id at click time, so they follow camera switches without
     * being reinstalled.
     */
    fun initCamMenu() {
        val camMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
        //初始化静音
        binding.ivFullCamMute.isSelected = camMute == 1
        //静音
        setCamMute(camMute == 1)

        binding.ivFullCamMute.clickWithTrigger {
            // A selected pause button means playback is stopped; mute is refused with a tip.
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@clickWithTrigger
            }
            // checkClickTip returning true blocks the action; the numeric argument is passed
            // through unchanged.
            if (ShareCamUtil.checkClickTip(1)) {
                return@clickWithTrigger
            }
            resetMenuAnim()
            // A stored mute of 1 counts as muted. The current value, before flipping, goes to
            // setVoiceEnable and setAudioTrack, and nothing changes unless setVoiceEnable returns
            // true.
            var isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 1
            val kvsCamManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            val voiceEnable = kvsCamManager.setVoiceEnable(isMute)
            if (voiceEnable == true) {
                //开启成功
                val flag = TyCamManager.curCamStatus == 1 || TyCamManager.curCamStatus == 4
                KvsCamUtils.setAudioTrack(kvsCamManager.kvsDeviceId, isMute, flag)
                // Example: stored mute 1 makes isMute true. After the flip it is false, so the
                // speakerphone turns on, 0 is stored and CamUpdateType(0, false) clears the
                // button's selected state.
                isMute = !isMute
                //扬声器选择
                AudioMangerUtils.setSpeakerPhoneOn(!isMute)
                //更新状态
                TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).mute =
                    if (isMute) 1 else 0
                //保存静音状态
                ShareCamUtil.setCamMute(
                    TyCamManager.getCurSelectCamId(),
                    if (isMute) 1 else 0
                )
                //显示状态
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .value =
                    CamUpdateType(0, isMute)
            } else {
                DeviceApp.instance.getString(R.string.operation_failed)
                    .showToast()
            }
        }
        val camQuality = ShareCamUtil.getCamQuality(
            TyCamManager.getCurSelectCamId()
        )
        // Quality 4 shows HD; any other stored value shows SD.
        binding.tvFullQuality.text =
            if (camQuality == 4) {
                context.getString(R.string.ipc_resolution_hd)
            } else {
                context.getString(R.string.ipc_resolution_sd)
            }
        // The quality tap goes through the same pause and click-tip checks as mute before
        // switching.
        binding.tvFullQuality.setOnClickListener {
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@setOnClickListener
            }
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }
            resetMenuAnim()
            val camQualityCache = ShareCamUtil.getCamQuality(
                TyCamManager.getCurSelectCamId()
            )
            // A cached 2 becomes 4, and any other value becomes 2. So a stored 4 switches to 2,
            // and an unset value also goes to 2.
            val qualityInt = if (camQualityCache == 2) {
                4
            } else {
                2
            }
            // A type 10 message with a progress string is posted. This view's own
            // LIVEDATA_CAM_DATA observer ignores it.
            LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                .value =
                CamUpdateType(
                    10,
                    DeviceApp.instance.getString(R.string.cam_change_ing)
                )
            // The definition level sent is "0" for quality 4 and "1" for quality 2.
            KvsCamUtils.setDefinitionLevel(
                TyCamManager.getCurSelectCamId(),
                if (qualityInt == 4) "0" else "1"
            )
            KvsCamManager
                .getKvsManager(TyCamManager.getCurSelectCamId())
                .curKvsPlayStatus
                .isChangeQuality =
                true
            // After 2000 ms the new quality is stored for the camera that got the command. It is
            // shown through type 1 only if that camera is still selected.
            val qualityCamId = TyCamManager.getCurSelectCamId()
            binding.tvFullQuality.postDelayed({
                TyCamManager.getCamStatus(qualityCamId).videoClarity =
                    qualityInt
                ShareCamUtil.setCamQuality(
                    qualityCamId, qualityInt
                )
                if (qualityCamId == TyCamManager.getCurSelectCamId()) {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .value =
                        CamUpdateType(1, qualityInt == 4)
                }
            }, 2000)
        }

        // Because the selected state means paused, a tap on a selected button starts playback and
        // a tap on an unselected one stops it. The type 2 message carries the new state, !pause,
        // with the camera id so the observer's macContrast check passes.
        binding.ivFullPause.clickWithTrigger {
            if (ShareCamUtil.checkClickTip()) {
                return@clickWithTrigger
            }
            resetMenuAnim()
            val pause = binding.ivFullPause.isSelected
            if (pause) {
                //开始播放
                curActivity.kvsShowViewModel.startPlayKvs()
            } else {
                curActivity.kvsShowViewModel.stopPlayKvs(curActivity.curPlayView as SurfaceViewRenderer?)
            }
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE"
            )
                .value =
                CamUpdateType(2, !pause, TyCamManager.getCurSelectCamId())
        }

        binding.ivFullBack.setOnClickListener {
            curActivity.setFullView()
        }

        binding.ivFullShortCut.setOnClickListener {
            // curCamStatus 3 blocks snapshots with a tip before the menu timer is reset.
            if (TyCamManager.curCamStatus == 3) {
                context.getString(R.string.cam_turn_off_privacy_tip)
                    .showToast()
                return@setOnClickListener
            }
            resetMenuAnim()
            // A snapshot is taken only when storage permission is granted. While paused it comes
            // from the last video frame the manager holds; otherwise it is taken from the current
            // SurfaceViewRenderer.
            if (ShareCamUtil.checkStoragePermission(context as Activity)) {
                val kvsCamManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                if (binding.ivFullPause.isSelected) {
                    kvsCamManager.getTakePhoto(
                        TyCamManager.getCurSelectCamId(),
                        kvsCamManager.curVideoFrame
                    )
                } else {
                    kvsCamManager
                        .takePhoto(curActivity.curPlayView as SurfaceViewRenderer?, TyCamManager.getCurSelectCamId())
                }
            }
        }
        //录制视频
        binding.ivFullVideo.setOnClickListener {
            // Recording is refused while paused. The click-tip check is skipped when curCamStatus
            // is 1 or 4.
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@setOnClickListener
            }
            if (TyCamManager.curCamStatus != 1 && TyCamManager.curCamStatus != 4) {
                if (ShareCamUtil.checkClickTip(2)) {
                    return@setOnClickListener
                }
            }
            resetMenuAnim()
            if (ShareCamUtil.checkStoragePermission(context as Activity)) {
                // Status changes: stopping turns 4 into 1 and anything else into 0; starting turns
                // 1 into 4 and anything else into 2. The type 5 message then updates the button
                // and paging.
                if (binding.ivFullVideo.isSelected) {
                    curActivity.kvsShowViewModel.stopRecorder()
                    if (TyCamManager.curCamStatus == 4) {
                        TyCamManager.curCamStatus = 1
                    } else {
                        TyCamManager.curCamStatus = 0
                    }
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .value =
                        CamUpdateType(5, false)
                } else {
                    curActivity.kvsShowViewModel.startRecorder(TyCamManager.getCurSelectCamId())
                    if (TyCamManager.curCamStatus == 1) {
                        TyCamManager.curCamStatus = 4
                    } else {
                        TyCamManager.curCamStatus = 2
                    }
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .value =
                        CamUpdateType(5, true)
                }
            }
        }

        // The global flags are set first, then the stored slot list is reloaded and the pages are
        // rebuilt for the new mode. Finally the activity is told about the toggle. The type 9
        // observer later reads TyCamManager.isFourMode, so the flags are set before the rebuild
        // posts it.
        binding.ivFullFourBtn.setOnClickListener {
            if (ShareCamUtil.checkClickTip(3)) {
                return@setOnClickListener
            }
            val select = binding.ivFullFourBtn.isSelected
            TyCamManager.isFourMode = !select
            TyCamManager.changeFourCamSelect = !select
            setCamIdFourBean()
            setCamMode(!select)
            curActivity.setFourSelect(!select)
        }

        // Direction codes "0", "4", "6" and "2" map to up, down, left and right in
        // DirectTouchListener.
        binding
            .ivDirectionTop.setOnTouchListener(DirectTouchListener("0", this))
        binding
            .ivDirectionBottom.setOnTouchListener(
                DirectTouchListener(
                    "4",
                    this
                )
            )
        binding
            .ivDirectionLeft.setOnTouchListener(
                DirectTouchListener(
                    "6",
                    this
                )
            )
        binding
            .ivDirectionRight
            .setOnTouchListener(
                DirectTouchListener(
                    "2",
                    this
                )
            )
    }

    fun setShowMenu(isShow: Boolean, isNeedAnim: Boolean) {
        // Any pending hide is cancelled first, so an earlier countdown cannot hide the bars that
        // are shown now.
        cancelAnimTask?.run { removeCallbacks(this) }
        if (isShow) {
            binding.rlFullCamTop.visibility = VISIBLE
            binding.rlFullCamBottom.visibility = VISIBLE
            binding.ivFullBack.visibility = VISIBLE
            if (isNeedAnim) {
                // With isNeedAnim the bars slide out after 6000 ms; without it they stay up until
                // hidden by another call.
                cancelAnimTask?.run { postDelayed(this, 6 * 1000) }
            }
        } else {
            binding.rlFullCamTop.visibility = GONE
            binding.rlFullCamBottom.visibility = GONE
            binding.ivFullBack.visibility = GONE
        }
    }

    /**
     * 全屏状态，点击播放界面菜单栏做上下的显示与隐藏
     */
    fun setMenuAnimShow() {
        // Toggles the bars in full mode, using the bottom bar's visibility as the current state.
        if (!isFullMode) {
            return
        }
        if (binding.rlFullCamBottom.visibility == VISIBLE) {
            cancelAnimTask?.run { removeCallbacks(this) }
            ShareCamUtil.startBottomOutAnim(binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(binding.rlFullCamTop)
        } else {
            cancelAnimTask?.run { removeCallbacks(this) }
            ShareCamUtil.startTopInAnim(binding.rlFullCamTop)
            // The 6000 ms hide countdown starts only when the bottom slide-in animation reports
            // completion, so the countdown does not begin while the bars are still moving in.
            ShareCamUtil.startBottomInAnim(binding.rlFullCamBottom) {
                postDelayed(cancelAnimTask, 6 * 1000)
            }
        }
    }

    /**
     * 确认当前是否是全屏模式
     */
    fun setIsFullMode(isFullMode: Boolean) {
        // Entering full mode shows the bars with the hide countdown; leaving it hides them at
        // once.
        this.isFullMode = isFullMode
        setShowMenu(isFullMode, true)
    }

    /**
     * 重新设置播放界面菜单弹出时间
     */
    fun resetMenuAnim() {
        // Restarts the 6000 ms hide countdown. Menu handlers call it so the bars stay up while the
        // user keeps using them.
        cancelAnimTask?.run {
            removeCallbacks(this)
            postDelayed(this, 6 * 1000)
        }
    }

    fun setWifiShow(resId: Int) {
        binding.ivFullWifiShow.setImageResource(resId)
    }

    fun setKbsShow(value: String) {
        binding.tvFullKbsShow.text = value
    }

    /**
     * The quality label is shown only in single view. When hidden, its text is reset to SD so it
     * does not keep an HD label from a camera that was shown earlier.
     */
    fun setCamQuality(isShow: Boolean) {
        binding.tvFullQuality.visibility = if (isShow) {
            VISIBLE
        } else {
            GONE
        }
        binding.vFullQualityLine.visibility = if (isShow) {
            VISIBLE
        } else {
            GONE
        }
        if (!isShow) {
            binding.tvFullQuality.text = context.getString(R.string.ipc_resolution_sd)
        } else {
            val camQuality = ShareCamUtil.getCamQuality(
                TyCamManager.getCurSelectCamId()
            )
            binding.tvFullQuality.text = if (camQuality == 4) {
                context.getString(R.string.ipc_resolution_hd)
            } else {
                context.getString(R.string.ipc_resolution_sd)
            }
        }
    }

    fun setFourSelect(isSelect: Boolean) {
        binding.ivFullFourBtn.isSelected = isSelect
    }

    /**
     * Toggles both clickability and dimming for the menu. The quality label stays disabled and
     * dimmed in four-view even when isEnable is true, and the four-view button is left untouched.
     */
    fun setFullMenuEnable(isEnable: Boolean) {
        //按钮是否可点击
        binding.ivFullPause.isEnabled = isEnable
        binding.ivFullShortCut.isEnabled = isEnable
        binding.ivFullVoice.isEnabled = isEnable
        binding.ivFullVideo.isEnabled = isEnable
        binding.tvFullQuality.isEnabled = !TyCamManager.isFourMode && isEnable
        binding.ivFullCamMute.isEnabled = isEnable
        binding.ivDirectionTop.isEnabled = isEnable
        binding.ivDirectionLeft.isEnabled = isEnable
        binding.ivDirectionRight.isEnabled = isEnable
        binding.ivDirectionBottom.isEnabled = isEnable
        // The direction pad is dimmed through its container, while each arrow is still disabled on
        // its own.
        binding.clDirection.alpha =
            if (isEnable) {
                1f
            } else {
                0.4f
            }
        //视图是否置灰
        binding.ivFullPause.alpha = if (isEnable) 1f else 0.4f
        binding.ivFullShortCut.alpha = if (isEnable) 1f else 0.4f
        binding.ivFullVoice.alpha = if (isEnable) 1f else 0.4f
        binding.ivFullVideo.alpha = if (isEnable) 1f else 0.4f
        binding.tvFullQuality.alpha = if (!TyCamManager.isFourMode && isEnable) 1f else 0.4f
        binding.ivFullCamMute.alpha = if (isEnable) 1f else 0.4f
    }

    //<editor-fold desc="------隐私模式开启，视图透明度更改------">
    fun updatePrivateView(isPrivateMode: Boolean) {
        // Only alpha changes here; clickability is untouched. The quality label stays dimmed in
        // four-view even with privacy off.
        binding.ivFullPause.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivFullShortCut.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivFullVoice.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivFullVideo.alpha = if (isPrivateMode) 0.4f else 1f
        binding.tvFullQuality.alpha = if (!isPrivateMode && !TyCamManager.isFourMode) 1f else 0.4f
        binding.ivFullCamMute.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionTop.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionLeft.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionRight.alpha = if (isPrivateMode) 0.4f else 1f
        binding.ivDirectionBottom.alpha = if (isPrivateMode) 0.4f else 1f
    }

    /**
     * 视频录制 中改变视频状态
     */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        // Dims the controls that cannot be used while recording; the snapshot and direction
        // buttons are not changed.
        binding.ivFullPause.alpha = if (isVideoStatus) 0.4f else 1f
        binding.ivFullVoice.alpha = if (isVideoStatus) 0.4f else 1f
        binding.tvFullQuality.alpha = if (!isVideoStatus && !TyCamManager.isFourMode) 1f else 0.4f
        binding.ivFullFourBtn.alpha = if (isVideoStatus) 0.4f else 1f
        binding.ivFullCamMute.alpha = if (isVideoStatus) 0.4f else 1f
    }


    //</editor-fold>

    //<editor-fold desc="------全屏说话更改------">

    fun updateFullVoiceBtn(voiceMode: Int) {
        // 0 installs press-and-hold talk; every other value installs tap-to-toggle talk. Each
        // setup clears the other mode's listeners.
        if (voiceMode == 0) {
            //单向
            setUpOneWay()
        } else {
            //双向
            setUpTwoWay()
        }
    }


    /**
     * One-way talk is push to talk. The long click starts sending audio. Releasing or cancelling
     * the touch returns to receive-only audio, with the mute state from before the talk and
     * curCamStatus 0.
     */
    private fun setUpOneWay() {
        // The click listener is removed so a two-way handler left from an earlier mode cannot fire
        // on taps.
        binding.ivFullVoice.setImageResource(R.drawable.camera_voice_white_btn)
        binding.ivFullVoice.setOnClickListener(null)
        binding.ivFullVoice.setOnLongClickListener {
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@setOnLongClickListener true
            }
            if (ShareCamUtil.checkClickTip(1)) {
                return@setOnLongClickListener true
            }
            // Talk starts only when KvsCamManager.checkRecordPermission returns true; otherwise
            // the long press is consumed and nothing changes.
            if (!KvsCamManager.checkRecordPermission(curActivity)) {
                return@setOnLongClickListener true
            }
            R.string.cam_longpress_talk.showToast()
            // The bars are shown without a hide countdown, so they stay visible for the whole
            // press.
            setShowMenu(true, false)
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                .setAudioTrack(false, true)
            binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_ing)
            binding.lvSingleFullVoiceAni.visibility = VISIBLE
            binding.lvSingleFullVoiceAni.playAnimation()
            // The stored mute is saved before being forced to 1, so release can restore it.
            // Example: a stored 0 is saved, 1 is stored during the press, and 0 is stored again on
            // release.
            oneWayPrevMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
            TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).mute = 1
            ShareCamUtil.setCamMute(TyCamManager.getCurSelectCamId(), 1)
            LiveDataBus.get()
                .with("LIVEDATA_CAM_UPDATE")
                .value =
                CamUpdateType(0, true)
            Logger.d(TAG, "intercomMode-单向-click")
            // Returning false leaves the long click unconsumed.
            false
        }
        // This listener returns false on normal events, so the view's own touch handling still
        // runs and can detect the long press. The early true returns consume the event, so no long
        // press follows while paused or blocked.
        binding.ivFullVoice.setOnTouchListener { _, event ->
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@setOnTouchListener true
            }
            if (ShareCamUtil.checkClickTip(1)) {
                return@setOnTouchListener true
            }
            Logger.d(TAG, "intercomMode-单向-Touch")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    R.string.cam_longpress_talk.showToast()
                }
                // If the finger lifts before a long press, oneWayPrevMute is null and the
                // currently stored mute is reused, so the release writes back the same value.
                // setAudioTrack gets true when that value is not 1.
                MotionEvent.ACTION_UP -> {
                    val prevMute = oneWayPrevMute
                        ?: ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
                    oneWayPrevMute = null
                    //设置为订阅音频
                    KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                        .setAudioTrack(prevMute != 1, false)
                    // curCamStatus is set to 0 on release whatever value it held before.
                    TyCamManager.curCamStatus = 0
                    binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_nor_white)
                    binding.lvSingleFullVoiceAni.visibility = GONE
                    binding.lvSingleFullVoiceAni.cancelAnimation()
                    TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).mute = prevMute
                    ShareCamUtil.setCamMute(TyCamManager.getCurSelectCamId(), prevMute)
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_UPDATE")
                        .value =
                        CamUpdateType(0, prevMute == 1)
                }
                // A cancelled gesture, such as the finger sliding off the view, runs the same
                // restore as a release.
                MotionEvent.ACTION_CANCEL -> {
                    val prevMute = oneWayPrevMute
                        ?: ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId())
                    oneWayPrevMute = null
                    //设置为订阅音频
                    KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                        .setAudioTrack(prevMute != 1, false)
                    TyCamManager.curCamStatus = 0
                    binding.ivFullVoice.setImageResource(R.mipmap.cam_voice_nor_white)
                    binding.lvSingleFullVoiceAni.visibility = GONE
                    binding.lvSingleFullVoiceAni.cancelAnimation()
                    TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).mute = prevMute
                    ShareCamUtil.setCamMute(TyCamManager.getCurSelectCamId(), prevMute)
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_UPDATE")
                        .value =
                        CamUpdateType(0, prevMute == 1)
                }
            }
            false
        }
    }

    private fun setUpTwoWay() {
        binding.ivFullVoice.setImageResource(R.drawable.camera_two_voice_white_btn)
        // The one-way touch and long-click listeners are removed so holding the button no longer
        // starts push-to-talk.
        binding.ivFullVoice.setOnTouchListener(null)
        binding.ivFullVoice.setOnLongClickListener(null)
        binding.ivFullVoice.setOnClickListener {
            resetMenuAnim()
            if (binding.ivFullPause.isSelected) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return@setOnClickListener
            }
            if (ShareCamUtil.checkClickTip(1)) {
                return@setOnClickListener
            }
            // A selected voice button means talk is on, so this tap stops it. setAudioTrack's
            // first argument is true when the stored mute is not 1, the same rule the one-way
            // release uses.
            if (binding.ivFullVoice.isSelected) {
                val isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) != 1
                KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                    .setAudioTrack(isMute, false)
                // Stopping talk turns curCamStatus 4 into 2 and anything else into 0. Starting
                // talk below sets 1.
                if (TyCamManager.curCamStatus == 4) {
                    TyCamManager.curCamStatus = 2
                } else {
                    TyCamManager.curCamStatus = 0
                }
                // The type 4 message is posted through ktxRunOnUi.
                ktxRunOnUi {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_UPDATE")
                        .value =
                        CamUpdateType(4, false)
                }
            } else {
                // Talk starts only when KvsCamManager.checkRecordPermission returns true.
                if (!KvsCamManager.checkRecordPermission(curActivity)) {
                    return@setOnClickListener
                }
                DeviceApp.instance.getString(R.string.cam_tap_to_talk).showToast()
                KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                    .setAudioTrack(true, true)
                TyCamManager.curCamStatus = 1
                ktxRunOnUi {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_UPDATE")
                        .value =
                        CamUpdateType(4, true)
                }
            }
        }
        // While talking, the voice icon is hidden and this animation is what the user taps. It
        // runs the same stop path as the icon, without the pause and click-tip checks.
        binding.lvTwoVoiceFullAni.setOnClickListener {
            val isMute = ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) != 1
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setAudioTrack(isMute, false)
            resetMenuAnim()
            if (TyCamManager.curCamStatus == 4) {
                TyCamManager.curCamStatus = 2
            } else {
                TyCamManager.curCamStatus = 0
            }
            ktxRunOnUi {
                LiveDataBus.get()
                    .with("LIVEDATA_CAM_UPDATE")
                    .value =
                    CamUpdateType(4, false)
            }
        }
    }

    /**
     * 对讲视图更改
     */
    fun updateTalkAni(isTalkStatus: Boolean) {
        // Dims the pause, quality and four-view controls during talk. The quality label stays
        // dimmed in four-view in either case.
        binding.ivFullPause.alpha = if (isTalkStatus) 0.4f else 1f
        binding.tvFullQuality.alpha = if (!isTalkStatus && !TyCamManager.isFourMode) 1f else 0.4f
        binding.ivFullFourBtn.alpha = if (!isTalkStatus) 1f else 0.4f
    }


    fun setStopVideo() {
        // Resets only the record button's look and selection; no bus message is posted and
        // curCamStatus is left unchanged.
        binding.ivFullVideo.isSelected = false
        binding.ivFullVideo.setImageResource(R.mipmap.cam_video_white)
    }

    /**
     * 设置静音
     */
    fun setCamMute(isMute: Boolean) {
        binding.ivFullCamMute.isSelected = isMute
    }

    /**
     * 对讲状态改变
     */
    fun updateTalkStatus(isTalkStatus: Boolean) {
        // When curCamStatus is 1, the controls are dimmed whatever isTalkStatus says. In that case
        // the quality label is dimmed only in four-view.
        if (TyCamManager.curCamStatus == 1) {
            binding.ivFullPause.alpha = 0.4f
            binding.tvFullQuality.alpha = if (TyCamManager.isFourMode) 0.4f else 1f
            binding.ivFullFourBtn.alpha = 0.4f
        } else {
            binding.ivFullPause.alpha = if (isTalkStatus) 0.4f else 1f
            binding.tvFullQuality.alpha = if (!isTalkStatus && !TyCamManager.isFourMode) 1f else 0.4f
            binding.ivFullFourBtn.alpha = if (isTalkStatus) 0.4f else 1f
        }
    }

    /**
     * 播放按钮改变
     */
    fun updatePauseStatus(isPauseStatus: Boolean) {
        // The pause button itself keeps full opacity so it can still be seen and tapped to resume.
        // The quality label stays dimmed in four-view.
        binding.tvFullQuality.alpha = if (!isPauseStatus && !TyCamManager.isFourMode) 1f else 0.4f
        binding.ivFullCamMute.alpha = if (isPauseStatus) 0.4f else 1f
        binding.ivFullVoice.alpha = if (isPauseStatus) 0.4f else 1f
        binding.ivFullVideo.alpha = if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionTop.alpha = if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionLeft.alpha = if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionRight.alpha = if (isPauseStatus) 0.4f else 1f
        binding.ivDirectionBottom.alpha = if (isPauseStatus) 0.4f else 1f
    }

    //</editor-fold>

    class CancleAnimTask(var camFourShowVpView: KvsFourShowVpView) : Runnable {
        /**
         * Slides both bars out. It reaches the private binding through the view reference it
         * holds, since it is a nested class.
         */
        override fun run() {
            ShareCamUtil.startBottomOutAnim(camFourShowVpView.binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(camFourShowVpView.binding.rlFullCamTop)
        }
    }

    /**
     * EventBus
     */
    fun setEventBus(isRegistered: Boolean) {
        if (isRegistered) {
            // Registration is skipped when already registered, because EventBus rejects a second
            // register of the same subscriber with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the menu animation can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventDealData(eventBusMessage: EventBusMessage) {
        // Only tag 332 is handled; all other tags are ignored.
        when (eventBusMessage.tag) {
            332 -> {
                //响应全局屏幕触摸事件  全屏模式下调整菜单的显示与隐藏
                setMenuAnimShow()
            }
        }
    }

    /**
     * One listener per arrow, keyed by a direction code. It sends a motor "on" order on press and
     * "off" on release for the selected camera.
     */
    open class DirectTouchListener(
        var direction: String,
        var camFourShowVpView: KvsFourShowVpView
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Only the press is refused while paused, with a tip. Later events of the same gesture
            // still reach the checks below.
            if (camFourShowVpView.binding.ivFullPause.isSelected
                && event.action == MotionEvent.ACTION_DOWN
            ) {
                DeviceApp
                    .instance
                    .getString(R.string.cam_stop_pause_tip)
                    .showToast()
                return true
            }
            if (ShareCamUtil.checkClickTip(2)) {
                return true
            }
            when (event.action) {
                // The bars are shown without a hide countdown, so they stay up while the arrow is
                // held.
                MotionEvent.ACTION_DOWN -> {
                    //显示菜单
                    camFourShowVpView.setShowMenu(true, false)
                    //设置选中
                    updateDirectionSelect(true)
                    Logger.d("DirectTouchListener", "DirectTouchListener=DP_PTZ_CONTROL")
                    //开始移动
                    camFourShowVpView.curActivity.kvsShowViewModel.sendChannelTxt(
                        MotorOrder(
                            type = "motor", action = "on",
                            direction = when (direction) {
                                "0" -> {
                                    "up"
                                }
                                "4" -> {
                                    "down"
                                }
                                "6" -> {
                                    "left"
                                }
                                "2" -> {
                                    "right"
                                }
                                else -> {
                                    "left"
                                }
                            },
                            identifier = getKvsClientId()
                        )
                    )
                }
                // The "off" order repeats this listener's direction, so the device can match it to
                // the earlier "on" order.
                MotionEvent.ACTION_UP -> {
                    //设置非选中
                    updateDirectionSelect(false)
                    //停止移动
                    Logger.d("DirectTouchListener", "DirectTouchListener=DP_PTZ_STOP")
                    camFourShowVpView.curActivity.kvsShowViewModel.sendChannelTxt(
                        MotorOrder(
                            type = "motor", action = "off",
                            direction = when (direction) {
                                "0" -> {
                                    "up"
                                }
                                "4" -> {
                                    "down"
                                }
                                "6" -> {
                                    "left"
                                }
                                "2" -> {
                                    "right"
                                }
                                else -> {
                                    "left"
                                }
                            },
                            identifier = getKvsClientId()
                        )
                    )
                }
                MotionEvent.ACTION_CANCEL -> {
                    //设置非选中
                    updateDirectionSelect(false)
                }
            }
            // Every event is consumed, so the release of the same gesture is delivered to this
            // listener.
            return true
        }

        /**
         * Shows only the highlight of this listener's own arrow when isShow is true, and hides all
         * four highlights when it is false.
         */
        private fun updateDirectionSelect(isShow: Boolean) {
            camFourShowVpView.binding.ivTopSelect.visibility =
                if (direction == "0" && isShow) {
                    VISIBLE
                } else {
                    GONE
                }
            camFourShowVpView.binding.ivBottomSelect.visibility =
                if (direction == "4" && isShow) {
                    VISIBLE
                } else {
                    GONE
                }
            camFourShowVpView.binding.ivLeftSelect.visibility =
                if (direction == "6" && isShow) {
                    VISIBLE
                } else {
                    GONE
                }
            camFourShowVpView.binding.ivRightSelect.visibility =
                if (direction == "2" && isShow) {
                    VISIBLE
                } else {
                    GONE
                }
        }

        private fun getKvsClientId(): String {
            // The identifier is looked up for the selected camera at send time, so orders follow
            // camera switches.
            return ChannelChatRepo.getKvsClientId(TyCamManager.getCurSelectCamId())
        }
    }
}
