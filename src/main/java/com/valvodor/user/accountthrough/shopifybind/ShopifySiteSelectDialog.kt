/*
 * Shows a centered dialog listing the sites. It passes the tapped site to a callback and then
 * closes. The list is wired up once in init, and each call to show replaces the click listener.
 */
package com.valvodor.user.accountthrough.shopifybind

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.user.accountthrough.bean.ShopifySite
import com.valvodor.user.databinding.ShopifySiteDialogBinding

class ShopifySiteSelectDialog(activity: Activity, val siteList: List<ShopifySite>)
    : CenterDialog<ShopifySiteDialogBinding>(activity) {

    var adapter = ShopifySiteSelectAdapter(siteList)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
    }

    fun show(onConfirm: (ShopifySite) -> Unit) {
        adapter.setOnItemClickListener { adapter, view, position ->
            onConfirm.invoke(siteList[position])
            dismiss()
        }
        super.show()
    }

}
