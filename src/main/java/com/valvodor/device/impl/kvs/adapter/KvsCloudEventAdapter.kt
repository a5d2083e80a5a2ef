/*
 * Shows camera cloud events in a RecyclerView, one row per CamImageInfo, with an event-type icon,
 * a thumbnail, the message text and a time, styled for dark or light mode. setData fills the
 * adapter's own list, and onBindLViewHolder passes each item to EventListHolder.refreshData, which
 * draws the whole row. A thumbnail is loaded at once when KvsCamUtils reports a local picture.
 * Otherwise it is fetched through a LiveData, and the result is applied only if the view's tag
 * still matches. Tapping a row marks only that item as checked in the shared list, redraws the old
 * and new rows, and reports the choice to the EventSelectListener.
 */
package com.valvodor.device.impl.kvs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.DateUtils
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.tuya.drawee.view.DecryptImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KvsCloudEventAdapter : LRecyclerViewAdapter() {
    private var mListener: EventSelectListener? = null

    /**
     * Owned by the adapter; setData copies the caller's items into it rather than keeping the
     * caller's list.
     */
    private var camMessageList: ArrayList<CamImageInfo> = ArrayList()
    /**
     * Position of the last tapped row, or -1 when nothing is selected; used to redraw the
     * previously selected row when the selection moves.
     */
    var curSelectItem = -1

    /**
     * A null argument keeps the old items but still resets curSelectItem and redraws everything;
     * hasChecked flags on the items stay as they were passed in.
     */
    fun setData(camMessageList: List<CamImageInfo>?) {
        camMessageList?.let {
            this.camMessageList.clear()
            this.camMessageList.addAll(it)
        }
        curSelectItem = -1

        notifyDataSetChanged()
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recylerview_cam_cloud_event_item, parent, false)
        return EventListHolder(view)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        val eventListHolder = holder as EventListHolder
        val dateBean = camMessageList[position]
        eventListHolder.refreshData(dateBean, position)
    }

    override fun getLItemCount(): Int {
        return camMessageList.size
    }

    /**
     * Every row uses the same view type, so every holder is an EventListHolder, which the cast in
     * onBindLViewHolder relies on.
     */
    override fun getLItemViewType(position: Int): Int {
        return 1
    }

    inner class EventListHolder(view: View) : BaseHolder<CamImageInfo>(view) {
        var ivEventTypeIcon: ImageView
        var tvEventContent: TextView
        var tvEventTime: TextView
        var picShowView: DecryptImageView
        var clEventItem: View
        var ivPlayFlag: AppCompatImageView

        init {
            ivEventTypeIcon = view.findViewById(R.id.ivEventTypeIcon)
            tvEventContent = view.findViewById(R.id.tvEventContent)
            tvEventTime = view.findViewById(R.id.tvEventTime)
            picShowView = view.findViewById(R.id.ivEventPic)
            clEventItem = view.findViewById(R.id.clEventItem)
            ivPlayFlag = view.findViewById(R.id.ivPlayFlag)
        }

        override fun refreshData(data: CamImageInfo, position: Int) {
            super.refreshData(data, position)

            // "HUMAN" maps to the people icon and "ANIMAL" to the pet icon; any other eventType,
            // including null or unknown values, falls back to the motion icon.
            ivEventTypeIcon.setImageResource(
                when (data.eventType) {
                    "HUMAN" -> {
                        R.mipmap.cam_icon_event_people
                    }

                    "ANIMAL" -> {
                        R.mipmap.cam_icon_event_pet
                    }

                    else -> {
                        R.mipmap.cam_icon_event_move
                    }
                }
            )

            picShowView.visibility = View.VISIBLE

            // The returned pair's first value says whether a picture is available, and its second
            // is the source handed to loadCamRound with a corner value of 6.
            val picExists = TyCamManager.getCurSelectCamId()
                .let { KvsCamUtils.checkPicExists(it, data.hdPicPosition) }
            if (picExists.first) {
                picShowView.tag = data.hdPicPosition
                KvsCamManager.loadCamRound(
                    picShowView,
                    picExists.second,
                    6
                )

            } else {
                // The tag records which picture this holder asked for, so a late result can be
                // matched against the event the holder currently shows.
                picShowView.tag = data.hdPicPosition

                val md5 = data.hdPicPosition
                // The observer removes itself once the picture's result arrives.
                val picLiveData = KvsCamUtils.loadKvsPic(md5, TyCamManager.getCurSelectCamId())
                picLiveData.observeForever(object : Observer<Pair<String, String>> {
                    override fun onChanged(pic: Pair<String, String>) {
                        picLiveData.removeObserver(this)
                        try {
                            // Only apply the picture if this holder still shows the requested event
                            if (picShowView.tag.toString() == pic.second) {
                                // The view update and the write to data are posted to the main
                                // dispatcher.
                                MainScope().launch(Dispatchers.Main) {
                                    data.hdPicPosition = pic.first
                                    KvsCamManager.loadCamRound(
                                        picShowView,
                                        pic.first,
                                        6
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            val isDarkMode = DarkModeUtils.isDarkMode()
            // Checked rows get a blue background and unchecked rows get black in dark mode or
            // white in light mode; the three branches cover every case, so the else branch is not
            // reached.
            clEventItem.background = ContextCompat.getDrawable(
                DeviceApp.instance,
                when {
                    isDarkMode && data.hasChecked -> {
                        R.drawable.blue_dark_without_night
                    }

                    isDarkMode && !data.hasChecked -> {
                        R.drawable.shape_corner_black_without_night
                    }

                    !isDarkMode -> {
                        if (data.hasChecked) R.drawable.blue_white_without_night
                        else R.drawable.shape_corner_white_without_night
                    }

                    else -> {
                        R.drawable.shape_corner_white_without_night
                    }
                }

            )

            tvEventContent.text = data.msgContent

            tvEventContent.setTextColor(
                (if (isDarkMode) {
                    R.color.color_dadddf
                } else {
                    R.color.cc4_without_night
                }).resIdToColor()
            )

            // startTimestamp is converted to Long and then to a string, because timeStampToHMS
            // takes its timestamp as text.
            tvEventTime.text = DateUtils.timeStampToHMS("" + data.startTimestamp.toLong(), null)

            tvEventTime.setTextColor(
                (if (isDarkMode) {
                    R.color.color_b5bcc0
                } else {
                    R.color.c5_without_night
                }).resIdToColor()
            )

            // The play flag appears only on the checked row.
            ivPlayFlag.visibility = if (data.hasChecked) View.VISIBLE else View.GONE

            // Uses the position captured at bind time. Clearing every flag before setting one
            // keeps at most one item checked; tapping the selected row again notifies that same
            // position twice.
            clEventItem.setOnClickListener {
                camMessageList.forEach {
                    it.hasChecked = false
                }

                camMessageList[position].hasChecked = true

                if (curSelectItem >= 0) {
                    notifyItemChanged(curSelectItem)
                }
                notifyItemChanged(position)

                curSelectItem = position
                mListener?.onEventSelect(data, position)
            }
        }

    }

    /**
     * Returns the adapter's own list, not a copy, so items read through it are the same objects
     * the rows draw.
     */
    fun getEventList(): List<CamImageInfo> = camMessageList

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setEventSelectListener(listener: EventSelectListener) {
        mListener = listener
    }

    interface EventSelectListener {
        fun onEventSelect(dateBean: CamImageInfo, position: Int)
    }
}
