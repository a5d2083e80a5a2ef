/*
 * Shows a mixed list of scene automation rows, picking a view holder for each row from the item's
 * layoutType through a table of factories keyed 1 to 5. Each bind hands the holder the current
 * click listener and then the item to render. Drag sorting arrives through change() from
 * SortCallback, which moves two entries only when both are SceneAutoEntityItem and the dragged one
 * has isEdit set.
 */
package com.valvodor.scenepro.adpater

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvodor.common.util.meet
import com.valvodor.common.util.sort.SortCallback
import com.valvodor.scenepro.bean.SceneAutoBaseItem
import com.valvodor.scenepro.bean.SceneAutoEntityItem
import com.valvodor.scenepro.listener.AutoBaseListener
import com.valvodor.scenepro.vh.SceneAutoBaseVH
import com.valvodor.scenepro.vh.SceneAutoEmptyVH
import com.valvodor.scenepro.vh.SceneAutoItemVH
import com.valvodor.scenepro.vh.SceneAutoRecommendTitleVH
import com.valvodor.scenepro.vh.SceneAutoRecommendVH
import com.valvodor.scenepro.vh.SceneAutoTitleVH
import java.util.Collections

class SceneAutoAdapter(var mList: List<SceneAutoBaseItem>) :
    RecyclerView.Adapter<SceneAutoBaseVH<ViewBinding, SceneAutoBaseItem>>(),SortCallback {

    private var mListener:AutoBaseListener? = null
    private var mLayoutInflater: LayoutInflater? = null

    fun setOnItemClickListener(listener: AutoBaseListener?) {
        mListener = listener
    }

    /**
     * Maps each layoutType value to a holder constructor; a viewType with no entry makes the !! in
     * onCreateViewHolder throw NullPointerException.
     */
    private val viewHolderFactors = SparseArray<(LayoutInflater, ViewGroup) -> SceneAutoBaseVH<*, *>>()
    init {
        viewHolderFactors.put(1, { layoutInflater, parent -> SceneAutoEmptyVH(layoutInflater,parent) })
        viewHolderFactors.put(2) { layoutInflater, parent -> SceneAutoTitleVH(layoutInflater,parent) }
        viewHolderFactors.put(3) { layoutInflater, parent -> SceneAutoRecommendVH(layoutInflater,parent) }
        viewHolderFactors.put(4) { layoutInflater, parent -> SceneAutoItemVH(layoutInflater,parent) }
        viewHolderFactors.put(5) { layoutInflater, parent ->SceneAutoRecommendTitleVH(layoutInflater,parent) }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SceneAutoBaseVH<ViewBinding, SceneAutoBaseItem> {
        // The inflater comes from the first parent's context and is reused for every later holder.
        if (mLayoutInflater == null) mLayoutInflater = LayoutInflater.from(parent.context)
        // The unchecked cast lets every holder type share the adapter's single generic holder
        // type.
        return viewHolderFactors[viewType]!!(mLayoutInflater!!, parent) as SceneAutoBaseVH<ViewBinding, SceneAutoBaseItem>
    }

    override fun onBindViewHolder(holder:SceneAutoBaseVH<ViewBinding, SceneAutoBaseItem>, position: Int) {
        // The listener is set again on each bind, so a listener set later reaches recycled holders
        // when they are next bound.
        holder.setOnClickListener(mListener)
        holder.render(mList[position])
    }

    /**
     * Selects the factory used in onCreateViewHolder, for example 4 builds SceneAutoItemVH.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].layoutType
    }

    override fun getItemCount(): Int {
        return mList.size
    }
    /**
     * For a drag from 3 to 4, the swap and the move notice run only if entries 3 and 4 are both
     * SceneAutoEntityItem and entry 3 has isEdit set.
     */
    override fun change(fromPosition: Int, targetPosition: Int) {
        meet(mList[fromPosition] is SceneAutoEntityItem && mList[targetPosition] is SceneAutoEntityItem
            && mList[fromPosition].isEdit
        ) {
            Collections.swap(mList, fromPosition, targetPosition)
            notifyItemMoved(fromPosition, targetPosition)
        }
    }
}
