/*
 * Shows a single switch for the camera's local intrusion alarm and a tip banner above it. setup
 * builds the top bar, wires the banner callbacks and the switch, then loads cached command values
 * through initCamData. onResume fetches notify-device data once and re-evaluates the banner.
 * Toggling the switch encodes a JSON map as hex and publishes it on dp 236; the dp 236 report that
 * follows is decoded back to update the switch, the banner and the cache. isWarning, isClosed and
 * notifyDevice are the state checkTopTip reads to decide whether the banner is shown.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.google.gson.JsonObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.databinding.ActivityBatteryCamWarnBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.util.NotifyDeviceUtil
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * 防拆报警页面
 */

@Route(path = RoutePath.deviceCamWarn)
class CamWarnActivity : TuyaCameraBaseActivity<ActivityBatteryCamWarnBinding>() {

    override val TAG = CamWarnActivity::class.simpleName

    /** 是否关闭顶部提示弹窗 */
    private var isClosed = false
    /**
     * Notification data from DeviceRepo, filled in onResume and read by checkTopTip and the
     * dialog's confirm action.
     */
    private var notifyDevice: NotifyDeviceAllResp? = null
    /**
     * Guards onResume so the fetch runs only once; cleared when the user goes to the notify page,
     * so coming back reloads the data.
     */
    private var isGetNotifyDevice = false

    /** 通知-进出拔掉本地监测预警 */
    private var isWarning = false

    /** 是否发送过指令 */
    private var isSendCommand = false


    override fun needGetHomeDetail() = false

    override fun setup() {
        super.setup()
        // 标题栏
        val topbar = binding.topbar
        val title: String? = getString(R.string.cam_dismant_alarm_text)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the centered title at 60% of screen width, e.g. 648px on a 1080px screen, truncated
        // with an ellipsis on a single line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Background and status bar styling are wrapped in try, so a failure there only prints a
        // stack trace and setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // The banner's more action opens a dialog: confirming opens the notify page and resets
        // isGetNotifyDevice so onResume refetches; cancelling hides the banner and sets isClosed
        // so checkTopTip keeps it hidden.
        binding.topTipView.moreCallback = {
            val dialog = DeviceNotifyDialog(this)
            dialog.apply {
                confirmListener = {
                    isGetNotifyDevice = false
                    NotifyDeviceUtil.gotoNotifyPage(this@CamWarnActivity, notifyDevice!!, device!!)
                }
                cancelListener = {
                    binding.topTipView.visibility = View.GONE
                    isClosed = true
                }
                show()
            }
        }
        // Closing the banner only sets isClosed; later checkTopTip calls then keep it hidden.
        binding.topTipView.closeCallback = { isClosed = true }

        // 进出拔掉本地监测预警
        binding.sbTvWarning.setOnCheckedChangeListener { _, isChecked ->
            showLoading(this@CamWarnActivity)
            // Marks a pending command so that only the dp 236 report following it is applied to
            // the UI.
            isSendCommand = true
            // Checked is sent as 2 and unchecked as 0; setBurAlarm is always sent as 3.0 alongside
            // it.
            val value = if (isChecked) 2 else 0
            val map: MutableMap<String, Any> = HashMap()
            map["burglar_alarm"] = value
            map["setBurAlarm"] = 3.0
            // The map is serialized to JSON, e.g. {"burglar_alarm":2,"setBurAlarm":3.0} (HashMap
            // key order may vary), and its bytes are hex-encoded as the dp 236 payload.
            val jsonStr = gson.toJson(map)
            val gByte = jsonStr.toByteArray()
            val hexString = HexUtil.bytesToHex(gByte)
            TyCamManager.publishCommand("236", hexString, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    hideLoading()
                    showToast(getString(R.string.operation_failed_please_retry))
                    // On failure the switch reverts to its previous state without firing this
                    // listener, so no second command is sent.
                    binding.sbTvWarning.setRightSwitchCheckedNoEvent(!isChecked)
                }
                override fun onSuccess() {}
            }, object : DpCallback {
                override fun onDpUpdate(devId: String, dpStr: String) {
                    // 设置成功, 更新ui
                    hideLoading()
                    // The report is parsed as a JSON object keyed by dp id; only key 236 is
                    // handled, and only while a command is pending.
                    val obj = JSONObject(dpStr)
                    if (obj.has("236") && isSendCommand) {
                        isSendCommand = false
                        val hexStr = obj["236"] as String
                        // Reverses the send path: hex to bytes, bytes to JSON text, then parsed
                        // with Gson.
                        val byte = HexUtil.hexToBytes(hexStr)
                        val burglarAlarm = String(byte)
                        val jsonObj = gson.fromJson(burglarAlarm, JsonObject::class.java)
                        Logger.d(TAG, "osc--onDpUpdate--自定义dp点236=${jsonObj}")
                        // If burglar_alarm is absent the handler returns early and leaves the
                        // switch unchanged; any non-zero value counts as the warning being on.
                        val result = jsonObj["burglar_alarm"]?.asInt ?: return
                        isWarning = result != 0
                        binding.sbTvWarning.setRightSwitchCheckedNoEvent(isWarning)
                        // The banner is rechecked after isWarning changes; the cache then stores
                        // the value as a Double, matching the Double cast initCamData applies when
                        // reading it.
                        checkTopTip()
                        // 更新缓存
                        ShareCamUtil.updateCamCusCommand(devId, "burglar_alarm", result.toDouble())
                    }
                }
            })
        }
        initCamData()
    }

    override fun onResume() {
        super.onResume()
        if (isGetNotifyDevice.not()) {
            lifecycleScope.launch {
                isGetNotifyDevice = true
                // Loads notify-device data for the current family and this device, then rechecks
                // the banner. The flag is set before the call, so another resume during the fetch
                // does not start a second one.
                notifyDevice = DeviceRepo.getNotifyDeviceAll(FamilyManager.getCurFamilyId(), device!!.uniqueId())
                checkTopTip()
            }
        }
    }

    /**
     * 是否显示提示框
     */
    private fun checkTopTip() {
        // Builds the code list passed to NotifyDeviceUtil.isShowTip; only an active warning adds
        // 7002. With the alarm off the list stays empty, and the banner is hidden without
        // consulting NotifyDeviceUtil.
        val softList = ArrayList<Int>()
        if (isWarning) softList.add(7002)

        // A closed banner stays hidden whatever the other inputs are.
        if (isClosed || softList.isEmpty()) binding.topTipView.visibility = View.GONE
        else {
            val isShowTip = NotifyDeviceUtil.isShowTip(this, notifyDevice, softList)
            binding.topTipView.visibility = if (isShowTip) View.VISIBLE else View.GONE
        }
    }

    private fun initCamData() {
        // Reads the cached dp 236 values only when the SDK returns a device bean for the camera.
        // Cached numbers are Doubles, so burglar_alarm 2.0 becomes 2 and turns the switch on,
        // while 0.0 turns it off.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId) != null) {
            device?.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)?.let { data ->
                val map = data as HashMap<String, Any>
                if (map.isNotEmpty()) {
                    Logger.d(TAG, "osc--warn--自定义dp点236=$map")

                    if (map["burglar_alarm"] != null) {
                        val result = (map["burglar_alarm"] as Double).toInt()
                        isWarning = result != 0
                        binding.sbTvWarning.setRightSwitchCheckedNoEvent(isWarning)
                        checkTopTip()
                    }
                }
            }
        }
    }

    /**
     * Delegates to the base class; results of the switch's own command arrive through the
     * DpCallback passed to publishCommand.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        val obj = JSONObject(dpStr)
        if (obj.has("236")) {
        }
    }


}
