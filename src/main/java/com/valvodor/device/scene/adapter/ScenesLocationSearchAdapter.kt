/*
 * Binds scene location search results, filling each row's name and detail text. A null item or
 * null field shows an empty string, so reused rows never keep stale text.
 */
package com.valvodor.device.scene.adapter

import com.valvodor.common.widget.adapter.BaseViewBindingAdapter
import com.valvodor.device.databinding.ItemLayoutLocationSearchBinding
import com.valvodor.device.scene.data.SceneLocation

class ScenesLocationSearchAdapter :
    BaseViewBindingAdapter<SceneLocation, ItemLayoutLocationSearchBinding>() {

    override fun convert(
        holder: BaseViewBindingAdapter.BaseVBViewHolder<ItemLayoutLocationSearchBinding>?,
        item: SceneLocation?
    ) {
        holder?.binding?.tvName?.text = item?.name ?: ""
        holder?.binding?.tvNameDetail?.text = item?.nameDetail ?: ""
    }
}
