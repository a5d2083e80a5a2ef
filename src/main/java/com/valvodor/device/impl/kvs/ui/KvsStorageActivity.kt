/*
 * Drives a camera's local SD card storage screen, with capacity figures, a recording switch, a
 * mute-recording switch, a record-mode picker and a format button. The screen talks to the device
 * by pushing typed commands. It updates its views when matching MQTT replies come back through
 * catchMqttMsg. Shared state ties the two sides together: isHaveSd is read once in setup and gates
 * the controls, recordMode is refreshed from replies and echoed back in commands, and
 * sdcardFormateTime from status messages sets how long the format progress runs. setup must fill
 * mSdCardRecordMode before sending its first requests, because the reply handlers index into it.
 */
package com.valvodor.device.impl.kvs.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getGson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityKvsStorageBinding
import com.valvodor.device.impl.camshare.dialog.CamSdTipDialog
import com.valvodor.device.impl.camshare.utils.CamViewUtils
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.CommonTypeOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.dto.order.DeviceStorageResp
import com.valvodor.device.impl.kvs.dto.order.SdcardModeOrder
import com.valvodor.device.impl.kvs.util.DownProgressUtil
import com.valvodor.device.impl.kvs.util.MathUtils
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import cn.valvodor.milebex.R
import com.tuya.ota.R as OtaR
import com.tuya.sdk.log.R as SdkLogR
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceKvsStorageSettings)
class KvsStorageActivity : KvsCameraBaseActivity<ActivityKvsStorageBinding>() {
    override val TAG = KvsStorageActivity::class.java.simpleName
    /**
     * Read once in setup from the device's run data and never updated afterwards. While false, the
     * recording switch snaps back, the format button does nothing and capacity replies are
     * ignored.
     */
    private var isHaveSd = false
    /**
     * Overwritten by every "status" message. When a format starts, it is used as the progress
     * duration, and a value of zero or less is replaced by 20.
     */
    private var sdcardFormateTime = 0
    private var isFormatting = false
    /**
     * Holds two labels. Index 0 is shown when recordMode is 2 and index 1 for any other mode. It
     * is lateinit, so it must be assigned before a capacity or storage reply is handled.
     */
    private lateinit var mSdCardRecordMode: Array<String>
    /**
     * Kept as a field so a later status message can check whether a tip dialog is already showing,
     * and skip opening a second one.
     */
    var camSdTipDialog: CamSdTipDialog? = null

    /**
     * Starts at 2 and is only replaced by device replies, with a reported 0 stored as 2. The
     * recording switch sends this value back unchanged, so toggling recording keeps the current
     * mode.
     */
    private var recordMode = 2
    /**
     * Appended to every capacity figure after MathUtils.getDecimal formats it, so a total of 32 is
     * shown as the formatted number followed by GB.
     */
    private val storageUnit = "GB"

    /**
     * Builds the top bar, applies role rules, and wires every control before looking at card
     * presence. It then either requests capacity and status or switches to the no-card layout.
     */
    override fun setup() {
        super.setup()
        val activity: Activity = this
        val topbar = binding.topbar
        val titleView = TextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(OtaR.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = activity.getString(R.string.ipc_local_storage_settings)
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width, so a 1080 px screen gives 648 px.
            // Longer text is cut with an ellipsis on a single line.
            maxWidth = (getScreenWidth(activity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                activity.onBackPressed()
            }
            setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(activity).apply {
            setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The colour lookups and the translucent status bar are wrapped in try. Any exception is
        // printed, and setup goes on with the default colours.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, SdkLogR.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, SdkLogR.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Owner role controls whether the record settings block and the format button are visible.
        // Manager role controls whether the three switches and rows are enabled.
        updateRole()

        mSdCardRecordMode = arrayOf(
            getString(R.string.cam_event_only),
            getString(R.string.cam_video_continuous)
        )
        // The switch is changed first and confirmed afterwards: the command carries record "1" or
        // "0" plus the current recordMode. The "setSdCardStorage" reply then sets the switch and
        // the dependent rows to what the device reports.
        binding.sivRecord.setOnCheckedChangeListener { _, isChecked ->
            if (isHaveSd) {
                showLoading(this)
                if (isChecked) {
                    pushCommand(
                        SdcardModeOrder(
                            type = "setSdCardStorage",
                            mode = recordMode.toString(),
                            record = "1",
                            identifier = ChannelChatRepo.getKvsClientId(deviceMac)
                        )
                    )
                } else {
                    pushCommand(
                        SdcardModeOrder(
                            type = "setSdCardStorage",
                            mode = recordMode.toString(),
                            record = "0",
                            identifier = ChannelChatRepo.getKvsClientId(deviceMac)
                        )
                    )
                }
            } else {
                // With no card, the toggle is undone without firing this listener again, so the
                // switch stays where it was.
                binding.sivRecord.setRightSwitchCheckedNoEvent(!isChecked)
            }
        }
        // Sent whether or not a card is present. If the "muteRecord" reply carries a nonzero ack,
        // that handler flips this switch back.
        binding.sivMuteRecord.setOnCheckedChangeListener { _, isChecked ->
            showLoading(this)
            pushCommand(CommonTypeOrder(type = "muteRecord", open = isChecked, identifier = ChannelChatRepo.getKvsClientId(deviceMac)))
        }
        binding.sivRecordMode.clickWithTrigger {
            // 设置录像模式
            setCameraMode()
        }
        // Does nothing without a card. The confirm dialog cannot be dismissed by touching outside,
        // so the user must either confirm or cancel.
        binding.btnFormat.setOnClickListener {
            if (isHaveSd) {
                IosTipDialog.Builder(this)
                    .setMessage(
                        DeviceApp.getInstance().getString(R.string.cam_sd_format_tip)
                    )
                    .setCanCancelOutside(false)
                    .setEnsureText(
                        DeviceApp.getInstance().getString(R.string.ipc_format_confirm)
                    )
                    .setEnsureClickListener { dialog ->
                        dialog.dismiss()
                        isFormatting = true
                        pushCommand(CommonOrder(type = "formatSdCard", identifier = ChannelChatRepo.getKvsClientId(deviceMac)))
                        // 显示loading
                        var time = sdcardFormateTime
                        // Falls back to 20 when the device has not reported a positive time, so 0
                        // becomes 20 while 45 stays 45.
                        if (time <= 0) {
                            time = 20
                        }
                        Logger.d(TAG, "SD卡测试--showSdProgress=$time")
                        // The progress dialog opened here is reached later through
                        // CamViewUtils.sdLoadingDialog. The "formatSdCard" reply marks it as
                        // succeeded or failed, and a "status" reply can switch it to its fail
                        // view.
                        CamViewUtils.showSdProgress(this, time.toLong())
                    }
                    .build()
                    .show()
            }
        }
        // A null device counts as having no card.
        isHaveSd = device?.getRunBoolValue(RunDataType.WO_KVS_SD_STATUS) ?: false
        if (isHaveSd) {
            showLoading(this)
            val clientId = ChannelChatRepo.getKvsClientId(deviceMac)
            // Asks for capacity and device status in one call. The replies arrive later in
            // catchMqttMsg, where the capacity reply also hides the loading shown just before.
            pushMultipleCommand(1000L,
                CommonOrder(type = "requestSdCardCapacity", identifier = clientId),
                CommonOrder(type = "updateDeviceStatus", identifier = clientId)
            )
        } else {
            haveNoSd()
        }
    }

    /**
     * Forces recording off without firing the listener. It hides the dependent rows and the format
     * button, dims and deactivates the record row, shows the card-missing panel, and wires its two
     * help buttons.
     */
    private fun haveNoSd() {
        binding.sivRecord.setRightSwitchCheckedNoEvent(false)
        binding.vLine1.visibility = View.GONE
        binding.vLine2.visibility = View.GONE
        binding.sivMuteRecord.visibility = View.GONE
        binding.sivRecordMode.visibility = View.GONE
        binding.clSdNotExit.visibility = View.VISIBLE
        binding.sivRecord.alpha = 0.5f
        binding.sivRecord.setActiveState(false)
        binding.btnFormat.visibility = View.GONE
        binding.btnSupportType.clickWithTrigger {
            AppUtil.openUrl(this, resIdToString(R.string.camera_sdcard_type_link))
        }
        binding.btnHowToInstall.setOnClickListener {
            val localeUrl = resources.getString(R.string.milebex_ptc_set_sd_faq)
            val builder = Uri.Builder()
            // The localized resource string is appended as an already encoded path under the https
            // scheme. It is then opened in a Custom Tab, with WebviewFallback passed as the
            // fallback.
            val uri = builder.scheme("https").appendEncodedPath(localeUrl).build()
            //使用Custom Tabs显示
            val customTabsIntent = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, WebviewFallback())
        }
    }

    private fun updateRole() {
        listOf(binding.llRecordSetting, binding.btnFormat).visibleWithRole(FamilyRole.ONWNER)
        listOf(binding.sivRecord, binding.sivMuteRecord, binding.sivRecordMode).enableWithRole(FamilyRole.MANAGER)
    }

    /**
     * Each option sends setSdCardStorage with a fixed mode and record "1", so choosing a mode also
     * turns recording on. recordMode itself is not changed here; it waits for the device reply.
     */
    @SuppressLint("InflateParams")
    private fun setCameraMode() {
        val dialog =
            BottomSheetDialog(this@KvsStorageActivity, R.style.AlertDialogStyle)
        val root = layoutInflater.inflate(R.layout.dialog_cam_video_mode, null)
        val itemSingle: RelativeLayout = root.findViewById(R.id.itemSingle)
        val itemMulti: RelativeLayout = root.findViewById(R.id.itemMulti)
        val tvContinueTip: View = root.findViewById(R.id.tvContinueTip)
        val ivItem1: View = root.findViewById(R.id.ivItem1)
        val ivItem2: View = root.findViewById(R.id.ivItem2)
        val tvCancelBtn: TextView = root.findViewById(R.id.tvCancelBtn)
        tvContinueTip.visibility = View.GONE
        // Marks the current choice: mode 2 selects the first item, and any other value selects the
        // second.
        if (recordMode == 2) {
            ivItem1.isSelected = true
            ivItem2.isSelected = false
        } else {
            ivItem1.isSelected = false
            ivItem2.isSelected = true
        }

        itemSingle.setOnClickListener {
            showLoading(this)
            pushCommand(
                SdcardModeOrder(
                    type = "setSdCardStorage",
                    mode = "2",
                    record = "1",
                    identifier = ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
            dialog.dismiss()
        }

        itemMulti.setOnClickListener {
            showLoading(this)
            pushCommand(
                SdcardModeOrder(
                    type = "setSdCardStorage",
                    mode = "1",
                    record = "1",
                    identifier = ChannelChatRepo.getKvsClientId(deviceMac)
                )
            )
            dialog.dismiss()
        }

        tvCancelBtn.setOnClickListener { dialog.dismiss() }
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // The window background is made transparent before the content is set. Gravity and
        // animation are applied afterwards, on the same window.
        dialog.setContentView(root)

        dialog.setCancelable(true)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)

        dialogWindow.setWindowAnimations(OtaR.style.AnimBottom)

        dialog.show()
    }

    /**
     * Returning true makes the base class deliver MQTT messages to catchMqttMsg.
     */
    override fun needMqttMsg() = true

    /**
     * Dispatches on the message type. Every branch and early exit returns true, so each message
     * counts as consumed even when its type is not handled here.
     */
    override fun catchMqttMsg(topic: String, type: String, status: JSONObject, msg: String): Boolean {
        Logger.d("kvs本地存储页面--topic =$topic ,msg =$msg")
        when (type) {
            "sdCardCapacity" -> {
                // Loading is hidden even when there is no card; the early return then skips
                // parsing, and the capacity rows keep their previous text.
                hideLoading()
                if (!isHaveSd) {
                    return true
                }
                val rep = getGson().fromJson(msg, DeviceStorageResp::class.java)
                Logger.d("sdcard= $rep")
                binding.sivCapacity.setEndText(MathUtils.getDecimal(rep.total) + storageUnit)
                binding.sivUsed.setEndText(MathUtils.getDecimal(rep.used) + storageUnit)
                binding.sivResidue.setEndText(MathUtils.getDecimal(rep.free) + storageUnit)
                // The recording switch and the visibility of its dependent rows both follow
                // isOpenRecord, in the same way as the "setSdCardStorage" branch below.
                binding.sivRecord.setRightSwitchCheckedNoEvent(rep.isOpenRecord)
                if (rep.isOpenRecord) {
                    binding.sivRecordMode.visibility = View.VISIBLE
                    binding.sivMuteRecord.visibility = View.VISIBLE
                    binding.vLine1.visibility = View.VISIBLE
                    binding.vLine2.visibility = View.VISIBLE

                } else {
                    binding.sivRecordMode.visibility = View.GONE
                    binding.sivMuteRecord.visibility = View.GONE
                    binding.vLine1.visibility = View.GONE
                    binding.vLine2.visibility = View.GONE
                }
                // 录像模式0映射到事件模式
                recordMode = if (rep.recordMode == 0) {
                    2
                } else {
                    rep.recordMode
                }
                binding.sivRecordMode.setEndText(if (recordMode == 2) {
                    mSdCardRecordMode[0]
                } else {
                    mSdCardRecordMode[1]
                })
                binding.sivMuteRecord.setRightSwitchCheckedNoEvent(rep.muteRecord)
            }

            "setSdCardStorage" -> {
                hideLoading()
                // record must arrive as a String, because the cast throws for any other type.
                val record = status["record"] as String
                binding.sivRecord.setRightSwitchCheckedNoEvent(record == "1")
                if (record == "1") {
                    binding.sivRecordMode.visibility = View.VISIBLE
                    binding.sivMuteRecord.visibility = View.VISIBLE
                    binding.vLine1.visibility = View.VISIBLE
                    binding.vLine2.visibility = View.VISIBLE
                } else {
                    binding.vLine1.visibility = View.GONE
                    binding.sivRecordMode.visibility = View.GONE
                    binding.sivMuteRecord.visibility = View.GONE
                    binding.vLine2.visibility = View.GONE
                }

                val mode = status["mode"] as String
                // "0" maps to 2, and other values go through toInt, so "1" becomes 1. A value that
                // is not numeric throws NumberFormatException.
                recordMode = if (mode == "0") {
                    2
                } else {
                    mode.toInt()
                }
                binding.sivRecordMode.setEndText(if (recordMode == 2) {
                    mSdCardRecordMode[0]
                } else {
                    mSdCardRecordMode[1]
                })
            }

            "muteRecord" -> {
                hideLoading()
                // An ack that is null or 0 leaves the switch alone. Any other value flips the
                // switch back, undoing the change made before the command, and shows a retry
                // toast.
                val ack = status["ack"]
                if (ack != null && ack != 0) {
                    binding.sivMuteRecord.setRightSwitchCheckedNoEvent(!binding.sivMuteRecord.getSwitchChecked())
                    showToast(getString(R.string.operation_failed_please_retry))
                }
            }

            "formatSdCard" -> runOnUiThread {
                hideLoading()
                val ack = status["ack"]
                if (ack != null && ack == 0) {
                    DownProgressUtil.cancelAnim()
                    CamViewUtils.sdLoadingDialog?.setLoadingValue(100)
                    CamViewUtils.sdLoadingDialog?.setSuccess(R.string.ptc_format_success)
                    // 清除乱码提示
                    ShareCamUtil.setKvsSdTipSp(deviceMac, 0)
                    // Until fresh capacity arrives, used is shown as 0.00GB and free is shown as
                    // the capacity text. The request sent below then replaces both figures with
                    // the device's numbers.
                    binding.sivUsed.setEndText("0.00$storageUnit")
                    binding.sivResidue.setEndText(binding.sivCapacity.getEndText())
                    showLoading(this)
                    // 更新当前存储
                    pushCommand(CommonOrder(type = "requestSdCardCapacity", identifier = ChannelChatRepo.getKvsClientId(deviceMac)))
                } else if (ack != null && ack == 1) {
                    DownProgressUtil.cancelAnim()
                    CamViewUtils.sdLoadingDialog?.setLoadingValue(0)
                    CamViewUtils.sdLoadingDialog?.setFail(R.string.ptc_format_failed)
                }
            }

            "status" -> {
                val rep = getGson().fromJson(msg, DeviceStatuRep::class.java)
                // 更新公共格式化时间
                sdcardFormateTime = rep.sdcardFormateTime
                Logger.d(TAG, "SD卡测试--SD页面--sdcardStatus=${rep.sdcardStatus}")
                // Only status codes 2, 5 and 6 go any further; every other code is ignored.
                if (rep.sdcardStatus != 2 && rep.sdcardStatus != 5 && rep.sdcardStatus != 6) {
                    return true
                }
                // When the format progress dialog is showing, it is switched to its fail view and
                // no tip dialog opens.
                if (CamViewUtils.sdLoadingDialog != null && CamViewUtils.sdLoadingDialog?.isShowing == true) {
                    CamViewUtils.setSdFailView()
                    return true
                }
                // Status 5 is only used for the progress dialog check above and never opens a tip.
                if (rep.sdcardStatus == 5) {
                    return true
                }
                // Stops a second tip from stacking on one that is already visible.
                if (camSdTipDialog != null && camSdTipDialog!!.isShowing) {
                    return true
                }
                // Confirming the tip starts a format exactly as the format button does, including
                // the same 20 fallback for the progress time.
                camSdTipDialog = CamSdTipDialog(this) {
                    isFormatting = true
                    pushCommand(CommonOrder(type = "formatSdCard", identifier = ChannelChatRepo.getKvsClientId(deviceMac)))
                    // 显示loading
                    var time = sdcardFormateTime
                    if (time <= 0) {
                        time = 20
                    }
                    Logger.d(TAG, "SD卡测试--showSdProgress=$time")
                    CamViewUtils.showSdProgress(this, time.toLong())
                }
                // Only status 2 or 6 can reach this line, and it is passed to the dialog to pick
                // its tip.
                camSdTipDialog!!.setSdTip(rep.sdcardStatus)
                camSdTipDialog?.show()
            }

            else -> {}
        }
        return true
    }
}
