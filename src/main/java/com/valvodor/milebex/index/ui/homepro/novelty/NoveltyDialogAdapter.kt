/*
 * Feeds the home more dialog's RecyclerView from a mutable list of child rows, picking a view
 * holder for each row by its type number from a factory table. Every bound holder gets the
 * adapter's click listener, so set it before binding for holders to report taps. When the list is
 * empty, sort (1) and all-device (3) panels still show one row rendered from a blank child, while
 * other types show nothing. Drag reordering arrives through change, which swaps list entries and
 * announces the move.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.util.sort.SortCallback
import com.valvodor.connector.dto.Entity
import java.util.Collections

/**
 * 首页更多弹窗所需的adapter
 */
class NoveltyDialogAdapter(
    val mList: MutableList<HomeMoreBaseBean.ChildBean>,
    val type: Int,
) : RecyclerView.Adapter<NoveltyDialogBaseViewHolder<out ViewBinding, out HomeMoreBaseBean.ChildBean>>(), SortCallback {

    private var mLayoutInflater: LayoutInflater? = null
    /**
     * Maps each view type to a holder constructor. A type missing from this table makes the
     * SparseArray return null, and invoking it then throws.
     */
    private val viewHolderFactors =
        SparseArray<Function2<LayoutInflater, ViewGroup, NoveltyDialogBaseViewHolder<out ViewBinding, out HomeMoreBaseBean.ChildBean>>>()
            .apply {
                put(1) { layoutInflater: LayoutInflater, parent: ViewGroup ->
                    NoveltyDialogSortDialogVH(
                        layoutInflater,
                        parent
                    )
                }
                put(2) { layoutInflater: LayoutInflater, parent: ViewGroup ->
                    NoveltyDialogVisibleDialogVH(
                        layoutInflater,
                        parent
                    )
                }
                put(3) { layoutInflater: LayoutInflater, parent: ViewGroup ->
                    NoveltyDialogDeviceDialogVH(
                        layoutInflater,
                        parent
                    )
                }
                put(4) { layoutInflater: LayoutInflater, parent: ViewGroup ->
                    NoveltyDialogDeviceMoveDialogVH(
                        layoutInflater,
                        parent
                    )
                }
                put(5) { layoutInflater: LayoutInflater, parent: ViewGroup ->
                    NoveltyQcSwitchDialogVH(
                        layoutInflater,
                        parent
                    )
                }
            }


    private var mListener: HomeMoreListener? = null
    fun setOnItemClickListener(listener: HomeMoreListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoveltyDialogBaseViewHolder<out ViewBinding, out HomeMoreBaseBean.ChildBean> {
        // One inflater is created from the first parent's context and reused for every later
        // holder.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        return viewHolderFactors[viewType].invoke(mLayoutInflater!!, parent)
    }

    override fun onBindViewHolder(
        holder: NoveltyDialogBaseViewHolder<out ViewBinding, out HomeMoreBaseBean.ChildBean>,
        position: Int
    ) {
        holder.setOnClickListener(mListener)
        // With an empty list, getItemCount reports one row for types 1 and 3, so position 0 is
        // bound to a blank child of that type.
        if (mList.isEmpty()) {
            when (type) {
                1 ->
                    holder.render(HomeSortBean.HomeSortBeanChild(Entity(listOf(), "", "", "", false)))

                3 ->
                    holder.render(HomeAllDeviceBean.AllDeviceBeanChild(""))

                else -> {}
            }
        } else {
            holder.render(mList[position])
        }
        // Only the last row hides its divider; with three items, position 2 hides it. On an empty
        // list lastIndex is -1, so the single blank row keeps its divider.
        holder.itemView.findViewById<View>(R.id.viewLine)?.let {
            it.visibility = if (position == mList.lastIndex) View.GONE else View.VISIBLE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // On an empty list the adapter's own type is used, so the blank row gets that panel's
        // holder.
        return if (mList.isEmpty()) type else mList[position].type
    }

    override fun getItemCount(): Int {
        return if (mList.isEmpty()) {
            when (type) {
                1, 3 ->
                    1

                else ->
                    mList.size
            }
        } else {
            mList.size
        }
    }

    /**
     * Keeps mList in the same order as the moved rows; both positions must be valid indices, or
     * swap throws.
     */
    override fun change(fromPosition: Int, targetPosition: Int) {
        Collections.swap(mList, fromPosition, targetPosition)
        notifyItemMoved(fromPosition, targetPosition)

    }
}
