/*
 * Shows the passwords stored on one keypad, identified by a MAC passed in the fragment arguments,
 * and lets users open a password or add a new one. setup reads the MAC, wires the list and empty
 * view, then subscribes to the list view model's loading, error and list state and to two bus
 * events. onLazy does the first load, and the retry handler and the refresh event call the same
 * loadData. Each list emission updates the adapter and also the permanent-password count in the
 * activity-scoped detail view model, which the add checks read later. Adding passes reachability,
 * total, per-type and permanent-password checks before routing to the add page.
 */
package com.valvodor.device.impl.keypad.ui.password

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.FragmentKeypadPasswordListBinding
import com.valvodor.device.impl.keypad.adapter.PasswordAdapter
import com.valvodor.device.impl.keypad.adapter.SpaceAdapter
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.impl.keypad.viewmodel.KeypadDetailViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadPasswordListViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadPasswordListViewModel.PageState
import com.valvodor.device.protocol.DeviceUtil

class KeypadPasswordListFragment : BaseFragment<FragmentKeypadPasswordListBinding>() {
    companion object {
        /**
         * Stores the MAC under the same key that initParams reads back.
         */
        fun instance(keypadMac: String): KeypadPasswordListFragment {
            val arg = Bundle().apply {
                putString("PARAM_KEYPAD_MAC", keypadMac)
            }
            return KeypadPasswordListFragment().apply {
                arguments = arg
            }
        }
    }

    private lateinit var keypadMac: String

    /**
     * Reuses the WoKeypadDevice proxy cached on the physical device under WO_DEVICE_PROXY. If
     * there is none, it builds one through its PhysicalDevice constructor and caches it so later
     * lookups share it. Being lazy, it must not be read before initParams has set keypadMac, or
     * the lateinit read throws.
     */
    private val woKeypad by lazy {
        val device = DeviceUtil.getPhysicalDevice(keypadMac)
        (device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice) ?: let {
            val instance = WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device)
            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, instance)
            return@let instance
        }
    }

    /**
     * Scoped to the activity, so the permanent count written below is shared with other fragments
     * hosted by the same activity.
     */
    private val detailViewModel: KeypadDetailViewModel by activityViewModels()
    private val viewModel: KeypadPasswordListViewModel by viewModels()
    private val passwordAdapter by lazy {
        PasswordAdapter()
    }
    private val loading: LoadingWindow by lazy {
        TipUtil.loadingDialog(requireActivity())
    }

    override fun setup() {
        // Order matters: initView reads woKeypad and the retry handler uses keypadMac, both of
        // which need initParams to have run first.
        initParams()
        initView()
        observeState()
        observeEvent()
    }

    private fun initParams() {
        // A missing argument falls back to an empty string rather than failing here.
        keypadMac = arguments?.getString("PARAM_KEYPAD_MAC") ?: ""
    }

    private fun initView() {
        binding.rvPassword.layoutManager = LinearLayoutManager(requireContext())
        // Appended after the password rows, this adds 96dp of empty space after the last row.
        val lastItemDecoration = SpaceAdapter(requireContext().dp2px(96))
        binding.rvPassword.adapter = ConcatAdapter(passwordAdapter, lastItemDecoration)
        // Row clicks are enabled only for users with at least the MANAGER role, checked once when
        // the view is built.
        passwordAdapter.clickable(FamilyManager.isAtLeastRole(FamilyRole.MANAGER))
        passwordAdapter.setListener { _, data ->
            toDetailPage(data)
        }
        // Uses the IoT connection state at setup time; the KEYPAD_EVENT_LINK_HUB observer
        // refreshes it later.
        passwordAdapter.setLinkHub(
            woKeypad.device.iotConnected
        )
        binding.btnAdd.onClick { onAdd() }
        binding.emptyView.onRetry {
            viewModel.loadData(keypadMac)
        }
        binding.emptyView.emptyImage(R.mipmap.keypad_pwd_list_empty)
        binding.emptyView.setupGuide(R.string.kpad_set_pwd_004) {
            AppUtil.openUrl(requireActivity(), getString(R.string.milebex_keypad_pwd_faq))
        }
    }

    private fun observeState() {
        viewModel.observeState(this, PageState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }

        viewModel.observeState(this, PageState::error) {
            // A null error means the load succeeded, so the empty view is hidden and the add
            // button is offered, still subject to the role check in showAdd.
            it ?: run {
                binding.emptyView.show(false)
                showAdd(true)
                return@observeState
            }

            binding.emptyView.show(true)
            // Error code -6 gets the guide, the kpad_pwd_list_001 text and the add button without
            // a retry. Any other code gets a retry button and the network-error text, with the add
            // button hidden.
            if (it.code == -6) {
                binding.emptyView.showRetry(false)
                binding.emptyView.showGuide(true)
                binding.emptyView.emptyText(R.string.kpad_pwd_list_001)
                showAdd(true)
            } else {
                binding.emptyView.showRetry(true)
                binding.emptyView.showGuide(false)
                binding.emptyView.emptyText(R.string.kpad_network_error)
                showAdd(false)
            }
        }

        viewModel.observeState(this, PageState::list) {
            // Counts only "permanent" entries; for example, 3 permanent and 2 timeLimit passwords
            // give 3. checkPermanentPwd relies on this value.
            detailViewModel.permanentPwdCount = it.count { it.keyType == "permanent" }
            // The scroll runs in the commit callback, so it happens after the new list has been
            // applied.
            passwordAdapter.submitList(it) {
                binding.rvPassword.scrollToPosition(0)
            }
        }
    }

    private fun showAdd(show: Boolean) {
        // The button shows only when the caller asks for it and the user is at least a manager;
        // otherwise it is GONE.
        if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER) && show) {
            binding.btnAdd.visibility = View.VISIBLE
        } else {
            binding.btnAdd.visibility = View.GONE
        }
    }

    private fun observeEvent() {
        // A false value on the bus is ignored; only true triggers a reload.
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_PASS_LIST", Boolean::class.java).observe(this) {
            if (it) {
                viewModel.loadData(keypadMac)
            }
        }

        LiveDataBus.get().with("KEYPAD_EVENT_LINK_HUB", Boolean::class.java).observe(this) {
            if (it) {
                passwordAdapter.setLinkHub(woKeypad.device.iotConnected)
                // The list contents are unchanged, so the adapter is told to rebind every row with
                // the new link flag.
                passwordAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun toDetailPage(data: KeypadDeviceKey) {
        KeypadEventTracker.operate("密码详情")
        // Passes the MAC and the whole key object, as a Serializable, to the detail page.
        ARouter.getInstance().build("/device/keypad/passwordDetail")
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withSerializable("PARAM_DEVICE_KEY", data)
            .navigation()
    }

    private fun onAdd() {
        KeypadEventTracker.operate("智能键盘-密码-添加")
        //查询设备是否连接
        val device = DeviceUtil.getDevice(keypadMac) as PhysicalDevice
        // Adding is blocked only when the device is neither BLE-scanned nor IoT-connected; either
        // one is enough.
        if (!device.bleScanned && !device.iotConnected) {
            TipUtil.showToast(requireContext(), R.string.kpad_make_sure_ble_connected)
            return
        }

        // Overall cap of 100 entries across all types, checked before the type picker opens.
        if (viewModel.state.list.size >= 100) {
            TipUtil.showToast(requireContext(), R.string.kpad_pwd_limit)
            return
        }

        // Each option runs its own checks on tap. Permanent needs only the normal count check.
        // Temporary and one-time also need an existing permanent password. Urgent needs a
        // permanent password plus the urgent count check.
        val dialog = BottomItemsDialog(requireActivity())
            .setupTitle(R.string.kpad_pwd_list_002)
            .addItem(R.string.kpad_type_permanent) {
                if (checkNormalPwdCount()) {
                    KeypadEventTracker.operate("智能键盘-添加密码-永久")
                    toAddPage("permanent")
                }
            }
            .addItem(R.string.kpad_type_temporary) {
                if (checkPermanentPwd() && checkNormalPwdCount()) {
                    KeypadEventTracker.operate("智能键盘-添加密码-限时")
                    toAddPage("timeLimit")
                }
            }
            .addItem(R.string.kpad_type_one_time) {
                if (checkPermanentPwd() && checkNormalPwdCount()) {
                    KeypadEventTracker.operate("智能键盘-添加密码-一次性")
                    toAddPage("disposable")
                }
            }
            .addItem(R.string.kpad_type_em_pwd) {
                if (checkPermanentPwd() && checkUrgentPwdCount()) {
                    KeypadEventTracker.operate("智能键盘-添加密码-紧急")
                    toAddPage("urgent")
                }
            }
        dialog.show()
    }

    private fun checkNormalPwdCount(): Boolean {
        // Non-urgent passwords are capped at 90 and urgent ones at 10. With 90 non-urgent entries,
        // adding a temporary password is refused even though the total 100 limit is not reached.
        if (viewModel.state.list.filter {
                it.keyType != "urgent"
            }.size >= 90) {
            showAlert(R.string.kpad_pwd_limit)
            return false
        }
        return true
    }

    private fun checkUrgentPwdCount(): Boolean {
        if (viewModel.state.list.filter {
                it.keyType == "urgent"
            }.size >= 10) {
            TipUtil.showToast(requireContext(), R.string.kpad_em_pwd_limit)
            return false
        }
        return true
    }

    private fun checkPermanentPwd(): Boolean {
        // Reads the count last written by the list observer, not the current list directly.
        if (detailViewModel.permanentPwdCount == 0) {
            showAlert(R.string.kpad_nfc_list_001)
            return false
        }

        return true
    }

    private fun showAlert(msg: Int) {
        WoAlertDialog.Builder(requireActivity())
            .title(R.string.bulb_tip)
            .content(msg)
            .positiveText(R.string.nfc_got_it)
            .show()
    }

    private fun toAddPage(type: String) {
        // The default name comes from the current list, the "password" category and the chosen
        // type.
        val defaultName = KeypadTypeMapper.genKeyName(viewModel.state.list, "password", type)
        ARouter.getInstance().build("/device/keypad/addPassword")
            .withString("PARAM_KEY_TYPE", type)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withString("PARAM_DEFAULT_NAME", defaultName)
            .navigation()
    }

    /**
     * The first load runs on the lazy hook; later reloads come from retry or the refresh event.
     */
    override fun onLazy() {
        super.onLazy()
        viewModel.loadData(keypadMac)
    }
}
