/*
 * Shows a centered dialog whose message includes the given site; its confirm button only dismisses
 * it, and the callback passed to show runs from the dismiss listener.
 */
package com.valvodor.user.accountthrough.shopifybind

import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.user.databinding.ShopifyDialogCreateAccountBinding

class ShopifyBindCreateAccountDialog(activity: BaseActivity<*>, site: String) : CenterDialog<ShopifyDialogCreateAccountBinding>(activity) {

    init {
        binding.messageText.text = activity.getString(R.string.shopify_bind_create_dialog_message, site)

        binding.btConfirm.onClick {
            dismiss()
        }
    }

    /**
     * Every dismissal fires onConfirm, not only the button press, because the callback is attached
     * to dismiss rather than to the button.
     */
    fun show(onConfirm: () -> Unit) {
        setOnDismissListener {
            onConfirm()
        }

        show()
    }
}
