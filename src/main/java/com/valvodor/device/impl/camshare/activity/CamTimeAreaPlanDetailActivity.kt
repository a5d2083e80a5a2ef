/*
 * Edits one day's hourly alarm plan for a camera and saves the whole week's plan to the device.
 * Setup reads a day index and a seven-value list from ARouterUtil memory data, builds the top bar,
 * and loads that day's 24 hour flags into the time-area selector. Choosing cells and then tapping
 * the active or inactive row rewrites that day's value in dayIntList as a 24-bit mask. Tapping
 * save copies the mask to the checked repeat days, then sends all seven values either as a Tuya
 * data point or as a KVS order. The Tuya path finishes in its callback and the KVS path finishes
 * in catchMqttMsg; both return the list as the activity result.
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
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.timearea.SBTimeAreaSelector
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityCamTimeAreaPlanDetailBinding
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.dto.order.AlarmProgramSetOrder
import com.valvodor.device.impl.kvs.ui.KvsCameraBaseActivity
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceTimePlanDetail)
class CamTimeAreaPlanDetailActivity :KvsCameraBaseActivity<ActivityCamTimeAreaPlanDetailBinding>(){

    /**
     * Only set by initData for Tuya camera types; for other devices it stays null, so
     * publishCommand does nothing.
     */
    protected var tuyaDevice: ITuyaDevice? = null

    /**
     * Which of the seven days is being edited; it must be 0..6 because it indexes both the title
     * array and dayIntList.
     */
    private var dayIntIndex = 0

    /**
     * One hour mask per day, where bit i means hour i is active. The seven zeros are replaced in
     * setup by the caller's list.
     */
    private var dayIntList: ArrayList<Int> = arrayListOf(0, 0,0, 0,0, 0,0)

    /**
     * Filled by initRepeatDays in child order, so saveSetting can map view positions back to day
     * indexes.
     */
    private val mDayViews: ArrayList<TextView> = ArrayList(7)

    /**
     * Lazy, so the window is only built the first time a save or timeout needs it.
     */
    val loading: LoadingWindow by lazy {
        LoadingWindow(this, timeOut = 15)
    }

    /**
     * Order matters: dayIntList must be filled before initTimeAreaView reads it. initRepeatDays
     * must run before any save, because saveSetting reads mDayViews.
     */
    override fun setup() {
        super.setup()

        // Both values are taken from in-memory route data, not from the Intent; a missing index
        // defaults to day 0.
        dayIntIndex= (ARouterUtil.retrieveMemData("index") as Int?) ?:0
        var intArray = (ARouterUtil.retrieveMemData("data") as ArrayList<Int>?) ?: ArrayList()

        dayIntList.clear()
        dayIntList.addAll(intArray)

        // Without data there is no mask to edit, so the screen closes before any view is built.
        if (dayIntList.isEmpty())
        {
            Logger.e("页面传值为空")
            finish()
            return
        }

        val title = arrayOf(
            resIdToString(cn.valvodor.milebex.R.string.cam_one),
            resIdToString(cn.valvodor.milebex.R.string.cam_two),
            resIdToString(cn.valvodor.milebex.R.string.cam_three),
            resIdToString(cn.valvodor.milebex.R.string.cam_four),
            resIdToString(cn.valvodor.milebex.R.string.cam_five),
            resIdToString(cn.valvodor.milebex.R.string.cam_six),
            resIdToString(cn.valvodor.milebex.R.string.cam_seven)
        )

        //topBar控件
        val titleText: String? = title[dayIntIndex]
        val topbar = binding.topbar
        val rightText: String? = resIdToString(com.tuya.ota.R.string.save)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (titleText != null) {
            titleView.text = titleText
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width; longer titles end in an ellipsis on a single
        // line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        // Going back sets no result, so the caller gets no updated list.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        if (!rightText.isNullOrEmpty()) {
            rightView.text = rightText
            rightView.visibility = View.VISIBLE
        } else {
            rightView.text = ""
            rightView.visibility = View.GONE
        }
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        // The save text is the only trigger for saveSetting.
        rightView.setOnClickListener { saveSetting() }
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // A failure while coloring the top bar or status bar is only printed and does not stop
        // setup.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        initData()

        initLoading()
        initTimeAreaView(dayIntIndex)
        initRepeatDays()

    }

    private fun initData()
    {

        // The Tuya device handle is created from the device's unique id only when its type is in
        // the Tuya camera list.
        if (DeviceType.tuyaCameras.contains(device?.devType)) {
            tuyaDevice = TuyaHomeSdk.newDeviceInstance(device!!.uniqueId())
        }
    }

    /**
     * If no reply arrives within the window's timeout, the window closes and a retry toast is
     * shown. This also covers a Tuya publish that throws, or one that finds no device handle.
     */
    fun initLoading() {
        loading.setOnTimeOutListener(object : LoadingWindow.TimeOutListener {
            override fun onTimeOut() {
                loading.dismiss()
                showToast(getString(cn.valvodor.milebex.R.string.operation_failed_please_retry))
            }
        })

    }
    /**
     * Builds 24 flags for hours 0..23 from the day's value with ShareCamUtil.getCurBit and gives
     * them to the selector.
     */
    private fun initTimeAreaView(dayIntIndex: Int) {
       val hours = ArrayList<Boolean>()
       for (i in 0 until 24) {
           hours.add(ShareCamUtil.getCurBit(dayIntList[dayIntIndex], i))
       }
        binding.tasView.setData(hours.toTypedArray())
        binding.tasView.compatScrollView(binding.scrollview)
       binding.tasView.setSelectListener(object : SBTimeAreaSelector.OnSelectListener {
           // The two row icons follow the state of the first touched cell, so the user sees which
           // action the tap would undo. The first selection swaps the color tip for the control
           // group.
           override fun onSelectStart(start: Int, end: Int) {
               if (binding.tasView.getData()[start]) {
                   // 代表是选中状态
                   binding.iveActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_sel_checkbox_blue))
                   binding.iveUnActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_cb_status_unchecked_grey))
                } else {
                   // 代表是反选状态
                   binding.iveUnActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_sel_checkbox_blue_light))
                   binding.iveActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_cb_status_unchecked_grey))
                }

               if (binding.groupCtrl.visibility == View.GONE) {
                   binding.llyColorTip.visibility = View.GONE
                   binding.groupCtrl.visibility = View.VISIBLE
                }
            }

           override fun onSelectMove(start: Int, end: Int) {

            }

           override fun onSelectEnd(start: Int, end: Int) {


            }
        })

       // confirmSelect runs before setListData, so the mask is built from the selector's data
       // after that call.
       binding.iveActive.click {
           binding.iveActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_sel_checkbox_blue))
           binding.iveUnActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_cb_status_unchecked_grey))
           binding.tasView.confirmSelect(true)
           setListData(true)
        }
       binding.iveUnActive.click {

           binding.iveUnActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_sel_checkbox_blue_light))
           binding.iveActive.endIcon.setImageDrawable(resIdToDrawable(cn.valvodor.milebex.R.mipmap.ic_cb_status_unchecked_grey))
           binding.tasView.confirmSelect(false)
           setListData(false)
        }




    }
    private fun initRepeatDays() {
        //默认传值是那天就选中哪天
        val selectedIndex = if (dayIntIndex==6) 0 else dayIntIndex+1//此处需要+1
        // View i is labeled repeatArr[(i + 6) % 7], so view 0 shows entry 6 and view i shows entry
        // i - 1. The selectedIndex shift above follows this mapping; for example, day 6 maps to
        // view 0 and day 2 maps to view 3.
        val repeatArr = resources.getStringArray(cn.valvodor.milebex.R.array.repeatType)
        for (i in 0..6) {
            val dayView = binding.repeatLayout.getChildAt(i) as TextView
            dayView.text = repeatArr[(i + 6) % 7]
            // The edited day's own view stays checked and disabled, so the user cannot untick it;
            // the other views toggle on tap.
            if (i == selectedIndex) {
                dayView.isSelected = true
                dayView.alpha = 0.5f
                dayView.isEnabled = false
            } else {
                dayView.isSelected = false
                dayView.alpha = 1.0f
                dayView.isEnabled = true
                dayView.setOnClickListener { v -> v.isSelected = !v.isSelected }
            }
            mDayViews.add(dayView)
        }
    }

    /**
     * Packs the selector's cells into one int, setting bit i for cell i. For example, cells 0 and
     * 2 selected give 1 | 4 = 5. The result overwrites only the edited day's entry.
     */
    private fun setListData(active: Boolean) {
        val data = binding.tasView.getData().map { if (it) 1 else 0 }
        var hex = 0
        for (i in data.indices) {
            hex = hex or if (data[i] > 0) 1 shl i else 0
        }
        Logger.e("原始数据：${data.toJson()}, 转化后数据: $hex")
        dayIntList[dayIntIndex] = hex
    }

    /**
     * Copying into dayIntList happens before sending and is not undone if the send fails, so a
     * retry resends the copied values. If the device type is in neither camera list, nothing is
     * sent and no loading shows.
     */
    private fun saveSetting() {

            // View 0 stands for day index 6 and view i for day index i - 1, matching the labels
            // set in initRepeatDays.
            if (mDayViews[0].isSelected){
                dayIntList[6]=dayIntList[dayIntIndex]
            }
            for (i in 1..6) {
                if (mDayViews[i].isSelected) {
                    dayIntList[i-1] = dayIntList[dayIntIndex]
                }
            }
            if (DeviceType.tuyaCameras.contains(device?.devType) ){
                saveTyTimePlan()
            }else if (DeviceType.kvsCameras.contains(device?.devType)){
                saveKvsTimePlan()
            }

    }

    /**
     * Builds a map with the plan-enable flag set to 1 and day1..day7 taken from dayIntList[0..6].
     * The map is serialized to JSON and sent as data point 237.
     */
    private fun saveTyTimePlan(){
        val tuyaSetParams = HashMap<String, Any>()
        tuyaSetParams["alarm_plan_en"] = 1
        tuyaSetParams["day1"] = dayIntList[0]
        tuyaSetParams["day2"] = dayIntList[1]
        tuyaSetParams["day3"] = dayIntList[2]
        tuyaSetParams["day4"] = dayIntList[3]
        tuyaSetParams["day5"] = dayIntList[4]
        tuyaSetParams["day6"] = dayIntList[5]
        tuyaSetParams["day7"] = dayIntList[6]
        val jsonParams: String = tuyaSetParams.toJson()


        // The JSON text is sent as a hex string of its bytes rather than as a nested object.
        val hex = HexUtil.bytesToHex(jsonParams.toByteArray())
        loading.show()
        publishCommand("237", hex, object : IResultCallback {
            override fun onSuccess() {
                loading.dismiss()
                val intent = Intent()
                // The caller receives the full seven-value list, including days copied from the
                // edited day.
                intent.putIntegerArrayListExtra("data", dayIntList)
                setResult(Activity.RESULT_OK, intent)
                finish()

            }

            // On error the screen stays open and dayIntList keeps its edits.
            override fun onError(code: String, error: String) {
                loading.dismiss()
                showToast(getString(cn.valvodor.milebex.R.string.operation_failed_please_retry))
            }
        })
    }

    /**
     * Sends the order and leaves the loading window open; the screen only closes once an
     * alarmProgram ack arrives in catchMqttMsg, or the timeout fires.
     */
    private fun saveKvsTimePlan() {
        loading.show()
        pushCommand(AlarmProgramSetOrder(
            identifier = ChannelChatRepo.getKvsClientId(deviceMac),
            day1 = dayIntList[0],
            day2 = dayIntList[1],
            day3 = dayIntList[2],
            day4 = dayIntList[3],
            day5 = dayIntList[4],
            day6 = dayIntList[5],
            day7 = dayIntList[6]
        ))
    }

    /**
     * desc: tuya设备下发命令
     */
    fun publishCommand(dps: String, value: Any, listener: IResultCallback? = null) {
        // Wraps the value as a one-entry JSON object keyed by the data point id, e.g. {"237":
        // "<hex>"}. Exceptions are caught and printed, so the callback may never run.
        try {
            val params = HashMap<String, Any>()
            params[dps] = value
            val result = gson.toJson(params)
            tuyaDevice?.publishDps(result, listener)
            Logger.d("publishCommand:$result}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only an alarmProgram message with ack 0 closes the screen with the result. Every message is
     * still passed to the base class, and an exception while reading the status only dismisses the
     * loading window.
     */
    override fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        try {
            if (type == "alarmProgram" && status["ack"] == 0) {
                loading.dismiss()
                val intent = Intent()
                intent.putIntegerArrayListExtra("data", dayIntList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } catch (e: Exception) {
            loading.dismiss()
            e.printStackTrace()
        }
        return super.catchMqttMsg(topic, type, status, msg)
    }

    /**
     * Returning true lets catchMqttMsg receive messages, which the KVS save path depends on.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }
}
