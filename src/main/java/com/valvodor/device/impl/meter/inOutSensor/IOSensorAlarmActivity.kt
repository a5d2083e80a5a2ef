/*
 * Lets the user edit and save five alarm ranges for a supported meter device: temperature,
 * humidity, DPT, VPD and abs-humidity. setup builds the top bar and closes the screen for other
 * device types. It then obtains a MeterDevice proxy and fills each row from that proxy's stored
 * thresholds. Each row is the same item layout, configured by initSeekbar with an enable switch, a
 * reverse switch and a range seekbar. formatValueToStr turns seekbar positions back into rounded
 * real values, which feed both the live summary text and the IOSensorAlarmSetData sent through
 * MeterDesiredViewModel on confirm. onResume loads the device's notification state, which together
 * with the enable switches decides whether the top tip shows.
 */
package com.valvodor.device.impl.meter.inOutSensor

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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.seekbar.OnRangeChangedListener
import com.valvodor.common.widget.seekbar.RangeSeekBar
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.connector.util.fahrenheitToCelsius
import com.valvodor.connector.util.seekBarValueToTemp
import com.valvodor.connector.util.seekbarValueToVPD
import com.valvodor.connector.util.tempToSeekBarValue
import com.valvodor.connector.util.vpdToSeekBarValue
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityIoSensorAlarmBinding
import com.valvodor.device.databinding.ItemMeterAlarmLayoutBinding
import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.meter.device.WoIOSensorDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.device.WoMeterPlusDevice
import com.valvodor.device.impl.meter.dto.IOSensorAlarmSetData
import com.valvodor.device.impl.meter.vm.MeterDesiredViewModel
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.util.NotifyDeviceUtil
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Registered under this route path so the screen can be opened through ARouter by path instead of
 * by class.
 */
@Route(path = RoutePath.IOSensor.deviceIOSensorAlarm)
class IOSensorAlarmActivity : DeviceOperateActivity<ActivityIoSensorAlarmBinding>() {

    /**
     * Read once when the activity is created. Every conversion, step size and unit symbol on this
     * screen follows this value, so a unit change made elsewhere only takes effect after the
     * activity is recreated.
     */
    private val isUnitC = MeterUtil.isUnitC()
    /**
     * Assigned in setup before initView runs. Every init method reads stored thresholds from it,
     * so reading it earlier makes the lateinit access throw.
     */
    private lateinit var meterDevice: MeterDevice
    private val viewModel: MeterDesiredViewModel by viewModels()

    /**
     * Row type codes passed to initSeekbar, formatValueToStr and getSymbolByType to choose the
     * title, step, formatting, labels and unit for each of the five rows.
     */
    private val typeTemp = 0
    private val typeHumidity = 1
    private val typeDPT = 2
    private val typeVPD = 3
    private val typeAbsHumi = 4

    /**
     * Slider bounds. Temperature and DPT limits are in °C and are converted to °F for display when
     * isUnitC is false. The others stay in their own units: %, kPa and g/m³, as getSymbolByType
     * shows.
     */
    private val tempMin = -40F
    private val tempMax = 60F
    private val humidityMin = 1
    private val humidityMax = 99
    private val dptMin = -60F
    private val dptMax = 60F
    private val vpdMin = 0
    private val vpdMax = 10
    private val absHumiMin = 0
    private val absHumiMax = 100
    /**
     * Result of the notification lookup in onResume. It is null until that lookup finishes, and it
     * is dereferenced with !! when the tip dialog is confirmed.
     */
    var notifyDevice:NotifyDeviceAllResp? = null
    /**
     * Set once the user closes or cancels the top tip. From then on checkTopTip keeps the tip
     * hidden for the rest of this activity's life.
     */
    var isClosed = false
    /**
     * Stops onResume from repeating the notification lookup. It is cleared only when the user goes
     * to the notification page, so returning from there runs a fresh lookup.
     */
    var isGetNotifyDevice = false
    /**
     * Builds the top bar first, then returns early for unsupported devices before anything touches
     * meterDevice. The remaining steps wire the tip callbacks and the confirm button.
     */
    override fun setup() {
        super.setup()
        // title bar: centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_desired_conditions)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width so it stays clear of the side buttons. Longer
        // titles are cut to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right text button is added with no text and GONE, so it takes no space; its click
        // handler does nothing.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {

        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Any exception from colouring the bar or making the status bar translucent is only
        // printed, so setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Only WoIOSensor, WoMeter and WoMeterPlus pass. A null device also fails the check,
        // because null never equals a type code, so the screen closes.
        if (device?.devType != DeviceType.WoIOSensor.code && device?.devType != DeviceType.WoMeter.code&& device?.devType != DeviceType.WoMeterPlus.code) {
            Logger.d("IOSensorAlarmActivity finish devType:${device?.devType}")
            finish()
            return
        }
        // reuse the meter proxy cached on the device, or create and cache one
        val physicalDevice = device as PhysicalDevice
        // WoIOSensor and WoMeterPlus get their own proxy classes. Any other type, which after the
        // check above can only be WoMeter, gets WoMeterDevice.
        val proxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        meterDevice = if (proxy is MeterDevice) {
            proxy
        } else {
            val newProxy = when (physicalDevice.devType) {
                DeviceType.WoIOSensor.code -> WoIOSensorDevice(physicalDevice)
                DeviceType.WoMeterPlus.code -> WoMeterPlusDevice(physicalDevice)
                else -> WoMeterDevice(physicalDevice)
            }
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, newProxy)
            newProxy
        }
        // Stored in cmdConnectType and passed unchanged to saveMeterAlarm on confirm.
        cmdConnectType = device!!.getCmdType()

        // Must follow the meterDevice assignment, because every row reads its thresholds from it.
        initView()
        // On confirm, isGetNotifyDevice is cleared so onResume fetches again when the user comes
        // back from the notification page. On cancel, the tip is hidden and marked closed for
        // good.
        binding.topTipView.moreCallback = {
            val dialog = DeviceNotifyDialog(this)
            dialog.confirmListener = {
                isGetNotifyDevice = false
                NotifyDeviceUtil.gotoNotifyPage(this,notifyDevice!!,device!!)
            }
            dialog.cancelListener = {
                binding.topTipView.isVisible = false
                isClosed = true
            }
            dialog.show()
        }
        binding.topTipView.closeCallback = {
            isClosed = true
        }
        // Reads every row and converts seekbar positions through formatValueToStr, so the saved
        // values carry exactly the rounding shown in the summary text. It then sends them to the
        // view model.
        binding.confirmButton.setOnClickListener {
            TipUtil.showLoading(this)

            //获取UI各项设置，切换到摄氏度
            val tempItem = binding.temp
            val tempItemSeekBar = tempItem.seekBar
            val tempItemReverse = tempItem.reverseSwitch.isChecked
            val tempItemEnable = tempItem.enableSwitch.isChecked
            val humidityItem = binding.humidity
            val humidityItemSeekBar = humidityItem.seekBar
            val humidityItemReverse = humidityItem.reverseSwitch.isChecked
            val humidityItemEnable = humidityItem.enableSwitch.isChecked

            //先转换seekBar值
            val lowTemp = formatValueToStr(tempItemSeekBar.leftValue, typeTemp).toFloat()
            val highTemp = formatValueToStr(tempItemSeekBar.rightValue, typeTemp).toFloat()
            // Destructured as (high, low). With °F selected, the rounded °F values are turned back
            // into °C, because the device thresholds are read as °C in initTempSeekbar.
            val (desiredHAVal, desiredLAVal) = if (isUnitC) {
                Pair(highTemp, lowTemp)
            } else {
                Pair(fahrenheitToCelsius(highTemp), fahrenheitToCelsius(lowTemp))
            }

            val dptItem = binding.dpt
            val dptItemSeekBar = dptItem.seekBar
            val lowDP = formatValueToStr(dptItemSeekBar.leftValue, typeDPT).toFloat()
            val highDP = formatValueToStr(dptItemSeekBar.rightValue, typeDPT).toFloat()

            // DPT follows the same rule as temperature: one decimal, then converted to °C when °F
            // is shown.
            val (dptHAVal, dptLAVal) = if (isUnitC) {
                Pair(highDP, lowDP)
            } else {
                Pair(fahrenheitToCelsius(highDP), fahrenheitToCelsius(lowDP))
            }

            val vpdItem = binding.vpd
            val absHumidityItem = binding.absHumidity

            val vpdItemSeekBar = vpdItem.seekBar
            // Two-decimal values. formatValueToStr does the VPD conversion here and the
            // abs-humidity conversion below.
            val vpdHAVal = formatValueToStr(vpdItemSeekBar.leftValue, typeVPD).toFloat()
            val vpdLAVal = formatValueToStr(vpdItemSeekBar.rightValue, typeVPD).toFloat()

            val absHumidityItemSeekBar = absHumidityItem.seekBar
            // A thumb at the slider's top end comes back as 99.99, not 100, because of the mapping
            // in formatValueToStr.
            val absHumidityHAVal =
                formatValueToStr(absHumidityItemSeekBar.leftValue, typeAbsHumi).toFloat()
            val absHumidityLAVal =
                formatValueToStr(absHumidityItemSeekBar.rightValue, typeAbsHumi).toFloat()


            // Temperature and humidity reverse flags are saved only when their alarm is enabled
            // (reverse && enable). DPT, VPD and abs-humidity pass both switches unchanged.
            // Humidity is sent as whole numbers: a left value of 45.6 formats as "46" and parses
            // to 46.
            val viewDesired = IOSensorAlarmSetData(
                desiredLAVal,
                desiredHAVal,
                tempItemReverse && tempItemEnable,
                tempItemEnable,
                formatValueToStr(humidityItemSeekBar.leftValue, typeHumidity).toInt(),
                formatValueToStr(humidityItemSeekBar.rightValue, typeHumidity).toInt(),
                humidityItemReverse && humidityItemEnable,
                humidityItemEnable,
                dptLAVal,
                dptHAVal,
                dptItem.reverseSwitch.isChecked,
                dptItem.enableSwitch.isChecked,
                vpdHAVal,
                vpdLAVal,
                vpdItem.reverseSwitch.isChecked,
                vpdItem.enableSwitch.isChecked,
                absHumidityHAVal,
                absHumidityLAVal,
                absHumidityItem.reverseSwitch.isChecked,
                absHumidityItem.enableSwitch.isChecked,
            )
            // The result is observed with this activity as lifecycle owner. Each emission
            // dismisses the loading window; true closes the screen, and false shows a toast while
            // leaving the settings on screen so the user can confirm again.
            val res = viewModel.saveMeterAlarm(viewDesired, device!!, cmdConnectType)
            res.observe(this) {
                dismissLoadingWindow()
                if (it) {
                    finish()
                } else {
                    TipUtil.showToast(
                        this,
                        R.string.failed_connect_try_later
                    )
                }
            }
        }
    }

    /**
     * Each call configures one row from meterDevice. None depends on the others.
     */
    private fun initView() {
        initTempSeekbar()
        initHumiSeekbar()
        initDPTSeekbar()
        initVPDSeekbar()
        initAbsHumiditySeekbar()
    }

    /**
     * Runs the lookup only while isGetNotifyDevice is false. The flag is set inside the coroutine
     * and stays true until the tip dialog's confirm clears it.
     */
    override fun onResume() {
        super.onResume()
        if(!isGetNotifyDevice)
            lifecycleScope.launch {
                isGetNotifyDevice = true
                val familyId = FamilyManager.getCurFamilyId()
                val deviceId = device!!.uniqueId()
                // Once the repository call returns, the tip is re-evaluated against the new
                // result.
                notifyDevice = DeviceRepo.getNotifyDeviceAll(familyId,deviceId)
                checkTopTip()
            }
    }

    /**
     * Builds the list of notification type codes this screen needs. The single code 3001 is added
     * when any of the five alarms is enabled; otherwise the list is empty and the tip is hidden. A
     * closed tip stays hidden whatever NotifyDeviceUtil would answer. Switch changes also call
     * this method, so it can run before notifyDevice has loaded.
     */
    private fun checkTopTip(){
        val typeList = mutableListOf<Int>()
        if(binding.temp.enableSwitch.isChecked
            || binding.humidity.enableSwitch.isChecked
            || binding.dpt.enableSwitch.isChecked
            || binding.vpd.enableSwitch.isChecked
            || binding.absHumidity.enableSwitch.isChecked
        ){
            typeList.add(3001)
        }
        binding.topTipView.isVisible = if(isClosed||typeList.isEmpty()) false else NotifyDeviceUtil.isShowTip(this,notifyDevice,typeList)
    }
    /**
     * Turns the fixed °C bounds and the device's stored °C thresholds into seekbar units, going
     * through °F first when Fahrenheit is shown. The LA value feeds the left thumb and the HA
     * value the right.
     */
    private fun initTempSeekbar() {
        val tempItem = binding.temp
        // The four-element list is destructured in order: min, max, left value, right value.
        val (min, max, valueMin, valueMax) = if (isUnitC) {
            listOf(
                tempToSeekBarValue(tempMin),
                tempToSeekBarValue(tempMax),
                tempToSeekBarValue(meterDevice.tempLAValue),
                tempToSeekBarValue(meterDevice.tempHAValue)
            )
        } else {
            listOf(
                tempToSeekBarValue(MeterUtil.celsiusToFahrenheit(tempMin)),
                tempToSeekBarValue(MeterUtil.celsiusToFahrenheit(tempMax)),
                tempToSeekBarValue(celsiusToFahrenheit(meterDevice.tempLAValue)),
                tempToSeekBarValue(celsiusToFahrenheit(meterDevice.tempHAValue))
            )
        }
        initSeekbar(
            tempItem,
            meterDevice.isTempAlarmEnable,
            meterDevice.tempRAEnable,
            min,
            max,
            valueMin,
            valueMax,
            typeTemp
        )
    }

    /**
     * Humidity puts raw percent values on the slider with no conversion, so formatValueToStr only
     * rounds them to whole numbers.
     */
    private fun initHumiSeekbar() {
        val humidityItem = binding.humidity
        initSeekbar(
            humidityItem,
            meterDevice.isHumiAlarmEnable,
            meterDevice.humiRAEnable,
            humidityMin.toFloat(),
            humidityMax.toFloat(),
            meterDevice.humiLAValue.toFloat(),
            meterDevice.humiHAValue.toFloat(),
            typeHumidity
        )
    }

    /**
     * Same conversion as temperature, but with the wider DPT bounds of -60 to 60 °C.
     */
    private fun initDPTSeekbar() {
        val dptItem = binding.dpt
        val (min, max, leftValue, rightValue) = if (isUnitC) {
            listOf(
                tempToSeekBarValue(dptMin),
                tempToSeekBarValue(dptMax),
                tempToSeekBarValue(meterDevice.dptLAValue),
                tempToSeekBarValue(meterDevice.dptHAValue)
            )
        } else {
            listOf(
                tempToSeekBarValue(MeterUtil.celsiusToFahrenheit(dptMin)),
                tempToSeekBarValue(MeterUtil.celsiusToFahrenheit(dptMax)),
                tempToSeekBarValue(celsiusToFahrenheit(meterDevice.dptLAValue)),
                tempToSeekBarValue(celsiusToFahrenheit(meterDevice.dptHAValue))
            )
        }

        initSeekbar(
            dptItem,
            meterDevice.isDPTAlarmEnable,
            meterDevice.dptRAEnable,
            min,
            max,
            leftValue,
            rightValue,
            typeDPT
        )
    }

    /**
     * Positions come from vpdToSeekBarValue here and are read back with seekbarValueToVPD in
     * formatValueToStr.
     */
    private fun initVPDSeekbar() {
        val vpdItem = binding.vpd
        vpdItem.title.setText(R.string.io_sensor_vpd_alarm)
        initSeekbar(
            vpdItem,
            meterDevice.isVPDAlarmEnable,
            meterDevice.vpdRAEnable,
            vpdToSeekBarValue(vpdMin.toFloat()),
            vpdToSeekBarValue(vpdMax.toFloat()),
            vpdToSeekBarValue(meterDevice.vpdLAValue),
            vpdToSeekBarValue(meterDevice.vpdHAValue),
            typeVPD
        )
    }

    /**
     * Abs-humidity uses the temperature seekbar conversion both ways: tempToSeekBarValue here and
     * seekBarValueToTemp in formatValueToStr.
     */
    private fun initAbsHumiditySeekbar() {
        val absHumidityItem = binding.absHumidity
        absHumidityItem.title.setText(R.string.io_sensor_abs_humidity_alarm)

        // A stored high threshold of exactly 99.99 is shown at the slider's 100 end.
        // formatValueToStr maps 100 back to 99.99 on the way out, so that value round-trips
        // unchanged.
        val hAValue =
            if (meterDevice.absHumiHAValue == 99.99f) absHumiMax.toFloat() else meterDevice.absHumiHAValue

        initSeekbar(
            absHumidityItem,
            meterDevice.isAbsHumiAlarmEnable,
            meterDevice.absHumiRAEnable,
            tempToSeekBarValue(absHumiMin.toFloat()),
            tempToSeekBarValue(absHumiMax.toFloat()),
            tempToSeekBarValue(meterDevice.absHumiLAValue),
            tempToSeekBarValue(hAValue),
            typeAbsHumi
        )
    }

    /**
     * Turns a seekbar position into the real value as text, in the row's display unit.
     * Locale.ENGLISH keeps '.' as the decimal separator, which the toFloat and toInt calls in the
     * confirm handler need. For example, a temperature position that converts to 23.46 gives
     * "23.5", and humidity 45.6 gives "46".
     */
    private fun formatValueToStr(value: Float, type: Int): String {
        val str: String
        val l = Locale.ENGLISH
        var valueFormat = value
        if (type == typeVPD || type == typeAbsHumi) {
            if (type == typeAbsHumi) {
                valueFormat = seekBarValueToTemp(value)
                if (valueFormat == 100f) {
                    valueFormat = 99.99f  //seekbar左右两侧能够调到同一个位置，最大可能为100，但是真实值无法到达100，数据格式00.00
                }
                str = "%.2f"
            } else {
                valueFormat = seekbarValueToVPD(value)
                str = "%.2f"
            }
        } else if (type == typeHumidity) {
            str = "%.0f"
        } else {
            // Temperature, DPT and any unknown type fall through to the temperature conversion
            // with one decimal.
            valueFormat = seekBarValueToTemp(value)
            str = "%.1f"
        }
        return String.format(l, str, valueFormat)
    }

    /**
     * Configures one alarm row: title, slider range and step, initial thumbs, min and max labels
     * with unit, and listeners. The listeners keep the summary text, the content area and the top
     * tip in step with the switches.
     */
    private fun initSeekbar(
        itemBinding: ItemMeterAlarmLayoutBinding,
        isAlarmEnable: Boolean,
        isRAEnable: Boolean,
        min: Float,
        max: Float,
        valueMin: Float,
        valueMax: Float,
        type: Int
    ) {
        var titleRes = R.string.text_meter_temperature
        if (type != typeTemp) {
            if (type == typeHumidity) {
                titleRes = R.string.text_meter_humidity
            } else if (type == typeVPD) {
                titleRes = R.string.io_sensor_vpd_alarm
            } else if (type == typeDPT) {
                titleRes = R.string.io_sensor_dpt_alarm
            } else if (type == typeAbsHumi) {
                titleRes = R.string.io_sensor_abs_humidity_alarm
            }
        }
        // Step is the smallest slider move, in seekbar units. It is 0.5 °C for temperature, DPT
        // and abs-humidity (abs-humidity also goes through the temperature conversion), scaled by
        // 1.8 for °F on temperature and DPT. Humidity uses 1 and VPD 0.05; the final 2 is reached
        // only for an unknown type.
        var step: Float
        if (type == typeTemp || type == typeDPT) {
            step = if (isUnitC)
                tempToSeekBarValue(0.5F)
            else
                tempToSeekBarValue(0.5F) * 1.8F
        } else if (type == typeAbsHumi) {
            step = tempToSeekBarValue(0.5F)
        } else if (type == typeHumidity) {
            step = 1F
        } else if (type == typeVPD) {
            step = vpdToSeekBarValue(0.05F)
        } else {
            step = 2F
        }
        itemBinding.title.setText(titleRes)
        itemBinding.seekBar.apply {
            setRange(min, max, step)
            setValue(valueMin, valueMax)
        }

        val `typeSym` = getSymbolByType(type)
        var seekbarMinTxt: String
        var seekbarMaxTxt: String

        // Labels use the fixed bounds, except that abs-humidity's top label reads 99.99 to match
        // the highest value that can be saved. Temperature and DPT labels are converted back from
        // the seekbar bounds so they show the active unit.
        if (type == typeVPD) {
            seekbarMinTxt = vpdMin.toString()
            seekbarMaxTxt = vpdMax.toString()
        } else if (type == typeAbsHumi) {
            seekbarMinTxt = absHumiMin.toString()
            seekbarMaxTxt = "99.99"
        } else {
            if (type == typeTemp || type == typeDPT) {
                seekbarMinTxt = seekBarValueToTemp(min).toString()
                seekbarMaxTxt = seekBarValueToTemp(max).toString()
            } else {
                seekbarMinTxt = humidityMin.toString()
                seekbarMaxTxt = humidityMax.toString()
            }
        }
        itemBinding.minText.setText(seekbarMinTxt + `typeSym`)
        itemBinding.maxText.setText(seekbarMaxTxt + `typeSym`)

        // Every thumb move refreshes the summary text. Values are read for saving only on confirm.
        itemBinding.seekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
              updateValueSettingText(itemBinding,type)
            }
        })
        // Toggling enable shows or hides the row content and rechecks the top tip. Toggling
        // reverse flips the seekbar's inverse state.
        itemBinding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            itemBinding.contentLy.isVisible = isChecked
            updateValueSettingText(itemBinding,type)
            checkTopTip()
        }
        itemBinding.reverseSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            itemBinding.seekBar.setInverseState(isChecked)
            updateValueSettingText(itemBinding,type)
        }

        // Listeners are attached first so that setting the switches can run them. A switch set to
        // its current value fires no listener, though, so the next three lines apply visibility,
        // inverse state and text directly.
        itemBinding.enableSwitch.isChecked = isAlarmEnable
        itemBinding.reverseSwitch.isChecked = isRAEnable
        itemBinding.contentLy.isVisible = isAlarmEnable
        itemBinding.seekBar.setInverseState(isRAEnable)
        updateValueSettingText(itemBinding,type)
    }

    /**
     * Shows the formatted range with its unit, built by MeterUtil.range2String with the reverse
     * switch state, or empty text when the alarm is off.
     */
    private fun updateValueSettingText(itemBinding: ItemMeterAlarmLayoutBinding, type: Int) {
        val seekBar = itemBinding.seekBar
        val valueTxt =
            if (itemBinding.enableSwitch.isChecked) {
                MeterUtil.range2String(formatValueToStr(seekBar.leftValue, type),
                    formatValueToStr(seekBar.rightValue, type),
                    getSymbolByType(type),itemBinding.reverseSwitch.isChecked)
            } else {""}
        itemBinding.contentText.text = valueTxt
    }

    /**
     * Defaults to °C. Temperature and DPT switch to °F when isUnitC is false, and unknown types
     * keep °C.
     */
    private fun getSymbolByType(type: Int): String {
        var unitStr: String = "°C"
        if (type == typeTemp || type == typeDPT) {
            if (!isUnitC) {
                `unitStr` = "°F"
            }
        } else if (type == typeHumidity) {
            `unitStr` = "%"
        } else if (type == typeVPD) {
            `unitStr` = "kPa"
        } else if (type == typeAbsHumi) {
            `unitStr` = "g/m³"
        }
        return `unitStr`
    }


}
