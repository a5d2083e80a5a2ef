/*
 * Lists camera devices so the user can pick one or none, built on the LRecyclerViewAdapter
 * framework. setData copies beans into an internal list. Each row's CamListHolder draws the icon,
 * name, room and page label from its ChooseCamBean. On tap, it rewrites the isSelect flags across
 * the list, notifies ChooseCamCallBack and redraws all rows. Room names come from the hosting
 * activity's DeviceViewModel.
 */
package com.valvodor.device.impl.camshare.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import cn.valvodor.milebex.R

import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.RecylerviewChooseCamItemBinding
import com.valvodor.device.impl.camshare.bean.ChooseCamBean
import com.valvodor.device.impl.common.vm.DeviceViewModel

class ChooseCamListAdapter(context: Context) : LRecyclerViewAdapter() {
    private val camDeviceList: MutableList<ChooseCamBean> = mutableListOf()
    /**
     * The context is cast during construction, so it must be an AppCompatActivity or construction
     * fails with ClassCastException. The view model itself is fetched on first use and is shared
     * with that activity.
     */
    private val deviceViewModel by (context as AppCompatActivity).viewModels<DeviceViewModel>()

    /**
     * A null list leaves the current entries in place but still triggers a redraw. Otherwise the
     * entries are copied, so later changes to the caller's list are not seen here.
     */
    fun setData(camDeviceList: List<ChooseCamBean>?) {
        if (camDeviceList != null) {
            this.camDeviceList.clear()
            this.camDeviceList.addAll(camDeviceList)
        }
        notifyDataSetChanged()
    }

    /**
     * Read-only view over the internal list. Its contents change with setData and with selection
     * taps.
     */
    val data: List<ChooseCamBean>
        get() = camDeviceList


    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val binding = RecylerviewChooseCamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CamListHolder(binding)
    }

    /**
     * Every row uses the same single view type.
     */
    override fun getLItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        (holder as CamListHolder).refreshData(camDeviceList[position], position)
    }

    override fun getLItemCount(): Int {
        return camDeviceList.size
    }

    inner class CamListHolder(view: RecylerviewChooseCamItemBinding) : BaseHolder<ChooseCamBean>(view.root) {
        private val binding = view
        override fun refreshData(data: ChooseCamBean, position: Int) {
            super.refreshData(data, position)
            val camDevice = data.camDevice
            // The icon depends on device type: WoCamera gets the indoor icon, WoBatteryCam and
            // WoOSC2 get the battery icon, and every other type, including a null device, gets the
            // pan-tilt icon.
            binding.ivCamIcon.setImageResource(
                if (camDevice?.deviceType == DeviceType.WoCamera.code) R.mipmap.device_indoor_camera_icon
                else if (camDevice?.deviceType == DeviceType.WoPanTiltCam.code || camDevice?.deviceType == DeviceType.WoPanTiltCam3MP.code || camDevice?.deviceType == DeviceType.WoCamKvs.code ||camDevice?.deviceType == DeviceType.WoCamKvs5mp.code)  R.mipmap.device_pal_camera_icon
                else if (camDevice?.deviceType == DeviceType.WoBatteryCam.code || camDevice?.deviceType == DeviceType.WoOSC2.code) R.mipmap.battery_cam_icon else R.mipmap.device_pal_camera_icon
            )

            binding.tvCamName.text = camDevice?.deviceName
            // An empty or null room name falls back to the all-devices label.
            val roomName = deviceViewModel.getRoomName(data.camDevice!!.groupID, data.camDevice!!.roomID)
            if (!TextUtils.isEmpty(roomName)) {
                binding.tvRoomName.text = roomName
            } else {
                binding.tvRoomName.text = DeviceApp.instance.getString(R.string.home_room_all_devices)
            }

            // A pageIndex of zero or less hides the page label.
            if (data.pageIndex > 0) {
                binding.tvPageNum.text = DeviceApp.instance.getString(R.string.cam_page_index, data.pageIndex.toString())
                binding.tvPageNum.visibility = View.VISIBLE
            } else {
                binding.tvPageNum.visibility = View.GONE
            }

            binding.ivCamChoose.isSelected = data.isSelect
            binding.ivCamChoose.setOnClickListener {
                updateCamChoose(data)
            }
            binding.clCamItem.setOnClickListener {
                updateCamChoose(data)
            }
        }

        /**
         * Toggles this row's indicator, then copies that state to the entry with an equal
         * camDevice and clears all others, so at most one entry stays selected. Tapping the
         * already selected row therefore deselects everything. The callback runs before the full
         * redraw.
         */
        private fun updateCamChoose(data: ChooseCamBean) {
            binding.ivCamChoose.isSelected = !binding.ivCamChoose.isSelected
            camDeviceList.forEach {
                if (it.camDevice == data.camDevice) {//当前选中的cam，更新全部 cam 的 select 值
                    it.isSelect = binding.ivCamChoose.isSelected
                } else {
                    it.isSelect = false
                }
            }
            callBack?.chooseCam()
            notifyDataSetChanged()
        }
    }

    interface ChooseCamCallBack {
        fun chooseCam()
    }

    private var callBack: ChooseCamCallBack? = null
    fun setChooseCamCallBack(callBack: ChooseCamCallBack) {
        this.callBack = callBack
    }

}
