/*
 * Shows a weekly detection schedule as seven day columns of 24 hourly blocks, and keeps each day
 * as one int whose hour flags are read with ShareCamUtil.getCurBit. setup builds the top bar,
 * sizes the columns to fit the screen and then calls initData. For KVS camera types, initData
 * sends an AlarmProgramGetOrder and the reply arrives as an "alarmProgram" MQTT message in
 * catchMqttMsg; for other devices it reads the cached Tuya data point "237". Both paths refill
 * dayIntList and redraw the selectors. Tapping a day hands the index and dayIntList to the detail
 * screen through ARouterUtil memory, and the list that screen returns replaces dayIntList in
 * onActivityResult.
 */
package com.valvodor.device.impl.camshare.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.kotlin.sp
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.picker.seekbar.Utils
import com.milebex.ui.timearea.SBTimeAreaSelector
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.gson
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityCamTimeAreaPlanSumBinding
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.dto.order.AlarmProgramGetOrder
import com.valvodor.device.impl.kvs.ui.KvsCameraBaseActivity
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceTimePlan)
class CamTimeAreaPlanSumActivity: KvsCameraBaseActivity<ActivityCamTimeAreaPlanSumBinding>() {
    /**
     * One int per day, with index 0 to 6 matching the columns in tasViewList; it is cleared and
     * refilled in place rather than reassigned, because the same object is handed to the detail
     * screen in onTasViewClick.
     */
    private val dayIntList = arrayListOf(0,0,0,0,0,0,0)
    private lateinit var deviceAllDps:Map<String, Any>
    /**
     * Filled in setup in column order, so tasViewList[i] always draws dayIntList[i].
     */
    private var tasViewList = ArrayList<SBTimeAreaSelector>()
    /**
     * Request code passed to the detail screen, so onActivityResult can recognise the result that
     * belongs to it.
     */
    private val REQ_CODE = 1

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(cn.valvodor.milebex.R.string.osc_settings_detect_period)
            visibility = View.VISIBLE
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // share the width left beside the hour column evenly among the seven day columns
        val width = Utils.measureText("00:00", sp(14)).width()
        val marginHor = resIdToDimens(R.dimen.dp_16)
        // Hour column width is the measured width of "00:00" at 14sp, plus 14sp, plus 4sp padding
        // on each side.
        val hourCollWidth = width + sp(14) + sp(4) * 2
        val colGap = resIdToDimens(R.dimen.dp_4)
        val remainWidth = QMUIDisplayHelper.getScreenWidth(this) - 2 * marginHor - hourCollWidth - 7 * colGap
        // Example: a 1080 px screen, 48 px margins, a 150 px hour column and 12 px gaps give 1080
        // - 96 - 150 - 84 = 750, so each day column is 107 px wide.
        val singleW = (remainWidth / 7).toInt()
        val singleH = dip(20)
        // Selectors get the block size and plain TextViews get the same width so they line up with
        // the columns; other children keep their layout.
        binding.clyCard.children.forEach {
            if (it is SBTimeAreaSelector) {
                (it as SBTimeAreaSelector?)!!.setBlockSize(singleW, singleH)
            } else if (it is TextView) {
                (it as TextView?)!!.layoutParams = it.layoutParams.apply {
                    this.width = singleW
                }
            }
        }

        tasViewList = arrayListOf(binding.tasDay1,binding.tasDay2,
            binding.tasDay3,binding.tasDay4,
            binding.tasDay5,binding.tasDay6,
            binding.tasDay7)
        tasViewList.forEachIndexed { index, timeAexSelector ->
            timeAexSelector.setData(Array(24){false})
            // The first column takes its clicks from tasDay1Touch below instead of from its
            // selector.
            if(index != 0){
                timeAexSelector.click{
                    onTasViewClick(index)
                }
            }
        }
        binding.tasDay1Touch.click{
            onTasViewClick(0)
        }
        initData()
    }

    /**
     * Index and the current list are stored in ARouterUtil memory before navigation, and the
     * device uniqueId is passed as "deviceMac"; device must already be set.
     */
    private fun onTasViewClick(index:Int){
        ARouterUtil.putMemData("index", index)
        ARouterUtil.putMemData("data", dayIntList)
        // start with result
        ARouterUtil.navigation(this, "/device/deviceTimePlanDetail", REQ_CODE) {
            it.withString("deviceMac", device!!.uniqueId())
        }
    }

    private fun initData() {
        if(DeviceType.kvsCameras.contains(device?.devType)){
            // The loading indicator stays up until catchMqttMsg handles an "alarmProgram" reply or
            // catches an exception.
            showLoading(this)
            pushCommand(
                AlarmProgramGetOrder(
                identifier = ChannelChatRepo.getKvsClientId(device!!.uniqueId())
            )
            )
        }else{
            // The Tuya path reads the SDK's cached device bean, so no request is sent and the
            // result is shown at once.
            val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(device!!.uniqueId())
            if (deviceBean != null) {
                deviceAllDps = deviceBean.dps as Map<String, Any>
                // If the dps map has no "237" entry, only a retry toast is shown and the grid
                // stays empty.
                deviceAllDps["237"]?.let {
                    // The entry holds hex text; it is turned into bytes, decoded as UTF-8 into
                    // JSON text, then parsed with Gson.
                    val real = HexUtil.hexToBytes(deviceAllDps["237"] as String? ?: "")
                    val str = real.decodeToString()
                    val alarmProgramJson = gson.fromJson(str, JsonObject::class.java)
                    parseTyAlarmList(alarmProgramJson)
                } ?: showToast(this,getString(cn.valvodor.milebex.R.string.operation_failed_please_retry))
            } else {
                showToast(this,getString(cn.valvodor.milebex.R.string.operation_failed_please_retry))
            }
        }

    }

    /**
     * Expects integer fields "day1" to "day7"; a missing key makes get return null and the asInt
     * call throw.
     */
    private fun parseTyAlarmList(alarmProgramJson: JsonObject) {
        val day1 = alarmProgramJson.get("day1").asInt
        val day2 = alarmProgramJson.get("day2").asInt
        val day3 = alarmProgramJson.get("day3").asInt
        val day4 = alarmProgramJson.get("day4").asInt
        val day5 = alarmProgramJson.get("day5").asInt
        val day6 = alarmProgramJson.get("day6").asInt
        val day7 = alarmProgramJson.get("day7").asInt
        // Leaves exactly seven entries, one for each selector in tasViewList.
        dayIntList.clear()
        dayIntList.add(day1)
        dayIntList.add(day2)
        dayIntList.add(day3)
        dayIntList.add(day4)
        dayIntList.add(day5)
        dayIntList.add(day6)
        dayIntList.add(day7)
        // Each day value expands into 24 booleans for hours 0 to 23, and these replace that
        // column's blocks.
        for ((index, i) in dayIntList.withIndex()) {
            val listBoolean = arrayListOf<Boolean>()
            for (time in 0..23) {
                val boolean = ShareCamUtil.getCurBit(i, time)
                listBoolean.add(boolean)
            }
            tasViewList[index].setData(listBoolean.toTypedArray())
        }
    }
    /**
     * Same expansion as parseTyAlarmList but for a fastjson object; a field that is not an Int
     * throws ClassCastException, which catchMqttMsg catches.
     */
    private fun parseKvsAlarmList(alarmProgramJson: JSONObject) {
        val day1 = alarmProgramJson.get("day1") as Int
        val day2 = alarmProgramJson.get("day2") as Int
        val day3 = alarmProgramJson.get("day3") as Int
        val day4 = alarmProgramJson.get("day4") as Int
        val day5 = alarmProgramJson.get("day5") as Int
        val day6 = alarmProgramJson.get("day6") as Int
        val day7 = alarmProgramJson.get("day7") as Int
        dayIntList.clear()
        dayIntList.add(day1)
        dayIntList.add(day2)
        dayIntList.add(day3)
        dayIntList.add(day4)
        dayIntList.add(day5)
        dayIntList.add(day6)
        dayIntList.add(day7)
        for ((index, i) in dayIntList.withIndex()) {
            val listBoolean = arrayListOf<Boolean>()
            for (time in 0..23) {
                val boolean = ShareCamUtil.getCurBit(i, time)
                listBoolean.add(boolean)
            }
            tasViewList[index].setData(listBoolean.toTypedArray())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the request check, but used only when the request code matches, the result
        // is OK and the list is non-empty; otherwise the current schedule stays as it was.
        val dataResult = data?.getIntegerArrayListExtra("data")
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
            if (!dataResult.isNullOrEmpty()) {
                dayIntList.clear()
                // The returned list's size sets how many columns are redrawn in the loop below.
                dayIntList.addAll(dataResult)
                for ((index, i) in dayIntList.withIndex()) {
                    val listBoolean = arrayListOf<Boolean>()
                    for (time in 0..23) {
                        val boolean = ShareCamUtil.getCurBit(i, time)
                        listBoolean.add(boolean)
                    }
                    tasViewList[index].setData(listBoolean.toTypedArray())
                }
            }
        }
    }

    override fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        try {
            // Only the schedule reply type is handled here; the loading indicator is hidden for it
            // whether or not it succeeded.
            if (type == "alarmProgram") {
                hideLoading()
                // An ack of 0 means the reply carries day1 to day7; any other ack leaves the grid
                // unchanged.
                val isSet = status["ack"] == 0
                if(isSet) {
                    parseKvsAlarmList(status)
                }
            }
        }catch (e:Exception){
            hideLoading()
            e.printStackTrace()
        }
        // Every message, handled here or not, is still passed to the base class, and its result is
        // returned.
        return super.catchMqttMsg(topic, type, status, msg)
    }

    override fun needMqttMsg(): Boolean {
        return true
    }
}
