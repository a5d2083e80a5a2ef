/*
 * Shows a light-sensitivity screen for a blind tilt device: a candle chart of light readings over
 * a chosen time range, plus a list of light-triggered actions that can be added, edited, enabled
 * or deleted. Setup loads data through the view model, builds the top bar and list, then observes
 * view-model state. Each change of time range, confirmed edit or event command 0 calls loadData
 * again, and the resulting state updates drive the chart, list and add button. Whether the solar
 * plugin run value is true decides if the list and add button are usable. Editing happens on a
 * separate routed page whose OK result triggers a reload.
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
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.CandleStickChart
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setStateAlpha
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityCurtainSensitiveBinding
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.vm.BlindTiltSensitiveViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.BlindTilt.lightSensitive)
class BlindTiltLightSensitiveListActivity :
    BlindTiltLightSensitiveActivity<ActivityCurtainSensitiveBinding>() {

    /**
     * Shared source of lightDataList, lightActionList, loading and error state; every load, update
     * and delete in this screen goes through it with the current device.
     */
    private val viewModel by viewModels<BlindTiltSensitiveViewModel>()

    /**
     * Holds the action list and its select mode; selectMode decides whether the add button adds or
     * deletes.
     */
    private val actionAdapter = BlindTiltActionAdapter()

    /**
     * Request code passed to the edit page and checked again in onActivityResult, so only results
     * from that page cause a reload.
     */
    private val editReqCode = 1

    /**
     * initData runs before initView so the adapter's deviceMac is set before the adapter is
     * attached to the list.
     */
    override fun setup() {
        super.setup()
        initData()
        initView()
        observerData()
    }

    override fun candleChart(): CandleStickChart {
        return getBinding().chartCandle
    }

    override fun timeRadioGroup(): RadioGroup {
        return getBinding().rgTimeRange
    }

    /**
     * Called with a new time range; reloads chart and action data for that range.
     */
    override fun timeRangeChange(timeRange: Int) {
        viewModel.loadData(device!!, timeRange)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit returns a result other than RESULT_OK and leaves the current data in
        // place.
        if (requestCode == editReqCode && resultCode == Activity.RESULT_OK) {
            viewModel.loadData(device!!, timeRange)
        }
    }

    /**
     * Without a device the screen finishes, because every later load and action call dereferences
     * device with !!.
     */
    private fun initData() {
        if (device == null) {
            Logger.d("class BlindTiltLightSensitiveListActivity device == null")
            finish()
            return
        }
        viewModel.loadData(device!!, timeRange)
        // The adapter keys its items by the device's unique id.
        actionAdapter.deviceMac = device!!.uniqueId()
    }

    private fun initView() {
        val activity: Activity = this
        val context = this
        val topbar = getBinding().topbar

        // 标题栏：居中标题、左侧返回按钮、右侧文字按钮
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.text_curtain_light_sensitive)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so a 1080 px screen gives 648 px, and longer
        // titles are cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(
            dp2px(activity, 8),
            dp2px(activity, 8),
            dp2px(activity, 8),
            dp2px(activity, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        // The right text view starts hidden and empty; the wrapper below replaces it with a delete
        // icon.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(
            QMUIDisplayHelper.dp2px(activity, 8),
            0,
            QMUIDisplayHelper.dp2px(activity, 8),
            0
        )
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Failures while tinting the bar or the translucent status bar are only printed, so the
        // screen still opens.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        // Tapping the delete icon switches the adapter between select mode and normal mode; with
        // an empty list the tap does nothing.
        val wrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        wrapper.replaceRightText2Image(this@BlindTiltLightSensitiveListActivity, R.mipmap.icon_4848_delete) {
            if (actionAdapter.data.isEmpty()) {
                return@replaceRightText2Image
            }
            actionAdapter.selectMode = !actionAdapter.selectMode

            if (actionAdapter.selectMode) {
                //切换到选择模式
                getBinding().btnAdd.setImageResource(R.mipmap.ic_delete_white)
                // In select mode the button becomes delete and is enabled only when the list has
                // items.
                getBinding().btnAdd.setEnabled(actionAdapter.data.isNotEmpty())
                getBinding().btnAdd.setStateAlpha(true)
                getBinding().rcvList.setStateAlpha(true)     // 删除模式内容可点击。
            } else {
                getBinding().btnAdd.setImageResource(R.drawable.ic_add_24dp)
                // Back in normal mode, adding is allowed only below two actions: one action keeps
                // the button enabled, two disable it.
                getBinding().btnAdd.setEnabled(actionAdapter.data.size < 2)

                // Dimming is reapplied only without the solar plugin; with the plugin the earlier
                // true state is kept.
                if (!device!!.getRunBoolValue(
                        RunDataType.WO_BLIND_TILT_SOLAR_PLUGIN
                    )
                ){
                    getBinding().btnAdd.setStateAlpha(false)
                    getBinding().rcvList.setStateAlpha(false)
                }
            }
        }

        initCandleStickChart()
        initLoadingWindow()

        // One button serves two roles: in select mode it deletes the selected items, otherwise it
        // opens the edit page for a new action.
        getBinding().btnAdd.setOnClickListener {
            if (actionAdapter.selectMode) {
                viewModel.deleteAction(
                    device!!,
                    actionAdapter.selectedItems
                )
            } else {
                if (device!!.getRunBoolValue(
                        RunDataType.WO_BLIND_TILT_SOLAR_PLUGIN
                    )
                ){
                    val list = viewModel.state.lightActionList
                    // Passing list.size as the position points past the last entry, so with one
                    // existing action index 1 marks a new action.
                    toEditPage(viewModel.getDataSourceName(device!!), list, list.size)
                }else{
                    TipUtil.showToast(
                        this@BlindTiltLightSensitiveListActivity,
                        R.string.blind_tilt_need_solar_panel
                    )
                }
            }
        }

        actionAdapter.setEmptyView(R.layout.view_list_empty)
        // Toggling an item's switch changes that item in place, then sends the adapter's whole
        // list to updateActionList.
        actionAdapter.actionEnableChangedListener = { lightAction, state ->
            lightAction.enable = state
            viewModel.updateActionList(device!!, actionAdapter.data)
        }
        // Item taps require the solar plugin, and open the edit page at that item's index only
        // when not in select mode.
        actionAdapter.setOnItemClickListener { adapter, view, position ->
            if (!device!!.getRunBoolValue(RunDataType.WO_BLIND_TILT_SOLAR_PLUGIN)){
                TipUtil.showToast(
                    this@BlindTiltLightSensitiveListActivity,
                    R.string.blind_tilt_need_solar_panel
                )
                return@setOnItemClickListener
            }
            if (!actionAdapter.selectMode) {
                val list = viewModel.state.lightActionList
                toEditPage(viewModel.getDataSourceName(device!!), list, position)
            }
        }
        getBinding().rcvList.layoutManager = LinearLayoutManager(context)
        getBinding().rcvList.adapter = actionAdapter
    }

    /**
     * Connects view-model events and state fields to the UI; each observeState block runs again
     * whenever its field changes.
     */
    private fun observerData() {
        val activity = this
        viewModel.apply {
            // Events are acted on only when their data equals true; command 0 reloads the data,
            // command 1 leaves select mode and restores the add icon.
            observeEvent(
                activity
            ) { command, data ->
                if (data == true) {
                    when (command) {
                        0 -> viewModel.loadData(device!!, timeRange)
                        1 -> {
                            actionAdapter.selectMode = false
                            getBinding().btnAdd.setImageResource(R.drawable.ic_add_24dp)
                        }
                    }
                }
            }
            // Each new light data list redraws the chart, then the solar plugin run value decides
            // what is shown and whether actions are usable.
            observeState(activity, BlindTiltSensitiveViewModel.State::lightDataList) {
                updateChartData(it)
                getBinding().sivDataSource.rightTextView.visibility = View.VISIBLE
                if (device!!.getRunBoolValue(RunDataType.WO_BLIND_TILT_SOLAR_PLUGIN)) {
                    getBinding().rlNoSolarPanel.visibility = View.GONE

                    getBinding().sivDataSource.visibility = View.VISIBLE
                    getBinding().sivDataSource.setRightText(
                        viewModel.getDataSourceName(
                            device!!
                        )
                    )

                    getBinding().btnAdd.setStateAlpha(true)
                    getBinding().rcvList.setStateAlpha(true)
                    actionAdapter.setEnable(true)

                    getBinding().vgChart.visibility = View.VISIBLE
                    getBinding().vgNoSolar.visibility = View.GONE
                } else {
                    getBinding().btnAdd.setStateAlpha(false)
                    getBinding().rcvList.setStateAlpha(false)
                    actionAdapter.setEnable(false)
                    getBinding().rlNoSolarPanel.visibility = View.VISIBLE
                    getBinding().sivDataSource.visibility = View.GONE
                    // Without a solar panel the chart stays visible only if readings exist; an
                    // empty list shows the no-solar view in its place.
                    if (it.isEmpty()) {
                        getBinding().vgChart.visibility = View.GONE
                        getBinding().vgNoSolar.visibility = View.VISIBLE
                    } else {
                        getBinding().vgChart.visibility = View.VISIBLE
                        getBinding().vgNoSolar.visibility = View.GONE
                    }
                }
            }
            // Every new action list resets select mode, so after a delete and reload the screen is
            // back in add mode with the two-action limit applied.
            observeState(activity, BlindTiltSensitiveViewModel.State::lightActionList) {
                getBinding().btnAdd.setEnabled(it.size < 2)
                actionAdapter.setList(it)
                actionAdapter.selectMode = false
                getBinding().btnAdd.setImageResource(R.drawable.ic_add_24dp)
            }

            // While loading is true a connecting-device window is shown under the top bar, and it
            // is dismissed when loading turns false.
            observeState(activity, BlindTiltSensitiveViewModel.State::loading) {
                if (it) {
                    showLoadingUnderTopView(getString(R.string.connecting_device))
                } else {
                    dismissLoadingWindow()
                }
            }
            // A null error shows nothing; otherwise the error's message is shown as a toast, and
            // "null" is shown if the message itself is null.
            observeState(activity, BlindTiltSensitiveViewModel.State::error) {
                it?.let { showToast(activity, it.message.toString()) }
            }
        }
    }

    /**
     * Opens the edit page for result, passing the device id, the whole action list, the data
     * source name and the index being edited.
     */
    private fun toEditPage(
        dataSourceName: String,
        actionList: List<BlindTiltLightActionInfo>,
        position: Int
    ) {
        // putParcelableArrayList requires an ArrayList, so the list is copied into one before it
        // is passed.
        val action = ArrayList<BlindTiltLightActionInfo>().apply { addAll(actionList) }
        ARouterUtil.navigation(this, "/device/blindTiltLightSensitiveEdit", editReqCode) {
            it.extras.apply {
                putCharSequence("deviceMac", device!!.uniqueId())
                putParcelableArrayList("blindTiltLightAction", action)
                putCharSequence("blindTiltLightSource", dataSourceName)
                putInt("blindTiltLightIndex", position)
            }
        }
    }
}
