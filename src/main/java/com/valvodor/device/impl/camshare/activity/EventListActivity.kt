/*
 * Shows the alarm messages one camera recorded on a chosen local day, loaded 20 at a time through
 * the Tuya camera message API, as either a vertical list or a three-column grid, with a type
 * filter, a calendar whose days are marked from a per-month query, and an edit mode for deleting
 * several messages at once. cameraMessageList is the shared store: each fetch fills it, and each
 * filter change hands both adapters either the store itself or a sublist of the same CamImageInfo
 * objects, so selection flags set through either view can be read back from the store. Selections
 * reach the activity through the adapters' callbacks or a LiveDataBus event, where they are
 * counted and then drive the delete button and the counter. setup must create the views and
 * adapters before initData starts the first day query and month-mark query. From then on,
 * curDateTime and curOffsetNum carry the day and the page position for load-more, pull-to-refresh
 * and reloads after a delete.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.adapter.SpacingDecoration
import com.valvodor.common.widget.calendarview.Calendar
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCameraEventListBinding
import com.valvodor.device.impl.camshare.adapter.CamAllEventListAdapter
import com.valvodor.device.impl.camshare.adapter.CamPingPuAdapter
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.view.CamEventDateView
import com.valvodor.device.impl.camshare.view.CamEventTypeView
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.valvodor.device.repo.DeviceRepo
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Opened through the router path RoutePath.deviceEventList; the caller passes the camera id in the
 * "curCameraId" extra, which initData reads.
 */
@Route(path = RoutePath.deviceEventList)
class EventListActivity : BaseActivity<ActivityCameraEventListBinding>() {
    private val TAG = EventListActivity::class.java.simpleName
    /**
     * Active filter: 0 is all, 1 is people (ipc_human, ipc_passby), 2 is pet (ipc_cat), 3 is
     * motion (ipc_motion, MOVEMENT_DETECT_MSG); any other value matches no branch, so the adapters
     * keep whatever data they last received.
     */
    private var eventType = 0
    /**
     * Assigned only when a query or delete shows the loading window; the fetch and delete
     * callbacks dismiss it.
     */
    lateinit var loading: LoadingWindow
    /**
     * Every message loaded for the current day, across all pages. Filtered sublists hold these
     * same objects, so a select flag set through a sublist is seen here by the delete and counting
     * loops.
     */
    private val cameraMessageList: MutableList<CamImageInfo> = ArrayList()
    private lateinit var camEventDateView: CamEventDateView
    private lateinit var camEventTypeView: CamEventTypeView
    lateinit var camAllEventAdapter: CamAllEventListAdapter
    lateinit var camPingPuAdapter: CamPingPuAdapter
    /**
     * Created in initData; getEventInfo, getCurMonthMark and deleteMessage return at once while it
     * is still null.
     */
    private var tyCameraMessage: ITYCameraMessage? = null
    /**
     * Timestamp given to the last getEventInfo call; load-more, refresh and post-delete reloads
     * pass it back so they stay on the same day.
     */
    private var curDateTime = 0L
    /**
     * Paging offset into the server's message list for the current day: reset to 0 on refresh and
     * advanced by the size of each returned page.
     */
    private var curOffsetNum = 0
    private var eventEditMode = false
    /**
     * True while the grid (srvPingPuList) is shown; deleteMessage also reads it to choose between
     * removing entries locally and reloading the day.
     */
    private var eventPingPuMode = false
    private var curCameraId = ""
    /**
     * Cache of calendar marks by year and month. Only non-empty query results are added, so a
     * month with no marked days is queried again on each visit.
     */
    private var dateMarkList: MutableList<CamDateMarkInfo> = ArrayList()

    /**
     * Order matters: initView creates camEventTypeView and both adapters, which initData uses
     * right away; calling initData first would throw on the uninitialized lateinit fields.
     */
    override fun setup() {
        initView()
        initData()
        initLiveData()
    }

    private fun initView() {
        initListView()
        camEventDateView = CamEventDateView(this)
        // Month paging in the calendar asks for that month's marked days; tapping a marked day
        // loads its messages and relabels the date button.
        camEventDateView.setSelectMonthCallBack(object : CamEventDateView.SelectMonthCallBack {
            override fun onMonthChange(year: Int, month: Int) {
                getCurMonthMark(year, month)
            }

            override fun onDateSelect(selectCalendar: Calendar) {
                // Only days that carry a scheme (marked days) react; tapping an unmarked day does
                // nothing and the panel stays open.
                if (selectCalendar.hasScheme()) {
                    camEventDateView.closeDate()
                    getEventInfo(selectCalendar.timeInMillis, isRefresh = true, isShowLoading = true)
                    // One Calendar instance serves twice: first it holds now, to read today's
                    // day-of-year and year, then it is moved to the selected day so the two can be
                    // compared.
                    val isToday: java.util.Calendar = java.util.Calendar.getInstance()
                    val today = isToday.get(java.util.Calendar.DAY_OF_YEAR)
                    val thisYear = isToday.get(java.util.Calendar.YEAR)
                    isToday.setTimeInMillis(selectCalendar.timeInMillis)
                    // DAY_OF_YEAR and YEAR are both compared with the current date.
                    if (today == isToday.get(java.util.Calendar.DAY_OF_YEAR)
                        && thisYear == isToday.get(java.util.Calendar.YEAR)) {
                        binding.tvMenuDate.setText(DeviceApp.instance.getText(R.string.cam_today))
                    } else {
                        binding.tvMenuDate.setText(DateUtils.getCommonDate(isToday.getTimeInMillis()))
                    }
                }
            }
        })
        // The label's selected state decides whether a tap closes or opens the date panel; the
        // type menu below follows the same pattern.
        binding.tvMenuDate.setOnClickListener {
            if (binding.tvMenuDate.isSelected()) {
                camEventDateView.closeDate()
            } else {
                camEventDateView.openDate(binding.clTitleMenu, binding.vGrayBg, binding.tvMenuDate)
            }
        }
        camEventTypeView = CamEventTypeView(this)
        camEventTypeView.setSelectCallBack(object : CamEventTypeView.SelectEventTypeCallBack {
            override fun onSelect(type: Int) {
                camEventTypeView.closeType()
                updateSelectMenuType(type)
            }
        })
        binding.tvMenuType.setOnClickListener {
            if (binding.tvMenuType.isSelected()) {
                camEventTypeView.closeType()
            } else {
                camEventTypeView.openType(binding.clTitleMenu, binding.vGrayBg, binding.tvMenuType)
            }
        }
        binding.ivMenuBack.setOnClickListener { finish() }
        // The edit entry is hidden from members below the MANAGER role, so they cannot reach
        // selection or delete.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.ivMenuEdit.visibility = View.GONE
        }
        // Entering edit mode switches both adapters, swaps the title bar for the edit bar and
        // delete card, and shows a count of 0. Flags are cleared on leaving edit mode, not here.
        binding.ivMenuEdit.setOnClickListener {
            eventEditMode = true
            camAllEventAdapter.setEditMode(true)
            camPingPuAdapter.setEditMode(true)
            binding.clEditPart.setVisibility(View.VISIBLE)
            binding.cvDelete.setVisibility(View.VISIBLE)
            binding.clTitleMenu.setVisibility(View.GONE)
            updateSelectNum(0)
        }
        // Setting a listener makes the card clickable, so touches on it are consumed by the card
        // itself.
        binding.cvDelete.setOnClickListener { }
        // Selected ids are gathered from the whole store, not just the filtered view, so a flag
        // left set on an item hidden by the current filter is still included.
        binding.ivDeleteEvent.setOnClickListener {
            val select: MutableList<String> = ArrayList()
            for (mci in cameraMessageList) {
                if (mci.select) {
                    select.add(mci.strId)
                }
            }
            // The selected count is inserted into the prompt. Tapping outside does not close the
            // dialog, and with nothing selected, confirming only dismisses it.
            val message: String = getString(R.string.cam_delete_pic_tip, select.size.toString())
            IosTipDialog.Builder(this).setMessage(message)
                .setCanCancelOutside(false)
                .setEnsureClickListener(object : IosTipDialog.EnsureClickListener {
                    override fun onEnsureClick(dialog: IosTipDialog) {
                        dialog.dismiss()
                        if (!select.isEmpty()) {
                            deleteMessage(select)
                        }
                    }
                })
                .build()
                .show()
        }
        // Select-all toggles the button's activated state and writes that state as the flag of
        // each item in the current filter. Items outside the filter keep their flags, and total
        // counts only the filtered items.
        binding.ivBtnSelectAll.setOnClickListener {
            binding.ivBtnSelectAll.setActivated(!binding.ivBtnSelectAll.isActivated())
            var total = 0
            if (eventType == 0) {
                binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_all_type))
                camPingPuAdapter.setData(cameraMessageList)
                camAllEventAdapter.setData(cameraMessageList)
                for (camImageInfo in cameraMessageList) {
                    camImageInfo.select = binding.ivBtnSelectAll.isActivated()
                    if (camImageInfo.select) {
                        total++
                    }
                }
            } else if (eventType == 1) {
                binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_scene_condition_people))
                val tempList: MutableList<CamImageInfo> = ArrayList()
                for (camImageInfo in cameraMessageList) {
                    if (camImageInfo.getMsgCode() == "ipc_human" || camImageInfo.getMsgCode() == "ipc_passby") {
                        tempList.add(camImageInfo)
                    }
                }
                camPingPuAdapter.setData(tempList)
                camAllEventAdapter.setData(tempList)
                for (camImageInfo in tempList) {
                    camImageInfo.select = binding.ivBtnSelectAll.isActivated()
                    if (camImageInfo.select) {
                        total++
                    }
                }
            } else if (eventType == 2) {
                binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_scene_condition_pet))
                val tempList: MutableList<CamImageInfo> = ArrayList()
                for (camImageInfo in cameraMessageList) {
                    if (camImageInfo.getMsgCode() == "ipc_cat") {
                        tempList.add(camImageInfo)
                    }
                }
                camPingPuAdapter.setData(tempList)
                camAllEventAdapter.setData(tempList)
                for (camImageInfo in tempList) {
                    camImageInfo.select = binding.ivBtnSelectAll.isActivated()
                    if (camImageInfo.select) {
                        total++
                    }
                }
            } else if (eventType == 3) {
                binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.motion_detected))
                val tempList: MutableList<CamImageInfo> = ArrayList()
                for (camImageInfo in cameraMessageList) {
                    if (camImageInfo.getMsgCode() == "ipc_motion" || camImageInfo.getMsgCode() == "MOVEMENT_DETECT_MSG") {
                        tempList.add(camImageInfo)
                    }
                }
                camPingPuAdapter.setData(tempList)
                camAllEventAdapter.setData(tempList)
                for (camImageInfo in tempList) {
                    camImageInfo.select = binding.ivBtnSelectAll.isActivated()
                    if (camImageInfo.select) {
                        total++
                    }
                }
            }
            updateSelectNum(total)
        }
        // Leaving edit mode clears every flag in the store, restores the title bar, takes both
        // adapters out of edit mode and resets the select-all button.
        binding.btnEditDone.setOnClickListener {
            for (camImageInfo in cameraMessageList) {
                camImageInfo.select = false
            }
            binding.clEditPart.setVisibility(View.GONE)
            binding.cvDelete.setVisibility(View.GONE)
            binding.clTitleMenu.setVisibility(View.VISIBLE)
            camAllEventAdapter.setEditMode(false)
            camPingPuAdapter.setEditMode(false)
            eventEditMode = false
            binding.ivBtnSelectAll.setActivated(false)
        }
        // Switches between list and grid. The mode flag flips last, so the branch reads the old
        // value: from list (false) it shows the grid, and the flag becomes true.
        // updateSelectMenuType rebinds the current filter for the newly shown view.
        binding.ivPingPu.setOnClickListener {
            if (!eventPingPuMode) {
                binding.ivPingPu.setSelected(true)
                binding.srvEventList.setVisibility(View.GONE)
                binding.srvPingPuList.setVisibility(View.VISIBLE)
                camPingPuAdapter.setEditMode(false)
            } else {
                binding.ivPingPu.setSelected(false)
                binding.srvEventList.setVisibility(View.VISIBLE)
                binding.srvPingPuList.setVisibility(View.GONE)
                camAllEventAdapter.setEditMode(false)
            }
            updateSelectMenuType(eventType)
            eventPingPuMode = !eventPingPuMode
        }
    }


    /**
     * Both swipe-refresh containers and both recycler views get the same behavior: pull-to-refresh
     * reloads the current day from offset 0, and the load-more hook appends the next page at
     * curOffsetNum.
     */
    private fun initListView() {
        binding.srvEventList.setProgressBackgroundColorSchemeResource(com.tuya.sdk.log.R.color.white)
        binding.srvPingPuList.setProgressBackgroundColorSchemeResource(com.tuya.sdk.log.R.color.white)
        binding.srvEventList.setColorSchemeResources(com.tuya.ota.R.color.colorAccent,
            R.color.holo_blue_bright,
            com.tuya.sdk.log.R.color.white,
            R.color.holo_orange_dark,
            R.color.holo_red_dark,
            R.color.holo_purple)
        binding.srvPingPuList.setColorSchemeResources(com.tuya.ota.R.color.colorAccent,
            R.color.holo_blue_bright,
            com.tuya.sdk.log.R.color.white,
            R.color.holo_orange_dark,
            R.color.holo_red_dark,
            R.color.holo_purple)
        binding.srvEventList.setRefreshing(false)
        binding.srvPingPuList.setRefreshing(false)
        binding.rvEventList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.rvEventList.setItemAnimator(DefaultItemAnimator())
        camAllEventAdapter = CamAllEventListAdapter(this)
        binding.rvEventList.setAdapter(camAllEventAdapter)
        // The load-more hook sets load state 1001 before fetching; getEventInfo later sets 1002 on
        // a page, or 1003 when a load-more returns nothing.
        binding.rvEventList.addOnLReclerLoad {
            binding.rvEventList.setLoadState(1001)
            getEventInfo(curDateTime, isRefresh = false, isShowLoading = false)
        }
        binding.srvEventList.setOnRefreshListener {
            binding.rvEventList.setLoadState(1001)
            getEventInfo(curDateTime, isRefresh = true, isShowLoading = false)
        }
        camAllEventAdapter.setEventCallbackListener(object : CamAllEventListAdapter.EventCallbackListener {
            override fun onSelectClick(dateBean: CamImageInfo, position: Int) {
                updateSelectEvent(dateBean)
            }
        })
        // Replaces the server text of known message codes with localized labels; codes not listed
        // keep their original msgContent. getEventInfo applies the same mapping after each fetch.
        for (camImageInfo in cameraMessageList) {
            when (camImageInfo.getMsgCode()) {
                "ipc_motion", "MOVEMENT_DETECT_MSG" -> {
                    camImageInfo.msgContent = DeviceApp.instance.getString(R.string.cam_movement_detect)
                }

                "ipc_human", "ipc_passby" -> {
                    camImageInfo.msgContent = DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                }

                "ipc_cat" -> {
                    camImageInfo.msgContent = DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                }

                "ipc_antibreak" -> {
                    camImageInfo.msgContent = DeviceApp.instance.getString(R.string.osc_event_tip_text)
                }
            }
        }
        camAllEventAdapter.setData(cameraMessageList)
        // Three columns per row; the span lookup below decides which position fills a whole row.
        val layoutManager = MyGridLayoutManager(this, 3)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Only the position one past the last entry currently held by the adapters spans
                // all 3 columns. Every other position takes a single cell.
                return if (position == camAllEventAdapter.getLItemCount()) {
                    3
                } else {
                    1
                }
            }
        })
        binding.rvPingPu.setLayoutManager(layoutManager)
        camPingPuAdapter = CamPingPuAdapter(this)
        binding.rvPingPu.setAdapter(camPingPuAdapter)
        binding.rvPingPu.addItemDecoration(SpacingDecoration(
            5,
            5,
            true,
            0,
            0,
            0,
            dp2Px(58f)
        ))
        // Grid taps go through the same updateSelectEvent path as list taps, so both views keep
        // one selection count.
        camPingPuAdapter.setSelectListener(object : CamPingPuAdapter.SelectListener {
            override fun onSelect(curInfo: CamImageInfo) {
                updateSelectEvent(curInfo)
            }
        })
        binding.rvPingPu.addOnLReclerLoad {
            binding.rvPingPu.setLoadState(1001)
            getEventInfo(
                curDateTime,
                isRefresh = false,
                isShowLoading = false
            )
        }
        binding.srvPingPuList.setOnRefreshListener {
            binding.rvPingPu.setLoadState(1001)
            getEventInfo(
                curDateTime,
                isRefresh = true,
                isShowLoading = false
            )
        }
    }

    /**
     * Stores the filter and rebuilds its item set from the store, giving the same list to both
     * adapters so list and grid stay in step. Example: with codes ipc_human, ipc_cat, ipc_passby
     * stored, type 1 binds two items and type 2 binds one.
     */
    private fun updateSelectMenuType(type: Int) {
        eventType = type
        if (eventType == 0) {
            binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_all_type))
            camPingPuAdapter.setData(cameraMessageList)
            camAllEventAdapter.setData(cameraMessageList)
        } else if (eventType == 1) {
            binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_scene_condition_people))
            val tempList: MutableList<CamImageInfo> = ArrayList()
            for (camImageInfo in cameraMessageList) {
                if (camImageInfo.getMsgCode() == "ipc_human" || camImageInfo.getMsgCode() == "ipc_passby") {
                    tempList.add(camImageInfo)
                }
            }
            camPingPuAdapter.setData(tempList)
            camAllEventAdapter.setData(tempList)
        } else if (eventType == 2) {
            binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_scene_condition_pet))
            val tempList: MutableList<CamImageInfo> = ArrayList()
            for (camImageInfo in cameraMessageList) {
                if (camImageInfo.getMsgCode() == "ipc_cat") {
                    tempList.add(camImageInfo)
                }
            }
            camPingPuAdapter.setData(tempList)
            camAllEventAdapter.setData(tempList)
        } else if (eventType == 3) {
            binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.motion_detected))
            val tempList: MutableList<CamImageInfo> = ArrayList()
            for (camImageInfo in cameraMessageList) {
                if (camImageInfo.getMsgCode() == "ipc_motion" || camImageInfo.getMsgCode() == "MOVEMENT_DETECT_MSG") {
                    tempList.add(camImageInfo)
                }
            }
            camPingPuAdapter.setData(tempList)
            camAllEventAdapter.setData(tempList)
        }
        // The empty placeholder follows the list adapter's count, and both views use the same
        // list, so it covers grid mode too.
        if (camAllEventAdapter.getLItemCount() == 0) {
            binding.rlAllEventEmpty.setVisibility(View.VISIBLE)
        } else {
            binding.rlAllEventEmpty.setVisibility(View.GONE)
        }
    }

    /**
     * A missing extra becomes an empty id. The device's type sets which filter choices the type
     * menu offers, and the first load shows today and marks the current month.
     */
    private fun initData() {
        curCameraId = intent.getStringExtra("curCameraId") ?: ""
        val curCameraInfo = DeviceRepo.loadOnePhysicalDevice(curCameraId)
        camEventTypeView.setEventTypeMode(curCameraInfo?.deviceType)
        camAllEventAdapter.setCameraId(curCameraId)
        // The message object must exist before the queries below, which otherwise return without
        // doing anything.
        tyCameraMessage = TuyaIPCSdk.getMessage().createCameraMessage()
        getEventInfo(System.currentTimeMillis(), isRefresh = true, isShowLoading = true)
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        // Calendar.MONTH is zero-based, so +1 passes the usual month number: March reads as 2 and
        // is sent as 3.
        getCurMonthMark(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1)
    }

    /**
     * Bus events tied to this activity's lifecycle. Type 19 reloads the day from offset 0. Type 20
     * carries a CamImageInfo in status, and the cast throws if it holds anything else.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_EVENT", CamUpdateType::class.java).observe(this) {
            if (it.updateType == 19) {
                binding.rvEventList.setLoadState(1001)
                binding.rvPingPu.setLoadState(1001)
                getEventInfo(curDateTime, isRefresh = true, isShowLoading = false)
            } else if (it.updateType == 20) {
                // Copies the event's select flag onto the entry with the same strId, counts the
                // selected entries and rebinds both adapters. Under a filter, both matching and
                // counting cover only the filtered sublist.
                val curEvent: CamImageInfo = it.status as CamImageInfo
                var curSelectNum = 0
                if (eventType == 0) {
                    binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_all_type))
                    camPingPuAdapter.setData(cameraMessageList)
                    camAllEventAdapter.setData(cameraMessageList)
                    for (camImageInfo in cameraMessageList) {
                        if (camImageInfo.strId == curEvent.strId) {
                            camImageInfo.select = curEvent.select
                        }
                        if (camImageInfo.select) {
                            curSelectNum++
                        }
                    }
                } else if (eventType == 1) {
                    binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_scene_condition_people))
                    val tempList: MutableList<CamImageInfo> = ArrayList()
                    for (camImageInfo in cameraMessageList) {
                        if (camImageInfo.getMsgCode() == "ipc_human" || camImageInfo.getMsgCode() == "ipc_passby") {
                            tempList.add(camImageInfo)
                        }
                    }
                    for (camImageInfo in tempList) {
                        if (camImageInfo.strId == curEvent.strId) {
                            camImageInfo.select = curEvent.select
                        }
                        if (camImageInfo.select) {
                            curSelectNum++
                        }
                    }
                    camPingPuAdapter.setData(tempList)
                    camAllEventAdapter.setData(tempList)
                } else if (eventType == 2) {
                    binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_scene_condition_pet))
                    val tempList: MutableList<CamImageInfo> = ArrayList()
                    for (camImageInfo in cameraMessageList) {
                        if (camImageInfo.getMsgCode() == "ipc_cat") {
                            tempList.add(camImageInfo)
                        }
                    }
                    for (camImageInfo in tempList) {
                        if (camImageInfo.strId == curEvent.strId) {
                            camImageInfo.select = curEvent.select
                        }
                        if (camImageInfo.select) {
                            curSelectNum++
                        }
                    }
                    camPingPuAdapter.setData(tempList)
                    camAllEventAdapter.setData(tempList)
                } else if (eventType == 3) {
                    binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.motion_detected))
                    val tempList: MutableList<CamImageInfo> = ArrayList()
                    for (camImageInfo in cameraMessageList) {
                        if (camImageInfo.getMsgCode() == "ipc_motion" || camImageInfo.getMsgCode() == "MOVEMENT_DETECT_MSG") {
                            tempList.add(camImageInfo)
                        }
                    }
                    for (camImageInfo in tempList) {
                        if (camImageInfo.strId == curEvent.strId) {
                            camImageInfo.select = curEvent.select
                        }
                        if (camImageInfo.select) {
                            curSelectNum++
                        }
                    }
                    camPingPuAdapter.setData(tempList)
                    camAllEventAdapter.setData(tempList)
                }
                updateSelectNum(curSelectNum)
            }
        }
    }

    /**
     * Serves cached marks when the month is already in dateMarkList. Otherwise it asks the SDK for
     * that month's days with motion, marks them and caches them.
     */
    private fun getCurMonthMark(year: Int, month: Int) {
        if (tyCameraMessage == null) {
            return
        }
        // A fresh object is filled on every call; a cache hit copies the cached days into it
        // instead of passing the cached instance on.
        val camDateMarkInfo = CamDateMarkInfo()
        camDateMarkInfo.year = year
        camDateMarkInfo.month = month
        var isExisted = false
        for (index in dateMarkList.indices) {
            if (dateMarkList[index].year == year
                && dateMarkList[index].month == month
            ) {
                camDateMarkInfo.dayList.addAll(dateMarkList[index].dayList)
                camEventDateView.setMarkDate(camDateMarkInfo)
                isExisted = true
            }
        }
        if (isExisted) {
            return
        }
        try {
            tyCameraMessage!!.queryMotionDaysByMonth(curCameraId,
                year,
                month,
                object : ITuyaResultCallback<List<String>> {
                    override fun onSuccess(result: List<String>) {
                        if (!result.isEmpty()) {
                            // Day strings are sorted in string order and then parsed with toInt,
                            // so every entry must be a plain integer.
                            Collections.sort(result)
                            for (item in result) {
                                camDateMarkInfo.dayList.add(item.toInt())
                            }
                            camEventDateView.setMarkDate(camDateMarkInfo)
                            dateMarkList.add(camDateMarkInfo)
                        }
                    }

                    // Errors are ignored: nothing is marked or cached, so the next visit to this
                    // month queries again.
                    override fun onError(errorCode: String, errorMessage: String) {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches one page of 20 alarm messages for the local day that contains startTimeMills,
     * converts them into CamImageInfo, replaces or extends the store, and rebinds the current
     * filter. isRefresh chooses replace or append, and isShowLoading chooses whether to show the
     * loading window.
     */
    private fun getEventInfo(startTimeMills: Long, isRefresh: Boolean, isShowLoading: Boolean) {
        if (tyCameraMessage == null) {
            return
        }
        if (isRefresh) {
            // A refresh restarts paging at the first message of the day.
            curOffsetNum = 0
        }
        if (isShowLoading) {
            loading = TipUtil.showLoading(this, R.string.text_loading)
        }
        // Start of the local day and start of the following local day
        val startTime: Long = startTimeMills - (startTimeMills + TimeZone.getDefault().getOffset(startTimeMills)) % (24 * 3600 * 1000)
        // Worked example at UTC+8 (offset 28,800,000): startTimeMills 100,000,000 gives
        // (128,800,000 mod 86,400,000) = 42,400,000, so startTime is 57,600,000, local midnight.
        // overTimeMills 186,400,000 reduces the same way to 144,000,000, the next local midnight.
        // The offset is read separately at each instant.
        val overTimeMills: Long = startTimeMills + 24 * 3600 * 1000
        val overTime: Long = overTimeMills - (overTimeMills + TimeZone.getDefault().getOffset(overTimeMills)) % (24 * 3600 * 1000)
        // The raw timestamp is kept, not the day start, so later pages compute the same window
        // again.
        curDateTime = startTimeMills
        try {
            // Bounds go in as Int seconds, with the offset and a page size of 20.
            tyCameraMessage!!.getAlarmDetectionMessageList(curCameraId,
                (startTime / 1000).toInt(),
                (overTime / 1000).toInt(),
                null,
                curOffsetNum,
                20,
                object : ITuyaResultCallback<List<CameraMessageBean>> {
                    override fun onSuccess(result: List<CameraMessageBean>) {
                        // Results are applied on the main thread because they change the store and
                        // the views.
                        runOnUiThread {
                            loading.dismiss()
                            if (isRefresh) {
                                cameraMessageList.clear()
                            } else if (cameraMessageList.size > 0 && result.isEmpty()) {
                                camAllEventAdapter.setOverText(DeviceApp.instance.getString(R.string.meter_data_load_complete))
                                camPingPuAdapter.setOverText(DeviceApp.instance.getString(R.string.meter_data_load_complete))
                                binding.rvEventList.setLoadState(1003)
                                binding.rvPingPu.setLoadState(1003)
                                return@runOnUiThread
                            }
                            // The offset grows by the number of returned items: pages of 20, 20
                            // and 7 leave it at 47.
                            curOffsetNum += result.size
                            // One 10×10 px box at the screen center is shared by every item of
                            // this page; on a 1080×2400 screen it spans 535–545 horizontally and
                            // 1195–1205 vertically.
                            val pointF: Rect = Rect()
                            val left: Int = (resources.displayMetrics.widthPixels * 0.5f).toInt()
                            val top: Int = (resources.displayMetrics.heightPixels * 0.5f).toInt()
                            pointF.left = left - 5
                            pointF.right = left + 5
                            pointF.top = top - 5
                            pointF.bottom = top + 5
                            for (temp in result) {
                                val camImageInfo = CamImageInfo()
                                camImageInfo.dateTime = temp.getDateTime()
                                camImageInfo.msgTypeContent = temp.getMsgTypeContent()
                                camImageInfo.msgType = temp.getMsgType()
                                camImageInfo.attachPics = temp.getAttachPics()
                                camImageInfo.attachVideos = temp.getAttachVideos()
                                camImageInfo.actionURL = temp.getActionURL()
                                camImageInfo.icon = temp.getIcon()
                                camImageInfo.msgSrcId = temp.getMsgSrcId()
                                camImageInfo.id = temp.getId()
                                camImageInfo.time = temp.getTime()
                                camImageInfo.isDelete = temp.isDelete
                                camImageInfo.msgCode = temp.getMsgCode()
                                camImageInfo.msgContent = temp.getMsgContent()
                                camImageInfo.msgTitle = temp.getMsgTitle()
                                camImageInfo.attachAudios = temp.getAttachAudios()
                                // url carries the same attachPics value as attachPics.
                                camImageInfo.url = temp.getAttachPics()
                                camImageInfo.bounds = pointF
                                cameraMessageList.add(camImageInfo)
                            }
                            // The label mapping runs over the whole store, so items from earlier
                            // pages are relabeled again.
                            for (camImageInfo in cameraMessageList) {
                                when (camImageInfo.msgCode) {
                                    "ipc_motion", "MOVEMENT_DETECT_MSG" -> {
                                        camImageInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_movement_detect)
                                    }

                                    "ipc_human", "ipc_passby" -> {
                                        camImageInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                                    }

                                    "ipc_cat" -> {
                                        camImageInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                                    }

                                    "ipc_antibreak" -> {
                                        camImageInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.osc_event_tip_text)
                                    }
                                }
                            }
                            // Rebinds the active filter, stops both refresh spinners and sets load
                            // state 1002 on both views.
                            updateSelectMenuType(eventType)
                            binding.srvEventList.setRefreshing(false)
                            binding.srvPingPuList.setRefreshing(false)
                            binding.rvEventList.setLoadState(1002)
                            binding.rvPingPu.setLoadState(1002)
                        }
                    }

                    // On failure, the store and the offset stay as they were, so the next
                    // load-more asks for the same page. Only the spinners, the loading window and
                    // the empty placeholder are updated.
                    override fun onError(errorCode: String, errorMessage: String) {

                        runOnUiThread {
                            Logger.d(TAG, "errorCode=$errorCode---errorMessage=$errorMessage")
                            loading?.dismiss()
                            binding.srvEventList.setRefreshing(false)
                            binding.srvPingPuList.setRefreshing(false)
                            if (camAllEventAdapter.getLItemCount() == 0) {
                                binding.rlAllEventEmpty.setVisibility(View.VISIBLE)
                            } else {
                                binding.rlAllEventEmpty.setVisibility(View.GONE)
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            Logger.d(TAG, "Exception=$e")
            e.printStackTrace()
        }
    }

    /**
     * Sends the ids to the SDK. In grid mode the matching entries are removed locally; in list
     * mode the current day is reloaded from offset 0. Both paths then reset select-all and the
     * counter, and ask the app service, if present, to clear its home camera cache for this
     * camera.
     */
    private fun deleteMessage(pendingDeleteIdList: MutableList<String>) {
        if (tyCameraMessage == null) {
            return
        }
        try {
            loading = TipUtil.showLoading(this, R.string.text_loading)
            tyCameraMessage!!.deleteMotionMessageList(pendingDeleteIdList,
                object : ITuyaResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        if (eventPingPuMode) {
                            loading.dismiss()
                            val pendingDeleteMsgList: MutableList<CamImageInfo> = ArrayList()
                            // Collects the stored objects whose strId matches a deleted id, then
                            // removes them from the store in one call before the filter is
                            // rebuilt.
                            for (selectId in pendingDeleteIdList) {
                                for (mci in cameraMessageList) {
                                    if (selectId == mci.strId) {
                                        pendingDeleteMsgList.add(mci)
                                    }
                                }
                            }
                            cameraMessageList.removeAll(pendingDeleteMsgList)
                            updateSelectMenuType(eventType)
                        } else {
                            getEventInfo(curDateTime, isRefresh = true, isShowLoading = false)
                        }
                        binding.ivBtnSelectAll.setActivated(false)
                        updateSelectNum(0)
                        IAppService.getInstance()?.clearHomeCameraCache(curCameraId)
                    }

                    // Failure keeps the store and the selection as they are, so the user can try
                    // the delete again.
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        runOnUiThread {
                            loading.dismiss()
                            showToast(
                                this@EventListActivity, DeviceApp.instance.getString(
                                    R.string.operation_failed
                                )
                            )
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the tapped item's flag onto the store entry with the same strId, then counts
     * selections across the whole store. Both updateDeleteView and updateSelectNum set the delete
     * button, and they agree because the count is above zero exactly when some entry is selected.
     */
    private fun updateSelectEvent(dateBean: CamImageInfo) {
        var curSelectNum = 0
        for (camItem in cameraMessageList) {
            if (camItem.strId == dateBean.strId) {
                camItem.select = dateBean.select
            }
            if (camItem.select) {
                curSelectNum++
            }
        }
        updateDeleteView()
        updateSelectNum(curSelectNum)
    }

    /**
     * Stops at the first selected entry; the delete button is enabled at full opacity if one
     * exists, otherwise dimmed to 0.4 and disabled.
     */
    private fun updateDeleteView() {
        var isHasSelect: Boolean
        isHasSelect = false
        for (mci in cameraMessageList) {
            if (mci.select) {
                isHasSelect = true
                break
            }
        }
        if (isHasSelect) {
            binding.ivDeleteEvent.setAlpha(1f)
            binding.tvDeleteEvent.setAlpha(1f)
            binding.ivDeleteEvent.setEnabled(true)
        } else {
            binding.ivDeleteEvent.setAlpha(0.4f)
            binding.tvDeleteEvent.setAlpha(0.4f)
            binding.ivDeleteEvent.setEnabled(false)
        }
    }

    /**
     * Formats the count with the device locale. A count of 0 or less dims and disables delete, and
     * any positive count enables it.
     */
    private fun updateSelectNum(curSelectNum: Int) {
        binding.tvSelectedIndex.setText(String.format(Locale.getDefault(),
            getString(R.string.selected_count), curSelectNum))
        if (curSelectNum > 0) {
            binding.ivDeleteEvent.setAlpha(1f)
            binding.tvDeleteEvent.setAlpha(1f)
            binding.ivDeleteEvent.setEnabled(true)
        } else {
            binding.ivDeleteEvent.setAlpha(0.4f)
            binding.tvDeleteEvent.setAlpha(0.4f)
            binding.ivDeleteEvent.setEnabled(false)
        }
    }
}
