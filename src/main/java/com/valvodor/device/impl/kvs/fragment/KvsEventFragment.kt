/*
 * Shows a camera's event list in a fragment, fetched in pages of 20 through KvsMessageViewModel
 * for the camera that TyCamManager has selected. setup configures the list and then wires
 * pull-to-refresh, load-more, retry and a LiveData bus observer, all of which call getEventInfo.
 * getEventInfo keeps a millisecond cursor in curTimestamp. On refresh it resets the cursor to now
 * and clears cameraMessageList; on load-more it moves the cursor back to the oldest event received
 * and appends. The adapter, the scroll listener and the date title all read the same
 * cameraMessageList, which is ordered newest first.
 */
package com.valvodor.device.impl.kvs.fragment

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.FragmentCamEventBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.adapter.KvsEventListAdapter
import com.valvodor.device.impl.kvs.viewmodel.KvsMessageViewModel
import java.util.ArrayList
import java.util.Calendar

class KvsEventFragment() : BaseFragment<FragmentCamEventBinding>() {

    /**
     * When the system recreates the fragment it uses the no-arg constructor. initLiveData then
     * takes curActivity from the host activity.
     */
    constructor(activity: CamCommonShowActivity) : this() {
        curActivity = activity
    }
    private var TAG = KvsEventFragment::class.simpleName
    /**
     * Milliseconds. Zero means no request has been made yet. Each request sends it divided by 1000
     * as the upper time bound.
     */
    private var curTimestamp: Long = 0      //记录当前请求到的事件时间
    private lateinit var kvsEventAdapter: KvsEventListAdapter
    /**
     * Shared by the adapter, the scroll listener and getEventInfo. Refresh clears it and load-more
     * appends to it, so list indices match adapter positions.
     */
    private var cameraMessageList: MutableList<CamImageInfo> = ArrayList()  //列表信息
    /**
     * activityViewModels scopes this view model to the host activity, so other fragments of that
     * activity share the same instance.
     */
    private val kvsEventViewModel: KvsMessageViewModel by activityViewModels()//viewModel
    private var curActivity :CamCommonShowActivity? = null
    private var curOffsetNum = 0    //当前一共拉取了多少条数据

    override fun setup() {
        //下拉刷新控件的颜色配置
        binding.srvEvent.apply {
            setProgressBackgroundColorSchemeResource(com.tuya.sdk.log.R.color.white)
            setColorSchemeResources(
                com.tuya.ota.R.color.colorAccent,
                R.color.holo_blue_bright,
                com.tuya.sdk.log.R.color.white,
                R.color.holo_orange_dark,
                R.color.holo_red_dark,
                R.color.holo_purple
            )
            // 刷新是否显示
            isRefreshing = false
        }

        //列表
        binding.rvCamEvent.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvCamEvent.itemAnimator = DefaultItemAnimator()
        kvsEventAdapter = KvsEventListAdapter(requireActivity())
        binding.rvCamEvent.adapter = kvsEventAdapter

        //recyclerView加载更多
        binding.rvCamEvent.addOnLReclerLoad {
            binding.rvCamEvent.setLoadState(1001)
            getEventInfo(false)
        }

        // 设置下拉刷新的监听
        binding.srvEvent.setOnRefreshListener {
            binding.rvCamEvent.setLoadState(1001)
            getEventInfo(true)
        }

        //设置列表滑动监听，根据滑动来配置事件标题上的时间
        binding.rvCamEvent.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView's idle state, so the date title updates only once
                // scrolling stops, not on every frame.
                if (newState == 0) {
                    val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val position = manager.findFirstVisibleItemPosition()
                    //当前滑动到的位置,更新日期标题
                    if (position >= 0 && cameraMessageList.size > 0) {
                        // A visible position beyond the list's end has no matching event, so the
                        // title stays unchanged.
                        if (position >= cameraMessageList.size) {
                            return
                        }
                        val item = cameraMessageList[position]
                        updateTimeTitle(item.time)
                    }
                }
            }
        })

        //通用的事件描述
        for (infoItem: CamImageInfo in cameraMessageList) {
            when (infoItem.eventType) {
                "MOVE" -> {
                    infoItem.msgContent =  DeviceApp.instance.getString(R.string.cam_movement_detect)
                }
                "HUMAN" -> {
                    infoItem.msgContent = DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                }
                "ANIMAL" -> {
                    infoItem.msgContent = DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                }
            }
        }
        kvsEventAdapter.setData(cameraMessageList)
        binding.tvAllTopEvent.clickWithTrigger {
            // When checkClickTip returns true, navigation is skipped entirely.
            if (ShareCamUtil.checkClickTip()) return@clickWithTrigger
            val commonChartCameraId = TyCamManager.getCurSelectCamId()
            // This flag is set before the route opens, and the selected camera id is passed under
            // the key "curCameraId".
            TyCamManager.setChangeFourCamSelect(true)
            ARouterUtil.navigation(context as Activity, "/device/deviceKvsEventList", "curCameraId", commonChartCameraId)
        }
        binding.ivEventRetryIcon.setOnClickListener {
            binding.rlEventRetry.visibility = View.GONE
            binding.rvCamEvent.setLoadState(1001)
            getEventInfo(true)
        }
        //监听事件更新通知
        initLiveData()
        binding.pbEventLoading.visibility = View.VISIBLE
        getEventInfo(true)
    }

    fun initLiveData() {
        // A camera passed through the constructor takes priority. Otherwise the host activity is
        // used only when it is a CamCommonShowActivity. If neither exists, no bus observer is
        // registered.
        curActivity = curActivity ?: activity as? CamCommonShowActivity
        if (curActivity == null) {
            return
        }
        LiveDataBus.get().with("LIVEDATA_CAM_EVENT", CamUpdateType::class.java)
            .observe(viewLifecycleOwner) { camUpdateType ->
                when (camUpdateType.updateType) {
                    // Only update type 19 triggers a reload, and that reload is a full refresh
                    // from the current time.
                    19 -> {
                        getEventInfo(true)
                    }
                }
            }
    }

    private fun getEventInfo(isRefresh: Boolean) {
        try {
            // A refresh, or the first call, starts from now. A load-more call reuses the cursor
            // left by the previous page.
            if (curTimestamp == 0L || isRefresh) {
                curTimestamp = System.currentTimeMillis()
            }
            // Arguments are the selected camera id, event filter "ALL", 0, the cursor in seconds,
            // and a page size of 20.
            val getInfoData = kvsEventViewModel.getKvsEventInfo(
                TyCamManager.getCurSelectCamId(),
                "ALL",
                0,
                curTimestamp / 1000,
                20
            )

            getInfoData.observe(this, Observer {
                // The pair holds the events in first and a success flag in second. On failure, any
                // existing list stays on screen. The retry panel replaces the empty panel only
                // when nothing has been loaded yet.
                if (!it.second) {
                    binding.srvEvent.isRefreshing = false
                    binding.pbEventLoading.visibility = View.GONE
                    binding.rvCamEvent.setLoadState(1002)
                    if (cameraMessageList.size == 0) {
                        binding.rlEventEmpty.visibility = View.GONE
                        binding.rlEventRetry.visibility = View.VISIBLE

                    }
                    return@Observer
                }
                // Sorting newest first makes index 0 the newest event, used for the title, and the
                // last element the oldest, used for the next cursor.
                val resultList = it.first.sortedByDescending { it2-> it2.startTimestamp }

                //数据请求之后，进行数据列表的刷新
                binding.rvCamEvent.post {
                    // A refresh skips the end-of-list check below, because the cursor was reset to
                    // now and the list is rebuilt from the first page.
                    if (isRefresh) {    //重新刷新
                        cameraMessageList.clear()
                    } else {
                        //不是刷新，是加载更多：没有更多数据或已达到显示上限时，提示已全部加载
                        if ((cameraMessageList.size > 0 && resultList.isEmpty()) ||
                            cameraMessageList.size >= 100) {
                            kvsEventAdapter.setOverText(DeviceApp.instance.getString(R.string.cam_load_all_tip))
                            binding.rvCamEvent.setLoadState(1003)
                            binding.pbEventLoading.visibility = View.GONE
                            return@post
                        }
                    }
                    if (resultList.isNotEmpty()) {
                        // The oldest start time, in seconds, becomes the next cursor in
                        // milliseconds. For example, 5000 s becomes 5,000,000 ms, which the next
                        // request sends back as 5000.
                        curTimestamp = resultList.last().startTimestamp * 1000
                    }
                    curOffsetNum += resultList.size




                    // Builds a 10 by 10 pixel rectangle centred on the screen. On a 1080 by 1920
                    // display, the centre is (540, 960) and the bounds are left 535, right 545,
                    // top 955, bottom 965.
                    val bounds = Rect()
                    val displayWidth = DeviceApp.instance.resources.displayMetrics.widthPixels
                    val displayHeight = DeviceApp.instance.resources.displayMetrics.heightPixels
                    val boundary_x = (displayWidth * 0.5f).toInt()
                    val boundary_y = (displayHeight * 0.5f).toInt()
                    val deltaX = 5
                    val deltaY = 5
                    bounds.left = boundary_x - deltaX
                    bounds.right = boundary_x + deltaX
                    bounds.top = boundary_y - deltaY
                    bounds.bottom = boundary_y + deltaY

                    // Every event added in this pass holds the same Rect instance. Every event
                    // starts with the motion-detection text and the code "ipc_motion".
                    for (bean in resultList) {
                        val camBody = CamImageInfo()
                        camBody.eventMessageType = "Kvs"
                        camBody.deviceID = bean.deviceID
                        camBody.endTimestamp = bean.endTimestamp
                        camBody.eventId = bean.eventId
                        camBody.eventType = bean.eventType
                        camBody.hdPicPosition = bean.hdPicPosition
                        camBody.shortcut = bean.shortcut
                        camBody.startTimestamp = bean.startTimestamp
                        camBody.streamName = bean.streamName
                        camBody.version = bean.version
                        camBody.path = bean.path
                        camBody.bounds = bounds
                        camBody.msgContent = DeviceApp.instance.getString(R.string.cam_movement_detect)
                        camBody.msgCode = "ipc_motion"
                        camBody.time = bean.startTimestamp

                        camBody.url = bean.hdPicPosition
                        camBody.id = bean.eventId
                        cameraMessageList.add(camBody)
                    }

                    // Replaces the default text according to eventType for the whole list. Types
                    // other than MOVE, HUMAN and ANIMAL keep the motion-detection text.
                    for (infoItem: CamImageInfo in cameraMessageList) {
                        when (infoItem.eventType) {
                            "MOVE" -> {
                                infoItem.msgContent =  DeviceApp.instance.getString(R.string.cam_movement_detect)
                            }
                            "HUMAN" -> {
                                infoItem.msgContent = DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                            }
                            "ANIMAL" -> {
                                infoItem.msgContent = DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                            }
                        }
                    }
                    kvsEventAdapter.setData(cameraMessageList)

                    binding.srvEvent.isRefreshing = false
                    binding.pbEventLoading.visibility = View.GONE
                    binding.rvCamEvent.setLoadState(1002)
                    // An empty list after a successful load shows the empty panel, not the retry
                    // panel. Otherwise the title shows the newest event's day.
                    if (cameraMessageList.size == 0) {
                        binding.rlEventEmpty.visibility = View.VISIBLE
                        binding.rlEventRetry.visibility = View.GONE
                    } else {
                        binding.rlEventEmpty.visibility = View.GONE
                        binding.rlEventRetry.visibility = View.GONE
                        updateTimeTitle(cameraMessageList[0].time)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新时间标题
     */
    private fun updateTimeTitle(curItemTime: Long) {
        // Event times are stored in seconds, so they are converted to milliseconds before
        // formatting and for the Calendar.
        val curTimeStamp = curItemTime * 1000
        val timestampDate = DateUtils.getCommonDate(curTimeStamp)
        // The current year and day of year are read before the calendar is moved to the event
        // time. Both must match to show the "today" text. For example, the same day of year in the
        // previous year shows the formatted date instead.
        val calendar = Calendar.getInstance()
        val curYear = calendar[Calendar.YEAR]
        val curDay = calendar[Calendar.DAY_OF_YEAR]
        calendar.timeInMillis = curTimeStamp
        val checkDay = calendar[Calendar.DAY_OF_YEAR]
        if (curYear == calendar[Calendar.YEAR] && curDay == checkDay) {
            binding.tvEventTopDate.text = DeviceApp.instance.getText(R.string.cam_today)
        } else {
            binding.tvEventTopDate.text = timestampDate
        }
    }
}
