/*
 * Lets the user create or edit one light-sensitive curtain action and shows recent light readings
 * from the device as a candle chart. `setup` picks the action from the list passed in the intent,
 * or makes a new one when the index is past the end. It then builds the top bar, wires the
 * pickers, sliders and rows, and fills them from the action in `initActionData`. That call starts
 * `loadLightData`, which reads the light source and two 12-hour blocks of readings and draws them.
 * The confirm image runs `saveAction`, which writes the edited action into the list and sends two
 * commands for every action in it. It returns RESULT_OK only when every send succeeds.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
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
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCurtainLightActionEditBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.adapter.LightActionAdapter
import com.valvodor.device.impl.curtain.chart.CurtainCandleStickChartRender
import com.valvodor.device.impl.curtain.dto.LightAction
import com.valvodor.device.impl.curtain.dto.LightData
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainLightActionEdit)
class CurtainLightActionEditActivity : DeviceOperateActivity<ActivityCurtainLightActionEditBinding>() {
    /**
     * The action being edited. Picker and mode changes write into it directly, and the period
     * screen's result replaces it. It is non-null after setup, which every later `!!` relies on.
     */
    private var action: LightAction? = null
    /**
     * Position in actionList where the action is replaced or inserted. It comes from the intent
     * and defaults to 0.
     */
    private var actionIndex = 0
    /**
     * True when the list is empty or the index is past its end. saveAction then inserts instead of
     * replacing and clears the flag, so a second save replaces the entry just inserted.
     */
    private var createAction = false
    /**
     * Rebuilt on each load: 2 requests of 12 hourly readings each, giving 24 entries.
     */
    private val lightDataList = mutableListOf<LightData>()
    /**
     * Hour of the first reading. Chart x positions are hours counted from it modulo 24.
     */
    private var baseHour = 0
    /**
     * X position of the last candle. The x-axis formatter uses it so that this point is labelled
     * with the current hour.
     */
    private var maxHour = 0
    // 数据源的名字 从上个界面取得
    private var dataSourceName: String? = null
    /**
     * Set from the radio group, passed to `curtainLightData` and stored in each `LightData.mode`.
     */
    private var timeRange = 1 // 1 days, 2 3days, 3 7days
    /**
     * pickerIfValue shows LIGHT_STRENGTH_LEVELS - 1 = 9 entries, indexes 0..8.
     */
    private val LIGHT_STRENGTH_LEVELS = 10
    /**
     * The whole list is resent to the device on save, not only the edited action.
     */
    private var actionList = ArrayList<LightAction>()
    /**
     * Request code that onActivityResult matches to accept the period screen's result.
     */
    private val periodEditReqCode = 1


    override fun binding(): ActivityCurtainLightActionEditBinding {
        return ActivityCurtainLightActionEditBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: action must be chosen before initView and initActionData read it, and
     * cmdConnectType must be set before loadLightData sends anything. The caller must pass the
     * "curtainAction" list, or the `!!` throws.
     */
    override fun setup() {
        super.setup()
        actionList = intent.getParcelableArrayListExtra<LightAction>("curtainAction")!!
        dataSourceName = intent.getStringExtra("curtainDataSource")
        actionIndex = intent.getIntExtra("curtainActionIndex", 0)
        // Example: with 3 actions, index 1 edits the second one, while index 3 creates a new
        // action with index 3 to be appended at save.
        if (actionList.isNotEmpty() && actionIndex < actionList.size) {
            action = actionList[actionIndex]
        } else {
            createAction = true
            action = LightAction().apply { index = actionIndex }
        }
        showTitle()
        // loadLightData and saveAction both send with this connect type.
        cmdConnectType = device!!.getCmdType()
        binding.chartCandle.setNoDataText(getString(R.string.list_empty))
        initView()
        initActionData()
    }

    /**
     * Builds the top bar by hand: a bold centred title, a black back button, and a hidden right
     * text view. QMUITopBarWrapper receives that text view together with a confirm image and
     * saveAction as the callback.
     */
    private fun showTitle() {
        val context = this@CurtainLightActionEditActivity
        val topbar = binding.topbar
        val titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = context.getString(R.string.text_curtain_light_sensitive)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, on one ellipsized line. Example: on a
            // 1080 px wide screen the title stops at 648 px.
            maxWidth = (context.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        // set back to black
        val backButton = QMUIAlphaImageButton(context).apply {
            layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                context.onBackPressed()
            }
            setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // 添加右侧的文字按钮
        val rightText = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, layoutParams)
        // Any exception while colouring the bar or status bar is only printed, so the rest of the
        // bar is still built.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            QMUIStatusBarHelper.translucent(context, ContextCompat.getColor(context, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
            .replaceRightText2Image(context, R.mipmap.menu_confirm_icon) { saveAction() }
    }

    /**
     * Runs in a lifecycle coroutine because sendDeviceData suspends. Group devices read the left
     * bar of the mirrored pair and others read the single bar; the progress is turned into the
     * action's command array.
     */
    private fun saveAction() {
        lifecycleScope.launchWhenCreated {
            dialog = TipUtil.showLoading(this@CurtainLightActionEditActivity)
            action!!.action = LightAction.toCommandArray(
                (if ((device as PhysicalDevice).getMeta("isGroup", false)!!) binding.seekBar2.leftSeekbar else binding.seekBar1.singleSeekbar).progress
            )
            // Condition index 0 (higher than) becomes type 1 and index 1 (lower than) becomes type
            // 2.
            action!!.thresholdType = binding.pickerIfCondition.value + 1
            // Recomputes the level from the picker, so any threshold set earlier by the listener
            // is overwritten. Higher maps indexes 0..8 to levels 1..9 and lower maps them to
            // 2..10. Example: lower with index 3 saves level 5.
            if (action!!.thresholdType == 1) {
                action!!.threshold = binding.pickerIfValue.value + 1
            } else {
                action!!.threshold = binding.pickerIfValue.value + 2
            }
            // A new action is inserted at actionIndex and shifts later ones down; an existing one
            // is replaced in place.
            if (createAction) {
                actionList.add(actionIndex, action!!)
                createAction = false
            } else {
                actionList[actionIndex] = action!!
            }
            // Inside this lambda `action` is each list element, not the field. Each element gets
            // two commands, with the flag true and then false. At the first failed send the
            // loading dialog closes, a toast shows and the coroutine returns without setting a
            // result, although earlier commands have already been sent.
            actionList.forEachIndexed { index, action ->
                val cmd1 = CmdGenerator.setLightSensitiveCommand(index, action, true)
                val result1 = sendDeviceData(cmd1, cmdConnectType)
                if (!result1.isSuccess()) {
                    dialog?.dismiss()
                    TipUtil.showToast(this@CurtainLightActionEditActivity, R.string.failed_connect_try_later)
                    return@launchWhenCreated
                }
                val cmd2 = CmdGenerator.setLightSensitiveCommand(index, action, false)
                val result2 = sendDeviceData(cmd2, cmdConnectType)
                if (!result2.isSuccess()) {
                    dialog?.dismiss()
                    TipUtil.showToast(this@CurtainLightActionEditActivity, R.string.failed_connect_try_later)
                    return@launchWhenCreated
                }
            }
            // Reached only when every command for every action succeeded.
            dialog?.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Wires every control; the list does not reach the views until initActionData runs.
     */
    private fun initView() {
        // One listener serves both pickers and tells them apart by comparing the picker instance.
        val valueListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            if (picker == binding.pickerIfCondition) {
                setValueRange()
            }
            val value = binding.pickerIfValue.displayedValues[binding.pickerIfValue.value]
            binding.sivCondiction.setEndText(binding.pickerIfCondition.displayedValues[binding.pickerIfCondition.value] + " " + value)
            // A condition change updates only thresholdType here; threshold keeps its old value
            // until the value picker moves or saveAction recomputes it.
            if (picker == binding.pickerIfCondition) {
                action!!.thresholdType = newVal + 1
            } else {
                //增加了pickerIfValue 只有当thaction.thresholdType == 1 的时候 0 -> 1 已经是高于区间的最小值
                //增加了pickerIfValue 只有当thaction.thresholdType == 2 的时候 0 -> 2 已经是低于区间的最小值
                if (binding.pickerIfCondition.value == 0) {
                    action!!.threshold = newVal + 1
                } else {
                    action!!.threshold = newVal + 2
                }
            }
        }
        binding.pickerIfCondition.apply {
            // 防止编辑
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // Two entries: index 0 is higher than, index 1 is lower than.
            maxValue = 1
            minValue = 0
            displayedValues = arrayOf(
                getString(R.string.string_higher_than),
                getString(R.string.string_lower_than)
            )
            this.setOnValueChangedListener(valueListener)
        }
        binding.pickerIfValue.apply {
            this.setOnValueChangedListener(valueListener)
            // 防止编辑
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        // Fills the value picker for the initial condition; initActionData rebuilds it once the
        // real condition is set.
        setValueRange()


        // Each change starts a new coroutine that reloads and redraws the chart for the chosen
        // range.
        binding.rgTimeRange.setOnCheckedChangeListener { group, checkedId ->
            timeRange = 1
            when (checkedId) {
                R.id.rbOneDays -> timeRange = 1
                R.id.rbThreeDays -> timeRange = 2
                R.id.rbSevenDays -> timeRange = 3
            }
            lifecycleScope.launchWhenCreated {
                loadLightData()
            }
        }
        // INVISIBLE rather than GONE keeps both slider layouts' space reserved.
        if ((device as PhysicalDevice).getMeta("isGroup", false)!!) {
            binding.seekBar1.root.visibility = View.INVISIBLE
            binding.seekBar2.root.visibility = View.VISIBLE
        } else {
            binding.seekBar1.root.visibility = View.VISIBLE
            binding.seekBar2.root.visibility = View.INVISIBLE
        }
        binding.seekBar1.singleSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.sivSlideValue.setTitle(
                    String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent), progress)
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        // Keeps the two group sliders equal by setting the other bar from whichever moved. The
        // echo stops because setting a seek bar to the value it already holds does not notify
        // again.
        var seekerChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.sivSlideValue.setTitle(String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent), progress))
                if (seekBar == binding.seekBar2.leftSeekbar) {
                    binding.seekBar2.rightSeekbar.progress = progress
                } else {
                    binding.seekBar2.leftSeekbar.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        }

        binding.seekBar2.leftSeekbar.setOnSeekBarChangeListener(seekerChangeListener)
        binding.seekBar2.rightSeekbar.setOnSeekBarChangeListener(seekerChangeListener)

        // Posted so it runs after layout, when measuredWidth is known; each picker is widened by
        // 25 px.
        binding.pickerIfCondition.post {
            val layoutParams = binding.pickerIfCondition.layoutParams
            layoutParams.width = binding.pickerIfCondition.measuredWidth + 25
            binding.pickerIfCondition.layoutParams = layoutParams

            val layoutParams1 = binding.pickerIfValue.layoutParams
            layoutParams1.width = binding.pickerIfValue.measuredWidth + 25
            binding.pickerIfValue.layoutParams = layoutParams1
        }

        // Index 0 is performance and 1 is silent. Choosing silent first asks for confirmation: the
        // first callback applies the mode and the second reopens the list through performClick.
        binding.sivMotionMode.setOnClickListener {
            TipUtil.showBottomList(this@CurtainLightActionEditActivity, getString(R.string.string_curtain_motion_mode),
                    listOf(R.mipmap.curtain_control_performance1, R.mipmap.curtain_control_mute),
                    listOf(getString(R.string.string_performance_mode),
                            getString(R.string.string_silent_mode)), action!!.actionMode, false, {
                if (it == 1) {
                    TipUtil.showConfirmDialog(this@CurtainLightActionEditActivity, getString(R.string.slient_mode_alert_content),
                        R.string.dialog_yes, 0, {
                            changeMotionMode(it)
                        }, {
                            binding.sivMotionMode.performClick()
                        })
                } else {
                    changeMotionMode(it)
                }
            })
        }

        binding.sivSlideValue.getTitleView().typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.sivMotionMode.getTitleView().typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.sivPeriod.getTitleView().typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        // Hands the current action to the period screen; the edited copy comes back through
        // onActivityResult with periodEditReqCode.
        binding.sivPeriod.setOnClickListener {
            ARouterUtil.navigation(this@CurtainLightActionEditActivity, "/device/deviceCurtainLightPeriod", periodEditReqCode) {
                it.extras.putParcelable("curtainAction", action!!)
            }
        }
    }

    /**
     * Builds 9 labels whose level number depends on the condition: higher gives levels 1..9 and
     * lower gives 2..10, both on indexes 0..8. The index range stays the same, so swapping
     * displayedValues never mismatches maxValue.
     */
    private fun setValueRange() {
        val range = Array<String>(LIGHT_STRENGTH_LEVELS - 1) { i ->
            String.format(
                Locale.getDefault(), "%s %d", getString(R.string.string_curtain_light_level),
                if (binding.pickerIfCondition.value == 0) i + 1 else (i + 2)
            )
        }
        binding.pickerIfValue.run {
            maxValue = LIGHT_STRENGTH_LEVELS - 2
            minValue = 0
            displayedValues = range
            requestLayout()
        }
    }

    /**
     * Mode 0 shows performance text and icon; any other value shows silent.
     */
    internal fun changeMotionMode(it: Int) {
        action!!.actionMode = it
        binding.sivMotionMode.setEndText(
                if (action!!.actionMode == 0) getString(R.string.string_performance_mode)
                else getString(R.string.string_silent_mode))
        binding.sivMotionMode.setRightIcon(AppCompatResources.getDrawable(
                this@CurtainLightActionEditActivity, if (action!!.actionMode == 0) R.mipmap.curtain_control_performance1 else R.mipmap.curtain_control_mute
        ))
    }

    /**
     * Replaces the action with the returned copy. saveAction later rereads the slider and pickers,
     * so only fields it does not recompute, such as motion mode and period, come from this copy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == periodEditReqCode && resultCode == Activity.RESULT_OK && data != null) {
            action = data.getParcelableExtra("curtainAction")
            binding.sivPeriod.setEndText(LightActionAdapter.generatePeriodTimeDescription(this@CurtainLightActionEditActivity, action!!.startTime, action!!.timeLength, action!!.repeatList.toBooleanArray()))
        }
    }

    /**
     * A new action starts at 0%; an existing one decodes its percentage from its command bytes.
     */
    private fun initActionData() {
        val percent: Byte = if (createAction) 0 else LightActionAdapter.getMotionPercent(action!!.action)
        binding.sivSlideValue.setTitle(
            String.format(
                Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent),
                percent
            )
        )
        // Group devices get the same value on both bars of the pair.
        if ((device as PhysicalDevice).getMeta("isGroup", false)!!) {
            binding.seekBar2.leftSeekbar.progress = percent.toInt()
            binding.seekBar2.rightSeekbar.progress = percent.toInt()
            binding.seekBar1.root.visibility = View.INVISIBLE
            binding.seekBar2.root.visibility = View.VISIBLE
        } else {
            binding.seekBar1.singleSeekbar.progress = percent.toInt()
        }
        // The summary shows the stored threshold directly, not a picker index.
        val level =
            String.format(
                Locale.getDefault(), "%s %d",
                getString(R.string.string_curtain_light_level), action!!.threshold
            )
        binding.sivCondiction.setEndText(if (action!!.thresholdType == 1) (getString(R.string.string_higher_than) + " " + level) else (getString(R.string.string_lower_than) + " " + level))
        // Selects condition index thresholdType - 1. Example: type 2 selects index 1 (lower than).
        // This must happen before setValueRange, whose labels depend on the condition picker.
        binding.pickerIfCondition.displayedValues.forEachIndexed { index, value ->
            if (value == binding.pickerIfCondition.displayedValues[action!!.thresholdType - 1]) {
                binding.pickerIfCondition.value = index
                binding.pickerIfCondition.invalidate()
            }
        }
        setValueRange()
        // Index is threshold minus 1 for higher or minus 2 for lower. Example: higher with level 4
        // gives index 3, and lower with level 4 gives index 2. If no index matches, the picker
        // keeps its previous value.
        binding.pickerIfValue.displayedValues.forEachIndexed { index, value ->
            if (index == action!!.threshold - (if (binding.pickerIfCondition.value == 0) 1 else 2)) {
                binding.pickerIfValue.value = index
                binding.pickerIfValue.invalidate()
            }
        }
        binding.sivMotionMode.setEndText(if (action!!.actionMode == 0) getString(R.string.string_performance_mode)
        else getString(R.string.string_silent_mode))
        binding.sivMotionMode.setRightIcon(AppCompatResources.getDrawable(
                this@CurtainLightActionEditActivity, if (action!!.actionMode == 0) R.mipmap.curtain_control_performance1 else R.mipmap.curtain_control_mute
        ))
        binding.sivPeriod.setEndText(LightActionAdapter.generatePeriodTimeDescription(this@CurtainLightActionEditActivity, action!!.startTime, action!!.timeLength, action!!.repeatList.toBooleanArray()))
        // Chart data comes from the device, so it loads in a coroutine after the views are filled.
        lifecycleScope.launchWhenCreated {
            loadLightData()
        }
    }

    /**
     * Reads the light source setting, then two blocks of hourly readings for timeRange, and
     * redraws the chart. On any failed send it closes the dialog, shows a toast and returns
     * without touching the chart.
     */
    private suspend fun loadLightData() {
        binding.sivDataSource.setEndText(dataSourceName ?: "")
        // Reuses an open loading dialog instead of stacking a second one.
        if (dialog == null) {
            dialog = TipUtil.showLoading(this@CurtainLightActionEditActivity)
        }
        lightDataList.clear()
        val cmdLightSource = CmdGenerator.curtainReadLightSource()
        val resultSource = sendDeviceData(cmdLightSource, cmdConnectType)
        if (!resultSource.isSuccess()) {
            dialog?.dismiss()
            dialog = null
            TipUtil.showToast(this@CurtainLightActionEditActivity, R.string.failed_connect_try_later)
            return
        }
        // Kotlin infix calls associate left to right, so this is ((byte 1 and 0xFF) shl 1) + (byte
        // 2 and 0xFF). Example: bytes 1 and 2 give 2 + 2 = 4.
        val source: Int = (resultSource.reply[1].toInt() and 0xFF shl 1) + (resultSource.reply[2].toInt() and 0xFF)

        // Block i = 0 and i = 1 each carry a start hour at reply[2] and 12 reading bytes at
        // reply[3..14].
        for (i in 0..1) {
            val cmdLightData = CmdGenerator.curtainLightData(timeRange, source, i)
            val resultLightData = sendDeviceData(cmdLightData, cmdConnectType)
            if (!resultLightData.isSuccess()) {
                dialog?.dismiss()
                dialog = null
                TipUtil.showToast(this@CurtainLightActionEditActivity, R.string.failed_connect_try_later)
                return
            }
            val hour: Byte = resultLightData.reply[2]
            var offset = 0
            // j only counts 12 passes; offset is the real index, running 0..11.
            for (j in 12..23) {
                val percent = resultLightData.reply[3 + offset]

                val lightData = LightData().apply {
                    // 小时
                    this.hour = hour + offset
                    // A byte of 0xFF means no reading and is stored as 0/0. Otherwise the high
                    // nibble is max and the low nibble is min. Example: 0x73 gives max 7 and min
                    // 3.
                    if (percent == (-1).toByte()) {
                        max = 0
                        min = 0
                    } else {
                        // 取一个字节的高4位
                        max = (percent.toInt() and 0xf0) shr 4
                        // 取一个字节的低4位
                        min = percent.toInt() and 0xf
                    }
                    // A nibble can reach 15, so both values are clamped to 10, the top light
                    // level.
                    max = if (max > 10) 10 else max
                    min = if (min > 10) 10 else min
                    mode = timeRange
                }
                lightDataList.add(lightData)
                ++offset
            }
        }

        // 开始时间
        if (lightDataList.isNotEmpty()) {
            // The first reading's hour becomes x = 0 for the chart.
            baseHour = lightDataList[0].hour
        }

        // Adding 24 before % 24 keeps x in 0..23 when an hour is below baseHour. Example: base 12
        // and hour 3 give x 15. Empty readings become a flat candle at 1. Others span open = min
        // to close = max + 1, so max 7 and min 3 draw from 3 to 8.
        val values = lightDataList.map { data ->
            if (data.max == data.min && data.max == 0)
                CandleEntry(((data.hour - baseHour + 24) % 24).toFloat(), 1f, 1f, 1f, 1f)
            else CandleEntry(((data.hour - baseHour + 24) % 24).toFloat(), data.max + 1f, data.min.toFloat(), data.min.toFloat(), data.max + 1f)
        }

        val dataList = values.toList()
        // 最后一个点的位置
        maxHour = if (dataList.isEmpty()) 0 else dataList[dataList.lastIndex].x.roundToInt()
        val mCandleStickChart = binding.chartCandle
        initCandleStickChart(mCandleStickChart, dataList.size)
        // Every real candle closes above its open, so only the increasing colour and fill style
        // are configured.
        val set1 = CandleDataSet(dataList, "y").apply {
            setDrawIcons(false)
            axisDependency = YAxis.AxisDependency.LEFT
            increasingColor = Color.parseColor("#3C75E9")
            setDrawValues(false)
            isHighlightEnabled = false
            increasingPaintStyle = Paint.Style.FILL_AND_STROKE
        }

        binding.chartCandle.setNoDataText(getString(R.string.list_empty))

        // With no entries the data is set to null so the chart shows its no-data text.
        if (set1.entryCount < 1) {
            binding.chartCandle.data = null
        } else {
            binding.chartCandle.data = CandleData(set1)
        }
        // Shows 8 hours at a time and scrolls to the end so the latest readings are visible.
        binding.chartCandle.setVisibleXRange(8f, 8f)
        binding.chartCandle.moveViewToX(binding.chartCandle.xChartMax)
        binding.chartCandle.invalidate()

        // Clearing the dialog lets the next load open a new one.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Installs the custom candle renderer and limits interaction to dragging along x: no scaling,
     * and zero friction so a drag does not coast.
     */
    private fun initCandleStickChart(candleStickChart: CandleStickChart, entryCount: Int) {
        val renderer = CurtainCandleStickChartRender(candleStickChart, candleStickChart.animator, candleStickChart.viewPortHandler,0.2f)
        candleStickChart.renderer = renderer;
        // --- Chart global settings ---
        // scaling can now only be done on x-and y-axis separately
        candleStickChart.setPinchZoom(false)
        candleStickChart.isDragXEnabled = true
        candleStickChart.isDragYEnabled = false
        candleStickChart.isDragEnabled = true
        candleStickChart.isScaleEnabled = false
        candleStickChart.isScaleXEnabled = false
        candleStickChart.isScaleYEnabled = false
        candleStickChart.dragDecelerationFrictionCoef = 0.0f

        candleStickChart.setBackgroundColor(resources.getColor(R.color.background))

        // disable the drawing of gridlines
        candleStickChart.setDrawGridBackground(false)
        candleStickChart.description = null

        // --- X-Axis ---
        val xAxis = candleStickChart.xAxis
        // X轴设置显示位置在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        // At most 8 labels, fewer when there are fewer entries.
        xAxis.setLabelCount(min(8, entryCount), false)
        xAxis.setCenterAxisLabels(false)
        xAxis.textColor = resources.getColor(R.color.cc4)
        xAxis.axisLineColor = resources.getColor(R.color.stroke_dadddf)
        xAxis.labelRotationAngle = 45f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // Only whole-hour x values get a label.
                if (abs(value - value.roundToInt()) > 0.001) return ""
                var label = ""
                // 当前小时 (提前30分钟)
                val now = Calendar.getInstance().apply {
                    add(Calendar.MINUTE, -30)
                }.let {
                    it.get(Calendar.HOUR_OF_DAY)
                }
                // Shifts x so that maxHour lands on the current hour; adding 48 keeps the sum
                // positive before % 24. Example: now 14 and maxHour 23 label x 23 as 14:00 and x
                // 20 as 11:00. Hours below 10 get a leading zero.
                label = if ((now - maxHour + value + 48f) % 24f < 10f) "0${(now - maxHour + value + 48f).toInt() % 24}:00" else String.format(Locale.getDefault(), "%2.0f:00", (now - maxHour + value + 48f) % 24f)
                return label
            }
        }
        // --- X-Axis ---


        // --- Y-Axis1 ---
        val axisLeft = candleStickChart.axisLeft
        axisLeft.setDrawAxisLine(true)
        // Forces 11 labels from 1 to 11 so each light level gets a grid line. The label at 11 is
        // hidden because candle tops use max + 1.
        axisLeft.setLabelCount(11, true)
        axisLeft.axisMaximum = 11f
        axisLeft.axisMinimum = 1f
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(true)
        axisLeft.textColor = resources.getColor(R.color.cc4)
        axisLeft.gridColor = resources.getColor(R.color.stroke_dadddf)
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                if (abs(value - value.roundToInt()) > 0.001) return ""
                if (abs(value - value.roundToInt()) > 0.001) return ""
                if (value == 11f) return ""
                return String.format(Locale.getDefault(), "%d", value.roundToInt())
            }
        }
        // --- Y-Axis1 ---

        // --- Y-Axis2 ---
        val axisRight = candleStickChart.axisRight
        // The right axis is hidden entirely; all data depends on the left axis.
        axisRight.setDrawLabels(false)
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawZeroLine(false)
        // -- Y-Axis2 ---

        candleStickChart.legend.isEnabled = false // hide legend
    }

}
