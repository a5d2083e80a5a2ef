/*
 * Screen for adding a WoHand Bot over BLE: it builds its own top bar, lists the devices passed to
 * onDeviceFounded, and lets the user pick one. Found devices are collected in botList, the same
 * list handed to the adapter, sorted so unencrypted devices come first. The first device stays
 * selected until the user picks one. Pull-to-refresh clears the list and rescans, and Bluetooth
 * turning on also rescans. Pressing next fetches a password, checks it with a version command and
 * reads device info, and only then hands the device to the base class's onDeviceFounded if it has
 * not been added yet.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Rect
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddBotBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.impl.hand.adapter.AddBotListAdapter
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser

import kotlinx.coroutines.Job

@Route(path = RoutePath.deviceAddBot)
class AddBotActivity : AddDeviceScanActivity<ActivityAddBotBinding>() {

    override fun getDeviceTypes(): Array<DeviceType> = arrayOf(DeviceType.WoHand)

    override fun binding(): ActivityAddBotBinding = ActivityAddBotBinding.inflate(layoutInflater)

    private lateinit var botAdapter: AddBotListAdapter
    private val botList = ArrayList<IDevice>()

    private val TAG = AddBotActivity::class.java.name

    /**
     * Requires setup to have run first, because botAdapter is assigned there.
     */
    override fun onDeviceFounded(device: IDevice) {
        Logger.d(TAG, "onDeviceFounded::${device.devType} - ${device.uniqueId()}")
        // A device equal to one already listed is ignored, so repeated scan reports do not add
        // duplicate rows.
        if (botList.contains(device)) return
        // While the adapter reports locked, newly found devices are dropped rather than appended.
        if (botAdapter.locked) return
        botList.add(device)
        Logger.d(TAG, "onDeviceFounded::botList:$botList")
        // Each device has a key of 0 if encrypted and 1 otherwise, and compare returns key(o2) -
        // key(o1). For an encrypted A and a plain B, compare(A, B) = 1 - 0 = 1, so B sorts before
        // A and unencrypted devices end up first. The sort is stable, so devices in the same group
        // keep their arrival order.
        botList.sortWith { o1, o2 -> (if (o2.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)) 0 else 1) - (if (o1.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)) 0 else 1) }
        // Until the user picks a row, the head of the sorted list is re-selected after every
        // insert.
        if (!botAdapter.userSelected && botList.isNotEmpty()) botAdapter.setSelectedItem(botList[0])
        botAdapter.notifyDataSetChanged()
    }

    override fun setup() {
        //初始化topbar
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The unit is PX, so the value from resIdToDimens is applied as raw pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_add_wohand_title)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and longer text is cut with an ellipsis on one line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        // 返回按钮
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // 右侧文字按钮，默认隐藏
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right-hand text button starts empty and hidden, and its click handler does nothing.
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
        // A failure to tint the bar or make the status bar translucent is only printed, and light
        // status-bar mode is still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // 设置引导提示关闭按钮事件
        binding.ivTipClose.onClick {
            binding.tipLayout.visibility = View.GONE
        }
        // Bot列表
        botAdapter = AddBotListAdapter(botList)
        binding.rcvBots.layoutManager = LinearLayoutManager(this)
        // With no item animator, the full-list notifyDataSetChanged refreshes below redraw without
        // item animations.
        binding.rcvBots.itemAnimator = null
        binding.rcvBots.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Only the last item gets a 10 dp bottom gap, so the list does not end flush
                // against the edge below it.
                if (position == state.itemCount - 1) {
                    outRect.bottom = dp2px(this@AddBotActivity, 10)
                }
            }
        })
        binding.rcvBots.adapter = botAdapter
        observerBleState()
        binding.srlRefreshBot.setOnRefreshListener {
            // Resetting userSelected lets the next found device be auto-selected again. The
            // spinner stops at once, because the refresh does not wait for the scan.
            botList.clear()
            botAdapter.userSelected = false
            botAdapter.notifyDataSetChanged()
            binding.srlRefreshBot.isRefreshing = false
            // If Bluetooth is off, no scan starts here, and observerBleState starts one once
            // Bluetooth comes on.
            if (BLEStateMonitor.isEnable()) {
                scanDevice(true)
            }
        }
        // 点击下一步添加Bot(连接BLE设备)
        binding.btnAddBotNext.setOnClickListener {
            val selectedBot = botAdapter.findSelectedItem()
            var bot = selectedBot
            // When nothing is selected, the first listed device is used. If the list is empty, the
            // button does nothing.
            if (bot == null && botList.isNotEmpty()) bot = botList[0]
            bot?.let { device ->
                BotController.getPassword(device) { isOk, password ->
                    if (isOk) {
                        // Only a successful password lookup continues, and the password may be
                        // null.
                        validatePassword(device, password)
                    }
                }
            }
        }
    }

    private fun observerBleState() {
        BLEStateMonitor.observe(this) {
            // 蓝牙开启后重新扫描
            if (it) {
                scanDevice(true)
            }
        }
    }

    private fun showError() {
        TipUtil.showDialog(this, R.string.failed_connect_try_later, 3)
    }

    private fun validatePassword(device: IDevice, password: String?): Job =
        lifecycleScope.launchWhenCreated {
            val loadingDialog = TipUtil.showLoading(this@AddBotActivity)
            try {
                val result = (DeviceController.sendBleCmdSync(
                    device,
                    CmdGenerator.versionCmd(password),
                    false
                ) as CmdResult)
                // The dialog is closed before branching, so it is no longer showing when the error
                // or password dialogs appear.
                loadingDialog.dismiss()
                // A rejected password goes to BotController's password-error handling, and any
                // other failure shows the generic retry message. Either way the device is not
                // added.
                if (!BotController.isSuccess(result)) {
                    if (BotController.invalidPassword(result)) {
                        BotController.handlePwdError(this@AddBotActivity, device)
                    } else {
                        showError()
                    }
                    return@launchWhenCreated
                }
                BleMsgParser.parseBaseInfo(device, result.reply)
                // The hardware version is requested only when bleVersion is above 45, for example
                // at 46 but not at 45, and it uses the same password.
                if ((device as PhysicalDevice).bleVersion > 45) {
                    val cmd = CmdGenerator.getHardwareVersion(password)
                    val rs = DeviceController.sendBleCmdSync(device, cmd, false) as CmdResult
                    BleMsgParser.parseHardwareVersion(device, rs.reply)
                }
                if (!DeviceUtil.checkDeviceAdded(this@AddBotActivity, device.uniqueId())) {
                    // Calling super skips this class's override, so the device goes straight to
                    // the base class's handling rather than back into botList. Devices already
                    // added are skipped.
                    super.onDeviceFounded(device)
                }
            } catch (e: Exception) {
                loadingDialog.dismiss()
                showError()
            }
        }
}
