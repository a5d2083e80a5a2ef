/*
 * Shows a bottom sheet listing the given products so the user can pick a product type. The caller
 * supplies the list at construction and calls show with a callback. Tapping a row reports that
 * row's position and closes the sheet, while both header buttons only close it.
 */
package com.valvodor.user.ui.feedback

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.interfaces.OnItemClickListener
import com.valvodor.common.util.dp2Px
import com.valvodor.common.widget.adapter.SpacingDecoration
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.user.databinding.DialogFeedbackProductBinding
import com.valvodor.user.ui.feedback.data.Product

class FeedbackDeviceListDialog(
        activity: Activity, val data: List<Product>): BottomDialog<DialogFeedbackProductBinding>(activity){

    private val productAdapter = ProductAdapter(data)

    init {
        binding.root.setBackgroundResource(R.drawable.top_corner_grey_dialog)
        binding.recyclerView.apply {
            adapter = productAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingDecoration(0, dp2Px(10), true))
        }

        binding.header.title.setText(R.string.feedback_product_type_select)
        binding.header.leftText.setOnClickListener { dismiss() }
        // The right button closes the sheet without picking anything, just like the left one.
        binding.header.rightText.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Each call replaces the item listener, so only the latest callback fires; the callback runs
     * before the sheet is dismissed.
     */
    fun show(onClick: (position: Int) -> Unit){
        productAdapter.setOnItemClickListener(object : OnItemClickListener<Product> {
            override fun onItemClick(item: Product, position: Int) {
                onClick(position)
                dismiss()
            }
        })
        show()
    }
}
