/*
 * Shows the user's locks in a selectable list and starts pairing this button with the chosen one.
 * On init, state observers are attached first and then the view model loads the lock list. Its
 * error, loading and devices fields drive a toast, a loading window and a switch between the empty
 * layout and the list. Next takes the adapter's selected item, and pairing proceeds only while
 * that lock has fewer than three remotes recorded.
 */
package com.valvodor.device.impl.button.ui.bindLock

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonLockListBinding
import com.valvodor.device.impl.button.adapter.ChooseLockAdapter
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.uistate.LockListUIState
import com.valvodor.device.impl.button.viewmodel.LockListViewModel
import com.valvodor.device.impl.lock.dto.WoLockDevice

@Route(path = RoutePath.buttonLockList)
class WoButtonLockListActivity :
    WoButtonOperateActivity<ActivityWobuttonLockListBinding>() {
    private val viewModel: LockListViewModel by viewModels()
    /**
     * Created lazily, so the loading window is only built the first time loading state is
     * observed.
     */
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }
    private val lockAdapter by lazy { ChooseLockAdapter() }

    override fun onInit() {
        super.onInit()
        initView()
        observeState()
        viewModel.loadLockList()
    }

    private fun initView() {
        binding.rvLockList.adapter = lockAdapter
        // Next is enabled only when the listener's first argument equals 1, and nothing here
        // disables it again.
        lockAdapter.setListener { position, data ->
            if (position == 1) {
                binding.btnNext.isEnabled = true
            }
        }
        binding.btnNext.onClick {
            // With no selected item the click does nothing.
            lockAdapter.selectedItem?.apply {
                onNext(this)
            }
        }
    }


    private fun observeState() {
        viewModel.observeState(this, LockListUIState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.failed_load_try_later)
            }
        }
        viewModel.observeState(this, LockListUIState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        viewModel.observeState(this, LockListUIState::devices) {
            // On an empty list the adapter is not updated, so it keeps whatever items it held
            // before.
            if (it.isEmpty()) {
                //空布局
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.layoutContent.visibility = View.GONE
            } else {
                binding.layoutEmpty.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
                lockAdapter.setList(it)
            }
        }
    }

    private fun onNext(device: PhysicalDevice) {
        // Reuse the cached lock proxy, or create and cache a new one
        val woDevice = (device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice) ?: run {
            WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device).also {
                device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
            }
        }
        // With 3 remote MACs listed the alert is shown and the page stays open, while with 2 it
        // proceeds.
        if (woDevice.remoteMacList.size >= 3) {
            //已经绑定了三个遥控器  不能在继续绑定
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_limit_alert)
                .positiveText(R.string.text_ok)
                .show()
        } else {
            // This page is closed before the bind page opens, and the chosen lock's MAC is passed
            // as TARGET_MAC.
            finish()
            nextPage("/device/button/bindLock")
                .withString("TARGET_MAC", device.deviceMac)
                .navigation()
        }
    }

    override fun pageTitle(): Int = R.string.wobutton_pair_device
}
