/*
 * Binds a list of camera event records to rows grouped by calendar date. Each row shows an
 * event-type icon, text, time and a picture. setData fills the adapter's list.
 * EventListHolder.refreshData then reads both the bound record and the record before it in that
 * list to decide which date label and background views are visible. Tapping a row opens SD-card or
 * cloud playback at the event time, and tapping an encrypted picture opens a swipeable preview
 * over the whole list.
 */
package com.valvodor.device.impl.camshare.adapter

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R

import com.facebook.drawee.backends.pipeline.Fresco
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.imagepreview.GPreviewBuilder
import com.tuya.drawee.view.DecryptImageView

/**
 *Description：Event List Adapter
 */
class CamEventListAdapter(val context : Activity) : LRecyclerViewAdapter() {

    /**
     * Backing list for all rows. refreshData reads the previous entry from it for date grouping,
     * and the image preview is handed the whole list.
     */
    private var camMessageList: ArrayList<CamImageInfo> = arrayListOf()

    /**
     * A null argument leaves the current rows in place but still triggers a full refresh;
     * otherwise the elements are copied into the adapter's own list, replacing what was there.
     */
    fun setData(ipcList: List<CamImageInfo>?) {
        ipcList?.apply {
            camMessageList.clear()
            camMessageList.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recylerview_cam_event_item, parent, false)
        return EventListHolder(view)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        // The cast holds because onCreateLViewHolder only ever creates EventListHolder.
        val infoHolder = holder as EventListHolder
        val ipcBean = camMessageList[position]
        infoHolder.refreshData(ipcBean,position )
    }

    override fun getLItemCount(): Int {
        return camMessageList.size
    }

    override fun getLItemViewType(position: Int): Int {
        // Every row reports the same type, so one layout and one holder class serve the whole
        // list.
        return 1
    }

    inner class EventListHolder(view: View) : BaseHolder<CamImageInfo>(view) {

        var clEventItem: ConstraintLayout = view.findViewById(R.id.clEventItem)
        var tvEventDate: TextView = view.findViewById(R.id.tvEventDate)
        var vItemTopBg: View = view.findViewById(R.id.vItemTopBg)
        var vItemBottomBg: View = view.findViewById(R.id.vItemBottomBg)
        var ivEventTypeIcon: ImageView = view.findViewById(R.id.ivEventTypeIcon)
        var tvEventContent: TextView = view.findViewById(R.id.tvEventContent)
        var tvEventTime: TextView = view.findViewById(R.id.tvEventTime)
        var picShowView: DecryptImageView = view.findViewById(R.id.ivEventPic)
        var vItemLastBg:View = view.findViewById(R.id.vItemLastBg)
        var vDivideLine:View = view.findViewById(R.id.vDivideLine)


        /**
         * Every visibility and listener is set again on each bind, because a recycled holder keeps
         * whatever state the previous row gave it.
         */
        override fun refreshData(data: CamImageInfo, position: Int) {
            super.refreshData(data, position)

            clEventItem.clickWithTrigger {
                // When checkClickTip returns true the tap does nothing.
                if(!ShareCamUtil.checkClickTip()){
                    val curCameraId = TyCamManager.getCurSelectCamId()
                    val hasSDCard = ShareCamUtil.getTySdStatus(curCameraId)
                    // The SD-card status is checked first; only without a card is the cloud status
                    // fetched, and that answer arrives later in a callback.
                    if (hasSDCard) {
                        ARouterUtil.navigation(context, "/device/deviceCameraPlayBack",
                            "curCameraId", curCameraId,
                            "playBackTime", data.time
                        )
                    } else {
                        ShareCamUtil.getTyCloudStatus(curCameraId) { cloudJsonStr ->
                            if (!TextUtils.isEmpty(cloudJsonStr)) {
                                ARouterUtil.navigation(context, "/device/deviceCamCloudPlayBack",
                                    "curCameraId", curCameraId,
                                    "playBackTime", data.time,
                                    "cloudKey", cloudJsonStr
                                )
                            } else {
                                // An empty or null cloud answer falls back to the same route as
                                // the SD-card case, without a cloudKey.
                                ARouterUtil.navigation(context, "/device/deviceCameraPlayBack",
                                    "curCameraId", curCameraId,
                                    "playBackTime", data.time
                                )
                            }
                        }

                    }
                }
            }

            tvEventContent.text = data.msgContent

            // Unknown codes fall back to the motion icon, as do ipc_motion and
            // MOVEMENT_DETECT_MSG; ipc_passby and ipc_human share the people icon.
            when (data.msgCode) {
                "ipc_motion" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                }
                "ipc_passby" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_people)
                }
                "ipc_human" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_people)
                }
                "MOVEMENT_DETECT_MSG" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                }
                "ipc_cat" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_pet)
                }
                else -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                }
            }

            // The first row never shows a date label, only the top background; when the list has
            // exactly one row it also gets the last-row background.
            if (position == 0) {
                vItemBottomBg.visibility = View.GONE
                tvEventDate.visibility = View.GONE
                vItemTopBg.visibility = View.VISIBLE
                vItemLastBg.visibility = View.GONE
                vDivideLine.visibility = View.GONE

                if(getLItemCount() == 1){
                    vItemLastBg.visibility = View.VISIBLE
                }

            } else {
                // Rows are grouped by comparing this row's formatted date with the previous row's,
                // both times scaled by 1000 before formatting. Example: with dates A, A, B, row 1
                // shows only a divider, while row 2 shows a label reading B, the top and bottom
                // backgrounds and, being last, the last-row background.
                val dateStr = DateUtils.getCommonDate(data.time * 1000)
                val lastDateStr = DateUtils.getCommonDate(camMessageList[position - 1].time * 1000)
                if (dateStr == lastDateStr) {
                    vItemBottomBg.visibility = View.GONE
                    tvEventDate.visibility = View.GONE
                    vItemTopBg.visibility = View.GONE
                    vItemLastBg.visibility = View.GONE
                    vDivideLine.visibility = View.VISIBLE
                } else {
                    vItemBottomBg.visibility = View.VISIBLE
                    tvEventDate.visibility = View.VISIBLE
                    tvEventDate.text = dateStr
                    vItemTopBg.visibility = View.VISIBLE
                    vItemLastBg.visibility = View.GONE
                    vDivideLine.visibility = View.GONE
                }


                // This check runs after the date branch so it can turn on the last-row background
                // whichever date case applied.
                if (position == camMessageList.size - 1) {
                    vItemLastBg.visibility = View.VISIBLE
                }
            }

            tvEventTime.text = DateUtils.timeStampToHMS(data.time.toString() + "", null)

            // The picture is shown again on every bind, whichever branch below applies.
            picShowView.visibility = View.VISIBLE
            val attachPicsPwd = data.attachPics
            // A value containing "@" is split at its last "@": the text before it is the image
            // path, and the text after it is passed as bytes to DecryptImageView. Example: "p@k"
            // gives path "p" and key "k".
            if (attachPicsPwd.contains("@")) {
                val index = attachPicsPwd.lastIndexOf("@")
                try {
                    val secretKey = attachPicsPwd.substring(index + 1)
                    val urlPath = attachPicsPwd.substring(0, index)
                    picShowView.setImageURI(urlPath, secretKey.toByteArray())
                    picShowView.setOnClickListener {
                        // status 2: playback stopped
                        if (TyCamManager.getCurCamStatus() == 2) {
                            TipUtil.showToast(context, R.string.cam_stop_video_tip, 2000)
                            return@setOnClickListener
                        }
                        TyCamManager.setStopPlayCam(false)
                        // The preview receives the full event list and opens at this row's
                        // position.
                        GPreviewBuilder.from(context)
                            .setData(camMessageList)
                            .setCurrentIndex(position)
                            .setSingleFling(false)
                            .setDrag(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Without "@" the value is used as a plain URI and the picture is not clickable;
                // the listener is cleared so a recycled row does not keep an earlier preview
                // handler.
                picShowView.setOnClickListener(null)
                picShowView.isClickable = false
                var uriImg: Uri? = null
                try {
                    //attachPics clear photo
                    uriImg = Uri.parse(attachPicsPwd)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If parsing threw, uriImg is still null and the controller is built without a
                // URI.
                val controller = Fresco.newDraweeControllerBuilder().setUri(uriImg).build()
                picShowView.controller = controller
            }
        }
    }
}
