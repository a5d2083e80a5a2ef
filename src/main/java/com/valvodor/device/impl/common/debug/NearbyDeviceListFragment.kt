/*
 * Scans for nearby devices, lists those matching the search box, and connects to a tapped device
 * before opening its debug detail screen. setup wires the adapter and pull-to-refresh, and each
 * refresh runs loadDevices, which rebuilds the shared deviceList from a new scan. connectDevice
 * shows a loading window and dismisses it on every exit path.
 */
package com.valvodor.device.impl.common.debug

import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.databinding.FragmentNearbyDeviceListBinding
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class NearbyDeviceListFragment : BaseFragment<FragmentNearbyDeviceListBinding>() {

    private val mAdapter by lazy { DeviceCellAdapter() }
    private var refreshJob: Job? = null
    val deviceList = arrayListOf<PhysicalDevice>()

    override fun setup() {
        binding.rvDeviceList.itemAnimator = null
        binding.rvDeviceList.adapter = mAdapter
        mAdapter.setListener { _, data -> connectDevice(data) }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadDevices() }
        // Starts the first scan through the refresh listener without user action.
        binding.refreshLayout.autoRefresh()
    }

    private fun connectDevice(device: PhysicalDevice) {
        val window = TipUtil.showLoading(requireActivity(), R.string.connecting_device)
        lifecycleScope.launchWhenCreated {
            try {
                val mac = DeviceController.revivificationMac(device.deviceMac)
                val connect = IBleManager.getInstance().connect(mac)
                // A false result becomes an exception so the generic catch shows the failure
                // toast.
                if (!connect) throw IOException("connect error")
                ARouter.getInstance().build("/device/debugDetail").withString("deviceMac", device.deviceMac).navigation()
            } catch (cancel: CancellationException) {
                window.dismiss()
                throw cancel
            } catch (tr: Throwable) {
                tr.printStackTrace()
                TipUtil.showToast(requireActivity(), R.string.failed_connect_try_later)
            }
            // Runs after both success and failure, since every other Throwable is caught.
            window.dismiss()
        }
    }

    private fun loadDevices() {
        // Cancels the earlier scan so two collectors never append to the same deviceList.
        refreshJob?.let { if (it.isActive) it.cancel() }
        refreshJob = DeviceScanner.startScan(true).onStart {
            deviceList.clear()
            mAdapter.submitList(deviceList)
        }.filter {
            // Duplicates are dropped by equality; a device is kept if its id or type contains the
            // search text ignoring case, so "ab" matches "xABy".
            if (deviceList.contains(it)) return@filter false
            return@filter filter(it.uniqueId()) || filter(it.devType)
        }.onEach {
            deviceList.add(it as PhysicalDevice)
            mAdapter.submitList(deviceList)
            // Stops the refresh indicator once a device passes the filter.
            binding.refreshLayout.finishRefresh()
        }.onCompletion { cause ->
            if (cause !is CancellationException) binding.refreshLayout.finishRefresh()
        }.catch { it.printStackTrace() }.launchIn(lifecycleScope)
    }

    private fun filter(str: String): Boolean {
        // An empty value counts as a match, and an empty search text matches every value.
        return if (str.isEmpty()) true else str.contains(binding.editSearch.text.toString(), true)
    }

}
