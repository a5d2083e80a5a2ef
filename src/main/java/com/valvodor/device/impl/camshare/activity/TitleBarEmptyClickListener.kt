/*
 * A View.OnClickListener that performs no action when clicked.
 */
package com.valvodor.device.impl.camshare.activity

import android.view.View

internal class TitleBarEmptyClickListener() : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
