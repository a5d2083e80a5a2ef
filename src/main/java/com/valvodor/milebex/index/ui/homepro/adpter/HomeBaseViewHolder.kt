/*
 * Base RecyclerView holder for home-screen module tiles: render stores the item, applies drag
 * dimming and delegates drawing to the subclass's onRender. Clicks and edit toggles go to a
 * HomeBaseListener set through setOnClickListener. A long press enters edit mode only for users
 * with at least the owner family role.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener

abstract class HomeBaseViewHolder<VB : ViewBinding, T : HomeViewBaseItem> constructor(
    mBinding: VB
) : RecyclerView.ViewHolder(mBinding.root) {

    /**
     * Readable by anyone, but only subclasses may replace the binding.
     */
    var mBinding: VB = mBinding
        protected set

    protected var mData: HomeViewBaseItem? = null
    /**
     * Casts the item stored by render to T without a runtime type check, so it is only meaningful
     * after render has run.
     */
    val data: T get() = mData as T
    private var mListener: HomeBaseListener? = null
    /**
     * Throws if no listener was set, whereas onAction and onEditAction simply do nothing in that
     * case.
     */
    val listener: HomeBaseListener get() = mListener!!
    /**
     * Subclasses return the id compared with HomeAdapter.draggingModule; with null, any drag in
     * progress dims this holder.
     */
    open fun getModuleIdentify(): String? = null

    /**
     * The JvmName keeps this getter from clashing on the JVM with getModuleIdentify, which has the
     * same signature.
     */
    val moduleIdentify: String? @JvmName("moduleIdentifyValue") get() = getModuleIdentify()

    fun onAction(action: Int, viewId: Int, data: Any) {
        mListener?.onItemAction(action, viewId, data)
    }

    protected fun onEditAction(isCheck: Boolean, data: Any) {
        mListener?.onEditItemAction(isCheck, data)
    }

    protected abstract fun onRender(data: T)

    open fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {}
    open fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {}

    fun setOnClickListener(listener: HomeBaseListener?) {
        this.mListener = listener
    }

    fun render(data: HomeViewBaseItem) {
        var isMoveUpdate = false
        val bindingAdapter = bindingAdapter
        if (bindingAdapter is HomeAdapter) {
            val module = bindingAdapter.draggingModule
            // Items of other modules are dimmed while a module is being dragged
            isMoveUpdate = (module != null) && (module != moduleIdentify)
            if (!isMoveUpdate) {
                // A recycled holder may still carry 0.2 alpha from an earlier drag, so full
                // opacity is restored first.
                setViewAlpha(itemView, 1f)
            }
        }
        mData = data
        onRender(data as T)
        // Dimming runs after onRender so views rebuilt during rendering are dimmed too; dragging
        // module "A" while this holder reports "B" gives 0.2.
        if (isMoveUpdate) {
            setViewAlpha(itemView, alpha = 0.2f)
        }
    }

    /**
     * For a group, only the direct children change, and the root's own alpha stays as it was.
     */
    private fun setViewAlpha(view: View, alpha: Float) {
        if (view is ViewGroup) {
            view.children.forEach {
                it.alpha = alpha
            }
        } else {
            view.alpha = alpha
        }
    }

    protected fun setOnLongClickListener(view: View?, actionBlock: () -> Unit = {}) {
        view?.setOnLongClickListener {
            // Non-owners get a toast, and the press is consumed without entering edit mode.
            if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
                TipUtil.showToast(view.context, R.string.home_pro_only_owner_can_edit)
                return@setOnLongClickListener true
            }
            // Only a press outside edit mode checks this item and asks the listener, cast to
            // HomeViewListener, to enter edit mode.
            if (!data.isEdit) {
                data.isCheck = true
                (listener as HomeViewListener).enterEdit(data.layoutType, itemView.id, data)
                actionBlock.invoke()
            }
            // Read after enterEdit, so the press counts as consumed only if the item is still not
            // in edit mode.
            !data.isEdit
        }
    }
}
