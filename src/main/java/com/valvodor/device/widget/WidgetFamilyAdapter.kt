/*
 * Shows one row per family, with the pair's first value as the label and a nested vertical list of
 * that family's widgets. Clicks from every nested list are forwarded to one selection listener
 * held by this outer adapter.
 */
package com.valvodor.device.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WidgetFamilyAdapter(
    widgetObjects: MutableList<Pair<String, List<WidgetObject>>>
) : BaseQuickAdapter<Pair<String, List<WidgetObject>>, BaseViewHolder>(R.layout.item_family_widgets_list, widgetObjects) {

    fun setOnSelectListener(listener: (widgetObject: WidgetObject) -> Unit) {
        onItemSelectListener = listener
    }

    /**
     * Starts as a no-op, so taps are ignored until setOnSelectListener is called. The click lambda
     * reads this property when a tap happens, so a listener set later also applies to rows that
     * are already bound.
     */
    private var onItemSelectListener : (widgetObject: WidgetObject) -> Unit = { }

    override fun convert(holder: BaseViewHolder, item: Pair<String, List<WidgetObject>>) {
        holder.setText(R.id.tvFamily,item.first)
        val rcvWidgets = holder.getView<RecyclerView>(R.id.rcvWidgets)
        // Each bind creates a new layout manager and inner adapter, so a recycled row never keeps
        // the previous family's widgets.
        rcvWidgets.layoutManager = LinearLayoutManager(context)
        val widgetObjectAdapter = WidgetObjectAdapter()
        rcvWidgets.adapter = widgetObjectAdapter
        widgetObjectAdapter.updateData(item.second)
        widgetObjectAdapter.setOnItemClickListener { data, _ ->
            onItemSelectListener(data)
        }
    }

}
