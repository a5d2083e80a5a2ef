/*
 * Adapts a list of HomeViewBaseItem to a RecyclerView by using each item's layoutType as the view
 * type. That type selects a holder factory from a sparse table. Binding sets the shared click
 * listener and then renders the item. Attach and detach events are forwarded to the holder as
 * onShow and onHide. Only the layoutType values 7, 2, 6, 5 and 8 have factories.
 */
package com.valvodor.milebex.index.ui.homepro.room

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.valvodor.common.ext.resIdToDimens
import com.valvodor.milebex.index.ui.homepro.adpter.ClimateCardHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeCardViewHolder
import com.valvodor.milebex.index.ui.homepro.adpter.HomeTitleViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.climate.ClimateTitleVH
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener

import java.util.HashMap
import java.util.LinkedList

class RoomAdapter(private var mList: MutableList<out HomeViewBaseItem>) : RecyclerView.Adapter<HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>() {

    private var mLayoutInflater: LayoutInflater? = null
    /**
     * This map is created once per adapter and handed to every HomeCardViewHolder the adapter
     * builds, so all card holders share one pool of ViewBinding lists keyed by string.
     */
    private var cacheViewMap: HashMap<String, LinkedList<ViewBinding>> = hashMapOf()
    /**
     * This field is read on each bind, so a listener set after rows exist reaches them the next
     * time they are bound.
     */
    private var mListener : HomeBaseListener?=null

    fun setOnItemClickListener(listener: HomeBaseListener?) {
        mListener = listener
    }

    // item layout type -> view holder factory
    private val viewHolderFactors =
        SparseArray<(layoutInflater: LayoutInflater, parent: ViewGroup) -> HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>().apply {
            // The ClimateCardHolder receives the dp_16 dimension resolved to a size value when the
            // factory runs.
            put(7) { layoutInflater, parent -> ClimateCardHolder(layoutInflater, parent, com.tuya.ota.R.dimen.dp_16.resIdToDimens()) }
            put(2) { layoutInflater, parent -> HomeTitleViewHolder(layoutInflater, parent) }
            put(6) { layoutInflater, parent -> RoomSceneViewHolder(layoutInflater, parent) }
            put(5) { layoutInflater, parent -> HomeCardViewHolder(layoutInflater, parent,cacheViewMap) }
            put(8) { layoutInflater, parent -> ClimateTitleVH(layoutInflater, parent) }
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem> {
        // The inflater is taken from the first parent's context and then reused for every later
        // holder.
        val inflater = if (mLayoutInflater != null) mLayoutInflater else {
            LayoutInflater.from(parent.context).also {
                mLayoutInflater = it
            }
        }
        // A viewType without a factory makes the !! throw a NullPointerException. For example, an
        // item with layoutType 3 fails here.
        return viewHolderFactors[viewType]!!.invoke(inflater!!, parent)
    }

    override fun onBindViewHolder(
        holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>,
        position: Int) {
            holder.setOnClickListener(mListener)
            (holder as HomeBaseViewHolder<ViewBinding, HomeViewBaseItem>).render(mList[position])
    }

    /**
     * An item with layoutType 6 gets a RoomSceneViewHolder and one with layoutType 5 gets a
     * HomeCardViewHolder.
     */
    override fun getItemViewType(position: Int) = mList[position].layoutType

    override fun getItemCount() = mList.size


    override fun onViewAttachedToWindow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onViewAttachedToWindow(holder)
        // The holder is passed to its own onShow.
        holder.onShow(holder)
    }

    override fun onViewDetachedFromWindow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onViewDetachedFromWindow(holder)
        holder.onHide(holder)
    }
}
