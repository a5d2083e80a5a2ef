package com.valvodor.device.impl.common.add

import android.graphics.Typeface
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripSetupWifiBinding
import com.valvodor.device.impl.common.setting.WifiDeviceTools
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 配网步骤（灯泡、灯带、Plug Mini、Hub Mini Matter、Hub 2、吸顶灯共用）：输入 Wi-Fi 名称与密码，
 * 通过蓝牙下发给设备并等待其联网，成功后进入名称与房间页（/device/deviceAddStripEditBaseInfo）。
 * 入参：deviceMac、wifiListData（设备扫描到的 SSID 列表）。
 */
@Route(path = RoutePath.deviceSetStripWifi)
class StripSetupWifiActivity : BaseActivity<ActivityStripSetupWifiBinding>() {

    private lateinit var device: IDevice
    private val wifiNameList: ArrayList<String> by lazy {
        intent.getStringArrayListExtra("wifiListData") ?: arrayListOf()
    }
    private var showPassword = false

    override fun setup() {
        val deviceMac = intent.getStringExtra("deviceMac") ?: ""
        device = DeviceUtil.getDevice(deviceMac) ?: run {
            finish()
            return
        }
        initTopBar(DeviceType.getDeviceAddTitle(device.devType, this) ?: "")
        binding.tvWifiName.setText(ToolUtil.networkWifiNameUtil(this, wifiNameList))
        binding.tvBleMacValue.text = DeviceController.revivificationMac(device.uniqueId())
        binding.tvWifiMacValue.text = device.getRunStringValue(RunDataType.WO_WIFI_MAC)
        binding.ivShowWifi.setOnClickListener { showWifiList() }
        binding.ivShowPassword.setOnClickListener {
            showPassword = !showPassword
            binding.tvPassword.transformationMethod =
                if (showPassword) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        binding.ivHideNetConnectTips.setOnClickListener { binding.llNetConnectTips.visibility = View.GONE }
        // 设备已连上云端（AWS 状态 0x31）时可跳过配网
        binding.tvSkipSetup.visibility =
            if (device.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS) == 0x31) View.VISIBLE else View.GONE
        binding.tvSkipSetup.setOnClickListener { toBaseInfoPage() }
        binding.btConfirm.setOnClickListener { confirm() }
    }

    private fun confirm() {
        val ssidText = binding.tvWifiName.text.toString()
        val pwdText = binding.tvPassword.text.toString()
        if (ssidText.isEmpty()) {
            TipUtil.showDialog(this, R.string.ssid_blank, 3)
            return
        }
        val ssid = ssidText.toByteArray(Charsets.UTF_8)
        val pwd = pwdText.toByteArray(Charsets.UTF_8)
        // 旧固件不支持含空格的 SSID/密码，新固件以 0xFF 代替空格
        if (ssidText.contains(" ") || pwdText.contains(" ")) {
            if ((device as PhysicalDevice).wifiVersion <= 7) {
                TipUtil.showDialog(this, R.string.ssid_with_space_not_support, 3)
                return
            }
            for (bytes in listOf(ssid, pwd)) {
                for (i in bytes.indices) if (bytes[i] == 0x20.toByte()) bytes[i] = 0xFF.toByte()
            }
        }
        closeSoftKeyboard()
        WifiDeviceTools(device).connectNet(this, ssid, pwd, true)
            .onEach { success ->
                if (success) toBaseInfoPage()
                else TipUtil.showToast(this, R.string.failed_connect_try_later)
            }.catch {
                if (it.message == WifiDeviceTools.WIFI_CONNECT_TIMEOUT_MESSAGE) {
                    DialogUtils.showConfigWifiErrorDialog(this@StripSetupWifiActivity)
                } else {
                    TipUtil.showToast(this@StripSetupWifiActivity, R.string.failed_connect_try_later)
                }
            }.launchIn(lifecycleScope)
    }

    private fun toBaseInfoPage() {
        ARouterUtil.navigation(this, RoutePath.deviceAddStripEditBaseInfo, "deviceMac", DeviceController.revivificationMac(device.uniqueId()))
        finish()
    }

    private fun showWifiList() {
        if (wifiNameList.isEmpty()) return
        closeSoftKeyboard()
        OptionsPickerBuilder(this) { options1: Int, _: Int, _: Int, _: View? ->
            binding.tvWifiName.setText(wifiNameList[options1])
            binding.tvWifiName.setSelection(binding.tvWifiName.text!!.length)
        }.setDefaultConfiguration().build<String>().apply {
            setNPicker(wifiNameList, null, null)
            show()
        }
    }

    private fun initTopBar(title: String) {
        binding.topbar.setCenterView(TextView(this).apply {
            text = title
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(ContextCompat.getColor(this@StripSetupWifiActivity, R.color.cc4))
        })
        val back = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40)).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(R.mipmap.common_back_black)
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
            setOnClickListener { onBackPressed() }
        }
        binding.topbar.addLeftView(back, R.id.left_back_icon)
    }
}
