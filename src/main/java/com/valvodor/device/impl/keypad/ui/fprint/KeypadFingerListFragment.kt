/*
 * Shows the fingerprint keys of one keypad, identified by the MAC passed in the fragment
 * arguments, and lets managers open a key's detail page or start adding a new one. Loading goes
 * through KeypadFingerListViewModel, whose loading, error and list state drive the loading window,
 * the empty view and the adapter. The MAC must be read in setup before anything touches woKeypad
 * or the view model, since both use it. Data is loaded on onLazy and reloaded by a retry tap or by
 * refresh events on LiveDataBus. Before an add, several checks run against counts kept in this
 * view model and in the activity-shared KeypadDetailViewModel.
 */
package com.valvodor.device.impl.keypad.ui.fprint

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
import com.valvodor.common.util.SpAccessor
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
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.impl.keypad.viewmodel.KeypadDetailViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadFingerListViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadFingerListViewModel.PageState
import com.valvodor.device.protocol.DeviceUtil

class KeypadFingerListFragment : BaseFragment<FragmentKeypadPasswordListBinding>() {
    companion object {
        private const val TIP_SHOWED = "TIP_SHOWED"
        /**
         * Reads a preference flag shared by every keypad, so the fingerprint tip appears once per
         * app install, not once per keypad.
         */
        fun isTipShowed(): Boolean {
            return SpAccessor.getBool(TIP_SHOWED, false)
        }

        fun setTipShowed() {
            SpAccessor.put(TIP_SHOWED, true)
        }

        /**
         * Builds the fragment with the keypad MAC under the argument key that initParams reads
         * back.
         */
        fun instance(keypadMac: String): KeypadFingerListFragment {
            val fragment = KeypadFingerListFragment()
            val args = Bundle()
            args.putString("PARAM_KEYPAD_MAC", keypadMac)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var keypadMac: String
    /**
     * Reuses the WoKeypadDevice stored in the device's run data if there is one; otherwise it
     * builds one through its PhysicalDevice constructor and stores it, so later lookups on the
     * same device get this same instance. Reading it before initParams has run would fail, because
     * keypadMac is lateinit.
     */
    private val woKeypad: WoKeypadDevice by lazy {
        val device = DeviceUtil.getPhysicalDevice(keypadMac)
        val any = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (any is WoKeypadDevice) {
            any
        } else {
            val woDevice = WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(device)
            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, woDevice)
            woDevice
        }
    }
    /**
     * Scoped to the activity, so the permanent password count checked in onAdd is the one shared
     * with other keypad screens.
     */
    private val detailViewModel: KeypadDetailViewModel by activityViewModels()
    private val viewModel: KeypadFingerListViewModel by viewModels()
    private val passwordAdapter: PasswordAdapter by lazy { PasswordAdapter() }
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(requireActivity()) }

    /**
     * initParams runs first because initView reads woKeypad, which needs keypadMac.
     */
    override fun setup() {
        initParams()
        initView()
        observeState()
        observeEvent()
    }

    private fun initParams() {
        // A missing argument falls back to an empty MAC rather than failing here.
        keypadMac = arguments?.getString("PARAM_KEYPAD_MAC") ?: ""
    }

    private fun initView() {
        binding.rvPassword.layoutManager = LinearLayoutManager(requireContext())
        val space = SpaceAdapter(dp2px(requireContext(), 96))
        // The space adapter adds 96 dp after the last key, so the add button does not cover the
        // final row.
        val concatAdapter = ConcatAdapter(passwordAdapter, space)
        binding.rvPassword.adapter = concatAdapter
        // Rows are only clickable for the manager role or higher; the same rule decides whether
        // the add button is shown.
        passwordAdapter.clickable(FamilyManager.isAtLeastRole(FamilyRole.MANAGER))
        passwordAdapter.setListener { _, data ->
            toDetailPage(data)
        }
        passwordAdapter.setLinkHub(woKeypad.device.iotConnected)

        binding.btnAdd.onClick {
            onAdd()
        }
        binding.emptyView.onRetry {
            viewModel.loadData(keypadMac)
        }
        binding.emptyView.emptyImage(R.mipmap.keypad_finger_list_empty)
        binding.emptyView.setupGuide(R.string.kpad_add_fprint_003) {
            AppUtil.openUrl(requireActivity(), getString(R.string.milebex_keypad_fprint_faq))
        }
        // The flag is saved as soon as the tip is shown, so it will not show again even if the
        // close icon is never tapped.
        if (!isTipShowed()) {
            setTipShowed()
            binding.fprintTipLayout.visibility = View.VISIBLE
            binding.ivTipDelete.onClick {
                binding.fprintTipLayout.visibility = View.GONE
            }
        }
    }

    private fun observeState() {
        viewModel.observeState(this, PageState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, PageState::error) {
            if (it != null) {
                binding.emptyView.show(true)
                // Unlike other errors, this case hides retry and shows the guide and the add
                // button, so a manager can still add the first fingerprint.
                if (it.code == -6) { // 还没添加任何指纹
                    binding.emptyView.showRetry(false)
                    binding.emptyView.showGuide(true)
                    binding.emptyView.emptyText(R.string.kpad_fprint_list_001)
                    showAdd(true)
                } else { // 网络异常
                    binding.emptyView.showRetry(true)
                    binding.emptyView.showGuide(false)
                    binding.emptyView.emptyText(R.string.kpad_network_error)
                    showAdd(false)
                }
            } else {
                binding.emptyView.show(false)
                showAdd(true)
            }
        }
        viewModel.observeState(this, PageState::list) {
            // The scroll runs in the commit callback, after the new list has been applied, so the
            // view lands on the first row of the updated data.
            passwordAdapter.submitList(it) {
                binding.rvPassword.scrollToPosition(0)
            }
        }
    }

    private fun showAdd(show: Boolean) {
        // Both conditions must hold; for example, a manager still sees no button while the error
        // branch passes false.
        binding.btnAdd.visibility = if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER) && show) View.VISIBLE else View.GONE
    }

    private fun observeEvent() {
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java).observe(this) {
            if (it) {
                viewModel.loadData(keypadMac)
            }
        }
        // The key list itself does not change here, so notifyDataSetChanged is called to rebind
        // every row with the new hub flag.
        LiveDataBus.get().with("KEYPAD_EVENT_LINK_HUB", Boolean::class.java).observe(this) {
            if (it) {
                passwordAdapter.setLinkHub(woKeypad.device.iotConnected)
                passwordAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun toDetailPage(data: KeypadDeviceKey) {
        // An urgent key is sent with the urgent count and any other type with the normal count,
        // next to the total, so the detail page receives the count for its own type.
        val currCount = if (data.keyType == "urgent") {
            viewModel.urgentKeyCount
        } else {
            viewModel.normalKeyCount
        }
        ARouter.getInstance().build("/device/keypad/fingerDetail")
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withSerializable("PARAM_DEVICE_KEY", data)
            .withInt("PARAM_ALL_KEY_COUNT", viewModel.allKeyCount)
            .withInt("PARAM_CURR_KEY_COUNT", currCount)
            .navigation()
    }

    private fun onAdd() {
        // Checks run in order, and the first one that fails stops the add: BLE scan state, then
        // whether at least one permanent password exists, then the total limit.
        val device = DeviceUtil.getDevice(keypadMac)!!
        if (!device.bleScanned) {
            TipUtil.showToast(requireContext(), R.string.kpad_make_sure_ble_connected)
            return
        }
        if (detailViewModel.permanentPwdCount == 0) {
            showAlert(R.string.kpad_nfc_list_001)
            return
        }
        // The total is capped at 100; with 100 keys the toast appears and no type menu opens.
        if (viewModel.allKeyCount >= 100) {
            TipUtil.showToast(requireContext(), R.string.kpad_fprint_limit)
            return
        }
        BottomItemsDialog(requireActivity())
            .setupTitle(R.string.kpad_fprint_list_002)
            .addItem(R.string.kpad_type_permanent) {
                // Permanent and temporary fingerprints share the normal-key limit of 90 checked by
                // checkNormalCount, while urgent ones have a separate limit of 10.
                if (checkNormalCount()) onItemClick("permanent")
            }
            .addItem(R.string.kpad_type_temporary) {
                if (checkNormalCount()) onItemClick("timeLimit")
            }
            .addItem(R.string.kpad_type_em_fprint) {
                if (viewModel.urgentKeyCount >= 10) {
                    TipUtil.showToast(requireContext(), R.string.kpad_em_fprint_limit)
                } else {
                    onItemClick("urgent")
                }
            }.show()
    }

    private fun checkNormalCount(): Boolean {
        if (viewModel.normalKeyCount >= 90) {
            showAlert(R.string.kpad_fprint_limit)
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

    private fun onItemClick(type: String) {
        toAddPage(type)
    }

    private fun toAddPage(type: String) {
        // The default name is generated from the list currently shown, so it can take the existing
        // fingerprint names into account.
        val name = KeypadTypeMapper.genKeyName(viewModel.state.list, "fingerprint", type)
        ARouter.getInstance().build("/device/keypad/addFingerGuide")
            .withString("PARAM_KEY_TYPE", type)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withString("PARAM_DEFAULT_NAME", name)
            .navigation()
    }

    /**
     * The first load happens here, in the lazy callback, instead of in setup.
     */
    override fun onLazy() {
        super.onLazy()
        viewModel.loadData(keypadMac)
    }
}
