/*
 * Routes a tapped notification message to a screen chosen from its event type, notify type and
 * group ID. handleNotification tests the cases in a fixed order: forced logout, ticket reply,
 * missing notify type or group, system or scene notifications, and finally device events. A device
 * event may clear its blocking state, then either opens device detail or hands family switching to
 * the caller. The branches that open a message page mark messages read through the view model
 * before navigating. openMessageList sends the whole message as JSON to the list page.
 */
package com.valvodor.milebex.msg

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.valvodor.common.ext.toJson
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.util.navigateToRN
import com.valvodor.devicemodel.simpleMac
import com.valvodor.milebex.index.ui.vm.MainViewModel
import com.valvodor.milebex.msg.data.Message
import kotlinx.coroutines.delay
import org.json.JSONObject

object NotificationIntentManager {
    /**
     * Handled only when groupID is non-empty, because groupID is then passed on as the ticket ID.
     */
    private const val ALERT_TYPE_TICKET_REPLY = 110080

    private const val NOTIFY_TYPE_SYSTEM = "sys" // 系统通知
    private const val NOTIFY_TYPE_SCENE = "scene" // 自动化通知

    const val ALERT_TYPE_FORCE_LOGOUT = 110070  // 强制登出

    // 点击消息打开设备详情的新版事件类型
    private val openDetailNewEvents = listOf(
        151004,
        153000, 153001, 153002, 153003, 153004, 153005, 153006, 153007, 153008, 153009,
        154000, 154001, 154002,
    )

    // 点击消息打开设备详情的旧版事件类型
    private val openDetailOldEvents = listOf(
        120062,
        120101, 120102, 120103, 120104,
    )
    /**
     * An event type in either list opens device detail instead of the message list.
     */
    private val openDetailEvents = openDetailNewEvents + openDetailOldEvents

    /**
     * Order matters: a ticket reply with an empty groupID, e.g. eventType 110080 and groupID "",
     * fails the second test and lands in the third, opening the notification home page. A notify
     * type other than "sys" or "scene", with both fields set, reaches the final device branch.
     */
    fun handleNotification(
        activity: BaseActivity<*>, message: Message,
        mainViewModel: MainViewModel,
        switchFamilyListener: ((familyId: String, deviceMac: String) -> Unit)? = null
    ) {
        val eventType = message.eventType
        if (eventType == ALERT_TYPE_FORCE_LOGOUT) {
            // 特殊处理强制登出告警类型
            activity.lifecycleScope.launchWhenCreated {
                // Runs only once the activity's lifecycle is at least CREATED, and waits one
                // second before resetting the dialog flag and parsing the "forcedLogout" status.
                delay(1000)
                UserUtil.setShowLogoutDialog(false)
                MqttMsgParser.parseAccountStatus("forcedLogout")
            }
        } else if (eventType == ALERT_TYPE_TICKET_REPLY && message.groupID.isNotEmpty()) {
            // The groupID is used as the ticket ID for the feedback detail route.
            openTicket(activity, message.groupID)
        } else if (TextUtils.isEmpty(message.notifyType) || TextUtils.isEmpty(message.groupID)) {
            // notifyType与家庭id都没有，则视为消息列表首页点击
            mainViewModel.setMsgRead()
            // 进入消息列表首页
            ARouterUtil.navigateToRN(activity, "Notification", "NotificationPage", JSONObject())
        } else if (message.notifyType == NOTIFY_TYPE_SYSTEM || message.notifyType == NOTIFY_TYPE_SCENE) {
            // 系统及自动化通知，打开消息列表
            mainViewModel.setMsgRead()
            openMessageList(activity, message)
        } else {
            // 移除该消息对应的阻塞状态
            if (BlockStatusManager.blockEventList.contains(eventType)) {
                // Only event types listed in BlockStatusManager.blockEventList clear a block; this
                // happens before either navigation below.
                BlockStatusManager.removeBlockByMessage(message)
            }
            // 打开设备详情的事件类型
            if (openDetailEvents.contains(eventType)) {
                // When the message belongs to another family and no listener was given, the safe
                // call does nothing and no screen opens.
                if (message.groupID != FamilyManager.getCurFamilyId()) {
                    // 不在当前家庭，交由调用方切换家庭
                    switchFamilyListener?.invoke(
                        message.groupID,
                        message.deviceID.simpleMac()
                    )
                } else {
                    // 跳转到指定设备详情页
                    DeviceController.openDeviceDetail(activity, message.deviceID.simpleMac())
                }
            } else {
                // Device events that are neither blocking-only nor detail events fall back to the
                // same path as system notifications.
                mainViewModel.setMsgRead()
                openMessageList(activity, message)
            }
        }
    }

    private fun openTicket(context: Context, ticketId: String) {
        //跳转反馈详情页
        ARouterUtil.navigation(context, "/user/feedbackDetail", arrayOf("ticketID", ticketId))
    }


    private fun openMessageList(context: Context, message: Message) {
        val parameter =
            JSONObject().apply {
                put("itemID", message.itemID)
                // The message is converted to a JSON string and parsed back, so the page receives
                // it as a nested object under "item" rather than as a string.
                put("item", JSONObject(message.toJson()))
            }
        ARouterUtil.navigateToRN(context, "Notification", "NotificationListPage", parameter)
    }
}
