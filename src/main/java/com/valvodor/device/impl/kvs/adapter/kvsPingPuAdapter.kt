/*
 * Shows camera event pictures in a recycler list, with an edit mode that adds a selection toggle
 * to each row. setData replaces the items and setEditMode flips the mode, and both rebind every
 * row. onBindLViewHolder loads a picture straight away when checkPicExists reports it available,
 * and otherwise waits for an asynchronous load. Tapping a picture opens a previewer over the whole
 * list. Toggling a selection writes the flag back into the item in the list and reports it to the
 * SelectListener.
 */
package com.valvodor.device.impl.kvs.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import cn.valvodor.milebex.R

import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.view.imagepreview.GPreviewBuilder
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.tuya.drawee.view.DecryptImageView

class kvsPingPuAdapter(private val context: Activity) : LRecyclerViewAdapter() {
    private var eventEditMode = false
    private val camMessageList = ArrayList<CamImageInfo>()
    private var selectListener: SelectListener? = null
    /**
     * A null list keeps the current items but still rebinds, while an empty list clears them. The
     * items are copied in, so later changes to the caller's list don't show here.
     */
    fun setData(camMessageList: List<CamImageInfo>?) {
        if (camMessageList != null) {
            this.camMessageList.clear()
            this.camMessageList.addAll(camMessageList)
        }
        notifyDataSetChanged()
    }

    fun setEditMode(eventEditMode: Boolean) {
        this.eventEditMode = eventEditMode
        notifyDataSetChanged()
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kvs_pingpu_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getLItemCount(): Int {
        return camMessageList.size
    }

    override fun getLItemViewType(position: Int): Int {
        // Every row has the same view type, so one holder layout serves all items.
        return 1
    }

    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        val pHolder = holder as ItemViewHolder
        pHolder.ivSelectView.visibility = if (eventEditMode) View.VISIBLE else View.GONE
        val curDataBean = camMessageList[position]
        // Holders are recycled, so the tag records which picture this holder is waiting for, and
        // the asynchronous callback checks it before loading.
        pHolder.ivEventPic.tag = curDataBean.hdPicPosition
        val deviceId = TyCamManager.getCurSelectCamId()
        // The result's first value says whether the picture is available, and its second is the
        // position to load, which is stored back on the item.
        val result = KvsCamUtils.checkPicExists(deviceId, curDataBean.hdPicPosition)
        if (result.first) {
            curDataBean.hdPicPosition = result.second
            KvsCamManager.loadCamRound(pHolder.ivEventPic as ImageView?, result.second, 6)
        } else {
            // The observer expects a Pair whose second value must equal the tag set above and
            // whose first value is the position to load. The load is posted to the view so it runs
            // on the UI thread.
            KvsCamUtils.loadKvsPic(curDataBean.hdPicPosition, TyCamManager.getCurSelectCamId()).observeForever(Observer<Any?> { data ->
                try {
                    val imgResult = data as Pair<String, String>
                    // Skip the result if the holder has been rebound to another picture meanwhile
                    if ((holder as ItemViewHolder).ivEventPic.tag == imgResult.second) {
                        holder.ivEventPic.post(Runnable {
                            curDataBean.hdPicPosition = imgResult.first
                            KvsCamManager.loadCamRound(holder.ivEventPic as ImageView?, imgResult.first, 6)
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
        pHolder.ivEventPic.setOnClickListener(View.OnClickListener { v: View? ->
            if (TyCamManager.curCamStatus == 2) {
                TipUtil.showToast(context, R.string.cam_stop_video_tip, 2000)
                return@OnClickListener
            }
            // Playback is flagged to stop before the previewer opens on the full list, starting at
            // the tapped position and carrying the current edit mode.
            TyCamManager.setStopPlayCam(true)
            GPreviewBuilder.from(context)
                .setData(camMessageList)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .setEditMode(eventEditMode)
                .start()
        })
        // select is nullable, and only true counts as selected, so null shows as unselected with
        // no gray overlay.
        pHolder.ivSelectView.isSelected = curDataBean.select == true
        pHolder.ivGrayBg.visibility = if (curDataBean.select == true) View.VISIBLE else View.GONE
        pHolder.ivSelectView.setOnClickListener {
            // The view's selected state is flipped first and then copied to the item and the
            // overlay. position is the one captured when this row was bound.
            pHolder.ivSelectView.isSelected = pHolder.ivSelectView.isSelected == false
            if (pHolder.ivSelectView.isSelected) {
                camMessageList[position].select = true
                pHolder.ivGrayBg.visibility = View.VISIBLE
            } else {
                camMessageList[position].select = false
                pHolder.ivGrayBg.visibility = View.GONE
            }
            if (selectListener != null) {
                // The listener receives the item after its flag has changed. With no listener set,
                // the toggle still updates the item.
                selectListener!!.onSelect(curDataBean)
            }
        }
    }

    fun setSelectListener(listener: SelectListener) {
        this.selectListener = listener
    }

    inner class ItemViewHolder(itemView: View) : BaseHolder<CamImageInfo>(itemView) {
        var ivEventPic: DecryptImageView = itemView.findViewById(R.id.ivEventPic)
        var ivSelectView: AppCompatImageView
        var ivGrayBg: View

        init {
            ivSelectView = itemView.findViewById(R.id.ivSelectView)
            ivGrayBg = itemView.findViewById(R.id.ivGrayBg)
            // A height of 0 with a dimension ratio makes the layout derive the height from the
            // full width. At 320 px wide, WoCamKvs5mp's 16:10 gives 200 px, and 123:80 gives about
            // 208 px.
            val lp = ivEventPic.layoutParams as ConstraintLayout.LayoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = 0
            if (TyCamManager.curSelectType == DeviceType.WoCamKvs5mp.code) {
                lp.dimensionRatio = "h,16:10"
            } else {
                lp.dimensionRatio = "h,123:80"
            }
            ivEventPic.layoutParams = lp
        }
    }

    /**
     * Called for each selection toggle made in edit mode.
     */
    interface SelectListener {
        fun onSelect(curInfo: CamImageInfo)
    }
}
