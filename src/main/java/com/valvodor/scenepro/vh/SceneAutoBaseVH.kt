/*
 * Base ViewHolder for the scene auto list. render stores the bound item and passes it to onRender,
 * cast to the subclass's item type. Subclasses read the item back through getData and report user
 * actions through the listener given to setOnClickListener.
 */
package com.valvodor.scenepro.vh

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.valvodor.scenepro.bean.SceneAutoBaseItem
import com.valvodor.scenepro.listener.AutoBaseListener

/**
 * 1. 子类必须继承它，并且统一使用ViewBinding
 * 2. 在render中渲染时使用
 */
abstract class SceneAutoBaseVH<VB : ViewBinding, T: SceneAutoBaseItem>(protected var mBinding: VB) : RecyclerView.ViewHolder(mBinding.root){

    private var mData: SceneAutoBaseItem? = null

    private var mListener: AutoBaseListener? = null

    fun getData(): T {
        return mData as T
    }

    /**
     * Throws if setOnClickListener was never called or was given null, so the listener must be set
     * before any click.
     */
    fun getListener(): AutoBaseListener {
        return mListener!!
    }

    fun setOnClickListener(listener: AutoBaseListener?) {
        this.mListener = listener
    }

    fun render(data: SceneAutoBaseItem) {
        // Stored before onRender so handlers that call getData see the item from the latest bind.
        mData = data
        onRender(data as T)
    }

    protected abstract fun onRender(data: T)

}
