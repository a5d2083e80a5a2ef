/*
 * Shows selectable scene icons as images, one per drawable resource id, and marks the entry equal
 * to the current selection. The icon set comes from the given device, or from the default scene
 * icon list when the device is null. Tapping an image reports its id to the callback, makes it the
 * selection and redraws all rows, which clears the old highlight.
 */
package com.valvodor.device.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.SceneEditIconItemBinding
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getSceneSetIconList

class ScenesEditIconAdapter(device: IDevice?) : RecyclerView.Adapter<BindingViewHolder<SceneEditIconItemBinding>>() {

    /**
     * Fixed at construction; the adapter never changes this list afterwards.
     */
    private var mList: List<Int> = if (device == null) getSceneSetIconList() else device.getIconList()

    private var onClickListener: ((Int) -> Unit)? = null

    /**
     * Entries are matched by value. If no entry equals this id, no image appears selected.
     */
    private var selectedResId = R.mipmap.icon_32pt_scene_default

    fun setClickListener (listener: (Int) -> Unit) {
        onClickListener = listener
    }

    fun setSelectedResId(resId: Int) {
        this.selectedResId = resId
        // All rows are rebound so each image's selected state matches the new id.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<SceneEditIconItemBinding> {
        return BindingViewHolder<SceneEditIconItemBinding>(
            SceneEditIconItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SceneEditIconItemBinding>, position: Int) {
        val resId = mList[position]

        holder.binding.image.setImageResource(resId)
        holder.binding.image.isSelected = selectedResId == resId
        holder.itemView.onClick {
            // The listener runs before selectedResId is updated, so it fires even when the tapped
            // icon is already selected.
            onClickListener?.invoke(resId)
            selectedResId = resId
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
