/*
 * Shows a list of album photos and videos as a grid of thumbnails. Each tile is sized by a
 * camera-dependent aspect ratio and loaded from a local file through Glide. The list is only read
 * by position. The exception is toggling a tile's checkbox, which writes the new state into that
 * item's isCheck so a later bind restores it. Clicks, long presses and checkbox toggles go to the
 * single listener from setOnClickListener, each with a fixed integer code.
 */
package com.valvodor.device.impl.camshare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.bumptech.glide.Glide
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.album.PhotoViewHolder
import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean
import com.valvodor.device.impl.camshare.manager.TyCamManager
import java.io.File

/**
 * A null materialBeans list counts as empty. The list is kept by reference, so isCheck changes
 * land in the caller's beans.
 */
class GridPhotoAdapter(private val materialBeans: List<AlbumMaterialBean>?, private val mContext: Context) : RecyclerView.Adapter<PhotoViewHolder>() {

    private var mListener: GridPhotoAdapter.onClickListenr? = null


    /**
     * Read only in onBindViewHolder. setRefresh does not notify, so tiles already bound keep their
     * old checkbox visibility until they are rebound.
     */
    private var isCheckShow = false
    fun setRefresh(checkBoxShow: Boolean) {
        isCheckShow = checkBoxShow
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_album_img, parent, false)
        val ivPhoto = view.findViewById<View>(R.id.iv_photo)
        val layoutParams = ivPhoto.layoutParams as ConstraintLayout.LayoutParams;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height 0 with a dimensionRatio prefixed by h lets ConstraintLayout derive the height
        // from the full width. For 16:10, a 320 px wide tile gets 200 px; for 123:80, about 208
        // px. The ratio is fixed when the holder is created, so recycled holders keep it.
        layoutParams.height = 0
        // Thumbnail aspect ratio depends on the selected camera model
        if(DeviceType.WoCamKvs5mp.code == TyCamManager.curSelectType) {
            layoutParams.dimensionRatio = "h,16:10";
        }else {
            layoutParams.dimensionRatio = "h,123:80";
        }
        ivPhoto.layoutParams = layoutParams;
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.ivSelectView.visibility = if (isCheckShow) View.VISIBLE else View.GONE
        // The duration label starts hidden and only the video branch shows it. A type other than
        // PHOTO_TYPE or VIDEO_TYPE loads no image.
        holder.tvTime.visibility = View.GONE
        val materialBean: AlbumMaterialBean? = materialBeans?.get(position)
        if (materialBean != null) {
            when (materialBean.type) {
                PHOTO_TYPE -> {
                    val path = materialBean.path
                    loadBitmap(path, holder.img)
                    holder.tvTime.setText("")
                    holder.ivVideoLogo.visibility = View.GONE
                }

                VIDEO_TYPE -> {
                    val path = materialBean.path
                    loadBitmap(path, holder.img)
                    holder.tvTime.setText(materialBean.getFormatDuration())
                    holder.tvTime.visibility = View.VISIBLE
                    holder.ivVideoLogo.visibility = View.VISIBLE
                }
            }
            val isCheck = materialBeans?.get(position)?.isCheck ?: false
            if (isCheck) {
                holder.ivSelectView.isSelected = true
                holder.ivGrayBg.visibility = View.VISIBLE
            } else {
                holder.ivSelectView.isSelected = false
                holder.ivGrayBg.visibility = View.GONE
            }
            holder.ivSelectView.setOnClickListener {
                // The view's selected state is flipped first and then copied into the bean, so the
                // bean matches what is drawn when the tile is rebound.
                holder.ivSelectView.isSelected = !holder.ivSelectView.isSelected
                if (holder.ivSelectView.isSelected) {
                    materialBeans?.get(position)?.isCheck = true
                    holder.ivGrayBg.visibility = View.VISIBLE
                    if (mListener != null) {
                        mListener!!.onCheckClick(4, materialBean)
                    }
                } else {
                    materialBeans?.get(position)?.isCheck = false
                    holder.ivGrayBg.visibility = View.GONE
                    if (mListener != null) {
                        mListener!!.onCheckUnClick(5, materialBean)
                    }
                }
            }
            holder.clPhoto.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onClick(6, materialBean, position)
                }
            }
            holder.clPhoto.setOnLongClickListener {
                if (mListener != null) {
                    mListener!!.onLongClick(7, materialBean)
                }
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                true
            }
        }
    }

    override fun getItemCount(): Int = materialBeans?.size ?: 0

    /**
     * The same placeholder drawable is shown while loading and when the file cannot be decoded.
     */
    private fun loadBitmap(path: String, img: ImageView) {
        Glide.with(mContext)
            .load(File(path))
            .error(R.drawable.cam_image_placeholder)
            .placeholder(R.drawable.cam_image_placeholder)
            .fallback(R.drawable.cam_image_placeholder)
            .into(img)
    }

    interface onClickListenr {
        fun onCheckClick(code: Int, materialBean: AlbumMaterialBean)
        fun onCheckUnClick(code: Int, materialBean: AlbumMaterialBean)
        fun onClick(code: Int, materialBean: AlbumMaterialBean, position: Int)
        fun onLongClick(code: Int, materialBean: AlbumMaterialBean)
    }

    fun setOnClickListener(listener: GridPhotoAdapter.onClickListenr) {
        this.mListener = listener
    }

    companion object {
        const val PHOTO_TYPE = 1
        const val VIDEO_TYPE = 2
    }


}
