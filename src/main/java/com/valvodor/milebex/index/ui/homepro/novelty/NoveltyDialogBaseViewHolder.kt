/*
 * Base for the dialog's row holders. It keeps the last rendered child and a listener, and
 * subclasses report taps through onAction. render skips onRender when onInterceptorRender returns
 * true, which by default happens when the new child equals the previous one.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class NoveltyDialogBaseViewHolder<VB : ViewBinding, T : HomeMoreBaseBean.ChildBean>(mBinding: VB) :
    RecyclerView.ViewHolder(mBinding.root) {
    private var mListener: HomeMoreListener? = null
    fun setOnClickListener(listener: HomeMoreListener?) {
        mListener = listener
    }

    protected fun onAction(action: Int, data: Any) {
        mListener?.onItemAction(action, data)
    }

    protected var mBinding = mBinding

    private var mData: HomeMoreBaseBean.ChildBean? = null


    /**
     * mData changes only when rendering goes ahead, so a skipped render keeps the earlier child
     * for the next comparison.
     */
    fun render(data: HomeMoreBaseBean.ChildBean) {
        onInterceptorRender(
            mData as T?, data as T
        ).takeIf { !it }?.let {
            mData = data
            onRender(data as T)
        }
    }

    /**
     * update UI base on data
     */
    protected abstract fun onRender(data: T)


    /**
     * render后拦截，不执行[onRender]方法
     * @param oldData 上一个data
     * @param newData 当前data
     * @return true，不执行[onRender],
     * false,执行[onRender]
     */
    protected open fun onInterceptorRender(oldData: T?, newData: T) =
        newData == oldData


}
