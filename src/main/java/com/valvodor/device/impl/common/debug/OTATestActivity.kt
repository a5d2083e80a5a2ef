/*
 * Debug screen that updates the current device's firmware over and over in a loop, alternating
 * between two firmware files and keeping count of attempts and successes. Tapping start checks
 * storage permission, then runs the first update. startOTA picks a chip-specific worker from the
 * device's OTA info and passes this activity to it as the listener. Every success or failure
 * callback schedules the next run five seconds later on the log view's handler, and onDestroy
 * cancels any pending run. The counters are shared between startOTA and the callbacks.
 */
package com.valvodor.device.impl.common.debug

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.Manifest
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityOtatestBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.freqchip.FreqChipOTAWorker
import com.valvodor.devicemodel.ota.nordic.NordicOTAWorker
import com.valvodor.devicemodel.ota.realtek.RealTekOTAWorker
import com.valvodor.devicemodel.ota.telink.TelinkOTAWorker

import java.io.File

import pub.devrel.easypermissions.EasyPermissions

@Route(path = RoutePath.deviceDebugOTA)
class OTATestActivity : DeviceOperateActivity<ActivityOtatestBinding>(), IOTAListener {
    /**
     * Counts attempts started; it goes up before the chip check, so an unsupported chip still
     * counts. It also picks the file for the next run.
     */
    private var count = 0
    private var success = 0
    private val otaFiles = arrayOf(
        "/sdcard/Android/data/com.valvodor.milebex/files/ota0.bin",
        "/sdcard/Android/data/com.valvodor.milebex/files/ota1.bin"
    )
    /**
     * The first run uses otaFiles[0], after which count is 1, so this picks ota1; after that count
     * is 2 and it picks ota0 again, so the two files take turns.
     */
    private val nextOTA = Runnable { startOTA(File(otaFiles[count % 2])) }

    override fun setup() {
        super.setup()
        val topbar = binding.topbar

        // Title bar: centered title, back button on the left, hidden text button on the right
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = "循环OTA测试"
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen, and
        // cuts it to one line ending in an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)

        // If the colour lookup or the translucent status bar call throws, the trace is printed and
        // setup carries on with the light status bar.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        binding.tvStart.click {
            checkPermission()
        }
    }

    private fun checkPermission() {
        // On Android 13 and later the check is skipped and the update starts at once; on older
        // versions a missing WRITE_EXTERNAL_STORAGE grant leads to a request with code 0 instead
        // of a start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                "需要权限读取OTA文件",
                0,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            startOTA(File(otaFiles[0]))
        }
    }

    private fun toast(msg: String) {
        TipUtil.showToast(this, msg)
    }

    private fun startOTA(file: File) {
        binding.tvLog.text = "开始OTA，使用文件:" + file.name
        count++
        val info = OTAManager.checkOTA(device as PhysicalDevice)
        // chipSet values 1 and 4 both use the Nordic worker; any value not listed gives null.
        val worker: OTAWorker? = when (info.chipSet) {
            2 -> TelinkOTAWorker(this, info, this)
            1, 4 -> NordicOTAWorker(this, info, this)
            3 -> RealTekOTAWorker(this, info, this)
            5 -> FreqChipOTAWorker(this, info, this)
            else -> null
        }
        // With no worker no listener callback ever fires, so the loop stops here, and count has
        // already gone up.
        if (worker == null) {
            toast("该设备芯片不支持")
            return
        }
        // device is asserted non-null; the worker gets the device id and a cleared OTA-mode flag
        // just before every run.
        info.deviceId = device!!.uniqueId()
        info.inOTAMode = false
        worker.startOTA(info, file)
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        success++
        binding.tvLog.text = "OTA成功，即将开始下一次升级"

        // Posting on the log view's handler lets onDestroy cancel this same runnable, whether the
        // run succeeded or failed.
        binding.tvLog.postDelayed(nextOTA, 5000)
        // count already includes the run that just ended, so after the first success this shows 1
        // and 1.
        binding.tvCount.text = "升级总次数:$count   成功次数:$success"
    }

    override fun onFail(throwable: Throwable) {
        binding.tvLog.text = "OTA失败，即将开始下一次升级"
        binding.tvLog.postDelayed(nextOTA, 5000)
        binding.tvCount.text = "升级总次数:$count   成功次数:$success"
    }


    override fun onProgress(progress: Int, total: Int) {
        // Float division turns 50 of 200 into 25.0%, and a total of zero gives Infinity or NaN
        // rather than an exception.
        binding.tvLog.text = "正在升级中,进度" + progress * 100f / total + "%"
    }

    override fun onDeviceConnecting() {
        binding.tvLog.text = "正在连接设备"
    }

    override fun onDeviceConnected() {
        binding.tvLog.text = "设备已连接"
    }

    override fun onDestroy() {
        // Removing the pending runnable first stops a queued update from starting after the screen
        // is gone.
        binding.tvLog.removeCallbacks(nextOTA)
        super.onDestroy()
    }
}
