/*
 * Lets the user pick a device to pair with a keypad. onInit reads the flow code and lock MAC from
 * the intent, then wires the views and observers before asking the view model to load devices. In
 * flow 2001 it lists WoKeypad devices for the given lock; in any other flow it lists WoLock and
 * WoLockPro devices. The view model's state fields (error, loading, devices, isEmpty) drive the
 * toast, loading window, list, Next button text and empty layout. Next and Skip then route onward
 * through ARouter paths.
 */
package com.valvodor.device.impl.keypad.ui.bindLock

import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKeypadChooseLockBinding
import com.valvodor.device.impl.keypad.adapter.ChooseLockAdapter
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.ui.detail.KeypadDetailActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadChooseLockViewModel
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.Keypad.ChooseLockPage)
class KeypadChooseLockActivity : KeypadOperateActivity<ActivityKeypadChooseLockBinding>() {

    /**
     * Comes from PARAM_LOCK_MAC and is an empty string when that extra is absent. It is passed on
     * to the bind, add-keypad and empty-bind pages.
     */
    private lateinit var lockMac: String

    /**
     * Defaults to 100. Flows 100 and 2001 each change which skip buttons show; 2001 also changes
     * which device types load and how Next passes MACs.
     */
    private var flow: Int = 100

    /**
     * Null when DeviceUtil finds no device for lockMac. Every WoLockPro check below goes through
     * the safe call, so null falls to the non-Pro branch.
     */
    private var lockDevice: PhysicalDevice? = null

    private val viewModel: KeypadChooseLockViewModel by viewModels()
    private val loading: LoadingWindow by lazy {
        TipUtil.loadingDialog(this)
    }
    private val lockAdapter: ChooseLockAdapter by lazy {
        ChooseLockAdapter()
    }

    override fun onInit() {
        super.onInit()

        flow = intent.getIntExtra("PARAM_FLOW", 100)
        // isFromAdd=true overrides any PARAM_FLOW with 2001.
        if (intent.getBooleanExtra("isFromAdd", false)) {
            flow = 2001
        }
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
        lockDevice = DeviceUtil.getPhysicalDevice(lockMac)

        // Views and observers are set up before loadDevice, so state from the load finds the
        // adapter and listeners already attached.
        initView()
        observeState()
        viewModel.loadDevice(
            keypadMac,
            if (flow == 2001) {
                arrayOf(DeviceType.WoKeypad)
            } else {
                arrayOf(DeviceType.WoLock, DeviceType.WoLockPro)
            }
        )
    }

    private fun initView() = with(binding) {

        rvLockList.adapter = lockAdapter
        // Only position 1 enables Next, and data is unused. Nothing here sets isEnabled back to
        // false.
        lockAdapter.setListener { position, data ->
            if (position == 1) {
                btnNext.isEnabled = true
            }
        }

        if (flow == 2001) {
            tvSelectTips.setText(R.string.device_select_device_to_bind)
        }

        btnNext.onClick {
            // The button's mode is read from its text, which the devices observer sets. With no
            // selected item, the click does nothing.
            if (btnNext.text == getString(R.string.kpad_add_keypad)) {
                toAddKeypadPage()
            } else {
                onNext(lockAdapter.selectedItem ?: return@onClick)
            }
        }
        btnSkip.isVisible = flow == 100 || flow == 2001
        btnSkip.onClick {
            if (flow == 2001) {
                // Unwinds to MainActivity first, then opens the lock's control page. WoLockPro
                // goes through its device wrapper; any other type goes through the
                // deviceLockControl path with deviceMac.
                AppUtil.finishToActivity("com.valvodor.milebex.index.ui.MainActivity", false)
                if (lockDevice?.deviceType == DeviceType.WoLockPro.code) {
                    WoLockProDevice(lockDevice!!).toControlPage(this@KeypadChooseLockActivity)
                } else {
                    ARouterUtil.navigation(this@KeypadChooseLockActivity, "/device/deviceLockControl", "deviceMac", lockMac)
                }
            } else {
                toInstall()
            }
        }
        btnSkip2.isVisible = flow == 100
        btnSkip2.onClick {
            toInstall()
        }

        tvBuyLink.onClick {
            toMallPage()
        }
    }

    private fun toMallPage() {
        // Closes the detail page and this page, then posts true on the SWITCH_MALL_PAGE bus
        // channel.
        ActivityManager.finishActivity(KeypadDetailActivity::class.java)
        finish()
        LiveDataBus.get().with("SWITCH_MALL_PAGE", Boolean::class.java).postValue(true)
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::error) { error ->
            error?.let { TipUtil.showToast(this, it) }
        }
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::devices) {
            // An empty list is ignored here; the isEmpty observer handles that case.
            if (it.isNotEmpty()) {
                // The default selection runs in the submitList callback, after the new list is
                // committed to the adapter.
                lockAdapter.submitList(it) {
                    lockAdapter.selectDefaultItem(it)
                }

                binding.btnNext.apply {
                    // Only the first device's type is checked. For example, a list of keypads with
                    // no enabled item gives the add-keypad text with Next enabled; any other case
                    // gives start-pairing text.
                    text = if (isKeyPad(it.first()) && !lockAdapter.hasEnableItem()) {
                        isEnabled = true // 如果是 keypad 且没有可选项，next 按钮不需要置灰
                        getString(R.string.kpad_add_keypad)
                    } else {
                        getString(R.string.wobutton_start_pairing)
                    }
                }
            }
        }
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::isEmpty) { isEmpty: Boolean ->
            if (isEmpty) {
                // On an empty result, a WoLockPro lock skips the empty layout. This page closes,
                // and the empty-bind page opens with lockMac.
                if (lockDevice?.deviceType == DeviceType.WoLockPro.code) { // lock pro 直接跳转绑定页
                    finish()
                    nextPage("/device/keypad/bindKeypadEmpty").withString("PARAM_LOCK_MAC", lockMac).navigation()
                } else {
                    binding.layoutEmpty.isVisible = true
                    binding.layoutContent.isVisible = false
                }
            } else {
                binding.layoutEmpty.isVisible = false
                binding.layoutContent.isVisible = true
            }
        }
    }

    private fun onNext(item: PhysicalDevice) {
        // In flow 2001 the selected item is a keypad, sent as PARAM_KEYPAD_MAC alongside lockMac.
        // Otherwise the selected item's MAC itself becomes PARAM_LOCK_MAC.
        if (flow == 2001) {
            nextPage("/device/keypad/bindLock")
                .withString("PARAM_KEYPAD_MAC", item.deviceMac)
                .withString("PARAM_LOCK_MAC", lockMac)
                .withInt("PARAM_FLOW", flow)
                .navigation()
        } else {

            nextPage("/device/keypad/bindLock")
                .withString("PARAM_LOCK_MAC", item.deviceMac)
                .withInt("PARAM_FLOW", flow)
                .navigation()
        }
    }

    private fun toInstall() {
        // This page finishes before the install guide opens, so Back does not return here.
        finish()
        nextPage("/device/keypad/installGuideIndex").navigation()
    }

    /**
     * Covers both keypad types, although flow 2001 loads only WoKeypad.
     */
    private fun isKeyPad(item: PhysicalDevice) =
        item.deviceType == DeviceType.WoKeypad.code || item.deviceType == DeviceType.WoKeypadTouch.code

    private fun toAddKeypadPage() {
        // Unlike toInstall, this leaves the current page open underneath.
        ARouter.getInstance().build("/device/keypad/addDevice")
            .withString("PARAM_LOCK_MAC", lockMac)
            .navigation()
    }

    override fun pageTitle(): Int {
        return R.string.wobutton_pair_device
    }

}
