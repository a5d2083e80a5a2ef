/*
 * Shows the NFC cards of one keypad, found by the MAC in the fragment arguments, and routes to the
 * detail, add or copy pages. setup reads the MAC, wires the views, observes the list view model's
 * PageState, and subscribes to a bus refresh event. Data loads in onLazy, and again on retry or on
 * a true refresh event. PageState drives the loading dialog, the empty or error view, the add
 * button and the adapter. Adding is allowed only after checks on BLE scan status, the permanent
 * password count held by the activity-scoped detail view model, and a 100-entry cap.
 */
package com.valvodor.device.impl.keypad.ui.nfc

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
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.databinding.FragmentKeypadPasswordListBinding
import com.valvodor.device.impl.keypad.adapter.PasswordAdapter
import com.valvodor.device.impl.keypad.adapter.SpaceAdapter
import com.valvodor.device.impl.keypad.constant.KeypadRouteParams
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadNFCInfo
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.impl.keypad.viewmodel.KeypadDetailViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadNFCListViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadNFCListViewModel.PageState
import com.valvodor.device.protocol.DeviceUtil

class KeypadNFCListFragment : BaseFragment<FragmentKeypadPasswordListBinding>() {

    /**
     * Scoped to the activity, so it is shared with other fragments there; only its
     * permanentPwdCount is read here, in onAdd.
     */
    private val detailViewModel by activityViewModels<KeypadDetailViewModel>()
    private val viewModel by viewModels<KeypadNFCListViewModel>()
    /**
     * Set in initParams; it becomes an empty string when the argument is missing.
     */
    private lateinit var keypadMac: String
    private val passwordAdapter by lazy { PasswordAdapter() }
    /**
     * Lazy, so requireActivity runs on first show or dismiss, when the fragment is attached.
     */
    private val loading by lazy { TipUtil.loadingDialog(requireActivity()) }

    companion object {
        /**
         * The argument key must match the one read in initParams, or keypadMac ends up empty.
         */
        fun instance(keypadMac: String) = KeypadNFCListFragment().apply {
            arguments = Bundle().apply {
                putString("PARAM_KEYPAD_MAC", keypadMac)
            }
        }
    }

    /**
     * initParams must run first, because the retry and refresh handlers use keypadMac; the first
     * load waits for onLazy.
     */
    override fun setup() {
        initParams()
        initView()
        observeState()
        observeEvent()
    }

    private fun initParams() {
        keypadMac = arguments?.getString("PARAM_KEYPAD_MAC") ?: ""
    }

    private fun initView() {
        binding.rvPassword.layoutManager = LinearLayoutManager(requireContext())

        // Appends 96dp of blank space after the last row.
        val spaceAdapter =
            SpaceAdapter(requireContext().dp2px(96))

        binding.rvPassword.adapter = ConcatAdapter(passwordAdapter, spaceAdapter)
        // Rows react to taps only for users of MANAGER role or higher; the role is checked once,
        // at setup.
        passwordAdapter.clickable(FamilyManager.isAtLeastRole(FamilyRole.MANAGER))

        passwordAdapter.setListener { _, data ->
            toDetailPage(data)
        }

        binding.btnAdd.onClick {
            onAdd()
        }

        binding.emptyView.onRetry {
            viewModel.loadData(keypadMac)
        }
        binding.emptyView.emptyImage(R.mipmap.keypad_nfc_list_empty)
        binding.emptyView.setupGuide(R.string.kpad_add_nfc_002) {
            AppUtil.openUrl(requireActivity(), getString(R.string.milebex_keypad_nfc_faq))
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

        // A non-null error replaces the list with the empty view. Code -6 gets the empty-list text
        // and guide with the add button still offered; any other code shows retry and
        // network-error text and hides add.
        viewModel.observeState(this, PageState::error) {
            if (it != null) {
                binding.emptyView.show(true)
                if (it.code == -6) {
                    binding.emptyView.showRetry(false)
                    binding.emptyView.showGuide(true)
                    binding.emptyView.emptyText(R.string.kpad_nfc_list_002)
                    showAdd(true)
                } else {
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
            // The scroll runs in the commit callback, after the new list is applied, so it lands
            // on the new first row.
            passwordAdapter.submitList(it) {
                binding.rvPassword.scrollToPosition(0)
            }
        }
    }

    private fun showAdd(show: Boolean) {
        // Both conditions are needed: a user below MANAGER never sees the button, even when show
        // is true.
        binding.btnAdd.visibility =
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER) && show) View.VISIBLE else View.GONE
    }

    private fun observeEvent() {
        // Only a true value reloads; false is ignored. The fragment is the lifecycle owner.
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java).observe(this) {
            if (it) {
                viewModel.loadData(keypadMac)
            }
        }
    }

    private fun toDetailPage(data: KeypadDeviceKey) {
        KeypadEventTracker.operate("NFC详情")
        ARouter.getInstance().build("/device/keypad/NFCDetail")
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withSerializable("PARAM_DEVICE_KEY", data)
            .navigation()
    }

    private fun onAdd() {
        KeypadEventTracker.operate("智能键盘-NFC卡-添加")

        // The !! throws if no device is known for this MAC.
        val device = DeviceUtil.getDevice(keypadMac)!!
        if (device.bleScanned) {
            // With no permanent password, the user gets an alert and no type menu.
            if (detailViewModel.permanentPwdCount == 0) {// 提示无永久
                showAlert(R.string.kpad_nfc_list_001)
                return
            }

            // The cap counts the loaded list: at 100 or more entries, only a toast is shown.
            if (viewModel.state.list.size >= 100) {
                TipUtil.showToast(requireContext(), R.string.kpad_nfc_limit)
                return
            }

            BottomItemsDialog(requireActivity())
                .setupTitle(R.string.kpad_nfc_list_003)
                .addItem(R.string.kpad_type_permanent) {
                    KeypadEventTracker.operate("智能键盘-添加NFC卡-永久")
                    onItemClick("permanent")
                }
                .addItem(R.string.kpad_type_temporary) {
                    KeypadEventTracker.operate("智能键盘-添加NFC卡-限时")
                    onItemClick("timeLimit")
                }
                .show()
        } else {
            TipUtil.showToast(requireContext(), R.string.kpad_make_sure_ble_connected)
        }
    }

    private fun showAlert(msg: Int) {
        WoAlertDialog.Builder(requireActivity())
            .title(R.string.bulb_tip)
            .content(msg)
            .positiveText(R.string.nfc_got_it)
            .show()
    }

    /**
     * An empty copy list leads to a blank add page; a non-empty one leads to the copy page with
     * those entries.
     */
    private fun onItemClick(type: String) {
        viewModel.getCopyList(keypadMac).observe(this) {
            if (it.isEmpty()) {
                toAddPage(type)
            } else {
                toCopyPage(type, it)
            }
        }
    }

    private fun toAddPage(type: String) {
        // The default name is derived from the current list with the "nfc" kind and the chosen
        // type.
        val defaultName = KeypadTypeMapper.genKeyName(
            viewModel.state.list, "nfc", type
        )
        ARouter.getInstance().build("/device/keypad/addNFC")
            .withString("PARAM_KEY_TYPE", type)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withString("PARAM_DEFAULT_NAME", defaultName)
            .navigation()
    }

    private fun toCopyPage(type: String, copyList: List<KeypadNFCInfo>) {
        val defaultName = KeypadTypeMapper.genKeyName(
            viewModel.state.list, "nfc", type
        )

        // The copy list goes through KeypadRouteParams, not route extras, and must be stored
        // before navigation so the target page can read it.
        KeypadRouteParams.putParam(
            "PARAM_COPY_LIST", copyList
        )
        ARouter.getInstance().build("/device/keypad/copyNFCList")
            .withString("PARAM_KEY_TYPE", type)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
            .withString("PARAM_DEFAULT_NAME", defaultName)
            .navigation()
    }

    /**
     * The first load is deferred to onLazy, not setup.
     */
    override fun onLazy() {
        super.onLazy()
        viewModel.loadData(keypadMac)
    }
}
