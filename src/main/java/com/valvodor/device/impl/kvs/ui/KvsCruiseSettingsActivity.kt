/*
 * Lets the user turn pan-tilt cruise on or off and open the cruise plan list. Setup builds the top
 * bar, shows loading and sends an "updateDeviceStatus" order. Replies come back through
 * catchMqttMsg: a "status" reply sets the switch without firing its listener and shows or hides
 * the plan row and tip together. Toggling the switch sends "setCruiseOpen", and a nonzero ack puts
 * the switch back. Each onResume asks the view model for the cruise list, and its event 0 sets the
 * plan row's hint from whether that list is empty.
 */
package com.valvodor.device.impl.kvs.ui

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
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getGson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityCruiseSettingsBinding
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListResp
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.CommonTypeOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.viewmodel.KvsCruiseViewModel
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceKvsCruiseSettings)
class KvsCruiseSettingsActivity : KvsCameraBaseActivity<ActivityCruiseSettingsBinding>() {

    /**
     * Activity-scoped view model; loadCruiseList asks it for the list, and observerData receives
     * its events.
     */
    private val kvsCruiseViewModel: KvsCruiseViewModel by viewModels()

    override fun setup() {
        super.setup()
        val topBar = binding.layoutTopbar
        // Title bar: centered title, back button on the left, hidden text on the right
        val tvTopBarTitle = TextView(this)
        tvTopBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        tvTopBarTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvTopBarTitle.setText(com.valvodor.device.R.string.pan_tilt_cruise_title)
        tvTopBarTitle.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, so 1080 px gives a 648 px cap, and
        // longer text is cut with an ellipsis on one line.
        tvTopBarTitle.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        tvTopBarTitle.ellipsize = TextUtils.TruncateAt.END
        tvTopBarTitle.maxLines = 1
        tvTopBarTitle.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(tvTopBarTitle)
        val imageButton = QMUIAlphaImageButton(this)
        // The back button is 40 dp square with 8 dp padding on each side and is centered
        // vertically in the bar.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        imageButton.layoutParams = backParams
        imageButton.setImageResource(R.mipmap.common_back_black)
        imageButton.setOnClickListener { onBackPressed() }
        imageButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(imageButton, com.valvodor.device.R.id.left_back_icon)
        val tvTopBarRight = QMUIAlphaTextView(this)
        tvTopBarRight.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        tvTopBarRight.text = ""
        // The right text view starts empty and hidden and its click does nothing, yet it is still
        // added and handed to QMUITopBarWrapper with the other views.
        tvTopBarRight.visibility = View.GONE
        tvTopBarRight.setPadding(
            QMUIDisplayHelper.dp2px(this, 8), 0,
            QMUIDisplayHelper.dp2px(this, 8), 0
        )
        tvTopBarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        tvTopBarRight.gravity = Gravity.CENTER_VERTICAL
        tvTopBarRight.setOnClickListener { }
        topBar.addRightView(
            tvTopBarRight,
            com.valvodor.device.R.id.top_bar_right_text,
            rightParams
        )

        // A failure while coloring the bar or status bar is only printed, so setup still goes on
        // to set light status bar mode.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(imageButton, tvTopBarTitle, tvTopBarRight, topBar)

        // This runs on user toggles; the updates in catchMqttMsg use setRightSwitchCheckedNoEvent
        // so they do not send another order. The order carries the new checked state and the
        // client id for deviceMac.
        binding.sivCruise.setOnCheckedChangeListener { _, isChecked ->
            showLoading(this)
            pushCommand(
                CommonTypeOrder(
                    "setCruiseOpen", isChecked,
                    ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
        }
        binding.sivCruisePlan.onClick {
            toOperatePage("/device/deviceKvsCruiseList")
        }
        // The loading state set here ends only when catchMqttMsg gets a "status" or
        // "setCruiseOpen" reply or catches an exception.
        showLoading(this)
        pushCommand(
            CommonOrder(
                type = "updateDeviceStatus",
                identifier = ChannelChatRepo.getKvsClientId(deviceMac)
            )
        )

        observerData()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the plan hint after the user returns from the cruise
        // list page.
        loadCruiseList()
    }

    fun loadCruiseList() {
        kvsCruiseViewModel.getKvsCruiseList(kvsMac = deviceMac)
    }

    private fun observerData() {
        // Only event 0 is handled, and its result is cast to KvsCruiseListResp; the view change is
        // posted to the UI thread.
        kvsCruiseViewModel.observeEvent(this) { event, result ->
            when (event) {
                0 -> {
                    runOnUiThread {
                        // An empty patrol list shows a prompt to set a cruise plan, and a
                        // non-empty one clears the hint.
                        if ((result as KvsCruiseListResp).patrolList.isEmpty()) {
                            binding.sivCruisePlan.setRightText(com.valvodor.device.R.string.pan_tilt_set_cruise_plan)
                        } else {
                            binding.sivCruisePlan.setRightText("")
                        }
                    }
                }
            }
        }
    }

    override fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        try {
            when (type) {
                "status" -> {
                    hideLoading()
                    // The whole message is parsed, and its cruise flag drives the switch, the plan
                    // row and the tip together.
                    val statusRep = getGson().fromJson(msg, DeviceStatuRep::class.java)
                    binding.sivCruise.setRightSwitchCheckedNoEvent(statusRep.isCruiseOpen)
                    binding.sivCruisePlan.visibility = if (statusRep.isCruiseOpen) View.VISIBLE else View.GONE
                    binding.tvSetTips.visibility =
                        if (statusRep.isCruiseOpen) View.VISIBLE else View.GONE
                }
                "setCruiseOpen" -> {
                    hideLoading()
                    val ackValue = status["ack"]
                    // A missing ack or an ack of 0 counts as success, and the "open" value from
                    // the status object then sets the plan row and tip.
                    if (ackValue == null || ackValue == 0) {
                        val open = status["open"] as Boolean
                        binding.sivCruisePlan.visibility = if (open) View.VISIBLE else View.GONE
                        binding.tvSetTips.visibility = if (open) View.VISIBLE else View.GONE
                    } else {
                        // The user's toggle has already flipped the switch, so inverting its
                        // current state without an event undoes it.
                        binding.sivCruise.setRightSwitchCheckedNoEvent(!binding.sivCruise.switchChecked)
                        showToast(getString(R.string.operation_failed_please_retry))
                    }
                }
            }
        } catch (e: Exception) {
            // A parse or cast error still ends loading here.
            hideLoading()
            e.printStackTrace()
        }
        // The return value always comes from the base class, whatever type was handled.
        return super.catchMqttMsg(topic, type, status, msg)
    }


    override fun needMqttMsg(): Boolean {
        // Returns true unconditionally.
        return true
    }


}
