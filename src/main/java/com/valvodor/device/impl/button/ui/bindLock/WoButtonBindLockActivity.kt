/*
 * Runs a four-step flow that pairs a button with the lock named by the "TARGET_MAC" extra, then
 * hands off to the page for choosing the lock action. On init it reads the MAC, labels the steps,
 * wires retry, picks the lock image and subscribes to view model state before starting the bind.
 * Retry repeats the same bind call. The state's current step decides which step views show
 * complete, which one shows the result and which are reset. On success it posts an event and opens
 * the next page with the same MAC.
 */
package com.valvodor.device.impl.button.ui.bindLock

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonBindLockBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.uistate.WoButtonBindLockUIState
import com.valvodor.device.impl.button.view.StepView
import com.valvodor.device.impl.button.viewmodel.WoButtonBindLockViewModel
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import cn.valvodor.milebex.R

@Route(path = RoutePath.buttonBindLock)
class WoButtonBindLockActivity : WoButtonOperateActivity<ActivityWobuttonBindLockBinding>() {
    private val viewModel: WoButtonBindLockViewModel by viewModels()
    private lateinit var lockMac: String

    override fun onInit() {
        super.onInit()

        // A missing extra becomes an empty string, which is still passed to the bind call and the
        // device lookup.
        lockMac = intent.getStringExtra("TARGET_MAC") ?: ""

        initView()
        // Observers are registered before bindLock so state emitted by the first bind reaches the
        // views.
        observeState()

        viewModel.bindLock(woButton, lockMac)
    }

    private fun initView() {
        binding.step1.setName(getString(R.string.wobutton_connect_remote))
        binding.step2.setName(getString(R.string.kpad_setup_lock))
        binding.step3.setName(getString(R.string.kpad_save_pair_info))
        binding.step4.setName(getString(R.string.wobutton_set_action))

        binding.btnRetry.onClick {
            viewModel.bindLock(woButton, lockMac)
        }

        // Reuse the cached lock proxy, or create one and cache it on the physical device
        val device: PhysicalDevice = DeviceUtil.getPhysicalDevice(lockMac)
        // If no proxy is cached, one is built through its PhysicalDevice constructor and stored on
        // the device, so later lookups get the same instance.
        val woLockDevice = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice
            ?: WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(device).also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }

        // Only the WoLockPro type code selects the pro image; every other type gets the standard
        // one.
        val drawableId = if ((woLockDevice as WoLockDevice).devType == DeviceType.WoLockPro.code)
            R.mipmap.wobutton_bind_lock_pro_image
        else
            R.mipmap.wobutton_bind_lock_image

        binding.ivBindLockImg.setImageResource(drawableId)
    }

    private fun observeState() {
        viewModel.observeState(this) {
            // Steps before the current one show complete, the current one shows the result and
            // later ones reset. For example, step 3 completes steps 1 and 2, sets step 3's result
            // and resets step 4. Values outside 1 to 4 change nothing.
            when (it.currentStep) {
                1 -> {
                    setStepResult(it, binding.step1)
                    binding.step2.reset()
                    binding.step3.reset()
                    binding.step4.reset()
                }

                2 -> {
                    binding.step1.showComplete()
                    setStepResult(it, binding.step2)
                    binding.step3.reset()
                    binding.step4.reset()
                }

                3 -> {
                    binding.step1.showComplete()
                    binding.step2.showComplete()
                    setStepResult(it, binding.step3)
                    binding.step4.reset()
                }

                4 -> {
                    binding.step1.showComplete()
                    binding.step2.showComplete()
                    binding.step3.showComplete()
                    setStepResult(it, binding.step4)
                }

                else -> {}
            }
        }

        viewModel.observeState(this, WoButtonBindLockUIState::showRetry) {
            binding.btnRetry.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.observeState(this, WoButtonBindLockUIState::success) {
            if (it) toSetActionPage()
        }
    }

    private fun setStepResult(uiState: WoButtonBindLockUIState, view: StepView) {
        val stateError = uiState.error
        if (stateError != null) {
            // An API error gets the load-failure text; any other error gets the connection-failure
            // text.
            val error = if (stateError.isApiError) getString(R.string.failed_load_try_later)
            else getString(R.string.failed_connect_try_later)
            view.showError(error)
        } else if (uiState.loading) {
            view.showLoading()
        }
    }

    private fun toSetActionPage() {
        LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)
        // The event is posted before this page finishes. Finishing before navigating keeps this
        // page out of the back stack.
        finish()
        nextPage("/device/button/changeLockAction").withString("TARGET_MAC", lockMac).navigation()
    }

    @StringRes
    override fun pageTitle() = R.string.kpad_pair_lock_001
}
