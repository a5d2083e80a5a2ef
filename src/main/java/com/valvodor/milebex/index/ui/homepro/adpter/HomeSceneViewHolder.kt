/*
 * Shows a horizontal row of scene tiles inside a home card, with drag-to-reorder and an edit mode.
 * The first onRender sets up the layout manager, the inner adapter and an ItemTouchHelper. Later
 * renders only refresh the adapter, and skip that while a drag or edit is under way. The inner
 * adapter reads the holder's data.list directly, so a reorder swaps entries in that shared list.
 * Each tile shows its scene icon and name, plays a success or fail animation according to
 * execStatus, and on click either toggles its check in edit mode or triggers onAction.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.meet
import com.valvodor.common.util.onClick
import com.valvodor.common.util.sort.ItemTouchHelperCallback
import com.valvodor.common.util.sort.SortCallback
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.databinding.HomeProSceneBlockBinding
import com.valvodor.milebex.databinding.HomeSceneItemBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewSceneItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeShakeAnimUtils
import com.tuya.ota.R
import java.util.Collections

class HomeSceneViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    HomeBaseViewHolder<HomeProSceneBlockBinding, HomeViewSceneItem>(
        HomeProSceneBlockBinding.inflate(layoutInflater, parent, false)
    ) {

    /**
     * Created on the first onRender; once it is non-null, onRender treats setup as done and only
     * refreshes.
     */
    var adapter: SceneAdapter? = null
    /**
     * Written by onSelectedChanged and true only while the touch helper is in drag state; onRender
     * reads it to skip notifyDataSetChanged during a drag.
     */
    private var dragging: Boolean = false

    private var helperCallback: ItemTouchHelperCallback? = null

    override fun onRender(data: HomeViewSceneItem) {
        if (adapter == null) {
            mBinding.recyclerview.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = SceneAdapter(listener).also {
                mBinding.recyclerview.adapter = it
                helperCallback = ItemTouchHelperCallback(it).apply {
                    // The forced flag is set exactly when the family role is below owner.
                    setFilterForced(!FamilyManager.isAtLeastRole(FamilyRole.ONWNER))
                }
                // For non-owners attachToRecyclerView(null) leaves the helper unattached, so the
                // row gets no drag gestures from it.
                ItemTouchHelper(helperCallback!!).attachToRecyclerView(if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) mBinding.recyclerview else null)
            }
        } else {
            if (!dragging && !data.isEdit) {
                // 如果重新设置了数据源，这里绑定的数据也需要跟着重新设置
                adapter?.notifyDataSetChanged()
            }

        }
    }

    override fun getModuleIdentify(): String {
        return "3"
    }

    inner class SceneAdapter(val mListener: HomeBaseListener) :
        RecyclerView.Adapter<SceneViewHolder>(), SortCallback {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
            return SceneViewHolder(
                HomeSceneItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
            // Positions index the outer holder's data.list, so the tiles always follow whichever
            // item that holder was last rendered with.
            holder.onRender(data.list[position])
        }

        override fun getItemCount() = data.list.size

        override fun change(fromPosition: Int, targetPosition: Int) {
            Logger.e("startPosition=$fromPosition,endPosition=$targetPosition")
            meet(data.isEdit) {
                // Swapping in the shared list keeps the new order in the bound data, and
                // notifyItemMoved then animates the tile rather than redrawing the whole row.
                Collections.swap(data.list, fromPosition, targetPosition)
                notifyItemMoved(fromPosition, targetPosition)
            }
        }

        override fun onViewAttachedToWindow(holder: SceneViewHolder) {
            super.onViewAttachedToWindow(holder)
            // Each tile is registered under 3 when attached and removed on detach, so
            // HomeShakeAnimUtils only holds tiles currently in the window.
            HomeShakeAnimUtils.addView(3,  holder.itemView)
            val parent = (holder.itemView.parent as View)
            Logger.e("Rect, itemView的parent: ${parent.x}")
        }

        override fun onViewDetachedFromWindow(holder: SceneViewHolder) {
            super.onViewDetachedFromWindow(holder)
            HomeShakeAnimUtils.removeView(holder.itemView)
            Logger.e("Rect, itemView的parent2: ${holder.itemView.parent==null}")
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Any state other than ACTION_STATE_DRAG, such as idle after release, resets this to
            // false.
            dragging = actionState == ItemTouchHelper.ACTION_STATE_DRAG
            // A drag begun outside edit mode marks the dragged tile checked and selected, then
            // asks the listener to enter edit mode with this card's data.
            if (!data.isEdit && viewHolder != null && dragging) {
                data.list[viewHolder.absoluteAdapterPosition].isCheck = true
                viewHolder.itemView.isSelected = true
                (listener as HomeViewListener).enterEdit(
                    data.layoutType,
                    itemView.id,
                    data
                )
            }
            // The selection change is also passed to the outer HomeAdapter, with this outer holder
            // rather than the dragged tile.
            if (bindingAdapter != null && bindingAdapter is HomeAdapter) {
                (bindingAdapter as HomeAdapter).onSelectedChanged(this@HomeSceneViewHolder, actionState)
            }
        }

    }

    inner class SceneViewHolder(var binding: HomeSceneItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onRender(child: HomeViewSceneItem.SceneChild) {
            (binding.root.layoutParams as RecyclerView.LayoutParams).width =
                resIdToDimens(R.dimen.dp_150).toInt()
            SceneProTools.bindGradientIcon(binding.icon,child.scene.icon,binding.iconHelp)
            binding.textView.text = child.scene.name
            itemView.isSelected = child.isCheck
            // The handler is set again on each bind, so it always closes over the child now bound
            // at this position.
            itemView.onClick {
                Logger.e("SceneAdapter=onClick")
                if (data.isEdit) {
                    // In edit mode a click flips the tile's check, reports the new value with the
                    // card data to onEditAction, and redraws only this tile.
                    val check = !child.isCheck
                    child.isCheck = check
                    onEditAction(
                        check,
                        data
                    )
                    adapter?.notifyItemChanged(absoluteAdapterPosition)
                } else {
                    // Outside edit mode the adapter is passed along with the child, so the
                    // receiver can refresh tiles later.
                    onAction(
                        data.layoutType,
                        itemView.id,
                        Pair(adapter, child)
                    )
                }
            }
            // Success or fail hides the scene layout and replays the matching animation from
            // progress 0; every other status shows the layout and hides the animation.
            when(child.execStatus){
                HomeViewCardItem.CardStatus.EXECUTE_SUCCESS -> {
                    binding.sceneLayout.visibility=View.GONE
                    binding.lavAnimate.visibility=View.VISIBLE
                    binding.lavAnimate.setAnimation(cn.valvodor.milebex.R.raw.animation_buttion_success)
                    binding.lavAnimate.progress=0f
                    binding.lavAnimate.playAnimation()
                }
                HomeViewCardItem.CardStatus.EXECUTE_FAIL -> {
                    binding.sceneLayout.visibility=View.GONE
                    binding.lavAnimate.visibility=View.VISIBLE
                    binding.lavAnimate.setAnimation(cn.valvodor.milebex.R.raw.animation_buttion_fail)
                    binding.lavAnimate.progress=0f
                    binding.lavAnimate.playAnimation()
                }
                else           -> {
                    binding.sceneLayout.visibility=View.VISIBLE
                    binding.lavAnimate.visibility=View.GONE
                }
            }
            //长按进入拖拽
            itemView.setOnLongClickListener {
                // Non-owners get a toast and the long press is consumed.
                if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                    TipUtil.showToast(binding.root.context,cn.valvodor.milebex.R.string.home_pro_only_owner_can_edit)
                    return@setOnLongClickListener true
                }
                // For owners the long press is consumed outside edit mode and left unconsumed in
                // edit mode.
                !data.isEdit
            }
        }
    }
}
