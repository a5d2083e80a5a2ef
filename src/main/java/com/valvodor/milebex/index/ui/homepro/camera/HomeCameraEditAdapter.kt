/*
 * Feeds a RecyclerView with a mixed list of title rows and camera edit rows, and reorders camera
 * rows when a drag reports a move through SortCallback. Each row's getLayoutType value picks a
 * holder factory. Each holder gets the shared click listener, then renders its item. Moves swap
 * entries in mList itself, so anyone holding that list sees the new order.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.valvodor.common.util.sort.SortCallback
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeTitleViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener

import java.util.Collections

class HomeCameraEditAdapter(var mList: MutableList<HomeViewBaseItem>) : RecyclerView.Adapter<HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>(), SortCallback {
    private var mListener: HomeBaseListener? = null
    fun setOnItemClickListener(listener: HomeBaseListener) {
        mListener = listener
    }

    private var mLayoutInflater: LayoutInflater? = null
    /**
     * Keys must match getLayoutType values: 2 builds a title holder, 10 a camera edit holder.
     */
    private val viewHolderFactors = SparseArray<(LayoutInflater, ViewGroup) -> HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>().apply {
        put(2) { layout: LayoutInflater, parent: ViewGroup -> HomeTitleViewHolder(layout, parent) }
        put(10) { layout: LayoutInflater, parent: ViewGroup -> HomeCameraEditVH(layout, parent) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem> {
        // Created once from the first parent's context and reused for every later holder.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        return viewHolderFactors.get(viewType)(mLayoutInflater!!, parent)
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>, position: Int) {
        holder.setOnClickListener(mListener)
        holder.render(mList[position])
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].getLayoutType()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * A swap happens only between two camera rows with the same isLike, so a favored camera never
     * trades places with an unfavored one or with a title row; any other request leaves the list
     * unchanged.
     */
    override fun change(fromPosition: Int, targetPosition: Int) {
        if (mList[fromPosition] is HomeCameraEditItem && mList[targetPosition] is HomeCameraEditItem && ((mList[fromPosition] as HomeCameraEditItem).isLike == (mList[targetPosition] as HomeCameraEditItem).isLike)) {
            Collections.swap(mList, fromPosition, targetPosition)
            notifyItemMoved(fromPosition, targetPosition)
        }
    }
}
