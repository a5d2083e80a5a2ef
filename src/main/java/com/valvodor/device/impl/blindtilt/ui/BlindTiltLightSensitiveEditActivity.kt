/*
 * Edits one light-sensitive action of a tilt blind, picked from an action list passed in the
 * intent, and shows a light-level candle chart alongside a condition (higher or lower than a
 * level), a target position and a repeat period. setup loads the list, index and source name from
 * the intent into BlindTiltSensitiveEditViewModel, then builds the top bar, pickers and seekbar
 * from the view model's lightAction, which every control writes back into directly. The period is
 * edited in a separate screen whose result replaces lightAction. The confirm icon calls
 * saveAction, and once the view model's success state turns true the activity returns RESULT_OK
 * and closes.
 */
package com.valvodor.device.impl.blindtilt.ui

import android.app.Activity
import android.content.Intent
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
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityBlindTiltLightActionBinding
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.vm.BlindTiltSensitiveEditViewModel
import com.valvodor.device.impl.curtain.adapter.LightActionAdapter
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.BlindTilt.lightSensitiveEdit)
class BlindTiltLightSensitiveEditActivity :
    BlindTiltLightSensitiveActivity<ActivityBlindTiltLightActionBinding>() {
    /**
     * Holds the state shared by all controls; lightAction in it is changed in place by the pickers
     * and seekbar and is what the confirm icon saves.
     */
    private val viewModel: BlindTiltSensitiveEditViewModel by viewModels()

    /**
     * Request code for the period screen; onActivityResult reads results carrying only this code.
     */
    private val periodEditReqCode = 2

    /**
     * Number of light levels. The value picker shows one fewer entry (9), because "higher than"
     * offers levels 1 to 9 and "lower than" offers 2 to 10.
     */
    private val lightStrengthLevel = 10

    override fun setup() {
        super.setup()
        initData()
        // initData calls finish when there is no device, so stop here; every later step
        // dereferences device with !!.
        if (device == null) return
        initView()
        observerData()
    }

    override fun candleChart() = binding.chartCandle

    override fun timeRadioGroup() = binding.rgTimeRange

    /**
     * Reloads the chart data for the newly selected range, using the same device.
     */
    override fun timeRangeChange(timeRange: Int) {
        viewModel.loadLightData(device!!, timeRange)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == periodEditReqCode && resultCode == Activity.RESULT_OK) {
            // The period screen must return the edited action under this key; a missing extra
            // throws here.
            val info = data?.getParcelableExtra<BlindTiltLightActionInfo>("blindTiltLightAction")!!
            binding.sivPeriod.rightTextView.text = LightActionAdapter.generatePeriodTimeDescription(
                this,
                info.startTime,
                info.timeLength,
                info.repeatList
            )
            // Later picker and seekbar edits then write into this new object, and the next period
            // edit starts from it.
            viewModel.state.lightAction = info
        }
    }

    private fun initData() {
        if (device == null) {
            Logger.d("class BlindTiltLightSensitiveEditActivity device == null")
            finish()
            return
        }
        // The list extra is required and !! throws if the caller omits it; the index defaults to 0
        // and the source name to an empty text.
        val infoList =
            intent.getParcelableArrayListExtra<BlindTiltLightActionInfo>("blindTiltLightAction")!!
        val sourceName = intent.getStringExtra("blindTiltLightSource") ?: ""
        val index = intent.getIntExtra("blindTiltLightIndex", 0)
        viewModel.initState(infoList, index, sourceName)
        // timeRange comes from the base class; chart data is requested here, before the views are
        // built.
        viewModel.loadLightData(device!!, timeRange)
    }

    private fun initView() {
        val context = this
        val topbar = binding.topbar

        // Title in the center of the top bar
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = context.getString(R.string.text_curtain_light_sensitive)
        titleView.visibility = View.VISIBLE
        // A 1080 px wide screen, for example, caps the title at 648 px, and longer titles end in
        // an ellipsis.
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
        backButton.setOnClickListener { context.onBackPressed() }
        backButton.setPadding(
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden right text, later replaced by the confirm image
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
        // Failures while colouring the bar and status bar are only printed, so the screen still
        // opens.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                context,
                ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(context)

        // Tapping the confirm image saves the current action; the outcome arrives through the
        // success state observed in observerData.
        QMUITopBarWrapper(backButton, titleView, rightText, topbar).replaceRightText2Image(
            context,
            R.mipmap.menu_confirm_icon
        ) {
            viewModel.saveAction(device!!)
        }
        binding.sivDataSource.setRightText(viewModel.state.sourceName)
        initLoadingWindow()
        initCandleStickChart()
        initPicker()
        initActionData()

        binding.sivPeriod.rightTextView.gravity = Gravity.END
        // Opens the period editor with the current action and periodEditReqCode, so its result
        // comes back to onActivityResult.
        binding.sivPeriod.onClick {
            ARouterUtil.navigation(context, "/device/blindTiltLightPeriod", periodEditReqCode) {
                it.extras.putParcelable("blindTiltLightAction", viewModel.state.lightAction)
            }
        }
    }

    private fun initPicker() {
        val context = this

        binding.pickerIfCondition.let { picker ->
            val numberChangListener = NumberPicker.OnValueChangeListener { changedPicker, _, newVal ->
                val currentAction = context.viewModel.state.lightAction
                if (changedPicker == picker) {
                    // The condition changed, so relabel the value list before reading its label.
                    setValueRange()
                }
                val valueString =
                    binding.pickerIfValue.displayedValues[binding.pickerIfValue.value]
                binding.sivCondiction.rightTextView.text =
                    picker.displayedValues[picker.value] + " " + valueString

                if (changedPicker == picker) {
                    // Condition index 0 (higher than) maps to thresholdType 1, and index 1 (lower
                    // than) maps to 2.
                    currentAction.thresholdType = newVal + 1
                }
                // The level is the value index plus an offset: 1 for higher than, 2 for lower
                // than. Index 3 gives level 4 under higher than; switching to lower than keeps
                // index 3, so the level becomes 5, matching the relabelled entry.
                if (picker.value == 0) {
                    currentAction.threshold = binding.pickerIfValue.value + 1
                } else {
                    currentAction.threshold = binding.pickerIfValue.value + 2
                }
            }
            picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            picker.maxValue = 1
            picker.minValue = 0
            picker.displayedValues = arrayOf(
                getString(R.string.string_higher_than),
                getString(R.string.string_lower_than)
            )
            picker.setOnValueChangedListener(numberChangListener)
            binding.pickerIfValue.setOnValueChangedListener(numberChangListener)
            binding.pickerIfValue.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            setValueRange()
        }
    }

    private fun setValueRange() {
        // Nine labels: with condition 0 they read levels 1 to 9, otherwise levels 2 to 10.
        val displays = Array<String?>(lightStrengthLevel - 1) {
            String.format(
                Locale.getDefault(),
                "%s %d", getString(R.string.string_curtain_light_level),
                if (binding.pickerIfCondition.value == 0) {
                    it + 1
                } else {
                    it + 2
                }
            )
        }
        // The range 0..8 matches the nine labels, so each index lines up with its label.
        binding.pickerIfValue.maxValue = lightStrengthLevel - 2
        binding.pickerIfValue.minValue = 0
        binding.pickerIfValue.displayedValues = displays.requireNoNulls()
        binding.pickerIfValue.requestLayout()
    }

    private fun initActionData() {
        // The last byte of action is taken as the seekbar position.
        val modeDescription = viewModel.state.lightAction.action.last()
        val currentAction = viewModel.state.lightAction

        binding.percentageLy.seekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Any progress change, by the user or not (fromUser is ignored), rewrites action
                // as a four-byte array ending in the progress.
                viewModel.state.lightAction.action = byteArrayOf(1, 1, 1, progress.toByte())
                binding.percentageLy.actionContent.text =
                    WoBlindTiltDevice.getDescText(progress, device!!.uniqueId())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // Set after the listener is attached, so this fires it whenever the value differs from the
        // seekbar's current progress.
        binding.percentageLy.seekbar.progress = modeDescription.toInt()
        binding.percentageLy.actionContent.text =
            WoBlindTiltDevice.getDescText(modeDescription.toInt(), device!!.uniqueId())


        // thresholdType 1 reads as higher than; any other value reads as lower than.
        binding.sivCondiction.rightTextView.text = if (currentAction.thresholdType == 1) {
            getString(R.string.string_higher_than) + " " + String.format(
                Locale.getDefault(),
                "%s %d",
                getString(R.string.string_curtain_light_level),
                currentAction.threshold
            )
        } else {
            getString(R.string.string_lower_than) + " " + String.format(
                Locale.getDefault(),
                "%s %d",
                getString(R.string.string_curtain_light_level),
                currentAction.threshold
            )
        }

        // thresholdType must be 1 or 2; other values index outside the two condition labels and
        // throw.
        for ((index, value) in binding.pickerIfCondition.displayedValues.withIndex()) {
            if (value == binding.pickerIfCondition.displayedValues[currentAction.thresholdType - 1]) {
                binding.pickerIfCondition.value = index
                binding.pickerIfCondition.invalidate()
            }
        }
        // Relabel for the chosen condition before selecting the value, since the offset depends on
        // it.
        setValueRange()
        for ((index, value) in binding.pickerIfValue.displayedValues.withIndex()) {
            // Selects the index that reproduces threshold; threshold 5 under lower than gives
            // index 3. A threshold outside the listed levels leaves the picker where it was.
            if (index == currentAction.threshold - if (binding.pickerIfCondition.value == 0) 1 else 2) {
                binding.pickerIfValue.value = index
                binding.pickerIfValue.invalidate()
            }
        }
        // Runs after layout, when measured widths exist, and widens each picker by 25 px.
        binding.pickerIfCondition.post {
            binding.pickerIfCondition.run {
                val params = layoutParams
                params.width = binding.pickerIfCondition.measuredWidth + 25
                binding.pickerIfCondition.layoutParams = params
                val params2 = binding.pickerIfValue.layoutParams
                params2.width = binding.pickerIfValue.measuredWidth + 25
                binding.pickerIfValue.layoutParams = params2
            }
        }

        binding.sivPeriod.rightTextView.text = LightActionAdapter.generatePeriodTimeDescription(
            this,
            currentAction.startTime,
            currentAction.timeLength,
            currentAction.repeatList
        )
    }

    private fun observerData() {
        // While loading is true, a loading window sits under the top bar.
        viewModel.observeState(this, BlindTiltSensitiveEditViewModel.State::loading) {
            if (it) {
                showLoadingUnderTopView(getString(R.string.connecting_device))
            } else {
                dismissLoadingWindow()
            }
        }
        viewModel.observeState(this, BlindTiltSensitiveEditViewModel.State::lightDataList) {
            // Each new list of light readings redraws the candle chart through the base class.
            updateChartData(it)
        }

        viewModel.observeState(this, BlindTiltSensitiveEditViewModel.State::success) {
            if (it) {
                // RESULT_OK tells the caller the action was saved; no data intent is attached.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
