/*
 * Shows one humidifier's live state and sends power, mode, gear, light, ring and humidity commands
 * to it. setup builds the top bar, reuses or creates the WoHumidifierDevice proxy cached on the
 * PhysicalDevice, then draws, reads status and attaches listeners, in that order. Status arrives
 * through the view model's flow; it is parsed into the proxy, and initView redraws the whole
 * screen from the proxy and the device run values. The seek bar maps progress to a percent: 40–100
 * in auto mode, 1–100 in manual mode. While the activity is started it also listens for MQTT
 * status pushes, and each push for this device triggers a redraw.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import kotlin.jvm.internal.Ref
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHumidifierControlBinding
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.humidifier.ui.device.HumidifierDelayCmd
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.impl.humidifier.ui.viewmodel.HumidifierCtlViewModel
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 加湿器控制页
 */
@Suppress("DEPRECATION")
@Route(path = RoutePath.deviceHumidifierControl)
class HumidifierControlActivity : DeviceOperateActivity<ActivityHumidifierControlBinding>(),
    DeviceStatusChangedListener {
  /**
   * Request codes that let onActivityResult tell the delay page (10) apart from the schedule list
   * (20).
   */
  private val addDelayReqCode = 10
  private val addDelayTimerCode = 20
  private val TAG = javaClass.simpleName
  private val mViewModel by viewModels<HumidifierCtlViewModel>()
  private var isReceive = false
  private lateinit var topbarWrapper: QMUITopBarWrapper
  private lateinit var physicalDevice: PhysicalDevice // 设备类
  lateinit var woHumidifierDevice: WoHumidifierDevice // 操作层对象和方法类

  private var powerstatus = false
  private var errorCode = 0
  private var hasTimer = false
  private var gearPosition = 0
  private var lighter = 0
  private var ring = false
  private var needsyncutf = 0
  private var isFirstCheck = true
  /**
   * Lowest humidity target in auto mode (40). Progress 0 maps to 40 and the auto maximum of 60
   * maps to 100.
   */
  private val autoModeMin=(80/2)

  override fun binding(): ActivityHumidifierControlBinding {
    return ActivityHumidifierControlBinding.inflate(layoutInflater)
  }

  override fun setup() {
    super.setup()
    // A null device gives an empty string, not null, so the title stays visible but blank.
    val deviceName: String? = if (device == null) "" else device!!.devName
    val topbar = binding.topbar
    // 标题栏：居中标题
    val titleView = TextView(this)
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
    titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    if (deviceName != null) {
      titleView.text = deviceName
    } else {
      titleView.text = ""
      titleView.visibility = View.GONE
    }
    // Caps the title at 60% of the screen width, e.g. 648px on a 1080px screen, and ends longer
    // names with an ellipsis.
    titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
    titleView.ellipsize = TextUtils.TruncateAt.END
    titleView.maxLines = 1
    titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    topbar.setCenterView(titleView)
    // 返回按钮
    val backButton = QMUIAlphaImageButton(this)
    val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
    backParams.addRule(RelativeLayout.CENTER_VERTICAL)
    backButton.layoutParams = backParams
    backButton.setImageResource(R.mipmap.common_back_black)
    backButton.setOnClickListener { finish() }
    backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
    topbar.addLeftView(backButton, R.id.left_back_icon)
    // 右侧文字（默认隐藏）
    val rightTextView = QMUIAlphaTextView(this)
    rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    rightTextView.text = ""
    rightTextView.visibility = View.GONE
    rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
    rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    val rightParams = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
    rightTextView.gravity = Gravity.CENTER_VERTICAL
    rightTextView.setOnClickListener { }
    topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
    // Errors from tinting the bar are only printed, and setup carries on.
    try {
      topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
      QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    QMUIStatusBarHelper.setStatusBarLightMode(this)
    topbarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
    // Swaps the right text for a settings icon that opens the settings route with the restored MAC
    // under "deviceMac". The device!! call throws if device is null when it is clicked.
    topbarWrapper.replaceRightText2Image(this, R.mipmap.icon_menu_setting) { _ ->
      ARouterUtil.navigation(
        this,
        "/device/deviceHumidifierSettings",
        "deviceMac",
        DeviceController.revivificationMac(device!!.uniqueId())
      )
    }
    StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))
    StatusBarUtil.changeStatusBarTextImgColor(this, true)
    // The device must be a PhysicalDevice; any other type throws ClassCastException here.
    physicalDevice = device as PhysicalDevice
    // Reuses a proxy cached under WO_DEVICE_PROXY if it is a WoHumidifierDevice. Otherwise it
    // builds one through the PhysicalDevice constructor by reflection and caches it, so later
    // screens for the same device share the instance.
    woHumidifierDevice = run {
      val runAnyValue: Any? = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
      try {
        if (WoHumidifierDevice::class.java.isInstance(runAnyValue)) {
          return@run runAnyValue as WoHumidifierDevice
        }
      } catch (e: Throwable) {
        // 取缓存失败时重新创建代理
      }
      val proxy = WoHumidifierDevice::class.java.getConstructor(PhysicalDevice::class.java)
        .newInstance(physicalDevice)
      physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
      proxy
    }
    binding.deviceNameTv.text = deviceName
    // Draws from cached values first, then requests fresh status, then attaches click handlers.
    initView(woHumidifierDevice)
    readAllStatus()
    initListen()
  }

  override fun onResume() {
    super.onResume()
    // Reloads the device by its simplified MAC on every resume, so a rename made on the settings
    // page shows in the title and name label.
    val device: PhysicalDevice? =
      DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(physicalDevice.deviceMac))
    if (device != null) {
      topbarWrapper.centerTextView.text = device.deviceName
      binding.deviceNameTv.text = device.deviceName
    }
  }

  /**
   * 设置点击监听
   */

  private fun initListen() {

    // 开关机控制
    binding.powerOnOffTv.setOnClickListener {
      // true means the device is currently on, so the click sends turnOff; false sends turnOn. The
      // command string is passed wrapped in a Ref.ObjectRef.
      val value: Boolean =
        !woHumidifierDevice.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF)
      val cmd = if (value) "turnOff" else "turnOn"
      if (value) {
        dialog = TipUtil.showLoading(this)
        // launchWhenCreated ties the command coroutine to this activity's lifecycle.
        lifecycleScope.launchWhenCreated {
          powerOffSync(Ref.ObjectRef<String>().apply { element = cmd })
        }

      } else {
        dialog = TipUtil.showLoading(this)
        lifecycleScope.launchWhenCreated {
          powerOnSync(Ref.ObjectRef<String>().apply { element = cmd })
        }

      }

    }
    // 自动模式开关控制
    binding.autoModeTv.setOnClickListener {
      dialog = TipUtil.showLoading(this)
      lifecycleScope.launchWhenCreated {
        initListenAutoSync()
      }

    }
    // 档位切换
    binding.gearPositionTv.setOnClickListener {
      // Picks the next gear entry. From auto mode it keeps the current gear's entry. In manual
      // mode it advances 1→2→3 and wraps back to 1. Example: manual gear 2 gives (-67,102), the
      // entry auto gear 2 would keep. Any other gear, including unknown values, falls back to the
      // first entry.
      val value: Int = woHumidifierDevice.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
      val isAutoMode: Int = WoHumidifierUtil.retIsModeAuto(value)
      val originValue: Int = WoHumidifierUtil.retGearValue(value)
      val gear: Int = WoHumidifierUtil.value2Gear(originValue)
      val pair: Pair<Int, Int>  = if(isAutoMode==1 && gear==1){
        Pair(-34,101)
      }else if(isAutoMode==1 && gear==2){
        Pair(-67,102)

      }else if(isAutoMode==1 && gear==3){
        Pair(-100,103)
      }else{
        if(gear==1){
          Pair(-67,102)
        }else if(gear==2){
          Pair(-100,103)
        }else{
          Pair(-34,101)
        }
      }
      dialog = TipUtil.showLoading(this)
      lifecycleScope.launchWhenCreated {
        initListenModeSync(pair.first, pair.second)
      }
    }
    // 灯光模式切换
    binding.lighterSwitch.setOnClickListener {
      dialog = TipUtil.showLoading(this)
      val isOpen = binding.lighterSwitch.isChecked
      // isChecked is read after the switch has toggled, so it is the requested state: on sends 3,
      // off sends 2.
      val lightVal = if (isOpen) 3 else 2
      lifecycleScope.launchWhenCreated {
        initListenLightSync(lightVal, isOpen)
      }


    }
    // 铃声模式切换
    binding.ringSwitch.setOnClickListener {
      dialog = TipUtil.showLoading(this)
      val isOpen = binding.ringSwitch.isChecked
      // Same pattern as the light switch: requested on sends 5, off sends 4.
      val ringOnVal = if (isOpen) 5 else 4
      lifecycleScope.launchWhenCreated { syncRingOn(ringOnVal, isOpen) }
    }
    binding.swipeRefreshLayout.setOnRefreshListener {
      readAllStatus()
    }
    binding.controlSeekbar.setOnSeekBarChangeListener(object :  SeekBar.OnSeekBarChangeListener{
      // Only refreshes the label while dragging, and uses seekBarValue rather than the raw
      // progress so the auto offset applies. Nothing is sent until release.
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        changeProgress(seekBarValue)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {

      }

      // On release: re-reads the gear run value and updates the label. It then stores the percent
      // in the proxy, as highHumidity in auto mode or gearPosition in manual mode, and sends
      // setAuto or setMode to match.
      override fun onStopTrackingTouch(seekBar: SeekBar) {
        gearPosition = device!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
        changeProgress(seekBarValue)
        setSeekBarValue(isAutoMode, seekBarValue)
        val cmd = if (isAutoMode) "setAuto" else "setMode"
        lifecycleScope.launchWhenCreated {
          syncSwitchStatus(cmd)
        }

      }

    })


    // The delay page returns a parcelled proxy under code 10, handled in onActivityResult.
    binding.delaySetting.setOnSettingItemListener {
      ARouterUtil.navigation(
        this,
        "/device/deviceHumidifierDelay",
        addDelayReqCode,
        DelayExtrasFiller(this)
      )
    }
    binding.timerSetting.setOnSettingItemListener {
      ARouterUtil.navigation(
        this,
        "/device/deviceScheduleList",
        addDelayTimerCode,
        TimerExtrasFiller(this)
      )
    }
  }

  /**
   * 设置界面显示
   */

  fun initView(
    woHumidifierDevice: WoHumidifierDevice
  ) {
    // Power, gear and no-water state come from the device run values; light, ring, timers and
    // delay come from the proxy. isAutoMode re-reads the gear each time it is used below.
    errorCode = device!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_ALERT_NO_WATER)

    gearPosition = device!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
    powerstatus = !device!!.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF)
    lighter = woHumidifierDevice.mLightBrightness
    ring = woHumidifierDevice.mRingOn
    val gearValue = getGearValue()
    hasTimer = woHumidifierDevice.mTimerNumber > 0
    binding.statusTv.setTextColor(resources.getColor(R.color.cc4))

    // Status text appears only when the device is on and the last query succeeded. The no-water
    // alert wins over the auto description, which wins over the mist level.
    if (powerstatus && woHumidifierDevice.querystatus) {
      if (errorCode > 0) {
        binding.statusTv.text = getString(R.string.water_low)
        binding.statusTv.setTextColor(resources.getColor(R.color.colorSecondary))
      } else if (isAutoMode) {
        binding.statusTv.text = getString(R.string.humidifier_auto_mode_describe)
      } else if (woHumidifierDevice.querystatus) {
        binding.statusTv.text = when (WoHumidifierUtil.value2Gear(gearPosition)) {
          1 -> {
            " " + getString(R.string.humidifier_low_mist)
          }

          2 -> {
            " " + getString(R.string.humidifier_mid_mist)
          }

          else -> {
            " " + getString(R.string.humidifier_high_mist)
          }

        }
      }
    } else {
      // Shown when the device is off or the last status query failed.
      binding.statusTv.text = "----"
    }

    if (errorCode > 0) {
      binding.appCompatImageView3.setImageDrawable(
        getDrawable(R.mipmap.humidifier_control_no_water)
      )
    } else {
      binding.appCompatImageView3.setImageDrawable(
        getDrawable(R.mipmap.humidifier_control_humidifier)
      )
    }
    // Seek bar range is 0–60 in auto mode (40–100%) and 0–99 in manual mode (1–100%).
    binding.controlSeekbar.max=if (isAutoMode) 60 else 99
    if (isAutoMode) {
      binding.seekbarMinValue.text="40%"
      binding.seekbarMaxValue.text="100%"
    } else {
      binding.seekbarMinValue.text="1%"
      binding.seekbarMaxValue.text="100%"
    }
    // Inverse of seekBarValue. Auto with highHumidity 65 gives progress 25; manual with gear value
    // 50 gives 49. Values below the minimum clamp to 0.
    val progress = if (isAutoMode) {
      val highHumidity = woHumidifierDevice.highHumidity
      if (highHumidity >=autoModeMin) highHumidity-autoModeMin else 0
    } else {
      if (gearValue >= 1) gearValue -1 else 0
    }
    binding.controlSeekbar.setProgress(progress)
    changeProgress(seekBarValue)
    if (!powerstatus) {
      binding.powerOnOffTv.text = getString(R.string.text_power_on)
    } else {
      binding.powerOnOffTv.text = getString(R.string.text_power_off)
    }

    if (isAutoMode) {
      binding.autoModeTv.isActivated = true
      binding.gearPositionTv.isActivated = false
    } else {
      binding.autoModeTv.isActivated = false
      binding.gearPositionTv.isActivated = true
    }
    updateModeIv(gearValue)
    if (hasTimer) {
      binding.appCompatImageView2.visibility = View.VISIBLE
    } else {
      binding.appCompatImageView2.visibility = View.INVISIBLE
    }
    binding.timerSetting.setmRightTextViewVisiblity(if (hasTimer) View.VISIBLE else View.INVISIBLE)
    binding.timerSetting.setmRightTextView(if (hasTimer) woHumidifierDevice.mTimerNumber.toString() else "")


    // delayUtc is in seconds and is compared with the current epoch seconds. A past or zero value
    // stops and hides both countdowns.
    if (woHumidifierDevice.delayUtc < System.currentTimeMillis() / 1000) {
      binding.delayTimerCv.stop()
      binding.delayTimerCv.setOnCountdownEndListener(null)
      binding.delayCv.setOnCountdownEndListener(null)
      binding.delayCv.stop()
      binding.countdownViewPretext.visibility = View.INVISIBLE
      binding.countdownViewSubtext.visibility = View.INVISIBLE
      binding.delayCv.visibility = View.INVISIBLE
      binding.delayTimerCv.visibility = View.INVISIBLE

    } else {
      binding.delayTimerCv.visibility = View.INVISIBLE
      binding.delayCv.visibility = View.VISIBLE
      // Both countdowns get the remaining milliseconds; e.g. delayUtc 90 s ahead starts at 90000.
      binding.delayTimerCv.start(woHumidifierDevice.delayUtc * 1000 - System.currentTimeMillis())
      binding.delayCv.start(woHumidifierDevice.delayUtc * 1000 - System.currentTimeMillis())
      // When the timer countdown ends, delayUtc is zeroed and the redraw takes the stopped branch
      // above.
      binding.delayTimerCv.setOnCountdownEndListener {
        woHumidifierDevice.delayUtc = 0L
        initView(woHumidifierDevice)
      }
      binding.delayCv.setOnCountdownEndListener { }
      binding.countdownViewPretext.visibility = View.VISIBLE
      binding.countdownViewSubtext.visibility = View.VISIBLE
      // Both texts come from the action stored in the proxy's delay object.
      val preDesString: String = WoHumidifierUtil.getActionPreDes(
        this, WoHumidifierUtil.getTimerAction(
          woHumidifierDevice.delayObject
        )
      )
      val subDesString: String = WoHumidifierUtil.getActionSubDes(
        this,
        WoHumidifierUtil.getTimerAction(
          woHumidifierDevice.delayObject
        )
      )
      binding.countdownViewPretext.text = preDesString
      binding.countdownViewSubtext.text = subDesString
    }
    // Mode, gear and seek bar need the device on, a successful query and no error. The other
    // settings only need a successful query.
    updateEnableStatus(powerstatus, woHumidifierDevice.querystatus, errorCode <= 0)

    binding.lighterSwitch.isChecked = woHumidifierDevice.mLightBrightness > 0
    binding.ringSwitch.isChecked = woHumidifierDevice.mRingOn
  }

  /**
   * Uses its own loading dialog, dismissed in onCompletion on both success and failure. The read
   * runs on IO, while onEach and catch sit after flowOn and so run in lifecycleScope's context,
   * where the UI updates happen. A failure sets querystatus false, which greys out the controls on
   * the next redraw.
   */
  private fun readAllStatus() {
    val dialog = TipUtil.showLoading(this)
    mViewModel.readAllStatus(device!!, woHumidifierDevice.readAllStatus()).flowOn(Dispatchers.IO)
      .onEach {
        woHumidifierDevice.querystatus = true
        woHumidifierDevice.parseAllStatus(it)
        initView(woHumidifierDevice)
        if (woHumidifierDevice.hasDelay) {
          readDelayinfo()
        }
        // checkUpgrade is overridden below to act only once, so repeated refreshes do not repeat
        // the check.
        checkUpgrade(checkBleConnect = false)
      }.catch {
        it.printStackTrace()
        woHumidifierDevice.querystatus = false
        TipUtil.showToast(
          this@HumidifierControlActivity,
          R.string.failed_connect_try_later
        )
      }
      .onCompletion { dismissReadAllStatusLoading(dialog) }
      .launchIn(lifecycleScope)
  }


  /**
   * Builds the label from a prefix string plus the percent. In manual mode it also updates the
   * gear icon from that percent.
   */
  private fun changeProgress(progress: Int) {
    if (isAutoMode) {
      binding.windSpeedText.text =
        getString(R.string.humidifier_wind_speed_auto_text) + (progress) + "%"
    } else {
      binding.windSpeedText.text = getString(R.string.humidifier_wind_speed_gear_text) + (progress) + "%"
      updateModeIv(progress)
    }
  }

  /**
   * Writes only into the proxy; the command that sends it is issued separately by the caller.
   */
  private fun setSeekBarValue(isAutoMode: Boolean, value: Int) {
    if (isAutoMode) {
//      value -> highhumidity更新
      woHumidifierDevice.highHumidity = value
    } else {
      woHumidifierDevice.gearPosition = value
    }
  }


  /**
   * Refreshes gearPosition and extracts its raw value. A raw value above 100 is turned into a gear
   * and back into that gear's value before being returned.
   */
  private fun getGearValue(): Int {
    gearPosition = device!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
    var originValue: Int = WoHumidifierUtil.retGearValue(this.gearPosition)
    if (originValue > 100) {
      var gear: Int = WoHumidifierUtil.value2Gear(originValue)
      originValue= WoHumidifierUtil.gear2Value(gear)
    }
    return originValue
  }

  /**
   * Turns progress into a percent: auto adds 40 (0→40, 60→100) and manual adds 1 (0→1, 99→100).
   */
  val seekBarValue: Int
    get() {
      var processValue = binding.controlSeekbar.progress
      if (isAutoMode) {
        processValue += autoModeMin
      } else {
        processValue+=1
      }
      return processValue
    }

  /**
   * Re-reads the gear run value on every access and overwrites gearPosition as a side effect. It
   * throws if device is null.
   */
  internal val isAutoMode: Boolean
    get() {
      gearPosition = device!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
      return WoHumidifierUtil.retIsModeAuto(this.gearPosition) == 1
    }

  /**
   * Picks the gear 1, 2 or 3 selector from the value; anything not mapped to 1 or 2 gets the gear
   * 3 icon.
   */
  private fun updateModeIv(value: Int) {
    val gear = WoHumidifierUtil.value2Gear(value)
    val selectorRes = when (gear) {
      1 -> getDrawable(R.drawable.humidifier_gear1_selector)!!
      2 -> getDrawable(R.drawable.humidifier_gear2_selector)!!
      else -> getDrawable(R.drawable.humidifier_gear3_selector)!!
    }
    binding.gearPositionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
      null,
      selectorRes,
      null,
      null
    )
  }

  /**
   * When the needsync flag is 0 or absent, it sends delay command 7 and, on success, parses the
   * reply and redraws. Otherwise it clears the flag first, so the next call takes the other
   * branch, then sends command 6 and only logs on success.
   */
  fun readDelayinfo() {
    needsyncutf = woHumidifierDevice.getRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF, 0)
    lifecycleScope.launchWhenCreated {
      if (needsyncutf <= 0) {
        val delayCmdData =HumidifierDelayCmd.setDelayCmd(7, woHumidifierDevice)
        if (delayCmdData.success){
          woHumidifierDevice.parseDelayStatus(delayCmdData.reply)
          initView(woHumidifierDevice)
        }
      } else {
        woHumidifierDevice.setRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_NEEDSYNC_UTF, 0)
        val delayCmdData =HumidifierDelayCmd.setDelayCmd(6, woHumidifierDevice)
        if (delayCmdData.success){
          Logger.e("systime ","well, set timestamp ready")
        }
      }
    }
  }

  /**
   * The first four controls need power, a successful query and no error. The rest need only a
   * successful query, so power can be switched on while the device is off.
   */
  private fun updateEnableStatus(state: Boolean, enable: Boolean, noError: Boolean) {
    binding.autoModeTv.isEnabled = state and enable and noError
    binding.gearPositionTv.isEnabled = state and enable and noError
    binding.windSpeedText.isEnabled = state and enable and noError
    binding.controlSeekbar.isEnabled = state and enable and noError
    binding.powerOnOffTv.isEnabled = enable
    binding.lockSetting.isEnabled = enable
    binding.lockSwitch.isEnabled = enable
    binding.voiceSetting.isEnabled = enable
    binding.ringSwitch.isEnabled = enable
    binding.lighterSetting.isEnabled = enable
    binding.lighterSwitch.isEnabled = enable
    binding.timerSetting.isEnabled = enable
    binding.delaySetting.isEnabled = enable
  }

  /**
   * GlobalScope is not tied to this activity, so the upload continues after the activity finishes.
   * Null cmd or parameter are sent as empty strings.
   */
  fun uploadLogDataToSevers(statuscode: Int, cmd: String?, parameter: String?) {
    GlobalScope.launch {
      DeviceLogManager.uploadDeviceLog(
        DeviceController.simplifyMac(woHumidifierDevice.uniqueId()),
        woHumidifierDevice.devName,
        woHumidifierDevice.devType,
        cmd ?: "",
        parameter ?: "",
        statusCode = statuscode
      )
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == addDelayReqCode && resultCode == RESULT_OK) {
      // Replaces the proxy with the returned parcel and reattaches the device before redrawing. A
      // missing extra throws via !!.
      woHumidifierDevice = data?.getParcelableExtra("humidifierDelay")!!
      woHumidifierDevice.iDevice = device!!
      initView(woHumidifierDevice)
    } else if (requestCode == addDelayTimerCode) {
      data?.getStringExtra("humidifierTimerNum")
      readAllStatus()
    }
  }

  /**
   * Only the first call reaches the base check; every later call returns at once.
   */
  override fun checkUpgrade(path: String, checkBleConnect: Boolean, showBattery: Boolean) {
    if (!isFirstCheck){
      return
    }
    isFirstCheck =false
    super.checkUpgrade(path, checkBleConnect, showBattery)
  }

  /**
   * Timer, light and ring controls are shown according to whether the family role is manager.
   */
  override fun currentFamilyRole() {
    super.currentFamilyRole()
    val views = arrayListOf<View>(
      binding.timerSetting,
      binding.lighterSetting,
      binding.voiceSetting,
      binding.lighterSwitch,
      binding.ringSwitch
    )
    views.visibleWithRole(FamilyRole.MANAGER)
  }

  /**
   * Redraws when the pushed list contains this device, compared by equals. The redraw uses the
   * proxy's current values.
   */
  override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
    for (device in deviceList) {
      if (device == this.device) {
        initView(woHumidifierDevice)
      }
    }
  }

  /**
   * The listener and the WO_IF_IOT_INFO flag are active only between onStart and onStop, so pushes
   * are not handled while the screen is hidden.
   */
  override fun onStart() {
    super.onStart()
    MqttDeviceStatusManager.addListener(this)
    device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO,true)
  }

  override fun onStop() {
    super.onStop()
    MqttDeviceStatusManager.removeListener(this)
    device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO,false)
  }
}
