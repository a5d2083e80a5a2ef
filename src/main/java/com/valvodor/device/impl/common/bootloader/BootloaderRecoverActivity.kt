/*
 * Lists nearby Bluetooth devices that advertise a firmware-update-mode name and starts a BLE
 * firmware update on the one the user taps. A device passed in the intent seeds the list, and a
 * scan then adds matches through onScanning. Pull-to-refresh clears the list and scans again.
 * deviceList backs the adapter directly, so each change to it is paired with an adapter notify
 * call and checkEmpty. The tapped device is kept in otaDevice for the OTAManager callbacks:
 * onComplete removes it and refreshes the stored version of the device whose address ends one
 * lower.
 */
package com.valvodor.device.impl.common.bootloader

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBootloaderRecoverBinding
import com.valvodor.device.impl.common.bootloader.adapter.OtaDeviceAdapter
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTACompleteListener
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.ChipSet
import com.valvodor.devicemodel.ota.dto.OTAInfo
import java.util.Locale

@Route(path = RoutePath.deviceBootloaderRecover)
class BootloaderRecoverActivity : BaseActivity<ActivityBootloaderRecoverBinding>(), ScanCallBack,
    SwipeRefreshLayout.OnRefreshListener,
    OTACompleteListener {

    /**
     * Last device the user tapped. It is set before startBleOTA and read by the callbacks, so a
     * second tap before completion replaces it.
     */
    private var otaDevice: WoBleDevice? = null
    /**
     * The adapter holds this same list and is told about changes by index, so every edit must be
     * followed by the matching notify call.
     */
    private val deviceList = ArrayList<WoBleDevice>()
    private val adapter = OtaDeviceAdapter(deviceList)

    private val TAG = BootloaderRecoverActivity::class.java.simpleName
    override fun binding(): ActivityBootloaderRecoverBinding {
        return ActivityBootloaderRecoverBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.mine_firmware_recovery)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width. For example, on a 1080 px screen it is at most
        // 648 px wide, and longer text ends in an ellipsis.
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
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // If the colour lookup or status-bar setup throws, the error is printed and skipped so the
        // screen still opens. Light status-bar mode is set either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // An intent-supplied device becomes item 0. let returns checkEmpty's Unit, so the elvis
        // branch runs only when the extra is absent.
        val parcelableExtra = intent.getParcelableExtra<WoBleDevice>("bootloaderDevice")
        parcelableExtra?.let {
            deviceList.add(it)
            adapter.notifyItemInserted(0)
            checkEmpty()
        }?:checkEmpty()

        binding.srlDeviceList.setOnRefreshListener(this)

        binding.rvDeviceList.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceList.adapter = adapter

        // Scanning starts only after the adapter is attached, so scan results are inserted into a
        // bound list.
        IBleManager.getInstance().startScan(callBack = this)
        adapter.setOnItemChildClickListener { _, _, position ->
            otaDevice = deviceList[position]
            val proxy = DeviceRepo.loadOnePhysicalDevice(
                DeviceController.simplifyMac(OTAWorker.getNormalAddr(otaDevice!!.deviceAddress)!!)
            )
            // A missing name becomes an empty string, which getDeviceType resolves to the UnKnown
            // code.
            val deviceType = OTAModeDeviceName.getDeviceType(otaDevice!!.deviceName ?: "")
            val otaInfo = OTAInfo()
            var version = OTAManager.getUpdateVersion(
                deviceType, "Ble"
            )
            // When no update version is found for this type, this falls back to the bleVersion of
            // the first stored device of the same type. With none stored, version stays 0.
            if (version == 0) {
                with(DeviceRepo.loadPhysicalDevice(DeviceType.typeEnum(deviceType))) {
                    if (isNotEmpty()) {
                        version = this[0].bleVersion
                    }
                }
            }
            otaInfo.deviceName = otaDevice!!.deviceName!!
            // With no stored device for this address, the chipset is taken from the service UUIDs
            // in the scan record, or an empty list if there are none. Otherwise OTAManager derives
            // it from the stored device.
            otaInfo.chipSet = if (proxy == null) ChipSet.get(ScanRecord.parseFromBytes(otaDevice!!.scanRecord).serviceUuids?.map { it.toString() }
                ?: listOf()) else OTAManager.getChipSet(proxy)
            otaInfo.bleOTAUrl = OTAManager.getOTAUrl(deviceType, "Ble", version, otaInfo.chipSet)
            otaInfo.deviceId = otaDevice!!.deviceAddress
            otaInfo.inOTAMode = true
            OTAManager.startBleOTA(this@BootloaderRecoverActivity, otaInfo, this@BootloaderRecoverActivity)
        }
    }

    override fun onComplete() {
        // The position is read before removal so notifyItemRemoved gets the old index. If a
        // refresh already dropped the device, the result is -1 and removal is skipped, but the
        // version update still runs.
        val indexOf = deviceList.indexOf(otaDevice)
        if (indexOf >= 0) {
            otaDevice?.let {
                deviceList.remove(otaDevice)
            }
            adapter.notifyItemRemoved(indexOf)
        }
        checkEmpty()
        updateVersion(otaDevice?.deviceAddress)
    }

    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        Logger.e(TAG, "OTA失败,deviceName-${otaDevice?.deviceName} deviceAddress-${otaDevice?.deviceAddress} errorMessage-${throwable.message}")
    }

    override fun onScanning(device: WoBleDevice) {
        // Logged-in users see every name in LIST, while logged-out users see only the
        // WOHAND_DFU_TYPE name. Because forEach is inline, a repeated address returns from
        // onScanning itself, not just from the lambda.
        if((UserUtil.isLogin() && OTAModeDeviceName.LIST.contains(device.deviceName)) || OTAModeDeviceName.WOHAND_DFU_TYPE == device.deviceName){
            deviceList.forEach {
                if(it.deviceAddress == device.deviceAddress){
                    return
                }
            }
            deviceList.add(device)

            adapter.notifyItemInserted(deviceList.lastIndex)
            checkEmpty()
        }
    }

    override fun onScanFinished() {
        // Ends the pull-to-refresh spinner once a scan pass stops.
        binding.srlDeviceList.isRefreshing = false
    }

    /**
     * With no devices, the header turns INVISIBLE (keeping its space) and the empty layout shows.
     * Otherwise the reverse applies.
     */
    private fun checkEmpty() {
        if (deviceList.isEmpty()) {
            binding.tvTitle.visibility = View.INVISIBLE
            binding.layoutEmpty.root.visibility = View.VISIBLE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.layoutEmpty.root.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        // The size is read before clear so the removed range matches what the adapter held. A
        // fresh scan then refills the list.
        val size = deviceList.size
        deviceList.clear()
        adapter.notifyItemRangeRemoved(0, size)
        IBleManager.getInstance().startScan(callBack = this)
    }

    override fun onDestroy() {
        // Stops the scan before teardown so no further onScanning calls reach this activity.
        IBleManager.getInstance().stopScan(this)
        super.onDestroy()
    }

    // Looks up the device whose address has the last byte one lower (00 wraps to FF) and updates its version
    private fun updateVersion(otaMac: String?) {
        otaMac ?: return
        val macs = otaMac.split(":".toRegex()).toTypedArray()
        // Parses the last colon-separated octet as hex. A non-hex octet makes toInt throw
        // NumberFormatException.
        var bs = macs[macs.size - 1].toInt(16)
        bs -= 0x01
        var last = Integer.toHexString(bs.toInt()).uppercase(Locale.getDefault())
        // For example, an ending of 10 gives 0x0F, formatted as "F" and padded to "0F". An ending
        // of 00 gives -1, which becomes "FF", and AB gives "AA".
        if (bs == -1) {
            last = "FF"
        } else if (bs < 0x10) {
            last = "0$last"
        }
        macs[macs.size - 1] = last
        val builder = StringBuilder()
        macs.forEach {
            builder.append(it).append(":")
        }
        // Removes the trailing colon appended after the last octet.
        builder.deleteCharAt(builder.length - 1)
        val mac = builder.toString()
        // Acts only when a device with the derived address is known: its target BLE and Wi-Fi
        // versions from checkOTA are recorded. Otherwise nothing happens.
        DeviceUtil.getDevice(mac)?.let {
            val otaInfo = OTAManager.checkOTA(it as PhysicalDevice)
            OTAManager.updateVersion(mac, otaInfo.targetBleVersion, otaInfo.targetWifiVersion)
        }
    }
}
