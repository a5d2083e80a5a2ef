/*
 * Shows the remotes for the lock whose MAC arrives in the "deviceMac" extra, followed by an
 * add-new row, and leads the user to unpair, upgrade or pair a chosen remote. onInit wires the
 * adapters and their click listeners, registers the state observers, then asks the view model to
 * load remotes, and onRestart repeats that load. Tapping a remote first checks the remote's own
 * lockMac. Only when that is empty does it ask the view model to check, and the answer comes back
 * through the bindState observer. That observer then shows either an error or a confirm or upgrade
 * step.
 */
package com.valvodor.device.impl.button.ui.manage

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonChooseRemoteBinding
import com.valvodor.device.impl.button.adapter.AddNewAdapter
import com.valvodor.device.impl.button.adapter.ChooseRemoteAdapter
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.dialog.WoButtonUpgradeDialog
import com.valvodor.device.impl.button.uistate.WoButtonChooseRemoteUIState
import com.valvodor.device.impl.button.viewmodel.WoButtonChooseRemoteViewModel
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.buttonChooseRemote)
class WoButtonChooseRemoteActivity : ToolbarActivity<ActivityWobuttonChooseRemoteBinding>() {
    private val chooseRemoteAdapter by lazy { ChooseRemoteAdapter() }
    private val addAdapter by lazy { AddNewAdapter() }
    /**
     * Set once in onInit and used for every load, the WoLockPro check and the TARGET_MAC extra, so
     * it must not be read before onInit runs.
     */
    private lateinit var lockMac: String

    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }

    private val viewModel by viewModels<WoButtonChooseRemoteViewModel>()

    override fun pageTitle(): Int = R.string.wobutton_my_remote

    override fun onInit() {
        // A missing extra leaves this empty rather than failing, and the empty value is still
        // passed to loadRemotes.
        lockMac = intent.getStringExtra("deviceMac") ?: ""
        // ConcatAdapter shows all remote rows first and the single add-new row after them.
        binding.rvRemoteList.adapter = ConcatAdapter(chooseRemoteAdapter, addAdapter)
        addAdapter.setListener { _, _ ->
            //锁为WoLockPro时，标记添加流程不是从添加首页进入的
            val d = DeviceUtil.getPhysicalDevice(lockMac)
            if (d.deviceType == DeviceType.WoLockPro.code) {
                ARouterUtil.putMemData("isFromAddIndexPage", false)
            }
            ARouter.getInstance()
                .build("/device/buttonAdd")
                .navigation()
        }
        chooseRemoteAdapter.setListener { _, data ->
            onChooseDevice(data)
        }
        // Observers are registered before the first load is requested.
        observeState()
        viewModel.loadRemotes(lockMac)
    }

    override fun onRestart() {
        // Runs when the activity returns to the foreground after being stopped, for example after
        // the add or bound-device pages, so the list is fetched again.
        super.onRestart()
        viewModel.loadRemotes(lockMac)
    }

    private fun observeState() {
        viewModel.observeState(this, WoButtonChooseRemoteUIState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }

        viewModel.observeState(this, WoButtonChooseRemoteUIState::error) {
            // A null error means there is nothing to report, so the toast appears only for a
            // non-null value.
            it ?: return@observeState
            TipUtil.showToast(this, R.string.failed_load_try_later)
        }

        // The pair holds the tapped remote first and a state carrying currentLockMac second.
        viewModel.observeState(this, WoButtonChooseRemoteUIState::bindState) {
            it ?: return@observeState
            val woButton = it.first
            val uiState = it.second
            if (uiState.currentLockMac.isNotEmpty()) {
                //当前Remote已经绑定了一把锁
                showBoundError()
            } else {
                //当前Remote没有绑定锁，进行绑定
                confirmBindRemote(woButton)
            }
        }

        viewModel.observeState(this, WoButtonChooseRemoteUIState::deviceList) {
            // The list replaces the remote rows only; the add-new row comes from the other
            // adapter.
            chooseRemoteAdapter.submitList(it)
        }
    }

    private fun onChooseDevice(device: PhysicalDevice) {
        // The proxy is cached on the PhysicalDevice under WO_DEVICE_PROXY. When none is stored,
        // one is built through the constructor that takes a PhysicalDevice and is then stored, so
        // later taps reuse the same instance.
        val woButton = if (device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) is WoButtonDevice) {
            device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as WoButtonDevice
        } else {
            val woButton =
                WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(device)
            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, woButton)
            woButton
        }

        // A locally known lockMac short-circuits the view model check and offers unpairing
        // instead.
        if (woButton.lockMac.isNotEmpty()) {
            //当前Remote已经配对了一把锁
            val alertContent = getString(
                R.string.wobutton_pair_lock_alert_1, DeviceUtil.getPhysicalDevice(
                    woButton.lockMac
                ).deviceName
            )
            WoAlertDialog.Builder(this)
                .content(alertContent)
                .positiveText(R.string.kpad_to_unpair)
                .onPositive { _, _ ->
                    toBoundLockPage(device)
                }.negativeText(com.tuya.sdk.log.R.string.cancel).show()
        } else {
            checkBindState(woButton)
        }
    }

    private fun checkBindState(woButton: WoButtonDevice) {
        viewModel.checkBindState(woButton)
    }

    private fun confirmBindRemote(woButton: WoButtonDevice) {
        // Any bleVersion below 44 gets the upgrade dialog instead of pairing. For example, 43
        // opens the upgrade while 44 opens the confirm dialog.
        if (woButton.device.bleVersion < 44) {
            //进行固件升级
            WoButtonUpgradeDialog(this, woButton).show()
        } else {
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_pair_lock_alert_2)
                .positiveText(R.string.text_ok)
                .onPositive { _, _ ->
                    toBindLockPage(woButton.device)
                }.negativeText(com.tuya.sdk.log.R.string.cancel).show()
        }
    }

    private fun showBoundError() {
        WoAlertDialog.Builder(this)
            .content(R.string.wobutton_cant_opt_alert)
            .positiveText(R.string.nfc_got_it).show()
    }

    private fun toBoundLockPage(device: PhysicalDevice) {
        // This page stays open, so coming back triggers onRestart and the list reloads.
        ARouter.getInstance()
            .build("/device/button/boundDevice")
            .withString("deviceMac", device.deviceMac)
            .navigation()
    }

    private fun toBindLockPage(device: PhysicalDevice) {
        // This page is finished before the bind page opens, so it is not on the back stack. The
        // bind page receives the remote's MAC plus this lock's MAC as TARGET_MAC.
        finish()
        ARouter.getInstance()
            .build("/device/button/bindLock")
            .withString("deviceMac", device.deviceMac)
            .withString("TARGET_MAC", lockMac).navigation()
    }
}
