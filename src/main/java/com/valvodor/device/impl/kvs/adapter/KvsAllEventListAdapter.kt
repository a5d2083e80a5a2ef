/*
 * Binds a list of camera event records into recycler rows, each showing a type icon, a time and a
 * thumbnail that comes either from a local check or from an asynchronous load. Items arrive
 * through setData, and setCameraId should be called before rows bind, because the picture lookup,
 * the picture load and the playback navigation all read curCameraId. Edit mode changes row
 * backgrounds and turns taps into selection toggles reported to an optional EventCallbackListener.
 * Outside edit mode, tapping the picture opens a gallery preview and tapping the row opens SD or
 * cloud playback. Every state change redraws all rows.
 */
package com.valvodor.device.impl.kvs.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import cn.valvodor.milebex.R

import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.view.imagepreview.GPreviewBuilder
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.drawee.view.DecryptImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KvsAllEventListAdapter (private val context: Activity) :
    LRecyclerViewAdapter() {

    private val camMessageList = ArrayList<CamImageInfo>()

    private var curCameraId: String = ""

    /**
     * A null list keeps the current items but still refreshes, while an empty list clears them.
     */
    fun setData (camMessageList: List<CamImageInfo>?) {
        if (camMessageList != null) {
            this.camMessageList.clear()
            this.camMessageList.addAll(camMessageList)
        }
        notifyDataSetChanged()
    }

    /**
     * No refresh follows, so rows already on screen keep the old id until they are bound again.
     */
    fun setCameraId(cameraId: String) {
        this.curCameraId = cameraId
    }

    private var eventEditMode = false

    fun setEditMode(eventEditMode: Boolean) {
        this.eventEditMode = eventEditMode
        notifyDataSetChanged()
    }


    /**
     * There is a single view type, so every row uses the layout inflated below.
     */
    override fun getLItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recylerview_kvs_all_event_item, parent, false)
        return EventListHolder(view)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        (holder as EventListHolder).let {
            val data = camMessageList.get(position)
            it.refreshData(data, position)
        }
    }

    public override fun getLItemCount(): Int {
        return camMessageList.size
    }

    inner class EventListHolder(view: View) : BaseHolder<CamImageInfo>(view) {
        var clEventItem: ConstraintLayout = view.findViewById(R.id.clEventItem)
        var ivEventTypeIcon: ImageView = view.findViewById(R.id.ivEventTypeIcon)
        var tvEventContent: TextView = view.findViewById(R.id.tvEventContent)
        var tvEventTime: TextView = view.findViewById(R.id.tvEventTime)
        var picShowView: DecryptImageView = view.findViewById(R.id.ivEventPic)
        @SuppressLint("StringFormatInvalid")
        override fun refreshData(data: CamImageInfo, position: Int) {
            super.refreshData(data, position)
            tvEventContent.text = data.msgContent
            // Any eventType other than the two named ones gets the motion icon.
            when (data.eventType) {
                "HUMAN" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_people)
                }
                "ANIMAL" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_pet)
                }
                else -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                }
            }
            tvEventTime.text = DateUtils.timeStampToHMS(data.time.toString() + "", null)

            // The first value of the pair says whether the picture is available, and the second
            // value is the source handed to loadCamRound.
            var bitmap = KvsCamUtils.checkPicExists(curCameraId,data.hdPicPosition)
            if(bitmap.first)
            {
                // The tag is set in both branches, so an asynchronous result for an earlier item
                // never sees a stale match.
                picShowView.tag = data.hdPicPosition
                KvsCamManager.loadCamRound(picShowView,bitmap.second,6)
            }
            else {
                // The tag marks which picture this recycled view is waiting for
                picShowView.tag = data.hdPicPosition
                picShowView.setImageResource(R.mipmap.icon_list_empty)

                // Each bind without a cached picture registers a forever-observer; it removes itself
                // once a picture arrives. Results
                // for a view that has since been rebound to another item are dropped by the tag
                // check below.
                val picLiveData = KvsCamUtils.loadKvsPic(data.hdPicPosition, curCameraId)
                // The result is cast to Pair<String, String>: first is the picture to show, and
                // second must equal the tag. If the cast fails, the exception is printed and the
                // observer stays registered, because removeObserver runs after the cast.
                val picObserver = object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                    try {
                        var imgResult = t as Pair<String, String>
                        picLiveData.removeObserver(this)
                        if (picShowView.tag == imgResult.second) {
                            MainScope().launch(Dispatchers.Main) {
                                // Storing the result in hdPicPosition means the next bind of this
                                // item passes the new value to checkPicExists.
                                data.hdPicPosition = imgResult.first
                                KvsCamManager.loadCamRound(picShowView,imgResult.first,6)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    }
                }
                picLiveData.observeForever(picObserver)
            }

            // This listener is installed again on each bind and reads eventEditMode at click time,
            // so a mode change routes taps to selection even before the row is rebound.
            picShowView.setOnClickListener {
                if (eventEditMode) {
                    setSelectView(data, position)
                    return@setOnClickListener
                }
                // Camera playback is stopped first, then the preview receives the whole list and
                // opens at this row's position.
                TyCamManager.setStopPlayCam(true)
                val builder = GPreviewBuilder.from(context)
                    .setData(camMessageList)
                    .setCurrentIndex(position)
                    .setSingleFling(false)
                    .setDrag(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)

                builder.start()
            }

            // In edit mode, a red border marks a selected item and a white background marks an
            // unselected one.
            if(eventEditMode)
            {
                if(data.getSelect())
                {
                    clEventItem.background = context.resources.getDrawable(R.drawable.circle_border_red)
                }else{
                    clEventItem.background = context.resources.getDrawable(R.drawable.shape_corner_white_r10)
                }

                clEventItem.setOnClickListener {
                    setSelectView(data, position)
                }
            }else{
                clEventItem.background = context.resources.getDrawable(R.drawable.shape_corner_white_r10)
                clEventItem.setOnClickListener {

                    // This branch is only installed when edit mode is off, but the flag is checked
                    // again when the row is clicked.
                    if (eventEditMode) {
                        setSelectView(data, position)
                        return@setOnClickListener
                    }

                    // The event time is multiplied by 1000 before it is passed on, so a time of
                    // 1700 is sent as 1700000.
                    if (KvsCamUtils.getKvsSdStatus(curCameraId)) {
                        ARouterUtil.navigation(context, "/device/deviceKvsSdPlayBack", "deviceMac", DeviceController.revivificationMac(curCameraId),
                            "playBackTime", data.time * 1000)
                    } else {
                        //还没有安装SD卡的
                        val kvsDevice:PhysicalDevice  = DeviceUtil.getDevice(curCameraId) as PhysicalDevice
                        // Both casts are Kotlin casts, so they throw if the device is not a
                        // PhysicalDevice or the meta value is not a String.
                        val kvsCamContractStatus  = kvsDevice.getMeta("camContractStatus", "") as String
                        // Even without SD status, SD playback is chosen when the contract status
                        // is empty or "WaitOrder" and the user holds at least the ONWNER role.
                        // Otherwise cloud playback opens, using TyCamManager's selected camera id
                        // instead of curCameraId.
                        if((kvsCamContractStatus==""||kvsCamContractStatus=="WaitOrder")&&FamilyManager.isAtLeastRole(FamilyRole.ONWNER))
                        {

                            ARouterUtil.navigation(context, "/device/deviceKvsSdPlayBack","deviceMac",DeviceController.revivificationMac(curCameraId),"playBackTime",data.time*1000)
                        }else{
                            ARouterUtil.navigation(context, "/device/deviceKvsCloudPlayBack","deviceMac",TyCamManager.getCurSelectCamId(),"playBackTime",data.time*1000)

                        }
                    }
                }
            }
        }

        /**
         * Flips the item's selection flag, reports the change to the listener, and then redraws
         * every row so each background matches its flag.
         */
        private fun setSelectView(data: CamImageInfo, position: Int) {
            data.setSelect(!data.getSelect())
            if(mListener!=null)
            {
                mListener!!.onSelectClick(data,position)
            }
            notifyDataSetChanged()
        }
    }
    /**
     * This listener is optional: when it is null, selection still toggles and rows still redraw.
     */
    private var mListener: EventCallbackListener? = null


    interface EventCallbackListener {
        fun onSelectClick(dateBean: CamImageInfo, position: Int)
    }

    fun setEventCallbackListener(listener: EventCallbackListener) {
        this.mListener = listener
    }
}
