/*
 * Runs the control screen for a single plug device: a power switch, live electrical readings, a
 * countdown for a pending delayed switch, an overload banner, and buttons that open the schedule,
 * delay, statistics, log and settings routes. setup builds the top bar, decides once whether the
 * device is offline, then draws the status and wires the listeners. Data arrives two ways.
 * initData runs an optional time sync, then a status request, then an energy request, and then
 * redraws. MQTT updates arrive through onDeviceStatusChanged between onStart and onStop. All
 * methods share state through the device's run values, which they read and write.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DrawableTintUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityPlugminiControlBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.action.PlugMiniGetEnergy
import com.valvodor.device.impl.plugmini.action.PlugMiniGetStatusAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSwitchAction
import com.valvodor.device.impl.plugmini.action.TimeStoneAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.impl.plugmini.utils.PTwoCountDownTime
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = RoutePath.devicePlugMiniControl)
class PlugMiniControlActivity : DeviceOperateActivity<ActivityPlugminiControlBinding>(), DeviceStatusChangedListener {
    /**
     * Set only in setup, when the device was neither seen over BLE nor connected to IoT. While
     * true, refreshStatusView disables every control and returns before drawing anything else.
     */
    private var offLine = false//设备是否断网 true是
    private lateinit var titleBar: QMUITopBarWrapper
    /**
     * Once the user closes the overload banner it stays hidden for the life of this activity, even
     * when later updates still report overload. The smaller overload tip view is still shown.
     */
    private var isCloseOverloadView = false
    /**
     * The countdown for the delay currently pending. refreshDelayView replaces or cancels it, and
     * onDestroy cancels it so its callbacks stop touching the views.
     */
    private var downTime: PTwoCountDownTime ?= null
    /**
     * The delay action time the running countdown was built for. It is reset to 0 whenever no
     * delay is pending, so the next delay always gets a new countdown.
     */
    private var actionTime:Long = 0
    private var setTime:Long = 0
    /**
     * True between onPause and onResume. It stops sendGetStatusCmd from scheduling another
     * BLE-only poll while the screen is not in front.
     */
    var isPause = false
    lateinit var plugMini:WoPlugMiniDevice
    /**
     * Limits checkUpgrade to one run per activity instance, although every successful energy read
     * calls it.
     */
    private var isFirstCheck: Boolean = true
    private var mTopic = ""
    override fun setup() {
        super.setup()
        // Wraps the same device object, so run values set through plugMini and through device are
        // read interchangeably below.
        this.plugMini = WoPlugMiniDevice(device as PhysicalDevice)
        // Derived from the device's subscribe topic by swapping the "link_to_app" segment for
        // "link_to_shadow".
        mTopic= (device as PhysicalDevice).subTopic.replace("link_to_app", "link_to_shadow")
        val appbar = binding.appbar
        val devName = device!!.devName
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (devName != null) {
            titleView.text = devName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen, and
        // ends long names with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // The status bar styling is wrapped so that an exception only prints a stack trace and
        // setup goes on.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val wrapper = QMUITopBarWrapper(backButton, titleView, rightText, appbar).also { titleBar = it }
        //区分不配网情况
        if(!device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)){
            if(device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == false){
                offLine = true
            }
        }
        // Any reachable device gets the refresh flag, so the first onResume after setup loads data
        // with a loading dialog.
        if(offLine == false)
        plugMini.setRunBoolValue(RunDataType.WO_PLUG_MINI_CONTROL_PAGE_REFRESH,true)

        if(device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)){
            // When the device is IoT-connected and WO_PLUG_MINI_NET_STATUE is 77 or more,
            // littleLayout is shown. Its close button in initListener hides it again.
            if(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_NET_STATUE) >= 77){
                binding.littleLayout.visibility = View.VISIBLE
            }
        }
        val drawable = getDrawable(R.mipmap.common_setting_black_icon)
        val onClickListener = View.OnClickListener {
            ARouterUtil.navigation(this, "/device/devicePlugMiniSetting", "deviceMac", device!!.uniqueId())
        }
        // Replaces the hidden right text with a single settings icon that opens the settings route
        // for this device's uniqueId.
        wrapper.replaceRightView2Images(
                this, listOf(
            QMUITopBarNewImageValue(
                R.id.top_bar_right_icon,
                0,
                drawable,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                null,
                onClickListener
            )
        )
        )
        // The WoPlugJP type swaps in its own switch image selector. The other types keep the
        // default from the layout.
        if (device!!.devType == DeviceType.WoPlugJP.code) {
            binding.iconImage.setImageResource(R.drawable.ptwo_control_jp_selector)
        }
        // The status is drawn before any data request, so an offline device is disabled and
        // toasted at once.
        refreshStatusView()
        initListener()
        initLiveData()
    }

    @SuppressLint("SetTextI18n")
    private fun initLiveData() {
        // A renamed device shows its new name in the title.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) { b: Boolean ->
                if (b) {
                    titleBar.centerTextView.text = device!!.devName
                }
            }
    }


    private fun initListener() {
        // A BLE-only device is skipped because sendGetStatusCmd already re-polls it. The spinner
        // is cleared right away instead of waiting for the result.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (justBleConnect()) {
                //如果只是蓝牙连接不刷新数据
            } else {
                initData(true)
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.statisticsText.onClick {
            ARouterUtil.navigation(this, "/device/devicePlugMiniElec", "deviceMac", device!!.uniqueId())
        }
        binding.scheduleBto.onClick {
            ARouterUtil.navigation(this, "/device/devicePlugMiniSchedule", "deviceMac", device!!.uniqueId())
        }
        binding.delayBto.onClick {
            // With a delay already pending, the user goes to the page that shows it. Otherwise the
            // user goes to the page that creates one.
            if(plugMini.getRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY)){
                ARouterUtil.navigation(this, "/device/devicePlugMiniDelay", "deviceMac", device!!.uniqueId())
            }else{
                ARouterUtil.navigation(this, "/device/devicePlugMiniSetDelay", "deviceMac", device!!.uniqueId())
            }
        }
        binding.logBto.onClick {
            toOperatePage("/device/deviceExecLog")
        }
        binding.iconImage.onClick {
            //开关智能设备的防误触状态
            val mac = device?.uniqueId()!!
            // When mistouch prevention is on for this device, the switch needs a confirm dialog.
            // Its text says close or open depending on the current switch state.
            if (PTwoCommonUtils.getMistouchPreventionStatus(mac)) {
                val format = getString(if(device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS)) R.string.ptwo_control_close_device else R.string.ptwo_control_open_device)
                TipUtil.showConfirmDialog(this, format, R.string.str_ok, onConfirm = {
                    controlSwitch()
                })
            }else{
                controlSwitch()
            }
        }
        binding.littleClose.onClick {
            binding.littleLayout.visibility = View.GONE
        }
        binding.overloadClose.onClick {
            binding.overloadView.visibility = View.GONE
            isCloseOverloadView  = true
        }
    }

   /**
    * Sends the opposite of the stored switch state. The button stays disabled until the callback
    * arrives. The stored state changes only on success; a failure leaves the old state and view as
    * they were. The progress bar takes the colour of the target state: c3 when turning on, cc1
    * when turning off.
    */
   private fun controlSwitch(){
        var status = device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS)
       status = !status
       binding.iconImage.isEnabled = false
       binding.progressBar.setProgressWithAnimation(100F)
       binding.progressBar.visibility = View.VISIBLE
       binding.progressBar.setColor(if (status) resources.getColor(R.color.c3) else resources.getColor(R.color.cc1))
       plugMini.getAction(PlugMiniSwitchAction::class.java)!!.invoke(boolValue = status){
           success, _ ->
           binding.progressBar.cancelAnimator()
           binding.iconImage.isEnabled = true
           if(success){
               device!!.setRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS,status)
               // refreshEnergView must run before refreshDelayView. refreshDelayView ends in
               // refreshStatusView, whose off branch then overwrites current, voltage and power
               // with dashes.
               refreshEnergView()
               refreshDelayView()
           }
       }
   }


    override fun onResume() {
        super.onResume()
        isPause = false
        // A BLE-only device reloads on every resume. This also restarts the 2-second poll that
        // stopped while paused.
        if(justBleConnect()){
            plugMini.setRunBoolValue(RunDataType.WO_PLUG_MINI_CONTROL_PAGE_REFRESH,true)
        }
        if(plugMini.getRunBoolValue(RunDataType.WO_PLUG_MINI_CONTROL_PAGE_REFRESH)){
            initData(true)
            // The flag is cleared after use, so later resumes reload only when something sets it
            // again.
            plugMini.setRunBoolValue(RunDataType.WO_PLUG_MINI_CONTROL_PAGE_REFRESH,false)
        }
    }
    override fun onPause() {
        super.onPause()
        isPause = true
    }
   /**
    * Time sync runs first when the device asks for it. The sync result is ignored, and the status
    * request follows whether it succeeded or not.
    */
   private fun initData(showdialog:Boolean) {
       if(showdialog) {
           dialog = TipUtil.showLoading(this)
       }
       if(device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_NEED_SYNC_TIME)){
           plugMini.getAction(TimeStoneAction::class.java)!!.invoke{
               _, _ ->
               sendGetStatusCmd()
           }
       }else{
           sendGetStatusCmd()
       }
    }

    /**
     * Chains the requests status, then energy, then redraw. The loading dialog is dismissed on
     * both outcomes. A failed status request shows a toast and schedules no further poll, which
     * ends the BLE-only polling loop.
     */
    private fun sendGetStatusCmd() {
        plugMini.getAction(PlugMiniGetStatusAction::class.java)!!.invoke{
            success, _ ->
            if(success){
                plugMini.getAction(PlugMiniGetEnergy::class.java)!!.invoke{
                    energySuccess, _ ->
                    dialog?.dismiss()
                    if(energySuccess){
                        refreshEnergView()
                        refreshDelayView()
                        checkUpgrade("/device/deviceStripFirmware", false)
                    }
                    // 仅蓝牙连接时，2 秒后再次刷新
                    if(justBleConnect() && !isPause){
                        lifecycleScope.launch {
                            delay(2000)
                            initData(false)
                        }
                    }
                }
            }
            else{
                dialog?.dismiss()
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    fun getDownTime(): PTwoCountDownTime? {
        return downTime
    }

    fun setDownTime(downTime: PTwoCountDownTime?) {
        this.downTime = downTime
    }

    fun getActionTime(): Long {
        return actionTime
    }

    fun setActionTime(actionTime: Long) {
        this.actionTime = actionTime
    }

    fun getSetTime(): Long {
        return setTime
    }

    fun setSetTime(setTime: Long) {
        this.setTime = setTime
    }

    /**
     * A delay counts as in progress while its target state differs from the current switch state.
     * The countdown is rebuilt only when the reported action time changes, so repeated updates
     * with the same delay do not restart it.
     */
    private fun refreshDelayView(){
        if(device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY)){
            val delayResult = device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_DELAY_OPEN_STATUS)
            if(delayResult != device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS)){//延时期间
                binding.statusText.visibility = View.VISIBLE
                if (actionTime != device!!.getRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_ACTION_TIME)) {
                    actionTime = device!!.getRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_ACTION_TIME)
                    setTime = device!!.getRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_SET_TIME)
                    if (downTime != null) {
                        downTime!!.cancelCountDown()
                    }
                    val currentTime = System.currentTimeMillis()
                    // The first argument is the total delay span and the second is the time left.
                    // Example: set at 1,000,000 ms, action at 1,600,000 ms, now 1,300,000 ms gives
                    // 600,000 ms total and 300,000 ms left.
                    downTime = PTwoCountDownTime(actionTime - setTime, actionTime - currentTime)
                    downTime!!.setCountCallback(object :PTwoCountDownTime.CountCallback{
                        override fun onFinish() {
                            // When the countdown ends, the delay is marked gone and the switch is
                            // assumed to have reached the target state locally. No device read
                            // confirms it. Then the view is redrawn, which takes the no-delay
                            // branch.
                            device!!.setRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY, false)
                            device!!.setRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS,device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_DELAY_OPEN_STATUS))
                            refreshDelayView()
                        }
                        override fun surplusTime(surplusTime: Long) {
                            binding.statusText.setText(PTwoCommonUtils.getDelayShowStr(this@PlugMiniControlActivity, surplusTime, device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_DELAY_OPEN_STATUS)))
                        }
                    })
                    downTime!!.startCountDown()
                }
            }else{
                binding.statusText.visibility = View.INVISIBLE
                downTime?.cancelCountDown()
                actionTime = 0
            }
        }else{
            binding.statusText.visibility = View.INVISIBLE
            downTime?.cancelCountDown()
            actionTime = 0
        }
        // Runs on every path, so each delay change also redraws the switch and overload state.
        refreshStatusView()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshStatusView(){
        // The offline toast shows on every call, including each call from refreshDelayView.
        if(offLine){
            binding.scheduleBto.isEnabled = false
            binding.scheduleText.isEnabled = false
            binding.delayBto.isEnabled = false
            binding.iconImage.isEnabled = false
            TipUtil.showToast(this, R.string.string_offline)
            DrawableTintUtil.tintDrawable(binding.bgRound.background, resources.getColor(R.color.cc1))
            return
        }
        if(device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS) == true){
            binding.onOrOffText.setText(R.string.ptwo_on)
            binding.onOrOffText.setTextColor(resources.getColor(R.color.cc4))
            DrawableTintUtil.tintDrawable(binding.bgRound.background, resources.getColor(R.color.c3))
        }else{
            binding.onOrOffText.setText(R.string.ptwo_off)
            binding.onOrOffText.setTextColor(resources.getColor(R.color.cc2))
            DrawableTintUtil.tintDrawable(binding.bgRound.background, resources.getColor(R.color.cc1))
            // Only the off branch writes these three readings. In the on branch they keep whatever
            // refreshEnergView last wrote.
            binding.currentValue.text = "- -"
            binding.voltageValue.text = "- -"
            binding.powerValue.text = "- -"
        }
        if(device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS) == true){//过载状态
            binding.overloadViewTipView.visibility = View.VISIBLE
            // The overload tip is always shown in this state. The full banner is shown only if the
            // user has not closed it.
            binding.overloadView.visibility = if (isCloseOverloadView == false) View.VISIBLE else View.GONE
            binding.scheduleBto.isEnabled = false
            binding.scheduleText.isEnabled = false
            binding.delayBto.isEnabled = false
            binding.iconImage.isEnabled = false
        }else{
            binding.overloadViewTipView.visibility = View.GONE
            binding.overloadView.visibility = View.GONE
            // The schedule controls take their enabled state from withRole with
            // FamilyRole.MANAGER. The delay button and switch are enabled for every role.
            binding.scheduleBto.isEnabled = true.withRole(FamilyRole.MANAGER, false)
            binding.scheduleText.isEnabled = true.withRole(FamilyRole.MANAGER, false)
            binding.delayBto.isEnabled = true
            binding.iconImage.isEnabled = true
        }
    }

    private fun refreshEnergView(){
        // When today's usage equals this marker value, nothing is updated and every reading keeps
        // its previous text.
        if(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_TODAY_USER) == 0x800100){//无效数据
            return
        }
        // Raw usage is divided by 60,000 before formatting. For example, 123,000 becomes 2.05. The
        // same scale is used for yesterday's usage below.
        binding.energyValue.text = PTwoCommonUtils.twofloatString(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_TODAY_USER) / (60.0f*1000.0f))
        val time = device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_TODAY_TIME)
        // The on-time is a number of minutes split into hours and minutes. For example, 135 shows
        // as 2 and 15.
        binding.hourValue.text = (time / 60).toString()
        binding.minValue.text = (time % 60).toString()
        // The raw current is divided by 1000, so 523 becomes 0.523. Voltage and power are divided
        // by 10, so 2201 becomes 220.1.
        binding.currentValue.text = PTwoCommonUtils.onefloatString(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_CURR_A) / (1000.0f))
        binding.voltageValue.text = PTwoCommonUtils.onefloatString(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_CURR_V) / (10.0f))
        binding.powerValue.text = PTwoCommonUtils.onefloatString(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_POWER) / (10.0f))
        binding.yesterdayValue.text = PTwoCommonUtils.twofloatString(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_YESTERDAY_USER) / (60.0f*1000.0f))
    }

    @SuppressLint("SetTextI18n")
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        for(changedDevice:IDevice in deviceList){
           if(changedDevice == device){
               refreshEnergView()
               refreshDelayView()
               if(device!!.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS) == true){
                   // refreshEnergView has just rewritten powerValue from the same field unless it
                   // returned early on the marker value. This comparison catches that stale text
                   // and requests a fresh read without a dialog.
                   val text = binding.powerValue.text
                   if(text != PTwoCommonUtils.onefloatString(device!!.getRunIntValue(RunDataType.WO_PLUG_MINI_POWER) / (10.0f))){
                       initData(false)
                   }
               }
           }
        }
    }


    override fun onStart() {
        super.onStart()
        //注册设备监听实时在线状态
        MqttDeviceStatusManager.addListener(this)
        // WO_IF_IOT_INFO is true only while the screen is started. It is cleared again in onStop.
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, true)
    }
    override fun onStop() {
        super.onStop()
        // 反注册设备监听
        MqttDeviceStatusManager.removeListener(this)
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
    }

    /**
     * True only when the device was BLE-scanned and has no IoT connection. Both the swipe refresh
     * and resume handling use it to choose the BLE polling path.
     */
    private fun justBleConnect():Boolean{
        if(device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)){
            //蓝牙连接情况下
            if(device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == false){
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the countdown from calling refreshDelayView on views of a
        // destroyed screen.
        if (downTime != null) {
            downTime!!.cancelCountDown()
        }

       // lifecycleScope is already cancelled once the activity is destroyed, so the BLE disconnect
       // is launched in a fresh MainScope that is not tied to this activity.
       MainScope().launch {
           IBleManager.getInstance().
           disconnect(DeviceController.revivificationMac(device!!.uniqueId()))
       }

    }

    /**
     * The first call goes through to the base check and every later call returns at once.
     */
    override fun checkUpgrade(path: String, checkBleConnect: Boolean, showBattery: Boolean) {
        if(!this.isFirstCheck){
            return
        }
        this.isFirstCheck = false
        super.checkUpgrade(path, checkBleConnect, showBattery)
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // The schedule button and its label are shown according to FamilyRole.MANAGER. This
        // complements the enabled state that refreshStatusView sets for the same views.
        listOf(binding.scheduleBto,binding.scheduleText).visibleWithRole(FamilyRole.MANAGER)
    }

    override fun getTopView() = binding.appbar

}
