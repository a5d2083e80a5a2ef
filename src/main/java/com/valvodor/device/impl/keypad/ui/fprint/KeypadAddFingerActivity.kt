/*
 * Runs the keypad fingerprint enrollment screen. It reads the launch extras, starts enrollment
 * through KeypadAddFingerViewModel, and redraws four WriteFingerView progress slots from the
 * observed State fields currentStep, error and loading. When the state yields a new device key, a
 * plain add refreshes the finger list and opens a follow-up page chosen by key type. An enhance
 * add, launched with an existing key, first calls saveEnhanceKey and finishes only when enhanceId
 * arrives. Saving progress and save errors are shown through a loading dialog, a timeout alert or
 * an inline retry layout.
 */
package com.valvodor.device.impl.keypad.ui.fprint

import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityKeypadAddFingerBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.view.WriteFingerView
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddFingerViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddFingerViewModel.State

@Route(path = RoutePath.Keypad.AddFingerPage)
class KeypadAddFingerActivity : KeypadOperateActivity<ActivityKeypadAddFingerBinding>() {

    /**
     * Obtained with viewModels(), so the instance belongs to this activity and keeps its state
     * across configuration changes.
     */
    internal val viewModel: KeypadAddFingerViewModel by viewModels()

    /**
     * Assigned in initParams together with defaultName, so both must not be read before onInit has
     * run.
     */
    private lateinit var keyType: String

    private lateinit var defaultName: String

    /**
     * A non-null value puts the screen in enhance mode, which is what isAddEnhance checks. It is
     * the key being enhanced, not the newly enrolled one.
     */
    var deviceKey: KeypadDeviceKey? = null

    /**
     * Returns 0 because onInit sets the real title with setPageTitle, depending on the mode.
     */
    override fun pageTitle(): Int {
        return 0
    }

    /**
     * Lazy, so the dialog is created the first time saving becomes true; the same instance is then
     * shown and dismissed.
     */
    private val saveLoading by lazy {
        TipUtil.loadingDialog(
            this,
            R.string.kpad_saving_fprint
        )
    }

    override fun onInit() {
        super.onInit()
        // Must run first, because the title, the tip, initView and addFinger all read the fields
        // it sets.
        initParams()
        if (deviceKey != null) {
            setPageTitle(R.string.kpad_add_enhance_fprint)
            binding.tvTip.text = getString(R.string.kpad_add_enhance_fprint_desc2, deviceKey!!.name)
        } else {
            setPageTitle(R.string.kpad_add_fprint)
            binding.tvTip.setText(R.string.kpad_add_fprint_001)
        }
        initView()
        // Observers are registered before addFinger so that state changes from the first attempt
        // are rendered.
        observeState()
        viewModel.addFinger(woKeypad, keyType, defaultName, deviceKey)
    }

    private fun initParams() {
        // With as?, a missing extra or one of another type becomes null, which selects plain-add
        // mode.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as? KeypadDeviceKey
        if (deviceKey != null) {
            keyType = deviceKey!!.keyType
            // For example, a key named "Thumb" gives the default name "Thumb(enhance)".
            defaultName = "${deviceKey!!.name}(enhance)"
        } else {
            // Missing extras fall back to empty strings. An empty keyType matches no branch in
            // onSuccess, so that path only finishes.
            keyType = intent.getStringExtra("PARAM_KEY_TYPE") ?: ""
            defaultName = intent.getStringExtra("PARAM_DEFAULT_NAME") ?: ""
        }
    }

    private fun initView() {
        // Retry restarts the whole enrollment with the same parameters rather than resuming from
        // the current step.
        binding.btnRetry.onClick {
            viewModel.addFinger(woKeypad, keyType, defaultName, deviceKey)
        }
        // The alarm banner appears only when adding a new urgent key, not when enhancing. Its
        // delete button only hides it on this screen.
        binding.alarmView.visibility = if (keyType == "urgent" && deviceKey == null) View.VISIBLE else View.GONE
        binding.ivAlarmDelete.onClick {
            binding.alarmView.visibility = View.GONE
        }
        binding.tvUseGuide.onClick {
            val url = getString(R.string.milebex_keypad_faq)
            AppUtil.openUrl(this, url)
        }
        binding.writeFingerView1.setName(getString(R.string.kpad_add_fprint_time1))
        binding.writeFingerView2.setName(getString(R.string.kpad_add_fprint_time2))
        binding.writeFingerView3.setName(getString(R.string.kpad_add_fprint_time3))
        binding.writeFingerView4.setName(getString(R.string.kpad_add_fprint_time4))
    }

    private fun observeState() = viewModel.run {
        observeState(this@KeypadAddFingerActivity) {
            // Steps 0 to 3 mark the earlier slots complete, show the error or loading on the
            // current slot and reset the later ones. For example, at step 2 slots 1 and 2 are
            // complete, slot 3 shows the result and slot 4 is reset. Step 4 marks all slots
            // complete, and any other value changes nothing.
            when (it.currentStep) {
                0 -> {
                    binding.ivImage.setImageResource(R.mipmap.keypad_write_finger_1)
                    setWriteResult(it, binding.writeFingerView1)
                    binding.writeFingerView2.reset()
                    binding.writeFingerView3.reset()
                    binding.writeFingerView4.reset()
                }

                1 -> {
                    binding.ivImage.setImageResource(R.mipmap.keypad_write_finger_2)
                    binding.writeFingerView1.showComplete()
                    setWriteResult(it, binding.writeFingerView2)
                    binding.writeFingerView3.reset()
                    binding.writeFingerView4.reset()
                }

                2 -> {
                    binding.ivImage.setImageResource(R.mipmap.keypad_write_finger_3)
                    binding.writeFingerView1.showComplete()
                    binding.writeFingerView2.showComplete()
                    setWriteResult(it, binding.writeFingerView3)
                    binding.writeFingerView4.reset()
                }

                3 -> {
                    binding.ivImage.setImageResource(R.mipmap.keypad_write_finger_4)
                    binding.writeFingerView1.showComplete()
                    binding.writeFingerView2.showComplete()
                    binding.writeFingerView3.showComplete()
                    setWriteResult(it, binding.writeFingerView4)
                }

                4 -> {
                    binding.writeFingerView1.showComplete()
                    binding.writeFingerView2.showComplete()
                    binding.writeFingerView3.showComplete()
                    binding.writeFingerView4.showComplete()
                }
            }
        }
        observeState(this@KeypadAddFingerActivity, State::showRetry) {
            binding.btnRetry.visibility = if (it) View.VISIBLE else View.GONE
        }
        observeState(this@KeypadAddFingerActivity, State::deviceKey) {
            // A null key means enrollment has not produced a key yet, so nothing happens.
            it ?: return@observeState
            if (isAddEnhance()) {
                // The original key comes from this activity, and the new key's id comes from the
                // state. Completion is reported through the enhanceId observer, not here.
                viewModel.saveEnhanceKey(woKeypad, this@KeypadAddFingerActivity.deviceKey!!, it.id)
                return@observeState
            }
            onSuccess(it)
        }
        observeState(this@KeypadAddFingerActivity, State::saving) {
            if (it) {
                saveLoading.show()
            } else {
                saveLoading.dismiss()
            }
        }
        observeState(this@KeypadAddFingerActivity, State::saveError) {
            if (it == null) return@observeState
            // Code -1 shows a non-cancelable alert whose OK button closes the screen. Every other
            // error switches to the inline save-error layout.
            if (it.code == -1) {
                WoAlertDialog.Builder(this@KeypadAddFingerActivity)
                    .cancelable(false)
                    .content(R.string.kpad_opteration_timeout)
                    .onPositive { _, _ ->
                        finish()
                    }
                    .positiveText(R.string.ok_ok)
                    .show()
            } else {
                binding.addingLayout.visibility = View.GONE
                binding.saveErrorLayout.visibility = View.VISIBLE
                val tip = getString(if (it.isBleError) R.string.kpad_ble_turn_on_tip else R.string.kpad_check_network)
                binding.tvSaveError.text = tip
                // The click listener is rebound on each error emission. The retry reuses the new
                // key id still held in viewModel.state.
                binding.btnSaveRetry.onClick {
                    viewModel.saveEnhanceKey(
                        woKeypad,
                        this@KeypadAddFingerActivity.deviceKey!!,
                        viewModel.state.deviceKey!!.id
                    )
                }
            }
        }
        observeState(this@KeypadAddFingerActivity, State::enhanceId) {
            if (it != null) {
                onSaveKeySuccess(it)
            }
        }
    }

    private fun setWriteResult(state: State, writeFingerView: WriteFingerView) {
        // An error takes precedence over loading, and its code picks the message: -8, -4, -1, or a
        // generic failure. If there is neither an error nor loading, the slot is left untouched.
        if (state.error != null) {
            val errorTip = when (state.error!!.code) {
                -8 -> getString(R.string.kpad_add_fprint_error)
                -4 -> getString(R.string.kpad_add_fprint_exist)
                -1 -> getString(R.string.curtain_cali_time_out)
                else -> getString(R.string.kpad_add_fail)
            }
            writeFingerView.showError(errorTip, state.loading)
        } else if (state.loading) {
            writeFingerView.showLoading()
        }
    }

    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        // Tells listeners on this bus channel that the finger list needs reloading.
        LiveDataBus.get()
            .with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java)
            .postValue(true)
        // The activity is finished before the follow-up page opens, so going back from that page
        // does not return here.
        finish()
        when (keyType) {
            "urgent" -> {
                nextPage("/device/keypad/editEmail")
                    .withSerializable("PARAM_DEVICE_KEY", deviceKey)
                    .withInt("PARAM_FLOW", 1002)
                    .navigation()
            }
            "timeLimit" -> {
                nextPage("/device/keypad/addFingerTime")
                    .withSerializable("PARAM_DEVICE_KEY", deviceKey)
                    .navigation()
            }
            "permanent" -> {
                nextPage("/device/keypad/addFingerName")
                    .withSerializable("PARAM_DEVICE_KEY", deviceKey)
                    .navigation()
            }
        }
    }

    private fun onSaveKeySuccess(enhanceId: Int) {
        // Mutates the same key object that is then posted on the update channel, so receivers get
        // the new enhancedId.
        deviceKey!!.enhancedId = enhanceId
        LiveDataBus.get()
            .with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java)
            .postValue(true)
        LiveDataBus.get()
            .with("KEYPAD_EVENT_UPDATE_FINGER", KeypadDeviceKey::class.java)
            .postValue(deviceKey)
        // Also closes the page registered under this path, along with this one, before showing the
        // success toast.
        ActivityManager.finishActivity("/device/keypad/enhanceFprintDesc")
        finish()
        TipUtil.showToast(DeviceApp.instance, R.string.kpad_added_succ)
    }

    private fun isAddEnhance(): Boolean {
        return deviceKey != null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the view model is told to take the keypad out of add
        // mode.
        viewModel.exitAddMode(woKeypad)
    }
}
