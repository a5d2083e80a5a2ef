/*
 * Shows a debug list of the family's physical devices and, when one is tapped, connects to it over
 * BLE and then opens the debug detail screen. setup attaches the lazily built adapter, registers
 * the tap listener and then starts loading the list. Each coroutine step shows a loading dialog
 * first and dismisses it when the coroutine finishes.
 */
package com.valvodor.device.impl.common.debug

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.FragmentFamilyDeviceListBinding
import com.valvodor.device.repo.DeviceRepo
import java.io.IOException
import kotlinx.coroutines.CancellationException

class FamilyDeviceListFragment : BaseFragment<FragmentFamilyDeviceListBinding>() {

    private val mAdapter by lazy {
        DeviceCellAdapter()
    }

    override fun setup() {
        binding.rvDeviceList.adapter = mAdapter
        // The listener's first argument is ignored; only the tapped device is passed to
        // connectDevice.
        mAdapter.setListener { _, data ->
            connectDevice(data)
        }
        loadDevices()
    }

    private fun connectDevice(device: PhysicalDevice) {
        val dialog = TipUtil.showLoading(requireActivity(), cn.valvodor.milebex.R.string.connecting_device)
        lifecycleScope.launchWhenCreated {
            try {
                // The connection uses the MAC returned by revivificationMac, while the navigation
                // below passes the device's unchanged deviceMac.
                val realMac = DeviceController.revivificationMac(device.deviceMac)
                val connectRes = IBleManager.getInstance().connect(realMac)
                // A false result is turned into an IOException so it shows the same toast as a
                // thrown error.
                if (!connectRes) {
                    throw IOException("connect error")
                }
                ARouter.getInstance().build("/device/debugDetail")
                    .withString("deviceMac", device.deviceMac)
                    .navigation()
            } catch (cancel: CancellationException) {
                // Cancellation closes the dialog and is rethrown so the coroutine still ends as
                // cancelled, which skips the dismiss after the try.
                dialog.dismiss()
                throw cancel
            } catch (inner: Throwable) {
                inner.printStackTrace()
                TipUtil.showToast(
                    requireActivity(),
                    cn.valvodor.milebex.R.string.failed_connect_try_later
                )
            }
            // This runs after success or after a caught failure, because the catch swallows every
            // other Throwable.
            dialog.dismiss()
        }
    }

    private fun loadDevices() {
        val dialog = TipUtil.showLoading(requireActivity(), com.tuya.sdk.log.R.string.loading)
        lifecycleScope.launchWhenCreated {
            try {
                val result = DeviceRepo.loadPhysicalsInFamily()
                mAdapter.submitList(result)
            } catch (inner: Throwable) {
                inner.printStackTrace()
            }
            dialog.dismiss()
        }
    }
}
