/*
 * Binds each cached remote entry to a list row that shows its name and its size in KB. While the
 * isLoading flag is set, a selected row shows a progress bar in place of its selection mark. Only
 * the row equal to the list's last element gets the rounded bottom shape.
 */
package com.valvodor.device.impl.remote.setting.adapter

import android.view.View
import cn.valvodor.milebex.R
import com.qihoo.sweeper_map.R as QihooR
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.widget.adapter.BaseViewBindingAdapter
import com.valvodor.device.databinding.ItemHubClearCacheBinding
import com.valvodor.device.impl.remote.bean.RemoteCacheBean
import com.valvodor.device.impl.remote.tool.RemoteUtil

class RemoteCacheAdapter : BaseViewBindingAdapter<RemoteCacheBean, ItemHubClearCacheBinding>() {
    /**
     * Read only during binding, so rows must be rebound after this changes for the spinner to
     * appear or disappear.
     */
    var isLoading: Boolean = false
    override fun convert(holder: BaseVBViewHolder<ItemHubClearCacheBinding>, item: RemoteCacheBean) {
        holder.binding.tvName.text = item.remoteName
        holder.binding.tvSize.text = RemoteUtil.getOfflineSize(item.remoteSize) + "KB"
        if (isLoading && item.isSelect) {
            holder.binding.ivSelect.visibility = View.GONE
            holder.binding.progressBar.visibility = View.VISIBLE
        } else {
            holder.binding.ivSelect.visibility = View.VISIBLE
            holder.binding.progressBar.visibility = View.GONE
            holder.binding.ivSelect.isSelected = item.isSelect
        }
        // Compared with equals, so any item equal to the last element also gets the corner shape;
        // all other rows get a plain white fill.
        if (item == data[data.lastIndex]) {
            holder.binding.root.background = R.drawable.shape_corner_down.resIdToDrawable()
        } else {
            holder.binding.root.background = QihooR.drawable.white.resIdToDrawable()
        }

    }

}
