/*
 * Bottom sheet that lists tappable text rows above a cancel button. Builder-style calls add rows
 * to mList and reveal the optional main text and title views; each call returns the dialog so
 * calls can be chained. show() passes a snapshot of mList to ItemAdapter, so rows must be added
 * before show() to appear. Tapping a row dismisses the dialog first and then runs that row's
 * action.
 */
package com.valvodor.common.widget.dialog

import android.app.Activity
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.valvodor.common.databinding.DialogBottomItemsBinding
import com.valvodor.common.databinding.ItemBottomItemsBinding
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder

class BottomItemsDialog(activity: Activity) : BottomDialog<DialogBottomItemsBinding>(activity) {

    private var mAdapter: ItemAdapter = ItemAdapter()
    private val mList: MutableList<Item> = mutableListOf()

    /**
     * Wiring happens once at construction, so the builder calls that follow only have to add data.
     */
    init {
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.rvItems.layoutManager = LinearLayoutManager(activity)
        binding.rvItems.adapter = mAdapter
        mAdapter.setListener { _, data ->
            dismiss()
            data.onAction()
        }
    }

    fun setMainTv(@StringRes title: Int): BottomItemsDialog {
        binding.tvMain.visibility = View.VISIBLE
        binding.tvMain.setText(title)
        return this
    }

    fun setupTitle(@StringRes title: Int): BottomItemsDialog {  //自定义标题
        binding.layoutTitle.visibility = View.VISIBLE
        binding.tvTitle.setText(title)
        return this
    }

    fun setupTitle(title: String): BottomItemsDialog {  //自定义标题
        binding.layoutTitle.visibility = View.VISIBLE
        binding.tvTitle.text = title
        return this
    }

    /**
     * This appends and does not replace, so calling it twice or mixing it with addItem keeps all
     * earlier rows.
     */
    fun setItems(items: List<Item>): BottomItemsDialog {
        mList.addAll(items)
        return this
    }

    fun addItem(
        text: CharSequence,
        @ColorRes textColor: Int = cn.valvodor.milebex.R.color.cc4,
        onAction: () -> Unit
    ): BottomItemsDialog {
        val item = Item(text, textColor, onAction)
        mList.add(item)
        return this
    }

    fun addItem(
        @StringRes text: Int,
        @ColorRes textColor: Int = cn.valvodor.milebex.R.color.cc4,
        onAction: () -> Unit
    ): BottomItemsDialog {
        // The string resource is resolved once, at the moment the row is added.
        val item = Item(context.getString(text), textColor, onAction)
        mList.add(item)
        return this
    }

    override fun show() {
        super.show()
        // The ArrayList copy means rows added after show() are not displayed until show() is
        // called again.
        mAdapter.submitList(ArrayList(mList))
    }

    /**
     * textColor holds a color resource id, which is resolved to a color only when the row is
     * rendered.
     */
    data class Item(val text: CharSequence, @ColorRes val textColor: Int, val onAction: () -> Unit)

    class ItemAdapter : BindingAdapter<ItemBottomItemsBinding, Item>() {

        override fun onRender(holder: BindingViewHolder<ItemBottomItemsBinding>, item: Item, position: Int) {
            val context = holder.itemView.context
            // Only the first row hides its divider, so three rows show two lines.
            holder.binding.line.visibility = if (position == 0) View.GONE else View.VISIBLE
            holder.binding.tvItem.text = item.text
            holder.binding.tvItem.setTextColor(ContextCompat.getColor(context, item.textColor))
            // The click handler is set again on every bind, so a recycled view always reports the
            // item it currently shows.
            holder.itemView.onClick { postAction(0, item) }
        }
    }
}
