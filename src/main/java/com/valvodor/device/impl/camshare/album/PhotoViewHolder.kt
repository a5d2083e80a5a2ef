/*
 * Caches the child views of one photo grid item for a RecyclerView adapter.
 */
package com.valvodor.device.impl.camshare.album

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var clPhoto: ConstraintLayout
    var img: SquareImg
    var tvTime: TextView
    var ivSelectView: AppCompatImageView
    var ivGrayBg: SquareImg
    var ivVideoLogo: ImageView

    /**
     * Each view is looked up once at creation, so binding reuses these references without
     * searching again.
     */
    init {
        clPhoto = itemView.findViewById(R.id.clPhoto)
        img = itemView.findViewById(R.id.iv_photo)
        // This id comes from a different R class than the others, but the item layout must still
        // contain it.
        tvTime = itemView.findViewById(com.tuya.ota.R.id.tv_time)
        ivSelectView = itemView.findViewById(R.id.ivSelectView)
        ivGrayBg = itemView.findViewById(R.id.ivGrayBg)
        ivVideoLogo = itemView.findViewById(R.id.ivVideoLogo)
    }
}
