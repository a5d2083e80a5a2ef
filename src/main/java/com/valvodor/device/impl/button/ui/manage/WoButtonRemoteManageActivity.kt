/*
 * Lists the remotes paired with one lock and lets managers start adding more. On init it reads the
 * lock's MAC from the intent, wires the three alternative layouts, then asks the view model to
 * load data for a lock proxy kept on the physical device. Emitted UI state chooses which layout
 * shows and feeds paired remotes to the adapter. The companion keeps a MAC from the add flow so
 * its own toChooseRemoteList can later open the chooser for this lock.
 */
package com.valvodor.device.impl.button.ui.manage

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonLockManageBinding
import com.valvodor.device.impl.button.adapter.RemoteListAdapter
import com.valvodor.device.impl.button.uistate.WoButtonLockManageUIState
import com.valvodor.device.impl.button.viewmodel.WoButtonLockManageViewModel
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.buttonManageForLock)
class WoButtonRemoteManageActivity : ToolbarActivity<ActivityWobuttonLockManageBinding>() {
    private lateinit var deviceMac: String
    /**
     * Lazy, so deviceMac must be assigned before first access; the new proxy is stored under
     * WO_DEVICE_PROXY so the next lookup on that device returns it instead of building another.
     */
    private val woLock: WoLockDevice by lazy {
        val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
        // Reuse the cached lock proxy, or create and cache a new one
        val proxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (proxy is WoLockDevice) {
            proxy
        } else {
            val newProxy = WoLockDevice::class.java
                .getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice)
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, newProxy)
            newProxy
        }
    }
    private val viewModel: WoButtonLockManageViewModel by viewModels()
    private val loading by lazy { TipUtil.loadingDialog(this) }
    private val mAdapter by lazy {
        RemoteListAdapter()
    }

    override fun onInit() {
        // Runs before loadData because the first read of woLock uses deviceMac.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
        initView()
        observeState()
        observeEvent()
        viewModel.loadData(woLock)
    }

    /**
     * Reloads whenever the activity returns from being stopped, such as after the add or chooser
     * screens.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.loadData(woLock)
    }

    companion object {
        /**
         * Filled by the no-device add button and cleared by the companion toChooseRemoteList.
         */
        var bindDeviceMac = ""

        fun toChooseRemoteList() {
            ARouter.getInstance()
                .build("/device/button/chooseRemote")
                .withString("deviceMac", bindDeviceMac)
                .navigation()
            // Cleared after navigating so a later call cannot reuse the old MAC.
            bindDeviceMac = ""
        }
        /**
         * Overwritten with remoteSize on every state emission.
         */
        var mRemoteCount = 0
    }

    override fun pageTitle() = R.string.wobutton_remote_manager

    private fun initView() {
        binding.layoutNoDevice.btnAdd.onClick {
            ARouter.getInstance().build("/device/buttonAdd").navigation()
            // Saved so that a later call of the companion helper opens the chooser for this lock.
            bindDeviceMac = deviceMac
        }

        binding.layoutNoPair.btnAdd.onClick {
            onAddClick()
        }

        binding.layoutPairDevice.btnAdd.onClick {
            onAddClick()
        }
        // Below manager role, the add button is hidden in all three layouts.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.layoutNoDevice.btnAdd.visibility = View.GONE
            binding.layoutNoPair.btnAdd.visibility = View.GONE
            binding.layoutPairDevice.btnAdd.visibility = View.GONE
        }
        binding.layoutPairDevice.rvDeviceList.adapter = mAdapter
        // Opens control with the lock as TARGET_MAC and the tapped remote as deviceMac.
        mAdapter.setListener { _, device ->
            ARouter.getInstance()
                .build("/device/buttonControl")
                .withString("TARGET_MAC", deviceMac)
                .withString("deviceMac", device.deviceMac)
                .navigation()
        }
    }

    private fun onAddClick() {
        // Caps pairing at three: with three entries in remoteMacList the toast shows and the
        // chooser is not opened.
        if (woLock.remoteMacList.size >= 3) {
            TipUtil.showToast(this, R.string.wobutton_pair_remote_limit)
            return
        }

        // An uncalibrated lock gets an info dialog instead of navigation.
        if (!woLock.isCalibration) {
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_lock_un_calibration)
                .positiveText(R.string.nfc_got_it)
                .show()
            return
        }
        toChooseRemoteList()
    }

    /**
     * Uses this activity's deviceMac and leaves the companion field untouched.
     */
    private fun toChooseRemoteList() {
        ARouter.getInstance()
            .build("/device/button/chooseRemote")
            .withString("deviceMac", deviceMac)
            .navigation()
    }

    private fun observeState() {
        viewModel.observeState(this, WoButtonLockManageUIState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, WoButtonLockManageUIState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.failed_load_try_later)
            }
        }
        // remoteSize 0 shows the no-device layout; remotes but none paired shows the no-pair
        // layout; otherwise the list, e.g. remoteSize 2 with one paired remote lists one row.
        viewModel.observeState(this) {
            mRemoteCount = it.remoteSize
            if (it.remoteSize == 0) {
                binding.layoutNoDevice.root.visibility = View.VISIBLE
                binding.layoutNoPair.root.visibility = View.GONE
                binding.layoutPairDevice.root.visibility = View.GONE
            } else {
                if (it.pairedRemotes.isEmpty()) {
                    binding.layoutNoDevice.root.visibility = View.GONE
                    binding.layoutNoPair.root.visibility = View.VISIBLE
                    binding.layoutPairDevice.root.visibility = View.GONE
                } else {
                    binding.layoutNoDevice.root.visibility = View.GONE
                    binding.layoutNoPair.root.visibility = View.GONE
                    binding.layoutPairDevice.root.visibility = View.VISIBLE
                    mAdapter.submitList(it.pairedRemotes)
                }
            }
            // Dims the button at three or more paired remotes; taps still reach onAddClick, which
            // applies its own limit.
            binding.layoutPairDevice.btnAdd.alpha = if (it.pairedRemotes.size >= 3) 0.5f else 1f
        }
    }

    private fun observeEvent() {

    }
}
