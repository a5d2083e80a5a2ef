/*
 * Lists, edits and deletes the timer schedules of a light strip. setup wraps the device, hands
 * mDeviceList to a StripScheduleAdapter and loads schedules through
 * DeviceViewModel.getLightSchedule. A tap either opens StripScheduleDetailActivity to add or edit,
 * with the edited schedule coming back in onActivityResult, or, in delete mode, toggles the row's
 * selection. Selected rows are tracked twice, by each bean's isSelected flag and by its timerID in
 * deleteList, and the two must be kept in step. Switch toggles go out through updateLightSchedule
 * and are flipped back if the request fails.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityStripScheduleBinding
import com.valvodor.device.impl.bulb.bean.BulbAction
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.striplight.adapter.StripScheduleAdapter
import com.valvodor.device.impl.striplight.bean.GetScheduleInfo
import com.valvodor.device.impl.striplight.bean.ScheduleInfo
import com.valvodor.device.impl.striplight.bean.StripScheduleBean
import com.valvodor.device.impl.striplight.bean.UpdateScheduleInfo
import com.valvodor.device.impl.striplight.device.WoStripDevice
import java.io.Serializable
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

@Route(path = RoutePath.deviceStripSchedule)
class StripScheduleActivity: DeviceOperateActivity<ActivityStripScheduleBinding>() {
    private val TAG = StripScheduleActivity::class.simpleName
    var curDevice: WoStripDevice? = null
    var adapter: StripScheduleAdapter? = null
    lateinit var physicalDevice: PhysicalDevice
    /**
     * Backing list shared with the adapter, so every change here must be followed by a notify
     * call; it is re-sorted after each load, add or edit.
     */
    val mDeviceList: MutableList<StripScheduleBean> = ArrayList()
    /**
     * Request codes that tell onActivityResult whether the result is a new schedule or a
     * replacement for an existing row.
     */
    private val mRequestCodeAddSchedule = 1
    private val mRequestCodeUpdateSchedule = 2
    /**
     * Timer IDs of the rows selected in delete mode, sent as the payload of the delete request.
     */
    private val deleteList = ArrayList<String>()
    /**
     * Index of the row opened for editing; it stays -1 until a row is tapped outside delete mode.
     */
    private var mSelectPosition = -1
    private var isDeleteMode: Boolean = false
    private val deviceViewModel: DeviceViewModel by viewModels()

    override fun binding(): ActivityStripScheduleBinding {
        return ActivityStripScheduleBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initData creates the adapter before initListener dereferences it with
     * adapter!!.
     */
    override fun setup() {
        super.setup()
        // A device that is not a PhysicalDevice makes this cast throw ClassCastException.
        physicalDevice = device as PhysicalDevice
        curDevice = WoStripDevice(physicalDevice)
        initView()
        initData()
        initListener()
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    private fun initListener() {
        adapter!!.setOnListener(object :
            StripScheduleAdapter.OnListItemInteractionListener<StripScheduleBean> {
            override fun onListItemClick(item: StripScheduleBean, position: Int) {
                if (isDeleteMode) {
                    item.isSelected = !item.isSelected
                    if (item.isSelected) {
                        // The ID is read from mDeviceList at the clicked position and added or
                        // removed to match the flag just flipped.
                        deleteList.add(mDeviceList[position].timerID)
                    } else {
                        deleteList.remove(mDeviceList[position].timerID)
                    }
                    adapter!!.notifyItemChanged(position)
                    binding.tvSelectNumber.text =
                        String.format(
                            Locale.getDefault(),
                            getString(R.string.text_main_n_devices_selecteded),
                            deleteList.size
                        )
                    // The delete button is enabled only while at least one row is selected.
                    if (deleteList.size > 0) {
                        binding.rlDeleteSchedule.isEnabled = true
                        binding.ivDeleteScheduleIcon.isEnabled = true
                    } else {
                        binding.rlDeleteSchedule.isEnabled = false
                        binding.ivDeleteScheduleIcon.isEnabled = false
                    }
                    // The select-all icon shows as checked only when every row is selected, e.g. 3
                    // rows with 3 IDs gives the checked icon; an empty list never does, because of
                    // the size > 0 test.
                    if (mDeviceList.size == deleteList.size && deleteList.size > 0) {
                        binding.tvAllSelect.setImageResource(R.mipmap.icon_4848_selectall_sel)
                    } else {
                        binding.tvAllSelect.setImageResource(R.mipmap.icon_4848_selectall_nor)
                    }
                } else {
                    // Remembered so onActivityResult can replace this exact entry when the edit
                    // comes back.
                    mSelectPosition = position
                    startScheduleDetail(item)
                }
            }

            override fun onListItemUpdate(item: StripScheduleBean, position: Int) {
                // The item's current enable value is sent as the requested state; updateTimer
                // flips it back on failure.
                updateTimer(item.timerID, item.enable, item)
            }

            override fun onListItemDeleted(item: StripScheduleBean) {
            }

            override fun onListItemLongClick(item: StripScheduleBean, position: Int) {
            }

        })
        binding.ivStripMenuBack.setOnClickListener {
            finish()
        }
        // Taps while already in delete mode do nothing.
        binding.ivDeleteSchedule.setOnClickListener {
            if (!isDeleteMode) {
                isDeleteMode = true
                enterDeleteMode()
            }
        }
        binding.cvAddSchedule.setOnClickListener {
            // At most 5 schedules can be added
            if (mDeviceList.size < 5) startScheduleDetail(null)
            else showMessage(getString(R.string.alert_most_number))
        }
        binding.rlDeleteSchedule.setOnClickListener {
            // With nothing selected the tap does nothing.
            if (deleteList.size > 0) {
                TipUtil.showLoading(this, R.string.net_requesting)
                val info = ScheduleInfo()
                val jsonObject = JSONObject()
                val jsonArray = JSONArray()
                for (i in deleteList.indices) {
                    jsonArray.put(deleteList[i])
                }
                jsonObject.put("timerIDs", jsonArray)
                info.timerIDs = deleteList
                deviceViewModel.deleteLightSchedule(info).observe(this) {
                    dismissLoadingWindow()
                    // On failure the selection and delete mode are left as they are, so the user
                    // can retry.
                    if (!it) {
                        showMessage(getString(R.string.failed_load_try_later))
                        return@observe
                    }
                    // An iterator is used so rows can be removed during the loop without a
                    // ConcurrentModificationException; removal goes by the isSelected flag, not by
                    // deleteList.
                    val iterator = mDeviceList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.isSelected) {
                            iterator.remove()
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                    quitDeleteMode()
                }
            }
        }
        binding.tvAllSelect.setOnClickListener {
            // Acts as a toggle: if any row is unselected, all rows get selected, and the contains
            // check stops already-selected IDs from being added twice; otherwise every flag and ID
            // is cleared.
            if (deleteList.size < mDeviceList.size) {
                binding.tvAllSelect.setImageResource(R.mipmap.icon_4848_selectall_sel)
                for (i in mDeviceList.indices) {
                    mDeviceList[i].isSelected = true
                    if (!deleteList.contains(mDeviceList[i].timerID)) {
                        deleteList.add(mDeviceList[i].timerID)
                    }
                }
            } else {
                binding.tvAllSelect.setImageResource(R.mipmap.icon_4848_selectall_nor)
                for (i in mDeviceList.indices) {
                    mDeviceList[i].isSelected = false
                }
                deleteList.clear()
            }
            if (deleteList.size > 0) {
                binding.rlDeleteSchedule.isEnabled = true
                binding.ivDeleteScheduleIcon.isEnabled = true
            } else {
                binding.rlDeleteSchedule.isEnabled = false
                binding.ivDeleteScheduleIcon.isEnabled = false
            }
            binding.tvSelectNumber.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.text_main_n_devices_selecteded),
                    deleteList.size
                )
            adapter!!.notifyDataSetChanged()
        }
        // Done leaves delete mode without deleting; flags are reset here because quitDeleteMode
        // clears only deleteList.
        binding.tvSelectDone.setOnClickListener {
            for (i in mDeviceList.indices) {
                mDeviceList[i].isSelected = false
            }
            adapter!!.notifyDataSetChanged()
            quitDeleteMode()
        }
    }

    /**
     * Swaps the app bar and add button for the select-all and delete bars; the icon reflects any
     * selection that is already present.
     */
    private fun enterDeleteMode() {
        if (deleteList.size > 0 && deleteList.size == mDeviceList.size) {
            binding.tvAllSelect.setImageResource(R.mipmap.icon_4848_selectall_sel)
        } else {
            binding.tvAllSelect.setImageResource(R.mipmap.icon_4848_selectall_nor)
        }
        binding.rlAllSelect.visibility = View.VISIBLE
        binding.appbar.visibility = View.INVISIBLE
        binding.rlDeleteSchedule.visibility = View.VISIBLE
        binding.cvAddSchedule.visibility = View.INVISIBLE
    }

    /**
     * Clears deleteList and resets the count text, but leaves each bean's isSelected flag alone,
     * so callers must clear those flags or remove the selected rows themselves.
     */
    fun quitDeleteMode() {
        isDeleteMode = false
        deleteList.clear()
        binding.tvSelectNumber.text =
            String.format(
                Locale.getDefault(),
                getString(R.string.text_main_n_devices_selecteded),
                deleteList.size
            )
        binding.rlAllSelect.visibility = View.GONE
        binding.appbar.visibility = View.VISIBLE
        binding.rlDeleteSchedule.visibility = View.INVISIBLE
        binding.cvAddSchedule.visibility = View.VISIBLE
    }

    /**
     * Sends the new enable state for one timer; on success only the list is refreshed, since the
     * item already holds the new state.
     */
    private fun updateTimer(timerID: String, able: Boolean, item: StripScheduleBean) {
        val info = UpdateScheduleInfo()
        info.timerID = timerID
        info.enable = able
        TipUtil.showLoading(this, R.string.net_requesting)
        deviceViewModel.updateLightSchedule(info).observe(this) {
            dismissLoadingWindow()
            if (it) {
                adapter!!.notifyDataSetChanged()
            } else {
                // Revert the switch state when the update failed
                item.enable = !item.enable
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                showMessage(getString(R.string.failed_load_try_later))
            }
        }
    }

    /**
     * The adapter is bound before the request so the list can be filled in place when data
     * arrives.
     */
    private fun initData() {
        binding.rvScheduleList.layoutManager = LinearLayoutManager(this)
        adapter = StripScheduleAdapter(this, mDeviceList)
        binding.rvScheduleList.adapter = adapter
        requestScheduleData()
    }

    /**
     * With no network the offline view is shown and nothing is requested; the empty view then
     * retries on tap.
     */
    private fun requestScheduleData() {
        if (!NetUtils.isNetworkAvailable(this)) {
            setOfflineView(true)
            return
        }
        val info = GetScheduleInfo()
        info.deviceID = DeviceController.simplifyMac(device!!.uniqueId())
        TipUtil.showLoadingDialog(this)
        deviceViewModel.getLightSchedule(info).observe(this) {
            dismissLoadingWindow()
            setOfflineView(false)
            // An empty response leaves the current list untouched rather than clearing it.
            if (it.isNotEmpty()) {
                mDeviceList.clear()
                mDeviceList.addAll(it)
                // Sorted with the beans' own natural ordering.
                mDeviceList.sort()
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Editing passes the bean, its actions as a separate extra and the device ID; adding passes
     * only the device ID, and the request code tells the results apart.
     */
    private fun startScheduleDetail(stripScheduleBean: StripScheduleBean?) {
        if (stripScheduleBean != null) {
            val intent = Intent(this, StripScheduleDetailActivity::class.java)
            intent.putExtra("stripSchedule", stripScheduleBean)
            intent.putExtra("actions", stripScheduleBean.actions as Serializable?)
            intent.putExtra("deviceMac", device!!.uniqueId())
            startActivityForResult(intent, mRequestCodeUpdateSchedule)
        } else {
            val intent = Intent(this, StripScheduleDetailActivity::class.java)
            intent.putExtra("deviceMac", device!!.uniqueId())
            startActivityForResult(intent, mRequestCodeAddSchedule)
        }
    }

    private fun initView() {

    }

    /**
     * Offline hides the add and delete controls and shows the empty view, which also acts as a
     * retry button; online reverses this.
     */
    private fun setOfflineView(isOffline: Boolean) {
        if (isOffline) {
            binding.cvAddSchedule.visibility = View.GONE
            binding.ivDeleteSchedule.visibility = View.GONE
            binding.llScheduleEmpty.visibility = View.VISIBLE
            // Tapping the empty view retries loading
            binding.llScheduleEmpty.setOnClickListener {
                requestScheduleData()
            }
        } else {
            binding.cvAddSchedule.visibility = View.VISIBLE
            binding.ivDeleteSchedule.visibility = View.VISIBLE
            binding.llScheduleEmpty.visibility = View.GONE
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled detail screen leaves the list as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Actions come back in their own extra and are attached to the returned bean before it
            // is stored.
            val actions = data?.getParcelableArrayListExtra<BulbAction>("actions")
            if (mRequestCodeAddSchedule == requestCode) {
                val timeBean = data?.getParcelableExtra<StripScheduleBean>("stripTimeData")
                timeBean?.actions = actions
                if (timeBean != null) {
                    mDeviceList.add(timeBean)
                    mDeviceList.sort()
                    adapter!!.notifyDataSetChanged()
                }
            } else if (mRequestCodeUpdateSchedule == requestCode) {
                val timeBean = data?.getParcelableExtra<StripScheduleBean>("stripTimeData")
                timeBean?.actions = actions
                if (timeBean != null) {
                    // Relies on mSelectPosition set by the tap that opened the edit; the list is
                    // re-sorted afterwards because the edited time may move the row.
                    mDeviceList[mSelectPosition] = timeBean
                    mDeviceList.sort()
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }
}
