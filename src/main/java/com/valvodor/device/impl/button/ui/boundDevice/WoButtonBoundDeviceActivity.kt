/*
 * Shows which lock a button is bound to and lets the user bind or unbind it. The screen is drawn
 * from woButton.lockMac by setBoundInfo, which runs during init and again on every resume. Bind
 * and unbind requests go to BoundDeviceViewModel. The activity then reacts to the loading, error,
 * bindState and unbindSuccess fields of BoundDeviceUIState that observeState subscribes to.
 */
package com.valvodor.device.impl.button.ui.boundDevice

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.abs.getDisplayName
import com.valvodor.device.databinding.ActivityWobuttonBoundDeviceBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.uistate.BoundDeviceUIState
import com.valvodor.device.impl.button.viewmodel.BoundDeviceViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.getCommonIcon

@Route(path = RoutePath.buttonBoundDevice)
class WoButtonBoundDeviceActivity: WoButtonOperateActivity<ActivityWobuttonBoundDeviceBinding>() {
    private val viewModel: BoundDeviceViewModel by viewModels()
    /**
     * Created on first use by the loading observer, so one dialog is built and then shown or
     * dismissed as often as needed.
     */
    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }

    override fun pageTitle() = R.string.kpad_setting_005

    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the bound or unbound view each time the page comes back to the foreground, in
        // addition to the call made from initView.
        setBoundInfo()
    }

    private fun initView() {
        binding.btnHelp.onClick { toLostPage() }
        binding.btnToBind.onClick {
            onBindClick()
        }
        binding.btnUnbind.onClick { onUnbind() }
        setBoundInfo()
    }

    private fun observeState() {
        viewModel.observeState(this, BoundDeviceUIState::loading) {
            // Follows the view model's loading flag, showing the lazily created dialog while a
            // request is running.
            if (it) loading.show() else loading.dismiss()
        }

        viewModel.observeState(this, BoundDeviceUIState::error) {
            // A null error means no failure; otherwise API errors and connection errors get
            // different toasts.
            if (it != null) {
                if (it.isApiError) {
                    TipUtil.showToast(this, R.string.failed_load_try_later)
                } else {
                    TipUtil.showToast(this, R.string.failed_connect_try_later)
                }
            }
        }

        // A null bindState is ignored. A result arrives after onBindClick calls checkBindState: an
        // empty currentLockMac opens the lock list, and a non-empty one shows the blocking alert
        // from showBoundError.
        viewModel.observeState(this, BoundDeviceUIState::bindState) { state ->
            state?.let {
                // Only a lock that no other button is bound to can be chosen
                if (state.currentLockMac.isEmpty()) toLockListPage()
                else showBoundError()
            }
        }

        // Only a true value acts; it follows a confirmed unbindLock call started from the dialog
        // in onUnbind.
        viewModel.observeState(this, BoundDeviceUIState::unbindSuccess) { success ->
            if (success) onUnbindSuccess()
        }
    }

    private fun onBindClick() {
        viewModel.checkBindState(woButton)
    }

    private fun showBoundError() {
        WoAlertDialog.Builder(this)
            .content(R.string.wobutton_cant_opt_alert)
            .positiveText(R.string.nfc_got_it)
            .show()
    }

    private fun setBoundInfo() {
        // Both branches set the same five views to opposite visibilities. An unbound button shows
        // the empty layout and the bind button, while a bound one shows the lock info, unbind and
        // help buttons.
        if (woButton.lockMac.isEmpty()) {
            binding.layoutBaseInfo.isVisible = false
            binding.btnUnbind.isVisible = false
            binding.btnHelp.isVisible = false
            binding.emptyLayout.isVisible = true
            binding.btnToBind.isVisible = true
            val lockName = getString(R.string.text_smart_lock)
            binding.tvSecurityTip2.text = getString(R.string.wobutton_security_device, lockName)
        } else {
            // Looks the lock up by its MAC to get its display name for the status text and its
            // device type for the icon.
            val lock = woButton.lockMac.let { DeviceUtil.getPhysicalDevice(it) }
            val string =
                getString(
                    R.string.kpad_detail_001,
                    lock.getDisplayName(),
                )
            binding.tvBindStatus.text = string
            binding.layoutBaseInfo.isVisible = true
            binding.ivLockIcon.setImageResource(
                lock.deviceType.getCommonIcon()
            )
            binding.btnUnbind.isVisible = true
            binding.btnHelp.isVisible = true
            binding.emptyLayout.isVisible = false
            binding.btnToBind.isVisible = false
        }
    }

    private fun onUnbind() {
        // The confirmation names the currently bound lock. Nothing is sent until the user taps OK,
        // and Cancel leaves the binding as it is.
        val lockName = getString(
                R.string.wobutton_unpair_alert,
                DeviceUtil.getPhysicalDevice(woButton.lockMac).getDisplayName()
            )
        WoAlertDialog.Builder(this)
            .content(lockName)
            .positiveText(R.string.text_ok)
            .onPositive { _, _ ->
                viewModel.unbindLock(woButton)
            }
            .negativeText(com.tuya.sdk.log.R.string.cancel)
            .show()
    }

    private fun toLostPage() {
        nextPage("/device/button/lost").navigation()
    }

    private fun toLockListPage() {
        nextPage("/device/button/lockList").navigation()
    }

    private fun onUnbindSuccess() {
        // Tells listeners on the UNPAIR_DEVICE channel that an unpair happened, then closes this
        // page before opening the shared success page with the unpair title and message.
        LiveDataBus.get().with("UNPAIR_DEVICE").postValue(true)
        finish()
        nextPage("/device/keypad/success")
            .withString("PARAM_SUCCESS_TITLE", getString(R.string.kpad_setting_005))
            .withString("PARAM_SUCCESS_MESSAGE", getString(R.string.kpad_unpair_succ))
            .navigation()
    }
}
