/*
 * Collects a nickname, room and Wi‑Fi credentials for a HUB MINI during device adding, then either
 * sends the credentials to the device or skips network setup. setup() fills the form, wires every
 * click handler and shows the device's MAC addresses. Confirm checks the input and encodes the
 * SSID and password as UTF-8 bytes, replacing spaces with 0xFF, then connectNet collects a flow
 * from WifiDeviceTools and calls saveDevice on success. Skip asks the device over BLE for a key,
 * builds the serial and topics from it, then saves. All of this reads the base class's device
 * field, which must be set before setup runs.
 */
package com.valvodor.device.impl.link.mini.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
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

import cn.valvodor.milebex.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.DialogUtils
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
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHubMiniWifiSetupBinding
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.common.setting.WifiDeviceTools
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.util.LocationWifiManager

import pub.devrel.easypermissions.AfterPermissionGranted

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * HUB MINI wifi设置
 */
@Route(path = RoutePath.deviceAddHubMiniSetupWifi)
class HubMiniWifiSetupActivity : AddDeviceBaseInfoSaveActivity<ActivityHubMiniWifiSetupBinding>() {
    private val TAG: String? = HubMiniWifiSetupActivity::class.simpleName
    /**
     * Loading window shown by the skip action; both of its result branches dismiss it.
     */
    private var dialog: LoadingWindow? = null
    /**
     * Names passed in by the caller under "wifiListData", or an empty list if the extra is
     * missing. The same list feeds the SSID prefill and the picker.
     */
    private val wifiNameList: ArrayList<String> by lazy {
        intent.getStringArrayListExtra("wifiListData") ?: arrayListOf()
    }

    override fun binding() = ActivityHubMiniWifiSetupBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        initTopBar()
        // Prefills the SSID. onLocationPermissionGranted repeats this call, because the result can
        // change once location permission is granted.
        val ssid = ToolUtil.networkWifiNameUtil(this, wifiNameList)
        binding.etWifiSsid.setText(ssid)

        LocationWifiManager.checkLocationWifi(this)

        // The !! throws if the base class has not set device, and the same holds for every later
        // device!! use.
        binding.etDeviceName.setText(device!!.devName)
        binding.etRooName.setOnClickListener { showRoomList() }
        binding.ivSelectRoom.setOnClickListener { showRoomList() }
        binding.ivSelectSsid.setOnClickListener { showWifiList() }
        binding.btnConfirm.setOnClickListener {
            val deviceName = binding.etDeviceName.text.toString()
            val tvWifiSsid = binding.etWifiSsid.text.toString()
            val tvWifiPwd = binding.etWifiPassword.text.toString()
            // The SSID is checked before the nickname, so if both are empty only the SSID message
            // appears. An empty password is accepted.
            if (tvWifiSsid.isEmpty()) {
                TipUtil.showDialog(this, R.string.ssid_blank, 3)
                return@setOnClickListener
            }
            if (deviceName.isEmpty()) {
                TipUtil.showDialog(this, R.string.please_input_a_nickname, 3)
                return@setOnClickListener
            }
            (device as PhysicalDevice).deviceName = deviceName
            // toByteArray returns new arrays, so the in-place space replacement below does not
            // change the text in the fields.
            val ssid = tvWifiSsid.toByteArray(Charsets.UTF_8)
            val pwd = tvWifiPwd.toByteArray(Charsets.UTF_8)
            // A space in either value is refused when wifiVersion is 7 or lower. Otherwise each
            // 0x20 byte is replaced. For example "My Net" becomes 4D 79 FF 4E 65 74. Multi-byte
            // UTF-8 sequences never contain 0x20, so only real spaces change.
            if (tvWifiSsid.contains(" ") || tvWifiPwd.contains(" ")) {
                if ((device as PhysicalDevice).wifiVersion <= 7) {
                    TipUtil.showDialog(this, R.string.ssid_with_space_not_support, 3)
                    return@setOnClickListener
                }
                // spaces are sent to the device as 0xFF
                for (i in ssid.indices) {
                    if (0x20.toByte() == ssid[i]) {
                        ssid[i] = 0xFF.toByte()
                    }
                }
                for (i in pwd.indices) {
                    if (0x20.toByte() == pwd[i]) {
                        pwd[i] = 0xFF.toByte()
                    }
                }
            }

            connectNet(ssid, pwd)
        }

        binding.tvSkipSetup.setOnClickListener {
            dialog = TipUtil.showLoading(this)
            // The work runs in a coroutine started once the lifecycle is at least CREATED, so
            // sendBleCmdSync can wait on the device without blocking the click handler.
            lifecycleScope.launchWhenCreated {
                val awsKeyCmd = CmdGenerator.getAwsKeyCmd()
                val cmdResult = DeviceController.sendBleCmdSync(device!!, awsKeyCmd)
                if (cmdResult.isSuccess()) {
                    val physicalDevice = device as PhysicalDevice
                    // The first reply byte is dropped, and the remaining bytes are decoded as
                    // UTF-8 into mSn. For example, a 17-byte reply gives a 16-character serial.
                    val awsKey = cmdResult.reply.copyOfRange(1, cmdResult.reply.size)
                    physicalDevice.mSn = String(awsKey, Charsets.UTF_8)
                    // Both topics embed mSn, so they must be built after mSn is set. One uses the
                    // link_to_app suffix and the other app_to_link.
                    physicalDevice.subTopic = "switchlink/" + physicalDevice.mSn + "/link_to_app"
                    physicalDevice.pubTopic = "switchlink/" + physicalDevice.mSn + "/app_to_link"
                    // The loading window is dismissed before saveDevice runs.
                    dialog?.dismiss()
                    saveDevice()
                } else {
                    dialog?.dismiss()
                    TipUtil.showToast(this@HubMiniWifiSetupActivity, R.string.failed_connect_try_later)
                }
            }
        }

        binding.tvBleMac.text = DeviceController.revivificationMac(device!!.uniqueId())
        binding.tvWifiMac.text = device!!.getRunStringValue(RunDataType.WO_WIFI_MAC)

        val awsConnectStatus = device!!.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS)
        // The skip link and its hint are shown only when the status equals 49. Otherwise the link
        // is INVISIBLE, which keeps its layout space, while the hint is GONE.
        if (awsConnectStatus != 49) {
            binding.tvSkipSetup.visibility = View.INVISIBLE
            binding.tvNetSkipInfo.visibility = View.GONE
        } else {
            binding.tvSkipSetup.visibility = View.VISIBLE
            binding.tvNetSkipInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the top bar in code: a bold single-line title capped at 60% of the screen width (1080
     * px gives 648 px, with the rest ellipsized), a 40dp back button and a hidden, empty right
     * text.
     */
    private fun initTopBar() {
        val topbar = binding.topbar
        val title = TextView(this)
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        title.text = getString(R.string.title_add_hub_mini)
        title.visibility = View.VISIBLE
        title.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        title.ellipsize = TextUtils.TruncateAt.END
        title.maxLines = 1
        title.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(title)

        val leftButton = QMUIAlphaImageButton(this)
        val leftParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL)
        leftButton.layoutParams = leftParams
        leftButton.setImageResource(R.mipmap.common_back_black)
        leftButton.setOnClickListener { onBackPressed() }
        leftButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(leftButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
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
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // Failures while tinting the bar or making the status bar translucent are only printed, so
        // the light status-bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(leftButton, title, rightText, topbar)
    }

    /**
     * The outer coroutine only starts the flow, and launchIn collects it in lifecycleScope. Every
     * true value calls saveDevice and every false value shows a toast, so a flow that emits
     * several values triggers one of these per value.
     */
    fun connectNet(ssid: ByteArray, pwd: ByteArray) {
        lifecycleScope.launchWhenCreated {
            WifiDeviceTools(device!!).connectNet(this@HubMiniWifiSetupActivity, ssid, pwd, true)
                .onEach { success ->
                    if (success) {
                        saveDevice()
                    } else {
                        TipUtil.showToast(this@HubMiniWifiSetupActivity, R.string.failed_connect_try_later)
                    }
                }.catch {
                    // Exceptions are told apart only by their message text. The one matching
                    // message opens the Wi‑Fi configuration error dialog, and any other error
                    // shows the generic failure toast.
                    if (it.message == "设备连接wifi超时") {
                        DialogUtils.showConfigWifiErrorDialog(this@HubMiniWifiSetupActivity)
                    } else {
                        TipUtil.showToast(this@HubMiniWifiSetupActivity, R.string.failed_connect_try_later)
                    }
                }.onCompletion {

                }.launchIn(lifecycleScope)
        }
    }

    /**
     * Called with the room chosen through showRoomList. Only the room name is shown in the field.
     */
    override fun onRoomSelected(room: RoomPickerData) {
        binding.etRooName.setText(room.roomName)
    }

    /**
     * Does nothing when the list is empty. Otherwise it hides the keyboard and opens a
     * single-column picker. Choosing an entry writes that name into the SSID field and moves the
     * cursor to its end.
     */
    private fun showWifiList() {
        (wifiNameList.size > 0).meet {
            closeSoftKeyboard()
            val pvOptions = OptionsPickerBuilder(this) { options1: Int, _: Int, _: Int, _: View? ->
                binding.etWifiSsid.setText(wifiNameList[options1])
                binding.etWifiSsid.setSelection(binding.etWifiSsid.text!!.length)
            }.setDefaultConfiguration().build<Any>()
            pvOptions.setTitleBg(R.drawable.picker_view_topbar_bg)
            pvOptions.setNPicker(wifiNameList, null, null)
            pvOptions.show()
        }
    }

    /**
     * Refreshes the current wifi name once location permission is granted
     */
    @AfterPermissionGranted(10009)
    fun onLocationPermissionGranted() {
        // Overwrites any SSID the user typed with the name looked up again now that permission is
        // granted.
        val ssid = ToolUtil.networkWifiNameUtil(this, wifiNameList)
        binding.etWifiSsid.setText(ssid)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

        // Only a denial for request code 10009 records true under "LocationWifiKey". Denials for
        // other codes are ignored.
        if (requestCode == 10009) {
            SpAccessor.put("LocationWifiKey", true)
        }
    }

}
