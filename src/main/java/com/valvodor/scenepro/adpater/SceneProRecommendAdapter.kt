/*
 * Shows a scene suggestion as a header row followed by rows holding up to two suggested devices
 * each. The header at position 0 takes its color, title, description and background image from
 * bean. The device list is split into pairs once at construction, so adapter position p after the
 * header maps to listPair[p - 1]. When the device count is odd, the last row hides its second
 * slot.
 */
package com.valvodor.scenepro.adpater

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.createShapeDrawable
import com.valvodor.device.databinding.Scene3RecommendGuideItemBinding
import com.valvodor.device.databinding.Scene3RecommendGuideTopBinding
import com.valvodor.scenepro.bean.SceneProSuggest
import com.valvodor.scenepro.bean.SceneSuggestDevice
import com.valvodor.scenepro.utlis.SceneProTools

class SceneProRecommendAdapter(private val context: Context,val bean:SceneProSuggest) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled only in init, so later changes to bean.needDevices do not reach this adapter.
     */
    private val listPair = mutableListOf<Pair<SceneSuggestDevice,SceneSuggestDevice?>>()
    init {
        val list = bean.needDevices
        // With 5 devices, i takes 0, 2 and 4, giving the pairs (d0, d1), (d2, d3) and (d4, null).
        for (i in list.indices step 2) {
            val first = list[i]
            val second = if (i + 1 < list.size) list[i + 1] else null
            listPair.add(Pair(first,second))
        }
    }
    companion object {
        const val TOP_TYPE = 1
        const val ITEM_TYPE = 2
    }

    override fun getItemCount(): Int {
        // The extra 1 is the header row, so an empty device list still shows the header.
        return listPair.size+1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TOP_TYPE -> {
                TopHolder(Scene3RecommendGuideTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                ItemHolder(Scene3RecommendGuideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Item rows read listPair[position - 1] to skip the header at position 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopHolder) {
            holder.bindView()
        } else {
            (holder as ItemHolder).bindView(listPair[position-1])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TOP_TYPE
        } else {
            ITEM_TYPE
        }
    }

    inner class TopHolder(private val recommendBind: Scene3RecommendGuideTopBinding) : RecyclerView.ViewHolder(
        recommendBind.root){
        fun bindView() {
            // Color.parseColor throws IllegalArgumentException if backColor is not a color string
            // it can parse.
            recommendBind.topView.setBackgroundColor(Color.parseColor(bean.backColor))
            // The title area's background is built by createShapeDrawable from the transparent and
            // black_50 colors.
            recommendBind.titleLayout.background = createShapeDrawable(0, listOf(
                com.tuya.ota.R.color.transparent.resIdToColor(),
                com.tuya.ota.R.color.black_50.resIdToColor()
            )) as Drawable?
            recommendBind.title.text = bean.title
            recommendBind.desText.text = bean.description
            SceneProTools.loadRecommendImageView(recommendBind.root.context,recommendBind.background,bean.background, placeholder = R.mipmap.icon_scene_recommend_placeholder)
        }
    }
    inner class ItemHolder(private val recommendBind: Scene3RecommendGuideItemBinding) : RecyclerView.ViewHolder(recommendBind
        .root
    ){
        fun bindView(date: Pair<SceneSuggestDevice, SceneSuggestDevice?>) {
            recommendBind.name1.text = date.first.deviceName
            SceneProTools.loadImageView(recommendBind.root.context,recommendBind.icon1,date.first.deviceIcon, placeholder = R.mipmap.icon_32pt_scene3_placeholder)
            // INVISIBLE keeps the second slot's layout space, so a lone device stays where it
            // would sit in a full row.
            recommendBind.layout2.visibility = if (date.second == null) View.INVISIBLE else View.VISIBLE
            // When second is null, a recycled holder keeps its old name2 and icon2 content, but
            // that content is hidden by the line above.
            date.second?.let {
                recommendBind.name2.text = date.second!!.deviceName
                SceneProTools.loadImageView(recommendBind.root.context,recommendBind.icon2,date.second!!.deviceIcon, placeholder = R.mipmap.icon_32pt_scene3_placeholder)
            }
        }
    }
}
