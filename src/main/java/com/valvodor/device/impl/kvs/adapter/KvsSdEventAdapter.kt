/*
 * A RecyclerView adapter that lists camera event records, each row showing a type icon, a
 * thumbnail, message text and a time, and lets one row at a time be selected. setData replaces the
 * list and clears the selection, and setCameraId supplies the camera id that every thumbnail
 * lookup uses. If KvsCamUtils.checkPicExists reports a picture, it is shown at once. Otherwise the
 * row shows a placeholder, tags the image view with the requested position and loads the picture
 * asynchronously, applying the result only while the tag still matches. A click marks that row as
 * the only checked item, redraws the old and new rows and notifies the listener.
 */
package com.valvodor.device.impl.kvs.adapter

import android.app.Activity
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
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.tuya.drawee.view.DecryptImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KvsSdEventAdapter(private val context: Activity): LRecyclerViewAdapter() {

    private var camMessageList  =  ArrayList<CamImageInfo>()

    private var mListener: EventSelectListener? = null

    /**
     * A null list keeps the current items, but the selection is still reset and the whole list
     * redrawn.
     */
    fun setData(camMessageList:List<CamImageInfo>?) {
        if(camMessageList != null){
            this.camMessageList.clear()
            this.camMessageList.addAll(camMessageList)
        }
        // The old index would point into the replaced list, and -1 makes the click handler skip
        // redrawing a previous row.
        this.curSelectItem = -1
        this.notifyDataSetChanged()
    }


    /**
     * Stays empty until setCameraId is called and is passed to both checkPicExists and loadKvsPic.
     */
    private var curCameraId = ""

    var curSelectItem = -1

    fun setCameraId(cameraId:String){
        this.curCameraId = cameraId
    }

    /**
     * Returns the adapter's own backing list, which later setData calls clear and refill.
     */
    fun getEventList():List<CamImageInfo>{
        return this.camMessageList
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recylerview_cam_cloud_event_item, parent, false)
        return EventListHolder(view)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        (holder as EventListHolder).refreshData(this.camMessageList[position], position)
    }

    override fun getLItemCount(): Int {
        return this.camMessageList.size
    }

    fun setEventSelectListener(listener: EventSelectListener){
        this.mListener = listener
    }

    override fun getLItemViewType(position: Int): Int {
        // All rows share one layout, so a single constant view type is enough.
        return 1
    }

    inner class EventListHolder(view: View) : BaseHolder<CamImageInfo>(view) {

        var ivEventTypeIcon = view.findViewById<ImageView>(R.id.ivEventTypeIcon)!!
        var tvEventContent = view.findViewById<TextView>(R.id.tvEventContent)!!
        var tvEventTime = view.findViewById<TextView>(R.id.tvEventTime)!!
        var picShowView : DecryptImageView = view.findViewById(R.id.ivEventPic)!!
        var clEventItem  = view.findViewById<View>(R.id.clEventItem)!!
        var ivPlayFlag = view.findViewById<AppCompatImageView>(R.id.ivPlayFlag)!!

        override fun refreshData(data: CamImageInfo, position: Int) {
            super.refreshData(data, position)
            // Any eventType other than the three matched below keeps this move icon.
            var eventIcon = R.mipmap.cam_icon_event_move
            when(data.eventType){
                "MOVE" ->{
                    eventIcon = R.mipmap.cam_icon_event_move
                }
                "HUMAN" ->{
                    eventIcon = R.mipmap.cam_icon_event_people
                }
                "ANIMAL" ->{
                    eventIcon = R.mipmap.cam_icon_event_pet
                }
            }
            ivEventTypeIcon.setImageResource(eventIcon)

            val checkPicExists =KvsCamUtils.checkPicExists(curCameraId, data.hdPicPosition)
            if(checkPicExists.first){
                // Clearing the tag stops a load still pending from an earlier item bound to this
                // recycled view from overwriting this picture.
                this.picShowView.tag = null
                KvsCamManager.loadCamRound(picShowView,checkPicExists.second,6)
            }else{
                // The tag records which picture this row is waiting for; the observer compares it
                // with the second value of the result.
                this.picShowView.tag = data.hdPicPosition
                this.picShowView.setImageResource(R.mipmap.icon_list_empty)
                KvsCamUtils.loadKvsPic(data.hdPicPosition,curCameraId).observeForever {
                    try {
                        // The result is treated as a pair of the loaded picture path and the
                        // requested position; any other type is caught below.
                        val imgResult = it as Pair<String, String>
                        // Only apply the result if this holder still shows the requested picture
                        if (this.picShowView.tag == imgResult.second) {
                            MainScope().launch(Dispatchers.Main) {
                                // Storing the loaded path lets the next bind of this item find the
                                // picture through checkPicExists.
                                data.hdPicPosition = imgResult.first
                                KvsCamManager.loadCamRound(this@EventListHolder.picShowView, imgResult.first,6)
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }

            val darkMode = DarkModeUtils.isDarkMode()

            // Four backgrounds, chosen by checked state and dark mode.
            val selectColor = if(data.hasChecked){
                if(darkMode) R.drawable.blue_dark_without_night else R.drawable.blue_white_without_night
            }else{
                if(darkMode) R.drawable.shape_corner_black_without_night else R.drawable.shape_corner_white_without_night
            }
            this.clEventItem.background =  ContextCompat.getDrawable(DeviceApp.instance,selectColor)

            tvEventContent.text = data.msgContent

            tvEventContent.setTextColor(resIdToColor(if(darkMode) R.color.color_dadddf else R.color.cc4_without_night))

            val time = "${data.time}"
            tvEventTime.text = DateUtils.timeStampToHMS(time, null)

            tvEventTime.setTextColor(resIdToColor(if(darkMode) R.color.color_b5bcc0 else R.color.c5_without_night))

            // Visibility follows the item's hasChecked flag.
            this.ivPlayFlag.visibility = if(data.hasChecked) View.VISIBLE else View.GONE

            clEventItem.setOnClickListener {

                // Clearing every flag first keeps at most one item checked. For example, with row
                // 2 selected, clicking row 5 checks only row 5, redraws rows 2 and 5 and sets
                // curSelectItem to 5.
                camMessageList.forEach {
                    it.hasChecked = false
                }
                // Uses the position captured when this row was bound.
                camMessageList[position].hasChecked = true
                if(curSelectItem >=0 ){
                    notifyItemChanged(curSelectItem)
                }
                notifyItemChanged(position)
                curSelectItem = position
                mListener?.onEventSelect(data,position)
            }
        }

    }

    /**
     * Receives the tapped event and its adapter position after the selection state has been
     * updated.
     */
    interface EventSelectListener{
        fun onEventSelect(dateBean: CamImageInfo,position:Int)
    }
}
