/*
 * Shows a contact sensor's event log in a swipe-to-refresh list that draws on one of two sources,
 * chosen once in setup from the device's cloudServiceAble flag. One source is logs read from the
 * device over BLE through a SensorLogListAction on a WoSensorDevice wrapper; the other is logs
 * fetched from a cloud service through DeviceViewModel. setup builds the wrapper and fixes the
 * mode, initView wires the matching adapter, and onResume and onRefresh reload from that source.
 * Local logs are paged: the first load resets the wrapper's request-time cursor, and each
 * load-more appends a page after the cursor left by the previous page.
 */
package com.valvodor.device.impl.contactsensor.ui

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
import cn.valvodor.milebex.R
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
import com.valvodor.device.impl.contactsensor.adapter.ContactSensorLocalLogAdapter
import com.valvodor.device.impl.contactsensor.adapter.ContactSensorServiceLogAdapter
import com.valvodor.device.impl.motionsensor.bean.MotionSceneLocalLog
import com.valvodor.device.impl.motionsensor.bean.MotionSceneServiceLog
import com.valvodor.device.impl.motionsensor.bean.SensorGetLog
import com.valvodor.device.impl.motionsensor.device.SensorLogListAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.ui.view.CustomLoadMoreView
import com.valvodor.device.tracker.SceneEventTracker
import java.util.ArrayList

@Route(path = RoutePath.deviceContactSensorLog)
class ContactSensorLogActivity :
    DeviceOperateActivity<ActivityMotionSensorLogBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used both as the log tag and as the key that registers this activity with
     * ActivityListManager; setup dereferences it with !!.
     */
    private var TAG: String? = ContactSensorLogActivity::class.simpleName
    private lateinit var physicalDevice: PhysicalDevice

    /**
     * Shared by reference with the local adapter. It is cleared on refresh and appended on
     * load-more but never reassigned, so the adapter always sees the current entries.
     */
    private val motionLocalLogList: MutableList<MotionSceneLocalLog> = ArrayList()
    /**
     * Shared by reference with the cloud adapter in the same way; only updateServiceLogList
     * changes it.
     */
    private val motionServiceLogList: MutableList<MotionSceneServiceLog> = ArrayList()
    lateinit var sensorDevice: WoSensorDevice
    var curListAdapter: ContactSensorLocalLogAdapter? = null  //本地日志adaptre适配器
    private var curServiceListAdapter: ContactSensorServiceLogAdapter? = null  //云端日志adaptre适配器
    /**
     * Read once in setup. It decides which adapter initView creates and which source onResume and
     * onRefresh query, so only one of the two adapters is ever non-null.
     */
    private var cloudServiceAble: Boolean = false
    private val deviceViewModel by viewModels<DeviceViewModel>()

    override fun binding(): ActivityMotionSensorLogBinding {
        return ActivityMotionSensorLogBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: device is cast to PhysicalDevice, which throws if it is another type, and
     * cloudServiceAble must be set before initView because initView branches on it.
     */
    override fun setup() {
        super.setup()
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        cloudServiceAble = physicalDevice.cloudServiceAble
        initView()
        //头部
        initTopBar()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * Runs on every return to the foreground, so the first page or the full cloud list is fetched
     * again each time, not only on first open.
     */
    override fun onResume() {
        super.onResume()
        if (!cloudServiceAble) {
            getCurContactLocalLogList()
        } else {
            getCloudServiceContactLog()
        }
    }


    private fun initView() {
        if (device == null) {
            return
        }

        binding.sfMotionLog.setColorSchemeResources(
            com.tuya.ota.R.color.colorAccent,
            R.color.holo_blue_bright,
            com.tuya.sdk.log.R.color.white,
            R.color.holo_orange_dark,
            R.color.holo_red_dark,
            R.color.holo_purple
        )
        binding.sfMotionLog.measure(
            View.MeasureSpec.UNSPECIFIED, 20
        )
        binding.sfMotionLog.isRefreshing = false
        binding.rvMotionLog.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.rvMotionLog.itemAnimator = DefaultItemAnimator()

        // The cloud branch sets up no load-more module, so the cloud list is always fetched and
        // shown whole.
        if (cloudServiceAble) {
            //云端的日志
            curServiceListAdapter = ContactSensorServiceLogAdapter(this, motionServiceLogList)
            binding.rvMotionLog.adapter = curServiceListAdapter
            binding.sfMotionLog.setOnRefreshListener(this)
        } else {
            //本地的日志
            curListAdapter = ContactSensorLocalLogAdapter(
                R.layout.recylerview_motion_log_item, motionLocalLogList
            )
            binding.rvMotionLog.adapter = curListAdapter
            // Tapping the arrow toggles the entry's expanded actions. The data index is shifted by
            // headerLayoutCount because adapter positions count header rows; with one header, data
            // index 3 refreshes adapter position 4.
            curListAdapter!!.setOnItemChildClickListenerTrigger { _, view, position ->
                val item = curListAdapter!!.data[position] as MotionSceneLocalLog
                if (view.id == R.id.ivActionArrow) {
                    item.isShowAction = !item.isShowAction
                    curListAdapter!!.notifyItemChanged(position + curListAdapter!!.headerLayoutCount)
                }
            }
            // Scrolling to the bottom triggers loadMoreLocalData, and that page is appended
            // through updateMoreLogList.
            curListAdapter!!.loadMoreModule.loadMoreView = CustomLoadMoreView()
            curListAdapter!!.loadMoreModule.setOnLoadMoreListener { loadMoreLocalData() }
            binding.sfMotionLog.setOnRefreshListener(this)
        }
    }

    override fun onRefresh() {
        if (cloudServiceAble) {
            getCloudServiceContactLog()
        } else {
            getCurContactLocalLogList()
        }

    }

    /**
     * 获取本地的wo传感器日志
     */
    private fun getCurContactLocalLogList() {
        // Resets paging for a fresh first page. loadMoreLocalData sets sensorLogSendTime to false
        // instead and keeps the getRequestLogTime value that updateLogList stored from the last
        // entry.
        sensorDevice.getRequestLogTime = 0L
        sensorDevice.sensorLogSendTime = true
        val showLoading = TipUtil.showLoading(this)
        sensorDevice.getAction(SensorLogListAction::class.java)!!
            .invoke(
                CmdConnectType.CMD_BLE,
                intValue = 1
            ) { success, code ->
                if (success) {
                    Logger.d(TAG, "getCurContactLocalLogList-success$code")
                    // The callback carries only a flag and a code; the entries themselves are read
                    // from the wrapper's curMotionLocalLogList after the action finishes.
                    val dataList = sensorDevice.curMotionLocalLogList
                    if (dataList.isNotEmpty()) {
                        updateLogList(dataList)
                        curListAdapter!!.loadMoreModule.loadMoreComplete()
                        binding.sfMotionLog.isRefreshing = false
                        // loadMoreComplete runs first, so when the wrapper reports the end, the
                        // footer ends up in the no-more state rather than the ready state.
                        if (sensorDevice.sensorLogEnd) {
                            curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                        }
                    } else {
                        // An empty result leaves the shown list untouched and marks the list fully
                        // loaded, so no load-more follows.
                        curListAdapter?.notifyDataSetChanged()
                        //已加载全部
                        curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                        binding.sfMotionLog.isRefreshing = false
                    }
                } else {
                    Logger.d(TAG, "getMotionLocalLogList-fail$code")
                    // On failure, load-more is reset to complete so the user can still scroll to
                    // try again, and the refresh spinner stops.
                    curListAdapter!!.loadMoreModule.loadMoreComplete()
                    binding.sfMotionLog.isRefreshing = false
                }
                // The loading dialog is dismissed after every branch, whether the load succeeded
                // or failed.
                showLoading.dismiss()
            }
    }

    /**
     * Replaces the whole local list. The given list is sorted in place by MotionSceneLocalLog's
     * own ordering, and each entry gets its headTime from utcTimer. The last entry's utcTimer then
     * becomes the paging cursor: sorted timers 100, 200, 300 leave getRequestLogTime at 300.
     */
    private fun updateLogList(localLogList: MutableList<MotionSceneLocalLog>) {
        motionLocalLogList.clear()
        localLogList.sort()
        localLogList.forEach {
            it.headTime = DateUtils.getLogHeadTime(it.utcTimer)
        }
        motionLocalLogList.addAll(localLogList)
        if (localLogList.isNotEmpty()) {
            sensorDevice.getRequestLogTime = localLogList[localLogList.size - 1].utcTimer
        }
        curListAdapter?.notifyDataSetChanged()
    }


    /**
     * 更多日志
     */
    private fun updateMoreLogList(localLogList: MutableList<MotionSceneLocalLog>) {
        localLogList.sort()
        localLogList.forEach {
            it.headTime = DateUtils.getLogHeadTime(it.utcTimer)
        }
        motionLocalLogList.addAll(localLogList)
        if (localLogList.isNotEmpty()) {
            sensorDevice.getRequestLogTime = localLogList[localLogList.size - 1].utcTimer
        }
        curListAdapter?.notifyDataSetChanged()
    }


    /**
     * The cloud list is replaced whole and sets no cursor. Its headTime comes from the time field
     * instead of utcTimer.
     */
    private fun updateServiceLogList(localLogList: MutableList<MotionSceneServiceLog>) {
        motionServiceLogList.clear()
        localLogList.sort()
        localLogList.forEach {
            it.headTime = DateUtils.getLogHeadTime(it.time)
        }
        motionServiceLogList.addAll(localLogList)
        curServiceListAdapter?.notifyDataSetChanged()
    }

    private fun loadMoreLocalData() {
        if (device == null) {
            return
        }
        // Leaves getRequestLogTime unchanged, so this request goes on from the last entry already
        // loaded.
        sensorDevice.sensorLogSendTime = false
        val showLoading = TipUtil.showLoading(this)
        sensorDevice.getAction(SensorLogListAction::class.java)!!
            .invoke(
                CmdConnectType.CMD_BLE,
                intValue = 1
            ) { success, code ->
                showLoading.dismiss()
                if (success) {
                    val dataList = sensorDevice.curMotionLocalLogList
                    Logger.d(
                        TAG, "loadMoreLocalData-success:${code}dataSize=${dataList.size}"
                    )
                    if (dataList.isNotEmpty()) {
                        updateMoreLogList(dataList)
                        curListAdapter!!.loadMoreModule.loadMoreComplete()
                        // An end flag from the wrapper after a non-empty page stops further
                        // load-more triggers.
                        if (sensorDevice.sensorLogEnd) {
                            curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                        }
                    } else {
                        curListAdapter?.notifyDataSetChanged()
                        //已加载全部
                        curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                    }

                } else {
                    Logger.d(TAG, "getMotionLocalLogList-fail$code")
                    // A failed page ends load-more for this screen, whereas a failed first load in
                    // getCurContactLocalLogList only marks it complete.
                    curListAdapter!!.loadMoreModule.loadMoreEnd(true)
                    binding.sfMotionLog.isRefreshing = false
                }
            }
    }


    private fun getCloudServiceContactLog() {
        // Only the device MAC is filled in; the other two fields are passed as empty strings.
        val logBody = SensorGetLog(physicalDevice.deviceMac, "", "")
        val showLoading = TipUtil.showLoading(this, R.string.net_requesting)
        val contactSensorLog = deviceViewModel.getContactSensorLog(logBody)

        // The activity is the lifecycle owner, so updates arrive only while it is started. An
        // empty result keeps the old list but still stops the dialog and the refresh spinner.
        contactSensorLog.observe(this) {
            showLoading.dismiss()
            if (it.isNotEmpty()) {
                updateServiceLogList(it as MutableList<MotionSceneServiceLog>)
            }
            binding.sfMotionLog.isRefreshing = false
        }
    }

    /**
     * Builds the top bar by hand: a centred title, a back button on the left, and a right text
     * button that is added hidden, with empty text and a click handler that does nothing.
     */
    private fun initTopBar() {
        val topBar = binding.topBar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null device name hides the title entirely instead of showing an empty label.
        val deviceName = device!!.devName
        if (deviceName != null) {
            titleView.text = deviceName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width and ellipsizes it to one line; on a 1080 px
        // wide screen, names wider than 648 px are cut.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val leftBackImageButton = QMUIAlphaImageButton(this)
        val lp = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        leftBackImageButton.layoutParams = lp
        leftBackImageButton.setImageResource(R.mipmap.common_back_black)
        leftBackImageButton.setOnClickListener { onBackPressed() }
        leftBackImageButton.setPadding(
            dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8)
        )
        topBar.addLeftView(leftBackImageButton, R.id.left_back_icon)

        val rightTextButton = QMUIAlphaTextView(this)
        rightTextButton.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextButton.text = ""
        rightTextButton.visibility = View.GONE
        rightTextButton.setPadding(
            QMUIDisplayHelper.dp2px(rightTextButton.context, 8),
            0,
            QMUIDisplayHelper.dp2px(rightTextButton.context, 8),
            0
        )
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightLp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightLp.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextButton.gravity = Gravity.CENTER_VERTICAL
        rightTextButton.setOnClickListener { }
        topBar.addRightView(rightTextButton, R.id.top_bar_right_text, rightLp)
        // Any exception while colouring the bar or the status bar is only printed, and the light
        // status bar mode below is still applied.
        try {
            topBar.setBackgroundColor(
                ContextCompat.getColor(
                    this, com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this, ContextCompat.getColor(
                    this, com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(leftBackImageButton, titleView, rightTextButton, topBar)
    }

    /**
     * Forwards the stay time to SceneEventTracker after the base class has handled it.
     */
    override fun onLeave(stayTime: Long) {
        super.onLeave(stayTime)
        SceneEventTracker.logStayTime(stayTime)
    }
}
