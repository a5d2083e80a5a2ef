/*
 * Shows home items in a RecyclerView and picks a view holder type for each item. The init block
 * registers one factory lambda per layoutType in a SparseArray. getItemViewType returns the item's
 * layoutType, and onCreateViewHolder invokes the matching factory. onBindViewHolder gives the
 * holder the current listener and then the item to render. Attach and detach events are passed on
 * to the holder's onShow and onHide.
 */
package com.valvodor.milebex.index.ui.homepro.climate

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.valvodor.milebex.index.ui.homepro.adpter.ClimateCardHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeCardViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeTitleViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener

import java.util.HashMap
import java.util.LinkedList

class ClimateAdapter(private var mList: List<HomeViewBaseItem>) :
    RecyclerView.Adapter<HomeBaseViewHolder<*, *>>() {


    /**
     * Holders receive the listener only in onBindViewHolder, so a listener set later reaches only
     * the rows bound after that.
     */
    fun setOnItemClickListener(listener: HomeBaseListener?) {
        this.mListener = listener
    }

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    private var mLayoutInflater: LayoutInflater? = null
    private var mListener: HomeBaseListener? = null


    private val viewHolderFactors =
        SparseArray<(LayoutInflater, ViewGroup) -> HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>()


    /**
     * One map instance is shared by every HomeCardViewHolder this adapter creates, and no other
     * holder type receives it.
     */
    private var cacheViewMap = HashMap<String, LinkedList<ViewBinding>>()

    // Keyed by the item's layoutType
    init {
        viewHolderFactors.put(7) { layoutInflater, parent ->
            ClimateCardHolder(layoutInflater, parent)
        }
        viewHolderFactors.put(2) { layoutInflater, parent ->
            HomeTitleViewHolder(layoutInflater, parent)
        }

        viewHolderFactors.put(8) { layoutInflater, parent ->
            ClimateTitleVH(layoutInflater, parent)
        }
        viewHolderFactors.put(5) { layoutInflater, parent ->
            HomeCardViewHolder(layoutInflater, parent, cacheViewMap)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem> {

        if (this.mLayoutInflater == null) this.mLayoutInflater = LayoutInflater.from(parent.context)

        // viewType must be a key registered in init, because any other value makes the !! throw a
        // NullPointerException.
        return viewHolderFactors[viewType]!!.invoke(mLayoutInflater!!, parent)


    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder<*, *>, position: Int) {
        holder.setOnClickListener(mListener)
        holder.render(mList[position])

    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].layoutType
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onViewAttachedToWindow(holder: HomeBaseViewHolder<*, *>) {
        super.onViewAttachedToWindow(holder)
        holder.onShow(holder)
    }

    override fun onViewDetachedFromWindow(holder: HomeBaseViewHolder<*, *>) {
        super.onViewDetachedFromWindow(holder)
        holder.onHide(holder)
    }
}
