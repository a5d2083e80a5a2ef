/*
 * A click listener whose onClick does nothing.
 */
package com.valvodor.device.impl.kvs.ui

import android.view.View

/**
 * description:空点击监听
 */

class KvsShowEmptyClickListener: View.OnClickListener {
    override fun onClick(view: View) {
        //空点击
    }
}
