/*
 * Lists home-page scene entries in a RecyclerView, choosing each row's holder by the item's layout
 * type from a table of factory functions. setList copies a new list in after dropping items whose
 * type has no factory. Binding hands the shared listener to the holder before it renders. As a
 * SortCallback, change swaps two rows only when both are HomeSceneItem with the same isLike value,
 * so drag reordering stays within one group.
 */
package com.valvodor.milebex.index.ui.homepro.scene

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvodor.common.util.sort.SortCallback
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeScene3NotCommonVH
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import java.util.Collections

class HomeSceneAdapter(var mList: MutableList<HomeViewBaseItem>) : RecyclerView.Adapter<HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>(),
    SortCallback {
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private var mLayoutInflater: LayoutInflater? = null

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super<SortCallback>.onSelectedChanged(holder, actionState)
    }

    /**
     * Null until setOnItemClickListener is called, so holders bound before then receive null.
     */
    private var mListener: HomeBaseListener? = null
    fun setOnItemClickListener(listener: HomeBaseListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem> {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        // viewType is the item's layoutType from getItemViewType and is the key into
        // viewHolderFactors.
        return viewHolderFactors[viewType].invoke(mLayoutInflater!!, parent)
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>, position: Int) {
        // Set on every bind, so a recycled holder picks up a listener that was replaced after it
        // was created.
        holder.setOnClickListener(mListener)
        holder.render(mList[position])
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].layoutType
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * A null argument leaves the contents untouched. The argument is filtered in place, so the
     * caller's list also loses unknown types, and callers must notify the adapter themselves.
     */
    fun setList(list: MutableList<HomeViewBaseItem>?) {
        list ?: return
        filterValidItems(list)
        this.mList.clear()
        this.mList.addAll(list)
    }

    // Drops items whose layout type has no registered view holder factory
    private fun filterValidItems(list: MutableList<HomeViewBaseItem>) {
        val it = list.iterator()
        while (it.hasNext()) {
            val item = it.next()
            // For example, an item with layoutType 7 has no key, gets a negative index and is
            // removed.
            if (viewHolderFactors.indexOfKey(item.layoutType) < 0) {
                it.remove()
            }
        }
    }

    override fun change(fromPosition: Int, targetPosition: Int) {
        // For example, dragging a liked scene onto an unliked one does nothing, while two liked
        // scenes swap and the move is announced.
        if (mList[fromPosition] is HomeSceneItem && mList[targetPosition] is HomeSceneItem) {
            val like = (mList[fromPosition] as HomeSceneItem).isLike
            if (like == (mList[targetPosition] as HomeSceneItem).isLike) {
                Collections.swap(mList, fromPosition, targetPosition)
                notifyItemMoved(fromPosition, targetPosition)
            }
        }
    }

    /**
     * Keys are layout types, and a type must be registered here for its items to survive setList.
     */
    private val viewHolderFactors =
        SparseArray<(LayoutInflater, ViewGroup) -> HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>().apply {
            put(14) { layoutInflater, parent -> HomeScene3NotCommonVH(layoutInflater,parent)}
            put(6) { layoutInflater, parent -> HomeSceneVH(layoutInflater,parent) }
            put(13) { layoutInflater, parent -> HomeScene3RecommendVH(layoutInflater, parent) } // 智能推荐控件
            put(12) { layoutInflater, parent -> HomeScene3RecommendTitleVH(layoutInflater, parent) } // 智能推荐具体开关title
        }
}
