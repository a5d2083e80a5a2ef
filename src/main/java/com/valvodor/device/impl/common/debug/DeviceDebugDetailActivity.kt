/*
 * Shows a debug screen for one physical device, chosen by the MAC passed in the intent. onInit
 * resolves the device, sets the title and wires buttons: some open other routes with the MAC, and
 * others launch coroutines that send a raw command through DebugUtils.writeCmd and interpret the
 * reply. Each command coroutine shows a loading dialog, turns any exception into a failure toast,
 * then dismisses the dialog. On destroy the BLE link to the device is disconnected, so onInit must
 * have set the device before any handler or onDestroy runs.
 */
package com.valvodor.device.impl.common.debug

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.click
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.util.toHex
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityDeviceDebugDetailBinding
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.getInt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceDebugDetail)
class DeviceDebugDetailActivity : ToolbarActivity<ActivityDeviceDebugDetailBinding>() {
    /**
     * Late-initialized in onInit and read again by every command handler and by onDestroy.
     */
    private lateinit var device: PhysicalDevice
    /**
     * The visible title is instead set from the device in onInit.
     */
    override fun pageTitle(): Int {
        return 0
    }

    override fun onInit() {
        // 获取设备信息
        val deviceMac = intent.getStringExtra("deviceMac") ?: ""
        device = DeviceUtil.getPhysicalDevice(deviceMac)
        setPageTitle("""${device.deviceType}(${DeviceController.simplifyMac(deviceMac)})""")
        binding.btnSend.onClick {sendCmd()}
        binding.btnBuildTime.onClick {buildTime()}
        binding.btnHardwareVersion.onClick {hardwareVersion()}
        binding.btnDfu.onClick { LocalOTADialog(device.deviceMac).show(supportFragmentManager,"LocalOTADialog")}
        binding.btnFactoryMode.click {factoryMode()}
        binding.btnOTA
            .click {
                // This route gets the intent's MAC, while the other buttons use device.deviceMac.
                ARouterUtil.navigation(this@DeviceDebugDetailActivity, "/device/debugOTA", "deviceMac", deviceMac)
            }
    }



    /**
     * 设置工厂模式
     */
    private fun factoryMode() = lifecycleScope.launchWhenCreated {
        // Because runCatching catches any failure, the dismiss after it is reached on both success
        // and error paths.
        val loadingDialog = TipUtil.showLoading(this@DeviceDebugDetailActivity)
        kotlin.runCatching {
            val cmd = byteArrayOf(87, 0, 13, -128)
            DebugUtils.writeCmd(device, cmd).let {
                // Success means the first reply byte equals 1; an empty reply throws on it[0],
                // which is caught and shown as a failure toast.
                if (it[0].toInt() == 1) {
                    toast("操作成功")
                } else {
                    toast("操作失败")
                }
            }
        }.onFailure {
            toast("操作失败")
        }
        loadingDialog.dismiss()
    }

    /**
     * 跳转到发送透传指令页面
     */
    private fun sendCmd() {
        ARouter.getInstance().build("/device/debugCmd").withString("deviceMac", device.deviceMac)
            .navigation()
    }

    /**
     * 获取构建时间
     */
    private fun buildTime() = lifecycleScope.launchWhenCreated {
        val loadingDialog = TipUtil.showLoading(this@DeviceDebugDetailActivity)
        kotlin.runCatching {
            val cmd = byteArrayOf(87, 0, 3, 1, 0)
            DebugUtils.writeCmd(device, cmd).let {
                // Only a 9-byte reply is parsed: the year comes from getInt(2, 4), and indexes 4
                // to 8 give month, day, hour, minute and second.
                val msg = if (it.size == 9) {
                    val year = it.getInt(2, 4)
                    val month = it.getInt(4)
                    val day = it.getInt(5)
                    val hour = it.getInt(6)
                    val min = it.getInt(7)
                    val sec = it.getInt(8)
                    // The calendar starts at the current time, so the milliseconds stay from now;
                    // the output format omits them.
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.YEAR] = year
                    // Calendar months are zero-based, so a reply month of 3 is stored as 2, which
                    // is March.
                    calendar[Calendar.MONTH] = month - 1
                    calendar[Calendar.DAY_OF_MONTH] = day
                    calendar[Calendar.HOUR_OF_DAY] = hour
                    calendar[Calendar.MINUTE] = min
                    calendar[Calendar.SECOND] = sec
                    // A default Calendar is lenient, so out-of-range values roll over instead of
                    // failing; for example, day 32 moves into the next month.
                    val time = calendar.timeInMillis
                    "格式化时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
                } else {
                    "时间解析错误"
                }
                // The raw hex is shown with either message, so a malformed reply can still be
                // inspected.
                showResult("构建时间", "原始数据：${it.toHex()}\n\n${msg}")
            }
        }.onFailure {
            toast("操作失败")
        }
        loadingDialog.dismiss()
    }

    /**
     * 获取硬件版本号
     */
    private fun hardwareVersion() = lifecycleScope.launchWhenCreated {
        val loadingDialog = TipUtil.showLoading(this@DeviceDebugDetailActivity)
        kotlin.runCatching {
            val cmd = CmdGenerator.getHardwareVersion()
            DebugUtils.writeCmd(device, cmd).let {
                // The version is read from index 2, so at least 3 bytes are required.
                val msg = if (it.size >= 3) {
                    "版本号：${it.getInt(2)}"
                } else {
                    "解析硬件版本失败"
                }
                showResult("硬件版本", "原始数据：${it.toHex()}\n\n${msg}")
            }
        }.onFailure {
            toast("操作失败")
        }
        loadingDialog.dismiss()
    }


    /**
     * 显示结果
     *
     */
    private fun showResult(title: String, result: String) {
        WoAlertDialog.Builder(this).title(title).content(result).positiveText("OK").show()
    }

    private fun toast(msg: String) {
        // The toast uses the DeviceApp instance rather than this activity.
        TipUtil.showToast(DeviceApp.getInstance(), msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // lifecycleScope is cancelled on destroy, so a separate MainScope is used to make sure the
        // disconnect call is still launched.
        MainScope().launch {
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device.deviceMac))
        }
    }

}
