/*
 * Collects a device nickname, a room, a Wi-Fi SSID and a password, checks them, and passes the
 * encoded credentials to WifiDeviceTools. The result flow from that call decides whether the base
 * class's saveDevice runs. setup builds a top bar that depends on the device type. It fills the
 * fields from the device and from an SSID list held in ARouter memory data, and the same list
 * feeds the picker dialog. The skip button saves without connecting, and setup must run after the
 * base class has set device.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityWifiSetupBinding
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.common.setting.WifiDeviceTools
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Route(path = RoutePath.deviceSetWifiSetupBaseInfo)
class WifiSetupActivity : AddDeviceBaseInfoSaveActivity<ActivityWifiSetupBinding>() {

    // SSID name list。
    @Suppress("UNCHECKED_CAST")
    private val wifiNameList: ArrayList<String> by lazy {
        (ARouterUtil.getMemData("ssIdNameList") as ArrayList<String>?) ?: ArrayList()
    }

    override fun binding(): ActivityWifiSetupBinding = ActivityWifiSetupBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        // Returning here keeps every later device!! in this method from running on a null device.
        if (device == null) {
            return
        }
        // Only the humidifier and fan types get a top bar; any other type leaves the top bar
        // unbuilt.
        if (device?.devType == DeviceType.WoHumi.code) {
            initTopBar(getString(R.string.text_add_humidifier))
        } else if (device?.devType == DeviceType.WoFan.code) {
            initTopBar(getString(R.string.title_add_fan))
        }
        with(binding) {
            etDeviceName.setText(device!!.devName)
            etRooName.setOnClickListener {
                showRoomList()
            }
            // The initial SSID text comes from ToolUtil, which is given the stored list; the user
            // can still edit it or pick from showWifiList.
            etWifiSsid.setText(ToolUtil.networkWifiNameUtil(this@WifiSetupActivity, wifiNameList))
            btnConfirm.setOnClickListener {
                val nickName = binding.etDeviceName.text.toString()
                val ssid = binding.etWifiSsid.text.toString()
                val pwd = binding.etWifiPassword.text.toString()
                if (ssid.isEmpty()) {
                    TipUtil.showDialog(this@WifiSetupActivity, R.string.ssid_blank, 3)
                    return@setOnClickListener
                }
                // Checks run in order: SSID, then nickname, then the space rule. The first failure
                // shows a dialog and ends the click, and the password is never checked, so an
                // empty one is sent as zero bytes.
                if (nickName.isEmpty()) {
                    TipUtil.showDialog(this@WifiSetupActivity, R.string.please_input_a_nickname, 3)
                    return@setOnClickListener
                }
                (device as PhysicalDevice).deviceName = nickName
                // The nickname is already written to the device here, so a later rejection by the
                // space rule still leaves the new name on the device object. Kotlin's toByteArray
                // encodes UTF-8, so "Home Net" becomes 8 bytes.
                val ssidBytes = ssid.toByteArray()
                val pwdBytes = pwd.toByteArray()
                // Older Wi-Fi firmware cannot join networks whose SSID contains a space
                if (ssid.contains(" ") && (device as PhysicalDevice).wifiVersion < 7) {
                    TipUtil.showDialog(this@WifiSetupActivity, R.string.ssid_with_space_not_support, 3)
                    return@setOnClickListener
                }
                Logger.d("添加加湿器配网 Wifi ssid：$ssid")
                connectNet(ssidBytes, pwdBytes)
            }
            showSsidIv.setOnClickListener {
                showWifiList()
            }
            tvBleMac.text = DeviceController.revivificationMac(device!!.uniqueId())
            tvWifiMac.text = device!!.getRunStringValue(RunDataType.WO_WIFI_MAC)
            // The skip button and its info text stay visible only when this run value equals 49;
            // any other value hides both.
            if (device!!.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS) != 49) {
                btnSkip.visibility = View.GONE
                tvNetSkipInfo.visibility = View.GONE
            }
            btnSkip.setOnClickListener {
                saveDevice()
            }
        }
    }

    // Builds the top bar: bold centered title, back button on the left and a hidden right text
    private fun initTopBar(title: String) {
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The text size is given in pixels because resIdToDimens yields a resolved dimension
        // rather than an sp value.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        titleView.visibility = View.VISIBLE
        // This caps the title at 60% of the screen width, for example 648 px on a 1080 px screen,
        // with single-line end ellipsis beyond that.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        // The back button is registered under R.id.left_back_icon, so other code can look it up by
        // that id.
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        // The right text view is empty and hidden, and its click handler does nothing.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener {
        }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If setting the colours throws, the stack trace is printed and the method carries on, so
        // light status bar mode is still applied below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
    }

    /**
     * Hides the keyboard first so the bottom picker is not covered. The chosen index maps straight
     * into wifiNameList.
     */
    private fun showWifiList() {
        closeSoftKeyboard()
        val pickerView: OptionsPickerView<String> =
            OptionsPickerBuilder(
                this
            ) { options1: Int, _: Int, _: Int, _: View? ->
                binding.etWifiSsid.setText(
                    wifiNameList[options1]
                )
                // Moves the cursor to the end of the inserted SSID so further typing appends to
                // it.
                binding.etWifiSsid.setSelection(binding.etWifiSsid.text!!.length)
            }.setDefaultConfiguration()
                .build()
        pickerView.setTitleBg(R.drawable.picker_view_topbar_bg)
        // Passing null for the second and third lists gives a single, unlinked column of SSIDs.
        pickerView.setNPicker(wifiNameList, null, null)
        pickerView.show()
    }

    /**
     * The flow is launched in lifecycleScope, so it is cancelled when the activity is destroyed.
     * Each emitted Boolean is handled on its own, and a true value saves the device.
     */
    private fun connectNet(ssid: ByteArray, pwd: ByteArray) {
        WifiDeviceTools(device!!)
            .connectNet(this, ssid, pwd)
            .onEach {
                // A true result saves the device; false keeps
                // the user here with a retry toast.
                if (it) saveDevice()
                else TipUtil.showToast(this@WifiSetupActivity, R.string.failed_connect_try_later)
            }.catch {
                // Only an exception whose message matches this exact string opens the Wi-Fi
                // configuration error dialog; any other failure shows the same retry toast as a
                // false result.
                if (it.message == "设备连接wifi超时")
                    DialogUtils.showConfigWifiErrorDialog(this@WifiSetupActivity)
                else TipUtil.showToast(this@WifiSetupActivity, R.string.failed_connect_try_later)
            }.onCompletion {
            }.launchIn(lifecycleScope)
    }

    /**
     * No extra commands are sent before the device is added.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return emptyList()
    }

    override fun onRoomSelected(room: RoomPickerData) {
        // Shows the selected room's name in the room field, which the user opens through
        // showRoomList.
        binding.etRooName.setText(room.roomName)
    }
}
