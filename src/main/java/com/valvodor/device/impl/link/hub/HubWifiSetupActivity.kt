/*
 * Collects a Wi-Fi SSID, password, device nickname and room for a hub, then either sends the
 * credentials to the hub or skips Wi-Fi setup, saving the device through the base class's
 * saveDevice on success in both paths. setup builds the top bar, pre-fills the fields from the
 * intent's Wi-Fi list and the device's run data, and wires the click listeners. The confirm button
 * validates input, rewrites spaces for newer firmware and hands the bytes to connectNet, which
 * collects the result flow from WifiDeviceTools. The skip path asks the hub over BLE for its key
 * reply and derives the serial and topic strings from it before saving. The inherited device must
 * be set before setup runs, since it is dereferenced with !!.
 */
package com.valvodor.device.impl.link.hub

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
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
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.meet
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHubWifiSetupBinding
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.common.setting.WifiDeviceTools
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.util.LocationWifiManager

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import pub.devrel.easypermissions.AfterPermissionGranted

@Route(path = RoutePath.deviceAddHubSetupWifi)
class HubWifiSetupActivity : AddDeviceBaseInfoSaveActivity<ActivityHubWifiSetupBinding>() {
    /**
     * Holds the loading window shown while the skip request runs, so the coroutine can dismiss it
     * on either outcome.
     */
    var dialog: LoadingWindow? = null

    /**
     * Read once from the intent extra "wifiListData" on first use; an absent extra yields an empty
     * list, which makes showWifiList do nothing.
     */
    private val wifiNameList by lazy {
        intent.getStringArrayListExtra("wifiListData") ?: arrayListOf()
    }

    override fun binding() = ActivityHubWifiSetupBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        // Title bar: centered title, back button on the left, hidden text on the right
        val context: Context = this
        val topbar = binding.topbar
        val titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.add_hub_plus)
            visibility = View.VISIBLE
            // Caps the title at 60% of screen width so a long title ends in an ellipsis; on a 1080
            // px wide screen that is 648 px.
            maxWidth = (context.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context).apply {
            layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            // The right-hand text view is empty and GONE but is still added with its id, so the
            // wrapper below receives all three views.
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Failures while colouring the top bar or status bar are only printed, so setup continues
        // with the rest of the screen.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        binding.etWifiSsid.setText(ToolUtil.networkWifiNameUtil(this, wifiNameList))
        LocationWifiManager.checkLocationWifi(this)
        binding.etDeviceName.setText(device!!.devName)
        binding.etRooName.setOnClickListener {
            showRoomList()
        }
        binding.ivSelectRoom.setOnClickListener {
            showRoomList()
        }
        binding.ivSelectSsid.setOnClickListener {
            showWifiList()
        }
        binding.btnConfirm.setOnClickListener {
            val deviceName = binding.etDeviceName.text.toString()
            val wifiSsid = binding.etWifiSsid.text.toString()
            val wifiPassword = binding.etWifiPassword.text.toString()

            // The SSID is checked before the nickname, so when both are empty only the SSID
            // message appears; an empty password is accepted.
            if (wifiSsid.isEmpty()) {
                TipUtil.showDialog(this, R.string.ssid_blank, 3)
                return@setOnClickListener
            } else if (deviceName.isEmpty()) {
                TipUtil.showDialog(this, R.string.please_input_a_nickname, 3)
                return@setOnClickListener
            }
            (device as PhysicalDevice).deviceName = deviceName

            // Kotlin's toByteArray encodes as UTF-8, and multibyte UTF-8 sequences never contain
            // 0x20, so the loops below replace only real spaces; for example "my net" gives 6
            // bytes, and index 2 becomes 0xFF.
            val ssid = wifiSsid.toByteArray()
            val pwd = wifiPassword.toByteArray()
            //空格指令
            if (wifiSsid.contains(" ") || wifiPassword.contains(" ")) {
                //wifi版本 0x07及以下的设备需要提醒暂不支持空格功能
                if ((device as PhysicalDevice).wifiVersion <= 0x07) {
                    TipUtil.showDialog(this, R.string.ssid_with_space_not_support, 3)
                    return@setOnClickListener
                }
                //长度不变，空格换成无效的数据0xFF
                for (i in ssid.indices) {
                    if (ssid[i] == ' '.code.toByte()) {
                        ssid[i] = 0xFF.toByte()
                    }
                }
                for (i in pwd.indices) {
                    if (pwd[i] == ' '.code.toByte()) {
                        pwd[i] = 0xFF.toByte()
                    }
                }
            }
            connectNet(ssid, pwd)
        }
        // Skip path: requests the key reply over BLE and, on success, saves the device without
        // sending any Wi-Fi credentials.
        binding.tvSkipSetup.setOnClickListener {
            dialog = TipUtil.showLoading(this)
            lifecycleScope.launchWhenCreated {
                val result = DeviceController.sendBleCmdSync(device!!, CmdGenerator.getAwsKeyCmd())
                if (result.isSuccess()) {
                    val physicalDevice = (device as PhysicalDevice)
                    // The serial is the reply minus its first byte, decoded with the default
                    // charset; a 9-byte reply yields an 8-character serial, which is then embedded
                    // in both topic strings.
                    physicalDevice.mSn = String(result.reply.copyOfRange(1, result.reply.size))
                    physicalDevice.subTopic = "switchlink/${physicalDevice.mSn}/link_to_app"
                    physicalDevice.pubTopic = "switchlink/${physicalDevice.mSn}/app_to_link"
                    // The loading window is dismissed in both branches, before saving or before
                    // showing the toast.
                    dialog?.dismiss()
                    saveDevice()
                } else {
                    dialog?.dismiss()
                    TipUtil.showToast(this@HubWifiSetupActivity, R.string.failed_connect_try_later)
                }
            }
        }
        binding.tvBleMac.text = DeviceController.revivificationMac(device!!.uniqueId())
        binding.tvWifiMac.text = device!!.getRunStringValue(RunDataType.WO_WIFI_MAC)
        // The skip link and its note appear only when this run value equals 0x31; INVISIBLE keeps
        // their layout space, so the screen does not shift.
        if (device!!.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS) == 0x31) {
            binding.tvSkipSetup.visibility = View.VISIBLE
            binding.tvNetSkipInfo.visibility = View.VISIBLE
        } else {
            binding.tvSkipSetup.visibility = View.INVISIBLE
            binding.tvNetSkipInfo.visibility = View.INVISIBLE
        }
    }

    /**
     * Sends the given SSID and password bytes through WifiDeviceTools and reacts to each emitted
     * Boolean: true saves the device, and false shows a retry toast.
     */
    fun connectNet(ssid: ByteArray, pwd: ByteArray) {
        lifecycleScope.launchWhenCreated {
            val wifiDeviceTools = WifiDeviceTools(device!!)
            val result = wifiDeviceTools.connectNet(this@HubWifiSetupActivity, ssid, pwd)
            result.onEach {
                if (it) {
                    saveDevice()
                } else {
                    TipUtil.showToast(this@HubWifiSetupActivity, R.string.failed_connect_try_later)
                }
            }.catch { e ->
                if (e.message == "设备连接wifi超时") {
                    DialogUtils.showConfigWifiErrorDialog(this@HubWifiSetupActivity)
                } else {
                    TipUtil.showToast(this@HubWifiSetupActivity, R.string.failed_connect_try_later)
                }
            }.onCompletion {

            }.launchIn(lifecycleScope)
        }
    }

    /**
     * Opens a single-column picker over wifiNameList only when the list is non-empty, after hiding
     * the soft keyboard.
     */
    private fun showWifiList() {
        (wifiNameList.size > 0).meet {
            closeSoftKeyboard()
            val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(this) { options1, _, _, _ ->
                binding.etWifiSsid.setText(wifiNameList[options1])
                binding.etWifiSsid.setSelection(binding.etWifiSsid.text!!.length)
            }.setDefaultConfiguration().build<String>().apply {
                setTitleBg(R.drawable.picker_view_topbar_bg)
            }
            pvOptions.setNPicker(wifiNameList, null, null)
            pvOptions.show()
        }
    }

    /**
     * Receives the chosen room and shows only its name in the room field.
     */
    override fun onRoomSelected(room: RoomPickerData) {
        binding.etRooName.setText(room.roomName)
    }

    /**
     * Runs after the permission for request code 10009 is granted, replacing the SSID field with
     * whatever NetUtils.getWifiName returns.
     */
    @AfterPermissionGranted(10009)
    fun onLocationPermissionGranted() {
        val wifiName = NetUtils.getWifiName(this)
        binding.etWifiSsid.setText(wifiName)
    }

    /**
     * A denial for the same request code 10009 is recorded under "LocationWifiKey" through
     * SpAccessor; other request codes are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 10009) {
            SpAccessor.put("LocationWifiKey", true)
        }
    }
}
