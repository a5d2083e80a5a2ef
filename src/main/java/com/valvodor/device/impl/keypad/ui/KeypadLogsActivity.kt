/*
 * Shows a keypad's logs in a list with pull-to-refresh and load-more paging. onInit connects the
 * refresh layout and adapter, subscribes to each view-model state field, then starts the first
 * load for the keypad's device. Each observed field drives one piece of UI: the dialog, the
 * refresh and load-more spinners, the load-more switch, an error toast, or the list and empty
 * view.
 */
package com.valvodor.device.impl.keypad.ui

import android.util.Log
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadLogsBinding
import com.valvodor.device.impl.keypad.adapter.KeypadLogAdapter
import com.valvodor.device.impl.keypad.viewmodel.KeypadLogsViewModel

@Route(path = RoutePath.Keypad.LogsPage)
class KeypadLogsActivity : KeypadOperateActivity<ActivityKeypadLogsBinding>() {

    private val viewModel: KeypadLogsViewModel by viewModels()

    /**
     * Created lazily, so the dialog is only built on the first loading emission.
     */
    private val loading by lazy { TipUtil.loadingDialog(this) }

    private val logAdapter by lazy { KeypadLogAdapter() }

    override fun onInit() {
        // Must run first because it reads keypadMac from the intent, which the woKeypad lazy
        // property needs.
        super.onInit()
        initView()
        observeState()

        // The cast throws if woKeypad.device is not an IDevice; refresh and load-more use the same
        // cast.
        viewModel.loadLogs(woKeypad.device as IDevice)
    }

    override fun pageTitle(): Int {
        return R.string.log_text
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshLogs(woKeypad.device as IDevice)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreLogs(woKeypad.device as IDevice)
        }
        binding.rvLogList.adapter = logAdapter
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadLogsViewModel.State::loading) {
            if (it) loading.show() else loading.dismiss()

            Log.d("Log","loading:$it")
        }
        viewModel.observeState(this, KeypadLogsViewModel.State::refresh) {
            // The spinner is stopped only when the flag turns false, meaning the request has
            // ended.
            if (!it) {
                binding.refreshLayout.finishRefresh()
            }
            Log.d("Log","refresh:$it")
        }
        viewModel.observeState(this, KeypadLogsViewModel.State::loadMore) {
            if (!it) {
                binding.refreshLayout.finishLoadMore()
            }
        }
        // Lets the view model turn off paging, for example when no further pages remain.
        viewModel.observeState(this, KeypadLogsViewModel.State::loadMoreEnable) {
            binding.refreshLayout.setEnableLoadMore(it)
        }
        viewModel.observeState(this, KeypadLogsViewModel.State::error) {
            // Any non-null error shows the same generic toast; the error's content is not shown.
            if (it != null) TipUtil.showToast(this, R.string.error_please_try_again)
        }
        viewModel.observeState(this, KeypadLogsViewModel.State::logs) {
            // The empty view is chosen from the raw list, while the adapter receives the mapped
            // version.
            binding.layoutEmpty.isVisible = it.isEmpty()
            logAdapter.setData(viewModel.mapping(it))
        }
    }
}
