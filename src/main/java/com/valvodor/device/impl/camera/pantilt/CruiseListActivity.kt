/*
 * Shows a camera's pan-tilt cruise timers in a list and lets the user add, open, switch on or off,
 * and bulk-delete them through the Tuya common timer API. setup wires the header buttons and
 * builds the adapter over the shared timerList, then calls loadList. loadList empties timerList
 * and refills it from the timer service on the UI thread. The adapter reports switch changes, taps
 * and checkbox changes back through the listener methods. A successful delete and every return
 * from the edit screen end in loadList, so the list is fetched again rather than patched locally.
 */
package com.valvodor.device.impl.camera.pantilt

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.fastjson.JSONObject
import com.google.common.collect.Lists
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camera.pantilt.adapter.CruiseTimerAdapter
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.databinding.ActivityCruiseListBinding
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaCommonTimer
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.Timer
import com.tuya.smart.sdk.bean.TimerTask
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.devicePanTiltCruiseList)
class CruiseListActivity : TuyaCameraBaseActivity<ActivityCruiseListBinding>(),
    CruiseTimerAdapter.OnTimerEditChangedListener {
    /**
     * Every call below passes cameraId with TimerDeviceTypeEnum.DEVICE.
     */
    private val iTuyaCommonTimer: ITuyaCommonTimer = TuyaHomeSdk.getTimerInstance()
    /**
     * The adapter is handed this same list through setData, and loadList changes it in place and
     * then notifies the adapter, so it must never be replaced with a new list object.
     */
    private val timerList: MutableList<Timer> = ArrayList()
    override fun setup() {
        super.setup()
        val activity = this
        binding.ivMenuBack.setOnClickListener { activity.finish() }
        // Select-all toggle whose state lives in isSelected: the first tap checks every row and
        // shows "cancel", the next tap unchecks every row and restores the "select all" label.
        binding.tvLeft.setOnClickListener {
            activity.binding.tvLeft.isSelected = !activity.binding.tvLeft.isSelected
            if (activity.binding.tvLeft.isSelected) {
                activity.binding.tvLeft.text =
                    DeviceApp.getInstance().getText(R.string.str_cancel)
                activity.timerAdapter.setAllChecked()
            } else {
                activity.binding.tvLeft.text =
                    DeviceApp.getInstance().getText(R.string.home_select_all)
                activity.timerAdapter.setAllUnChecked()
            }
            // Redraws the rows so their checkboxes match the new checked state.
            activity.timerAdapter.notifyDataSetChanged()
        }
        binding.tvRight.setOnClickListener {
            // tvRight toggles between delete mode and done; loadList repeats the exit branch when
            // the list comes back empty, so the two places must be kept in step.
            if (activity.timerAdapter.isEditMode()) {
                //退出删除模式
                activity.timerAdapter.setEditMode(false)
                activity.binding.cvDelete.visibility = View.GONE
                activity.binding.flAdd.visibility = View.VISIBLE
                activity.binding.tvRight.text =
                    DeviceApp.getInstance().getString(com.qihoo.sweeper_map.R.string.delete)
                activity.binding.tvRight.setTextColor(
                    DeviceApp.getInstance().getResources().getColor(
                        R.color.c1
                    )
                )
                activity.binding.tvLeft.visibility = View.GONE
                activity.binding.ivMenuBack.visibility = View.VISIBLE
            } else {
                //进入删除模式
                activity.timerAdapter.setEditMode(true)
                // Delete mode starts with the delete button disabled and dimmed to 0.3 alpha until
                // onSelectChanged reports a checked row.
                activity.binding.cvDelete.visibility = View.VISIBLE
                activity.binding.ivDeleteCruise.isEnabled = false
                activity.binding.tvDeleteCruise.setAlpha(0.3f)
                // INVISIBLE rather than GONE keeps the add button's space in the layout while it
                // is hidden.
                activity.binding.flAdd.visibility = View.INVISIBLE
                activity.binding.tvRight.text =
                    DeviceApp.getInstance().getString(R.string.sort_done)
                activity.binding.tvRight.setTextColor(
                    DeviceApp.getInstance().getResources().getColor(
                        R.color.cc4
                    )
                )
                activity.binding.tvLeft.visibility = View.VISIBLE
                activity.binding.tvLeft.text = DeviceApp.getInstance().getText(
                    R.string.home_select_all
                )
                // Resets the toggle so that the first tap after entering delete mode selects all
                // rows.
                activity.binding.tvLeft.isSelected = false
                activity.binding.ivMenuBack.visibility = View.GONE
            }
        }
        binding.srlRefresh.setOnRefreshListener { activity.loadList() }
        binding.rvSchedules.layoutManager = LinearLayoutManager(activity)
        // The activity implements the adapter's OnTimerEditChangedListener, so it receives the row
        // events handled below.
        timerAdapter = CruiseTimerAdapter(this, this)
        binding.rvSchedules.adapter = timerAdapter
        timerAdapter.setData(timerList)
        loadList()
        // Gathers the ids of all checked timers and sends them in one DELETE request, so three
        // checked rows make one call with three ids.
        binding.ivDeleteCruise.setOnClickListener { view: View? ->
            activity.showLoading(activity)
            val list: MutableList<String> = ArrayList()
            for (timer in activity.timerAdapter.checkedList) {
                list.add(
                    timer.timerId
                )
            }
            activity.iTuyaCommonTimer.updateTimerStatus(
                activity.cameraId,
                TimerDeviceTypeEnum.DEVICE,
                list,
                TimerUpdateEnum.DELETE,
                object : IResultCallback {
                    // On failure the checked rows are kept, so the user can retry the delete.
                    override fun onError(code: String, error: String) {
                        activity.hideLoading()
                        activity.showMessage(error)
                    }

                    // On success the selection is cleared and the button disabled again before
                    // reloading, and delete mode stays on.
                    override fun onSuccess() {
                        activity.hideLoading()
                        activity.timerAdapter.checkedList.clear()
                        activity.binding.ivDeleteCruise.isEnabled = false
                        activity.binding.tvDeleteCruise.setAlpha(0.3f)
                        activity.loadList()
                    }
                })
        }
        binding.flAdd.setOnClickListener { view: View? ->
            if (activity.timerList.size < 5) {
                // Opens the edit screen with request code 1 and only the device id under
                // "deviceMac", with no "timer" extra; device!! throws if device is null.
                ARouterUtil.navigation(
                    activity,
                    "/device/devicePanTiltCruiseEdit",
                    1
                ) { postcard: Postcard ->
                    postcard.extras.putString(
                        "deviceMac",
                        device!!.uniqueId()
                    )
                }
            } else {
                TipUtil.showToast(
                    activity,
                    R.string.alert_most_number
                )
            }
        }
    }

    lateinit var timerAdapter: CruiseTimerAdapter
    /**
     * Sends OPEN or CLOSE for this one timer. onSuccess does nothing and the list is not reloaded,
     * so the switch state shown by the adapter stands as the new state. A failure only shows the
     * message.
     */
    override fun onEnableChanged(position: Int, item: Timer, enable: Boolean) {
        //开启/关闭巡航
        iTuyaCommonTimer.updateTimerStatus(cameraId,
            TimerDeviceTypeEnum.DEVICE,
            Lists.newArrayList(*arrayOf(item.timerId)),
            if (enable) TimerUpdateEnum.OPEN else TimerUpdateEnum.CLOSE,
            object : IResultCallback {
                override fun onError(code: String, error: String) {
                    showMessage(error)
                }

                override fun onSuccess() {
                }
            })
    }

    /**
     * Opens the same edit screen with request code 1, adding the tapped timer as a fastjson string
     * under "timer"; the return goes to onActivityResult.
     */
    override fun onSelectItem(curTimer: Timer) {
        //选择某一项
        ARouterUtil.navigation(
            this,
            "/device/devicePanTiltCruiseEdit",
            1
        ) { postcard: Postcard ->
            postcard.extras.putString(
                "deviceMac", device!!.uniqueId()
            )
            postcard.extras.putString(
                "timer",
                JSONObject.toJSONString(curTimer)
            )
        }
    }

    /**
     * The delete button is enabled only when at least one row is checked, and its label's alpha
     * (1.0 or 0.3) follows the same rule.
     */
    override fun onSelectChanged(checkedList: List<Timer>) {
        //选择列表
        binding.ivDeleteCruise.isEnabled = !checkedList.isEmpty()
        if (!checkedList.isEmpty()) {
            binding.tvDeleteCruise.setAlpha(1.0f)
        } else {
            binding.tvDeleteCruise.setAlpha(0.3f)
        }
    }

    /**
     * timerList is cleared before the request returns, but the adapter is notified only in the
     * callback.
     */
    fun loadList() {
        timerList.clear()
        iTuyaCommonTimer.getTimerList(
            "timer_task_name",
            cameraId,
            TimerDeviceTypeEnum.DEVICE,
            object : ITuyaDataCallback<TimerTask> {
                override fun onSuccess(result: TimerTask) {
                    // The result may arrive off the main thread, so view changes are posted with
                    // runOnUiThread.
                    runOnUiThread {
                        binding.srlRefresh.isRefreshing = false
                        // An empty result shows the empty placeholder and hides tvRight. If delete
                        // mode is still on, for example after every timer was deleted, it is left
                        // with the same steps as tvRight's exit branch.
                        if (result.timerList.isEmpty()) {
                            binding.clEmptyPart.visibility = View.VISIBLE
                            binding.tvRight.visibility = View.GONE
                            // Notifies the adapter so that rows removed by the earlier clear
                            // disappear.
                            timerAdapter.notifyDataSetChanged()
                            if (timerAdapter.isEditMode()) {
                                timerAdapter.setEditMode(false)
                                binding.cvDelete.visibility = View.GONE
                                binding.flAdd.visibility = View.VISIBLE
                                binding.tvRight.text =
                                    DeviceApp.getInstance().getString(com.qihoo.sweeper_map.R.string.delete)
                                binding.tvRight.setTextColor(
                                    DeviceApp.getInstance().getResources().getColor(
                                        R.color.c1
                                    )
                                )
                                binding.tvLeft.visibility = View.GONE
                                binding.ivMenuBack.visibility = View.VISIBLE
                            }
                        } else {
                            binding.clEmptyPart.visibility = View.GONE
                            binding.tvRight.visibility = View.VISIBLE
                            timerList.addAll(result.timerList)
                            timerAdapter.notifyDataSetChanged()
                        }
                    }
                }

                // On error the list stays empty because loadList already cleared it, so the empty
                // placeholder is shown along with the error text.
                override fun onError(errorCode: String, errorMessage: String) {
                    runOnUiThread {
                        binding.srlRefresh.isRefreshing = false
                        binding.clEmptyPart.visibility = View.VISIBLE
                        binding.tvRight.visibility = View.GONE
                        showMessage(errorMessage)
                    }
                }
            })
    }

    /**
     * Tells the base activity that this screen does not need the home details.
     */
    override fun needGetHomeDetail() = false
    /**
     * Reloads on every return, whatever the requestCode or resultCode, so a cancelled edit also
     * fetches the list again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loadList()
    }
}
