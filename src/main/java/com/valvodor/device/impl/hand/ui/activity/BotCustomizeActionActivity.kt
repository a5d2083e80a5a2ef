/*
 * Edits the list of custom press steps for a bot device over BLE. At startup it loads the steps
 * one index at a time into actionList, which the adapter shows. Bottom pickers change each step's
 * hold time, repeat count, interval and delay, and the user can add or remove steps; every edit
 * sets changed. The confirm icon uploads all steps, saves them to flash and closes on success. The
 * test button triggers the action directly, or first uploads unsaved edits without flashing.
 */
package com.valvodor.device.impl.hand.ui.activity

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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.interfaces.IPickerViewData
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBotCustomizeActionBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.hand.adapter.BotCustomizeActionAdapter
import com.valvodor.device.impl.hand.device.RepeatMode
import com.valvodor.device.impl.hand.device.TimeLengthItem
import com.valvodor.device.impl.hand.dto.BotCustomizeAction
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.util.BotDataStore
import java.util.Locale

class BotCustomizeActionActivity : DeviceOperateActivity<ActivityBotCustomizeActionBinding>() {

    /**
     * The adapter holds this same list instance, so edits are made in place and followed by a
     * notify call; assigning a new list here would leave the adapter showing the old one.
     */
    private val actionList = mutableListOf<BotCustomizeAction>()
    private val actionAdapter = BotCustomizeActionAdapter(actionList)

    /**
     * Read from the "botActionType" intent extra, defaulting to 0, and passed to load and set
     * commands as is; the test trigger sends actionType + 1.
     */
    private var actionType = 0
    /**
     * Set by every picker confirm, add and remove, and read by the test button to decide whether
     * the device must first receive the current steps.
     */
    private var changed = false
    /**
     * Read once in setup from BotDataStore for this device and passed into every command built
     * below; it may be null.
     */
    private var password: String? = null
    /**
     * Seconds per minute, used to split a seconds value into minute and second picker columns and
     * to join them back.
     */
    private val minuteLength = 60

    override fun binding(): ActivityBotCustomizeActionBinding {
        return ActivityBotCustomizeActionBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.text_advance_setting)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        // The top bar is built by hand: a back button on the left, a bold one-line title capped at
        // 60% of screen width, and a right slot.
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        // Created empty and hidden; QMUITopBarWrapper below replaces it with the confirm icon,
        // whose click runs saveActions with its defaults.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // Any exception from the colour lookup or the translucent status bar call is only printed,
        // so setup goes on to the light status bar and the rest.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val topBarWrapper = QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        topBarWrapper.replaceRightText2Image(this, cn.valvodor.milebex.R.mipmap.menu_confirm_icon) {
            saveActions()
        }

        // device must be set by the base class before setup runs, otherwise the !! throws here.
        password = BotDataStore.getPassword(device!!.uniqueId())
        if (LocaleUtil.equals(LocaleUtil.getLocale(), Locale.JAPANESE)) {
            binding.descIv.setImageResource(cn.valvodor.milebex.R.mipmap.bot_customize_action_image_jp)
        }
        actionType = intent.getIntExtra("botActionType", 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = actionAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The loading dialog stays up while loadAction fetches every step in order, and is
        // dismissed before the list is refreshed.
        lifecycleScope.launchWhenCreated {
            dialog = TipUtil.showLoading(this@BotCustomizeActionActivity)
            loadAction(0)
            dialog?.dismiss()
            actionAdapter.notifyItemRangeChanged(0, actionList.size)
        }

        actionAdapter.setOnItemChildClickListener { _, view, position ->
            val action = actionList[position]
            when (view.id) {
                cn.valvodor.milebex.R.id.hold_time_tv -> {
                    // Index equals seconds here (0 to 60), so holdTime is passed straight in as
                    // the selected index; the second picker index is ignored.
                    val list = (0..60).map {
                        TimeLengthItem(it, getString(cn.valvodor.milebex.R.string.seconds_title))
                    }
                    val title = getString(cn.valvodor.milebex.R.string.text_hold_time)
                    showBottomList(title, list, null, action.holdTime, 0) { index, _ ->
                        action.holdTime = list[index].time
                        actionAdapter.notifyItemChanged(position)
                        changed = true
                    }
                }
                cn.valvodor.milebex.R.id.repeat_tv -> {
                    val options1 = listOf(
                        RepeatMode(0, getString(cn.valvodor.milebex.R.string.text_endless_mode)),
                        RepeatMode(1, getString(cn.valvodor.milebex.R.string.text_n_times_mode))
                    )
                    // The second column depends on the first: endless mode has no count, while the
                    // counted mode offers 1 to 10.
                    val options2 = listOf(emptyList<TimeLengthItem>(), (1..10).map { TimeLengthItem(it, "") })
                    // repeatTimes 0 means endless mode, otherwise the second column holds 1..10 times
                    val listener = OnOptionsSelectListener { op1, op2, _, _ ->
                        action.repeatTimes = if (op1 == 0) {
                            0
                        } else {
                            // Example: choosing the counted mode with second index 2 stores
                            // repeatTimes 3.
                            op2 + 1
                        }
                        actionAdapter.notifyItemChanged(position)
                        changed = true
                    }
                    OptionsPickerBuilder(this, listener).setDefaultConfiguration()
                        .setTitleText(getString(com.tuya.ota.R.string.repeat))
                        .build<IPickerViewData>().apply {
                            setTitleBg(cn.valvodor.milebex.R.drawable.picker_view_topbar_bg)
                            setPicker(options1, options2, null)
                            // Preselects the current value: endless gives column 0, and
                            // repeatTimes 5 gives column 1, index 4; maxOf keeps a count of 0 from
                            // giving index -1.
                            setSelectOptions(if (action.isEndlessMode) 0 else 1, maxOf(action.repeatTimes - 1, 0))
                            show()
                        }
                }
                cn.valvodor.milebex.R.id.press_interval_tv -> {
                    // Both columns run 0 to 59, so the interval can be up to 3599 s. Example: 125
                    // s opens at 2 min 5 s, and confirming 2 and 5 stores 2 * 60 + 5 = 125.
                    val list1 = (0..59).map {
                        TimeLengthItem(it, getString(cn.valvodor.milebex.R.string.minutes_title))
                    }
                    val list2 = (0..59).map {
                        TimeLengthItem(it, getString(cn.valvodor.milebex.R.string.seconds_title))
                    }
                    showBottomList(
                        getString(cn.valvodor.milebex.R.string.text_repeat_interval),
                        list1,
                        list2,
                        action.interval / minuteLength,
                        action.interval % minuteLength
                    ) { index1, index2 ->
                        action.interval = list1[index1].time * minuteLength + list2[index2].time
                        actionAdapter.notifyItemChanged(position)
                        changed = true
                    }
                }
                cn.valvodor.milebex.R.id.delay_tv -> {
                    // Minutes only go to 9 here, so the delay tops out at 9 * 60 + 59 = 599 s.
                    val list1 = (0..9).map {
                        TimeLengthItem(it, getString(cn.valvodor.milebex.R.string.minutes_title))
                    }
                    val list2 = (0..59).map {
                        TimeLengthItem(it, getString(cn.valvodor.milebex.R.string.seconds_title))
                    }
                    showBottomList(
                        getString(cn.valvodor.milebex.R.string.string_delay),
                        list1,
                        list2,
                        action.delay / minuteLength,
                        action.delay % minuteLength
                    ) { index1, index2 ->
                        action.delay = list1[index1].time * minuteLength + list2[index2].time
                        actionAdapter.notifyItemChanged(position)
                        changed = true
                    }
                }
                cn.valvodor.milebex.R.id.cancel_iv -> {
                    // Removing a step shifts the positions of later steps, so the whole list is
                    // rebound rather than a single item.
                    actionList.removeAt(position)
                    actionAdapter.notifyDataSetChanged()
                    changed = true
                }
            }
        }

        binding.newStepBtn.setOnClickListener {
            // Appends a step with BotCustomizeAction's default values at the end of the list.
            actionList.add(BotCustomizeAction())
            actionAdapter.notifyDataSetChanged()
            changed = true
        }

        binding.testBtn.setOnClickListener {
            // Unsaved edits are sent without the flash save and then triggered. changed stays true
            // afterwards, so each later test sends the steps again.
            if (changed) {
                saveActions(false, true)
            } else {
                lifecycleScope.launchWhenCreated {
                    testActions()
                }
            }
        }

        binding.stopTestBtn.setOnClickListener {
            stopTest()
        }
    }

    /**
     * Wraps OptionsPickerBuilder for independent columns: setNPicker does not link column two to
     * column one. Passing null for items2 shows one column, and the callback then receives both
     * picker indices as they are.
     */
    private fun showBottomList(
        title: String,
        items1: List<IPickerViewData>,
        items2: List<IPickerViewData>?,
        selectIndex1: Int,
        selectIndex2: Int,
        confirmListener: (Int, Int) -> Unit
    ) {
        val listener = OnOptionsSelectListener { op1, op2, _, _ ->
            confirmListener(op1, op2)
        }
        OptionsPickerBuilder(this, listener).setDefaultConfiguration()
            .setTitleText(title)
            .build<IPickerViewData>().apply {
                setTitleBg(cn.valvodor.milebex.R.drawable.picker_view_topbar_bg)
                setNPicker(items1, items2, null)
                setSelectOptions(selectIndex1, selectIndex2)
                show()
            }
    }

    // 从机器人加载动作设置
    private suspend fun loadAction(index: Int) {
        // Fetches the step at index. Its reply carries seqLength, the total step count, and the
        // loop then fetches index + 1 up to seqLength - 1. Example: seqLength 3 from index 0 loads
        // steps 0, 1 and 2. If the first reply fails, nothing is added.
        val bleCmd = CmdGenerator.loadActions(actionType, index, password)
        val bleMsg = DeviceController.sendBleCmdSync(device!!, bleCmd)
        if (bleMsg.isSuccess()) {
            val action = BleMsgParser.parseBotAction(bleMsg.reply)
            actionList.add(action)
            var tempIndex = index
            while (tempIndex < action.seqLength - 1) {
                tempIndex++
                val loopBleCmd = CmdGenerator.loadActions(actionType, tempIndex, password)
                val loopBleMsg = DeviceController.sendBleCmdSync(device!!, loopBleCmd)
                // A failed reply for a later index is skipped without a retry, so the list can end
                // up with fewer than seqLength steps.
                if (loopBleMsg.isSuccess()) {
                    actionList.add(BleMsgParser.parseBotAction(loopBleMsg.reply))
                }
            }
        }
    }

    /**
     * Sends the stop command in the activity's scope; the user sees a toast only when the reply is
     * not a success.
     */
    private fun stopTest() {
        lifecycleScope.launchWhenCreated {
            val bleCmd = CmdGenerator.stopAction(password)
            val bleMsg = DeviceController.sendBleCmdSync(device!!, bleCmd)
            if (!bleMsg.isSuccess()) {
                TipUtil.showToast(
                    this@BotCustomizeActionActivity,
                    cn.valvodor.milebex.R.string.failed_connect_try_later
                )
            }
        }
    }

    // app测试用户自定义动作
    private suspend fun testActions() {
        // The trigger command uses actionType + 1. Its reply is not checked, and the stop button
        // is enabled once the send returns.
        val bleCmd = CmdGenerator.actionCmd(actionType + 1, password)
        DeviceController.sendBleCmdSync(device!!, bleCmd)
        binding.stopTestBtn.isEnabled = true
    }

    // app保存设定动作到机器人
    private fun saveActions(saveToFlash: Boolean = true, test: Boolean = false) {
        lifecycleScope.launchWhenCreated {
            dialog = TipUtil.showLoading(this@BotCustomizeActionActivity)
            val bleCmds = CmdGenerator.setBotAction(actionType, actionList, password)
            // Each step command goes out in list order, with false as the third argument, and
            // their replies are not inspected; only the flash save reply below decides success.
            for (cmd in bleCmds) DeviceController.sendBleCmdSync(device!!, cmd, false)
            if (saveToFlash) {
                val bleCmd = CmdGenerator.saveBotAction(password)
                val bleMsg = DeviceController.sendBleCmdSync(device!!, bleCmd)
                // On failure the toast shows, the activity stays open and the dialog is dismissed
                // at the end of the block.
                if (!bleMsg.isSuccess()) {
                    TipUtil.showToast(
                        this@BotCustomizeActionActivity,
                        cn.valvodor.milebex.R.string.failed_connect_try_later
                    )
                } else {
                    dialog?.dismiss()
                    // On success the screen closes; the edits are kept on the device only through
                    // the flash save above.
                    finish()
                }
            }
            // Runs only after the steps were sent, so the trigger plays the steps just uploaded.
            if (test) {
                testActions()
            }
            dialog?.dismiss()
        }
    }
}
