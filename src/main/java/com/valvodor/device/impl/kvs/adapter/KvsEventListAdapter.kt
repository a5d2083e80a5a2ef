/*
 * Shows a camera's event records as a list grouped by day, with a snapshot for each event. setData
 * refills the shared list. Each bind compares the row's day with the previous row's to choose
 * which date header, divider and edge backgrounds to show. A snapshot is drawn from local storage
 * when it exists; otherwise a placeholder is shown until a loader's result matches the view's tag.
 * Tapping the picture opens a preview of the whole list, and tapping the row opens SD or cloud
 * playback depending on card status, contract metadata and family role.
 */
package com.valvodor.device.impl.kvs.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R

import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.DateUtils
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.imagepreview.GPreviewBuilder
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KvsEventListAdapter(private val context: Activity) : LRecyclerViewAdapter() {

    /**
     * The same list instance backs binding, the previous-day comparison and the image preview; it
     * is cleared and refilled, never reassigned.
     */
    private var camMessageList = arrayListOf<CamImageInfo>()

    /**
     * A null argument keeps the current rows but still forces a full redraw. An empty list removes
     * every row.
     */
    fun setData(data: List<CamImageInfo>?) {
        data?.let {
            camMessageList.clear()
            camMessageList.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recylerview_kvs_event_item, parent, false)
        return EventListHolder(view)
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        // The cast holds because onCreateLViewHolder only ever creates EventListHolder.
        val item = holder as EventListHolder
        val info = camMessageList[position]
        item.refreshData(info, position)
    }

    override fun getLItemCount(): Int {
        return camMessageList.size
    }

    /**
     * There is a single view type, so every row uses the same layout.
     */
    override fun getLItemViewType(position: Int): Int {
        return 1
    }

    inner class EventListHolder(view: View) : BaseHolder<CamImageInfo>(view) {
        var clEventItem: ConstraintLayout
        var tvEventDate: TextView
        var vItemTopBg: View
        var vItemBottomBg: View
        var ivEventTypeIcon: ImageView
        var tvEventContent: TextView
        var tvEventTime: TextView
        var picShowView: ImageView
        var vItemLastBg: View
        var vDivideLine: View

        init {
            clEventItem = view.findViewById(R.id.clEventItem)
            tvEventDate = view.findViewById(R.id.tvEventDate)
            vItemTopBg = view.findViewById(R.id.vItemTopBg)
            vItemBottomBg = view.findViewById(R.id.vItemBottomBg)
            ivEventTypeIcon = view.findViewById(R.id.ivEventTypeIcon)
            tvEventContent = view.findViewById(R.id.tvEventContent)
            tvEventTime = view.findViewById(R.id.tvEventTime)
            picShowView = view.findViewById(R.id.ivEventPic)
            vItemLastBg = view.findViewById(R.id.vItemLastBg)
            vDivideLine = view.findViewById(R.id.vDivideLine)
        }

        override fun refreshData(data: CamImageInfo, position: Int) {
            super.refreshData(data, position)
            tvEventContent.text = data.msgContent
            // Any eventType other than HUMAN or ANIMAL, including MOVE, gets the movement icon.
            when (data.eventType) {
                "HUMAN" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_people)
                }
                "ANIMAL" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_pet)
                }
                "MOVE" -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                }
                else -> {
                    ivEventTypeIcon.setImageResource(R.mipmap.cam_icon_event_move)
                }
            }
            // Row 0 never shows a date label and always gets the top background. If it is the only
            // row, it also gets the closing background.
            when (position) {
                0 -> {
                    vItemBottomBg.visibility = View.GONE
                    tvEventDate.visibility = View.GONE
                    vItemTopBg.visibility = View.VISIBLE
                    vItemLastBg.visibility = View.GONE
                    vDivideLine.visibility = View.GONE
                    if (getLItemCount() == 1) {
                        vItemLastBg.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // time is in seconds, so it is multiplied by 1000 for milliseconds. For
                    // example, if row 3 falls on the same day as row 2, it hides the header and
                    // shows a divider. If it falls on a different day, it shows dataStr above it
                    // with top and bottom backgrounds.
                    val dataStr = DateUtils.getCommonDate(data.time * 1000)
                    val bottomDate =
                        DateUtils.getCommonDate(camMessageList[position - 1].time * 1000)
                    if (dataStr == bottomDate) {
                        vItemBottomBg.visibility = View.GONE
                        tvEventDate.visibility = View.GONE
                        vItemTopBg.visibility = View.GONE
                        vItemLastBg.visibility = View.GONE
                        vDivideLine.visibility = View.VISIBLE
                    } else {
                        vItemBottomBg.visibility = View.VISIBLE
                        tvEventDate.visibility = View.VISIBLE
                        tvEventDate.text = dataStr
                        vItemTopBg.visibility = View.VISIBLE
                        vItemLastBg.visibility = View.GONE
                        vDivideLine.visibility = View.GONE
                    }
                    // The last row gets the closing background in both date branches.
                    if (position == camMessageList.size - 1) {
                        vItemLastBg.visibility = View.VISIBLE
                    }
                }
            }
            // Passes the seconds value as a string with a null second argument.
            tvEventTime.text = DateUtils.timeStampToHMS("" + data.time, null)
            // The tag is set to hdPicPosition in both branches, so a recycled view records which
            // picture it currently expects.
            val (isExists, pic) = KvsCamUtils.checkPicExists(TyCamManager.getCurSelectCamId(), data.hdPicPosition)
            if (isExists) {
                picShowView.tag = data.hdPicPosition
                KvsCamManager.loadCamRound(picShowView, pic, 6)
            } else {
                picShowView.tag = data.hdPicPosition
                picShowView.setImageResource(R.mipmap.icon_list_empty)
                val imgBean = KvsCamUtils.loadKvsPic(data.hdPicPosition, TyCamManager.getCurSelectCamId())
                // The observer has no lifecycle owner. The pair's second element must equal the
                // tag before the first element is written back into hdPicPosition and drawn with a
                // corner value of 6.
                imgBean.observeForever {
                    try {
                        // The cast is unchecked. A wrong result type, or any other exception in
                        // the callback, is caught and printed instead of crashing.
                        val imgResult = it as Pair<String, String>
                        // Only apply the loaded picture if this view still shows the requested item
                        if (picShowView.tag.toString() == imgResult.second) {
                            // Drawing and the write-back are dispatched on the main thread.
                            MainScope().launch(Dispatchers.Main) {
                                data.hdPicPosition = imgResult.first
                                KvsCamManager.loadCamRound(picShowView, imgResult.first, 6)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            picShowView.clickWithTrigger {
                // When curCamStatus is 2, a 2000 ms toast is shown and the preview does not open.
                if (TyCamManager.curCamStatus == 2) {
                    TipUtil.showToast(context, R.string.cam_stop_video_tip, 2000)
                    return@clickWithTrigger
                }
                // Clears stopPlayCam, then opens the preview over the full list, starting at this
                // row with a numeric indicator and drag enabled.
                TyCamManager.stopPlayCam = false
                GPreviewBuilder.from(context)
                    .setData(camMessageList)
                    .setCurrentIndex(position)
                    .setSingleFling(false)
                    .setDrag(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start()
            }
            clEventItem.clickWithTrigger {
                // A true result from checkClickTip cancels navigation entirely.
                if (ShareCamUtil.checkClickTip()) {
                    return@clickWithTrigger
                }
                val camMac = TyCamManager.getCurSelectCamId()
                // SD status true goes to SD playback. Otherwise, empty or WaitOrder contract
                // metadata sends owners to SD playback and everyone else to cloud playback, and
                // any other contract value goes to cloud playback. The SD route passes
                // revivificationMac(camMac), the cloud route passes the raw id, and both pass the
                // event time in milliseconds.
                if (KvsCamUtils.getKvsSdStatus(camMac)) {
                    ARouterUtil.navigation(
                        context,
                        "/device/deviceKvsSdPlayBack",
                        "deviceMac", DeviceController.revivificationMac(camMac),
                        "playBackTime", data.time * 1000
                    )
                } else {
                    // This assumes the device is a PhysicalDevice; any other type throws
                    // ClassCastException here.
                    val deviceRealm = DeviceUtil.getDevice(camMac) as PhysicalDevice
                    val contractInfo = deviceRealm.getMeta("camContractStatus", "")
                    if (contractInfo == "" || contractInfo == "WaitOrder") {
                        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                            ARouterUtil.navigation(
                                context,
                                "/device/deviceKvsSdPlayBack",
                                "deviceMac", DeviceController.revivificationMac(camMac),
                                "playBackTime", data.time * 1000
                            )
                        } else {
                            ARouterUtil.navigation(
                                context,
                                "/device/deviceKvsCloudPlayBack",
                                "deviceMac", TyCamManager.getCurSelectCamId(),
                                "playBackTime", data.time * 1000
                            )
                        }
                    } else {
                        ARouterUtil.navigation(
                            context,
                            "/device/deviceKvsCloudPlayBack",
                            "deviceMac", TyCamManager.getCurSelectCamId(),
                            "playBackTime", data.time * 1000
                        )
                    }
                }
            }
        }
    }
}
