/*
 * Lists album items grouped by date, each row showing its date label above a nested grid driven by
 * a GridPhotoAdapter. setData replaces the rows with a copy of the given list and refreshes
 * everything. setCheckBoxShow also refreshes everything, so every row is rebound with the new
 * checkbox flag. Each bind builds a fresh inner adapter whose events are relayed unchanged, codes
 * included, to the listener set here.
 */
package com.valvodor.device.impl.camshare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.valvodor.device.impl.camshare.album.AlbumViewHolder
import com.valvodor.device.impl.camshare.album.CamAlbumData
import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean

/**
 * des: 时间相册面板
 */
class TimeAlbumAdapter(private val mContext: Context) : RecyclerView.Adapter<AlbumViewHolder>() {

    private var mListener: onClickListenr? = null
    /**
     * Owned by this adapter: setData copies into it, so later changes to the caller's list are not
     * seen until setData is called again.
     */
    private var albumListData =  ArrayList<CamAlbumData>()

    fun setData(tempData: ArrayList<CamAlbumData>) {
        albumListData.clear()
        albumListData.addAll(tempData)
        notifyDataSetChanged()
    }

    private var isCheckShow = false
    fun setCheckBoxShow(checkBoxShow: Boolean) {
        this.isCheckShow = checkBoxShow
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val albumViewHolder =  AlbumViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cam_item_photo, parent, false))
        // A fixed size lets the inner list skip relayout when its items change. Turning off change
        // animations redraws a changed tile in place instead of cross-fading it. The cast works
        // only while the inner list's animator is a SimpleItemAnimator.
        albumViewHolder.itemDataRC.setHasFixedSize(true);
        (albumViewHolder.itemDataRC.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false;
        return albumViewHolder;
    }


    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.itemDateTv.text = albumListData[position].date
        // A new inner adapter is built on every bind, so selection state is not kept in adapters;
        // it lives in the beans of each row's list.
        val gridPhotoAdapter = GridPhotoAdapter(albumListData[position].list,mContext)
        gridPhotoAdapter.setOnClickListener(object : GridPhotoAdapter.onClickListenr{
            override fun onCheckClick(code: Int, materialBean: AlbumMaterialBean) {
                if (mListener != null) {
                    mListener!!.onCheckClick(code, materialBean)
                }
            }

            override fun onCheckUnClick(code: Int, materialBean: AlbumMaterialBean) {
                if (mListener != null) {
                    mListener!!.onCheckUnClick(code, materialBean)
                }
            }

            override fun onClick(code: Int, materialBean: AlbumMaterialBean, position: Int) {
                if (mListener != null) {
                    mListener!!.onClick(code, materialBean,position)
                }
            }

            override fun onLongClick(code: Int, materialBean: AlbumMaterialBean) {
                if (mListener != null) {
                    mListener!!.onLongClick(code, materialBean)
                }
            }

        })
        // Set before attaching, so the inner adapter's first bind already uses the current flag.
        gridPhotoAdapter.setRefresh(isCheckShow)
        holder.itemDataRC.adapter = gridPhotoAdapter
    }

    override fun getItemCount(): Int {
        return albumListData?.size ?: 0
    }


    interface onClickListenr {
        fun onCheckClick(code: Int, materialBean: AlbumMaterialBean)
        fun onCheckUnClick(code: Int, materialBean: AlbumMaterialBean)
        fun onClick(code: Int, materialBean: AlbumMaterialBean,position:Int)
        fun onLongClick(code: Int, materialBean: AlbumMaterialBean)
    }

    fun setOnClickListener(listener: onClickListenr) {
        this.mListener = listener
    }

}
