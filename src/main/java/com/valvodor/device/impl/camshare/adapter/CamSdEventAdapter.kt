/*
 * Lists camera events with a type icon, a picture, text and a time, and lets the user pick one
 * event at a time. Selection lives in each item's hasChecked flag, while curSelectItem remembers
 * the last picked index so only the old and new rows need redrawing. setData resets that index,
 * and a registered EventSelectListener is told each time a row is picked. Colours and backgrounds
 * depend on the current dark mode state, read on every bind.
 */
package com.valvodor.device.impl.camshare.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.DateUtils
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.tuya.drawee.view.DecryptImageView

class CamSdEventAdapter(private val context: Activity) : LRecyclerViewAdapter() {
    private var camMessageList: ArrayList<CamImageInfo> = ArrayList()
    /**
     * Index of the row picked most recently, or -1 when nothing has been picked since the last
     * setData.
     */
    var curSelectItem :Int = -1
    /**
     * Returns the backing list itself under a read-only type, so callers see later changes and
     * hasChecked updates.
     */
    val eventList : List<CamImageInfo>
    get() = camMessageList
    /**
     * The stored index is cleared even when data is null and the list is kept.
     */
    fun setData(data: List<CamImageInfo>?) {
        data?.let {
            camMessageList.clear()
            camMessageList.addAll(data)
        }
        curSelectItem = -1
        notifyDataSetChanged()
    }


    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recylerview_cam_cloud_event_item, parent, false)
        return EventListHolder(view)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        val eventListHolder = holder as EventListHolder
        val camCloudEvent = camMessageList[position]
        eventListHolder.refreshData(camCloudEvent, position)
    }


    override fun getLItemCount(): Int {
        return camMessageList.size
    }


    inner class EventListHolder(view: View) : BaseHolder<CamImageInfo>(view) {
        var ivEventTypeIcon: ImageView = view.findViewById(R.id.ivEventTypeIcon)
        var tvEventContent: TextView = view.findViewById(R.id.tvEventContent)
        var tvEventTime: TextView = view.findViewById(R.id.tvEventTime)
        var picShowView: DecryptImageView = view.findViewById(R.id.ivEventPic)
        var clEventItem: View = view.findViewById(R.id.clEventItem)
        var ivPlayFlag: AppCompatImageView = view.findViewById(R.id.ivPlayFlag)


        /**
         * Sets every view on each bind because holders are recycled between rows.
         */
        override fun refreshData(data: CamImageInfo, position: Int) {
            super.refreshData(data, position)
            // Unknown codes fall back to the motion icon, as do "ipc_motion" and
            // "MOVEMENT_DETECT_MSG".
            when (data.msgCode) {
                "ipc_motion" -> ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                "ipc_human" -> ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_people)
                "ipc_passby" -> ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_people)
                "ipc_cat" -> ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_pet)
                "MOVEMENT_DETECT_MSG" -> ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                else -> ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
            }

            // Any exception while loading the picture is only printed, and the rest of the row
            // still binds.
            try {
                val attachPics = data.attachPics
                picShowView.visibility = View.VISIBLE
                // Encrypted pictures are stored as "<url>@<key>"
                if (attachPics.contains("@")) {
                    // For "a@b@k" this gives URL "a@b" and key "k", because the split uses the
                    // last "@".
                    val retain = attachPics.lastIndexOf("@")
                    val key = attachPics.substring(retain + 1)
                    val url = attachPics.substring(0, retain)
                    picShowView.setImageURI(url, key.toByteArray())
                } else {
                    val uri = Uri.parse(attachPics)
                    val controller: DraweeController =
                        Fresco.newDraweeControllerBuilder().setUri(uri).build()
                    picShowView.controller = controller
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val darkMode = DarkModeUtils.isDarkMode()
            val isChecked = data.hasChecked
            // Picks one of four backgrounds from dark mode and checked state, e.g. dark and
            // checked gives blue_dark_without_night.
            val backgroundRes = if (darkMode) {
                if (isChecked) R.drawable.blue_dark_without_night else R.drawable.shape_corner_black_without_night
            } else {
                if (isChecked) R.drawable.blue_white_without_night else R.drawable.shape_corner_white_without_night
            }
            // The drawable is loaded through the application instance rather than the row's own
            // context.
            clEventItem.background = ContextCompat.getDrawable(DeviceApp.instance, backgroundRes)
            tvEventContent.text = data.msgContent
            val textColorRes = if (darkMode) R.color.color_dadddf else R.color.cc4_without_night
            tvEventContent.setTextColor(textColorRes.resIdToColor())
            // The timestamp reaches DateUtils as a string built by concatenation.
            tvEventTime.text = DateUtils.timeStampToHMS("" + data.time, null)
            val timeCoor = if (darkMode) R.color.color_b5bcc0 else R.color.c5_without_night
            tvEventTime.setTextColor(timeCoor.resIdToColor())
            // The play flag follows the view's selected state, which is set from hasChecked.
            clEventItem.isSelected = isChecked
            ivPlayFlag.visibility = if (clEventItem.isSelected) View.VISIBLE else View.GONE
            // Clears hasChecked on every item so at most one stays checked, then marks this row.
            clEventItem.setOnClickListener {
                for (current in camMessageList){
                    current.hasChecked = false
                }
                camMessageList[position].hasChecked = true
                // Redraws the previous row so its highlight goes; picking row 5 after row 2
                // redraws rows 2 and 5 and stores 5.
                if (curSelectItem >= 0) {
                    notifyItemChanged(curSelectItem)
                }
                notifyItemChanged(position)
                curSelectItem = position
                // Listener gets the bound item and the position captured when this row was bound.
                mListener?.onEventSelect(data, position)
            }
        }
    }

    private var mListener: EventSelectListener? = null

    fun setEventSelectListener(listener: EventSelectListener) {
        mListener = listener
    }

    interface EventSelectListener {
        fun onEventSelect(dateBean: CamImageInfo, position: Int)
    }

    /**
     * One layout serves all rows, so the view type is a constant.
     */
    override fun getLItemViewType(position: Int): Int {
        return 1
    }
}
