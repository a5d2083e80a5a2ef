/*
 * Adapter for the home screen list: it builds one view holder per item from a factory chosen by
 * the item's layoutType, binds the item and click listener, and lets an ItemTouchHelper reorder
 * cards through the SortCallback methods. Holders are registered with HomeShakeAnimUtils while
 * attached and removed when detached. A shared flag hides or shows the status row, and
 * draggingModule records which holder is being dragged. Every item in mList must have a layoutType
 * that has a registered factory.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.util.meet
import com.valvodor.common.util.sort.SortCallback
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeShakeAnimUtils

import java.util.LinkedList

class HomeAdapter(private var mList: MutableList<HomeViewBaseItem>) :
    RecyclerView.Adapter<HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>>(),
    SortCallback {

    /**
     * Created once per adapter and handed to every HomeCardViewHolder the card factory builds, so
     * all card holders share the same map.
     */
    private val cacheViewMap = hashMapOf<String, LinkedList<ViewBinding>>()

    // View holder factories keyed by layout type
    private val viewHolderFactors: SparseArray<(LayoutInflater, ViewGroup) -> HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>> =
        SparseArray()

    /**
     * The keys must equal the layoutType values that getItemViewType returns: 1, 2, 3, 4, 5 and
     * 11. A type without an entry makes the SparseArray lookup in onCreateViewHolder return null.
     */
    init {

        // status
        viewHolderFactors.put(1) { layoutInflater, parent ->
            HomeStatusViewHolder(
                layoutInflater,
                parent
            )
        }
        // dynamic
        viewHolderFactors.put(4) { layoutInflater, parent ->
            HomeDynamicViewHolder(
                layoutInflater,
                parent
            )
        }
        // title
        viewHolderFactors.put(2) { layoutInflater, parent ->
            HomeTitleViewHolder(
                layoutInflater,
                parent
            )
        }
        // scene
        viewHolderFactors.put(3) { layoutInflater, parent ->
            HomeSceneViewHolder(
                layoutInflater,
                parent
            )
        }

        // card
        viewHolderFactors.put(
            5
        ) { layoutInflater, parent ->
            HomeCardViewHolder(
                layoutInflater,
                parent,
                cacheViewMap
            )
        }
        // camera
        viewHolderFactors.put(11) { layoutInflater, parent ->
            HomeCameraViewHolder(
                layoutInflater,
                parent
            )
        }
    }

    private var mLayoutInflater: LayoutInflater? = null
    private var mListener: HomeBaseListener? = null
    fun setOnItemClickListener(listener: HomeBaseListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem> {
        // Created from the first parent's context and reused for every later holder.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        return viewHolderFactors[viewType](mLayoutInflater!!, parent)
    }

    override fun onBindViewHolder(
        holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>,
        position: Int
    ) {
        // Set again on each bind, so a listener given after holders already exist reaches them
        // when they are rebound.
        holder.setOnClickListener(mListener)
        holder.render(mList[position])

        //update module status height
        updateStatusItemHeight(holder, position)

    }

    /**
     * The returned type selects the factory in onCreateViewHolder, so it must match one of the
     * keys registered in init.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].layoutType
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private var statusTypeVisible = true

    /**
     * Returns early without a refresh when no status item exists. Otherwise it rebinds everything
     * so updateStatusItemHeight applies the new flag.
     */
    fun setStatusTypeVisible(visible: Boolean) {

        if (mList.none { it.layoutType == 1 }) {
            return
        }

        statusTypeVisible = visible
        notifyDataSetChanged()
    }

    /**
     * Holders are recycled, so both branches set visibility and height. GONE together with a
     * height of 0 removes the row's space, and WRAP_CONTENT restores it. The cast requires the
     * RecyclerView to use a GridLayoutManager.
     */
    private fun updateStatusItemHeight(
        holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>,
        position: Int
    ) {
        when (getItemViewType(position)) {
            1 -> {
                holder.itemView.apply {
                    visibility = if (statusTypeVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    val layoutParams =
                        this.layoutParams as GridLayoutManager.LayoutParams
                    if (statusTypeVisible) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        layoutParams.height = 0
                    }
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Moves one step of a drag. For example, fromPosition 3 and targetPosition 5 removes the item
     * at 3, the items at 4 and 5 shift to 3 and 4, and the item is inserted at 5. notifyItemMoved
     * then describes exactly that change. Only the moving item's isEdit is checked.
     */
    override fun change(fromPosition: Int, targetPosition: Int) {

        // Only cards of the same type and room can swap, and only in edit mode
        (mList[fromPosition] is HomeViewCardItem && mList[targetPosition] is HomeViewCardItem &&
                (mList[fromPosition] as HomeViewCardItem).type == (mList[targetPosition] as HomeViewCardItem).type &&
                (mList[fromPosition] as HomeViewCardItem).roomId == (mList[targetPosition] as HomeViewCardItem).roomId &&
                mList[fromPosition].isEdit).meet {

            val data = mList.removeAt(fromPosition)

            mList.add(targetPosition, data)

            notifyItemMoved(fromPosition, targetPosition)
        }
    }

    /**
     * Registers card views other than type "NearByBots", camera views, and each child of the
     * status row's clContainer, all with the item's layoutType. onShow runs after registration.
     */
    override fun onViewAttachedToWindow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onViewAttachedToWindow(holder)
        //添加动画效果
        if (holder is HomeCardViewHolder) {
            if (holder.data.type != "NearByBots") {
                HomeShakeAnimUtils.addView(holder.data.layoutType, holder.itemView)
            }
        } else if (holder is HomeCameraViewHolder) {
            HomeShakeAnimUtils.addView(holder.data.layoutType, holder.itemView)
        } else if (holder is HomeStatusViewHolder) {
            if (holder.itemView is ViewGroup) {
                (holder.itemView.findViewById<ViewGroup>(R.id.clContainer))?.let {
                    HomeShakeAnimUtils.addView(holder.data.layoutType, it.children.toList())
                }
            }
        }
        holder.onShow(holder)
    }


    /**
     * Removes the same sets of views that onViewAttachedToWindow added. super is called before
     * onHide.
     */
    override fun onViewDetachedFromWindow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {

        //移除动画效果
        if (holder is HomeCardViewHolder) {
            HomeShakeAnimUtils.removeView(holder.itemView)
        } else if (holder is HomeCameraViewHolder) {
            HomeShakeAnimUtils.removeView(holder.itemView)
        } else if (holder is HomeStatusViewHolder) {
            if (holder.itemView is ViewGroup) {
                (holder.itemView.findViewById<ViewGroup>(R.id.clContainer))?.let {
                    HomeShakeAnimUtils.removeView(it.children.toList())
                }
            }
        }

        super.onViewDetachedFromWindow(holder)
        holder.onHide(holder)
    }

    /**
     * 正在拖动的设备
     */
    var draggingModule: String? = null
    /**
     * Starting a drag stores the holder's moduleIdentify. Going idle, or a null or non-home
     * holder, clears it. Other action states keep the previous value.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder == null || viewHolder !is HomeBaseViewHolder<*, *>) {
            draggingModule = null
        } else {
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    draggingModule = null
                }
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    draggingModule = viewHolder.moduleIdentify
                }
                else -> {

                }
            }
        }
        // Runs for every selection change and rebinds all items, so each holder can reflect the
        // new draggingModule.
        notifyItemRangeChanged(0, mList.size)
    }

}
