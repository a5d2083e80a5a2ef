/*
 * Shows a paged, pull-to-refresh list of alarm events for the currently selected camera. The
 * events are fetched through the camera SDK's message API and drawn by CamEventListAdapter. setup
 * wires the list, the refresh and load-more triggers and the retry button, then calls initData to
 * create the SDK message object before the first fetch; getEventInfo falls back to the failure UI
 * when that object is missing. Each fetch asks for 20 entries at curOffsetNum, and
 * parseMessageList turns the results into CamImageInfo entries in cameraMessageList on the UI
 * thread. A date header follows the first visible entry and shows a "today" label for entries
 * dated the current day.
 */
package com.valvodor.device.impl.camshare.fragment

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.FragmentCamEventBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.adapter.CamEventListAdapter
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean
import java.util.ArrayList
import java.util.Calendar

class EventFragment() : BaseFragment<FragmentCamEventBinding>() {


    private var curActivity: CamCommonShowActivity? = null
    /**
     * Set once in initData; if the SDK returns no message object it stays null, and every fetch
     * then ends in the failure UI.
     */
    private var tyCameraMessage: ITYCameraMessage? = null
    /**
     * Offset of the next page to request: getEventInfo resets it to 0 on refresh, and
     * parseMessageList adds each accepted page's size.
     */
    private var curOffsetNum = 0
    private lateinit var camEventAdapter: CamEventListAdapter

    /**
     * Cleared on refresh and appended on load-more, then passed to the adapter through setData
     * after each change; further load-more pages are refused once it holds 100 or more entries.
     */
    private val cameraMessageList: MutableList<CamImageInfo> = ArrayList()

    /**
     * UI updates from errors go through curActivity. When the fragment is built without this
     * constructor, it stays null and those updates and the LiveData observer are skipped.
     */
    constructor(activity: CamCommonShowActivity) : this() {
        this.curActivity = activity
    }

    override fun setup() {

        binding.srvEvent.setProgressBackgroundColorSchemeResource(R.color.white)
        binding.srvEvent.setColorSchemeResources(
            R.color.colorAccent,
            R.color.holo_blue_bright,
            R.color.white,
            R.color.holo_orange_dark,
            R.color.holo_red_dark,
            R.color.holo_purple
        )
        binding.srvEvent.isRefreshing = false;

        val rvCamEvent = binding.rvCamEvent
        rvCamEvent.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvCamEvent.itemAnimator = DefaultItemAnimator()
        camEventAdapter = CamEventListAdapter(requireActivity())
        rvCamEvent.adapter = camEventAdapter

        // Load-more keeps curOffsetNum, so the next page continues after the entries already held.
        binding.rvCamEvent.addOnLReclerLoad {
            binding.rvCamEvent.setLoadState(1001)
            getEventInfo(false)
        }

        // Pull-to-refresh passes isRefresh = true, which resets the offset to 0 and makes
        // parseMessageList clear the list before adding the new page.
        binding.srvEvent.setOnRefreshListener {
            binding.rvCamEvent.setLoadState(1001)
            getEventInfo(true)
        }

        binding.rvCamEvent.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The header is updated only when scrolling settles, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val findFirstVisibleItemPosition: Int =
                        layoutManager!!.findFirstVisibleItemPosition()
                    // The position is checked against the list bounds, so an empty list or a
                    // position past the last entry (-1 when nothing is visible) leaves the header
                    // unchanged.
                    if (findFirstVisibleItemPosition >= 0 && cameraMessageList.size > 0 && findFirstVisibleItemPosition < cameraMessageList.size) {
                        val camImageInfo = cameraMessageList[findFirstVisibleItemPosition]
                        updateTimeTitle(camImageInfo.time)
                    }
                }
            }

        })

        // Replaces the server text of known message codes with localized strings; codes that match
        // no branch keep their own msgContent.
        for (camImageInfo in cameraMessageList) {
            when (camImageInfo.msgCode) {
                "ipc_motion", "MOVEMENT_DETECT_MSG" -> camImageInfo.msgContent =
                    DeviceApp.instance.getString(R.string.cam_movement_detect)
                "ipc_human", "ipc_passby" -> camImageInfo.msgContent =
                    DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                "ipc_antibreak" -> camImageInfo.msgContent =
                    DeviceApp.instance.getString(R.string.osc_event_tip_text)
                "ipc_cat" -> camImageInfo.msgContent =
                    DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
            }
        }
        camEventAdapter.setData(cameraMessageList)


        binding.tvAllTopEvent.setOnClickListener {

            // A true result from checkClickTip makes the click do nothing.
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }

            val curSelectCamId: String? = TyCamManager.getCurSelectCamId()
            // Navigation happens only while a camera is selected, and it passes that id under the
            // key "curCameraId".
            if (curSelectCamId != null) {
                TyCamManager.setChangeFourCamSelect(true)
                ARouterUtil.navigation(
                    context as Activity,
                    "/device/deviceEventList",
                    arrayOf<Any>("curCameraId", curSelectCamId)
                )
            }
        }


        // Retry hides its own panel and refetches from offset 0.
        binding.ivEventRetryIcon.setOnClickListener {
            binding.rlEventRetry.visibility = View.GONE
            binding.rvCamEvent.setLoadState(1001)
            getEventInfo(true)
        }

        // initData has to run before the getEventInfo call below, or tyCameraMessage is still null
        // and the first load goes straight to the failure UI.
        initData()
        initLiveData()

        // Both the success path and the failure paths hide this progress bar again.
        binding.pbEventLoading.visibility=View.VISIBLE
        getEventInfo(true)
    }

    private fun initData() {
        val message: ITuyaIPCMsg? = TuyaIPCSdk.getMessage()
        if (message != null) {
            tyCameraMessage = message.createCameraMessage()
        }
    }

    fun initLiveData() {
        curActivity?.let {
            // This observes with the view lifecycle as owner, so the observer follows this
            // fragment's view rather than the activity.
            LiveDataBus.get().with(
                "LIVEDATA_CAM_EVENT",
                CamUpdateType::class.java
            ).observe(viewLifecycleOwner) { camUpdateType: CamUpdateType ->
                if (camUpdateType.updateType == 19) {
                    getEventInfo(true)
                }
            }
        }
    }

    /**
     * Requests up to 20 alarm messages for the selected camera, dated up to the current time.
     * Successful results go to parseMessageList. Failures, or a missing message object, reset the
     * refresh and loading indicators and show the retry panel only when no entries are held.
     */
    private fun getEventInfo(isRefresh: Boolean, isHideLoading: Boolean = false) {
        if (tyCameraMessage != null) {
            if (isRefresh) {
                curOffsetNum = 0
            }
            // The SDK call takes the end time in seconds as an Int, so milliseconds are divided by
            // 1000 before the conversion.
            val timestamp =
                System.currentTimeMillis() / 1000
            tyCameraMessage?.getAlarmDetectionMessageList(
                TyCamManager.getCurSelectCamId(),
                0,
                timestamp.toInt(),
                null,
                curOffsetNum,
                20,
                object : ITuyaResultCallback<List<CameraMessageBean>> {
                    // Results may arrive off the main thread. parseMessageList posts its work to
                    // the UI thread through the host activity.
                    override fun onSuccess(result: List<CameraMessageBean>) {
                        try {
                            if (isHideLoading) {
                                hideLoading()
                            }
                            parseMessageList(result, isRefresh)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        try {
                            // The UI update goes only through curActivity; when it is null, an
                            // error changes nothing on screen.
                            curActivity?.runOnUiThread {
                                if (isHideLoading) {
                                    hideLoading()
                                }
                                binding.srvEvent.isRefreshing = false
                                binding.pbEventLoading.visibility = View.GONE
                                binding.rvCamEvent.setLoadState(1002)

                                // On failure, an empty list shows the retry panel instead of the
                                // empty view. Entries that are already held stay visible with both
                                // panels hidden.
                                if (cameraMessageList.size == 0) {
                                    binding.rlEventEmpty.visibility = View.GONE
                                    binding.rlEventRetry.visibility = View.VISIBLE
                                } else {
                                    binding.rlEventEmpty.visibility = View.GONE
                                    binding.rlEventRetry.visibility = View.GONE
                                }

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

        } else {
            // Without a message object no request is made, and the screen ends in the same state
            // as after a request error.
            if (isHideLoading) {
                hideLoading()
            }
            binding.srvEvent.isRefreshing = false
            binding.pbEventLoading.visibility = View.GONE
            binding.rvCamEvent.setLoadState(1002)
            if (cameraMessageList.size == 0) {
                binding.rlEventEmpty.visibility = View.GONE
                binding.rlEventRetry.visibility = View.VISIBLE
            } else {
                binding.rlEventEmpty.visibility = View.GONE
                binding.rlEventRetry.visibility = View.GONE
            }
        }
    }

    /**
     * Event times are in seconds and are converted to milliseconds. The day counts as "today" only
     * when both the day of year and the year match. For example, an entry from 5 January last
     * year, viewed on 5 January, has the same DAY_OF_YEAR of 5 but a different year, so the
     * formatted date is shown.
     */
    private fun updateTimeTitle(curItemTime: Long) {
        val curItemCalendar = Calendar.getInstance()
        val time = curItemTime * 1000
        val sb = DateUtils.getCommonDate(time)

        val todayCalendar = Calendar.getInstance()
        val curTodayDay: Int = todayCalendar.get(Calendar.DAY_OF_YEAR)
        curItemCalendar.timeInMillis = time
        val curItemDay: Int = curItemCalendar.get(Calendar.DAY_OF_YEAR)
        if (curTodayDay == curItemDay && todayCalendar.get(Calendar.YEAR) == curItemCalendar.get(Calendar.YEAR)) {
            binding.tvEventTopDate.text = DeviceApp.instance.getText(R.string.cam_today)
        } else {
            binding.tvEventTopDate.text = sb.toString()
        }
    }

    /**
     * Runs on the UI thread of curActivity, or else of the attached activity; if neither exists,
     * the result is dropped. A refresh replaces the list. A load-more either appends the page or,
     * when it detects the end, shows the adapter's "all loaded" text and leaves the offset and
     * list unchanged.
     */
    fun parseMessageList(result: List<CameraMessageBean>, isRefresh: Boolean) {
        (curActivity ?: activity)?.runOnUiThread {

            if (isRefresh) {
                cameraMessageList.clear()
            } else {
                // && binds tighter than ||, so this reads (list non-empty and page empty) or list
                // size >= 100. For example, with 100 entries held, the next load-more stops even
                // if the server has more.
                if (cameraMessageList.size > 0 && result.isEmpty() || cameraMessageList.size >= 100) {
                    camEventAdapter.setOverText(DeviceApp.instance.getString(R.string.cam_load_all_tip))
                    binding.pbEventLoading.visibility = View.GONE
                    binding.rvCamEvent.setLoadState(1003)
                    return@runOnUiThread
                }
                // A single returned message whose id equals a held entry's strId is treated as the
                // end of the data, not as a new entry.
                if (result.size == 1) {
                    for (camImageInfo in cameraMessageList) {
                        if (result[0].id == camImageInfo.strId) {
                            camEventAdapter.setOverText(DeviceApp.instance.getString(R.string.cam_load_all_tip))
                            binding.pbEventLoading.visibility = View.GONE
                            binding.rvCamEvent.setLoadState(1003)
                            return@runOnUiThread
                        }
                    }
                }
            }

            // The offset grows by the page size before conversion: with 20 entries held, a page of
            // 20 moves it from 20 to 40.
            curOffsetNum += result.size

            // Builds a 10-pixel square around the screen centre. For a 1080x2340 display that is
            // left 535, right 545, top 1165, bottom 1175. One Rect instance is shared as bounds by
            // every entry built in this call.
            val rect = Rect()
            val metric: DisplayMetrics = resources.displayMetrics

            val screenWidth: Int = metric.widthPixels
            val screenHeight: Int = metric.heightPixels

            val centerX = (screenWidth * 0.5f).toInt()
            val centerY = (screenHeight * 0.5f).toInt()

            val left: Int = centerX - 5
            val right: Int = centerX + 5
            val top: Int = centerY - 5
            val bottom: Int = centerY + 5

            rect.left = left
            rect.right = right
            rect.top = top
            rect.bottom = bottom
            for (cameraMessageBean in result) {
                val info = CamImageInfo().also {
                    it.dateTime = cameraMessageBean.dateTime
                    it.msgTypeContent = cameraMessageBean.msgTypeContent
                    it.msgType = cameraMessageBean.msgType
                    it.attachPics = cameraMessageBean.attachPics
                    it.attachVideos = cameraMessageBean.attachVideos
                    it.actionURL = cameraMessageBean.actionURL
                    it.icon = cameraMessageBean.icon

                    it.msgSrcId = cameraMessageBean.msgSrcId
                    it.id = cameraMessageBean.id
                    it.time = cameraMessageBean.time
                    it.isDelete = cameraMessageBean.isDelete
                    it.msgCode = cameraMessageBean.msgCode
                    it.msgContent = cameraMessageBean.msgContent
                    it.msgTitle = cameraMessageBean.msgTitle
                    it.attachAudios = cameraMessageBean.attachAudios
                    // url is filled from attachPics, the same value that goes into attachPics
                    // above.
                    it.url = cameraMessageBean.attachPics
                    it.bounds = rect

                }
                cameraMessageList.add(info)
            }

            // Relabels every held entry, both earlier pages and new ones, with the same
            // code-to-string mapping used in setup.
            for (camImageInfo in cameraMessageList) {
                when (camImageInfo.msgCode) {
                    "ipc_motion", "MOVEMENT_DETECT_MSG" -> camImageInfo.msgContent =
                        DeviceApp.instance.getString(R.string.cam_movement_detect)
                    "ipc_human", "ipc_passby" -> camImageInfo.msgContent =
                        DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                    "ipc_antibreak" -> camImageInfo.msgContent =
                        DeviceApp.instance.getString(R.string.osc_event_tip_text)
                    "ipc_cat" -> camImageInfo.msgContent =
                        DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                }
            }


            camEventAdapter.setData(cameraMessageList)
            binding.srvEvent.isRefreshing = false
            binding.pbEventLoading.visibility = View.GONE
            binding.rvCamEvent.setLoadState(1002)

            // On success an empty result shows the empty view, unlike the failure paths, which
            // show the retry panel.
            if (cameraMessageList.size == 0) {
                binding.rlEventEmpty.visibility = View.VISIBLE
                binding.rlEventRetry.visibility = View.GONE
            } else {
                binding.rlEventEmpty.visibility = View.GONE
                binding.rlEventRetry.visibility = View.GONE

                // After each successful load the header shows the date of the first entry in the
                // list, whatever the scroll position.
                updateTimeTitle(cameraMessageList[0].time)


            }


        }
    }

}
