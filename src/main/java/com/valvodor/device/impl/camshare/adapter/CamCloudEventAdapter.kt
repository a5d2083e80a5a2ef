/*
 * Shows a list of camera cloud events as rows and tracks which one row is selected. setData
 * replaces the list and clears the selection. Each bind draws a row from its TimeRangeBean:
 * snapshot, description, start time, and a background and play flag that depend on dark mode and
 * the bean's status. A click marks only that bean SELECT, redraws the old and new rows, stores the
 * index in curSelectItem and passes the bean to the registered listener.
 */
package com.valvodor.device.impl.camshare.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.DateUtils
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.device.DeviceApp
import com.tuya.drawee.view.DecryptImageView
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean

/**
 * adapter for event list
 */
class CamCloudEventAdapter(private val cloudKey: String) : LRecyclerViewAdapter() {

    private val camMessageList = ArrayList<TimeRangeBean>()
    private var mListener: EventSelectListener? = null
    /**
     * Index of the selected row, or -1 when none is selected; the click handler uses it to find
     * the row to redraw.
     */
    var curSelectItem = -1

    fun setData(camMessageList: List<TimeRangeBean>?) {
        // A null list keeps the old items, but the selection index is still reset to -1.
        if (camMessageList != null) {
            this.camMessageList.clear()
            this.camMessageList.addAll(camMessageList)
        }
        curSelectItem = -1
        notifyDataSetChanged()
    }

    fun getEventList(): List<TimeRangeBean> {
        // Returns the adapter's own backing list, so click handlers that change status show up
        // through this reference.
        return camMessageList
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*>? {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.recylerview_cam_cloud_event_item, parent, false)
        return EventListHolder(rootView)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        // The cast holds because onCreateLViewHolder only creates EventListHolder, and
        // getLItemViewType gives every row the same type.
        val dayHolder = holder as EventListHolder
        val data = camMessageList[position]
        dayHolder.refreshData(data, position)
    }


    override fun getLItemCount(): Int {
        return camMessageList.size
    }

    fun setEventSelectListener(listener: EventSelectListener) {
        mListener = listener
    }


    interface EventSelectListener {
        /**
         * called when an event item is selected
         */
        fun onEventSelect(dateBean: TimeRangeBean, position: Int)
    }

    override fun getLItemViewType(position: Int): Int {
        return 1
    }

    inner class EventListHolder constructor(view: View) : BaseHolder<TimeRangeBean>(view) {

        var ivEventTypeIcon: ImageView = view.findViewById(R.id.ivEventTypeIcon)
        var tvEventContent: TextView = view.findViewById(R.id.tvEventContent)
        var tvEventTime: TextView = view.findViewById(R.id.tvEventTime)
        var picShowView: DecryptImageView = view.findViewById(R.id.ivEventPic)
        var clEventItem: View = view.findViewById(R.id.clEventItem)
        var ivPlayFlag: AppCompatImageView = view.findViewById(R.id.ivPlayFlag)

        override fun refreshData(data: TimeRangeBean, position: Int) {
            super.refreshData(data, position)

            ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)

            picShowView.visibility = View.VISIBLE
            // encrypted snapshots are decrypted with the cloud key
            if (data.v == 2 && !TextUtils.isEmpty(cloudKey)) {
                picShowView.setImageURI(data.snapshotUrl, cloudKey.toByteArray())
            } else {
                picShowView.setImageURI(data.snapshotUrl)
            }

            val darkMode = DarkModeUtils.isDarkMode()
            // Holds a drawable resource id, not a color value, and is chosen from dark mode and
            // selection status.
            var color = 0
            if (darkMode) {
                // black as main
                if (data.status == TimeRangeBean.STATUS.SELECT) {
                    color = R.drawable.blue_dark_without_night
                } else {
                    color = R.drawable.shape_corner_black_without_night
                }
            } else {
                // white as main
                if (data.status == TimeRangeBean.STATUS.SELECT) {
                    color =  R.drawable.blue_white_without_night
                } else {
                    color = R.drawable.shape_corner_white_without_night
                }
            }
            clEventItem.background = ContextCompat.getDrawable(DeviceApp.instance, color)
            tvEventContent.setText(data.describe)
            tvEventContent.setTextColor(if (darkMode) resIdToColor(R.color.color_dadddf) else resIdToColor(R.color.cc4_without_night))
            // The start time is turned into a string before formatting.
            tvEventTime.setText(DateUtils.timeStampToHMS("" + data.startTime, null))
            tvEventTime.setTextColor(if (darkMode) resIdToColor(R.color.color_b5bcc0)
            else resIdToColor(R.color.c5_without_night))

            ivPlayFlag.visibility = if (data.status == TimeRangeBean.STATUS.SELECT) View.VISIBLE else View.GONE

            // For example, with row 1 selected and row 3 clicked: every bean becomes UN_SELECT,
            // row 3 becomes SELECT, rows 1 and 3 are redrawn, and curSelectItem becomes 3. The
            // handler uses the position captured when the row was bound.
            clEventItem.setOnClickListener {
                // Clearing every bean first leaves exactly one SELECT, even if the loaded data
                // marked several.
                for (dateBean in camMessageList) {
                    dateBean.status = TimeRangeBean.STATUS.UN_SELECT
                }
                camMessageList[position].status = TimeRangeBean.STATUS.SELECT
                // Redraws the previously selected row so it drops its selected background and play
                // flag; it is skipped when nothing was selected.
                if (curSelectItem >= 0) {
                    notifyItemChanged(curSelectItem)
                }
                notifyItemChanged(position)
                curSelectItem = position
                if (null != mListener) {
                    mListener!!.onEventSelect(data, position)
                }
            }
        }
    }

}
