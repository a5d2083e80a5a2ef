package com.valvodor.device.impl.keypad.ui.bindLock

import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKeypadBindLockBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadBindLockViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadBindLockViewModel.PageState
import com.valvodor.device.protocol.DeviceUtil

/**
 * Second step of pairing a keypad with a lock, reached by router path: it reads the lock address
 * from the intent, starts binding on open, and shows one progress row per stage (keypad setup,
 * lock setup, upload) driven by view-model state.
 */
@Route(path = RoutePath.Keypad.BindLockPage)
class KeypadBindLockActivity : KeypadOperateActivity<ActivityKeypadBindLockBinding>() {
    /**
     * Exposes one loading, error and success flag per stage plus an overall isError flag; all UI
     * changes on this page come from observing these flags.
     */
    private val viewModel: KeypadBindLockViewModel by viewModels()
    /**
     * Defaults to 100 when the intent has no PARAM_FLOW; onNext only tests for 2001 and otherwise
     * passes the value on unchanged.
     */
    private var flow = 100
    private lateinit var lockMac: String
    /**
     * Resolved from lockMac in initParams, so it is set only after that runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var lockDevice: PhysicalDevice

    /**
     * Order matters: initParams must fill the lateinit fields before the type check and initView
     * read them, and observers are registered before bindLock starts so the first state changes
     * are shown.
     */
    override fun onInit() {
        super.onInit()
        initParams()
        // An unresolved lock type ends the page before any observer is registered or any binding
        // starts.
        if (lockDevice.deviceType == DeviceType.UnKnown.code) {
            finish()
            return
        }
        initView()
        observeState()
        // keypadMac and woKeypad come from KeypadOperateActivity; this is the only automatic
        // start, and later attempts come from the retry button.
        viewModel.bindLock(lockMac, keypadMac)
    }

    private fun initParams() {
        // A missing extra becomes an empty string rather than null, so the lateinit field is
        // always assigned.
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
        flow = intent.getIntExtra("PARAM_FLOW", 100)
        lockDevice = DeviceUtil.getPhysicalDevice(lockMac)
    }

    private fun initView() {
        // Retry repeats the same bindLock call with the same two addresses.
        binding.btnRetry.onClick { viewModel.bindLock(lockMac, keypadMac) }
        binding.tvSetupKeypad.text = if (woKeypad.hasFingerprint())
            getString(R.string.kpad_touch_setup_keypad)
        else getString(R.string.kpad_setup_keypad)
        // Only WoLockPro gets the pro guide image; every other type, including WoLock, gets the
        // generic one.
        val img = if (lockDevice.deviceType == DeviceType.WoLockPro.code)
            R.mipmap.keypad_bind_lock_pro_guide_image else R.mipmap.keypad_bind_lock_guide_image
        binding.ivBindLockImg.setImageResource(img)
    }

    private fun observeState() {
        // Each stage has the same pattern: loading hides the result icon and runs the spinner,
        // error shows the fail icon and message, success shows the complete icon. Loading false
        // only hides the spinner, so the icon stays hidden until error or success sets it.
        viewModel.observeState(this, PageState::setupKeypadLoading) {
            if (it) {
                binding.ivSetupKeypadResult.visibility = View.GONE
                binding.loadingSetupKeypad.visibility = View.VISIBLE
                binding.loadingSetupKeypad.start()
            } else {
                binding.loadingSetupKeypad.visibility = View.GONE
                binding.loadingSetupKeypad.stop()
            }
        }
        viewModel.observeState(this, PageState::setupKeypadError) {
            // A null error hides only the message text; the result icon keeps whatever the other
            // flags last set.
            if (it != null) {
                binding.ivSetupKeypadResult.visibility = View.VISIBLE
                binding.ivSetupKeypadResult.setImageResource(R.mipmap.keypad_fail_icon)
                binding.tvSetupKeypadError.visibility = View.VISIBLE
                // The message depends on the fingerprint check, like the label set in initView.
                binding.tvSetupKeypadError.setText(
                    if (woKeypad.hasFingerprint()) R.string.kpad_touch_setup_keypad_error
                    else R.string.kpad_setup_keypad_error
                )
            } else binding.tvSetupKeypadError.visibility = View.GONE
        }
        viewModel.observeState(this, PageState::setupKeypadSucc) {
            if (it) {
                binding.ivSetupKeypadResult.visibility = View.VISIBLE
                binding.ivSetupKeypadResult.setImageResource(R.mipmap.keypad_complete_icon)
            }
        }
        viewModel.observeState(this, PageState::setupLockLoading) {
            if (it) {
                binding.ivSetupLockResult.visibility = View.GONE
                binding.loadingSetupLock.visibility = View.VISIBLE
                binding.loadingSetupLock.start()
            } else {
                binding.loadingSetupLock.visibility = View.GONE
                binding.loadingSetupLock.stop()
            }
        }
        viewModel.observeState(this, PageState::setupLockError) {
            if (it != null) {
                binding.ivSetupLockResult.visibility = View.VISIBLE
                binding.ivSetupLockResult.setImageResource(R.mipmap.keypad_fail_icon)
                binding.tvSetupLockError.visibility = View.VISIBLE
                binding.tvSetupLockError.setText(R.string.kpad_setup_lock_error)
            } else binding.tvSetupLockError.visibility = View.GONE
        }
        viewModel.observeState(this, PageState::setupLockSucc) {
            if (it) {
                binding.ivSetupLockResult.visibility = View.VISIBLE
                binding.ivSetupLockResult.setImageResource(R.mipmap.keypad_complete_icon)
            }
        }
        viewModel.observeState(this, PageState::uploadLoading) {
            if (it) {
                binding.ivUploadResult.visibility = View.GONE
                binding.loadingUpload.visibility = View.VISIBLE
                binding.loadingUpload.start()
            } else {
                binding.loadingUpload.visibility = View.GONE
                binding.loadingUpload.stop()
            }
        }
        viewModel.observeState(this, PageState::uploadError) {
            if (it != null) {
                binding.ivUploadResult.visibility = View.VISIBLE
                binding.ivUploadResult.setImageResource(R.mipmap.keypad_fail_icon)
                binding.tvUploadError.visibility = View.VISIBLE
                binding.tvUploadError.setText(R.string.kpad_keep_network_ok)
            } else binding.tvUploadError.visibility = View.GONE
        }
        // Upload is the last stage, so its success is what moves the flow on; onNext finishes this
        // page.
        viewModel.observeState(this, PageState::uploadSucc) {
            if (it) {
                binding.ivUploadResult.visibility = View.VISIBLE
                binding.ivUploadResult.setImageResource(R.mipmap.keypad_complete_icon)
                onNext()
            }
        }
        // The retry button is shown only while the overall error flag is true.
        viewModel.observeState(this, PageState::isError) {
            binding.btnRetry.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Closes both choose-lock and choose-keypad pages along with this one before opening the next
     * screen.
     */
    private fun onNext() {
        ActivityManager.finishActivity(KeypadChooseLockActivity::class.java)
        ActivityManager.finishActivity(LockProChooseKeypadActivity::class.java)
        finish()
        // In flow 2001 a plain Lock goes straight back to its control page
        if (flow == 2001 &&
            lockDevice.deviceType == DeviceType.WoLock.code
        ) {
            // Example: with flow 2001 and a WoLock, the app unwinds to MainActivity and opens the
            // lock control page with deviceMac; a WoLockPro in flow 2001 takes the else branch to
            // the test page.
            AppUtil.finishToActivity("com.valvodor.milebex.index.ui.MainActivity", false)
            ARouterUtil.navigation(this, "/device/deviceLockControl", "deviceMac", lockMac)
        } else {
            // Forwards the same flow and lock address so the test page continues the same pairing
            // flow.
            nextPage("/device/keypad/testLock")
                .withInt("PARAM_FLOW", flow)
                .withString("PARAM_LOCK_MAC", lockMac)
                .navigation()
        }
    }

    /**
     * Back does the same cleanup as onNext but opens no further page.
     */
    override fun onBackPressed() {
        ActivityManager.finishActivity(KeypadChooseLockActivity::class.java)
        ActivityManager.finishActivity(LockProChooseKeypadActivity::class.java)
        finish()
    }

    override fun pageTitle() = R.string.wobutton_pair_device
}
