/*
 * Lists keypads that can be paired with the lock whose MAC arrives in the intent, and routes
 * either to adding a new keypad or to binding a chosen one. On init it reads the lock MAC, wires
 * the list and add buttons, subscribes to view-model state, then asks the view model to load
 * WoKeypad devices for keypadMac. It loads again on restart, so returning from another page
 * refreshes the list. The loading, error, device-list and empty-flag states drive the dialog,
 * toasts, adapter and which layout is visible.
 */
package com.valvodor.device.impl.keypad.ui.bindLock

import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockproChooseKeypadBinding
import com.valvodor.device.impl.keypad.adapter.ChooseLockProAdapter
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadChooseLockViewModel
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.Keypad.LockProChooseKeypad)
class LockProChooseKeypadActivity : KeypadOperateActivity<ActivityLockproChooseKeypadBinding>() {

    private val viewModel: KeypadChooseLockViewModel by viewModels()
    private val loading by lazy { TipUtil.loadingDialog(this) }
    private val lockAdapter by lazy { ChooseLockProAdapter() }

    private lateinit var lockMac: String
    /**
     * Sent unchanged as PARAM_FLOW to the bind page.
     */
    private val flow = 2001
    private var lockDevice: PhysicalDevice? = null

    override fun onInit() {
        super.onInit()
        // A missing extra becomes an empty string, so lockMac is always initialised, and the
        // device lookup and every navigation then pass that empty value along.
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
        lockDevice = DeviceUtil.getPhysicalDevice(lockMac)
        initView()
        observeState()
        viewModel.loadDevice(keypadMac, arrayOf(DeviceType.WoKeypad))
    }

    override fun onRestart() {
        super.onRestart()
        // Reloading here lets a keypad added through toAddKeypadPage show up once this page is
        // back in front.
        viewModel.loadDevice(keypadMac, arrayOf(DeviceType.WoKeypad))
    }


    private fun observeState() {
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::error) {
            it?.let {
                TipUtil.showToast(this, it)
            }
        }
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::devices) {
            // An empty list is never submitted, so the adapter keeps its previous items, while
            // isEmptyNone separately decides which layout is shown.
            if (it.isNotEmpty())
                lockAdapter.submitList(it)
        }
        viewModel.observeState(this, KeypadChooseLockViewModel.PageState::isEmptyNone) {
            // A null flag leaves both layouts as they are; true shows the no-device layout and
            // hides the list, and false does the reverse.
            it?.let {
                binding.layoutNoDevice.root.visibility = if (it) View.VISIBLE else View.GONE
                binding.layoutNoPair.root.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
    }

    private fun initView() {
        binding.layoutNoPair.rvRemoteList.adapter = lockAdapter
        lockAdapter.setListener { _, device -> toBindLockPage(device) }
        binding.layoutNoPair.tvAdd.text = resIdToString(R.string.kpad_add_keypad)
        binding.layoutNoPair.btnAdd.onClick { toAddKeypadPage() }
        binding.layoutNoDevice.addKeyPad.onClick { toAddKeypadPage() }
    }

    private fun toAddKeypadPage() {
        ARouter.getInstance()
            .build("/device/keypad/addDevice")
            .withString("PARAM_LOCK_MAC", lockMac)
            .navigation()
    }

    private fun toBindLockPage(item: PhysicalDevice) {
        val keypad = WoKeypadDevice(item)
        // A keypad that already carries a lock MAC only gets a toast and is not sent to the bind
        // page.
        if (keypad.lockMac.length > 0){
            TipUtil.showToast(this,R.string.lockpro_bind_already_toast)
            return
        }
        nextPage("/device/keypad/bindLock")
            .withString("PARAM_KEYPAD_MAC", item.deviceMac)
            .withString("PARAM_LOCK_MAC", lockMac)
            .withInt("PARAM_FLOW", flow)
            .navigation()
    }

    override fun pageTitle(): Int {
        return R.string.wobutton_pair_device
    }

}
