/*
 * Debug dialog that flashes a locally picked firmware file onto the device named by its deviceMac
 * argument. The user first taps btnOTA, which sends a command through DebugUtils.writeCmd under a
 * loading dialog, then btnSelectFile, which asks for storage permission below API 33 and opens a
 * file picker. The picked Uri is copied into the external cache, an OTAWorker is chosen by the
 * chip set that OTAManager.checkOTA reports, and the upgrade starts with this dialog as its
 * IOTAListener. The listener callbacks then update the progress bar, show the retry button or
 * dismiss the dialog, while indexLayout and upgradeLayout swap visibility between the picking and
 * upgrading stages.
 */
package com.valvodor.device.impl.common.debug

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseDialogFragment
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingDialog
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogLocalOtaBinding
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.nordic.NordicOTAWorker
import com.valvodor.devicemodel.ota.realtek.RealTekOTAWorker
import com.valvodor.devicemodel.ota.telink.TelinkOTAWorker
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

@SuppressLint("SetTextI18n")
class LocalOTADialog() : BaseDialogFragment<DialogLocalOtaBinding>(),
    IOTAListener {

    /**
     * Secondary constructor for callers. The no-arg constructor stays for recreation, so the MAC
     * travels only through arguments.
     */
    constructor(deviceMac: String) : this() {
        arguments = Bundle().apply { putString("deviceMac", deviceMac) }
    }

    // Read from the arguments, which a dialog the system recreates keeps.
    val deviceMac: String get() = requireArguments().getString("deviceMac")!!

    /**
     * Resolved once, on first use. startOTA and writeCmd share this instance.
     */
    private val device: PhysicalDevice by lazy { DeviceUtil.getPhysicalDevice(deviceMac) }

    /**
     * Launchers are created as property initializers because AndroidX requires registration before
     * the fragment reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // From API 33 the grant result is ignored and the picker opens. Below that, only an
            // explicit grant continues, and a denial does nothing.
            if (Build.VERSION.SDK_INT >= 33 || it[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
                selectOTAFile()
            }
        }
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK is handled, and a result without a Uri is dropped without a
                // message.
                val data = result.data!!
                data.data?.let {
                    startOTA(it)
                }
            }
        }

    private fun startOTA(uri: Uri) {
        val context = requireContext()
        val device = device
        val otaInfo = OTAManager.checkOTA(device)
        // Chip set 1 or 4 picks the Nordic worker, 2 picks Telink and 3 picks RealTek. Any other
        // value gives null, and the method stops after a toast.
        val otaWorker: OTAWorker? = when (otaInfo.chipSet) {
            1, 4 -> NordicOTAWorker(
                context,
                otaInfo,
                this
            )

            2 -> TelinkOTAWorker(context, otaInfo, this)
            3 -> RealTekOTAWorker(context, otaInfo, this)
            else -> null
        }
        if (otaWorker == null) {
            toast("该设备芯片不支持")
            return
        }
        val contentResolver = context.contentResolver
        val mime = MimeTypeMap.getSingleton()
        val type = contentResolver.getType(uri)
        val suffix = mime.getExtensionFromMimeType(type)
        val otaPath = File(context.externalCacheDir, "/OTA")
        // The copy is named by the current time in milliseconds, so each attempt gets a new file
        // under externalCacheDir/OTA.
        val file = FileUtils.getFileFromUri(
            context, uri, otaPath,
            "${System.currentTimeMillis()}.$suffix"
        )
        if (file == null) {
            toast("文件错误")
            return
        }
        // The target address comes from revivificationMac and then dfuAddress. A null result
        // becomes an empty id rather than stopping the upgrade.
        otaInfo.deviceId =
            OTAWorker.dfuAddress(DeviceController.revivificationMac(deviceMac)) ?: ""
        otaInfo.inOTAMode = true
        otaWorker.startOTA(otaInfo, file)
        // The worker starts before the UI switches to the upgrade layout. The switch resets the
        // progress bar to 0 and hides the picking controls.
        binding.upgradeLayout.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.GONE
        binding.tvUpgradeTitle.text = "正在升级中，请等待。。。"
        binding.pbProgress.progress = 0
        binding.indexLayout.visibility = View.GONE
    }

    override fun onInit() {
        binding.btnOTA.onClick {
            enterOTA()
        }
        binding.btnSelectFile.onClick {
            checkPermission()
        }
        binding.btnCancel.onClick {
            dismiss()
        }
        // Retry only returns to the index layout, so the user must pick a file again to restart.
        binding.btnRetry.onClick {
            binding.upgradeLayout.visibility = View.GONE
            binding.indexLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Below API 33, when WRITE_EXTERNAL_STORAGE is missing, the request goes through
     * permissionLauncher, whose callback continues to selectOTAFile. Otherwise the picker opens
     * directly.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT < 33
            && !EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            try {
                permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            selectOTAFile()
        }
    }

    private fun selectOTAFile() {
        // Any MIME type is accepted, and CATEGORY_OPENABLE keeps the returned Uri readable as a
        // stream for the copy in startOTA.
        val intent = Intent().apply {
            type = "*/*"
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            startActivityLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs in lifecycleScope once the fragment is at least CREATED. runCatching catches the write
     * error, so the loading dialog is dismissed on both outcomes.
     */
    private fun enterOTA() = lifecycleScope.launchWhenCreated {
        val loading = LoadingDialog(requireActivity())
        loading.setMessage(getString(R.string.connecting_device))
        loading.show()
        runCatching {
            // Command asking the device to switch into OTA mode
            writeCmd(ubyteArrayOf(0x57u, 0x04u).toByteArray())
            toast(R.string.operation_success)
        }.onFailure {
            toast(R.string.operation_failed)
        }
        loading.dismiss()
    }

    /**
     * Uses the application instance rather than the fragment context, so showing a toast does not
     * need an attached fragment.
     */
    private fun toast(@StringRes msg: Int) {
        TipUtil.showToast(DeviceApp.Companion.instance, msg)
    }

    private fun toast(msg: String) {
        TipUtil.showToast(DeviceApp.Companion.instance, msg)
    }

    /**
     * Delegates to DebugUtils with the lazily resolved device.
     */
    private suspend fun writeCmd(cmd: ByteArray) = DebugUtils.writeCmd(device, cmd)

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        // Listener events are ignored while the dialog is not visible, so binding is not touched
        // after dismissal.
        if (isVisible) {
            toast("升级成功！")
            dismiss()
        }
    }

    override fun onFail(throwable: Throwable) {
        if (isVisible) {
            toast("升级失败！")
            // On failure the upgrade layout stays on screen, and only the retry button is added.
            binding.btnRetry.visibility = View.VISIBLE
        }
    }

    override fun onProgress(progress: Int, total: Int) {
        if (isVisible) {
            // max is set on every update to the worker's total, so the bar shows progress out of
            // total rather than a percentage.
            binding.pbProgress.max = total
            binding.pbProgress.progress = progress
        }
    }


}
