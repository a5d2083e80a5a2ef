/*
 * Shows up to six saved camera sites as picture tiles in a RecyclerView, and adds a trailing add
 * tile for owners while fewer than six sites exist. The data setter swaps in the list and redraws
 * every row. onBindViewHolder picks the add tile or a site tile by position, loads the site
 * picture either plainly or through a decrypting Fresco request, and wires taps and long presses
 * to CamSiteCallBack. Selection is kept in each CollectSiteBean's isSelect flag, which the tap
 * handler rewrites for the whole list before redrawing everything.
 */
package com.valvodor.device.impl.camshare.adapter

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.alibaba.fastjson.JSONObject
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.valvodor.common.logger.Logger
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.impl.camshare.bean.CollectSiteBean
import com.tuya.drawee.view.DecryptImageView
import com.tuya.imagepipeline.okhttp3.DecryptImageRequest
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean

class CamSiteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = CamSiteAdapter::class.java.simpleName
    /**
     * Setting the list keeps the given reference rather than copying its entries, then rebinds
     * every row.
     */
    var data: List<CollectSiteBean>
        get() = collectionPointList
        set(tempData) {
            collectionPointList = tempData
            notifyDataSetChanged()
        }
    private var collectionPointList: List<CollectSiteBean> = ArrayList()
    var callBack: CamSiteCallBack? = null


    /**
     * Caps the grid at six: with six or more sites only the first six show and no add tile
     * appears. Below six, owners get one extra slot for the add tile. For example, three sites
     * give four items for an owner and three for anyone else.
     */
    override fun getItemCount(): Int {
        if (collectionPointList.size >= 6) {
            return 6
        }
        return if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            collectionPointList.size + 1
        } else collectionPointList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.cam_site_item, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile is the last slot, shown only to owners with fewer than six sites; with
        // three sites, position 3 is the add tile. Returning early leaves the site name, picture
        // and listeners unset for this slot. The else branch restores visibility because holders
        // are recycled between the add tile and site tiles.
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER) && itemCount == position + 1 && collectionPointList.size < 6) {
            (holder as ItemViewHolder).ivSiteAdd.visibleWithRole(FamilyRole.ONWNER)
            holder.tvCollectName.visibility = View.INVISIBLE
            holder.ivCollectShow.visibility = View.INVISIBLE
            holder.vCamSiteBg.visibility = View.GONE
            holder.ivSiteAdd.setOnClickListener {
                callBack?.addSite()
            }
            return
        } else {
            (holder as ItemViewHolder).ivSiteAdd.visibility = View.GONE
            holder.tvCollectName.visibility = View.VISIBLE
            holder.ivCollectShow.visibility = View.VISIBLE
        }
        //判断加密
        if (collectionPointList[position].collectSiteBean.encryption is JSONObject) {//加密的图片
            val key = (collectionPointList[position].collectSiteBean.encryption as JSONObject).get("key")
            if (key == null) {
                Logger.d(TAG, "setImageURI=1")

                holder.ivCollectShow.setImageURI(collectionPointList[position].collectSiteBean.pic)

            } else {
                Logger.d(TAG, "setImageURI=2")

                //需要解密

                val controllerListener: ControllerListener<ImageInfo> = object :
                    ControllerListener<ImageInfo> {
                    override fun onSubmit(id: String, callerContext: Any?) {
                        Logger.d(TAG, "收藏点获取--onSubmit")
                    }

                    override fun onFinalImageSet(
                        id: String, imageInfo: ImageInfo?, animatable: Animatable?
                    ) {
                        Logger.d(TAG, "收藏点获取--onFinalImageSet")
                    }

                    override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                        Logger.d(TAG, "收藏点获取--onIntermediateImageSet")
                    }

                    override fun onIntermediateImageFailed(id: String, throwable: Throwable) {
                        Logger.d(TAG, "收藏点获取--onIntermediateImageFailed")
                    }

                    override fun onFailure(id: String, throwable: Throwable) {
                        Logger.d(TAG, "收藏点获取--onFailure")

                        // A failed decrypt is printed; the tile is not rebound, so no fresh
                        // request is built for it until the data changes.
                        throwable.printStackTrace()

                    }

                    override fun onRelease(id: String) {
                        Logger.d(TAG, "收藏点获取--onFailuonReleasere")
                    }


                }
                // The decrypted request skips the disk cache and applies rotation when the image
                // is drawn.
                val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(collectionPointList[position].collectSiteBean.pic)
                ).setRotationOptions(
                    RotationOptions.autoRotateAtRenderTime()
                ).disableDiskCache()
                // The key's string form is turned into bytes and handed to the DecryptImageRequest
                // together with the AES/CBC/PKCS5Padding transformation.
                val request = DecryptImageRequest(
                    imageRequestBuilder,
                    "AES",
                    "AES/CBC/PKCS5Padding",
                    key.toString().toByteArray()
                )
                // Passing the view's current controller lets Fresco reuse it when this recycled
                // holder is rebound. The attached listener only logs each loading stage.
                val controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setOldController(holder.ivCollectShow.controller).setControllerListener(controllerListener).build() as PipelineDraweeController
                holder.ivCollectShow.controller = controller
            }


        } else {
            //不加密的图片直接展示
            Logger.d(TAG, "setImageURI=3")

            holder.ivCollectShow.setImageURI(collectionPointList[position].collectSiteBean.pic)
        }



        holder.tvCollectName.text = collectionPointList[position].collectSiteBean.name
        // Tapping a site reports it to the callback first. It then makes that site the single
        // selected entry and redraws, so only its vCamSiteBg is visible.
        holder.ivCollectShow.setOnClickListener {
            callBack?.clickSite(collectionPointList[position].collectSiteBean)
            collectionPointList.forEach {
                it.isSelect = false
            }
            collectionPointList[position].isSelect = true
            notifyDataSetChanged()
        }
        // Only owners can trigger deletion, but the long press is consumed for everyone, so no
        // plain tap follows it.
        holder.ivCollectShow.setOnLongClickListener {
            if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)){
                callBack?.deleteSite(collectionPointList[position].collectSiteBean)
            }
            return@setOnLongClickListener true
        }
        // The selection background is set on every site bind, so a recycled view never keeps a
        // stale highlight.
        holder.vCamSiteBg.visibility = if (collectionPointList[position].isSelect) View.VISIBLE else View.GONE

    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCollectShow: DecryptImageView = itemView.findViewById(R.id.ivCollectShow)
        var tvCollectName: TextView = itemView.findViewById(R.id.tvCollectName)
        var ivSiteAdd: ImageView = itemView.findViewById(R.id.ivSiteAdd)
        var vCamSiteBg: View = itemView.findViewById(R.id.vCamSiteBg)
    }

    /**
     * Same effect as assigning callBack directly.
     */
    fun setCamSiteCallBack(callBack: CamSiteCallBack) {
        this.callBack = callBack
    }

    interface CamSiteCallBack {
        fun clickSite(curPointBean: CollectionPointBean)
        fun deleteSite(curPointBean: CollectionPointBean)
        fun addSite()
    }

}
