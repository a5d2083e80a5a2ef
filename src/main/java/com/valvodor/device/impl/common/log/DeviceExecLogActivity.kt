/*
 * Shows a device's execution log as sections grouped by date, newest first. setup builds the top
 * bar and, when a device is present, loads cached logs from the database, shows them, and then
 * asks the network for newer entries; pull-to-refresh repeats that request. Each network result
 * replaces any cached entries with the same itemID, is added to the shared dataList, and the whole
 * list is grouped again. logDataToSection also stores the newest timestamp it sees, and the next
 * request uses that value as its lower bound.
 */
package com.valvodor.device.impl.common.log

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Context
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.section.QMUISection
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityDeviceExecLogBinding
import com.valvodor.device.dto.DeviceLogHeader
import com.valvodor.device.dto.DeviceLogItem
import com.valvodor.device.dto.DeviceLogReq
import com.valvodor.device.impl.common.log.adapter.DeviceExecLogAdapter
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.repo.data.DeviceExecLog

@Route(path = RoutePath.deviceExecLog)
class DeviceExecLogActivity : DeviceOperateActivity<ActivityDeviceExecLogBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned only in setup when device is non-null, and loadFromNet reads it, so loadFromNet
     * must not run before that assignment.
     */
    private lateinit var deviceId: String
    /**
     * Holds every log shown, from the database and the network together; the order here does not
     * matter because logDataToSection sorts before grouping.
     */
    private val dataList = ArrayList<DeviceExecLog>()

    /**
     * Null when device or its devType is null; every later adapter call uses ?. and is then
     * skipped.
     */
    private val adapter: DeviceExecLogAdapter? by lazy {
        device?.devType?.let { DeviceExecLogAdapter(it) }
    }
    private val deviceViewModel by viewModels<DeviceViewModel>()

    override fun binding(): ActivityDeviceExecLogBinding = ActivityDeviceExecLogBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        val activity: Activity = this
        val context: Context = activity
        val topbar: QMUITopBarLayout = binding.topbar

        // Centered single-line bold title
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.text_excute_log)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px wide screen,
        // so long titles are cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden, empty text button on the right
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // A failure while colouring the top bar or status bar is printed and setup carries on with
        // the rest of the screen.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        binding.rcvLogs.layoutManager = LinearLayoutManager(this)
        binding.rcvLogs.adapter = adapter
        // Without a device only a toast is shown, and the refresh listener is never registered, so
        // neither onRefresh nor loadFromNet can reach the device!! calls.
        if (device != null) {
            deviceId = DeviceController.simplifyMac(device!!.uniqueId())
            dataList.addAll(
                deviceViewModel.getDeviceExecLogFromDb(
                    deviceId,
                    DeviceType.linkDeviceTypes.contains(device?.devType),
                    DeviceType.ceilingTypes.contains(device?.devType),
                )
            )
            // Grouping the cached rows also sets lastTimeStamp, so the first network request only
            // asks for logs newer than the cache.
            adapter?.setData(logDataToSection(dataList))
            binding.srlData.setOnRefreshListener(this)
            loadFromNet()
        } else {
            this.showToast(R.string.download_unzip_error)
        }
    }

    override fun onRefresh() {
        loadFromNet()
    }

    /**
     * Starts at 0, so with an empty cache the first request starts at 1 ms; logDataToSection moves
     * it to the newest log timestamp after each grouping.
     */
    private var lastTimeStamp: Long? = 0

    private fun loadFromNet() {
        deviceViewModel.getDeviceExecLogFromNet(
            DeviceLogReq(
                device!!.devType,
                deviceId,
                if (lastTimeStamp != null) lastTimeStamp!!.plus(1L) else null,
                System.currentTimeMillis(),
                FamilyManager.getCurFamilyId()
            )
        ).observe(this) { dataFromNet ->
            binding.srlData.isRefreshing = false
            // For each incoming item, the first cached entry with the same itemID is removed, so a
            // re-sent log replaces its old copy instead of showing twice.
            dataFromNet.forEach { dataItem ->
                val filter = dataList.firstOrNull { it.itemID == dataItem.itemID }
                if (filter != null) {
                    dataList.remove(filter)
                }
            }
            // New items go to the front, but display order still comes from the sort in
            // logDataToSection.
            dataList.addAll(0, dataFromNet)
            adapter?.setData(logDataToSection(dataList))
            adapter?.notifyDataSetChanged()

            // The empty view is only updated here, after a network reply, and not after the cache
            // load in setup.
            if (dataList.size == 0) {
                binding.include.emptyLayout.visibility = View.VISIBLE
            } else {
                binding.include.emptyLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Sorting newest first means the first log seen for each date string creates that date's
     * header and sets its timestamp. For example, logs at 10:00 and 09:00 on the same day give a
     * header timestamp of 10:00 with the items in that order.
     */
    private fun logDataToSection(data: List<DeviceExecLog>): List<QMUISection<DeviceLogHeader, DeviceLogItem>> {
        val map = hashMapOf<String, DeviceLogHeader>()
        data.sortedByDescending { it.timeStamp }.forEach {
            val localTimeStamp = it.timeStamp
            val dateStr = DateUtils.getLogHeadTime(localTimeStamp)
            map[dateStr]
                ?.also { section -> section.itemList.add(DeviceLogItem(it)) }
                ?: DeviceLogHeader(dateStr)
                    .also { header -> header.timestamp = localTimeStamp }
                    .also { header -> map[dateStr] = header }
                    .also { header -> header.itemList.add(DeviceLogItem(it)) }
        }
        // HashMap iteration order is arbitrary, so the sections are sorted again by header
        // timestamp, newest first.
        val dataResult = map.map { QMUISection(it.value, it.value.itemList) }
            .sortedByDescending { it.header.timestamp }
        if (dataResult.isNotEmpty()) {
            // This side effect feeds the start bound of the next loadFromNet call. With no data,
            // the previous value is kept.
            this.lastTimeStamp = (dataResult.first().header as DeviceLogHeader).timestamp
        }
        return dataResult
    }
}
