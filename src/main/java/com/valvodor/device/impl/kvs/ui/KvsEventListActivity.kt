/*
 * Shows one camera's stored KVS events for a single local day, either as a vertical list or as a
 * three-column grid, with date and event-type filters, paging and multi-select delete. Events are
 * fetched through KvsMessageViewModel into cameraMessageList, which is never filtered itself. Each
 * change builds a filtered list for the current eventType and passes that same list to both
 * adapters. Paging walks back in time: curDateTime holds the oldest loaded event, a load-more
 * request covers local midnight up to that time, and a refresh covers the whole day. Selection
 * lives in each CamImageInfo's select flag, which adapter callbacks and LiveDataBus messages
 * update. Month markers for the date picker are cached per year and month in dateMarkList.
 */
package com.valvodor.device.impl.kvs.ui

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import cn.valvodor.milebex.R.string
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.adapter.SpacingDecoration
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp.Companion.getInstance
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCameraEventListBinding
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.view.CamEventDateView
import com.valvodor.device.impl.camshare.view.CamEventTypeView
import com.valvodor.device.impl.kvs.adapter.KvsAllEventListAdapter
import com.valvodor.device.impl.kvs.adapter.kvsPingPuAdapter
import com.valvodor.device.impl.kvs.viewmodel.KvsMessageViewModel
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.valvodor.device.repo.DeviceRepo
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter under RoutePath.Kvs.deviceKvsEventList. The caller passes the camera id
 * as the "curCameraId" string extra, which initData reads.
 */
@Route(path = RoutePath.Kvs.deviceKvsEventList)
class KvsEventListActivity : BaseActivity<ActivityCameraEventListBinding>() {
    private val TAG = KvsEventListActivity::class.java.simpleName
    private val eventViewModel: KvsMessageViewModel by viewModels()
    /**
     * Holds the most recent LoadingWindow from TipUtil.showLoading. Fetch and delete results
     * dismiss whatever window is stored here, so a fetch started with isShowLoading false still
     * dismisses the window left by an earlier call.
     */
    lateinit var loading: LoadingWindow
    private lateinit var camEventDateView: CamEventDateView
    private lateinit var camEventTypeView: CamEventTypeView

    lateinit var camAllEventAdapter: KvsAllEventListAdapter
    lateinit var camPingPuAdapter: kvsPingPuAdapter

    /**
     * Full, unfiltered set of loaded events. It is cleared on refresh and appended to on
     * load-more, and every filtered list handed to the adapters holds these same objects, so a
     * select flag changed through a filtered list is also seen here.
     */
    private val cameraMessageList: MutableList<CamImageInfo> = ArrayList()
    private var curCameraId: String = ""
    private var eventType: Int = 0//回放类型（全部：0，人形：1，宠物：2，移动侦测：3）
    /**
     * Milliseconds of the oldest event loaded so far, used as the upper bound for the next
     * load-more. It stays 0 until the first successful fetch, and getEventInfo reads 0 as the
     * current time.
     */
    private var curDateTime: Long = 0
    /**
     * Cache of days with events, one entry per year and month that was fetched, so switching back
     * to a month already seen sends no request.
     */
    private var dateMarkList: MutableList<CamDateMarkInfo> = ArrayList()
    private var eventEditMode: Boolean = false
    /**
     * false while the list (srvEventList) is shown, true while the grid (srvPingPuList) is shown.
     */
    private var eventPingPuMode: Boolean = false


    /**
     * initView must run before initData. initData uses camEventTypeView and camAllEventAdapter,
     * which initView creates, and reading a lateinit property before it is assigned throws.
     */
    override fun setup() {
        initView()
        initData()
        getEventInfo(System.currentTimeMillis(), true, true)
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so 1 is added to pass months as 1 to 12. For example,
        // March becomes 2 + 1 = 3.
        getCurMonthMark(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)
        initLiveData()
    }


    private fun initView() {

        //事件列表相关
        initListView()

        //时间选择菜单
        camEventDateView = CamEventDateView(this)
        // The month callback only refreshes the day markers. The event list keeps showing the
        // previously chosen day until a marked date is tapped.
        camEventDateView.setSelectMonthCallBack(object : CamEventDateView.SelectMonthCallBack {
            override fun onMonthChange(year: Int, month: Int) {
                // 切换月份时
                getCurMonthMark(year, month)

            }

            // Only dates carrying a scheme, meaning days marked as having events, react to a tap.
            // The fetch passes needTypeAll = true, so the request asks for every type, and the
            // result is then narrowed locally by the current eventType.
            override fun onDateSelect(calendar: com.valvodor.common.widget.calendarview.Calendar) {
                //选中日期
                if (calendar.hasScheme()) {
                    camEventDateView.closeDate()
                    getEventInfo(calendar.timeInMillis, true, true,true)
                    val cur = Calendar.getInstance()
                    cur.timeInMillis = calendar.timeInMillis
                    // The year and day of year are compared. A match shows the "today" label,
                    // otherwise the formatted date.
                    if (DateUtils.isToday(cur.time)) {
                        binding.tvMenuDate.text = getInstance().getText(string.cam_today)
                    } else {
                        binding.tvMenuDate.text = DateUtils.getCommonDate(cur.timeInMillis)
                    }
                }
            }

        })

        binding.tvMenuDate.setOnClickListener {
            // The label's isSelected is read as the open state of the picker. openDate and
            // openType receive the label as an argument, so the same label toggles the menu open
            // and closed.
            if (binding.tvMenuDate.isSelected) {
                camEventDateView.closeDate()
            } else {
                camEventDateView.openDate(binding.clTitleMenu, binding.vGrayBg, binding.tvMenuDate)
            }
        }

        //事件筛选菜单
        camEventTypeView = CamEventTypeView(this)
        camEventTypeView.setSelectCallBack(object : CamEventTypeView.SelectEventTypeCallBack {
            override fun onSelect(type: Int) {
                camEventTypeView.closeType()
                updateSelectMenuType(type)
            }
        })

        binding.tvMenuType.setOnClickListener {
            if (binding.tvMenuType.isSelected) {
                camEventTypeView.closeType()
            } else {
                camEventTypeView.openType(binding.clTitleMenu, binding.vGrayBg, binding.tvMenuType)
            }
        }

        //事件界面基础功能按钮实现
        binding.ivMenuBack.setOnClickListener {
            finish()
        }


        // Users below FamilyRole.MANAGER never see the edit button, so they cannot enter selection
        // and delete mode.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.ivMenuEdit.visibility = View.GONE
        }
        //进入编辑模式
        binding.ivMenuEdit.setOnClickListener {
            // Edit mode is switched on in both adapters whichever view is visible. The title menu
            // is hidden so filters cannot change while items are selected.
            eventEditMode = true
            camAllEventAdapter.setEditMode(true)
            camPingPuAdapter.setEditMode(true)
            binding.clEditPart.visibility = View.VISIBLE
            binding.cvDelete.visibility = View.VISIBLE
            binding.clTitleMenu.visibility = View.GONE
            updateSelectNum(0)
        }

        binding.cvDelete.setOnClickListener {}

        binding.ivDeleteEvent.setOnClickListener {
            // Ids are gathered from the whole cameraMessageList, not just the filtered view. An
            // item selected under another filter is therefore deleted too.
            val messageIds = mutableListOf<String>()
            for (info in cameraMessageList) {
                if (info.select) {
                    messageIds.add(info.eventId)
                    Log.d(TAG,"kvs删除事件ID:"+info.eventId)
                }
            }
            val string = getString(string.cam_delete_pic_tip, messageIds.size.toString())
            IosTipDialog.Builder(this)
                .setMessage(string)
                .setCanCancelOutside(false)
                .setEnsureClickListener { dialog ->
                    dialog.dismiss()
                    // The confirmation dialog appears even when nothing is selected. With an empty
                    // id list, confirming only closes it and sends no request.
                    if (messageIds.isNotEmpty()) {
                        deleteMessage(messageIds)
                    }
                }.build().show()
        }

        binding.ivBtnSelectAll.setOnClickListener {
            // The select-all button's activated state is the target value. Each tap flips it, then
            // copies it onto every item that passes the current filter.
            binding.ivBtnSelectAll.isActivated = !binding.ivBtnSelectAll.isActivated
            var curSelectNum = 0
            // Items outside the current filter keep their own select flag, and only filtered items
            // are counted. For example, with 5 HUMAN and 3 MOVE events under filter 1, tapping
            // sets 5 flags and shows 5.
            if (eventType == 0) {
                binding.tvMenuType.text = getInstance().getString(string.cam_all_type);
                //数据更新
                camPingPuAdapter.setData(cameraMessageList)
                camAllEventAdapter.setData(cameraMessageList)
                for (info in cameraMessageList) {
                    info.select = binding.ivBtnSelectAll.isActivated
                    if (info.select) curSelectNum += 1
                }
            } else if (eventType == 1) {
                binding.tvMenuType.text = getInstance().getString(string.cam_scene_condition_people);
                //数据更新
                val list = ArrayList<CamImageInfo>()
                for (info in cameraMessageList) {
                    if (info.eventType == "HUMAN") {
                        list.add(info)
                    }
                }
                camPingPuAdapter.setData(list)
                camAllEventAdapter.setData(list)
                for (info in list) {
                    info.select = binding.ivBtnSelectAll.isActivated
                    if (info.select) curSelectNum += 1
                }
            } else if (eventType == 2) {
                binding.tvMenuType.text = getInstance().getString(string.cam_scene_condition_pet);
                //数据更新
                val list = ArrayList<CamImageInfo>()
                for (info in cameraMessageList) {
                    if (info.eventType == "ANIMAL") {
                        list.add(info)
                    }
                }
                camPingPuAdapter.setData(list)
                camAllEventAdapter.setData(list)
                for (info in list) {
                    info.select = binding.ivBtnSelectAll.isActivated
                    if (info.select) curSelectNum += 1
                }
            } else if (eventType == 3) {
                binding.tvMenuType.text = getInstance().getString(string.motion_detected);
                //数据更新
                val list = ArrayList<CamImageInfo>()
                for (info in cameraMessageList) {
                    if (info.eventType == "MOVE") {
                        list.add(info)
                    }
                }
                camPingPuAdapter.setData(list)
                camAllEventAdapter.setData(list)
                for (info in list) {
                    info.select = binding.ivBtnSelectAll.isActivated
                    if (info.select) curSelectNum += 1
                }
            }
            // The count shown is the number of items just set in this branch, not a recount of the
            // whole list.
            updateSelectNum(curSelectNum)
        }

        binding.btnEditDone.setOnClickListener {
            // Leaving edit mode clears every select flag in the full list, so a later edit session
            // starts with nothing selected.
            for (info in cameraMessageList) {
                info.select = false
            }
            binding.clEditPart.visibility = View.GONE
            binding.cvDelete.visibility = View.GONE
            binding.clTitleMenu.visibility = View.VISIBLE
            camAllEventAdapter.setEditMode(false)
            camPingPuAdapter.setEditMode(false)
            eventEditMode = false
            binding.ivBtnSelectAll.isActivated = false
        }

        // Entering the grid turns edit mode off on the grid adapter, and leaving it does the same
        // on the list adapter.
        binding.ivPingPu.setOnClickListener {
            if (eventPingPuMode) {
                binding.ivPingPu.isSelected = false
                binding.srvEventList.visibility = View.VISIBLE
                binding.srvPingPuList.visibility = View.GONE
                camAllEventAdapter.setEditMode(false)
            } else {
                binding.ivPingPu.isSelected = true
                binding.srvEventList.visibility = View.GONE
                binding.srvPingPuList.visibility = View.VISIBLE
                camPingPuAdapter.setEditMode(false)
            }
            // updateSelectMenuType reloads both adapters with the current filter before the flag
            // flips. This keeps the newly shown view in step with cameraMessageList.
            updateSelectMenuType(eventType)
            eventPingPuMode = !eventPingPuMode
        }

    }

    /**
     * 事件所有界面数据填充
     */
    private fun initListView() {


        binding.srvEventList.setProgressBackgroundColorSchemeResource(com.tuya.sdk.log.R.color.white)
        binding.srvPingPuList.setProgressBackgroundColorSchemeResource(com.tuya.sdk.log.R.color.white) //设置内圆的颜色
        binding.srvEventList.setColorSchemeResources(
            com.tuya.ota.R.color.colorAccent,
            R.color.holo_blue_bright,
            com.tuya.sdk.log.R.color.white,
            R.color.holo_orange_dark,
            R.color.holo_red_dark,
            R.color.holo_purple
        )
        binding.srvPingPuList.setColorSchemeResources(
            com.tuya.ota.R.color.colorAccent,
            R.color.holo_blue_bright,
            com.tuya.sdk.log.R.color.white,
            R.color.holo_orange_dark,
            R.color.holo_red_dark,
            R.color.holo_purple
        )

        // Both swipe containers start idle. A later fetch result resets isRefreshing after a
        // pull-to-refresh.
        binding.srvEventList.isRefreshing = false
        binding.srvPingPuList.isRefreshing = false

        //全部界面
        binding.rvEventList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvEventList.itemAnimator = DefaultItemAnimator()
        camAllEventAdapter = KvsAllEventListAdapter(this)
        binding.rvEventList.adapter = camAllEventAdapter
        // Load-more in the list and in the grid asks for events older than curDateTime on the same
        // day, with isRefresh false and no loading window. State 1001 is set on the list before
        // the request.
        binding.rvEventList.addOnLReclerLoad {
            binding.rvEventList.setLoadState(1001)
            getEventInfo(curDateTime, false, false)
        }
        // Pull-to-refresh reloads the whole local day that contains curDateTime, not just today.
        binding.srvEventList.setOnRefreshListener {
            binding.rvEventList.setLoadState(1001)
            getEventInfo(curDateTime, true, false)
        }
        // Tapping an item's selection in the list reports the changed object, and
        // updateSelectEvent applies its select value by shortcut.
        camAllEventAdapter.setEventCallbackListener(object : KvsAllEventListAdapter.EventCallbackListener {
            override fun onSelectClick(data: CamImageInfo, position: Int) {
                updateSelectEvent(data)
            }

        })

        //填充描述文本
        for (info in cameraMessageList) {
            when (info.eventType) {
                "ANIMAL" -> {
                    info.msgContent = getInstance().getString(string.cam_scene_condition_pet)
                }
                "HUMAN" -> {
                    info.msgContent = getInstance().getString(string.cam_scene_condition_people)
                }
                "MOVE" -> {
                    info.msgContent = getInstance().getString(string.cam_movement_detect)
                }
            }
        }

        camAllEventAdapter.setData(cameraMessageList)

        //平铺界面
        //重写spanSize,网格布局有多少列就分成多少份
        val gridLayoutManager: GridLayoutManager = MyGridLayoutManager(this, 3)
        // The grid has 3 spans. The position equal to camAllEventAdapter.lItemCount takes all 3,
        // which the inline comment marks as the load-more row, and every other cell takes 1. For
        // example, with 7 items, position 7 fills a whole row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == camAllEventAdapter.lItemCount) 3 // “加载更多”独占一行
                else 1 //1个item占1份
            }
        }
        binding.rvPingPu.layoutManager = gridLayoutManager
        camPingPuAdapter = kvsPingPuAdapter(this)
        binding.rvPingPu.adapter = camPingPuAdapter
        val decoration = SpacingDecoration(5, 5, true,0,0,0,58f.dp2Px())
        binding.rvPingPu.addItemDecoration(decoration)
        camPingPuAdapter.setSelectListener(object : kvsPingPuAdapter.SelectListener {
            override fun onSelect(curInfo: CamImageInfo) {
                updateSelectEvent(curInfo)
            }
        })
        // Grid paging mirrors the list: the same curDateTime bound and the same load state before
        // the request.
        binding.rvPingPu.addOnLReclerLoad {
            binding.rvPingPu.setLoadState(1001)
            getEventInfo(curDateTime, false, false)
        }
        binding.srvPingPuList.setOnRefreshListener {
            binding.rvPingPu.setLoadState(1001)
            getEventInfo(curDateTime, true, false)
        }
    }

    /**
     * 联动事件菜单选中状态和事件列表的变动
     */
    private fun updateSelectMenuType(type: Int) {
        // Stores the chosen type, then rebuilds the adapters. Type 0 passes cameraMessageList
        // itself. Types 1, 2 and 3 pass a new list holding only the HUMAN, ANIMAL or MOVE events.
        // Any other value leaves the adapters and label unchanged.
        eventType = type
        if (type == 0) {
            binding.tvMenuType.text = getInstance().getString(string.cam_all_type);
            //数据更新
            camPingPuAdapter.setData(cameraMessageList)
            camAllEventAdapter.setData(cameraMessageList)
        } else if (type == 1) {
            binding.tvMenuType.text = getInstance().getString(string.cam_scene_condition_people);
            //数据更新
            val list = ArrayList<CamImageInfo>()
            for (info in cameraMessageList) {
                if (info.eventType == "HUMAN") {
                    list.add(info)
                }
            }
            camPingPuAdapter.setData(list)
            camAllEventAdapter.setData(list)
        } else if (type == 2) {
            binding.tvMenuType.text = getInstance().getString(string.cam_scene_condition_pet);
            //数据更新
            val list = ArrayList<CamImageInfo>()
            for (info in cameraMessageList) {
                if (info.eventType == "ANIMAL") {
                    list.add(info)
                }
            }
            camPingPuAdapter.setData(list)
            camAllEventAdapter.setData(list)
        } else if (type == 3) {
            binding.tvMenuType.text = getInstance().getString(string.motion_detected);
            //数据更新
            val list = ArrayList<CamImageInfo>()
            for (info in cameraMessageList) {
                if (info.eventType == "MOVE") {
                    list.add(info)
                }
            }
            camPingPuAdapter.setData(list)
            camAllEventAdapter.setData(list)
        }
        //当前筛选出来的事件列表是否为空
        if (camAllEventAdapter.lItemCount == 0) {
            binding.rlAllEventEmpty.visibility = View.VISIBLE
        } else {
            binding.rlAllEventEmpty.visibility = View.GONE
        }
    }

    /**
     * A missing extra becomes an empty camera id rather than null.
     */
    private fun initData() {
        curCameraId = intent.getStringExtra("curCameraId") ?: ""
        // The id is passed through DeviceController.simplifyMac before the device lookup. The
        // device type, which may be null when nothing is found, sets which event types the filter
        // menu offers.
        val device = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(curCameraId, true))
        camEventTypeView.setEventTypeMode(device?.deviceType)
        camAllEventAdapter.setCameraId(curCameraId)
    }

    fun initLiveData() {
        // Listens on the "LIVEDATA_CAM_EVENT" channel for CamUpdateType messages while this
        // activity's lifecycle is active. updateType values other than 19 and 20 are ignored.
        val data = LiveDataBus.get().with("LIVEDATA_CAM_EVENT", CamUpdateType::class.java)
        data.observe(this) { camUpdateType ->
            when (camUpdateType.updateType) {
                //下拉刷新
                19 -> {
                    // Message 19 triggers the same whole-day refresh as pulling down either list,
                    // without a loading window.
                    binding.rvEventList.setLoadState(1001)
                    binding.rvPingPu.setLoadState(1001)
                    getEventInfo(curDateTime, true, false)
                }
                20 -> {
                    //数据更新
                    val camImageInfo = camUpdateType.status as CamImageInfo
                    var curSelectNum = 0
                    if (eventType == 0) {
                        binding.tvMenuType.text = getInstance().getString(string.cam_all_type);
                        camPingPuAdapter.setData(cameraMessageList)
                        camAllEventAdapter.setData(cameraMessageList)
                        for (info in cameraMessageList) {
                            // Events are matched by shortcut, not by object identity, so a copy
                            // sent from another screen still updates the matching item here.
                            if (info.shortcut == camImageInfo.shortcut) {
                                info.select = camImageInfo.select
                            }
                            if (info.select) curSelectNum += 1
                        }
                    } else if (eventType == 1) {
                        binding.tvMenuType.text = getInstance().getString(string.cam_scene_condition_people);
                        //数据更新
                        val list = ArrayList<CamImageInfo>()
                        for (info in cameraMessageList) {
                            if (info.eventType == "HUMAN") {
                                list.add(info)
                            }
                        }
                        for (info in list) {
                            if (info.shortcut == camImageInfo.shortcut) {
                                info.select = camImageInfo.select
                            }
                            if (info.select) curSelectNum += 1
                        }
                        camPingPuAdapter.setData(list)
                        camAllEventAdapter.setData(list)
                    } else if (eventType == 2) {
                        binding.tvMenuType.text = getInstance().getString(string.cam_scene_condition_pet);
                        //数据更新
                        val list = ArrayList<CamImageInfo>()
                        for (info in cameraMessageList) {
                            if (info.eventType == "ANIMAL") {
                                list.add(info)
                            }
                        }
                        for (info in list) {
                            if (info.shortcut == camImageInfo.shortcut) {
                                info.select = camImageInfo.select
                            }
                            if (info.select) curSelectNum += 1
                        }
                        camPingPuAdapter.setData(list)
                        camAllEventAdapter.setData(list)
                    } else if (eventType == 3) {
                        binding.tvMenuType.text = getInstance().getString(string.motion_detected);
                        //数据更新
                        val list = ArrayList<CamImageInfo>()
                        for (info in cameraMessageList) {
                            if (info.eventType == "MOVE") {
                                list.add(info)
                            }
                        }
                        for (info in list) {
                            if (info.shortcut == camImageInfo.shortcut) {
                                info.select = camImageInfo.select
                            }
                            if (info.select) curSelectNum += 1
                        }
                        camPingPuAdapter.setData(list)
                        camAllEventAdapter.setData(list)
                    }
                    // The number shown counts only selected items inside the current filter.
                    updateSelectNum(curSelectNum)
                }
                else -> {}
            }
        }
    }

    /**
     * 获取指定月份中有事件的日期标记
     */
    private fun getCurMonthMark(year: Int, month: Int) {
        // Builds a fresh CamDateMarkInfo for the month. Days are copied into it, so the cached
        // entry itself is never handed to the picker.
        val curDateMarkInfo = CamDateMarkInfo()
        curDateMarkInfo.year = year
        curDateMarkInfo.month = month

        //本地遍历集合，如果已有该月的数据就不用请求
        var isSure = false
        // On a cache hit, the stored days are copied and shown, and the method returns without a
        // request.
        for ((index) in dateMarkList.withIndex()) {
            if (dateMarkList[index].year == year
                && dateMarkList[index].month == month
            ) {
                curDateMarkInfo.dayList.addAll(dateMarkList[index].dayList)
                camEventDateView.setMarkDate(curDateMarkInfo)
                isSure = true
            }
        }
        if (isSure) return

        // On a miss, the view model is asked for the month. Every emission adds all returned days
        // to the picker markers and stores the result in dateMarkList.
        val liveDate = eventViewModel.getEventDaysByMonth(curCameraId, year, month)
        liveDate.observe(this) {
            if (it.isNotEmpty()) {
                it.forEach { date ->
                    curDateMarkInfo.dayList.addAll(date.days)
                }
            }
            // The picker is updated even when the response is empty, which clears the markers for
            // a month without events.
            camEventDateView.setMarkDate(curDateMarkInfo)
            //将请求获取去的添加进集合
            dateMarkList.add(curDateMarkInfo)
        }

    }

    /**
     *参数1：时间
     * 参数2：是否为查询当天数据
     * 参数3：加载动画是否显示
     * 参数4：日期切换获取数据，全部类型
     */
    private fun getEventInfo(
        startTimeMillsTemp: Long, isRefresh: Boolean,
        isShowLoading: Boolean, needTypeAll: Boolean =false
    ) {
        // The loading window is shown only when asked for. The result callback dismisses the
        // stored one either way.
        if (isShowLoading) {
            loading = TipUtil.showLoading(this, string.text_loading)
        }
        val startTimeMills = if (startTimeMillsTemp == 0L) System.currentTimeMillis() else startTimeMillsTemp
        // The time is floored to local midnight using the zone's raw offset. For example, with an
        // offset of 28800000, 100000000 + 28800000 = 128800000, and 128800000 % 86400000 =
        // 42400000, so startTime = 57600000.
        val startTime = startTimeMills - (TimeZone.getDefault().rawOffset + startTimeMills) % 86400000L
        val endTime = startTimeMills + 86400000L
        // The next local midnight is found the same way from one day later. In the example,
        // endTime = 186400000, its remainder is again 42400000, and start = 144000000.
        val start = endTime - (TimeZone.getDefault().rawOffset + endTime) % 86400000L
        //定义开始、结束时间
        var startTimeSec = startTime / 1000
        //下拉刷新就查询当天全天的数据，加载更多就查询当天0点到所给时间的数据
        var endTimeSec = if (isRefresh) {
            // The request works in seconds. Refresh asks for the whole day, 57600 to 144000 in the
            // example. Load-more asks for 57600 to 100000, which is midnight up to the given time.
            start / 1000
        } else {
            startTimeMills / 1000
        }

        //定义类型
        try {
            val type = when (eventType) {
                0 -> { // 当前类型为全部
                    "ALL"
                }
                1 -> { // 当前类型为人形
                    "HUMAN"
                }
                2 -> { // 当前类型为宠物
                    "ANIMAL"
                }
                3 -> { // 当前类型为移动侦测
                    "MOVE"
                }
                else -> {
                    "ALL"
                }
            }

            // Type codes outside 0 to 3 are requested as "ALL". A date change always requests
            // "ALL", and the page size sent is 20.
            val needRequestType = if (needTypeAll) "ALL" else type

            //通过LiveData获取事件信息
            val liveData = eventViewModel.getKvsEventInfo(curCameraId, needRequestType, startTimeSec, endTimeSec, 20)

            liveData.observe(this){pair->
                //获取失败
                if (!pair.second){
                    // On failure, both spinners stop and both lists get state 1002. The current
                    // contents stay in place, and the empty view follows the list adapter's count.
                    binding.srvEventList.isRefreshing = false
                    binding.srvPingPuList.isRefreshing = false
                    binding.rvEventList.setLoadState(1002)
                    binding.rvPingPu.setLoadState(1002)
                    if (camAllEventAdapter.lItemCount == 0){
                        binding.rlAllEventEmpty.visibility = View.VISIBLE
                    }else{
                        binding.rlAllEventEmpty.visibility = View.GONE
                    }
                    loading.dismiss()
                }else{
                    // Results are ordered newest first, so the last element is the oldest event of
                    // this page.
                    val camTimes = pair.first.sortedByDescending { resp->
                        resp.startTimestamp
                    }

                    loading.dismiss()
                    //刷新时清除集合
                    if (isRefresh) {
                        // A refresh replaces everything. Load-more results are appended after the
                        // events already held.
                        cameraMessageList.clear()
                    } else {
                        //如果是加载更多cameraMessageList不为空的情况下camTimes又为空，说明已经后台服务器已经没有更多数据了，给加载控件提示字符串
                        if (cameraMessageList.size > 0 && camTimes.isEmpty()) {
                            // A load-more that returns nothing while events are already held is
                            // taken as the end of the data. Both adapters get the load-complete
                            // text, both lists get state 1003, and the callback returns before the
                            // refresh flags are touched.
                            camAllEventAdapter.setOverText(getInstance().getString(string.meter_data_load_complete))
                            camPingPuAdapter.setOverText(getInstance().getString(string.meter_data_load_complete))
                            binding.rvEventList.setLoadState(1003)
                            binding.rvPingPu.setLoadState(1003)
                            return@observe
                        }
                    }
                    //接口返回的数据为空时就不处理了
                    var eventInfo:CamImageInfo
                    if (camTimes.isNotEmpty()) {
                        // startTimestamp is in seconds, so it is scaled to milliseconds. For
                        // example, a page ending at 105000 makes curDateTime 105000000, and the
                        // next load-more stops there.
                        val weidgtH: Long = camTimes.last().startTimestamp
                        curDateTime = weidgtH*1000L
                    }
                    //小蓝点初始值
                    val bounds = Rect()
                    // A 10 by 10 pixel box around the screen centre is built once per response.
                    // The same Rect is assigned to every event in this batch.
                    val widthPixels = resources.displayMetrics.widthPixels
                    val heightPixels = resources.displayMetrics.heightPixels
                    val top:Int = (heightPixels * 0.5f).toInt()-5
                    val bottom:Int = (heightPixels * 0.5f).toInt()+5
                    val left:Int = (widthPixels * 0.5f).toInt()-5
                    val right:Int = (widthPixels * 0.5f).toInt()+5
                    bounds.left = left
                    bounds.right = right
                    bounds.top = top
                    bounds.bottom = bottom

                    // Each response entry becomes a CamImageInfo tagged "Kvs". eventId doubles as
                    // id, hdPicPosition doubles as url, and startTimestamp is also stored as time.
                    camTimes.forEach { resp ->
                        eventInfo = CamImageInfo()
                        eventInfo.eventMessageType = "Kvs"
                        eventInfo.deviceID = resp.deviceID
                        eventInfo.endTimestamp = resp.endTimestamp
                        eventInfo.eventId = resp.eventId
                        eventInfo.eventType = resp.eventType
                        eventInfo.hdPicPosition = resp.hdPicPosition
                        eventInfo.shortcut = resp.shortcut
                        eventInfo.startTimestamp = resp.startTimestamp
                        eventInfo.streamName = resp.streamName
                        eventInfo.version = resp.version
                        eventInfo.path = resp.path
                        // 小蓝点
                        eventInfo.bounds = bounds //小蓝点位置信息
                        // Every event starts with the movement-detect text. The loop below swaps
                        // in the pet or person text by eventType, so an unlisted type keeps this
                        // default.
                        eventInfo.msgContent = getInstance().getString(string.cam_movement_detect)
                        eventInfo.msgCode = "ipc_motion" //事件类型
                        eventInfo.time = resp.startTimestamp

                        eventInfo.url = resp.hdPicPosition
                        eventInfo.id = resp.eventId

                        cameraMessageList.add(eventInfo)
                    }

                    //填充描述文本
                    for (info in cameraMessageList) {
                        // This pass covers the whole list, including events loaded by earlier
                        // pages, not just the new entries.
                        when (info.eventType) {
                            "ANIMAL" -> {
                                info.msgContent = getInstance().getString(string.cam_scene_condition_pet)
                            }
                            "HUMAN" -> {
                                info.msgContent = getInstance().getString(string.cam_scene_condition_people)
                            }
                            "MOVE" -> {
                                info.msgContent = getInstance().getString(string.cam_movement_detect)
                            }
                        }
                    }
                    // The filtered view is rebuilt with the saved eventType, even when the request
                    // asked for "ALL" after a date change.
                    updateSelectMenuType(eventType)

                    binding.srvEventList.isRefreshing = false
                    binding.srvPingPuList.isRefreshing = false
                    // State 1002 is set on both lists after each successful page that was not the
                    // end of the data.
                    binding.rvEventList.setLoadState(1002)
                    binding.rvPingPu.setLoadState(1002)
                }
            }
        } catch (e: Exception) {
            loading.dismiss()
            Logger.d(TAG, "Exception=$e")
            e.printStackTrace()
        }
    }

    /**
     * 删除所选的图片
     */
    private fun deleteMessage(eventListId: List<String>) {
        // A new loading window replaces the stored one. On success, the whole-day refresh started
        // here dismisses it when its result arrives.
        loading = TipUtil.showLoading(this, string.text_loading)

        val deleteLiveData = eventViewModel.deleteMsg(curCameraId, eventListId)
        deleteLiveData.observe(this){deleteSuccess->
            if (deleteSuccess){
                // After a successful delete, the day of curDateTime is reloaded in full, which
                // also clears every select flag through the new objects. The counter and
                // select-all button are reset.
                getEventInfo(curDateTime, true, false)
                updateSelectNum(0)
                binding.ivBtnSelectAll.isActivated = false
            }else{
                // On failure, only the loading window closes. The selection and edit mode stay as
                // they were, so the user can retry.
                loading.dismiss()
            }
        }
    }

    /**
     * Copies the reported select value onto the item with the same shortcut. It counts selected
     * items across the whole list, regardless of the current filter.
     */
    private fun updateSelectEvent(dateBean: CamImageInfo) {
        var curSelectNum = 0
        for (info in cameraMessageList) {
            if (info.shortcut == dateBean.shortcut) {
                info.select = dateBean.select
            }
            if (info.select) curSelectNum += 1
        }
        // Both calls set the same delete controls. updateSelectNum runs last, so its count decides
        // the final enabled state.
        updateDeleteView()
        updateSelectNum(curSelectNum)
    }

    /**
     * Enables the delete controls when any loaded event is selected, and dims them to 0.4 alpha
     * and disables them otherwise.
     */
    private fun updateDeleteView() {
        val anyExist = cameraMessageList.any { it.select }
        if (anyExist) {
            binding.ivDeleteEvent.alpha = 1f
            binding.tvDeleteEvent.alpha = 1f
            binding.ivDeleteEvent.isEnabled = true
        } else {
            binding.ivDeleteEvent.alpha = 0.4f
            binding.tvDeleteEvent.alpha = 0.4f
            binding.ivDeleteEvent.isEnabled = false
        }
    }

    /*
    更新已选个数和删除按钮状态
     */
    private fun updateSelectNum(curSelectNum: Int) {
        // The selected_count resource is formatted with the default locale and the count as its
        // only argument.
        binding.tvSelectedIndex.text = java.lang.String.format(
            Locale.getDefault(),
            getString(string.selected_count),
            curSelectNum
        )
        // A count of 0 dims the delete icon and text to 0.4 alpha and disables the icon. Any
        // positive count restores full alpha and enables it.
        if (curSelectNum > 0) {
            binding.ivDeleteEvent.alpha = 1f
            binding.tvDeleteEvent.alpha = 1f
            binding.ivDeleteEvent.isEnabled = true
        } else {
            binding.ivDeleteEvent.alpha = 0.4f
            binding.tvDeleteEvent.alpha = 0.4f
            binding.ivDeleteEvent.isEnabled = false
        }
    }


}
