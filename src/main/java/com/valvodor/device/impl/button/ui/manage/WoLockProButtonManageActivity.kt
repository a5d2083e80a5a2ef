/*
 * Manages the remotes paired with one lock: it reads the lock's MAC from the intent, sets up three
 * panels, observes view-model state and asks the view model to load the lock data and the remote
 * list, and it loads both again in onRestart. The view model's layoutType picks which panel shows,
 * and navCount counts steps away from the paired list so that Back can return to it. When the user
 * picks a remote, the activity first checks the remote's own lockMac. If that is empty, it asks
 * the view model to check the bind state, and the bindState it gets back leads to either a confirm
 * dialog or an error dialog.
 */
package com.valvodor.device.impl.button.ui.manage

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonLockproManageBinding
import com.valvodor.device.impl.button.adapter.LockProChooseRemoteAdapter
import com.valvodor.device.impl.button.adapter.LockProManageRemoteAdapter
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.dialog.WoButtonUpgradeDialog
import com.valvodor.device.impl.button.viewmodel.LockProRemoteUIState
import com.valvodor.device.impl.button.viewmodel.WoButtonLockProManageViewModel
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.buttonManageForLockPro)
class WoLockProButtonManageActivity : ToolbarActivity<ActivityWobuttonLockproManageBinding>() {

    /**
     * Assigned in onInit before anything touches woLockPro; a missing intent extra falls back to
     * an empty string.
     */
    private lateinit var deviceMac: String
    /**
     * Lazy, so its first access in onInit comes after deviceMac is set; reading it earlier would
     * throw because deviceMac would not yet be initialized.
     */
    private val woLockPro: WoLockProDevice by lazy {
        DeviceUtil.getPhysicalDevice(deviceMac).deviceProxy<WoLockProDevice>()
    }
    private val viewModel: WoButtonLockProManageViewModel by viewModels()
    private val loading by lazy { TipUtil.loadingDialog(this) }

    override fun pageTitle(): Int = R.string.wobutton_remote_manager

    override fun onInit() {
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
        initView()
        observeState()
        viewModel.loadData(woLockPro)
        viewModel.loadRemotes(deviceMac)
    }

    /**
     * Refreshes the lock data and the remote list each time the activity returns from being
     * stopped, for example after coming back from the add, bind or control pages opened here.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.loadData(woLockPro)
        viewModel.loadRemotes(deviceMac)
    }

    /**
     * Goes up by one each time the add button leaves the paired list for layout 0 or 1, and is
     * reset to 0 whenever layout 2 is observed.
     */
    private var navCount: Int = 0

    /**
     * Example: on the paired list, tapping add sets navCount to 1 and shows layout 1; Back sets it
     * to 0 and asks for layout 2; a second Back finishes the activity.
     */
    override fun onBackPressed() {
        if (navCount > 0) {
            --navCount
            viewModel.setLayoutType(2)
        } else {
            super.onBackPressed()
        }
    }


    private fun initView() {
        binding.layoutNoDevice.btnAdd.onClick {
            onAddClick()
        }
        binding.layoutNoPair.btnAdd.onClick {
            onAddClick()
        }
        binding.layoutPairDevice.btnAdd.onClick {
            // The limit check runs before navCount is incremented, so a refused tap leaves Back
            // behaving as before.
            if (viewModel.isPairedRemotesMaxReached()) {
                TipUtil.showToast(this, R.string.wobutton_pair_remote_limit)
                return@onClick
            }
            // With no candidate remotes it shows the empty panel (0); otherwise it shows the list
            // of remotes to choose from (1).
            if (chooseRemoteAdapter.itemCount == 0) {
                viewModel.setLayoutType(0)
            } else {
                viewModel.setLayoutType(1)
            }
            ++navCount
        }
        // Only hides the add buttons for roles below manager; their click handlers stay attached.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.layoutNoDevice.btnAdd.visibility = View.GONE
            binding.layoutNoPair.btnAdd.visibility = View.GONE
            binding.layoutPairDevice.btnAdd.visibility = View.GONE
        }
        binding.layoutPairDevice.rvDeviceList.adapter = mAdapter
        // Opens the control page for the tapped remote, with this lock's MAC sent as TARGET_MAC.
        mAdapter.setListener { _, item ->
            ARouter.getInstance().build("/device/buttonControl")
                .withString("TARGET_MAC", deviceMac)
                .withString("deviceMac", item.deviceMac)
                .navigation()
        }
        binding.layoutNoPair.rvRemoteList.adapter = chooseRemoteAdapter
        chooseRemoteAdapter.setListener { _, item ->
            onChooseDevice(item)
        }
    }

    private fun onAddClick() {
        // Stored before navigating so the add page can read it when it opens.
        ARouterUtil.putMemData("isFromAddIndexPage", false)
        ARouter.getInstance().build("/device/buttonAdd")
            .navigation()
    }

    private fun observeState() {
        // The loading dialog is created lazily on the first emission that reads it.
        viewModel.observeState(this, LockProRemoteUIState::loading) { loading ->
            if (loading) {
                this.loading.show()
            } else {
                this.loading.dismiss()
            }
        }
        viewModel.observeState(this, LockProRemoteUIState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.failed_load_try_later)
            }
        }
        // A null layoutType leaves the panels as they are, but the add button's alpha is still
        // refreshed. At the pairing limit it is dimmed to 0.5, while a tap still shows the limit
        // toast.
        viewModel.observeState(this, LockProRemoteUIState::layoutType) { layoutType ->
            if (layoutType != null) {
                updateLayout(layoutType)
                if (layoutType == 2) {
                    navCount = 0
                }
            }
            binding.layoutPairDevice.btnAdd.alpha = if (viewModel.isPairedRemotesMaxReached()) {
                0.5f
            } else {
                1f
            }
        }
        viewModel.observeState(this, LockProRemoteUIState::bindState) { data ->
            if (data != null) {
                // An empty currentLockMac on the returned remote data leads to the bind
                // confirmation; any other value shows the error dialog.
                val (button, remoteVO) = data
                if (remoteVO.currentLockMac.isEmpty()) {
                    confirmBindRemote(button)
                } else {
                    showBoundError()
                }
            }
        }
        viewModel.observeState(this, LockProRemoteUIState::deviceList) {
            chooseRemoteAdapter.submitList(it)
        }
        viewModel.observeState(this, LockProRemoteUIState::pairedRemotes) {
            mAdapter.submitList(it)
        }
    }

    /**
     * This is a two-stage check. A non-empty lockMac cached on the remote's proxy asks the user to
     * unpair first; only otherwise is the view model asked for the bind state.
     */
    private fun onChooseDevice(device: PhysicalDevice) {
        val woButton = device.deviceProxy<WoButtonDevice>()
        if (woButton.lockMac.isNotEmpty()) {
            val lockMac = woButton.lockMac
            // Looks up the lock's display name so it can be shown in the unpair prompt.
            val lockDeviceName = DeviceUtil.getPhysicalDevice(lockMac).deviceName
            WoAlertDialog.Builder(this)
                .content(getString(R.string.wobutton_pair_lock_alert_1, lockDeviceName))
                .positiveText(R.string.kpad_to_unpair)
                .negativeText(R.string.cancel)
                .onPositive { _, _ ->
                    toBoundLockPage(device)
                }
                .show()
        } else {
            checkBindState(woButton)
        }
    }

    private fun checkBindState(woButton: WoButtonDevice) {
        Logger.d("LockPro--->WoButton", "checkBindState")
        viewModel.checkBindState(woButton)
    }

    private fun confirmBindRemote(woButton: WoButtonDevice) {
        // A remote reporting bleVersion below 44 (for example 43) gets the upgrade dialog instead
        // of pairing; 44 and above get the confirm dialog.
        if (woButton.device.bleVersion < 44) {
            WoButtonUpgradeDialog(this, woButton).show()
        } else {
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_pair_lock_alert_2)
                .positiveText(R.string.text_ok)
                .negativeText(R.string.cancel)
                .onPositive { _, _ ->
                    toBindLockPage(woButton.device)
                }
                .show()
        }
    }

    private fun showBoundError() {
        WoAlertDialog.Builder(this)
            .content(R.string.wobutton_cant_opt_alert)
            .positiveText(R.string.nfc_got_it)
            .show()
    }

    private fun toBoundLockPage(device: PhysicalDevice) {
        ARouter.getInstance().build("/device/button/boundDevice")
            .withString("deviceMac", device.deviceMac)
            .navigation()
    }

    private fun toBindLockPage(device: PhysicalDevice) {
        // Sends the same MAC pair as the control page: the remote as deviceMac and this lock as
        // TARGET_MAC.
        ARouter.getInstance().build("/device/button/bindLock")
            .withString("deviceMac", device.deviceMac)
            .withString("TARGET_MAC", deviceMac)
            .navigation()
    }

    // 0: no remote to choose, 1: choose a remote to pair, 2: paired remotes
    private fun updateLayout(showType: Int) {
        // Values other than 0, 1 and 2 change neither the panel visibility nor the title.
        when (showType) {
            0 -> {
                binding.layoutNoDevice.root.visibility = View.VISIBLE
                binding.layoutNoPair.root.visibility = View.GONE
                binding.layoutPairDevice.root.visibility = View.GONE
                setPageTitle(R.string.wobutton_pair_device)
            }

            1 -> {
                binding.layoutNoDevice.root.visibility = View.GONE
                binding.layoutNoPair.root.visibility = View.VISIBLE
                binding.layoutPairDevice.root.visibility = View.GONE
                setPageTitle(R.string.wobutton_pair_device)
            }

            2 -> {
                binding.layoutNoDevice.root.visibility = View.GONE
                binding.layoutNoPair.root.visibility = View.GONE
                binding.layoutPairDevice.root.visibility = View.VISIBLE
                setPageTitle(R.string.wobutton_remote_manager)
            }
        }
    }

    // Reuses the proxy cached on the physical device, or creates and caches a new one
    private inline fun <reified T : IDevice> PhysicalDevice.deviceProxy(): T {
        // If the cached value is of a different type, it is replaced by a new proxy of type T, so
        // the cache slot holds only the most recent proxy type.
        val cached = getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (cached is T) {
            return cached
        }
        // Needs T to have a public constructor that takes a PhysicalDevice; otherwise
        // getConstructor throws NoSuchMethodException.
        val proxy = T::class.java.getConstructor(PhysicalDevice::class.java).newInstance(this)
        setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
        return proxy
    }

    /**
     * Created on first use in initView and kept for the life of the activity; submitList feeds
     * them from the observed state.
     */
    private val mAdapter by lazy { LockProManageRemoteAdapter() }
    private val chooseRemoteAdapter by lazy { LockProChooseRemoteAdapter() }

}
