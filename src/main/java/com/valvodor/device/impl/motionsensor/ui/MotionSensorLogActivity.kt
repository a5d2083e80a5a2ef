/*
 * Shows a motion sensor's event log in a swipe-to-refresh list, taking it either from the cloud or
 * from the device over BLE, depending on the device's cloudServiceAble flag. setup builds a custom
 * top bar and then calls initView, which installs the adapter for the chosen source; onResume and
 * pull-to-refresh both reload from that same source. In local mode, getCurMotionLocalLogList
 * resets the paging state on WoSensorDevice and replaces the list, while loadMoreLocalData appends
 * the next batch when the adapter's load-more module fires. Both local paths read the batch from
 * sensorDevice.curMotionLocalLogList and keep the last entry's utcTimer in getRequestLogTime
 * between calls. Cloud mode fetches through DeviceViewModel and replaces its list only when the
 * reply is non-empty.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.setOnItemChildClickListenerTrigger
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityMotionSensorLogBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.motionsensor.adapter.MotionSensorLocalLogAdapter
import com.valvodor.device.impl.motionsensor.adapter.MotionSensorServiceLogAdapter
import com.valvodor.device.impl.motionsensor.bean.MotionSceneLocalLog
import com.valvodor.device.impl.motionsensor.bean.MotionSceneServiceLog
import com.valvodor.device.impl.motionsensor.bean.SensorGetLog
import com.valvodor.device.impl.motionsensor.device.SensorLogListAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.ui.view.CustomLoadMoreView
import com.valvodor.device.tracker.SceneEventTracker
import java.util.Collections

/**
 * 人体传感器日志列表
 */
@Route(path = RoutePath.deviceMotionSensorLog)
class MotionSensorLogActivity : DeviceOperateActivity<ActivityMotionSensorLogBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the log tag and as the key under which setup registers this activity with
     * ActivityListManager.
     */
    internal var TAG: String = MotionSensorLogActivity::class.java.simpleName
    /**
     * Wraps physicalDevice and sends the log command. It also holds the paging state
     * (getRequestLogTime, sensorLogSendTime, sensorLogEnd) and the latest fetched batch, which
     * this activity reads back.
     */
    internal lateinit var sensorDevice: WoSensorDevice
    /**
     * Set only in local mode by initView and stays null in cloud mode, so the !! uses in the
     * local-log paths rely on cloudServiceAble being false.
     */
    internal var curListAdapter: MotionSensorLocalLogAdapter? =
        null // 本地日志数据适配器
    /**
     * Set only in cloud mode; the safe call in updateServiceLogList allows it to be null.
     */
    private var curServiceListAdapter: MotionSensorServiceLogAdapter? = null // 云端日志数据适配器
    /**
     * Set once in setup and not changed afterwards here. It decides which adapter initView
     * installs and which loader onResume and onRefresh call.
     */
    private var cloudServiceAble: Boolean = false
    private lateinit var physicalDevice: PhysicalDevice
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Handed to the local adapter when it is created. updateLogList and updateMoreLogList change
     * this list in place and then notify the adapter, so it must stay the same instance.
     */
    private val motionLocalLogList = mutableListOf<MotionSceneLocalLog>()
    /**
     * Plays the same role for the cloud adapter and is refilled as a whole by
     * updateServiceLogList.
     */
    private val motionServiceLogList = mutableListOf<MotionSceneServiceLog>()

    override fun binding(): ActivityMotionSensorLogBinding {
        return ActivityMotionSensorLogBinding.inflate(layoutInflater)
    }

    /**
     * physicalDevice, sensorDevice and cloudServiceAble must be set before initView, because
     * initView picks the adapter from cloudServiceAble, and before onResume starts the first load.
     * The cast throws if device is not a PhysicalDevice.
     */
    override fun setup() {
        super.setup()
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        cloudServiceAble = (device as PhysicalDevice).cloudServiceAble
        // set title
        val devName = device!!.devName
        with(binding.topBar) {
            val text = TextView(this@MotionSensorLogActivity)
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // A null name hides the title view instead of showing empty text.
            if (devName != null) {
                text.text = devName
            } else {
                text.text = ""
                text.visibility = View.GONE
            }
            // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px wide screen, and
            // ellipsizes it at the end on one line so it cannot run into the side buttons.
            text.maxWidth = (getScreenWidth(this@MotionSensorLogActivity) * 0.6).toInt()
            text.ellipsize = TextUtils.TruncateAt.END
            text.maxLines = 1
            text.setTextColor(
                ContextCompat.getColor(
                    this@MotionSensorLogActivity,
                    cn.valvodor.milebex.R.color.cc4
                )
            )
            setCenterView(text)

            // Builds a 40dp square back button with 8dp padding on each side, vertically centred,
            // that goes back through onBackPressed.
            val imageButton = QMUIAlphaImageButton(this@MotionSensorLogActivity)
            imageButton.layoutParams = RelativeLayout.LayoutParams(
                dp2px(
                    this@MotionSensorLogActivity,
                    40
                ), dp2px(
                    this@MotionSensorLogActivity,
                    40
                )
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            imageButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            imageButton.setOnClickListener {
                onBackPressed()
            }
            imageButton.setPadding(
                dp2px(
                    this@MotionSensorLogActivity,
                    8
                ), dp2px(
                    this@MotionSensorLogActivity,
                    8
                ), dp2px(
                    this@MotionSensorLogActivity,
                    8
                ), dp2px(
                    this@MotionSensorLogActivity,
                    8
                )
            )
            addLeftView(imageButton, cn.valvodor.milebex.R.id.left_back_icon)
            // The right-hand text slot is added empty and hidden, with a click handler that does
            // nothing, so the bar shows no right action.
            val rightText = QMUIAlphaTextView(this@MotionSensorLogActivity)
            rightText.setTextColor(
                ContextCompat.getColor(
                    this@MotionSensorLogActivity,
                    cn.valvodor.milebex.R.color.cc4
                )
            )
            rightText.text = ""
            rightText.visibility = View.GONE
            rightText.setPadding(
                QMUIDisplayHelper.dp2px(this@MotionSensorLogActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(this@MotionSensorLogActivity, 8),
                0
            )
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val LP_WW =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            LP_WW.addRule(RelativeLayout.CENTER_VERTICAL)
            rightText.gravity = Gravity.CENTER_VERTICAL
            rightText.setOnClickListener {

            }
            addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, LP_WW)
            // Failures while setting the white bar background or the translucent status bar are
            // only printed, so the screen still opens.
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@MotionSensorLogActivity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    this@MotionSensorLogActivity,
                    ContextCompat.getColor(this@MotionSensorLogActivity, com.tuya.sdk.log.R.color.white)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Light status bar mode gives dark status icons against the white bar.
            QMUIStatusBarHelper.setStatusBarLightMode(this@MotionSensorLogActivity)
            QMUITopBarWrapper(imageButton, text, rightText, this)
        }
        initView()
        ActivityListManager.addDestoryActivity(this, TAG)
    }

    /**
     * Reloads on every resume, including the first one after setup, so the list is fetched again
     * each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (cloudServiceAble) {
            getCloudServiceMotionLog()
        } else {
            getCurMotionLocalLogList()
        }
    }

    /**
     * With no device it returns before anything is set up, leaving the list without an adapter or
     * a refresh listener.
     */
    private fun initView() {
        if (device == null) {
            return
        }
        binding.sfMotionLog.setColorSchemeResources(
            com.tuya.ota.R.color.colorAccent,
            cn.valvodor.milebex.R.color.holo_blue_bright,
            com.tuya.sdk.log.R.color.white,
            cn.valvodor.milebex.R.color.holo_orange_dark,
            cn.valvodor.milebex.R.color.holo_red_dark,
            cn.valvodor.milebex.R.color.holo_purple
        )
        binding.sfMotionLog.isRefreshing = false
        binding.rvMotionLog.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvMotionLog.itemAnimator = DefaultItemAnimator()
        // Cloud mode gets a plain list with pull-to-refresh only; local mode also gets row
        // expansion and load-more paging.
        if (cloudServiceAble) {
            curServiceListAdapter =
                MotionSensorServiceLogAdapter(this, motionServiceLogList)
            binding.rvMotionLog.adapter = curServiceListAdapter
            binding.sfMotionLog.setOnRefreshListener(this)
        } else {
            curListAdapter = MotionSensorLocalLogAdapter(
                cn.valvodor.milebex.R.layout.recylerview_motion_log_item,
                motionLocalLogList
            )
            binding.rvMotionLog.adapter = curListAdapter
            // Tapping the arrow on a row toggles that entry's isShowAction flag and redraws only
            // that row.
            curListAdapter!!.setOnItemChildClickListenerTrigger { adapter, view, position ->
                val model = curListAdapter!!.data[position]
                when (view.id) {
                    cn.valvodor.milebex.R.id.ivActionArrow -> {
                        model.isShowAction = !model.isShowAction
                        // Adapter positions count header rows, so the data index is shifted by
                        // headerLayoutCount; with one header, entry 2 is adapter row 3.
                        curListAdapter!!.notifyItemChanged(position + curListAdapter!!.headerLayoutCount)
                    }
                }
            }
            curListAdapter!!.loadMoreModule.loadMoreView = CustomLoadMoreView()
            // Load-more appends the next batch through loadMoreLocalData instead of reloading the
            // list.
            curListAdapter!!.loadMoreModule.setOnLoadMoreListener {
                loadMoreLocalData()
            }
            binding.sfMotionLog.setOnRefreshListener(this)
        }
    }

    override fun onRefresh() {
        if (cloudServiceAble) {
            getCloudServiceMotionLog()
        } else {
            getCurMotionLocalLogList()
        }
    }

    /**
     * Starts a fresh local load: getRequestLogTime is reset to 0 and sensorLogSendTime set to true
     * before the BLE command is sent. loadMoreLocalData instead sets sensorLogSendTime to false
     * and keeps getRequestLogTime.
     */
    private fun getCurMotionLocalLogList() {
        sensorDevice.getRequestLogTime = 0
        sensorDevice.sensorLogSendTime = true
        val action =
            sensorDevice.getAction(SensorLogListAction::class.java)
        val showLoading = TipUtil.showLoading(this)
        action!!.invoke(CmdConnectType.CMD_BLE, intValue = 0) { result, b ->
            runOnUiThread {
                showLoading.dismiss()
                if (result) {
                    Logger.d(TAG, "getMotionLocalLogList-success" + b)
                    val localLogList = sensorDevice.curMotionLocalLogList
                    if (localLogList.isNotEmpty()) {
                        updateLogList(localLogList)
                        curListAdapter!!.loadMoreModule.loadMoreComplete()
                        binding.sfMotionLog.isRefreshing = false
                        // After a non-empty batch, load-more stays available unless the device
                        // reported sensorLogEnd.
                        if (sensorDevice.sensorLogEnd) {
                            curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                        }
                    } else {
                        // On an empty reply the old rows stay in motionLocalLogList and load-more
                        // is ended.
                        curListAdapter?.notifyDataSetChanged()
                        curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                        binding.sfMotionLog.isRefreshing = false
                    }
                } else {
                    // A failure only stops the spinners and marks the load complete; paging stays
                    // open for another try.
                    Logger.d(TAG, "getMotionLocalLogList-fail" + b)
                    curListAdapter!!.loadMoreModule.loadMoreComplete()
                    binding.sfMotionLog.isRefreshing = false
                }
            }
        }

    }

    /**
     * Replaces the list. It sorts the batch by the entries' own ordering, fills headTime from each
     * utcTimer, and stores the last sorted entry's utcTimer in getRequestLogTime. For sorted
     * utcTimer values 100, 200 and 300, getRequestLogTime becomes 300.
     */
    private fun updateLogList(localLogList: List<MotionSceneLocalLog>) {
        motionLocalLogList.clear()
        // Collections.sort sorts the passed list in place, so sensorDevice.curMotionLocalLogList
        // itself is reordered.
        Collections.sort(localLogList)
        localLogList.forEach { entity ->
            entity.headTime = DateUtils.getLogHeadTime(entity.utcTimer.toLong())
        }
        motionLocalLogList.addAll(localLogList)

        if (localLogList.isNotEmpty()) {
            sensorDevice.getRequestLogTime = localLogList[localLogList.size - 1].utcTimer.toLong()
        }

        curListAdapter?.notifyDataSetChanged()
    }

    /**
     * Works like updateLogList but appends to the shown list without clearing it, so earlier pages
     * stay visible. Entries are sorted within the batch only, not across pages.
     */
    internal fun updateMoreLogList(localLogList: List<MotionSceneLocalLog>) {
        Collections.sort(localLogList)
        localLogList.forEach { entity ->
            entity.headTime = DateUtils.getLogHeadTime(entity.utcTimer.toLong())
        }
        motionLocalLogList.addAll(localLogList)

        if (localLogList.isNotEmpty()) {
            sensorDevice.getRequestLogTime = localLogList[localLogList.size - 1].utcTimer.toLong()
        }

        curListAdapter?.notifyDataSetChanged()
    }

    /**
     * Cloud counterpart of updateLogList: it refills the list, sorts it and sets headTime from
     * time. It keeps no paging cursor.
     */
    private fun updateServiceLogList(serviceLogList: List<MotionSceneServiceLog>) {
        motionServiceLogList.clear()
        Collections.sort(serviceLogList)
        serviceLogList.forEach { entity ->
            entity.headTime = DateUtils.getLogHeadTime(entity.time)
        }
        motionServiceLogList.addAll(serviceLogList)

        curServiceListAdapter?.notifyDataSetChanged()
    }

    private fun loadMoreLocalData() {
        if (device == null) {
            return
        }
        // Setting sensorLogSendTime to false marks this as a follow-up request, and
        // getRequestLogTime keeps the value left by the last update.
        sensorDevice.sensorLogSendTime = false
        val showLoading = TipUtil.showLoading(this)
        val action =
            sensorDevice.getAction(SensorLogListAction::class.java)
        action!!.invoke(CmdConnectType.CMD_BLE, intValue = 0) { result, b ->
            showLoading.dismiss()
            runOnUiThread {
                if (result) {
                    val localLogList = sensorDevice.curMotionLocalLogList
                    Logger.d(TAG, "loadMoreLocalData-success:" + b + "dataSize=" + localLogList.size)
                    if (localLogList.isNotEmpty()) {
                        updateMoreLogList(localLogList)
                        curListAdapter!!.loadMoreModule.loadMoreComplete()
                        if (sensorDevice.sensorLogEnd) {
                            curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                        }
                    } else {
                        curListAdapter?.notifyDataSetChanged()
                        curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                    }
                } else {
                    Logger.d(TAG, "getMotionLocalLogList-fail" + b)
                    // On failure, load-more is ended rather than completed, so the footer stops
                    // asking for further pages.
                    curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                    binding.sfMotionLog.isRefreshing = false
                }
            }
        }

    }

    /**
     * Requests the cloud log for this device's MAC and shows the refresh spinner until the
     * observed reply arrives. An empty reply leaves the current rows in place.
     */
    private fun getCloudServiceMotionLog() {
        val deviceMac = physicalDevice.deviceMac
        val getLog = SensorGetLog(deviceMac, "", "")
        binding.sfMotionLog.isRefreshing = true
        deviceViewModel.getMotionSensorLog(getLog).observe(this) { serviceLogList ->
            if (serviceLogList.isNotEmpty()) {
                updateServiceLogList(serviceLogList)
            }
            binding.sfMotionLog.isRefreshing = false
        }
    }
    /**
     * Passes how long the user stayed on this screen to SceneEventTracker after the parent's
     * handling.
     */
    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        SceneEventTracker.logStayTime(stayTime)
    }

}
