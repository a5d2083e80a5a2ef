/*
 * Adapter that turns a list of home items into view holders chosen by each item's layoutType.
 * Factory lambdas keyed by view type build the holders. Each bind gives a holder the shared click
 * listener and its item, and holders receive onShow and onHide as their views attach and detach,
 * which lets a holder act only while it is on screen.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeTitleViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener

class HomeCameraDisplayAdapter(var mList: List<HomeViewBaseItem>) : RecyclerView.Adapter<HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>() {

    private var mLayoutInflater: LayoutInflater? = null
    private var mListener: HomeBaseListener? = null
    /**
     * Only view types 2 and 9 are registered, so every item's layoutType must be one of them; type
     * 9 matches HomeCameraDisplayItem.
     */
    private val viewHolderFactors = SparseArray<(LayoutInflater, ViewGroup) -> HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>()

    init {
        // viewType -> ViewHolder
        viewHolderFactors.put(2) { inflater, parent -> HomeTitleViewHolder(inflater, parent) }
        viewHolderFactors.put(9) { inflater, parent -> HomeCameraDisplayVH(inflater, parent) }
    }

    fun setOnItemClickListener(listener: HomeBaseListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem> {
        // The inflater is taken from the first parent's context and reused for later holders.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        return (viewHolderFactors[viewType])(mLayoutInflater!!, parent)
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>, position: Int) {
        // Holders are recycled, so the listener is reapplied on each bind; it is null until
        // setOnItemClickListener runs.
        holder.setOnClickListener(mListener)
        holder.render(mList[position])
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].layoutType
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onViewAttachedToWindow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onViewAttachedToWindow(holder)
        holder.onShow(holder)
    }

    override fun onViewDetachedFromWindow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onViewDetachedFromWindow(holder)
        holder.onHide(holder)
    }

}
