/*
 * Shows a device's cruise schedules in a pull-to-refresh list and lets the user switch them on or
 * off, add, edit and bulk-delete them, while an edit mode swaps the header buttons, delete bar and
 * add button. setup wires the click handlers and adapter, then calls observerData to subscribe to
 * the view model's events before the first loadCruiseList, so every list result arrives as event 0
 * and refills timerList. Switch and delete calls each observe their own result; a failed switch
 * restores the item's previous flag. Any return from the edit screen reloads the list, and a limit
 * of five entries dims the add button and blocks navigation.
 */
package com.valvodor.device.impl.kvs.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCruiseListBinding
import com.valvodor.device.impl.kvs.adapter.KvsCruiseTimerAdapter
import com.valvodor.device.impl.kvs.dto.device.CruiseItem
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListResp
import com.valvodor.device.impl.kvs.viewmodel.KvsCruiseViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceKvsCruiseList)
class KvsCruiseListActivity : KvsCameraBaseActivity<ActivityCruiseListBinding>(),
    KvsCruiseTimerAdapter.OnTimerEditChangedListener {

    /**
     * Handed to the adapter in setup; each event 0 result clears and refills it, and its size
     * decides whether adding is allowed.
     */
    private val timerList: MutableList<CruiseItem> = mutableListOf()
    /**
     * Assigned in setup; the click listeners registered above that assignment only read it when
     * tapped, after setup has finished.
     */
    lateinit var timerAdapter: KvsCruiseTimerAdapter
    private val kvsCruiseViewModel: KvsCruiseViewModel by viewModels()

    override fun setup() {
        super.setup()

        binding.ivMenuBack.setOnClickListener {
            finish()
        }
        binding.tvLeft.setOnClickListener {
            // Selected state means every item is checked and the label offers cancel; deselecting
            // restores the select-all label.
            binding.tvLeft.isSelected = !binding.tvLeft.isSelected
            if (binding.tvLeft.isSelected) {
                binding.tvLeft.text = DeviceApp.instance.getText(cn.valvodor.milebex.R.string.str_cancel)
                timerAdapter.setAllChecked()
            } else {
                binding.tvLeft.text = DeviceApp.instance.getText(cn.valvodor.milebex.R.string.home_select_all)
                timerAdapter.setAllUnChecked()
            }
            // A full rebind is used so every row redraws its check state.
            timerAdapter.notifyDataSetChanged()
        }
        binding.tvRight.setOnClickListener {
            // Edit mode doubles as delete mode: leaving it restores the back arrow and add button,
            // entering it shows the delete bar and the select-all toggle.
            if (timerAdapter.isEditMode) {
                // done
                timerAdapter.setEditMode(false)
                binding.cvDelete.visibility = View.GONE
                binding.flAdd.visibility = View.VISIBLE
                binding.tvRight.text = DeviceApp.instance.getString(com.qihoo.sweeper_map.R.string.delete)
                binding.tvRight.setTextColor(DeviceApp.instance.resources.getColor(cn.valvodor.milebex.R.color.c1))
                binding.tvLeft.visibility = View.GONE
                binding.ivMenuBack.visibility = View.VISIBLE
                // At five or more items the add button is only dimmed, not disabled; its click
                // handler shows a toast instead.
                if (timerAdapter.itemCount >= 5) {
                    binding.flAdd.alpha = 0.4F
                } else {
                    binding.flAdd.alpha = 1F
                }
            } else {
                // delete
                timerAdapter.setEditMode(true)
                binding.cvDelete.visibility = View.VISIBLE
                // Delete stays disabled until onSelectChanged reports a non-empty selection.
                binding.ivDeleteCruise.isEnabled = false
                binding.tvDeleteCruise.alpha = 0.3F
                // INVISIBLE keeps the add button's layout space while hidden, unlike GONE.
                binding.flAdd.visibility = View.INVISIBLE
                binding.tvRight.text = DeviceApp.instance.getString(cn.valvodor.milebex.R.string.sort_done)
                binding.tvRight.setTextColor(DeviceApp.instance.resources.getColor(cn.valvodor.milebex.R.color.cc4))
                binding.tvLeft.visibility = View.VISIBLE
                binding.tvLeft.text = DeviceApp.instance.getText(cn.valvodor.milebex.R.string.home_select_all)
                binding.tvLeft.isSelected = false
                binding.ivMenuBack.visibility = View.GONE
            }
        }

        // The refreshing spinner is cleared in the event 0 handler, not here.
        binding.srlRefresh.setOnRefreshListener {
            loadCruiseList()
        }

        binding.rvSchedules.layoutManager = LinearLayoutManager(this)
        timerAdapter = KvsCruiseTimerAdapter(this, this)
        binding.rvSchedules.adapter = timerAdapter
        timerAdapter.setData(timerList)

        binding.ivDeleteCruise.setOnClickListener {
            showLoading(this@KvsCruiseListActivity)
            val idList = arrayListOf<String>()
            // The delete request sends only the ids of the checked items.
            timerAdapter.checkedList.forEach {
                idList.add(it.id)
            }
            // A new observation is registered on each tap, tied to this activity's lifecycle.
            kvsCruiseViewModel.deleteCruiseList(deviceMac, idList).observe(this@KvsCruiseListActivity) { result ->
                runOnUiThread {
                    if (result) {
                        // On success the selection is cleared and the list reloaded; the loading
                        // indicator is hidden when that list result arrives.
                        timerAdapter.checkedList.clear()
                        binding.ivDeleteCruise.isEnabled = false
                        binding.tvDeleteCruise.alpha = 0.3F
                        loadCruiseList()
                    } else {
                        hideLoading()
                        showMessage(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.operation_failed_please_retry))
                    }
                }
            }
        }

        binding.flAdd.setOnClickListener {
            // Request code 1 makes the return pass through onActivityResult, which reloads the
            // list.
            if (timerList.size < 5) {
                ARouterUtil.navigation(this, "/device/deviceKvsCruiseEdit", 1) {
                    it.extras.putString("deviceMac", device!!.uniqueId())
                }
            } else {
                TipUtil.showToast(this, cn.valvodor.milebex.R.string.alert_most_number)
            }
        }
        observerData()
        showLoading(this)
        loadCruiseList()
    }

    private fun observerData() {
        // Only event 0 is handled, and its payload is cast to KvsCruiseListResp; any other event
        // is ignored.
        kvsCruiseViewModel.observeEvent(this) { event, msg ->
            if (event == 0) {
                this.runOnUiThread {
                    hideLoading()
                    binding.srlRefresh.isRefreshing = false
                    msg as KvsCruiseListResp
                    // With no schedules the delete action is hidden and edit mode is forced off,
                    // since there is nothing left to select.
                    if (msg.patrolList.isEmpty()) {
                        binding.clEmptyPart.visibility = View.VISIBLE
                        binding.tvRight.visibility = View.GONE
                        if (timerAdapter.isEditMode) {
                            timerAdapter.setEditMode(false)
                            binding.cvDelete.visibility = View.GONE
                            binding.flAdd.visibility = View.VISIBLE
                            binding.flAdd.alpha = 1F
                            binding.tvRight.text = DeviceApp.instance.getString(com.qihoo.sweeper_map.R.string.delete)
                            binding.tvRight.setTextColor(DeviceApp.instance.resources.getColor(cn.valvodor.milebex.R.color.c1))
                            binding.tvLeft.visibility = View.GONE
                            binding.ivMenuBack.visibility = View.VISIBLE
                        }
                        timerList.clear()
                        timerAdapter.notifyDataSetChanged()
                    } else {
                        binding.clEmptyPart.visibility = View.GONE
                        binding.tvRight.visibility = View.VISIBLE
                        timerList.clear()
                        timerList.addAll(msg.patrolList)
                        timerAdapter.notifyDataSetChanged()
                        // Example: a result with 5 patrol entries dims the add button to 0.4; with
                        // 4 it stays at 1.
                        if (msg.patrolList.size >= 5) {
                            binding.flAdd.alpha = 0.4F
                        } else {
                            binding.flAdd.alpha = 1F
                        }
                    }
                }
            }
        }
    }

    fun loadCruiseList() {
        kvsCruiseViewModel.getKvsCruiseList(deviceMac)
    }

    /**
     * Reloads for every request code and result code, including a cancelled edit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showLoading(this)
        loadCruiseList()
    }

    /**
     * The flag is set before the request so the row already shows the new state; for example
     * enabling sets true, and if the call fails it reverts to false and the list rebinds.
     */
    override fun onEnableChanged(position: Int, item: CruiseItem, enable: Boolean) {
        item.enable = enable
        showLoading(this)
        kvsCruiseViewModel.postCruise(deviceMac, item).observe(this) {
            runOnUiThread {
                hideLoading()
                if (!it) {
                    item.enable = !enable
                    timerAdapter.notifyDataSetChanged()
                    showMessage(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.operation_failed_please_retry))
                }
            }
        }
    }

    override fun onSelectChanged(checkedList: List<CruiseItem>) {
        // Example: unchecking the last item passes an empty list, disabling delete and fading its
        // label to 0.3.
        binding.ivDeleteCruise.isEnabled = checkedList.isNotEmpty()
        if (checkedList.isNotEmpty()) {
            binding.tvDeleteCruise.alpha = 1F
        } else {
            binding.tvDeleteCruise.alpha = 0.3F
        }
    }

    override fun onSelectItem(curCruiseItem: CruiseItem) {
        // The tapped item travels to the edit screen as a fastjson JSON string, with request code
        // 1 so returning triggers a reload.
        ARouterUtil.navigation(this, "/device/deviceKvsCruiseEdit", 1) {
            it.extras.putString("deviceMac", device!!.uniqueId())
            it.extras.putString("curCruiseItem", JSONObject.toJSONString(curCruiseItem))
        }
    }
}
