/*
 * Edits the step list that a bot device runs for one action, the "on" or "off" action picked by
 * the botActionType extra. Setup reads the stored password for the device, wires the UI, then
 * loads the steps from the device one request at a time into actionList. Adding, editing, delaying
 * and deleting all change actionList in place, set changed and call refreshActions, which
 * renumbers the steps and hands the list to the adapter. Test and save both first send every step
 * command; save then writes to flash and closes the page on success, while test then runs the
 * action. Back asks for confirmation once changed is set.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.color
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBotCustomizeAction2Binding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.hand.adapter.BotActionAdapter
import com.valvodor.device.impl.hand.dto.BotCustomizeAction
import com.valvodor.device.impl.hand.ui.dialog.BotActionDelayDialog
import com.valvodor.device.impl.hand.ui.dialog.BotActionStepEditDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.util.BotDataStore
import kotlinx.coroutines.Job

@Route(path = RoutePath.deviceBotCustomizeAction)
class BotCustomizeActionActivity2 : DeviceOperateActivity<ActivityBotCustomizeAction2Binding>() {

    /**
     * 0 selects the "on" action; any other value selects "off". It also picks the title, and
     * actionType + 1 is sent when testing.
     */
    private var actionType: Int = 0

    /**
     * Single source of truth for the steps; the adapter, the command builder and the loader all
     * work on this same list.
     */
    val actionList = ArrayList<BotCustomizeAction>()

    private val mAdapter by lazy { BotActionAdapter() }

    private var password: String?=null

    /**
     * Set by every edit path and read only by onBackPressed; it is never reset because a
     * successful save finishes the page.
     */
    private var changed = false

    override fun setup() {
        super.setup()

        // "打开动作步骤"或"关闭动作步骤"操作
        actionType = intent.getIntExtra("botActionType", 0)

        // Read before loadActions runs, because every command built below carries this password,
        // which may be null.
        password = BotDataStore.getPassword(device!!.uniqueId())

        initToolbar()
        initActionList()
        initListener()
        updateCmdConnectType(device as PhysicalDevice)
        loadActions()
    }

    private fun initToolbar() {
        binding.leftBackIcon.onClick { onBackPressed() }
        if (actionType == 0) {
            binding.tvPageTitle.setText(R.string.bot_action_on)
        } else {
            binding.tvPageTitle.setText(R.string.bot_action_off)
        }
        binding.btnAdd.onClick {
            // Ten is the step cap; refreshActions uses the same number for the counter text, its
            // colour and the faded add button.
            if (actionList.size == 10) {
                TipUtil.showToast(this, R.string.bot_step_limit)
                return@onClick
            }
            addNewAction()
        }
    }

    private fun initActionList() {
        binding.rvActionList.adapter = mAdapter
        val itemInterval = dp2px(this, 10)

        // 添加Item Decoration
        binding.rvActionList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = itemInterval
            }
        })

        // The adapter reports a flag per click: 1 opens the step editor, 0 deletes the step and 2
        // edits its delay.
        mAdapter.setListener { flag, data ->
            when (flag) {
                1 -> showModifyDialog(data)
                0 -> deleteAction(data)
                2 -> showDelayDialog(data)
                else -> {
                    // no-op
                }
            }
        }
    }

    // 修改当前步骤延迟时间
    private fun showDelayDialog(data: BotCustomizeAction) {
        BotActionDelayDialog(this).show(data.delay) { delay ->
            changed = true
            // The dialog result is written into the shared step object, so the list itself is up
            // to date before the refresh.
            data.delay = delay
            refreshActions()
        }
    }

    // 修改动作步骤
    private fun showModifyDialog(data: BotCustomizeAction) {
        BotActionStepEditDialog(this, data).show {
            changed = true
            refreshActions()
        }
    }

    // 初始化listener
    private fun initListener() {
        binding.btnTest.onClick {
            saveActions(saveToFlash = false, test = true)
        }
        binding.btnStop.onClick {
            stopTest()
        }
        binding.btnSave.onClick {
            saveActions(saveToFlash = true, test = false)
        }
    }

    // 添加一个空动作
    private fun addNewAction() {
        changed = true
        actionList.add(BotCustomizeAction())
        refreshActions(scrollToBottom = true)
    }

    // 删除动作
    private fun deleteAction(action: BotCustomizeAction) {
        // Converts the 0-based index that refreshActions keeps to the 1-based number shown to the
        // user.
        val currentIndex = action.index + 1
        val nextIndex = action.index + 2

        val builder = WoAlertDialog.Builder(this)
            .title(getString(R.string.bot_delete_action_step_title, currentIndex.toString()))
            .negativeText(com.tuya.sdk.log.R.string.cancel)
            .positiveText(com.qihoo.sweeper_map.R.string.delete)
            .onPositive { _, _ ->
                changed = true
                actionList.remove(action)
                refreshActions()
            }

        // Adds the renumbering note only when a later step exists. With three steps, deleting
        // index 0 gives currentIndex 1 < 3 and the message names steps 1 and 2, while deleting
        // index 2 gives 3, which is not below 3, so no note is shown.
        if (currentIndex < actionList.size) {
            // 不是最后一个动作步骤，提醒用户后续序号会发生改变
            builder.content(
                getString(
                    R.string.bot_delete_aciton_step_msg,
                    currentIndex.toString(),
                    nextIndex.toString()
                )
            )
        }
        builder.show()
    }

    // 发送停止测试
    private fun stopTest() {
        lifecycleScope.launchWhenCreated {
            val rsp = sendDeviceData(
                CmdGenerator.stopAction(password),
                cmdConnectType
            )

            if (!rsp.isSuccess()) {
                TipUtil.showToast(this@BotCustomizeActionActivity2, R.string.operation_failed)
            } else {
                TipUtil.showToast(this@BotCustomizeActionActivity2, R.string.operation_success)
            }
        }
    }

    // 保存动作步骤
    // test: 测试动作
    private fun saveActions(saveToFlash: Boolean = true, test: Boolean = false) {
        // Runs on the lifecycle scope, so the device requests are tied to this activity.
        lifecycleScope.launchWhenCreated {
            dialog = TipUtil.showLoading(this@BotCustomizeActionActivity2)

            // 先下发动作
            for (cmd in CmdGenerator.setBotAction(actionType, actionList, password)) {
                // Each step command is sent in list order, and its reply is not checked.
                sendDeviceData(cmd, cmdConnectType)
            }

            // 然后再保存
            if (saveToFlash) {
                val saveRsp = sendDeviceData(
                    CmdGenerator.saveBotAction(password),
                    cmdConnectType
                )
                // On failure only a toast is shown and the page stays open; the loading dialog is
                // dismissed at the end of the block.
                if (!saveRsp.isSuccess()) {
                    TipUtil.showToast(this@BotCustomizeActionActivity2, R.string.failed_connect_try_later)
                } else {
                    dialog?.dismiss()
                    finish()
                }
            }

            // 测试动作
            if (test) {
                // Triggers the action that was just sent so its steps can be watched without
                // saving them.
                sendDeviceData(
                    CmdGenerator.actionCmd(actionType + 1, password),
                    cmdConnectType
                )
            }
            dialog?.dismiss()
        }
    }

    private fun refreshActions(scrollToBottom: Boolean = false) {
        val size = actionList.size
        binding.tvSubTitle.text = "$size/10"
        binding.tvSubTitle.setTextColor(
            color(
                this,
                if (size == 10) com.tuya.ota.R.color.colorAccent else cn.valvodor.milebex.R.color.desc_text_color
            )
        )
        binding.btnAdd.alpha = if (size == 10) 0.5f else 1f

        // 找到第一个无限重复的步骤，并更新各步骤序号
        var firstSleep = -1
        // The renumbering keeps action.index equal to the list position, which deleteAction relies
        // on. For repeatTimes of [2, 0, 0], firstSleep becomes 1.
        actionList.forEachIndexed { index, action ->
            if (firstSleep == -1 && action.repeatTimes == 0) {
                firstSleep = index
            }
            action.index = index
        }

        // Passes the first step whose repeatTimes is 0 to the adapter, or -1 when there is none.
        mAdapter.setEndlessIndex(firstSleep)
        mAdapter.submitList(actionList) {
            if (scrollToBottom) {
                // The scroll runs in the submit callback, after the list has been applied, so the
                // new last row exists.
                binding.rvActionList.scrollToPosition(actionList.size - 1)
            }
        }
    }

    // 加载动作步骤
    private fun loadActions(): Job = lifecycleScope.launchWhenCreated {
        dialog = TipUtil.showLoading(this@BotCustomizeActionActivity2)
        // Fills actionList starting from step 0; the refresh follows so the counter and the
        // numbering match what was loaded.
        loadAction(0)
        dialog?.dismiss()
        refreshActions()
    }

    /**
     * Appends the steps to actionList, so it expects the list to start empty. If the first request
     * fails, the list stays empty.
     */
    private suspend fun loadAction(firstIndex: Int) {
        var index = firstIndex
        val action = sendDeviceData(
            CmdGenerator.loadActions(actionType, index, password),
            cmdConnectType
        )
        if (!action.isSuccess()) {
            return
        }

        // 获取动作步骤
        var currentAction = BleMsgParser.parseBotAction(action.reply)
        actionList.add(currentAction)

        // 读取其他动作步骤，总数以最近解析到的步骤为准
        while (index < currentAction.seqLength - 1) {
            index++
            val newAction = sendDeviceData(
                CmdGenerator.loadActions(actionType, index, password),
                cmdConnectType
            )
            if (!newAction.isSuccess()) {
                // A failed step is skipped, not retried; index has already advanced, so that step
                // is missing and the loop bound stays as the last parsed step set it.
                continue
            }

            currentAction = BleMsgParser.parseBotAction(newAction.reply)
            actionList.add(currentAction)
        }
    }

    override fun onBackPressed() {
        if (changed) {
            // Unsaved edits need confirmation; only the positive button leaves through the default
            // back handling.
            WoAlertDialog.Builder(this)
                .title(R.string.bot_action_not_save_alert)
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .positiveText(R.string.bot_exit)
                .onPositive { _, _ -> super.onBackPressed() }
                .show()
        } else {
            super.onBackPressed()
        }
    }
}
