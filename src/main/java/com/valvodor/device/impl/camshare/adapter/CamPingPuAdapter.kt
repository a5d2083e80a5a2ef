/*
 * Displays a grid of camera pictures, each loaded either as an encrypted image or as a plain
 * Fresco URI, with an optional selection overlay. setData and setEditMode replace state and rebind
 * every row; onBindLViewHolder reads the shared camMessageList and writes each row's select flag
 * back into it when its toggle is tapped. Tapping an encrypted picture stops camera playback
 * through TyCamManager and opens a full preview over the whole list. A registered SelectListener
 * hears about every toggle.
 */
package com.valvodor.device.impl.camshare.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import cn.valvodor.milebex.R

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.valvodor.common.widget.complexlistview.BaseHolder
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.view.imagepreview.GPreviewBuilder
import com.tuya.drawee.view.DecryptImageView

class CamPingPuAdapter(private val context: Activity) :
    LRecyclerViewAdapter() {

    /**
     * Backing list for every row; the selection toggle writes each item's select flag here, so
     * selection survives rebinding.
     */
    private val camMessageList: ArrayList<CamImageInfo> = ArrayList()

    private var eventEditMode = false

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    fun setData(data: List<CamImageInfo>?) {
        if (data != null) {
            camMessageList.clear()
            camMessageList.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Rebinding every row is what shows or hides each row's selection toggle.
     */
    fun setEditMode(editMode: Boolean) {
        eventEditMode = editMode
        notifyDataSetChanged()
    }

    override fun onCreateLViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.cam_pingpu_item, parent, false)
        return ItemViewHolder(rootView)
    }

    override fun getLItemCount(): Int {
        return camMessageList.size
    }

    inner class ItemViewHolder(itemView: View) : BaseHolder<CamImageInfo>(itemView) {
        var ivEventPic: DecryptImageView = itemView.findViewById(R.id.ivEventPic)
        var ivSelectView : AppCompatImageView = itemView.findViewById(R.id.ivSelectView)
        var ivGrayBg : View = itemView.findViewById(R.id.ivGrayBg)
    }

    /**
     * Holders are recycled, so every view property and click listener is set again here on each
     * bind.
     */
    override fun onBindLViewHolder(holder: BaseHolder<*>, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        itemViewHolder.ivSelectView.visibility = if (eventEditMode) View.VISIBLE else View.GONE
        val curDataBean = camMessageList[position]
        val attachPics = curDataBean.attachPics
        // Encrypted pictures are stored as "<url>@<key>"
        if (attachPics.contains("@")) {
            // Splitting at the last "@" keeps earlier "@" characters in the URL, so "a@b@k" gives
            // URL "a@b" and key "k".
            val retain = attachPics.lastIndexOf("@")
            try {
                val key = attachPics.substring(retain + 1)
                val url = attachPics.substring(0, retain)
                itemViewHolder.ivEventPic.setImageURI(url, key.toByteArray())
                itemViewHolder.ivEventPic.setOnClickListener {
                    // Preview opens on the full list at this row's position, with the current edit
                    // mode passed through.
                    TyCamManager.setStopPlayCam(true)
                    GPreviewBuilder.from(context)
                        .setData(camMessageList)
                        .setCurrentIndex(position)
                        .setSingleFling(false)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setEditMode(eventEditMode)
                        .start()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            var uri: Uri? = null
            try {
                uri= Uri.parse(curDataBean.attachPics)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val controller: DraweeController =
                Fresco.newDraweeControllerBuilder().setUri(uri).build()
            itemViewHolder.ivEventPic.controller = controller
            // A recycled holder may still carry the preview listener from an encrypted picture, so
            // it is cleared for plain images.
            itemViewHolder.ivEventPic.setOnClickListener(null)
        }
        // Overlay and toggle state come from the model, not from whatever the recycled views last
        // showed.
        itemViewHolder.ivSelectView.isSelected = curDataBean.select == true
        itemViewHolder.ivGrayBg.visibility = if (curDataBean.select == true) View.VISIBLE else View.GONE
        // The position captured at bind time indexes camMessageList, so the flag lands on this
        // row's item.
        itemViewHolder.ivSelectView.setOnClickListener{
            itemViewHolder.ivSelectView.isSelected = !itemViewHolder.ivSelectView.isSelected
            if(itemViewHolder.ivSelectView.isSelected){
                camMessageList[position].select = true
                itemViewHolder.ivGrayBg.visibility = View.VISIBLE
            }else{
                camMessageList[position].select = false
                itemViewHolder.ivGrayBg.visibility = View.GONE
            }
            // curDataBean is the same object as camMessageList[position], so the listener sees the
            // updated select flag.
            selectListener?.onSelect(curDataBean)
        }
    }

    private var selectListener: SelectListener? = null

    fun setSelectListener(listener: SelectListener) {
        selectListener = listener
    }

    interface SelectListener {
        fun onSelect(curInfo: CamImageInfo)
    }

    /**
     * Every row uses the same layout, so a single constant view type is returned.
     */
    override fun getLItemViewType(position: Int): Int {
        return 1
    }
}
