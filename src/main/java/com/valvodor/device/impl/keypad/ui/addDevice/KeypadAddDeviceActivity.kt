/*
 * Lets the user start a keypad pairing scan and sends them onward depending on how it ends. onInit
 * reads the intent extras, sets the title, wires the two buttons and subscribes to the view
 * model's page state. Each state field, once non-null, triggers one reaction: the loading dialog,
 * error handling, or navigation to the naming, upgrade or lock-kit pages. When opened from a kit
 * scan, the main button instead reports RESULT_OK back to the caller. An error with code 176 also
 * makes this activity listen on an unbind bus key, and onChanged then rechecks binding for the
 * device id it receives.
 */
package com.valvodor.device.impl.keypad.ui.addDevice

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.IUserService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityKeypadAddDeviceBinding
import com.valvodor.device.impl.common.add.AddAlreadyBindActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddDeviceViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.util.navigateToRN
import org.json.JSONObject

@Route(path = RoutePath.Keypad.AddDevicePage)
class KeypadAddDeviceActivity : ToolbarActivity<ActivityKeypadAddDeviceBinding>(), Observer<Any?> {

    private val viewModel by viewModels<KeypadAddDeviceViewModel>()
    private val loading by lazy { TipUtil.loadingDialog(this) }
    /**
     * Chooses between the two modes of the main button; it is read once in onInit from the
     * "fromKitScan" extra.
     */
    private var fromKitScan = false
    private var retryTimes: Int = 0
    /**
     * Empty when the extra is absent; it is forwarded unchanged to the naming page as
     * PARAM_LOCK_MAC.
     */
    private var lockProMac: String = ""
    /**
     * Only filled when fromKitScan is true; it is used only for the "Product Mac" entry of the
     * feedback form.
     */
    private var deviceId: String = ""

    override fun onInit() {
        val type = intent?.extras?.getString("ADD_TYPE")
        // A missing ADD_TYPE extra gives null, which falls through to the generic keypad title.
        val pageTitle = if (type == DeviceType.WoKeypadTouch.code) {
            R.string.kpad_add_keypad_touch
        } else R.string.kpad_add_keypad
        fromKitScan = intent.getBooleanExtra("fromKitScan", false)
        if (fromKitScan) {
            deviceId = intent.getStringExtra("deviceMac") ?: ""
        }
        retryTimes = intent.getIntExtra("retryTimes", 0)
        lockProMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
        setPageTitle(pageTitle)
        initView()
        observeState()
    }

    private fun initView() {
        if (fromKitScan) {
            binding.btnNext.setText(R.string.scene_retry)
            // A retryTimes of 0 only shows a toast. Any other value hides the main button and
            // shows a non-cancelable dialog; only its retry button makes the main button visible
            // again.
            if (retryTimes == 0) {
                TipUtil.showToast(this, R.string.device_connect_unavailable)
            } else {
                binding.btnNext.visibility = View.GONE
                SBAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                    .setTitle(R.string.bot_attention)
                    .setContent(R.string.lock_kit_install_failed_tips)
                    .addButton(Button().apply {
                        text = R.string.scene_retry.resIdToString()
                        setTextColor(ContextCompat.getColor(this@KeypadAddDeviceActivity, com.tuya.ota.R.color.blue))
                        setOnClickListener { dialog, button ->
                            dialog.dismiss()
                            binding.btnNext.visibility = View.VISIBLE
                        }
                    })
                    .addButton(Button().apply {
                        text = R.string.title_feedback.resIdToString()
                        setOnClickListener { dialog, button ->
                            dialog.dismiss()
                            // The service is looked up by route path and cast directly, so a
                            // different object at that path throws ClassCastException.
                            val service = ARouter.getInstance().build("/user/userService").navigation() as IUserService
                            service.submitFeedback(linkedMapOf<String, String>().apply {
                                put("Question Type", getString(R.string.feedback_question_type_product))
                                put("Product Type", R.string.keypad_touch_device_name.resIdToString())
                                put("Product Mac", DeviceController.simplifyMac(deviceId))
                            })
                        }
                    })
                    .addButton(R.string.dialog_cancel)
                    .show()
            }
        }

        binding.btnNext.onClick {
            // In kit-scan mode no scan starts here; the caller gets RESULT_OK and decides whether
            // to retry.
            if (fromKitScan) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                onNext()
            }
        }
        binding.btnGuide.onClick {
            toInstallBatteryPage()
        }
    }

    private fun observeState() {
        // Each observeState call subscribes to a single PageState property and reacts only to that
        // property.
        viewModel.observeState(this, KeypadAddDeviceViewModel.PageState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, KeypadAddDeviceViewModel.PageState::error) {
            if (it != null) {
                showError(it)
            }
        }
        viewModel.observeState(this, KeypadAddDeviceViewModel.PageState::keypadMac) {
            if (it != null) {
                toAddNamePage(it)
            }
        }
        viewModel.observeState(this, KeypadAddDeviceViewModel.PageState::upgradeMac) {
            if (it != null) {
                toUpgradePage(it)
            }
        }
        viewModel.observeState(this, KeypadAddDeviceViewModel.PageState::kitInfo) {
            if (it != null) {
                // The first and last kit devices fill two separate extras. A one-element list
                // passes the same mac twice, and an empty list makes first() throw.
                ARouterUtil.navigation(
                    this,
                    "/device/deviceAddLockKit",
                    "deviceMac", it.kitDevices.first(),
                    "anotherMac", it.kitDevices.last()
                )
            }
        }
        viewModel.observeState(this, KeypadAddDeviceViewModel.PageState::lockProKitData) {
            // A null value means there is no lock kit data yet, so nothing is sent.
            if (it == null) return@observeState
            val params = JSONObject()
            params.put("kitDeviceMac", it.lockMac)
            params.put("kitDeviceType", DeviceType.WoLockPro.code)
            params.put("curDeviceMac", it.keypadMac)
            ARouterUtil.navigateToRN(
                this,
                "LockPro",
                "ConnectLockKitPage",
                params
            )
        }

    }

    private fun showError(error: UseCaseError) {
        when (error.code) {
            -4 -> {
                // Code -4 hands the error message to checkDeviceAdded; a null message throws here
                // because of the !!.
                DeviceUtil.checkDeviceAdded(this, error.message!!)
            }
            176 -> {
                // This activity becomes a forever observer of "unbindDeviceSuccess", so a later
                // unbind reaches onChanged. onDestroy calls clearBusData for the same key.
                LiveDataBus.get().with("unbindDeviceSuccess")
                    .observeForever(this)
                // Both payload and message must be non-null for code 176, or the !! throws.
                AddAlreadyBindActivity.start(this, error.payload!!, error.message!!)
            }
            else -> {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    private fun onNext() {
        viewModel.scanKeypadAndAdd()
    }

    private fun toInstallBatteryPage() {
        ARouter.getInstance()
            .build("/device/keypad/installBattery")
            .navigation()
    }

    private fun toAddNamePage(keypadMac: String) {
        // Finishing first takes this page out of the back stack, so going back from the naming
        // page skips it.
        finish()
        ARouter.getInstance().build("/device/keypad/addDeviceName")
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withString("PARAM_LOCK_MAC", lockProMac)
            .navigation()
    }

    private fun toUpgradePage(keypadMac: String) {
        ARouterUtil.navigation(
            this,
            "/device/deviceLockUpgradeTips",
            "deviceMac", DeviceController.revivificationMac(keypadMac),
            "lockAddSlave", false
        )
    }

    /**
     * Only String values are used, as device ids. Any other value, or an id that does not resolve
     * to a PhysicalDevice, is ignored.
     */
    override fun onChanged(it: Any?) {
        if (it is String) {
            val device = DeviceUtil.getDevice(it)
            if (device is PhysicalDevice) {
                viewModel.checkBinding(device)
            }
        }
    }

    override fun onDestroy() {
        LiveDataBus.get().clearBusData("unbindDeviceSuccess")
        super.onDestroy()
    }

    /**
     * It returns 0 because the real title is set in onInit through setPageTitle, which chooses it
     * from ADD_TYPE.
     */
    override fun pageTitle(): Int = 0
}
