/*
 * Binds camera event records (CamImageInfo) into list rows that show the message text, an icon
 * picked from msgCode, a formatted time and a picture. A picture string containing "@" is split
 * into a key and an iv for DecryptImageView, and any other string is loaded as a plain URI through
 * Fresco. Edit mode, switched by setEditMode, turns taps into select toggles that flip
 * CamImageInfo.select, notify the registered listener and redraw. Outside edit mode, tapping the
 * picture opens a preview over the whole list, and tapping the row opens SD card or cloud playback
 * for curCameraId.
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
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.imagepreview.GPreviewBuilder
import com.tuya.drawee.view.DecryptImageView

class CamAllEventListAdapter(val context: Activity) : LRecyclerViewAdapter() {
    /**
     * Backing rows, replaced wholesale by setData; selection changes mutate these same objects in
     * place.
     */
    private val camMessageList = ArrayList<CamImageInfo>()

    /**
     * Read during binding to choose backgrounds and handlers, and read again inside click lambdas
     * at the moment of the tap.
     */
    private var eventEditMode = false
    private var mListener: EventCallbackListener? = null

    /**
     * A null list keeps the current rows but still refreshes, while an empty list clears every
     * row.
     */
    fun setData(camMessageList: List<CamImageInfo>?) {
        if (camMessageList != null) {
            this.camMessageList.clear()
            this.camMessageList.addAll(camMessageList)
        }
        notifyDataSetChanged()
    }

    /**
     * Redraws every row so backgrounds and click handlers switch to the new mode.
     */
    fun setEditMode(eventEditMode: Boolean) {
        this.eventEditMode = eventEditMode
        notifyDataSetChanged()
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recylerview_cam_all_event_item, parent, false)
        return EventListHolder(view)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        val viewHolder = holder as EventListHolder
        viewHolder.refreshData(camMessageList[position], position)
    }

    /**
     * Every row uses the same single view type.
     */
    override fun getLItemViewType(position: Int): Int {
        return 1
    }

    public override fun getLItemCount(): Int {
        return camMessageList.size
    }

    /**
     * Used for the SD status check and the SD playback route; the cloud route takes its id from
     * TyCamManager.getCurSelectCamId instead.
     */
    internal var curCameraId = ""
    fun setCameraId(cameraId: String) {
        curCameraId = cameraId
    }


    inner class EventListHolder(view: View) : BaseHolder<CamImageInfo>(view) {
        var clEventItem: ConstraintLayout = view.findViewById(R.id.clEventItem)
        var picShowView: DecryptImageView = view.findViewById(R.id.ivEventPic)
        var ivEventTypeIcon: ImageView = view.findViewById(R.id.ivEventTypeIcon)
        var tvEventContent: TextView = view.findViewById(R.id.tvEventContent)
        var tvEventTime: TextView = view.findViewById(R.id.tvEventTime)
        override fun refreshData(data: CamImageInfo, position: Int) {
            super.refreshData(data, position)
            tvEventContent.text = data.msgContent
            val msgCode = data.msgCode
            if (msgCode != null) {
                // Icon mapping: ipc_motion, MOVEMENT_DETECT_MSG, unknown codes and a null code get
                // the move icon; ipc_passby and ipc_human get the people icon; ipc_antibreak gets
                // the break icon; ipc_cat gets the pet icon.
                when (msgCode) {
                    "ipc_motion" -> {
                        ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                    }
                    "ipc_passby" -> {
                        ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_people)
                    }
                    "ipc_antibreak" -> {
                        ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_break)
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
            } else {
                ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
            }
            tvEventTime.text = DateUtils.timeStampToHMS(data.time.toString() + "", null)
            val attachPic = data.attachPics
            // Holders are recycled, so the click state is reset here first; only the "@" branch
            // attaches a picture click handler again.
            picShowView.visibility = View.VISIBLE
            picShowView.setOnClickListener(null)
            picShowView.isClickable = false
            var uri: Uri? = null
            // Splits at the last "@", so the key may itself contain "@": "k1@k2@v" gives key
            // "k1@k2" and iv "v", whose UTF-8 bytes are passed on.
            if (attachPic.contains("@")) {
                try {
                    val index = attachPic.lastIndexOf("@")
                    val iv: String
                    val ecode_key: String
                    ecode_key = attachPic.substring(0, index)
                    iv = attachPic.substring(index + 1)
                    picShowView.setImageURI(ecode_key, iv.toByteArray(charset("UTF-8")))
                    // In edit mode this toggles selection; otherwise it sets
                    // TyCamManager.stopPlayCam and opens a numbered, draggable preview of the full
                    // list starting at this row.
                    picShowView.setOnClickListener {
                        if (eventEditMode) {
                            setSelectView(data, position)
                        } else {
                            TyCamManager.stopPlayCam = true
                            GPreviewBuilder.from(context)
                                .setData(camMessageList)
                                .setCurrentIndex(position)
                                .setSingleFling(false)
                                .setDrag(true)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure before the listener is attached leaves the picture without a
                    // click handler.
                    e.printStackTrace()
                }
            } else {
                // If parsing throws, uri stays null and the controller is built with a null URI.
                try {
                    uri = Uri.parse(attachPic)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .build()
                picShowView.controller = controller
            }
            // In edit mode the background marks selection with a red border, and tapping anywhere
            // on the row toggles it.
            if (eventEditMode) {
                if (data.select) {
                    clEventItem.background =
                        context.resources.getDrawable(R.drawable.circle_border_red)
                } else {
                    clEventItem.background =
                        context.resources.getDrawable(R.drawable.shape_corner_white_r10)
                }

                clEventItem.setOnClickListener {
                    setSelectView(data, position)
                }
            } else {
                clEventItem.background =
                    context.resources.getDrawable(R.drawable.shape_corner_white_r10)
                // The flag is checked again at click time, so a row bound before edit mode was
                // switched on still toggles rather than navigating.
                clEventItem.setOnClickListener {
                    if (eventEditMode) {
                        setSelectView(data, position)
                        return@setOnClickListener
                    }

                    //本地卡SD卡录像回放
                    if (ShareCamUtil.getTySdStatus(curCameraId)) {
                        // Extras are passed as alternating key/value pairs: camera id and the
                        // event time as the playback start.
                        ARouterUtil.navigation(
                            context,
                            "/device/deviceCameraPlayBack",
                            arrayOf("curCameraId", curCameraId, "playBackTime", data.time)
                        )
                    } else {
                        //云回放
                        ShareCamUtil.getTyCloudStatus(curCameraId) {
                            // A non-empty cloud result is passed as cloudKey to cloud playback;
                            // otherwise this falls back to the SD playback route with the same
                            // extras as above.
                            if (!TextUtils.isEmpty(it)) {
                                val cameraId = TyCamManager.getCurSelectCamId()
                                ARouterUtil.navigation(
                                    context,
                                    "/device/deviceCamCloudPlayBack",
                                    arrayOf(
                                        "curCameraId",
                                        cameraId,
                                        "playBackTime",
                                        data.time,
                                        "cloudKey",
                                        it
                                    )
                                )
                            } else {
                                ARouterUtil.navigation(
                                    context,
                                    "/device/deviceCameraPlayBack",
                                    arrayOf("curCameraId", curCameraId, "playBackTime", data.time)
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Flips the flag on the shared item, reports the item and position to the listener if one
         * is set, then redraws all rows so backgrounds match.
         */
        private fun setSelectView(item: CamImageInfo, position: Int) {
            if (item.select) {
                item.select = false
            } else {
                item.select = true
            }
            mListener?.onSelectClick(item, position)
            notifyDataSetChanged()
        }
    }

    /**
     * Implemented by the host to react to each selection toggle, receiving the toggled item and
     * its row position.
     */
    interface EventCallbackListener {
        fun onSelectClick(dateBean: CamImageInfo, position: Int)
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setEventCallbackListener(listener: EventCallbackListener) {
        mListener = listener
    }

}
