/*
 * A RecyclerView adapter that shows a camera's saved preset positions as thumbnail tiles, capped
 * at six, with a trailing "add" tile for owners while fewer than six exist. Callers supply the
 * list through setData and receive clicks through CamSiteCallBack. Binding takes each tile's
 * preview from a local file when KvsCamUtils reports one, otherwise from a LiveData load whose
 * result is matched against the view's tag. Clicking a tile moves the selection flag onto it and
 * refreshes both the old and new tiles; long-pressing asks owners' callbacks to delete it.
 */
package com.valvodor.device.impl.kvs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.kvs.dto.device.PresetItem
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.tuya.drawee.view.DecryptImageView

class KvsSiteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setData stores the caller's list itself, so the previewUrl and isSelect writes made during
     * binding and clicks change the caller's items.
     */
    private var collectionPointList: MutableList<PresetItem> = mutableListOf()
    var callBack: CamSiteCallBack? = null
    /**
     * Index of the last clicked tile, or -1 when none is selected; it lets the old tile be redrawn
     * without its highlight.
     */
    private var curSelectItem = -1
    private val TAG: String = KvsSiteAdapter::class.java.simpleName

    /**
     * Only curSelectItem is reset here; isSelect flags already set on the incoming items stay and
     * still drive the highlight.
     */
    fun setData(tempData: MutableList<PresetItem>) {
        this.collectionPointList = tempData
        curSelectItem = -1
        notifyDataSetChanged()
    }

    fun getData(): List<PresetItem> {
        return collectionPointList
    }

    // At most six presets are shown; owners get an extra "add" slot while below that limit
    override fun getItemCount(): Int {
        // For example, three presets give 4 tiles for an owner and 3 for anyone else, and seven
        // presets give 6 tiles, so the seventh is never shown.
        return if (collectionPointList.size >= 6) {
            6
        } else {
            if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                collectionPointList.size + 1
            } else {
                collectionPointList.size
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cam_site_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile is only the last position: with two presets an owner gets itemCount 3, so
        // position 2 becomes the add tile.
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER) && itemCount == position + 1 && collectionPointList.size < 6) {
            (holder as ItemViewHolder).ivSiteAdd.visibleWithRole(FamilyRole.ONWNER)
            // Holders are recycled between the add tile and preset tiles, so each branch sets
            // every child's visibility explicitly.
            holder.tvCollectName.visibility = View.INVISIBLE
            holder.ivCollectShow.visibility = View.INVISIBLE
            holder.vCamSiteBg.visibility = View.GONE
            holder.ivSiteAdd.setOnClickListener {
                callBack?.addSite()
            }
        } else {
            (holder as ItemViewHolder).ivSiteAdd.visibility = View.GONE
            holder.tvCollectName.visibility = View.VISIBLE
            holder.ivCollectShow.visibility = View.VISIBLE
            // The tag records which preview this holder was bound for, so a late network result
            // meant for an earlier binding can be ignored.
            holder.ivCollectShow.tag = collectionPointList[position].previewUrl
            val picResult =
                KvsCamUtils.checkPicExists(TyCamManager.getCurSelectCamId(), collectionPointList[position].previewUrl)
            if (picResult.first) {
                // The local path replaces previewUrl, so later binds and clicks use it.
                collectionPointList[position].previewUrl = picResult.second
                KvsCamManager.loadCamRound(holder.ivCollectShow, picResult.second, 4)
                Logger.d(TAG, "kvs收藏点--本地url--${picResult.second}--position=$position")
            } else {
                // A placeholder is shown until the asynchronous load delivers.
                holder.ivCollectShow.setImageResource(R.mipmap.icon_list_empty)
                KvsCamUtils.loadKvsPic(
                    collectionPointList[position].previewUrl,
                    TyCamManager.getCurSelectCamId()
                ).observeForever {
                    try {
                        // The cast is unchecked; any failure while handling the result is caught
                        // and logged below. The second value is compared with the tag, and the
                        // first is the image to show.
                        val imgResult = it as Pair<String, String>
                        Logger.d(TAG, "kvs收藏点--网络url--0--${picResult.first}--tag=${imgResult.second}--position=$position")
                        // Only apply the image if the holder still shows the preset it was requested for
                        if (holder.ivCollectShow.tag.toString() == imgResult.second) {
                            Logger.d(TAG, "kvs收藏点--网络url--1--${holder.ivCollectShow.tag}")
                            // Loading is posted onto the view's message queue, so it runs on the
                            // UI thread.
                            holder.ivCollectShow.post {
                                collectionPointList[position].previewUrl = imgResult.first
                                KvsCamManager.loadCamRound(
                                    holder.ivCollectShow,
                                    imgResult.first,
                                    4
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.d(TAG, "kvs收藏点--网络url--2--e=${e.message}")
                    }
                }
            }
            holder.tvCollectName.text = collectionPointList[position].name
            holder.ivCollectShow.setOnClickListener {
                // The callback gets the item before the selection flags change.
                callBack?.clickSite(collectionPointList[position])
                for (item in collectionPointList) {
                    item.isSelect = false
                }
                collectionPointList[position].isSelect = true
                // For example, if tile 1 is selected and tile 3 is clicked, tiles 1 and 3 are both
                // redrawn and curSelectItem becomes 3.
                if (curSelectItem >= 0) {
                    notifyItemChanged(curSelectItem)
                }
                notifyItemChanged(position)
                curSelectItem = position
            }
            holder.ivCollectShow.setOnLongClickListener {
                if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                    callBack?.deleteSite(collectionPointList[position])
                }
                // Returning true consumes the long press even for non-owners, so no click follows
                // it.
                return@setOnLongClickListener true
            }
            holder.vCamSiteBg.visibility =
                if (collectionPointList[position].isSelect) View.VISIBLE else View.GONE
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCollectShow: DecryptImageView = itemView.findViewById(R.id.ivCollectShow)
        var tvCollectName: TextView = itemView.findViewById(R.id.tvCollectName)
        var ivSiteAdd: ImageView = itemView.findViewById(R.id.ivSiteAdd)
        var vCamSiteBg: View = itemView.findViewById(R.id.vCamSiteBg)

        init {
            // The ratio uses the camera type current when the holder is created; the "h," prefix
            // makes the height follow the full-parent width.
            val params = ivCollectShow.layoutParams as ConstraintLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (TyCamManager.curSelectType == DeviceType.WoCamKvs5mp.code) {
                params.dimensionRatio = "h,16:10"
            } else {
                params.dimensionRatio = "h,123:80"
            }
            ivCollectShow.layoutParams = params
        }
    }

    fun setCamSiteCallBack(callBack: CamSiteCallBack) {
        this.callBack = callBack
    }

    /**
     * The adapter calls these methods; it never changes the list on add or delete itself.
     */
    interface CamSiteCallBack {
        fun clickSite(curPointBean: PresetItem)
        fun addSite()
        fun deleteSite(curPointBean: PresetItem)
    }
}
