// Stand-in for SmartRefreshLayout 1.x's InternalAbstract (not served): a refresh component on the
// served 2.x SimpleComponent, whose callbacks reach the 1.x-typed overrides of its subclasses.
package com.scwang.smartrefresh.layout.internal

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout as KernelRefreshLayout

/**
 * Unless the layout already has the 1.x interface, subclasses get a new delegating wrapper rather
 * than the layout itself, as 1.x passes, so casting it or comparing it with the layout fails.
 */
abstract class InternalAbstract protected constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SimpleComponent(context, attrs, defStyleAttr) {

    private class Layout(layout: KernelRefreshLayout) : RefreshLayout, KernelRefreshLayout by layout

    private fun KernelRefreshLayout.v1(): RefreshLayout = this as? RefreshLayout ?: Layout(this)

    override fun onStartAnimator(refreshLayout: KernelRefreshLayout, height: Int, maxDragHeight: Int) =
        onStartAnimator(refreshLayout.v1(), height, maxDragHeight)

    override fun onReleased(refreshLayout: KernelRefreshLayout, height: Int, maxDragHeight: Int) =
        onReleased(refreshLayout.v1(), height, maxDragHeight)

    override fun onFinish(refreshLayout: KernelRefreshLayout, success: Boolean) = onFinish(refreshLayout.v1(), success)

    open fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) =
        super.onStartAnimator(refreshLayout, height, maxDragHeight)

    open fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) =
        super.onReleased(refreshLayout, height, maxDragHeight)

    open fun onFinish(refreshLayout: RefreshLayout, success: Boolean) = super.onFinish(refreshLayout, success)
}
