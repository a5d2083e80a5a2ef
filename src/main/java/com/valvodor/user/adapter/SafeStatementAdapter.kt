/*
 * Each Pair holds two string resource ids: the first is the row title and the second is a path
 * opened as an https link in a Custom Tab, with a WebviewFallback passed as the fallback.
 */
package com.valvodor.user.adapter

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.widget.SettingItemView
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback

class SafeStatementAdapter(val activity: Activity, statements: MutableList<Pair<Int, Int>>) :
    BaseQuickAdapter<Pair<Int, Int>, BaseViewHolder>(R.layout.item_safe_statement, statements) {
    override fun convert(holder: BaseViewHolder, item: Pair<Int, Int>) {
        (holder.itemView as SettingItemView).setTitle(item.first)
        (holder.itemView as SettingItemView).setOnSettingItemListener {
            // The string is appended as an already-encoded path, so it is used without escaping
            // after the https scheme.
            val uri =
                Uri.Builder().scheme("https").appendEncodedPath(activity.getString(item.second))
                    .build()
            CustomTabActivityHelper.openCustomTab(
                activity,
                CustomTabsIntent.Builder().build(),
                uri,
                WebviewFallback()
            )
        }
    }

}
