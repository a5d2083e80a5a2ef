/*
 * Shows and edits a curtain device's light-sensitivity setup: it reads the light-info source and
 * saved actions from the device, draws hourly max/min light levels as a candlestick chart, and
 * lets the user add, edit, enable or delete actions. setup builds the top bar and listeners and
 * then calls initData. initData queries the source and the action count, fetches each action, then
 * calls loadLightData to read two blocks of 12 hourly readings. The methods share actionList
 * (which backs the adapter), dataSourceList, dataSourceIndex, timeRange and the loading dialog,
 * and every device command goes through sendDeviceData with cmdConnectType.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainSensitiveBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.adapter.LightActionAdapter
import com.valvodor.device.impl.curtain.chart.CurtainCandleStickChartRender
import com.valvodor.device.impl.curtain.dto.LightAction
import com.valvodor.device.impl.curtain.dto.LightData
import com.valvodor.device.impl.curtain.dto.LightDataSource
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainSensitive)
class CurtainSensitiveActivity : DeviceOperateActivity<ActivityCurtainSensitiveBinding>() {

  /**
   * Candidate light sources rebuilt by showDataSource; dataSourceIndex points into it, and the
   * selected entry's name is passed to the edit screen.
   */
  private val dataSourceList = ArrayList<LightDataSource>()
  /**
   * The same list instance backs actionAdapter, so changing it and then calling
   * notifyDataSetChanged refreshes the rows; the add button is enabled only while it holds fewer
   * than 2 actions.
   */
  private val actionList = ArrayList<LightAction>()
  /**
   * Cleared and refilled by each loadLightData call; a successful load holds 24 readings.
   */
  private val lightDataList = ArrayList<LightData>()
  private val actionAdapter = LightActionAdapter(actionList)
  /**
   * 1, 2 or 3 for the one-, three- and seven-day radio buttons; sent in curtainLightData and
   * stored as each reading's mode.
   */
  private var timeRange = 1
  /**
   * Request code for the action edit screen; onActivityResult reloads everything when that screen
   * returns RESULT_OK.
   */
  private val editReqCode = 1
  override fun binding(): ActivityCurtainSensitiveBinding {
    return ActivityCurtainSensitiveBinding.inflate(layoutInflater)
  }

  override fun setup() {
    super.setup()
    val topbar = binding.topbar
    val ctx = this
    var mCenterTitle: TextView? = null
    var mRightText: TextView? = null
    var mImageLeftBack: ImageView? = null
    mCenterTitle = TextView(ctx)
    mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.valvodor.milebex.R.dimen.sp_16.resIdToDimens())
    mCenterTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    mCenterTitle.text = getString(cn.valvodor.milebex.R.string.text_curtain_light_sensitive)
    mCenterTitle.visibility = View.VISIBLE
    // The title is capped at 60% of the screen width and ellipsized to one line.
    mCenterTitle.maxWidth = (0.6 * getScreenWidth(ctx)).toInt()
    mCenterTitle.ellipsize = TextUtils.TruncateAt.END
    mCenterTitle.maxLines = 1
    mCenterTitle.setTextColor(ContextCompat.getColor(ctx, cn.valvodor.milebex.R.color.cc4))
    topbar.setCenterView(mCenterTitle)

    // init left imageButton
    mImageLeftBack = QMUIAlphaImageButton(ctx)
    val titleContainerParams = RelativeLayout.LayoutParams(ctx.dp2px(40), ctx.dp2px(40))
    titleContainerParams.addRule(RelativeLayout.CENTER_VERTICAL)
    mImageLeftBack.layoutParams = titleContainerParams
    mImageLeftBack.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
    mImageLeftBack.setOnClickListener { onBackPressed() }

    mImageLeftBack.setPadding(ctx.dp2px(8), ctx.dp2px(8), ctx.dp2px(8), ctx.dp2px(8))
    topbar.addLeftView(mImageLeftBack, cn.valvodor.milebex.R.id.left_back_icon)
    // Starts hidden and empty; QMUITopBarWrapper below replaces it with the delete icon.
    mRightText = QMUIAlphaTextView(ctx)
    mRightText.setTextColor(ContextCompat.getColor(ctx, cn.valvodor.milebex.R.color.cc4))
    mRightText.text = ""
    mRightText.visibility = View.GONE
    mRightText.setPadding(QMUIDisplayHelper.dp2px(ctx, 8), 0, QMUIDisplayHelper.dp2px(ctx, 8), 0)
    mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
    val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
    mRightText.gravity = Gravity.CENTER_VERTICAL
    mRightText.setOnClickListener { }
    topbar.addRightView(mRightText, cn.valvodor.milebex.R.id.top_bar_right_text, layoutParams)
    // A failure to tint the top bar or status bar is only printed, so setup continues.
    try {
      topbar.setBackgroundColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.white))
      QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, cn.valvodor.milebex.R.color.white))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    QMUIStatusBarHelper.setStatusBarLightMode(this)
    QMUITopBarWrapper(mImageLeftBack, mCenterTitle, mRightText, topbar).apply {
      // The delete icon toggles select mode and is ignored while there are no actions. In select
      // mode the add button becomes a delete button, enabled with at least one action; leaving
      // select mode restores the add icon, enabled below 2 actions.
      replaceRightText2Image(ctx, cn.valvodor.milebex.R.mipmap.icon_4848_delete) {
        if (actionAdapter.data.isEmpty()) return@replaceRightText2Image
        actionAdapter.selectMode = !actionAdapter.selectMode
        if (actionAdapter.selectMode) {
          binding.btnAdd.setImageResource(cn.valvodor.milebex.R.mipmap.ic_delete_white)
          binding.btnAdd.isEnabled = actionList.size > 0
        } else {
          binding.btnAdd.setImageResource(cn.valvodor.milebex.R.drawable.ic_add_24dp)
          binding.btnAdd.isEnabled = actionList.size < 2
        }
      }
    }
    // Must be set before any sendDeviceData call, including the ones started by initData at the
    // end of setup.
    cmdConnectType = device!!.getCmdType()
    // Maps radio-button ids to timeRange, with unknown ids falling back to 1, then reloads the
    // chart for the new range.
    binding.rgTimeRange.setOnCheckedChangeListener { _, i ->
      timeRange = when (i) {
        cn.valvodor.milebex.R.id.rbOneDays -> 1
        cn.valvodor.milebex.R.id.rbThreeDays -> 2
        cn.valvodor.milebex.R.id.rbSevenDays -> 3
        else -> 1
      }
      lifecycleScope.launchWhenCreated {
        loadLightData()
      }
    }
    // In select mode this deletes the checked actions; otherwise it opens the edit screen with
    // curtainActionIndex set to actionList.size, so a new action takes the next free slot.
    binding.btnAdd.setOnClickListener {
      if (actionAdapter.selectMode) {
        deleteLightAction(actionAdapter.selectedItems)
      } else {
        ARouterUtil.navigation(this, "/device/deviceCurtainLightActionEdit", editReqCode) {
          it.extras.apply {
            putCharSequence("deviceMac", device!!.uniqueId())
            putParcelableArrayList("curtainAction", actionList)
            // Without a chosen source, the first entry's name is sent.
            putCharSequence("curtainDataSource", dataSourceList[dataSourceIndex ?: 0].name)
            putInt("curtainActionIndex", actionList.size)
          }
        }
      }


    }
    actionAdapter.setEmptyView(cn.valvodor.milebex.R.layout.view_list_empty)
    // The toggled action is updated in place, then every action is resent, each once with true and
    // once with false as the third argument.
    actionAdapter.actionEnableChangedListener = { lightAction, b ->
      lifecycleScope.launchWhenCreated {
        lightAction.enabled = b
        //逐条设置光照灵敏度启、停用
        actionList.forEach {
          sendDeviceData(CmdGenerator.setLightSensitiveCommand(it.index, it, true), cmdConnectType)
          sendDeviceData(CmdGenerator.setLightSensitiveCommand(it.index, it, false), cmdConnectType)
        }
      }
    }

    // Outside select mode, tapping a row opens the edit screen with that row's position as the
    // action index.
    actionAdapter.setOnItemClickListener { adapter, view, position ->
      if (!actionAdapter.selectMode) {
        ARouterUtil.navigation(this, "/device/deviceCurtainLightActionEdit", editReqCode) {
          it.extras.apply {
            putCharSequence("deviceMac", device!!.uniqueId())
            putParcelableArrayList("curtainAction", actionList)
            putCharSequence("curtainDataSource", dataSourceList[dataSourceIndex ?: 0].name)
            putInt("curtainActionIndex", position)
          }
        }
      }
    }

    binding.rcvList.layoutManager = LinearLayoutManager(ctx)
    binding.rcvList.adapter = actionAdapter
    binding.chartCandle.noDataText = getString(cn.valvodor.milebex.R.string.list_empty)
    binding.rlNoSolarPanel.visibility = View.GONE
    binding.sivDataSource.visibility = View.VISIBLE
    binding.vgChart.visibility = View.VISIBLE
    initData()
  }

  /**
   * Stays null until showDataSource finds an entry matching the device's reported source; it is
   * also set after the device accepts a source switch.
   */
  var dataSourceIndex: Int? = null
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any other request code or result leaves the screen unchanged.
    if (requestCode == editReqCode && resultCode == Activity.RESULT_OK) {
      initData()
    }
  }

  /**
   * 删除光感应动作
   */
  private fun deleteLightAction(deleteList: List<LightAction>) {
    lifecycleScope.launchWhenCreated {
      dialog = TipUtil.showLoading(this@CurtainSensitiveActivity)
      val result = sendDeviceData(CmdGenerator.curtainClearAction(), cmdConnectType)
      if (!result.isSuccess()) {
        dialog?.dismiss()
        TipUtil.showToast(
            this@CurtainSensitiveActivity, cn.valvodor.milebex.R.string.failed_connect_try_later
        )
        return@launchWhenCreated
      }
      //删除成功后，根据删除前的action列表，重新生成新的index
      val newList = actionList.filter { !(deleteList.contains(it)) }
      newList.forEachIndexed { index, it ->
        it.index = index
        sendDeviceData(CmdGenerator.setLightSensitiveCommand(index, it, true), cmdConnectType)
        sendDeviceData(CmdGenerator.setLightSensitiveCommand(index, it, false), cmdConnectType)

      }
      // The local list is trimmed only after the rewrite; the results of the per-action sends are
      // not checked.
      actionList.removeAll(deleteList)
      actionAdapter.notifyDataSetChanged()
      actionAdapter.selectMode = false
      binding.btnAdd.setImageResource(cn.valvodor.milebex.R.drawable.ic_add_24dp)
      binding.btnAdd.isEnabled = actionList.size < 2

      dialog?.dismiss()
    }
  }

  /**
   * Sets up the data-source picker and then loads the source, the actions and the chart from the
   * device.
   */
  private fun initData() {
    binding.sivDataSource.rightTextView.visibility = View.VISIBLE
    binding.sivDataSource.setOnClickListener {
      TipUtil.showBottomList(
          this@CurtainSensitiveActivity,
          getString(cn.valvodor.milebex.R.string.text_curtain_light_intensity_by_hour),
          dataSourceList.map { it.name }, dataSourceIndex
      ) { index ->
        if (dataSourceIndex != index) {
          TipUtil.showConfirmDialog(
              this@CurtainSensitiveActivity,
              getString(cn.valvodor.milebex.R.string.text_alert_curtain_switch_light_info_source),
              confirm = {
                dataSourceList[index].let { dataSource ->
                  binding.sivDataSource.setRightText(dataSourceList[index].name)
                  lifecycleScope.launchWhenCreated {
                    val rsp = sendDeviceData(
                        CmdGenerator.curtainLightSource(dataSource.deviceIndex, dataSource.deviceType),
                        cmdConnectType
                    )
                    if (!rsp.isSuccess()) {
                      TipUtil.showToast(
                          this@CurtainSensitiveActivity, cn.valvodor.milebex.R.string.failed_connect_try_later
                      )
                      return@launchWhenCreated
                    }
                    dataSourceIndex = index
                    // Saves "deviceIndex|deviceType" under a per-device key, which showDataSource
                    // later compares with what the device reports.
                    SpAccessor.put(
                        "curtain_light_source:" + device!!.uniqueId(),
                        "${dataSource.deviceIndex}|${dataSource.deviceType}"
                    )
                    delay(200)
                    loadLightData()
                  }
                }
              })
        }
      }
    }
    lifecycleScope.launchWhenCreated {
      try {
        dialog = TipUtil.showLoading(this@CurtainSensitiveActivity)
        // Reply byte 1 is the source device index. In byte 2, bit 0x10 selects type 1 and the low
        // nibble is the action count; for example, 0x12 gives type 1 and 2 actions.
        val result = sendDeviceData(CmdGenerator.curtainLightInfo(), cmdConnectType)
        if (!result.isSuccess()) {
          dialog?.dismiss()
          onError()
          return@launchWhenCreated
        }
        val dataSource = result.reply[1]
        val dataType = (result.reply[2].toInt() and 0x10) == 0x10
        val actionNum = (result.reply[2].toInt() and 0x0F).toByte()
        showDataSource(dataSource, if (dataType) 1 else 0)
        actionList.clear()
        // Fetches actions one request at a time by index; replies the parser returns null for are
        // skipped.
        for (i in 0 until actionNum) {
          val actionRes = sendDeviceData(CmdGenerator.curtainLightActionList(i), cmdConnectType)
          BleMsgParser.parseCurtainLightAction(actionRes.reply)?.let {
            actionList.add(it)
          }
        }
        binding.btnAdd.isEnabled = actionList.size < 2
        actionAdapter.notifyDataSetChanged()
        // The loading dialog is still set here, so loadLightData reuses it and dismisses it.
        loadLightData()

      } catch (e: Exception) {
        e.printStackTrace()
        dialog?.dismiss()
        onError()
      }
    }
  }

  /**
   * Compares the device's reported source with the last saved one. The first time, it saves the
   * reported source silently; on a mismatch, it shows an alert and overwrites the saved value. It
   * then rebuilds the source list and selects the matching entry.
   */
  private fun showDataSource(deviceIndex: Byte, deviceType: Int) {
    var lastLightSource = SpAccessor.getString("curtain_light_source:" + device!!.uniqueId(), "") ?: ""
    val curDataSource = "${deviceIndex.toInt()}|${deviceType}"
    if (lastLightSource == "") {
      lastLightSource = curDataSource
      SpAccessor.put(
          "curtain_light_source:" + device!!.uniqueId(), curDataSource
      )
    }
    if (lastLightSource != curDataSource) {
      TipUtil.showConfirmDialog(
          this@CurtainSensitiveActivity,
          getString(cn.valvodor.milebex.R.string.curtain_sensor_source_change_alert)
      ) {
      }
      SpAccessor.put(
          "curtain_light_source:" + device!!.uniqueId(),
          curDataSource
      )
    }
    dataSourceList.clear()
    // Entry (0, 0) is the main curtain and is always present; (0, 1) is added when the main
    // solar-plugin flag is set. For group devices, the second curtain adds (1, 0) and, when its
    // solar-plugin flag is set, (1, 1).
    val curtainWO = device as PhysicalDevice
    dataSourceList.add(
        LightDataSource(
            0, 0, curtainWO.deviceName
        )
    )
    //主设备光面板
    if (curtainWO.getRunBoolValue(RunDataType.WO_CURTAIN_0_SOLAR_PLUGIN)) {
      dataSourceList.add(LightDataSource(0, 1, getString(cn.valvodor.milebex.R.string.text_curtain_solar_sub).format(
          curtainWO.deviceName)
      ))
    }
    if (curtainWO.getMeta("isGroup", false)!!) {
      val mac = curtainWO.getRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC)
      val second = DeviceRepo.loadPhysicalDeviceWithMac(listOf(DeviceController.simplifyMac(mac)))
      // The second curtain's name comes from the stored device with that MAC, or a default name
      // built from the MAC when none is stored.
      val secondName =
          if (second.isEmpty()) DeviceUtil.devDefName(DeviceType.WoCurtain, mac)
          else second[0].deviceName
      dataSourceList.add(LightDataSource(1, 0, secondName))
      if (curtainWO.getRunBoolValue(RunDataType.WO_CURTAIN_1_SOLAR_PLUGIN)) {
        dataSourceList.add(
            LightDataSource(1, 1, getString(cn.valvodor.milebex.R.string.text_curtain_solar_sub).format(
                secondName)
            )
        )
      }

    }
    //显示当前的数据源
    dataSourceList.forEach {
      // With no matching entry, dataSourceIndex and the label keep their previous values.
      if (it.deviceIndex == deviceIndex.toInt() && it.deviceType == deviceType) {
        dataSourceIndex = dataSourceList.indexOf(it)
        binding.sivDataSource.setRightText(it.name)
      }
    }
  }

  /**
   * Hour of the first reading; each chart x is the hours since it, mod 24.
   */
  private var baseHour = 0
  /**
   * Creates a loading dialog only if none exists, then reads the source mode and two blocks of
   * hourly readings. It converts them to candles, configures the chart, and clears the dialog. Any
   * failed command stops the load with the chart untouched.
   */
  private suspend fun loadLightData() {
    if (dialog == null) {
      dialog = TipUtil.showLoading(this)
    }
    lightDataList.clear()
    //获取光照的数据来源
    var result = sendDeviceData(CmdGenerator.curtainReadLightSource(), cmdConnectType)
    if (!result.isSuccess()) return onLightDataError()
    // Both bytes are masked to unsigned before combining into curMode = byte1 * 2 + byte2; for
    // example, 1 and 0 give 2.
    val mode = result.reply[1].toInt().and(0xFF) shl 1
    val mode2 = (result.reply[2].toInt().and(0xFF))
    val curMode = mode + mode2
    var hour = 0
    var minV = 0
    //每次读数据只能读12个
    for (i in 0 until 2) {
      result = sendDeviceData(CmdGenerator.curtainLightData(timeRange, curMode, i), cmdConnectType)
      if (!result.isSuccess()) return onLightDataError()
      // Byte 2 is the block's start hour and bytes 3 to 14 are its 12 readings; hour + j can pass
      // 23, which the mod 24 below absorbs.
      hour = result.reply[2].toInt()

      for (j in 0 until 12) {
        // Byte.toInt is signed, so a 0xFF byte arrives as -1.
        minV = result.reply[3 + j].toInt()
        LightData().apply {
          this.hour = hour + j
          // 0xFF marks an hour without a reading; high nibble is max, low nibble is min
          if (minV == -1) {
            max = 0
            min = 0
          } else {
            // For example, 0x73 gives max 7 and min 3; both values are then capped at 10.
            max = minV.and(0x0F.inv()).and(0xFF) shr 4
            min = minV.and(0x0F)
          }
          max = if (max > 10) 10 else max
          min = if (min > 10) 10 else min
          this.mode = timeRange
          lightDataList.add(this)
        }
      }
    }
    if (lightDataList.isNotEmpty()) baseHour = lightDataList[0].hour
    val chartData = lightDataList.map {
      Log.e("TAG=========", "时间：" + ((it.hour - baseHour + 24) % 24).toString() + "    最大值:" + it.max + "   最小值:" + it.min)
      // An hour with no reading is drawn as a flat candle at 1, the axis minimum. Otherwise the
      // candle runs from min up to max + 1 and opens at the bottom, so it uses the increasing
      // colour; max 7 and min 3 span 3 to 8.
      if (it.max == it.min && it.max == 0) {
        CandleEntry(((it.hour - baseHour + 24) % 24).toFloat(), 1f, 1f, 1f, 1f)
      } else {
        CandleEntry(((it.hour - baseHour + 24) % 24).toFloat(), it.max.toFloat() + 1f, it.min.toFloat(), it.min.toFloat(), it.max.toFloat() + 1f)
      }

    }
    // x of the last candle, used by the x-axis formatter so that this candle is labelled with the
    // current hour.
    maxHour = if (chartData.isEmpty()) 0 else chartData.last().x.roundToInt()
    initCandleStickChart(binding.chartCandle, chartData.size)
    val set = CandleDataSet(chartData, "y")
    set.setDrawIcons(false)
    set.axisDependency = YAxis.AxisDependency.LEFT
    set.increasingColor = Color.parseColor("#3C75E9")
    set.setDrawValues(false)
    set.isHighlightEnabled = false
    set.increasingPaintStyle = Paint.Style.FILL_AND_STROKE
    binding.chartCandle.noDataText = getString(cn.valvodor.milebex.R.string.list_empty)
    // With no entries, the data is set to null so the chart shows noDataText.
    if (set.entryCount < 1) {
      binding.chartCandle.data = null
    } else {
      binding.chartCandle.data = CandleData(set)
    }
    // Shows an 8-hour window and scrolls to the newest end.
    binding.chartCandle.setVisibleXRange(8F, 8F)
    binding.chartCandle.moveViewToX(binding.chartCandle.xChartMax)
    binding.chartCandle.invalidate()
    dialog?.dismiss()
    // Cleared so the next load creates its own dialog.
    dialog = null
  }

  private var maxHour = 0
  /**
   * Installs the custom renderer and allows only horizontal dragging, with no zoom or fling. The y
   * axis spans 1 to 11 so that a capped max of 10 (drawn as 11) fits; x labels are mapped to clock
   * hours.
   */
  private fun initCandleStickChart(candleStickChart: CandleStickChart, entryCount: Int) {
    candleStickChart.setRenderer(
        CurtainCandleStickChartRender(
            candleStickChart, candleStickChart.animator, candleStickChart.viewPortHandler, 0.2f
        )
    )
    candleStickChart.setPinchZoom(false)
    candleStickChart.isDragXEnabled = true
    candleStickChart.isDragYEnabled = false
    candleStickChart.isDragEnabled = true
    candleStickChart.setScaleEnabled(false)
    candleStickChart.isScaleXEnabled = false
    candleStickChart.isScaleYEnabled = false
    candleStickChart.dragDecelerationFrictionCoef = 0f
    candleStickChart.setBackgroundColor(resources.getColor(cn.valvodor.milebex.R.color.background))
    candleStickChart.setDrawGridBackground(false)
    candleStickChart.description = null
    /**
     * X轴
     */
    val xAxis = candleStickChart.xAxis
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)
    // At most 8 x labels, or fewer when there are fewer entries.
    xAxis.setLabelCount(Math.min(8, entryCount), false)
    xAxis.setCenterAxisLabels(false)
    xAxis.textColor = resources.getColor(cn.valvodor.milebex.R.color.cc4)
    xAxis.axisLineColor = resources.getColor(cn.valvodor.milebex.R.color.stroke_dadddf)
    xAxis.labelRotationAngle = 45f
    xAxis.valueFormatter = object : ValueFormatter() {
      // Only whole x values get labels. The hour is the current hour 30 minutes ago, minus
      // maxHour, plus x, mod 24, with +48 keeping the sum positive. At 14:10 with maxHour 23, x =
      // 23 gives 13:00 and x = 0 gives 14:00.
      override fun getAxisLabel(value: Float, axis: AxisBase): String {
        if (abs(value - value.roundToInt()) > 0.001) return ""
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, -30)
        val curHour = calendar[Calendar.HOUR_OF_DAY]
        return if ((curHour - maxHour + value + 48) % 24 < 10) {
          "0" + (curHour - maxHour + value + 48).toInt() % 24 + ":00"
        } else {
          String.format(Locale.getDefault(), "%2.0f:00" , (curHour - maxHour + value + 48) % 24)
        }
      }
    }
    /**
     * Y轴左
     */
    val axisLeft = candleStickChart.axisLeft
    axisLeft.setDrawAxisLine(true)
    // Eleven fixed labels from 1 to 11; the label at 11 is blanked because only the max + 1 candle
    // tops reach it.
    axisLeft.setLabelCount(11, true)
    axisLeft.axisMaximum = 11f
    axisLeft.axisMinimum = 1f
    axisLeft.setDrawAxisLine(false)
    axisLeft.setDrawGridLines(true)
    axisLeft.textColor = resources.getColor(cn.valvodor.milebex.R.color.cc4)
    axisLeft.gridColor = resources.getColor(cn.valvodor.milebex.R.color.stroke_dadddf)

    axisLeft.valueFormatter = object : ValueFormatter() {
      override fun getAxisLabel(value: Float, axis: AxisBase): String {
        if (abs(value - value.roundToInt()) > 0.001) return ""
        if (abs(value - value.roundToInt()) > 0.001) return ""
        return if (value == 11f) "" else String.format(Locale.getDefault(), "%d", value.roundToInt())
      }
    }
    /**
     * Y轴右
     */
    val axisRight = candleStickChart.axisRight
    // The right axis is drawn with nothing visible.
    axisRight.setDrawLabels(false)
    axisRight.setDrawAxisLine(false)
    axisRight.setDrawGridLines(false)
    axisRight.setDrawZeroLine(false)
    candleStickChart.legend.isEnabled = false
  }

  /**
   * Used by loadLightData: the activity stays open, and the dialog is nulled so a later load shows
   * a new one.
   */
  private fun onLightDataError() {
    dialog?.dismiss()
    dialog = null
    TipUtil.showToast(this, cn.valvodor.milebex.R.string.failed_connect_try_later)
  }

  /**
   * Used when the initial load fails; the screen cannot work without the device data, so it
   * closes.
   */
  private fun onError() {
    dialog?.dismiss()
    TipUtil.showToast(this, cn.valvodor.milebex.R.string.failed_connect_try_later)
    finish()
  }
}
